/*
 * Same fields as Image, but with a hand-written toString override.
 */
package app.model

data class ImageCopy(
    val height: Int,
    val url: String,
    val width: Int
)
{
    override fun toString(): String
    {
        return "Imageee(height=$height, url=$url, width=$width)"
    }
}
