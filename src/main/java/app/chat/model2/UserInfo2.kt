/*
 * Immutable user profile with online status and online time held as integers.
 */
package app.chat.model2

data class UserInfo2(
    val _id: String,
    val name: String,
    val onlineOfflineStatus: Int,
    val onlineOfflineTime: Int,
    val profilePic: String,
    val tiktokName: String
) {
    /**
     * Prints under the name UserInfo, replacing the generated data class toString.
     */
    override fun toString(): String =
        "UserInfo(_id=$_id, name=$name, onlineOfflineStatus=$onlineOfflineStatus, onlineOfflineTime=$onlineOfflineTime, profilePic=$profilePic, tiktokName=$tiktokName)"
}
