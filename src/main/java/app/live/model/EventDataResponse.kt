/*
 * Wraps a PayloadEventData payload with a message string and integer status code.
 */
package app.live.model

data class EventDataResponse(
    val message: String,
    val payload: PayloadEventData,
    val status: Int
)
