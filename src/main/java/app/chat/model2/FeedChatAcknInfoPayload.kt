/*
 * Holds the fcrId and read fields, both kept as strings.
 */
package app.chat.model2

data class FeedChatAcknInfoPayload(
    val fcrId: String,
    val read: String
)
