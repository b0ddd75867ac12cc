/*
 * Shows one feed post's video as a full-screen page with its author header, caption, counters and
 * action buttons. onViewCreated reads the FeedPost2 from the arguments, binds the views, picks a
 * thumbnail and then calls setData. setData wires every handler, chooses the video URL and
 * prepares an ExoPlayer that is built lazily and reads through a shared disk cache. Playback
 * follows the lifecycle: onPause pauses, onResume restarts when the host is FeedasClipActivity,
 * and onDestroy releases the player. Likes, follows and comment counts change storiesDataModel in
 * place and raise its isChanged code, so the host can report edited posts back to its caller. The
 * open host* members cast the activity to FeedasClipActivity, so they throw under any other host
 * unless a subclass overrides them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cache.CacheApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.chat.pickzon.R
import com.chat.pickzon.app.Comments.CommentInfo
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.activity.ReportFragment
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Log as ExoLog
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import download2.DownloadFeedModel
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_CUSTOM
import java.io.IOException
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import listener.PlayerClickListener2
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import report.ReportModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import api.ApiService
import app.network.task.HttpPostTask
import unnamed.UiHelpers

/**
 * Uses the feedclip_view layout. It implements CommentCountListener so the comment sheet opened by
 * loadCommentFragment can push new counts back through getCommentCount. The class is open so that
 * subclasses can replace the host hooks and the follow and like calls.
 */
open class FeedVideoFragment : Fragment(R.layout.feedclip_view), CommentCountListener {
    var commentTextView: TextView? = null
    /**
     * Set as a plain instance in onViewCreated. The download, follow and like paths later replace
     * it with a ViewModelProvider instance scoped to this fragment or to its activity, so each
     * request uses whichever instance was assigned last.
     */
    lateinit var feedsViewModel: SocialFeedRepository
    /**
     * Holds the post that newInstance put in the arguments. It is read back in onViewCreated, and
     * almost every handler reads it with !!, so it must be non-null before the view is created.
     * Handlers change its like, follow, comment and change-code fields in place.
     */
    @JvmField
    internal var storiesDataModel: FeedPost2? = null
    var likeImageView: SmallBangView? = null
    var moreImageView: ImageView? = null
    /**
     * Stays null until the player getter builds it during setData. mutePlayer, unMutePlayer,
     * isPlaying and getCurrentPosition dereference it with !!, so they throw if they run before
     * that point.
     */
    var simplePlayer: SimpleExoPlayer? = null
    var imgProfile: ImageView? = null
    var userName: TextView? = null
    var txtName: TextView? = null
    var postTimeTextView: TextView? = null
    var viewTextView: TextView? = null
    var titleTextView: TextView? = null
    var p_bar: ProgressBar? = null
    var likeTextView: TextView? = null
    var shareCountTextView: TextView? = null
    var Txtdescription: AutoLinkTextView? = null
    var ivVolumeControl: ImageView? = null
    /**
     * Holds the volume that was in effect before muting, so that unMutePlayer can restore it. For
     * example, a player at 0.6 is muted to 0, and unmuting sets it back to 0.6. The starting value
     * of 1f means full volume.
     */
    var mCurrentVolume = 1f
    var shareLayout: RelativeLayout? = null
    var commentLayout: RelativeLayout? = null
    var relCoinsUp: RelativeLayout? = null
    /**
     * The page index passed to newInstance. Only index 0 makes the player callback report
     * STATE_READY to the listener, and only index 0 keeps the slider position it is given. The
     * follow handlers also pass this value as the position argument.
     */
    @JvmField
    internal var playingPosition = 0
    var viewMore = " ...View More"
    /**
     * Buffer limits in milliseconds, handed to DefaultLoadControl in prepareVideoPlayer. Keep at
     * least 3000 and at most 5000 buffered. The remaining two values set how much must be buffered
     * before playback starts or resumes.
     */
    var MIN_BUFFER_DURATION = 3000
    var MAX_BUFFER_DURATION = 5000
    /**
     * Milliseconds that must be buffered before playback resumes after a stall.
     */
    var MIN_PLAYBACK_RESUME_BUFFER = 1500
    /**
     * Milliseconds that must be buffered before the first frame plays. A low value makes a page
     * start quickly.
     */
    var MIN_PLAYBACK_START_BUFFER = 500
    var dialog: Dialog? = null
    var action = "0"
    /**
     * The list shared by the host and passed in through newInstance. It is iterated with !!, so it
     * must be non-null wherever it is walked.
     */
    var resultList: ArrayList<FeedPost2>? = null
    var progressBar: ProgressBar? = null
    /**
     * Created in prepareVideoPlayer next to the player. prepareMedia uses it with !!, so media can
     * only be prepared after the player getter has run at least once.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    /**
     * An app-wide cache taken from CacheApplication. Every page reads through the same disk cache,
     * so a clip that was already fetched can play again without going back to the network.
     */
    private val simpleCache = CacheApplication.simpleCache
    var linearVolume: LinearLayout? = null
    var root: RelativeLayout? = null
    /**
     * Attached to the bottom_sheet layout in onViewCreated. closeBottonSheet dereferences it with
     * !!.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The thumbnail URL that onViewCreated picks from the post's thumbUrl list at sliderposition.
     * It stays null when the shared post has no thumbnails.
     */
    var thumburl: String? = null
    var clipsViewModel: ClipViewModel? = null
    var thum_Image: ImageView? = null
    /**
     * The video URL chosen in setData. restartVideo reuses it to prepare media again when no
     * player exists.
     */
    private var storyUrl: String? = null
    private var toPlayVideoPosition = -1
    /**
     * Set by newInstance. It receives true, the player and playingPosition when the first page
     * becomes ready, and again on restart.
     */
    var listener: PlayerClickListener2? = null
    /**
     * The index into the post's url and thumbUrl lists. It stays 0 unless newInstance is building
     * page 0. setData, onViewCreated and the Download menu item all read this same index.
     */
    var sliderposition: Int? = 0
    var report_list: ArrayList<CommentInfo>? = null
    var report: ListView? = null
    var reportlist: ArrayList<String>? = null
    var reportAdapter: ReportListAdapter? = null
    var dialog2: Dialog? = null
    /**
     * Holds the activity when it implements CommentCountListener and null otherwise. It is set in
     * onViewCreated.
     */
    var updateCoommentCountNew: CommentCountListener? = null

