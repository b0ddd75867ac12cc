/*
 * Gson maps the message, payload and status JSON keys onto these fields, and payload holds
 * TypingInfo.
 */
package app.chat.model2

import com.google.gson.annotations.SerializedName

data class MallChatTypingModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: TypingInfo,
    @SerializedName("status")
    val status: Int
)
