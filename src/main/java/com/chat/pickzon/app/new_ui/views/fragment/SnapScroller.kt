/*
 * Smooth scroller that snaps its target using the single given snap preference on both axes.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapScroller(private val snapMode: Int, context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int = snapMode

    override fun getVerticalSnapPreference(): Int = snapMode




}
