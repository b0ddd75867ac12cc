/*
 * Bundles a message and an integer status with one OrderData payload.
 */
package app.billing

data class OrderCoinModel(val message: String, val payload: OrderData, val status: Int)
