/*
 * Toggles a row picked from search results: "false" becomes "true" and the Friend joins the
 * activity's selectedlist; any other value becomes "false" and the Friend leaves it. The adapter
 * is then fully redrawn.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.new_ui.model_class.Friend
import com.chat.pickzon.app.new_ui.views.adapter.TagFriendAdapter

class FriendFeedToggleListener(private val activity: TagFriendPostActivity) : TagFriendAdapter.OnBtnClickListener {
    override fun onBtnClick(pos: Int, item: Friend) {
        if (item.isSelect == "false") {
            item.isSelect = "true"
            activity.selectedlist!!.add(item)
            activity.tagFriendAdapter?.notifyDataSetChanged()

        } else {
            item.isSelect = "false"
            activity.selectedlist!!.remove(item)
            activity.tagFriendAdapter?.notifyDataSetChanged()
        }
    }


}
