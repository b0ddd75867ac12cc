/*
 * Decides whether a story tap may add a new status, judged by the first entry of the fragment's
 * status list. Online, a "no_status" first entry always opens the add screen. Otherwise, the entry
 * must belong to the current user and hold fewer than five statuses, or a limit toast appears.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.widget.Toast
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager

class StatusClickHandler(private val fragment: FeedsFragment) : StoriesAdapter.StoryActionListener {

    override fun onBtnClick(
        position: Int,
        item: WallStatus?,
    ) {
        val connected = NetworkUtils.isInternetConnected(fragment.activity)
        if (connected) {
            // A null list gives a null id, which is not "no_status". The flow then moves to the
            // owner check, and a null status size there ends it without any action.
            if (!fragment.wallStatusList?.get(0)?.id.equals("no_status", false)) {
                if (fragment.wallStatusList?.get(0)?.userInfo?.id
                        .equals(
                            SessionManager.getInstance(fragment.activity).currentUserID, false
                        )
                ) {
                    val size = fragment.wallStatusList?.get(0)?.status?.size
                    if (size != null) {
                        if (size < 5) {
                            fragment.openStatusAddon()
                        } else {
                            Toast.makeText(
                                fragment.context,
                                fragment.getString(R.string.limit_text),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else {
                fragment.openStatusAddon()
            }
        }
    }
}
