package com.chat.pickzon.app.new_ui.model_class

import java.io.Serializable

/**
 * Serializable, so QrPayload must also be Serializable to serialize successfully.
 */
data class ReferUserQRCode(
    val message: String,
    val payload: QrPayload,
    val status: Int
) : Serializable
