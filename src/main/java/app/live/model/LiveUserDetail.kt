/*
 * Flat, immutable record of one user in a room, covering ids, name, profile picture, PK room
 * fields, Int flags such as isLivePK, coins, cover image and join count.
 */
package app.live.model

data class LiveUserDetail(
    val roomId: String,
    val userId:String,
    val message: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val celebrity: Int,
    val livePKId: String,
    val isLivePK: Int,
    val type: Int,
    val coins: Int,
    val PKRoomId: String,
    val coverImageCdnCompress: String,
    val joinUserCount: Int
)
