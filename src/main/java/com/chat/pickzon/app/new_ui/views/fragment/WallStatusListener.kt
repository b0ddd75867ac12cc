/*
 * Handles a tap on a story when the device is online. It calls openStatusAddon when the first list
 * entry is the "no_status" placeholder, or when that entry belongs to the current user and has
 * fewer than 5 statuses. Otherwise it shows a limit toast, and offline it does nothing.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.widget.Toast
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager

class WallStatusListener(private val fragment: ProfileFeedsFragmentNew) : StoriesAdapter.StoryActionListener {
    override fun onBtnClick(position: Int, item: WallStatus?) {
        val isconnected = NetworkUtils.isInternetConnected(fragment.activity)
        if (isconnected) {
            // Only element 0 is checked. A null list or id compares unequal here, so the ownership
            // branch is tried next.
            if (fragment.wallStatusList?.get(0)?.id.equals("no_status", false)) {
                fragment.openStatusAddon()
            } else if (fragment.wallStatusList?.get(0)?.getUserInfo()?.username.equals(
                    SessionManager.getInstance(fragment.activity).phoneNumberOfCurrentUser, false)
            ) {
                // A null status list opens nothing and shows no toast; e.g. 4 statuses call
                // openStatusAddon, and 5 show the toast.
                val statusCount = fragment.wallStatusList?.get(0)?.status?.size
                if (statusCount != null) {
                    if (statusCount < 5) {
                        fragment.openStatusAddon()
                    } else {
                        Toast.makeText(fragment.context, fragment.getString(R.string.limit_text), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

}
