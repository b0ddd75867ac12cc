/*
 * Observer for ErrorResponse whose onChanged ignores every value it receives.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

class StoryObserver : Observer<ErrorResponse> {
    override fun onChanged(response: ErrorResponse?) {
    }
}
