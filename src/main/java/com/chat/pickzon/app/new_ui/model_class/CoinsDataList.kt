/*
 * Groups a status code and message with a list of coin payload entries.
 */
package com.chat.pickzon.app.new_ui.model_class

data class CoinsDataList (
    val message: String,
    val payload: ArrayList<CoinsDataPayload>,
    val status: Int
)
