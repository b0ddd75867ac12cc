/*
 * Observes the logout result and dismisses the loader that call_Logout shows.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

class LogoutObserver : Observer<ErrorResponse> {
    override fun onChanged(errorResponse: ErrorResponse?) {
        if (errorResponse != null) {
            val STATUS_SUCCESS = 1
            // A status of 1 and any other status both cancel the loader; a null result leaves it
            // showing.
            if (errorResponse.getStatus() == STATUS_SUCCESS) {
                LoaderUtils.cancel_dialog()
            } else {
                LoaderUtils.cancel_dialog()
            }
        }

    }
}
