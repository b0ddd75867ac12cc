package app.model

/**
 * Tracks reference of a playlist: the link to its tracks and how many there are.
 */
data class TrackPage(
    val href: String,
    val total: Int
)
