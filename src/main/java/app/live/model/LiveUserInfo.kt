/*
 * Holds one user's live-stream profile, coin counts and gifter list as an immutable value with
 * generated equality, hashCode and copy.
 */
package app.live.model

/**
 * Its custom string prints each gifter through GifterInfo's own override.
 */
data class LiveUserInfo(
    val celebrity: Int,
    val coins: Int,
    val isLive: Int,
    val isLivePK: Int,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String,
    val gifters: List<GifterInfo>
) {
    // The printed label differs from the class name.
    override fun toString(): String =
        "UserInfo1(celebrity=$celebrity, coins=$coins, isLive=$isLive, isLivePK=$isLivePK, name=$name, " +
            "pickzonId=$pickzonId, profilePic=$profilePic, userId=$userId, gifters=$gifters)"
}
