/*
 * Pairs a user id string with an ActionResponse that may be null.
 */
package app.live.model

data class MuteStatus(
    val userId: String,
    val action: ActionResponse?
)
