/*
 * Sends a click, with a stored position, to a handler picked by a kind code. Kind 0 calls into
 * AdapterActions.ListingActions and any other kind calls into AdapterActions.ItemActions, but both
 * receive the outer AdapterActions instance.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class DualActionClickListener implements View.OnClickListener {
    public final AdapterActions target;
    public final int position;
    public final int kind;

    public DualActionClickListener(AdapterActions target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int pos = this.position;
        AdapterActions f = this.target;
        // Only kind 0 reaches onActionClick1; every other value ends in onActionClick2.
        switch (kind) {
            case 0:
                AdapterActions.ListingActions.onActionClick1(f, pos, v);
                break;
            default:
                AdapterActions.ItemActions.onActionClick2(f, pos, v);
        }
    }
}
