/*
 * Response envelope for a typing indicator, with a message, a status code and a FeedsTypingInfo
 * payload; Gson matches the JSON keys through @SerializedName.
 */
package app.chat.model2

import com.google.gson.annotations.SerializedName

data class FeedsChatTypingModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: FeedsTypingInfo,
    @SerializedName("status")
    val status: Int
)
