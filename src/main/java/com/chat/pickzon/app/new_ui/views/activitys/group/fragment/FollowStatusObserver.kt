/*
 * Observes a follow request's result and relabels the fragment's follow button: the text is set
 * only when the response has an errNum and status 1, with action "0" giving "Follow" and any other
 * action "Unfollow".
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class FollowStatusObserver(private val action: String, private val fragment: GroupPageFragment) :
    Observer<ErrorResponse?> {
    override fun onChanged(errorResponse: ErrorResponse?) {

        try {
            if (errorResponse?.errNum != null) {
                if (errorResponse.status == 1) {
                    if (action == "0") {
                        fragment.like_btn!!.text = "Follow"

                    } else {
                        fragment.like_btn!!.text = "Unfollow"

                    }
                }
            }
        } catch (e: Exception) {
            // A null like_btn makes the !! above throw inside the try, so it is logged here rather
            // than crashing.
            UiHelpers.logDebugException("value", e,"String")
        }
    }
}
