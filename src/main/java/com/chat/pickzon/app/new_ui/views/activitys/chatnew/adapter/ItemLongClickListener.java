/*
 * Long-press handler that stores a position, kind, view holder, listener and payload when it is
 * created. On a long press it passes them, together with the pressed view, to a static helper on a
 * sender view holder class chosen by kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final FeedsUserChatAdapter.OnChatItemClickListener listener;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final FeedsUsersChatPayload payload;

    public ItemLongClickListener(int position, int kind, RecyclerView.ViewHolder holder, FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUsersChatPayload payload) {
        this.kind = kind;
        this.listener = listener;
        this.holder = holder;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        FeedsUserChatAdapter.OnChatItemClickListener listener = this.listener;
        FeedsUsersChatPayload payload = this.payload;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;

        // A kind of 0 goes to SenderDocumentViewHolder and any other value goes to
        // SenderVideoViewHolder. The stored holder must be of the chosen type or the cast throws
        // ClassCastException. The helper's boolean is returned as the answer to whether the press
        // was consumed.
        switch (kind) {
            case (0):
                return SenderDocumentViewHolder.runBindLongClickLambda(listener, (SenderDocumentViewHolder) holder,
                        position, payload, view);
            default:
                return SenderVideoViewHolder.runBindLongClickLambda(listener, (SenderVideoViewHolder) holder,
                        position, payload, view);
        }
    }
}
