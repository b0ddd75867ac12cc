/*
 * Tracks scrolling of the page dashboard's post list and drives PageListDashBoardFragment from it.
 * A drag marks the first visible post as seen. Coming to rest at the top after a reverse scroll
 * expands the app bar and may reload. Reaching the end of the list asks for the next page. The
 * listener talks to the fragment through its public flags (isReverseList, isRelaod, isLoading,
 * pageNo, firstVisibleItem). isLoading is set here before a page request and has to be cleared by
 * whatever handles the response, or no further page is fetched.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.annotation.SuppressLint
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController

class PageDashBoardScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: PageListDashBoardFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val scrolling = recyclerView.canScrollVertically(1)
        // When a drag starts, the first visible position goes to feedsSeenPass along with
        // allWallPost, which must be non-null here. NO_POSITION (-1) is skipped, so an empty list
        // is never indexed.
        if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
            val position = layoutManager.findFirstVisibleItemPosition()
            if(position != RecyclerView.NO_POSITION)PickzonAppUtils.feedsSeenPass(
                fragment.allWallPost!!,
                position
            )
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This runs only when the list comes to rest with item 0 fully shown and isReverseList
            // set. Clearing the flag makes it happen once per reverse scroll, and isRelaod allows
            // a single callAPI(true).
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && fragment.isReverseList) {
                fragment.appBarLayout
                    ?.setExpanded(true, true)
                fragment.isReverseList = false
                if (fragment.isRelaod) {
                    fragment.isRelaod = false
                    fragment.callAPI(true)
                }
            }
        }

    }

    @SuppressLint("LongLogTag")
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)

        val lastVisibleItemPosition = (fragment.postRecyclerView?.layoutManager as LinearLayoutManager)
            .findLastCompletelyVisibleItemPosition()

        // This is written to the fragment on every scroll event, and is -1 whenever no item is
        // fully visible.
        fragment.firstVisibleItem =
            (fragment.postRecyclerView?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        try {
            if (dy > 0) {
                fragment.simpleExoPlayer
            } else
            {
                fragment.simpleExoPlayer
            }
        } catch (ex: Exception) {
            Log.v("Value", "Exception" + ex.message)
        }

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPositionPagination = layoutManager.findLastCompletelyVisibleItemPosition()

        // Pagination for the list
        if (fragment.pageNo != null) {
            // Paging starts once the attached children reach the end. For example, 6 children
            // starting at position 24 of 30 items gives 6 + 24 >= 30. The check
            // firstVisibleItemPosition >= 0 excludes NO_POSITION.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0
            ) {

                // isLoading blocks duplicate requests while onScrolled keeps firing. pageNo is
                // raised before the call, so page 1 becomes 2 and the request asks for the next
                // page.
                if (!fragment.isLoading) {
                    fragment.pageNo = fragment.pageNo!! + 1
                    fragment.isLoading = true
                    // Any seen keys gathered so far are sent through callSeenKey before the next
                    // page is requested, but only if there is at least one.
                    val cuFeswsl = PickzonAppUtils.getFeedsSeenNew()
                    if(cuFeswsl != null && cuFeswsl.size>0){
                        CoreController.callSeenKey(true, cuFeswsl)
                    }
                    fragment.callWallPostNextData(pageNo = fragment.pageNo!!)
                }
            }
        }
    }
}
