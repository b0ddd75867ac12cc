/*
 * Wraps a status code and message around the user's bank account details.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class UserBankAccInfo(
    val message: String,
    val payload: UserBankAccInfoPayload,
    val status: Int
)
