/*
 * Response shape for verifying an OTP: a message, a VerifyOtpPayload and a numeric status.
 */
package com.chat.pickzon.app.new_ui.model_class

data class VerifyOTPForgot(
    val message: String,
    val payload: VerifyOtpPayload,
    val status: Int
)
