/*
 * Serializable holder for a single QR URL string.
 */
package com.chat.pickzon.app.new_ui.model_class

import java.io.Serializable

data class QrPayload(val qrUrl : String) : Serializable {
    override fun toString(): String {
        return "PayloadQR(qrUrl=$qrUrl)"
    }
}
