/*
 * One payload section: a titled, typed, indexed group of creator entries.
 */
package app.search.model

data class TopCreaterPayload(
    val data: List<TopCreaterData>,
    val index: Int,
    val type: Int,
    val title: String
)
