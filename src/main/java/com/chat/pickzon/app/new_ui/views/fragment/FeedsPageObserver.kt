/*
 * Applies one page of a paginated feed response to FeedsFragment, which owns the post list,
 * adapter, paging flags and views that this observer changes. isLoading and the refresh spinner
 * are cleared on every call, before the response is read. A page with status 1 and at least one
 * post is saved as JSON in tinyDB and merged according to its page number, and then the user's
 * profile picture is reloaded. Any other response, including a null one, sets isLastPage so that
 * paging stops.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson
import java.io.IOException

/**
 * Handles a page of feed posts.
 * On the first page it replaces the post list and sets a fresh [WallPostAdapter]
 * with [PostItemActionListener]; later pages are appended and pre-cached.
 */
class FeedsPageObserver(private val feedsFragment: FeedsFragment, private val pageN: Int) : Observer<LegacyFeedResponse> {
    override fun onChanged(responseBody: LegacyFeedResponse?) {
        feedsFragment.isLoading = false
        feedsFragment.swipeRefresh?.isRefreshing = false

        if (responseBody != null) {
            try {
                feedsFragment.progress_bar?.visibility = View.GONE
                responseBody.status
                // An empty or missing wallPost is handled like a failed status: the else branch
                // marks the last page and shows the server message.
                if (responseBody.status == 1 && responseBody.wallPost != null && responseBody.wallPost!!.size > 0) {
                    feedsFragment.setDataVisibleOff(false)
                    // The cached JSON holds only this response, so after page 3 loads, the stored
                    // snapshot contains page 3's posts and not the accumulated list.
                    feedsFragment.tinyDB!!.remove("feedsoffObjects")
                    val newsFeedPostData = Gson().toJson(responseBody)
                    feedsFragment.tinyDB!!.putString("feedsoffObjects", newsFeedPostData)
                    val lastListSize: Int
                    // A pageN of 0 or below is also treated as a refresh.
                    if (pageN <= 1) {
                        //refresh
                        feedsFragment.allWallPost = ArrayList()
                        // The response's own list object becomes allWallPost, so later pages are
                        // added to that same list, and the adapter built below sees them on each
                        // notify.
                        feedsFragment.allWallPost = responseBody.wallPost as ArrayList<FeedPost2>?
                        feedsFragment.setTotalPageCount(responseBody.totalPages)
                        feedsFragment.lastListSize = feedsFragment.allWallPost!!.size
                        feedsFragment.callAdapter()
                        feedsFragment.postRecyclerView!!.setMediaObjects(feedsFragment.allWallPost)
                        feedsFragment.setPostItemAdapter(WallPostAdapter(feedsFragment.context, feedsFragment, null, feedsFragment.allWallPost!!, "", "call_feed_page", PostItemActionListener(feedsFragment)))
                        feedsFragment.postRecyclerView?.adapter = feedsFragment.postItemAdapter
                    } else {
                        lastListSize = feedsFragment.allWallPost!!.size
                        feedsFragment.allWallPost?.addAll(responseBody.wallPost!!)
                        feedsFragment.setTotalPageCount(responseBody.totalPages)
                        // notifyItemRangeInserted leaves rows that are already bound alone, while
                        // notifyDataSetChanged rebinds every row. Example: 10 posts plus a page of
                        // 5 gives the range (10, 5) and a lastListSize of 15.
                        if (!feedsFragment.isPlayerRunning) {
                            feedsFragment.postItemAdapter?.notifyDataSetChanged()
                        } else {
                            try {
                                feedsFragment.postItemAdapter?.notifyItemRangeInserted(lastListSize, feedsFragment.allWallPost!!.size - lastListSize)
                                feedsFragment.lastListSize = feedsFragment.allWallPost!!.size
                            } catch (e: Exception) {
                                feedsFragment.postItemAdapter?.notifyDataSetChanged()
                            }
                        }
                        // Pre-caching runs only for appended pages and only when a connection is
                        // available, and the whole new page is passed.
                        val available = NetworkUtils.isInternetConnected(feedsFragment.activity)
                        if (available) {
                            feedsFragment.loadpreCaheFeeds(responseBody.wallPost as ArrayList<FeedPost2>)
                        }
                    }
                    val profilePic = SessionManager.getInstance(feedsFragment.context).userProfilePic
                    // Each "./" in the stored picture path is replaced with a fixed host prefix.
                    // An empty path stays empty and skips the image load.
                    val finalUrl = profilePic.replace("./", "https://apps.example/")
                    if (finalUrl.isNotEmpty()) {
                        MediaHelpers.loadSmallProfileImageStories(feedsFragment.requireContext(), finalUrl, feedsFragment.imgProfile!!, "feedstatus", SessionManager.getInstance(feedsFragment.requireContext()).currentUserID)
                    }
                } else {
                    feedsFragment.isLastPage = true
                    Toast.makeText(feedsFragment.context, responseBody.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {
                feedsFragment.progress_bar?.visibility = View.GONE
                e.printStackTrace()
            }
        } else {
            // A null response only ends paging, because isLoading and the refresh spinner were
            // already reset at the top.
            feedsFragment.isLastPage = true
            feedsFragment.progress_bar?.visibility = View.GONE
        }
    }
}
