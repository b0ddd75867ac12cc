/*
 * Applies one page of feed results to the group dashboard. Every delivery first stops the loading
 * indicators and clears isLoading. A failed, empty or null response then marks the feed as
 * exhausted; otherwise the posts are merged into the dashboard's allWallPost. Page 1 rebuilds the
 * list from scratch, with header rows followed by the filtered posts, and attaches a new adapter;
 * later pages append to the list and refresh the existing adapter. The state this writes on
 * GroupDashboard (isLoading, totalPageCount, allWallPost) is what FeedScrollListener reads to
 * decide when to ask for the next page.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.FeedResponseV2
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson
import java.io.File
import java.io.IOException

class FeedPageObserver(private val dashboard: GroupDashboard, private val pageNo: Int) : Observer<FeedResponseV2?> {
    override fun onChanged(feedResponse: FeedResponseV2?) {
        // Loading indicators and isLoading are reset before any response check, so a null or
        // failed page still lets the scroll listener request again.
        dashboard.shimmerFrameLayout!!.stopShimmer()
        dashboard.shimmerFrameLayout!!.setVisibility(View.GONE)
        dashboard.isLoading = false
        with(dashboard) {
            swipeRefresh?.isRefreshing = false
        }
        try {
            if (feedResponse != null) {
                dashboard.progress_bar?.visibility = View.GONE
                dashboard.shimmerLayoutfeedsbottom?.stopShimmer()
                dashboard.shimmerLayoutfeedsbottom!!.visibility = View.GONE
                feedResponse.status
                // A status other than 1, a null post list or an empty post list ends pagination
                // through isLastPage and shows the server message as a toast.
                if (feedResponse.status != 1 || feedResponse.wallPost == null || feedResponse.wallPost!!.size <= 0) {
                    dashboard.isLastPage = true
                    Toast.makeText(dashboard, feedResponse.message, Toast.LENGTH_LONG).show()
                    return
                } else {
                    // The cached feed directory, built from MediaHelpers path pieces, is deleted
                    // recursively whenever a successful page arrives.
                    val cache = MediaHelpers.filePathcache + "feedsfrom" + MediaHelpers.AddEndPoint
                    MediaHelpers.deleteRecursive(File(cache))
                    dashboard.isDataVisibleOff = false
                    Gson().toJson(feedResponse)
                    // A pageNo above 1 is treated as a continuation: for example, page 2 appends
                    // its posts to the current allWallPost and calls notifyDataSetChanged instead
                    // of creating a new adapter.
                    if (this.pageNo > 1) {
                        dashboard.allWallPost?.addAll(feedResponse.wallPost!!)
                        dashboard.totalPageCount = feedResponse.totalPages
                        dashboard.pagepostItemAdapter?.notifyDataSetChanged()
                        // Only the newly received posts are passed for precaching, not the whole
                        // list.
                        dashboard.loadpreCaheFeeds(feedResponse.wallPost as ArrayList<FeedPost2>)
                    } else {
                        // The first page resets allWallPost and both page lists, so a refresh does
                        // not keep posts from an earlier load.
                        dashboard.allWallPost = ArrayList()
                        val newData: ArrayList<FeedPost2> = ArrayList()
                        dashboard.suggestedPagesList = ArrayList()
                        dashboard.userPagesList = ArrayList()
                        // The first post carries the user's page list and invite count, and the
                        // second (index 1) carries suggested pages, so a first page is expected to
                        // hold at least two entries.
                        dashboard.userPagesList = feedResponse.wallPost!![0].userPagesList as ArrayList<PageInfo>?
                        if (feedResponse.wallPost!![0].inviteCount != null && feedResponse.wallPost!![0].inviteCount!! > 0) {
                            dashboard.IsviewIndication = true
                        } else {
                            dashboard.IsviewIndication = false
                        }

                        dashboard.suggestedPagesList = feedResponse.wallPost!![1].suggestedPagesList
                        // Only posts whose view type is non-zero are kept for display.
                        feedResponse.wallPost!!.forEachIndexed { index, data ->
                            if (data.getViewType() != 0) {
                                newData.add(data)
                            }
                        }

                        AppLogger.d("After reomve", newData.size.toString())
                        // A view type 9 row always heads the rebuilt list, followed by the
                        // optional 7 and 8 rows; for example, with user pages present and no
                        // suggestions the list starts 9, 7 and then the filtered posts.
                        dashboard.allWallPost!!.add(FeedPost2().apply {
                            setViewType(9)
                        })
                        // Section rows for user pages and suggested pages, only when those lists have entries
                        if (!feedResponse.wallPost!![0].userPagesList.isNullOrEmpty())
                            dashboard.allWallPost!!.add(
                                FeedPost2().apply {
                                    setViewType(7)
                                }
                            )
                        if (!feedResponse.wallPost!![1].suggestedPagesList.isNullOrEmpty())
                            dashboard.allWallPost!!.add(
                                FeedPost2().apply {
                                    setViewType(8)
                                }
                            )
                        dashboard.allWallPost!!.addAll(newData)
                        // totalPageCount is the upper bound FeedScrollListener checks before
                        // requesting another page.
                        dashboard.totalPageCount = feedResponse.totalPages
                        dashboard.callAdapter()
                        dashboard.postRecyclerView!!.setMediaObjects(dashboard.allWallPost)
                        val adapter = VideoPostActionListener(dashboard)
                        // A new WallPostAdapter over allWallPost is built and attached, replacing
                        // any adapter from an earlier first-page load.
                        dashboard.pagepostItemAdapter = WallPostAdapter(dashboard, null, dashboard, dashboard.allWallPost!!, "", "call_feed_page", adapter)
                        dashboard.postRecyclerView?.setAdapter(dashboard.pagepostItemAdapter)
                    }
                    // The session profile picture path has its "./" prefix replaced with the media
                    // host base; the image loads only when the result is non-empty.
                    val url =
                        SessionManager.getInstance(dashboard).userProfilePic
                            .replace("./", "https://media.host.example/")
                    if (url.isNotEmpty()) {
                        MediaHelpers.loadSmallProfileImageStories(dashboard, url, dashboard.imgProfile!!, "feedstatus"
                            , SessionManager.getInstance(dashboard).currentUserID)
                    }
                }
            } else {
                // A null response hides the bottom shimmer and progress bar and also ends
                // pagination.
                dashboard.shimmerLayoutfeedsbottom?.stopShimmer()
                dashboard.shimmerLayoutfeedsbottom!!.visibility = View.GONE
                dashboard.isLastPage = true
                dashboard.progress_bar?.visibility = View.GONE
            }
        } catch (e: IOException) {
            // Only IOException is caught here; on it the indicators are hidden, but isLastPage and
            // the list are left as they were.
            dashboard.progress_bar?.visibility = View.GONE
            dashboard.shimmerLayoutfeedsbottom?.stopShimmer()
            dashboard.shimmerLayoutfeedsbottom!!.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
