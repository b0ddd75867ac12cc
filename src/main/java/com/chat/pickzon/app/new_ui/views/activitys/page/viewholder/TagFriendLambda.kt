package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener
import io.github.armcha.autolink.AutoLinkItem
/**
 * Forwards the chosen AutoLinkItem's originalText as the extra string. The tag-friend text view is passed as the
 * clicked view.
 */
class TagFriendLambda(
    private val mClickListener : OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val feedPostViewHolder: FeedPostViewHolder
): Function1<AutoLinkItem, Unit> {
    override fun invoke(it: AutoLinkItem) {
        if (mClickListener != null) mClickListener.onBtnClick(
            position,
            item,
            feedPostViewHolder.tagFriendTextView,
            it.originalText
        )
    }
}
