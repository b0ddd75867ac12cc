/*
 * Holds one track entry from a search, with its album, artists, timing, identifiers, links and
 * playback flags, all as read-only values.
 */
package app.model

data class SearchItem(
    val album: SimplifiedAlbum,
    val artists: List<ArtistRef>,
    val disc_number: Int,
    val duration_ms: Int,
    val explicit: Boolean,
    val external_ids: ExternalIds,
    val external_urls: SpotifyUrls,
    val href: String,
    val id: String,
    val is_local: Boolean,
    val is_playable: Boolean,
    val name: String,
    val popularity: Int,
    val preview_url: String,
    val track_number: Int,
    val type: String,
    val uri: String
)
