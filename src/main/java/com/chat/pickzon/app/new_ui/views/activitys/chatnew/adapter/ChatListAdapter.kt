/*
 * Shows the feed chat inbox in a RecyclerView. bindChatRow in the companion fills each row, and
 * ChatFeedAdapter reuses it with its own listeners. setFilter swaps in a filtered list and
 * redraws.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.FriendListPayload
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of the feed chat inbox: the other user's name and picture, the last message, its time and
 * the unread count. A tap opens the conversation, a long press offers to clear it.
 */
class ChatListAdapter(
    private val activity: Activity,
    private var chatList: ArrayList<FriendListPayload>,
    private val fragment: FeedsChatListFragment
) : RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

    /**
     * Finds the row's five views once per holder, so binding does not search the layout again.
     */
    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView = itemView.findViewById<View>(R.id.nameTextView) as TextView
        val timeTextView = itemView.findViewById<View>(R.id.timeTextView) as TextView
        val unReadCountTextView = itemView.findViewById<View>(R.id.unReadCountTextView) as TextView
        val lastMessageTextView = itemView.findViewById<View>(R.id.lastMessageTextView) as TextView
        val profileImageView = itemView.findViewById<View>(R.id.profile_imageview) as ImageView
    }

    /**
     * Replaces the list reference and redraws all rows, since a filter result can differ at any
     * position.
     */
    fun setFilter(filteredList: ArrayList<FriendListPayload>) {
        chatList = filteredList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.chat_feed_list, parent, false)
        return ChatViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = chatList[position]
        bindChatRow(activity, holder, chat)
        // The clicks are rebound on each bind because the holder may have shown a different chat
        // before. Returning true from the long press consumes the touch.
        holder.itemView.setOnClickListener { fragment.openChatListDetail(chat) }
        holder.itemView.setOnLongClickListener {
            fragment.deletChatRow(chat)
            true
        }
    }

    override fun getItemCount(): Int = chatList.size

    companion object {
        /** Fills one inbox row; shared with ChatFeedAdapter. */
        fun bindChatRow(activity: Activity, holder: ChatViewHolder, chat: FriendListPayload) {
            val userInfo = chat.userInfo
            // Blank when there is no user info; otherwise the name, or the pickzonId when the name
            // is empty.
            holder.nameTextView.text = if (userInfo == null) "" else if (userInfo.name.isNotEmpty()) userInfo.name else userInfo.pickzonId
            holder.lastMessageTextView.text = chat.lastMessage
            // timeStamp is read as milliseconds since the epoch and printed in English as day,
            // short month, then 12-hour time with AM/PM. Zero or less leaves the field blank.
            holder.timeTextView.text = if (chat.timeStamp > 0)
                SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(Date(chat.timeStamp)) else ""
            // Both branches set visibility, so a recycled row never keeps the badge of the chat it
            // showed before.
            if (chat.unreadCount > 0) {
                holder.unReadCountTextView.visibility = View.VISIBLE
                holder.unReadCountTextView.text = chat.unreadCount.toString()
            } else {
                holder.unReadCountTextView.visibility = View.GONE
            }
            // The placeholder fills the image view while the profile picture loads.
            Glide.with(activity).load(userInfo?.profilePic ?: "").placeholder(R.drawable.placeholder_icon)
                .into(holder.profileImageView)
        }
    }
}
