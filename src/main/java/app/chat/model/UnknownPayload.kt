/*
 * Immutable record with no defaults, holding counts, status codes and timestamps plus a nested
 * UserInfoUnknown.
 */
package app.chat.model

data class UnknownPayload(
    val createdAt: String,
    val fcrId: String,
    val lastMessage: String,
    val listType: String,
    val messageStatus: Int,
    val requestedUser: Int,
    val status: Int,
    val timeStamp: Long,
    val type: Int,
    val unreadCount: Int,
    val userInfo: UserInfoUnknown
)
