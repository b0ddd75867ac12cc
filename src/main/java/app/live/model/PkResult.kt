/*
 * Holds the host and joining user ids, each side's integer coin total, pkTime, winnerId and
 * resultBanner as plain values.
 */
package app.live.model

data class PkResult(
    val hostUserId: String,
    val joinUserId: String,
    val pkTime: Int,
    val hostUserTotalCoins: Int,
    val joinUserTotalCoins: Int,
    val resultBanner: String,
    val coins: String,
    val isDraw: Int,
    val winnerId: String
)
