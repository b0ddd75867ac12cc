/*
 * Groups two TopGifter lists, kept under liveUserList and topGifter respectively.
 */
package app.live.model

data class LiveUserPayload(
    val liveUserList: List<TopGifter>,
    val topGifter: List<TopGifter>
)
