/*
 * Same message, payload and status envelope, but its payload is a Count.
 */
package app.live.model

data class GetPkRequestCount(
    val message: String,
    val payload: Count,
    val status: Int
)
