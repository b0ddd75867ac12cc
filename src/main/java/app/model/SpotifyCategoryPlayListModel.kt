/*
 * Wraps a PlaylistsResult payload with a numeric status and message.
 */
package app.model

data class SpotifyCategoryPlayListModel(
    val status: Int,
    val message: String,
    val payload: PlaylistsResult
)
