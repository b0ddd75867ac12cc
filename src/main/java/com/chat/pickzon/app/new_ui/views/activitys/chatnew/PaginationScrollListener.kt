/*
 * Loads the next page of the chat detail list when the user reaches position 0. Two paths share
 * detail's pageNumber, totalPageCount and isLoading. One runs when a scroll stops with item 0
 * fully visible and more items than fit on screen. The other runs during scrolling when the whole
 * list fits. Both increment pageNumber and set isLoading before getUserList, which blocks repeats
 * until detail clears the flag. totalPageCount must already be set, or the !! throws.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew

import android.annotation.SuppressLint
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val detail: MallAllUsersChatDetail
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                && layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1) {
            if (detail.pageNumber <= detail.totalPageCount!! && !detail.isLoading) {
                detail.pageNumber++
                detail.isLoading = true
                // Only this path records lastScrollIndex.
                detail.lastScrollIndex = layoutManager.findFirstVisibleItemPosition()
                detail.getUserList()
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition()
        // With the first position at 0, this holds only when every item has a view. For example, 8
        // children, first position 0 and 8 items gives 8 + 0 >= 8.
        if (visibleItemCount + firstVisibleItemPos >= totalItemCount) {
            if (firstVisibleItemPos == 0) {
                Log.e("TAG", "PagECounrttt===" + detail.pageNumber + "=====" + detail.totalPageCount)
                if (detail.pageNumber <= detail.totalPageCount!! && !detail.isLoading) {
                    detail.pageNumber++
                    detail.isLoading = true
                    Log.d("Page", "count......" + detail.pageNumber)
                    detail.getUserList()
                }
            }
        }
    }


}
