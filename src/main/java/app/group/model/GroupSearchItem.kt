package app.group.model

/**
 * One group found by group/get-group-search-list.
 */
data class GroupSearchItem(
    val id: String?,
    val name: String?,
    val description: String?,
    val images: String?
)
