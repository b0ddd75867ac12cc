/*
 * Wraps a page of PostedJobPayload records with status, message and paging totals.
 */
package app.jobs.model

data class PostedJobModel(
    val message: String,
    val payload: List<PostedJobPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
