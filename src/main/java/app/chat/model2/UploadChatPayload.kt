package app.chat.model2

/**
 * Kotlin callers may leave out duration. JSON keys must match the property names.
 */
data class UploadChatPayload(
    val thumbUrl: String,
    val url: String,
    val duration: String = "" // Pass Duration Here
)
