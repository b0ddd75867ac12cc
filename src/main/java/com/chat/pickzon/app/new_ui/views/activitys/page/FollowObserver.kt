/*
 * Applies a follow request's result: with a non-null errNum and status 1, it marks the main post's
 * author followed (isMain) or updates the shared post at position. Null responses are ignored, and
 * exceptions are only logged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class FollowObserver(private val isMain : Boolean, private val pageDetail: PageDetail, private val id:String, private val position: Int):
    Observer<ErrorResponse> {
    override fun onChanged(t: ErrorResponse?) {
        try {
            if (t?.errNum != null) {
                if (t.status == 1) {
                    if (isMain) {
                        pageDetail.updateMainFollowed(id,1)
                    } else if (!isMain) {
                        pageDetail.updateSharedFollowed(id, position)
                    }
                }
            }
        } catch (e: Exception) {
            UiHelpers.logDebugException("value", e, "String")
        }
    }

}
