/*
 * Runs as the callback for a tapped auto-link in the tagged-friends text and passes the link's
 * original text to the listener; the view sent is always the holder's tagFriendTextView.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class TagFriendSelectedHandler(
    private val mClickListener: WallPostAdapter.OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val holder: FeedPostViewHolder
) : (io.github.armcha.autolink.AutoLinkItem) -> Unit {

    override fun invoke(autoLinkItem: io.github.armcha.autolink.AutoLinkItem) {
        mClickListener?.onBtnClick(position, item, holder.tagFriendTextView, autoLinkItem.originalText)
    }
}
