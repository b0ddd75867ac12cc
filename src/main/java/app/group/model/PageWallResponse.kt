package app.group.model

import com.chat.pickzon.app.new_ui.model_class.FeedPost

/**
 * One page of a group's wall (feed/get-group-feeds-listing/{groupid}/{page}).
 */
data class PageWallResponse(
    val status: Int,
    val message: String?,
    val wallPost: List<FeedPost>?,
    val totalPages: Int
)
