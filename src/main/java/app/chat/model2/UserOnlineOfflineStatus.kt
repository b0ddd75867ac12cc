/*
 * Wraps a single OnlineStatus value; equality, hashing and copy come from the data class.
 */
package app.chat.model2

data class UserOnlineOfflineStatus(
    val onlineStatus: OnlineStatus
)
