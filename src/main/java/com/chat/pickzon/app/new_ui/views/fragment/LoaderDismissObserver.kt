/*
 * Dismisses the loading dialog once any non-null error response arrives, whatever its status; a
 * null value leaves the dialog open.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

class LoaderDismissObserver : Observer<ErrorResponse> {
    override fun onChanged(value: ErrorResponse?) {
        value?.let { errorResponse ->
            if (errorResponse.status==1) {
                LoaderUtils.cancel_dialog()
            } else {
                LoaderUtils.cancel_dialog()
            }
        }
    }
}
