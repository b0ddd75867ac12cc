/*
 * Pairs a message and integer status with a list of BlockUserPayload entries, which may be empty.
 */
package app.chat.model2

data class MallBlockUserModel(
    val message: String,
    val payload: List<BlockUserPayload>,
    val status: Int
)
