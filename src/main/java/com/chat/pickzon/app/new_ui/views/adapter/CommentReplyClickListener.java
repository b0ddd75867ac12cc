/*
 * Handles a tap on a row's reply link by forwarding it to the static CommentActionListener that
 * CommentAdapter2 keeps, always with isLikeAction false.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.CommentReply;

public final class CommentReplyClickListener implements View.OnClickListener {
    final int position;
    final CommentReply comment;
    final CommentAdapter2 adapter;

    public CommentReplyClickListener(int position, CommentReply comment, CommentAdapter2 adapter) {
        this.position = position;
        this.comment = comment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (CommentAdapter2.Companion.getMClickListener() != null) {
            CommentAdapter2.CommentActionListener listener = CommentAdapter2.Companion.getMClickListener();
            if (listener != null) {
                // The id is read again from the adapter's current list at the stored position,
                // while comment is the object captured at bind time.
                listener.onBtnClick(this.position, this.comment, view, this.adapter.getCommentList().get(this.position).getId(), this.adapter.getCommentmain(), this.adapter.getPositionMain(), false);
            }
        }

    }
}
