/*
 * Envelope pairing a message and status code with a list of LiveFriendData.
 */
package app.live.model

data class LiveFriendModel(
    val message: String,
    val payload: List<LiveFriendData>,
    val status: Int
)
