/*
 * Pairs a message and integer status with one DeleteChatResponse payload; as a data class it
 * compares by value.
 */
package app.chat.model2

data class MallChatDeleteResponse(
    val message: String,
    val payload: DeleteChatResponse,
    val status: Int
)
