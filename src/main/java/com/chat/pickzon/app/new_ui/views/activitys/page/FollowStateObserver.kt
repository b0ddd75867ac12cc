/*
 * Reacts to the result of a follow or unfollow request by writing the new like state into
 * PageDetail and restyling its buttons. The loader dialog is cancelled first on every update,
 * including a null one, so it never stays up after a reply. Action "0" produces the unfollowed
 * look with like set to 0. Any other action produces the followed look with like set to 1. Every
 * button is read through !!, so a missing view throws, and the catch block logs it and never
 * rethrows.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import unnamed.UiHelpers

// Restyles the follow and message buttons once a follow/unfollow request succeeds.
class FollowStateObserver(action: String,pageDetail: PageDetail) : Observer<com.chat.pickzon.app.new_ui.model_class.ErrorResponse?> {

    private val action: String = action
    private val pageDetail: PageDetail = pageDetail

    override fun onChanged(value: com.chat.pickzon.app.new_ui.model_class.ErrorResponse?) {
        try {
            LoaderUtils.cancel_dialog()

            if (value == null) {
                return
            }

            // Only status 1 counts as success. A null value or any other status leaves the like
            // state and the buttons untouched.
            if (value.status != 1) {
                return
            }

            // Action "0" restores the Follow state: like flag 0, dark primary background, white
            // label and white icon.
            if (this.action == "0") {
                this.pageDetail.setLike(0)
                this.pageDetail.getLike_btn()!!.setBackgroundTintList(
                    this.pageDetail.getResources().getColorStateList(R.color.colorPrimaryDark))
                this.pageDetail.getLike_btn()!!.setText("Follow")
                this.pageDetail.getLike_btn()!!.setTextColor(Color.WHITE)
                this.pageDetail.getLike_btn()!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow_icon_new_design, 0, 0, 0)
                // Only the left slot gets a drawable here, since the other three ids are 0, so the
                // null check skips those slots. The new drawable needs the white filter applied
                // after it is set.
                this.pageDetail.getLike_btn()!!.getCompoundDrawables().forEachIndexed(){index, drawable->
                    if (drawable != null) {
                        drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    }
                }

                // Clearing the tint first lets the blue-bordered white drawable show in its own
                // colours instead of being tinted over.
                this.pageDetail.getMessage_btn()!!.setBackgroundTintList(null)
                this.pageDetail.getMessage_btn()!!.setBackground(ContextCompat.getDrawable(this.pageDetail,R.drawable.round_white_border_blue))
                this.pageDetail.getMessage_btn()!!.setTextColor(Color.parseColor("#007bff"))
                this.pageDetail.getMessage_btn()!!.getCompoundDrawables().forEachIndexed(){index, drawable->
                    if (drawable != null) {
                        drawable.colorFilter = PorterDuffColorFilter(Color.parseColor("#007bff"), PorterDuff.Mode.SRC_IN)
                    }
                }
                return
            }

            // Every action other than "0" is treated as a follow and gets the Unfollow look on a
            // light grey background.
            this.pageDetail.setLike(1)
            this.pageDetail.getLike_btn()!!.setBackgroundTintList(
                this.pageDetail.getResources().getColorStateList(R.color.e7e7e7))
            this.pageDetail.getLike_btn()!!.setText("Unfollow")
            this.pageDetail.getLike_btn()!!.setTextColor(Color.BLACK)
            this.pageDetail.getLike_btn()!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_following_icon_new, 0, 0, 0)
            this.pageDetail.getLike_btn()!!.getCompoundDrawables().forEachIndexed(){index, drawable->
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                }
            }
            // Only this branch enables the like count text. The Follow branch leaves its enabled
            // state as it was.
            this.pageDetail.getLikecount_txt()!!.setEnabled(true)
            this.pageDetail.getMessage_btn()!!.setBackgroundTintList(
                this.pageDetail.getResources().getColorStateList(R.color.colorPrimaryDark))
            this.pageDetail.getMessage_btn()!!.setTextColor(Color.WHITE)
            // The message icons turn white to match the dark background set just above.
            this.pageDetail.getMessage_btn()!!.getCompoundDrawables().forEachIndexed(){index, drawable->
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                }
            }
        } catch (e: Exception) {
            UiHelpers.logDebugException("value", e, "String")
        }
    }
}
