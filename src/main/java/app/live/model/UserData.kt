/*
 * Carries one user's profile, coin totals and follow state as an immutable value; generated
 * equality compares all twelve fields, so two records for the same user that differ only in counts
 * are unequal.
 */
package app.live.model

/**
 * Follower and following counts are Strings, while the coin counts are Ints.
 */
data class UserData(
    val userId: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val celebrity: Int,
    val giftedCoins: Int,
    val cheerCoins: Int,
    val isFollow: Int,
    val id: String,
    val isFollowBack: Int,
    val followerCount: String,
    val followingCount: String
) {
    // The printed label differs from the class name.
    override fun toString(): String =
        "GetUserData(userId=$userId, name=$name, pickzonId=$pickzonId, profilePic=$profilePic, " +
            "celebrity=$celebrity, giftedCoins=$giftedCoins, cheerCoins=$cheerCoins, isFollow=$isFollow, " +
            "id=$id, isFollowBack=$isFollowBack, followerCount=$followerCount, followingCount=$followingCount)"
}
