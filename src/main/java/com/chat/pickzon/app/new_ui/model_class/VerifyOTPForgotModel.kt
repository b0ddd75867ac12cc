package com.chat.pickzon.app.new_ui.model_class

/**
 * Reply to the forgot-password OTP check. Status 1 means verified; payload then carries the
 * securityAuthToken that the password reset needs.
 */
data class VerifyOTPForgotModel(
    val errNum: String?,
    val message: String?,
    val payload: Payload,
    val status: Int
) {
    data class Payload(
        val username: String?,
        val avatar: String?,
        val securityAuthToken: String?,
        val createdAt: String?,
        val phoneNumber: String?,
        val countryCode: String?,
        val email: String?,
        val hashtoken: String?
    )
}
