/*
 * Immutable value holding an image's pixel height, width and URL.
 */
package app.model

data class Image(
    val height: Int,
    val url: String,
    val width: Int
)
