/*
 * Groups a list of feed posts under a title, with its view count kept as a String.
 */
package app.search.model

import com.chat.pickzon.app.new_ui.model_class.FeedPost

data class HashtagPayload(
    val `data`: List<FeedPost>,
    val title: String,
    val topViewCount: String,
    val type: Int
)
