package app.group.model

/**
 * One row of the user's group list (group/get-all-group-list).
 */
data class BannerItem(
    val id: String?,
    val name: String?,
    var images: String?,
    val userId: String?,
    val description: String?
)
