/*
 * Response carrying a GoLiveLeaderBoardPayloadData payload alongside a message and integer status.
 */
package app.live.model

data class GoLiveLeaderboardResponse(
    val message: String,
    val payload: GoLiveLeaderBoardPayloadData,
    val status: Int
)
