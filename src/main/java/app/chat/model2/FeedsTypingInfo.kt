/*
 * Gson-mapped typing event for feeds chat, where the property pcrId is filled from the JSON key
 * "fcrId".
 */
package app.chat.model2

import com.google.gson.annotations.SerializedName

data class FeedsTypingInfo(
    @SerializedName("fcrId")
    val pcrId: String,
    @SerializedName("receiverId")
    val receiverId: String,
    @SerializedName("senderId")
    val senderId: String,
    @SerializedName("typing")
    val typing: Boolean
)
