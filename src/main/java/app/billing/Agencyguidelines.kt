/*
 * Pairs a Recharge value with a Terms value as one guidelines record.
 */
package app.billing

data class Agencyguidelines(
    val recharge: Recharge,
    val terms: Terms
)
