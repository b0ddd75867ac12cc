/*
 * Shows a group wall feed in a vertical list, plays its videos, and lets the user post, follow,
 * save, report, block, delete and comment on posts. onCreate binds the views, builds the cached
 * video data source and calls callAPI(true). That call resets pageNo to 1, and
 * callWallPostNextData then observes the group wall LiveData through FeedPageObserver. Playback
 * state is split across several fields: the companion's playersMap and currentPlayingVideo (both
 * keyed by adapter position), and the instance's simpleExoPlayer, playingPositing and
 * mMyExoPlayer. Scroll listeners and click callbacks move playback between those players. Server
 * replies come back through LiveData observers or HttpPostTask callbacks, which edit allWallPost
 * or an adapter's list and then notify the adapter. Permission results use codes 2000 to 2002, and
 * activity results use 2000, REQUEST_TAKE_PHOTO, 14, 15, 17 and 19.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.PageSuggestionAdapter
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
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
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import report.ReportModel
import unnamed.UiHelpers
import android.content.pm.PackageManager
import android.provider.MediaStore
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew
import com.chat.pickzon.app.utils.AppLogger
import app.pages.UserPagesAdapter
import com.chat.pickzon.core.model.EventData
import java.util.ArrayList
import android.app.Dialog
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.Window
import android.widget.EditText
import androidx.core.content.FileProvider
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.utils.NetworkUtils
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.UserSummary2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import app.network.task.HttpPostTask
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.activity.result.OutlinedCalls
import androidx.appcompat.widget.OutlinedExpressions
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.VideoTrimmerCaptionActivity
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.uri.UriPathResolver
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chat.pickzon.app.activity.LiveUserListActivity
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import android.app.AlertDialog
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.ManageGroupDashboardFragment
import com.chat.pickzon.app.utils.AppPreferences
import com.chat.pickzon.app.utils.PlayerEventListener
import com.chat.pickzon.core.model.EventMessage
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own video, feed API, app bar offset and comment count listener. onCreate stores this
 * in videoCallBackFeeds, apiFeedsCallBack and updateCoommentCountNew, and onResume registers it
 * with the app bar.
 */
