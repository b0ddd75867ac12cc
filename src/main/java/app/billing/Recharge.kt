/*
 * Pairs a title with a list of strings.
 */
package app.billing

data class Recharge(
    val list: List<String>,
    val title: String
)
