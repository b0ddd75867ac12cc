/*
 * Wraps suggested groups with status and message; its page count field is named totalPages.
 */
package app.group.model

data class GroupSuggestionModel(
    val status: Int,
    val message: String,
    val payload: MutableList<GroupSuggestData>,
    val totalPages:Int
)
