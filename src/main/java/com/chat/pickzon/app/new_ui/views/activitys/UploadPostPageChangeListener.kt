/*
 * A ViewPager page-change listener whose three callbacks are all empty, so attaching it does not
 * change paging behavior.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import androidx.viewpager.widget.ViewPager

class UploadPostPageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {

    }
}
