/*
 * Plays one clip in an ExoPlayer that reads through the app's shared SimpleCache, and fills the
 * overlay with the clip's author, counters, sound, description and tags. onViewCreated reads the
 * FeedItem from the arguments, binds the bottom sheet and calls setData, which creates the player
 * lazily through getPlayer and prepares the clip URL with prepareMedia. Like, follow, block and
 * report go through ClipViewModel LiveData, the download link and view hits through HttpPostTask,
 * and report reasons through ApiClient; the handlers then change storiesDataModel and redraw the
 * matching views. The clip pauses in onPause, the player is released in onDestroy, and the clip
 * restarts on resume only under ProfileClipsNewActivity.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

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
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cache.CacheApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.pickzon.R
import com.chat.pickzon.app.Comments.CommentFragment
import com.chat.pickzon.app.Comments.CommentInfo
import com.chat.pickzon.app.SoundList.VideoSound_A
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.DataStatusListener
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.wordclick.GetWordTextView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.ProfileClipsNewActivity
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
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
import kotlin.math.min
import listener.PlayerClickListener2
import app.model3.FeedItem
import app.network.task.HttpPostTask
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject
import androidx.activity.result.OutlinedCalls
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import com.downloader.Error

/**
 * Fragment that plays a single clip and shows its author, counters and actions.
 */
class StoryViewFragment : Fragment(R.layout.fragment_story_view), DataStatusListener {

    /**
     * Set from the arguments in onViewCreated and changed in place by like, view, comment and
     * block handling. Most methods dereference it with !!, so they must run after onViewCreated.
     */
    var storiesDataModel: FeedItem? = null

    /**
     * Created by the first getPlayer call and released in onDestroy; null until setData reaches
     * getPlayer.
     */
    var simplePlayer: SimpleExoPlayer? = null

    /**
     * Bound to the bottom_sheet layout in onViewCreated; every open and close path uses it with
     * !!.
     */
    var sheetBehavior: BottomSheetBehavior<LinearLayout?>? = null
    /**
     * Clips shared with the host; updateListData rewrites follow_status on every entry by the same
     * author.
     */
    var resultList: ArrayList<FeedItem?>? = null
    /**
     * Index of this page. Only page 0 reports playback start to the listener when the player first
     * becomes ready.
     */
    var playingPosition: Int = 0

    /**
     * Reason names kept at the same indices as report_list, so a tapped row maps to the reason id
     * at that index; Parse_data appends a final "Cancel" entry to both.
     */
    var reportlist: ArrayList<String?>? = null

    var reportAdapter: ReportListAdapter? = null

    var report: ListView? = null
    var report_list: ArrayList<CommentInfo?>? = null

    /**
     * Told about play state together with this page's position; while null, notifications are
     * skipped.
     */
    var listener: PlayerClickListener2? = null
    /**
     * Dialog for typing a custom report reason; dialog holds the reason list it replaces.
     */
    var dialog2: Dialog? = null
    var titleTextView: TextView? = null
    var dialog: Dialog? = null
    /**
     * Last like action sent by Like_Video: "1" likes and "0" unlikes.
     */
    var action: String = "0"
    /**
     * Sends a block for the clip with the current user's number; videoId must not be null, and the
     * observer ignores the reply.
     */
    private fun BlockVideo(videoId: String?) {
        clipsViewModel = ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
        val msisdn = SessionManager.getInstance(activity).phoneNumberOfCurrentUser
        clipsViewModel?.blockUserClip(msisdn, videoId!!)?.observe(viewLifecycleOwner) { }
    }

    /**
     * Posts the current user's number to the report list endpoint and hands the reply text to
     * Parse_data, which fills the open report dialog. A JSONException while building the body is
     * only printed, and the request is then sent without msisdn.
     */
    private fun Call_Api_For_get_Reportlist() {

        val `object` = JSONObject()

        try {
            `object`.put("msisdn", SessionManager.getInstance(context).phoneNumberOfCurrentUser)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        ApiClient.Call_Api(
            context,
            ApiUrls.GetReportList,
            `object`
        ) { response -> Parse_data(response) }

    }

    /**
     * Fetched again from the activity scope before each use, so every call here shares one
     * ClipViewModel with the activity's other fragments.
     */
    var clipsViewModel: ClipViewModel? = null

    /**
     * Adds a CommentFragment over MainMenuFragment on the back stack, with the comment count held
     * in videoId, this fragment as its DataStatusListener, and the clip's fb_id. The clip id and
     * fromid go into the arguments; popping the back stack plays the reverse animations.
     */
    private fun OpenComment(c: FeedItem) {
        val videoId: Int = c.count.videoCommentCount
        val videoDataValue: String? = c.id
        val userIDValue: String? = c.fromid
        val fragment = CommentFragment(videoId, this, c.fb_id)
        val frame: Int = R.id.MainMenuFragment
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom
        )
        val arg = Bundle()
        arg.putString("video_id", videoDataValue)
        arg.putString("user_id", userIDValue)
        fragment.setArguments(arg)
        transaction.addToBackStack(null)
        transaction.add(frame, fragment, "commentFragment")
        transaction.commit()
    }

