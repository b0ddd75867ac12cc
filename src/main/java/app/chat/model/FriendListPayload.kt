/*
 * Holds one friend-list entry with its message text, counts, a Long timestamp and a nullable
 * UserInfo; every field is mutable and the class is Serializable.
 */
package app.chat.model

import java.io.Serializable

data class FriendListPayload(
    var createdAt: String,
    var createdAtFCM: String,
    var fcrId: String,
    var lastMessage: String,
    var messageStatus: Int,
    var requestedUser: Int,
    var status: Int,
    var timeStamp: Long,
    var unreadCount: Int,
    var userInfo: UserInfo?
) : Serializable
