/*
 * Holds two string identifiers and a restartPK flag as read-only properties.
 */
package app.live.model

data class LiveResponse(
    val PKRoomId: String,
    val livePKId: String,
    val restartPK: Boolean
)
