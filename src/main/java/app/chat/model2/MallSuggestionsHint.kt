/*
 * Record wrapping a message and status around a list of MallSugeesHint entries.
 */
package app.chat.model2

data class MallSuggestionsHint(
    val message: String,
    val payload: List<MallSugeesHint>,
    val status: Int
)
