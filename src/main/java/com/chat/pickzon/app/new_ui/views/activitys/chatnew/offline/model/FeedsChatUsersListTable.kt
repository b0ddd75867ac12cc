package com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model

/**
 * One row of user_chat_table (the chat list): the conversation's last message and counters plus
 * the other user's profile. Constructor order is the table's column order.
 */
data class FeedsChatUsersListTable(
    val id: Int,
    val createdAt: String,
    val createdAtFCM: String,
    var fcrId: String,
    val lastMessage: String,
    val messageStatus: Int,
    val requestedUser: Int,
    val status: Int,
    val timeStamp: Long,
    val unreadCount: Int,
    val actualProfileImage: String,
    val celebrity: Int,
    val name: String,
    val onlineOfflineStatus: Int,
    val onlineOfflineTime: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String,
    val isSent: Int
)
