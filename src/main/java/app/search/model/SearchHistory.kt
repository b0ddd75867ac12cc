/*
 * Wraps the past search entries with a status code and message, shaped like the banner response.
 */
package app.search.model

data class SearchHistory(
    val message: String,
    val payload: List<SearchHistoryPayload>,
    val status: Int
)
