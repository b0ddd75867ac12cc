/*
 * Response pairing a message and integer status with an AcceptPkData payload.
 */
package app.live.model

data class AcceptPKModel(
    val message: String,
    val payload: AcceptPkData,
    val status: Int
)
