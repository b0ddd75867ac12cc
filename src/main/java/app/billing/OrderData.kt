/*
 * Holds one order's fields as read-only values; amount is kept as a String while coin is an Int.
 */
package app.billing

data class OrderData(
        val agencyId: String,
        val agencyName: String,
        val amount: String,
        val currency: String,
        val coin: Int,
        val message: String,
        val mobileNo: String,
        val pickzonId: String,
        val profilePic: String
)
