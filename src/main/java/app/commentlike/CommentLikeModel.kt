/*
 * Response pairing a message and integer status with a CommentLikePayload.
 */
package app.commentlike

data class CommentLikeModel(
    val message: String,
    val payload: CommentLikePayload,
    val status: Int
)
