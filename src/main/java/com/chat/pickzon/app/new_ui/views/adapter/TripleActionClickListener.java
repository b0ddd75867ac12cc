/*
 * Routes a click with a stored position to one of three static handlers, chosen by a kind code
 * fixed at construction. Kind 0 goes through AdapterActions.ListingActions and the other kinds go
 * through AdapterActions.ItemActions, all with the same AdapterActions target.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class TripleActionClickListener implements View.OnClickListener {
    public final AdapterActions target;
    public final int position;
    public final int kind;

    public TripleActionClickListener(AdapterActions target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int pos = this.position;
        AdapterActions f = this.target;
        // Kinds 0 and 1 each map to one handler, and any other value, not just 2, falls to
        // onActionClick5.
        switch (kind) {
            case 0:
                AdapterActions.ListingActions.onActionClick3(f, pos, v);
                break;
            case 1:
                AdapterActions.ItemActions.onActionClick4(f, pos, v);
                break;
            default:
                AdapterActions.ItemActions.onActionClick5(f, pos, v);
        }
    }
}
