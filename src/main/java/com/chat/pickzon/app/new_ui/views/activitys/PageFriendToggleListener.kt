/*
 * Flips a page friend row's isSelect between "false" and "true" and redraws the adapter; backGo
 * sends or returns the rows marked "true", so selectedlist is left untouched.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.new_ui.model_class.Friend
import com.chat.pickzon.app.new_ui.views.adapter.TagFriendAdapter

class PageFriendToggleListener(private val activity: TagFriendPostActivity) : TagFriendAdapter.OnBtnClickListener{
    override fun onBtnClick(pos: Int, item: Friend) {
        if (item.isSelect.equals("false")) {
            item.isSelect = "true"
            activity.tagFriendAdapter?.notifyDataSetChanged()
        } else {
            item.isSelect = "false"
            activity.tagFriendAdapter?.notifyDataSetChanged()
        }
    }
}
