/*
 * Carries two integer coin counts, cheerCoins and giftedCoins, as PurchaseCoinModel's payload.
 */
package app.billing

data class Payload(
        val cheerCoins: Int,
        val giftedCoins: Int
)
