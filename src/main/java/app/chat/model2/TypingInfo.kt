/*
 * Gson-mapped typing event with sender, receiver and typing flag, where pcrId is read from the
 * JSON key "pcrId".
 */
package app.chat.model2

import com.google.gson.annotations.SerializedName

data class TypingInfo(
    @SerializedName("pcrId")
    val pcrId: String,
    @SerializedName("receiverId")
    val receiverId: String,
    @SerializedName("senderId")
    val senderId: String,
    @SerializedName("typing")
    val typing: Boolean
)
