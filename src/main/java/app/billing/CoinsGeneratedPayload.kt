/*
 * Carries a coin order id, an order id and an integer payment type together.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class CoinsGeneratedPayload(
    val coinOrderId: String,
    val orderId: String,
    val paymentType: Int
)
