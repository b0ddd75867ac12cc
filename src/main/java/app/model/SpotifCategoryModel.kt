/*
 * Pairs an error number and message with a CategoriesResult payload.
 */
package app.model

data class SpotifCategoryModel(
    val errNum: String,
    val message: String,
    val result: CategoriesResult
)
