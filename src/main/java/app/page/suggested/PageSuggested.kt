/*
 * Holds one suggested page's details; since subAdmin is an Array, the generated equals and
 * hashCode compare it by reference, not contents.
 */
package app.page.suggested

data class PageSuggested(
    val category: String, val description: String,
    val followUser: List<Any>,
    var images: String, val pageFollowerCount: Int,
    val pageId: String,
    val pageName: String, val privacy: Int,
    var userId: String,var isBlock:Int, var subAdmin: Array<String>,
    var isLike: Int, var verify: Int
)
