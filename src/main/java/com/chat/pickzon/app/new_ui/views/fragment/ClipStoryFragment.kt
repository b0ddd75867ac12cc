/*
 * Shows one clip from a feed: it reads a serialized FeedItem from its arguments, binds its counts,
 * follow and like state, sound, description and tags into the layout, and plays its video through
 * an ExoPlayer whose reads go through an application-wide disk cache. User actions (like, follow,
 * report, not interested, download, share, comment) go to a ClipViewModel, ApiClient or
 * HttpPostTask, and their callbacks change the same FeedItem and its views in place. Instances
 * must come from newInstance so the item, feed position, shared result list and listener are set
 * before onViewCreated runs setData. The player is paused in onPause, restarted in onResume only
 * while the home activity's pager shows item 1, and released in onDestroy.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.annotation.SuppressLint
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
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.Window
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.cache.CacheApplication
import app.model3.FeedItem
import app.network.task.HttpPostTask
import listener.PlayerClickListener2

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Comments.CommentFragment
import com.chat.pickzon.app.Comments.CommentInfo
import com.chat.pickzon.app.SoundList.VideoSound_A
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.DataStatusListener
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.hdodenhof.circleimageview.CircleImageView

import io.github.armcha.autolink.AutoLinkTextView

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject

import com.bumptech.glide.request.RequestOptions

/**
 * Acts as the DataStatusListener handed to CommentFragment, so a new comment count comes back
 * through onDataSent. The parent fragment must be a ClipsNewFragment and the view must hold a
 * bottom_sheet inside a CoordinatorLayout, or onViewCreated throws.
 */
