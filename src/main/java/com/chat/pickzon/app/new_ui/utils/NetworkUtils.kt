package com.chat.pickzon.app.new_ui.utils

/** Connection checks the feed lists import as functions. */
object NetworkUtils {

    fun isConnectedViaWifi(): Boolean = PickzonAppUtils.isConnectedViaWifi()
}
