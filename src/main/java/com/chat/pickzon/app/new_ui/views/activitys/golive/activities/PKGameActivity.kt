/*
 * Runs a two-sided live PK match screen. A user whose id is one of the two comma-separated ids in
 * the "roomId" extra is a host: they broadcast their camera through the bound LiveVideoBroadcaster
 * service and watch the opponent's HLS stream. Anyone else watches both streams and taps a pane to
 * pick the side they comment on, like and gift. Requests are EventMessage objects posted on the
 * EventBus; replies arrive as EventData, through the EventBus or the socket LiveData observer, in
 * onMessageEvent, which routes each by event name to a handle* method that parses the JSON with
 * Gson and updates views. A PK info reply fills the coin labels and starts a countdown, and when
 * the countdown ends the app asks for the result, which shows a winner banner or a tie.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.OutlinedExpressions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.CoinsDataList
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.antmedia.android.broadcaster.ILiveVideoBroadcaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.SeenUsersAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.PkRequestAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftCountAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopGiftersAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.CommentAdapter
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftAdapter
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver
import com.chat.pickzon.core.model.EventMessage
import com.chat.pickzon.core.model.EventData
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.socket.SocketManager
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener
import com.chat.pickzon.app.utils.AppLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder

import de.hdodenhof.circleimageview.CircleImageView

import callbacks.CommentListener
import callbacks.GiftListener
import app.live.model.BlockUserResponse
import app.live.model.GetLivePkResponse
import app.live.model.GetUserDataResponse
import app.live.model.LiveStatusModel
import app.live.model.PkInfoResponse
import app.live.model.PkRequestModel
import app.live.model.GetPkRequestCount
import app.live.model.PkResultResponse
import app.live.model.GetCommentsGoLive
import app.live.model.SendCommentResponse
import app.live.model.SendGiftModel
import app.live.model.ExitHostModel
import app.live.model.GetLiveUserCountResponse
import app.live.model.LiveUserDetail
import app.live.model.PkRequestData
import app.network.task.HttpPostTask
import api.ApiService

import io.antmedia.android.broadcaster.LiveVideoBroadcaster

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import pl.droidsonroids.gif.GifImageView

/**
 * Implements View.OnClickListener so one onClick method handles every view that listeners
 * registers. Implements CommentListener and GiftListener so the comment list adapter and the two
 * gift sheet adapters report row taps back to this activity.
 */
class PKGameActivity : BaseActivity(), View.OnClickListener, CommentListener, GiftListener {
    /**
     * Kept so the sheet's item click handlers can dismiss it. Each call to bottomSheetBlockUser
     * builds a new sheet and replaces this reference.
     */
    private var mBottomSheetBlockDialog: BottomSheetDialog? = null
    /**
     * Null until the service connection delivers the binder, and null again after a disconnect.
     * toggleBroadcasting checks it for null before it starts a stream.
     */
    private var mLiveVideoBroadcaster: ILiveVideoBroadcaster? = null
    /**
     * Holds the start intent from gotoLive, which uses it again for bindService.
     */
    private var mLiveVideoBroadcasterServiceIntent: Intent? = null
    /**
     * PK match id, read from the "livePkId" extra and replaced by a sio_start_live_pk reply.
     * getPkInfo, getPkResult, restartPkLiveSocket and getlivestatus all apply !! to it, so a
     * missing extra makes those requests fail inside their try blocks.
     */
    private var livePkId: String? = null
    lateinit var feedsViewModel: SocialFeedRepository
    private var userCoinLiveData: LiveData<*>? = null
    /**
     * Side that comments, likes and gifts go to: 1 sends to host1, 2 sends to host2. A host cannot
     * switch sides because isSwipe is false, so a host stays on 1, and init has made host1 the
     * host's own id.
     */
    private var selectedViewType: Int = 1 // 1=view1 2 = view 2
    /**
     * Raw id list from the launch extra, for example "a,b". init needs at least two entries
     * because it reads indexes 0 and 1.
     */
    var roomIds: String? = null
    /**
     * Set only when the "from" extra is exactly "playlive".
     */
    var lastplayingroomid: String? = null
    private var pKBoxingglove: String? = null
    /**
     * Added after the stream base and a host id to build each HLS playlist address in playVideo1
     * and playVideo2.
     */
    private var roomEndPoint: String = "/index.m3u8"
    /**
     * Page number sent with the join-user list request. No code in this class changes it, so it
     * stays 1.
     */
    private var pageNumberJoinUsers = 1
    /**
     * The room this client counts as its own: the host's own id for a host, host1 for a viewer.
     * getJoinUserList, reportLivePk and getlivestatus apply !! to it.
     */
    private var roomId: String? = null
    /**
     * Set by init. It decides whether back and cancel open a confirmation dialog or leave both
     * rooms, whether onDestroy sends the host-exit event, and which actions the action sheet
     * shows.
     */
    var isHost = false
    private var pageNumber = 1
    var dialog: Dialog? = null
    lateinit var adapterPkRequest: PkRequestAdapter
    /**
     * Backs adapterPkRequest. handlePkRequest clears and refills this same list in place so the
     * adapter keeps its reference.
     */
    private val listPkRequest = ArrayList<PkRequestData>()
    var from: String? = null
    /**
     * Quantity picked in the gift sheet. It starts at 1 and keeps the last pick across openings of
     * the sheet.
     */
    private var selectedGiftCount: Int = 1
    private var myInternetListener: NetworkAvailabilityListener? = null
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Registered and unregistered only together with the EventBus registration, so the two stay
     * paired across lifecycle calls.
     */
    private var networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()
    private var getUserBottomSheet: BottomSheetDialog? = null
    val RC_CAMERA = 100
    private var isPermissionGranted: Boolean = false
    /**
     * handleTopGifter replaces this with each top-gifter reply, and setImageResources builds
     * picture addresses from it.
     */
    var topgifterProfile: ArrayList<LiveUserDetail> = ArrayList()
    private val mWidth = 1280
    private val mHeight = 780
    /**
     * The host's camera preview surface. init finds it, and the service connection passes it to
     * the broadcaster's init.
     */
    var camera1: GLSurfaceView? = null
    /**
     * The two competitors' user ids. For a host, host1 is their own id and host2 the opponent. For
     * a viewer, they follow the order in roomIds.
     */
    var host1 = ""
    var host2 = ""
    /**
     * RTMP base. toggleBroadcasting adds the current user id to it to form the stream address the
     * broadcaster publishes to.
     */
    var url = "rtmp://live.streamhost.example/live/"
    var getPk = true
    /**
     * True only for viewers. Pane taps in onClick switch sides only when this is set.
     */
    var isSwipe = false
    /**
     * Stops gotoLive from scheduling a second toggleBroadcasting. onResume sets it back to false.
     */
    var isPlayingStream: Boolean = false
    /**
     * Becomes true only after startBroadcasting reports success. toggleBroadcasting reads it to
     * choose between starting and stopping, and triggerStopRecording reads it to decide whether to
     * call stopBroadcasting.
     */
    var mIsRecording = false
    /**
     * seconds and minutes come from the PK info reply. Together they give the countdown length:
     * minutes * 60 + seconds, so 2 minutes 30 seconds makes a 150-second timer.
     */
    var seconds: Int = 0
    var minutes: Int = 0
    var pkTime: Int = 0
    /**
     * Connects to the broadcaster service started in gotoLive. Android runs these callbacks on the
     * main thread, after bindService has returned.
     */
    private val mConnection = object : ServiceConnection {
        // The first connection sets up the service instance with camera1 and adaptive streaming.
        // Every connection opens camera 1.
        override
        fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as LiveVideoBroadcaster.LocalBinder
            // If a broadcaster reference is still held, init and setAdaptiveStreaming are skipped
            // and only the camera is opened again.
            if (mLiveVideoBroadcaster == null) {
                mLiveVideoBroadcaster = binder.getService()
                (mLiveVideoBroadcaster as LiveVideoBroadcaster).init(this@PKGameActivity, camera1)
                (mLiveVideoBroadcaster as LiveVideoBroadcaster).setAdaptiveStreaming(true)
            }
            (mLiveVideoBroadcaster as LiveVideoBroadcaster).openCamera(1)
        }

