/*
 * When a story item reports a tap, opens the fragment's status add screen, but only while the
 * device reports an internet connection.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.utils.NetworkUtils

class StatusAddClickHandler(private val fragment: FeedsFragment) : StoriesAdapter.StoryActionListener {

    override fun onBtnClick(
        position: Int,
        item: WallStatus?,
    ) {
        val connected = NetworkUtils.isInternetConnected(fragment.activity)
        if (connected) {
            fragment.openStatusAddon()
        }
    }
}
