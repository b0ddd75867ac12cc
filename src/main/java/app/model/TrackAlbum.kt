package app.model

/**
 * The album of a playlist track; images holds the covers, largest first.
 */
data class TrackAlbum(
    val id: String,
    val images: List<ImageCopy>,
    val name: String
)
