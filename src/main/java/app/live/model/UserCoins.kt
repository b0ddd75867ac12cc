/*
 * Holds two RoomDetail values, one under hostUserId and one under joinUserId.
 */
package app.live.model

data class UserCoins(
    val hostUserId: RoomDetail,
    val joinUserId: RoomDetail
)
