package com.chat.pickzon.app.new_ui.utils

/** Which chat screen is in front: openChatUserList is 1 while a chat-list screen shows, else 0. */
object ChatState {
    @JvmStatic
    var openChatUserList: Int = 0
}
