/*
 * Envelope pairing a message and status code with a list of AgencyPkPayload entries.
 */
package app.live.model

data class AgencyPKModel(
    val message: String,
    val payload: List<AgencyPkPayload>,
    val status: Int
)
