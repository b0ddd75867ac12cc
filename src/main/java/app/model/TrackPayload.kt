package app.model

/**
 * One page of playlist tracks.
 */
data class TrackPayload(
    val href: String,
    val items: List<TrackItems>,
    val limit: Int,
    val next: String,
    val offset: Int,
    val previous: Any,
    val total: Int
)
