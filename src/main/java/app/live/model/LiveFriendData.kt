/*
 * One friend entry whose ids, name and picture are strings and celebrity an Int.
 */
package app.live.model

data class LiveFriendData(
    val celebrity: Int,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
