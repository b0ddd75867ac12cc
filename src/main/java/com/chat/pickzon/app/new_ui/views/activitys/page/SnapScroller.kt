/*
 * A smooth scroller that uses the given snap mode, such as LinearSmoothScroller.SNAP_TO_START, on
 * both the horizontal and vertical axes.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SnapScroller(private val snapMode: Int, context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return snapMode
    }

    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }
}
