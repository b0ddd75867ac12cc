/*
 * Pairs an AgencyPlanPayload with a message string and an integer status.
 */
package app.billing

data class AgencyCoinPlan(
    val message: String,
    val payload: AgencyPlanPayload,
    val status: Int
)
