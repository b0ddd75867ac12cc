package app.model

/**
 * result of SpotifCategoryModel: one page of browse categories.
 */
data class CategoriesResult(
    val categories: SpotifyCategories
)
