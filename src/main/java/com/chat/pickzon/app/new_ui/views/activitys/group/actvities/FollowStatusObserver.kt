/*
 * Handles the response to a follow request: a non-null value with status 1 marks the id as
 * followed (1) on the dashboard's main list when isMain is true, or on its shared list otherwise,
 * while other statuses change nothing and any exception is only logged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class FollowStatusObserver(
    private val isMain: Boolean,
    private val dashboard: GroupDashboard,
    private val id: String,
    private val position: Int
) : Observer<ErrorResponse?> {
    override fun onChanged(value: ErrorResponse?) {
        try {
            if (value == null) return
            if (value.status == 1) {
                if (isMain == true) {
                    dashboard.updateMainFollowed(id, 1)
                } else if (isMain == false) {
                    dashboard.updateSharedFollowed(id, 1)
                }
            }
        } catch (e: java.lang.Exception) {
            UiHelpers.logDebugException("value", e, "String")
        }
    }
}
