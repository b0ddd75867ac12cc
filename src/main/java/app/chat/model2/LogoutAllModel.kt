/*
 * Bundles a text message and an integer status with one LogoutAllModelPayload into a single
 * immutable value.
 */
package app.chat.model2

data class LogoutAllModel(
    val message: String,
    val payload: LogoutAllModelPayload,
    val status: Int
)
