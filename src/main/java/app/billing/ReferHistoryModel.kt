/*
 * Wraps a list of refer entries with message, status and page and record totals.
 */
package app.billing

data class ReferHistoryModel(
    val message: String,
    val payload: List<ReferPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
