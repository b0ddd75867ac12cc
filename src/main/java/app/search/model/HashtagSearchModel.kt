package app.search.model

/**
 * Equality includes message and status as well as every HashtagPayload in order.
 */
data class HashtagSearchModel(
    val message: String,
    val payload: List<HashtagPayload>,
    val status: Int
)
