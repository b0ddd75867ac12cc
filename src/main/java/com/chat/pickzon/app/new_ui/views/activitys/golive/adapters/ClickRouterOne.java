/*
 * A click listener that holds an AgencyPkAdapter, a position and a kind, all fixed when it is
 * constructed. When clicked, it forwards these to one of two static handlers. Kind 0 goes to the
 * banner handler, and any other value goes to openUser2FirstGifter.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.view.View;

// Sends a click to one of two AgencyPkAdapter handlers, chosen by kind
public final class ClickRouterOne implements View.OnClickListener {
  public final int kind;
  public final AgencyPkAdapter adapter;
  public final int position;

  public ClickRouterOne(AgencyPkAdapter adapter, int position, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    int position = this.position;
    AgencyPkAdapter adapter = this.adapter;
    // Only 0 is tested. Every other kind value falls to the default branch.
    switch (kind) {
      case 0:
        AgencyPkAdapter.BannerViewHolder.openBigBanner(adapter, position, view);
        return;
      default:
        AgencyPkAdapter.PkViewHolder.openUser2FirstGifter(adapter, position, view);
        return;
    }
  }

}
