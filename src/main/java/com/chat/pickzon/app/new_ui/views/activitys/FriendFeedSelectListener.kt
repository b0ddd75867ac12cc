/*
 * Click handler for tag-friend rows that flips a Friend's isSelect text between "false" and
 * "true", adds the Friend to or removes it from the activity's selectedlist to match, then redraws
 * the whole adapter.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.new_ui.model_class.Friend
import com.chat.pickzon.app.new_ui.views.adapter.TagFriendAdapter

class FriendFeedSelectListener(private val activity: TagFriendPostActivity) : TagFriendAdapter.OnBtnClickListener{
    override fun onBtnClick(pos: Int, item: Friend) {
        if (item.isSelect.equals("false")) {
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
