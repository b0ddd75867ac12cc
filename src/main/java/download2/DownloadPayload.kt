/*
 * Holds one URL string, with toString overriding the generated data-class form.
 */
package download2

data class DownloadPayload(
    val url: String
) {
    override fun toString(): String = "DowloadPayload(url=$url)"
}
