/*
 * Keeps the collapsing toolbar's own title switched off as the app bar scrolls, setting the title
 * to a single space once the bar is fully collapsed and again on the first offset after it leaves
 * that state. isShow records whether the last handled offset was the fully collapsed one.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class CollapsingTitleListener(
    private val collapsingToolbarLayout: CollapsingToolbarLayout,
    private val activity: PageDetailActivity
) : AppBarLayout.OnOffsetChangedListener {
    var isShow = false
    var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A value of -1 means the range has not been read yet, so totalScrollRange is read once,
        // on the first callback, and kept after that.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }
        // verticalOffset runs from 0 when expanded down to minus the scroll range, so with a range
        // of 300 an offset of -300 sums to 0 and counts as fully collapsed.
        if (scrollRange + verticalOffset == 0) {
            isShow = true
            collapsingToolbarLayout.isTitleEnabled = false
            if(activity.userName != null){
                collapsingToolbarLayout.title = " "
            } else {
                collapsingToolbarLayout.title = " "
                collapsingToolbarLayout.isTitleEnabled = false
            }

        } else if (isShow) {
            isShow = false
            collapsingToolbarLayout.isTitleEnabled = false
            collapsingToolbarLayout.title = " "
        }
    }
}
