package app.live.model

/**
 * The override changes printing only; equality still compares value, icon and banner.
 */
data class BannerInfo(
    val value: Int,
    val icon: String,
    val banner: String
) {
    // The printed label differs from the class name.
    override fun toString(): String =
        "info(value=$value, icon=$icon, banner=$banner)"
}
