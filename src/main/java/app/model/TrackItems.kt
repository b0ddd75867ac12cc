package app.model

/**
 * One entry of a playlist: when it was added and the track.
 */
data class TrackItems(
    val added_at: String,
    val track: TrackDetail
)
