/*
 * Describes one coin plan; currency, productId and inappPrice are mutable, and inappPrice defaults
 * to empty.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class CoinPlan(
    val _id: String,
    val amount: Int,
    val coins: Int,
    val country: String,
    var currency: String,
    val currencySymbol: String,
    val discount: Int,
    var productId: String,
    var inappPrice: String = ""
)
