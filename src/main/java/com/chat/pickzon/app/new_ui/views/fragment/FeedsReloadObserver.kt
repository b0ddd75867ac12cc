/*
 * Handles the response to a reload of one feed row and writes into FeedsFragment's post list and
 * adapter. It acts only when viewReload is set and the response has status 1 and a non-empty post
 * list. A null response or any other status changes nothing and does not touch the fragment's
 * loading or refresh flags. Exceptions thrown while pre-caching are swallowed.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.utils.NetworkUtils
import java.io.IOException

/**
 * Refreshes a single feed item.
 * If [viewReload] is true, replaces `clipWallPost` at [position] and
 * notifies the adapter; with internet available and more than three posts,
 * the first three are handed to [FeedsFragment.loadpreCaheFeeds].
 */
class FeedsReloadObserver(private val viewReload: Boolean, private val feedsFragment: FeedsFragment, private val position: Int) : Observer<LegacyFeedResponse> {
    override fun onChanged(responseBody: LegacyFeedResponse?) {
        if (responseBody != null) {
            val preCachPost = ArrayList<FeedPost2>()
            try {
                if (responseBody.status == 1) {
                    if (responseBody.wallPost!!.size <= 0 || !viewReload) {
                        return
                    }
                    // position must be a valid index into allWallPost, and the whole response list
                    // is stored on that single post.
                    feedsFragment.allWallPost!![position].clipWallPost = responseBody.wallPost
                    feedsFragment.postItemAdapter!!.notifyItemChanged(position)
                    val available = NetworkUtils.isInternetConnected(feedsFragment.activity)
                    if (!available) {
                        return
                    }
                    // With exactly 3 posts this returns here. With 5 posts, indices 0 to 2 are
                    // pre-cached and the rest are skipped.
                    if (responseBody.wallPost == null || responseBody.wallPost!!.isEmpty() || responseBody.wallPost!!.size <= 3) {
                        return
                    }
                    try {
                        for (i in 0..2) {
                            preCachPost.add(responseBody.wallPost!![i]!!)
                        }
                        feedsFragment.loadpreCaheFeeds(preCachPost)
                    } catch (ignored: Exception) {
                    }
                    return
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
