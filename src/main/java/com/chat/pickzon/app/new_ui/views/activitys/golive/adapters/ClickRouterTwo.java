/*
 * A click listener that holds an AgencyPkAdapter, a position and a kind, all fixed when it is
 * constructed. When clicked, it forwards these to a static PkViewHolder handler. Kind 0 calls
 * openUser1FirstGifter, and any other value calls openUser2SecondGifter.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.view.View;

// Sends a click to one of two AgencyPkAdapter handlers, chosen by kind
public final class ClickRouterTwo implements View.OnClickListener {
  public final int kind;

  public ClickRouterTwo(AgencyPkAdapter adapter, int position, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.position = position;
  }

  public final AgencyPkAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    int position = this.position;
    AgencyPkAdapter adapter = this.adapter;
    // Only 0 is tested. Every other kind value falls to the default branch.
    switch (kind) {
      case 0:
        AgencyPkAdapter.PkViewHolder.openUser1FirstGifter(adapter, position, view);
        return;
      default:
        AgencyPkAdapter.PkViewHolder.openUser2SecondGifter(adapter, position, view);
        return;
    }
  }

}
