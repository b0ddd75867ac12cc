/*
 * Wraps the referral dashboard payload with a message and a status code.
 */
package app.billing

data class ReferalCoinsDashDetail(
    val message: String,
    val payload: ReferalCoinsDashDetailPayload,
    val status: Int
)
