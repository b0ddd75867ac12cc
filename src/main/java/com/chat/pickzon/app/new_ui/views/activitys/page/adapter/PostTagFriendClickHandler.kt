/*
 * Forwards a tap on a tagged-friend link to the adapter's mClickListener, passing
 * tagFriendTextView as the view and the item's original text untrimmed, unlike the mention path in
 * PostLinkClickHandler; nothing happens when no listener is set.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import io.github.armcha.autolink.AutoLinkItem
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

import kotlin.jvm.functions.Function1

class PostTagFriendClickHandler (
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val holder: WallPostAdapter.PostViewHolder
) : Function1<AutoLinkItem, Unit> {

    override fun invoke(p1: AutoLinkItem) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(
                position,
                item,
                holder.tagFriendTextView,
                p1.originalText
            )
        }
    }
}
