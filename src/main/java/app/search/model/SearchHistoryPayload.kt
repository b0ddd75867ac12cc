/*
 * One past search entry, holding its id and the searched text.
 */
package app.search.model

data class SearchHistoryPayload(
    val id: String,
    val text: String
)
