/*
 * Drives the feed list's scroll behaviour and shares state with FeedsFragment. When a drag starts,
 * it marks posts as seen. After a list reversal it re-expands the app bar once the top is reached,
 * and reloads if one is pending. Pull-to-refresh is enabled only at the top, and the next page is
 * requested when the end is in view. Paging is gated by isLoading, so it pauses until the fragment
 * clears that flag.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.annotation.SuppressLint
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController

class PostScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: FeedsFragment

) : RecyclerView.OnScrollListener() {


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1)) {

        }
        // Seen tracking runs once per drag start, from the first partly visible row; NO_POSITION
        // (-1) means no row is laid out.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val visiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (visiblePosition != RecyclerView.NO_POSITION) {
                PickzonAppUtils.feedsSeenPass(
                    fragment.allWallPost!!,
                    visiblePosition
                )
            }
        }

        // Runs when the first row is fully visible after a reversal. Clearing isReverseList makes
        // it run once, and callAPI(true) fires only if isRelaod was also set.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && fragment.isReverseList) {
            if(fragment.appBarLayout!=null) {
                fragment.appBarLayout!!.setExpanded(true, true)
            }

            fragment.isReverseList = false
            if (fragment.isRelaod) {
                fragment.isRelaod = false
                fragment.callAPI(true)
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount =
            (fragment.postRecyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // Refreshed on every scroll event with the first fully visible position, or -1 when no row
        // is fully visible.
        fragment.firstVisibleItem =
            (fragment.postRecyclerView?.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()
        try {
            if (dy > 0) {
                fragment.simpleExoPlayer
            } else {
                fragment.simpleExoPlayer
            }
        } catch (e: Exception) {
            Log.v("Value", "Exception", e)
        }
        val visibleItemCount = layoutManager.childCount
        val totalItemCount_ = layoutManager.itemCount
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleItemPosition =
            layoutManager.findFirstVisibleItemPosition()
        // This holds the first visible position. Pull-to-refresh is enabled only while that is
        // position 0 and the list is scrolled to its top.
        if (firstVisibleItemPosition == 0 && !recyclerView.canScrollVertically(-1)) {
            fragment.swipeRefresh?.isEnabled = true
        } else {
            fragment.swipeRefresh?.isEnabled = false
        }
        // End-of-list test: for example, 5 visible children starting at position 15 of 20 items
        // gives 5 + 15 >= 20, so the next page is requested.
        if (visibleItemCount + pastVisibleItems >= totalItemCount_) {
            if (pastVisibleItems >= 0) {
                // pageNo is advanced and isLoading set before the request, so later scroll events
                // send no duplicate page calls. Pending seen ids are sent first, when there are
                // any.
                if (fragment.pageNo != null && !fragment.isLoading) {
                    fragment.pageNo = fragment.pageNo!! + 1
                    fragment.isLoading = true
                    if (PickzonAppUtils.getFeedsSeenNew() != null && PickzonAppUtils.getFeedsSeenNew().size > 0) {
                        CoreController.callSeenKey(true, PickzonAppUtils.getFeedsSeenNew())
                    }
                    fragment.callWallPostNextData(fragment.pageNo!!)
                }
            }
        }
    }
}
