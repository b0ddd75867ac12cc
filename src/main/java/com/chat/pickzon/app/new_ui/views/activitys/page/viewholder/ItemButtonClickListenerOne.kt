/*
 * Click listener holding a position and post; on a tap it calls the optional
 * OnPostButtonClickListener with them, the tapped view and an empty extra string.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener

class ItemButtonClickListenerOne(private val mClickListener : OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2):View.OnClickListener
{
    override fun onClick(view: View)
    {
        if (mClickListener != null) mClickListener?.onBtnClick(position, item, view, "")
    }
}
