package app.chat.model2

/**
 * Holds exactly one FilledData value in data, with no other fields.
 */
data class ReadAllFeedChatOnce(
    val data: FilledData
)
