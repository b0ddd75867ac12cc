package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.OutlinedCalls
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import androidx.appcompat.widget.OutlinedExpressions
import com.downloader.PRDownloader
import com.chat.pickzon.app.new_ui.views.activitys.SearchFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity
import com.chat.pickzon.app.activity.Video_Recoder_A
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew
import com.chat.pickzon.app.new_ui.views.activitys.SignInUser
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.HomeFeedResponse
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.FirstVisibleItemListener
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import okhttp3.ResponseBody
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import report.ReportModel
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LiveData
import com.chat.pickzon.app.activity.DiscoverActivity
import com.chat.pickzon.app.activity.LiveUserListActivity
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.model.EventData
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.text.SimpleDateFormat
import unnamed.UiHelpers
import userinfo.GetUserinfoModel
import android.app.Dialog
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.Window
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clipsmain.work.PreCachingService
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.PreCachingImagesWork
import com.chat.pickzon.core.CoreController
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import app.network.task.HttpPostTask
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chat.pickzon.app.new_ui.model_class.DrawableItem
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import android.app.Activity
import android.media.MediaMetadataRetriever
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.chat.pickzon.app.new_ui.utils.HideListenableBottomAppBarBehavior
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.AppMainActivity
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity
import com.chat.pickzon.app.new_ui.views.activitys.VideoTrimmerCaptionActivity
import app.uri.UriPathResolver
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearSmoothScroller
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.PlayerEventListener
import com.chat.pickzon.core.model.EventMessage
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements VideoCallback so post videos report taps to onClick, CommentCountListener so a
 * comment sheet can push a new count into getCommentCount, and PlayerPauseListener through
 * pausePlayer. The constructor takes no arguments; the profile to load comes from the hosting
 * activity through manageApiCall, not from fragment arguments.
 */
