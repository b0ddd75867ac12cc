/*
 * Value describing an owner: display name, identifiers, links, ExternalUrls.
 */
package app.model

data class Owner(
    val display_name: String,
    val external_urls: ExternalUrls,
    val href: String,
    val id: String,
    val type: String,
    val uri: String
)
