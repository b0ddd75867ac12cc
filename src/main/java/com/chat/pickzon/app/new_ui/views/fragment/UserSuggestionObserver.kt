/*
 * Puts a friend-suggestion list into one feed row. A response with status 1 and a non-empty
 * payload replaces that post's friendSuggestion and redraws only that row, but only when
 * viewReload was true at construction.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.UserSuggestionModel
import java.io.IOException

class UserSuggestionObserver(
    private val viewReload: Boolean,
    private val fragment: FeedsFragment,
    private val position: Int
) : Observer<UserSuggestionModel> {

    override fun onChanged(value: UserSuggestionModel?) {
        try {
            if (value != null && value.status == 1 && value.payload != null && value.payload.size > 0) {
                if (viewReload) {
                    fragment.allWallPost!![position].friendSuggestion = value.payload
                    fragment.postItemAdapter!!.notifyItemChanged(position)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
