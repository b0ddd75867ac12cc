/*
 * Response wrapper whose payload is a single SendOtpTransferCoins object.
 */
package app.billing

data class SendOtpCoinResponse(
    val message: String,
    val payload: SendOtpTransferCoins,
    val status: Int
)
