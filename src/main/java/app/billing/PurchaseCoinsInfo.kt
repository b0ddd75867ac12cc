/*
 * Holds coin purchase details; type and receipt have defaults, so packageName, productId and token
 * are the only required arguments.
 */
package app.billing

data class PurchaseCoinsInfo(
    var type: Int=0,
    var receipt: String="",
    var packageName: String,
    var productId: String,
    var token: String
)
