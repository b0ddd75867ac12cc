/*
 * User identity fields: id, name, profile picture and tiktokName.
 */
package app.chat.model2

data class BlockUserPayload(
    val _id: String,
    val name: String,
    val profilePic: String,
    val tiktokName: String
)
