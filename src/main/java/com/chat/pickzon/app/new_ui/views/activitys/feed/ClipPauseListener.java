/*
 * Adapts a playback PauseListener to one of two static no-argument callbacks; it keeps no
 * reference to any fragment, so the type alone decides what onPause does.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import com.chat.pickzon.app.new_ui.views.fragment.PlayerHostFragment;

import playback.PauseListener;

public final class ClipPauseListener implements PauseListener {
    // Selects which pause handler this instance runs
    public final int type;

    public ClipPauseListener(int type) {
        this.type = type;
    }

    @Override
    public final void onPause() {
        switch (type) {
            case 0:
                StoryViewFragment.emptyCallback();
                return;
            // Any type but 0 calls PlayerHostFragment instead of StoryViewFragment.
            default:
                PlayerHostFragment.noOpAction();
                return;
        }
    }
}
