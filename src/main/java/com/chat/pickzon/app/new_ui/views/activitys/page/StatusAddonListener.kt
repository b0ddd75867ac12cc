/*
 * Handles a story-list button by calling the fragment's openStatusAddon, but only while
 * NetworkUtils reports an internet connection. The index and the WallStatus item are not used.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.utils.NetworkUtils

class StatusAddonListener(private val fragment: PageListDashBoardFragment) : StoriesAdapter.StoryActionListener {

    override fun onBtnClick(i: Int, item: WallStatus?) {
        val connected = NetworkUtils.isInternetConnected(fragment.activity)
        if (connected) {
            fragment.openStatusAddon()
        }
    }
}
