/*
 * Shows a paged list of agency PK entries fetched through SocialFeedRepository and, when a user in
 * an entry is tapped, asks the socket server for that user's live status to decide which screen to
 * open. Pages load on first open, on scrolling to the last item and on swipe refresh, and each
 * page is appended to one shared list that the adapter reads. A swipe refresh swaps in a new list
 * and starts again at page 1. A tap stores the chosen user in clickedUserId and userProfilePic and
 * sends sio_get_live_status; the socket reply, routed through handleSocketMessage, opens the PK
 * view, the live view or the profile.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.gson.GsonBuilder
import app.live.model.AgencyPkPayload
import app.live.model.LiveStatusModel
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class AgencyPK : BaseActivity() {
    lateinit var feedsViewModel: SocialFeedRepository
    private var myInternetListener: NetworkAvailabilityListener? = null
    /**
     * Shared with AgencyPkAdapter. A swipe refresh replaces this list rather than clearing it, so
     * replies that belong to the old list can be recognised and dropped.
     */
    private var agencyPkPayload = ArrayList<AgencyPkPayload>()
    /**
     * True while a next page is being fetched. Only a successful non-empty page clears it, so a
     * null or empty later page stops any further loading on scroll.
     */
    var isLoading: Boolean = false
    private var noDataLayout: ConstraintLayout? = null
    /**
     * Set in onStart and onResume and cleared in onPause and onStop; socket replies are ignored
     * while it is false.
     */
    private var activeView: Boolean = false
    var backicon: ImageView? = null
    var rvAgencyPK: RecyclerView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var agencyPkAdapter: AgencyPkAdapter? = null
    private var networkChangeReceiver = NetworkChangeReceiver()
    private var progress_bar: ProgressBar? = null
    /**
     * Written by the item click listener before the live status request is sent, and read when the
     * reply arrives.
     */
    var clickedUserId = ""
    var userProfilePic = ""

    private var pageNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_pk)
        SocketManager.getInstance().setEmptyObserver()
        MediaHelpers.setStatusBarTranslucent(false,this)
        backicon = findViewById(R.id.ivBack)
        noDataLayout = findViewById(R.id.noDataLayout)
        progress_bar = findViewById(R.id.progress_bar)
        rvAgencyPK = findViewById(R.id.rvAgencyPK)
        swipeRefresh = findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        feedsViewModel = SocialFeedRepository()
        agencyPkPayload = ArrayList()
        // The views must be looked up before the calls below, because those calls dereference them
        // with !!.
        backicon!!.setOnClickListener { onBackPressed() }
        swipeRefresh?.setOnRefreshListener { handleSwipeRefresh() }
        callAgencyPk()
        pagination()
        observerView()
    }

    override fun onPause() {
        super.onPause()
        activeView = false
    }

    override fun onResume() {
        super.onResume()
        activeView = true
    }

    override fun onStart() {
        super.onStart()
        activeView = true
        registerNetworkReceiver()
    }

    override fun onStop() {
        super.onStop()
        try {
            activeView = false
            unRegisterReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callAgencyPk() {
        // While the swipe layout is enabled, its own indicator is used and the progress bar stays
        // hidden.
        if (swipeRefresh!!.isEnabled) {
            progress_bar?.visibility = View.GONE
        } else {
            progress_bar?.visibility = View.VISIBLE
        }
        feedsViewModel = ViewModelProvider(this)[SocialFeedRepository::class.java]
        // Captures the list this request belongs to. Example: page 2 is in flight when a swipe
        // refresh replaces the list; the late page 2 reply then fails the identity check below and
        // is dropped instead of being appended after the fresh page 1.
        val requestList = agencyPkPayload
        feedsViewModel.getAgencyPk(pageNumber).observe(this) {
            // A reply for a list that a swipe refresh has since replaced is ignored.
            if (requestList !== agencyPkPayload) return@observe
            swipeRefresh?.isRefreshing = false
            if (it != null) {
                try {
                    progress_bar!!.visibility = View.GONE
                    if (it.status == 1 && it.payload.size > 0) {
                        agencyPkPayload.addAll(it.payload)
                        noDataLayout!!.visibility = View.GONE
                        rvAgencyPK!!.visibility = View.VISIBLE
                        isLoading = false
                        // The adapter is built on page 1 because it holds the list reference.
                        // After a swipe refresh, the new list needs a new adapter, while later
                        // pages only append to the same list.
                        if (pageNumber == 1) {
                            agencyPkAdapter =
                                AgencyPkAdapter(this, agencyPkPayload, AgencyPkItemClickListener(this))
                            rvAgencyPK!!.adapter = agencyPkAdapter
                        }
                        agencyPkAdapter!!.notifyDataSetChanged()
                    } else {
                        // An empty later page keeps the rows that are already shown.
                        if (pageNumber == 1) {
                            noDataLayout!!.visibility = View.VISIBLE
                            rvAgencyPK!!.visibility = View.GONE
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun handleSocketMessage(message: EventData?) {
        if (message != null) {
            AppLogger.d("onMessageObserver AgencyPK", message.eventName)
            if (message.eventName.equals("sio_get_live_status", ignoreCase = true)) {
                if (activeView) {
                    val ackArray = message.objectsArray
                    var ackObject: JSONObject? = null
                    try {
                        // The first element of the reply array holds the status JSON.
                        ackObject = JSONObject(ackArray[0].toString())
                        AppLogger.e("socketcheck", "LiveStatus ...$ackObject")
                        handleLivestatus(ackObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    internal fun getlivestatus(userId: String?) {
        try {
            val eventMessage = EventMessage()
            // The reply comes back under the same event name and is handled by
            // handleSocketMessage.
            eventMessage.eventName = "sio_get_live_status"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnLiveStatus(userId!!, "")
            } catch (e: JSONException) {
            }
            SocketManager.getInstance().send(eventMessage.messageObject, eventMessage.eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun gotoProfile() {
        if (!clickedUserId.isNullOrEmpty()) {
            val intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("followed_Id", clickedUserId.toString())
            startActivity(intent)
        }
    }
    private fun handleLivestatus(ackObject: JSONObject) {
        try {
            val gson = GsonBuilder().create()

            val responseModel = gson.fromJson(ackObject.toString(), LiveStatusModel::class.java)
            if (responseModel != null && responseModel.status == 1) {
                SocketManager.getInstance().setEmptyObserver()
                // Goes on only if checkAndRequestPermisssions(false) returns true.
                if (checkAndRequestPermisssions(false)) {
                    if (responseModel.payload.isLivePK == 1) {
                        // PKRoomId holds two comma-separated ids, and the clicked user is moved to
                        // the front. Example: "A,B" with clicked user B becomes "B,A"; with
                        // clicked user A it stays "A,B".
                        var roomIds = responseModel.payload.PKRoomId
                        val roomIds2 = roomIds.split(",")
                        if (clickedUserId == roomIds2[1]) {
                            roomIds = roomIds2[1] + "," + roomIds2[0]
                        }
                        // A viewType of 2 is sent with the PK id and both room ids.
                        startActivity(
                            Intent(this, GoLivePreviewActivity::class.java).putExtra("livePkId", responseModel.payload.livePKId).putExtra("roomIds", roomIds).putExtra("from", "home").putExtra("viewType", 2).putExtra("userProfile",userProfilePic).putExtra("roomId", clickedUserId)
                        )
                    } else if (responseModel.payload.isLive == 1) {
                        // A viewType of 3 is sent with only the clicked user's room id.
                        startActivity(Intent(this, GoLivePreviewActivity::class.java).putExtra("roomId", clickedUserId).putExtra("viewType", 3).putExtra("userProfile",userProfilePic))
                    } else {
                        gotoProfile()
                    }
                }
            } else if (responseModel.status == 0) {
                gotoProfile()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observerView() {
        SocketManager.getInstance().onSocketConnect.observe(this) { onSocketConnect(it) }
        SocketManager.getInstance().onMessageObserver.observe(this) { handleSocketMessage(it) }
    }

    private fun handleSwipeRefresh() {
        // Enabling the swipe layout keeps the progress bar hidden in callAgencyPk.
        swipeRefresh?.isEnabled = true
        // The new list is assigned before the request, so in-flight replies for the old list are
        // ignored.
        agencyPkPayload = ArrayList()
        pageNumber = 1
        callAgencyPk()
        Log.i("checkdublicat", "callFromswipeRefresh$pageNumber")
    }

    private fun registerNetworkReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Paired with unRegisterReceiver in onStop.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    private fun unRegisterReceiver() {
        try {
            networkChangeReceiver?.let { unregisterReceiver(it) }
        } catch (ex: Exception) {
        }
    }

    fun initSocket() {
        SocketManager.getInstance().isConnected
        // The receiver gets this activity as its listener only when it implements
        // NetworkAvailabilityListener; otherwise null is passed.
        myInternetListener = if (this is NetworkAvailabilityListener) this else null
        networkChangeReceiver.setListener(myInternetListener)
        observerView()
    }

    fun onSocketConnect(isConnected: Boolean) {
        if (isConnected) {
            SocketManager.getInstance().isConnected
        }
    }

    private fun pagination() {
        rvAgencyPK!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var visibleItemCount = 0
                if (recyclerView.layoutManager != null) {
                    visibleItemCount = recyclerView.layoutManager!!.childCount
                }
                val totalItemCount =
                    if (recyclerView.layoutManager != null) recyclerView.layoutManager!!.itemCount else 0
                // Needs a LinearLayoutManager; the cast fails on any other layout manager.
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                // Example: with 20 items loaded and last visible index 19, which equals 20 - 1,
                // pageNumber moves to 2. isLoading then blocks repeat requests from further scroll
                // events until that page arrives.
                if (firstVisibleItemPosition == totalItemCount - 1) {
                    if (!isLoading) {
                        pageNumber += 1
                        isLoading = true
                        callAgencyPk()
                    }
                }
            }
        })
    }
}
