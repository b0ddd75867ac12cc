/*
 * Response wrapper that pairs a message and an integer status with a nested ForgotOtpPayload.
 */
package com.chat.pickzon.app.new_ui.model_class

data class ForgotOtpSendResponse(val message : String, val payload : ForgotOtpPayload, val status : Int){
    /**
     * Prints the payload through its own toString.
     */
    override fun toString(): String {
        return "ForgotOPTSendResponse(message=$message, payload=$payload, status=$status)"
    }
}
