package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail

/**
 * One-to-one chat opened from a profile, page, group or friend list with the extras "from", "to",
 * "userName", "userPic" and "noti_type": the feed chat screen, which reads the same extras.
 */
class FeedChatDetailsActivity : FeedsUserChatListDetail()
