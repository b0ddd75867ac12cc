/*
 * Bundles a message and an integer status with one Keylist payload.
 */
package app.billing

data class PremiumkeyPointsModel(val message: String, val payload: Keylist, val status: Int)
