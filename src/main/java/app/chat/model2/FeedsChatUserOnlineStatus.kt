/*
 * Response envelope that pairs a message and status code with a user's online-status payload.
 */
package app.chat.model2

data class FeedsChatUserOnlineStatus(
    val message: String,
    val payload: UserOnlineStatusPlayload,
    val status: Int
)
