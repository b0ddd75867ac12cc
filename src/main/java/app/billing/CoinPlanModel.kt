package app.billing

/**
 * Response wrapper whose payload is a list of CoinPlan entries.
 */
data class CoinPlanModel(
    val message: String,
    val payload: List<CoinPlan>,
    val status: Int
)
