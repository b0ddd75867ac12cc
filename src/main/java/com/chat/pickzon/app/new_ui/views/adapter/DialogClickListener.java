/*
 * Routes a click to one of two static handlers on AdapterActions.ListingActions, chosen by a kind
 * code fixed at construction; no position is stored, so only the target and the clicked view are
 * passed.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final AdapterActions.ListingActions target;
    public final int kind;

    public DialogClickListener(AdapterActions.ListingActions target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        AdapterActions.ListingActions f = this.target;
        // Zero selects onClickHolder3, and any other kind falls through to onClickHolder4.
        switch (kind) {
            case 0:
                AdapterActions.ListingActions.onClickHolder3(f, v);
                break;
            default:
                AdapterActions.ListingActions.onClickHolder4(f, v);
        }
    }
}
