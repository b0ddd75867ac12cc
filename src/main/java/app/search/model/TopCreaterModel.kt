/*
 * Response wrapper holding a status, a message and payload sections.
 */
package app.search.model

data class TopCreaterModel(
    val message: String,
    val payload: List<TopCreaterPayload>,
    val status: Int
)
