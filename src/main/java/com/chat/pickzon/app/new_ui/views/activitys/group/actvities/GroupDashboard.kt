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
import androidx.recyclerview.widget.i_2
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
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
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

class GroupDashboard : AppCompatActivity(), VideoCallback,
    ApiFeedsCallBack, AppBarLayout.OnOffsetChangedListener,
    CommentCountListener {
    private var exoplayerView: PlayerView? = null
    lateinit var feedsViewModel: SocialFeedRepository
    private var categoriesListAdapter: FeedCategoriesAdapter? = null
    private var postPathListPre: ArrayList<String>? = null
    private var scrollListener: ScrollListener? = null
    private var IsviewIndication = false
    /**
     * Paging starts at page 1, with two pages assumed until a response says otherwise.
     */
    private var pageNo: Int? = 1
    private var totalPageCount: Int? = 2
    private var checkVideoSize: Boolean? = true
    private var tinyDB: TinyDB? = null
    lateinit var viewModel: LiveViewModel
    private var feedChatCountTextView: TextView? = null
    private var feedNotiCountTextView: TextView? = null
    private val REQUEST_TAKE_PHOTO = 1
    private var categorieslist: RecyclerView? = null
    private var openCamera: TextView? = null
    private var exploreRecyclerView: RecyclerView? = null
    private var videoCamera: TextView? = null
    private var isOpenGallery = false
    private var itemDecoration: i_2? = null
    var pagepostItemAdapter: WallPostAdapter? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var videoCallBackFeeds: VideoCallback? = null
    private var apiFeedsCallBack: ApiFeedsCallBack? = null
    private var feedsType: String? = null
    private var feedsTypeImage: String? = null
    private var reportTextView: TextView? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var backicon: ImageView? = null
    private var search_image: LinearLayout? = null
    private var notificationLayout: LinearLayout? = null
    private var mPhotoFile: File? = null
    private var addStatusHere: RelativeLayout? = null
    private var isReverseList = false
    private var isDataVisibleOff = false
    var allWallPost: ArrayList<FeedPost>? = null
    private var isFirstTime = true
    private var job: Job? = null
    private var playingPositing = 0
    private var playingUrlPre: String = ""
    private var postRecyclerView: GroupDashboardExoPlayerRecyclerView? = null
    private var isBottomNavShow = true
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    private var imgProfile: ImageView? = null
    var progress_bar: ProgressBar? = null
    private var appBarLayout: AppBarLayout? = null
    private var views: View? = null
    private var nestedScrollView: NestedScrollView? = null
    private var isLoading = false
    private var isLastPage = false
    internal var visibleItemCount: Int = 0
    internal var firstVisibleItem: Int = 0
    private var linearLoadMoreView: LinearLayout? = null
    private var scrollListener2: FirstVisibleItemListener? = null
    private var isLoadMoreLoading = false
    private var photoLinearLayout: LinearLayout? = null
    private var videoLinearlayout: LinearLayout? = null
    private var goLiveLinearLayout: LinearLayout? = null
    private var mMyExoPlayer: MyExoPlayer? = null
    private var loaderProgress: CamomileSpinner? = null
    private var openFeedLayout: LinearLayout? = null
    private var ischecked = false
    private var isRelaod = false
    private var updateCommentPosition: Int? = null
    private var UpDownImageView: ImageView? = null
    private var logoIconImageView: ImageView? = null
    private var isLogogif = true
    private var appTitleLayout: LinearLayout? = null
    private var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    private var clipsViewModel: ClipViewModel? = null
    private var updateCoommentCountNew:CommentCountListener?=null
    private var bottom_sheet: LinearLayout? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    private var friendSuggestionList: ArrayList<FriendProfile>? = null
    private var friendSuggestionRecyclerView: RecyclerView? = null
    private var groupViewModel: GroupViewModel? = null
    private var saveLinearLayout: LinearLayout? = null
    private var searchpage_edt: ImageView? = null
    private var statusLayout: RelativeLayout? = null
    private var statusViewModel: StatusViewModel? = null
    private var storyItemAdapter: StoriesAdapter? = null
    private var storyItemList: ArrayList<Any>? = null
    private var suggestedPagesList: List<PageInfo2>? = null
    private var suggestionTextView: RelativeLayout? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var txtSuggestionSeeAll: TextView? = null
    private var userPagesList: List<PageInfo>? = null
    private var viewSuggestion: View? = null
    private var wallStatusList: ArrayList<WallStatus>? = null
    override fun onCommentCountChanged(
        position: Int,
        count: Int,
        commentList: MutableList<FeedComment>?
    ) {
        if (pagepostItemAdapter?.getPostItemList() != null) {
            // The position parameter is matched against the post's id, not a list index. The index
            // used is updateCommentPosition, which must already be set through updateCommentCount
            // or the "callback" tag, otherwise the !! throws.
            if (pagepostItemAdapter?.postItemList?.get(updateCommentPosition!!)?.id == position) {
                if (commentList != null) {
                    // The count is taken from the size of the list received, and the post's stored
                    // comments are then replaced wholesale by that list.
                    pagepostItemAdapter?.postItemList?.get(updateCommentPosition!!)?.commentcount = commentList?.size
                    pagepostItemAdapter?.postItemList?.get(updateCommentPosition!!)?.getCommentList()?.clear()
                    pagepostItemAdapter?.postItemList?.get(updateCommentPosition!!)?.getCommentList()
                        ?.addAll(
                            commentList
                        )
                    pagepostItemAdapter?.notifyItemChanged(updateCommentPosition!!)
                }
                if (commentList != null) {
                    // The list only scrolls back to the post when it now holds more than two
                    // comments. Three scrolls, two does not.
                    if(commentList.size > 2) {
                        postRecyclerView?.scrollToPosition(updateCommentPosition!!)
                    }
                }

            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if(postRecyclerView!=null){
            playerDestroy()

        }

    }

    override fun videoUrl(mUrlStack: String,mResult: String) {
        if(!mResult.isNullOrEmpty()) {

        }
    }


    override fun onDestroy() {
        // The receiver is unregistered and the player released before super.onDestroy tears the
        // activity down.
        unregisterReceiver(myBroadCastReceiver)
        exoPlayerDestroy()
        super.onDestroy()
    }
    /**
     * These fields live in the companion object, so the player map and the current video are
     * shared by every instance of this activity and outlive any one of them.
     */
    companion object {
        const val ACTION_STOP = "com.chat.pickzon.stop"
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
        private var currentPlayingVideo: Pair<Int, SimpleExoPlayer>? = null
        private var playersMap: MutableMap<Int, SimpleExoPlayer> = mutableMapOf()
        var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        private fun followUnfollowUserResponse(
            groupDashboard: GroupDashboard,
            item: FriendProfile,
            friendSuggestionAdapter: FriendSuggestionAdapter3,
            response: Any?
        ) {
            if (response != null){
                groupDashboard.progress_bar?.visibility = View.GONE
                val responseObj = androidx.activity.result.d_2.k(response.toString(), FollowingUser::class.java) as FollowingUser?
                if (responseObj != null) {
                    val status = responseObj.status
                    // Only status 1 copies the new follow state from the payload. The progress bar
                    // is hidden as soon as any response arrives.
                    if (status != null && status == 1) {
                        item.status=responseObj.payload.status
                        item.statusType=responseObj.payload.statusType
                        friendSuggestionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        private fun followUserResponse(
            pageDashboard: GroupDashboard,
            item: FeedPost,
            isMainAdapter: Boolean,
            id: String,
            position: Int,
            response: Any?
        ) {
            if (response != null) {
                Log.e("TAG", "resppppFolow +++---"+response)
                pageDashboard.progress_bar?.visibility = View.GONE
                val responseObj = androidx.activity.result.d_2.k(response.toString(), FollowingUser::class.java) as FollowingUser
                val status = responseObj.status
                if (status != null && status == 1) {
                    item.isFollow = responseObj.payload.status
                    if (isMainAdapter) {
                        // The main adapter path passes 1 as its second argument, while the shared
                        // path passes the tapped position.
                        pageDashboard.updateMainFollowed(id, 1)
                    } else if (!isMainAdapter)
                        pageDashboard.updateSharedFollowed(id, position)
                }
            }
        }
        private fun followGroupResponse(
            pageDashboard: GroupDashboard,
            isMainAdapter: Boolean,
            id: String,
            position: Int,
            response: String
        ) {
            val responseObj = JSONObject(response)
            // The server message is shown whatever the status. The progress bar is hidden on both
            // branches. A body that is not JSON makes the constructor throw JSONException, and
            // nothing here catches it.
            Toast.makeText(pageDashboard, "" + responseObj.optString("message"), Toast.LENGTH_SHORT)
                .show()
            if (responseObj.optInt("status") == 1) {
                pageDashboard.progress_bar?.visibility = View.GONE
                if (isMainAdapter) {
                    pageDashboard.updateMainFollowed(id, 1);
                } else if (!isMainAdapter)
                    pageDashboard.updateSharedFollowed(id, position);

            } else
                pageDashboard.progress_bar?.visibility = View.GONE

        }
        private fun callApiHandlerTask(pagesListActivity: Handler) {
            pagesListActivity.post { }
        }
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
                    // The OkHttp body can be read only once, so the text is parsed straight into a
                    // JSONObject. The remove by pos assumes the list has not shifted since the
                    // tap.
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
     * verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses. The
     * zero case is tested first, so offsets 1 to 20 in magnitude do nothing, as does anything from
     * 21 to 199. For example, -250 hides the search icon and -15 leaves it as it is.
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
    public override fun onStart() {
        super.onStart()
        viewModel.start()
    }
    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }
    public override fun onResume() {
        super.onResume()
        val sessionManager: SessionManager? = SessionManager.getInstance(this)
        if (sessionManager != null) {
            sessionManager.userData
        }
        // Statuses are refetched once, and then the flag is cleared so later resumes skip the
        // call.
        if(isRelaod){
            getAllStatus()
            isRelaod=false
        }
        // A new receiver is registered on every resume and unregistered in onPause. That pairing
        // keeps one registration at a time.
        try {
            myBroadCastReceiver = FeedsBroadcastReceiver()
            val intentFilte = IntentFilter()
            intentFilte.addAction("msg")
            intentFilte.addAction("feh")
            intentFilte.addAction("nzb")
            intentFilte.addAction("likevideo")
            intentFilte.addAction(Intent.ACTION_SCREEN_ON)
            intentFilte.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilte.addAction(Intent.ACTION_USER_PRESENT)
            intentFilte.addAction("com.package.FooService")
            registerReceiver(myBroadCastReceiver, intentFilte)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callIfPlayerAlreadyAttach()



    }
    public override fun onPause() {
        super.onPause()
        unRegisterBroadCastReceiver()
        callIfPlayerAlreadyDetach()
    }
    /**
     * Android throws IllegalArgumentException when the receiver is not registered, so a second
     * unregister is ignored.
     */
    private fun unRegisterBroadCastReceiver() {
        try {
            unregisterReceiver(myBroadCastReceiver)
        } catch (ex: IllegalArgumentException) {
        }
    }
    /**
     * Only the latest job is kept. An earlier one is replaced without being cancelled.
     */
    fun addJob(job: Job) {
        this.job = job
    }

    private fun callIfPlayerAlreadyDetach() {
        simpleExoPlayer?.playWhenReady = false
        // The player is paused and then stored under the current position, so
        // callIfPlayerAlreadyAttach can take the same instance back after a resume.
        if (simpleExoPlayer != null) currentPlayingVideo?.first?.let { playersMap.put(it, simpleExoPlayer!!) }
    }

    private fun callIfPlayerAlreadyAttach() {
        if (allWallPost != null && (allWallPost?.size ?: 0) >= 1) {
            try {
                // Runs 300 ms later, by which time the activity may be finishing. The destroyed
                // and finishing checks keep the callback from touching a dead view.
                Handler.createAsync(Looper.getMainLooper()).postDelayed(
                    {
                        if (!this.isDestroyed && !this.isFinishing) {
                            if (postRecyclerView != null && postRecyclerView?.isShown!!) {
                                // A stored player for the current position is reused before asking
                                // the list for its first video. currentPlayingVideo is then
                                // replaced by that result, which may be null.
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

    fun onItemClicked(
        postItemList: ArrayList<FeedPost>?,
        position: Int,
        view: View,
        listType: String
    ) {
        // Tapping the video that is already current toggles it. With no held player, the stored
        // one resumes. Otherwise it pauses, and its position is kept in playingPositing. Any other
        // position goes to releaseCurrentPlayer.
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

    private fun releaseCurrentPlayer() {
        if (simpleExoPlayer != null) {
            // The player is only paused when the current position equals playingPositing. It stays
            // in playersMap either way.
            if (currentPlayingVideo?.first == playingPositing) {
                playersMap.get(currentPlayingVideo?.first)?.playWhenReady = false
                simpleExoPlayer = null
            }
        }
    }

    private fun createAdsInstanceState(savedInstanceState: Bundle?) {
        postRecyclerView?.onRestoreInstanceState(savedInstanceState)
    }

    fun updateCommentCount(likePosition: Int) {
        updateCommentPosition=likePosition

    }

    override fun onServiceCallFeeds(response: String?, code: String?, tag: String?, size: Int?) {
        when (tag) {
            "likeAddUser" -> {

            }
            "callback" -> {
                // The position arrives as text in code. A non-numeric value makes toInt throw
                // NumberFormatException, and a null code leaves the position null.
                updateCommentPosition = code?.toInt()
                unRegisterBroadCastReceiver()
            }
        }
    }

    override fun onServiceCallFeedsExtra(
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

    override fun videoItemClicked(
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

    @Throws(IOException::class)
    private fun createImageFile(): File { // Create an image file name
        // The name is IMG_, then the timestamp, then an underscore. createTempFile adds random
        // characters before ".jpg", so two calls in the same second still get distinct files.
        val timeStamp: String = UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // If storageDir is null, createTempFile falls back to the default temporary directory.
        return File.createTempFile( /* prefix  */imageFileName,  /* suffix  */".jpg", /* directory  */storageDir
        )
    }

    /**
     * This getter has side effects. Every read fetches the explore list for the current pageNo and
     * reloads statuses.
     */
    override val homeMenu: Unit
        get() {
            getExploreList(pageNo)
            getAllStatus()
        }



    /**
     * Here a null response means the block went through. position must be non-null and inside
     * allWallPost, or the removal throws.
     */
    override fun onPostEndBlock(response: String?, position: Int?) {
        if (response == null) {
            reportTextView?.post { reportTextView?.visibility = View.GONE }
            allWallPost?.removeAt(position!!)
            pagepostItemAdapter?.notifyDataSetChanged()
        }
    }

    override fun onReportEndBlock(response: String?) {
        if (response != null) {
            reportTextView?.post {
                if (response == "success") {
                    reportTextView?.text = "Report Successfull"
                } else {
                    reportTextView?.text = "Already Reported."
                }
                reportTextView?.visibility = View.VISIBLE
            }
            // The report message disappears after 5000 ms. Handler() binds to the looper of the
            // calling thread.
            Handler().postDelayed(Runnable {
                reportTextView?.post { reportTextView?.visibility = View.GONE }
            }, 5000)
        }


    }

    /**
     * ViewModelProvider returns the same SocialFeedRepository for this activity on every call.
     * Each call still adds another observer for its own request.
     */
    fun blockPostVideo(item: FeedPost) {
        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.blockSavePost(
            SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), item.id.toString()
        ).observe(this, object : Observer<ResponseBody> {
            override fun onChanged(@Nullable response: ResponseBody?) {
                if (response != null) {
                    try {
                        // The body text is read once and then parsed. Only the read failure,
                        // IOException, is caught here.
                        val json: String = response.string()
                        Log.i("blockresponse", json)
                        val responseObj = Gson().fromJson(json, ReportModel::class.java)
                        if (responseObj != null) {
                            responseObj.status
                            if (responseObj.status == 1) {
                                // The post is removed by equality rather than by index, so earlier
                                // removals that shift positions do not matter.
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



    fun deletePostVideo(item: FeedPost, position: Int) {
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
                            // On success the post is dropped silently. The server message is shown
                            // only when the status is not 1.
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
                    // The suggestion goes back to status 0 and "Follow" on any emitted value, even
                    // a null response.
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
    internal fun Follow_Group(position: Int, item: FeedPost, id: String, isMainAdapter: Boolean) {
        // The progress bar is hidden before the request, so nothing shows while it is in flight.
        progress_bar?.visibility = View.GONE
        val jsonObject = JSONObject()

        try {
            jsonObject.put("groupId", id)
            // The group id and action are sent as strings, with action "1".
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
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user chose not to be asked again. In both cases the denied dialog is shown
        // instead of a request.
        if (shouldShowRequestPermissionRationale(permissionCamera)) {
            requestPermissions(arrayOf(permissionCamera),2001)
        } else {
            showPermissionDeniedDialog()
        }
    }

    private fun askForPermissionsCamerandMicrophone() {
        val permissionCamera = Manifest.permission.CAMERA
        val permissionMicrophone = Manifest.permission.RECORD_AUDIO
        // Both rationales must be true for the request. Request code 2002 tells this result apart
        // from the camera-only 2001.
        if (shouldShowRequestPermissionRationale(permissionCamera) && shouldShowRequestPermissionRationale(
                permissionMicrophone
            )
        ) {
            requestPermissions(
                arrayOf(permissionCamera, permissionMicrophone),
                2002
            )

        } else {
            showPermissionDeniedDialog()
        }

    }

}
