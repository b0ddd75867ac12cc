package app.search.model

/**
 * Equality includes message and status as well as every HastagPayload in order.
 */
data class HastagSearchModel(
    val message: String,
    val payload: List<HastagPayload>,
    val status: Int
)
