/*
 * Forwards a click to one of three static StoryViewFragment handlers, chosen by the kind given at
 * construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.view.View;

public final class FragmentButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final StoryViewFragment fragment;

    public FragmentButtonClickListener(StoryViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onPauseClick and 1 calls onFollowClick. Any other value, not only 2, calls
        // dismissReportDialog.
        switch (this.kind) {
            case 0: {
                StoryViewFragment.onPauseClick(this.fragment, view);
                break;
            }
            case 1: {
                StoryViewFragment.onFollowClick(this.fragment, view);
                break;
            }
            default: {
                StoryViewFragment.dismissReportDialog(this.fragment, view);
            }
        }
    }
}
