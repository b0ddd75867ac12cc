package app.group.model

/**
 * Reply of group/get-group-details: status 1 with the group in result.
 */
data class GroupDetailsState(
    val status: Int?,
    val message: String?,
    val result: GroupDetailsResult?
)
