package app.group.model

/**
 * Group list page: errNum 1 means success, result holds the rows and totalPage the page count.
 */
data class GroupListResponse(
    val errNum: Int?,
    val message: String?,
    val result: List<BannerItem>?,
    val totalPage: Int?
)
