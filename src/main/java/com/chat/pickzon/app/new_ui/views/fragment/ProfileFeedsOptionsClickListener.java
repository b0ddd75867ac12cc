package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

/**
 * Turns a click in ProfileFeedsFragmentNew into a call to one of four static handlers selected by
 * the kind given at construction, so one class can back several views.
 */
public final class ProfileFeedsOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFeedsFragmentNew owner;

    public ProfileFeedsOptionsClickListener(ProfileFeedsFragmentNew owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProfileFeedsFragmentNew.onCreateViewClickOne(this.owner, view);
                return;
            case 1:
                ProfileFeedsFragmentNew.onCreateViewClickNine(this.owner, view);
                return;
            case 2:
                ProfileFeedsFragmentNew.onCreateViewClickThirteen(this.owner, view);
                return;
            // Any kind beyond 0, 1 and 2 falls here, so an unexpected value opens this chooser
            // rather than being ignored.
            default:
                ProfileFeedsFragmentNew.openStatusChooseClickThirtyOne(this.owner, view);
                return;
        }
    }
}
