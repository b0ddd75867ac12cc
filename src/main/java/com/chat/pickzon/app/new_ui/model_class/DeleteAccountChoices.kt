/*
 * Wraps one delete-account payload with a status code and message.
 */
package com.chat.pickzon.app.new_ui.model_class

data class DeleteAccountChoices(
        val message: String,
        val payload: DeleteAccountPayload,
        val status: Int
)
