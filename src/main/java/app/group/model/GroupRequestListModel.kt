/*
 * Wraps a paged response of RequestListsData items with status, message and totalPage.
 */
package app.group.model

data class GroupRequestListModel(
    val status: Int,
    val message: String,
    val payload: MutableList<RequestListsData>,
    val totalPage:Int
)
