package com.chat.pickzon.app.new_ui.views.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The same snapMode is used for both axes. LinearSmoothScroller's SNAP_TO_START, SNAP_TO_END or
 * SNAP_TO_ANY values apply.
 */
class SnapScroller(
    private val snapMode: Int,
    context: Context
) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int = snapMode

    override fun getVerticalSnapPreference(): Int = snapMode
}
