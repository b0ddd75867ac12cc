package com.chat.pickzon.app.activity

import android.os.Bundle
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail

/**
 * The one-to-one chat opened from notifications, contacts and group info with the older extras
 * ("documentId" = the other user's id, "receiverName", "Image"): the feed chat screen, given
 * "to" = documentId. isChatPage is true while it is in front (no message notification is posted
 * then); receiverAvatar is the avatar of the open chat.
 */
class ChatPageActivity : FeedsUserChatListDetail() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("to") == null) {
            intent.putExtra("to", intent.getStringExtra("documentId"))
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        isChatPage = true
    }

    override fun onPause() {
        isChatPage = false
        super.onPause()
    }

    companion object {
        @JvmField
        var isChatPage: Boolean = false

        @JvmField
        var receiverAvatar: String? = null
    }
}
