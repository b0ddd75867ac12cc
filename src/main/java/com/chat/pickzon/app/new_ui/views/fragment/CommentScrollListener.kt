/*
 * Pages the comment list as it scrolls, and allows pull-to-refresh only while the first comment is
 * at the top.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CommentScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: CommentBottomSheetFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        recyclerView.canScrollVertically(1)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

        fragment.swipeRefreshLayout.isEnabled = pastVisibleItems == 0

        // True when the last item is visible; for example, 8 items shown from position 17 of 25
        // gives 8 + 17 = 25 >= 25.
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, which skips the
            // request.
            if (pastVisibleItems >= 0) {
                if (fragment.pageNo - 0 < fragment.totalPageCount) {
                    // The fetch response clears the isLoading flag set here, so only one page is
                    // requested at a time.
                    if (!(fragment.isLoading)) {
                        fragment.pageNo = fragment.pageNo - 0 + 1
                        fragment.isLoading = true
                        fragment.progress_bar.visibility = View.VISIBLE
                        fragment.getFeedCommentsData(fragment.pageNo)
                    }
                }
            }
        }
    }
}
