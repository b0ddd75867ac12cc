/*
 * Describes the user attached to a comment: id, first name, profile picture and an Int celebrity
 * value.
 */
package galvovio

data class UserInfo(
        val celebrity: Int,
        val fbId: String,
        val firstName: String,
        val profilePic: String
)
