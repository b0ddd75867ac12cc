/*
 * Holds one suggested group as read by Gson from a response.
 */
package app.group.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroupSuggestData(
    val description: String,
    val followUser: List<Any>,
    val groupFollowerCount: Int,
    @Expose
    @SerializedName(value = "groupId", alternate = ["id"])
    val groupId: String,
    val userId: String,
    val images: String,
    val name: String,
    val privacy: Int
)
