package app.model

/**
 * Reply with the tracks of one playlist; status 1 means payload holds them.
 */
data class TrackModel(
    val status: Int,
    val message: String,
    val payload: TrackPayload
)
