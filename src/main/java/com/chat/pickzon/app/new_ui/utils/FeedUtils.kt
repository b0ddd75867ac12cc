package com.chat.pickzon.app.new_ui.utils

import com.chat.pickzon.app.new_ui.model_class.FeedPost2

/** The feed-seen bookkeeping of PickzonAppUtils, under the name the page and group lists use. */
object FeedUtils {

    fun feedsSeenPass(list: ArrayList<FeedPost2>?, positionInMainWall: Int) =
        PickzonAppUtils.feedsSeenPass(list, positionInMainWall)

    fun getFeedsSeenNew(): ArrayList<String> = PickzonAppUtils.getFeedsSeenNew()

    val feedsSeenNew: ArrayList<String>?
        @JvmName("feedsSeenNewList") get() = getFeedsSeenNew()
}
