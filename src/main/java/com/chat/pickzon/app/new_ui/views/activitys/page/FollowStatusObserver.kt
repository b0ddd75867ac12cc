/*
 * Handles the result of a follow request. When a non-null ErrorResponse has status 1, it marks the
 * row at position as followed in the fragment: updateMainFollowed handles the main author and
 * updateSharedFollowed handles the shared author. Any other value is ignored, and exceptions are
 * only logged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class FollowStatusObserver(
    private val isMain: Boolean,
    private val fragment: PageListDashBoardFragment,
    private val id: String,
    private val position: Int
) : Observer<ErrorResponse> {

    override fun onChanged(value: ErrorResponse?) {
        try {
            if (value != null && value.status == 1) {
                if (isMain) {
                    fragment.updateMainFollowed(id, 1, position)
                } else {
                    fragment.updateSharedFollowed(id, position)
                }
            }
        } catch (e: Exception) {
            UiHelpers.logDebugException("value",e,"String")
        }
    }
}
