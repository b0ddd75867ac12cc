package app.billing

/**
 * Response wrapper whose payload is a list of BaseComment items.
 */
data class AngelListModel(
    val message: String,
    val payload: List<BaseComment>,
    val status: Int
)
