/*
 * Wraps a LiveUserCountPayload together with a message string and an integer status.
 */
package app.live.model

data class LiveUserCountModel(
    val message: String,
    val payload: LiveUserCountPayload,
    val status: Int
)
