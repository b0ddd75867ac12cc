package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ViewInflater
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.CompatUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.LiveUserListActivity
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.DialogClickListener
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.PlayerEventListener
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.EventMessage
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import compat.PermissionHelper
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.core.ActionRunnable
import unnamed.UiHelpers

@SuppressLint("RestrictedApi")
class ProfileFeedsFragmentNew : Fragment(), VideoCallback, CommentCountListener {
    private var isReverseList = false
    private var feedNotiCountTextView: TextView? = null
    private var feedChatCountTextView: TextView? = null
    private var isDataVisibleOff = false
    private var imgProfile: ImageView? = null
    var progress_bar: ProgressBar? = null
    var mMyExoPlayer: MyExoPlayer? = null
    lateinit var viewModel: LiveViewModel
    lateinit var feedsViewModel: SocialFeedRepository

    private var allWallPost: ArrayList<FeedPost2>? = null
    private var postRecyclerView: FeedExoPlayerRecyclerView? = null

    private var loaderProgress: CamomileSpinner? = null
    private var linearLoadMoreView: LinearLayout? = null
    private var isRelaod = false

    override fun onResume() {
        super.onResume()
       LoaderUtils.hideSoftKeyboard(activity)
        val userPic = SessionManager.getInstance(context).userProfilePic
        // The profile image is loaded only when a picture path is stored. imgProfile must already
        // be bound.
        if (userPic.isNotEmpty()) {
            MediaHelpers.loadSmallProfileImageStories(
                requireContext(), userPic,
                imgProfile!!,
                "feedstatus", SessionManager.getInstance(requireContext()).currentUserID
            )
        }

        AppUtils.clearAllSelectedData(activity)
        // A new single-thread executor is created on every resume. The Handler on the main looper
        // is how work from that thread can reach the UI thread.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute(ActionRunnable(25, handler, this))

        // The notification badge is hidden whatever the stored count is.
        val countcount = AppPreferences.getInstance().getFeedNotiCount(context, "notiCount")
        if (countcount != null) {
            AppLogger.d("countcountcount", countcount)
            if (countcount == "0") {
                if (feedNotiCountTextView != null) feedNotiCountTextView!!.setVisibility(View.GONE)
                if (requireActivity() is AppHomeScreenActivty) {
                }
            } else {
                if (feedNotiCountTextView != null) feedNotiCountTextView!!.setVisibility(View.GONE)
                if (requireActivity() is AppHomeScreenActivty) {
                }
            }
        }

        val notiCount1 = AppPreferences.getInstance().getFeedNotiCount(context, "feedChatCount")

        val notiCount2 = AppPreferences.getInstance().getFeedNotiCount(context, "mallChatCount")

        if (notiCount1 != null) {
            if (notiCount1 == "0") {
                if (feedChatCountTextView != null) feedChatCountTextView!!.setVisibility(
                    View.GONE
                )
            } else {
                // Both stored counts must be non-null numeric strings, or toInt throws. The badge
                // shows their sum, e.g. "3" and "2" show 5.
                val feedsCount = notiCount1.toInt()
                val mallCount = notiCount2.toInt()
                val sum = feedsCount + mallCount

                if (feedChatCountTextView != null) feedChatCountTextView!!.setVisibility(
                    View.VISIBLE
                )
                feedChatCountTextView?.setText(sum.toString())
            }
        }


    }

    private var pageNo:Int? = 1

