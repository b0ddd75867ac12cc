/*
 * Send-OTP data: device and phone details, the OTP hash code, an integer type, the user id and a
 * security token.
 */
package com.chat.pickzon.app.new_ui.model_class

data class SendOTPPayload(
    val OS: String,
    val countryCode: String,
    val deviceId: String,
    val mobileNumber: String,
    val modelName: String,
    val otpHashcode: String,
    val type: Int,
    val uid: String,
    val securityAuthToken: String
)
