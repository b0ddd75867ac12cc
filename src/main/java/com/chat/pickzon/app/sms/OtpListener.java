package com.chat.pickzon.app.sms;

/**
 * Hears the OTP field: any edit, and a code that reached the full length.
 */
public interface OtpListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
