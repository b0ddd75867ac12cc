/*
 * Wraps the comment like count, held as a String rather than a number.
 */
package app.commentlike

data class CommentLikePayload(
    val commentLikeCount: String
)
