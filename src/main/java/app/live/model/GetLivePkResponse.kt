/*
 * Pairs a message and Int status with a single LiveResponse payload object.
 */
package app.live.model

data class GetLivePkResponse(
    val message: String,
    val payload: LiveResponse,
    val status: Int
)
