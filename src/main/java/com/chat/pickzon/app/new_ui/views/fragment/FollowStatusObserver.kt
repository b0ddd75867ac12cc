/*
 * Marks a post's author as followed in the fragment when a follow response has an error number and
 * status 1, logging any exception instead of throwing.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import unnamed.UiHelpers

class FollowStatusObserver(
    private val isMain: Boolean,
    private val fragment: ProfileFeedsFragmentNew,
    private val id: String,
    private val position: Int
) : Observer<ErrorResponse> {
    override fun onChanged(errorResponse: ErrorResponse?) {
        try {
            if (errorResponse?.errNum != null && errorResponse.status == 1) {
                // isMain, fixed at construction, picks whether the main or the shared author is
                // updated.
                if (isMain) {
                    fragment.updateMainFollowed(id, 1)
                } else if (!isMain) {
                    fragment.updateSharedFollowed(id, 1)
                }
            }
        } catch (e: Exception) {
            UiHelpers.logDebugException("value", e, "String")
        }
    }
}
