/*
 * Wraps a paged response of GroupInviteData items with status, message and totalPage.
 */
package app.group.model

data class GroupInviteListModel(
    val status: Int,
    val message: String,
    val payload: MutableList<GroupInviteData>,
    val totalPage:Int
)
