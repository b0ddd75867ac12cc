package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

/**
 * Routes a ClipStoryFragment click by the fixed kind: 0 to onLikeClick, 1 to onProfileClick, and
 * every other value to onMenuToggleClick, with the fragment and view.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final ClipStoryFragment owner;

    public ProfileMenuClickListener(ClipStoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ClipStoryFragment.onLikeClick(owner, v);
                return;
            case 1:
                ClipStoryFragment.onProfileClick(owner, v);
                return;
            default:
                ClipStoryFragment.onMenuToggleClick(owner, v);
                return;
        }
    }
}
