/*
 * Block state for a user: an integer flag plus its accompanying message.
 */
package app.chat.model2

data class BlockUnblock(
    val isBlockUser: Int,
    val isBlockUserMessage: String
)
