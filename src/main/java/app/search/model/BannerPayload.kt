/*
 * Describes one banner with its link, CDN image, title and integer type.
 */
package app.search.model

data class BannerPayload(
    val bannerLink: String,
    val id: String,
    val imageCdn: String,
    val title: String,
    val type: Int
)
