package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

/**
 * Dispatches a ProfileFeedsFragmentNew click to one of three static handlers chosen by the fixed
 * kind, each given the fragment and the clicked view.
 */
public final class ProfileFeedsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFeedsFragmentNew owner;

    public ProfileFeedsActionClickListener(ProfileFeedsFragmentNew owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProfileFeedsFragmentNew.onCreateViewClickEight(this.owner, view);
                return;
            case 1:
                ProfileFeedsFragmentNew.onCreateViewClickTwelve(this.owner, view);
                return;
            // Kind 2 and every other unlisted value, including negatives, reach
            // openStatusChooseClickThirtyFour.
            default:
                ProfileFeedsFragmentNew.openStatusChooseClickThirtyFour(this.owner, view);
                return;
        }
    }
}