class GroupDashboard : AppCompatActivity(), VideoCallback,
    ApiFeedsCallBack, AppBarLayout.OnOffsetChangedListener,
    CommentCountListener {
    /**
     * Companion members are static, so every GroupDashboard instance reads and replaces the same
     * player map and current-video pair. The response handlers here take the activity as a
     * parameter because they have no instance of their own.
     */
    companion object {
        const val ACTION_STOP = "com.chat.pickzon.stop"
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
        /**
         * Pairs the adapter position that is playing with its player.
         * playIndexThenPausePreviousPlayer and callIfPlayerAlreadyAttach set it. onItemClicked,
         * releaseCurrentPlayer and pauseCurrentPlayingVideo read it.
         */
        private var currentPlayingVideo: Pair<Int, SimpleExoPlayer>? = null
        /**
         * Maps adapter position to the player for that item. callIfPlayerAlreadyDetach adds
         * entries, and the playback methods look players up here by position. Releasing a player
         * does not remove its entry.
         */
        private var playersMap: MutableMap<Int, SimpleExoPlayer> = mutableMapOf()
        var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * Handles the reply to Follow_unFollow_User. The JSON string is parsed into FollowingUser
         * through OutlinedCalls.fromJson. On status 1, the payload's status and statusType are
         * copied into the suggestion item and the whole suggestion adapter is redrawn. A null
         * response returns at once, and the progress bar stays as it was.
         */
        private fun followUnfollowUserResponse(
            groupDashboard: GroupDashboard,
            item: FriendProfile,
            friendSuggestionAdapter: FriendSuggestionAdapter3,
            response: Any?
        ) {
            if (response != null){
                groupDashboard.progress_bar?.visibility = View.GONE
                // The nullable cast lets a parse that yields null fall through without touching
                // the item.
                val responseObj = androidx.activity.result.OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser?
                if (responseObj != null) {
                    val status = responseObj.status
                    // Only status 1 counts as success; any other value, or a missing status,
                    // leaves the item as it was.
                    if (status != null && status == 1) {
                        item.status=responseObj.payload.status
                        item.statusType=responseObj.payload.statusType
                        friendSuggestionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        @JvmStatic
        fun followUserResponse(
            pageDashboard: GroupDashboard,
            item: FeedPost,
            isMainAdapter: Boolean,
            id: String,
            position: Int,
            response: Any?
        ) {
            // Only a non-null reply hides the progress bar and applies a state; a null reply
            // changes nothing.
            if (response != null) {
                Log.e("TAG", "resppppFolow +++---"+response)
                pageDashboard.progress_bar?.visibility = View.GONE
                val responseObj = androidx.activity.result.OutlinedCalls.fromJson(response.toString(), FollowingUser::class.java) as FollowingUser
                val status = responseObj.status
                if (status != null && status == 1) {
                    item.isFollow = responseObj.payload.status
                    if (isMainAdapter) {
                        // Both paths pass the follow status returned in the payload.
                        pageDashboard.updateMainFollowed(id, responseObj.payload.status ?: 1)
                    } else if (!isMainAdapter)
                        // A null payload status falls back to 1, so the author is then shown as
                        // followed.
                        pageDashboard.updateSharedFollowed(id, responseObj.payload.status ?: 1)
                }
            }
        }
        /**
         * Handles the reply to Follow_Group. The server's message is shown as a toast before the
         * status is checked; optString gives "" when the message is missing. The progress bar is
         * hidden on both outcomes. A body that is not JSON makes the JSONObject constructor throw,
         * and this method does not catch it.
         */
        private fun followGroupResponse(
            pageDashboard: GroupDashboard,
            isMainAdapter: Boolean,
            id: String,
            position: Int,
            response: String
        ) {
            val responseObj = JSONObject(response)
            Toast.makeText(pageDashboard, "" + responseObj.optString("message"), Toast.LENGTH_SHORT)
                .show()
            // On success, the follow state is written as a literal 1, not read from the reply.
            if (responseObj.optInt("status") == 1) {
                pageDashboard.progress_bar?.visibility = View.GONE
                if (isMainAdapter) {
                    pageDashboard.updateMainFollowed(id, 1);
                } else if (!isMainAdapter)
                    pageDashboard.updateSharedFollowed(id, 1);

            } else
                pageDashboard.progress_bar?.visibility = View.GONE

        }
        private fun callApiHandlerTask(pagesListActivity: Handler) {
            pagesListActivity.post { }
        }
        /**
         * Handles an accept or reject reply for a page suggestion. The loader is cancelled on
         * every path: null body, parse error or normal reply. On status 1 the entry at pos is
         * removed. pos must still index the same entry when the reply arrives; a stale index makes
         * removeAt throw, and the catch absorbs it.
         */
        private fun acceptRejectSuggestionResponse(
            pageDashboard: GroupDashboard,
            list: ArrayList<PageInfo2>,
            pos: Int,
            adapter: PageSuggestionAdapter,
            response: ResponseBody?
        ) {
            if (response != null) {
                try {
                    LoaderUtils.cancel_loader()
                    // An OkHttp ResponseBody can be read only once, so the string is taken once
                    // and parsed from that copy.
                    val responseObj = JSONObject(response.string())
                    Toast.makeText(
                        pageDashboard,
                        "" + responseObj.optString("message"),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (responseObj.optInt("status") == 1) {
                        list.removeAt(pos)
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                }
            } else {
                LoaderUtils.cancel_loader()
            }
        }
    }
    /**
     * The PlayerView handed over by the last resuming onClick.
     */
    var exoplayerView: PlayerView? = null
    lateinit var feedsViewModel: SocialFeedRepository
    var categoriesListAdapter: FeedCategoriesAdapter? = null
    var postPathListPre: ArrayList<String>? = null
    var scrollListener: ScrollListener? = null
    var IsviewIndication = false
    /**
     * The page index that the last feed request asked for. callAPI(true) and refreshfromHomeAPI
     * set it back to 1 before loading.
     */
    var pageNo: Int? = 1
    var totalPageCount: Int? = 2
    /**
     * Holds the outcome of the five-minute limit check on a recorded video in onActivityResult.
     */
    var checkVideoSize: Boolean? = true
    var tinyDB: TinyDB? = null
    lateinit var viewModel: LiveViewModel
    var feedChatCountTextView: TextView? = null
    var feedNotiCountTextView: TextView? = null
    /**
     * The request code for still-photo capture. onActivityResult sends the result on according to
     * feedsTypeImage.
     */
    val REQUEST_TAKE_PHOTO = 1
    var categorieslist: RecyclerView? = null
    var openCamera: TextView? = null
    var exploreRecyclerView: RecyclerView? = null
    var videoCamera: TextView? = null
    var isOpenGallery = false
    var itemDecoration: DividerItemDecoration? = null
    var pagepostItemAdapter: WallPostAdapter? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var videoCallBackFeeds: VideoCallback? = null
    var apiFeedsCallBack: ApiFeedsCallBack? = null
    /**
     * Set to "2" by the bottom sheet's record option and passed as the "type" extra to
     * VideoTrimmerCaptionActivity. When it is null, the extra becomes the text "null".
     */
    var feedsType: String? = null
    /**
     * Routes a captured photo in onActivityResult: "1" goes to UploadPostActivity and "2" goes to
     * StatusPreviewActivity. Any other value, including null, starts nothing.
     */
    var feedsTypeImage: String? = null
    var reportTextView: TextView? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var backicon: ImageView? = null
    var search_image: LinearLayout? = null
    var notificationLayout: LinearLayout? = null
    /**
     * The file that the camera app writes the photo into. Its path is passed on after
     * REQUEST_TAKE_PHOTO.
     */
    var mPhotoFile: File? = null
    var addStatusHere: RelativeLayout? = null
    var isReverseList = false
    var isDataVisibleOff = false
    /**
     * The feed list shared by reference with WallPostAdapter and with
     * postRecyclerView.setMediaObjects in callAdapter. An edit here shows up once the adapter is
     * notified, and updateCommentPosition indexes into this list.
     */
    var allWallPost: ArrayList<FeedPost2>? = null
    var isFirstTime = true
    var job: Job? = null
    /**
     * The adapter position of the last clicked video. onClick and onItemClicked set it, and
     * getPreviousPosition returns it.
     */
    var playingPositing = 0
    var playingUrlPre: String = ""
    var postRecyclerView: GroupDashboardExoPlayerRecyclerView? = null
    /**
     * Flipped by showBottomNav; onOffsetChanged checks it to decide whether to flip it.
     */
    var isBottomNavShow = true
    /**
     * The player under the user's direct control. onItemClicked sets it to null while the user has
     * that video paused.
     */
    var simpleExoPlayer: SimpleExoPlayer? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    var imgProfile: ImageView? = null
    var progress_bar: ProgressBar? = null
    var appBarLayout: AppBarLayout? = null
    var views: View? = null
    var nestedScrollView: NestedScrollView? = null
    var isLoading = false
    var isLastPage = false
    internal var visibleItemCount: Int = 0
    internal var firstVisibleItem: Int = 0
    var linearLoadMoreView: LinearLayout? = null
    private var scrollListener2: FirstVisibleItemListener? = null
    private var isLoadMoreLoading = false
    var photoLinearLayout: LinearLayout? = null
    var videoLinearlayout: LinearLayout? = null
    var goLiveLinearLayout: LinearLayout? = null
    /**
     * Plays videos the user taps. This is separate from
     * GroupDashboardExoPlayerRecyclerView.videoPlayer, which the list uses when it plays videos by
     * itself.
     */
    var mMyExoPlayer: MyExoPlayer? = null
    var loaderProgress: CamomileSpinner? = null
    var openFeedLayout: LinearLayout? = null
    var ischecked = false
    var isRelaod = false
    /**
     * The index in allWallPost of the post whose comments are open. It must be set, by
     * updateCommentCount(Int) or by the "callback" tag, before any comment-count update runs,
     * because those reads use !! and throw on null.
     */
    var updateCommentPosition: Int? = null
    var UpDownImageView: ImageView? = null
    var logoIconImageView: ImageView? = null
    var isLogogif = true
    var appTitleLayout: LinearLayout? = null
    var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    var clipsViewModel: ClipViewModel? = null
    /**
     * Holds this activity and is passed to CommentBottomSheetFragment, so comment changes come
     * back to getCommentCount.
     */
    var updateCoommentCountNew:CommentCountListener?=null
    var bottom_sheet: LinearLayout? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
    var groupViewModel: GroupViewModel? = null
    var saveLinearLayout: LinearLayout? = null
    var searchpage_edt: ImageView? = null
    var statusLayout: RelativeLayout? = null
    var statusViewModel: StatusViewModel? = null
    var storyItemAdapter: StoriesAdapter? = null
    var storyItemList: ArrayList<Any>? = null
    var suggestedPagesList: List<PageInfo2>? = null
    var suggestionTextView: RelativeLayout? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var txtSuggestionSeeAll: TextView? = null
    var userPagesList: ArrayList<PageInfo>? = null
    var viewSuggestion: View? = null
    var wallStatusList: ArrayList<WallStatus>? = null
    /**
     * Despite its name, position carries a post id. The entry at updateCommentPosition is updated
     * only when its id string matches, for example id "512" against position 512. Its count
     * becomes the size of commentList and its commenter list is replaced. A null commentList
     * leaves the entry unchanged.
     */
    fun onCommentCountChanged(
        position: Int,
        count: Int,
        commentList: MutableList<FeedComment>?
    ) {
        if (pagepostItemAdapter?.wallPostList != null) {
            if (pagepostItemAdapter?.wallPostList?.get(updateCommentPosition!!)?.id == position.toString()) {
                if (commentList != null) {
                    pagepostItemAdapter?.wallPostList?.get(updateCommentPosition!!)?.commentCount = commentList.size.toString()
                    pagepostItemAdapter?.wallPostList?.get(updateCommentPosition!!)?.commentUser = commentList
                    pagepostItemAdapter?.notifyItemChanged(updateCommentPosition!!)
                }
                if (commentList != null) {
                    // The post is brought back into view only when there are more than two
                    // comments; with one or two comments the list does not scroll.
                    if(commentList.size > 2) {
                        postRecyclerView?.scrollToPosition(updateCommentPosition!!)
                    }
                }

            }
        }
    }

    override fun onBackPressed() {
        // super finishes the activity first, and the players are released afterwards.
        super.onBackPressed()
        if(postRecyclerView!=null){
            releaseAllPlayers()

        }

    }

    fun videoUrl(mUrlStack: String,mResult: String) {
        if(!mResult.isNullOrEmpty()) {

        }
    }


    /**
     * The receiver is unregistered and the players released before super, while the activity's
     * state is still intact.
     */
    override fun onDestroy() {
        unRegisterBroadCastReceiver()
        releaseAllPlayers()
        super.onDestroy()
    }
    /**
     * The offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
     * At exactly 0 the flag is flipped if it is true, and search is shown. Offsets from -1 to -20
     * change nothing. At -200 or beyond the flag is flipped if it is false, and search is hidden.
     * So the flag changes once per full collapse and once per full expand, and offsets between -21
     * and -199 leave everything as it was. While IsviewIndication is true, no branch changes
     * anything.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                if(!IsviewIndication) {
                    if(isBottomNavShow) {
                        showBottomNav()
                    }
                    search_image?.visibility = View.VISIBLE
                }
            }
            Math.abs(verticalOffset - 0) <= 20 -> {
            }
            Math.abs(verticalOffset) >= 200 -> {
                if(!IsviewIndication) {
                    if(!isBottomNavShow) {
                        showBottomNav()
                    }
                    search_image?.visibility = View.GONE
                }
            }
        }

    }
    private fun openOwnProfile() {
        // Passing the signed-in user's own ID as the followed id makes ProfileActivity show that
        // user's own profile.
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("followed_Id", SessionManager.getInstance(this).currentUserID)
        startActivity(intent)
    }

    /** Going live needs the camera and the microphone; the permission result opens the live list too. */
    private fun openGoLive() {
        if (isPermissionsAllowedCamera() && isPermissionsAllowedMicroPhone()) {
            startActivity(Intent(this, LiveUserListActivity::class.java))
        } else {
            askForPermissionsCamerandMicrophone()
        }
    }

    /**
     * Called from a tap on the title. The collapsing header is expanded and the list is
     * smooth-scrolled to the first post, so both return to the top together.
     */
    private fun scrollToTop() {
        appBarLayout?.setExpanded(true, true)
        postRecyclerView?.smoothScrollToPosition(0)
    }

    /** This screen has no bottom bar of its own; the flag records which state the scroll asked for. */
    private fun showBottomNav() {
        isBottomNavShow = !isBottomNavShow
    }

    public override fun onStart() {
        super.onStart()
    }
    override fun onStop() {
        super.onStop()
    }
    /**
     * Reloads the profile picture, clears AppUtils' selection data and refreshes the two badges
     * each time the screen comes back. It also registers this activity as the app bar offset
     * listener.
     */
    override fun onResume() {
        super.onResume()
        LoaderUtils.hideSoftKeyboard(this)
        val mImage = SessionManager.getInstance(this).getUserProfilePic()
        // An empty picture path skips the load and keeps the current image. imgProfile must
        // already be bound by onCreate.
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

        com.chat.pickzon.app.utils.AppUtils.clearAllSelectedData(this)


        val executor: Executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute { callApiHandlerTask(handler) }
        (executor as ExecutorService).shutdown()



        // A stored "0" hides the notification badge and any other value shows it. A null value
        // leaves its visibility as it was. Only visibility is changed here; the text is not set.
        val count: String? =
            AppPreferences.getInstance().getFeedNotiCount(this, "notiCount")
        if (count != null) {
            AppLogger.d("countcountcount", count)

            if (count.equals("0")) {
                feedNotiCountTextView?.setVisibility(View.GONE)
            } else {
                feedNotiCountTextView?.setVisibility(View.VISIBLE)
            }
        }

        val countChat = AppPreferences.getInstance().getFeedNotiCount(this, "feedChatCount")
        val mallChatCount= AppPreferences.getInstance().getFeedNotiCount(this, "mallChatCount")

        // The chat badge shows the sum of the two stored counts, for example "3" and "2" give 5.
        // It is hidden when the feed chat count is "0", whatever the mall count is. Both values
        // must be numeric strings, because toInt throws on anything else.
        if (countChat != null) {
            if (countChat.equals("0")) {
                feedChatCountTextView?.setVisibility(View.GONE)
            } else {
                val schoolChatInt = countChat.toInt()
                val mallChatInt=mallChatCount.toInt()
                val totalNoti=schoolChatInt+mallChatInt

                feedChatCountTextView?.setVisibility(View.VISIBLE)
                feedChatCountTextView?.text = totalNoti.toString()
            }
        }

        appBarLayout!!.addOnOffsetChangedListener(this)

    }

    /**
     * Both the list's own player and the tapped-video player are paused, so no audio keeps playing
     * once the screen is in the background.
     */
    public override fun onPause() {
        GroupDashboardExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        super.onPause()
        if (mMyExoPlayer != null) {
            if (mMyExoPlayer!!.isPlaying) {
                mMyExoPlayer!!.pausePlayer()
            }
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * and that exception is swallowed. So a second call, for example after the "callback" tag and
     * then again in onDestroy, has no effect.
     */
    private fun unRegisterBroadCastReceiver() {
        try {
            unregisterReceiver(myBroadCastReceiver)
        } catch (ex: IllegalArgumentException) {
        }
    }
    /**
     * Keeps a coroutine Job; callWallPostNextData also writes to this field and replaces any Job
     * stored earlier.
     */
    fun addJob(job: Job) {
        this.job = job
    }

    /**
     * Pauses the user's player and stores it in playersMap under the playing position, so that
     * callIfPlayerAlreadyAttach can find and resume it later.
     */
    private fun callIfPlayerAlreadyDetach() {
        simpleExoPlayer?.playWhenReady = false
        if (simpleExoPlayer != null) currentPlayingVideo?.first?.let { playersMap.put(it, simpleExoPlayer!!) }
    }

    /**
     * Runs 300 ms later on the main looper, and only when the feed has at least one post. It then
     * resumes the stored player for the current position, asks the list to play its first video,
     * and records that pair as current. The result of playFirstVideo may be null, which clears
     * currentPlayingVideo.
     */
    private fun callIfPlayerAlreadyAttach() {
        if (allWallPost != null && (allWallPost?.size ?: 0) >= 1) {
            try {
                Handler.createAsync(Looper.getMainLooper()).postDelayed(
                    {
                        // The delayed task can run after the activity has finished, so nothing
                        // touches the views in that case.
                        if (!this.isDestroyed && !this.isFinishing) {
                            if (postRecyclerView != null && postRecyclerView?.isShown!!) {
                                if (playersMap.get(currentPlayingVideo?.first) != null) simpleExoPlayer =
                                    playersMap.get(currentPlayingVideo?.first) as SimpleExoPlayer?
                                simpleExoPlayer?.playWhenReady = true
                                var nextVideo: Pair<Int, SimpleExoPlayer>? = null
                                nextVideo = postRecyclerView?.playFirstVideo()
                                currentPlayingVideo = nextVideo

                            }
                        }

                    }, 300L
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only the position argument is used to decide what happens. With currentPlayingVideo at (4,
     * p): a first tap on 4 while simpleExoPlayer is p pauses p, stores 4 in playingPositing and
     * clears simpleExoPlayer. A second tap looks p up in playersMap and resumes it. A tap on any
     * other position goes to releaseCurrentPlayer.
     */
    fun onItemClicked(
        postItemList: ArrayList<FeedPost>?,
        position: Int,
        view: View,
        listType: String
    ) {
        if (currentPlayingVideo != null && (currentPlayingVideo?.first == position)) {
            if (simpleExoPlayer == null) {
                playersMap.get(position)?.playWhenReady = true
                simpleExoPlayer = playersMap.get(position)
            } else {
                simpleExoPlayer?.playWhenReady = false
                playingPositing = position
                simpleExoPlayer = null
            }
        } else {
            releaseCurrentPlayer()
        }

    }

    /**
     * Only sets playWhenReady to false on the mapped player; the player is not released, so it can
     * still be resumed from playersMap. This happens only when the current position equals
     * playingPositing and the user holds a player.
     */
    private fun releaseCurrentPlayer() {
        if (simpleExoPlayer != null) {
            if (currentPlayingVideo?.first == playingPositing) {
                playersMap.get(currentPlayingVideo?.first)?.playWhenReady = false
                simpleExoPlayer = null
            }
        }
    }

    private fun createAdsInstanceState(savedInstanceState: Bundle?) {
        postRecyclerView?.layoutManager?.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Records which post later comment-count callbacks should change. It must run before the
     * comment sheet reports back.
     */
    fun updateCommentCount(likePosition: Int) {
        updateCommentPosition=likePosition

    }

    /**
     * For the "callback" tag, code is parsed as the index of the post whose comments are open, and
     * the broadcast receiver is unregistered. A non-numeric code throws NumberFormatException, and
     * a null code clears the index.
     */
    fun onServiceCallFeeds(response: String?, code: String?, tag: String?, size: Int?) {
        when (tag) {
            "likeAddUser" -> {

            }
            "callback" -> {
                updateCommentPosition = code?.toInt()
                unRegisterBroadCastReceiver()
            }
        }
    }

    fun onServiceCallFeedsExtra(
        user_id: String?,
        code: String?,
        tag: String?,
        size: Int?,
        title: String?,
        description: String?,
        isVerified: String?,
        username: String?,
        imageName: String?,
        date: String?,
        type: String?
    ) {
        when (tag) {

            "profileLiveData" ->{
            }
            "profile" -> {

            }
            "menuData"->{

            }
            "savePost" ->{

            }
            "commnetPost" ->{

            }
            "savePost-images" ->{

            }
            "savePost-videos" ->{

            }
            "savePost-others" ->{

            }
        }

    }

    fun videoItemClicked(
        mUrlStack: String?,
        listType: String?,
        mResult: String?,
        mPosition: String?,
        mFlags: Int?
    ) {
        when (listType) {
            "follow" -> {

            }
            "mute" -> {

            }
            "share" -> {

            }
            "duet" -> {

            }
        }

    }

    /**
     * Builds the name from "IMG_", a yyyyMMdd_HHmmss stamp and "_". createTempFile adds a random
     * number and ".jpg" and creates the file in the public Pictures directory; a null directory
     * makes it use the default temp directory. An IOException goes up to the caller, which then
     * does not start the camera.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File { // Create an image file name
        val timeStamp: String = UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile( /* prefix  */imageFileName,  /* suffix  */".jpg", /* directory  */storageDir
        )
    }




    /**
     * A null response removes the post at position from allWallPost and redraws the list. A
     * non-null response changes nothing. position must be non-null and in range.
     */
    fun onPostEndBlock(response: String?, position: Int?) {
        if (response == null) {
            reportTextView?.post { reportTextView?.visibility = View.GONE }
            allWallPost?.removeAt(position!!)
            pagepostItemAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The reply "success" shows the success text; any other non-null reply shows "Already
     * Reported.". reportTextView is the same view that the bottom sheet uses as a button, and the
     * text is hidden again after 5000 ms. The no-argument Handler binds to the calling thread's
     * looper, so this must be called on a thread that has one, such as the main thread.
     */
    fun onReportEndBlock(response: String?) {
        if (response != null) {
            reportTextView?.post {
                if (response == "success") {
                    reportTextView?.text = "Report Successfull"
                } else {
                    reportTextView?.text = "Already Reported."
                }
                reportTextView?.visibility = View.VISIBLE
            }
            Handler().postDelayed(Runnable {
                reportTextView?.post { reportTextView?.visibility = View.GONE }
            }, 5000)
        }


    }

    /**
     * Sends the block request with the user's phone number and the post id. On status 1, the post
     * object is removed from allWallPost by equality, not by index, and the list is redrawn. The
     * server message is shown whatever the status. Each call observes a new LiveData, while
     * ViewModelProvider hands back the same SocialFeedRepository for this activity.
     */
    fun blockPostVideo(item: FeedPost2) {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.blockSavePost(
            SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), item.id.toString()
        ).observe(this, object : Observer<ResponseBody> {
            override fun onChanged(@Nullable response: ResponseBody?) {
                if (response != null) {
                    try {
                        val json: String = response.string()
                        Log.i("blockresponse", json)
                        val responseObj = Gson().fromJson(json, ReportModel::class.java)
                        if (responseObj != null) {
                            responseObj.status
                            if (responseObj.status == 1) {
                                allWallPost?.remove(item)
                                pagepostItemAdapter?.notifyDataSetChanged()
                            }
                            Toast.makeText(
                                this@GroupDashboard,
                                responseObj.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }
                }
            }
        })
    }



    /**
     * Same flow as blocking, but the reply is parsed as ErrorResponse. A successful delete removes
     * the post without a message; only a failure shows the server text.
     */
    fun deletePostVideo(item: FeedPost2, position: Int) {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.deleteSavePost(
            SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), item.id.toString()
        ).observe(this, object : Observer<ResponseBody> {
            override fun onChanged(@Nullable response: ResponseBody?) {
                if (response != null) {
                    try {
                        val json: String = response.string()
                        val responseObj = Gson().fromJson(json, ErrorResponse::class.java)
                        if (responseObj != null) {
                            responseObj.status
                            if (responseObj.status == 1) {
                                allWallPost?.remove(item)
                                pagepostItemAdapter?.notifyDataSetChanged()
                            } else {
                                Toast.makeText(this@GroupDashboard, responseObj.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }
                }
            }
        })
    }


    /**
     * Reached from Follow_unFollow_User when the item's status is 2. Once the request emits, the
     * item is reset to status 0 with the label "Follow" and the suggestion list is redrawn. The
     * content of the response, even null, is not checked.
     */
    private fun cancelRequest(position: Int, item: FriendProfile) {
        progress_bar?.visibility = View.VISIBLE
        clipsViewModel = ViewModelProvider(this).get(ClipViewModel::class.java)
        clipsViewModel?.getCancelRequest(
            SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
            item.id.toString()
        )?.observe(this,object :Observer<CancelRequestResponse>{
            override fun onChanged(response: CancelRequestResponse?) {
                try {
                    progress_bar?.visibility = View.GONE
                    item.status=0
                    item.statusType="Follow"
                    friendSuggestionAdapter?.notifyDataSetChanged()
                }catch (e: IOException){
                    progress_bar?.visibility = View.GONE
                    e.printStackTrace()
                }
            }

        })
    }
    /**
     * Sends {"groupId": id, "action": "1"} by POST, and followGroupResponse handles the reply. Of
     * the remaining arguments, only position and isMainAdapter are forwarded to the handler. The
     * progress bar is hidden before the request rather than shown.
     */
    internal fun Follow_Group(position: Int, item: FeedPost2, id: String, isMainAdapter: Boolean) {
        progress_bar?.visibility = View.GONE
        val jsonObject = JSONObject()

        try {
            jsonObject.put("groupId", id)
            jsonObject.put("action", "1")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        ApiClient.Call_Api_POST(
            this,
            "https://apps.social-host.example/group/suggestion-accept-reject",
            jsonObject,
            { response -> followGroupResponse(this, isMainAdapter, id, position, response) }
        )
    }
    private fun askForPermissionsCamera() {
        val permissionCamera = Manifest.permission.CAMERA
        // shouldShowRequestPermissionRationale is true only after an earlier denial that did not
        // choose "don't ask again". In that case the system prompt is shown with code 2001.
        // Otherwise, including the very first request, the settings dialog is shown instead.
        if (shouldShowRequestPermissionRationale(permissionCamera)) {
            requestPermissions(arrayOf(permissionCamera),2001)
        } else {
            showPermissionDeniedDialog()
        }
    }

    private fun askForPermissionsCamerandMicrophone() {
        val permissionCamera = Manifest.permission.CAMERA
        val permissionMicrophone = Manifest.permission.RECORD_AUDIO
        // The request is made while either permission is missing. Request code 2002 tells this
        // result apart from the camera-only 2001.
        if (!isPermissionsAllowedCamera() || !isPermissionsAllowedMicroPhone()) {
            requestPermissions(
                arrayOf(permissionCamera, permissionMicrophone),
                2002
            )

        } else {
            // openGoLive, the only caller, calls this only when a permission is missing, so the
            // request branch is the one taken.
            showPermissionDeniedDialog()
        }

    }

    var deletePosition = -1
    var develpermentMode = true


    /**
     * Called from the positive button of showDeleteAlert. The loader stays up until the reply
     * arrives. Status 1 removes the entry at positon from userPagesList, redraws the given adapter
     * and toasts the message. Any other status, an IO error or a JSON error closes the loader and
     * removes nothing. groupId must be non-null, because !! throws before the request is sent.
     */
    fun deletegroup(groupId: String?,positon: Int,userPagesAdapter: UserPagesAdapter?) {
        LoaderUtils.Show_loader(this, false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.deleteGroup(groupId!!)?.observe(this
        ) { response ->
            if (response != null) {
                val message: String
                try {
                    LoaderUtils.cancel_loader()
                    val responseData = response.string()
                    val jsonObject = JSONObject(responseData)
                    message = jsonObject.optString("message")

                    val success = jsonObject.optInt("status")
                    if (success != 1) {
                        LoaderUtils.cancel_loader()
                        return@observe
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                    return@observe
                } catch (e: JSONException) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                    return@observe
                }
                try {
                    // Removal happens only when userPagesList holds entries. Any exception raised
                    // by a stale positon or a null adapter is caught here, and the toast is
                    // skipped.
                    if (userPagesList != null) {
                        if (userPagesList!!.size > 0) {
                            userPagesList!!.removeAt(positon)
                            userPagesAdapter!!.notifyDataSetChanged()
                        }
                    }

                    Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show()
                }catch (e:Exception){
                }
            }
        }
    }
    fun getMsisdnId(msisdnId:String){
        progress_bar?.visibility= View.VISIBLE
        val parts = msisdnId.replace("@","")
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getMsisdnId(parts.trim()).observe(this
        ) { payloadInfo ->
            progress_bar?.visibility= View.GONE
            if (payloadInfo != null) {
                try {
                    if (payloadInfo.payload != null) {
                        val recName = payloadInfo.payload
                        val friendIntent = Intent(this, ProfileActivity::class.java)
                        friendIntent.putExtra("followed_Id", recName.userId.toString()
                            .toString())
                        startActivity(friendIntent)
                    }else{
                        Toast.makeText(this, "Currently User Does't exit.", Toast.LENGTH_LONG).show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
    private fun getNotiAck() {
        val data = EventData()
        if (data.equals("sc_feed_notification_ack")) {
            val count = data.objectsArray[0].toString()
            try {
                Toast.makeText(this ,  JSONObject(count).getString("count").toString(), Toast.LENGTH_LONG).show()
            } catch (e: JSONException) {
                AppLogger.e("FeedsFragment.TAG", "", e)
            }
        }
    }

    /**
     * Opens the media picker in "add" mode with the given feed type; the photo option passes
     * "image".
     */
    private fun openCameraRecGallery(feedType: String) {
        val intent = Intent(this@GroupDashboard, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", feedType)
        startActivity(intent)
    }

    /**
     * Records a video under request code 2000, whose result goes through the duration check in
     * onActivityResult. On a device without a camera nothing starts.
     */
    private fun openCameraToCaptureVideo() {
        val packageManager = this.packageManager

        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
            val takeVideo = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            startActivityForResult(takeVideo, 2000)
        }
    }


    /**
     * Opens only when there is a network connection. setCancelable(false) means that only the
     * three options dismiss the dialog. The image option does not set feedsTypeImage, so where the
     * photo goes afterwards depends on whatever value that field already holds.
     */
    private fun openCustomDialog() {
        val networkAvailable: Boolean = NetworkUtils.isInternetConnected(this)
        if (networkAvailable) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.accept_request_layout)

            // Get references to the video, image and close options
            val videoTv: TextView = dialog.findViewById(R.id.videoTextView) as TextView
            val imageTv: TextView = dialog.findViewById(R.id.imageTextView) as TextView
            val closeTv: TextView = dialog.findViewById(R.id.closeTextView) as TextView

            // Set our click listeners for the options
            videoTv.setOnClickListener {
                // Without a camera the dialog stays open and nothing starts.
                if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
                    // 2000: request code for a recorded video
                    startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2000)
                    dialog.dismiss()
                }
            }
            imageTv.setOnClickListener {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (photoFile != null) {
                    // The authority string must match the FileProvider declared in the manifest,
                    // or getUriForFile throws IllegalArgumentException.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "com.chat.pickzon.provider",
                        photoFile
                    )
                    mPhotoFile = photoFile
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
                dialog.dismiss()
            }
            closeTv.setOnClickListener { dialog.dismiss() }

            dialog.create()
            dialog.show()
            // The later gravity assignment wins, so the dialog sits at the top, and y moves it 400
            // pixels down from the top edge.
            dialog.window?.setGravity(Gravity.TOP)
            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.END
            wlp?.gravity = Gravity.TOP
            wlp?.x = 280
            wlp?.y = 400
            dialog.window?.attributes = wlp
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Expands the sheet if it is collapsed and then binds four click handlers. Running it again
     * replaces the earlier handlers. The reportTextView handler opens status image selection. The
     * videoCamera handler takes a still photo, which goes to the status preview because
     * feedsTypeImage is "2". The openCamera handler records a video once storage and camera
     * permission and a network connection are all present.
     */
    private fun openStatusChoose() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }

        UpDownImageView!!.setOnClickListener {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        reportTextView!!.setOnClickListener {
            // Without storage permission, the permission is requested first.
            if (isPermissionsAllowed()) {
                val networkAvailable: Boolean = NetworkUtils.isInternetConnected(this)
                if (networkAvailable) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    val intent = Intent(this, SelectPostMediaTypeActivity::class.java)
                    intent.putExtra("feed_type", "status_image")
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            } else {
                askForPermissions()
            }
        }
        videoCamera!!.setOnClickListener {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (photoFile != null) {
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.chat.pickzon.provider",
                    photoFile
                )
                mPhotoFile = photoFile
                feedsTypeImage = "2"
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        openCamera!!.setOnClickListener {
            if (isPermissionsAllowed()) {
                val networkAvailable: Boolean = NetworkUtils.isInternetConnected(this)
                if (networkAvailable) {
                    // A missing camera permission goes through askForPermissionsCamera, whose code
                    // 2001 opens openCustomDialog once the permission is granted.
                    if (isPermissionsAllowedCamera()) {
                        feedsType = "2"
                        if (packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)!!) {
                            startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2000)
                        }
                    } else {
                        askForPermissionsCamera()
                    }
                    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else {
                    askForPermissions()
                }
            }
        }

    }

    /**
     * Opens the media picker in "add" mode, limited to video.
     */
    private fun openVideoRecGallery() {
        val intent: Intent = Intent(this, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", "video")
        startActivity(intent)
    }


    /**
     * Starts the loading shimmer and registers FeedsBroadcastReceiver for the
     * "com.chat.pickzonbroad" action. unRegisterBroadCastReceiver is the matching call.
     */
    private fun registerMyReceiver() {
        try {
            shimmerFrameLayout?.startShimmer()
            shimmerFrameLayout?.visibility = View.VISIBLE
            progress_bar?.visibility = View.VISIBLE
            val intentFilter: IntentFilter = IntentFilter()
            intentFilter.addAction("com.chat.pickzonbroad")
            registerReceiver(myBroadCastReceiver, intentFilter)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog cannot be cancelled from outside. Submitting empty text keeps it open with a
     * prompt; non-empty text closes it and sends the report for the post's id.
     */
    fun reportPostVideo(postOpenData: FeedPost2) {
        val reportDialog = Dialog(this)
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportDialog.setCancelable(false)
        reportDialog.setContentView(R.layout.report_custom_layout)
        val description =
            reportDialog.findViewById<EditText>(R.id.description)
        reportDialog.show()
        val cancel = reportDialog.findViewById<View>(R.id.close)
        cancel.setOnClickListener { reportDialog.dismiss() }
        val submit = reportDialog.findViewById<View>(R.id.submit)
        submit.setOnClickListener {
            if (description.text.isNotEmpty()) {
                reportDialog.dismiss()
                sendPostReport(postOpenData.id.toString(), description.text.toString())
            } else {
                Toast.makeText(this@GroupDashboard, "Please enter report", Toast.LENGTH_SHORT).show()
            }
        }


    }

    /**
     * Both status branches show the server message. A null postId or reportMsg throws at the !!
     * before any request is made.
     */
    private fun sendPostReport(postId: String?, reportMsg: String?) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.shareWallReport(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser,
            postId!!,
            reportMsg!!
        )
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        try {
                            val jsonObject = responseBody.string()
                            val gson = Gson()
                            val reportModel: ReportModel? = gson.fromJson(
                                jsonObject, ReportModel::class.java
                            )
                            if (reportModel != null) {
                                val status = reportModel.status
                                if (status == 1) {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        reportModel.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        reportModel.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * For a shared post, meaning sharedWallData has userInfo, the original post's id is saved
     * instead of the wrapper's. For example, wrapper 10 sharing post 7 saves "7". The server
     * message is shown on both outcomes.
     */
    fun savePost(postOpenData: FeedPost2) {
        var postId: String? = null
        if (postOpenData.sharedWallData?.userInfo != null) {
            postId = postOpenData.sharedWallData?.id.toString()
        } else {
            postId = postOpenData.id.toString()
        }

        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.savePostData(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser,
            postId
        )
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        try {
                            val jsonObject = responseBody.string()
                            val gson = Gson()
                            val profile: CancelRequestResponse? = gson.fromJson(
                                jsonObject, CancelRequestResponse::class.java
                            )
                            if (profile != null) {
                                val status = profile.status
                                if (status == 1) {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        profile.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        profile.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * The message is shown unless errNum is null or "99". The three other arguments are sent as
     * empty strings, and a null comment or post id throws before the request.
     */
    fun sendCommentMessage(userComment: String?, postId: String?) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.sendCommentInPost(
            SessionManager.getInstance(this).phoneNumberOfCurrentUser,
            userComment!!,
            "",
            postId!!,
            "",
            ""
        )
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        try {
                            val jsonObject = responseBody.string()
                            val gson = Gson()
                            val profile: CancelRequestResponse? = gson.fromJson(
                                jsonObject, CancelRequestResponse::class.java
                            )
                            if (profile != null) {
                                if (profile.errNum != null && profile.errNum != "99") {
                                    Toast.makeText(
                                        this@GroupDashboard,
                                        profile.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }


    private fun startPreCaching(feedsArr: ArrayList<FeedsCacheModel>) {
        try {
            val alFeedsImageArray = feedsArr.map { it.storyUrl }.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Picks the post id with the same shared-post rule as savePost. Any reply with a non-null
     * errNum shows its message.
     */
    private fun unSavePost(data: FeedPost2) {
        var postId = data.id.toString()
        if (data.sharedWallData?.userInfo != null) {
            postId = data.sharedWallData?.id.toString()
        }


        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val from = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        val observer = feedsViewModel.removeSavePost(from, postId)
        observer.observe(this) { responseApi1 ->
            if (responseApi1 != null) {
                try {

                    val responseData = responseApi1.string()
                    val response = Gson().fromJson(
                        responseData,
                        CancelRequestResponse::class.java
                    )
                    if (response != null && response.errNum != null) {
                        if (response.errNum == "99") {
                            Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        }
    }


    /**
     * Sends the opposite of the current follow state. An isFollow of 0 sends "1", and any other
     * value, including null, sends "0". followUserResponse receives the follow flag as
     * isMainAdapter, so the caller chooses between updating the post's author and the shared
     * post's author.
     */
    fun Follow_User(position: Int, item: FeedPost2, _id: String, follow: Boolean) {
        progress_bar?.visibility = View.GONE

        val status =
            if (item.getIsFollow() != null && item.getIsFollow() == 0) 1 else 0
        val task: HttpPostTask = HttpPostTask(
            this,
            0,
            getString(R.string.please_wait_msg),
            { response -> followUserResponse(this, item, follow, _id, position, response) }
        )
        task.setConfig(
            ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(_id, status.toString())
        )
        task.execute()


    }

    /**
     * Sends 1 as the follow action for the page id whatever its current state.
     * FollowStatusObserver receives the flag, this activity, the id and the position.
     */
    fun Follow_page(position: Int, item: FeedPost2, _id: String, follow: Boolean) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val observer = feedsViewModel?.pagefollowAPI(_id, 1)
        observer?.observe(this@GroupDashboard, FollowStatusObserver(follow, this, _id, position))
    }



    /**
     * Status 0 sends 1 to follow. Status 2 is a pending request, so it is cancelled through
     * cancelRequest and the method returns. Any other status sends 0 to unfollow. The progress bar
     * shown here is hidden by followUnfollowUserResponse only when the reply is not null.
     */
    fun Follow_unFollow_User(
        position: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3
    ) {
        var status: Int? = null
        progress_bar?.visibility = View.VISIBLE
        if (item.status == 0) {
            status = 1
        } else if (item.status == 2) {
            cancelRequest(position, item)
            return
        } else {
            status = 0
        }

        val task: HttpPostTask = HttpPostTask(
            this,
            0,
            getString(R.string.please_wait_msg),
            { response -> followUnfollowUserResponse(this, item, friendSuggestionAdapter, response) }
        )
        task.setConfig(
            ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(item.id, status.toString())
        )
        task.execute()
    }


    /**
     * Success is decided by errNum "0", not by a status field. Only on success is the entry at
     * position removed from the given list, the adapter redrawn and the message shown. The loader
     * is hidden on every emission, and item.id must be non-null.
     */
    fun acceptRejectGoupSuggestion(
        position: Int,
        item: PageInfo2,
        friendSuggestionAdapter: PageSuggestionAdapter,
        suggestedPagesList: ArrayList<PageInfo2>,
        action: String
    ) {
        LoaderUtils.Show_loader(this, false, false)
        groupViewModel = GroupViewModel()
        groupViewModel =
            ViewModelProvider(this).get(com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel::class.java)

        groupViewModel!!.groupSuggestionAcceptReject(
            item.id!!,action
        )?.observe(this) { responseApi ->
            LoaderUtils.hide_loader()
            try {
                if (responseApi != null) {
                    val responseData = responseApi.string()
                    val response = Gson().fromJson(
                        responseData,
                        StatusResponse::class.java
                    )
                    if (response != null ) {
                        if(response.errNum == "0"){
                            suggestedPagesList.removeAt(position)
                            friendSuggestionAdapter.notifyDataSetChanged()
                            Toast.makeText(this@GroupDashboard,response.message,Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An extension declared inside this activity, so it can be called only from within this class.
     * The dialog and its window must already exist, which means the fragment has been shown. The
     * content is placed at the bottom centre, with a white background, the full screen width and
     * no padding.
     */
    fun AppCompatDialogFragment.alignToBottom() {
        dialog!!.window!!.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER)
            val contentView = decorView
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            contentView.setBackgroundColor(Color.WHITE)
            contentView.minimumWidth = metrics.widthPixels
            contentView.setPadding(0, 0, 0, 0)
            contentView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            contentView.invalidate()
        }
    }



    fun askForPermissions() {
        // The storage request is made while the permission is missing. Otherwise the denied dialog
        // is shown instead.
        if (!isPermissionsAllowed()) {
            // Code 2000 is answered in onRequestPermissionsResult by opening image post selection.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2000)
        } else {
            showPermissionDeniedDialog()
        }

    }



    /**
     * On refresh, any seen-post ids are first sent through CoreController.callSeenKey and both
     * seen arrays are cleared, so the same ids are not reported again. The feed then reloads from
     * page 1. With isRefresh false, no page is loaded.
     */
    fun callAPI(isRefresh: Boolean) {
        if (isRefresh) {
            if (PickzonAppUtils.getFeedsSeenNew() != null) {
                if (PickzonAppUtils.getFeedsSeenNew().size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.getFeedsSeenNew())
                    PickzonAppUtils.feedsSeendArray.clear()
                    PickzonAppUtils.feedsSeendArrayTemp.clear()
                }
            }
        }
        val handler = Handler(Looper.getMainLooper())
        val executer = Executors.newSingleThreadExecutor()
        executer.execute {
            handler.post {
            }
        }
        executer.shutdown()
        if (isRefresh) {
            pageNo = 1
            callWallPostNextData(pageNo!!)
        }

    }

    /**
     * Hides the first-load shimmer if it is showing, hands allWallPost to the list for video
     * lookup and replaces the adapter with a new one over the same list. allWallPost must be
     * non-null.
     */
    fun callAdapter() {
        if (shimmerFrameLayout!!.isVisible) {
            shimmerFrameLayout!!.stopShimmer()
            shimmerFrameLayout!!.visibility = View.GONE
        }
        postRecyclerView!!.setMediaObjects(allWallPost)
        Log.d("okokokk", "yeecomeeee 1")
        val wallPostAdapter = WallPostAdapter(this, null, this, allWallPost!!, "", "call_feed_page",PostActionListener(this))
        pagepostItemAdapter = wallPostAdapter
        postRecyclerView?.adapter = pagepostItemAdapter
    }


    /**
     * PickzonAppUtils.pageFirstTimePreload is process-wide, and 0 means no preload has run yet. It
     * is set to 1 only when the list has posts, so a call made while the feed is empty still
     * leaves a later call able to preload.
     */
    fun firstTimePreload() {
        if (PickzonAppUtils.pageFirstTimePreload == 0) {
            val isListNullOrEmpty = allWallPost.isNullOrEmpty()
            if(isListNullOrEmpty.not()){
                PickzonAppUtils.pageFirstTimePreload = 1
                loadpreCaheFeeds(allWallPost!!)
            }
        }
    }

    /**
     * Runs on the main dispatcher because it touches views and observes LiveData. onCreate enables
     * swipeRefresh before its first load, so that load hides the bottom shimmer. With swipeRefresh
     * disabled, the bottom shimmer is shown and overscroll is turned off instead. FeedPageObserver
     * receives this activity and pageN, and each call adds an observer on a fresh LiveData. The
     * new Job replaces the one in job.
     */
    fun callWallPostNextData(pageN : Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                if (swipeRefresh!!.isEnabled) {
                    progress_bar?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                } else {
                    shimmerLayoutfeedsbottom!!.startShimmer()
                    postRecyclerView!!.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    shimmerLayoutfeedsbottom!!.visibility = View.VISIBLE
                }
                progress_bar?.visibility = View.VISIBLE
                // onCreate assigns feedsViewModel before its first callAPI, so this lateinit read
                // succeeds.
                if (feedsViewModel != null) {
                    feedsViewModel = ViewModelProvider(this@GroupDashboard).get(
                        SocialFeedRepository::class.java
                    )
                    val from = SessionManager.getInstance(this@GroupDashboard).phoneNumberOfCurrentUser
                    val observer = feedsViewModel.getAllWallPostGroup(
                        from,pageN.toString()
                    )
                    observer.observe(this@GroupDashboard, FeedPageObserver(this@GroupDashboard,pageN))
                } else {
                    shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Only hides the first-load shimmer; the other arguments are not read here.
     */
    override fun callBackResponse(status: Boolean, wallPostLis: ArrayList<FeedPost2>, totalPage: String, resultProfilePosts: ArrayList<UserSummary2>, baseSuccessResponse: StatusResponse ) {
        shimmerFrameLayout!!.stopShimmer()
        shimmerFrameLayout!!.visibility = View.GONE
    }
    /**
     * Returns the duration in milliseconds as a string, or "0" when the source cannot be opened.
     * The retriever is released in finally on both paths. extractMetadata can return null, and
     * that null is returned as it is.
     */
    fun getDuration(file: String?): String? {
        val dur: String?
        val retriever = MediaMetadataRetriever()
        dur = try {
            retriever.setDataSource(file)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        } catch (e: Exception) {
            "0"
        } finally {
            retriever.release()
        }
        return dur
    }

    /**
     * Logcat cuts off very long entries, so the text is logged in chunks of 3000 characters by
     * recursion. A 7000-character string logs 3000, then 3000, then 1000.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            android.util.Log.i(" PickZOnLogg", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            android.util.Log.i(" PickZOnLogg", str)
        }
    }

    /**
     * Builds an "sc_feed_notification" event carrying {"from": current user id} and posts it
     * through OutlinedExpressions.postWithObject. If putting the id fails, the object is sent
     * empty. sendNotiCount sends the same payload through EventBus directly.
     */
    fun getNotiCount() {
        val event = OutlinedCalls.eventMessage("sc_feed_notification")
        val obj = JSONObject()
        try {
            obj.put("from", SessionManager.getInstance(this).currentUserID)
        } catch (e: JSONException) {
        }
        OutlinedExpressions.postWithObject(event, obj, event)
    }

    /**
     * Only checks; no permission is requested here.
     */
    fun isPermissionsAllowed(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionsAllowedMicroPhone(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionsAllowedCamera(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Writes the new count as a string into the post at updateCommentPosition and redraws the
     * whole list. When allWallPost is null, only the redraw runs.
     */
    override fun getCommentCount(count: String) {
        allWallPost?.let { it[updateCommentPosition!!]?.commentCount = count }
        if (pagepostItemAdapter != null) {
             if (pagepostItemAdapter != null)
                pagepostItemAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Passes the post id, this activity as the count listener, and whether the signed-in user
     * wrote the post. getUserInfo must be non-null.
     */
    fun loadCommentFragment(item: FeedPost2) {
        CommentBottomSheetFragment(
            item.id.toString(), "",
            updateCoommentCountNew, AppUtils.isOwnPost(item.getUserInfo()!!.fromId)
        ).show(
            supportFragmentManager, "dialog"
        )
    }

    /**
     * Every branch runs inside one try, so any exception, including !! on a missing data Intent,
     * is printed and the remaining branches are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == RESULT_OK && requestCode == 2000) {
                if (data?.data != null) {
                    val uriPathHelper = UriPathResolver()
                    val filePath = uriPathHelper.getPath(this, data.data!!)
                    if (filePath != null) {
                        // 300000 ms is five minutes, so a 299000 ms clip passes and a 301000 ms
                        // clip is refused with a toast. A null duration becomes "null", toLong
                        // throws, and the outer catch ends the handling.
                        checkVideoSize = getDuration(filePath).toString().toLong() <= 300000

                        if (checkVideoSize == true) {
                            val intent = Intent(this, VideoTrimmerCaptionActivity::class.java)
                            intent.putExtra("path", filePath)
                            intent.putExtra(
                                "feed_type",
                                "CaptureVideo"
                            )
                            intent.putExtra(
                                "type",
                                feedsType.toString()
                            )
                            startActivity(intent)
                        } else {
                            Toast.makeText(this, getString(R.string.duration_max_message), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // feedsTypeImage was set by the option that started the camera, and it decides where
            // mPhotoFile's path goes.
            if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
                try {
                    if (feedsTypeImage.equals("1", ignoreCase = false)) {
                        val intent = Intent(this, UploadPostActivity::class.java)
                        intent.putExtra(
                            "path",
                            mPhotoFile.toString()
                        )
                        intent.putExtra(
                            "feed_type",
                            "CaptureVideo"
                        )
                        startActivity(intent)
                    } else if (feedsTypeImage.equals("2", ignoreCase = false)) {
                        SessionManager.getInstance(this).feedImagelist = mPhotoFile.toString()
                        val intent = Intent(this, StatusPreviewActivity::class.java)
                        intent.putExtra("by_cammera", "yes")
                        startActivity(intent)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // A profile screen returns "reload" set to "yes" with the new follow state, which is
            // applied to every post by that author. A non-numeric follow_s makes parseInt throw
            // into the outer catch.
            if (requestCode == 14) {
                val reload = data!!.getStringExtra("reload")
                if (reload.equals("yes", ignoreCase = false)) {
                    val value = data.getStringExtra("follow_s")
                    val followed_id = data.getStringExtra("followed_id")
                    if (followed_id != null) {
                        updateMainFollowed(followed_id, Integer.parseInt(value))
                    }
                }
            }
            // A "yes" reload refetches the feed from page 1.
            if (requestCode == 15) {
                val reload = data!!.getStringExtra("reload")
                if (reload.equals("yes", ignoreCase = false)) {
                    callAPI(true)
                }
            }

            // Resumes the tapped-video player at the returned "playPost" position in milliseconds.
            if (requestCode == 17) {
                val reload = data!!.getStringExtra("reload")
                if (reload.equals("yes", ignoreCase = false)) {
                    val playpost = data.getStringExtra("playPost")
                    if (playpost != null) mMyExoPlayer!!.resumePlayerNew(
                        playpost.toLong()
                    )
                }
            }
            // Runs only on RESULT_OK. The returned posts are merged into the feed, and then
            // playback is restarted at the returned position. Any exception in this block is
            // swallowed without logging.
            if (requestCode == 19) {
                if (resultCode == RESULT_OK) {
                    try {
                        val reloadPost = data!!.getStringExtra("reloadPost")
                        if (reloadPost.equals("yeschanges", ignoreCase = false)) {
                            if (data.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {
                                val newFeeds = data.getParcelableArrayListExtra<FeedPost2>("wallData")!!
                                // Every feed post is compared by id with every returned post; 20
                                // feed posts and 3 returned ones make 60 comparisons. Only
                                // returned posts flagged as changed are copied in.
                                for (firstPostInfo in allWallPost!!) {
                                    for (newPostInfo in newFeeds) {
                                        if (firstPostInfo.id.equals(newPostInfo.id, ignoreCase = false)) {
                                            if (newPostInfo.getIsChanged() == 1) {
                                                AppLogger.d(
                                                    "PrintClipsChangeddd",
                                                    "Yes Changesssss"
                                                )
                                                firstPostInfo.likeCount = newPostInfo.likeCount
                                                firstPostInfo.setTotalLike(newPostInfo.getTotalLike())
                                                firstPostInfo.setIsLike(newPostInfo.getIsLike())
                                                firstPostInfo.setTotalCommentCount(
                                                        newPostInfo.getTotalCommentCount())
                                                firstPostInfo.setTotalShare(newPostInfo.getTotalShare())
                                                AppLogger.d(
                                                    "PrintClipsChangeddd CC",
                                                    newPostInfo.commentCount.toString()
                                                )
                                                firstPostInfo.commentCount =
                                                        newPostInfo.commentCount
                                                firstPostInfo.shareCount = newPostInfo.shareCount
                                                firstPostInfo.setIsSave(newPostInfo.getIsSave())
                                                firstPostInfo.setIsAd(newPostInfo.getIsAd())
                                                firstPostInfo.feedTime = newPostInfo.feedTime
                                                // A changed follow state also calls
                                                // updateMainFollowedForVideos with the post id and
                                                // that state. The plain assignment runs in both branches.
                                                if (firstPostInfo.getIsFollow() != newPostInfo.getIsFollow()) {
                                                    firstPostInfo.setIsFollow(newPostInfo.getIsFollow())
                                                    updateMainFollowedForVideos(
                                                        newPostInfo.id!!,
                                                        newPostInfo.getIsFollow() ?: 0
                                                    )
                                                } else {
                                                    firstPostInfo.setIsFollow(newPostInfo.getIsFollow())
                                                }
                                                // Clearing the flag stops a later merge from
                                                // applying the same change again.
                                                firstPostInfo.setIsChanged(0)
                                            } else {
                                                AppLogger.d(
                                                    "PrintClipsChangeddd",
                                                    " NO Changesssss"
                                                )
                                            }
                                        }
                                    }
                                }

                                // The list is redrawn only in autoplay mode; otherwise the merged
                                // values show when rows next bind.
                                if (PickzonAppUtils.isVideoPlayerAuto()) {
                                    if (pagepostItemAdapter != null) {
                                        pagepostItemAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        val reload = data.getStringExtra("reload")
                        if (reload.equals("yes", ignoreCase = false)) {
                            val position = data.getStringExtra("playerposition")!!
                            // Autoplay seeks the list's own player. Otherwise the tapped-video
                            // player resumes after 112 ms, but only while it is stopped and the
                            // list has a play position.
                            if (PickzonAppUtils.isVideoPlayerAuto()) {
                                restartPlayer(position.toLong())
                            } else {
                                if (!mMyExoPlayer!!.isPlaying()) {
                                    if (mMyExoPlayer != null) {
                                        if (postRecyclerView != null && postRecyclerView!!.playPosition != -1) {
                                            Handler().postDelayed(
                                                Runnable {
                                                    mMyExoPlayer!!.resumePlayerNew(position.toLong())
                                                }, 112
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A VideoCallback from a row. It records the position and URL and then stops the tapped-video
     * player. When resuming, it takes over the row's player and view, zooms the video to fill the
     * view and plays the URL. Otherwise it pauses and clears simpleExoPlayer. Posts with one media
     * item use pauseStopPlayer, and posts with two or more use pausePlayer.
     */
    override fun onClick(
        isResume: Boolean,
        simpleExoPlayerss: SimpleExoPlayer,
        exoplayerViewss: PlayerView,
        playingUrl: String,
        playingPositing: Int,
        postPathList: List<String>
    ) {
        this.playingPositing = playingPositing
        playingUrlPre = playingUrl
        pausePlayer()
        if (isResume) {
            simpleExoPlayer = simpleExoPlayerss
            exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            exoplayerView = exoplayerViewss
            if (postPathList.size < 2) {
                if (mMyExoPlayer!!.isPlaying)
                    pausePlayer()
            } else if (mMyExoPlayer!!.isPlaying)
                mMyExoPlayer!!.pausePlayer()
            playVideo(playingUrl, exoplayerViewss, playingPositing)
        } else {
            if (postPathList.size < 2)
                pausePlayer()
            else mMyExoPlayer!!.pausePlayer()
            simpleExoPlayer = null
        }
    }

    /**
     * Returns the playing position in milliseconds. It is 0 when the list is missing or has no
     * play position (-1). Autoplay mode reads the list's player, and otherwise mMyExoPlayer is
     * read.
     */
    fun getPlayerStateonFeeds(): Long {
        var timmimg: Long = 0
        if (postRecyclerView != null) {
            if (postRecyclerView!!.playPosition != -1) {
                AppLogger.d(
                    "PrintTimmmm",
                    GroupDashboardExoPlayerRecyclerView.videoPlayer.currentPosition.toString()
                )
                if (PickzonAppUtils.isVideoPlayerAuto()) {
                    timmimg = GroupDashboardExoPlayerRecyclerView.videoPlayer.currentPosition
                    return timmimg
                }
                if (mMyExoPlayer != null) {
                    timmimg = mMyExoPlayer!!.exoPlayer.currentPosition
                    return timmimg
                }
            }
        }
        return timmimg
    }
    /**
     * Flattens every post's media URLs into one list. For shared posts that have author info, the
     * shared post's URLs are used; otherwise the post's own URLs are used. Photos are preloaded
     * through MediaHelpers. Videos become FeedsCacheModel entries, each keyed by its index in the
     * flattened list: post A with two URLs and post B with one give indices 0, 1 and 2. One
     * exception stops the whole preload.
     */
    fun loadpreCaheFeeds(
        allWallPost: ArrayList<FeedPost2>
    ) {
        val postPathList1 = ArrayList<String>()
        try {
            for (i in allWallPost.indices) {
                if (allWallPost[i].sharedWallData != null && allWallPost[i].sharedWallData!!
                        .userInfo != null
                ) {
                    // A shared post whose url list is null throws here, and the catch below ends
                    // the preload for every remaining post.
                    val dataSize1: Int = allWallPost[i].sharedWallData?.url?.size!!
                    var j1 = 0
                    while (j1 < dataSize1) {
                        postPathList1.add(allWallPost[i].sharedWallData?.url!![j1].toString())
                        j1++
                    }
                } else {
                    if (allWallPost[i].url != null) {
                        val dataSize: Int = allWallPost[i].url?.size!!
                        var j = 0
                        while (j < dataSize) {
                            postPathList1.add(allWallPost[i].url!![j].toString())
                            j++
                        }
                    }
                }
            }
            val wallPostList1 = ArrayList<FeedsCacheModel>()
            for (i:Int in postPathList1.indices) {
                val fileTypeFromURL = MediaHelpers.getFileTypeFromURL(postPathList1[i].toString())
                if (fileTypeFromURL == "video") {
                    wallPostList1.add(FeedsCacheModel(i.toString(), postPathList1[i].toString()))
                } else if (fileTypeFromURL == "photo") {
                    if (postPathList1[i].toString().isNotEmpty()) {
                        MediaHelpers.loadImagepreload(
                            this@GroupDashboard,
                            postPathList1[i].toString()
                        )
                    }
                }
            }
            startPreCaching(wallPostList1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns null for both a missing list and an empty one, never an empty list.
     */
    fun getsuggestedPagesList(): List<PageInfo2>? {
        if (suggestedPagesList != null && suggestedPagesList!!.size > 0) {
            return suggestedPagesList
        }
        return null
    }

    /**
     * Returns userPagesList whether or not it holds entries, and throws when it is null.
     */
    fun getUserList(): List<PageInfo> {
        if (userPagesList != null && userPagesList!!.size > 0) {
            return userPagesList!!
        }
        return userPagesList!!
    }

    /**
     * Glide loads the URL as an animated GIF, centre-cropped, and shows the static logo until it
     * is ready.
     */
    fun loadLogoGif(url: String) {
        Glide.with(this).asGif().load(url).centerCrop()
            .placeholder(resources?.getDrawable(R.drawable.logo_icon_new))
            .into(logoIconImageView!!)

    }

    /**
     * Order matters here. feedsViewModel is assigned before callAPI(true), and swipeRefresh is
     * enabled before that first load. The cache factory is stored before any playVideo call can
     * read it. The view models are first built with constructors, and later methods replace
     * feedsViewModel with ViewModelProvider's instance.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_dashboard)
        MediaHelpers.setStatusBarTranslucent(false, this)
        clipsViewModel = com.chat.pickzon.app.new_ui.viewModel.ClipViewModel()
        mMyExoPlayer = MyExoPlayer()
        bottom_sheet = findViewById(R.id.bottom_sheet)
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)
        // The video cache backs the CacheDataSourceFactory stored in PageListDashBoardFragment,
        // and playVideo reads that factory back from there.
        val simpleCache: SimpleCache = VideoCacheManager.getInstance(this)
        reportTextView = bottom_sheet!!.findViewById(R.id.reportTextView)
        UpDownImageView = bottom_sheet!!.findViewById(R.id.UpDownImageView)
        txtSuggestionSeeAll = findViewById(R.id.txtSuggestionSeeAll)
        openCamera = bottom_sheet!!.findViewById(R.id.openCamera)
        videoCamera = bottom_sheet!!.findViewById(R.id.videoCamera)
        appBarLayout = findViewById(R.id.app_bar_layout)
        categorieslist = findViewById(R.id.categorieslist)
        linearLoadMoreView = findViewById(R.id.linearLoadMoreView)
        loaderProgress = findViewById(R.id.loader)
        searchpage_edt = findViewById(R.id.searchpage_edt)
        backicon = findViewById(R.id.backicon)
        feedsViewModel = com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository()
        statusViewModel = com.chat.pickzon.app.new_ui.viewModel.StatusViewModel()
        tinyDB = TinyDB(this)
        logoIconImageView = findViewById(R.id.logoIconImageView)
        friendSuggestionRecyclerView = findViewById(R.id.friendSuggestionRecyclerView)
        search_image = findViewById(R.id.search_image)
        exploreRecyclerView = findViewById(R.id.exploreRecyclerView)
        postRecyclerView = findViewById(R.id.postRecyclerView)
        saveLinearLayout = findViewById(R.id.saveLinearLayout)
        goLiveLinearLayout = findViewById(R.id.goLiveLinearLayout)
        statusLayout = findViewById(R.id.statusLayout)
        videoLinearlayout = findViewById(R.id.videoLinearlayout)
        photoLinearLayout = findViewById(R.id.photoLinearLayout)
        openFeedLayout = findViewById(R.id.openFeedLayout)
        progress_bar = findViewById(R.id.progress_bar)
        shimmerFrameLayout = findViewById(R.id.shimmerLayoutfeeds)
        shimmerLayoutfeedsbottom = findViewById(R.id.shimmerLayoutfeedsbottom)
        // The top shimmer runs until callAdapter or callBackResponse hides it. The bottom shimmer
        // stays hidden until a later page load shows it.
        shimmerLayoutfeedsbottom!!.visibility = View.GONE
        shimmerFrameLayout?.startShimmer()
        shimmerFrameLayout?.visibility = View.VISIBLE
        notificationLayout = findViewById(R.id.notificationLayout)
        appTitleLayout = findViewById(R.id.appTitleLayout)
        feedChatCountTextView = findViewById(R.id.feedChatCountTextView)
        feedNotiCountTextView = findViewById(R.id.feedNotiCountTextView)
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout)
        suggestionTextView = findViewById(R.id.suggestionTextView)
        viewSuggestion = findViewById(R.id.viewSuggestion)
        suggestionTextView?.visibility = View.GONE
        viewSuggestion?.visibility = View.GONE
        swipeRefresh = findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        addStatusHere = findViewById(R.id.addStatusHere)
        imgProfile = findViewById(R.id.imgProfile)
        friendSuggestionRecyclerView?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        searchpage_edt!!.setOnClickListener(
            { startActivity(Intent(this, SearchGroup::class.java)) }
        )
        backicon!!.setOnClickListener(
            { onBackPressed() }
        )
        exploreRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val linearLayoutManager = LinearLayoutManager(this)
        postRecyclerView?.layoutManager = linearLayoutManager
        postRecyclerView?.layoutManager?.scrollToPosition(0)
        // Draws the list_layer drawable as a divider between posts; itemRemove takes it off again.
        itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration?.setDrawable(
            resources.getDrawable(
                R.drawable.list_layer,
                null
            )
        )
        postRecyclerView!!.addItemDecoration(itemDecoration!!)
        exploreRecyclerView?.isNestedScrollingEnabled = false
        exploreRecyclerView?.setHasFixedSize(true)
        postRecyclerView?.setHasFixedSize(true)
        videoCallBackFeeds = this
        apiFeedsCallBack = this
        updateCoommentCountNew = this
        // The receiver is created here, but registration happens only in registerMyReceiver.
        myBroadCastReceiver = FeedsBroadcastReceiver(this, this)
        imgProfile?.setOnClickListener(
            { openOwnProfile() }
        )
        notificationLayout?.setOnClickListener(
            { startActivity(Intent(this, FeedNotificationActivityNew::class.java)) }
        )
        // Stored on PageListDashBoardFragment's static field, so this screen's players read
        // through the same disk cache.
        PageListDashBoardFragment.cacheDataSourceFactory =
            CacheDataSourceFactory(
                simpleCache,
                DefaultHttpDataSourceFactory(
                    Util.getUserAgent(
                        this,
                        "exo"
                    )
                )
            )
        txtSuggestionSeeAll!!.setOnClickListener(
            { startActivity(Intent(this, GroupSuggestions::class.java).putExtra("from", "suggestion")) }
        )
        videoLinearlayout?.setOnClickListener(
            { openVideoRecGallery() }
        )
        photoLinearLayout?.setOnClickListener(
            { openCameraRecGallery("image") }
        )
        goLiveLinearLayout?.setOnClickListener(
            { openGoLive() }
        )
        saveLinearLayout?.setOnClickListener(
            { startActivity(Intent(this, SavePostActivity::class.java).putExtra("call_page", "savepost")) }
        )
        openFeedLayout?.setOnClickListener(
            { startActivity(Intent(this, SelectPostMediaTypeActivity::class.java)) }
        )
        search_image?.setOnClickListener(
            { startActivity(Intent(this, SearchGroup::class.java)) }
        )
        addStatusHere?.setOnClickListener(
            { openStatusChoose() }
        )
        appTitleLayout?.setOnClickListener(
            { scrollToTop() }
        )
        swipeRefresh?.isEnabled = true
        callAPI(true)
        // Pull to refresh reloads from page 1 and clears the seen-post ids that have been
        // reported.
        swipeRefresh?.setOnRefreshListener { callAPI(true) }
        SessionManager.getInstance(this)?.setTabLayout("0")
        // FeedScrollListener gets the layout manager and this activity. scrollListener2 switches
        // playback to whichever item is first visible.
        postRecyclerView?.addOnScrollListener(
            FeedScrollListener(
                linearLayoutManager,
                this
            )
        )
        // Plays the video of the first visible feed item and pauses the previous one
        scrollListener2 = object : FirstVisibleItemListener() {
            override fun onItemIsFirstVisibleItem(index: Int) {
                Log.d("visible item index", index.toString()+"")
                // An index of -1 means no item counts as first visible, and playback is left
                // alone.
                if (index != -1) {
                    Log.i("playersmap", "" + index)
                    playIndexThenPausePreviousPlayer(index)
                }
            }
        }
        postRecyclerView!!.addOnScrollListener(scrollListener2!!)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Image post
            2000 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This starts the picker for result with code 2000, the same code used for a
                // recorded video. A RESULT_OK reply that carries data therefore goes through the
                // video duration branch of onActivityResult.
                val intent = Intent(this, SelectPostMediaTypeActivity::class.java).apply {
                    putExtra("feed_type", "image")
                }
                startActivityForResult(intent, 2000)
            } else {
                showPermissionDeniedDialog()
            }

            // Camera dialog
            2001 -> if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The dialog opens only with a network connection, and the permission is read
                // again here rather than taken from grantResults.
                openCustomDialog()
            } else {
                showPermissionDeniedDialog()
            }

            // Going live needs both camera and microphone
            2002 -> if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startActivity(Intent(this, LiveUserListActivity::class.java))
            } else {
                showPermissionDeniedDialog()
            }
        }
    }
    /**
     * Adds ManageGroupDashboardFragment over android.R.id.content, so it covers the whole content
     * area. It uses custom enter, exit and pop animations. Because it is on the back stack, Back
     * removes it before leaving the activity. commit is asynchronous, so the fragment is not
     * attached yet when this method returns.
     */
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
            // Only sets playWhenReady; the player keeps its buffer and position so it can resume.
            currentPlayingVideo?.second?.playWhenReady = false
        }
    }

    fun pausePlayer() {
        if (mMyExoPlayer != null)
            mMyExoPlayer!!.pauseStopPlayer()
    }

    /**
     * Acts only when playersMap holds a player for index that is not already set to play.
     * Scrolling to 3 with a paused p3 pauses the current video, plays p3 and records (3, p3). An
     * index with no mapped player changes nothing, and the current video keeps playing.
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
        Handler(Looper.getMainLooper()).postDelayed({
        }, 130)
    }

    /**
     * Hooks a listener into mMyExoPlayer and turns on the controls and endless repeat. It then
     * prepares a progressive source read through the shared cache factory and applies the user's
     * sound setting. The PlayerView must already have a player attached, or !! throws.
     */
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

                override fun onError() {
                    if (mMyExoPlayer != null) mMyExoPlayer!!.pauseStopPlayer()
                    mMyExoPlayer!!.releasePlayer()
                    exoplayerViewss?.keepScreenOn = false
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // State 3 is Player.STATE_READY. The screen stays on while the video is ready,
                    // and in every other state keepScreenOn is cleared.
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
        exoplayerViewss.player!!.setRepeatMode(Player.REPEAT_MODE_ALL)

        mMyExoPlayer!!.mediaSource = mMyExoPlayer!!.getMediaSourceFromUrl(
            this,
            videoUrl
        )

        val source: ProgressiveMediaSource = ProgressiveMediaSource.Factory(PageListDashBoardFragment.getCacheDataSourceFactory())
            .createMediaSource(
                Uri.parse(videoUrl)
            )

        exoplayerViewss.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        // The player is prepared with the cached source built above, not with the mediaSource
        // assigned before it.
        mMyExoPlayer!!.exoPlayer.prepare(source)

        val isFeedsVideoSound = SessionManager.getInstance(this).getIsFeedsVideoSound()
        // The feed sound setting from the session decides whether this video starts with sound or
        // muted.
        if (isFeedsVideoSound) {
            if (mMyExoPlayer != null)
                mMyExoPlayer!!.unMutePlayer()

        } else {

            if (mMyExoPlayer != null)
                mMyExoPlayer!!.mutePlayer()

        }

        play()


    }

    fun refreshFeeds(callback: Int) {

    }

    fun refreshfromHomeAPI(status: Boolean) {
        try {
            // Reloads page 1 only when both isDataVisibleOff and status are true.
            if (isDataVisibleOff && status) {
                pageNo = 1
                callWallPostNextData(pageNo as Int)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Releases every mapped player. The map lives in the companion and its entries stay, so
     * positions still map to released players afterwards.
     */
    fun releaseAllPlayers() {
        // Release all players
        playersMap.forEach { (position, player) ->
            player.release()
        }
    }

    /**
     * Tells the server to drop the suggestion. The reply does not change the list; an exception
     * hides the progress bar and is logged.
     */
    fun removeFriend(position: Int, item: FriendProfile) {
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

    /**
     * Removes the entry from the screen first and then tells the server, so the item disappears
     * even if the server call fails.
     */
    fun removeFriendSuggestion(
        position: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3,
        friendSuggestion: ArrayList<FriendProfile>
    ) {

        friendSuggestion.removeAt(position)
        friendSuggestionAdapter.notifyDataSetChanged()
        removeFriend(position, item)

    }

    /**
     * Plays the list's video on from position (ms) after a fixed 112 ms. Nothing is scheduled while
     * playPosition is -1.
     */
    fun restartPlayer(delay: Long) {
        try {
            if (postRecyclerView != null) {
                if (postRecyclerView!!.playPosition != -1) {
                    val handler = Handler()
                    val runnable = Runnable {
                        GroupDashboardExoPlayerRecyclerView.videoPlayer?.let {
                            it.seekTo(delay)
                            it.playWhenReady = true
                        }
                    }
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
     * Posts "sc_feed_notification" with {"from": current user id} on the default EventBus, for
     * whatever subscriber handles that event. A failed put sends an empty object.
     */
    fun sendNotiCount() {
        val event_post_typing =
            EventMessage(
                "sc_feed_notification"
            )
        val obj = JSONObject()
        try {
            obj.put("from", SessionManager.getInstance(this).currentUserID)
        } catch (e: JSONException) {
        }
        event_post_typing.setMessageObject(obj)
        EventBus.getDefault().post(event_post_typing)
    }
    /**
     * Pauses both the tapped-video player and the list's own player.
     */
    fun stopVideo() {
        if (mMyExoPlayer != null) {
            if (mMyExoPlayer!!.isPlaying) {
                mMyExoPlayer!!.pausePlayer()
            }
        }

        GroupDashboardExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
    }

    /**
     * The dialog cannot be cancelled until a button is chosen. Each button makes it cancelable
     * again before dismissing it, and Yes goes on to deletegroup for the group at position.
     */
    fun showDeleteAlert(groupId: String, position: Int, userpageadapter: UserPagesAdapter) {

        val confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(this.resources.getString(R.string.delete_group))
        confirmDialog.setPositiveButtonText(this.resources.getString(R.string.yes))
        confirmDialog.setNegativeButtonText(this.resources.getString(R.string.no))
        confirmDialog.setCancelable(false)
        confirmDialog.setCustomDialogCloseListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                confirmDialog.isCancelable = true
                confirmDialog.dismiss()
                deletegroup(groupId, position, userpageadapter)
            }

            override fun onNegativeButtonClick() {
                confirmDialog.isCancelable = true
                confirmDialog.dismiss()
            }
        })

        confirmDialog.show(this.supportFragmentManager, "Page Alert")


    }

    fun showPermissionDeniedDialog() {
        // Shown by every denied path; Cancel only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle("Permission Denied")
            .setMessage("Permission is denied, Please allow permissions from App Settings.")
            .setPositiveButton("App Settings") { dialog, _ ->
                // Opens this app's page in the system settings, where the permissions can be allowed.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }


    /**
     * Sets the total comment count as a number, while getCommentCount sets the string count. A
     * non-numeric count throws NumberFormatException, and updateCommentPosition must be set and in
     * range.
     */
    fun updateCommentCount(count: String) {
        if (allWallPost != null) {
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

    /**
     * The action string is passed through unchanged; LikeCountObserver applies the reply to the
     * item.
     */
    fun updateLike(item: FeedPost2, action: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.updateLikeData(
            SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
            item.id.toString(),
            action
        ).observe(this, LikeCountObserver(item, this))

    }


    /**
     * Matches by author id, so every post by that author gets followStatus, and the adapter is
     * notified once per match. A post whose author has a null id throws at !!.
     */
    fun updateMainFollowed(_id: String, followStatus: Int) {
        for (i in 0 until allWallPost!!.size) {
            if (allWallPost!![i].getUserInfo() != null){
                if (allWallPost!![i].getUserInfo()!!.id!! == _id) {
                    allWallPost!![i].setIsFollow(followStatus)
                    pagepostItemAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Matches by post id rather than author id and does not notify the adapter. onActivityResult
     * redraws only in autoplay mode.
     */
    fun updateMainFollowedForVideos(_id: String, followStatus: Int) {
        try {
            for (i in 0 until allWallPost!!.size) {
                if (allWallPost!![i].id != null){
                    if (allWallPost!![i].id!! == _id) {
                        allWallPost!![i].setIsFollow(followStatus)
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Matches the original author of shared posts and sets the shared data's isFollow. The list is
     * not redrawn here.
     */
    fun updateSharedFollowed(_id: String, followStatus: Int) {
        for (i in 0 until allWallPost!!.size) {
            if (UiHelpers.getSharedWallUserInfo(allWallPost!![i]) != null){
                if (allWallPost!![i].sharedWallData!!.userInfo!!.id!! == _id) {
                    allWallPost!![i].sharedWallData!!.isFollow = followStatus
                }
            }
        }
    }

    fun getCurrentPosition(view: RecyclerView?): Int {
        // Returns the first fully visible position, or -1 when none is fully visible. The cast
        // throws when the view is null or its layout manager is not a LinearLayoutManager.
        return (view?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }


    fun getPreviousPosition() = playingPositing
    fun itemRemove () {
        // Takes off the divider that onCreate added; itemDecoration must be non-null.
        postRecyclerView!!.removeItemDecoration(itemDecoration!!)
    }

    fun releaseRecycledPlayers(adapterPosition: Int) {
        // Releases the player for a recycled row. The map entry stays, so a later lookup for that
        // position finds a released player.
        playersMap[adapterPosition]?.release()
    }


}
