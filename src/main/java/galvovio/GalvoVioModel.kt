/*
 * Wraps one response: an Int status, a message and a list of CommentlistPayload entries.
 */
package galvovio

data class GalvoVioModel(
        val message: String,
        val payload: List<CommentlistPayload>,
        val status: Int
)
