/*
 * Loads one page of shared posts for the profile in the activity's followedId and appends them to
 * the activity's shared post list. The request carries the session user's phone number and asks
 * for AppConstants.PAGE_ITEMS_COUNT_LIMIT items. The callback, bound to the activity's lifecycle,
 * hides the progress bar, marks and appends a status-1 result, and redraws the list. It clears
 * isLoading for every response.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.service.AppConstants
import app.cache.CacheApplication
import java.io.IOException

class SharedPostsFetcher(
    private val activity: SavePostActivity,
    private val pageNumber: Int
) {

    fun fetch() {
        // This catch covers exceptions thrown before any callback runs, such as a null followedId
        // failing its non-null assertion.
        try {
            activity.progress_bar?.visibility = View.VISIBLE
            activity.sharedPostViewModel.getSharedPostProfile(
                SessionManager.getInstance(CacheApplication.context).phoneNumberOfCurrentUser,
                activity.followedId!!,
                pageNumber,
                AppConstants.PAGE_ITEMS_COUNT_LIMIT
            ).observe(activity, Observer {
                activity.progress_bar?.visibility = View.GONE
                try {
                    when {
                        it != null
                                && it.status == 1
                                -> {
                            val response = it.result
                            if (response != null) {
                                response.forEach { post ->
                                    post.setIsChanged(2)
                                }
                                // A null result adds nothing, but the adapter is still notified
                                // and isLoading is still cleared.
                                activity.allWallPost?.addAll(response)
                            }
                            activity.postRecyclerView?.adapter?.notifyDataSetChanged()
                            activity.isLoading = false
                        }
                        else -> activity.isLoading = false
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
