/*
 * Holds one group invite entry; profile_pic and profilePic are two separate fields.
 */
package app.group.model

data class GroupInviteData(
    val description: String,
    val groupId: String,
    val name: String,
    val profile_pic: String,
    val userId: String,
    val profilePic:String,
    val userName:String,

)
