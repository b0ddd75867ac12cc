/*
 * Gson maps the message and status JSON keys onto these two fields.
 */
package app.chat.model2

import com.google.gson.annotations.SerializedName

data class MallClearChatResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int
)
