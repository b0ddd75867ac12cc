package app.group.model

/**
 * Group categories (group/fetch-all-group-category): the names fill the category spinner.
 */
data class GroupCategoryResponse(
    val status: Int,
    val message: String?,
    val payload: List<String>?
)
