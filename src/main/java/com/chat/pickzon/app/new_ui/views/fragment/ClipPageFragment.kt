/*
 * Shows one video clip as a pager page. onViewCreated reads the FeedItem from the arguments and
 * calls setData, which hands over to setDataSecondPart; together they bind counters, labels and
 * images, create the ExoPlayer lazily and prepare the clip through an app-wide disk cache. Taps
 * toggle playback, and onPause, onResume and onDestroy pause, restart or release the player, while
 * playerCallback drives the spinner and the screen-on flag. A bottom-sheet menu and two dialogs
 * send share, download, block and report requests through ClipViewModel, HttpPostTask or
 * ApiClient. Nearly all view work uses requireView and !!, so it must run while the view exists
 * and the item is set.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.pickzon.R
import com.chat.pickzon.app.Comments.CommentFragment
import com.chat.pickzon.app.Comments.CommentInfo
import com.chat.pickzon.app.SoundList.VideoSound_A
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.DataStatusListener
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty.PlayCallback
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkItem
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_URL
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject
import app.cache.CacheApplication
import app.model3.FeedItem
import app.network.task.HttpPostTask
import listener.PlayerClickListener2
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

/**
 * Implements DataStatusListener to receive new comment counts and PlayCallback for callbackPlay;
 * newInstance builds it with its item, pager position, shared feed list and click listener.
 */
class ClipPageFragment : Fragment(R.layout.fragment_story_view), DataStatusListener, PlayCallback {

    private val TAG = ClipPageFragment::class.java.simpleName
    /**
     * Report reasons as rows, with the name in first_name and the id in fb_id. After each
     * Parse_data call the list ends with a Cancel row whose id is "0"; the adapter and
     * onReportItemClick read it by position.
     */
    var report_list: ArrayList<CommentInfo>? = null
    /**
     * Labels only, appended in step with report_list, so index i names the same row in both lists;
     * onReportItemClick matches "Custom" and "Cancel" against this list.
     */
    var reportlist: ArrayList<String>? = null
    var titleTextView: TextView? = null
    var report: ListView? = null

    var reportAdapter: ReportListAdapter? = null
    /**
     * Host activity as a PlayCallback, set with as? in onViewCreated, so it stays null when the
     * activity doesn't implement the interface.
     */
    var playClips: PlayCallback? = null
    /**
     * Report reason dialog built by openMenuDialog; dialog2 holds the free-text report dialog
     * opened from its Custom row.
     */
    var dialog: Dialog? = null
    /**
     * Feed list shared with the pager and set by newInstance; updateFollowState writes
     * follow_status into its items.
     */
    var resultList: ArrayList<FeedItem>? = null
    var dialog2: Dialog? = null

    /**
     * Like state sent by the last Like_Video call: "1" after a like, "0" after an unlike.
     */
    var action: String = "0"
    var clipsViewModel: ClipViewModel? = null
    val requestOptions = RequestOptions()

    /**
     * Built together with simplePlayer in prepareVideoPlayer; prepareMedia dereferences it with
     * !!, so it must exist before any media is prepared.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    var simplePlayer: SimpleExoPlayer? = null
    /**
     * Taken from CacheApplication, so every instance of this page reads and writes the same cache
     * object.
     */
    private val simpleCache: SimpleCache = CacheApplication.simpleCache

    /**
     * Clip URL saved by setDataSecondPart so that restartVideo can prepare it again.
     */
    private var storyUrl: String? = null
    var storiesDataModel: FeedItem? = null
    /**
     * Pager position given to newInstance and passed to every listener callback; playerCallback
     * reports a playback start only for position 0.
     */
    var playingPosition: Int = 0
    var listener: PlayerClickListener2? = null
    private var toPlayVideoPosition = -1

    /**
     * Behaviour of the bottom_sheet menu, assigned in onViewCreated before setData runs. Menu code
     * dereferences it with !!, so it cannot be used before the view exists.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Stores and shows a new comment count sent as a decimal string. parseInt runs first, so a
     * non-numeric string throws NumberFormatException before the count changes, and a null string
     * fails at !!. OpenComment passes this fragment into the CommentFragment constructor.
     */
    override fun onDataSent(data: String?) {
        Integer.parseInt(data!!)
        storiesDataModel?.count?.videoCommentCount = Integer.valueOf(data)
        requireView().findViewById<TextView>(R.id.comment_txt).text =
            storiesDataModel!!.count.videoCommentCount.toString()
    }

    override fun onDataFollow(data: String?) {
        TODO()
    }

