/*
 * Sends a FeedsFragment click to one of four static handlers on that fragment, selected by the
 * kind given at construction, passing the fragment and the clicked view along.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class FeedsOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedsFragment owner;

    public FeedsOptionsClickListener(FeedsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedsFragment.onCreateViewClick15(this.owner, view);
                return;
            case 1:
                FeedsFragment.onCreateViewClick4(this.owner, view);
                return;
            case 2:
                FeedsFragment.onCreateViewClick11(this.owner, view);
                return;
            // Every kind except 0, 1 and 2 lands here, so an out-of-range value opens the camera
            // chooser rather than failing.
            default:
                FeedsFragment.openStatusChooseCamera(this.owner, view);
                return;
        }
    }
}
