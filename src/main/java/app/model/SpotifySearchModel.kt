package app.model

/**
 * Reply of the music search; status 1 means payload.tracks holds the found tracks.
 */
data class SpotifySearchModel(
    val status: Int,
    val message: String,
    val payload: Payload
)
