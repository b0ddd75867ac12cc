/*
 * Plays a live broadcast for a viewer and keeps that viewer in the broadcast's socket room, with
 * comments, likes, gifts, follow, report and share on top. Each request is an EventMessage posted
 * on the default EventBus under an event name. Replies come back as EventData under the same name,
 * and onMessageEvent routes each name to a handle method that parses the JSON with Gson and
 * updates the views. The room id read in initSocket is part of the stream URL and of every
 * request, so initSocket must run before the socket-connected callback starts the session.
 * Lifecycle methods pair joining the room with EventBus and network receiver registration, and
 * pausing, stopping or destroying the screen leaves the room. Gift, viewers and block/report
 * sheets share state through fields such as selectedGiftId, selectedGiftCount and the sheet dialog
 * fields.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.new_ui.model_class.CoinsDataList
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.CommentAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.FriendsAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftCountAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.SeenUsersAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TimeAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopGiftersAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder

import app.live.model.ExitHostModel
import app.live.model.GetCommentsGoLive
import app.live.model.GetLivePkResponse
import app.live.model.GetLiveUserCountResponse
import app.live.model.GetUserDataResponse
import app.live.model.LiveFriendData
import app.live.model.LiveStatusModel
import app.live.model.LiveUserDetail
import app.live.model.PlayLiveSocketResponse
import app.live.model.SendCommentResponse
import app.live.model.SendGiftModel
import app.live.model.TimeSlot

import api.ApiService
import app.network.task.HttpPostTask


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import callbacks.CommentListener
import callbacks.GiftListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.UiHelpers

/**
 * Implements the click, comment, gift and media error callbacks itself, so views, adapters and the
 * VideoView can be handed this activity as their listener.
 */
