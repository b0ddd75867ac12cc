package app.model

/**
 * A track of a playlist; preview_url is null when the track has no playable preview.
 */
data class TrackDetail(
    val album: TrackAlbum,
    val artists: List<ArtistSummary>,
    val duration_ms: Int,
    val href: String,
    val id: String,
    val linked_from: LinkedFrom,
    val name: String,
    val preview_url: String?,
    val type: String,
    val uri: String
)