    /**
     * Registered on the player by prepareMedia, and it reacts only while playWhenReady is true.
     * READY hides the spinner and keeps the screen on, BUFFERING shows the spinner and keeps the
     * screen on, and IDLE shows the spinner and lets the screen sleep. While paused no branch
     * runs, so the spinner and the screen-on flag keep their last values.
     */
    private val playerCallback: Player.EventListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                requireView().findViewById<ProgressBar>(R.id.p_bar).visibility = View.GONE
                // Only the first page announces that playback started, handing the listener the
                // player and the position.
                if (playingPosition == 0) {
                    AppLogger.d("FeedsAdapter", "onPlayerStateChanged: start playing")
                    listener?.onClick(true, simplePlayer!!, playingPosition)
                }
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView?.keepScreenOn = true
            } else if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                requireView().findViewById<ProgressBar>(R.id.p_bar).visibility = View.VISIBLE
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView?.keepScreenOn = true
            } else if (playWhenReady && playbackState == Player.STATE_IDLE) {
                requireView().findViewById<ProgressBar>(R.id.p_bar).visibility = View.VISIBLE
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView?.keepScreenOn = false
            }
        }
    }

    /**
     * The first read creates the player through prepareVideoPlayer, which also builds
     * cacheDataSourceFactory; later reads return the same instance.
     */
    private val player: SimpleExoPlayer?
        get() {
            if (simplePlayer == null) prepareVideoPlayer()
            return simplePlayer
        }

    /**
     * Binds storiesDataModel to the page and wires click handlers, then hands over to
     * setDataSecondPart. All of it sits in one try block, so the first exception, such as a null
     * item or a null view count, ends binding there. In that case setDataSecondPart, which sets up
     * the player, is never reached.
     */
    private fun setData() {
        try {
            // A sheet that was left open is collapsed before the page is bound.
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // On the user's own clip the follow button is hidden. On other clips, follow_status 1
            // shows Unfollow on green, and any other value, null included, shows Follow on red.
            if (SessionManager.getInstance(requireContext()).currentUserID != storiesDataModel!!.fb_id) {
                if (storiesDataModel!!.follow_status != null) {
                    if (storiesDataModel!!.follow_status!!.toInt() == 1) {
                        requireView().findViewById<TextView>(R.id.followTextView).text =
                            requireContext().getString(R.string.unfollow)
                        requireView().findViewById<TextView>(R.id.followTextView).background =
                            requireContext().resources?.getDrawable(R.drawable.round_green_bg)
                    } else {
                        requireView().findViewById<TextView>(R.id.followTextView).text =
                            requireContext().getString(R.string.follow)
                        requireView().findViewById<TextView>(R.id.followTextView).background =
                            requireContext().resources?.getDrawable(R.drawable.round_red_bg)

                    }
                } else {
                    requireView().findViewById<TextView>(R.id.followTextView).text =
                        requireContext().getString(R.string.follow)
                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_red_bg)
                }

            } else {
                requireView().findViewById<TextView>(R.id.followTextView).visibility = View.GONE
            }

            /* If user is celbrity then we display the verify tick*/
            if (storiesDataModel!!.userInfo.celebrity != null && storiesDataModel!!.userInfo.celebrity!!
                    .toInt() == 1
            ) {
                requireView().findViewById<ImageView>(R.id.verifyImageView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.verifyImageView).visibility = View.GONE
            }

            requireView().findViewById<PlayerView>(R.id.player_view_story).visibility =
                View.VISIBLE

            // Taps on the username and the avatar (openUserName, OpenProfile) both open
            // ProfileActivity with the owner's first name and id.
            requireView().findViewById<TextView>(R.id.username).setOnClickListener {
                openUserName()
            }
            // Like_Video toggles the like locally first and then sends the new state.
            requireView().findViewById<ImageView>(R.id.like_image).setOnClickListener {
                Like_Video(
                    playingPosition,
                    storiesDataModel!!,
                    requireView().findViewById<CoordinatorLayout>(R.id.container)
                )
            }
            requireView().findViewById<ImageView>(R.id.menu_imageView).setOnClickListener {
                openMenuBottomView(storiesDataModel!!)
            }

            // followUser chooses between follow and unfollow from follow_status, so the tap only
            // passes the position and the item.
            requireView().findViewById<TextView>(R.id.followTextView).setOnClickListener {
                if (storiesDataModel!!.follow_status != null && storiesDataModel!!.follow_status!!
                        .toInt() == 1
                ) {
                    followUser(playingPosition, storiesDataModel!!)
                } else {
                    followUser(playingPosition, storiesDataModel!!)
                }
            }
            // Comment controls stay visible unless commenttype is exactly 1; a null commenttype
            // counts as allowed.
            if (storiesDataModel!!.commenttype == null || storiesDataModel!!.commenttype!!
                    .toInt() != 1
            ) {
                requireView().findViewById<ImageView>(R.id.comment_image).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.comment_txt).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.comment_image).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.comment_txt).visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.comment_image).setOnClickListener {
                OpenComment(storiesDataModel!!)
            }
            requireView().findViewById<CircleImageView>(R.id.user_pic).setOnClickListener {
                OpenProfile(
                    storiesDataModel!!, false
                )
            }
            // The sound disc starts its rotation animation at bind time, whether or not the clip
            // has a sound.
            val rotation: Animation = AnimationUtils.loadAnimation(activity, R.anim.d_clockwise_rotation)
            requireView().findViewById<LinearLayout>(R.id.sound_image_layout).startAnimation(rotation)
            requireView().findViewById<LinearLayout>(R.id.sound_image_layout).setOnClickListener {
                // Only the first sound entry is used. With no entries a toast is shown instead of
                // opening VideoSound_A.
                if (storiesDataModel!!.sound.size != 0) {
                    val intent = Intent(activity, VideoSound_A::class.java)
                    intent.putExtra("sound_name", storiesDataModel!!.sound[0].soundname)
                    intent.putExtra("sound_id", storiesDataModel!!.sound[0].id)
                    intent.putExtra("description", storiesDataModel!!.description)
                    intent.putExtra("name", storiesDataModel!!.userInfo.firstName)
                    intent.putExtra("sound_mp", storiesDataModel!!.sound[0].audioPath)
                    Log.e("sound_mp", "Value" + storiesDataModel!!.sound[0].audioPath)
                    Log.e("sound_id", "soundValue" + storiesDataModel!!.sound[0].id)

                    startActivity(intent)
                } else {
                    Toast.makeText(
                        activity,
                        "This Sound not available right now.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            Log.d("PrintArra", "video_id......" + storiesDataModel!!.count.viewCount)
            // The username is shown with a leading @.
            requireView().findViewById<TextView>(R.id.username).text =
                "@" + storiesDataModel!!.userInfo.tiktokname
            // A non-null viewCount still needs a non-null view, which is read with !!. When view
            // is above 1000 the stored viewCount is shown as is. Otherwise viewCount is rewritten
            // from view?.plus(1) and then shown, so the shown value is derived from view and not
            // from the stored text.
            if (storiesDataModel!!.count.viewCount != null) {
                if (storiesDataModel!!.count.view!!.toInt() > 1000) {
                    requireView().findViewById<TextView>(R.id.view_txt).text =
                        storiesDataModel!!.count.viewCount.toString()
                } else {
                    Log.d("PrintArra", "video_id......" + storiesDataModel?.count?.viewCount)
                    storiesDataModel?.count?.viewCount =
                        storiesDataModel?.count?.view?.plus(1).toString()
                    Log.d("PrintArra", "video_id......" + storiesDataModel?.count?.viewCount)
                    requireView().findViewById<TextView>(R.id.view_txt).text =
                        storiesDataModel!!.count.viewCount.toString()
                }
            }
            // Above 1000, the preformatted likeCountView is shown; otherwise the raw likeCount is
            // shown. A null count is treated as 0.
            if ((storiesDataModel!!.count.likeCount ?: 0) > 1000) {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    storiesDataModel!!.count.likeCountView.toString()
            } else {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    (storiesDataModel!!.count.likeCount ?: 0).toString()
            }
            // The comment counter follows the same rule as likes, with null treated as 0. For
            // example, a videoCommentCount of 1500 shows the commentCount field, and 12 shows
            // "12".
            if ((storiesDataModel!!.count.videoCommentCount ?: 0) > 1000) {
                requireView().findViewById<TextView>(R.id.comment_txt).text =
                    storiesDataModel!!.count.commentCount.toString()
            } else {
                requireView().findViewById<TextView>(R.id.comment_txt).text =
                    (storiesDataModel!!.count.videoCommentCount ?: 0).toString()
            }

            // Both branches go on to setDataSecondPart. Only a clip without sound gets the
            // placeholder label here, because setDataSecondPart rewrites the label only when a
            // sound exists.
            if (storiesDataModel!!.sound.size > 0) {
                setDataSecondPart()
            } else {
                requireView().findViewById<TextView>(R.id.sound_name).text =
                    "No sound found "
                setDataSecondPart()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes binding: sound label, description, like icon, tags, avatar and sound image; then it
     * creates the player, prepares the clip URL and installs the touch handler. The sound-label
     * step has its own try block, so a failure there still lets the rest run. Inside the second
     * block, the first exception skips everything after it, player setup included.
     */
    private fun setDataSecondPart() {
        try {
            // The sound title is only set when the clip carries a sound entry
            if (storiesDataModel!!.sound.size > 0) {
                // A name counts as missing when it is null, empty or the literal text "null". In
                // that case the label becomes "original sound - " followed by the uploader's first
                // name.
                if ((storiesDataModel!!.sound[0].soundname != null) && (storiesDataModel!!.sound[0].soundname != "") && (storiesDataModel!!.sound[0].soundname != "null")) {
                    requireView().findViewById<TextView>(R.id.sound_name).text =
                        "original sound - " + storiesDataModel!!.sound[0].soundname
                } else {
                    requireView().findViewById<TextView>(R.id.sound_name).text =
                        "original sound - " + storiesDataModel!!.userInfo.firstName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            requireView().findViewById<TextView>(R.id.sound_name).isSelected = true
            // A null or empty description hides the view; otherwise URLs in the text become
            // clickable links.
            if (storiesDataModel!!.description != null && !storiesDataModel!!.description.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).visibility = View.VISIBLE
                requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).addAutoLinkMode(MODE_URL)
                requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).text =
                    storiesDataModel!!.description
                requireView().findViewById<AutoLinkTextView>(R.id.desc_txt)
                    .onAutoLinkClick { item: AutoLinkItem ->
                        val url =
                            item.originalText // get actual value of url which was clicked
                        var uri = Uri.parse(url)
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            uri = Uri.parse("https://$url")
                        }
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, uri)
                        requireActivity().startActivity(browserIntent)
                    }
            } else {
                requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).visibility = View.GONE
            }
            // Posted so that it runs after layout. lineCount reads 0 until the text has been laid
            // out, which would always hide the toggle.
            requireView().findViewById<TextView>(R.id.btShowMore)
                .post { this.updateDescriptionToggle() }
            // Each tap switches the description between one line and all lines; see
            // onShowMoreClick.
            requireView().findViewById<TextView>(R.id.btShowMore).setOnClickListener {
                onShowMoreClick()
            }
            // liked 1 shows the red heart; any other value, null included, shows the outline
            // heart.
            if (storiesDataModel!!.liked != null && storiesDataModel!!.liked!!.toInt() == 1) {
                requireView().findViewById<ImageView>(R.id.like_image)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_heart_red))
            } else {
                requireView().findViewById<ImageView>(R.id.like_image).setImageDrawable(
                    requireContext().resources?.getDrawable(R.drawable.ic_heart)
                )
            }

            // The section text, plus a trailing space, is shown as tappable words, and onTagClick
            // opens the tag page for the word that was tapped.
            if (storiesDataModel!!.section != null) {
                requireView().findViewById<GetWordTextView>(R.id.tag_txt)
                    .text = (storiesDataModel!!.section + " ")
                requireView().findViewById<GetWordTextView>(R.id.tag_txt).setOnWordClickListener {
                    onTagClick(it)
                }

            }
            // The avatar loads through MediaHelpers without cache; a null or empty URL shows the
            // placeholder instead.
            if (storiesDataModel!!.userInfo.profilePic != null && !storiesDataModel!!.userInfo.profilePic.isNullOrEmpty()) {
                MediaHelpers.loadSmallProfileImageNoCache(
                    requireContext(),
                    storiesDataModel!!.userInfo.profilePic,
                    requireView().findViewById<CircleImageView>(R.id.user_pic),
                    "Clips"
                )
            } else {
                requireView().findViewById<CircleImageView>(R.id.user_pic).setImageDrawable(
                    requireContext().resources?.getDrawable(R.drawable.ic_profile_placeholder)
                )
            }

            // When the sound name is missing (null, empty or "null"), the uploader's avatar is
            // loaded as a bitmap into the sound image. Otherwise the sound's thum is loaded when
            // it is present. Both use the music icon as placeholder, and load errors are caught
            // and ignored.
            if (storiesDataModel!!.sound.size > 0) {
                var myDrawable: Drawable = requireContext().resources?.getDrawable(R.drawable.ic_round_music)!!
                if ((storiesDataModel!!.sound[0].soundname == null) || (storiesDataModel!!.sound[0].soundname == "") || (storiesDataModel!!.sound[0].soundname == "null")) {
                    try {
                        Glide.with(activity!!).asBitmap()
                            .load(storiesDataModel!!.userInfo.profilePic)
                            .placeholder(requireContext().resources?.getDrawable(R.drawable.ic_round_music))
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    requireView().findViewById<CircleImageView>(R.id.sound_image).setImageBitmap(resource)
                                }
                            })
                    } catch (e: Exception) {
                    }
                } else {
                    if (storiesDataModel!!.sound[0].thum != null) {
                        try {
                            Glide.with(activity!!)
                                .load(storiesDataModel!!.sound[0].thum)
                                .placeholder(requireContext().resources.getDrawable(R.drawable.ic_round_music))
                                .into(requireView().findViewById<CircleImageView>(R.id.sound_image))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            requireView().findViewById<AppCompatTextView>(R.id.text_view_music_title).isSelected = true
            // Reading player creates simplePlayer and cacheDataSourceFactory when needed. It has
            // to come before prepareMedia, which dereferences cacheDataSourceFactory with !!.
            val player = this.player
            requireView().findViewById<PlayerView>(R.id.player_view_story).player = player
            // A null video URL leaves the player attached to the view but unprepared.
            storyUrl =storiesDataModel?.video
            storyUrl?.let { prepareMedia(it) }

            // Returning true consumes every touch on the player view. Each event is passed to the
            // gesture detector and also collapses the menu sheet, so any touch closes it.
            requireView().findViewById<PlayerView>(R.id.player_view_story).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(event)
                    closeBottonSheet()
                    return true
                }

                private val gestureDetector =
                    GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            // A confirmed single tap pauses when playWhenReady is true. In every
                            // other case, including a null player, it calls playVideo.
                            if (player?.playWhenReady == true) pauseVideo() else playVideo()
                            return true
                        }
                    })
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prepares and expands the bottom-sheet menu for one clip. Row handlers are reassigned on
     * every open, so each tap acts on the item passed in here. The report and not-interested rows
     * are hidden when the clip belongs to the current user.
     */
    private fun openMenuBottomView(home_get_set: FeedItem) {

        val reportTextView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.reportTextView) as TextView
        val not_intTextView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.not_intTextView) as TextView
        val copyLinkTextView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.copyLinkTextView) as TextView
        val shareToTextView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.shareToTextView) as TextView
        val send = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.send) as TextView
        val saveTextView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.saveTextView) as TextView
        val duetTextView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.duetTextView) as TextView
        val UpDownImageView = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.UpDownImageView) as ImageView

        if (home_get_set.fb_id == SessionManager.getInstance(context).currentUserID) {
            reportTextView.visibility = View.GONE
            not_intTextView.visibility = View.GONE

        } else {
            reportTextView.visibility = View.VISIBLE
            not_intTextView.visibility = View.VISIBLE
        }

        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The arrow, and a tap on the sheet itself, both collapse the sheet if it is expanded.
        UpDownImageView.setOnClickListener { v: View? -> collapseMenuOnClick() }

        requireView().findViewById<LinearLayout>(R.id.bottom_sheet).setOnClickListener { v: View? ->
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Share needs sharetype 0, send shares a text link, report opens the reason dialog, save
        // needs downloadtype 0, and not-interested blocks the clip.
        shareToTextView.setOnClickListener { v: View? -> onShareClick(home_get_set) }
        send.setOnClickListener { v: View? -> onShareTextClick(home_get_set) }
        reportTextView.setOnClickListener { v: View? -> onMoreMenuClick(home_get_set) }
        saveTextView.setOnClickListener { v: View? -> onDownloadClick(home_get_set) }
        not_intTextView.setOnClickListener { v: View? -> onBlockClick(home_get_set) }

    }

    private fun collapseMenuOnClick() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Closes the sheet before showing the dialog of report reasons.
     */
    private fun onMoreMenuClick(home_get_set: FeedItem) {

        collapseMenuOnClick()
        openMenuDialog(home_get_set)

    }

    /**
     * Downloads only when downloadtype is 0; null or any other value shows the not-allowed toast.
     * The sheet is collapsed before downloadShareClipCall starts.
     */
    private fun onDownloadClick(home_get_set: FeedItem) {
        if (home_get_set.downloadtype != null) {
            if (home_get_set.downloadtype!!.toInt() == 0) {
                if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                downloadShareClipCall(home_get_set, "download")
            } else {
                Toast.makeText(
                    context,
                    requireContext().getString(R.string.not_allow_download),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        } else {
            Toast.makeText(
                context,
                requireContext().getString(R.string.not_allow_download),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Same gate as onDownloadClick, but on sharetype. downloadShareClipCall is called with type
     * "share", which sets isShare for MediaHelpers.downloadFile.
     */
    fun onShareClick(home_get_set: FeedItem) {
        if (home_get_set.sharetype != null) {
            if (home_get_set.sharetype!!.toInt() == 0) {
                if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                downloadShareClipCall(home_get_set, "share")
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.not_allow_share),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                context,
                requireContext().getString(R.string.not_allow_share),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shares a plain-text link to the clip page, built from the clip id, through a chooser titled
     * "Send to"; the id must be non-null.
     */
    private fun onShareTextClick(home_get_set: FeedItem) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://www.videoshare.example/clip/" + home_get_set.id!!)
        requireContext().startActivity(Intent.createChooser(intent, "Send to"))
    }

    /**
     * Sends the block request and marks the item blocked. The menu is opened with storiesDataModel
     * itself, so the isBlock check then sees "1": the block overlay is shown and playback pauses.
     */
    fun onBlockClick(home_get_set: FeedItem) {
        collapseMenuOnClick()
        BlockVideo(home_get_set.id)
        home_get_set.isBlock = "1"
        if (storiesDataModel!!.isBlock.equals("0")) {
            requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).visibility =
                View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).visibility =
                View.VISIBLE
            pauseVideo()
        }
    }

    /**
     * Asks the server for the clip file and passes the returned URL to MediaHelpers.downloadFile.
     * The request posts msisdn, videoId and type. The progress dialog is dismissed on every path,
     * including a null result and a JSON error. Only errNum 99 starts the download; any other
     * value just closes the dialog.
     */
    private fun downloadShareClipCall(home_get_set: FeedItem, type: String) {
        val progressDialog = ProgressDialog(activity, R.style.MyTimePickerDialogTheme)
        var isShare = false
        if (type == "share") {
            isShare = true
            progressDialog.setMessage("Please wait...")
        } else {
            isShare = false
            progressDialog.setMessage("Download Starting...")
        }
        progressDialog.show()
        val task = HttpPostTask(activity, 0, getString(R.string.please_wait_msg)) { result ->
            if (result != null) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    val errNum = jsonObject.optString("errNum")
                    // On API 29 and above, the download folder is switched to the Downloads-based
                    // path from getAlbumStorageDirForQ before the file is fetched.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiUrls.app_folder_New = getAlbumStorageDirForQ()
                    }
                    if (errNum == "99") {
                        // Relative download paths are resolved against the API host
                        val url = if (jsonObject.optString("message").contains("./")) {
                            jsonObject.optString("message").replace("./", "https://apps.videoshare.example/")
                        } else {
                            jsonObject.optString("message")
                        }
                        MediaHelpers.downloadFile(url.toString(), requireContext(), 0, "Clips", isShare)
                        progressDialog.dismiss()
                    } else {
                        progressDialog.dismiss()
                    }
                } catch (e: JSONException) {
                    progressDialog.dismiss()
                    e.printStackTrace()
                }
            } else {
                progressDialog.dismiss()
            }
        }
        val params: MutableList<NameValuePair> = ArrayList()
        params.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(activity).phoneNumberOfCurrentUser
            )
        )
        params.add(BasicNameValuePair("videoId", home_get_set.id))
        params.add(BasicNameValuePair("type", type))
        task.setConfig("https://apps.videoshare.example/", "api/downloadVideo", params)
        task.execute()
    }

    /**
     * Uses the activity-scoped ClipViewModel, so all pages in the same activity share one
     * instance. The result is observed with viewLifecycleOwner, so the toast appears only while
     * this page's view exists, and only for a non-null response.
     */
    private fun BlockVideo(video_ID: String?) {
        clipsViewModel =
            ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
        clipsViewModel!!.blockUserClip(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, video_ID!!
        ).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                Toast.makeText(
                    context,
                    getString(R.string.block_request),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Follows the same pattern as BlockVideo. user_ID is filled from report_list's fb_id, which
     * Parse_data sets to the reason id. comment is empty for preset reasons and holds the typed
     * text for Custom.
     */
    private fun ReportVideo(video_ID: String?, user_ID: String?, comment: String) {
        clipsViewModel =
            ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
        clipsViewModel!!.reportUserClip(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, video_ID!!, user_ID!!, comment
        ).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                Toast.makeText(
                    activity,
                    getString(R.string.report_send),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Requests the reason list, then builds a dialog whose titleTextView and report ListView
     * become the fields that Parse_data fills. The dialog is not cancelable, so Back does not
     * close it, and the Cancel row that Parse_data appends is the way out.
     */
    private fun openMenuDialog(home_get_set: FeedItem) {

        Call_Api_For_get_Reportlist()
        dialog = Dialog(requireActivity())
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.question_dialog)
        titleTextView = dialog?.findViewById<View>(R.id.titleTextView) as TextView
        report = dialog?.findViewById<View>(R.id.report) as ListView
        dialog?.findViewById<LinearLayout>(R.id.layout7)!!.visibility = View.GONE
        report?.visibility = View.VISIBLE

        report?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onReportItemClick(home_get_set, position)
            }
        dialog?.show()
    }

    /**
     * Rows are recognised by their label. For example, with reasons Spam and Custom the list is
     * Spam, Custom, Cancel. Position 0 reports Spam's id with empty text, 1 opens the free-text
     * dialog, and 2 only closes the dialog.
     */
    private fun onReportItemClick(home_get_set: FeedItem, position: Int) {
        if (reportlist?.get(position) == "Custom") {
            dialog?.dismiss()
            dialog2 = Dialog(requireActivity())
            dialog2?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog2?.setCancelable(false)
            dialog2?.setContentView(R.layout.report_custom_layout)

            val close = dialog2?.findViewById<View>(R.id.close) as ImageView
            val description = dialog2?.findViewById<View>(R.id.description) as EditText
            val submit = dialog2?.findViewById<View>(R.id.submit) as Button
            dialog2?.show()
            close.setOnClickListener { onDialogCloseClick() }
            submit.setOnClickListener {
                onReportSubmitClick(description, home_get_set, position)
            }

        } else if (reportlist?.get(position) == "Cancel") {
            dialog?.dismiss()
        } else {
            dialog?.dismiss()
            ReportVideo(home_get_set.id, report_list?.get(position)?.fb_id, "")
        }
    }

    private fun onDialogCloseClick() {
        dialog2?.dismiss()

    }

    /**
     * Empty text keeps both dialogs open and shows a toast. Otherwise both dialogs close and the
     * report is sent with the Custom row's id and the typed text.
     */
    private fun onReportSubmitClick(description: EditText, home_get_set: FeedItem, position: Int) {
        if (description.text.isNotEmpty()) {
            dialog2?.dismiss()
            dialog?.dismiss()
            ReportVideo(home_get_set.id, report_list?.get(position)?.fb_id, description.text.toString())
        } else {
            Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a progressive source through the caching factory, prepares the player with position
     * and state reset, and loops the single clip. cacheDataSourceFactory must already exist, so
     * the player getter or prepareVideoPlayer has to run first. playerCallback is added again on
     * each call.
     */
    private fun prepareMedia(videoUrl: String) {
        val mediaSource: ProgressiveMediaSource =
            ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(
                Uri.parse(videoUrl)
            )
        simplePlayer?.prepare(mediaSource, true, true)

        simplePlayer?.repeatMode = Player.REPEAT_MODE_ONE
        com.google.android.exoplayer2.util.Log.d("PrintplayingPosition", playingPosition.toString())
        simplePlayer?.addListener(playerCallback)
        toPlayVideoPosition = -1
    }

    private fun setArtwork(drawable: Drawable?, playerView: PlayerView) {
        playerView.useArtwork = true
        playerView.defaultArtwork = drawable
    }

    /**
     * Initialize ExoPlayer.
     */
    private fun prepareVideoPlayer() {

        // Media is read through CacheDataSourceFactory over an HTTP factory, so data fetched once
        // is kept in simpleCache and can serve later reads of the same URL.
        simplePlayer = ExoPlayerFactory.newSimpleInstance(requireContext())

        val dataSourceFactory: DataSource.Factory =
            DefaultHttpDataSourceFactory(Util.getUserAgent(requireContext(), "exo"))
        cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, dataSourceFactory)
    }

    /**
     * Called from onDestroy. stop(true) resets the player and clears its media, then release frees
     * it.
     */
    private fun releasePlayer() {
        simplePlayer?.stop(true)
        simplePlayer?.release()
    }

    /**
     * Asks MediaScannerConnection to index the clip file at app_folder + id + ".mp4", the same
     * path that Delete_file_no_watermark uses; onFileScanned only logs the result.
     */
    fun Scan_file(item: FeedItem) {
        val path = ApiUrls.app_folder + item.id + ".mp4"
        MediaScannerConnection.scanFile(
            activity,
            arrayOf(path),
            null
        ) { scannedPath, uri -> onFileScanned(scannedPath, uri) }
    }

    /**
     * Pausing here stops playback when the page leaves the foreground.
     */
    override fun onPause() {
        pauseVideo()

        super.onPause()
    }

    override fun onDestroy() {

        releasePlayer()
        super.onDestroy()
    }

    /**
     * Restarts playback only when the host AppHomeScreenActivty shows pager page 1. The first cast
     * runs before the is check, so any other host type throws ClassCastException, and the catch
     * prints it.
     */
    override fun onResume() {
        super.onResume()
        try {
            if ((requireContext() as AppHomeScreenActivty).viewPager.currentItem == 1) {
                if (activity is AppHomeScreenActivty) {
                    if ((requireContext() as AppHomeScreenActivty).viewPager.currentItem == 1) {
                        restartVideo()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters. The item is read from the arguments, clipsNewFragment and playClips are
     * set, sheetBehavior is bound to bottom_sheet, and only then does setData run, since setData
     * dereferences both sheetBehavior and storiesDataModel. A missing argument leaves
     * storiesDataModel null, and setData stops at its first !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storiesDataModel = arguments?.getSerializable("KEY_STORY_DATA") as FeedItem?

        clipsNewFragment = parentFragment as ClipsNewFragment
        playClips = activity as? PlayCallback

        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet))

        setData()
    }

    /**
     * Opens the clip owner's profile from the username label.
     */
    fun openUserName() {
        val mIntent = Intent(activity, ProfileActivity::class.java)
        mIntent.putExtra("firstname", storiesDataModel!!.userInfo.firstName)
        mIntent.putExtra("followed_Id", storiesDataModel!!.userInfo.id)
        requireContext().startActivity(mIntent)
    }

    /**
     * Taps on the avatar and leftward flings arrive here; the extras are read from
     * storiesDataModel.
     */
    internal fun OpenProfile(home_get_set: FeedItem, aBoolean: Boolean) {
        val intent = Intent(activity, ProfileActivity::class.java)

        intent.putExtra("firstname", storiesDataModel!!.userInfo.firstName)
        intent.putExtra("followed_Id", storiesDataModel!!.userInfo.id)

        startActivity(intent)
    }

    /**
     * Stacks CommentFragment over the activity content with slide animations and adds it to the
     * back stack, so Back removes it. videoCommentCount must be non-null. The clip id and fromid
     * are passed as the video_id and user_id arguments.
     */
    private fun OpenComment(home_get_set: FeedItem) {
        val int_value = home_get_set.count.videoCommentCount!!
        val frag_comment: Fragment = CommentFragment(int_value, this, home_get_set.fb_id)
        val fm = requireActivity().supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )

        val bundle = Bundle()
        bundle.putString("video_id", home_get_set.id)
        bundle.putString("user_id", home_get_set.fromid)
        frag_comment.arguments = bundle
        transaction.addToBackStack(null)
        transaction.add(android.R.id.content, frag_comment, "commentFragment")
        transaction.commit()
    }

    /**
     * Called from onResume. With an existing player it seeks to the default position and plays
     * again; without one it calls prepareMedia with the saved storyUrl.
     */
    fun restartVideo() {
        if (simplePlayer == null) {
            if (storyUrl != null) prepareMedia(storyUrl!!)
        } else {
            simplePlayer?.seekToDefaultPosition()
            simplePlayer?.playWhenReady = true
            if (androidx.activity.result.OutlinedCalls.isPlayWhenReady(requireView().findViewById<PlayerView>(R.id.player_view_story))) listener?.onClick(
                true,
                simplePlayer!!,
                playingPosition
            )
        }
    }

    /**
     * view? keeps this from throwing when the fragment has no view; the screen is allowed to sleep
     * while paused.
     */
    private fun pauseVideo() {
        simplePlayer?.playWhenReady = false
        view?.findViewById<PlayerView>(R.id.player_view_story)?.keepScreenOn = false

    }

    /**
     * runOnUiThread runs the collapse at once when called on the UI thread and posts it otherwise,
     * so any thread can call this.
     */
    fun closeBottonSheet() {
        requireActivity().runOnUiThread { collapseBottomSheet() }
    }

    private fun collapseBottomSheet() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Turns the first case-sensitive match of clickableValue inside wholeValue into a link without
     * underline. The link opens TagVideosActivity with storiesDataModel's section. For example,
     * "#dance #fun" with "#fun" gives start 7 and end 11. clickableValue must occur in wholeValue;
     * otherwise indexOf returns -1 and setSpan rejects that start.
     */
    fun setClickableString(
        clickableValue: String,
        wholeValue: String,
        yourTextView: TextView
    ) {
        val spannableString = SpannableString(wholeValue);
        val start = wholeValue.indexOf(clickableValue, 0, false);
        val end = start + clickableValue.length
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val mIntent = Intent(activity, TagVideosActivity::class.java)
                mIntent.putExtra("tag_name", storiesDataModel!!.section)
                startActivity(mIntent)

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //no underline

            }
        }

        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        yourTextView.text = spannableString;

        // LinkMovementMethod delivers taps to the ClickableSpan; without it the span is drawn but
        // never clicked.
        yourTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    fun playVideo() {
        simplePlayer?.playWhenReady = true
    }

    /**
     * Toggles the like locally, redraws the counter, the icon and the block overlay, and then
     * sends action to updateClipLike. For example, liked 1 with likeCount 10 becomes liked 0,
     * likeCount 9 and action "0". liked 0 goes the other way and also starts the flying heart on
     * clipsNewFragment. The observer is empty, so the server reply does not change the page. An
     * exception before the call, such as a null likeCount at !!, stops the request from being
     * sent.
     */
    fun Like_Video(position: Int, home_get_set: FeedItem, view: View) {
        try {
            action = storiesDataModel?.liked.toString()
            if (action == "1") {
                action = "0"
                storiesDataModel!!.liked = 0
                storiesDataModel?.count?.likeCount = storiesDataModel?.count?.likeCount?.minus(1)

            } else if (action == "0") {
                action = "1"
                storiesDataModel!!.liked = 1
                storiesDataModel?.count?.likeCount = storiesDataModel?.count?.likeCount?.plus(1)

                clipsNewFragment?.flyEmoji(R.drawable.heart, view)

            }

            // Above 1000 the stored likeCountView text is shown unchanged; at 1000 or below the
            // updated likeCount is shown.
            if (storiesDataModel!!.count.likeCount!!.toInt() > 1000) {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    storiesDataModel!!.count.likeCountView.toString()
            } else {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    storiesDataModel!!.count.likeCount.toString()
            }

            if (storiesDataModel!!.liked.toString() == "1") {
                requireView().findViewById<ImageView>(R.id.like_image)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_heart_red))
            } else {
                requireView().findViewById<ImageView>(R.id.like_image).setImageDrawable(
                    requireContext().resources?.getDrawable(R.drawable.ic_heart)
                )
            }

            // The block overlay follows isBlock: "0" hides it, and any other value shows it and
            // pauses playback. A tap on the overlay also pauses.
            if (storiesDataModel!!.isBlock.equals("0")) {
                requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).isClickable =
                    true
            } else {
                requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).isClickable =
                    false
                requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).visibility =
                    View.VISIBLE
                pauseVideo()
            }

            requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout)
                .setOnClickListener {
                    pauseVideo()
                }
            clipsViewModel =
                ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
            clipsViewModel!!.updateClipLike(
                SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
                home_get_set.id!!, action
            ).observe(viewLifecycleOwner) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the user's msisdn to GetReportList and passes the response string to Parse_data, which
     * rebuilds the lists and the dialog's adapter. A JSONException from put is printed, and the
     * request is still sent.
     */
    private fun Call_Api_For_get_Reportlist() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("msisdn", SessionManager.getInstance(context).phoneNumberOfCurrentUser)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClient.Call_Api(context, ApiUrls.GetReportList, jsonObject) { resp ->
            Parse_data(resp)
        }
    }

    /**
     * Rebuilds both report lists from scratch on every response. A success ("errNum" "99") with 3
     * reasons gives 4 rows, with Cancel at index 3 and id "0". Any other response leaves only the
     * Cancel row.
     */
    fun Parse_data(resp: String?) {
        report_list = ArrayList()
        reportlist = ArrayList()
        try {
            val jsonObject = JSONObject(resp)
            val errNum: String = jsonObject.optString("errNum")
            if (errNum == "99") {
                val jsonArray = jsonObject.getJSONArray("result")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject1 = jsonArray.optJSONObject(i)
                    val commentInfo = CommentInfo()
                    commentInfo.first_name = jsonObject1.optString("name")
                    commentInfo.fb_id = jsonObject1.optString("id")
                    // Both lists grow together here and again with the Cancel row below, so a
                    // given position names the same row in each.
                    reportlist?.add(jsonObject1.optString("name"))
                    report_list?.add(commentInfo)
                }
                // The title changes only when reasons arrived.
                titleTextView?.text = requireContext().getString(R.string.select_report)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val commentInfo = CommentInfo()
        commentInfo.first_name = "Cancel"
        commentInfo.fb_id = "0"

        reportlist?.add("Cancel")
        report_list?.add(commentInfo)

        // The adapter is rebuilt from report_list. report stays null until openMenuDialog has run,
        // and until then no adapter is attached.
        reportAdapter = ReportListAdapter(activity, report_list)
        report?.adapter = reportAdapter
    }

    /**
     * One line or fewer hides the More button. Longer text is clamped to one line with More shown;
     * for example, a three-line description shows its first line and More.
     */
    private fun updateDescriptionToggle() {

        if (requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).lineCount <= 1) {
            requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.GONE
        } else {
            requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).setMaxLines(1)
            requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.more)
            requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.VISIBLE
        }
    }

    /**
     * The button label tells the state. A label equal to "More", ignoring case, expands the text
     * to Int.MAX_VALUE lines and switches the label to Less; any other label collapses the text to
     * one line. This relies on R.string.more reading "More".
     */
    private fun onShowMoreClick() {
        if (requireView().findViewById<TextView>(R.id.btShowMore).text.toString()
                .equals("More", true)
        ) {
            requireView().findViewById<AutoLinkTextView>(R.id.desc_txt)
                .setMaxLines(Int.MAX_VALUE)
            requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.less)
        } else {
            requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).setMaxLines(1)
            requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.more)
        }
    }

    /**
     * Clears the word highlight before opening the tag's video list.
     */
    private fun onTagClick(word: String?) {
        requireView().findViewById<GetWordTextView>(R.id.tag_txt).dismissSelected()

        val mIntent = Intent(activity, TagVideosActivity::class.java)
        mIntent.putExtra("tag_name", word)
        startActivity(mIntent)
    }

    /**
     * Does nothing on the user's own clip. Sends "0" when follow_status is 1 and "1" in every
     * other case, null included; for example, status 1 sends "0". The local state flips in
     * updateFollowState only after a non-null response arrives; a null response is only logged.
     */
    private fun followUser(position: Int, home_get_set: FeedItem) {
        if (SessionManager.getInstance(activity).currentUserID != home_get_set.fb_id) {
            Log.d("data", "string...commonResponse.getMessage()")
            var string = "1"
            if (home_get_set.follow_status != null) {
                string = if (home_get_set.follow_status!!.toInt() == 1) {
                    "0"
                } else {
                    "1"
                }
            }
            Log.d("data", "string...commonResponse.getMessage()")

            clipsViewModel =
                ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
            clipsViewModel!!.followUser(
                SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
                home_get_set.fb_id, string
            ).observe(viewLifecycleOwner) {
                if (it != null) {
                    val commonResponse = it
                    Log.d("data", "string..."+commonResponse.message)
                    updateListData(position, home_get_set)
                }else{
                    Log.d("data", "string...null")
                }
            }
        }
    }

    private fun updateListData(pos: Int, currenUserDataModelFeed: FeedItem) {
        // Moves the follow-state update onto the UI thread.
        requireActivity().runOnUiThread { updateFollowState(currenUserDataModelFeed) }
    }

    /**
     * Deletes the clip file at app_folder + id + ".mp4" if it exists; the result of delete is
     * ignored.
     */
    fun Delete_file_no_watermark(item: FeedItem) {
        val file = File(ApiUrls.app_folder + item.id + ".mp4")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Flips follow_status between 1 and 0; a null status becomes 1, as a follow was sent. The new
     * status is copied to every item in resultList whose tiktokname matches ignoring case, so
     * other clips by the same user pick it up when they next bind.
     */
    private fun updateFollowState(currenUserDataModelFeed: FeedItem) {
        try {
            if (currenUserDataModelFeed.follow_status != null && currenUserDataModelFeed.follow_status!!.toInt() == 1) {
                currenUserDataModelFeed.follow_status = 0
            } else if ((currenUserDataModelFeed.follow_status == null) || (currenUserDataModelFeed.follow_status!!.toInt() == 0)) {
                currenUserDataModelFeed.follow_status = 1
            }
            if ((currenUserDataModelFeed.follow_status != null) && (currenUserDataModelFeed.follow_status!!.toInt() == 1)) {
                requireView().findViewById<TextView>(R.id.followTextView)
                    .text = requireContext().getString(R.string.unfollow)
                requireView().findViewById<TextView>(R.id.followTextView)
                    .background =
                    requireContext().resources?.getDrawable(R.drawable.round_green_bg)
                // resultList must be set, which newInstance does. If it is null, the !! throws
                // after the button has already been updated, and the catch only logs.
                for (i in resultList!!.indices) {
                    if (currenUserDataModelFeed.userInfo.tiktokname.equals(
                            resultList!!.get(i).userInfo.tiktokname,
                            ignoreCase = true
                        )
                    ) {
                        resultList!![i].follow_status = 1
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.followTextView).setText(
                    requireContext().getString(
                        R.string.follow
                    )
                )
                requireView().findViewById<TextView>(R.id.followTextView)
                    .background = requireContext().resources?.getDrawable(R.drawable.round_red_bg)

                for (i in resultList!!.indices) {
                    if (currenUserDataModelFeed.userInfo.tiktokname.equals(
                            resultList!![i].userInfo.tiktokname,
                            ignoreCase = true
                        )
                    ) {
                        resultList!![i].follow_status = 0
                    }
                }
            }
        } catch (e: Exception) {
            androidx.activity.result.OutlinedCalls.logDebug("is--", e, "Eror")
        }
    }

    /**
     * Creates the app folder under the public Downloads directory if it is missing, and returns
     * its path with "/Clips" appended; the Clips subfolder itself is not created here.
     */
    fun getAlbumStorageDirForQ(
    ): String {

        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), "/VideoShare"
        )

        if (!file.exists()) {
            file.mkdirs()
        }

        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return (file.absolutePath + "/Clips")

    }

    fun getStorageDirForQ(
    ): String {
        // Returns the same Downloads-based Clips path as getAlbumStorageDirForQ without creating
        // any directory.
        return File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), "/VideoShare/Clips"
        ).toString()
    }

    private fun onFileScanned(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")
    }

    /**
     * Shows the alreay_following string as a toast; success is not read.
     */
    override fun callbackPlay(success: Boolean) {

        Toast.makeText(context, context?.getString(R.string.alreay_following), Toast.LENGTH_LONG).show()
    }

    inner class PagerFeedObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {

        }
    }

    /**
     * Handles gestures on the player view with the player passed in, not the fragment's own field.
     * A double tap resumes only when the player view is hidden. A single tap shows the controller
     * for 1000 ms, pauses when the view is visible and resumes when it is hidden, then collapses
     * the menu.
     */
    inner class PagerGestureListener(val simplePlayer: SimpleExoPlayer?) : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {

            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {

            } else {
                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(true)
                }
            }

            return super.onDoubleTap(e)
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            super.onFling(e1, e2, velocityX, velocityY)
            // Y is the horizontal travel, start minus end, so it is positive for a leftward fling.
            // For example, a fling from x 700 to x 300 gives 400, which is inside the range and
            // opens the profile.
            val Y = e1.x - e2.x
            val F = Math.abs(Y)
            // A leftward fling within this distance range opens the profile
            if (F > 100 && F < 1000) {
                if (Y > 0) {
                    OpenProfile(storiesDataModel!!, true)
                }
            }
            // The listener then gets true when the player view is visible and false otherwise;
            // simplePlayer must be non-null whenever a listener is set.
            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }
            } else {
                if (!requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                    if (listener != null) {
                        listener!!.onClick(false, simplePlayer!!, playingPosition)
                    }
                }
            }

            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            super.onSingleTapUp(e)

            if (requireView().findViewById<View>(R.id.player_view_story).isVisible) {
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView.setUseController(true)
                playerView.setControllerShowTimeoutMs(1000)

                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(false)
                }
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story).keepScreenOn = false
                }

            } else {
                val playerView = requireView().findViewById<PlayerView>(R.id.player_view_story)
                playerView.setUseController(true)
                playerView.setControllerShowTimeoutMs(1000)

                if (simplePlayer != null) {
                    simplePlayer.setPlayWhenReady(true)
                }
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story).keepScreenOn = true
                }

            }
            closeBottonSheet()
            return true
        }
    }
    companion object {
        /**
         * Shared by every page instance; each onViewCreated overwrites it with its own parent, and
         * Like_Video uses it for the flying heart.
         */
        var clipsNewFragment: ClipsNewFragment? = null

        /**
         * Only the item goes into the arguments Bundle, which the framework keeps when it
         * recreates a fragment; position, resultList and listener are plain fields set on this
         * instance.
         */
        fun newInstance(
            storiesDataModel: FeedItem,
            position: Int,
            resultListss: ArrayList<FeedItem>,
            listenerss: PlayerClickListener2
        ): ClipPageFragment {
            val fragment = ClipPageFragment()
            val bundle = Bundle()
            bundle.putSerializable("KEY_STORY_DATA", storiesDataModel)
            fragment.arguments = bundle
            fragment.playingPosition = position
            fragment.resultList = resultListss
            fragment.listener = listenerss
            return fragment
        }
    }
}
