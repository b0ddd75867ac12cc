/*
 * Loads one page of posts in which the profile in followedId is tagged, through the activity's
 * clips view model. The posts are appended to the activity's shared post list. The request uses
 * the session user's phone number and AppConstants.PAGE_ITEMS_COUNT_LIMIT as its page size. The
 * observer is bound to the activity's lifecycle and marks each returned post with isChanged 2
 * before appending it and redrawing the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ProfileTaggedUserModel
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.service.AppConstants
import app.cache.CacheApplication
import java.io.IOException

class TaggedPostsFetcher(
    private val pageNumber: Int,
    private val activity: SavePostActivity
) {

    fun fetch() {
        try {
            // Logs the requested page number at error level under the tag "TAG".
            Log.e("TAG", "urlDTATTT====$pageNumber")
            activity.progress_bar?.visibility = View.VISIBLE
            activity.clipsViewModel.getUserTaggedProfile(
                SessionManager.getInstance(CacheApplication.context).phoneNumberOfCurrentUser,
                activity.followedId!!,
                pageNumber,
                AppConstants.PAGE_ITEMS_COUNT_LIMIT
            ).observe(
                activity,
                Observer<ProfileTaggedUserModel> { taggedResult ->

                    activity.progress_bar?.visibility = View.GONE
                    try {
                        when {
                            // Only status 1 appends posts. Other responses hide the progress bar
                            // and clear isLoading in the else branch.
                            taggedResult != null
                                    && taggedResult.status == 1
                                    -> {
                                val response = taggedResult.result
                                if (response != null) {
                                    response.forEach { post ->
                                        post.isChanged = 2
                                    }
                                    // New posts go after those already loaded, so page 2 follows
                                    // page 1 in the list. A null result adds nothing, but the
                                    // adapter is still notified.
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
            // A failure while starting the request never reaches the callback, so the progress bar
            // is hidden here instead. One such failure is a null followedId failing its non-null
            // assertion.
            activity.progress_bar?.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
