/*
 * Holds a user's identity fields together with a livePKId string.
 */
package app.live.model

data class PkRequestData(
    val celebrity: Int,
    val livePKId: String,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val userId: String
)
