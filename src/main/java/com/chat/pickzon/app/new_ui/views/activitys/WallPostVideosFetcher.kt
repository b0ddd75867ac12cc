/*
 * Loads a user's profile feed posts for followedId from a given offset and appends them to the
 * activity's post list. The callback is observed with the activity as lifecycle owner. It hides
 * the progress bar and the shimmer placeholder, then handles the response. There is no outer try,
 * so a null followedId throws to the caller.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.util.Log
import android.view.View
import java.io.IOException

class WallPostVideosFetcher(
    private val offset: Int,
    private val activity: SavePostActivity
) {

    fun fetch() {
        Log.e("TAG", "offset====$offset")
        activity.progress_bar?.visibility = View.VISIBLE
        activity.clipsViewModel.getUserProfileFeeds(
            activity.followedId!!,
            offset
        ).observe(activity,
            { feedsResult ->

                activity.progress_bar?.visibility = View.GONE
                try {
                    // The shimmer is stopped and hidden on every response, before the status is
                    // checked. This means the placeholder disappears even when nothing is loaded.
                    activity.shimmerFrameLayout?.stopShimmer()
                    activity.shimmerFrameLayout?.visibility = View.GONE
                    when {
                        feedsResult != null
                                && feedsResult.status == 1
                                -> {
                            val response = feedsResult.wallPost
                            if (response != null) {
                                response.forEach { post ->
                                    post.isChanged = 2
                                }
                                activity.allWallPost?.addAll(response)
                            }
                            activity.postRecyclerView?.adapter?.notifyDataSetChanged()
                            activity.isLoading = false
                            if (response.isNullOrEmpty()) {
                                activity.isLoading = false
                            }
                        }

                        // This branch is reached only when the status is not 1. isLoading is
                        // cleared when the activity is on page 0 with no posts held. For any other
                        // page, or a non-empty list, isLoading keeps its current value.
                        activity.pageNumber == 0
                                && (activity.allWallPost.isNullOrEmpty()) -> {
                            activity.isLoading = false
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                    activity.progress_bar?.visibility = View.GONE
                    activity.shimmerFrameLayout?.stopShimmer()
                    activity.shimmerFrameLayout?.visibility = View.GONE
                }

            })
    }
}
