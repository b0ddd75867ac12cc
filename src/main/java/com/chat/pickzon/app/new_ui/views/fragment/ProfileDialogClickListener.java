package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

/**
 * Routes a ClipStoryFragment click by the fixed kind: 0 calls onFollowClick, and every other
 * value, not only 1, calls onPauseClick, each with the fragment and clicked view.
 */
public final class ProfileDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ClipStoryFragment owner;

    public ProfileDialogClickListener(ClipStoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ClipStoryFragment.onFollowClick(owner, v);
                return;
            default:
                ClipStoryFragment.onPauseClick(owner, v);
                return;
        }
    }
}
