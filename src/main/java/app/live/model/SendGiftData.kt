/*
 * Holds one gift's fields; amount is a String, whereas both coin counts are Int values.
 */
package app.live.model

data class SendGiftData(
    val amount: String,
    val icon: String,
    val id: Int,
    val totalUserCoin: Int,
    val giftedCoins: Int,
    val label: String,
    val message: String,
    val roomId: String
)
