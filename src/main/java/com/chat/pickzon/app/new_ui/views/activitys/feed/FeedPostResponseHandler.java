/*
 * Carries the context of one follow request on a FeedVideoFragment post and forwards the reply to
 * a static handler. It implements two callback interfaces: an object reply goes to
 * followUserRespons and a string reply to onFollowGroupesponse, each with the same captured view,
 * post, follow flag, name and position.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

import app.network.task.ResponseCallback;

public final class FeedPostResponseHandler implements ResponseCallback, com.chat.pickzon.app.Simpleclasses.ResponseCallback {
    public final FeedVideoFragment postFragment;
    public final View view;
    public final FeedPost2 item;
    public final boolean follow;
    public final String name;
    public final int position;

    /**
     * Parameter order differs from field order: view, follow, fragment, name, position, item.
     */
    public FeedPostResponseHandler(View view, boolean follow, FeedVideoFragment postFragment, String name, int position, FeedPost2 item) {
        this.postFragment = postFragment;
        this.view = view;
        this.item = item;
        this.follow = follow;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void processResponse(Object responseContent) {
        FeedVideoFragment.followUserRespons(this.postFragment, this.view, this.item, this.follow, this.name, this.position, responseContent);
    }

    @Override
    public void Responce(String responce) {
        FeedVideoFragment.onFollowGroupesponse(this.view, this.follow, this.postFragment, this.name, this.position, this.item, responce);
    }

}
