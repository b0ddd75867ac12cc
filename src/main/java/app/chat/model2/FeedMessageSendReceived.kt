/*
 * Models a send reply: message text, integer status and a FeedMsgPayload.
 */
package app.chat.model2

data class FeedMessageSendReceived(
    val message: String,
    val payload: FeedMsgPayload,
    val status: Int
)
