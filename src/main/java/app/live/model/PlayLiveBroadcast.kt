/*
 * Names a room and a user; every field is a String, including celebrity, which AcceptPkData holds
 * as an Int.
 */
package app.live.model

data class PlayLiveBroadcast(
    val roomId: String,
    val userId: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val celebrity: String
)
