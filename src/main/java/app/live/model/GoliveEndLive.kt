/*
 * Response whose payload is a LiveUserDetail, alongside a message and integer status.
 */
package app.live.model

data class GoliveEndLive(
    val message: String,
    val payload: LiveUserDetail,
    val status: Int
)