    fun callWallPostNextData(pageNo: Int) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage) {
        if (eventMessage.from == "wallPostResponse") {
            if(!isRelaod){
                return
            }

        } else if (eventMessage.from == "sc_feed_list") {

        } else if (eventMessage.from == "unread_list") {

        } else if (eventMessage.from == "delete_post") {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manageApiCall()
    }

    private fun manageApiCall() {

    }

    public fun openBottomDialog(view: View) {
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the root's layout params are dropped. The size comes from
        // the PopupWindow constructor below.
        val popupView: View = inflater.inflate(R.layout.dialog_bottom_floating, null)

        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(popupView, width, height)

        // Show the popup window
        popupWindow.isOutsideTouchable = true
        // Being focusable along with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.isFocusable = true
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the first result is checked. An empty result array, as from a cancelled
            // request, shows the denied dialog.
            2000 -> if (grantResults != null && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent =
                    Intent(context, SelectPostMediaTypeActivity::class.java)
                        .also { it.putExtra("feed_type", "image") }
                startActivityForResult(intent, 2000)
            } else {
                showPermissionDeniedDialog()
            }
            // This reads the current CAMERA state instead of grantResults.
            2001 -> if (PermissionHelper.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openCustomDialog()
            } else {
                showPermissionDeniedDialog()
            }
            2002 -> {
                // checking for CAMERA && RECORD AUDIO permissions
                if (PermissionHelper.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    && PermissionHelper.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val intent = Intent(activity, LiveUserListActivity::class.java)
                    context?.startActivity(intent)
                } else {
                    showPermissionDeniedDialog()
                }
            }
        }
    }

    fun removeFriendSuggestion(
        position2: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3,
        friendSuggestion: ArrayList<FriendProfile>
    ) {
        // position2 must be a valid index, or removeAt throws. The item is removed locally before
        // the server call, so the row disappears whatever the call returns.
        friendSuggestion.removeAt(position2)
        friendSuggestionAdapter.notifyDataSetChanged()
        removeFriend(position2, item)
    }

    fun removeFriend(position: Int, item: FriendProfile) {

        feedsViewModel =
            ViewModelProvider(this)[SocialFeedRepository::class.java]
        feedsViewModel?.removeFriendsSuggestion(item.id)?.observe(this, {

            try {
                if (it?.status != null) {
                    it.status
                }
            } catch (e: Exception) {
                progress_bar?.visibility = View.GONE
                UiHelpers.debugException("value",e,"String")
            }
        })
    }

    override fun onRequestSuccess(connection: Connection?, from: String?) {
    }

    override fun onRequestError(connection: Connection?, from: String?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun equals(event: EventMessage) {
        if (event.from == "wallPostResponse") {

        } else if (event.from == "sc_feed_list") {

            // ViewModelProvider returns the instance already stored for this fragment if there is
            // one, so the factory is used only when none exists yet.
            feedsViewModel = ViewModelProvider(this,
                RepositoryFactory(WallpostRepoNew())
            )[SocialFeedRepository::class.java]

            val userId = SessionManager.getInstance(requireContext()).currentUserID

            feedsViewModel?.getFeedsWallPost(this, userId)?.observe(this, {

                try {
                    // Status 2 is ignored. Any other status goes on to check the data.
                    if (it.status == 2) {
                    } else {

                        // With no data, a direct request for this user's wall posts is made
                        // instead, and nothing else in this response is handled.
                        if (it.data == null) {
                            Mallapi.getInstance().getWallPostNextData(
                                context,
                                "home/v5_getwallpost?UserID=$userId", null
                            )
                            return@observe
                        }
                        if (it?.data?.post != null) {
                            if (it.data?.pagination != null) {
                                try {
                                    // Int?.toString() gives the text "null" when pagination has no
                                    // count, and that text is what gets stored.
                                    val totalPages = it.data?.pagination?.totalPages.toString()
                                    AppPreferences.getInstance().setEntityValue(
                                        context, "totalPages",
                                        totalPages
                                    )
                                    val totalCount = it.data?.pagination?.totalCount.toString()
                                    AppPreferences.getInstance().setEntityValue(
                                        context, "totalCount",
                                        totalCount
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            try {
                                val postCount = it.data?.pagination?.totalCount

                                // A null count compares unequal to 0L, so it takes the non-empty
                                // branch.
                                if (postCount?.toLong() == 0L) {
                                } else {
                                }
                            } catch (e: Exception) {

                            }

                            val mPost = it.data?.post
                            postRecyclerView!!.binding(this)
                            postRecyclerView!!.setHasFixedSize(true)
                            // Keeps up to 20 off-screen item views, so nearby video rows are not
                            // rebound on short scrolls.
                            postRecyclerView!!.setItemViewCacheSize(20)
                            postRecyclerView!!.isDrawingCacheEnabled = true
                            postRecyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            })

        } else if (event.from == "unread_list") {

        } else if (event.from == "delete_post") {
        }
    }



    /**
     * Pauses without clearing currentPlayingVideo, so the pair still names the last started
     * player.
     */
    fun pauseCurrentPlayingVideo() {
        currentPlayingVideo?.apply {
            second?.let {
                it.playWhenReady = false
            }
        }
    }

    override fun pausePlayer() {
        if (mMyExoPlayer != null) {
            mMyExoPlayer!!.pauseStopPlayer()
        }
    }

    /**
     * Acts only when a player exists at this index and is paused: a missing index gives null,
     * which is not equal to false, so nothing happens, and an already playing index is left alone.
     */
    fun playIndexThenPausePreviousPlayer(index: Int) {
        // only switch when the player at this index is not already playing
        if (playersMap[index]?.playWhenReady == false) {
            pauseCurrentPlayingVideo()
            // start this player and remember it as the current index/player pair
            playersMap[index]?.apply {
                playWhenReady = true
                currentPlayingVideo = Pair(index, this)
            }
        }
    }

    fun playVideo(videoUrl: String?, exoplayerViewss: PlayerView, index: Int) {

        exoplayerViewss.visibility = View.VISIBLE

        // mMyExoPlayer must be non-null before a video is played.
        mMyExoPlayer!!.loadPlayerNew(
            context,
            1, exoplayerViewss, object : PlayerEventListener {
                // The screen stays on only in STATE_READY. Every other state lets it sleep.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        exoplayerViewss.keepScreenOn = true
                    } else if (playWhenReady && playbackState == Player.STATE_READY) {
                        exoplayerViewss.keepScreenOn = true
                    } else if (playbackState == Player.STATE_READY) {
                        exoplayerViewss.keepScreenOn = false
                    } else {
                        exoplayerViewss.keepScreenOn = false
                    }
                }

                override fun onVideoChanged(isBufferring: Boolean, isRtl: Boolean) {
                    exoplayerViewss.keepScreenOn = true

                }

                override fun onStartPlaying() {

                }

                override fun onCompleted() {
                    exoplayerViewss.keepScreenOn = false

                }

                // Stops, then releases the player, so a new load is needed before playing again.
                override fun onError() {
                    if (mMyExoPlayer != null) {
                        mMyExoPlayer!!.pauseStopPlayer()
                    }
                    mMyExoPlayer!!.releasePlayer()

                    exoplayerViewss.keepScreenOn = false
                }

            }
        )
        exoplayerViewss.useController = true
        // Loops the single video. player must already have been set by loadPlayerNew.
        exoplayerViewss.player!!.repeatMode = Player.REPEAT_MODE_ALL
        mMyExoPlayer!!.mediaSource = mMyExoPlayer!!.getMediaSourceFromUrl(context, videoUrl)

        // This cached source is the one passed to prepare below.
        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(Uri.parse(videoUrl))

        exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM


        mMyExoPlayer!!.exoPlayer.prepare(mediaSource)

        // Sound follows the per-session feeds video setting.
        if (SessionManager.getInstance(activity).isFeedsVideoSound) {
            if (mMyExoPlayer != null) {
                mMyExoPlayer!!.unMutePlayer()
            }
        } else {

            if (mMyExoPlayer != null) {
                mMyExoPlayer!!.mutePlayer()
            }

        }
        play()
    }

    override fun getComments(count: String, postID: String, position: Int) {

    }

    /**
     * Releases every player in the shared map, including any in use by another instance of this
     * fragment.
     */
    fun releaseAllPlayers() {
        playersMap.forEach {
            it.value.release()
        }
    }

     fun refreshFeed( ) {
    }


    override fun onDestroy() {
        super.onDestroy()
        releaseAllPlayers()
    }

    fun refreshfromHomeAPI(fromHomeApiRequest: Boolean) {
        try {
            // Reloads from the first page only when both flags hold.
            if (isDataVisibleOff && fromHomeApiRequest) {
                pageNo = 1
                callWallPostNextData(pageNo!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun showPermissionDeniedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Permission Denied")
            .setMessage("Permission is denied, Please allow permissions from App Settings.")
            .setPositiveButton("App Settings", DialogClickListener(this, 3))
            .setNegativeButton("Cancel", null)
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun scrolToZero(isRelaod: Boolean){
        // Scrolls only while the host is AppHomeScreenActivty showing its first page;
        // requireActivity throws if the fragment is detached.
        if (requireActivity() is AppHomeScreenActivty && (requireActivity() as AppHomeScreenActivty).viewPager.currentItem==0) {
            //scroll to zero

            if(allWallPost != null && allWallPost?.size!! > 0) {
                // Starting the snap scroll last means it ends the motion, with item 0 aligned to
                // the top.
                postRecyclerView?.smoothScrollToPosition(3)
                postRecyclerView?.let { it.smoothSnapToPosition(0) }
                // Stored only when the list has posts. onEvent ignores wallPostResponse until this
                // is true.
                this.isRelaod = isRelaod
            }

        }
    }

    fun sendNotiCount() {

        val feedEventMsg = ViewInflater.createEventMessage("sc_feed_notification")
        val json = JSONObject()
        // If put fails, the event is still sent with an empty object.
        try {
             json.put("from", SessionManager.getInstance(activity).getCurrentUserID())
        } catch (e: JSONException) {
        }
        CompatUtils.sendEvent(feedEventMsg, json, feedEventMsg)

    }

    /**
     * Both views must be bound. The spinner is started and stopped together with its visibility.
     */
    fun showLoadMoreView (value: Boolean){

        if(value) {
            linearLoadMoreView!!.visibility = View.VISIBLE
            loaderProgress!!.visibility = View.VISIBLE
            loaderProgress!!.start()
        }else{
            linearLoadMoreView!!.visibility = View.GONE
            loaderProgress!!.visibility = View.GONE
            loaderProgress!!.stop()
        }
    }

    /**
     * Every snap scroll also sets isReverseList to true.
     */
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {

        isReverseList = true

        val smoothScroller = SnapScroller(snapMode, this.context)
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)

    }
    class SnapScroller : LinearSmoothScroller {
        private var mSnapMode = SNAP_TO_START

        constructor(mContext: Context?) : super(mContext)
        constructor(snapMode: Int, mContext: Context?) : super(mContext) {
            mSnapMode = snapMode
        }

        /**
         * Aligns the chosen edge of the item with the same edge of the list. For example, with
         * SNAP_TO_START, an item starting at 300px in a box starting at 0 gives -300, moving it up
         * to the top. Other modes use the default fit.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return when (mSnapMode) {
                SNAP_TO_START -> boxStart - viewStart
                SNAP_TO_END -> boxEnd - viewEnd
                else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so every instance of this fragment shares one map of
         * players and one current player.
         */
        private val playersMap =
            mutableMapOf<Int, SimpleExoPlayer>() // players by item index, so they can be paused or released
        private var currentPlayingVideo: Pair<Int, SimpleExoPlayer>? =
            null // the currently playing player and its index
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    }
}
