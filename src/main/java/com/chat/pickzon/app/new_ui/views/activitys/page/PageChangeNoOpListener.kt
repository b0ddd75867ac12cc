/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so scrolls and page
 * selections are ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import androidx.viewpager.widget.ViewPager

class PageChangeNoOpListener :ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(p0: Int) {

    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    override fun onPageSelected(p0: Int) {

    }

}
