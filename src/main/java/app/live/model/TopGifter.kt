/*
 * Describes one gifter entry: ids, coin total, live flags held as Int, and images.
 */
package app.live.model

/**
 * The gifters list holds TopGifter itself, so entries can nest into a tree.
 */
data class TopGifter(
    val PKRoomId: String,
    val celebrity: Int,
    val coins: Int,
    val coverImageCdnCompress: String,
    val gifters: List<TopGifter>,
    val isLive: Int,
    val isLivePK: Int,
    val joinUserCount: String,
    val livePKId: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
