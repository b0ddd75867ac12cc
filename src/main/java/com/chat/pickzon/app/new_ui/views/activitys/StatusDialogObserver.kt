/*
 * Closes the loader dialog through LoaderUtils.cancel_dialog whenever a non-null ErrorResponse
 * arrives, whether its status is 1 or anything else; a null value leaves the dialog as it is.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

class StatusDialogObserver : Observer<ErrorResponse?> {
    override fun onChanged(errorResponse: ErrorResponse?) {
        if (errorResponse != null) {
            if (errorResponse.status == 1)
                LoaderUtils.cancel_dialog()
            else
                LoaderUtils.cancel_dialog()
        }
    }
}
