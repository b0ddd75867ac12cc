package app.model

/**
 * An artist of a playlist track.
 */
data class ArtistSummary(
    val id: String,
    val name: String
)
