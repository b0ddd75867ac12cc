/*
 * Forwards a tapped mention span to the adapter's mClickListener. It passes tagFriendTextView as
 * the view and the span's original text untrimmed. Unlike the link handler, it neither replaces
 * the listener nor checks for viewMore text.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem

class PostMentionClickHandler(
    private val wallPostAdapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val viewHolder: WallPostAdapter.PostViewHolder2,
) : Function1<AutoLinkItem, Unit> {
    override fun invoke(it: AutoLinkItem) {
        if (wallPostAdapter.mClickListener != null) {
            wallPostAdapter.mClickListener?.onBtnClick(
                position,
                item,
                viewHolder.tagFriendTextView,
                it.originalText
            )
        }
    }
}
