package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.util.Log

/** Debug log line; type names the kind of message (e.g. "String"). */
fun LogMessage(tag: String, message: String, type: String) {
    Log.d(tag, "$type: $message")
}
