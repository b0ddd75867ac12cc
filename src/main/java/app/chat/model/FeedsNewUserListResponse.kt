package app.chat.model

/**
 * Pairs one UnknownPayload with its status code and message text.
 */
data class FeedsNewUserListResponse(
	val message: String,
	val payload: UnknownPayload,
	val status: Int
)