class ClipStoryFragment : Fragment(R.layout.fragment_story_view), DataStatusListener,
    AppHomeScreenActivty.PlayCallback {

    private val TAG = ClipStoryFragment::class.java.simpleName
    /**
     * Set in onViewCreated from the bottom_sheet view. Every later use dereferences it with !!, so
     * any method that touches it must run after onViewCreated.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Fetched again from the activity-scoped ViewModelProvider before each request, so every
     * fragment of the same activity gets the same ClipViewModel instance.
     */
    var clipsViewModel: ClipViewModel? = null
    /**
     * The clip on screen. Like, view count, comment count and follow changes are written into this
     * object directly rather than into a copy.
     */
    var storiesDataModel: FeedItem? = null
    /**
     * Like state sent to updateClipLike: "1" means the clip has just been liked, "0" that it has
     * just been unliked. Like_Video works it out from storiesDataModel.liked before each request.
     */
    var action: String = "0"
    /**
     * Report picker dialog built by openMenuDialog. selectreportlist dismisses it once an entry is
     * chosen.
     */
    var dialog: Dialog? = null
    var titleTextView: TextView? = null
    /**
     * Parallel to reportlist: entries at the same index describe the same reason. This list holds
     * CommentInfo objects whose fb_id carries the reason id sent to ReportVideo.
     */
    var report_list: ArrayList<CommentInfo>? = null
    /**
     * Reason names only. selectreportlist compares these labels with "Custom" and "Cancel" to
     * choose its branch.
     */
    var reportlist: ArrayList<String>? = null
    /**
     * Feed list shared with the caller of newInstance. updateListData writes follow_status into
     * every item in it that belongs to the same user.
     */
    var resultList: ArrayList<FeedItem>? = null
    var reportAdapter: ReportListAdapter? = null
    /**
     * ListView inside the report dialog. Its adapter is attached only when Parse_data runs, which
     * may be after the dialog is already visible.
     */
    var report: ListView? = null
    /**
     * Second dialog, opened only for the "Custom" reason, where the user types free report text.
     */
    var dialog2: Dialog? = null
    val requestOptions = RequestOptions()


    /**
     * Created on first use by getPlayer and stays null until setData reaches the player step.
     */
    var simplePlayer: SimpleExoPlayer? = null
    /**
     * This clip's index in the feed, passed to listener callbacks. Index 0 also gets a listener
     * call when its first playback becomes ready.
     */
    var playingPosition = 0
    var listener: PlayerClickListener2? = null
    /**
     * Cast with as?, so it is null instead of throwing when the activity does not implement
     * PlayCallback.
     */
    var playClips: AppHomeScreenActivty.PlayCallback? = null

    /**
     * Copy of the clip's video URL taken in setData and reused by restartVideo.
     */
    private var storyUrl: String? = null
    private var toPlayVideoPosition = -1

    /**
     * Built in prepareVideoPlayer. prepareMedia dereferences it with !!, so prepareVideoPlayer
     * must run before any call to prepareMedia.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    /**
     * A single cache owned by the application, so every clip fragment reads from and writes to the
     * same cached video data.
     */
    private val simpleCache: SimpleCache = CacheApplication.simpleCache



    override fun onDataFollow(tiktokName: String?) {
        TODO()
    }

    /**
     * The count arrives as a string. A null value throws through !!, and a non-numeric one throws
     * NumberFormatException from toInt. For "12" the model's videoCommentCount becomes 12 and
     * comment_txt shows "12" unformatted, without the 1000 threshold that setData applies.
     */
    override fun onDataSent(count: String?) {
        val commentCount = count!!.toInt()
        storiesDataModel?.count?.videoCommentCount = commentCount
        requireView().findViewById<TextView>(R.id.comment_txt).text =
            storiesDataModel!!.count.videoCommentCount.toString()
    }

    /**
     * The play flag is not used.
     */
    override fun callbackPlay(play: Boolean) {
        Toast.makeText(context, getContext()?.getString(R.string.alreay_following), Toast.LENGTH_LONG).show()
    }

    /**
     * Pausing runs before super so playback stops and the screen-on flag is cleared as soon as the
     * fragment leaves the foreground.
     */
    override fun onPause() {
        pauseVideo()
        super.onPause()
    }

    /**
     * Frees the player's resources. simplePlayer still points to the released instance afterwards.
     */
    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same key as newInstance. If the argument is missing, storiesDataModel stays
        // null and the first !! inside setData throws, which setData's catch logs.
        storiesDataModel = arguments?.getSerializable("KEY_STORY_DATA") as FeedItem?
        clipsNewFragment = parentFragment as ClipsNewFragment
        // as? yields null here instead of throwing when the activity does not implement
        // PlayCallback.
        playClips = activity as? AppHomeScreenActivty.PlayCallback
        // BottomSheetBehavior.from throws IllegalArgumentException if bottom_sheet is not a direct
        // child of a CoordinatorLayout or has no bottom sheet behavior set.
        sheetBehavior =
            BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottom_sheet))
        // Runs last, because setData reads sheetBehavior and clipsNewFragment, which the lines
        // above set.
        setData()
    }

    companion object {
        /**
         * Only the FeedItem goes into the arguments Bundle. playingPosition, resultList and
         * listener are plain fields, so a fragment the system rebuilds from its saved state comes
         * back with 0, null and null for them.
         */
        fun newInstance(
            storiesDataModel: FeedItem,
            playingPosition: Int,
            resultListss: ArrayList<FeedItem>,
            listenerss: PlayerClickListener2
        ): ClipStoryFragment {
            return ClipStoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_STORY_DATA", storiesDataModel)
                }
                this.playingPosition = playingPosition
                this.resultList = resultListss
                this.listener = listenerss
            }
        }

        /**
         * Lives in the companion object, so one value is shared by all ClipStoryFragment
         * instances. Each onViewCreated overwrites it with its own parent, and Like_Video uses it
         * for the heart animation.
         */
        var clipsNewFragment: ClipsNewFragment? = null
    }

    /**
     * Binds every view from storiesDataModel, wires the click handlers, then creates the player
     * and prepares the video. It is called once per view, from onViewCreated.
     */
    @SuppressLint("SetTextI18n")
    private fun setData() {
        // Everything in setData shares one try block. An exception in any step skips every
        // later binding, including the player creation and prepareMedia at the end.
        try {
            // Collapses a sheet that is still expanded, so a fresh view never opens with the
            // options menu showing.
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // Compares the signed-in user with the clip owner. On the user's own clip the follow
            // button is hidden instead of labeled.
            if (SessionManager.getInstance(requireContext())
                    .getCurrentUserID() != storiesDataModel!!.fb_id
            ) {
                // follow_status 1 means the user is already followed, so the button offers
                // unfollow on a green background. 0, null or any other value shows follow on red.
                if (storiesDataModel!!.follow_status == 1) {
                    requireView().findViewById<TextView>(R.id.followTextView).text = requireContext().getString(R.string.unfollow)
                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_green_bg)
                } else {
                    requireView().findViewById<TextView>(R.id.followTextView).text = requireContext().getString(R.string.follow)
                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_red_bg)
                }
            } else {
                requireView().findViewById<TextView>(R.id.followTextView).visibility = View.GONE
            }

            // celebrity 1 shows the verified badge; any other value hides it.
            if (storiesDataModel!!.userInfo.celebrity == 1) {
                requireView().findViewById<ImageView>(R.id.verifyImageView).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.verifyImageView).visibility = View.GONE
            }
            requireView().findViewById<PlayerView>(R.id.player_view_story).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.username).setOnClickListener {
                openUserName()
            }
            // The container view is passed so Like_Video can anchor the flying heart animation to
            // it.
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

            // followUser reads follow_status itself and decides whether to send a follow or an
            // unfollow, so the same call works in both states.
            requireView().findViewById<TextView>(R.id.followTextView).setOnClickListener {
                if (storiesDataModel!!.follow_status == 1) {
                    followUser(playingPosition, storiesDataModel!!)
                } else {
                    followUser(playingPosition, storiesDataModel!!)
                }

            }
            // commenttype 1 hides both the comment icon and its count. null or any other value
            // shows them.
            if (storiesDataModel!!.commenttype != null && storiesDataModel!!.commenttype == 1) {
                requireView().findViewById<ImageView>(R.id.comment_image).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.comment_txt).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.comment_image).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.comment_txt).visibility = View.VISIBLE
            }
            // Playback is paused before the comment overlay opens, so the clip does not keep
            // playing under it.
            requireView().findViewById<ImageView>(R.id.comment_image).setOnClickListener {
                pauseVideo()
                OpenComment(storiesDataModel!!)


            }
            requireView().findViewById<CircleImageView>(R.id.user_pic).setOnClickListener {
                OpenProfile(storiesDataModel!!, false)

            }
            val animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.d_clockwise_rotation
            )
            requireView().findViewById<LinearLayout>(R.id.sound_image_layout)
                .startAnimation(animation)
            requireView().findViewById<LinearLayout>(R.id.sound_image_layout).setOnClickListener {
                // Only the first entry of the sound list is used. An empty list shows a toast
                // instead of opening the sound screen.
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
                } else Toast.makeText(
                    activity,
                    "This Sound not available right now.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // Logs the view count under the "PrintArra" tag.
            Log.d("PrintArra", "video_id......" + storiesDataModel!!.count.viewCount)
            requireView().findViewById<TextView>(R.id.username).text =
                "@" + storiesDataModel!!.userInfo.tiktokname
            // Nothing is written when viewCount is null. Above 1000 the server's viewCount string
            // is shown as is. Otherwise viewCount is rewritten as view + 1, so view 41 shows "42".
            // It is derived from view, not from the old viewCount, so binding the same item again
            // does not keep adding one.
            if (storiesDataModel!!.count.viewCount != null) {
                if (storiesDataModel!!.count.view > 1000) {
                    requireView().findViewById<TextView>(R.id.view_txt).text =
                        storiesDataModel!!.count.viewCount.toString()
                } else {
                    Log.d("PrintArra", "video_id......" + storiesDataModel?.count?.viewCount)
                    storiesDataModel?.count?.viewCount =
                        (storiesDataModel?.count?.view?.plus(1)).toString()
                    Log.d("PrintArra", "video_id......" + storiesDataModel?.count?.viewCount)
                    requireView().findViewById<TextView>(R.id.view_txt).text =
                        storiesDataModel!!.count.viewCount.toString()

                }
            }
            // A null likeCount is treated as 0 for the threshold check.
            if ((storiesDataModel!!.count.likeCount ?: 0) > 1000) {
                // Above 1000 the preformatted likeCountView string is shown. At or below, the raw
                // number is shown, so 1200 shows likeCountView and 999 shows "999".
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    storiesDataModel!!.count.likeCountView.toString()
            } else {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    (storiesDataModel!!.count.likeCount ?: 0).toString()
            }
            // The threshold is checked on videoCommentCount, but above 1000 the label comes from
            // the separate commentCount field. With 1500 comments commentCount is shown; with 15
            // the label reads "15".
            if ((storiesDataModel!!.count.videoCommentCount ?: 0) > 1000) {
                requireView().findViewById<TextView>(R.id.comment_txt).text =
                    storiesDataModel!!.count.commentCount.toString()
            } else {
                requireView().findViewById<TextView>(R.id.comment_txt).text =
                    (storiesDataModel!!.count.videoCommentCount ?: 0).toString()
            }

            // A soundname that is null, empty or the literal text "null" falls back to the
            // uploader's first name after the same "original sound - " prefix. An exception here
            // is caught locally, so the rest of setData still runs.
            if (storiesDataModel!!.sound.size > 0) {
                try {
                    if (storiesDataModel!!.sound[0].soundname != null && storiesDataModel!!.sound[0].soundname != "" && storiesDataModel!!.sound[0].soundname != "null") {
                        requireView().findViewById<TextView>(R.id.sound_name).text =
                            "original sound - " + storiesDataModel!!.sound[0].soundname
                    } else requireView().findViewById<TextView>(R.id.sound_name).text =
                        "original sound - " + storiesDataModel!!.userInfo.firstName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                requireView().findViewById<TextView>(R.id.sound_name).text =
                    "No sound found "
            }
            // A TextView only runs a marquee ellipsize while it is selected, so this is needed if
            // the layout sets one.
            requireView().findViewById<TextView>(R.id.sound_name).isSelected = true
            // A null or empty description hides the view. A description made only of spaces is not
            // empty, so it is still shown.
            if (storiesDataModel!!.description != null) {
                if (!storiesDataModel!!.description.equals("", ignoreCase = true)) {
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).visibility =
                        View.VISIBLE
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt)
                        .addAutoLinkMode(io.github.armcha.autolink.MODE_URL)
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).text =
                        storiesDataModel!!.description
                    // Only URL autolinks are enabled, so every tap reaching this handler carries a
                    // link text.
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt)
                        .onAutoLinkClick { autoLinkItem ->
                            val url = autoLinkItem.originalText
                            var uri = Uri.parse(url)
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                uri = Uri.parse("https://$url")
                            }
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            requireActivity().startActivity(intent)
                        }
                } else {
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).visibility = View.GONE
            }
            // Posting delays the check until after the next layout pass. Before the text is laid
            // out lineCount reads 0, and the More button would always be hidden.
            requireView().findViewById<TextView>(R.id.btShowMore).post(Runnable {
                // Past the maximum number of lines we want to display, so let's ellipise and show the button
                if (requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).lineCount <= 1) {
                    requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.GONE
                } else {
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).maxLines = 1
                    requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.more)
                    requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.VISIBLE
                }
            })
            // The toggle reads its state back from the button label. It expands only while the
            // shown text equals "More" ignoring case, so R.string.more must keep that text for
            // expanding to work.
            requireView().findViewById<TextView>(R.id.btShowMore).setOnClickListener {
                if (requireView().findViewById<TextView>(R.id.btShowMore).text.toString()
                        .equals("More", ignoreCase = true)
                ) {
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).maxLines =
                        Integer.MAX_VALUE
                    requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.less)
                } else {

                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).maxLines = 1
                    requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.more)
                }
            }
            // liked 1 shows the red heart; any other value shows the outline heart.
            if (storiesDataModel!!.liked == 1) {
                requireView().findViewById<ImageView>(R.id.like_image)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_heart_red))
            } else {
                requireView().findViewById<ImageView>(R.id.like_image)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_heart))
            }


            // Nothing is set when section is null, so the tag view keeps its text from the layout.
            if (storiesDataModel!!.section != null) {
                requireView().findViewById<GetWordTextView>(R.id.tag_txt).text =
                    "" + storiesDataModel!!.section + " "
                // Each tapped word opens TagVideosActivity with that word as tag_name.
                // dismissSelected clears the highlight first.
                requireView().findViewById<GetWordTextView>(R.id.tag_txt)
                    .setOnWordClickListener { word ->
                        requireView().findViewById<GetWordTextView>(R.id.tag_txt)
                            .dismissSelected()
                        val intent = Intent(activity, TagVideosActivity::class.java)
                        intent.putExtra("tag_name", word)
                        startActivity(intent)
                    }
            }
            // A null profilePic makes isEmpty() return null, which is not false, so both null and
            // empty values fall through to the placeholder image.
            if (storiesDataModel!!.userInfo.profilePic?.isEmpty() == false) {
                MediaHelpers.loadSmallProfileImageNoCache(
                    requireContext(),
                    storiesDataModel!!.userInfo.profilePic,
                    requireView().findViewById(R.id.user_pic),
                    "Clips"
                )

            } else {
                requireView().findViewById<CircleImageView>(R.id.user_pic)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_profile_placeholder))
            }
            // With a real sound name, the sound's thum image loads into sound_image, and nothing
            // loads when thum is null. Without a name, the uploader's profile picture is loaded as
            // a bitmap instead.
            if (storiesDataModel!!.sound.size > 0) {
                val drawable =
                    requireContext().resources?.getDrawable(R.drawable.ic_round_music)!!

                if (storiesDataModel!!.sound[0].soundname != null && storiesDataModel!!.sound[0].soundname != "" && storiesDataModel!!.sound[0].soundname != "null") {
                    try {

                        activity?.let {
                            if (storiesDataModel!!.sound[0].thum != null) {
                                Glide
                                    .with(it)
                                    .load(storiesDataModel!!.sound[0].thum)
                                    .placeholder(requireContext().resources.getDrawable(R.drawable.ic_round_music))
                                    .into(requireView().findViewById<CircleImageView>(R.id.sound_image))
                            }

                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        activity?.let {
                            // Loading into a SimpleTarget means Glide hands over the bitmap and
                            // onResourceReady sets it on sound_image directly, instead of Glide
                            // managing the view itself.
                            Glide.with(it).asBitmap()
                                .load(storiesDataModel!!.userInfo.profilePic)
                                .placeholder(requireContext().resources?.getDrawable(R.drawable.ic_round_music))
                                .into(object : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?,
                                    ) {
                                        requireView().findViewById<CircleImageView>(R.id.sound_image)
                                            .setImageBitmap(resource)
                                    }
                                })
                        }

                    } catch (e: Exception) {
                    }
                }
            }
            requireView().findViewById<AppCompatTextView>(R.id.text_view_music_title).isSelected =
                true
            // getPlayer must run before prepareMedia, because it is what creates
            // cacheDataSourceFactory, which prepareMedia dereferences.
            val player = getPlayer()
            requireView().findViewById<PlayerView>(R.id.player_view_story).player = player

            storyUrl = storiesDataModel?.video

            // With no video URL the PlayerView still gets the player, but no media is prepared, so
            // nothing plays.
            if (storyUrl != null)
                prepareMedia(storyUrl!!)

            // Every touch on the video goes to the gesture detector, then collapses the menu
            // sheet. Returning true consumes the event, so the PlayerView's own touch handling
            // never sees it.
            requireView().findViewById<PlayerView>(R.id.player_view_story)
                .setOnTouchListener(object : View.OnTouchListener {
                    // Gesture handling is delegated to StoryGestureListener, built with this
                    // fragment and the same player instance.
                    private val gestureDetector = GestureDetector(
                        activity,
                        StoryGestureListener(this@ClipStoryFragment, player)
                    )

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        gestureDetector.onTouchEvent(event)

                        closeBottonSheet()
                        return true
                    }

                })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both calls are null-safe, so this works before the player exists and after the fragment's
     * view has been destroyed.
     */
    private fun pauseVideo() {
        simplePlayer?.playWhenReady = false
        view?.findViewById<PlayerView>(R.id.player_view_story)?.keepScreenOn = false
    }

    /**
     * Does nothing until getPlayer has created the player.
     */
    fun playVideo() {
        simplePlayer?.playWhenReady = true
    }

    /**
     * Posting to the UI thread lets callers on other threads use it. requireActivity throws if the
     * fragment is no longer attached.
     */
    fun closeBottonSheet() {
        requireActivity().runOnUiThread {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * This toggles follow_status in place: 1 becomes 0, 0 or null becomes 1 (a follow was sent),
     * and any other value is left unchanged. The new value is then copied to every item in the shared resultList whose
     * tiktokname matches ignoring case, so other clips by the same user show the same button
     * state.
     */
    private fun updateListData(position: Int, result: FeedItem) {
        // The whole update runs on the UI thread, and any exception inside it is only logged.
        requireActivity().runOnUiThread(Runnable {
            try {
                if (result.follow_status == 1) {
                    result.follow_status = 0
                } else if (result.follow_status == null || result.follow_status == 0) {
                    result.follow_status = 1
                }
                // The button is relabeled before the loop. If resultList is null, the loop's !!
                // throws into the catch, but the button already shows the new state.
                if (result.follow_status == 1) {
                    requireView().findViewById<TextView>(R.id.followTextView).text =
                        requireContext().getString(R.string.unfollow)
                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_green_bg)
                    // Items are matched by tiktokname ignoring case, so a null tiktokname on
                    // result makes equals compare as null and skip every item.
                    for (i in 0 until resultList!!.size) {
                        if (result.userInfo.tiktokname.equals(
                                resultList!![i].userInfo.tiktokname,
                                ignoreCase = true
                            )
                        ) {
                            resultList!![i].follow_status = 1
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.followTextView).text =
                        requireContext().getString(R.string.follow)
                    requireView().findViewById<TextView>(R.id.followTextView).background =
                        requireContext().resources?.getDrawable(R.drawable.round_red_bg)
                    for (i in 0 until resultList!!.size) {
                        if (result.userInfo.tiktokname.equals(
                                resultList!![i].userInfo.tiktokname,
                                ignoreCase = true
                            )
                        ) {
                            resultList!![i].follow_status = 0
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("is--", "Eror" + e.message)
            }
        })
    }

    /**
     * Creates the player and its cache data source on the first call only; later calls return the
     * same instance.
     */
    private fun getPlayer(): SimpleExoPlayer? {
        if (simplePlayer == null) {
            prepareVideoPlayer()
        }
        return simplePlayer
    }

    private fun setArtwork(drawable: Drawable, playerView: PlayerView) {
        playerView.setUseArtwork(true)
        playerView.setDefaultArtwork(drawable)
    }


    /**
     * Playback is built from a ProgressiveMediaSource over the cache factory. Preparing with both
     * reset flags true starts from the beginning with cleared state. The player's playWhenReady is
     * not set here, so the clip starts only once playVideo or restartVideo sets it.
     */
    private fun prepareMedia(url: String) {
        val mediaSource = ProgressiveMediaSource.Factory(
            cacheDataSourceFactory!!
        )
            .createMediaSource(Uri.parse(url))
        simplePlayer?.prepare(mediaSource, true, true)
        // REPEAT_MODE_ALL with a single media item loops the clip continuously.
        simplePlayer?.repeatMode = Player.REPEAT_MODE_ALL
        com.google.android.exoplayer2.util.Log.d("PrintplayingPosition", playingPosition.toString())
        // Player state changes now reach playerCallback, which drives the spinner and the
        // keep-screen-on flag.
        simplePlayer?.addListener(playerCallback)
        toPlayVideoPosition = -1
    }

    /**
     * The HTTP data source fetches from the network; the cache factory wrapping it serves bytes
     * already in simpleCache and stores newly fetched ones there.
     */
    private fun prepareVideoPlayer() {
        simplePlayer = ExoPlayerFactory.newSimpleInstance(
            requireContext(),
        )
        val dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(requireContext(), "exo"))
        cacheDataSourceFactory = CacheDataSourceFactory(
            simpleCache,
            dataSourceFactory
        )
    }


    /**
     * Only onPlayerStateChanged has its own behavior. Every other override just passes through to
     * the default.
     */
    private val playerCallback: Player.EventListener = object : Player.EventListener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
        }

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
            super.onTimelineChanged(timeline, manifest, reason)
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            super.onTracksChanged(trackGroups, trackSelections)
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            super.onPositionDiscontinuity(reason)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            super.onPlaybackParametersChanged(playbackParameters)
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            super.onRepeatModeChanged(repeatMode)
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            super.onShuffleModeEnabledChanged(shuffleModeEnabled)
        }

        // Changes the UI only while playWhenReady is true. READY hides the spinner and keeps the
        // screen on, BUFFERING shows the spinner and keeps the screen on, and IDLE shows the
        // spinner and lets the screen turn off. When playback is paused, no branch runs and the
        // views stay as they were.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                requireView().findViewById<ProgressBar>(R.id.p_bar).visibility = View.GONE

                // Only the clip at feed index 0 reports to the listener from here. Other clips
                // report through restartVideo.
                if (playingPosition == 0) {
                    AppLogger.d(
                        "FeedsAdapter",
                        "onPlayerStateChanged: start playing"
                    )
                    if (listener != null) listener!!.onClick(
                        true,
                        simplePlayer!!,
                        playingPosition
                    )
                }
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story)
                        .setKeepScreenOn(true)
                }
            } else if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                requireView().findViewById<ProgressBar>(R.id.p_bar).visibility = View.VISIBLE
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story)
                        .setKeepScreenOn(true)
                }
            } else if (playWhenReady && playbackState == Player.STATE_IDLE) {
                requireView().findViewById<ProgressBar>(R.id.p_bar).visibility = View.VISIBLE
                if (requireView().findViewById<PlayerView>(R.id.player_view_story) != null) {
                    requireView().findViewById<PlayerView>(R.id.player_view_story)
                        .setKeepScreenOn(false)
                }
            }
        }

        override fun onSeekProcessed() {
            super.onSeekProcessed()
        }
    }

    /**
     * stop(true) also clears the prepared media before release frees the decoders and other
     * resources.
     */
    private fun releasePlayer() {
        simplePlayer?.stop(true)
        simplePlayer?.release()
    }


    /**
     * Opens the clip owner's profile, passing firstname and followed_Id.
     */
    fun openUserName() {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("firstname", storiesDataModel!!.userInfo.firstName)
        intent.putExtra("followed_Id", storiesDataModel!!.userInfo.id)
        requireContext().startActivity(intent)
    }

    /**
     * The context must be an AppHomeScreenActivty. Any other host throws ClassCastException, which
     * is caught, so the video is not restarted. Playback restarts only when the pager's current
     * item is 1.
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
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * With an existing player the clip seeks to its default start position and play is requested.
     * The listener is told right away only when isPlaying is already true, which needs the player
     * to be in the ready state.
     */
    fun restartVideo() {
        if (simplePlayer == null) {
            if (storyUrl != null)
                prepareMedia(storyUrl!!)
        } else {
            simplePlayer?.seekToDefaultPosition()
            simplePlayer?.setPlayWhenReady(true)
            if (requireView().findViewById<PlayerView>(R.id.player_view_story).player!!.isPlaying) {
                if (listener != null) listener!!.onClick(true, simplePlayer!!, playingPosition)
            }
        }
    }

    /**
     * The comment fragment is added on top of android.R.id.content and pushed on the back stack,
     * so Back removes it and returns to the clip. It receives the video id and the clip's fromid
     * as arguments.
     */
    private fun OpenComment(story: FeedItem) {
        val comment_counnt: Int = story.count.videoCommentCount
        val fragment: Fragment = CommentFragment(comment_counnt, this, story.fb_id)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        val args = Bundle()
        args.putString("video_id", story.id)
        args.putString("user_id", story.fromid)
        fragment.arguments = args
        transaction.addToBackStack(null)
        transaction.add(android.R.id.content, fragment, "commentFragment")
        transaction.commit()
    }

    /**
     * Opens the same ProfileActivity screen as openUserName, using the owner data from
     * storiesDataModel.
     */
    fun OpenProfile(story: FeedItem, isVideo: Boolean) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("firstname", storiesDataModel!!.userInfo.firstName)
        intent.putExtra("followed_Id", storiesDataModel!!.userInfo.id)
        startActivity(intent)
    }

    /**
     * clickableValue must occur in wholeValue. If it does not, indexOf returns -1 and setSpan is
     * given a negative start. Only the first match becomes clickable, and a tap opens the tag
     * screen for storiesDataModel.section rather than for the tapped text.
     */
    fun setClickableString(clickableValue: String, wholeValue: String, yourTextView: TextView) {
        val spannableString = SpannableString(wholeValue)
        val start = wholeValue.indexOf(clickableValue)
        val end = start + clickableValue.length

        spannableString.setSpan(

            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, TagVideosActivity::class.java)
                    intent.putExtra("tag_name", storiesDataModel!!.section)
                    startActivity(intent)
                }// define Ui attribute


                // Keeps the span's link color but removes the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        yourTextView.text = spannableString
        yourTextView.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * The reason list is requested before the dialog is built, and Parse_data fills the ListView
     * when the response arrives. The dialog cannot be cancelled with Back or an outside tap, so it
     * closes only through an entry handled in selectreportlist.
     */
    private fun openMenuDialog(story: FeedItem) {
        Call_Api_For_get_Reportlist()
        dialog = Dialog(requireActivity())

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.question_dialog)
        titleTextView = dialog!!.findViewById<View>(R.id.titleTextView) as TextView
        report = dialog!!.findViewById<View>(R.id.report) as ListView
        val nointerested = dialog!!.findViewById<View>(R.id.layout7) as LinearLayout
        report!!.visibility = View.VISIBLE
        nointerested.visibility = View.GONE
        report!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectreportlist(
                    story,
                    position
                )
            }
        }

        dialog!!.show()
    }

    /**
     * Expands the options sheet and rebinds every option's click listener each time it opens, each
     * one closing over the story passed in.
     */
    private fun openMenuBottomView(story: FeedItem) {
        val report = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.reportTextView) as TextView
        val notinterested = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.not_intTextView) as TextView
        val copylink = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.copyLinkTextView) as TextView
        val shareto = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.shareToTextView) as TextView
        val send = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.send) as TextView
        val save = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.saveTextView) as TextView
        val duettext = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
            .findViewById<View>(R.id.duetTextView) as TextView
        val up_down =
            requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
                .findViewById<View>(R.id.UpDownImageView) as ImageView
        // On the user's own clip the report and not-interested options are hidden.
        if (story.fb_id == SessionManager.getInstance(context).getCurrentUserID()) {

            report.visibility = View.GONE
            notinterested.visibility = View.GONE
        } else {
            report.visibility = View.VISIBLE
            notinterested.visibility = View.VISIBLE
        }

        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        up_down.setOnClickListener {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        requireView().findViewById<LinearLayout>(R.id.bottom_sheet).setOnClickListener {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }


        send.setOnClickListener(object : OnClickListener {
            override fun onClick(votherView: View?) {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.type = "text/plain"
                // story.id is dereferenced with !!, so a clip with no id throws instead of opening
                // the share chooser.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://share.example/clip/" + story.id!!)
                requireContext().startActivity(Intent.createChooser(sharingIntent, "Send to"))
            }
        })
        // Downloading is offered only when downloadtype is 0. null and every other value show the
        // same not-allowed toast.
        save.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (story.downloadtype != null && story.downloadtype == 0) {
                    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    downloadShareClipCall(story, "download")
                } else if (story.downloadtype == null) {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.not_allow_download),
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else if (story.downloadtype != null && story.downloadtype != 0) {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.not_allow_download),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        })
        // The block request is sent, and story is marked blocked locally without waiting for a
        // response. setData always passes storiesDataModel here as story, so the isBlock check
        // that follows sees "1", shows the block overlay and pauses the clip.
        notinterested.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                BlockVideo(story.id)
                story.isBlock = "1"
                if (storiesDataModel!!.isBlock.equals("0")) {
                    requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.blockRelativeLayout).visibility =
                        View.VISIBLE
                    pauseVideo()
                }
            }
        })
        // Collapses the sheet, then opens the report dialog over the clip.
        report.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                openMenuDialog(story)
            }
        })
        // Sharing follows the same rule as saving: only sharetype 0 is allowed, and null or any
        // other value shows a toast.
        shareto.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (story.sharetype != null && story.sharetype == 0) {
                    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    downloadShareClipCall(story, "share")
                } else if (story.sharetype == null) {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.not_allow_share),
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else if (story.sharetype != null && story.sharetype != 0) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.not_allow_share),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        })
    }

    /**
     * Picks the branch by the label at the tapped index. "Custom" opens a text dialog, "Cancel"
     * just closes the picker, and any other reason is reported at once with an empty description.
     * The report id always comes from report_list at the same index.
     */
    private fun selectreportlist(story: FeedItem, position: Int) {
        if (reportlist?.get(position) == "Custom") {
            dialog?.dismiss()
            dialog2 = Dialog(requireActivity())
            dialog2!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog2!!.setCancelable(false)
            dialog2!!.setContentView(R.layout.report_custom_layout)
            val close = dialog2!!.findViewById<View>(R.id.close) as ImageView
            val description_et = dialog2!!.findViewById<View>(R.id.description) as EditText
            val submit = dialog2!!.findViewById<View>(R.id.submit) as Button
            dialog2!!.show()
            close.setOnClickListener {
                dialog2?.dismiss()
            }
            submit.setOnClickListener {
                // An empty text keeps both dialogs open and shows a toast. Any text of one
                // character or more dismisses both and sends the report.
                if (description_et.text.length > 0) {
                    dialog2?.dismiss()
                    dialog?.dismiss()
                    ReportVideo(
                        story.id,
                        report_list?.get(position)?.fb_id,
                        description_et.text.toString()
                    )
                } else {
                    Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        } else if (reportlist?.get(position) == "Cancel") {
            dialog?.dismiss()
        } else {
            dialog?.dismiss()
            ReportVideo(story.id, report_list?.get(position)?.fb_id, "")
        }
    }

    /**
     * Sends the user's phone number as msisdn. The response reaches Parse_data through the
     * ApiClient callback.
     */
    private fun Call_Api_For_get_Reportlist() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(
                "msisdn",
                SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ApiClient.Call_Api(
            context,
            ApiUrls.GetReportList,
            jsonObject
        ) { response -> Parse_data(response) }
    }

    /**
     * The lists are recreated before parsing, so a failed or non-"99" response leaves only the
     * Cancel entry. Only errNum "99" adds the server's entries.
     */
    fun Parse_data(responce: String?) {
        report_list = ArrayList()
        reportlist = ArrayList()
        try {
            val jsonObject = JSONObject(responce)
            val errNum = jsonObject.optString("errNum")
            // Only errNum "99" counts as success, and only then is the dialog title changed. A
            // result of two reasons A and B makes both lists read A, B, Cancel.
            if (errNum == "99") {
                val jsonArray = jsonObject.getJSONArray("result")

                for (j in 0 until jsonArray.length()) {
                    val jsonObject_ = jsonArray.optJSONObject(j)
                    var data_info = CommentInfo()
                    data_info.first_name = jsonObject_.optString("name")
                    data_info.fb_id = jsonObject_.optString("id")
                    reportlist?.add(jsonObject_.optString("name"))
                    report_list?.add(data_info)
                }
                titleTextView?.text = requireContext().getString(R.string.select_report)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Cancel is appended after parsing on every path, so the list is never empty and Cancel is
        // always the last entry, with id "0".
        var data_info = CommentInfo()
        data_info.first_name = "Cancel"
        data_info.fb_id = "0"
        reportlist?.add("Cancel")
        report_list?.add(data_info)
        reportAdapter = ReportListAdapter(activity, report_list)
        report?.adapter = reportAdapter
    }


    private fun ReportVideo(video_id: String?, report_id: String?, description: String?) {
        // Observed with viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        clipsViewModel =
            ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
        // A null video_id or report_id throws at !! before any request is sent. A non-null
        // response shows the report-sent toast.
        clipsViewModel!!.reportUserClip(
            SessionManager.getInstance(activity)
                .getPhoneNumberOfCurrentUser(),
            video_id!!, report_id!!, description
        ).observe(viewLifecycleOwner, object : Observer<ErrorResponse?> {
            override fun onChanged(response: ErrorResponse?) {
                if (response != null) {
                    Toast.makeText(
                        activity,
                        getString(R.string.report_send),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun BlockVideo(video_id: String?) {
        clipsViewModel =
            ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
        // A null video_id throws at !! before the request. Any non-null response shows the
        // block-request toast.
        clipsViewModel!!.blockUserClip(
            SessionManager.getInstance(activity)
                .getPhoneNumberOfCurrentUser(), video_id!!
        ).observe(viewLifecycleOwner, object : Observer<ErrorResponse?> {
            override fun onChanged(response: ErrorResponse?) {
                if (response != null) {
                    Toast.makeText(
                        context,
                        getString(R.string.block_request),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        })
    }

    /**
     * The progress dialog is dismissed on every response, and a failed request shows a toast.
     */
    private fun onDownloadResponse(dialog: ProgressDialog, isShare: Boolean, webservice_result: Any?) {
        // A null result and any errNum other than "99" dismiss the dialog and show the failure
        // toast. A body that is not JSON throws JSONException, which is caught and dismisses the
        // dialog without a toast.
        if (webservice_result != null) {
            try {
                val jsonObject = JSONObject(webservice_result.toString())
                val errnum = jsonObject.optString("errNum")
                // On API 29 and above, the download folder path is set to the public Downloads
                // location before the download starts.
                if (Build.VERSION.SDK_INT >= 29)
                    ApiUrls.app_folder_New = getAlbumStorageDirForQ()

                if (errnum == "99") {
                    val downloadurl: String
                    // A message holding "./" is a relative path. replace swaps every "./" for the
                    // API host prefix, so "./v/a.mp4" becomes that prefix followed by "v/a.mp4";
                    // any other message is used unchanged.
                    if (jsonObject.optString("message").contains("./")) {
                        downloadurl =
                            jsonObject.optString("message").replace(
                                "./",
                                "https://api.example/"
                            )

                    } else {
                        downloadurl = jsonObject.optString("message")

                    }
                    MediaHelpers.downloadFile(
                        downloadurl.toString(), requireContext(),
                        0,
                        "Clips", isShare
                    )
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    Toast.makeText(context, "Request failed, please try again", Toast.LENGTH_LONG).show()
                }
            } catch (e: JSONException) {
                dialog.dismiss()
                e.printStackTrace()
            }
        } else {
            dialog.dismiss()
            Toast.makeText(context, "Request failed, please try again", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * from is "share" for sharing; any other value is treated as a download. The progress dialog
     * is shown before the request and onDownloadResponse dismisses it on every outcome.
     */
    private fun downloadShareClipCall(story: FeedItem, from: String) {
        val dialog = ProgressDialog(activity, R.style.MyTimePickerDialogTheme)
        var isShare = false
        if (from == "share") {
            isShare = true
            dialog.setMessage("Please wait...")
        } else {
            isShare = false
            dialog.setMessage("Download Starting...")
        }
        dialog.show()
        val taskRunner = HttpPostTask(
            activity, 0,
            getString(R.string.please_wait_msg)
        ) { result -> onDownloadResponse(dialog, isShare, result) }

        // The form posts the user's phone number, the clip id and the type string to the
        // api/downloadVideo path.
        val nameValuePairList: MutableList<NameValuePair> = ArrayList()
        nameValuePairList.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser()
            )
        )
        nameValuePairList.add(BasicNameValuePair("videoId", story.id))
        nameValuePairList.add(BasicNameValuePair("type", from))

        taskRunner.setConfig(
            "https://api.example/",
            "api/downloadVideo",
            nameValuePairList
        )
        taskRunner.execute()
    }

    /**
     * Updates the screen before the request is sent. liked 0 with likeCount 10 becomes liked 1
     * with count 11, the label shows "11", a heart flies from the container and "1" is sent. liked
     * 1 reverses this and sends "0".
     */
    fun Like_Video(position: Int, home_get_set: FeedItem, view: View) {
        try {
            action = storiesDataModel?.liked.toString()
            if (action == "1") {
                action = "0"
                storiesDataModel!!.liked = 0
                storiesDataModel?.count?.likeCount =
                    storiesDataModel?.count?.likeCount?.minus(1)
            } else if (action == "0") {
                action = "1"
                storiesDataModel!!.liked = 1
                storiesDataModel?.count?.likeCount =
                    storiesDataModel?.count?.likeCount?.plus(1)

                clipsNewFragment?.flyEmoji(R.drawable.heart, view)
            }
            // A null likeCount throws at !! into the catch, so the label, heart icon and request
            // after this point are all skipped.
            if (storiesDataModel!!.count.likeCount!! > 1000) {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    storiesDataModel!!.count.likeCountView.toString()
            } else {
                requireView().findViewById<TextView>(R.id.like_txt).text =
                    storiesDataModel!!.count.likeCount.toString()
            }
            if (storiesDataModel!!.liked == 1) {
                requireView().findViewById<ImageView>(R.id.like_image)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_heart_red))
            } else {
                requireView().findViewById<ImageView>(R.id.like_image)
                    .setImageDrawable(requireContext().resources?.getDrawable(R.drawable.ic_heart))
            }

            // Every like also refreshes the block overlay. An isBlock other than "0" shows it,
            // makes it unclickable and pauses the clip.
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
                .setOnClickListener(View.OnClickListener {
                    pauseVideo()
                })

            clipsViewModel =
                ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)

            // The like request is observed for the lifetime of the fragment's view through
            // StoryObserver.
            clipsViewModel!!.updateClipLike(
                SessionManager.getInstance(activity)
                    .getPhoneNumberOfCurrentUser(), home_get_set.id, action
            ).observe(viewLifecycleOwner, StoryObserver())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing on the user's own clip. Otherwise it sends "0" to unfollow when follow_status
     * is 1 and "1" to follow for any other value.
     */
    private fun followUser(position: Int, userData: FeedItem) {
        if (SessionManager.getInstance(activity)
                .getCurrentUserID() != userData.fb_id
        ) {
            Log.d("data", "string...commonResponse.getMessage()")
            val status = if (userData.follow_status == 1) "0" else "1"
            Log.d("data", "string...commonResponse.getMessage()")

            clipsViewModel = ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
            clipsViewModel!!.followUser(
                SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser(),
                userData.fb_id,
                status
            ).observe(viewLifecycleOwner, object : Observer<ErrorResponse?> {
                // Only a non-null response flips the local follow state through updateListData. A
                // null response leaves the button as it was.
                override fun onChanged(response: ErrorResponse?) {
                    if (response != null) {
                        Log.d("data", "string..." + response.message)
                        updateListData(position, userData)
                    } else {
                        Log.d("data", "string...null")
                    }
                }
            })
        }
    }

    /**
     * The file path is app_folder followed by the clip id and ".mp4". A file that does not exist
     * is skipped.
     */
    fun Delete_file_no_watermark(item: FeedItem) {
        val file: File = File(ApiUrls.app_folder + item.id + ".mp4")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Asks the media scanner to index the same path that Delete_file_no_watermark uses, so a saved
     * clip shows up in media apps. The callback only logs the scanned path and URI.
     */
    fun Scan_file(item: FeedItem) {
        MediaScannerConnection.scanFile(
            activity, arrayOf(
                ApiUrls.app_folder + item.id + ".mp4"
            ), null
        ) { path, uri ->
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }
    }

    /**
     * Creates the app folder under public Downloads if needed, then returns its path with "/Clips"
     * appended. The Clips subfolder itself is not created here.
     */
    fun getAlbumStorageDirForQ(): String {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/MediaApp"
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return file.absolutePath + "/Clips"
    }

    /**
     * Returns the same Clips path as getAlbumStorageDirForQ without creating any folder.
     */
    fun getStorageDirForQ(): String {
        return File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/MediaApp/Clips"
        ).toString()
    }
}
