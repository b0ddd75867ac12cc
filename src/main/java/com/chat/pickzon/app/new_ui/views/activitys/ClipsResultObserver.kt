/*
 * Applies a clips-page result from ClipViewModel to ProfileClipsNewActivity by reading and writing
 * the activity's public fields directly. onChanged hands the result to handleClipsResult on the UI
 * thread. When errNum is "99", it appends the page to resultListAll and stops the refresh spinner.
 * It then builds a new pager adapter or notifies the existing one, depending on isLoadingFirst,
 * and queues precaching. Any other non-null errNum shows the server message instead.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.views.adapter.ClipsFragmentStateAdapter
import app.model3.ApiResponse
import app.model3.FeedItem
import unnamed.UiHelpers

class ClipsResultObserver(private val activity: ProfileClipsNewActivity) : Observer<ApiResponse?> {
    override fun onChanged(result: ApiResponse?) {
        // LiveData delivers to observers on the main thread, where runOnUiThread runs the block at
        // once rather than queuing it.
        activity.runOnUiThread { handleClipsResult(activity, result) }
    }

    companion object {
        @JvmStatic
        fun handleClipsResult(activity: ProfileClipsNewActivity, result: ApiResponse?) {
            // A null result fails at the !! below and, like every other exception here, is only
            // logged by the outer catch.
            try {

                activity.resultList = ArrayList<FeedItem>()
                    if (result!!.errNum != null){

                        if(result.errNum =="99") {
                            activity.pagelength = result.length
                            activity.resultList = result.getResult()


                            // Pages are appended, never replaced, so resultListAll grows with each
                            // response, and the adapter is built over this same list.
                            activity.resultListAll.addAll(activity.resultList!!)
                            activity.swiperefresh?.setRefreshing(false)

                            activity.loadStories(activity.resultList!!)

// Check if it is the first time. If yes, instantiate the adapter, else just refresh it
                              if (activity.isLoadingFirst) {
                                // Clearing the flag first means later pages only notify the
                                // adapter instead of rebuilding it.
                                activity.isLoadingFirst  = false


                                // Load data to the adapter
                                activity.storiesPagerAdapter = ClipsFragmentStateAdapter(activity, activity.resultListAll, activity.resultListAll, activity.videoCallBack!!);
                                activity.myViewPager2!!.adapter = activity.storiesPagerAdapter
                                var plPostion: Int = activity.playingPostion


                            } else {
                                  activity.storiesPagerAdapter.notifyDataSetChanged()
                            }

                                try {
                                    activity.loadPrecache()
                                }catch (e: Exception){
                                    Log.d("yesloafing","yesloafing"+e)
                                }

                        }else {
                            Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
                        }

                }

            }catch (e: Exception){
                UiHelpers.logDebugException("value",e,"String")
            }
        }
    }
}
