/*
 * Bundles PK timing, identifiers and coin totals, and keeps the generated toString.
 */
package app.live.model

data class PkInfo(
    val pkTime: ClockTime,
    val pkTimeSlot: Int,
    val pkDismissTime: Int,
    val livePKId: String,
    val userCoins: UserCoins
)
