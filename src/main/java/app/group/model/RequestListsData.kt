/*
 * Holds one group request entry, tying a user by id and name to a group.
 */
package app.group.model

data class RequestListsData(
    val groupId: String,
    val name: String,
    val profilePic: String,
    val userId: String,
    val userName: String,
)
