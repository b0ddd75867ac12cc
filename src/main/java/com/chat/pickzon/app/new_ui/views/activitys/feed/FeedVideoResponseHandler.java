/*
 * Keeps the view, post, follow flag, name and position of one request made from a
 * FeedVideoFragment2 and, when the reply object arrives, passes them with it to the static
 * FeedVideoFragment2.onResult.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

import app.network.task.ResponseCallback;

public final class FeedVideoResponseHandler implements ResponseCallback {
    public final FeedVideoFragment2 videoFragment;
    public final View view;
    public final FeedPost2 item;
    public final boolean follow;
    public final String name;
    public final int position;

    /**
     * Parameter order differs from field order: view, follow, fragment, name, position, item.
     */
    public FeedVideoResponseHandler(View view, boolean follow, FeedVideoFragment2 feedVideoFragment, String name, int position, FeedPost2 item) {
        this.videoFragment = feedVideoFragment;
        this.view = view;
        this.item = item;
        this.follow = follow;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void processResponse(Object responseContent) {
        FeedVideoFragment2.onResult(this.videoFragment, this.view, this.item, this.follow, this.name, this.position, responseContent);
    }
}
