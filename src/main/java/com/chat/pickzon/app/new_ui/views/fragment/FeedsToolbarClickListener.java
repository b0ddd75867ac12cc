/*
 * Routes a FeedsFragment toolbar click to one of three static handlers chosen by the fixed kind,
 * giving each the fragment and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class FeedsToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedsFragment owner;

    public FeedsToolbarClickListener(FeedsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedsFragment.onCreateViewClick8(this.owner, view);
                return;
            case 1:
                FeedsFragment.onCreateViewClick12(this.owner, view);
                return;
            // Covers kind 2 and every value beyond the two explicit cases.
            default:
                FeedsFragment.openStatusChooseText(this.owner, view);
                return;
        }
    }
}
