/*
 * Passes a tap on an auto-linked tag in the shared post's tag text to mClickListener. It sends
 * share_tagFriendTextView as the view and the tapped span's original text as the action, and the
 * listener works out what to do with them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem
// Summary: Handles clicks on tagged friends within autolink view.
class TagFriendClickHandler(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val holder: WallPostAdapter.PostViewHolder
) : Function1<AutoLinkItem, Unit> {
    override fun invoke(it: AutoLinkItem) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(
                position,
                item,
                holder.share_tagFriendTextView,
                it.originalText
            )
        }
    }
}
