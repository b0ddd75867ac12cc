/*
 * Record holding an untyped list filledArr alongside a from string.
 */
package app.chat.model2

data class Data(
    val filledArr: List<Any>,
    val from: String
)
