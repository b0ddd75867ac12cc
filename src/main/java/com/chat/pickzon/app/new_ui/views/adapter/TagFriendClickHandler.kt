/*
 * Passes a tap on a tagged-friend link to the adapter's button callback with the post, its
 * position and tagFriendTextView.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import io.github.armcha.autolink.AutoLinkItem

class TagFriendClickHandler(
    private val adapterActions: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val listingActions: WallPostAdapter.PostViewHolder
) : Function1<AutoLinkItem, Unit> {

    override fun invoke(it: AutoLinkItem) {
        // Unlike the mention branches above, the text is neither trimmed nor length-checked, and
        // mClickListener is not reset first.
        if (adapterActions.mClickListener != null) {
            adapterActions.mClickListener?.onBtnClick(
                position,
                item,
                listingActions.tagFriendTextView,
                it.originalText
            )
        }
    }
}
