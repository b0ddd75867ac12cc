/*
 * Gives FriendRequestFragment endless scrolling by watching the linear layout's visible range and
 * asking the fragment for its next page when the last item comes into view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FriendRequestScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val mContext: FriendRequestFragment?,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val isScrolling = recyclerView.canScrollVertically(-1)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // For example, 5 visible rows starting at position 15 with 20 items in total gives 5 + 15
        // >= 20, so a load starts if pageNo is below totalPageCount.
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val loadMoreOption = layoutManager.findFirstVisibleItemPosition()

        // Load the next page once the end of the list is reached
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0
            && mContext!!.pageNo < mContext!!.totalPageCount
            && !mContext!!.isLoading
        ) {
            // Setting isLoading and advancing pageNo before the request blocks duplicate loads
            // from further scroll events until the fragment parses the page.
            mContext!!.isLoading = true
            mContext!!.pageNo = mContext!!.pageNo + 1
            mContext!!.getFriendRequest(mContext!!.pageNo.toString())
        }
    }
}
