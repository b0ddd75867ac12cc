package app.chat.model

/**
 * Pairs one ChatSummary payload with its status code and message text.
 */
data class FeedsNewUserListResponse(
	val message: String,
	val payload: ChatSummary,
	val status: Int
)
