/*
 * Groups an email, mobile number and uid as three plain strings.
 */
package app.billing

data class SendOtpTransferCoins(
    val email: String,
    val mobileNumber: String,
    val uid: String
)
