/*
 * Holds one page of category entries, typed only as Any, with paging fields.
 */
package app.model

import java.util.ArrayList

data class SpotifyCategories(
    val href: String,
    val items: ArrayList<Any>,
    val limit: Int,
    val next: String,
    val offset: Int,
    val previous: Any,
    val total: Int
)
