/*
 * Describes one page entry in search results; every property is a var, so instances can change
 * after construction.
 */
package app.pagesearch

/**
 * followUser holds untyped elements, so callers must cast them.
 */
data class PagesearchPayload(
    var category: String,
    var description: String,
    var followUser: List<Any>,
    var images: String,
    var isBlock: Int,
    var isLike: Int,
    var pageFollowerCount: Int,
    var pageId: String,
    var pageName: String,
    var privacy: Int,
    var subAdmin: List<String>,
    var userId: String,
    var verify: Int
)
