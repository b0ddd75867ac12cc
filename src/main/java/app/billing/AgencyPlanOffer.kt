/*
 * Holds one plan offer: id, amount text, coin counts, currency symbol and discount.
 */
package app.billing

data class AgencyPlanOffer(
    val _id: String,
    val amount: String,
    val coins: Int,
    val oldCoins: Int,
    val currencySymbol: String,
    val discount: Int,
)
