package app.model

/**
 * payload of SpotifyCategoryPlayListModel: the message and one page of playlists.
 */
data class PlaylistsResult(
    val message: String,
    val playlists: PlaylistPage
)
