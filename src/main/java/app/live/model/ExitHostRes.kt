/*
 * Pairs a room identifier string with an integer type as an immutable value.
 */
package app.live.model

data class ExitHostRes(
    val roomId: String,
    val type: Int
)
