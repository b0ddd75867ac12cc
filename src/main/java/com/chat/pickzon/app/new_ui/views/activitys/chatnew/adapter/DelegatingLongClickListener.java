/*
 * Routes long presses on chat rows to one of two static handlers. It returns that handler's
 * boolean unchanged, so the handler decides whether the press is consumed. The listener, holder,
 * position and payload are fixed at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;

public final class DelegatingLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final FeedsUserChatAdapter.OnChatItemClickListener listener;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final FeedsUsersChatPayload payload;

    /**
     * The parameters come in a different order from the fields: position first, then action, then
     * holder.
     */
    public DelegatingLongClickListener(int position, int action, RecyclerView.ViewHolder holder, FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUsersChatPayload feedsUsersChatReply) {
        this.action = action;
        this.listener = listener;
        this.holder = holder;
        this.position = position;
        this.payload = feedsUsersChatReply;
    }

    @Override
    public final boolean onLongClick(View view) {
        int action = this.action;
        FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener = this.listener;
        FeedsUsersChatPayload feedsUsersChatPayload = this.payload;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        // Any non-zero action goes to the location handler, and only 0 goes to the sent-image
        // handler. The holder must be of the matching class, or the cast throws.
        if (action != 0) {
            return ReceivedLocationViewHolder.onFrameLongClick(onChatItemClickListener, (ReceivedLocationViewHolder) holder, position, feedsUsersChatPayload, view);
        }
        return SentImageViewHolder.onSenderFrameLongClick(onChatItemClickListener, (SentImageViewHolder) holder, position, feedsUsersChatPayload, view);
    }
}
