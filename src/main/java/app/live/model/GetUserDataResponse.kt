/*
 * Pairs a message and an integer status with one UserData payload.
 */
package app.live.model

data class GetUserDataResponse(
    val message: String,
    val payload: UserData,
    val status: Int
)
