/*
 * Holds a list of PurchaseDatalist records together with page and record totals, a message and a
 * status.
 */
package app.billing

data class PurchasesTransactionModel(
    val message: String,
    val payload: List<PurchaseDatalist>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
