/*
 * Immutable holder of one user's profile, online status and identifiers, with generated equality
 * and copy.
 */
package app.chat.model

data class UserInfoUnknown(
    val actualProfileImage: String,
    val celebrity: Int,
    val name: String,
    val onlineOfflineStatus: Int,
    val onlineOfflineTime: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
