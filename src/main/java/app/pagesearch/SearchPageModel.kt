/*
 * Wraps one page of search results: status, message, paging totals and PagesearchPayload entries.
 */
package app.pagesearch

data class SearchPageModel(
    val message: String,
    val payload: List<PagesearchPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
)
