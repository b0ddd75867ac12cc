/*
 * Holds one suggested friend's profile; status, statusType and isBlock are mutable, and changing
 * them changes equals and hashCode.
 */
package app.page.suggested

data class FriendSuggested(
      val celebrity: Int,
      val headLine: String,
      val id: String,
      val jobProfile: String,
      val lastSeen: String,
      val location: String,
      val name: String,
      val pickzonId: String,
      val profilePic: String,
      var status: String,
      var statusType: String,
      var isBlock: Int
)
