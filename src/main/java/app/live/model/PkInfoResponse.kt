/*
 * Pairs a message and an integer status with one PkInfo payload.
 */
package app.live.model

data class PkInfoResponse(
    val message: String,
    val payload: PkInfo,
    val status: Int
)
