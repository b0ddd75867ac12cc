/*
 * Wraps a response of GroupSearchItem results with status and message, with no page count.
 */
package app.group.model

data class GroupSearchModel(
    val status: Int,
    val message: String,
    val payload: MutableList<GroupSearchItem>
)
