/*
 * Routes a long press to one of three view holder handlers by type and returns that handler's
 * result, which Android reads as whether the press was consumed. Its fields are typed, so only the
 * holder needs a cast.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;

public final class ChatLongClickListener2 implements View.OnLongClickListener {
    public final int type;
    public final FeedsUserChatAdapter.OnChatItemClickListener listener;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final FeedsUsersChatPayload payload;

    public ChatLongClickListener2(int position, int type, RecyclerView.ViewHolder holder, FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUsersChatPayload payload) {
        this.type = type;
        this.listener = listener;
        this.holder = holder;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                return DocumentReceiverViewHolder.onDocumentLongClick(this.listener, (DocumentReceiverViewHolder) this.holder, this.position, this.payload, view);
            case 1:
                return SentImageViewHolder.onTopImageLongClick(this.listener, (SentImageViewHolder) this.holder, this.position, this.payload, view);
            // Any type other than 0 or 1 is treated as a sent reply, so the holder must then be a
            // SentReplyViewHolder.
            default:
                return SentReplyViewHolder.onReplyLongClick(this.listener, (SentReplyViewHolder) this.holder, this.position, this.payload, view);
        }
    }
}
