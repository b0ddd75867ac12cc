/*
 * Holds one creator entry; only autoId is mutable and defaults to zero.
 */
package app.search.model

data class TopCreaterData(
    val celebrity: Int,
    val name: String,
    val pickzonId: String,
    val profilePic: String,
    val totalCoins: Int,
    val userId: String,
    var autoId: Int=0
)
