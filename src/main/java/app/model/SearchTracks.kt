/*
 * Wraps one page of SearchItem results with its offset, limit and total.
 */
package app.model

data class SearchTracks(
    val href: String,
    val items: List<SearchItem>,
    val limit: Int,
    val next: String,
    val offset: Int,
    val previous: Any,
    val total: Int
)
