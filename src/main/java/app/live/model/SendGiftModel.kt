/*
 * Wraps a SendGiftData payload with a message string and an integer status code.
 */
package app.live.model

data class SendGiftModel(
    val message: String,
    val payload: SendGiftData,
    val status: Int
)
