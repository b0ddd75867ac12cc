/*
 * Requests the next page of the activity's friend list once the last row comes into view, raising
 * its pageNo and showing its progress bar first. The activity's isLoading flag, cleared by
 * getFriendList's observer, lets one request run at a time.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FriendListScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: TagFriendPostActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        recyclerView.canScrollVertically(-1)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        layoutManager.findFirstVisibleItemPosition()
        // Load the next page once the end of the list is visible
        if (visibleItemCount + firstVisibleItem >= totalItemCount &&
            firstVisibleItem >= 0
        ) {
            // Example: 10 rows visible from position 15 of 25 gives 10 + 15 >= 25, so page 2 is
            // asked for.
            if (!activity.isLoading) {
                activity.isLoading = true

                activity.pageNo = activity.pageNo+ 1
                activity.progress_bar!!.visibility = View.VISIBLE

                // Only these origins page through getFriendList; the others load their list in one
                // call.
                if (activity.from.equals("uploadpost") || activity.from.equals("create_page")||activity.from.equals("storypost")) {
                    activity.getFriendList(activity.pageNo,"")
                }

            }
        }
    }
}
