/*
 * Describes one purchase record: amount, coins and discount as whole numbers, plus currency,
 * status and transaction ID.
 */
package app.billing

data class PurchaseDatalist(
    val _id: String,
    val amount: Int,
    val coins: Int,
    val country: String,
    val createdAt: String,
    val currency: String,
    val currencySymbol: String,
    val discount: Int,
    val status: Int,
    val title: String,
    val transactionId: String
)
