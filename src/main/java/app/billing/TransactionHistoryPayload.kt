/*
 * One transaction-history entry with coin amounts, identifiers and a UserInfo2. Its toString
 * replaces the data-class default.
 */
package app.billing

data class TransactionHistoryPayload(
    val _id: String,
    val coins: Int,
    val coinsType: Int,
    val createdAt: String,
    val title: String,
    val subTitle: String,
    val referenceId: Int,
    val exchangeCoins: Int,
    val feedId: String,
    val storyId: String,
    val userInfo: UserInfo2
){
    /**
     * Output is labelled THistoryPayload instead of the class name, but still lists every
     * constructor field in declaration order.
     */
    override fun toString(): String {
        return "THistoryPayload(_id=$_id, coins=$coins, coinsType=$coinsType, createdAt=$createdAt, title=$title, subTitle=$subTitle, referenceId=$referenceId, exchangeCoins=$exchangeCoins, feedId=$feedId, storyId=$storyId, userInfo=$userInfo)"
    }
}
