/*
 * Upload result holding status, message and one UploadChatPayload with the file URLs.
 */
package app.chat.model2

data class UploadChatFileResponse(
    val message: String,
    val payload: UploadChatPayload,
    val status: Int
)
