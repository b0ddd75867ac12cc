/*
 * Loads one page of posts for a hashtag from the activity's feeds view model and appends them to
 * the activity's shared post list. The returned LiveData is observed with the activity as
 * lifecycle owner. Its callback hides the progress bar shown at the start, stores the total page
 * count, marks and appends the posts, and redraws the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import androidx.lifecycle.Observer
import java.io.IOException

class HashtagPostsFetcher(
    private val activity: SavePostActivity,
    private val hashtag: String,
    private val pageNumber: Int
) {

    fun fetch() {
        try {
            activity.progress_bar?.visibility = View.VISIBLE
            activity.feedsViewModel.gethastagPosts(hashtag, pageNumber)
                .observe(activity, Observer {
                    activity.progress_bar?.visibility = View.GONE

                    try {
                        when {
                            it != null
                                    && it.status == 1
                                    -> {
                                activity.totalPageCount = it.totalPages!!
                                val response = it.wallPost
                                if (response != null) {
                                    response.forEach { post ->
                                        post.isChanged = 2
                                    }
                                    // Posts are appended, so pages accumulate: with 20 posts held
                                    // and 10 returned, the list holds 30 before the adapter is
                                    // notified.
                                    activity.allWallPost?.addAll(response)
                                }
                                activity.postRecyclerView?.adapter?.notifyDataSetChanged()
                                // isLoading is cleared here on status 1, and in the else branch
                                // for any other response.
                                activity.isLoading = false
                            }
                            else -> activity.isLoading = false
                        }
                    } catch (e: IOException) {
                        // Only IOException is caught here, so other exceptions thrown in the
                        // callback are not handled by this block.
                        e.printStackTrace()
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
