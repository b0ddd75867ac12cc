/*
 * Handles a wall-post page for the feed-as-clip screen on the UI thread. It hides the progress
 * bar, and on status 1 it clears isLoading, sets the page length, takes the page as the current
 * list and pre-caches it. An empty page only refreshes the pager and records its current item. A
 * non-empty page is added to the full list, stops the refresh spinner and loads stories.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class FeedListObserver(private val activity: FeedasClipActivity) :
    Observer<LegacyFeedResponse?> {
    override fun onChanged(value: LegacyFeedResponse?) {
        activity.runOnUiThread {
            activity.p_bar!!.visibility = View.GONE
            try {
                // The current list is reset before the status check, so a status other than 1
                // leaves it empty.
                activity.resultList = ArrayList()
                value!!.status
                if (value.status == 1) {
                    activity.isLoading = false
                    activity.pagelength = 60
                    activity.resultList = value.wallPost as ArrayList<FeedPost2>?
                    activity.loadpreCaheFeeds(activity.resultList!!)
                    if (activity.resultList!!.size == 0) {
                        activity.storiesPagerAdapter.notifyDataSetChanged()
                        activity.feedlastposition = activity.myViewPager2!!.currentItem
                    } else {
                        Log.i("resultListClip", activity.resultListAll.toString())
                        activity.resultListAll.addAll(activity.resultList as ArrayList<FeedPost2>)
                        activity.swiperefresh?.isRefreshing = false
                        activity.loadStories()
                        activity.storiesPagerAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                // Any failure, including a null response hitting !!, is logged and ends the load. The progress
                // bar is already hidden.
                Log.e("value", "String", e)
                activity.swiperefresh?.isRefreshing = false
                activity.isLoading = false
            }
        }
    }
}
