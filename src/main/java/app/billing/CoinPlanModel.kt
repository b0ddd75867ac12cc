package app.billing

/**
 * Response wrapper whose payload is a list of ChatEventListener entries.
 */
data class CoinPlanModel(
    val message: String,
    val payload: List<ChatEventListener>,
    val status: Int
)
