package app.chat.model

/**
 * Pairs one FriendListPayload with its status code and message text.
 */
data class FeedsNewUserListResponse(
	val message: String,
	val payload: FriendListPayload,
	val status: Int
)
