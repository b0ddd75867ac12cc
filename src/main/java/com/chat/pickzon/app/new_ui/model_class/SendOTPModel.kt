/*
 * Response shape for a send-OTP call: a message, a SendOTPPayload and a numeric status.
 */
package com.chat.pickzon.app.new_ui.model_class

data class SendOTPModel(
    val message: String,
    val payload: SendOTPPayload,
    val status: Int
)
