/*
 * Record of an _id and name pair, listed by MallSuggestionsHint.
 */
package app.chat.model2

data class MallSugeesHint(
    val _id: String,
    val name: String
)
