package com.chat.pickzon.app.utils

import android.util.Log

/** Error-level log line (Kotlin callers import loge directly). */
object LogUtils {
    @JvmStatic
    fun loge(tag: String, message: String) {
        Log.e(tag, message)
    }
}
