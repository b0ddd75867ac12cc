/*
 * Holds a user's coin balances, limits and app settings. The balances and logo are var, so holders
 * can update them in place.
 */
package app.billing

data class UserCoinData(

    var cheerCoins: Int,
    var giftedCoins: Int,
    val withdrawalLimit: Int,
    val exchangeLimit: Int,
    val razorpayKey: String,
    var pickzonAppLogo: String
) {
    override fun toString(): String {
        return "UsercoinData(cheerCoins=$cheerCoins, giftedCoins=$giftedCoins, withdrawalLimit=$withdrawalLimit, exchangeLimit=$exchangeLimit, razorpayKey=$razorpayKey, pickzonAppLogo=$pickzonAppLogo)"
    }
}
