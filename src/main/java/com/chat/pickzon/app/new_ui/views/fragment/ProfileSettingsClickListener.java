package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

/**
 * Sends a ClipStoryFragment click to onUserNameClick for kind 0, onCommentClick for kind 1, and
 * onShowMoreClick for any other kind.
 */
public final class ProfileSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final ClipStoryFragment owner;

    public ProfileSettingsClickListener(ClipStoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ClipStoryFragment.onUserNameClick(owner, v);
                return;
            case 1:
                ClipStoryFragment.onCommentClick(owner, v);
                return;
            default:
                ClipStoryFragment.onShowMoreClick(owner, v);
                return;
        }
    }
}
