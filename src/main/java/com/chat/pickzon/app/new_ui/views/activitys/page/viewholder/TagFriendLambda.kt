package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.OnPostButtonClickListener
import qe.a_2

/**
 * Forwards the chosen a_2's c as the extra string. The tag-friend text view is passed as the
 * clicked view.
 */
class TagFriendLambda(
    private val mClickListener : OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val feedPostViewHolder: FeedPostViewHolder
): Function1<a_2, Unit> {
    override fun invoke(it: a_2) {
        if (mClickListener != null) mClickListener.onBtnClick(
            position,
            item,
            feedPostViewHolder.tagFriendTextView,
            it.c
        )
    }
}
