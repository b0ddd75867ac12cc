/*
 * Describes a user by id, name, profile picture and pickzonId, with celebrity held as an Int.
 */
package app.live.model

data class AcceptPkData(
    val celebrity: Int,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
