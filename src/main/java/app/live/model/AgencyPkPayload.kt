/*
 * One record holding two LiveUserInfo values with duration, result, status, start times, winner id
 * and banners.
 */
package app.live.model

/**
 * Both start fields are kept as unparsed strings, so any date handling happens elsewhere.
 */
data class AgencyPkPayload(
    val _id: String,
    val duration: Int,
    val result: Int,
    val status: Int,
    val startTime: String,
    val startDateTime: String,
    val userInfo1: LiveUserInfo,
    val userInfo2: LiveUserInfo,
    val winnerId: String,
    val rewardBanner: List<String>
)
