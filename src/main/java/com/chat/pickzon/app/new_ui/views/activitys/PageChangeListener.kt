/*
 * Implements all three ViewPager page change callbacks with empty bodies, so scroll, selection and
 * state events have no effect.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.annotation.SuppressLint
import androidx.viewpager.widget.ViewPager

class PageChangeListener: ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    @SuppressLint("NewApi")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}
