/*
 * Carries a delete-account title, description and a reason list that may be null.
 */
package com.chat.pickzon.app.new_ui.model_class

data class DeleteAccountPayload(
        val description: String,
        val reason: List<String>?,
        val title: String
)
