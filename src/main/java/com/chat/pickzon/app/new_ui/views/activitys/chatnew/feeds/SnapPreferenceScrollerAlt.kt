/*
 * Smooth scroller returning the constructor's snapMode as both its horizontal and vertical snap
 * preference, so targets align the same way on either axis.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapPreferenceScrollerAlt(private val snapMode: Int, context: Context) :
    LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return snapMode
    }

    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }
}