        // Android calls this when the service process is lost.
        override
        fun onServiceDisconnected(arg0: ComponentName) {
            // Clearing the reference makes a later toggleBroadcasting show its error toast instead
            // of using a service that is gone.
            mLiveVideoBroadcaster = null
        }
    }
    /**
     * Set by onGiftClick. While it is null or empty, the gift sheet's send button shows a toast
     * and sends nothing.
     */
    private var selectedGiftId: String? = null
    /**
     * Quantities for the count picker, filled once by addGiftCounts.
     */
    private var listCounts: ArrayList<Int> = ArrayList()
    /**
     * Filled in the background by getGiftsDetail. Each gift sheet passes this same list object to
     * its GiftAdapter.
     */
    private var listGifts: ArrayList<CoinsDataPayload> = ArrayList()
    private lateinit var pkCommentsAdapter: CommentAdapter
    private lateinit var adapterGetLiveUsers: SeenUsersAdapter
    /**
     * Backs adapterGetLiveUsers. handleResponseGetComments replaces its contents with each
     * join-user reply.
     */
    private val listJoinUsers = ArrayList<LiveUserDetail>()
    /**
     * Order matters here. requestPermission reads the launch extras, including roomIds, before
     * init splits them. init finds camera1 and sets host ids before listeners registers clicks and
     * before setCommentsAdapter creates adapterGetLiveUsers, which the viewers sheet needs. The
     * gift list and counts are loaded last.
     */
    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake while streams play or the camera broadcasts.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_pkgame)
        val actionBar = supportActionBar
        actionBar?.hide()
        // A plain instance at first. usercoins later replaces it with the one from
        // ViewModelProvider.
        feedsViewModel = SocialFeedRepository()
        changeCameraView()
        requestPermission()
        init()
        listeners()
        setCommentsAdapter()
        setFriendsAdapter()
        addGiftCounts()
        getGiftsDetail()

    }

    /**
     * After 3 seconds, sets the camera container's height to 400. LayoutParams heights are in
     * pixels. A tap on clCamera posts the same delayed change again.
     */
    private fun changeCameraView() {
        Handler(Looper.getMainLooper()).postDelayed({
            val layoutParams: ViewGroup.LayoutParams =
                findViewById<ConstraintLayout>(R.id.clCamera).layoutParams
            layoutParams.height = 400
            findViewById<ConstraintLayout>(R.id.clCamera).layoutParams = layoutParams

        }, 3000)
    }

    /**
     * Asks the system for nothing. It sets isPermissionGranted, reads the launch extras, plays the
     * boxing-glove start animation and starts socket observation through initSocket.
     */
    private fun requestPermission() {
        isPermissionGranted = true
        livePkId = intent.getStringExtra("livePkId")
        roomIds = intent.getStringExtra("roomId")
        from = intent.getStringExtra("from")
        pKBoxingglove = intent.getStringExtra("pKBoxingglove")
        findViewById<GifImageView>(R.id.startPkBoxing).visibility = View.VISIBLE
        // The start animation shows for 4310 ms, then the PK logo takes its place.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<GifImageView>(R.id.startPkBoxing).visibility = View.GONE
            findViewById<ImageView>(R.id.ivPKLogo).visibility = View.VISIBLE
        }, 4310)
        // The match is case-sensitive. A null from fails it too, so lastplayingroomid stays null.
        if (from.equals("playlive", ignoreCase = false)) {
            lastplayingroomid = intent.getStringExtra("lastplayingroomid")
        }
        initSocket()
    }

    /**
     * Gives the network receiver this activity as listener when the activity is a
     * NetworkAvailabilityListener, then starts the socket observers.
     */
    private fun initSocket() {
        SocketManager.getInstance().isConnected()
        // Only set when this activity itself listens for network changes
        val listener = (this as Any) as? NetworkAvailabilityListener
        myInternetListener = listener
        networkChangeReceiver.setListener(listener)
        // Both observers in observerView are tied to this activity's lifecycle.
        observerView()
    }

    /**
     * With this activity as lifecycle owner, LiveData delivers only while the screen is at least
     * started, and removes the observers when it is destroyed.
     */
    private fun observerView() {
        SocketManager.getInstance().onSocketConnect.observe(this) { connected ->
            if (connected != null) {
                onSocketConnect(connected)
            }
        }
        // Live replies come on onMessageObserver, not on the EventBus. The value it holds already
        // is an earlier reply, not one to this screen, so it is skipped.
        val earlierEvent = SocketManager.getInstance().onMessageObserver.value
        // !== compares references, so a new reply whose content equals the earlier one still
        // passes.
        SocketManager.getInstance().onMessageObserver.observe(this) { if (it !== earlierEvent) onMessageEvent(it) }
    }

    /**
     * Logs only when the socket reports connected; a disconnect returns early and changes nothing.
     */
    fun onSocketConnect(isConnected: Boolean) {
        if (!isConnected) {
            return
        }
        if (SocketManager.getInstance().isConnected()) {
            AppLogger.e("socketcheck", "noti_type IF Connected")
        }
    }

    /**
     * Fixed gift quantities shown in the sheet: 1, 9, 99, 199 and 999. onCreate calls this once; a
     * second call would list each value twice.
     */
    private fun addGiftCounts() {
        listCounts.add(1)
        listCounts.add(9)
        listCounts.add(99)
        listCounts.add(199)
        listCounts.add(999)
    }

    /**
     * onStart, onRestart and onResume all try to register. The isRegistered check lets only the
     * first one register, and the network receiver is registered together with it.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }
        // Clearing the flag lets a later gotoLive schedule broadcasting again.
        isPlayingStream = false
    }

    override fun onStart() {
        super.onStart()
        Log.d("socketgolive", "start")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.d("socketgolive", "Restart")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            registerNetworkReceiver()
        }

    }

    /**
     * EventBus events are received only between onResume and onPause; live replies on
     * onMessageObserver while the screen is started.
     */
    override fun onPause() {
        super.onPause()
        Log.d("socketgolive", "pause")
        // The receiver is unregistered only inside this check, so it is released together with the
        // EventBus registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            unRegisterReceiver()
        }

    }

    /**
     * For a viewer, who never binds, unbindService throws IllegalArgumentException. Because it is
     * first in the try, the catch then skips the EventBus check below, which onPause has usually
     * handled already.
     */
    override fun onStop() {
        super.onStop()
        Log.d("socketgolive", "stop")
        try {
            unbindService(mConnection)
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
                unRegisterReceiver()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After unregistering, it still posts the host-exit event for a host or room leaves for a
     * viewer. Posting on the EventBus does not need this activity to be a subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("socketgolive", "destroy")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            unRegisterReceiver()
        }
        if (isHost) {
            exitGoLive()
        } else {
            leaveRoom(host1)
            leaveRoom(host2)
        }
    }

    /**
     * A host sees the confirmation dialog and stays on the screen. A viewer leaves both rooms and
     * then goes back.
     */
    override fun onBackPressed() {
        if (isHost) {
            finishAlert(true)
        } else {
            leaveRoom(host1)
            leaveRoom(host2)
            super.onBackPressed()
        }
    }

    /**
     * Sends the host-exit request with the current user id and type 2. A successful reply with
     * payload type 2 makes onMessageEvent close this screen.
     */
    internal fun exitGoLive() {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_exit_go_live_host_user"
            try {
                val currentUserID =
                    SessionManager.getInstance(this).currentUserID
                mEvent.messageObject =
                    PickzonAppUtils.returnLiveLikeGoLive(currentUserID, 2)


            } catch (ex: JSONException) {
            }
            // As in every request builder here, a JSONException while building the payload leaves
            // messageObject unset, but the event is posted anyway.
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Listens for the connectivity-change broadcast.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)
    }

    /**
     * Swallows the exception Android throws when the receiver is not registered, so an extra call
     * does nothing.
     */
    private fun unRegisterReceiver() {
        try {
            unregisterReceiver(networkChangeReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Pane taps count only while isSwipe is true, which means viewers only. Picking a side leaves
     * the other host's room, and setVideoViews joins the picked one. Tapping the side already
     * picked leaves the other room again and joins again.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clVideo2, R.id.video2 -> {
                if (isSwipe) {
                    selectedViewType = 2
                    leaveRoom(host1)
                    setVideoViews()
                }
            }
            R.id.clVideo1, R.id.video1, R.id.camera1 -> {
                if (isSwipe) {
                    selectedViewType = 1
                    leaveRoom(host2)
                    setVideoViews()
                }
            }

            // Trims the input and sends it to the selected side. sendCommentEvent shows a snackbar
            // instead when the trimmed text is empty.
            R.id.ivSendIcon -> {
                if (selectedViewType == 1) {
                    sendCommentEvent(
                        findViewById<AppCompatEditText>(R.id.message_edit).text.toString()
                            .trim(),
                        host1
                    )
                } else if (selectedViewType == 2) {
                    sendCommentEvent(
                        findViewById<AppCompatEditText>(R.id.message_edit).text.toString()
                            .trim(),
                        host2
                    )
                }
            }
            // Any value other than 1 sends the like to host2.
            R.id.ivLike -> {
                if (selectedViewType == 1) {
                    sendLikeEvent(host1)
                } else {
                    sendLikeEvent(host2)
                }
            }
            // Fetches the request list and shows or hides it.
            R.id.ivFriendReq -> {
                toggleRequestList()
            }
            R.id.ivFollowHost1 -> {
                followUser(host1, 1)
            }
            R.id.ivFollowHost2 -> {
                followUser(host2, 2)
            }
            R.id.ivShare -> {
                // Opens the action sheet with a blank LiveUserDetail and isComment false. A host
                // sees only Share; a viewer sees Report and Share.
                bottomSheetBlockUser(LiveUserDetail("", "", "", "", "", "", 0, "", 0, 0, 0, "", "", 0), false)
            }
            R.id.tvViews -> {
                getUserBottomSheet()
            }
            // handlePkInfoResponse disables this label when a countdown starts. handlePkResult
            // enables it again only for hosts, so viewers' taps do nothing after the first PK info
            // reply.
            R.id.tvTimer -> {
                restartPkLiveSocket()
            }
            R.id.clCamera -> {
                changeCameraView()
            }

            R.id.tvSendGift -> bottomSheetDialog()
            // Same outcome as the back key: a confirmation dialog for a host, leaving both rooms
            // for a viewer.
            R.id.ivCancel -> {
                if (isHost) {
                    finishAlert(true)
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * The shared text joins host1, host2 and livePkId with underscores after the share path. A
     * null livePkId appears as the text "null".
     */
    private fun shareLive() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://www.socialapp.example/pkgolive/" + host1 + "_" + host2 + "_" + livePkId
        )
        startActivity(Intent.createChooser(sendIntent, "Send to"))
    }

    /**
     * Sends a follow request over HTTP. On status 1 it hides the follow button for the side given
     * by userVIewType: 1 hides host1's button, anything else hides host2's. A null response or a
     * missing status leaves the button visible.
     */
    private fun followUser(userId: String?, userVIewType: Int) {
        val post = HttpPostTask(this, 0, getString(R.string.please_wait_msg)) { response ->
            if (response != null) {
                val model = androidx.activity.result.OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser?
                if (model != null) {
                    val status = model.status
                    if (status != null && status == 1) {
                        if (userVIewType == 1) {
                            findViewById<CircleImageView>(R.id.ivFollowHost1).visibility = View.GONE
                        } else {
                            findViewById<CircleImageView>(R.id.ivFollowHost2).visibility = View.GONE
                        }
                    }
                }
            }
        }
        val url = ApiRequestUtils.buildUrlNew
        post.setConfig(
            url,
            "user/follow-user", ApiRequestUtils.passFollowedID(userId!!, "1"))
        post.execute()
    }

    /**
     * Sends the request with no payload. The reply goes through onMessageEvent to
     * updateLiveUserCount, which sets the viewer count label.
     */
    private fun getLiveUserCount() {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_live_join_user_count"


            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * roomIds must hold at least two ids, or index 1 throws. If the current user matches one of
     * them exactly, they are a host: host1 and roomId become their id, host2 the other, camera1
     * replaces video1, broadcasting starts and video2 plays the opponent. Otherwise both streams
     * play, host1 and host2 follow the list order, and roomId is host1.
     */
    private fun init() {
        // roomIds!! throws if the launch intent had no roomId extra. For example, "a,b" splits
        // into [a, b].
        val rooms = roomIds!!.split(",")
        camera1 = findViewById<View>(R.id.camera1) as GLSurfaceView
        // contains compares whole entries, so a partial id does not count as a match.
        if (rooms.contains(
                SessionManager.getInstance(this).currentUserID
            )
        ) {
            if (rooms.get(0) == SessionManager.getInstance(this).currentUserID
            ) {
                AppLogger.e("condition", "1")

                // The current user is first in the list, so they keep position 1.
                host2 = rooms.get(1)
                host1 = rooms.get(0)
                roomId = rooms.get(0)
                findViewById<VideoView>(R.id.video2).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.video1).visibility = View.GONE
                camera1!!.visibility = View.VISIBLE
            } else {
                AppLogger.e("condition", "2")

                // The current user is second in the list, so the ids are swapped to keep host1 as
                // the current user.
                host2 = rooms.get(0)
                host1 = rooms.get(1)
                roomId = rooms.get(1)


                findViewById<VideoView>(R.id.video2).visibility = View.VISIBLE
                findViewById<VideoView>(R.id.video1).visibility = View.GONE
                camera1!!.visibility = View.VISIBLE
            }
            // Hosts get the request list and share controls. Gifting and liking are hidden because
            // the host's own side is the one those actions would target.
            findViewById<AppCompatImageView>(R.id.ivFriendReq).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivShare).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clHost1).visibility = View.GONE
            findViewById<TextView>(R.id.tvSendGift).visibility = View.GONE
            findViewById<SmallBangView>(R.id.ivLike).visibility = View.GONE
            isSwipe = false
            isHost = true
            // gotoLive starts the camera broadcast; playVideo2 plays the opponent.
            gotoLive()
            playVideo2()
        } else {
            AppLogger.e("condition", "3")
            host1 = rooms.get(0)
            host2 = rooms.get(1)


            // Viewers can switch sides and see the gift and like controls. The request and PK
            // bottom controls are hidden.
            isSwipe = true
            isHost = false
            findViewById<VideoView>(R.id.video1).visibility = View.VISIBLE
            findViewById<VideoView>(R.id.video2).visibility = View.VISIBLE
            camera1!!.visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivPkBottom).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivFriendReq).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clHost1).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivShare).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSendGift).visibility = View.VISIBLE
            findViewById<SmallBangView>(R.id.ivLike).visibility = View.VISIBLE
            // Matches the default selectedViewType of 1.
            roomId = host1
            playVideo1()
            playVideo2()
        }
        try {
            dialog = Dialog(this)
            val actionBar = supportActionBar
            actionBar?.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Plays host1's HLS playlist. start is called right away and again once the stream is
     * prepared, and the connecting label hides at that point.
     */
    private fun playVideo1() {
        findViewById<TextView>(R.id.tvConnectingHost1).visibility = View.VISIBLE
        AppLogger.e("liveurl", "https://live.streamhost.example/live/" + host1 + roomEndPoint)
        findViewById<VideoView>(R.id.video1).setVideoURI(Uri.parse("https://live.streamhost.example/live/" + host1 + roomEndPoint))
        findViewById<VideoView>(R.id.video1).requestFocus()
        findViewById<VideoView>(R.id.video1).start()
        findViewById<VideoView>(R.id.video1).setOnPreparedListener {
            findViewById<TextView>(R.id.tvConnectingHost1).visibility = View.GONE
            findViewById<VideoView>(R.id.video1).start()
        }
        // Retry playback on any error
        findViewById<VideoView>(R.id.video1).setOnErrorListener { mp, what, extra ->
            playVideo1()
            // Returning true marks the error as handled, so VideoView shows no error dialog.
            // Because every error calls playVideo1 again, retries have no limit and no delay.
            true
        }
    }

    /**
     * Same flow as playVideo1 for host2's stream and label.
     */
    private fun playVideo2() {
        findViewById<TextView>(R.id.tvConnectingHost2).visibility = View.VISIBLE
        AppLogger.e("liveurl", "https://live.streamhost.example/live/" + host2 + roomEndPoint)
        findViewById<VideoView>(R.id.video2).setVideoURI(Uri.parse("https://live.streamhost.example/live/" + host2 + roomEndPoint))
        findViewById<VideoView>(R.id.video2).requestFocus()
        findViewById<VideoView>(R.id.video2).start()
        findViewById<VideoView>(R.id.video2).setOnPreparedListener {
            findViewById<TextView>(R.id.tvConnectingHost2).visibility = View.GONE
            findViewById<VideoView>(R.id.video2).start()

        }
        findViewById<VideoView>(R.id.video2).setOnErrorListener { mp, what, extra ->
            playVideo2()
            // Marks the error as handled. The retry has no limit and no delay.
            true
        }
    }

    /**
     * Stops both players.
     */
    private fun stopGoLive() {
        findViewById<VideoView>(R.id.video1).stopPlayback()
        findViewById<VideoView>(R.id.video2).stopPlayback()
    }

    /**
     * Asks for page pageNumber of roomId's comments. The sio_get_comment_message_list reply
     * reaches handleResponseGetComments with true, which adds the comments to the comments
     * adapter.
     */
    private fun getCommentsGoLive(roomId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_comment_message_list"

            try {
                mEvent.messageObject =
                    PickzonAppUtils.returnGetCommentsGoLive(roomId, pageNumber)

                AppLogger.e("socketcheck", "request get comment.." + mEvent.messageObject)

            } catch (ex: JSONException) {
            }

            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The heart animation plays on the button before the request is sent. The
     * sio_like_live_broadcast reply then shows the flying heart.
     */
    private fun sendLikeEvent(roomId: String) {

        val likeButton = findViewById<SmallBangView>(R.id.ivLike)
        PickzonAppUtils.likeButtonAnimation(likeButton)
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_like_live_broadcast"
            try {

                mEvent.messageObject =
                    PickzonAppUtils.returnLiveLikeGoLive(roomId, 0)

                AppLogger.e("socketcheck", "request send like event.." + mEvent.messageObject)

            } catch (ex: JSONException) {
            }

            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * For text the check works the same as isNotEmpty. If roomId is null, the !! throws a
     * NullPointerException that the inner JSONException catch does not handle, so the outer catch
     * ends the call and nothing is posted.
     */
    private fun sendCommentEvent(text: String?, roomId: String?) {
        try {
            if (text != null && !text.isEmpty() && text.length > 0) {
                val mEvent = EventMessage()
                mEvent.eventName = "sio_send_comment_message"

                try {
                    mEvent.messageObject =
                        PickzonAppUtils.returnSendMessageGoLive(roomId!!, text)

                    AppLogger.e("socketcheck", "request send com" + mEvent.messageObject)

                } catch (ex: JSONException) {

                }

                EventBus.getDefault().post(mEvent)
            } else SnackbarHelper.setMessage(
                SnackbarHelper.setView(this),
                "Please send valid message!"
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Requests a user's profile. The reply fills host1's header or host2's panel through
     * handleGetUserdata.
     */
    private fun getUserInfo(roomId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_user_info"

            try {
                mEvent.messageObject =
                    PickzonAppUtils.returnRoomUserInfo(roomId)

                AppLogger.e("socketcheck", "request user info.." + mEvent.messageObject)

            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds its payload with the same helper and arguments as leaveRoom; only the event name
     * differs.
     */
    private fun joinUserRoom(roomId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_join_user_room"

            try {
                mEvent.messageObject =
                    PickzonAppUtils.returnJoinRoomGoLive(roomId, 0)

            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Called for both hosts on back and on destroy for viewers, and for the side not picked when a
     * viewer switches panes.
     */
    internal fun leaveRoom(roomId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_leave_user_room"

            try {
                mEvent.messageObject =
                    PickzonAppUtils.returnJoinRoomGoLive(roomId, 0)

            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Also creates adapterGetLiveUsers. getUserBottomSheet reads this lateinit property, so this
     * must run before the viewers sheet can open.
     */
    private fun setCommentsAdapter() {
        pkCommentsAdapter = CommentAdapter(this, this)
        findViewById<RecyclerView>(R.id.rvComments).adapter = pkCommentsAdapter
        adapterGetLiveUsers = SeenUsersAdapter(listJoinUsers)
    }

    /**
     * The request list gets this same listPkRequest object, which handlePkRequest refills in
     * place.
     */
    private fun setFriendsAdapter() {
        adapterPkRequest =
            PkRequestAdapter(listPkRequest, ButtonClickListener(), false)
        findViewById<RecyclerView>(R.id.rvRequests).adapter = adapterPkRequest
    }

    /**
     * Requests a fresh list each time, including when the list is being hidden. The session's
     * security token is sent as the sender id.
     */
    private fun toggleRequestList() {
        val userId = SessionManager.getInstance(this@PKGameActivity).securityToken
        getPkRequest(userId)
        if (findViewById<RecyclerView>(R.id.rvRequests).visibility == View.GONE) {
            findViewById<RecyclerView>(R.id.rvRequests).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rvRequests).visibility = View.GONE
        }
    }

    /**
     * Highlights the picked pane, clears the other pane's border, then joins that host's room and
     * requests its comments and top gifters. Values other than 1 and 2 do nothing.
     */
    private fun setVideoViews() {
        when (selectedViewType) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.clVideo1).background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_select_border_blue
                )
                findViewById<ConstraintLayout>(R.id.clVideo2).background = null
                joinUserRoom(host1)
                getCommentsGoLive(host1)
                TopGifter(host1)
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.clVideo1).background = null
                findViewById<ConstraintLayout>(R.id.clVideo2).background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_select_border_blue
                )
                joinUserRoom(host2)
                getCommentsGoLive(host2)
                TopGifter(host2)
            }
        }
    }

    /**
     * Uses the same payload as kickOutUser: the current user id and the target. Replies to both go
     * to handleBlockUserResponse.
     */
    private fun blockUser(roomId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_block_user"

            try {
                val currentUserID = SessionManager.getInstance(this).currentUserID
                mEvent.messageObject = PickzonAppUtils.returnKickOutReq(currentUserID, roomId)
            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the same payload as blockUser under a different event name.
     */
    private fun kickOutUser(roomId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_kick_out"

            try {
                val currentUserID = SessionManager.getInstance(this).currentUserID
                mEvent.messageObject = PickzonAppUtils.returnKickOutReq(currentUserID, roomId)
            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends this.roomId (own room), 1 for a host or 0 for a viewer, and the text passed in.
     * Callers fill the roomId parameter with report text or a comment's message, not an id.
     */
    private fun reportLivePk(roomId: String) {
        val ishost = if (isHost) 1 else 0
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_report_live_pk"

            try {
                mEvent.messageObject = PickzonAppUtils.returnReportLivePk(this.roomId!!, ishost, roomId)
            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Requests the top gifters for userId with 1 as the second argument. The reply rebuilds the
     * top-gifter list in handleTopGifter.
     */
    private fun TopGifter(userId: String) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_top_gifters"
            try {
                mEvent.messageObject =
                    PickzonAppUtils.returntopgift(userId, 1)

            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Tapping your own comment does nothing. Any other user's comment opens the action sheet with
     * isComment true.
     */
    override fun onClickComment(comment: LiveUserDetail) {
        if (comment.userId != SessionManager.getInstance(this)
                .currentUserID
        ) {
            bottomSheetBlockUser(comment, true)
        }
    }

    override fun onClickProfile(comment: LiveUserDetail) {

    }

    /**
     * onClick has no branch for ivFollow, imgProfile or clHeader, so taps on them go through the
     * when without effect.
     */
    private fun listeners() {
        findViewById<TextView>(R.id.tvSendGift).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivCancel).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.ivFollow).setOnClickListener(this)
        findViewById<TextView>(R.id.tvViews).setOnClickListener(this)
        findViewById<SmallBangView>(R.id.ivLike).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.imgProfile).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clVideo1).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clVideo2).setOnClickListener(this)
        findViewById<VideoView>(R.id.video2).setOnClickListener(this)
        findViewById<VideoView>(R.id.video1).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivSendIcon).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivFriendReq).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.ivFollowHost1).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.ivFollowHost2).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivShare).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTimer).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clCamera).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clHeader).setOnClickListener(this)

    }

    /**
     * The reply, sio_send_gift_pk, updates the coin progress bar through handlesendGift.
     */
    private fun sendGift(userId: String, giftId: String, qty: Int) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_send_gift_pk"

            try {
                mEvent.messageObject = PickzonAppUtils.returnSendGiftReq(
                    userId,
                    giftId,
                    qty
                )

            } catch (ex: JSONException) {
            }


            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Called by GiftCountAdapter. The value is used the next time a gift is sent.
     */
    override fun onCountClick(giftcount: Int) {
        selectedGiftCount = giftcount
    }

    /**
     * Called by GiftAdapter. Only the id is kept.
     */
    override fun onGiftClick(coinData: CoinsDataPayload) {
        selectedGiftId = coinData.id
    }

    /**
     * Loads the gift catalogue with 1 as the argument. On Android, Retrofit runs enqueue callbacks
     * on the main thread. On status 1 it replaces listGifts' contents in place; a null payload
     * leaves the list empty.
     */
    fun getGiftsDetail() {
        ApiClient.getClient().create(ApiService::class.java).getCoinsList(1)
            .enqueue(object : Callback<CoinsDataList> {
                override fun onFailure(call: Call<CoinsDataList>, t: Throwable) {
                    OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "gift error")
                }

                override fun onResponse(call: Call<CoinsDataList>, response: Response<CoinsDataList>) {
                    // body is null for a non-success HTTP code, and the null check then skips the
                    // update.
                    val coinsList = response.body()
                    try {
                        if (coinsList != null && coinsList.status == 1) {
                            AppLogger.d("EarnConisss ", coinsList.payload?.size.toString())
                            listGifts.clear()
                            listGifts.addAll(coinsList.payload ?: emptyList())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Builds a new sheet on each open. It hides the bottom bar while the sheet shows and brings it
     * back when the sheet is dismissed.
     */
    private fun bottomSheetDialog() {
        // on below line we are creating a new bottom sheet dialog.
        mBottomSheetDialog = BottomSheetDialog(this)


        // on below line we are inflating a layout file which we have created.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_gifts_golive, null)

        mBottomSheetDialog?.setContentView(view)

        // Both adapters get the activity's own lists, so picks made in them go back through
        // onGiftClick and onCountClick.
        view?.findViewById<RecyclerView>(R.id.rvGiftList)?.adapter =
            GiftAdapter(this, this, listGifts)
        view?.findViewById<RecyclerView>(R.id.rvGiftNumbers)?.adapter =
            GiftCountAdapter(this, this, listCounts)
        val coinsTV = view?.findViewById<TextView>(R.id.tvCoins)
        val sendTV = view?.findViewById<TextView>(R.id.tvSend)
        // The sheet closes first, then the gift goes to the selected side's host. Quantity is 1
        // unless a count was picked. With no gift picked, it asks for one and sends nothing.
        sendTV?.setOnClickListener {
            mBottomSheetDialog?.dismiss()
            if (selectedGiftId.isNullOrEmpty()) {
                Toast.makeText(this, "Please select gift", Toast.LENGTH_SHORT).show()
            } else if (selectedViewType == 1) {
                sendGift(host1, selectedGiftId!!, selectedGiftCount)
            } else if (selectedViewType == 2) {
                sendGift(host2, selectedGiftId!!, selectedGiftCount)
            }
        }
        // Shows the user's coin balance in tvCoins.
        usercoins(coinsTV)

        // on below line we are calling a dismiss
        // event for bottom sheet dialog.
        mBottomSheetDialog?.setOnDismissListener {
            findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.VISIBLE
            mBottomSheetDialog?.dismiss()
        }

        // on below line we are calling
        // a show method to display a bottom sheet dialog.
        mBottomSheetDialog?.show()
        // Runs after show, so the bar hides while the sheet is up.
        findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.GONE

    }

    /**
     * Replaces feedsViewModel with the instance ViewModelProvider keeps for this activity, so
     * repeated calls get the same object. The parameter receives the sheet's coin label.
     */
    private fun usercoins(giftSenderNickNameTV: TextView?) {
        feedsViewModel = ViewModelProvider(this@PKGameActivity).get(
            SocialFeedRepository::class.java
        )
        // The coin label changes only on non-null values and follows this LiveData until the next
        // sheet opens, when the previous sheet's observer is removed.
        userCoinLiveData?.removeObservers(this@PKGameActivity)
        val coinData = feedsViewModel.getusercoin()
        userCoinLiveData = coinData
        coinData.observe(this@PKGameActivity) { overall ->
            if (overall != null) {
                giftSenderNickNameTV!!.text = overall.toString()
            }


        }
    }

    /**
     * Starts the broadcaster service, binds to it, and sets up camera1 for OpenGL ES 2. After 2
     * seconds it runs toggleBroadcasting. If the connection has not arrived by then,
     * toggleBroadcasting finds no broadcaster and shows its error toast.
     */
    fun gotoLive() {
        mLiveVideoBroadcasterServiceIntent =
            Intent(this, LiveVideoBroadcaster::class.java).also { intent ->
                startService(intent)
            }

        // With flags 0 the bind does not create the service, so the startService call just above
        // is what brings it up.
        bindService(mLiveVideoBroadcasterServiceIntent!!, mConnection, 0)
        if (camera1 != null) {
            // GLSurfaceView needs the client version set before any renderer is attached.
            camera1!!.setEGLContextClientVersion(2)
        }
        camera1!!.setZOrderOnTop(false)
        if (camera1 != null) {
            camera1!!.setOnClickListener(this)
        }
        if (!isPlayingStream) {
            isPlayingStream = true
            Handler().postDelayed({
                toggleBroadcasting()
            }, 2000)

        }
    }

    /**
     * Stops the broadcast only if it was started through gotoLive.
     */
    fun finishGoToLive() {
        if (isPlayingStream) {
            triggerStopRecording()
            isPlayingStream = false
        }
    }

    /**
     * Shows "Wait..." and asks the server to restart the PK with livePkId and host2. The restart
     * reply is only logged. A sio_start_live_pk reply with restartPK set then fetches fresh PK
     * info.
     */
    private fun restartPkLiveSocket() {
        findViewById<TextView>(R.id.tvTimer).text = "Wait..."
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_restart_pk"

            try {

                mEvent.messageObject = PickzonAppUtils.returnRestartPk(livePkId!!, host2)

            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * senderId!! throws on null. The reply refills the request list through handlePkRequest.
     */
    private fun getPkRequest(senderId: String?) {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_all_user_pk_request_list"

            try {

                mEvent.messageObject = PickzonAppUtils.returngetPkRequest(senderId!!)

            } catch (ex: JSONException) {
            }
            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Called when a start reply marks a restart. The reply sets the coins and starts the
     * countdown.
     */
    private fun getPkInfo() {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_live_pk_info"
            try {

                mEvent.messageObject = PickzonAppUtils.returnPkInfo(livePkId!!)

                AppLogger.e("socketcheck", "request pk info" + mEvent.messageObject)

            } catch (ex: JSONException) {
            }

            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the join-user request first. The reply fills listJoinUsers and notifies
     * adapterGetLiveUsers, which this sheet shows, so the list can update after the sheet is
     * already open.
     */
    private fun getUserBottomSheet() {
        //getdata
        getJoinUserList()


        // on below line we are creating a new bottom sheet dialog.
        getUserBottomSheet = BottomSheetDialog(this)


        // on below line we are inflating a layout file which we have created.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_get_live_users, null)
        getUserBottomSheet?.setContentView(view)
        view?.findViewById<RecyclerView>(R.id.rvGiftUsers)?.adapter = adapterGetLiveUsers
        getUserBottomSheet?.setOnDismissListener {
            findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.VISIBLE
            getUserBottomSheet?.dismiss()
        }

        // on below line we are calling
        // a show method to display a bottom sheet dialog.
        getUserBottomSheet?.show()
        findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.GONE
    }

    /**
     * Called when the countdown ends. It builds the same payload as getPkInfo, just under the
     * result event name.
     */
    private fun getPkResult() {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_pk_result"
            try {

                mEvent.messageObject = PickzonAppUtils.returnPkInfo(livePkId!!)

                AppLogger.e("socketcheck", "request pk result" + mEvent.messageObject)

            } catch (ex: JSONException) {
            }

            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * On status 1 shows the count in tvViews. On status 0 shows the server message. Other statuses
     * are ignored.
     */
    private fun updateLiveUserCount(obj: JSONObject) {
        try {
            val getLiveUserCountResponse =
                GsonBuilder().create().fromJson(obj.toString(), GetLiveUserCountResponse::class.java)
            if (getLiveUserCountResponse != null) {
                if (getLiveUserCountResponse.status == 1) {
                    findViewById<TextView>(R.id.tvViews).text = getLiveUserCountResponse.payload.liveJoinUserCount.toString()
                } else if (getLiveUserCountResponse.status == 0) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), getLiveUserCountResponse.message)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * On status 1 the payload's userId decides where it goes: host1 fills the header, host2 fills
     * the second panel, and any other id is ignored. The name falls back to another payload field
     * when it is empty. Only host2's follow button follows isFollow.
     */
    private fun handleGetUserdata(jsonObject: JSONObject) {
        try {
            val getUserDataResponse =
                GsonBuilder().create().fromJson(jsonObject.toString(), GetUserDataResponse::class.java)
            if (getUserDataResponse != null) {
                if (getUserDataResponse.status == 1) {
                    val userId = getUserDataResponse.payload.userId
                    if(userId == host1) {
                        Glide.with(this)
                            .load(getUserDataResponse.payload.profilePic).into(findViewById<CircleImageView>(R.id.imgProfile))
                        if (getUserDataResponse.payload.name.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.tvName).text = getUserDataResponse.payload.pickzonId
                        } else {
                            findViewById<TextView>(R.id.tvName).text = getUserDataResponse.payload.name
                        }
                        findViewById<TextView>(R.id.tvCoinCount).text =
                            getUserDataResponse.payload.giftedCoins.toString()
                    } else if(userId == host2) {
                        Glide.with(this)
                            .load(getUserDataResponse.payload.profilePic).into(findViewById<CircleImageView>(R.id.ivProfileHost2))
                        if (getUserDataResponse.payload.name.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.tvNameHost2).text = getUserDataResponse.payload.pickzonId
                        } else {
                            findViewById<TextView>(R.id.tvNameHost2).text = getUserDataResponse.payload.name
                        }
                        if(getUserDataResponse.payload.isFollow == 1) {
                            findViewById<CircleImageView>(R.id.ivFollowHost2).visibility = View.GONE
                        }else{
                            findViewById<CircleImageView>(R.id.ivFollowHost2).visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.tvCoinCountHost2).text =
                            getUserDataResponse.payload.giftedCoins.toString()
                    }

                } else if (getUserDataResponse.status == 0) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), getUserDataResponse.message)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles both kick-out and block replies. The screen closes only when the current user is the
     * target; other successful replies change nothing here.
     */
    private fun handleBlockUserResponse(jsonObject: JSONObject) {
        try {
            val blockUserResponse =
                GsonBuilder().create().fromJson(jsonObject.toString(), BlockUserResponse::class.java)
            if (blockUserResponse != null) {
                if (blockUserResponse.status == 1) {
                    if(blockUserResponse.payload.blockUserId == SessionManager.getInstance(this).currentUserID) {
                        finish()

                    }
                } else if (blockUserResponse.status == 0) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), blockUserResponse.message)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Empties the old list, then points topgifterProfile at the payload list and builds a new
     * adapter for it instead of notifying the old one.
     */
    private fun handleTopGifter(jsonObject: JSONObject) {
        try {
            val getCommentsGoLive =
                GsonBuilder().create().fromJson(jsonObject.toString(), GetCommentsGoLive::class.java)
            if (getCommentsGoLive != null) {
                if (getCommentsGoLive.status == 1) {
                    topgifterProfile.clear()
                    topgifterProfile = getCommentsGoLive.payload
                    findViewById<RecyclerView>(R.id.rvTopGifterspk).adapter =
                        TopGiftersAdapter(topgifterProfile, this)


                } else if (getCommentsGoLive.status == 0) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), getCommentsGoLive.message)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getJoinUserList() {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_join_user_list"


            try {
                mEvent.messageObject =
                    PickzonAppUtils.returnGetCommentsGoLive(this.roomId!!, pageNumberJoinUsers)

                AppLogger.e("socketcheck", "request join user..." + mEvent.messageObject)

            } catch (ex: JSONException) {
            }

            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Called from the EventBus on the main thread and from the socket LiveData observer. It
     * compares eventName without regard to case and parses the first element of objectsArray as a
     * JSONObject. An empty array or a non-object element throws inside that branch's try and is
     * only printed. Names with no branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {

        if (event.eventName.equals(
                "sio_get_live_pk_info",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())

                AppLogger.e("socketcheck", "on pk info" + jsonObject)

                handlePkInfoResponse(jsonObject)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (event.eventName.equals(
                "sio_top_gifters",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "TopGifter ..." + jsonObject
                )

                handleTopGifter(jsonObject)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_like_live_broadcast",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())

                AppLogger.e("socketcheck", "on pk like" + jsonObject)

                // Any like reply shows a flying heart, whatever it contains.
                PickzonAppUtils.flyEmoji(
                    R.drawable.ic_heart_icon_new,
                    findViewById<ConstraintLayout>(R.id.clFlyContainer),
                    this
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_get_join_user_list",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "join user join room ..." + jsonObject
                )

                // false keeps join-user list replies out of the comments adapter; they fill the
                // viewers sheet's list. Only sio_get_comment_message_list passes true.
                handleResponseGetComments(jsonObject, false)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_get_live_join_user_count",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "join user count ..." + jsonObject
                )

                updateLiveUserCount(jsonObject)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_send_comment_message",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "send message ..." + jsonObject
                )

                handleSendCommentResponse(jsonObject)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_get_comment_message_list",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "get comment ..." + jsonObject
                )

                handleResponseGetComments(jsonObject, true)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_get_user_info",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "get user info ..." + jsonObject
                )

                handleGetUserdata(jsonObject)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_exit_go_live_host_user",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "exit go live ..." + jsonObject
                )


                // Parsed through the shared socket response helper instead of Gson, then cast to
                // ExitHostModel.
                val responseObject = PickzonAppUtils
                    .returnSocketResponse(
                        jsonObject,
                        ExitHostModel::class.java
                    )


                val exithostModel = responseObject as ExitHostModel
                if (exithostModel.status == 1) {
                    try {
                        // Type 2 matches what exitGoLive sends. Both the EventBus and the network
                        // receiver are released before finish.
                        if (exithostModel.payload.type == 2) {
                            EventBus.getDefault().unregister(this)
                            unRegisterReceiver()
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (exithostModel.status == 0) {
                    SnackbarHelper.setMessage(
                        SnackbarHelper.setView(this),
                        exithostModel.message
                    )
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_pk_request_count",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "request count" + jsonObject
                )

                handlePkRequestCount(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_get_all_user_pk_request_list",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "getPKRequest" + jsonObject
                )

                handlePkRequest(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_send_gift_pk",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "send gift ..." + jsonObject
                )

                // Below API 24 the gift reply is logged but the progress bar is not updated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    handlesendGift(jsonObject)
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_pk_result",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "pk result ..." + jsonObject
                )

                handlePkResult(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_get_live_status",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e(
                    "socketcheck",
                    "LiveStatus ..." + jsonObject
                )

                handleLivestatus(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals("sio_kick_out", ignoreCase = true)) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e("socketcheck", "kick out ..." + jsonObject)

                handleBlockUserResponse(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals("sio_block_user", ignoreCase = true)) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e("socketcheck", "block user ..." + jsonObject)

                handleBlockUserResponse(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.eventName.equals(
                "sio_restart_pk",
                ignoreCase = true
            )
        ) {
            // The restart reply is only logged; nothing else is done with it.
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())

                AppLogger.e("socketcheck", "on pk restart" + jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else if (event.eventName.equals(
                "sio_start_live_pk",
                ignoreCase = true
            )
        ) {
            val objectsArray = event.objectsArray
            try {

                val jsonObject = JSONObject(objectsArray[0].toString())
                AppLogger.e("socketcheck", "on pk start" + jsonObject)

                handleGetLivePkResponse(jsonObject)


            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    /**
     * On status 1 it stores the new livePkId and roomIds. roomIds is not split again, so host1 and
     * host2 keep their values. A restart flag triggers a fresh PK info request.
     */
    private fun handleGetLivePkResponse(obj: JSONObject) {
        try {

            val model = GsonBuilder().create().fromJson(obj.toString(), GetLivePkResponse::class.java)

            if (model != null) {
                if (model.status == 1) {
                    this.livePkId = model.payload.livePKId
                    this.roomIds = model.payload.PKRoomId

                    if (model.payload.restartPK) {
                        getPkInfo()
                    }

                } else {
                    if (model.status == 0) {

                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bar uses the coin labels that handlePkInfoResponse set, not the gift payload. For
     * example, 30 and 70 give 30 / 100 * 100 = 30. Labels that cannot be read as numbers throw
     * NumberFormatException, which the catch prints.
     */
    private fun handlesendGift(jsonObject: JSONObject) {
        try {

            val model = GsonBuilder().create().fromJson(jsonObject.toString(), SendGiftModel::class.java)

            if (model != null) {
                if (model.status == 1) {

                    val firstValue = findViewById<TextView>(R.id.tvCoinUser1).text.toString().toFloat()
                    val secondValue = findViewById<TextView>(R.id.tvCoinUser2).text.toString().toFloat()
                    Log.i("percentage value1", "" + firstValue)
                    Log.i("percentage value2", "" + secondValue)

                    // Equal values, including 0 and 0, give an even 50 without dividing by zero.
                    if (firstValue == secondValue) {
                        findViewById<ProgressBar>(R.id.coinProgressbar).progress = 50
                        Log.i("percentage else", "50")
                    } else {
                        // The first host's share of the coins, as a percentage of the bar's max of 100.
                        val percentage: Float = firstValue / (secondValue + firstValue) * 100
                        findViewById<ProgressBar>(R.id.coinProgressbar).progress = percentage.toInt()

                    }


                } else {
                    if (model.status == 0) {

                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts down seconds * 1000 ms and ticks once per second. Each tick shows minutes and
     * leftover seconds without padding: 125000 ms shows "2 : 5". When it ends it asks for the PK
     * result. Each call starts its own timer.
     */
    private fun startTimer(seconds: Int) {
        object : CountDownTimer(seconds * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tvTimer).text = "" + String.format(
                    "%d : %d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                )

            }


            override fun onFinish() {
                getPkResult()
            }
        }.start()
    }

    /**
     * Splits a second count but returns only minutes within the hour and seconds. For 3725 it
     * gives hours 1, minutes 2, secs 5, and returns "02 : 05".
     */
    private fun getDurationString(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val secs = totalSeconds % 60
        return twoDigitString(minutes) + " : " + twoDigitString(secs)
    }

    /**
     * 0 gives "00". A one-digit number goes through concatValue with "0". Numbers from 10 up are
     * returned as they are.
     */
    private fun twoDigitString(number: Int): String {
        if (number == 0) {
            return "00"
        }
        return if (number / 10 == 0) OutlinedExpressions.concatValue("0", number) else number.toString()
    }

    /**
     * The list is cleared before parsing, so a status 0 or failed parse leaves it empty. The
     * adapter is notified only on status 1, which also toasts the server message.
     */
    private fun handlePkRequest(jsonObject: JSONObject) {
        try {
            listPkRequest.clear()
            val model = GsonBuilder().create().fromJson(jsonObject.toString(), PkRequestModel::class.java)

            if (model != null) {
                if (model.status == 1) {
                    if (model.payload.isNotEmpty()) {
                        listPkRequest.addAll(model.payload)
                    }


                    adapterPkRequest.notifyDataSetChanged()
                    Toast.makeText(this, "" + model.message, Toast.LENGTH_SHORT).show()

                } else {
                    if (model.status == 0) {

                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the badge with the count when it is above zero and hides it for zero or less.
     */
    private fun handlePkRequestCount(jsonObject: JSONObject) {
        try {
            val model = GsonBuilder().create().fromJson(jsonObject.toString(), GetPkRequestCount::class.java)

            if (model != null) {
                if (model.status == 1) {

                    if (model.payload.requestCount > 0) {
                        findViewById<TextView>(R.id.tvFriendReqCount).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvFriendReqCount).text =
                            model.payload.requestCount.toString()
                    } else {
                        findViewById<TextView>(R.id.tvFriendReqCount).visibility = View.GONE
                    }


                } else {
                    if (model.status == 0) {

                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A draw shows "Pk tie". Otherwise the winner's id picks the banner slot: host1 gives 1, host2
     * gives 2, and any other id shows no banner. For hosts the timer label then turns into an
     * enabled "Restart PK" button, which calls restartPkLiveSocket.
     */
    private fun handlePkResult(jsonObject: JSONObject) {
        try {
            val model = GsonBuilder().create().fromJson(jsonObject.toString(), PkResultResponse::class.java)

            if (model != null) {
                if (model.status == 1) {

                    if (model.payload.isDraw == 1) {
                        findViewById<TextView>(R.id.tvTimer).text =
                            "Pk tie"
                    } else {
                        val currentUserID = if (model.payload.winnerId == host1) {
                            1

                        } else if (model.payload.winnerId == host2) {
                            2
                        } else {
                            null

                        }

                        currentUserID?.let { loadWinnerImage(model.payload.resultBanner, it) }
                    }

                    if (isHost) {
                        findViewById<TextView>(R.id.tvTimer).text =
                            "Restart PK"
                        findViewById<TextView>(R.id.tvTimer).isEnabled = true
                    }


                } else {
                    if (model.status == 0) {

                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the winner banner over pane 1 or 2, cropped to a circle with a 500 ms cross-fade.
     * Every "./" in the address is replaced with the app's web base. A null or other screen value
     * shows nothing.
     */
    private fun loadWinnerImage(winnerImage: String, screen: Int?) {
        if (screen != null) {
            if (screen == 1) {
                findViewById<GifImageView>(R.id.gifWinner1).visibility = View.VISIBLE
                val builder = Glide.with(this@PKGameActivity)
                    
                    .load(
                        winnerImage.replace(
                            "./",
                            "https://apps.socialapp.example/"
                        )
                    )
                    .circleCrop()
                builder.transition(DrawableTransitionOptions.withCrossFade(500))
                builder.into(findViewById<GifImageView>(R.id.gifWinner1))
            } else if (screen == 2) {
                findViewById<GifImageView>(R.id.gifWinner2).visibility = View.VISIBLE
                val builder = Glide.with(this@PKGameActivity)
                    
                    .load(
                        winnerImage.replace(
                            "./",
                            "https://apps.socialapp.example/"
                        )
                    )
                    .circleCrop()
                builder.transition(DrawableTransitionOptions.withCrossFade(500))
                builder.into(findViewById<GifImageView>(R.id.gifWinner2))
            }
        }


    }

    /**
     * Status 0 shows the server message and closes the screen. Status 1 does nothing.
     */
    private fun handleLivestatus(jsonObject: JSONObject) {
        try {
            val model = GsonBuilder().create().fromJson(jsonObject.toString(), LiveStatusModel::class.java)

            if (model != null) {
                if (model.status == 1) {


                } else {
                    if (model.status == 0) {
                        Toast.makeText(this, model.message, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On status 1 it maps the payload's coins so tvCoinUser1 shows host1's coins and tvCoinUser2
     * shows host2's, whichever side the server calls host. If neither id matches, the labels keep
     * their old values. It then disables the timer label, hides both winner banners and starts the
     * countdown.
     */
    private fun handlePkInfoResponse(obj: JSONObject) {
        try {

            val model = GsonBuilder().create().fromJson(obj.toString(), PkInfoResponse::class.java)

            if (model != null) {
                if (model.status == 1) {

                    seconds = model.payload.pkTime.second
                    minutes = model.payload.pkTime.minute
                    pkTime = model.payload.pkTimeSlot

                    if (model.payload.userCoins.hostUserId.roomId == host1) {
                        findViewById<TextView>(R.id.tvCoinUser1).text =
                            model.payload.userCoins.hostUserId.coins
                        findViewById<TextView>(R.id.tvCoinUser2).text =
                            model.payload.userCoins.joinUserId.coins
                    } else if (model.payload.userCoins.hostUserId.roomId == host2) {
                        findViewById<TextView>(R.id.tvCoinUser1).text =
                            model.payload.userCoins.joinUserId.coins
                        findViewById<TextView>(R.id.tvCoinUser2).text =
                            model.payload.userCoins.hostUserId.coins
                    }


                    // For example, minute 1 and second 45 give 105 seconds.
                    val time = seconds + minutes * 60
                    findViewById<TextView>(R.id.tvTimer).isEnabled = false
                    findViewById<GifImageView>(R.id.gifWinner1).visibility = View.GONE
                    findViewById<GifImageView>(R.id.gifWinner2).visibility = View.GONE

                    startTimer(time)
                } else {
                    if (model.status == 0) {

                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This isHost is the parameter, not the field. It decides whether the payload is added to the
     * comments list or, for the join-user list, replaces the viewers sheet's list.
     */
    private fun handleResponseGetComments(jsonObject: JSONObject, isHost: Boolean) {
        try {
            val model = GsonBuilder().create().fromJson(jsonObject.toString(), GetCommentsGoLive::class.java)

            if (model != null) {
                if (model.status == 1) {

                    val listData = model.payload
                    // true adds the page to the comments adapter; false replaces the viewers list
                    // and notifies its adapter.
                    if (isHost) {
                        pkCommentsAdapter.addListData(
                            listData,
                            findViewById<RecyclerView>(R.id.rvComments), 1, false
                        )
                    } else {
                        listJoinUsers.clear()
                        listJoinUsers.addAll(listData)
                        adapterGetLiveUsers.notifyDataSetChanged()
                    }
                } else if (model.status == 0) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * On status 1 it adds the sent comment to the list and clears the input box.
     */
    private fun handleSendCommentResponse(jsonObject: JSONObject) {
        try {
            val model = GsonBuilder().create().fromJson(jsonObject.toString(), SendCommentResponse::class.java)

            if (model != null) {
                if (model.status == 1) {

                    val listData = model.payload
                    pkCommentsAdapter.addComment(
                        listData, findViewById<RecyclerView>(R.id.rvComments),
                        true, false
                    )
                    findViewById<AppCompatEditText>(R.id.message_edit)
                        .setText("")
                } else if (model.status == 0) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), model.message)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The dialog ignores back and outside taps. Submit with text sends the report but leaves the
     * dialog open; only Cancel closes it. Empty text shows a toast instead.
     */
    fun showReportDialog() {
        val dialog = Dialog(this, R.style.MyTimePickerDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.popup_report_go_live)
        val dialogButton =
            dialog.findViewById<View>(R.id.submitTextView) as TextView
        val cancelButton =
            dialog.findViewById<View>(R.id.cancelTextView) as TextView
        val etReason = dialog.findViewById<View>(R.id.etReason) as EditText
        dialogButton.setOnClickListener {
            if (etReason.text.length > 0) {
                reportLivePk(etReason.text.toString())
            } else {
                Toast.makeText(this, "Please enter reason", Toast.LENGTH_LONG).show()
            }
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Asks whether this room's PK is still live. A status 0 reply makes handleLivestatus close the
     * screen.
     */
    private fun getlivestatus() {
        try {
            val mEvent = EventMessage()
            mEvent.eventName = "sio_get_live_status"

            try {
                mEvent.messageObject = PickzonAppUtils.returnLiveStatus(roomId!!, livePkId!!)

            } catch (ex: JSONException) {
            }

            EventBus.getDefault().post(mEvent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * When not recording and the broadcaster is present and not connected, it publishes to the
     * RTMP base plus the current user id on an AsyncTask thread. Success sets mIsRecording.
     * Failure calls triggerStopRecording, which only clears the flag because mIsRecording is still
     * false. When already recording, this stops the broadcast instead.
     */
    fun toggleBroadcasting() {
        if (!mIsRecording) {
            if (mLiveVideoBroadcaster != null) {
                if (!(mLiveVideoBroadcaster as LiveVideoBroadcaster).isConnected()) {
                    val mStreamLiveName = StringBuilder()
                        .append(url).append(SessionManager.getInstance(
                            this
                        ).currentUserID).toString()
                    object : AsyncTask<String, Void, Boolean>() {
                        var progressBar: ContentLoadingProgressBar? = null

                        @SuppressLint("StaticFieldLeak")
                        override
                        fun onPreExecute() {
                            progressBar = ContentLoadingProgressBar(this@PKGameActivity, null)
                            progressBar!!.show()
                        }

                        override
                        // startBroadcasting runs off the main thread here, and its result comes
                        // back in onPostExecute.
                        fun doInBackground(vararg url: String): Boolean {
                            return (mLiveVideoBroadcaster!! as LiveVideoBroadcaster).startBroadcasting(url[0])
                        }

                        override
                        fun onPostExecute(result: Boolean) {
                            progressBar!!.hide()
                            mIsRecording = result
                            if (result) {
                                Toast.makeText(this@PKGameActivity, "Streaming Start", Toast.LENGTH_SHORT).show()
                            } else {
                                triggerStopRecording()
                            }
                        }
                    }.execute(mStreamLiveName)
                } else {
                    Toast.makeText(this, R.string.streaming_not_finished, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, R.string.oopps_shouldnt_happen, Toast.LENGTH_SHORT).show()
            }
        } else {
            triggerStopRecording()
        }
    }

    /**
     * Calls stopBroadcasting only while recording, then clears the flag. The !! assumes a
     * broadcaster exists whenever mIsRecording is true, which holds because only a started
     * broadcast sets it.
     */
    fun triggerStopRecording() {
        if (mIsRecording) (mLiveVideoBroadcaster!! as LiveVideoBroadcaster).stopBroadcasting()
        mIsRecording = false
    }

    /**
     * Builds one picture address per top gifter, replacing "./" with the app's web base. A null
     * profilePic throws.
     */
    fun setImageResources(): java.util.ArrayList<Any> {
        val imageList: java.util.ArrayList<Any> = java.util.ArrayList<Any>()
        for (data in topgifterProfile) {
            imageList.add(
                data.profilePic!!.replace(
                    "./",
                    "https://apps.socialapp.example/"
                )
            )
        }
        return imageList
    }

    /**
     * Which rows show depends on the viewer. Host on a comment: kick out, block, report. Host from
     * the share button: share only. Viewer: report and share. Each row closes the sheet first. A
     * host reporting a comment sends its message at once; every other report opens the reason
     * dialog.
     */
    private fun bottomSheetBlockUser(user: LiveUserDetail, isComment: Boolean) {
        // on below line we are creating a new bottom sheet dialog.
        mBottomSheetBlockDialog = BottomSheetDialog(this)


        val view = layoutInflater.inflate(R.layout.bottom_sheet_block_user, null)

        val clKickOut = view?.findViewById<ConstraintLayout>(R.id.clKickOut)


        val clBlockUser = view?.findViewById<ConstraintLayout>(R.id.clBlockUser)
        val clReport = view?.findViewById<ConstraintLayout>(R.id.clReport)
        val clShare = view?.findViewById<ConstraintLayout>(R.id.clShare)

        if (isHost) {
            if (isComment) {
                clKickOut?.visibility = View.VISIBLE
                clBlockUser?.visibility = View.VISIBLE
                clReport?.visibility = View.VISIBLE
                clShare?.visibility = View.GONE
            } else {
                clKickOut?.visibility = View.GONE
                clBlockUser?.visibility = View.GONE
                clReport?.visibility = View.GONE
                clShare?.visibility = View.VISIBLE
            }
        } else {
            clKickOut?.visibility = View.GONE
            clBlockUser?.visibility = View.GONE
            clReport?.visibility = View.VISIBLE
            clShare?.visibility = View.VISIBLE
        }
        clKickOut?.setOnClickListener {

            mBottomSheetBlockDialog?.dismiss()
            kickOutUser(user.userId)
        }
        clBlockUser?.setOnClickListener {
            mBottomSheetBlockDialog?.dismiss()
            blockUser(user.userId)
        }
        clReport?.setOnClickListener {

            mBottomSheetBlockDialog?.dismiss()
            if (isHost && isComment) {
                reportLivePk(user.message)
            } else {
                showReportDialog()
            }

        }
        clShare?.setOnClickListener {
            mBottomSheetBlockDialog?.dismiss()

            shareLive()

        }

        mBottomSheetBlockDialog?.setContentView(view)


        // on below line we are calling
        // a show method to display a bottom sheet dialog.
        mBottomSheetBlockDialog?.show()
    }

    /**
     * Shows the exception message in a short toast and swallows any failure in doing so.
     */
    private fun handleException(e: Exception) {
        try {
            Toast.makeText(getApplicationContext(), e.message, Toast.LENGTH_SHORT).show()
        } catch (e2: Exception) {
        }
    }

    /**
     * Shows a yes/no confirmation that back and outside taps cannot dismiss. ExitDialogListener
     * receives the dialog, this activity and from, and handles the answer.
     */
    private fun finishAlert(from: Boolean) {

        val dialog1 = ConfirmDialog2()
        dialog1.setMessage("Are you sure to finish this streaming?")
        dialog1.setNegativeButtonText(getResources().getString(R.string.no))
        dialog1.setPositiveButtonText(getResources().getString(R.string.yes))
        dialog1.isCancelable = false
        val exitDialogListener = ExitDialogListener(dialog1, this, from)
        dialog1.setCustomDialogCloseListener(exitDialogListener)

        dialog1.show(getSupportFragmentManager(), "UnBlock a person")

    }

}
