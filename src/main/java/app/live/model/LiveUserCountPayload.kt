package app.live.model

/**
 * Same single field as GetLiveUserCount, but toString prints under the name Payload.
 */
data class LiveUserCountPayload(
    val liveJoinUserCount: Int
) {
    // Serialized under the name "Payload"
    override fun toString(): String = "Payload(liveJoinUserCount=$liveJoinUserCount)"
}
