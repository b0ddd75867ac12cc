/*
 * Envelope returning one MuteStatus payload alongside a message and integer status.
 */
package app.live.model

data class MuteStatusResponse(
    val message: String,
    val payload: MuteStatus,
    val status: Int
)
