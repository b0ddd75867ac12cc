/*
 * Response carrying a PkResult payload with a message and integer status.
 */
package app.live.model

data class PkResultResponse(
    val message: String,
    val payload: PkResult,
    val status: Int
)
