/*
 * Pairs a LiveUserDetail payload with a message and integer status, all read-only.
 */
package app.live.model

data class SendCommentResponse(
    val message: String,
    val payload: LiveUserDetail,
    val status: Int
)
