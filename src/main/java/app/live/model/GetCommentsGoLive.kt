/*
 * Carries a message, Int status and a mutable ArrayList of LiveUserDetail entries as its payload.
 */
package app.live.model

data class GetCommentsGoLive(
    val message: String,
    val payload: ArrayList<LiveUserDetail>,
    val status: Int
)
