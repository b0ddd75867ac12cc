/*
 * Drives infinite scrolling and seen-tracking for the dashboard's post list. While the user drags,
 * the first visible post is reported to PickzonAppUtils as seen. When scrolling settles at the top
 * while isReverseList is set, the app bar expands and a pending reload may run. Each scroll event
 * checks whether the visible window has reached the end of the list; if it has, the listener asks
 * for the next page, using the dashboard's isLoading flag, which FeedPageObserver clears once the
 * page arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.annotation.SuppressLint
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController

class FeedScrollListener(private val linearLayoutManager: LinearLayoutManager?, private val dashboard: GroupDashboard) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val canScrollDown = recyclerView.canScrollVertically(1)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val first = linearLayoutManager!!.findFirstVisibleItemPosition()
            if (first != RecyclerView.NO_POSITION) {
                // Seen-marking uses the first visible position, which can be a partly visible
                // item, and is skipped when there is no position.
                PickzonAppUtils.feedsSeenPass(dashboard.allWallPost!!, first)
            }
        }
        // All three conditions must hold together; isReverseList is cleared right away, so this
        // expansion and the reload run once per reversal.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0 && dashboard.isReverseList) {
            dashboard.appBarLayout?.setExpanded(true, true)
            dashboard.isReverseList = false
            if (dashboard.isRelaod) {
                dashboard.isRelaod = false
                dashboard.callAPI(true)
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val postLinearLayoutManager: LinearLayoutManager = dashboard.postRecyclerView?.layoutManager as LinearLayoutManager
        val lastVisible = postLinearLayoutManager.findLastCompletelyVisibleItemPosition()
        dashboard.firstVisibleItem = (dashboard.postRecyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        try {
            if (dy > 0) {
                dashboard.simpleExoPlayer
            } else {
                dashboard.simpleExoPlayer
            }
        } catch (e: Exception) {
            Log.e("Value", "Exception", e)
        }
        val visibleItemCount = linearLayoutManager!!.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // A worked case: 5 children on screen, first visible at 15 and 20 items gives 5 + 15 >=
        // 20, so the next page is requested, provided pageNo is at most totalPageCount and no load
        // is in flight.
        if (dashboard.pageNo != null && visibleItemCount + pastVisibleItems >= totalItemCount && 0 <= pastVisibleItems && dashboard.pageNo!! <= dashboard.totalPageCount!! && !dashboard.isLoading
        ) {
            // pageNo is incremented and isLoading is set before the request, so further scroll
            // events do not request the same page again.
            dashboard.pageNo = dashboard.pageNo!! + 1
            dashboard.isLoading = true
            // Any pending seen entries are sent through CoreController.callSeenKey before the next
            // page loads, and only when the collection is non-empty.
            if (PickzonAppUtils.getFeedsSeenNew() != null && PickzonAppUtils.getFeedsSeenNew().size > 0) {
                CoreController.callSeenKey(true, PickzonAppUtils.getFeedsSeenNew())
            }
            dashboard.callWallPostNextData(dashboard.pageNo!!)
        }
    }
}
