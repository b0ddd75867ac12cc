/*
 * Keeps one comment row's click context: the Kotlin Ref boxes, a handler, the adapter, the post
 * and its position. On each click it passes all of it, plus the clicked view, to
 * AdapterActions.CommentViewHolder.onLikeCountClick, so the listener itself holds no logic.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.os.Handler;
import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost;

/** Click listener that forwards its captured row state to the comment view holder. */
public final class BoundRowClickListener implements View.OnClickListener {

    public final Handler handler;
    /**
     * The Ref boxes are shared by reference, so any value onLikeCountClick writes into their
     * element field persists across clicks and is seen by whoever created the listener.
     */
    public final kotlin.jvm.internal.Ref.IntRef item;
    public final AdapterActions owner;
    public final AdapterActions.CommentViewHolder callback;
    public final FeedPost data;
    public final kotlin.jvm.internal.Ref.BooleanRef host;
    public final kotlin.jvm.internal.Ref.ObjectRef extra;
    /**
     * Fixed when the listener is built. If the row later moves, the old position is still passed.
     */
    public final int position;

    public BoundRowClickListener(kotlin.jvm.internal.Ref.BooleanRef host,
                          kotlin.jvm.internal.Ref.IntRef item,
                          Handler handler,
                          AdapterActions owner,
                          int position,
                          FeedPost data,
                          AdapterActions.CommentViewHolder callback,
                          kotlin.jvm.internal.Ref.ObjectRef extra) {
        this.host = host;
        this.item = item;
        this.handler = handler;
        this.owner = owner;
        this.position = position;
        this.data = data;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Argument order differs from the constructor's, so match the parameters of onLikeCountClick
     * when editing either.
     */
    @Override
    public final void onClick(View view) {
        AdapterActions.CommentViewHolder.onLikeCountClick(this.host,
                this.item, this.handler,
                this.owner, this.position,
                this.data, this.callback,
                this.extra, view);
    }

}
