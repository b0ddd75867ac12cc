/*
 * Holds one gifter's userId, pickzonId and profile picture, all as strings.
 */
package app.live.model

data class GifterInfo2(
    val userId: String,
    val pickzonId: String,
    val profilePic: String
)
