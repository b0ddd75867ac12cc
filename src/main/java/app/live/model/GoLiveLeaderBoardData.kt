/*
 * Holds one entry with a user's identity fields, an integer totalCoins and an ArrayList of
 * GifterInfo2 records.
 */
package app.live.model

import java.util.ArrayList

data class GoLiveLeaderBoardData(
    val totalCoins: Int,
    val userId: String,
    val profilePic: String,
    val pickzonId: String,
    val celebrity: Int,
    val name: String,
    val gifterInfo: ArrayList<GifterInfo2>
)
