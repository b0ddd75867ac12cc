/*
 * Reacts to a follow request's result by updating the activity's follow state for id, through the
 * main-post update when isMain is true and the shared-post update otherwise.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class SavePostFollowObserver(
    private val isMain: Boolean,
    private val activity: SavePostActivity,
    private val id: String
) : Observer<ErrorResponse?> {

    override fun onChanged(value: ErrorResponse?) {
        try {
            // Nothing is updated for a null response, a missing errNum or any status other than 1.
            if (value == null || value.errNum == null) return
            if (value.status != 1) return

            if (isMain) {
                activity.updateMainFollowed(id, 1, 0, -1)
            } else {
                activity.updateSharedFollowed(id)
            }
        } catch (e: Exception) {
            UiHelpers.logDebugException("value", e, "String")
        }
    }
}
