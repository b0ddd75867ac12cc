/*
 * Reacts to scrolling of the profile feed RecyclerView, driving paging, seen-post tracking and
 * pull-to-refresh from the item positions. It shares state with ProfileFeedsFragmentNew: pageNo
 * and isLoading gate next-page requests, and FeedLoadObserver clears isLoading when a page
 * arrives. When a drag starts, the first visible post is recorded as seen. Near the bottom, the
 * collected seen posts are sent and the next page is requested. When scrolling settles with item 0
 * fully visible, callAPI may reload the feed.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.annotation.SuppressLint
import androidx.activity.result.OutlinedCalls
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController

class FeedScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: ProfileFeedsFragmentNew
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1)) {}
        // allWallPost must be non-null by the first drag, since feedsSeenPass receives it
        // unchecked together with the first visible index.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                AppLogger.d("firstVisiblePositionOKO", firstVisibleItemPosition.toString())
                PickzonAppUtils.feedsSeenPass(fragment.allWallPost!!, firstVisibleItemPosition)
            }
        }
        // A reload needs both isReverseList and isRelaod set; both are cleared before
        // callAPI(true), so each reload request fires at most once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        ) {
            if (fragment.isReverseList) {
                fragment.isReverseList = false
                if (fragment.isRelaod) {
                    fragment.isRelaod = false
                    fragment.callAPI(true)
                }
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (fragment.postRecyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // Stored on the fragment; it is RecyclerView.NO_POSITION (-1) while no item is fully
        // visible.
        fragment.firstVisibleItem =
            (fragment.postRecyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        try {
            if (dy > 0) {
                fragment.simpleExoPlayer
            } else {
                fragment.simpleExoPlayer
            }
        } catch (e: Exception) {
            OutlinedCalls.logDebug("Value", e, "Exception")
        }

        val visibleItemCount = layoutManager.getChildCount()
        val totalItemCount = layoutManager.getItemCount()
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Pull-to-refresh is enabled only while item 0 is the first fully visible item.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            fragment.swipeRefresh?.setEnabled(
                true
            )
        } else {
            fragment.swipeRefresh?.setEnabled(
                false
            )
        }
        // Example: 5 attached children, first visible index 15 and 20 items give 5 + 15 = 20 >=
        // 20, so the next page is requested; the >= 0 check rejects -1, the value reported when no
        // item is attached.
        if (visibleItemCount + firstVisibleItemPosition
            >= totalItemCount && firstVisibleItemPosition >= 0
        ) {
            // onScrolled fires many times per gesture, and the isLoading gate keeps it to one
            // request until FeedLoadObserver resets the flag; a null pageNo turns paging off.
            if (fragment.pageNo != null && !fragment.isLoading) {
                fragment.pageNo = fragment.pageNo!! + 1
                fragment.isLoading = true
                // Seen posts are sent with callSeenKey before the next-page request is made.
                if (PickzonAppUtils.getFeedsSeenNew() != null && PickzonAppUtils.getFeedsSeenNew().size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.getFeedsSeenNew())
                }
                fragment.callWallPostNextData(fragment.pageNo!!)
            }
        }
    }

}
