/*
 * Forwards a click to one of four static ClipPageFragment handlers, so one listener class covers
 * the menu and caption controls.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ProfileMenuClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ClipPageFragment host;

    public ProfileMenuClickDispatcher(ClipPageFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onUserNameClick, 1 calls onCommentClick and 2 calls onShowMoreClick. Every
        // other value, including negatives, calls collapseMenuOnClick.
        switch (this.kind) {
            case 0: {
                ClipPageFragment.onUserNameClick(this.host, view);
                break;
            }
            case 1: {
                ClipPageFragment.onCommentClick(this.host, view);
                break;
            }
            case 2: {
                ClipPageFragment.onShowMoreClick(this.host, view);
                break;
            }
            default: {
                ClipPageFragment.collapseMenuOnClick(this.host, view);
            }
        }
    }
}
