/*
 * Value describing a playlist with its owner, Image list and TrackPage; primary_color and public
 * are typed Any, so they accept any value.
 */
package app.model

data class PlaylistItem(
    val collaborative: Boolean,
    val description: String,
    val external_urls: TrackExternalUrls,
    val href: String,
    val id: String,
    val images: List<Image>,
    val name: String,
    val owner: Owner,
    val primary_color: Any,
    val `public`: Any,
    val snapshot_id: String,
    val tracks: TrackPage,
    val type: String,
    val uri: String
)
