/*
 * Bundles a message and an integer status with one Payload of coin counts.
 */
package app.billing

data class PurchaseCoinModel(
        val message: String,
        val payload: Payload,
        val status: Int)
