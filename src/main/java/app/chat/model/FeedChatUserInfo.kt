package app.chat.model

/**
 * Reply of "sio-fetch-user-info": the other user of a feed chat.
 */
data class FeedChatUserInfo(
    val message: String,
    val payload: FeedChatUserInfoPayload,
    val status: Int
)