    /**
     * Opens ProfileActivity with the first name and fromid of the clip this page shows.
     */
    internal fun OpenProfile(c: FeedItem, is_follow: Boolean) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("firstname", storiesDataModel!!.userInfo.firstName)
        intent.putExtra("followed_Id", storiesDataModel!!.fromid)
        startActivity(intent)
    }

    /**
     * Reports the clip with the chosen reason id and optional text; any non-null reply shows the
     * report_send toast.
     */
    private fun ReportVideo(videoId: String?, userId: String?, comment: String?) {
        clipsViewModel = ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
        val msisdn = SessionManager.getInstance(activity).phoneNumberOfCurrentUser
        clipsViewModel?.reportUserClip(msisdn, videoId!!, userId!!, comment)
            ?.observe(viewLifecycleOwner, object : Observer<ErrorResponse?> {
                override fun onChanged(response: ErrorResponse?) {
                    if (response != null) {
                        Toast.makeText(activity, getString(R.string.report_send), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Asks the server for a downloadable URL of the clip, then downloads it with PRDownloader into
     * ApiUrls.app_folder_New as <id>.mp4. The type, "download" or "share", is sent to the server
     * and also decides what VideoDownloadListener does with the finished file.
     */
    private fun downloadShareClipCall(c: FeedItem, type: String) {

        val progressDialog = ProgressDialog(activity, R.style.MyTimePickerDialogTheme)
        progressDialog.setMessage("Please Wait...")
        // This dialog is closed by download completion, download error, a JSON parse failure or
        // a reply without success.
        progressDialog.show()

        // The callback receives the server reply; a null result only closes the dialog.
        val downloadOthersVideoReq = HttpPostTask(
            activity,
            0,
            getString(R.string.please_wait_msg)
        ) { result ->
            if (result != null) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    val errNum = jsonObject.optString("errNum")
                    // On API 29 and later the shared target folder is replaced before the download
                    // starts, so Scan_file and VideoDownloadListener later read the folder set
                    // here.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiUrls.app_folder_New = getAlbumStorageDirForQ()
                    }
                    // errNum "99" means success, and "message" then carries the video URL. Other
                    // codes only close the dialog.
                    if (errNum == "99") {
                        // relative links from the server are turned into absolute ones
                        val videoUrl: String = if (jsonObject.optString("message").contains("./")) {
                            jsonObject.optString("message").replace("./", "https://apps.clipapp.example/")
                        } else {
                            jsonObject.optString("message")
                        }
                        // The determinate loader shows percent progress and is closed by
                        // VideoDownloadListener on completion or error.
                        LoaderUtils.Show_determinent_loader(activity, false, false)
                        PRDownloader.initialize(activity)
                        // The file is named after the clip id plus .mp4, the same name Scan_file,
                        // Delete_file_no_watermark and the share path use. Progress is
                        // currentBytes*100/totalBytes in Long arithmetic, e.g. 2500000 of 10000000
                        // bytes shows 25.
                        PRDownloader.download(videoUrl, ApiUrls.app_folder_New, c.id + ".mp4")
                            .build()
                            .setOnStartOrResumeListener { }
                            .setOnPauseListener { }
                            .setOnProgressListener { progress ->
                                LoaderUtils.Show_loading_progress((progress.currentBytes * 100 / progress.totalBytes).toInt())
                            }
                            .start(VideoDownloadListener(progressDialog, type, c))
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

        // Form fields are the user's number, the clip id and the type, posted to the downloadVideo
        // endpoint by setConfig and execute.
        val nameValuePairs: MutableList<NameValuePair> = ArrayList()
        nameValuePairs.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(activity).phoneNumberOfCurrentUser
            )
        )
        nameValuePairs.add(BasicNameValuePair("videoId", c.id))
        nameValuePairs.add(BasicNameValuePair("type", type))

        downloadOthersVideoReq.setConfig(
            "https://apps.clipapp.example/",
            "api/downloadVideo",
            nameValuePairs
        )

        downloadOthersVideoReq.execute()

    }

    /**
     * Skips the request on the user's own clip. The value sent is the opposite of follow_status: 1
     * sends "0" and anything else sends "1". Any non-null reply flips the local state through
     * updateListData, whatever the reply's status.
     */
    private fun followUser(postion: Int, item: FeedItem) {
        if (SessionManager.getInstance(activity).currentUserID != item.userInfo.id) {
            Log.d("data", "string...commonResponse.getMessage()")
            val string = if (item.follow_status == 1) "0" else "1"
            Log.d("data", "string...commonResponse.getMessage()")
            clipsViewModel = ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
            val msisdn = SessionManager.getInstance(activity).phoneNumberOfCurrentUser
            clipsViewModel?.followUser(msisdn, item.userInfo.id, string)
                ?.observe(viewLifecycleOwner, object : Observer<ErrorResponse?> {
                    override fun onChanged(response: ErrorResponse?) {
                        if (response != null) {
                            Log.d("data", "string..." + response.message)
                            updateListData(postion, item)
                        } else {
                            Log.d("data", "string...null")
                        }
                    }
                })
        }
    }

    /**
     * Creates the player only once per fragment; later calls return the same instance.
     */
    private fun getPlayer(): SimpleExoPlayer? {
        if (simplePlayer == null) {
            prepareVideoPlayer()
        }
        return simplePlayer
    }

    /**
     * Clip URL kept so restartVideo can prepare it again.
     */
    private var storyUrl: String? = null

    /**
     * Shows the bottom sheet for clip c, hides report and not-interested on the user's own clip,
     * expands the sheet if it is collapsed, and wires each action. The listeners are set again on
     * every open and replace the old ones, so they act on the clip passed in last.
     */
    private fun openMenuBottomView(c: FeedItem) {

        val v: TextView
        val not_int: TextView
        var copyLink: TextView
        val shareToTextView: TextView
        val saveTextView: TextView
        val duetTextView: TextView
        val UpDownImageView: ImageView
        val send: TextView
        if (AppUtils.isEdgeToEdgeEnabled(activity) == 2) {
            requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.visibility = View.VISIBLE
        }

        v = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.reportTextView)

        not_int = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.not_intTextView)

        copyLink = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.copyLinkTextView)

        shareToTextView = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.shareToTextView)

        saveTextView = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.saveTextView)

        duetTextView = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.duetTextView)

        UpDownImageView = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.UpDownImageView)

        send = requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.findViewById(R.id.send)
        if (c.fb_id == SessionManager.getInstance(context).currentUserID) {
            v.visibility = View.GONE
            not_int.visibility = View.GONE
        } else {
            v.visibility = View.VISIBLE
            not_int.visibility = View.VISIBLE
        }

        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            if (AppUtils.isEdgeToEdgeEnabled(activity) == 2) {
                requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.visibility = View.VISIBLE
            }
        }

        UpDownImageView.setOnClickListener(View.OnClickListener { v1: View? -> this.collapseSheetOnReportClick() })

        requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.setOnClickListener(View.OnClickListener { v1: View? -> this.collapseSheetOnReportClick() })

        send.setOnClickListener(View.OnClickListener { v1: View? -> this.shareOnClick(c) })

        //Share To
        shareToTextView.setOnClickListener {
            // Sharing is allowed only when sharetype is 0; null or any other value shows
            // not_allow_share.
            if (c.sharetype != null) {
                if (c.sharetype == 0) {
                    collapseSheetOnShareClick()
                    downloadShareClipCall(c, "share")
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.not_allow_share), Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(context, requireContext().getString(R.string.not_allow_share), Toast.LENGTH_LONG).show()
            }
        }

        v.setOnClickListener(View.OnClickListener { v1: View? ->
            reportVideoOnClick(c)
        })

        // Download is allowed only when downloadtype is 0. A non-zero value shows the
        // not_allow_share text, and null shows not_allow_download.
        saveTextView.setOnClickListener {
            if (c.downloadtype != null) {
                if (c.downloadtype == 0) {
                    collapseSheetOnShareClick()
                    downloadShareClipCall(c, "download")
                } else {
                    Toast.makeText(
                        context,
                        requireContext().getString(R.string.not_allow_share),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    context,
                    requireContext().getString(R.string.not_allow_download),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        //Block Video Click
        not_int.setOnClickListener(View.OnClickListener { v14: View? ->
            collapseSheetOnShareClick()
            blockVideoOnClick(c)
        })
    }

    /**
     * Opens the reason dialog and requests the reasons at the same time; the list stays empty
     * until Parse_data attaches the adapter. The dialog cannot be cancelled, so only a row tap
     * closes it.
     */
    private fun openMenuDialog(c: FeedItem) {

        // custom dialog
        Call_Api_For_get_Reportlist()

        dialog = Dialog(requireActivity())
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.question_dialog)

        titleTextView = dialog!!.findViewById<View>(R.id.titleTextView) as TextView
        report = dialog!!.findViewById<View>(R.id.report) as ListView
        val layout = dialog!!.findViewById<View>(R.id.layout7) as LinearLayout
        report!!.visibility = View.VISIBLE
        layout.visibility = View.GONE

        // Rows are matched by name. "Custom" opens a free-text dialog, "Cancel" (the row
        // Parse_data appends) only closes, and any other row sends a report with the id stored at
        // the same index in report_list.
        report!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->

                if (reportlist?.get(position) == "Custom") {
                    dialog?.dismiss()
                    dialog2 = Dialog(requireActivity())
                    dialog2!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog2!!.setCancelable(false)
                    dialog2!!.setContentView(R.layout.report_custom_layout)
                    val close = dialog2!!.findViewById<View>(R.id.close) as ImageView
                    val description = dialog2!!.findViewById<View>(R.id.description) as EditText
                    val submit = dialog2!!.findViewById<View>(R.id.submit) as Button
                    dialog2!!.show()

                    close.setOnClickListener(View.OnClickListener { v: View? -> dialog2?.dismiss() })

                    submit.setOnClickListener(View.OnClickListener { v: View? ->
                        submitReport(description, c, position)
                    })
                } else if (reportlist?.get(position) == "Cancel") {
                    dialog?.dismiss()
                } else {
                    dialog?.dismiss()
                    ReportVideo(
                        c.id,
                        report_list?.get(position)?.fb_id,
                        ""
                    )
                }
            }
        dialog!!.show()
    }

    /**
     * Requires non-empty text. Both dialogs then close, and the report carries the reason id at
     * position plus the typed text.
     */
    private fun submitReport(description: EditText, item: FeedItem, position: Int) {
        if (description.length() > 0) {
            dialog2?.dismiss()
            dialog?.dismiss()
            ReportVideo(
                item.id,
                report_list?.get(position)?.fb_id,
                description.getText().toString()
            )
        } else {
            Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads go through simpleCache and fall back to HTTP with an "exo" user agent, so a replayed
     * clip can come from disk.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    /**
     * Application-wide cache; prepareVideoPlayer throws if it is null.
     */
    private val simpleCache: SimpleCache? = CacheApplication.simpleCache
    private var toPlayVideoPosition = -1

    /**
     * When play is requested and the player reaches STATE_READY on page 0, the listener is told
     * playback started. Errors go only to the default implementation.
     */
    private val playerCallback: Player.EventListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playWhenReady && playbackState == Player.STATE_READY && playingPosition == 0) {
                AppLogger.d("FeedsAdapter", "onPlayerStateChanged: start playing")
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }
            }
        }
    }

    /**
     * Builds a progressive source from the URL through the cache factory and prepares it,
     * resetting position and state, then loops the clip without end. It needs
     * cacheDataSourceFactory from prepareVideoPlayer.
     */
    private fun prepareMedia(localStoryUrl: String) {
        val uri: Uri? = Uri.parse(localStoryUrl)

        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(uri!!)

        simplePlayer?.prepare(mediaSource, true, true)
        simplePlayer?.repeatMode = Player.REPEAT_MODE_ALL
        com.google.android.exoplayer2.util.Log.d("PrintplayingPosition", playingPosition.toString())
        simplePlayer?.addListener(playerCallback)
        toPlayVideoPosition = -1
    }

    /**
     * Creates the player and the cache-backed data source factory together.
     */
    private fun prepareVideoPlayer() {
        simplePlayer = ExoPlayerFactory.newSimpleInstance(requireContext())

        cacheDataSourceFactory = CacheDataSourceFactory(
            simpleCache!!, DefaultHttpDataSourceFactory(Util.getUserAgent(requireContext(), "exo"))
        )
    }

    /**
     * stop(true) resets the player and drops its media before release.
     */
    private fun releasePlayer() {
        simplePlayer?.stop(true)
        simplePlayer?.release()
    }

    private fun setArtwork(drawable: Drawable?, playerView: PlayerView) {
        playerView.useArtwork = true
        playerView.defaultArtwork = drawable
    }

    /**
     * Binds every overlay view to storiesDataModel, then creates and prepares the player and
     * attaches the touch handler. The work runs in two try blocks. A failure in the first (labels
     * and counters) returns before the player is set up; a failure in the second is only printed.
     */
    private fun setData() {
        try {
            // A sheet left open is collapsed first, so each bind starts with the menu closed.
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                if (AppUtils.isEdgeToEdgeEnabled(activity) == 2) {
                    requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.visibility = View.GONE
                }
            }

            // The follow button is hidden on the user's own clip. Otherwise follow_status 1 shows
            // unfollow on green, and anything else shows follow on red.
            if (SessionManager.getInstance(requireContext()).getCurrentUserID() == storiesDataModel!!.fb_id) {
                requireView().findViewById<TextView?>(R.id.followTextView)!!.visibility = View.GONE
            } else {
                if (storiesDataModel!!.follow_status == 1) {
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.text = requireContext().getString(R.string.unfollow)
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.background = requireContext().resources.getDrawable(R.drawable.round_green_bg)
                } else {
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.text = requireContext().getString(R.string.follow)
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.background = requireContext().resources.getDrawable(R.drawable.round_red_bg)
                }
            }

            // The verified badge shows only for celebrity 1.
            if (storiesDataModel!!.userInfo.celebrity != null && storiesDataModel!!.userInfo.celebrity == 1) {
                requireView().findViewById<ImageView?>(R.id.verifyImageView)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView?>(R.id.verifyImageView)!!.visibility = View.GONE
            }
            requireView().findViewById<TextView?>(R.id.username)!!.setOnClickListener(View.OnClickListener { v: View? -> openUserNameOnClick() })
            requireView().findViewById<ImageView?>(R.id.like_image)!!.setOnClickListener(View.OnClickListener { v: View? -> likeVideoOnClick() })

            requireView().findViewById<ImageView?>(R.id.menu_imageView)!!.setOnClickListener(View.OnClickListener { v: View? -> openMenuOnClick() })
            requireView().findViewById<TextView?>(R.id.followTextView)!!.setOnClickListener(View.OnClickListener { v: View? -> followOnClick() })

            // commenttype 1 hides the comment icon and count; null or any other value shows them.
            if (storiesDataModel!!.commenttype != null) {
                if (storiesDataModel!!.commenttype == 1) {
                    requireView().findViewById<ImageView?>(R.id.comment_image)!!.visibility = View.GONE
                    requireView().findViewById<TextView?>(R.id.comment_txt)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView?>(R.id.comment_image)!!.visibility = View.VISIBLE
                    requireView().findViewById<TextView?>(R.id.comment_txt)!!.visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<ImageView?>(R.id.comment_image)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView?>(R.id.comment_txt)!!.visibility = View.VISIBLE
            }

            requireView().findViewById<ImageView?>(R.id.comment_image)!!.setOnClickListener(View.OnClickListener { v: View? -> commentOnClick() })

            requireView().findViewById<CircleImageView?>(R.id.user_pic)!!.setOnClickListener(View.OnClickListener { v: View? -> openProfileOnClick() })

            // The sound disc keeps rotating while the page is shown.
            val animation = AnimationUtils.loadAnimation(activity, R.anim.d_clockwise_rotation)
            requireView().findViewById<LinearLayout?>(R.id.sound_image_layout)!!.startAnimation(animation)
            requireView().findViewById<LinearLayout?>(R.id.sound_image_layout)!!.setOnClickListener(View.OnClickListener { v: View? -> openSoundOnClick() })

            requireView().findViewById<TextView?>(R.id.username)!!.setText("@" + storiesDataModel!!.userInfo.tiktokname)

            // Skipped when viewCount is null. Above 1000 the server's formatted viewCount is shown
            // as is. At 1000 or less, view + 1 is written back to viewCount and shown, e.g. view
            // 41 shows "42".
            if (storiesDataModel!!.count.viewCount != null) {

                if (storiesDataModel!!.count.view!! > 1000) {
                    requireView().findViewById<TextView?>(R.id.view_txt)!!.text = storiesDataModel!!.count.viewCount.toString()
                } else {
                    Log.d("PrintArra", "video_id......" + storiesDataModel?.count?.viewCount)
                    if (storiesDataModel?.count != null) {
                        storiesDataModel?.count?.viewCount = storiesDataModel?.count?.view?.plus(1).toString()
                    }
                    Log.d("PrintArra", "video_id......" + storiesDataModel?.count?.viewCount)
                    requireView().findViewById<TextView?>(R.id.view_txt)!!.text = storiesDataModel!!.count.viewCount.toString()
                }
            }

            // Likes and comments follow the same rule: above 1000 the formatted string field is
            // shown, otherwise the raw number, e.g. likeCount 1500 shows likeCountView and 12
            // shows "12".
            if (storiesDataModel!!.count.likeCount > 1000) {
                requireView().findViewById<TextView?>(R.id.like_txt)!!.text = storiesDataModel!!.count.likeCountView.toString()
            } else {
                requireView().findViewById<TextView?>(R.id.like_txt)!!.text = storiesDataModel!!.count.likeCount.toString()
            }

            if (storiesDataModel!!.count.videoCommentCount > 1000) {
                requireView().findViewById<TextView?>(R.id.comment_txt)!!.text = storiesDataModel!!.count.commentCount.toString()
            } else {
                requireView().findViewById<TextView?>(R.id.comment_txt)!!.text = storiesDataModel!!.count.videoCommentCount.toString()
            }

            // The label uses the sound name unless it is null, empty or the text "null", and then
            // falls back to the author's first name; with no sound entries a fixed message shows.
            if (storiesDataModel!!.sound.size > 0) {
                try {
                    if (storiesDataModel!!.sound[0].soundname != null
                        && storiesDataModel!!.sound[0].soundname != ""
                        && storiesDataModel!!.sound[0].soundname != "null"
                    ) {
                        requireView().findViewById<TextView?>(R.id.sound_name)!!.text = "original sound - " + storiesDataModel!!.sound[0].soundname
                    } else {
                        requireView().findViewById<TextView?>(R.id.sound_name)!!.text = "original sound - " + storiesDataModel!!.userInfo.firstName
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                requireView().findViewById<TextView?>(R.id.sound_name)!!.text = "No sound found "
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Being selected lets a single-line TextView scroll as a marquee when its layout asks
            // for one.
            requireView().findViewById<TextView?>(R.id.sound_name)!!.isSelected = true

            if (storiesDataModel!!.description != null && !storiesDataModel!!.description.equals("", ignoreCase = true)) {
                (requireView().findViewById<AutoLinkTextView?>(R.id.desc_txt))!!.visibility = View.VISIBLE
                (requireView().findViewById<AutoLinkTextView?>(R.id.desc_txt))!!.addAutoLinkMode(io.github.armcha.autolink.MODE_URL)
                (requireView().findViewById<AutoLinkTextView?>(R.id.desc_txt))!!.setText(storiesDataModel!!.description)
                (requireView().findViewById<AutoLinkTextView?>(R.id.desc_txt))!!.onAutoLinkClick { autoLinkItem: io.github.armcha.autolink.AutoLinkItem ->
                    val url = autoLinkItem.originalText
                    var uri = Uri.parse(url)
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        uri = Uri.parse("https://$url")
                    }
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    requireActivity().startActivity(intent)
                }
            } else {
                requireView().findViewById<AutoLinkTextView?>(R.id.desc_txt)!!.visibility = View.GONE
            }

            // once laid out, long descriptions are collapsed to one line behind a "more" button
            requireView().findViewById<TextView?>(R.id.btShowMore)!!.post(Runnable {
                if (requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).lineCount <= 1) {
                    requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.GONE
                } else {
                    requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).maxLines = 1
                    requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.more)
                    requireView().findViewById<TextView>(R.id.btShowMore).visibility = View.VISIBLE
                }
            })
            // The button's text chooses the action. If it reads "More" (case ignored), the
            // description expands to all lines and the button switches to less; otherwise the
            // description collapses to one line.
            requireView().findViewById<TextView?>(R.id.btShowMore)!!.setOnClickListener(View.OnClickListener { v: View? -> showMoreOnClick() })

            // liked 1 shows the red heart; null or any other value shows the outline heart.
            if (storiesDataModel!!.liked != null && storiesDataModel!!.liked == 1) {
                val myDrawable = requireContext().resources.getDrawable(R.drawable.ic_heart_red)
                requireView().findViewById<ImageView?>(R.id.like_image)!!.setImageDrawable(myDrawable)
            } else {
                val myDrawable = requireContext().resources.getDrawable(R.drawable.ic_heart)
                requireView().findViewById<ImageView?>(R.id.like_image)!!.setImageDrawable(myDrawable)
            }

            // The section text becomes tappable words, and a tapped word opens TagVideosActivity
            // for that tag. A null section leaves the view untouched.
            if (storiesDataModel!!.section != null) {
                (requireView().findViewById<GetWordTextView?>(R.id.tag_txt))!!.text = storiesDataModel!!.section + " "
                (requireView().findViewById<GetWordTextView?>(R.id.tag_txt))!!.setOnWordClickListener { word ->
                    requireView().findViewById<GetWordTextView?>(R.id.tag_txt)!!.dismissSelected()
                    val intent = Intent(activity, TagVideosActivity::class.java)
                    intent.putExtra("tag_name", word)
                    startActivity(intent)
                }
            }

            // A null or empty picture URL sets the placeholder without a Glide request.
            if (storiesDataModel!!.userInfo.profilePic != null && storiesDataModel!!.userInfo.profilePic.length != 0) {
                Glide.with(requireContext())
                    .load(storiesDataModel!!.userInfo.profilePic)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(requireView().findViewById<CircleImageView?>(R.id.user_pic)!!)
            } else {
                requireView().findViewById<CircleImageView?>(R.id.user_pic)!!.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_profile_placeholder))
            }
            // A named sound loads its thum image, and a sound without a name shows the author's
            // picture. With no sound entries the view keeps its layout image.
            if (storiesDataModel!!.sound.size > 0) {
                val myDrawable = requireContext().resources.getDrawable(R.drawable.ic_round_music)!!
                if (storiesDataModel!!.sound[0].soundname != null
                    && storiesDataModel!!.sound[0].soundname != ""
                    && storiesDataModel!!.sound[0].soundname != "null"
                ) {
                    if (storiesDataModel!!.sound[0].thum != null) {
                        try {
                            if (activity != null) {
                                Glide.with(activity!!)
                                    .load(storiesDataModel!!.sound[0].thum)
                                    .placeholder(requireContext().resources.getDrawable(R.drawable.ic_round_music))
                                    .into(requireView().findViewById<CircleImageView?>(R.id.sound_image)!!)
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // without a sound name, the author's picture is used as the sound image
                    if (activity != null) {
                        Glide.with(activity!!)
                            .asBitmap()
                            .load(storiesDataModel!!.userInfo.profilePic)
                            .placeholder(requireContext().resources.getDrawable(R.drawable.ic_round_music))
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    requireView().findViewById<CircleImageView>(R.id.sound_image).setImageBitmap(resource)
                                }
                            })
                    }
                }
            }

            requireView().findViewById<AppCompatTextView?>(R.id.text_view_music_title)!!.isSelected = true
            // getPlayer has to run before prepareMedia, because it builds the data source factory
            // prepareMedia reads.
            val localSimplePlayer = getPlayer()
            (requireView().findViewById<PlayerView?>(R.id.player_view_story))!!.player = localSimplePlayer

            storyUrl = storiesDataModel?.video
            if (storyUrl != null) prepareMedia(storyUrl!!)

            // Every touch goes to the tap detector and closes the bottom sheet. Returning true
            // consumes all events, so the PlayerView's own touch handling never sees them.
            requireView().findViewById<PlayerView?>(R.id.player_view_story)!!.setOnTouchListener(object : View.OnTouchListener {
                private val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
                    // Only a confirmed single tap toggles playWhenReady, pausing or resuming;
                    // other gestures change nothing here.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        if (localSimplePlayer != null) {
                            localSimplePlayer.playWhenReady = !localSimplePlayer.playWhenReady
                        }
                        return true
                    }
                })

                @SuppressLint("ClickableViewAccessibility")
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

    private fun collapseSheetOnReportClick() {
        closeBottonSheetNow()
    }

    private fun collapseSheetOnShareClick() {
        closeBottonSheetNow()
    }

    /**
     * Sends the block and marks c blocked. From the menu c is storiesDataModel, so the overlay
     * check then shows the block overlay and pauses playback.
     */
    private fun blockVideoOnClick(c: FeedItem) {
        BlockVideo(c.id)
        c.isBlock = "1"
        if (storiesDataModel!!.isBlock == "0") {
            requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.visibility = View.VISIBLE
            pauseVideo()
        }
    }

    /**
     * Shares a text link built from the clip id through the system chooser; the id must not be
     * null.
     */
    private fun shareOnClick(c: FeedItem) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, "https://www.clipapp.example/clip/" + c.id!!)
        requireContext().startActivity(Intent.createChooser(share, "Send to"))
    }

    /**
     * The sheet closes before the report dialog opens.
     */
    private fun reportVideoOnClick(c: FeedItem) {
        closeBottonSheetNow()
        openMenuDialog(c)
    }

    private fun openMenuOnClick() {
        openMenuBottomView(storiesDataModel!!)
    }

    /**
     * Like_Video gets the container view, which ProfileClipsNewActivity hosts use for the flying
     * heart.
     */
    private fun likeVideoOnClick() {
        Like_Video(
            playingPosition,
            storiesDataModel!!,
            requireView().findViewById<CoordinatorLayout>(R.id.container)
        )
    }

    private fun openUserNameOnClick() {
        openUserName()
    }

    private fun commentOnClick() {
        OpenComment(storiesDataModel!!)
    }

    private fun openProfileOnClick() {
        OpenProfile(storiesDataModel!!, false)
    }

    /**
     * Opens the sound screen with the first sound entry's name, id and audio path plus the clip's
     * description and author name; without a sound a toast shows.
     */
    private fun openSoundOnClick() {
        if (storiesDataModel!!.sound.size != 0) {
            val intent = Intent(getActivity(), VideoSound_A::class.java)
            intent.putExtra("sound_name", storiesDataModel!!.sound[0].soundname)
            intent.putExtra("sound_id", storiesDataModel!!.sound[0].id)
            intent.putExtra("description", storiesDataModel!!.description)
            intent.putExtra("name", storiesDataModel!!.userInfo.firstName)
            intent.putExtra("sound_mp", storiesDataModel!!.sound[0].audioPath)
            Log.e("sound_mp", "Value" + storiesDataModel!!.sound[0].audioPath)
            Log.e("sound_id", "soundValue" + storiesDataModel!!.sound[0].id)
            startActivity(intent)
        } else {
            Toast.makeText(getActivity(), "This Sound not available right now.", Toast.LENGTH_LONG).show()
        }
    }

    private fun showMoreOnClick() {
        if (requireView().findViewById<TextView>(R.id.btShowMore).text.toString().equals("More", ignoreCase = true)) {
            requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).maxLines = Int.MAX_VALUE
            requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.less)
        } else {
            requireView().findViewById<AutoLinkTextView>(R.id.desc_txt).maxLines = 1
            requireView().findViewById<TextView>(R.id.btShowMore).setText(R.string.more)
        }
    }

    /**
     * Flips follow_status between 0 and 1, leaving other values as they are, then redraws the
     * follow button. The new status is copied to every clip in resultList whose author name
     * matches, case ignored. Runs on the UI thread, and failures are only logged.
     */
    private fun updateListData(position: Int, item: FeedItem) {

        requireActivity().runOnUiThread(Runnable {
            try {
                if (item.follow_status == 1) {
                    item.follow_status = 0
                } else if (item.follow_status == 0) {
                    item.follow_status = 1
                }
                // For example, status 0 becomes 1: the button reads unfollow on green, and every
                // listed clip by that author gets 1.
                if (item.follow_status == 1) {
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.text = requireContext().getString(R.string.unfollow)
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.background = requireContext().resources.getDrawable(R.drawable.round_green_bg)
                    for (i in resultList!!.indices) {
                        if (item.userInfo.tiktokname.equals(resultList!![i]!!.userInfo.tiktokname, ignoreCase = true)) {
                            resultList!![i]!!.follow_status = 1
                        }
                    }
                } else {
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.text = requireContext().getString(R.string.follow)
                    requireView().findViewById<TextView?>(R.id.followTextView)!!.background = requireContext().resources.getDrawable(R.drawable.round_red_bg)
                    for (i in resultList!!.indices) {
                        if (item.userInfo.tiktokname.equals(resultList!![i]!!.userInfo.tiktokname, ignoreCase = true)) {
                            resultList!![i]!!.follow_status = 0
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                androidx.activity.result.OutlinedCalls.logDebug("is--", e, "Eror")
            }
        })
    }

    /**
     * Same extras as OpenProfile, but started through the fragment's context.
     */
    fun openUserName() {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("firstname", storiesDataModel!!.userInfo.firstName)
        intent.putExtra("followed_Id", storiesDataModel!!.fromid)
        requireContext().startActivity(intent)
    }

    private fun followOnClick() {
        followUser(playingPosition, storiesDataModel!!)
    }

    /**
     * Deletes <id>.mp4 from ApiUrls.app_folder if it exists; VideoDownloadListener calls it after
     * a failed download.
     */
    fun Delete_file_no_watermark(item: FeedItem) {
        val f_photo = File(ApiUrls.app_folder + item.id + ".mp4")
        if (f_photo.exists()) {
            f_photo.delete()
        }
    }

    /**
     * Toggles the like on storiesDataModel, while home_get_set supplies only the id sent to the
     * server. liked 1 becomes 0 and the count drops by one; liked 0 becomes 1 and the count rises
     * by one. Any other value changes nothing locally.
     */
    fun Like_Video(position: Int, home_get_set: FeedItem, likeImageFull: View) {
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
                // The flying heart plays only under a ProfileClipsNewActivity host.
                if (activity is ProfileClipsNewActivity) {
                    val ctx: ProfileClipsNewActivity? = activity as ProfileClipsNewActivity?
                    val resId = R.drawable.heart
                    ctx!!.flyEmoji(resId, likeImageFull)
                }
            }
            if (storiesDataModel!!.count.likeCount > 1000) {
                requireView().findViewById<TextView?>(R.id.like_txt)!!.text = storiesDataModel!!.count.likeCountView.toString()
            } else {
                requireView().findViewById<TextView?>(R.id.like_txt)!!.text = storiesDataModel!!.count.likeCount.toString()
            }
            if (storiesDataModel!!.liked != null && storiesDataModel!!.liked == 1) {
                val myDrawable = requireContext().resources.getDrawable(R.drawable.ic_heart_red)
                requireView().findViewById<ImageView?>(R.id.like_image)!!.setImageDrawable(myDrawable)
            } else {
                val myDrawable = requireContext().resources.getDrawable(R.drawable.ic_heart)
                requireView().findViewById<ImageView?>(R.id.like_image)!!.setImageDrawable(myDrawable)
            }
            //---------------------------Block Work------------------------------//
            if (storiesDataModel!!.isBlock == "0") {
                // isBlock "0" keeps the block overlay hidden; any other value shows it and pauses
                // playback, and taps on it pause again.
                requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.visibility = View.GONE
                requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.isClickable = true
            } else {
                requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.isClickable = false
                requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.visibility = View.VISIBLE
                pauseVideo()
            }

            requireView().findViewById<RelativeLayout?>(R.id.blockRelativeLayout)!!.setOnClickListener(View.OnClickListener { v: View? ->
                pauseVideo()
            })
            // The server call comes after the local update, and its reply is ignored.
            clipsViewModel = ViewModelProvider(requireActivity()).get(ClipViewModel::class.java)
            val msisdn = SessionManager.getInstance(activity).phoneNumberOfCurrentUser
            clipsViewModel?.updateClipLike(msisdn, home_get_set.id, action)?.observe(viewLifecycleOwner) { }
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Both lists are rebuilt empty first. A reply with errNum "99" adds a name and id for each
     * result, appends a Cancel row with id "0", and attaches the adapter to the dialog's list.
     * Other replies leave both lists empty.
     */
    fun Parse_data(loginJsonObject: String?) {

        report_list = ArrayList<CommentInfo?>()
        reportlist = ArrayList<String?>()
        try {
            val json_object = JSONObject(loginJsonObject)
            if (json_object.optString("errNum") == "99") {
                val jsonArray = json_object.getJSONArray("result")

                for (i in 0..<jsonArray.length()) {
                    val jobject = jsonArray.optJSONObject(i)
                    val data = CommentInfo()
                    data.first_name = jobject.optString("name")
                    data.fb_id = jobject.optString("id")
                    reportlist?.add(jobject.optString("name"))
                    report_list?.add(data)
                }

                val data = CommentInfo()
                data.first_name = "Cancel"
                data.fb_id = "0"
                reportlist?.add("Cancel")
                report_list?.add(data)
                titleTextView?.text = requireContext().getString(R.string.select_report)
                reportAdapter = ReportListAdapter(activity, report_list)
                report?.adapter = reportAdapter
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A media scan makes the downloaded clip visible to gallery apps; the callback only logs.
     */
    fun Scan_file(item: FeedItem) {
        // Scans the file "<id>.mp4" inside ApiUrls.app_folder_New.
        MediaScannerConnection.scanFile(
            activity, arrayOf<String>(File(ApiUrls.app_folder_New, item.id + ".mp4").path),
            null
        ) { path, uri ->
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=" + uri)
        }
    }

    /**
     * Posts the user's number and the clip id to the postViews endpoint.
     */
    fun call_cache(videoId: String?, view_hits: Int) {
        val postRequest = HttpPostTask(activity, 0, "Please Wait...") { result ->
            if (result != null) {
                JSONObject(result.toString()).getString("view")
            }
        }

        val nameValuePairs: MutableList<NameValuePair> = ArrayList()
        nameValuePairs.add(BasicNameValuePair("msisdn", SessionManager.getInstance(activity).phoneNumberOfCurrentUser))
        nameValuePairs.add(BasicNameValuePair("video_id", videoId))

        postRequest.setConfig(
            "https://apps.clipapp.example/",
            "api/postViews",
            nameValuePairs
        )

        postRequest.execute()
    }

    /**
     * Creates ClipApp under the public Downloads folder if it is missing and returns the path of
     * its Clips subfolder, without creating Clips.
     */
    fun getAlbumStorageDirForQ(): String {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/ClipApp"
        )
        if (!file.exists()) {
            file.mkdirs()
        }

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return file.absolutePath + "/Clips"
    }

    // position within the whole timeline unless only the current window is wanted
    fun getCurrentPosition(isAd: Boolean): Long {
        var contentPosition = simplePlayer!!.currentPosition
        if (isAd) {
            return contentPosition
        }
        // Example: windows of 10000 and 8000 ms, now in window 2 at 3000 ms, gives 3000 + 10000 +
        // 8000 = 21000. The index is clamped to the last window, and an empty timeline gives -1,
        // so the loop adds nothing.
        val timeline = simplePlayer!!.currentTimeline
        val lastWindowIndex = timeline.windowCount - 1
        val currentWindowIndex = min(lastWindowIndex, simplePlayer!!.currentWindowIndex)
        val window = Timeline.Window()
        for (index in 0..<currentWindowIndex) {
            timeline.getWindow(index, window)
            contentPosition += window.durationMs
        }
        return contentPosition
    }

    /**
     * Returns the same path getAlbumStorageDirForQ builds, without creating any folder.
     */
    fun getStorageDirForQ(): String {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/ClipApp/Clips"
        )
        return file.toString()
    }

    /**
     * Receives the new comment count as text, and non-numeric text throws NumberFormatException
     * from Integer.valueOf. The label follows the above-1000 rule used in setData.
     */
    override fun onDataSent(results: String?) {

        storiesDataModel?.count?.videoCommentCount = Integer.valueOf(results)

        if (storiesDataModel!!.count.videoCommentCount > 1000) {
            requireView().findViewById<TextView?>(R.id.comment_txt)!!.text = storiesDataModel!!.count.commentCount.toString()
        } else {
            requireView().findViewById<TextView?>(R.id.comment_txt)!!.text = storiesDataModel!!.count.videoCommentCount.toString()
        }
    }

    /**
     * The player is released before the superclass destroy runs.
     */
    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Leaving the page always pauses playback.
     */
    override fun onPause() {
        pauseVideo()
        super.onPause()
    }

    /**
     * Automatic restart on resume happens only under a ProfileClipsNewActivity host.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (activity is ProfileClipsNewActivity) {
                restartVideo()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun pauseVideo() {
        simplePlayer?.playWhenReady = false
    }

    fun playVideo() {
        simplePlayer?.playWhenReady = true
    }

    /**
     * True only when the player is ready and play is requested; throws if the player was never
     * created.
     */
    val isPlaying: Boolean
        get() = simplePlayer!!.playbackState == Player.STATE_READY && simplePlayer!!.playWhenReady

    /**
     * With no player yet, only the stored URL is prepared. With a player, it seeks to the default
     * position of the current window and plays, and tells the listener when
     * OutlinedCalls.isPlayWhenReady holds for the player view.
     */
    fun restartVideo() {
        if (simplePlayer == null) {
            if (storyUrl != null) prepareMedia(storyUrl!!)
        } else {
            simplePlayer!!.seekToDefaultPosition()
            simplePlayer!!.playWhenReady = true

            if (androidx.activity.result.OutlinedCalls.isPlayWhenReady(requireView().findViewById<PlayerView?>(R.id.player_view_story))) if (listener != null) {
                listener!!.onClick(true, simplePlayer!!, playingPosition)
            }
        }
    }

    /**
     * Posts the close to the UI thread, so it can be called from touch and gesture callbacks.
     */
    fun closeBottonSheet() {
        requireActivity().runOnUiThread(Runnable { closeBottonSheetNow() })
    }

    /**
     * Only an expanded sheet is collapsed; other states are left alone.
     */
    private fun closeBottonSheetNow() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            if (AppUtils.isEdgeToEdgeEnabled(activity) == 2) {
                requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Order matters: the model has to be read and sheetBehavior bound before setData, which uses
     * both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read as Serializable, matching putSerializable in newInstance under the same key.
        storiesDataModel = arguments?.getSerializable("KEY_STORY_DATA") as FeedItem?
        requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!.visibility = View.GONE
        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout?>(R.id.bottom_sheet)!!)
        setData()
    }

    override fun onDataFollow(results: String?) {
        TODO()
    }

    // No-op observers for status responses
    private class NoOpFeedObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {
        }
    }

    private class NoOpStatusObserver : Observer<ErrorResponse> {
        override fun onChanged(errorResponse: ErrorResponse?) {
        }
    }

    // Download listener for video downloads
    private inner class VideoDownloadListener(
        private val progressDialog: ProgressDialog,
        private val type: String,
        private val item: FeedItem
    ) : OnDownloadListener {
        /**
         * For "download" the file is scanned and a toast shows. For a share, the path is built
         * again: on Q and later the folder becomes getStorageDirForQ and a slash goes before the
         * name, while earlier the folder value is joined directly and must end with a separator.
         * The file is offered as video/mp4 through the app's FileProvider authority.
         */
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            if (type.equals("download", ignoreCase = true)) {
                LoaderUtils.cancel_determinent_loader()
                Scan_file(item)
                Toast.makeText(activity, activity!!.getString(R.string.download_message), Toast.LENGTH_SHORT).show()
            } else {
                var path = ""
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ApiUrls.app_folder_New = getStorageDirForQ()
                    Log.d("Variables", ApiUrls.app_folder_New)
                    path = ApiUrls.app_folder_New + "/" + item.id + ".mp4"
                } else {
                    path = ApiUrls.app_folder_New + item.id + ".mp4"
                }
                Log.d("path", path)
                val file = File(path)
                val uri = FileProvider.getUriForFile(activity!!, "com.chat.pickzon.provider", file)
                val share = ShareCompat.IntentBuilder(activity!!)
                    .setStream(uri)
                    .setType("video/mp4")
                    .setChooserTitle("Share video...")
                share.startChooser()
                LoaderUtils.cancel_determinent_loader()
            }
        }

        /**
         * Removes the partial file, closes the dialog and the determinate loader, and shows an
         * error toast.
         */
        override fun onError(error: Error) {
            progressDialog.dismiss()
            Delete_file_no_watermark(item)
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
            LoaderUtils.cancel_determinent_loader()
        }
    }

    // Custom gesture listener for player interactions
    private inner class PlayerGestureListener(
        private val simplePlayer: SimpleExoPlayer?
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Double tap only resumes a paused player; it does not like the clip.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) simplePlayer?.setPlayWhenReady(
                true
            )
            return super.onDoubleTap(e)
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            super.onFling(e1, e2, velocityX, velocityY)
            val deltaX = e1.x - e2.x
            val absDeltaX = Math.abs(deltaX)
            // A leftward fling of more than 100 and less than 1000 pixels in x opens the profile,
            // e.g. from x 600 to 300 gives deltaX 300 and opens it. A rightward fling never does.
            if (absDeltaX > 100 && absDeltaX < 1000 && deltaX > 0) {
                OpenProfile(storiesDataModel!!, true)
            }

            // The listener is notified on every fling, including one that already opened the
            // profile. The flag passed is the OutlinedCalls.isPlayWhenReady result for the player view.
            if (OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) {
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }
            } else if (!OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) {
                if (listener != null) {
                    listener!!.onClick(false, simplePlayer!!, playingPosition)
                }
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }

        /**
         * A single tap shows the controller for 1000 ms. It resumes or pauses playback depending
         * on OutlinedCalls.isPlayWhenReady, and closes the bottom sheet in both cases.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            super.onSingleTapUp(e)
            if (!OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) {
                requireView().findViewById<PlayerView>(R.id.player_view_story).useController =
                    true
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerShowTimeoutMs = 1000
                simplePlayer?.setPlayWhenReady(true)
            } else {
                requireView().findViewById<PlayerView>(R.id.player_view_story).useController =
                    true
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerShowTimeoutMs = 1000
                simplePlayer?.setPlayWhenReady(false)
            }
            closeBottonSheet()
            return true
        }

    }
    /**
     * Only the clip goes into the arguments, as Serializable under KEY_STORY_DATA; position, list
     * and listener are set on the instance.
     */
    companion object {
        fun newInstance(
            storyData: FeedItem?,
            playingPostions: Int,
            results: ArrayList<FeedItem?>?,
            listenerss: PlayerClickListener2,
            index: Int
        ): StoryViewFragment {
            val fragment = StoryViewFragment()
            val args = Bundle()
            args.putSerializable("KEY_STORY_DATA", storyData)
            fragment.arguments = args
            fragment.playingPosition = playingPostions
            fragment.resultList = results
            fragment.listener = listenerss

            return fragment
        }
    }
}
