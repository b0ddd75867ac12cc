/*
 * Paged chat response holding status, message and payload entries, plus page and record totals.
 */
package app.chat.model2

data class FeedsUsersChatInfo(
    val message: String,
    val payload: List<FeedsUsersChatPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
