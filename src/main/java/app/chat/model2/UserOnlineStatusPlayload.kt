/*
 * Holds sender and receiver ids, an integer status and a last-seen value kept as an unparsed
 * string.
 */
package app.chat.model2

data class UserOnlineStatusPlayload(
    val lastSeen: String,
    val receiverId: String,
    val senderId: String,
    val status: Int
)
