/*
 * Forwards a click and its View to one of four static ProfileFeedsFragmentNew handlers, chosen by
 * the kind given at construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ProfileFeedsActionListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFeedsFragmentNew fragment;

    public ProfileFeedsActionListener(ProfileFeedsFragmentNew fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onCreateViewClickFifteen, 1 calls onCreateViewClickFour and 2 calls
        // onCreateViewClickEleven. Every other value, including negatives, calls
        // openStatusChooseClickThirtyThree.
        switch (this.kind) {
            case 0: {
                ProfileFeedsFragmentNew.onCreateViewClickFifteen(this.fragment, view);
                break;
            }
            case 1: {
                ProfileFeedsFragmentNew.onCreateViewClickFour(this.fragment, view);
                break;
            }
            case 2: {
                ProfileFeedsFragmentNew.onCreateViewClickEleven(this.fragment, view);
                break;
            }
            default: {
                ProfileFeedsFragmentNew.openStatusChooseClickThirtyThree(this.fragment, view);
            }
        }
    }
}
