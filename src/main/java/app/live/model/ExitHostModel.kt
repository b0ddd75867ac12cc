/*
 * Wraps a message, Int status and ExitHostRes payload; toString replaces the generated data-class
 * text with its own ExithostModel(...) form.
 */
package app.live.model

data class ExitHostModel (
    val message: String,
    val payload: ExitHostRes,
    val status: Int
) {
    override fun toString(): String = "ExithostModel(message=$message, payload=$payload, status=$status)"
}
