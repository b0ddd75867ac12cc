/*
 * Holds cheer and gifted coin counts, carried as ExchangeCoinModel's payload.
 */
package app.billing

data class ExchangeCoinData (
    val cheerCoins: Int,
    val giftedCoins: Int
){

    override fun toString(): String {
        return "Exchangecoindata(cheerCoins=$cheerCoins, giftedCoins=$giftedCoins)"
    }
}
