/*
 * Wraps a message, an int status and an optional list of notification payloads.
 */
package app.mitebex

data class MuteNotificationNewModel(
    val message: String,
    val payload: List<MiteBexNewPayload>?,
    val status: Int
)
