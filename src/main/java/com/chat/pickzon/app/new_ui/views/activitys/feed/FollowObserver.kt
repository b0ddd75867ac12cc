/*
 * Applies the result of a follow request to one feed item. When the status is 1, it hides the
 * follow control and records the follow on the hosting FeedasClipActivity. If the activity's pager
 * is on its first page, it also marks the item as changed and sets the activity's change flag. Any
 * exception is caught and logged, including a failed cast of the host activity or a null pager.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import unnamed.UiHelpers

class FollowObserver(
    private val followTextView: View,
    private val isMain: Boolean,
    private val fragment: FeedVideoFragment,
    private val id: String,
    private val position: Int,
    private val item: FeedPost2,
) : Observer<ErrorResponse> {
    override fun onChanged(value: ErrorResponse?) {
        try {
            value?.let {
                // A null value or any status other than 1 does nothing.
                if (value.status == 1) {
                    followTextView.visibility = View.GONE
                    // isMain picks which activity record is updated. The main record gets the flag
                    // 1, and the shared record gets this item's position.
                    if (isMain) {
                        (fragment.requireActivity() as FeedasClipActivity).updateMainFollowed(
                            id,
                            1
                        )
                    } else {
                        (fragment.requireActivity() as FeedasClipActivity).updateSharedFollowed(
                            id,
                            position
                        )
                    }
                    val myViewPager2 =
                        (fragment.requireActivity() as FeedasClipActivity).myViewPager2
                    if (myViewPager2!!.currentItem == 0) {
                        // A changed flag of 2 becomes 3, and any other value, such as 0, becomes
                        // 1.
                        if (item.getIsChanged() == 2)
                            item.setIsChanged(3)
                        else {
                            item.setIsChanged(1)
                        }
                        if (fragment.requireActivity() is FeedasClipActivity) {
                            (fragment.requireActivity() as FeedasClipActivity).setChangesforIntent(true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            UiHelpers.logDebugException("value", e, "String")
        }
    }
}
