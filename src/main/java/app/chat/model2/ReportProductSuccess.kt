/*
 * Response envelope that pairs a message and status code with the stored report record.
 */
package app.chat.model2

data class ReportProductSuccess(
    val message: String,
    val payload: ReportSuccess,
    val status: Int
)
