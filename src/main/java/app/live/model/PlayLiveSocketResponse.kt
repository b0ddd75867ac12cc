/*
 * Response wrapping a PlayLiveBroadcast payload with a message and integer status.
 */
package app.live.model

data class PlayLiveSocketResponse(
    val message: String,
    val payload: PlayLiveBroadcast,
    val status: Int
)
