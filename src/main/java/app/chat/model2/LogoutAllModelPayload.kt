/*
 * Carries only a user id string, which LogoutAllModel nests as its payload.
 */
package app.chat.model2

data class LogoutAllModelPayload(
    val userId: String
)
