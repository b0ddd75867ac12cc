/*
 * Stores the wall posts of a response with status 1 as PickzonAppUtils' shared result list. Other
 * statuses are ignored.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import unnamed.UiHelpers
import java.util.ArrayList

class WallPostsObserver : Observer<LegacyFeedResponse> {

    override fun onChanged(response: LegacyFeedResponse?) {
        try {
            // A null response throws at !! and, like a failed cast, is only logged.
            val status = response!!.status
            if (status == 1) {
                PickzonAppUtils.setResultList(response.wallPost as ArrayList<FeedPost2>)
            }
        } catch (e: Exception) {
            UiHelpers.logException("value", e, "String")
        }

    }}
