/*
 * Takes each paged clips response and applies it to ClipsNewFragment on the UI thread; onChanged
 * only switches threads. onVideosLoaded clears the page state, closes the loading dialog and, on
 * status 1, appends the page to resultListAll and stops the refresh spinner. After a refresh
 * (isLoadingFirst) the page gets a new adapter; later pages only notify the existing one. Any
 * other status shows the server message as a long toast.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.view.View
import android.widget.Toast
import androidx.activity.result.OutlinedCalls
import androidx.lifecycle.Observer
import app.model3.ApiResponse
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.views.adapter.PreloadFragmentStateAdapter

internal class VideosObserver(private val fragment: ClipsNewFragment) :
    Observer<ApiResponse?> {
    override fun onChanged(loginResponse: ApiResponse?) {
        fragment.activity?.runOnUiThread(Runnable {
            onVideosLoaded(
                fragment,
                loginResponse
            )
        })
    }

    companion object {
        fun onVideosLoaded(
            fragment: ClipsNewFragment,
            loginResponse: ApiResponse?
        ) {
            // Exceptions are logged rather than thrown, and they skip the closing steps below.
            try {
                fragment.preloaded=false
                // Reset first, so a null or failed response leaves an empty, non-null page, which
                // still lets onPageSelected request more.
                fragment.resultList = ArrayList()
                fragment.progressBar!!.visibility = View.GONE
                if (loginResponse != null) {
                    LoaderUtils.cancel_dialog()
                    if (loginResponse.status == 1) {
                        fragment.pagelength =loginResponse.totalPages
                        fragment.resultList = loginResponse.result
                        fragment.resultListAll.addAll(fragment.resultList!!)
                        fragment.swiperefresh?.isRefreshing = false
                        if (fragment.isLoadingFirst) {
                            fragment.isLoadingFirst = false
                            // The new adapter is built over this page's list, not resultListAll,
                            // and isLoadingFirst is cleared so later pages only notify it.
                            fragment.storiesPagerAdapter = PreloadFragmentStateAdapter(
                                fragment, fragment.resultList!!,
                                fragment.resultList!!, fragment
                            )
                            fragment.myViewPager2!!.adapter = fragment.storiesPagerAdapter
                            fragment.playingPostion
                        } else {
                            fragment.storiesPagerAdapter.notifyDataSetChanged()
                        }
                    } else {
                        Toast.makeText(
                            fragment.activity,
                            loginResponse.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // Also runs for null and failed responses, so the spinner and dialog close in
                // those cases too.
                fragment.swiperefresh?.isRefreshing = false
                LoaderUtils.cancel_dialog()

            } catch (e: Exception) {
                OutlinedCalls.logError("value", e, "String")
            }
        }
    }
}
