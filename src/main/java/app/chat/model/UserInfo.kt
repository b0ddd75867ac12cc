/*
 * Serializable user record whose properties are all required at construction but can be reassigned
 * later.
 */
package app.chat.model

import java.io.Serializable

data class UserInfo(
    var actualProfileImage: String,
    var celebrity: Int,
    var name: String,
    var onlineOfflineStatus: Int,
    var onlineOfflineTime: String,
    var pickzonId: String,
    var profilePic: String,
    var userId: String
) : Serializable
