/*
 * Response wrapper whose payload is a plain list of strings.
 */
package app.billing

data class RetailerGuidlineModel(
    val message: String,
    val payload: List<String>,
    val status: Int
)
