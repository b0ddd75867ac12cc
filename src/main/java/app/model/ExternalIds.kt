package app.model

/**
 * Spotify external_ids object of a track.
 */
data class ExternalIds(
    val isrc: String
)
