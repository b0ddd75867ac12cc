/*
 * Wraps an ExchangeCoinData payload with a message and integer status.
 */
package app.billing

data class ExchangeCoinModel(
    val message: String,
    val payload: ExchangeCoinData,
    val status: Int
)
