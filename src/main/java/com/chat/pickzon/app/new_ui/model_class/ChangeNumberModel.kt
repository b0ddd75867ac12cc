/*
 * Wraps a message, integer status and a country-code-and-number payload.
 */
package com.chat.pickzon.app.new_ui.model_class

data class ChangeNumberModel(
    val message: String,
    val payload: ChangeNumberPayload,
    val status: Int
)
