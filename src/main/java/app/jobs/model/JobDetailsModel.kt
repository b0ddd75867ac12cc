/*
 * Wraps a status code, a message and a list of Payload items.
 */
package app.jobs.model

data class JobDetailsModel(
    val message: String,
    val payload: List<Payload>,
    val status: Int
)
