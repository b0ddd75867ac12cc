/*
 * Immutable holder for one securityAuthToken string, whose toString is labelled VerifyOTPPayload.
 */
package com.chat.pickzon.app.new_ui.model_class

data class VerifyOtpPayload(
    val securityAuthToken: String
) {
    override fun toString(): String {
        return "VerifyOTPPayload(securityAuthToken=$securityAuthToken)"
    }
}
