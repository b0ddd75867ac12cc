/*
 * Wraps a LivestatusPayload with a message and integer status; every property is read-only.
 */
package app.live.model

data class LiveStatusModel(
    val message: String,
    val status: Int,
    val payload: LivestatusPayload
)
