package app.model

/**
 * The sound picked for a post: where its audio is, its id, name, thumbnail and when it was picked.
 */
data class SongInfo(
    val audioPath: String,
    val description: String,
    val id: String,
    val userId: String,
    val soundname: String,
    val thum: String,
    val timestamp: String
)
