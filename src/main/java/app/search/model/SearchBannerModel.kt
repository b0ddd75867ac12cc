/*
 * Wraps a list of banner entries together with a status code and message.
 */
package app.search.model

data class SearchBannerModel(
    val message: String,
    val payload: List<BannerPayload>,
    val status: Int
)
