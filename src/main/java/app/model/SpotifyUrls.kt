package app.model

/**
 * Spotify external_urls object of a track.
 */
data class SpotifyUrls(
    val spotify: String
)
