package app.live.model

/**
 * Entries with the same userId but different totalcoins are not equal.
 */
data class GifterInfo(
    val userId: String,
    val profilePic: String,
    val totalcoins: Int
) {
    // The printed label differs from the class name.
    override fun toString(): String =
        "gifters(userId=$userId, profilePic=$profilePic, totalcoins=$totalcoins)"
}
