package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener

class FeedsUserChatListDetail : BaseActivity(), NetworkAvailabilityListener,
    View.OnLongClickListener, View.OnClickListener {

    private var chatUserRecyclerView: RecyclerView? = null
    private var myRunnable: Runnable? = null

    fun isPermission(): Boolean {
        // From Android 13 the media permissions are split by type. A false return means a request
        // was started; the result arrives later through the request-code-1 callback.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONSFOR33)) {
                true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.CAMERA
                    ), 1
                )
                false
            }
        } else {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONS)) {
                true
            } else {
                requestPermission()
                false
            }
        }
    }

    fun isPermissionAudio(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(this, ClipsNewFragment.PERMISSIONSFOR33Audio)) {
                true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), 1
                )
                false
            }
        } else {
            if (checkAudioRecordPermission()) {
                true
            } else {
                requestAudioRecordPermission()
                false
            }
        }
    }

    fun isPermissionContacts(): Boolean {
        return if (hasPermissions(this, ClipsNewFragment.PERMISSIONSContacts)) {
            true
        } else {
            requestPermissionContacts()
            false
        }
    }

    fun isPermissionLocation(): Boolean {
        return if (hasPermissions(this, ClipsNewFragment.PERMISSIONSLocation)) {
            true
        } else {
            requestPermissionLocation()
            false
        }
    }

    fun loadFromback() {
        var millisSec: Long = 600
        // A task-root activity waits 800 ms instead of 600 ms.
        if (isTaskRoot) {
            millisSec = 800
        }
        var handler = Handler()
        myRunnable = object : Runnable {
            override fun run() {
                // Clearing myRunnable on run means a non-null value marks a pending delay.
                handler.removeCallbacks(this)
                myRunnable = null
            }
        }
        handler.postDelayed(myRunnable!!, millisSec)
    }

    private var isLoading = false
    var totalPageCount: Int? = null
    var pageNumber = 0
    fun loadManageScroll(layoutManager: LinearLayoutManager) {
        chatUserRecyclerView?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollVertically(1) is false once the bottom is reached, so the scroll
                    // button is hidden and tempCount resets there.
                    if (!recyclerView.canScrollVertically(1)) {
                        // Last item is completely visible
                        isLastIndex = true
                        showScrollButton(false)
                        tempCount = 0
                        AppLogger.d("findLastCompletelyVisibleItem", "Lasssst")
                    } else {
                        // Last item is not completely visible
                        isLastIndex = false
                        showScrollButton(true)
                    }

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        // Requires the first row fully visible and the last row not fully visible.
                        // A list that fits entirely on screen therefore never triggers paging.
                        if (firstVisibleItemPosition == 0 && lastVisibleItemPosition != layoutManager.itemCount - 1) {
                            // Top of the list is reached
                            Log.d(
                                "TAG",
                                "PagECounrttt......$lastScrollIndex paappapa$pageNumber"
                            )
                            // Loads the next older page only while pages remain and no load is
                            // running. totalPageCount must be set before the top is reached, or
                            // the !! throws. isLoading stays true until loadnewOffData clears it,
                            // so repeated idle events at the top cannot start a second request.
                            if (pageNumber < totalPageCount!! && !isLoading) {
                                ++pageNumber
                                isLoading = true
                                // Remembered so loadnewOffData can scroll back near the item the
                                // user was viewing after older rows are inserted above it.
                                lastScrollIndex = layoutManager.findFirstVisibleItemPosition()
                                getUserList()
                            }
                        }
                    }
                }

                @SuppressLint("LongLogTag")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount: Int = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition: Int =
                        layoutManager.findFirstVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()

                    // Check if the last item is visible
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        if (firstVisibleItemPosition == 0) {
                            // User has scrolled to the top
                            Log.e(
                                "TAG",
                                "PagECounrttt===" + pageNumber + "=====" + totalPageCount
                            )
                            // This path only advances pageNumber and sets isLoading, without
                            // calling getUserList.
                            if (pageNumber < totalPageCount!! && !isLoading) {
                                ++pageNumber
                                isLoading = true
                            }
                        }
                    }
                }

            })
        }
    }


    fun loadnewOffData(feedsChatTable: List<FeedsChatTable>) {
        runOnUiThread {
            // Older rows are prepended at index 0, so the list keeps chronological order with the
            // newest rows at the bottom.
            feedsChatTables?.addAll(0, feedsChatTable)
            (binding.feedDetailsrecycle.layoutManager as LinearLayoutManager).stackFromEnd = true
            feedDetailsAdapter?.notifyDataSetChanged()
            // Reopens paging; the next page is requested only after this runs.
            isLoading = false
            Log.d("mamamamm", "dkdkdkdkdkdkdkdkdkk......" + feedsChatTables?.size)
            Log.d("mamamamm", "dkdkdkdkdkdkdkdkdkk......$isLoading")
            chatUserRecyclerView?.scrollToPosition(lastScrollIndex - 1)
        }
    }

    fun logLargeString(str: String) {
        // Splits output into 3000-character chunks. For example, 7000 characters are logged as
        // 3000, 3000 and 1000.
        if (str.length > 3000) {
            AppLogger.d(" PickZOnLogg", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            AppLogger.d(" PickZOnLogg", str)
        }
    }

}
