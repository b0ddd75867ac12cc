/*
 * Wraps a ReportPayload with a message string and an integer status, all read-only.
 */
package app.chat.model2

data class UserChatReport(

    val message: String,
    val payload: ReportPayload,
    val status: Int
);
