/*
 * Pairs a room id with coins, which is stored as a String, not a number.
 */
package app.live.model

data class RoomDetail(val roomId: String, val coins: String)
