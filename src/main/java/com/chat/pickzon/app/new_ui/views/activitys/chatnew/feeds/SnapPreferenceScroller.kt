/*
 * Smooth scroller whose horizontal and vertical snap preferences both return the snapMode given at
 * construction, so a scroll target aligns the same way on either axis.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapPreferenceScroller(private val snapMode: Int, context: Context) :
    LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return snapMode
    }

    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }
}
