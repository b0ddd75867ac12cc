/*
 * Generic reply holding a message text and an integer status code.
 */
package app.chat.model2

data class BaseResponseNew(
    val message: String,
    val status: Int
)
