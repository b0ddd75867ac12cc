/*
 * Groups a list of AgencyList entries with a message and an integer status.
 */
package app.billing

data class AgencyListModel(
    val message: String,
    val payload: List<AgencyList>,
    val status: Int
)
