/*
 * Passes each SellerMessage sent to the observer to one of two static SellerProfileActivity
 * handlers, kind 0 choosing the first and any other kind the second.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.lifecycle.Observer;

public final class SellerProfileObserver
        implements Observer {
    public final int kind;
    public final SellerProfileActivity activity;

    public SellerProfileObserver(SellerProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        SellerProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity.lambda$setObserver$7(activity, (app.model4.SellerMessage) obj);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity.lambda$setObserver$8(activity, (app.model4.SellerMessage) obj);
                return;
        }
    }
}
