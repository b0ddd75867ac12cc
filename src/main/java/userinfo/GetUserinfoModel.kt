/*
 * Wraps one Userinfo payload together with a message and an integer status.
 */
package userinfo

data class GetUserinfoModel(
    val message: String,
    val payload: Userinfo,
    val status: Int
)
