/*
 * Pairs a status code and message with a single PagesPayload object.
 */
package com.chat.pickzon.app.new_ui.model_class

data class PageCategoryModel(
    val message: String,
    val payload: PagesPayload,
    val status: Int
)
