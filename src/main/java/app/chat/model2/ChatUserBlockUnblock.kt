/*
 * Reply that wraps a BlockUnblock payload with a message and status code.
 */
package app.chat.model2

data class ChatUserBlockUnblock(
    val message: String,
    val payload: BlockUnblock,
    val status: Int
)
