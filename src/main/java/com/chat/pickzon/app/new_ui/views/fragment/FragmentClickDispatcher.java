/*
 * Sends a click to one of four static StoryViewFragment handlers, letting one listener class cover
 * several views on that screen.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final StoryViewFragment fragment;

    public FragmentClickDispatcher(StoryViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onSheetToggleClick, 1 calls onUserNameClick and 2 calls onCommentClick.
        // Every other value, including negatives, calls onDescriptionToggleClick.
        switch (this.kind) {
            case 0: {
                StoryViewFragment.onSheetToggleClick(this.fragment, view);
                break;
            }
            case 1: {
                StoryViewFragment.onUserNameClick(this.fragment, view);
                break;
            }
            case 2: {
                StoryViewFragment.onCommentClick(this.fragment, view);
                break;
            }
            default: {
                StoryViewFragment.onDescriptionToggleClick(this.fragment, view);
            }
        }
    }
}
