/*
 * Pairs a status and message with a list of TagDataClass entries.
 */
package com.chat.pickzon.app.new_ui.model_class

data class  HashTagModel(
    val status: Int,
    val message: String,
    val payload: List<TagDataClass>
)
