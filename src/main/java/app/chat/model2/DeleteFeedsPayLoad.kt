/*
 * Record pairing a message and status with a list of string payload entries.
 */
package app.chat.model2

data class DeleteFeedsPayLoad(
    val message: String,
    val payload: List<String>,
    val status: Int
)
