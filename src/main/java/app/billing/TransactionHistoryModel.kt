/*
 * Holds one page of transaction entries plus the total page and record counts.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class TransactionHistoryModel(
    val message: String,
    val payload: List<TransactionHistoryPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int,
)
