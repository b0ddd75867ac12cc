/*
 * Record of an acknowledgement flag, three counts and an untyped upsertedId value.
 */
package app.chat.model2

data class DeleteChatResponse(
    val acknowledged: Boolean,
    val matchedCount: Int,
    val modifiedCount: Int,
    val upsertedCount: Int,
    val upsertedId: Any
)
