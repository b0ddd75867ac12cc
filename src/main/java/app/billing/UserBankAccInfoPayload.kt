/*
 * Holds bank account details where every field may be null; only swiftCode can be reassigned.
 */
package app.billing

import androidx.annotation.Keep

@Keep
data class UserBankAccInfoPayload(
    val accountNumber: String?,
    val bankName: String?,
    val ifsc: String?,
    val name: String?,
    val panCard: String?,
    var swiftCode: String?
)
