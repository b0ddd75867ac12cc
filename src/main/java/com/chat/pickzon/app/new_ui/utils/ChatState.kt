package com.chat.pickzon.app.new_ui.utils

/** Which chat screens are in front. */
object ChatState {
    /** 1 while a chat-list screen is in front, else 0. */
    @JvmStatic
    var openChatUserList: Int = 0
}
