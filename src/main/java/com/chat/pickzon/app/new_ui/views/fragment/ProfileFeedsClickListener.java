/*
 * Forwards a click and its View to one of four static ProfileFeedsFragmentNew handlers, chosen by
 * the kind fixed when the listener is made.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ProfileFeedsClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileFeedsFragmentNew fragment;

    public ProfileFeedsClickListener(ProfileFeedsFragmentNew fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onCreateViewClickFourteen, 1 calls onCreateViewClickTwo and 2 calls
        // onCreateViewClickTen. Every other value calls openStatusChooseClickThirtyTwo.
        switch (this.kind) {
            case 0: {
                ProfileFeedsFragmentNew.onCreateViewClickFourteen(this.fragment, view);
                break;
            }
            case 1: {
                ProfileFeedsFragmentNew.onCreateViewClickTwo(this.fragment, view);
                break;
            }
            case 2: {
                ProfileFeedsFragmentNew.onCreateViewClickTen(this.fragment, view);
                break;
            }
            default: {
                ProfileFeedsFragmentNew.openStatusChooseClickThirtyTwo(this.fragment, view);
            }
        }
    }
}
