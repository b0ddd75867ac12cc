package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.app.AlertDialog
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.core.ActionRunnable
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import app.pages.UserPagesAdapter
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.IdDispatchRunnable
import com.chat.pickzon.app.new_ui.views.activitys.Seller.SellerDialogClickListener
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.ManageGroupDashboardFragment
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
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
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class GroupDashboard : AppCompatActivity(), VideoCallback, ApiFeedsCallBack, AppBarLayout.OnOffsetChangedListener , CommentCountListener {
    private var pagepostItemAdapter: WallPostAdapter? = null
    lateinit var feedsViewModel: SocialFeedRepository
    private var pageNo: Int? = 1
    private var imgProfile: ImageView? = null
    var progress_bar: ProgressBar? = null
    private var isDataVisibleOff: Boolean = false
    private var feedNotiCountTextView: TextView? = null
    private var feedChatCountTextView: TextView? = null
    var mMyExoPlayer: MyExoPlayer? = null
    private var postRecyclerView: GroupDashboardExoPlayerRecyclerView? = null
    private var allWallPost: ArrayList<FeedPost2>? = null
    private var updateCommentPosition: Int? = null

    private var appBarLayout: AppBarLayout? = null
    lateinit var viewModel : LiveViewModel


    override fun onResume() {
        super.onResume()
        LoaderUtils.hideSoftKeyboard(this)
        val mImage = SessionManager.getInstance(this).getUserProfilePic()
        if (mImage.isNotEmpty()) {
            MediaHelpers.loadSmallProfileImageStories(
                this,
                mImage,
                imgProfile!!,
                "feedstatus",
                SessionManager.getInstance(
                    this
                ).getCurrentUserID()
            )
        }

        AppUtils.clearAllSelectedData(this)


        // A new single-thread executor is created on each resume. The handler is bound to the main
        // looper so ActionRunnable can post results back to the UI thread.
        val executor: Executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute(ActionRunnable(21, handler, this))



        val count: String? =
            AppPreferences.getInstance().getFeedNotiCount(this, "notiCount")
        if (count != null) {
            AppLogger.d("countcountcount", count)

            if (count.equals("0")) {
                feedNotiCountTextView?.setVisibility(View.GONE)
            } else {
                feedNotiCountTextView?.setVisibility(View.GONE)
            }
        }

        val countChat = AppPreferences.getInstance().getFeedNotiCount(this, "feedChatCount")
        val mallChatCount= AppPreferences.getInstance().getFeedNotiCount(this, "mallChatCount")

        if (countChat != null) {
            if (countChat.equals("0")) {
                feedChatCountTextView?.setVisibility(View.GONE)
            } else {
                // Both stored counts must parse as integers, or toInt() throws
                // NumberFormatException. For example, feedChatCount "3" and mallChatCount "2" show
                // "5". When feedChatCount is "0" the badge is hidden whatever mallChatCount holds.
                val schoolChatInt = countChat.toInt()
                val mallChatInt=mallChatCount.toInt()
                val totalNoti=schoolChatInt+mallChatInt

                feedChatCountTextView?.setVisibility(View.VISIBLE)
                feedChatCountTextView?.text = totalNoti.toString()
            }
        }

        appBarLayout!!.addOnOffsetChangedListener(this)

    }

    fun openBottomDialog(position: Int, pageId: String, isdeleteVisibilityVisible: Boolean, userpageadapter: UserPagesAdapter, groupName: String?,categoryName: String?,aboutGroup: String?) {
        val yourBottomSheetDialog = ManageGroupDashboardFragment(pageId, isdeleteVisibilityVisible, this, position, userpageadapter,groupName,categoryName,aboutGroup)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.setCustomAnimations(

            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )

        // The back stack entry lets the back key pop the sheet, and the custom animations are
        // given as enter, exit, pop-enter and pop-exit.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.add(
            android.R.id.content,
            yourBottomSheetDialog,
            "PageDashBoardBottomFragment"
        )
        fragmentTransaction.commit()

    }

    fun pauseCurrentPlayingVideo() {
        if (currentPlayingVideo != null) {
            currentPlayingVideo?.second?.playWhenReady = false
        }
    }

    override fun pausePlayer() {
        if (mMyExoPlayer != null)
            mMyExoPlayer!!.pauseStopPlayer()
    }

    /**
     * Only switches when a player exists for the index and is not already set to play; otherwise
     * the current video keeps playing. The previous one is paused first, so this call leaves at
     * most one of them playing.
     */
    fun playIndexThenPausePreviousPlayer(index: Int) {
        val newPlayer = playersMap[index]
        if (newPlayer != null && !newPlayer.playWhenReady) {
            // Pause the current playing video
            pauseCurrentPlayingVideo()
            playersMap[index]?.playWhenReady = true
            // Update the currentPlayingVideo to the new player
            currentPlayingVideo = Pair(index, playersMap[index]!!)
        }
    }

    private fun play() {
        mMyExoPlayer?.playPlayer()
    }

    fun playVideo(videoUrl: String?, exoplayerViewss: PlayerView, position: Int) {
        exoplayerViewss.visibility = View.VISIBLE
        mMyExoPlayer!!.loadPlayerNew(
            this,
            1,
            exoplayerViewss,
            object : PlayerEventListener {
                override fun onCompleted() {
                    exoplayerViewss?.keepScreenOn = false
                }

                // After releasePlayer this MyExoPlayer needs loadPlayerNew again before it can
                // play.
                override fun onError() {
                    if (mMyExoPlayer != null) mMyExoPlayer!!.pauseStopPlayer()
                    mMyExoPlayer!!.releasePlayer()
                    exoplayerViewss?.keepScreenOn = false
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // 3 is ExoPlayer's Player.STATE_READY, so the screen is kept on only while the
                    // player is ready and turned off for idle, buffering and ended.
                    if (playbackState == 3) {
                        exoplayerViewss?.keepScreenOn = true
                    } else if (playWhenReady && playbackState == 3) {
                        exoplayerViewss?.keepScreenOn = true
                    } else if (playbackState == 3) {
                        exoplayerViewss?.keepScreenOn = false
                    } else {
                        exoplayerViewss?.keepScreenOn = false
                    }
                }

                override fun onVideoChanged(playWhenReady: Boolean, isChanged: Boolean) {
                    exoplayerViewss?.keepScreenOn = true
                }

                override fun onStartPlaying() {
                }
            },
        )
        exoplayerViewss.useController = true
        // player!! throws unless loadPlayerNew above has attached a player to this view, so this
        // must stay after that call. REPEAT_MODE_ALL loops the video.
        exoplayerViewss.player!!.setRepeatMode(Player.REPEAT_MODE_ALL)

        mMyExoPlayer!!.mediaSource = mMyExoPlayer!!.getMediaSourceFromUrl(
            this,
            videoUrl
        )

        // Playback reads through PageListDashBoardFragment's cache data source factory.
        val source: ProgressiveMediaSource = ProgressiveMediaSource.Factory(PageListDashBoardFragment.getCacheDataSourceFactory())
            .createMediaSource(
                Uri.parse(videoUrl)
            )

        exoplayerViewss.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        mMyExoPlayer!!.exoPlayer.prepare(source)

        // Mute state is applied before play() so the video never starts with the wrong sound
        // setting.
        val isFeedsVideoSound = SessionManager.getInstance(this).getIsFeedsVideoSound()
        if (isFeedsVideoSound) {
            if (mMyExoPlayer != null)
                mMyExoPlayer!!.unMutePlayer()

        } else {

            if (mMyExoPlayer != null)
                mMyExoPlayer!!.mutePlayer()

        }

        play()


    }

    override fun refreshFeeds(callback: Int) {

    }

    fun refreshfromHomeAPI(status: Boolean) {
        try {
            // Reloads from page 1 only when both flags are true; pageNo is reset first so
            // callWallPostNextData starts from the top.
            if (isDataVisibleOff && status) {
                pageNo = 1
                callWallPostNextData(pageNo as Int)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object Companion {
        /**
         * These live in the companion object, so they are shared by every GroupDashboard instance
         * and outlive a single activity.
         */
        private var currentPlayingVideo: Pair<Int, SimpleExoPlayer>? = null
        private var playersMap: MutableMap<Int, SimpleExoPlayer> = mutableMapOf()
    }

    fun releaseAllPlayers() {
        // Release all players
        playersMap.forEach { (position, player) ->
            player.release()
        }
    }

    fun removeFriend(position: Int, item: FriendProfile) {
        // The ViewModelProvider returns the same SocialFeedRepository for this activity on every
        // call.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        if (feedsViewModel != null)
            feedsViewModel.removeFriendsSuggestion(item.id)
                ?.observe(this@GroupDashboard
                ) { loginResponse ->
                    try {
                        val status =
                            loginResponse?.status?.toInt()
                        if (status != null) {
                            loginResponse.status
                        }
                    } catch (e: Exception) {
                        progress_bar?.visibility = View.GONE



                        UiHelpers.logDebugException("value", e, "String")
                    }
                }

    }

    fun removeFriendSuggestion(
        position: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3,
        friendSuggestion: ArrayList<FriendProfile>
    ) {

        // The item is passed separately because the list entry is gone after removeAt. position
        // must be a valid index, or removeAt throws IndexOutOfBoundsException.
        friendSuggestion.removeAt(position)
        friendSuggestionAdapter.notifyDataSetChanged()
        removeFriend(position, item)

    }

    /**
     * The delay argument goes to IdDispatchRunnable, while the post itself always waits a fixed
     * 112 ms. Nothing is scheduled while playPosition is -1.
     */
    fun restartPlayer(delay: Long) {
        try {
            if (postRecyclerView != null) {
                if (postRecyclerView!!.playPosition != -1) {
                    val handler = Handler()
                    val runnable: Runnable =
                        IdDispatchRunnable(delay, 1)
                    handler.postDelayed(
                        runnable,
                        112L
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every post index is tried in order on each offset change; indexes with no entry in
     * playersMap are skipped inside playIndexThenPausePreviousPlayer.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        if (allWallPost != null) {

            for (i in 0..allWallPost!!.size - 1) {
                var videoUrl = ""
                if (allWallPost!![i].postedData != null && !allWallPost!![i].postedData.equals("")) {
                    videoUrl = allWallPost!![i].postedData!!
                }

                if (videoUrl != null && !videoUrl.equals("")) {

                }
                playIndexThenPausePreviousPlayer(i)
            }
        }
    }


    fun sendNotiCount() {
        val event_post_typing =
            EventMessage(
                "sc_feed_notification"
            )
        val obj = JSONObject()
        try {
            // If put throws, the exception is swallowed and the payload posted is "{}".
            obj.put("from", SessionManager.getInstance(this).currentUserID)
        } catch (e: JSONException) {
        }
        event_post_typing.setPayload(obj.toString())
        EventBus.getDefault().post(event_post_typing)
    }
    fun stopVideo() {
        if (mMyExoPlayer != null) {
            if (mMyExoPlayer!!.isPlaying) {
                mMyExoPlayer!!.pausePlayer()
            }
        }

        // Also pauses the recycler's shared static player, which is separate from mMyExoPlayer.
        GroupDashboardExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
    }

    fun showDeleteAlert(groupId: String, position: Int, userpageadapter: UserPagesAdapter) {

        val confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(this.resources.getString(R.string.delete_group))
        confirmDialog.setPositiveButtonText(this.resources.getString(R.string.yes))
        confirmDialog.setNegativeButtonText(this.resources.getString(R.string.no))
        // The dialog cannot be dismissed until the user picks an answer; it becomes cancelable
        // again once the delete result arrives or on cancel.
        confirmDialog.setCancelable(false)
        confirmDialog.setCustomDialogCloseListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun okClick() {
                AppUtils.showProgressDialog(this@GroupDashboard)
                viewModel.deleteGroup(groupId).observe(this@GroupDashboard) {
                    if (it != null) {
                        confirmDialog.isCancelable = true
                        AppUtils.dismissProgressDialog()

                        // On success the local group rows are removed and the row at position is
                        // dropped from groupList, so position must still match that list.
                        if (it.getStatus() == AppConstants.ApiStatusCode.SUCCESS) {
                            val current = dataManager.getCurrentUserId()
                            val groupMemberHash =
                                HashMap<String, String>()
                            groupMemberHash["groupId"] = groupId
                            groupMemberHash["userId"] = "${current}"
                            groupMemberHash["seen"] = "0"
                            groupMemberHash["recycled"] = "0"
                            dataManager.deleteGroupsFromSqlite(groupMemberHash)
                            MessageDatabaseService.getInstance(this@GroupDashboard).rejoinGroup(groupId)
                            groupList.removeAt(position)
                            userpageadapter.notifyDataSetChanged()
                        }

                    }

                }



            }

            override fun cancelClick() {
                confirmDialog.isCancelable = true
                confirmDialog.dismiss()
            }
        })

        confirmDialog.show(this.supportFragmentManager, "Page Alert")


    }

    fun showPermissionDeniedDialog() {
        AlertDialog.Builder(this)
            .setTitle("Permission Denied")
            .setMessage("Permission is denied, Please allow permissions from App Settings.")
            .setPositiveButton(
                "App Settings",
                SellerDialogClickListener(this, 3)
            )
            .setNegativeButton("Cancel", null)
            .show()
    }


    fun updateCommentCount(count: String) {
        if (allWallPost != null) {
            // updateCommentPosition must be set before this is called, and count must be numeric.
            if (allWallPost!![updateCommentPosition!!] != null) {
                allWallPost!![updateCommentPosition!!].setTotalCommentCount(
                    count.toInt()
                )
            }

        }
        if (pagepostItemAdapter != null) {
            if (pagepostItemAdapter != null) {
                pagepostItemAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun updateLike(item: FeedPost2, action: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.updateLikeData(
            SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
            item.id.toString(),
            action
        ).observe(this, LikeCountObserver(item, this))

    }


}
