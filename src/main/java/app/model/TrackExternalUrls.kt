package app.model

/**
 * Spotify external_urls object of a playlist.
 */
data class TrackExternalUrls(
    val spotify: String
)
