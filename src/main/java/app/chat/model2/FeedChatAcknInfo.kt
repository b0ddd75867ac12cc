/*
 * Models an acknowledgement reply: message text, integer status and a FeedChatAcknInfoPayload.
 */
package app.chat.model2

data class FeedChatAcknInfo(
    val message: String,
    val payload: FeedChatAcknInfoPayload,
    val status: Int
)