class ProfileFeedsFragmentNew(
) : Fragment(), VideoCallback, CommentCountListener, PlayerPauseListener {

    /**
     * Holds the coroutine last launched by callAdapter or callWallPostNextData; each launch
     * overwrites it, so only the newest one can be reached through this field.
     */
    var job: Job? = null

    /**
     * Created in onCreateView; playVideo, pausePlayer, stopVideo, onPause, onClick and the code 17
     * branch of onActivityResult all go through it, and several of them dereference it with !!, so
     * onCreateView must have run before any of them.
     */
    var mMyExoPlayer: MyExoPlayer? = null
    /**
     * Set in onCreateView to the host activity when that activity implements VideoCallback,
     * otherwise null.
     */
    var videoCallBackFeeds: VideoCallback? = null
    /**
     * Set in onCreateView to the host activity when it implements CommentCountListener;
     * loadCommentFragment hands this listener, not the fragment itself, to the comment sheet.
     */
    var updateCoommentCountNew: CommentCountListener? = null

    /**
     * Shown while follow, cancel and name lookups run and hidden by their replies; every use in
     * this class checks it for null first.
     */
    var progress_bar: ProgressBar? = null

    var appBarLayout: AppBarLayout? = null

    var imgProfile: ImageView? = null

    var logoIconImageView: ImageView? = null

    var collapsingToolbarLayout: CollapsingToolbarLayout? = null

    var appTitleLayout: LinearLayout? = null

    var openFeedLayout: LinearLayout? = null

    var search_image: LinearLayout? = null

    /**
     * Root of the bottom sheet; sheetBehavior is taken from it in onCreateView, and
     * reportTextView, UpDownImageView, openCamera and videoCamera are looked up inside it rather
     * than in the whole layout.
     */
    var bottom_sheet: LinearLayout? = null

    var videoLinearlayout: LinearLayout? = null

    var photoLinearLayout: LinearLayout? = null

    var saveLinearLayout: LinearLayout? = null

    var goLiveLinearLayout: LinearLayout? = null

    var notificationLayout: LinearLayout? = null

    var reportTextView: TextView? = null

    var videoCamera: TextView? = null

    var openCamera: TextView? = null

    var statusLayout: RelativeLayout? = null

    var UpDownImageView: ImageView? = null

    /**
     * The PlayerView of the post that last started playing through onClick.
     */
    var exoplayerView: PlayerView? = null

    /**
     * Badge for feed notifications, updated from AppPreferences in onResume.
     */
    var feedNotiCountTextView: TextView? = null

    /**
     * Badge for chat counts; onResume shows the sum of the feed and mall chat counts here.
     */
    var feedChatCountTextView: TextView? = null

    //add status
    var addStatusHere: RelativeLayout? = null

    var storyItemList: ArrayList<Any>? = null

    /**
     * Entries for the stories row, rebuilt by callAllStoriesList; index 0 is either a real entry
     * or a placeholder with id "no_status", which addStatus checks before opening the editor.
     */
    var wallStatusList: ArrayList<WallStatus>? = null

    /**
     * Suggested profiles, filled from the same status response as wallStatusList.
     */
    var friendSuggestionList: ArrayList<FriendProfile>? = null

    var suggestionTextView: RelativeLayout? = null

    var viewSuggestion: View? = null

    /**
     * Root view inflated in onCreateView and returned from it; every view lookup in that method
     * goes through it.
     */
    var views: View? = null

    var txtSuggestionSeeAll: TextView? = null

    /**
     * Horizontal stories row; callAllStoriesList sets a new StoriesAdapter on it for each
     * successful reply.
     */
    var exploreRecyclerView: RecyclerView? = null

    /**
     * Looked up from this layout, while categoriesView fills the host activity's list of the same
     * name.
     */
    var categorieslist: RecyclerView? = null

    var friendSuggestionRecyclerView: RecyclerView? = null

    var nestedScrollView: NestedScrollView? = null

    /**
     * Load-more row that showLoadMoreView shows and hides together with loaderProgress.
     */
    var linearLoadMoreView: LinearLayout? = null

    //category
    var categoriesListAdapter: FeedCategoriesAdapter? = null

    /**
     * First built directly in onCreateView, then replaced by the fragment-scoped instance from
     * ViewModelProvider each time cancelRequest runs.
     */
    var clipsViewModel: ClipViewModel? = null

    /**
     * Behavior of bottom_sheet; openStatusChoose and the sheet's click handlers switch it between
     * collapsed and expanded.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Set to "2" before video capture starts from the sheet; the code 2000 branch of
     * onActivityResult passes it on as the "type" extra to the trimmer screen.
     */
    var feedsType: String? = null

    /**
     * Chooses where a taken photo goes in onActivityResult: "1" opens the post uploader, "2" the
     * status preview. captureImageFromSheet sets "2"; captureImageFromDialog leaves it unchanged.
     */
    var feedsTypeImage: String? = null

    lateinit var viewModel: LiveViewModel

    /**
     * Built by callAdapter around allWallPost; every update in this class changes allWallPost in
     * place and then calls notifyDataSetChanged on this adapter.
     */
    var postItemAdapter: WallPostAdapter? = null

    //Stories adapter
    var storyItemAdapter: StoriesAdapter? = null

    //Friend suggestion adapter
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null

    //allwall post
    var allWallPost: ArrayList<FeedPost>? = null

    var postPathListPre: ArrayList<String>? = null

    /**
     * Page last requested. callAPI(true) and refreshfromHomeAPI reset it to 1 and
     * loadMorefromAdapter adds 1; it is declared nullable but every reader dereferences it with
     * !!.
     */
    var pageNo: Int? = 1
     /**
      * Set to true by loadMorefromAdapter before it asks for the next page; while it stays true,
      * further scroll signals in that method are ignored.
      */
     var isLoading: Boolean = false
     var isLastPage: Boolean = false
    /**
     * Result of the five-minute length check in onActivityResult; only true lets the captured or
     * picked video go on to the trimmer screen.
     */
    var checkVideoSize: Boolean? = true
    private var isLoadMoreLoading : Boolean = false
    /**
     * refreshfromHomeAPI reloads page 1 only while this is true.
     */
    var isDataVisibleOff: Boolean = false
    /**
     * Set to true each time smoothSnapToPosition runs.
     */
    var isReverseList: Boolean = false

    /**
     * The file the camera app was told to write into; onActivityResult forwards its path when
     * REQUEST_TAKE_PHOTO comes back with RESULT_OK.
     */
    var mPhotoFile: File? = null
    /**
     * Request code for photo capture, kept apart from 2000 (video and picker) and from 14, 15 and
     * 17, which onActivityResult also tests.
     */
    val REQUEST_TAKE_PHOTO = 1

    var isFirstTime: Boolean = true
    /**
     * URL of the video last passed to onClick, whether it started or stopped playback.
     */
    var playingUrlPre:String= ""

    /**
     * Adapter position from the last onClick; getPreviousPosition returns it.
     */
    var playingPositing: Int = 0

    /**
     * The posts list; besides its adapter it receives the whole post list through setMediaObjects
     * in callAdapter, and its shared static videoPlayer is paused and resumed from several methods
     * here.
     */
    var postRecyclerView: FeedExoPlayerRecyclerView? = null

    /**
     * Created in onCreateView; callAllStoriesList stores the raw status response in it under
     * "feedsStatusObjects".
     */
    var tinyDB: TinyDB? = null

    /**
     * Index into allWallPost whose comment count getCommentCount and updateCommentCount overwrite;
     * both dereference it with !!, so it must be set, and in range, before either runs.
     */
    var updateCommentPosition: Int? = null

    /**
     * Set by scrolToZero; onEvent returns early on "wallPostResponse" while it is false.
     */
    var isRelaod: Boolean = false

    /**
     * Player handed in by the last onClick that asked to play; set back to null when onClick asks
     * to stop.
     */
    var simpleExoPlayer: SimpleExoPlayer? = null
    var scrollListener: ScrollListener? = null

    var apiFeedsCallBack: ApiFeedsCallBack? = null

    /**
     * Full-screen loading placeholder; callAdapter stops and hides it once the adapter is in
     * place, and a pull-to-refresh shows it again.
     */
    var shimmerFrameLayout: ShimmerFrameLayout? = null

    /**
     * Bottom loading placeholder; callWallPostNextData shows it only for pages after the first
     * while swipeRefresh is disabled.
     */
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null

    var isBottomNavShow: Boolean = true
    var isLogogif: Boolean = true
    /**
     * Spinner inside linearLoadMoreView, started and stopped by showLoadMoreView.
     */
    var loaderProgress: CamomileSpinner? = null

    /**
     * Given a plain instance in onCreateView and then replaced by ViewModelProvider lookups in
     * many action methods; some use the activity scope and some this fragment's scope, so those
     * methods do not all work on the same instance.
     */
    lateinit var feedsViewModel: SocialFeedRepository

    /**
     * Accepts a suggested group by posting its id with action "1" to the group suggestion
     * endpoint. The JSON reply reaches FeedsResponseCallback with kind 1, which leads to
     * followGroup in the companion, where isMain chooses whether main or shared posts are marked
     * followed.
     */
    fun Follow_Group(position: Int, item: FeedPost, `groupId`: String, isMain: Boolean) {

        progress_bar?.visibility = View.GONE
        val jsonParams = JSONObject()
        try {
            jsonParams.put("groupId", groupId)
            jsonParams.put("action", "1");

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        ApiClient.Call_Api_POST(
            context,
            "https://api.feedapp.example/group/suggestion-accept-reject",
            jsonParams,
            FeedsResponseCallback(this, isMain, groupId, position, 1)
        )

    }

    /**
     * Id of the user whose feed is loaded; manageApiCall copies it from a hosting ProfileActivity.
     * callWallPostNextData dereferences it with !!, so while it is null the exception is caught
     * and logged inside that method and no request goes out.
     */
    var followedId: String? = null
    /**
     * registerForActivityResult must be called before the fragment reaches CREATED. A field
     * initializer meets that rule. Results go to onPermissionsResult.
     */
    private val permReqLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionsResult(this, result) }

    /**
     * Asks for CAMERA with request code 2001, whose grant in onRequestPermissionsResult opens
     * openCustomDialog. When shouldShowRequestPermissionRationale returns false, no request is
     * made and the settings dialog appears instead.
     */
    private fun askForPermissionsCamera() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            super.requestPermissions(
                arrayOf(Manifest.permission.CAMERA), 2001
            )
        } else {
            showPermissionDeniedDialog()
        }
    }

    /**
     * Same pattern for CAMERA and RECORD_AUDIO under request code 2002; the request goes out only
     * when both rationales are due, and a grant of both opens LiveUserListActivity from
     * onRequestPermissionsResult.
     */
    private fun askForPermissionsCamerandMicrophone() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        ) {
            super.requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                2002
            )
        } else {
            showPermissionDeniedDialog()
        }
    }

    //add status
    var statusViewModel: StatusViewModel? = null

    /**
     * Tells onPermissionsResult which screen to open after a grant from permReqLauncher: true
     * means the status image picker, set by openStatusAddon, and false the post uploader, set by
     * categoriesView.
     */
    var isOpenGallery: Boolean = false

    private var visibleItemCount:Int =0
     var firstVisibleItem:Int =0

    /**
     * Listener built in onCreateView; each first visible index other than -1 goes to
     * playIndexThenPausePreviousPlayer.
     */
    private var scrollListener2: FirstVisibleItemListener? = null

    /**
     * Besides pull-to-refresh, its isEnabled flag picks the loading UI in callWallPostNextData:
     * enabled hides the bottom placeholder and progress bar, disabled starts the bottom shimmer
     * and shows either the load-more row or the bottom placeholder.
     */
    var swipeRefresh: SwipeRefreshLayout? = null

    var ischecked: Boolean = false

    /**
     * Asks the activity-scoped repository to block the post for the current user; status 1 removes
     * the item from allWallPost and redraws the list, any other status shows the server message.
     */
    fun blockPostVideo(item: FeedPost) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)

        feedsViewModel.blockSavePost(
            SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser(),
            item.id.toString()
        ).observe(viewLifecycleOwner, object : Observer<ResponseBody?> {

            override fun onChanged(body: ResponseBody?) {
                if (body == null){
                    return
                }

                try {
                    val responseone: String = body.string()
                    Log.i("blockresponse",responseone)

                    val reportModel: ReportModel? = Gson().fromJson(responseone,
                        ReportModel::class.java)

                    // Gson returns null for an empty body, so an empty reply ends here with
                    // nothing shown.
                    if (reportModel == null ) { return }

                    if (reportModel.status == 1) {
                        allWallPost?.remove(item)
                        postItemAdapter?.notifyDataSetChanged()
                    }else{
                        Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })

    }

    /**
     * Loads statuses and friend suggestions for the stories row: it rebuilds wallStatusList and
     * friendSuggestionList from the reply, caches the raw JSON in tinyDB, queues status videos for
     * pre-caching and sets a new StoriesAdapter. The request goes out only when statusViewModel is
     * already non-null, as it is after onCreateView.
     */
    private fun callAllStoriesList() {

        try {
            if (statusViewModel != null) {

                statusViewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
                statusViewModel!!.getAllStatus(
                    requireActivity(),
                    SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser()
                )
                    ?.observe(viewLifecycleOwner, object : Observer<ResponseBody?> {

                        override fun onChanged(body: ResponseBody?) {
                            if (body == null) {
                                return
                            }

                            // Both lists are replaced with new empty ones on every non-null reply,
                            // so entries from an earlier reply never carry over into this one.
                            wallStatusList = ArrayList()
                            friendSuggestionList = ArrayList()

                            try {
                                val responseOne = body.string()

                                val feedsResponse = Gson().fromJson(
                                    responseOne,
                                    HomeFeedResponse::class.java
                                )

                                if (feedsResponse == null) {
                                    return
                                }

                                if (feedsResponse.status == 1) {

                                    // The old cached copy is removed before the new raw text is
                                    // stored, so the key holds the latest reply with status 1.
                                    tinyDB!!.remove("feedsStatusObjects")

                                    Gson().toJson(feedsResponse)
                                    tinyDB!!.putString("feedsStatusObjects", responseOne.toString())

                                    if (wallStatusList != null) {
                                        // A status-1 reply must carry commonPayload and
                                        // wallstatus; both are dereferenced with !!.
                                        wallStatusList!!.addAll(feedsResponse.commonPayload!!.wallstatus!!)
                                    }
                                    if (feedsResponse.commonPayload!!.friendSuggestion != null){
                                        if (friendSuggestionList != null) {
                                            friendSuggestionList!!.addAll(feedsResponse.commonPayload!!.friendSuggestion!!)
                                        }
                                    }
              // Prepends a placeholder with id "no_status" and the user's own picture when there
              // are no entries or availableStatus is 0; an empty reply therefore becomes a
              // one-item list, and a reply with two entries and availableStatus 0 becomes three
              // items with the placeholder first.
              if ((wallStatusList!!.size < 1) || (feedsResponse.commonPayload!!.availableStatus != null &&
                                                feedsResponse.commonPayload!!.availableStatus == 0)
                                        ) {
                                        val storyItem = WallStatus()
                                        storyItem.id = "no_status"
                                        storyItem.thumbnail = SessionManager.getInstance(context).userProfilePic
                                        wallStatusList!!.add(0, storyItem)
                                    }

                                    // A new adapter is built on every successful reply instead of
                                    // updating the previous one.
                                    storyItemAdapter = StoriesAdapter(
                                        activity,
                                        wallStatusList!!,
                                        WallStatusListener(this@ProfileFeedsFragmentNew))

                                    //preCache feeds status
                                    loadpreCaheFeedsStatus(wallStatusList!!)

                                    exploreRecyclerView?.adapter = storyItemAdapter

                                } else {
                                    Toast.makeText(
                                        activity,
                                        feedsResponse.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                    })
            }

        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e: Exception) {
                Log.d("ErrorCallAdapter", "Yesssssss")
                e.printStackTrace()
            }

        }

    }

    /**
     * Withdraws a pending request for a suggestion whose status is 2, as routed here by
     * Follow_unFollow_User. Whatever the reply holds, the item is reset to status 0 with the label
     * "Follow" and the suggestion adapter redraws.
     */
    private fun cancelRequest(position: Int, item: FriendProfile) {
        if (progress_bar != null) progress_bar!!.setVisibility(View.VISIBLE)
        clipsViewModel = ViewModelProvider(this).get(
            ClipViewModel::class.java
        )

        val followResultModelLiveData: LiveData<CancelRequestResponse>? =
            clipsViewModel!!.getCancelRequest(SessionManager.getInstance(getActivity()).phoneNumberOfCurrentUser,
                item.getId().toString())
        // Observed with the fragment itself as owner, so this observer stays registered until the
        // fragment is destroyed, not only until its view is.
        followResultModelLiveData?.observe(this, object : Observer<CancelRequestResponse?> {
            override fun onChanged(response: CancelRequestResponse?) {
                try {
                    if (progress_bar != null) {
                        progress_bar!!.setVisibility(View.GONE)
                    }
                    item.status =0
                    item.statusType = "Follow"
                    friendSuggestionAdapter?.notifyDataSetChanged()
                } catch (e: IOException) {
                    if (progress_bar != null) {
                        progress_bar!!.setVisibility(View.GONE)
                    }
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Deletes the post on the server through the activity-scoped repository; status 1 removes the
     * item from allWallPost and redraws, any other status shows the server message, and a null
     * body or parse result does nothing.
     */
    fun deletePostVideo(item: FeedPost2, position: Int) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java
        )

        val followResultModelLiveData: LiveData<ResponseBody?> =
            feedsViewModel.deleteSavePost(
                SessionManager.getInstance(getActivity()).phoneNumberOfCurrentUser,
                item.id.toString())
        followResultModelLiveData.observe(getViewLifecycleOwner(), object : Observer<ResponseBody?> {
            override fun onChanged(responseBody: ResponseBody?) {
                try {
                    if (responseBody != null) {
                        val body = responseBody.string()
                        val response = Gson().fromJson(
                            body, ErrorResponse::class.java
                        )
                        if (response != null) {
                            response.status
                            if (response.status == 1) {
                                if (allWallPost != null) {
                                    allWallPost!!.remove(item)
                                }
                                if (postItemAdapter != null) {
                                    postItemAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                Toast.makeText(
                                    getActivity(),
                                    response.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun getMsisdnId(userName: String) {
        if (progress_bar != null) progress_bar!!.setVisibility(View.VISIBLE)
        val caption = userName.replace("@", "").trim().toString()

        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class.java
        )

        val loginResultModelLiveData =
            feedsViewModel.getMsisdnId(caption)
        loginResultModelLiveData.observe(this,
            object : Observer<GetUserinfoModel?> {
                override fun onChanged(userInfo: GetUserinfoModel?) {
                    if (progress_bar != null) {
                        progress_bar!!.setVisibility(View.GONE)
                    }
                    if (userInfo != null) {
                        try {
                            if (userInfo.payload != null) {
                                val intent = Intent(
                                    getContext(),
                                    ProfileActivity::class.java
                                )
                                intent.putExtra("followed_Id",
                                    userInfo.payload.userId.toString())
                                if (getContext() != null) getContext()!!.startActivity(
                                    intent
                                )
                            } else {
                                Toast.makeText(
                                    getActivity(),
                                    "Currently User Does't exit.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    private fun getNotiAck() {
        val msg = EventData()
        if (msg.equals("sc_feed_notification_ack")) {
            val `object` = msg.objectsArray[0].toString()
            try {
                val jsonObject = JSONObject(`object`)
                val count = jsonObject.getString("count")
                Toast.makeText(getActivity(), count.toString(), Toast.LENGTH_LONG).show()
            } catch (e: JSONException) {
                AppLogger.e(
                    "FeedsFragment.TAG",
                    "",
                    e
                )
            }
        }
    }

    /**
     * Creates an empty JPEG in the public Pictures directory; File.createTempFile inserts a random
     * part between the "IMG_<yyyyMMdd_HHmmss>_" prefix and ".jpg", so each call gets a new name.
     * Both capture paths give its FileProvider URI to the camera app, and an IOException here
     * makes them skip the capture.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))

        val image = File.createTempFile( /* prefix */
            "IMG_" + timeStamp + "_",  /* suffix */
            ".jpg",  /* directory */
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES))
        return image
    }

    /**
     * True only when every listed permission is granted; an empty list gives true, because all
     * holds on no elements.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // A result of 0 means the permission is granted
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == 0 }
    }

    /**
     * Runs from onViewCreated and copies the profile id from a hosting ProfileActivity; any other
     * host leaves followedId as it was.
     */
    private fun manageApiCall() {
        if (requireActivity() is ProfileActivity) {
            val activity: ProfileActivity = requireActivity() as ProfileActivity
            followedId = activity.followed_id
        }
    }

    // Makes the loading shimmer visible and starts it
    private fun startShimmerLoading() {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout!!.setVisibility(View.VISIBLE)
        }
        shimmerFrameLayout?.startShimmer()
    }

    // Opens the current user's own profile, saving the user id first when none is stored
    private fun openOwnProfile() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getContext(), ProfileActivity::class.java)
            // The name extra is skipped when no profile name is found; the later get_id call sits
            // inside a try, so a missing profile there is caught and the stored id is left as it
            // was.
            val profileName = com.chat.pickzon.app.new_ui.utils.AppUtils.getProfileName(requireActivity())
            if (profileName != null) {
                intent.putExtra("firstname", profileName.name)
            }
            val currentUserID = SessionManager.getInstance(getContext()).currentUserID
            if (currentUserID.isNullOrEmpty()) {
                try {
                    if (!profileName.get_id().isNullOrEmpty()) {
                        SessionManager.getInstance(getContext())
                            .setCurrentUserID(profileName.get_id())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The session is read again here so that an id stored by the fallback above is the one
            // sent.
            intent.putExtra("followed_Id",
                SessionManager.getInstance(getContext()).currentUserID.toString())
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    /**
     * Does nothing when offline, like the other openers here that check NetworkUtils first.
     */
    private fun openNotifications() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getContext(), FeedNotificationActivity::class.java)
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    /**
     * Passes an empty noti_type extra and, unlike the openers around it, does not check the
     * connection first.
     */
    private fun openFriendSuggestions() {
        val intent = Intent(requireContext(), FriendsSuggestions::class.java)
        intent.putExtra("noti_type", "")
        startActivity(intent)
    }

    // Shows the popup for picking video or photo capture, or asks for the camera permission
    private fun showMediaPopup() {
        if (isPermissionsAllowedCamera) {
            val popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.accept_request_layout, null, false)
            val videoFloatingBtn = popupView.findViewById<FloatingActionButton>(R.id.videoFloatingBtn)
            val cameraFloatingBtn = popupView.findViewById<FloatingActionButton>(R.id.cameraFloatingBtn)
            val closeFloatingBtn = popupView.findViewById<FloatingActionButton>(R.id.closeFloatingBtn)
            // Built non-focusable, then made focusable and outside-touchable so a tap outside
            // closes it; each button closes the window after starting its screen.
            val window = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false)
            window.isTouchable = true
            window.isFocusable = true
            window.isOutsideTouchable = true
            videoFloatingBtn?.setOnClickListener {
                openVideoRecGallery()
                window.dismiss()
            }
            cameraFloatingBtn?.setOnClickListener {
                openCameraRecGallery("photocam")
                window.dismiss()
            }
            closeFloatingBtn?.setOnClickListener { window.dismiss() }
            // Shown as a drop-down anchored under videoLinearlayout.
            window.showAsDropDown(videoLinearlayout)
        } else {
            askForPermissionsCamera()
        }
    }

    /**
     * Needs both camera and microphone granted; otherwise askForPermissionsCamerandMicrophone
     * runs, and its 2002 grant opens the same list screen from onRequestPermissionsResult.
     */
    private fun openLiveUsers() {
        if (isPermissionsAllowedMicroPhone && isPermissionsAllowedCamera) {
            val internetConnected = NetworkUtils.isInternetConnected(getActivity())
            if (internetConnected) {
                val intent = Intent(getActivity(), LiveUserListActivity::class.java)
                if (getContext() != null) getContext()!!.startActivity(intent)
            }
        } else {
            askForPermissionsCamerandMicrophone()
        }
    }

    /**
     * Started through the activity with request code 15, so the result is delivered to the
     * activity's onActivityResult.
     */
    private fun openSavedPosts() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getActivity(), SavePostActivity::class.java)
            intent.putExtra("call_page", "feed_home")
            getActivity()?.startActivityForResult(intent, 15)
        }
    }

    private fun openFeedsMall() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getActivity(), ChatFeedsMallNewDesign::class.java)
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    /**
     * Opens the discover screen with call_page "feed_home" when online.
     */
    private fun openDiscover() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getActivity(), DiscoverActivity::class.java)
            intent.putExtra("call_page", "feed_home")
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    // Opens the status editor; the current user's own status allows at most 5 items
    private fun addStatus() {
        // Reads the first status entry: a "no_status" placeholder opens the editor at once;
        // otherwise the editor opens only when that entry belongs to the current user and has
        // fewer than 5 items, e.g. 4 opens it and 5 shows the "limit" toast. Another user's entry,
        // or a null list, does nothing.
        val id = wallStatusList?.get(0)?.id
        if (!id.equals("no_status", false)) {
            val username = wallStatusList?.get(0)?.userInfo?.username
            if (username.equals(
                    SessionManager.getInstance(getActivity()).phoneNumberOfCurrentUser, false)) {
                val statusCount = wallStatusList?.get(0)?.status?.size
                if (statusCount != null) {
                    if (statusCount < 5) {
                        openStatusAddon()
                    } else {
                        Toast.makeText(getContext(), "limit", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            openStatusAddon()
        }
    }

    /**
     * Disabling swipeRefresh first makes callWallPostNextData show the load-more row for page 1
     * instead of treating the load as a pull refresh.
     */
    private fun reloadOnClick() {
        if (swipeRefresh != null) {
            swipeRefresh!!.isEnabled = false
        }
        callAPI(true)
    }

    /**
     * Enabling swipeRefresh first makes callWallPostNextData hide the bottom placeholder and
     * progress bar for this reload.
     */
    private fun onSwipeRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh!!.isEnabled = true
        }
        callAPI(true)
    }

    private fun dismissPopup(popUp: PopupWindow, view: View) {
        popUp.dismiss()
    }

    /**
     * With storage read granted and a connection, opens the picker in image mode for result code
     * 2000, the same code whose branch in onActivityResult applies the five-minute length check.
     * Without the permission it calls askForPermissions, whose grant under 2000 opens
     * SelectPostMediaTypeActivity.
     */
    private fun openImagePickerForFeed(fragment: ProfileFeedsFragmentNew, view: View) {
        if (fragment.isPermissionsAllowed) {
            if (NetworkUtils.isInternetConnected(fragment.activity)) {
                val intent = Intent(fragment.context, MainActivity::class.java)
                intent.putExtra("addon_type", "add")
                intent.putExtra("feed_type", "image")
                fragment.startActivityForResult(intent, 2000)
            }
        } else {
            fragment.askForPermissions()
        }
    }

    /**
     * onResume calls this from a background executor; it posts refreshOnResume to the handler's
     * main looper so the reload runs where views can be touched.
     */
    private fun postRefreshOnResume(handler: Handler, fragment: ProfileFeedsFragmentNew) {
        handler.post { refreshOnResume(fragment) }
    }

    // Reloads the feed when another screen has flagged it for refresh.
    private fun refreshOnResume(fragment: ProfileFeedsFragmentNew) {
        // The flag is set back to "false" after one reload, so a later resume does not reload
        // again unless the flag is set anew.
        if (SessionManager.getInstance(fragment.activity).refreshFeedApi != null && SessionManager.getInstance(fragment.activity).refreshFeedApi == "true") {
            fragment.swipeRefresh?.isEnabled = false
            fragment.callAPI(true)
            fragment.getNotiCount()
            // Only an AppHomeScreenActivty host gets loadBroadcast.
            if (fragment.requireActivity() is AppHomeScreenActivty) {
                (fragment.requireActivity() as AppHomeScreenActivty).loadBroadcast()
            }
            SessionManager.getInstance(fragment.activity).refreshFeedApi = "false"
        }
        // A pageType of "save_page" triggers one reload from page 1 and is then cleared to an
        // empty string.
        if (SessionManager.getInstance(fragment.activity).pageType == "save_page") {
            fragment.swipeRefresh?.isEnabled = false
            fragment.callAPI(true)
            SessionManager.getInstance(fragment.activity).pageType = ""
        }
    }

    /**
     * Opens the in-app picker with addon_type "add" and the given feed_type, e.g. "photocam" from
     * the media popup and the camera item of the category list; no result is awaited.
     */
    private fun openCameraRecGallery(feedType: String) {

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", feedType)
        context?.startActivity(intent)

    }

    /**
     * Starts the system video recorder for code 2000 only when the device reports any camera;
     * without one nothing happens.
     */
    private fun openCameraToCaptureVideo() {
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
            val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            startActivityForResult(videoCaptureIntent, 2000)
        }
    }

    /**
     * Reached after a camera grant under code 2001: shows accept_request_layout as a
     * non-cancelable dialog near the top, offset by x 280 and y 400 through the window attributes,
     * on a transparent background. Its three text buttons record video, take a photo or close the
     * dialog.
     */
    private fun openCustomDialog() {
        if (NetworkUtils.isInternetConnected(activity)) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.accept_request_layout)

            val yesBtn: TextView = dialog.findViewById<View>(R.id.videoTextView) as TextView
            val noBtn: TextView = dialog.findViewById<View>(R.id.imageTextView) as TextView
            val closeBtn: TextView = dialog.findViewById<View>(R.id.closeTextView) as TextView
            yesBtn.setOnClickListener { openCustomDialogConfirm(this, dialog, it) }

            noBtn.setOnClickListener { captureImageFromDialog(this, dialog, it) }
            closeBtn.setOnClickListener { dismissDialog(dialog, it) }
            dialog.create()
            dialog.show()
            dialog.window?.setGravity(Gravity.TOP)
            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.END
            wlp?.gravity = Gravity.TOP
            wlp?.x = 280
            wlp?.y = 400
            dialog.window?.attributes = wlp
            dialog.window
                ?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Starts video capture for code 2000 and closes the dialog only when a camera is present;
     * without one the dialog stays open.
     */
    private fun openCustomDialogConfirm(fragment: ProfileFeedsFragmentNew, dialog: Dialog, view: View) {
        if (fragment.context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
            val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            fragment.startActivityForResult(videoCaptureIntent, 2000)
            dialog.dismiss()
        }
    }

    /**
     * Photo capture writes into a new file from createImageFile through the app's FileProvider
     * authority and stores that file in mPhotoFile for onActivityResult. The dialog closes even
     * when no file could be made, and feedsTypeImage keeps whatever value it had.
     */
    private fun captureImageFromDialog(fragment: ProfileFeedsFragmentNew, dialog: Dialog, view: View) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoURI: Uri? = null
        var photoFile: File? = null
        try {
            photoFile = fragment.createImageFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(
                fragment.requireContext(), "com.chat.pickzon.provider", photoFile
            )
            fragment.mPhotoFile = photoFile
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            fragment.startActivityForResult(cameraIntent, fragment.REQUEST_TAKE_PHOTO)
        }
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Opens the picker in status_image mode when every permission in ClipsNewFragment.PERMISSIONS
     * is granted; otherwise sets isOpenGallery so that the launcher's grant in onPermissionsResult
     * opens the same picker. Nothing happens while the fragment is detached, since activity is
     * null then.
     */
    fun openStatusAddon() {

        activity?.let {
            if (hasPermissions(
                    it,
                    *ClipsNewFragment.PERMISSIONS
                )
            ) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("feed_type", "status_image")
                context?.startActivity(intent)
            } else {

                isOpenGallery = true
                permReqLauncher.launch(ClipsNewFragment.PERMISSIONS)
            }
        }

    }

    /**
     * Expands the sheet if collapsed and binds the sheet's four handlers; setOnClickListener
     * replaces any earlier listener, so repeated calls do not stack handlers.
     */
    private fun openStatusChoose() {

        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }

        UpDownImageView!!.setOnClickListener {
            expandSheetIfCollapsed(this, it)
        }

        reportTextView!!.setOnClickListener { openMediaTypeSelect(this, it) }

        // videoCamera takes a photo and openCamera below records video, whatever their names say.
        videoCamera!!.setOnClickListener { captureImageFromSheet(this, it) }

        openCamera!!.setOnClickListener { captureVideoFromSheet(this, it) }
    }

    /**
     * Expands the sheet only from the collapsed state; any other state is left alone.
     */
    private fun expandSheetIfCollapsed(fragment: ProfileFeedsFragmentNew, view: View) {
        if (fragment.sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Needs storage read permission and a connection; it collapses the sheet before starting the
     * media type chooser in status_image mode.
     */
    private fun openMediaTypeSelect(fragment: ProfileFeedsFragmentNew, view: View) {
        if (fragment.isPermissionsAllowed) {
            if (NetworkUtils.isInternetConnected(fragment.activity)) {

                fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

                val intent = Intent(fragment.context, SelectPostMediaTypeActivity::class.java)
                intent.putExtra("feed_type", "status_image")
                fragment.context?.startActivity(intent)

            } else {
                fragment.askForPermissions()
            }
        }
    }

    /**
     * Same capture as captureImageFromDialog, but it sets feedsTypeImage to "2" so
     * onActivityResult sends the photo to StatusPreviewActivity; the sheet collapses whether or
     * not capture started.
     */
    private fun captureImageFromSheet(fragment: ProfileFeedsFragmentNew, view: View) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoURI: Uri? = null
        var photoFile: File? = null
        try {
            photoFile = fragment.createImageFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(
                fragment.requireContext(), "com.chat.pickzon.provider", photoFile
            )
            fragment.mPhotoFile = photoFile

            fragment.feedsTypeImage = "2"

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            fragment.startActivityForResult(cameraIntent, fragment.REQUEST_TAKE_PHOTO)
        }
        if (fragment.sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Needs storage read and a connection, then the camera permission; it sets feedsType to "2"
     * and records video for code 2000, and once the connection check passes the sheet collapses
     * whether or not capture started.
     */
    private fun captureVideoFromSheet(fragment: ProfileFeedsFragmentNew, view: View) {

        if (fragment.isPermissionsAllowed) {
            if (NetworkUtils.isInternetConnected(fragment.activity)) {
                if (fragment.isPermissionsAllowedCamera) {

                    fragment.feedsType = "2"

                    if (fragment.context?.packageManager?.hasSystemFeature(
                            PackageManager.FEATURE_CAMERA_ANY
                        )!!
                    ) {
                        val videoCaptureIntent =
                            Intent(
                                MediaStore.ACTION_VIDEO_CAPTURE
                            )
                        fragment.startActivityForResult(videoCaptureIntent, 2000)
                    }
                } else {
                    fragment.askForPermissionsCamera()
                }

                if (fragment.sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    fragment.sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } else {
                fragment.askForPermissions()
            }
        }
    }

    /**
     * Opens the in-app picker in video mode with addon_type "add"; no result is awaited.
     */
    private fun openVideoRecGallery() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", "video")
        context?.startActivity(intent)
    }

    /**
     * Handles results from permReqLauncher. Any false value in the map means nothing opens, while
     * an empty map counts as all granted; a grant opens the status image picker when isOpenGallery
     * is set and otherwise the post uploader with an empty path and feed type, clearing the flag
     * either way.
     */
    private fun onPermissionsResult(fragment: ProfileFeedsFragmentNew, result: Map<String, Boolean>) {
        val allAreGranted = result.entries.all { it.value == true }
        if (allAreGranted) {
            if (fragment.isOpenGallery) {
                fragment.isOpenGallery = false
                val intent = Intent(fragment.context, MainActivity::class.java)
                intent.putExtra("feed_type", "status_image")
                fragment.context?.startActivity(intent)
            }
            else {
                fragment.isOpenGallery = false
                val intent = Intent(fragment.context, UploadPostActivity::class.java)
                intent.putExtra("path", "")
                intent.putExtra("feed_type", "")
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Resumes the fragment's MyExoPlayer, which must already have been created in onCreateView.
     */
    private fun playVideo(fragment: ProfileFeedsFragmentNew) {
        fragment.mMyExoPlayer!!.play()
        Log.d("Played", "YesWorking")
    }

    /**
     * Shows a non-cancelable report dialog, so only its close and submit buttons end it; submit
     * needs non-empty text.
     */
    fun reportPostVideo(item: FeedPost2) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.report_custom_layout)
        val description = dialog.findViewById<EditText>(R.id.description)

        dialog.show()

        dialog.findViewById<View>(R.id.close)
            .setOnClickListener { reportPostVideoDismiss(dialog, it) }
        dialog.findViewById<View>(R.id.submit)
            .setOnClickListener { submitReport(description, dialog, this, item, it) }
    }

    private fun reportPostVideoDismiss(reportDialog: Dialog, view: View) {
        reportDialog.dismiss()
    }

    /**
     * Empty text keeps the dialog open and shows a toast; otherwise the dialog closes before the
     * report request goes out.
     */
    private fun submitReport(description: EditText, reportDialog: Dialog, fragment: ProfileFeedsFragmentNew, item: FeedPost2, view: View) {
        if (description.text.isNotEmpty()) {
            reportDialog.dismiss()
            fragment.sendPostReport(
                item.id.toString(), description.text.toString()
            )
        } else {
            Toast.makeText(
                fragment.activity, "Please enter report", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Toggles following for a post's author: followFlag becomes 1 only when item.isFollow is
     * exactly 0, so isFollow 0 sends 1 while 1, any other value or null sends 0.
     */
    fun Follow_User(id: Int, item: FeedPost2, _id: String, isShowFollow: Boolean) {
        progress_bar?.visibility = View.GONE
        var followFlag = 0
        var isFollowing: Int? = item.isFollow
        if (isFollowing != null && isFollowing == 0) {
            followFlag = 1
        }
        // The result goes to followUserResponse with the item, the isShowFollow flag, the target
        // id and the position id.
        val fetchTask = HttpPostTask(
            activity, 0, getString(R.string.please_wait_msg)
        ) { response -> followUserResponse(this, item, isShowFollow, _id, id, response) }
        // setConfig takes the base URL, the follow path and the parameters built by passFollowedID
        // from the target id and the flag; execute then starts the task.
        fetchTask.setConfig(
            ApiRequestUtils.buildUrlNew,
            "user/follow-user",
            ApiRequestUtils.passFollowedID(_id, followFlag.toString())
        )
        fetchTask.execute()
    }

    /**
     * Saves a post for the current user through the activity-scoped repository and shows the
     * server message for either status.
     */
    fun savePost(item: FeedPost2) {
        // A share saves the original it points to, e.g. a share of post B saves B's id; any other
        // post saves its own id.
        var postId = if (item.sharedWallData?.userInfo != null) {
            item.sharedWallData?.id.toString()
        } else {
            item.id.toString()
        }
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.savePostData(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId)
            .observe(
                viewLifecycleOwner,
                object : Observer<ResponseBody?> {
                    override fun onChanged(response: ResponseBody?) {
                        if (null != response) {
                            try {
                                var responseStr: String? = response.string()
                                val cancelRequestResponse: CancelRequestResponse? = Gson().fromJson(
                                    responseStr,
                                    CancelRequestResponse::class.java
                                )
                                if (cancelRequestResponse != null) {
                                    if (cancelRequestResponse.status == 1) {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    } else {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }

    /**
     * Uses the same id choice as savePost. A reply with errNum shows its message whether errNum is
     * "99" or not, and a reply without errNum shows nothing.
     */
    private fun unSavePost(item: FeedPost2) {
        var postId = if (item.sharedWallData?.userInfo != null) {
            item.sharedWallData?.id.toString()
        } else {
            item.id.toString()
        }
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.removeSavePost(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId)
            .observe(
                viewLifecycleOwner,
                object : Observer<ResponseBody?> {
                    override fun onChanged(response: ResponseBody?) {
                        if (null != response) {
                            try {
                                var responseStr: String? = response.string()
                                val cancelRequestResponse: CancelRequestResponse? = Gson().fromJson(
                                    responseStr,
                                    CancelRequestResponse::class.java
                                )
                                if (cancelRequestResponse != null && cancelRequestResponse.errNum != null) {
                                    if (cancelRequestResponse.errNum == "99") {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    } else {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }

    /**
     * Posts a comment on postId with empty strings for the three other fields; postId must not be
     * null. A message appears only when errNum is present and differs from "99", and no local
     * count changes here.
     */
    fun sendCommentMessage(postId: String?, comment: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.sendCommentInPost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            postId!!, "", comment, "", ""
        ).observe(
            viewLifecycleOwner,
            object : Observer<ResponseBody?> {
                override fun onChanged(response: ResponseBody?) {
                    if (null != response) {
                        try {
                            var responseStr: String? = response.string()
                            val cancelRequestResponse: CancelRequestResponse? = Gson().fromJson(
                                responseStr,
                                CancelRequestResponse::class.java
                            )
                            if (cancelRequestResponse != null && cancelRequestResponse.errNum != null && cancelRequestResponse.errNum != "99") {
                                Toast.makeText(activity,
                                    cancelRequestResponse.message,
                                    Toast.LENGTH_LONG).show()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    /**
     * Passes its two arguments to shareWallReport in the order reason, postId; the server message
     * is shown for any reply that parses.
     */
    private fun sendPostReport(reason: String?, postId: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.shareWallReport(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            reason!!, postId
        ).observe(
            viewLifecycleOwner,
            object : Observer<ResponseBody?> {
                override fun onChanged(response: ResponseBody?) {
                    if (null != response) {
                        try {
                            var responseStr: String? = response.string()
                            val reportModel: ReportModel? = Gson().fromJson(responseStr, ReportModel::class.java)
                            if (reportModel != null) {
                                if (reportModel.status == 1) {
                                    Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    /**
     * Copies each storyUrl into a string array in list order, e.g. three models give a
     * three-element array, and queues one PreCachingService work request with it under
     * KEY_STORY_DATA_FEEDS. An empty list still queues a request with an empty array;
     * loadpreCaheFeeds checks for entries first, loadpreCaheFeedsStatus does not.
     */
    private fun startPreCaching(dataUrlList: java.util.ArrayList<FeedsCacheModel>) {
        try {
            val urlStringArray = arrayOfNulls<String>(dataUrlList.size)
            // mapIndexed is run only for its side effect on the array; the list it returns is
            // discarded.
            dataUrlList.mapIndexed { index, data ->
                urlStringArray[index] = data.storyUrl
            }

            Log.d("dataUriFeedsCount", "${dataUrlList.size}")
            val pdataForFeeds = Data.Builder()
                .putStringArray("KEY_STORY_DATA_FEEDS", urlStringArray)
                .build()

            val preCachingWork = OneTimeWorkRequest.Builder(PreCachingService::class.java).setInputData(pdataForFeeds).build()
            WorkManager.getInstance(requireContext()).enqueue(preCachingWork)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun startPreCachingForImages(list: java.util.ArrayList<FeedsCacheModel>) {

        try {

            val urlStrings = arrayOfNulls<String>(list.size)
            list.mapIndexed { index, data ->
                Log.d("PrintRobin Before", data.storyUrl)

                // story id and url, joined by "@@"
                urlStrings[index] = "${data.storyId}@@${data.storyUrl}"
            }

            Log.d("dataUriFeedsCount", "${list.size}")

            val pDataForFeeds = Data.Builder()
                .putStringArray("KEY_STORY_DATA_FEEDS_IMAGES", urlStrings)
                .build()

            val preCachingWork = OneTimeWorkRequest.Builder(PreCachingImagesWork::class.java).setInputData(pDataForFeeds).build()
            WorkManager.getInstance(requireContext()).enqueue(preCachingWork)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Acts on a suggested profile by its status: 0 sends flag 1, 2 hands off to cancelRequest and
     * returns, and any other value sends 0. The reply goes to followUnFollowUserResponse, which
     * copies the new status and label into the item.
     */
    fun Follow_unFollow_User(
        id: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3
    ) {
        // Shown before the branch, so the cancel path shows it too; cancelRequest hides it when
        // its reply arrives.
        progress_bar?.visibility = View.VISIBLE
        var isFollowing: Int? = 0
        if (item.status == 0) {
            isFollowing = 1
        } else if (item.status == 2) {
            cancelRequest(id, item)
            isFollowing = null
            return
        }
        val fetchTask = HttpPostTask(
            activity, 0, getString(R.string.please_wait_msg)
        ) { response -> followUnFollowUserResponse(this, item, friendSuggestionAdapter, response) }
        fetchTask.setConfig(
            ApiRequestUtils.buildUrlNew,
            "user/follow-user",
            ApiRequestUtils.passFollowedID(
                item.id,
                isFollowing.toString()
            )
        )

        fetchTask.execute()
    }

    /**
     * Follows a page through pagefollowAPI with action 1; FollowStatusObserver receives the flag,
     * this fragment, the page id and the position.
     */
    fun Follow_page(id: Int, item: FeedPost2, _id: String, isShowFollow: Boolean) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        var liveData: LiveData<ErrorResponse>? = feedsViewModel?.pagefollowAPI(_id, 1)
        liveData?.observe(
            this,
            FollowStatusObserver(isShowFollow, this@ProfileFeedsFragmentNew, _id, id)
        )
    }

    /**
     * Extension on dialog fragments: pins the dialog window to the bottom centre and makes its
     * decor white, unpadded and at least the screen width in pixels. The dialog must already
     * exist, because both casts throw on null.
     */
    fun AppCompatDialogFragment.alignToBottom() {
        val dialog = dialog as Dialog
        val window = dialog.window as Window
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val content = window.decorView
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        content.setBackgroundColor(Color.WHITE)
        content.minimumWidth = dm.widthPixels
        content.setPadding(0, 0, 0, 0)
        content.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        content.invalidate()
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE with code 2000 when a rationale is due, otherwise shows the
     * settings dialog; a grant under 2000 opens SelectPostMediaTypeActivity in image mode from
     * onRequestPermissionsResult.
     */
    fun askForPermissions() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2000)
        } else {
            showPermissionDeniedDialog()
        }
    }

    /**
     * Starts a load. With refreshJobCall true it first reports any seen feeds through
     * CoreController.callSeenKey and clears feedsSeendArray and feedsSeendArrayTemp, then sets
     * pageNo to 1 and loads page 1; with false only the main-thread post runs.
     */
    fun callAPI(refreshJobCall: Boolean) {
        if (refreshJobCall) {
            if (PickzonAppUtils.feedsSeenNew != null) {
                if (PickzonAppUtils.feedsSeenNew!!.size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.feedsSeenNew)
                    PickzonAppUtils.feedsSeendArray.clear()
                    PickzonAppUtils.feedsSeendArrayTemp.clear()
                }
            }
        }

        val executor: Executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute { postStaticCall(handler) }

        if (refreshJobCall) {
            pageNo = 1
            callWallPostNextData(pageNo!!)
        }
    }

    /**
     * Runs on the main dispatcher: hides the first-load shimmer if it is showing, queues
     * pre-caching for allWallPost, gives the list to the recycler and replaces the adapter with a
     * new WallPostAdapter wired to PostActionListener for this fragment. allWallPost must be
     * non-null.
     */
    fun callAdapter() {
        job = CoroutineScope(Dispatchers.Main).launch {
            if (shimmerFrameLayout!!.visibility == View.VISIBLE) {
                shimmerFrameLayout!!.stopShimmer()
                shimmerFrameLayout!!.visibility = View.GONE
            }

            loadpreCaheFeeds(allWallPost!!)

            postRecyclerView!!.setMediaObjects(allWallPost!!)
            postItemAdapter = WallPostAdapter(
                context,
                null,
                requireActivity(),
                allWallPost!!,
                "",
                "call_feed_page",
                PostActionListener(this@ProfileFeedsFragmentNew)
            )
            postRecyclerView?.adapter = postItemAdapter
        }
    }

    /**
     * Requests page pageN of this user's feed. With swipeRefresh enabled only the bottom
     * placeholder and progress bar are hidden; otherwise the bottom shimmer starts and overscroll
     * is turned off, and page 1 shows the load-more row while later pages show the bottom
     * placeholder, e.g. pageN 3 shows the placeholder and hides the load-more row.
     */
    fun callWallPostNextData(pageN: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                if (swipeRefresh!!.isEnabled) {
                    progress_bar?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                } else {
                    shimmerLayoutfeedsbottom!!.startShimmer()
                    postRecyclerView!!.overScrollMode = View.OVER_SCROLL_NEVER
                    if (pageN > 1) {
                        shimmerLayoutfeedsbottom!!.visibility = View.VISIBLE
                        progress_bar?.visibility = View.GONE
                        showLoadMoreView(false)
                    } else {
                        shimmerLayoutfeedsbottom!!.visibility = View.GONE
                        progress_bar?.visibility = View.GONE
                        showLoadMoreView(true)
                    }
                }

                if (feedsViewModel != null) {
                    feedsViewModel = ViewModelProvider(requireActivity())[SocialFeedRepository::class.java]
                    // Observers are bound to viewLifecycleOwner and are dropped when the view is
                    // destroyed; each call to this method registers a further observer.
                    feedsViewModel.getUserProfileFeeds(followedId!!, pageN)
                        .observe(viewLifecycleOwner, FeedLoadObserver(this@ProfileFeedsFragmentNew, pageN))
                } else {
                    shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds the create menu from feedsViewModel.arrayListreturn and shows it in a three-column
     * grid in AppHomeScreenActivty's categorieslist. Items are matched by comparing their
     * description with string resources, and each branch that opens a screen then closes the
     * reveal dialog through revealShow(view, false, dialog).
     */
    fun categoriesView(viewrevaeal: View, dialogView: Dialog) {
        val arraylist = feedsViewModel.arrayListreturn(requireActivity())
        categoriesListAdapter = FeedCategoriesAdapter(context,
            arraylist,
            object :
                FeedCategoriesAdapter.CategoryClickListener {
                override fun onItemClick(i: Int, category: String?, myListDatas: DrawableItem) {
                    // The post item checks the connection and ClipsNewFragment.PERMISSIONS;
                    // missing permissions go through permReqLauncher with isOpenGallery false, so
                    // a grant opens the uploader from onPermissionsResult instead.
                    if (myListDatas.description == requireActivity().getString(R.string.post_text)) {
                        if (NetworkUtils.isInternetConnected(activity) && activity != null) {
                            if (hasPermissions(activity as Context, *ClipsNewFragment.PERMISSIONS)) {
                                val intent = Intent(context, UploadPostActivity::class.java)
                                intent.putExtra("path", "")
                                intent.putExtra("feed_type", "")
                                startActivity(intent)

                                (requireActivity() as AppHomeScreenActivty).revealShow(
                                    viewrevaeal,
                                    false,
                                    dialogView
                                )
                            } else {
                                isOpenGallery = false
                                permReqLauncher.launch(ClipsNewFragment.PERMISSIONS)
                            }
                        }
                    } else if (myListDatas.description == requireActivity().getString(R.string.clip_text)) {
                        try {
                            if (requireActivity() is AppHomeScreenActivty) {
                                (requireActivity() as AppHomeScreenActivty).openClipsFromFeeds()
                                (requireActivity() as AppHomeScreenActivty).revealShow(
                                    viewrevaeal,
                                    false,
                                    dialogView
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    } else if (myListDatas.description == requireActivity().getString(R.string.camera)) {
                        openCameraRecGallery("photocam")
                        (requireActivity() as AppHomeScreenActivty).revealShow(
                            viewrevaeal,
                            false,
                            dialogView
                        )
                    } else if (myListDatas.description == requireActivity().getString(R.string.create_page)) {
                        val intent = Intent(activity, CreatePage::class.java)
                        intent.putExtra("from", "detail")
                        // Started through the activity under code 15, as are the saved-posts and
                        // group branches below, so those results go to the activity.
                        activity?.startActivityForResult(intent, 15)
                        (requireActivity() as AppHomeScreenActivty).revealShow(
                            viewrevaeal,
                            false,
                            dialogView
                        )
                    } else if (myListDatas.description == requireActivity().getString(R.string.saved)) {
                        val network = NetworkUtils.isInternetConnected(activity)
                        if (network) {
                            val intent = Intent(activity, SavePostActivity::class.java)
                            intent.putExtra("call_page", "feed_home")
                            activity?.startActivityForResult(intent, 15)
                            (requireActivity() as AppHomeScreenActivty).revealShow(
                                viewrevaeal,
                                false,
                                dialogView
                            )
                        }
                    } else if (myListDatas.description == requireActivity().getString(R.string.create_group)) {
                        val intent = Intent(activity, CreateGroup::class.java)
                        intent.putExtra("from", "detail")
                        activity?.startActivityForResult(intent, 15)
                        (requireActivity() as AppHomeScreenActivty).revealShow(
                            viewrevaeal,
                            false,
                            dialogView
                        )
                    } else if (myListDatas.description == requireActivity().getString(R.string.mallad)) {
                        try {
                            if (requireActivity() is AppHomeScreenActivty) {
                                (requireActivity() as AppHomeScreenActivty).openMallAdFromFeeds()
                                (requireActivity() as AppHomeScreenActivty).revealShow(
                                    viewrevaeal,
                                    false,
                                    dialogView
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    }

                }
            })

        val layoutManager = LinearLayoutManager(activity)

        if (requireActivity() is AppHomeScreenActivty) {
            // Three columns, e.g. seven items fill rows of 3, 3 and 1.
            val layoutManager = GridLayoutManager(requireContext(), 3)
            (requireActivity() as AppHomeScreenActivty).categorieslist.layoutManager = layoutManager
            (requireActivity() as AppHomeScreenActivty).categorieslist.itemAnimator = DefaultItemAnimator()
            (requireActivity() as AppHomeScreenActivty).categorieslist.adapter = categoriesListAdapter
        }

    }

    /**
     * Writes the parsed count into the post at updateCommentPosition and redraws; count must be a
     * decimal integer string such as "12", or toInt throws.
     */
    override fun getCommentCount(count: String) {
        if (allWallPost != null && allWallPost?.get(updateCommentPosition!!) != null) allWallPost!![updateCommentPosition!!]?.totalCommentCount =
            count.toInt()

        if (postItemAdapter != null) {
            postItemAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the media length in milliseconds as text from MediaMetadataRetriever, e.g. "93000"
     * for 93 seconds; any exception leaves the default "0", and a file without a duration key
     * gives null.
     */
    fun getDuration(path: String?): String? {
        var duration: String? = "0"
        try {
            val metaRetriver = MediaMetadataRetriever()
            metaRetriver.setDataSource(path)
            duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
        }
        return duration
    }

    /**
     * Builds an event named "sc_feed_notification" carrying the current user id under "from" and
     * hands it to postWithObject; sendNotiCount builds the same message through the imported
     * names.
     */
    fun getNotiCount() {
        val event = androidx.activity.result.OutlinedCalls.eventMessage("sc_feed_notification")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("from", SessionManager.getInstance(activity).currentUserID)
        } catch (e: JSONException) {
        }
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(event, jsonObject, event)

    }

    /**
     * Only for an AppHomeScreenActivty host: shows the feed bottom navigation, then calls
     * gotoProductfromFeeds with 3.
     */
    fun gotoProduct() {
        if (requireActivity() is AppHomeScreenActivty) {
            (requireActivity() as AppHomeScreenActivty).showBottomNavFeeds()
            (requireActivity() as AppHomeScreenActivty).gotoProductfromFeeds(3)
        }
    }

    /**
     * For an AppMainActivity host, replaces the bottom app bar's coordinator behavior with one
     * that swaps the floating button's icon: the down drawable on slide down and the add drawable
     * on slide up.
     */
    fun hideshowBottm() {
        if (requireActivity() is AppMainActivity) {
            val bottomAppBar = (requireActivity() as AppMainActivity).bottomAppBar

            // Get the lp object of the BottomAppbar view.
            val lp = bottomAppBar.layoutParams as CoordinatorLayout.LayoutParams

            // Create a new instance of HideListenableBottomAppBarBehavior.
            val hideListenableBottomAppBarBehavior = object : HideListenableBottomAppBarBehavior() {
                override fun onSlideDown() {
                    (requireActivity() as AppMainActivity).floatingActionButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.down
                        )
                    )
                }

                override fun onSlideUp() {
                    (requireActivity() as AppMainActivity).floatingActionButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_add_black
                        )
                    )
                }
            }
            // Set the behavior to the LayoutParams.
            lp.behavior = hideListenableBottomAppBarBehavior
        }

    }

    /**
     * Each of these three checks is evaluated on every read and needs an attached fragment, since
     * requireContext throws otherwise.
     */
    val isPermissionsAllowed: Boolean
        get() = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) ==
                PackageManager.PERMISSION_GRANTED

    val isPermissionsAllowedCamera: Boolean
        get() = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) ==
                PackageManager.PERMISSION_GRANTED

    val isPermissionsAllowedMicroPhone: Boolean
        get() = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Opens the comment sheet for the post as a child fragment, passing whether the author's
     * fromId belongs to the current user; userInfo must be present on the post.
     */
    fun loadCommentFragment(item: FeedPost) {
        val feedId = item.id.toString()
        val cfagment = CommentBottomSheetFragment(
            feedId, "",
            updateCoommentCountNew,
            com.chat.pickzon.app.new_ui.utils.AppUtils.isOwnPost(item.userInfo!!.fromId)
        )
        cfagment.show(childFragmentManager, "dialog")
    }

    /**
     * Loads the image as a bitmap with no target view, so Glide fetches and caches it; the future
     * from submit is not kept, and ImageLoadListener receives the outcome.
     */
    fun loadImagepreload(feedCacModel: FeedsCacheModel) {
        val requestBuilder = Glide.with(requireContext()).asBitmap()
            .load(feedCacModel.storyUrl)
        requestBuilder.listener(ImageLoadListener())
            .submit()
    }

    /**
     * Plays the GIF centre-cropped in logoIconImageView, with logo_icon_new shown until it loads.
     */
    fun loadLogoGif(url: String) {
        val requestBuilder = Glide.with(requireActivity()).asGif().load(url).centerCrop()
        requestBuilder.placeholder(requireContext().resources.getDrawable(R.drawable.logo_icon_new))
            .into(logoIconImageView!!)
    }

    /**
     * Only a scroll signal with no load in progress moves to the next page, e.g. pageNo 2 becomes
     * 3 and page 3 is requested; seen feeds are reported first when there are any, and pos is not
     * read.
     */
    fun loadMorefromAdapter(pos: Int, isScroll: Boolean) {
        try {
            if (isScroll && !isLoading) {
                pageNo = pageNo!! + 1
                isLoading = true
                if (PickzonAppUtils.feedsSeenNew != null && PickzonAppUtils.feedsSeenNew!!.size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.feedsSeenNew)
                }
                callWallPostNextData(pageNo!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sorts every media URL of the posts into two queues: videos go to the video pre-cacher, and
     * photos plus the thumbnails of videos that have one go to the image pre-cacher. A share uses
     * its shared post's url and thumbUrl lists, any other post its own lists, and every entry
     * keeps the outer post's id.
     */
    fun loadpreCaheFeeds(allWallPost: ArrayList<FeedPost>) {
        val userStories: ArrayList<FeedsCacheModel> = arrayListOf()
        val userfeeds = ArrayList<FeedsCacheModel>()
        val userfeedsphoto = ArrayList<FeedsCacheModel>()
        var storiesModel: FeedsCacheModel
        try {
            for (j in allWallPost.indices) {
                // For videos thumbUrl is read at the same index as url, so it must be at least as
                // long; any exception in the loop drops the whole batch through the catch below.
                if (allWallPost[j].sharedWallData != null && allWallPost[j].sharedWallData!!.userInfo != null) {
                    //url
                    for (i in 0 until allWallPost[j].sharedWallData!!.url!!.size) {
                        storiesModel = FeedsCacheModel()
                        storiesModel.storyId = allWallPost[j].id.toString()
                        storiesModel.storyUrl = allWallPost[j].sharedWallData!!.url!![i].toString()
                        if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl).equals("photo")) {
                            userfeedsphoto.add(storiesModel)
                            AppLogger.d("Notimee Share If", storiesModel.storyUrl.toString())
                        } else if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl)
                                .equals("video")
                        ) {
                            // A video with a thumbnail also preloads that thumbnail as an image
                            if (!allWallPost[j].sharedWallData!!.thumbUrl!![i].isNullOrEmpty()) {
                                storiesModel.storyUrl =
                                    allWallPost[j].sharedWallData!!.thumbUrl!![i].toString()
                                AppLogger.d("Notimee Share else", storiesModel.storyUrl)
                                userfeedsphoto.add(storiesModel)
                            }
                            userStories.add(storiesModel)
                        }
                    }
                } else if (allWallPost[j].url != null) {
                    for (i in 0 until allWallPost[j].url!!.size) {
                        storiesModel = FeedsCacheModel()
                        storiesModel.storyId = allWallPost[j].id.toString()
                        storiesModel.storyUrl = allWallPost[j].url!![i].toString()
                        if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl).equals("photo")) {
                            userfeedsphoto.add(storiesModel)
                            AppLogger.d("Notimee If", storiesModel.storyUrl.toString())
                        } else if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl)
                                .equals("video")
                        ) {
                            if (!allWallPost[j].thumbUrl!![i].isNullOrEmpty()) {
                                storiesModel.storyUrl =
                                    allWallPost[j].thumbUrl!![i].toString()
                                AppLogger.d("Notimee else", storiesModel.storyUrl)
                                userfeedsphoto.add(storiesModel)
                            }

                            userStories.add(storiesModel)
                        }
                    }
                }

            }
            // Each queue is submitted only when it has entries, so a page with no media queues no
            // work.
            if (userStories.isNotEmpty() && userStories.size > 0) {
                startPreCaching(userStories)
            }
            if (userfeedsphoto.isNotEmpty() && userfeedsphoto.size > 0) {
                startPreCachingForImages(userfeedsphoto)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects every status media path, keeps only the videos and queues them for pre-caching with
     * the path's index in the collected list as id. Every "./" in a path is replaced by the media
     * host prefix, e.g. "./v/1.mp4" becomes the prefix followed by "v/1.mp4".
     */
    fun loadpreCaheFeedsStatus(allWallPost: ArrayList<WallStatus>) {
        val storyImage = ArrayList<String?>()
        try {
            for (j in allWallPost.indices) {
                if (allWallPost[j].status != null) {
                    for (i in 0 until allWallPost[j].status!!.size) {
                        storyImage.add(allWallPost[j].status!![i].media.toString())
                    }
                }
            }
            val profilePic_modelArrayList = ArrayList<FeedsCacheModel>()
            var profilePic_model: FeedsCacheModel?
            for (i in 0 until (storyImage.size)) {
                if (MediaHelpers.getFileTypeFromURL(storyImage[i].toString()).equals("video")) {
                    // Relative media paths are turned into absolute server URLs
                    profilePic_model = FeedsCacheModel(
                        i.toString(),
                        storyImage[i].toString().replace(
                            "./",
                            "https://apps.media.example/"
                        )
                    )
                    profilePic_modelArrayList.add(profilePic_model)
                }
            }
            // Called even when no video paths were found, so an empty work request can be queued.
            startPreCaching(profilePic_modelArrayList)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Logs in chunks of at most 3000 characters by recursion, e.g. 7000 characters come out as
     * 3000, 3000 and 1000.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            Log.i(" AppFeedLogg", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            Log.i(" AppFeedLogg", str)
        }
    }

    /**
     * Handles several result codes: 2000 brings back captured or picked video, REQUEST_TAKE_PHOTO
     * a photo, and 14, 15 and 17 act only when the returning screen put reload "yes". All branches
     * share one try, so an exception in one is logged and the checks after it are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, intent)
            if (resultCode == Activity.RESULT_OK && requestCode == 2000 && intent?.data != null) {
                val resolver = UriPathResolver()
                val path = resolver.getPath(requireContext(), intent!!.data!!)
                if (path != null) {
                    // Rejects videos longer than five minutes: 5 * 60 * 1000 = 300000 ms, so
                    // 300000 passes and 300001 shows the duration message.
                    if (getDuration(path).toString().toLong() > 5 * 60 * 1000) {
                        checkVideoSize = false
                    } else {
                        checkVideoSize = true;
                    }
                    if (checkVideoSize!!) {
                        val intent1 = Intent(context, VideoTrimmerCaptionActivity::class.java)
                        intent1.putExtra("path", path)
                        intent1.putExtra("feed_type", "CaptureVideo")
                        intent1.putExtra("type", feedsType.toString())
                        startActivity(intent1)
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.duration_max_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
            // "1" opens the uploader with feed_type "CaptureVideo", "2" opens the status preview;
            // with any other value the photo is not forwarded.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
                try {
                    if (feedsTypeImage.equals(
                            "1",
                            ignoreCase = false
                        )
                    ) {
                        val intent1 = Intent(context, UploadPostActivity::class.java)
                        intent1.putExtra("path", mPhotoFile.toString())
                        intent1.putExtra("feed_type", "CaptureVideo")
                        startActivity(intent1)
                    } else if (feedsTypeImage.equals(
                            "2",
                            ignoreCase = false
                        )
                    ) {
                        // The status preview gets the photo path through SessionManager rather
                        // than through an intent extra.
                        SessionManager.getInstance(activity).setFeedImagelist(mPhotoFile.toString())
                        val intent2 = Intent(activity, StatusPreviewActivity::class.java)
                        intent2.putExtra("by_cammera", "yes")
                        startActivity(intent2)
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Code 14 carries a follow change: followed_id and follow_s update isFollow on every
            // post by that author through updateMainFollowed.
            if (requestCode == 14) {
                if (intent!!.getStringExtra("reload").equals("yes", ignoreCase = false)) {
                    val followed: String? = intent.getStringExtra("follow_s")
                    val followedId: String? = intent.getStringExtra("followed_id")
                    if (followedId != null) {
                        updateMainFollowed(followedId, followed!!.toInt())
                    }
                }
            }
            // Code 15 with reload "yes" refreshes the feed from page 1.
            if (requestCode == 15) {
                if (intent!!.getStringExtra("reload").equals("yes", ignoreCase = false)) {
                    callAPI(true)
                }
            }
            // Code 17 resumes playback at the millisecond position in playPost, both in
            // MyExoPlayer and in the recycler's shared player.
            if (requestCode == 17) {
                if (intent!!.getStringExtra("reload").equals("yes", false)) {
                    val pos: String? = intent.getStringExtra("playPost")
                    if(pos!=null){
                        mMyExoPlayer!!.resumePlayerNew(pos!!.toLong())
                    }
                    if (FeedExoPlayerRecyclerView.videoPlayer != null) {
                        FeedExoPlayerRecyclerView.videoPlayer!!.playWhenReady = true
                        FeedExoPlayerRecyclerView.videoPlayer!!.seekTo(pos!!.toLong())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Video tap callback. It records the URL and position and stops this fragment's player, then
     * either plays the new URL in the given view with zoom resize, or stops: fewer than two paths
     * go through pausePlayer and more through MyExoPlayer.pausePlayer, and the stored player is
     * cleared.
     */
    override fun onClick(
        play: Boolean,
        simpleExoPlayerss: SimpleExoPlayer,
        exoplayerViewss: PlayerView,
        playingUrl: String,
        playingPositing: Int,
        postPathList: List<String?>
    ) {
        this.playingPositing = playingPositing
        playingUrlPre = playingUrl
        pausePlayer()
        if (play) {
            simpleExoPlayer = simpleExoPlayerss
            exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            exoplayerView = exoplayerViewss
            if (postPathList.size < 2) {
                if (mMyExoPlayer!!.isPlaying) pausePlayer()
            } else {
                if (mMyExoPlayer!!.isPlaying) mMyExoPlayer!!.pausePlayer()
            }
            playVideo(playingUrl, exoplayerViewss, playingPositing)
        }
        else {
            if (postPathList.size < 2) {
                pausePlayer()
            }
            else {
                mMyExoPlayer!!.pausePlayer()
            }
            simpleExoPlayer = null
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PRDownloader is initialised on each creation of this fragment with its context.
        PRDownloader.initialize(context)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views, players and view models are set up here before any listener is attached; the
        // lookups inside the sheet need bottom_sheet first, and BottomSheetBehavior.from throws
        // unless bottom_sheet is a CoordinatorLayout child with a bottom sheet behavior.
        clipsViewModel= ClipViewModel()
        views = inflater.inflate(R.layout.feeds_fragment_new_design, container, false)
        mMyExoPlayer = MyExoPlayer()
        bottom_sheet = views?.findViewById(R.id.bottom_sheet)
        sheetBehavior= BottomSheetBehavior.from(bottom_sheet!!)
        // Shared video cache; further down it is wrapped into cacheDataSourceFactory, which
        // playVideo needs.
        val simpleCache = VideoCacheManager.getInstance(context)
        reportTextView = bottom_sheet!!.findViewById(R.id.reportTextView)
        UpDownImageView = bottom_sheet!!.findViewById(R.id.UpDownImageView)
        txtSuggestionSeeAll= views?.findViewById(R.id.txtSuggestionSeeAll)
        openCamera = bottom_sheet!!.findViewById(R.id.openCamera)
        videoCamera = bottom_sheet!!.findViewById(R.id.videoCamera)
        categorieslist = views?.findViewById(R.id.categorieslist)
        linearLoadMoreView = views?.findViewById(R.id.linearLoadMoreView)
        loaderProgress = views?.findViewById(R.id.loader)
        feedsViewModel = SocialFeedRepository()
        statusViewModel = StatusViewModel()
        tinyDB = TinyDB(activity)
        logoIconImageView = views?.findViewById(R.id.logoIconImageView)
        friendSuggestionRecyclerView = views?.findViewById(R.id.friendSuggestionRecyclerView)
        search_image=views?.findViewById(R.id.search_image)
        exploreRecyclerView = views?.findViewById(R.id.exploreRecyclerView)
        postRecyclerView = views?.findViewById(R.id.postRecyclerView)
        saveLinearLayout= views?.findViewById(R.id.saveLinearLayout)
        goLiveLinearLayout=views?.findViewById(R.id.goLiveLinearLayout)
        statusLayout = views?.findViewById(R.id.statusLayout)
        videoLinearlayout=views?.findViewById(R.id.videoLinearlayout)
        photoLinearLayout=views?.findViewById(R.id.photoLinearLayout)
        openFeedLayout=views?.findViewById(R.id.openFeedLayout)
        progress_bar=views?.findViewById(R.id.progress_bar)
        shimmerFrameLayout = views?.findViewById(R.id.shimmerLayoutfeeds)
        shimmerLayoutfeedsbottom = views?.findViewById(R.id.shimmerLayoutfeedsbottom)
        // The bottom placeholder starts hidden; callWallPostNextData shows it only for pages after
        // the first.
        shimmerLayoutfeedsbottom!!.visibility=View.GONE
        notificationLayout=views?.findViewById(R.id.notificationLayout)
        appTitleLayout=views?.findViewById(R.id.appTitleLayout)
        feedChatCountTextView=views?.findViewById(R.id.feedChatCountTextView)
        feedNotiCountTextView=views?.findViewById(R.id.feedNotiCountTextView)
        collapsingToolbarLayout=views?.findViewById(R.id.collapsingToolbarLayout)
        suggestionTextView=views?.findViewById(R.id.suggestionTextView)
        viewSuggestion=views?.findViewById(R.id.viewSuggestion)
        if (suggestionTextView != null) {
            suggestionTextView!!.visibility = View.GONE
        }
        if (viewSuggestion != null) {
            viewSuggestion!!.visibility = View.GONE
        }
        // Unlike the other lookups this is a hard cast, so the layout must contain
        // swipeRefreshLayout.
        swipeRefresh = views?.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        addStatusHere = views?.findViewById(R.id.addStatusHere)
        imgProfile = views?.findViewById(R.id.imgProfile)

        if (friendSuggestionRecyclerView != null) {
            friendSuggestionRecyclerView!!.layoutManager =
                LinearLayoutManager(
                    activity, RecyclerView.HORIZONTAL,
                    false
                )
        }
        if (exploreRecyclerView != null) {
            exploreRecyclerView!!.layoutManager =
                LinearLayoutManager(
                    activity, RecyclerView.HORIZONTAL,
                    false
                )
        }
        //For Post List
        val mLayoutManager = LinearLayoutManager(activity)
        postRecyclerView?.layoutManager = mLayoutManager
        postRecyclerView?.layoutManager?.scrollToPosition(0)
            // Rows of the post list are separated by the list_layer drawable.
            var decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration?.setDrawable(resources.getDrawable(R.drawable.list_layer, null))
        postRecyclerView!!.addItemDecoration(decoration!!)
        if (exploreRecyclerView != null) {
            exploreRecyclerView!!.isNestedScrollingEnabled = false
        }
        if (exploreRecyclerView != null) {
            exploreRecyclerView!!.setHasFixedSize(true)
        }
        if (postRecyclerView != null) {
            postRecyclerView!!.setHasFixedSize(true)
        }

        videoCallBackFeeds = activity as? VideoCallback
        updateCoommentCountNew = activity as? CommentCountListener
        requireActivity().runOnUiThread {
            if (shimmerFrameLayout!!.visibility == View.GONE && bottom_sheet!!.visibility == View.VISIBLE) bottom_sheet!!.visibility =
                View.VISIBLE
        }
        setHasOptionsMenu(true)
        imgProfile?.setOnClickListener {
            // The header buttons need a signed-in user; otherwise they open the sign-in screen.
            if(!SessionManager.getInstance(context).getlogin()){
               startActivity(Intent(context, SignInUser::class.java))
            }else {
                val intent= Intent(context, ProfileActivity::class.java)
                intent.putExtra("followed_Id", SessionManager.getInstance(context).currentUserID)
               startActivity(intent)
            }
        }
        notificationLayout?.setOnClickListener {
            if (!SessionManager.getInstance(context).getlogin()){
                startActivity(Intent(context, SignInUser::class.java))

            }else {
                var intent = Intent(context, FeedNotificationActivityNew::class.java)
                startActivity(intent)
            }
        }
        // ExoPlayer's user agent for HTTP reads; the factory reads through simpleCache and falls
        // back to HTTP, and it is stored in the companion, so all instances use the most recently
        // built one.
        val userAgent = activity?.let { Util.getUserAgent(it, "exo") }
        val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSourceFactory(userAgent)
        cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, httpDataSourceFactory)
        txtSuggestionSeeAll!!.setOnClickListener {

                Toast.makeText(context, "See All Option", Toast.LENGTH_LONG).show()
        }
        // For signed-in users Dexter asks for camera, microphone and storage write before the
        // recorder screen opens; a rationale callback only shows the permission error toast.
        videoLinearlayout?.setOnClickListener(View.OnClickListener {
            // Signed-in users only; others get the sign-in screen.
            if (SessionManager.getInstance(context).getlogin()){
                activity?.let { it1->
                    Dexter.withActivity(it1).withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(object :
                        MultiplePermissionsListener {
                        // Runs whether or not the permissions were granted.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                startActivity(Intent(activity, Video_Recoder_A::class.java))
                        }
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            Toast.makeText(
                                activity,
                                resources.getString(R.string.permission_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }).onSameThread().check()
                }
            }else{
                startActivity(Intent(context, SignInUser::class.java))

            }

        })

        // Opens the media type chooser in image mode only when both camera and storage write are
        // granted.
        photoLinearLayout?.setOnClickListener {
            if (!SessionManager.getInstance(context).getlogin()) {
                startActivity(Intent(context, SignInUser::class.java))

            } else {
                Dexter.withActivity(requireActivity()).withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            val intent = Intent(context, SelectPostMediaTypeActivity::class.java)
                            intent.putExtra("feed_type", "image")
                            context?.startActivity(intent)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest?>?,
                        token: PermissionToken?
                    ) {
                    }
                }).onSameThread().check()
            }
        }

        // Any denied permission shows the error toast; otherwise GoLivePreviewActivity opens.
        goLiveLinearLayout?.setOnClickListener {
            if(!SessionManager.getInstance(context).getlogin()){
               startActivity(Intent(context, SignInUser::class.java))
            }else {
                activity?.let { it1 ->
                    Dexter.withActivity(it1).withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                    ).withListener(object : MultiplePermissionsListener {

                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            if (report!!.deniedPermissionResponses != null && report.deniedPermissionResponses.size > 0) {
                                Toast.makeText(
                                    activity,
                                    resources.getString(R.string.permission_error),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                startActivity(
                                    Intent(
                                        activity,
                                        GoLivePreviewActivity::class.java
                                    )
                                );
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest?>?,
                            token: PermissionToken?
                        ) {
                        }

                    }).onSameThread().check()
                }
            }
        }
        // Opens saved posts with call_page "savepost", without waiting for a result.
        saveLinearLayout?.setOnClickListener {
            if(!SessionManager.getInstance(context).getlogin()){
               startActivity(Intent(context, SignInUser::class.java))
            }else {
                startActivity(Intent(activity, SavePostActivity::class.java).putExtra("call_page", "savepost"))
            }
        }
        // Opens AppMainActivity with IsFrom "Feeds" and IsFromType "0", with no login check.
        openFeedLayout?.setOnClickListener(View.OnClickListener {

                val intent = Intent(context, AppMainActivity::class.java)
                intent.putExtra("IsFrom", "Feeds")
                intent.putExtra("IsFromType", "0")
                startActivity(intent)

        })

        search_image?.setOnClickListener {
            if(!SessionManager.getInstance(context).getlogin()){
               startActivity(Intent(context, SignInUser::class.java))
            }else {
                startActivity(Intent(context, SearchFeedActivity::class.java))
            }
        }

        // Needs camera and storage write; a full grant opens the chooser in status_camera mode,
        // and any denial shows the error toast.
        addStatusHere?.setOnClickListener {
            if (!SessionManager.getInstance(context).getlogin()){
                startActivity(Intent(context, SignInUser::class.java))

            }else {
                Dexter.withActivity(requireActivity()).withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .withListener(object : MultiplePermissionsListener {

                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            if (report!!.deniedPermissionResponses != null && report.deniedPermissionResponses.size > 0) {
                                Toast.makeText(
                                    activity,
                                    resources.getString(R.string.permission_error),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                val intent = Intent(activity, SelectPostMediaTypeActivity::class.java)
                                intent.putExtra("feed_type", "status_camera")
                                startActivity(intent)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest?>?,
                            token: PermissionToken?
                        ) {
                        }

                    }).onSameThread().check()
            }
        }
        appTitleLayout?.setOnClickListener {
            if(!SessionManager.getInstance(context).getlogin()){
               startActivity(Intent(context, SignInUser::class.java))
            }else {
                Toast.makeText(requireActivity(), "App Title", Toast.LENGTH_SHORT).show()
            }
        }
        // First load: with swipeRefresh disabled, callWallPostNextData shows the load-more row for
        // page 1.
        swipeRefresh?.isEnabled = false
        callAPI(true)
        // A pull shows the full-screen shimmer again and reloads from page 1.
        swipeRefresh?.setOnRefreshListener (SwipeRefreshLayout.OnRefreshListener {
            shimmerFrameLayout!!.visibility = View.VISIBLE
            callAPI(true)
        })
        SessionManager.getInstance(context)?.tabLayout = "0"
        postRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Maps scroll position to playback: the first visible index, when not -1, becomes the
        // playing row through playIndexThenPausePreviousPlayer.
        scrollListener2 = object : FirstVisibleItemListener() {
            override fun onItemIsFirstVisibleItem(index: Int) {
                Log.d("visible item index", index.toString())
                if (index != -1) {
                    Log.i("playersmap", "" + index)
                    playIndexThenPausePreviousPlayer(index)
                }
            }
        }
        postRecyclerView!!.addOnScrollListener(scrollListener2!!)
        return views!!
    }

    @Override
    override fun onPause() {
        // The recycler's shared player is paused before super.onPause, and this fragment's own
        // player after it when it is playing.
        FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        super.onPause()

        if (mMyExoPlayer != null) if (mMyExoPlayer!!.isPlaying) mMyExoPlayer!!.pausePlayer()
    }

    /**
     * Each resume hides the keyboard, reloads the profile picture, clears selections through
     * AppUtils, checks the refresh flags on the main thread after a background hop, and updates
     * the badges from AppPreferences.
     */
    override fun onResume() {
        super.onResume()
       LoaderUtils.hideSoftKeyboard(activity)
        val userPic = SessionManager.getInstance(context).userProfilePic
        if (userPic.isNotEmpty()) {
            MediaHelpers.loadSmallProfileImageStories(
                requireContext(), userPic,
                imgProfile!!,
                "feedstatus", SessionManager.getInstance(requireContext()).currentUserID
            )
        }

        AppUtils.clearAllSelectedData(activity)
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute { postRefreshOnResume(handler, this) }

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
                // The chat badge shows the feed and mall chat counts added together, e.g. "3" and
                // "2" show 5; it appears only when the feed count is not "0", and both counts must
                // be integer strings.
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

    /**
     * EventBus delivers EventMessage here on the main thread; the "wallPostResponse" branch
     * returns early unless isRelaod is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage) {
        if (eventMessage.eventName == "wallPostResponse") {
            if(!isRelaod){
                return
            }

        } else if (eventMessage.eventName == "sc_feed_list") {

        } else if (eventMessage.eventName == "unread_list") {

        } else if (eventMessage.eventName == "delete_post") {

        }
    }

    /**
     * The profile id is read here, after the view exists, so a hosting ProfileActivity must have
     * followed_id set by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manageApiCall()
    }

    /**
     * Shows dialog_bottom_floating at full width along the bottom of view's window; being
     * focusable and outside-touchable, it closes on a tap outside.
     */
    public fun openBottomDialog(view: View) {
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.dialog_bottom_floating, null)

        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(popupView, width, height)

        // Show the popup window
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

    }

    /**
     * Answers the three requests made through requestPermissions: 2000 opens the chooser in image
     * mode for a result, 2001 opens openCustomDialog, 2002 opens the live user list, and any
     * denial shows the settings dialog. Grants from permReqLauncher arrive through its own
     * callback, not here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // 2000 checks only the first grant result, matching the single permission asked for;
            // 2001 and 2002 query the current permission state instead of the arrays.
            2000 -> if (grantResults != null && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent =
                    Intent(context, SelectPostMediaTypeActivity::class.java)
                        .also { it.putExtra("feed_type", "image") }
                startActivityForResult(intent, 2000)
            } else {
                showPermissionDeniedDialog()
            }
            2001 -> if (ContextCompat.checkSelfPermission(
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
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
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

    /**
     * Removes the card locally and redraws before telling the server; position2 must be a valid
     * index into friendSuggestion, or removeAt throws.
     */
    fun removeFriendSuggestion(
        position2: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3,
        friendSuggestion: ArrayList<FriendProfile>
    ) {
        friendSuggestion.removeAt(position2)
        friendSuggestionAdapter.notifyDataSetChanged()
        removeFriend(position2, item)
    }

    /**
     * The local list is already updated by removeFriendSuggestion, so the reply is only read; an
     * exception while reading it hides the progress bar and is passed to UiHelpers.debugException.
     */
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

    /**
     * Second EventBus subscriber for EventMessage; it reloads from page 1 on "sc_feed_list". Its
     * parameter is an EventMessage, so it overloads Any.equals rather than overriding it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun equals(event: EventMessage) {
        if (event.eventName == "wallPostResponse") {

        } else if (event.eventName == "sc_feed_list") {
            // The wall-post list changed: reload this user's posts.
            callAPI(true)
        } else if (event.eventName == "unread_list") {

        } else if (event.eventName == "delete_post") {
        }
    }

    /**
     * Pauses the player stored in the companion's currentPlayingVideo pair, whichever instance
     * stored it.
     */
    fun pauseCurrentPlayingVideo() {
        currentPlayingVideo?.apply {
            second?.let {
                it.playWhenReady = false
            }
        }
    }

    /**
     * Delegates to MyExoPlayer.pauseStopPlayer; nothing happens before onCreateView has created
     * the player.
     */
    override fun pausePlayer() {
        if (mMyExoPlayer != null) {
            mMyExoPlayer!!.pauseStopPlayer()
        }
    }

    /**
     * Uses the companion's playersMap: an index with no player does nothing, and switching pauses
     * the previous player first, e.g. moving from index 2 to 3 pauses 2's player and stores (3,
     * player).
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

    /**
     * Loads a player into the view through MyExoPlayer, turns on looping controls, builds a
     * progressive source for videoUrl over cacheDataSourceFactory and prepares MyExoPlayer's
     * exoPlayer with it, then applies the session's sound setting. cacheDataSourceFactory must
     * have been built by onCreateView.
     */
    fun playVideo(videoUrl: String?, exoplayerViewss: PlayerView, index: Int) {

        exoplayerViewss.visibility = View.VISIBLE

        mMyExoPlayer!!.loadPlayerNew(
            context,
            1, exoplayerViewss, object : PlayerEventListener {
                // Taken together the branches keep the screen on only in STATE_READY and let it
                // sleep in every other state.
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

                // On a player error playback is stopped, the player released and the screen
                // allowed to sleep.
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
        exoplayerViewss.player!!.repeatMode = Player.REPEAT_MODE_ALL
        // The source from getMediaSourceFromUrl is stored on MyExoPlayer, while the player itself
        // is prepared below with the cache-backed source.
        mMyExoPlayer!!.mediaSource = mMyExoPlayer!!.getMediaSourceFromUrl(context, videoUrl)

        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!)
            .createMediaSource(Uri.parse(videoUrl))

        exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        mMyExoPlayer!!.exoPlayer.prepare(mediaSource)

        // isFeedsVideoSound decides whether each started video plays unmuted or muted.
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

    fun getComments(count: String, postID: String, position: Int) {

    }

    /**
     * Releases every player in the shared map, which onDestroy relies on; the entries stay in the
     * map.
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

    /**
     * Reloads page 1 only when both isDataVisibleOff and the argument are true; swipeRefresh is
     * left as it is, so the loading UI follows its current state.
     */
    fun refreshfromHomeAPI(fromHomeApiRequest: Boolean) {
        try {
            if (isDataVisibleOff && fromHomeApiRequest) {
                pageNo = 1
                callWallPostNextData(pageNo!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The positive button opens this app's details page in system settings through
     * openAppSettings; Cancel only closes the dialog.
     */
    fun showPermissionDeniedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Permission Denied")
            .setMessage("Permission is denied, Please allow permissions from App Settings.")
            .setPositiveButton("App Settings") { dialog, which -> openAppSettings(this, dialog, which) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Acts only when the home pager shows page 0 and there are posts: it scrolls the list toward
     * the top, snapping row 0 to the start, and stores isRelaod for onEvent.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun scrolToZero(isRelaod: Boolean){
        if (requireActivity() is AppHomeScreenActivty && (requireActivity() as AppHomeScreenActivty).viewPager.currentItem==0) {
            //scroll to zero

            if(allWallPost != null && allWallPost?.size!! > 0) {
                postRecyclerView?.smoothScrollToPosition(3)
                postRecyclerView?.let { it.smoothSnapToPosition(0) }
                this.isRelaod = isRelaod
            }

        }
    }

    /**
     * Builds the same "sc_feed_notification" message as getNotiCount, with the current user id
     * under "from", and hands it to postWithObject.
     */
    fun sendNotiCount() {

        val feedEventMsg = OutlinedCalls.eventMessage("sc_feed_notification")
        val json = JSONObject()
        try {
             json.put("from", SessionManager.getInstance(activity).getCurrentUserID())
        } catch (e: JSONException) {
        }
        OutlinedExpressions.postWithObject(feedEventMsg, json, feedEventMsg)

    }

    /**
     * true shows the load-more row and starts its spinner, false hides both and stops it; both
     * views must exist.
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
     * Extension used by scrolToZero: sets isReverseList and starts a SnapScroller toward position,
     * with SNAP_TO_START unless another mode is given.
     */
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {

        isReverseList = true

        val smoothScroller = SnapScroller(snapMode, this.context)
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)

    }
    /**
     * Aligns the chosen edge exactly: SNAP_TO_START moves by boxStart - viewStart, e.g. a view
     * starting at 120 in a box starting at 0 moves by -120; SNAP_TO_END uses the end edges, and
     * any other mode falls back to the default fit. The one-argument constructor keeps
     * SNAP_TO_START.
     */
    class SnapScroller : LinearSmoothScroller {
        private var mSnapMode = SNAP_TO_START

        constructor(mContext: Context?) : super(mContext)
        constructor(snapMode: Int, mContext: Context?) : super(mContext) {
            mSnapMode = snapMode
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return when (mSnapMode) {
                SNAP_TO_START -> boxStart - viewStart
                SNAP_TO_END -> boxEnd - viewEnd
                else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }
        }
    }

    /**
     * Pauses this fragment's player only when it is playing.
     */
    fun stopVideo() {
        mMyExoPlayer?.let {
            if (it.isPlaying()) {
                it.pausePlayer()
            }
        }
        // The recycler's player is shared through FeedExoPlayerRecyclerView rather than owned by this
        // fragment, so it is paused here as well as this fragment's own MyExoPlayer.
        val videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
        videoPlayer?.playWhenReady = false
    }

    /**
     * Sets the recycler's shared player from its playPosition: any position other than -1 resumes
     * playback, -1 pauses it.
     */
    fun stopVideoAutoPlay() {
        postRecyclerView?.let {
            val videoPlayer: SimpleExoPlayer?
            if (it.playPosition != -1) {
                videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
                videoPlayer?.playWhenReady = true
            } else {
                videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
                videoPlayer?.playWhenReady = false
            }
        }
    }

    /**
     * Same update as getCommentCount: the post at updateCommentPosition gets the parsed count, so
     * that index must be set and in range and count must parse as an integer.
     */
    fun updateCommentCount(count: String) {
        allWallPost?.let {
            val t3_ = it[updateCommentPosition!!]
            t3_?.totalCommentCount =
                count.toInt()
        }
        postItemAdapter?.notifyDataSetChanged()

    }

    /**
     * Sends the like action for the post; only a status other than 1 shows the server message, and
     * allWallPost is not changed here.
     */
    fun updateLike(
        item: FeedPost2,
        action: String,
    ) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.updateLikeData(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            item.id.toString(),
            action,
        ).observe(viewLifecycleOwner, object : Observer<ResponseBody?> {
            override fun onChanged(responseBody: ResponseBody?) {
                if (responseBody != null) {
                    try {
                        // The body can be read only once, so the text is kept in responseText for parsing.
                        val responseText = responseBody.string()
                        val message = Gson().fromJson(responseText, CancelRequestResponse::class.java)
                        if (message != null) {
                            message.status
                            if (message.status != 1)
                                Toast.makeText(activity, message.message, Toast.LENGTH_LONG).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Sets isFollow on every post whose author id equals _id and redraws after each match, e.g.
     * three posts by that user cause three redraws; posts with userInfo must have a non-null id.
     */
    fun updateMainFollowed(_id: String, follow: Int) {
        for (i in allWallPost!!.indices) {
            if (allWallPost!![i].userInfo != null) {
                if (allWallPost!![i].userInfo!!.id!! == _id) {
                    allWallPost!![i].isFollow = follow
                    postItemAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets isFollow on the shared original of each post whose shared author id equals _id; unlike
     * updateMainFollowed it does not redraw the adapter.
     */
    fun updateSharedFollowed(_id: String, follow: Int) {
        for (i in allWallPost!!.indices) {
            if (UiHelpers.getSharedWallUserInfo(allWallPost!![i]) != null) {
                if (allWallPost!![i].sharedWallData!!.userInfo!!.id!! == _id) {
                    allWallPost!![i].sharedWallData!!.isFollow = follow
                }
            }
        }
    }

    private fun play() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
            },
            130
        )
    }

    /**
     * Returns the first fully visible row, or -1 when none is; the cast throws if the recycler is
     * null or has no LinearLayoutManager.
     */
    fun getCurrentPosition(recyclerView: RecyclerView?): Int {
        val linearLayoutManager =
            recyclerView?.layoutManager as LinearLayoutManager
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition()
    }

    fun getPreviousPosition(): Int {
        return playingPositing
    }

    /**
     * Releases the player stored for a position but keeps its map entry.
     */
    fun releaseRecycledPlayers(position: Int) {
        val player = playersMap[position]
        player?.release()
    }

    // Stops playback shortly after the call, on the main thread.
    fun stopExoPlayerView() {
        // After 50 ms, a non-empty list gets setFocus on the adapter followed by a full redraw.
        Handler(Looper.getMainLooper()).postDelayed({
            val postList = allWallPost
            if (postList?.isNotEmpty() == true) {
                postItemAdapter?.setFocus()
                postItemAdapter?.notifyDataSetChanged()
            }
        }, 50)
    }
    /**
     * State here is shared by every instance of the fragment: the cache data source factory, the
     * current index/player pair and the per-index player map, next to the reply handlers that
     * receive the fragment as a parameter.
     */
    companion object {
        /** The server's answer to accepting a suggested group (FeedsResponseCallback kind 1). */
        @JvmStatic
        fun followGroup(fragment: ProfileFeedsFragmentNew, isMain: Boolean, groupId: String, position: Int, response: String) = with(fragment) {
            // The reply must be a JSON object or the constructor throws; its message is shown for
            // any status, and status 1 marks the group followed in the main or the shared posts as
            // isMain says.
            val responseObj: JSONObject = JSONObject(response)
            val message = responseObj.optString("message")
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
            val status = responseObj.optInt("status")

            if (status == 1) {
                progress_bar?.visibility = View.GONE
                if (isMain) {
                    updateMainFollowed(groupId, 1)
                } else if (!isMain) {
                    updateSharedFollowed(groupId, 1)
                }

            } else {
                progress_bar?.visibility = View.GONE
            }
        }


        const val ACTION_STOP: String = "com.chat.pickzon.stop"
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
        private var currentPlayingVideo: Pair<Int, SimpleExoPlayer>? = null
        /**
         * Index-to-player map read by playIndexThenPausePreviousPlayer, releaseAllPlayers and
         * releaseRecycledPlayers.
         */
        private var playersMap: MutableMap<Int, SimpleExoPlayer> = mutableMapOf<Int, SimpleExoPlayer>()

        /**
         * Camera, microphone, storage read and storage write; getPERMISSIONS and setPERMISSIONS
         * read and replace the array.
         */
        @JvmField
        var PERMISSIONS: Array<String?> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * The runnable is posted to the given handler's thread, not run on the caller's thread.
         * The deferred task it ran exists in no class of the app, so it posts an empty one.
         */
        private fun postStaticCall(handler: Handler) {

            val runnableStartWave = Runnable { }
            handler.post(runnableStartWave)

        }

        /**
         * Parses the reply as FollowingUser; status 1 copies the payload status into item.isFollow
         * and marks the author followed, value 1, in the main or the shared posts according to
         * isMain.
         */
        private fun followUserResponse(
            pcmFeedsUsers: ProfileFeedsFragmentNew,
            item: FeedPost,
            isMain: Boolean,
            _id: String,
            position: Int,
            response: Any?
        ) {
            if (response != null) {
                Log.e("TAG", "resppppFolow +++---" + response.toString())
                pcmFeedsUsers.progress_bar?.visibility = View.GONE

                val followingUser: FollowingUser =
                    OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser
                if (followingUser.status == 1) {
                    item.isFollow = followingUser.getPayload().status
                    if (isMain) {
                        pcmFeedsUsers.updateMainFollowed(_id, 1)
                    } else if (!isMain) {
                        pcmFeedsUsers.updateSharedFollowed(_id, 1)
                    }

                }

            }
        }

        /**
         * Parses the reply as FollowingUser; status 1 copies the payload status and statusType
         * into the suggestion and redraws its adapter, and any other reply changes nothing.
         */
        private fun followUnFollowUserResponse(
            pcmFeedsUsers: ProfileFeedsFragmentNew,
            item: FriendProfile,
            friendSuggestionAdapter: FriendSuggestionAdapter3,
            response: Any?
        ) {
            if (response != null) {
                pcmFeedsUsers.progress_bar?.visibility = View.GONE
                val followingUser: FollowingUser? =
                    OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser?
                if (followingUser != null) {
                    if (followingUser.status == 1) {
                        item.setStatus(followingUser.getPayload().status)
                        item.setStatusType(followingUser.getPayload().statusType)
                        friendSuggestionAdapter.notifyDataSetChanged()

                    }
                }

            }
        }


        // Opens this app's details page in the system settings.
        private fun openAppSettings(tabFragment: ProfileFeedsFragmentNew, dialog: DialogInterface, which: Int) {
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The URI takes the form package:<name>, which the details settings screen uses to
            // pick the app.
            i.data = Uri.fromParts("package", tabFragment.context?.packageName, null)
            tabFragment.startActivity(i)
        }

        // Hides the video container when the home pager is not on its first page.
        private fun hideMediaContainer(fragment: ProfileFeedsFragmentNew) {
            // Casts the context to AppHomeScreenActivty, so this works only with that host.
            val pos = (fragment.requireContext() as AppHomeScreenActivty).viewPager.currentItem
            if (pos != 0 && fragment.postRecyclerView!!.mediaContainer != null) {
                AppLogger.d("mediaContainer", "INVISIBLE 1111")
                fragment.postRecyclerView!!.mediaContainer.visibility = View.INVISIBLE
            }
        }
        fun getPERMISSIONS(): Array<String?> {
            return PERMISSIONS
        }

        fun setPERMISSIONS(permissions: Array<String?>) {
            PERMISSIONS = permissions
        }
    }
}
