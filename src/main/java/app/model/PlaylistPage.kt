package app.model

/**
 * One page of playlists.
 */
data class PlaylistPage(
    val href: String,
    val items: List<PlaylistItem>,
    val limit: Int,
    val next: String,
    val offset: Int,
    val previous: Any,
    val total: Int
)
