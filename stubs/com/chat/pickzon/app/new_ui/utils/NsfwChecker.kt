package com.chat.pickzon.app.new_ui.utils

import android.graphics.Bitmap

/**
 * Stand-in for the on-device NSFW image classifier (a TensorFlow Lite model from a library that is not
 * on Maven Central). No model runs here: every image is reported as safe with score 0, and the
 * callback is called at once.
 */
object NsfwChecker {
    @JvmStatic
    fun isNSFW(bitmap: Bitmap, confidenceThreshold: Float, callback: (Boolean, Float, Bitmap) -> Unit) {
        callback(false, 0f, bitmap)
    }
}