    /**
     * Added to the player in prepareMedia. It switches the thumbnail and spinner as the player
     * changes state.
     */
    private val playerCallback: Player.EventListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
        }

        // Reacts only while playWhenReady is true, so state changes of a paused player leave the
        // overlays as they are.
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            // The first frame is ready and playback is wanted, so the video replaces the still
            // thumbnail.
            if (playWhenReady && state == Player.STATE_READY) {
                AppLogger.d("FeedsAdapter", "onPlayerStateChanged: STATE_READY")
                // INVISIBLE keeps the thumbnail's layout space, so the layout does not jump when
                // the image disappears.
                thum_Image!!.visibility = View.INVISIBLE
                p_bar!!.visibility = View.GONE
                // Only the first page reports readiness to the listener, which gets the player and
                // the page index.
                if (playingPosition == 0) {
                    AppLogger.d("FeedsAdapter", "onPlayerStateChanged: start playing")
                    if (listener != null) listener!!.onClick(
                        true, simplePlayer!!, playingPosition
                    )
                }
            } else if (playWhenReady && state == Player.STATE_BUFFERING) {
                // While buffering, the spinner is shown. The next STATE_READY hides it again.
                AppLogger.d("FeedsAdapter", "onPlayerStateChanged: STATE_BUFFERING")
                p_bar!!.visibility = View.VISIBLE
            } else if (playWhenReady && state == Player.STATE_IDLE) {
                // IDLE is only logged. Neither overlay changes.
                AppLogger.d("FeedsAdapter", "onPlayerStateChanged: STATE_IDLE")
            }
        }
    }

    /**
     * Called only from the player getter, and only when simplePlayer is null. It builds the player
     * and the cache-backed data source factory together, so prepareMedia always finds both.
     */
    private fun prepareVideoPlayer() {
        // The allocator is built with trimOnReset true and an individual allocation size of 16. A
        // target of -1 bytes leaves the byte target unset. Putting time first makes the
        // millisecond buffer limits decide when loading stops.
        val loadControl: LoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 16))
            .setBufferDurationsMs(
                MIN_BUFFER_DURATION,
                MAX_BUFFER_DURATION,
                MIN_PLAYBACK_START_BUFFER,
                MIN_PLAYBACK_RESUME_BUFFER
            )
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true).createDefaultLoadControl()
        // Uses a track selector from the shared app utilities together with the load control built
        // above.
        simplePlayer = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(PickzonAppUtils.deftrackSelector()).setLoadControl(
            loadControl
        ).build()
        // A local copy of the shared cache field, passed to the factory below.
        val simpleCache=simpleCache
        // Reads are served from the cache first. On a miss, data is fetched over HTTP with a user
        // agent built from the context and "exo", and it is stored in the cache as it streams.
        cacheDataSourceFactory = CacheDataSourceFactory(
            simpleCache, DefaultHttpDataSourceFactory(
                Util.getUserAgent(
                    requireContext(), "exo"
                )
            )
        )
    }

    private fun setArtwork(drawable: Drawable, playerView: PlayerView) {
        playerView.useArtwork = true
        playerView.defaultArtwork = drawable
    }

    /**
     * This keeps sliderposition as setData used it to pick storyUrl. Any later index into url,
     * such as the Download menu item, therefore reads the same element.
     */
    private fun prepareMedia(videoUrl: String) {
        // The log tag and value are only used for debugging output.
        ExoLog.i("prepareMedia", "true$videoUrl")
        val video = Uri.parse(videoUrl)
        // A progressive source plays a single media file. It needs cacheDataSourceFactory, so the
        // player getter must have run first, as setData makes sure it does.
        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(video)
        // Resetting both position and state starts from the beginning and drops any media prepared
        // before.
        simplePlayer?.prepare(mediaSource, true, true)
        // The clip loops until it is paused or released.
        simplePlayer?.repeatMode = Player.REPEAT_MODE_ALL
        simplePlayer?.addListener(playerCallback)
        toPlayVideoPosition=-1

    }

    /**
     * Fills the page from storiesDataModel and wires its handlers. At the end it chooses the video
     * URL and prepares playback. It is called once from onViewCreated, after the views are bound.
     * Any exception, such as a missing userInfo or a slider index past the end of the url list,
     * stops the binding at that point and is only printed.
     */
    private fun setData() {
        try {
            // The follow button is hidden on the viewer's own post and on posts whose author is
            // already followed. Otherwise it reads "follow".
            if (SessionManager.getInstance(requireContext()).currentUserID != storiesDataModel!!.getUserInfo()!!.fromId) {
                if (storiesDataModel!!.isFollow == 1) {
                    requireView().findViewById<TextView>(R.id.followTextView).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.followTextView).text =
                        requireContext().getString(R.string.follow)
                }
            } else {
                requireView().findViewById<TextView>(R.id.followTextView).visibility = View.GONE
            }
            // A celebrity level above 0 gets a badge. A level of 0 or below hides the badge view.
            if(storiesDataModel!!.getUserInfo()!!.celebrity>0){
                MediaHelpers.setUserBadgeStatus(
                    storiesDataModel!!.getUserInfo()!!.celebrity,
                    requireView().findViewById<ImageView>(R.id.verifyImageView)
                )

            } else {
                requireView().findViewById<ImageView>(R.id.verifyImageView).visibility=View.GONE
            }
            // The post is reported to the host as seen only when the host is FeedasClipActivity
            // and the post id is not empty.
            if(requireActivity() is FeedasClipActivity) {
                if (!storiesDataModel!!.id.isNullOrEmpty()) {
                    (requireActivity() as FeedasClipActivity).clipsSeend(storiesDataModel!!.id!!)
                }
            }

            // Posts of type Friend or Private cannot be reshared, so their share button is hidden.
            if (storiesDataModel!!.postType.equals("Friend") || storiesDataModel!!.postType.equals("Private")) {
                shareLayout!!.visibility = View.GONE
            } else {
                shareLayout!!.visibility = View.VISIBLE
            }

            // A share tap first asks for confirmation in showShareDialog.
            shareLayout!!.setOnClickListener { v: View? ->
                showShareDialog(
                    storiesDataModel!!
                )
            }
            // The heart's selected state mirrors isLike, where 1 means the viewer has liked the
            // post.
            if (storiesDataModel!!.isLike == 1) {
                likeImageView!!.isSelected = true
            } else likeImageView!!.isSelected = false
            // The liker list opens only when the total is above 0. It receives the page type
            // "like", the author's username and the post id.
            likeTextView!!.setOnClickListener { v: View? ->
                if (storiesDataModel!!.getTotalLike()!! > 0) {
                    val intent = Intent(context, ShowViewLikeUserListActivity::class.java)
                    intent.putExtra("page_type", "like")
                    intent.putExtra("msiden", storiesDataModel!!.getUserInfo()?.username)
                    intent.putExtra("wallpostId", storiesDataModel!!.id.toString())
                    context?.startActivity(intent)
                }
            }
            // The follow API is chosen by the kind of post: page, then group, then user. Each call
            // passes playingPosition and isNotification true, so on success the host's main follow
            // state is updated.
            requireView().findViewById<TextView>(R.id.followTextView).setOnClickListener {
                if (storiesDataModel!!.isPage == 1) {
                    val position = playingPosition
                    val item = storiesDataModel!!
                    val id = storiesDataModel!!.getUserInfo()!!.id!!
                    val followTextView = requireView().findViewById<TextView>(R.id.followTextView)
                    Follow_page(position, item, id, true, followTextView)
                } else if (storiesDataModel!!.isGroup == 1) {
                    val position = playingPosition
                    val item = storiesDataModel!!
                    val id = storiesDataModel!!.getUserInfo()!!.id!!
                    val followTextView = requireView().findViewById<TextView>(R.id.followTextView)
                    Follow_Group(position, item, id, true, followTextView)
                } else {
                    val position = playingPosition
                    val item = storiesDataModel!!
                    val id = storiesDataModel!!.getUserInfo()!!.id!!
                    val followTextView = requireView().findViewById<TextView>(R.id.followTextView)
                    Follow_User(position, item, id, true, followTextView)
                }
            }
            ExoLog.i("islikeeee", "" + storiesDataModel!!.isLike)
            // The heart is disabled for one second so that a quick double tap cannot send two
            // requests. The Handler posts the re-enable on the thread the click arrived on, which
            // is the main thread.
            likeImageView!!.setOnClickListener { v: View? ->
                likeImageView!!.isEnabled = false
                Handler().postDelayed({ likeImageView!!.isEnabled = true }, 1000L)
                // The update is optimistic: the request goes out first, and the local state and
                // count change at once without waiting for the server.
                if (storiesDataModel!!.isLike != 1) {
                    updateLike(storiesDataModel!!, "1")
                    storiesDataModel!!.isLike = 1
                    // Example: a total of 41 becomes 42, and "42" is shown. Above 1000 the label
                    // shows the server's likeCount text, which is not recomputed here. A total of
                    // 1500 therefore becomes 1501, but the label keeps the old text.
                    val totalLike = storiesDataModel!!.getTotalLike()!! + 1
                    storiesDataModel!!.setTotalLike(totalLike)
                    if (totalLike > 1000) {
                        likeTextView!!.text = storiesDataModel!!.likeCount.toString()
                    } else {
                        likeTextView!!.text = totalLike.toString()
                    }
                    likeImageView!!.isSelected = true
                    PickzonAppUtils.likeButtonAnimation(likeImageView!!)
                } else {
                    updateLike(storiesDataModel!!, "0")
                    storiesDataModel!!.isLike = 0
                    // An unlike lowers the total by one. The same 1000 threshold decides whether
                    // the number or the server text is shown.
                    val totalLike = storiesDataModel!!.getTotalLike()!! - 1
                    storiesDataModel!!.setTotalLike(totalLike)
                    if (totalLike > 1000) {
                        likeTextView!!.text = storiesDataModel!!.likeCount.toString()
                    } else {
                        likeTextView!!.text = totalLike.toString()
                    }
                    likeImageView!!.isSelected = false
                }
            }
            // A commentType of 0 shows the comment button. Any other value hides it.
            if (storiesDataModel!!.commentType == 0) {
                commentLayout!!.visibility = View.VISIBLE
            } else {
                commentLayout!!.visibility = View.GONE
            }
            commentLayout!!.setOnClickListener { v: View? ->
                loadCommentFragment(storiesDataModel!!)

            }
            // The avatar, the name and the subtitle all open the same destination through
            // gotoprofile.
            imgProfile!!.setOnClickListener { v: View? ->
                gotoprofile()
            }
            txtName!!.setOnClickListener { v: View? ->
                gotoprofile()
            }
            userName!!.setOnClickListener { v: View? ->
                gotoprofile()
            }
           
            // A share whose sharedWallData has a non-null id shows the author of the shared post
            // in the header. A share with a null id, or a post that is not a share, uses the
            // post's own userInfo. The same rules apply in all three branches.
            if (storiesDataModel!!.sharedWallData != null) {
                if (storiesDataModel!!.sharedWallData!!.id != null) {
                    if (storiesDataModel!!.sharedWallData!!.isPage == 1) {
                        userName!!.visibility = View.GONE
                    } else {
                        if (storiesDataModel!!.sharedWallData!!.isGroup == 1) {
                            userName!!.visibility = View.GONE
                        }
                    }
                    // Pages show firstName as the title and tiktokname below it. Users and groups
                    // show tiktokname as the title and a subtitle built from headline and
                    // jobProfile.
                    if (storiesDataModel!!.sharedWallData!!.isPage == 1) {
                        txtName!!.text =
                            storiesDataModel!!.sharedWallData!!.userInfo!!.firstName
                        userName!!.text =
                            storiesDataModel!!.sharedWallData!!.userInfo!!.tiktokname
                    } else {
                        txtName!!.text =
                            storiesDataModel!!.sharedWallData!!.userInfo!!.tiktokname
                        userName!!.visibility = View.GONE
                        // Builds the subtitle. A headline of "Designer" and a jobProfile of
                        // "Studio lead" give "Designer | Studio lead". Either one alone is shown
                        // as it is. When both are empty the subtitle stays GONE.
                        var myString = ""
                        if (storiesDataModel!!.sharedWallData!!.userInfo!!.headline != null
                            && storiesDataModel!!.sharedWallData!!.userInfo!!.headline!!.isNotEmpty()
                        ) {
                            userName!!.visibility = View.VISIBLE
                            myString = storiesDataModel!!.sharedWallData!!.userInfo!!.headline!!
                        }
                        if (storiesDataModel!!.sharedWallData!!.userInfo!!.jobProfile != null
                            && storiesDataModel!!.sharedWallData!!.userInfo!!.jobProfile!!.isNotEmpty()
                        ) {
                            userName!!.visibility = View.VISIBLE
                            if (myString.isNotEmpty()) {
                                myString += " | " + storiesDataModel!!.sharedWallData!!.userInfo!!.jobProfile
                            } else {
                                myString = storiesDataModel!!.sharedWallData!!.userInfo!!.jobProfile!!
                            }
                        }
                        userName!!.text = myString
                    }
                    // The placeholder is shown while the avatar loads.
                    Glide.with(this).load(storiesDataModel!!.sharedWallData!!.userInfo!!.profilePic)
                        .placeholder(R.drawable.place_holder_image).into(imgProfile!!)
                   
                    if (storiesDataModel!!.sharedWallData!!.userInfo != null) {
                        // The badge follows the shared post's author, not the person who reshared
                        // it.
                        if(storiesDataModel!!.sharedWallData!!.userInfo!!.celebrity>0){
                            MediaHelpers.setUserBadgeStatus(
                                storiesDataModel!!.sharedWallData!!.userInfo!!.celebrity,
                                requireView().findViewById<ImageView>(R.id.verifyImageView)
                            )
                        } else {
                            requireView().findViewById<ImageView>(R.id.verifyImageView).visibility=View.GONE
                        }
                    } else {
                        requireView().findViewById<ImageView>(R.id.verifyImageView).visibility=View.GONE
                    }
                } else {
                    // A share whose data has no id is shown like an ordinary post from userInfo.
                    if (storiesDataModel!!.isPage == 1) {
                        userName!!.visibility = View.GONE
                    } else {
                        if (storiesDataModel!!.isGroup == 1) {
                            userName!!.visibility = View.GONE
                        }
                    }
                    if (storiesDataModel!!.isPage == 1) {
                        txtName!!.text = storiesDataModel!!.getUserInfo()!!.firstName
                        userName!!.text = storiesDataModel!!.getUserInfo()!!.tiktokname
                    } else {
                        txtName!!.text = storiesDataModel!!.getUserInfo()!!.tiktokname
                        userName!!.visibility = View.GONE
                        AppLogger.d("cominggg", " okkkk3")
                        var myString = ""
                        if (storiesDataModel!!.getUserInfo()!!.headline != null
                            && storiesDataModel!!.getUserInfo()!!.headline!!.isNotEmpty()
                        ) {
                            userName!!.visibility = View.VISIBLE
                            myString = storiesDataModel!!.getUserInfo()!!.headline!!
                        }
                        if (storiesDataModel!!.getUserInfo()!!.jobProfile != null
                            && storiesDataModel!!.getUserInfo()!!.jobProfile!!.isNotEmpty()
                        ) {
                            userName!!.visibility = View.VISIBLE
                            if (myString.isNotEmpty()) {
                                myString += " | " + storiesDataModel!!.getUserInfo()!!.jobProfile
                            } else {
                                myString = storiesDataModel!!.getUserInfo()!!.jobProfile!!
                            }
                        }
                        userName!!.text = myString
                    }
                    Glide.with(this).load(storiesDataModel!!.getUserInfo()!!.profilePic)
                        .placeholder(R.drawable.place_holder_image).into(imgProfile!!)
                  
                    // The badge follows the post's own author in this branch.
                    if (storiesDataModel!!.getUserInfo()!!.celebrity>0){
                        MediaHelpers.setUserBadgeStatus(
                            storiesDataModel!!.getUserInfo()!!.celebrity,
                            requireView().findViewById<ImageView>(R.id.verifyImageView)
                        )
                    } else {
                        requireView().findViewById<ImageView>(R.id.verifyImageView).visibility=View.GONE
                    }
                }
            } else {
                // A post that is not a share. The header rules match the shared branch, but they
                // read userInfo.
                if (storiesDataModel!!.isPage == 1) {
                    userName!!.visibility = View.GONE
                } else {
                    if (storiesDataModel!!.isGroup == 1) {
                        userName!!.visibility = View.GONE
                    }
                }
                if (storiesDataModel!!.isPage == 1) {
                    txtName!!.text = storiesDataModel!!.getUserInfo()!!.firstName
                    userName!!.text = storiesDataModel!!.getUserInfo()!!.tiktokname
                } else {
                    txtName!!.text = storiesDataModel!!.getUserInfo()!!.tiktokname
                    userName!!.visibility = View.GONE
                    AppLogger.d("cominggg", " okkkk1")
                    var myString = ""
                    if (storiesDataModel!!.getUserInfo()!!.headline != null
                        && storiesDataModel!!.getUserInfo()!!.headline!!.isNotEmpty()
                    ) {
                        userName!!.visibility = View.VISIBLE
                        myString = storiesDataModel!!.getUserInfo()!!.headline!!
                    }
                    if (storiesDataModel!!.getUserInfo()!!.jobProfile != null
                        && storiesDataModel!!.getUserInfo()!!.jobProfile!!.isNotEmpty()
                    ) {
                        userName!!.visibility = View.VISIBLE
                        if (myString.isNotEmpty()) {
                            myString += " | " + storiesDataModel!!.getUserInfo()!!.jobProfile
                        } else {
                            myString = storiesDataModel!!.getUserInfo()!!.jobProfile!!
                        }
                    }
                    userName!!.text = myString
                }
                Glide.with(this).load(storiesDataModel!!.getUserInfo()!!.profilePic)
                    .placeholder(R.drawable.place_holder_image).into(imgProfile!!)
            
                if (storiesDataModel!!.getUserInfo()!!.celebrity>0) {
                    MediaHelpers.setUserBadgeStatus(
                        storiesDataModel!!.getUserInfo()!!.celebrity,
                        requireView().findViewById<ImageView>(R.id.verifyImageView)
                    )

                } else {
                    requireView().findViewById<ImageView>(R.id.verifyImageView).visibility=View.GONE
                }
            }
            // The counters arrive as text that is already formatted. An empty view, like or
            // comment count keeps the label's layout default.
            shareCountTextView!!.text = storiesDataModel!!.shareCount
            // The leading space separates the time from the text before it in the layout.
            postTimeTextView!!.text = " " + storiesDataModel!!.feedTime
            if (!storiesDataModel!!.viewCount.equals("")) {
                viewTextView!!.text = storiesDataModel!!.viewCount
            }
            if (!storiesDataModel!!.likeCount.equals("")) {
                likeTextView!!.text = storiesDataModel!!.likeCount
            }
            ExoLog.i("commentvideos", "" + storiesDataModel!!.commentCount)
            if (!storiesDataModel!!.commentCount.equals("")) {
                commentTextView!!.text = storiesDataModel!!.commentCount
            }

            // Hashtag taps are handed to the host (hostClickHashtag). Mentions are recognised, but
            // tapping one has no effect here.
            Txtdescription!!.onAutoLinkClick { link ->
                val text = link.originalText
                Uri.parse(text)
                text.trim().toString()
                if (text.startsWith("#")) {
                    hostClickHashtag(text)
                } else if (text.equals("ExampleApp", ignoreCase = true)) {
                    val uri = Uri.parse("https://exampleapp.example")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context?.startActivity(intent)
                } else if (text.trim().toString().startsWith("@")) {
                    text.trim().toString()
                }
            }
            // A description longer than 150 characters is cut to 150 characters plus "..." and a
            // View More link. Tapping toggles between the short and the full text. For example, a
            // 200-character payload first shows 150 characters and View More, and after a tap
            // shows all 200 with View Less. Both the cut text and the full text are parsed as
            // HTML.
            if (!storiesDataModel!!.payload.equals("")) {
                var discription = storiesDataModel!!.payload
                if (discription!!.length > 150) {
                    discription =
                        discription!!.substring(0, 150).plus("...")
                    Txtdescription!!.text = Html.fromHtml(
                        discription + "<font color='white'> <u><b>View More</b></u></font>"
                    )
                    // This flag is local to this binding and captured by the click listener. Each
                    // bind starts collapsed.
                    var isShowingFull = false
                    Txtdescription!!.setOnClickListener { v: View? ->
                        if (isShowingFull) {
                            isShowingFull = false
                            Txtdescription!!.text = Html.fromHtml(
                                discription + "<font color='white'> <u><b>View More</b></u></font>"
                            )
                        } else {
                            isShowingFull = true
                            Txtdescription!!.text = Html.fromHtml(
                                storiesDataModel!!.payload + "<font color='white'> <u><b>View Less</b></u></font>"
                            )
                        }
                    }
                } else {
                    // A short description is set as plain text, without HTML parsing.
                    Txtdescription!!.text = storiesDataModel!!.payload
                }
            } else {
                // An empty payload hides the description view.
                Txtdescription!!.visibility = View.GONE
            }
            // Reading player builds the player the first time. That also creates the cache factory
            // that prepareMedia needs, so this line must come before the media is prepared.
            val player = player
            (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).player = player

            // A share takes its URL from the shared post at sliderposition when that list is not
            // empty. Otherwise the post's own url list at the same index is used. An index past
            // the end throws, and the outer catch stops the binding.
            if (storiesDataModel!!.sharedWallData != null) {
                if (!storiesDataModel?.sharedWallData!!.url.isNullOrEmpty()) {
                    storyUrl = storiesDataModel?.sharedWallData!!.url!![sliderposition!!]
                }
                else {
                    storyUrl = storiesDataModel?.url!![sliderposition!!]
                }
            }else {
                storyUrl = storiesDataModel?.url!![sliderposition!!]
            }
            ExoLog.i("VideoURL", storyUrl!!)
            if (storyUrl != null) {
                prepareMedia(storyUrl!!)
            }
            (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).setOnTouchListener(object :
                View.OnTouchListener {
                // The touch listener returns true, so it consumes every touch on the player view.
                // Any touch also collapses the bottom sheet, and taps reach only the gesture
                // detector below.
                private val gestureDetector: GestureDetector
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(event)
                    closeBottonSheet()
                    return true
                }

                // The detector is created once for each touch listener and runs on the activity's
                // context.
                init {
                    gestureDetector =
                        GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
                            // A single tap toggles playback of this clip
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                // Uses the player captured in setData, so the tap toggles the same
                                // instance that was attached to the view.
                                if (player != null) {
                                    player.playWhenReady = !player.playWhenReady
                                }
                                return true
                            }
                        })
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the thumbnail as a bitmap, requesting a half-size thumbnail first, and puts it in
     * thum_Image. On failure the image is hidden, so the player view shows through. Exceptions
     * thrown while starting the load are printed.
     */
    private fun setVideoThumbnail(thumURL: String) {

        try {
            Glide.with(this).asBitmap().thumbnail(0.5f).load(thumURL)
                .into(object : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        thum_Image!!.visibility = View.INVISIBLE
                    }

                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        thum_Image!!.setImageBitmap(bitmap)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for a downloadable URL for the clip and then hands it to
     * MediaHelpers.downloadFile. The spinner is shown until the observer fires. Nothing happens
     * unless status is 1 and the returned URL is not empty. The observer is bound to the
     * fragment's own lifecycle.
     */
    private fun downloadFeedContent(url: String) {
        progressBar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.downloadFeedContent(url).observe(
            this, Observer { downloadFeedModel: DownloadFeedModel? ->
                progressBar?.visibility = View.GONE
                if (downloadFeedModel != null) {
                    try {
                        // Both conditions must hold: a status of 1 and a non-empty payload URL.
                        if (downloadFeedModel.status == 1 && downloadFeedModel.payload.url.isNotEmpty()) {
                            MediaHelpers.downloadFile(
                                downloadFeedModel.payload.url,
                                context,
                                0,
                                "Feeds", false
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun deletePostVideo(feedPost: FeedPost2, pos: Int) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java
        )
        feedsViewModel.deleteSavePost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            feedPost.id.toString()
        ).observe(
            viewLifecycleOwner, Observer { responseBody: ResponseBody? ->
                if (responseBody != null) {
                    try {
                        val data = responseBody.string()
                        val errorResponse = Gson().fromJson(
                            data, ErrorResponse::class.java
                        )
                        if (errorResponse != null) {
                            if (errorResponse.status != 1) {
                                Toast.makeText(activity, errorResponse.message, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun reportPostVideo(feedPost: FeedPost2) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.report_custom_layout)
        val comments = dialog.findViewById<EditText>(R.id.description)
        dialog.show()
        dialog.findViewById<View>(R.id.close).setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.findViewById<View>(R.id.submit).setOnClickListener { v: View? ->
            if (comments.text.isNotEmpty()) {
                dialog.dismiss()
                sendPostReport(feedPost.id.toString(), comments.text.toString())
            } else {
                Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showBottomSheetDialog() {
        val bottomSheetDialog =
            BottomSheetDialog(requireActivity(), R.style.SheetDialog)
        bottomSheetDialog.setContentView(R.layout.bottompostvideo)
        bottomSheetDialog.show()
    }

    /**
     * The lazy entry point to the player. The first read builds the player and the cache factory.
     * Later reads return the same instance.
     */
    private val player: SimpleExoPlayer?
        get() {
            if (simplePlayer == null) {
                prepareVideoPlayer()
            }
            return simplePlayer
        }

    private fun sendPostReport(id: String, reporttxt: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.shareWallReport(
            SessionManager.getInstance(
                activity
            ).phoneNumberOfCurrentUser, id, reporttxt
        ).observe(
            viewLifecycleOwner, Observer { responseBody: ResponseBody? ->
                if (responseBody != null) {
                    try {
                        val jsonData = responseBody.string()
                        val reportModel = Gson().fromJson(jsonData, ReportModel::class.java)
                        if (reportModel != null) {
                            if (reportModel.status == 1) {
                                Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG)
                                    .show()
                            } else {
                                Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Playback is paused before the superclass's onPause, so a page that is leaving the screen
     * stops producing sound.
     */
    override fun onPause() {
        pauseVideo()
        super.onPause()
    }

    /**
     * Releases the player when the fragment is destroyed, not when its view is.
     */
    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    private fun releasePlayer() {
        // Stopping with reset clears the prepared media before the player is released.
        simplePlayer?.stop(true)
        simplePlayer?.release()
    }

    private fun pauseVideo() {
        // Clearing playWhenReady pauses playback but keeps the buffer and the position.
        simplePlayer?.playWhenReady = false

    }

    /**
     * Binds the views and fills the page. The post must be read from the arguments first. The
     * views and the bottom sheet are bound next, then the thumbnail is chosen, and setData runs
     * last, followed by the volume check. Any exception is printed and leaves the page partly
     * bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The post comes back from the bundle that newInstance wrote under KEY_STORY_DATA.
            this.storiesDataModel = arguments?.getParcelable(KEY_STORY_DATA)
            feedsViewModel=SocialFeedRepository()
            // The sheet starts hidden. Its behavior is attached so that closeBottonSheet can
            // collapse it later.
            requireView().findViewById<LinearLayout>(R.id.bottom_sheet).visibility = View.GONE
            sheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet))
            progressBar = view.findViewById(R.id.progressBar)
            p_bar = view.findViewById(R.id.p_bar)
            root = view.findViewById(R.id.root)
            imgProfile = view.findViewById(R.id.imgProfile)
            likeImageView = view.findViewById(R.id.likeImageView)
            moreImageView = view.findViewById(R.id.moreImageView)
            relCoinsUp = view.findViewById(R.id.relCoinsUp)
            txtName = view.findViewById(R.id.txtName)
            postTimeTextView = view.findViewById(R.id.postTimeTextView)
            viewTextView = view.findViewById(R.id.viewTextView)
            likeTextView = view.findViewById(R.id.likeTextView)
            ivVolumeControl = view.findViewById(R.id.ivVolumeControl)
            linearVolume = view.findViewById(R.id.linearVolume)
            shareLayout = view.findViewById(R.id.shareLayout)
            shareCountTextView = view.findViewById(R.id.shareCountTextView)
            commentTextView = view.findViewById(R.id.commentTextView)
            userName = view.findViewById(R.id.userName)
            Txtdescription = view.findViewById(R.id.Txtdescription)
            commentLayout = view.findViewById(R.id.commentLayout)
            thum_Image = view.findViewById(R.id.thum_Image)
            // Stores the activity as a comment-count listener only when it implements the
            // interface. Otherwise the field is null.
            val activityCallback = activity
            updateCoommentCountNew =
                if (activityCallback is CommentCountListener) activityCallback else null
            // An isCoinUp of 1 shows the coin button. Any other value hides it.
            if (storiesDataModel!!.isCoinUp == 1) {
                relCoinsUp!!.visibility = View.VISIBLE
            } else {
                relCoinsUp!!.visibility = View.GONE
            }
            // Hashtags are matched as "#" followed by one or more characters that are neither
            // whitespace nor the listed punctuation. For example, "#trip!" links only "#trip".
            Txtdescription!!.addAutoLinkMode(io.github.armcha.autolink.MODE_HASHTAG, MODE_CUSTOM("#[^\\s!@#$%^&*()=+.\\/,\\[{\\]};:'\"?><]+"))

            // The host's custom pattern is registered next to mention mode. It gets a white span,
            // and all link kinds are colored white below.
            Txtdescription!!.addAutoLinkMode(
                customPattern,
                io.github.armcha.autolink.MODE_MENTION
            )
            Txtdescription!!.addSpan(
                customPattern,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            )
            Txtdescription!!.setHashTagModeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            Txtdescription!!.setCustomModeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            Txtdescription!!.setMentionModeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).useController =
                true
            (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).controllerShowTimeoutMs =
                0
            (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).controllerHideOnTouch =
                false
            (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).isControllerVisible
            // Chooses the thumbnail. A share with a non-null id uses the shared post's thumbUrl at
            // sliderposition, and leaves thumburl null when that list is empty. A share with a
            // null id, or a post that is not a share, uses its own thumbUrl.
            if (storiesDataModel!!.sharedWallData != null) {
                if (storiesDataModel!!.sharedWallData!!.id!= null) {
                    if (!storiesDataModel?.sharedWallData!!.thumbUrl.isNullOrEmpty()) {
                        thumburl = storiesDataModel?.sharedWallData!!.thumbUrl!![sliderposition!!]
                    }
                }
                else {
                    thumburl = storiesDataModel?.thumbUrl!![sliderposition!!]
                }
            }else {
                thumburl = storiesDataModel?.thumbUrl!![sliderposition!!]
            }
            
            
            // The overflow icon opens the popup menu. Its items depend on ownership.
            moreImageView!!.setOnClickListener { v: View? -> showpopup() }
            // The coin button opens the host's coins sheet for this post.
            relCoinsUp!!.setOnClickListener { v: View? ->
                openCheerDialog(storiesDataModel)
            }
            // When a thumbnail exists, it is shown over the player until the first STATE_READY
            // hides it. It is loaded twice: once through setVideoThumbnail and once straight into
            // the view by Glide.
            if(!thumburl.isNullOrEmpty()) {
                (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).useController =
                    true
                (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).controllerShowTimeoutMs =
                    0
                (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).controllerHideOnTouch =
                    false
                (requireView().findViewById<View>(R.id.player_view_story) as PlayerView).isControllerVisible
                thum_Image!!.visibility = View.VISIBLE
                setVideoThumbnail(thumburl!!)
                thum_Image!!.visibility = View.VISIBLE
                Glide.with(requireContext()).load(thumburl!!).into(thum_Image!!)
            }
            // The sound setting is stored in SessionManager, so every feed video shares it. A tap
            // flips the stored flag and applies the new state to this player.
            linearVolume!!.setOnClickListener { v: View? ->
                val isFeedsVideoSound = SessionManager.getInstance(context).isFeedsVideoSound
                if (isFeedsVideoSound) {
                    SessionManager.getInstance(context).setIsFeedsVideoSound(false)
                    mutePlayer()
                } else {
                    SessionManager.getInstance(context).setIsFeedsVideoSound(true)
                    unMutePlayer()
                }
            }

            // setData must run after the views above are bound, because it dereferences them with
            // !!.
            setData()
            // Runs after setData, so the player exists and the stored sound setting can be applied
            // to it.
            checkVolumeMutedornot()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onResume under FeedasClipActivity. With no player it only prepares storyUrl
     * again. With a player it picks the start point: on the host's first page it seeks to the
     * position the host saved, and otherwise it goes to the default position. Then it resumes
     * playback.
     */
    fun restartVideo() {
        if (simplePlayer == null) {
            if (storyUrl != null) {
                prepareMedia(storyUrl!!)
            }

        } else {
            if (requireActivity() is FeedasClipActivity) {
                if (hostOnFirstPage()) {
                    simplePlayer?.seekTo((requireActivity() as FeedasClipActivity).videoCurrentPosition)
                } else {
                    simplePlayer?.seekToDefaultPosition()
                }
            } else {
                simplePlayer?.seekToDefaultPosition()
            }
            simplePlayer?.playWhenReady = true
            // When this check on the player view passes, the listener gets the same callback as on
            // STATE_READY.
            if (androidx.activity.result.OutlinedCalls.isPlayWhenReady(requireView().findViewById<PlayerView>(R.id.player_view_story))) {
                if (listener != null) listener!!.onClick(true, simplePlayer!!, playingPosition)
            }
        }
    }

    /**
     * Resumes or starts playback by setting playWhenReady. It does nothing when no player has been
     * built.
     */
    fun playVideo() {
        simplePlayer?.playWhenReady = true
    }

    /**
     * Posted to the UI thread so that it can be called from any thread. It acts only when the
     * sheet is expanded. The sheet view is also hidden when AppUtils.isEdgeToEdgeEnabled returns
     * 2.
     */
    fun closeBottonSheet() {
        requireActivity().runOnUiThread {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                if (AppUtils.isEdgeToEdgeEnabled(activity) == 2) {
                    requireView().findViewById<LinearLayout>(R.id.bottom_sheet).visibility = View.GONE
                }
            }
        }
    }

    /**
     * True only when the player is READY and wants to play. Buffering or paused states give false.
     * It throws if the player has not been built yet.
     */
    val isPlaying: Boolean
        get() = (simplePlayer!!.playbackState == Player.STATE_READY
                && simplePlayer!!.playWhenReady)

    /**
     * Passes this fragment as the count listener, so posting a comment calls getCommentCount. The
     * last argument tells the sheet whether the viewer owns the post.
     */
    fun loadCommentFragment(item: FeedPost2) {
        CommentBottomSheetFragment(
            item.id.toString(),
            "",
            this,
            AppUtils.isOwnPost(item.getUserInfo()!!.fromId)
        ).show(childFragmentManager, "dialog")
    }

    /**
     * Follows the same decision tree as the header. A page opens PageDetail with "pageid", and a
     * group opens GroupDetails with "group_id". Any other author opens ProfileActivity with
     * request code 14, which needs the context to be an Activity.
     */
    fun gotoprofile() {
        if (storiesDataModel!!.sharedWallData != null) {
            if (storiesDataModel!!.sharedWallData!!.id != null) {
                if (storiesDataModel!!.sharedWallData!!.isPage == 1) {
                    val intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", storiesDataModel!!.sharedWallData!!.userInfo?.id)
                    requireContext().startActivity(intent)
                } else {
                    if (storiesDataModel!!.sharedWallData!!.isGroup == 1) {
                        val intent = Intent(context, GroupDetails::class.java)
                        intent.putExtra("group_id", storiesDataModel!!.sharedWallData!!.userInfo?.id)
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.putExtra(
                            "firstname",
                            storiesDataModel!!.sharedWallData!!.userInfo?.firstName
                        )
                        // userInfoFeed is sent as an explicit null Parcelable, so the extra is
                        // present but empty.
                        intent.putExtra("userInfoFeed", null as Parcelable?)
                        intent.putExtra("followed_Id", storiesDataModel!!.sharedWallData!!.userInfo!!.id)
                        (context as Activity).startActivityForResult(intent, 14)
                    }
                }
            } else {
                if (storiesDataModel!!.isPage == 1) {
                    val intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", storiesDataModel!!.getUserInfo()?.id)
                    requireContext().startActivity(intent)
                } else {
                    if (storiesDataModel!!.isGroup == 1) {
                        val intent = Intent(context, GroupDetails::class.java)
                        intent.putExtra("group_id", storiesDataModel!!.getUserInfo()?.id)
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.putExtra("firstname", storiesDataModel!!.getUserInfo()?.firstName)
                        intent.putExtra("userInfoFeed", null as Parcelable?)
                        intent.putExtra("followed_Id", storiesDataModel!!.getUserInfo()!!.id)
                        (context as Activity).startActivityForResult(intent, 14)
                    }
                }
            }
        } else {
            if (storiesDataModel!!.isPage == 1) {
                val intent = Intent(context, PageDetail::class.java)
                intent.putExtra("pageid", storiesDataModel!!.getUserInfo()?.id)
                requireContext().startActivity(intent)
            } else {
                if (storiesDataModel!!.isGroup == 1) {
                    val intent = Intent(context, GroupDetails::class.java)
                    intent.putExtra("group_id", storiesDataModel!!.getUserInfo()?.id)
                    requireContext().startActivity(intent)
                } else {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("firstname", storiesDataModel!!.getUserInfo()?.firstName)
                    intent.putExtra("userInfoFeed", null as Parcelable?)
                    intent.putExtra("followed_Id", storiesDataModel!!.getUserInfo()!!.id)
                    (context as Activity).startActivityForResult(intent, 14)
                }
            }
        }
    }

    /**
     * Only FeedasClipActivity drives a restart here. Exceptions are printed so that a resume
     * cannot crash the screen.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (activity is FeedasClipActivity) {
                restartVideo()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Applies the stored sound setting to the icon and the volume. When no player exists yet, only
     * the log line runs.
     */
    fun checkVolumeMutedornot() {
        val isFeedsVideoSound =
            SessionManager.getInstance(requireContext()).getIsFeedsVideoSound()
        if (isFeedsVideoSound) {
            if (simplePlayer != null) unMutePlayer()
            Log.d("FeedExoPlayerRecyclerView", "unMutePlayer()")
        } else {
            if (simplePlayer != null) mutePlayer()
            Log.d("FeedExoPlayerRecyclerView", "mutePlayer()")
        }
    }

    /**
     * Saves the current volume before setting it to 0, so that unMutePlayer can restore the same
     * level.
     */
    fun mutePlayer() {
        ivVolumeControl!!.setImageResource(R.drawable.discover_volume_off)
        mCurrentVolume = simplePlayer!!.volume
        simplePlayer!!.volume = 0f
    }

    /**
     * Restores the volume saved by the last mute, or 1f if the player has never been muted.
     */
    fun unMutePlayer() {
        ivVolumeControl!!.setImageResource(R.drawable.discover_volume_on)
        simplePlayer!!.volume = mCurrentVolume
    }

    /**
     * Sets playWhenReady to resume playback. It does nothing when no player exists.
     */
    fun resumePlayer() {
        simplePlayer?.playWhenReady = true
    }

    /**
     * Builds the overflow menu. Clicks are dispatched by item title, and item visibility is set by
     * whether the viewer owns the post. Delete and Block lead to no action on a click, and both
     * are hidden in every case below.
     */
    fun showpopup() {
        val popup = PopupMenu(requireContext(), moreImageView!!)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.feed_popup_menu, popup.menu)
        popup.setOnMenuItemClickListener { menu_item: MenuItem ->
            if (!menu_item.title!!.equals("Delete")) {
                if (UiHelpers.menuItemTitleEquals(menu_item, "Edit")) {
                    // The editor receives the post in a bundle under "WallPost", along with its
                    // source "feeds", its postType and an empty id.
                    val intentNext = Intent(context, EditFeedActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("WallPost", storiesDataModel!!)
                    intentNext.putExtra("bundle", bundle)
                    intentNext.putExtra("from", "feeds")
                    intentNext.putExtra("postType", storiesDataModel!!.postType)
                    intentNext.putExtra("id", "")
                    intentNext.putExtra("postType", storiesDataModel!!.postType)
                    activity?.startActivity(intentNext)
                } else if (!UiHelpers.menuItemTitleEquals(menu_item, "Block")) {
                    if (UiHelpers.menuItemTitleEquals(menu_item, "Share")) {
                        // Shares a text link built from the post id through the system chooser.
                        val shareIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain")
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "https://www.exampleapp.example/post/" + storiesDataModel!!.id!!
                        )
                        context!!.startActivity(Intent.createChooser(shareIntent, "Send to"))
                    } else if (UiHelpers.menuItemTitleEquals(menu_item, "Report")) {
                        // Opens the report screen with the post id as toId and the type "post".
                        val intent = Intent(requireActivity(), ReportFragment::class.java)
                        intent.putExtra("toId", storiesDataModel!!.id)
                        intent.putExtra("postType", "post")
                        startActivity(intent)
                    } else if (UiHelpers.menuItemTitleEquals(menu_item, "Download")) {
                        // A share downloads the shared post's URL at sliderposition. Any other
                        // post downloads its own URL at the same index. An empty list makes the
                        // item do nothing.
                        if (storiesDataModel!!.getIsShared() == 1) {
                            if (storiesDataModel!!.sharedWallData != null) {
                                if (!storiesDataModel!!.sharedWallData!!.url.isNullOrEmpty()) {
                                    downloadFeedContent(storiesDataModel!!.sharedWallData!!.url!![sliderposition!!].toString())
                                }
                            }
                        } else {
                            if (!storiesDataModel!!.url.isNullOrEmpty()) {
                                downloadFeedContent(storiesDataModel!!.url!![sliderposition!!].toString())
                            }
                        }
                    }
                }
            }
            true
        }
        // The owner's menu: download depends on the global flag, while delete, block, report and
        // edit are all hidden.
        if (SessionManager.getInstance(context).currentUserID.equals(storiesDataModel!!.getUserInfo()?.fromId)) {
            if (PickzonAppUtils.isDownloadMedia == 1) {
                popup.menu.findItem(R.id.download_menu).isVisible = true
            } else {
                popup.menu.findItem(R.id.download_menu).isVisible = false
            }
            UiHelpers.setMenuItemsVisible(
                popup.menu,
                R.id.delete_menu,
                false,
                R.id.block_menu,
                false
            )
            popup.menu.findItem(R.id.report_menu).isVisible = false
            if (storiesDataModel!!.sharedWallData?.userInfo != null) {
                popup.menu.findItem(R.id.edit_menu).isVisible = false
            } else {
                popup.menu.findItem(R.id.edit_menu).isVisible = false
            }
        } else {
            // Other people's posts: download depends on the same flag, report is shown, and
            // delete, edit and block are hidden.
            if (PickzonAppUtils.isDownloadMedia == 1) {
                popup.menu.findItem(R.id.download_menu).isVisible = true
            } else {
                popup.menu.findItem(R.id.download_menu).isVisible = false
            }
            UiHelpers.setMenuItemsVisible(
                popup.menu,
                R.id.delete_menu,
                false,
                R.id.edit_menu,
                false
            )
            UiHelpers.setMenuItemsVisible(popup.menu, R.id.block_menu, false, R.id.report_menu, true)
        }
        popup.show()
    }

    /**
     * Asks for confirmation and then opens SharedPostEditActivity with the post in a bundle. A
     * page post also sends the page id and "frompage". Other posts send empty strings for both.
     * Only ActivityNotFoundException is caught.
     */
    fun showShareDialog(item: FeedPost2) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_post_title)
            .setMessage(getString(R.string.share_post))
            .setPositiveButton(
                android.R.string.yes
            ) { dialog, _ ->
                try {
                    val pageId: String
                    val page: String
                    if (item.isPage == 1) {
                        pageId = item.getUserInfo()!!.id!!
                        page = "frompage"
                    } else {
                        pageId = ""
                        page = ""
                    }
                    val intent = Intent(context, SharedPostEditActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("WallPost", item)
                    intent.putExtra("postType", item.postType)
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("page", page)
                    intent.putExtra("pageid", pageId)
                    intent.putExtra("postType", item.postType)
                    activity?.startActivity(intent)
                    dialog.dismiss()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } // android.R.string.yes is a predefined string resource
            .setNegativeButton(
                android.R.string.no
            ) { dialog, _ -> dialog.dismiss() } // android.R.string.no is a predefined string resource
            .show()
    }

    /**
     * Always sends action 1. On status 1 it hides the button, sets isFollow to 1 and tells the
     * host. The host gets the main update when isNotification is true and the shared update at
     * position otherwise. The observer is bound to the activity's lifecycle.
     */
    open fun Follow_page(position: Int, item: FeedPost2, _id: String, isNotification: Boolean, followTextView: View) {
        val action=1
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val followedResp = feedsViewModel?.pagefollowAPI(_id, action)
        followedResp?.observe(
            requireActivity(), Observer { responseBody: ErrorResponse? ->
                if (responseBody != null) {
                    try {
                        if (responseBody.status == 1) {
                            followTextView.visibility = View.GONE
                            item.isFollow = 1
                            if (isNotification) {
                                hostUpdateMainFollowed(_id, 1)
                            } else {
                                hostUpdateSharedFollowed(_id, position)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Sends the opposite of the current state. An isFollow of 0 sends 1, and any other value sends
     * 0. The request shows a please-wait message and hands the raw response to
     * view_follow_user_response.
     */
    fun Follow_User(position: Int, item: FeedPost2, _id: String, isNotification: Boolean, followTextView: View) {
        val followAction = if (item.isFollow == 0) 1 else 0
        HttpPostTask(requireContext(), 0, getString(R.string.please_wait_msg)) { response ->
            view_follow_user_response(
                followTextView, isNotification, item, _id, position,
                response
            )
        }.apply {
            setConfig(
                ApiRequestUtils.buildUrlNew,
                "user/follow-user",
                ApiRequestUtils.passFollowedID(_id, followAction.toString())
            )
        }.execute()

    }

    /**
     * Parses the response as FollowingUser. On status 1 it hides the button, takes isFollow from
     * the payload and notifies the host. On the host's first page it raises the change code: 2
     * becomes 3, and any other value becomes 1. The host is then told to report changes.
     */
    private fun view_follow_user_response(followTextView: View,
                                          isNotification: Boolean, item: FeedPost2,
                                          _id: String, position: Int, response: Any?) {
        if (response != null) {
            Log.e("TAG", "resppppFolow +++---$response")
            p_bar?.visibility = View.GONE
            val resp = androidx.activity.result.OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser
            val status = resp.status
            if (status != null && status == 1) {
                followTextView.visibility = View.GONE
                item.isFollow = resp.payload.status
                if (isNotification) {
                    hostUpdateMainFollowed(_id, 1)
                } else {
                    hostUpdateSharedFollowed(_id, position)
                }

                if (hostOnFirstPage()) {
                    if (item.getIsChanged() == 2) {
                        item.setIsChanged(3)
                    } else {
                        item.setIsChanged(1)
                    }
                    if (requireActivity() is FeedasClipActivity) {
                        (requireActivity() as FeedasClipActivity).setChangesforIntent(true)
                    }
                }
            }
        }
    }

    /**
     * Posts groupId and action "1" as JSON to the group endpoint. The response is parsed as JSON.
     * On status 1 it hides the button, notifies the host and raises the change code in the same
     * way as the user path. A JSON error while building the parameters is only printed.
     */
    private fun Follow_Group(position: Int, item: FeedPost2, groupId: String, isNotification: Boolean, followTextView: View) {
        val params = JSONObject()
        try {
            params.put("groupId", groupId)
            params.put("action", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        com.chat.pickzon.app.Simpleclasses.ApiClient.Call_Api_POST(
            requireActivity(),
            "https://apps.exampleapp.example/group/suggestion-accept-reject",
            params
        ) { resp ->
            val respObj = JSONObject(resp)
            respObj.optString("message")
            if (respObj.optInt("status") == 1) {
                followTextView.visibility = View.GONE

                if (isNotification) {
                    hostUpdateMainFollowed(groupId, 1)
                } else {
                    hostUpdateSharedFollowed(groupId, position)
                }
                if (hostOnFirstPage()) {
                    if (item.getIsChanged() == 2) {
                        item.setIsChanged(3)
                    } else {
                        item.setIsChanged(1)
                    }
                    if (requireActivity() is FeedasClipActivity) {
                        (requireActivity() as FeedasClipActivity).setChangesforIntent(true)
                    }
                }
            }
        }
    }

    private fun updateListData(position: Int, item: FeedPost2) {
        requireActivity().runOnUiThread {
            try {
                if (item.isFollow == 1) {
                    item.isFollow = 0
                } else if (item.isFollow == 0) {
                    item.isFollow = 1
                }
                if (item.isFollow != 1) {
                    requireView().findViewById<TextView>(R.id.followTextView).text =
                        requireContext().getString(R.string.follow)
                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_red_bg)
                    for (i in resultList!!.indices) {
                        if (item.getUserInfo()!!.id.equals(
                                resultList!![i].getUserInfo()!!.id, ignoreCase = true)) {
                            resultList!![i].isFollow = 0
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.followTextView).text =
                        requireContext().getString(R.string.unfollow)

                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_green_bg)
                    for (i in resultList!!.indices) {
                        if (item.getUserInfo()!!.id.equals(
                                resultList!![i].getUserInfo()!!.id, ignoreCase = true)) {
                            resultList!![i].isFollow = 1
                        }
                    }
                }
            } catch (e: Exception) {
                androidx.activity.result.OutlinedCalls.logDebug("is--", e, "Eror")
            }
        }
    }

    /**
     * Called by the comment sheet. It stores the new count text, shows it, and on the first page
     * raises the change code, with 2 becoming 3 and any other value becoming 1.
     */
    override fun getCommentCount(count: String) {
        storiesDataModel!!.commentCount = count
        commentTextView!!.text = count
        if (hostOnFirstPage()) {
            if (storiesDataModel!!.getIsChanged() == 2) {
                storiesDataModel!!.setIsChanged(3)
            } else {
                storiesDataModel!!.setIsChanged(1)
            }
            if (requireActivity() is FeedasClipActivity) {
                (requireActivity() as FeedasClipActivity).setChangesforIntent(true)
            }

        }
    }

    /**
     * Returns the position within the current window when playing. Otherwise it adds the durations
     * of the earlier windows. For example, with windows of 10000, 8000 and 5000 ms, the third
     * window current and a position of 1200, it returns 19200. A single progressive clip has no
     * earlier windows, so the result is just the position.
     */
    fun getCurrentPosition(isPlaying: Boolean): Long {
        val position = simplePlayer!!.currentPosition

        if (isPlaying) {
            return position
        }
        val timeline = simplePlayer!!.currentTimeline
        val windowCount = Math.min(
            timeline.windowCount - 1,
            simplePlayer!!.currentWindowIndex
        )
        val window = Timeline.Window()
        var previousDuration = 0L
        for (i in 0 until windowCount) {
            timeline.getWindow(i, window)
            previousDuration += window.durationMs
        }
        return previousDuration + position

    }

    /** The host screen's follow-state updates (FeedasClipActivity here). */
    open fun hostUpdateMainFollowed(id: String, value: Int) {
        (requireActivity() as FeedasClipActivity).updateMainFollowed(id, value)
    }

    /**
     * Casts the activity, so it throws under any host that is not FeedasClipActivity unless a
     * subclass overrides it.
     */
    open fun hostUpdateSharedFollowed(id: String, position: Int) {
        (requireActivity() as FeedasClipActivity).updateSharedFollowed(id, position)
    }

    /** True while the host's pager shows its first page. */
    open fun hostOnFirstPage(): Boolean = (requireActivity() as FeedasClipActivity).myViewPager2!!.currentItem == 0

    /** Tells the host to report the changed posts back to its caller. */
    open fun hostSetChanges() {
        (requireActivity() as FeedasClipActivity).setChangesforIntent(true)
    }

    /** A tapped hashtag opens its posts through the host. */
    open fun hostClickHashtag(text: String) {
        (requireActivity() as FeedasClipActivity).clickHastag(text)
    }

    /** The host's caption pattern; this page lives in FeedasClipActivity. */
    open val customPattern: MODE_CUSTOM
        get() = (requireActivity() as FeedasClipActivity).custom

    /** Opens the host's coins sheet for the post. */
    open fun openCheerDialog(post: FeedPost2?) {
        (requireContext() as FeedasClipActivity).openCheerDialog(post)
    }

    /**
     * Sends the like or unlike through an activity-scoped ViewModel. Any non-null response body
     * seen on the host's first page raises the change code (2 becomes 3, any other value becomes
     * 1) and asks the host to report changes.
     */
    open fun updateLike(item: FeedPost2, action: String) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.updateLikeData(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            item.id.toString(), action
        ).observe(
            viewLifecycleOwner, Observer { responseBody: ResponseBody? ->
                if (responseBody != null && hostOnFirstPage()) {
                    if (item.getIsChanged() == 2) {
                        item.setIsChanged(3)
                    } else {
                        item.setIsChanged(1)
                    }
                    hostSetChanges()
                }
            }
        )
    }

    companion object {
        /**
         * The bundle key that newInstance and onViewCreated share for the post.
         */
        private const val KEY_STORY_DATA = "KEY_STORY_DATA"

        @JvmStatic
        fun CleanFeedDownload(url: String) {
            val api: ApiService = ApiClient.getClientNewVersion()
            .create(ApiService::class.java)
            val call: Call<DownloadFeedModel> = api.feedDownloadClean(
                ApiRequestUtils.downloadFeed(
                    url
                )
            )
            call.enqueue(object : Callback<DownloadFeedModel> {
                override fun onResponse(
                    call: Call<DownloadFeedModel>,
                    response: Response<DownloadFeedModel>,
                ) {
                }

                override fun onFailure(call: Call<DownloadFeedModel>, t: Throwable) {

                }
            })
        }

        /**
         * Only the post goes into the arguments bundle. The page index, the list, the listener and
         * the slider index are assigned to fields directly, so they are not kept if the system
         * recreates the fragment.
         */
        fun newInstance(
            storiesDataModel: FeedPost2?,
            playingPosition: Int,
            resultList: ArrayList<FeedPost2>?,
            listenerss: PlayerClickListener2, sliderposition: Int,
            ): FeedVideoFragment {
            val fragment = FeedVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STORY_DATA, storiesDataModel)
            fragment.arguments = bundle
            fragment.playingPosition = playingPosition
            fragment.resultList = resultList
            fragment.listener = listenerss
            // A slider index other than 0 is kept only for page 0. Every other page keeps the
            // default of 0.
            if (playingPosition==0){
                fragment.sliderposition=sliderposition
            }
            ExoLog.i("sliderposition", "" + fragment.sliderposition)
            return fragment
        }
    }



}
