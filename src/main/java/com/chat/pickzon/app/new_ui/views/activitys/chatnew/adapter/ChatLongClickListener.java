/*
 * Routes a long click on a chat row to the static handleLongClick of one of six view holder types,
 * picked by an integer type set at construction. It returns that handler's boolean, which tells
 * Android whether the press was consumed. The listener and payload are passed through as stored
 * and only the holder is cast, so a holder that does not match the type throws ClassCastException
 * at press time.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;

public final class ChatLongClickListener implements View.OnLongClickListener {
    /**
     * Numbered independently of ChatClickDispatcher's kind: 2 here means ReceivedImageViewHolder,
     * while kind 2 there means SentImageViewHolder.
     */
    public final int type;
    public final FeedsUserChatAdapter.OnChatItemClickListener listener;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final FeedsUsersChatPayload payload;

    public ChatLongClickListener(
            int position,
            int type,
            RecyclerView.ViewHolder holder,
            FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsUsersChatPayload payload
    ) {
        this.type = type;
        this.listener = listener;
        this.holder = holder;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Dispatches to the long-click handler of the view holder kind selected by type.
        switch (type) {
            case 0:
                return ReceivedContactViewHolder.handleLongClick(
                        listener,
                        (ReceivedContactViewHolder) holder,
                        position,
                        payload,
                        v
                );

            case 1:
                return FeedsContactViewHolder.handleLongClick(
                        listener,
                        (FeedsContactViewHolder) holder,
                        position,
                        payload,
                        v
                );

            case 2:
                return ReceivedImageViewHolder.handleLongClick(
                        listener,
                        (ReceivedImageViewHolder) holder,
                        position,
                        payload,
                        v
                );

            case 3:
                return ImageSenderViewHolder.handleLongClick(
                        listener,
                        (ImageSenderViewHolder) holder,
                        position,
                        payload,
                        v
                );

            case 4:
                return ReceiverReplyViewHolder.handleLongClick(
                        listener,
                        (ReceiverReplyViewHolder) holder,
                        position,
                        payload,
                        v
                );

            // Any type other than 0 to 4, negative values included, is treated as a received media
            // row.
            default:
                return ReceivedMediaViewHolder.handleLongClick(
                        listener,
                        (ReceivedMediaViewHolder) holder,
                        position,
                        payload,
                        v
                );
        }
    }
}
