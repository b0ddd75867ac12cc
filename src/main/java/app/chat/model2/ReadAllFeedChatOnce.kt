package app.chat.model2

/**
 * Holds exactly one Data value in data, with no other fields.
 */
data class ReadAllFeedChatOnce(
    val data: Data
)
