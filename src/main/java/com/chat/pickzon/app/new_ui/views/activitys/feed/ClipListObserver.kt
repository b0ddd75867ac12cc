/*
 * Handles a clip-page API response on the UI thread: on status 1 it stores the page length and the
 * page, adds the page to the running list of all clips and stops the refresh spinner; otherwise it
 * shows the server message.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.model3.ApiResponse
import app.model3.FeedItem

class ClipListObserver(private val activity: FeedasClipActivity) :
    Observer<ApiResponse?> {
    override fun onChanged(value: ApiResponse?) {
        activity.runOnUiThread {
            try {
                activity.resultListClip = ArrayList()
                value!!.status
                if (value.status == 1) {
                    activity.pagelength = value.length
                    activity.resultListClip = value.result
                    // Appending instead of replacing lets each loaded page extend the list of all
                    // clips.
                    activity.resultListAllClip.addAll(activity.resultListClip as ArrayList<FeedItem>)
                    activity.swiperefresh?.isRefreshing = false
                } else {
                    Toast.makeText(activity, value.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Log.e("value", "String", e)
            }
            activity.swiperefresh?.isRefreshing = false
        }
    }
}
