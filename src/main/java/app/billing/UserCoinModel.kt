/*
 * Wraps a UserCoinData payload with a message and integer status.
 */
package app.billing

data class UserCoinModel(
    val message: String,
    val payload: UserCoinData,
    val status: Int
)
