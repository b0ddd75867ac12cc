package app.model

/**
 * Spotify external_urls object: the open.spotify.com link of an owner or linked item.
 */
data class ExternalUrls(
    val spotify: String
)
