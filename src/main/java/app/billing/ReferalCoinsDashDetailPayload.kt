/*
 * Holds the referral dashboard's how-to-earn URL, referral code, title and subtitle.
 */
package app.billing

data class ReferalCoinsDashDetailPayload(
    val howToEarnUrl: String,
    val referralCode: String,
    val subTitle: String,
    val title: String
)
