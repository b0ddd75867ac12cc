package precache

/**
 * One clip to pre-cache: its id and video url, the clip's display fields (empty when only the
 * video is cached), its size in px and an optional payload. Only id and url reach the worker.
 */
data class PreCacheItem(
    val id: String,
    val url: String,
    val userName: String,
    val userImage: String,
    val description: String,
    val soundName: String,
    val type: String,
    val likeCount: String,
    val commentCount: String,
    val width: Long,
    val height: Long,
    val extra: Any?
)
