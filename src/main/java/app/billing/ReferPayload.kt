/*
 * Holds one refer entry: id, coins, creation time text and title.
 */
package app.billing

data class ReferPayload(
    val _id: String,
    val coins: Int,
    val createdAt: String,
    val title: String
)
