/*
 * Holds a report response as a message text and an integer status.
 */
package report

data class ReportModel(
    val message: String,
    val status: Int
)
