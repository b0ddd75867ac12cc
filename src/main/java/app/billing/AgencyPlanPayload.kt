/*
 * Groups a list of plan offers with one guidelines value.
 */
package app.billing

data class AgencyPlanPayload(
    val agencyPlanOffer: List<AgencyPlanOffer>,
    val agencyguidelines: Agencyguidelines
)
