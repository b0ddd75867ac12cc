/*
 * Groups one BannerInfo with an ArrayList of GoLiveLeaderBoardData entries.
 */
package app.live.model

import java.util.ArrayList

data class GoLiveLeaderBoardPayloadData(
    val info: BannerInfo,
    val data: ArrayList<GoLiveLeaderBoardData>
)
