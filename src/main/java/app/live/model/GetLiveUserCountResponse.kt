/*
 * Wraps a GetLiveUserCount payload with a message string and integer status.
 */
package app.live.model

data class GetLiveUserCountResponse(
    val message: String,
    val payload: GetLiveUserCount,
    val status: Int
)
