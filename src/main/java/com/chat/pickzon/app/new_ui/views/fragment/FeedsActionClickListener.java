/*
 * Turns a click on a FeedsFragment view into a call to one of four static handlers on that
 * fragment, chosen by the kind fixed at construction. Each handler gets the owning fragment and
 * the clicked view, so one class serves several buttons.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class FeedsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedsFragment owner;

    public FeedsActionClickListener(FeedsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedsFragment.onCreateViewClick1(this.owner, view);
                return;
            case 1:
                FeedsFragment.onCreateViewClick9(this.owner, view);
                return;
            case 2:
                FeedsFragment.onCreateViewClick13(this.owner, view);
                return;
            // Any kind other than 0, 1 or 2, including negative values, reaches this handler.
            default:
                FeedsFragment.openStatusChooseGallery(this.owner, view);
                return;
        }
    }
}
