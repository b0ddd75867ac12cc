/*
 * Handles a tap on a comment's reply link by sending its stored position and comment to onBtnClick
 * with isLike false, using whatever listener CommentAdapter last put in its static field rather
 * than one passed in.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedComment;

public final class ReplyClickListener implements View.OnClickListener {

    final FeedComment comment;
    final int position;

    public ReplyClickListener(int position, FeedComment comment) {
        super();
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        CommentAdapter.ListenerHolder listenerHolder = CommentAdapter.Companion;
        if (listenerHolder.getMClickListener() != null) {
            CommentAdapter.CommentClickListener listener = listenerHolder.getMClickListener();
            if (listener != null) {
                listener.onBtnClick(this.position, this.comment, v, false);
            }
        }

    }
}
