/*
 * Serializable paged result: message, status, page and record totals, and FriendListPayload
 * entries.
 */
package app.chat.model

import java.io.Serializable

data class UserFriendsMessagesList(
    val message: String,
    val payload: List<FriendListPayload>,
    val status: Int,
    val totalPages: Int,
    val totalRecords: Int
):Serializable
