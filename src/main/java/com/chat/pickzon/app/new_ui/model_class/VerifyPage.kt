/*
 * Serializable status code with its rejectedReason text; both fields are var, so they may change
 * after creation.
 */
package com.chat.pickzon.app.new_ui.model_class

import java.io.Serializable

data class VerifyPage(
    var status: Int,
    var rejectedReason: String
) : Serializable {

    override fun toString(): String {
        return "VerifyPage(status=$status, rejectedReason=$rejectedReason)"
    }
}
