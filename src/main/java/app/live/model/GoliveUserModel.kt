/*
 * Response pairing a message and integer status with a LiveUserPayload.
 */
package app.live.model

data class GoliveUserModel(
    val message: String,
    val payload: LiveUserPayload,
    val status: Int
)
