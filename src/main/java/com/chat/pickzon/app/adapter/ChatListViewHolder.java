/*
 * Looks up every view of a chat-list row once by id, when the holder is created. The list's
 * adapter can then bind data straight into these public fields without calling findViewById each
 * time a row is bound.
 */
package com.chat.pickzon.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;

/** One row of a chat list: the contact's picture and name, the last message, its time, type, ticks and unread count. */
public class ChatListViewHolder extends RecyclerView.ViewHolder {
    public ImageView storeImage;
    public TextView storeName;
    public TextView newMessage;
    public TextView newMessageDate;
    public TextView newMessageCount;
    public TextView tvTyping;
    public ImageView ivMsgType;
    public ImageView mute_chatlist;
    public ImageView tick;
    public RelativeLayout rlChat;

    public ChatListViewHolder(View itemView) {
        // itemView must be a row layout that contains each id looked up below. An id that isn't
        // found leaves its field null, and any later use of that field throws.
        super(itemView);
        storeImage = itemView.findViewById(R.id.storeImage);
        storeName = itemView.findViewById(R.id.storeName);
        newMessage = itemView.findViewById(R.id.newMessage);
        newMessageDate = itemView.findViewById(R.id.newMessageDate);
        newMessageCount = itemView.findViewById(R.id.newMessageCount);
        tvTyping = itemView.findViewById(R.id.tvTyping);
        ivMsgType = itemView.findViewById(R.id.ivMsgType);
        mute_chatlist = itemView.findViewById(R.id.mute_chatlist);
        tick = itemView.findViewById(R.id.tick);
        rlChat = itemView.findViewById(R.id.rlChat);
    }
}
