/*
 * Value holding a linked resource's id, type, URI, href and ExternalUrls; toString is
 * hand-written.
 */
package app.model

data class LinkedFrom(
    val external_urls: ExternalUrls,
    val href: String,
    val id: String,
    val type: String,
    val uri: String
)
{
    override fun toString(): String
    {
        return "LinkedFrome(external_urls=$external_urls, href=$href, id=$id, type=$type, uri=$uri)"
    }
}
