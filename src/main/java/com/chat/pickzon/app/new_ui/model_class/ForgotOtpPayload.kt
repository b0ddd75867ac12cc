/*
 * Immutable holder for device, user, OTP hash and token fields, marked Serializable so the whole
 * object can be written out and passed as one value.
 */
package com.chat.pickzon.app.new_ui.model_class

import java.io.Serializable

data class ForgotOtpPayload(
    val OS: String,
    val deviceId: String,
    val otpHashcode: String,
    val type: Int,
    val uid: String,
    val username: String,
    val securityAuthToken: String
) : Serializable {
    /**
     * Replaces the generated toString with a fixed label and prints every property in declaration
     * order.
     */
    override fun toString(): String {
        return "ForgotOPTPayload(OS=$OS, deviceId=$deviceId, otpHashcode=$otpHashcode, type=$type, uid=$uid, username=$username, securityAuthToken=$securityAuthToken)"
    }
}
