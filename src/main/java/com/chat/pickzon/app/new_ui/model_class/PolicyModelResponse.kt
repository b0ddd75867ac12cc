/*
 * Response wrapper holding a message, an integer status and a nested PolicyPayload, and unlike
 * that payload it is not Serializable.
 */
package com.chat.pickzon.app.new_ui.model_class

data class PolicyModelResponse(val message: String, val payload: PolicyPayload, val status: Int) {
    override fun toString(): String {
        return "PolicyModelResponse(message=$message, payload=$payload, status=$status)"
    }
}
