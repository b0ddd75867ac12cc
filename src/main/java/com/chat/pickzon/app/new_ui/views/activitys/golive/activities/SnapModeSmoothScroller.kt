/*
 * A smooth scroller that returns one snap preference for both axes, so snapMode should be one of
 * LinearSmoothScroller's SNAP_TO_ values.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapModeSmoothScroller(private val snapMode: Int, context: Context?) :
    LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }

    override fun getHorizontalSnapPreference(): Int {
        return snapMode
    }
}
