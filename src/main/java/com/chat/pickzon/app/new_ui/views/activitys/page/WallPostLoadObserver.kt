/*
 * Applies a wall-post feed response to PageListDashBoardFragment when the observed data emits it,
 * for the page number pageN this observer was built with. It first hides progress and clears
 * isLoading and the refresh spinner, which lets the scroll listener request another page. A pageN
 * of 1 or less rebuilds allWallPost with header rows ahead of the posts and installs a new
 * WallPostAdapter. Later pages append to the existing list and notify the current adapter. A null
 * response, a status other than 1, or a null or empty post list sets isLastPage instead.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedResponseV2
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson
import java.io.File
import java.io.IOException

class WallPostLoadObserver(
    private val fragment: PageListDashBoardFragment,
    private val pageN: Int
) : Observer<FeedResponseV2> {

    override fun onChanged(response: FeedResponseV2?) {
        // apply makes the fragment the receiver, so unqualified names such as allWallPost,
        // isLoading, context and activity below are fragment members.
        fragment.apply {
            progress_bar?.visibility = View.GONE
            isLoading = false
            swipeRefresh?.isRefreshing = false

            if (response != null) {
                try {
                    progress_bar?.visibility = View.GONE
                    val statusCode = response.status
                    val wallPost: List<FeedPost2>? = response.wallPost

                    // Only status 1 with a non-null list counts as data. Status 1 with an empty
                    // list, and any other status, both set isLastPage and toast the server
                    // message.
                    if (statusCode == 1 && wallPost != null) {
                        if (wallPost.isNotEmpty()) {
                            // Clear cache directory
                            val fBfeedpath = MediaHelpers.filePathcache + "feedsfrom" + MediaHelpers.AddEndPoint
                            // The cached feed media under the feedsfrom path is deleted before
                            // each non-empty page is applied.
                            MediaHelpers.deleteRecursive(File(fBfeedpath))

                            setDataVisibleOff(false)
                            val gson = Gson()
                            val json = gson.toJson(response)

                            // A pageN of 1 or less is treated as a fresh load and replaces all
                            // list state. Larger values append.
                            if (pageN <= 1) {
                                allWallPost = ArrayList()
                                val post = ArrayList<FeedPost2>()
                                suggestedPagesList = ArrayList()
                                userPagesList = ArrayList()

                                // Entries 0 and 1 of the first page carry the user's pages and the
                                // suggested pages, so this branch reads at least two items. The
                                // casts expect those lists to be ArrayLists.
                                userPagesList = wallPost[0].userPagesList as ArrayList<PageInfo>?

                                val inviteCount = wallPost[0].inviteCount
                                // The invite indicator shows only for a positive invite count. A
                                // null or zero count hides it.
                                viewIndication!!.visibility =
                                    if (inviteCount != null && inviteCount > 0) View.VISIBLE else View.GONE

                                suggestedPagesList = wallPost[1].suggestedPagesList as ArrayList<PageInfo2>?

                                Log.d("suggestedPagesList", suggestedPagesList?.size.toString())

                                // Filter non-zero view type posts
                                for (feedPost in wallPost) {
                                    // Only posts with a non-zero view type are kept for the list.
                                    // Entries with view type 0 are dropped.
                                    if (feedPost.getViewType() != 0) {
                                        post.add(feedPost)
                                    }
                                }

                                // Add header items based on content presence
                                allWallPost!!.add(FeedPost2().apply { setViewType(9) })

                                // A view type 9 row is always placed first. A type 7 row follows
                                // only when the user has pages, and a type 8 row only when
                                // suggestions exist, so the first post lands at index 1, 2 or 3.
                                if (wallPost[0].userPagesList?.isNotEmpty() == true) {
                                    allWallPost!!.add(FeedPost2().apply { setViewType(7) })
                                }

                                if (wallPost[1].suggestedPagesList?.isNotEmpty() == true) {
                                    allWallPost!!.add(FeedPost2().apply { setViewType(8) })
                                }

                                allWallPost!!.addAll(post)
                                // totalPageCount is taken from the response only on a fresh load.
                                totalPageCount = response.totalPages

                                callAdapter()
                                postRecyclerView!!.setMediaObjects(allWallPost)

                                // Every fresh load builds a new adapter over allWallPost, with
                                // VideoPostActionListener wrapping this fragment, and swaps it
                                // into the RecyclerView.
                                pagepostItemAdapter = WallPostAdapter(
                                    context, null, activity, allWallPost!!, "",
                                    "call_feed_page", VideoPostActionListener(this)
                                )
                                postRecyclerView?.adapter = pagepostItemAdapter

                            } else {
                                // Later pages are appended as received, without the view-type
                                // filter or the header rows used on the first page.
                                val previousSize = allWallPost!!.size
                                allWallPost?.addAll(wallPost)

                                // With no player running, the whole list is rebound. While one
                                // plays, only the new range is announced: 20 existing items plus
                                // 10 new gives notifyItemRangeInserted(20, 10). Any exception
                                // falls back to a full refresh.
                                if (!isPlayerRunning) {
                                    pagepostItemAdapter?.notifyDataSetChanged()
                                } else {
                                    try {
                                        pagepostItemAdapter?.notifyItemRangeInserted(
                                            previousSize,
                                            allWallPost!!.size - previousSize
                                        )
                                    } catch (e: Exception) {
                                        pagepostItemAdapter?.notifyDataSetChanged()
                                    }
                                }

                                // Media pre-caching runs only for appended pages, and only while a
                                // connection is available.
                                if (NetworkUtils.isInternetConnected(activity)) {
                                    loadpreCaheFeeds(response.wallPost as java.util.ArrayList<FeedPost2>)
                                }
                            }

                            // Load profile image
                            val userProfilePic = SessionManager.getInstance(context).getUserProfilePic()
                            // A "./" prefix in the stored picture path is rewritten into an
                            // absolute address, and an empty result skips the image load.
                            val profileimgFull = userProfilePic.replace("./", "https://apps.example/")

                            if (profileimgFull.isNotEmpty()) {
                                MediaHelpers.loadSmallProfileImageStories(
                                    requireContext(),
                                    profileimgFull,
                                    imgProfile!!,
                                    "feedstatus",
                                    SessionManager.getInstance(requireContext()).currentUserID
                                )
                            }

                        } else {
                            isLastPage = true
                            Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        isLastPage = true
                        Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                    }

                } catch (ex: IOException) {
                    // Only IOException is caught here. The progress bar is hidden again and the
                    // stack trace printed.
                    progress_bar?.visibility = View.GONE
                    ex.printStackTrace()
                }
            } else {
                // A null response also ends paging by setting isLastPage.
                isLastPage = true
                progress_bar?.visibility = View.GONE
            }
        }
    }
}
