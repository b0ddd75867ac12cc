/*
 * Lists chat requests with the same row layout, view holder and row binding as ChatListAdapter.
 * Only the tap differs: it goes to the request fragment's openChatList.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FriendListPayload
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.UnknowChatListFragment

/**
 * Rows of the chat requests list (people the user does not follow). A tap opens the request's
 * conversation, a long press offers to clear it.
 */
class ChatFeedAdapter(
    private val activity: Activity,
    private var chatList: ArrayList<FriendListPayload>,
    private val fragment: UnknowChatListFragment
) : RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    fun setFilter(filteredList: ArrayList<FriendListPayload>) {
        chatList = filteredList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListAdapter.ChatViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.chat_feed_list, parent, false)
        // Uses ChatListAdapter's holder so that bindChatRow can fill this row.
        return ChatListAdapter.ChatViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChatListAdapter.ChatViewHolder, position: Int) {
        val chat = chatList[position]
        ChatListAdapter.bindChatRow(activity, holder, chat)
        // Listeners are set on every bind because a recycled row may now show another chat. The
        // long press returns true so that no tap follows it.
        holder.itemView.setOnClickListener { fragment.openChatList(chat) }
        holder.itemView.setOnLongClickListener {
            fragment.deletChatRow(chat)
            true
        }
    }

    override fun getItemCount(): Int = chatList.size
}
