/*
 * Reacts to the result of a follow request. When the response status is 1, it tells the feed
 * fragment to update either the post's main author or the account that reposted it, depending on
 * isMain.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class FollowObserver(
    private val isMain: Boolean,
    private val fragment: FeedsFragment,
    private val id: String,
    private val position: Int,
) : Observer<ErrorResponse> {

    override fun onChanged(response: ErrorResponse?) {
        try {
            // A null response or any status other than 1 leaves the feed unchanged.
            if (response?.status != 1) return

            if (isMain) {
                fragment.updateMainFollowed(id, 1, 0, -1)
            } else if (!isMain) {
                fragment.updateSharedFollowed(id, position)
            }
        } catch (e: Exception) {
            UiHelpers.logException("value", e, "String")
        }

    }
}
