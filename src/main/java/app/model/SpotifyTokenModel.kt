package app.model

/**
 * Reply of the music token request; status 1 means payload.token is usable.
 */
data class SpotifyTokenModel(
    val status: Int,
    val message: String,
    val payload: TokenPayload
)
