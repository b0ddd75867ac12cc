/*
 * Immutable record pairing a message and integer status with a ClearPayload.
 */
package app.chat.model2

data class ClearAllChatInfo(
    val message: String,
    val payload: ClearPayload,
    val status: Int
)
