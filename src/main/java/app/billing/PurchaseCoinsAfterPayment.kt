/*
 * Groups a paid coin purchase's offer, transaction, order, amount and an int paymentType, with
 * payment info left nullable.
 */
package app.billing

data class PurchaseCoinsAfterPayment(
    var coinPlansOfferId: String,
    var transactionId: String,
    var amount: Int,
    var coinOrderId: String,
    var paymentType: Int,
    var paymentInfo: PurchaseCoinsInfo?,
)
