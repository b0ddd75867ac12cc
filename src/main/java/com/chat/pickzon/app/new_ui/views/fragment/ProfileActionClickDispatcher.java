/*
 * Forwards a click to one of four static ClipPageFragment handlers, chosen by the kind fixed at
 * construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class ProfileActionClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ClipPageFragment host;

    public ProfileActionClickDispatcher(ClipPageFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onLikeClick, 1 calls onProfileClick and 2 calls hideMenuOnClick. Every
        // other value, including negatives, calls onPauseClick.
        switch (this.kind) {
            case 0: {
                ClipPageFragment.onLikeClick(this.host, view);
                break;
            }
            case 1: {
                ClipPageFragment.onProfileClick(this.host, view);
                break;
            }
            case 2: {
                ClipPageFragment.hideMenuOnClick(this.host, view);
                break;
            }
            default: {
                ClipPageFragment.onPauseClick(this.host, view);
            }
        }
    }
}
