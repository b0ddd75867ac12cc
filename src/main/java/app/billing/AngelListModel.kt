package app.billing

/**
 * Response wrapper whose payload is a list of AngelListData items.
 */
data class AngelListModel(
    val message: String,
    val payload: List<AngelListData>,
    val status: Int
)
