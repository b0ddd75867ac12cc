package app.model

/**
 * Simplified Spotify album object of a track; images holds the covers, largest first.
 */
data class SimplifiedAlbum(
    val album_type: String,
    val artists: List<ArtistRef>,
    val external_urls: SpotifyUrls,
    val href: String,
    val id: String,
    val images: List<Image>,
    val name: String,
    val release_date: String,
    val total_tracks: Int,
    val type: String,
    val uri: String
)
