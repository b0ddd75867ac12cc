/*
 * Product report record holding the report, product and user identifiers, a description, a status
 * and string timestamps.
 */
package app.chat.model2

data class ReportSuccess(
    val __v: Int,
    val _id: String,
    val createdAt: String,
    val description: String,
    val productId: String,
    val reportId: String,
    val status: Int,
    val updatedAt: String,
    val userId: String
)
