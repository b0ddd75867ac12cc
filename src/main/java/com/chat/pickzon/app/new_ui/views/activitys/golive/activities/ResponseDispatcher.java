/*
 * Routes a network ResponseCallback to one of two static handlers, together with the position it
 * was created for.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;

import app.network.task.ResponseCallback;

// The kind picks which screen receives the response.
public final class ResponseDispatcher implements ResponseCallback {
    public final int kind;
    public final Object target;
    /**
     * The list position the response belongs to. It is handed back unchanged to the handler.
     */
    public final int index;

    /**
     * The two constructors take their arguments in opposite orders: this one takes the index
     * first, the other takes the fragment first.
     */
    public ResponseDispatcher(int index, PKGameActivity target) {
        this.kind = 0;
        this.index = index;
        this.target = target;
    }

    public ResponseDispatcher(ProfileClipsFragment target, int index) {
        this.kind = 1;
        this.target = target;
        this.index = index;
    }

    @Override // app.network.task.ResponseCallback
    public final void processResponse(Object response) {
        Object obj = this.target;
        int i = this.kind;
        int position = this.index;
        // Kind 0 goes to PKGameActivity.onApiResponse. Every other kind goes to
        // ProfileClipsFragment.onDeleteClipsResponse, so target must match the constructor that
        // set the kind.
        switch (i) {
            case 0:
                PKGameActivity.onApiResponse(position, (PKGameActivity) obj, response);
                return;
            default:
                ProfileClipsFragment.onDeleteClipsResponse((ProfileClipsFragment) obj, position, response);
                return;
        }
    }
}
