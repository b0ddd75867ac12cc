package app.model

/**
 * Simplified Spotify artist object inside a track or album.
 */
data class ArtistRef(
    val external_urls: SpotifyUrls,
    val href: String,
    val id: String,
    val name: String,
    val type: String,
    val uri: String
)