class PlayLiveBroadcastActivity : BaseActivity(), View.OnClickListener,
    CommentListener,
    GiftListener, MediaPlayer.OnErrorListener {
    // The views of activity_play_live_broadcast, looked up on each access.
    private val progressBar: ProgressBar? get() = findViewById(R.id.progressBar)
    private val rvComments: RecyclerView get() = findViewById(R.id.rvComments)
    private val rvFriendsList: RecyclerView get() = findViewById(R.id.rvFriendsList)
    private val rvTopGifters: RecyclerView get() = findViewById(R.id.rvTopGifters)
    private val ivCancel: ImageView get() = findViewById(R.id.ivCancel)
    private val ivSendIcon: ImageView get() = findViewById(R.id.ivSendIcon)
    private val ivShare: ImageView get() = findViewById(R.id.ivShare)
    private val ivFollow: ImageView get() = findViewById(R.id.ivFollow)
    private val imgProfile: ImageView get() = findViewById(R.id.imgProfile)
    private val ivLike: SmallBangView get() = findViewById(R.id.ivLike)
    private val tvSendGift: TextView get() = findViewById(R.id.tvSendGift)
    private val tvRandom: TextView get() = findViewById(R.id.tvRandom)
    private val tvFriends: TextView get() = findViewById(R.id.tvFriends)
    private val tvViews: TextView get() = findViewById(R.id.tvViews)
    private val tvName: TextView get() = findViewById(R.id.tvName)
    private val tvCoinCount: TextView get() = findViewById(R.id.tvCoinCount)
    private val tvConnecting: TextView get() = findViewById(R.id.tvConnecting)
    private val message_edit: EditText get() = findViewById(R.id.message_edit)
    private val clSelectPk: ConstraintLayout get() = findViewById(R.id.clSelectPk)
    private val clBottom: ConstraintLayout get() = findViewById(R.id.clBottom)
    private val clFlyContainer: ConstraintLayout get() = findViewById(R.id.clFlyContainer)
    private val playLiveBroadcast: VideoView get() = findViewById(R.id.playLiveBroadcast)
    /**
     * Null until initSocket first runs. After that it holds the "roomId" intent extra, or "" when
     * the extra is missing, and it feeds the stream URL and every room request.
     */
    private var roomId: String? = null
    /**
     * Id of the gift last tapped in the gift sheet. sendSelectedGift refuses to send while it is
     * null or empty, and nothing clears it after a send, so a later send reuses it unless another
     * gift is tapped.
     */
    private var selectedGiftId: String? = null
    /**
     * Joined after "live/" + roomId on the stream host to form the playlist URL. For roomId "r7"
     * the path ends in "live/r7/index.m3u8".
     */
    private var roomEndPoint = "/index.m3u8"
    /**
     * Page sent with the comments request. Nothing in this class changes it, so each comments
     * request asks for page 1.
     */
    private var pageNumber = 1
    /**
     * Page sent with the viewers request. Like pageNumber, it stays at 1 here.
     */
    private var pageNumberJoinUsers = 1
    /**
     * Gift multiplier picked through onCountClick. It starts at 1 and goes back to 1 after a
     * successful gift reply.
     */
    private var selectedGiftCount: Int = 1
    /**
     * The gift sheet, rebuilt on each bottomSheetDialog call. The companion helpers reach it
     * through this field to dismiss it.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * The block/report/share sheet built by bottomSheetBlockUser. Report and share dismiss it
     * through this field before they act.
     */
    private var mBottomSheetBlockDialog: BottomSheetDialog? = null
    lateinit var adapterTimeList: TimeAdapter
    /**
     * Top gifters from the last status-1 sio_top_gifters reply. handleTopGifter replaces this
     * reference with the reply's own list.
     */
    var topGifterlist: ArrayList<LiveUserDetail> = ArrayList()
    lateinit var adapterFriends: FriendsAdapter
    /**
     * Fixed multipliers, filled once by addGiftCounts and shown in each gift sheet.
     */
    private val listCounts: ArrayList<Int> = ArrayList()
    /**
     * Gift catalogue from getGiftsDetail. Each gift sheet's adapter is built on this same list, so
     * it shows whatever the last successful fetch stored.
     */
    private val listGifts: ArrayList<CoinsDataPayload> = ArrayList()
    private val listFriends = ArrayList<LiveFriendData>()
    private val listTime = ArrayList<TimeSlot>()
    /**
     * This activity if it is a NetworkAvailabilityListener, otherwise null. initSocket hands it to
     * networkChangeReceiver.
     */
    private var myInternetListener: NetworkAvailabilityListener? = null
    /**
     * lateinit, so setAdapters must run in onCreate before any comment reply is handled.
     */
    private lateinit var pkCommentsAdapter: CommentAdapter
    /**
     * Registered for connectivity broadcasts only together with EventBus registration, and
     * unregistered together with it.
     */
    private val networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()
    /**
     * Viewers adapter over listJoinUsers. It is created in setAdapters and attached to each new
     * viewers sheet.
     */
    private lateinit var adapterGetLiveUsers: SeenUsersAdapter
    /**
     * Viewers list, replaced as a whole on each status-1 sio_get_join_user_list reply.
     */
    private val listJoinUsers = ArrayList<LiveUserDetail>()
    /**
     * The current viewers sheet. onUserSheetDismissed dismisses it through this field.
     */
    private var getUserBottomSheet: BottomSheetDialog? = null
    private var dialog: Dialog? = null
    /**
     * Built directly in onCreate, then replaced by the ViewModelProvider instance each time the
     * gift sheet opens.
     */
    lateinit var feedsViewModel: SocialFeedRepository
    /**
     * Coin LiveData that the last gift sheet observes. It is kept so the next sheet can remove the
     * old observer first.
     */
    private var userCoinLiveData: LiveData<*>? = null
    /**
     * Host's user id from the sio_get_user_info reply, used by the follow button. It stays null
     * until that reply arrives.
     */
    private var liveUserId: String? = null
    /**
     * setContentView must come before listeners and setAdapters, because the view properties call
     * findViewById on each access and their non-null types fail on a missing view. Work that needs
     * the room id waits for onResume, where initSocket reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake while the stream plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_play_live_broadcast)
        supportActionBar?.hide()
        // Gives the lateinit field a value before any use. usercoins later swaps in the
        // ViewModelProvider instance.
        feedsViewModel  = SocialFeedRepository()
        listeners()
        addGiftCounts()
        setFriendsAdapter()
        setAdapters()
        // Starts the catalogue fetch at creation, so listGifts can be filled before the user opens
        // the gift sheet.
        getGiftsDetail()
    }

    override fun onClickProfile(comment: LiveUserDetail) {
    }

    /**
     * Stores the multiplier picked in the gift sheet. sendSelectedGift reads it.
     */
    override fun onCountClick(count: Int) {
        selectedGiftCount = count
    }

    /**
     * Tapping a comment by anyone other than the signed-in user opens the block/report/share
     * sheet. Tapping one's own comment does nothing.
     */
    override fun onClickComment(comment: LiveUserDetail) {
        if (comment.userId != SessionManager.getInstance(this).currentUserID) {
            bottomSheetBlockUser()
        }
    }

    /**
     * Remembers the tapped gift's id for sendSelectedGift.
     */
    override fun onGiftClick(coinData: CoinsDataPayload) {
        selectedGiftId = coinData.id
    }

    //region Initialize
    private fun initSocket() {
        // A missing extra becomes "", so once this has run, roomId is non-null for the later !!
        // unwraps.
        roomId = intent.getStringExtra("roomId") ?: ""

        // Shows the spinner only while the socket is down. Most handle methods hide it again when
        // their reply is parsed.
        if (!SocketManager.getInstance().isConnected) {
            progressBar?.visibility = View.VISIBLE
        }

        myInternetListener = this as? NetworkAvailabilityListener
        networkChangeReceiver.setListener(myInternetListener)
        // Runs on every resume and restart. observerView removes earlier observers first, so they
        // do not pile up.
        observerView()
    }

    private fun setAdapters() {
        pkCommentsAdapter = CommentAdapter(this, this)
        rvComments.adapter = pkCommentsAdapter
        // Created here but attached only when a viewers sheet opens. Viewer replies still update
        // listJoinUsers while no sheet shows it.
        adapterGetLiveUsers = SeenUsersAdapter(listJoinUsers)

    }

    private fun setFriendsAdapter() {

    }

    /**
     * Every tap goes to onClick, which dispatches by view id.
     */
    private fun listeners() {
        ivCancel.setOnClickListener(this)
        tvSendGift.setOnClickListener(this)
        ivLike.setOnClickListener(this)
        tvRandom.setOnClickListener(this)
        tvFriends.setOnClickListener(this)
        ivSendIcon.setOnClickListener(this)
        tvViews.setOnClickListener(this)
        ivFollow.setOnClickListener(this)
        ivShare.setOnClickListener(this)
    }



    /**
     * Fixed multipliers offered in the gift sheet, in this order. Called once from onCreate, so
     * the list holds five entries.
     */
    private fun addGiftCounts() {
        listCounts.add(1)
        listCounts.add(9)
        listCounts.add(99)
        listCounts.add(199)
        listCounts.add(999)
    }
    //endregion

    //region Click Listeners
    override fun onClick(v: View?) {
        // Ids without a branch are ignored.
        when (v?.id) {
            R.id.ivCancel -> {
                onBackPressed()
            }
            R.id.tvSendGift -> {
                bottomSheetDialog()
            }

            R.id.ivLike -> {
                sendLikeEvent()
            }
            R.id.ivFollow -> {
                followUser(liveUserId)
            }
            R.id.tvFriends -> {
              toggleFriendsList()
            }
            // The typed text is trimmed, so whitespace-only input reaches sendCommentEvent as
            // empty and shows the snackbar instead of sending.
            R.id.ivSendIcon -> {
                //Send Comment
                sendCommentEvent(roomId!!, message_edit.text.toString().trim())
            }
            // Share opens the same sheet as tapping another user's comment, where only the report
            // and share rows are visible.
            R.id.ivShare -> {
                bottomSheetBlockUser()
            }
            R.id.tvViews -> {
                getUserBottomSheet()
            }
        }
    }

    /**
     * Builds a fresh sheet on each call. The kick-out and block rows are hidden and their handlers
     * do nothing, so report and share are the only actions, and both dismiss this sheet through
     * mBottomSheetBlockDialog before acting.
     */
    private fun bottomSheetBlockUser() {
        mBottomSheetBlockDialog = BottomSheetDialog(this)
        val sheetView = this.layoutInflater.inflate(R.layout.bottom_sheet_block_user, null)
        val tvBlockUser = sheetView?.findViewById<ConstraintLayout>(R.id.clKickOut)

        val tvCancelBlockUser = sheetView?.findViewById<ConstraintLayout>(R.id.clBlockUser)
        val tvReport = sheetView?.findViewById<ConstraintLayout>(R.id.clReport)
        val tvShare = sheetView?.findViewById<ConstraintLayout>(R.id.clShare)
        tvBlockUser?.visibility=View.GONE
        tvCancelBlockUser?.visibility=View.GONE
        tvBlockUser?.setOnClickListener {
            ignoreKickOutClick(it)
        }
        tvCancelBlockUser?.setOnClickListener {
            ignoreBlockUserClick(it)
        }
        tvReport?.setOnClickListener {
            reportFromBlockSheet(this,it)
        }
        tvShare?.setOnClickListener {
            shareLiveFromSheet(this,it)
        }

        mBottomSheetBlockDialog?.setContentView(sheetView)
        mBottomSheetBlockDialog?.show()
    }

    /**
     * Flips the friends list between VISIBLE and GONE. A list that is INVISIBLE becomes VISIBLE.
     */
    private fun toggleFriendsList() {
        if (rvFriendsList.visibility == View.VISIBLE) {
            rvFriendsList.visibility = View.GONE
        } else {
            rvFriendsList.visibility = View.VISIBLE
        }
    }

    private fun togglePkOption() {
        if (clSelectPk.visibility == View.GONE) {
            clSelectPk.visibility = View.VISIBLE
        } else {
            clSelectPk.visibility = View.GONE
            rvFriendsList.visibility = View.GONE
        }
    }

    //endregion

    //region View Hierarchy Overrides
    override fun onStart() {
        // Joins the room and registers for events. onResume repeats both steps, and the
        // isRegistered check keeps EventBus and the receiver from being registered twice.
        super.onStart()
        joinUserRoom()
        Log.d("socketgolive", "start")
        // The network receiver is registered only inside this check, so its registration rises and
        // falls together with the EventBus one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }
        Log.d("socketgolive", "Resume")
        // initSocket reads the room id and re-attaches the socket observers. If the socket is
        // already connected, the connect LiveData hands its current value to the new observer, and
        // onSocketConnect restarts playback and the data requests.
        initSocket()
        joinUserRoom()
    }

    /**
     * Posts the join request for roomId, with 0 as the second argument to returnJoinRoomGoLive. A
     * JSONException while building the payload is swallowed and the event is still posted without
     * a messageObject. Any other exception, such as a null roomId at the !!, skips the post and is
     * only logged.
     */
    private fun joinUserRoom() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_join_user_room"
            try {
                eventMessage.messageObject =
                    PickzonAppUtils.returnJoinRoomGoLive(
                        roomId!!,
                        0
                    )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for the viewer count. The request carries no messageObject, and updateLiveUserCount
     * handles the reply.
     */
    private fun getLiveUserCount() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_get_live_join_user_count"
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Mirrors joinUserRoom, with the leave event name and the same payload. It is called from
     * onPause, onStop and onDestroy, so one trip through the lifecycle can post it more than once.
     */
    private fun leaveRoom() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_leave_user_room"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnJoinRoomGoLive(
                    roomId!!,
                    0
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the room and drops the registrations. If onPause already unregistered, the
     * isRegistered check turns this step into a no-op.
     */
    override fun onStop() {
        super.onStop()
        try {
            Log.d("socketgolive", "stop")
            leaveRoom()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
                unRegisterReceiver()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaving on pause takes the viewer out of the room whenever the screen is not in front, for
     * example while PKGameActivity or the coin wallet is open. onResume joins again.
     */
    override fun onPause() {
        super.onPause()
        Log.d("socketgolive", "pause")
        leaveRoom()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            unRegisterReceiver()
        }
    }

    /**
     * On a return from the stopped state this runs before onStart and onResume, so the room is
     * joined three times. Calling initSocket here sets roomId before the later joins.
     */
    override fun onRestart() {
        super.onRestart()
        joinUserRoom()
        initSocket()
        Log.d("socketgolive", "Restart")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }
    }

    //endregion

    //region Socket Handling
    private fun observerView() {
        // Removing first keeps the repeated calls, one per resume or restart, from stacking
        // observers. Observing with this activity as lifecycle owner means the callback runs only
        // while the activity is at least started.
        SocketManager.getInstance().onSocketConnect.removeObservers(this)
        SocketManager.getInstance().onSocketConnect.observe(this) { onSocketConnectionChanged(this, it) }
        // Live replies come on onMessageObserver, not on the EventBus. The value it holds already
        // was delivered before (or is another screen's), so it is skipped.
        SocketManager.getInstance().onMessageObserver.removeObservers(this)
        val earlierEvent = SocketManager.getInstance().onMessageObserver.value
        // The check is by reference, so a new event object is handled even if it equals the
        // earlier one.
        SocketManager.getInstance().onMessageObserver.observe(this) { if (it !== earlierEvent) onMessageEvent(it) }
    }

    /**
     * Starts the viewing session only when both the emitted flag and the manager's current state
     * say connected. It asks for live status, starts the stream at once, then joins and requests
     * comments, host info, viewer count and top gifters. A status-1 live-status reply calls
     * playLiveUrl again with the same URL, and a status-0 reply closes the screen.
     */
    fun onSocketConnect(connect: Boolean) {
        if (connect) {
          if( SocketManager.getInstance().isConnected){
              getlivestatus()
              AppLogger.e("Liveurl", "https://live.broadcast.example/" + "live/" + roomId + roomEndPoint)
             playLiveUrl("https://live.broadcast.example/" + "live/" + roomId + roomEndPoint)
              joinUserRoom()
              getCommentsGoLive()
              getUserInfo()
              getLiveUserCount()
              // The !! relies on initSocket having run, and onResume and onRestart call it before
              // observerView attaches this callback.
              TopGifter(roomId!!)
          }
        }
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        when {
            // The join-user list goes through the comment handler with setData false. It fills the
            // viewers sheet's list; nothing is added to the comment list.
            event.eventName.equals("sio_get_join_user_list", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "join user join room ..."+response)
                    handleResponseGetComments(response,false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals("sio_get_live_status", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "LiveStatus ..."+response)
                    handleLivestatus(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals("sio_get_comment_message_list", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "get comment ..."+response)
                    handleResponseGetComments(response,true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals("sio_send_comment_message", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "send message ..."+response)
                    handleSendCommentResponse(response)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The payload is not read, so each like reply that parses flies exactly one heart in
            // clFlyContainer.
            event.eventName.equals("sio_like_live_broadcast", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "send live like ..."+jsonObject)
                    PickzonAppUtils.flyEmoji(R.drawable.ic_heart_icon_new, clFlyContainer, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals("sio_get_user_info", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "get user info ..."+response)
                    handleGetUserdata(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals(
                "sio_get_live_join_user_count",
                ignoreCase = true
            ) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "join user count ..."+response)
                    updateLiveUserCount(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Only status 1 with payload type 1 closes the screen. Other types are ignored, and
            // status 0 shows the server message. Dropping EventBus and the receiver before finish
            // means onPause, onStop and onDestroy then find EventBus unregistered and skip their
            // own unregister step.
            event.eventName.equals(
                "sio_exit_go_live_host_user",
                ignoreCase = true
            ) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "exit go live ..."+response)
                    val model = PickzonAppUtils.returnSocketResponse(
                        response,
                        ExitHostModel::class.java
                    ) as ExitHostModel
                    if (model.status == 1) {
                        try {
                            if (model.payload.type == 1) {
                                Toast.makeText(
                                    this,
                                    "" + model.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                EventBus.getDefault().unregister(this)
                                unRegisterReceiver()
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (model.status == 0) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reply to sendGift.
            event.eventName.equals("sio_send_gift_pk", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "send gift ..."+response)
                    handlesendGift(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A PK start reply moves the viewer into PKGameActivity. This activity does not
            // finish, so it stays underneath.
            event.eventName.equals("sio_start_live_pk", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "on pk start"+response)
                    handleGetLivePkResponse(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Kick-out and block replies close the screen without reading the payload. Only a
            // failure to parse the first argument as JSON prevents the close.
            event.eventName.equals("sio_kick_out", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "kick out ..."+response)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals("sio_block_user", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "block user ..."+response)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            event.eventName.equals("sio_top_gifters", ignoreCase = true) -> {
                val args = event.objectsArray
                try {
                    val response = JSONObject(args[0].toString())
                    AppLogger.e("socketcheck", "TopGifter ..."+response)
                    handleTopGifter(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }



    /**
     * Posts the gift with the room, gift id and multiplier. handlesendGift takes the reply, shows
     * the new coin total and resets the multiplier to 1.
     */
    private fun sendGift(roomId: String, selectedGiftId: String, selectedGiftCount: Int) {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_send_gift_pk"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnSendGiftReq(
                    roomId,
                    selectedGiftId,
                    selectedGiftCount
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the room's top gifters, with 1 as the second argument to returntopgift.
     * handleTopGifter parses the reply.
     */
    private fun TopGifter(roomId: String) {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_top_gifters"
            try {
                eventMessage.messageObject = PickzonAppUtils.returntopgift(roomId,1)
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the host through an HTTP POST rather than the socket. followId comes from
     * liveUserId, which is null until the sio_get_user_info reply, and the !! throws while it is
     * still null. The task shows the please-wait message and passes its result to
     * handleFollowResponse.
     */
    private fun followUser(followId: String?) {
        val task = HttpPostTask(
            this,
            0,
            getString(R.string.please_wait_msg)
        ) { handleFollowResponse(this, it) }
        val url = ApiRequestUtils.buildUrlNew
        val urlSuccess = "user/follow-user"
        task.setConfig(
            url, urlSuccess, ApiRequestUtils.passFollowedID(
                followId!!,
                "1"
            )
        )
        task.execute()
    }

    private fun SendPkReques(type: Int, callid: String) {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_send_live_pk_request"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnSendPkReq(
                    type,
                    callid
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Animates the like button at once, before any reply. The flying heart comes only with the
     * sio_like_live_broadcast reply, and the second payload argument is null.
     */
    private fun sendLikeEvent() {
        PickzonAppUtils.likeButtonAnimation(ivLike)
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_like_live_broadcast"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnLiveLikeGoLive(
                    roomId!!, null
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the comment only when it is non-empty; empty text shows a snackbar instead. The input
     * box is cleared later, by handleSendCommentResponse on a status-1 reply, so a failed send
     * keeps the text for another try.
     */
    private fun sendCommentEvent(roomId: String, comment: String?) {
        try {
            if (!comment.isNullOrEmpty() && comment.length > 0) {
                val eventMessage = EventMessage()
                eventMessage.eventName = "sio_send_comment_message"
                try {
                    eventMessage.messageObject = PickzonAppUtils.returnSendMessageGoLive(
                        roomId, comment
                    )
                } catch (e: JSONException) {
                }
                EventBus.getDefault().post(eventMessage)

            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    "Please send valid message!"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a report for roomId with the free-text reason and a fixed 0. onMessageEvent has no
     * branch for this event name, so any reply is not handled here.
     */
    private fun reportLivePk(reason: String) {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_report_live_pk"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnReportLivePk(
                    roomId!!, 0, reason
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests page pageNumber of the room's comments. handleResponseGetComments receives the
     * reply with setData true.
     */
    private fun getCommentsGoLive() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_get_comment_message_list"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnGetCommentsGoLive(
                    roomId!!,pageNumber
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds its payload with the same helper as the comments request, so the two requests differ
     * only in event name and the page field used.
     */
    private fun getJoinUserList() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_get_join_user_list"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnGetCommentsGoLive(
                    roomId!!,pageNumberJoinUsers
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The reply decides whether playback starts or the screen closes; see handleLivestatus.
     */
    private fun getlivestatus() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_get_live_status"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnLiveStatus(
                    roomId!!, ""
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the host's profile for the room. handleGetUserdata fills the header from the reply
     * and stores liveUserId.
     */
    private fun getUserInfo() {
        try {
            val eventMessage = EventMessage()
            eventMessage.eventName = "sio_get_user_info"
            try {
                eventMessage.messageObject = PickzonAppUtils.returnRoomUserInfo(
                    roomId!!
                )
            } catch (e: JSONException) {
            }
            EventBus.getDefault().post(eventMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares a plain-text link made of the web host path and roomId, through the system chooser
     * titled "Send to".
     */
    private fun shareLive() {
        val sharingIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain")
        var shareBody =
            "https://www.social.example/golive/" + roomId
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(
            Intent.createChooser(
                sharingIntent,
                "Send to"
            )
        )
    }

    /**
     * Each playback error reloads the same stream URL through playLiveUrl. Returning true marks
     * the error as handled, so VideoView skips its own error dialog.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        playLiveUrl("https://live.broadcast.example/" + "live/" + roomId + roomEndPoint)
        return true
    }

    //endregion

    //region Network Changes Broadcast Receiver
    private fun unRegisterReceiver() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. The exception is swallowed, so calling this twice does no harm.
        try {
            unregisterReceiver(networkChangeReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Called only where EventBus registration happens, so each registration pairs with one
     * unregister.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)
    }
    //endregion

    //region Handle Responses
    private fun handleGetUserdata(jsonObject: JSONObject) {
        try {
            progressBar?.visibility= View.GONE
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), GetUserDataResponse::class.java)
            if (model != null && model.status == 1) {

                liveUserId = model.payload.userId

                Glide.with(this).load(model.payload.profilePic)
                    .into(imgProfile)
                if (model.payload.name.isNullOrEmpty()) {
                    tvName.text = model.payload.pickzonId
                } else {
                    tvName.text = model.payload.name
                }
                if(model.payload.isFollow==1){
                    ivFollow.visibility=View.GONE
                }else{
                    ivFollow.visibility=View.VISIBLE
                }
                tvCoinCount.text = model.payload.giftedCoins.toString()
                AppLogger.e("userdata ",model.payload.toString())
            } else if (model.status == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Status 1 starts the stream. Status 0 toasts the server message and closes the screen.
     */
    private fun handleLivestatus(jsonObject: JSONObject) {
            try {
                progressBar?.visibility= View.GONE
                val gson = GsonBuilder().create()
                val model = gson.fromJson(jsonObject.toString(), LiveStatusModel::class.java)
                if (model != null && model.status == 1) {
                    playLiveUrl("https://live.broadcast.example/" + "live/" + roomId + roomEndPoint)
                } else if (model.status == 0) {
                    Toast.makeText(this,model.message,Toast.LENGTH_LONG).show()
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Shared parser for comment pages and viewer lists, which both decode as GetCommentsGoLive.
     * With setData true the items go to the comment adapter. With false they replace listJoinUsers
     * and the viewers adapter is refreshed, whether or not its sheet is showing.
     */
    private fun handleResponseGetComments(jsonObject: JSONObject, setData: Boolean) {
        try {
            progressBar?.visibility= View.GONE
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), GetCommentsGoLive::class.java)
            if (model != null && model.status == 1) {
                val items = model.payload
                if(setData){
                    pkCommentsAdapter.addListData(items, rvComments, 1, false)
                } else {
                    listJoinUsers.clear()
                    listJoinUsers.addAll(items)
                    adapterGetLiveUsers.notifyDataSetChanged()
                }
            } else if(model.status == 0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On status 1 the returned comment is added to the list and the input box is cleared.
     */
    private fun handleSendCommentResponse(jsonObject: JSONObject) {
        try {
            progressBar?.visibility= View.GONE
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), SendCommentResponse::class.java)
            if (model != null && model.status == 1) {
                val items = model.payload
                pkCommentsAdapter.addComment(items, rvComments, true, false)
                message_edit.setText("")

            } else if (model.status == 0){
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleResponse(jsonObject: JSONObject, game: Boolean) {
        try {
            progressBar?.visibility= View.GONE
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), PlayLiveSocketResponse::class.java)
            if (model != null && model.status == 1) {

            } else if (model.status == 0){
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * lastplayingroomid carries this room's id and roomId carries the PK room's id, so
     * PKGameActivity gets both. The "from" extra marks the caller as "playlive".
     */
    private fun handleGetLivePkResponse(jsonObject: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), GetLivePkResponse::class.java)
            if (model != null && model.status == 1) {
                val intent = Intent(this, PKGameActivity::class.java)
                intent.putExtra("livePkId", model.payload.livePKId)
                intent.putExtra("from", "playlive")
                intent.putExtra("lastplayingroomid",roomId)
                intent.putExtra("roomId", model.payload.PKRoomId)
                startActivity(intent)

            } else if (model.status == 0){
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the payload's totalUserCoin in tvCoinCount, the same view handleGetUserdata fills, and
     * resets the multiplier to 1. selectedGiftId is kept.
     */
    private fun handlesendGift(jsonObject: JSONObject) {
        try {
            progressBar?.visibility= View.GONE
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), SendGiftModel::class.java)
            if (model != null && model.status == 1) {
                tvCoinCount.setText("" + model.payload.totalUserCoin)
                selectedGiftCount = 1

            } else if (model.status == 0){
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Top gifter replies are decoded with the same GetCommentsGoLive shape. Each status-1 reply
     * builds a new TopGiftersAdapter around the reply's list.
     */
    private fun handleTopGifter(jsonObject: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), GetCommentsGoLive::class.java)
            if (model != null && model.status == 1) {
                topGifterlist.clear()
                topGifterlist= model.payload
                rvTopGifters.adapter = TopGiftersAdapter(topGifterlist,this)

            } else if (model.status == 0){
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the count as plain digits; for example, a count of 42 shows "42". The same view opens
     * the viewers sheet when tapped.
     */
    private fun updateLiveUserCount(jsonObject: JSONObject) {
        try {
            progressBar?.visibility= View.GONE
            val gson = GsonBuilder().create()
            val model = gson.fromJson(jsonObject.toString(), GetLiveUserCountResponse::class.java)
            if (model != null && model.status == 1) {
                    tvViews.text = java.lang.String.valueOf(model.payload.liveJoinUserCount)
            } else  if(model.status==0) {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region Play Live Url
    private fun playLiveUrl(url: String) {
        playLiveBroadcast.setVideoURI(Uri.parse(url))
        playLiveBroadcast.requestFocus()
        playLiveBroadcast.setOnErrorListener(this)
        playLiveBroadcast.setOnPreparedListener {
            tvConnecting.visibility = View.GONE
            playLiveBroadcast.start()
        }
    }
    //endregion

    private fun bottomSheetDialog() {
        // Builds a new gift sheet on each call, over the shared listGifts and listCounts, and
        // hands tvGift to usercoins for the coin balance. Send and recharge both dismiss the
        // sheet, and the dismiss listener then restores clBottom.
        mBottomSheetDialog = BottomSheetDialog(this)
        val sheetView = this.layoutInflater.inflate(R.layout.bottom_sheet_gifts_golive, null)
        mBottomSheetDialog?.setContentView(sheetView)
        val rvGifts = sheetView?.findViewById<RecyclerView>(R.id.rvGiftList)
        val adapterFriends = GiftAdapter(this, this, listGifts)
        rvGifts?.adapter = adapterFriends


        val rvTime = sheetView?.findViewById<RecyclerView>(R.id.rvGiftNumbers)
        val tvGift= sheetView?.findViewById<TextView>(R.id.tvGift)
        val tvRecharge= sheetView?.findViewById<TextView>(R.id.tvRecharge)
        val tvSend= sheetView?.findViewById<TextView>(R.id.tvSend)
        val adapterTime = GiftCountAdapter(this, this, listCounts)
        rvTime?.adapter = adapterTime
        usercoins(tvGift)
        tvSend?.setOnClickListener {
            sendSelectedGift(this,it)
        }


        tvRecharge!!.setOnClickListener {
            openCoinWalletFromSheet(this,it)
        }



        mBottomSheetDialog?.setOnDismissListener {
            onGiftSheetDismissed(this,it)
        }
        mBottomSheetDialog?.show()
        // Hidden while the sheet is up. onGiftSheetDismissed shows it again on any dismissal.
        clBottom.visibility = View.GONE
    }
    
    /**
     * Replaces feedsViewModel with the ViewModelProvider instance. Each time the gift sheet opens,
     * the previous sheet's observer is removed and a new one is added for the activity's
     * lifecycle, holding that sheet's own TextView.
     */
    private fun usercoins(tv:TextView?) {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        userCoinLiveData?.removeObservers(this)
        val coinData = feedsViewModel.getusercoin()
        userCoinLiveData = coinData
        coinData.observe(this, CoinCountObserver(tv, this))
    }

    /**
     * Fetches the gift catalogue with Retrofit, whose callbacks arrive on the main thread, so
     * listGifts is filled there. Only a status-1 body replaces the list, and a null payload leaves
     * it empty. A failure is only logged and leaves the previous list.
     */
    fun getGiftsDetail() {
        ApiClient.getClient().create(ApiService::class.java)
            .getCoinsList(1).enqueue(object :
                Callback<CoinsDataList> {
                override fun onResponse(
                    call: Call<CoinsDataList>,
                    response: Response<CoinsDataList>
                ) {
                    val m = response.body()
                    try {
                        if (m != null && m.status == 1) {
                            AppLogger.e("socketcheck ",""+m)
                            listGifts.clear()
                            listGifts.addAll(m.payload ?: emptyList())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<CoinsDataList>, t: Throwable) {
                    Log.d("GiftError", "......" + t, t)
                }
            })
    }

    private fun openBottom() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        val sheetView = this.layoutInflater.inflate(R.layout.bottomcoinhistory, null)
        val textView_transaction = sheetView.findViewById<TextView>(R.id.textView_transaction)
        val textView_cheercoin = sheetView.findViewById<TextView>(R.id.textView_cheercoin)
        val refer_transaction = sheetView.findViewById<TextView>(R.id.refer_transaction)
        refer_transaction.setOnClickListener {
            dismissReferSheet(mBottomSheetDialog,it)
        }

        textView_transaction.setOnClickListener {
            dismissTransactionSheet(mBottomSheetDialog,it)
        }

        textView_cheercoin.setOnClickListener {
            dismissCheerSheet(mBottomSheetDialog,it)
        }
        mBottomSheetDialog.setContentView(sheetView)
        mBottomSheetDialog.show()

    }

    // Shows the users who joined the live
    private fun getUserBottomSheet() {
        // The request goes out before the sheet is built. The reply refreshes adapterGetLiveUsers,
        // which the sheet uses, so until it arrives the sheet shows the previous reply's users.
        getJoinUserList()
        getUserBottomSheet = BottomSheetDialog(this)
        val sheetView = this.layoutInflater.inflate(R.layout.bottom_sheet_get_live_users, null)
        getUserBottomSheet?.setContentView(sheetView)
        val rvComments = sheetView?.findViewById<RecyclerView>(R.id.rvComments)
        rvComments?.adapter = adapterGetLiveUsers
        getUserBottomSheet?.setOnDismissListener {
            onUserSheetDismissed(this,it)
        }
        getUserBottomSheet?.show()
        clBottom.visibility = View.GONE
    }

    /**
     * Not cancelable, so back presses and outside taps do nothing. Only submit or cancel closes
     * the dialog.
     */
    fun showReportDialog() {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.popup_report_go_live)
        val tvSave = dialog.findViewById<View>(R.id.submitTextView) as TextView
        val tvDismiss = dialog.findViewById<View>(R.id.cancelTextView) as TextView
        val etReason = dialog.findViewById<View>(R.id.etReason) as EditText
        tvSave.setOnClickListener {
            submitReport(etReason,this,dialog,it)
        }
        tvDismiss.setOnClickListener {
            dismissReportDialog(dialog,it)
        }
        dialog.show()
    }


    /**
     * Leaves again and drops the registrations if nothing earlier did. After the exit-host branch
     * finished the screen, EventBus is already unregistered and this step is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("socketgolive", "stop")
        leaveRoom()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            unRegisterReceiver()
        }
    }

    /**
     * Static helpers called from the listeners above. Those that touch activity state take the
     * activity as an explicit argument.
     */
    companion object {
        @JvmStatic
        fun dismissTransactionSheet(mBottomSheetDialog: BottomSheetDialog,view: View) {
            mBottomSheetDialog.dismiss()
        }

        /**
         * Opens CoinWallet with call_page "golive" and redirect "view2", then dismisses the gift
         * sheet. The !! holds because only that sheet's recharge button calls this.
         */
        @JvmStatic
        fun openCoinWalletFromSheet(activity: PlayLiveBroadcastActivity,view: View) {
            activity.startActivity(Intent(activity, CoinWallet::class.java).putExtra("call_page", "golive").putExtra("redirect", "view2"))
            activity.mBottomSheetDialog!!.dismiss()
        }

        /**
         * Null values from the connect LiveData are ignored.
         */
        @JvmStatic
        fun onSocketConnectionChanged(activity: PlayLiveBroadcastActivity,it: Boolean?) {
            if (it != null) {
                activity.onSocketConnect(it)
            }
        }

        @JvmStatic
        fun ignoreKickOutClick(v: View) {
        }

        @JvmStatic
        fun ignoreBlockUserClick(v: View) {
        }

        @JvmStatic
        fun reportFromBlockSheet(activity: PlayLiveBroadcastActivity,v: View) {
            activity.mBottomSheetBlockDialog?.dismiss()
            activity.showReportDialog()
        }

        @JvmStatic
        fun shareLiveFromSheet(activity: PlayLiveBroadcastActivity,v: View) {
            activity.mBottomSheetBlockDialog?.dismiss()
            activity.shareLive()
        }

        /**
         * Dismiss listener of the gift sheet, so it runs on send, on recharge, on outside taps and
         * on back.
         */
        @JvmStatic
        fun onGiftSheetDismissed(activity: PlayLiveBroadcastActivity,it: DialogInterface) {
            activity.clBottom.visibility = View.VISIBLE
            activity.mBottomSheetDialog?.dismiss()
        }

        @JvmStatic
        fun onUserSheetDismissed(activity: PlayLiveBroadcastActivity,it: DialogInterface) {
            activity.clBottom.visibility = View.VISIBLE
            activity.getUserBottomSheet?.dismiss()
        }

        /**
         * Closes the sheet in every case. It then either warns that no gift is selected or sends
         * selectedGiftId with selectedGiftCount; for example, gift "g1" with multiplier 99 posts
         * one request with count 99.
         */
        @JvmStatic
        fun sendSelectedGift(activity: PlayLiveBroadcastActivity,sender: View) {
            activity.mBottomSheetDialog?.dismiss()
            if (activity.selectedGiftId.isNullOrEmpty()) {
                Toast.makeText(activity, "Please select gift", Toast.LENGTH_SHORT).show()
            } else {
                activity.sendGift(activity.roomId!!,activity.selectedGiftId!!,activity.selectedGiftCount)
            }
        }

        /**
         * Hides the follow button only when the result parses with status 1. A null result, a null
         * parse or any other status leaves the button visible.
         */
        @JvmStatic
        fun handleFollowResponse(activity: PlayLiveBroadcastActivity,resp: Any?) {
            val response = resp
            if (response != null) {
                val model = androidx.activity.result.OutlinedCalls.fromJson(response.toString(),FollowingUser::class.java) as FollowingUser?
                if (model != null && model!!.status != null) {
                    if (model!!.status == 1) {
                        activity.ivFollow.visibility=View.GONE
                    }
                }
            }
        }

        /**
         * Any reason longer than zero characters is sent, including spaces only, since the text is
         * not trimmed. The dialog closes whether or not a report was sent.
         */
        @JvmStatic
        fun submitReport(etReason: EditText,activity: PlayLiveBroadcastActivity,dialog: Dialog,sender: View) {
            if(etReason.text.length>0){
                activity.reportLivePk(etReason.text.toString())
            }else{
                Toast.makeText(activity, "Please enter reason", Toast.LENGTH_LONG).show()
            }
           dialog.dismiss()
        }

        @JvmStatic
        fun dismissReportDialog(dialog: Dialog,sender: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissReferSheet(mBottomSheetDialog: BottomSheetDialog,view: View) {
            mBottomSheetDialog.dismiss()
        }

        @JvmStatic
        fun dismissCheerSheet(mBottomSheetDialog: BottomSheetDialog,view: View) {
            mBottomSheetDialog.dismiss()
        }
    }

}
