package app.group.model

import app.model2.FollowUser

/**
 * One group as group/get-group-details returns it. isLike tells whether the user has joined;
 * actualImage is the uncropped profile picture.
 */
class GroupDetailsResult(
    val id: String?,
    val userId: String?,
    val name: String?,
    val category: String?,
    val description: String?,
    val location: String?,
    val privacy: Int?,
    val images: String?,
    val actualImage: String?,
    val coverImages: String?,
    val profilePic: String?,
    val groupMemberCount: String?,
    val followUser: List<FollowUser>?,
    val subAdmin: List<String>?,
    val isBlock: Int,
    val isLike: Int?,
    val createDate: String?
) {
    fun getisLike(): Int? = isLike

    fun getactualimage(): String? = actualImage
}
