/*
 * Forwards a click to one of three static StoryViewFragment handlers, chosen by the kind fixed
 * when the listener is made.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class GroupClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final StoryViewFragment fragment;

    public GroupClickDispatcher(StoryViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onSheetCollapseClick and 1 calls onLikeClick. Every other value calls
        // onProfileClick.
        switch (this.kind) {
            case 0: {
                StoryViewFragment.onSheetCollapseClick(this.fragment, view);
                break;
            }
            case 1: {
                StoryViewFragment.onLikeClick(this.fragment, view);
                break;
            }
            default: {
                StoryViewFragment.onProfileClick(this.fragment, view);
            }
        }
    }
}
