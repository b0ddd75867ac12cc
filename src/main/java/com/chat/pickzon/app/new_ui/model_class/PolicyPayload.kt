/*
 * Holds a security token plus randomNumber and otpStatus, which are var so that code can change
 * them after construction.
 */
package com.chat.pickzon.app.new_ui.model_class

import java.io.Serializable

/**
 * Because the var fields are part of the generated equals and hashCode, changing them changes the
 * hash.
 */
data class PolicyPayload(val securityAuthToken: String, var randomNumber: String, var otpStatus : Int) : Serializable {
    override fun toString(): String {
        return "PolicyPayload(securityAuthToken=$securityAuthToken, randomNumber=$randomNumber, otpStatus=$otpStatus)"
    }
}
