/*
 * Holds one suggested group; generated equals compares subAdmin by array reference, and images,
 * userId, isBlock, subAdmin and isLike are mutable.
 */
package app.page.suggested

data class GroupSuggested(
      val category: String,
      val description: String,
      val followerCount: Int,
      val followerUser: List<Any>,
      val groupId: String,
      var images: String,
      val name: String,
      val privacy: Int,
      var userId: String,
      var isBlock: Int,
      var subAdmin: Array<String>,
      var isLike: Int
)
