/*
 * Holds one listed user's ids, profile picture, coin count and celebrity value.
 */
package app.billing

data class AngelListData(
    val celebrity: Int,
    val coins: Int,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
