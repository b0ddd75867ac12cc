package app.live.model

/**
 * Equality covers all four fields, so differing room ids make payloads unequal.
 */
data class LivestatusPayload(
    val isLive: Int,
    val isLivePK: Int,
    val livePKId: String,
    val PKRoomId: String
) {
    // The printed label differs from the class name.
    override fun toString(): String =
        "PayloadLivestatus(isLive=$isLive, isLivePK=$isLivePK, livePKId=$livePKId, PKRoomId=$PKRoomId)"
}
