/*
 * Carries one integer count, the payload inside GetLiveUserCountResponse.
 */
package app.live.model

data class GetLiveUserCount(
    val liveJoinUserCount: Int
)
