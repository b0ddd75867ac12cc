/*
 * Implements the network ResponseCallback by passing each result to one of three static handlers
 * chosen by the selector: 0 for the profile clips activity, 1 for the suggested friends fragment,
 * and any other value for the clips fragment. The target is cast to that handler's type only when
 * the response arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import network.ResponseCallback;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;

public final class ProcessResponseListener implements ResponseCallback {
    public final int selector;
    public final Object target;
    /**
     * Forwarded unchanged as the middle argument of whichever handler runs.
     */
    public final int argument;

    public ProcessResponseListener(Object target, int argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void processResponse(Object result) {
        switch (selector) {
            case 0: {
                ProfileClipsNewActivity.applyViewCountResult((ProfileClipsNewActivity) target, argument, result);
                break;
            }
            case 1: {
                com.chat.pickzon.app.new_ui.views.activitys.ui.main.SuggestedFriendsFragment.handleFollowResponse((com.chat.pickzon.app.new_ui.views.activitys.ui.main.SuggestedFriendsFragment) target, argument, result);
                break;
            }
            default:
                ClipsNewFragment.onCallCacheResponse((ClipsNewFragment) target, argument, result);
        }

    }
}
