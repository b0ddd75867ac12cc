/*
 * Shows a scrolling list of posts and plays their videos, taking the posts either from the
 * launching Intent or from the network. onCreate binds the views, builds the shared video cache
 * factory and wires the back button. It then picks a data source from the "call_page" extra,
 * resolves follow ids from the session, and attaches a scroll listener that requests further
 * pages. allWallPost is the one list that the recycler, the adapter and every follow, like, save,
 * block, tag and comment update edit in place before notifying the adapter. The recycler's static
 * videoPlayer and this screen's MyExoPlayer are paused and resumed together, and on back the
 * edited list, page and position are returned to the caller as the activity result.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import app.network.task.HttpPostTask
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.activity.ReportFragment
import com.chat.pickzon.app.new_ui.model_class.FeedListResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel2
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.chat.pickzon.app.new_ui.views.fragment.PlayerPauseListener
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.VersionUtils
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.PlayerEventListener
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import org.json.JSONObject
import app.cache.CacheApplication
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import java.io.IOException
import java.lang.reflect.Type

class SavePostActivity : AppCompatActivity(), PlayerPauseListener, VideoCallback,
    CommentCountListener {
    /**
     * The view passed to the last onClick with play true, kept beside simpleExoPlayer for that
     * playback.
     */
    var exoplayerView: PlayerView? = null
    /**
     * Created on first access and scoped to this activity's ViewModelStore, so it survives
     * configuration changes with the activity.
     */
    val clipsViewModel: ClipViewModel by lazy {
        ViewModelProvider(this as ViewModelStoreOwner).get(ClipViewModel::class.java)
    }
    /**
     * Set only by manageUserIds: true when the session has a followed user id and the id fields
     * hold user ids, false when they hold phone numbers.
     */
    var idfromUserId = false
    /**
     * The posts shown on screen. The same reference is given to the recycler through
     * setMediaObjects and to the adapter, edited in place by the follow, save, block and comment
     * methods, and returned by backIntent.
     */
    var allWallPost: ArrayList<FeedPost2>? = null
    /**
     * First built directly in onCreate, then replaced by the activity-scoped instance from
     * ViewModelProvider at the start of each network method.
     */
    lateinit var feedsViewModel: SocialFeedRepository
    var postItemAdapter: WallPostAdapter? = null
    /**
     * Index to scroll to on start. The scroll listener keeps it at the last completely visible
     * item, and backIntent returns it.
     */
    var position: Int? = null
    /**
     * Set to true by the scroll listener before it requests a page, so repeated scroll callbacks
     * do not request again while it stays true.
     */
    var isLoading = false
    var noti_type: String? = null
    var job: Job? = null
    var progress_bar: ProgressBar? = null
    var coinsUpBottomDialog: CoinsUpBottomDialog? = null
    /**
     * Post index that getCommentCount writes the new count into; it must be set before a comment
     * count arrives while allWallPost exists.
     */
    var updateCommentPosition: Int? = null
    var simpleExoPlayer: SimpleExoPlayer? = null
    var updateCoommentCountNew: CommentCountListener? = null
    var videoCallBack: VideoCallback? = null
    var followedby: String? = null
    var followedbyme: String? = null
    var followedId: String? = null
    /**
     * Chooses which request the scroll listener makes for the next page. It stays null for the
     * saved-post and single-post loads, so those lists never request more.
     */
    var callPage: String? = null
    var backButton: ImageView? = null
    var title_tv: TextView? = null
    var noDataTextView: TextView? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var postRecyclerView: FeedExoPlayerRecyclerView? = null
    /**
     * Last page loaded or requested, starting at 1 and overwritten by the "pageNumber" extra in
     * most getIntentData branches.
     */
    var pageNumber = 1
    val sharedPostViewModel: ClipViewModel2 by lazy {
        ViewModelProvider(this as ViewModelStoreOwner).get(
            ClipViewModel2::class.java
        )
    }

    /**
     * URL of the last video passed to onClick, whether it was started or stopped.
     */
    var playingUrlPre: String = ""
    /**
     * Lazy, so the player is only built when first used by onClick, playVideo or a pause or resume
     * call.
     */
    val mMyExoPlayer: MyExoPlayer by lazy { MyExoPlayer() }
    /**
     * Read from the "hashtag" and "page" extras, defaulting to 0 when absent.
     */
    var totalPageCount = 1
    var count = 0
    /**
     * The hashtag whose posts are paged in by Get_HashTag_WallPost. It is set from the "hashvalue"
     * extra, and a missing extra becomes the text "null" through toString().
     */
    var hashvalue = ""
    /**
     * Adapter position of the video last passed to onClick; it is stored but not read again by the
     * shown methods.
     */
    var playingPositing=0

    companion object {
        /**
         * Shared by every instance of this activity and reassigned in each onCreate; playVideo
         * reads it with !!, so manageCache has to run before any video plays.
         */
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
        private var currentPlayingVideo: Pair<Int, PlayerView>? = null
        private var playersMap: MutableMap<Int, PlayerView> = LinkedHashMap()
    }

    /**
     * The order matters: views must be bound before getIntentData sets the title and adapter on
     * them, and the cache factory must exist before a video can play. The scroll listener is
     * attached last, after the list is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_post)
        Log.d("PrintYesData onCreate ", "SavePostActivity")
        MediaHelpers.setStatusBarTranslucent(false, this)
        this.supportActionBar?.hide()
        // Both callback fields point at this activity; updateCoommentCountNew is handed to the
        // comment sheet so getCommentCount runs here.
        videoCallBack = this@SavePostActivity
        updateCoommentCountNew = this
        feedsViewModel = SocialFeedRepository()
        manageFindViewById()
        manageCache()
        manageClickListener()
        getIntentData()
        Log.d("PrintYesData onCreate ", "getIntentData")
        manageUserIds()
        managePagination()
    }

    private fun manageFindViewById() {
        backButton = findViewById(R.id.backButton)
        title_tv = findViewById(R.id.title_tv)
        noDataTextView = findViewById(R.id.noDataTextView)
        progress_bar = findViewById(R.id.progress_bar)
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container)
        // The shimmer runs until a getIntentData branch or a network response stops it and hides
        // it.
        shimmerFrameLayout?.startShimmer()
        postRecyclerView = findViewById(R.id.postRecyclerView)
    }

    /**
     * Chooses which pair of session values identifies the viewer and the followed account. When
     * followed_userid is blank, the phone number and followedMsisdn are used; otherwise the user
     * ids are used.
     */
    private fun manageUserIds() {
        // A null followed_userid gives false from equals("") but is caught by the following null
        // check, so both null and empty take the phone-number path.
        if (SessionManager.getInstance(CacheApplication.context).followed_userid
                .equals("") || SessionManager.getInstance(CacheApplication.context).followed_userid == null
        ) {
            followedbyme =
                SessionManager.getInstance(CacheApplication.context).phoneNumberOfCurrentUser
            followedby =
                SessionManager.getInstance(CacheApplication.context).followedMsisdn
            idfromUserId = false
        } else {
            followedbyme =
                SessionManager.getInstance(CacheApplication.context).currentUserID
            followedby =
                SessionManager.getInstance(CacheApplication.context).followed_userid
            idfromUserId = true
        }
    }

    /**
     * Wraps the app-wide SimpleCache from VideoCacheManager around an HTTP data source that sends
     * the user agent built by Util.getUserAgent. The result goes into the shared
     * cacheDataSourceFactory used by playVideo.
     */
    private fun manageCache() {
        val cache: SimpleCache = VideoCacheManager.getInstance(CacheApplication.context)
        val userAgent = Util.getUserAgent(this@SavePostActivity, "exo")
        val defaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
        cacheDataSourceFactory =
            CacheDataSourceFactory(cache, defaultHttpDataSourceFactory)
    }

    /**
     * Returns the recycler's shared player position in milliseconds while the recycler has a
     * playing item (playPosition not -1), and 0 otherwise. videoPlayer must be non-null whenever
     * playPosition is set, because it is read with !!.
     */
    fun getPlayerStateonFeeds(): Long {
        if (postRecyclerView != null) {
            if (postRecyclerView!!.playPosition != -1) {
                return FeedExoPlayerRecyclerView.videoPlayer!!.currentPosition
            }
        }
        return 0
    }

    /**
     * True when either player is playing: the recycler's static videoPlayer is checked first, then
     * this screen's mMyExoPlayer.
     */
    fun isPlayerRunning(): Boolean {
        if (FeedExoPlayerRecyclerView.videoPlayer != null && FeedExoPlayerRecyclerView.videoPlayer?.isPlaying!!) {
            return true
        }
        return mMyExoPlayer.isPlaying && mMyExoPlayer != null
    }

    /**
     * The "call_page" match is case-sensitive, and a missing extra matches no branch and falls
     * through to the saved-post load. "position" and "pageNumber" default to 0 when absent,
     * except that hashtag keeps the current pageNumber.
     */
    private fun getIntentData() {
        noti_type = intent.getStringExtra("noti_type")
        followedId = intent.getStringExtra("followedId")
        // Each branch below that receives "wallData" reads it with !!, so those callers must
        // always send the list or the activity fails while starting.
        if (intent.getStringExtra("call_page").equals("profile_feed", false)) {
            callPage = "profile_feed"
            // Branches that receive a list build the adapter once, attach it, scroll to position
            // and stop the shimmer right away, because no request is needed.
            allWallPost = intent?.getParcelableArrayListExtra<FeedPost2>("wallData")!!
            position = intent.getIntExtra("position", 0)
            pageNumber = intent.getIntExtra("pageNumber", 0)
            title_tv?.text = getString(R.string.post_text)
            Log.d("profileData Saveee 1", "......" + Gson().toJson(allWallPost))
            manageWallAdapter()
            postRecyclerView?.adapter = postItemAdapter
            postRecyclerView?.setNestedScrollingEnabled(false)
            Log.d("positionA", "" + position)
            postRecyclerView?.scrollToPosition(position!!)
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE

        } else if (intent.getStringExtra("call_page").equals("hashtag", false)) {
            callPage = "hashtag"
            allWallPost = intent?.getParcelableArrayListExtra<FeedPost2>("wallData")!!
            position = intent.getIntExtra("position", 0)
            // The default is the current field value, 1, so a hashtag viewer opened without
            // "pageNumber" asks for page 2 on its first page request.
            pageNumber = intent.getIntExtra("pageNumber", pageNumber)
            totalPageCount = intent.getIntExtra("totalPageCount", 0)
            hashvalue = intent.getStringExtra("hashvalue").toString()
            title_tv?.text = getString(R.string.post_text)
            Log.d("profileData Saveee 1", "......" + Gson().toJson(allWallPost))
            manageWallAdapter()
            postRecyclerView?.adapter = postItemAdapter
            postRecyclerView?.setNestedScrollingEnabled(false)
            postRecyclerView?.scrollToPosition(position!!)
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE

        } else if (intent.getStringExtra("call_page").equals("profile_tagged", false)) {
            Log.d("profileData Saveee 2 ", "......" + Gson().toJson(allWallPost))
            callPage = "profile_tagged"
            allWallPost = intent?.getParcelableArrayListExtra<FeedPost2>("wallData")!!
            position = intent.getIntExtra("position", 0)
            pageNumber = intent.getIntExtra("pageNumber", 0)
            title_tv?.text = getString(R.string.post_tag)
            // "tagpost" is not "pagepost", so callUserData passes an empty from value to the
            // adapter.
            callUserData("tagpost")
            postRecyclerView?.adapter = postItemAdapter
            postRecyclerView?.setNestedScrollingEnabled(false)
            postRecyclerView?.scrollToPosition(position!!)
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE

        } else if (intent.getStringExtra("call_page").equals("profile_shared", false)) {
            callPage = "profile_shared"
            allWallPost = intent?.getParcelableArrayListExtra<FeedPost2>("wallData")!!
            position = intent.getIntExtra("position", 0)
            pageNumber = intent.getIntExtra("pageNumber", 0)
            title_tv?.text = getString(R.string.post_share)
            // Uses the "profileSharedPost" from value and SavePostClickHandler.
            callSharedNewData()
            postRecyclerView?.adapter = postItemAdapter
            postRecyclerView?.setNestedScrollingEnabled(false)
            postRecyclerView?.scrollToPosition(position!!)
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE
            Log.d("profileData Saveee 3 ", "......" + Gson().toJson(allWallPost))
        } else if (intent.getStringExtra("call_page").equals("post_notification", false)
        ) {
            title_tv?.text = getString(R.string.post_text)
            // callPage stays null on this path, so scrolling never requests more posts for a
            // notification post.
            getDataByPostId(intent.getStringExtra("postId"))

        } else if (intent.getStringExtra("call_page").equals("page", false)
        ) {
            title_tv?.text = "Page Posts"
            Log.d("profileData Saveee 2 ", "......" + Gson().toJson(allWallPost))
            callPage = "page"
            allWallPost = intent?.getParcelableArrayListExtra<FeedPost2>("wallData")!!
            position = intent.getIntExtra("position", 0)
            pageNumber = intent.getIntExtra("pageNumber", 0)
            totalPageCount = intent.getIntExtra("totalPageCount", 0)
            // callPage "page" has no branch in the scroll listener, so paging is never triggered
            // for page posts even though totalPageCount is read.
            callUserData("pagepost")
            postRecyclerView?.adapter = postItemAdapter
            postRecyclerView?.setNestedScrollingEnabled(false)
            postRecyclerView?.scrollToPosition(position!!)
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE

        } else {
            Log.d("profileData Saveee 4 ", "......" + Gson().toJson(allWallPost))
            // Any other value, including a missing "call_page", loads the saved posts from the
            // network.
            getPostListData()
        }
    }

    /**
     * Builds the adapter only once. The list is handed to the recycler with setMediaObjects before
     * the adapter is created, and SavePostPageClickHandler receives the item actions.
     */
    private fun manageWallAdapter() {

        if (postItemAdapter == null) {

            postRecyclerView!!.setMediaObjects(allWallPost)
            postItemAdapter = WallPostAdapter(
                this,
                null,
                this,
                allWallPost!!, "",
                "call_save_page",
                SavePostPageClickHandler(this@SavePostActivity)
            )
        }
    }

    /**
     * Builds the adapter once with SavePostClickHandler. The from value is mapped for the adapter:
     * "pagepost" becomes "frompagedetail", and anything else, for example "tagpost", becomes "".
     */
    private fun callUserData(from: String) {
        if (postItemAdapter == null) {
            postRecyclerView!!.setMediaObjects(allWallPost)
            val adapterFrom = if (from == "pagepost") "frompagedetail" else ""
            postItemAdapter = WallPostAdapter(
                this,
                null,
                this,
                allWallPost!!, adapterFrom,
                "call_save_page",
                SavePostClickHandler(this@SavePostActivity)
            )
        }
    }

    /**
     * Builds the adapter once in the same way as callUserData, but with the "profileSharedPost"
     * from value.
     */
    fun callSharedNewData() {
        if (postItemAdapter == null) {
            postRecyclerView!!.setMediaObjects(allWallPost)
            postItemAdapter = WallPostAdapter(
                this,
                null,
                this,
                allWallPost!!, "profileSharedPost",
                "call_save_page",
                SavePostClickHandler(this@SavePostActivity)
            )
        }
    }

    /**
     * Behaves like onBackPressed but skips the seen-key report and stopVideo.
     */
    private fun manageClickListener() {
        backButton?.setOnClickListener(View.OnClickListener {
            // When nothing is under this activity in the task, the home screen is started and the
            // page type is stored as "save_page"; otherwise the result goes back to the caller
            // through backIntent.
            if (isTaskRoot) {
                startActivity(Intent(this, AppHomeScreenActivty::class.java))
                finish()
                SessionManager.getInstance(this@SavePostActivity).setPageType("save_page")
            } else {
                backIntent()
            }
        })
    }

    /**
     * Starts HashtagPostsFetcher on a main-thread coroutine. Like every page request here, it
     * stores the Job in job, which holds only the latest launch and is cancelled in onDestroy.
     */
    private fun Get_HashTag_WallPost(pageCount: Int, hashValue: String) {
        job = CoroutineScope(Dispatchers.Main).launch {
            HashtagPostsFetcher(this@SavePostActivity, hashValue, pageCount).fetch()
        }
    }

    /** Shows the posts of a tapped hashtag in a new post viewer (WallPostAdapter calls it). */
    fun viewHastagPosts(posts: ArrayList<FeedPost2>, hashtag: String) {
        // Neither "pageNumber" nor "totalPageCount" is sent, so the new viewer starts at page 1
        // with totalPageCount 0.
        val intent = Intent(this, SavePostActivity::class.java)
        intent.putParcelableArrayListExtra("wallData", posts)
        intent.putExtra("call_page", "hashtag")
        intent.putExtra("hashvalue", hashtag)
        intent.putExtra("position", 0)
        startActivity(intent)
    }

    /**
     * Used by the scroll listener for "profile_feed"; hands the page number and this activity to
     * WallPostVideosFetcher.
     */
    private fun callApiForWallPostVideos(pageCount: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            WallPostVideosFetcher(pageCount, this@SavePostActivity).fetch()
        }
    }

    /**
     * Used by the scroll listener for "profile_tagged"; hands the page number and this activity to
     * TaggedPostsFetcher.
     */
    private fun callApiForTaggedVideo(pageCount: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            TaggedPostsFetcher(pageCount, this@SavePostActivity).fetch()
        }
    }

    /**
     * Used by the scroll listener for "profile_shared"; hands this activity and the page number to
     * SharedPostsFetcher.
     */
    private fun callApiForSharedVideo(pageCount: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            SharedPostsFetcher(this@SavePostActivity, pageCount).fetch()
        }
    }

    /**
     * Callback from the comment sheet opened by loadCommentFragment. It writes the count string
     * into the post at updateCommentPosition and redraws the whole list.
     */
    override fun getCommentCount(count: String) {
        if (allWallPost != null) {
            allWallPost!![updateCommentPosition!!]?.commentCount = count
        }
        postItemAdapter?.notifyDataSetChanged()

    }


    private fun managePagination() {
        postRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The listener assumes the recycler uses a LinearLayoutManager; any other layout
                // manager makes this cast throw.
                val layoutManager = postRecyclerView?.getLayoutManager() as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstPosition != -1) {
                    // The first visible post is reported to PickzonAppUtils.feedsSeenPass;
                    // onBackPressed later sends getFeedsSeenNew through
                    // CoreController.callSeenKey.
                    PickzonAppUtils.feedsSeenPass(allWallPost!!, firstPosition)
                }
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (layoutManager.findLastCompletelyVisibleItemPosition() != -1) {
                    // Only a real index is kept, so a frame where no item is completely visible
                    // (-1) leaves the last good position for backIntent.
                    position = layoutManager.findLastCompletelyVisibleItemPosition()
                }
                // load the next page once the end of the list is reached
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount &&
                    pastVisibleItems >= 0 && !isLoading
                ) {
                    // Example: 3 children visible, the first visible at index 7 and 10 items in
                    // total gives 3 + 7 >= 10, so pageNumber goes from 2 to 3. pastVisibleItems >=
                    // 0 skips frames where nothing is laid out.
                    pageNumber++
                    isLoading = true
                    // For any other callPage, including null or "page", pageNumber still advances
                    // and isLoading becomes true, but no request is made.
                    if (callPage == "profile_feed") {
                        callApiForWallPostVideos(pageNumber)
                    } else if (callPage == "profile_tagged") {
                        callApiForTaggedVideo(pageNumber)
                    } else if (callPage == "profile_shared") {
                        callApiForSharedVideo(pageNumber)
                    } else if (callPage == "hashtag") {
                        Get_HashTag_WallPost(pageNumber, hashvalue)
                    }
                }
            }
        })
    }

    /**
     * play true starts playback of playingUrl in the given view; false stops it. Posts with fewer
     * than two media paths go through pausePlayer, which also pauses the recycler's shared player;
     * posts with more touch only mMyExoPlayer.
     */
    override fun onClick(
        play: Boolean,
        simpleExoPlayerss: SimpleExoPlayer,
        exoplayerViewss: PlayerView,
        playingUrl: String,
        playingPositing: Int,
        postPathList: List<String>
    ) {
        // Both values are recorded whether the call starts or stops playback.
        this.playingPositing = playingPositing
        playingUrlPre = playingUrl
        if (play) {
            simpleExoPlayer = simpleExoPlayerss
            exoplayerView = exoplayerViewss
            // Before the new video starts, the player that may be running is paused: pausePlayer
            // for single-media posts, so the recycler's player stops too, and only mMyExoPlayer
            // for multi-media posts.
            if (postPathList.size < 2) {
                if (mMyExoPlayer.isPlaying) {
                    pausePlayer()
                }
            } else {
                if (mMyExoPlayer.isPlaying) {
                    mMyExoPlayer.pausePlayer()
                }
            }
            // Always plays through mMyExoPlayer, even though the caller's own SimpleExoPlayer is
            // stored in simpleExoPlayer.
            playVideo(playingUrl, exoplayerViewss, playingPositing)
        } else {
            if (postPathList.size < 2) {
                pausePlayer()
            } else {
                mMyExoPlayer.pausePlayer()
            }
            // Clearing simpleExoPlayer marks that no caller-supplied player is active.
            simpleExoPlayer = null
        }


    }

    /**
     * Loads mMyExoPlayer into the given view, turns on looping and the controller, prepares the
     * URL through the shared cache factory, applies the session's sound setting and starts
     * playback after a short delay.
     */
    fun playVideo(url: String, mediaCoverImage: PlayerView, pos: Int) {
        mediaCoverImage.visibility = View.VISIBLE
        mMyExoPlayer.loadPlayerNew(
            CacheApplication.context, 1,
            mediaCoverImage, object : PlayerEventListener {
                override fun onStartPlaying() {
                    AppLogger.d("FeedsAdapter", "#####onStartPlaying: ")
                    Log.d("Image", "status12345.. video777......")

                }

                // The first branch catches every STATE_READY, so the screen is kept on only while
                // the player is ready; every other state clears keepScreenOn.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    Log.d("Image", "status12345.. video888....")
                    if (playbackState == Player.STATE_READY) {
                        mediaCoverImage.keepScreenOn = true
                    } else if (playWhenReady && playbackState == Player.STATE_READY) {
                        mediaCoverImage.keepScreenOn = true
                    } else if (playbackState == Player.STATE_READY) {
                        mediaCoverImage.keepScreenOn = false
                    } else {
                        mediaCoverImage.keepScreenOn = false
                    }
                }

                // On a playback error the player is stopped and released, so the next playVideo
                // must load it again through loadPlayerNew.
                override fun onError() {
                    if (mMyExoPlayer != null) {
                        mMyExoPlayer.pauseStopPlayer()
                    }
                    mMyExoPlayer.releasePlayer()
                    AppLogger.d("FeedsAdapter", "#####onError: ")
                    mediaCoverImage.keepScreenOn = false
                }

                override fun onCompleted() {
                    AppLogger.d("FeedsAdapter", "#####onCompleted: ")
                    Log.d("Image", "status12345.. video666......")

                    mediaCoverImage.keepScreenOn = false
                }

                override fun onVideoChanged(isBuffering: Boolean, isFirstTime: Boolean) {
                    AppLogger.d("FeedsAdapter", "#####onVideoChanged: ")
                }

            })

        // mediaCoverImage.player must have been set by loadPlayerNew above, because it is read
        // with !!.
        mediaCoverImage.useController = true
        mediaCoverImage.player!!.repeatMode = Player.REPEAT_MODE_ALL
        mMyExoPlayer.setMediaSource(
            mMyExoPlayer.getMediaSourceFromUrl(
                CacheApplication.context,
                url
            )
        )
        val contentUri = Uri.parse(url)
        // The URL is read through the CacheDataSourceFactory built in manageCache, so a repeated
        // URL can be served from the VideoCacheManager cache instead of the network.
        val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!)
            .createMediaSource(contentUri)
        mediaCoverImage.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        mMyExoPlayer.exoPlayer
            .prepare(videoSource)
        // Mute or unmute follows the session's isFeedsVideoSound flag each time a video is
        // prepared.
        val isSoundOnFeeds =
            SessionManager.getInstance(this@SavePostActivity).isFeedsVideoSound
        if (isSoundOnFeeds) {
            if (mMyExoPlayer != null) {
                mMyExoPlayer.unMutePlayer()
            }
        } else {
            if (mMyExoPlayer != null) {
                mMyExoPlayer.mutePlayer()
            }
        }
        play()
    }

    /**
     * Starts mMyExoPlayer 130 ms later on the main looper, after prepare and the mute setting
     * above.
     */
    private fun play() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mMyExoPlayer!!.play()
            Log.d("Played", "YesWorking")
        }, 130)
    }

    /**
     * Seeks the recycler's shared player to playingPositions milliseconds and resumes it after 112
     * ms, but only when the recycler has a playing item; any exception is printed, not thrown.
     */
    fun restartPlayer(playingPositions: Long) {
        try {
            if (postRecyclerView != null) {
                if (postRecyclerView!!.playPosition != -1) {
                    Handler().postDelayed({
                        try {
                            AppLogger.d("PrintClipsChangeddd Pll", playingPositions.toString())
                            FeedExoPlayerRecyclerView.videoPlayer!!.seekTo(playingPositions)
                            FeedExoPlayerRecyclerView.videoPlayer!!.playWhenReady = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 112)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes both players: the recycler's shared player through playWhenReady, then mMyExoPlayer.
     */
    fun resumePlayer() {
        try {
            if (FeedExoPlayerRecyclerView.videoPlayer != null) {
                FeedExoPlayerRecyclerView.videoPlayer!!.playWhenReady = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mMyExoPlayer != null) {
            mMyExoPlayer.resumePlayer()
        }
    }

    /**
     * Pauses the recycler's shared player and calls pauseStopPlayer on mMyExoPlayer. onClick,
     * onDestroy and the PlayerPauseListener interface call it.
     */
    override fun pausePlayer() {
        try {
            if (FeedExoPlayerRecyclerView.videoPlayer != null) {
                FeedExoPlayerRecyclerView.videoPlayer!!.playWhenReady = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mMyExoPlayer != null) {
            mMyExoPlayer.pauseStopPlayer()
        }
    }

    /**
     * Handles two request codes. 17 only resumes mMyExoPlayer at a returned position, and 18
     * merges edited posts back into allWallPost and then restarts playback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 17, reload "yes" with a "playPost" string such as "4500" resumes mMyExoPlayer at
        // 4500 ms; a missing playPost skips the resume.
        if (resultCode == RESULT_OK && requestCode == 17) {
            if (data!!.getStringExtra("reload").equals("yes", false)) {

                val position = data.getStringExtra("playPost")
                if (position != null) {
                    mMyExoPlayer.resumePlayerNew(position.toLong())
                }
            }

        }
        // The whole request-18 update is in a try whose catch does nothing, so any exception, such
        // as a missing or non-numeric position extra, stops it silently with only the changes made
        // so far.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            try {
                // Posts are merged only when reloadPost is "yeschanges" and a "wallData" list came
                // back; the reload step further down runs either way.
                if (data!!.getStringExtra("reloadPost").equals("yeschanges", false)
                    && data.getParcelableArrayListExtra<FeedPost2>("wallData") != null
                ) {
                    val allPost = data.getParcelableArrayListExtra<FeedPost2>("wallData")!!
                    // "collage" results copy every matching post's counts and flags, then apply
                    // the single-post extras at the returned position; other results copy only
                    // posts flagged as changed.
                    if (data.getStringExtra("from").equals("collage", false)) {

                        val followed_id = data.getStringExtra("followed_id")
                        val isBlock: String? = data.getStringExtra("isBlock")
                        val player_position: String = data.getStringExtra("position")!!
                        // position is an index into allWallPost and must be in range for the index
                        // updates below.
                        val position: Int = Integer.parseInt(player_position)
                        val followStatus: String? = data.getStringExtra("follow_s")
                        val comment: String? = data.getStringExtra("commentCount")
                        val save: String? =
                            data.getStringExtra("isSave")
                        val isShareFollowStatus: String? =
                            data.getStringExtra("shareFollowStatus")
                        val shareFollowId: String? = data.getStringExtra("followId_share")
                        data.getStringExtra("deletePost")

                        // Matching is by post id, with a nested loop over both lists. For example,
                        // a returned post "a" with isFollow 1 against a local isFollow 0 sets 1
                        // and then updates every post with id "a" through
                        // updateMainFollowedForVideos.
                        for (allfeeds in allWallPost!!) {
                            for (type in allPost) {
                                if (allfeeds.id.equals(type.id, false)) {
                                    allfeeds.likeCount = type.likeCount
                                    allfeeds.setTotalLike(type.getTotalLike())
                                    allfeeds.isLike = type.isLike
                                    allfeeds.setTotalCommentCount(type.getTotalCommentCount())
                                    allfeeds.setTotalShare(type.getTotalShare())
                                    allfeeds.commentCount = type.commentCount
                                    allfeeds.shareCount = type.shareCount
                                    allfeeds.isSave = type.isSave
                                    if (allfeeds.isFollow != type.isFollow) {
                                        allfeeds.setIsFollow(type.isFollow)
                                        // Passes the post id as the id to match, so posts with
                                        // that same id take the returned follow state.
                                        updateMainFollowedForVideos(type.id!!, type.isFollow ?: 0)
                                    } else {
                                        allfeeds.setIsFollow(type.isFollow)
                                    }
                                    // The whole list is redrawn once for every matching pair.
                                    postItemAdapter!!.notifyDataSetChanged()
                                }
                            }
                        }

                        // A missing isSave extra stores null, and a missing commentCount stores
                        // the text "null".
                        allWallPost!![position].isSave = save?.toInt()
                        allWallPost!![position].commentCount = comment.toString()
                        // A blocked author's posts are all removed through updateMainFollowedNew
                        // with remove 1. follow_s must still parse as an int here, or the catch
                        // ends the update.
                        if (isBlock.equals("1", false) && followed_id != null) {
                            updateMainFollowedNew(followed_id, Integer.parseInt(followStatus), 1)
                        }
                        // When the post at position wraps a shared post, shareFollowStatus must be
                        // present; otherwise !! throws into the catch.
                        if (allWallPost?.get(position)?.sharedWallData != null) {
                            allWallPost?.get(position)?.sharedWallData!!
                                .isFollow = isShareFollowStatus!!.toInt()
                        }
                        // Every shared post whose id matches shareFollowId takes the returned
                        // follow status. A null shareFollowId passes this check but matches no id.
                        if (!shareFollowId.equals("", false)) {
                            for (i in allWallPost!!.indices) {
                                if (allWallPost!![i].sharedWallData != null) {
                                    if (allWallPost!![i].sharedWallData!!.id!! == shareFollowId) {
                                        allWallPost!![i].sharedWallData?.isFollow =
                                            isShareFollowStatus!!.toInt()
                                        postItemAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    } else {
                        // Unlike the collage path, isAd and feedTime are copied too, and only
                        // returned posts with isChanged 1 are used.
                        for (allfeeds in allWallPost!!) {
                            for (type in allPost) {
                                if (allfeeds.id.equals(type.id, false) && type.getIsChanged() == 1
                                ) {
                                    allfeeds.likeCount = type.likeCount
                                    allfeeds.setTotalLike(type.getTotalLike())
                                    allfeeds.isLike = type.isLike
                                    allfeeds.setTotalCommentCount(type.getTotalCommentCount())
                                    allfeeds.setTotalShare(type.getTotalShare())
                                    AppLogger.d(
                                        "PrintClipsChangeddd CC",
                                        type.commentCount.toString()
                                    )
                                    allfeeds.commentCount = type.commentCount
                                    allfeeds.shareCount = type.shareCount
                                    allfeeds.isSave = type.isSave
                                    allfeeds.isAd = type.isAd
                                    allfeeds.feedTime = type.feedTime

                                    if (allfeeds.isFollow != type.isFollow) {
                                        allfeeds.setIsFollow(type.isFollow)
                                        updateMainFollowedForVideos(type.id!!, type.isFollow ?: 0)
                                    } else {
                                        allfeeds.setIsFollow(type.isFollow)
                                    }
                                    // The local flag is reset so a later merge does not treat this
                                    // post as changed again.
                                    allfeeds.setIsChanged(0)
                                }

                            }
                        }

                        // The list is redrawn only when videos auto-play; otherwise the merged
                        // values show when rows are next bound.
                        if (PickzonAppUtils.isVideoPlayerAuto()) {
                            postItemAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                // playerposition must be present because it is read with !!. It resumes the
                // recycler's player when auto-play is on, or mMyExoPlayer after 112 ms when it is
                // not already playing.
                if (data.getStringExtra("reload").equals("yes", false)) {

                    val position: String = data.getStringExtra("playerposition")!!
                    if (PickzonAppUtils.isVideoPlayerAuto()) {
                        restartPlayer(position.toLong())
                    } else {
                        if (!mMyExoPlayer.isPlaying && mMyExoPlayer != null) {
                            Handler().postDelayed(
                                {
                                    try {
                                        mMyExoPlayer!!.resumePlayerNew(position.toLong())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                },
                                112
                            )
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both branches set up the next screen first. Then the seen posts are reported, the video is
     * stopped and super.onBackPressed runs.
     */
    override fun onBackPressed() {
        try {
            if (this.isTaskRoot) {
                startActivity(Intent(this, AppHomeScreenActivty::class.java))
                finish()
                SessionManager.getInstance(this@SavePostActivity).setPageType("save_page")
            } else {
                backIntent()
            }
            // Reports the posts marked seen by the scroll listener through feedsSeenPass.
            CoreController.callSeenKey(true, PickzonAppUtils.getFeedsSeenNew())
            stopVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onBackPressed()
    }

    /**
     * Returns reload "yes", the edited list, the page number and the scroll position to the
     * caller, then finishes.
     */
    fun backIntent() {
        val intent = Intent()
        intent.putExtra("reload", "yes")
        intent.putParcelableArrayListExtra("wallData", allWallPost)
        intent.putExtra("pageNumber", pageNumber)
        intent.putExtra("position", position)
        // Past page 7 the result code is RESULT_CANCELED: pageNumber 8 returns cancelled and 7
        // returns OK, with the same extras either way.
        if (pageNumber > 7) {
            setResult(RESULT_CANCELED, intent)
        } else {
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Opens ReportFragment through an Intent with toId and postType "post". The confirmation
     * variant adds the "Warning" title and the author's fromId, so item must have user info.
     */
    fun reportPostVideo(id: String?, confirmationReport: Boolean, item: FeedPost2) {
        val intent = Intent(this, ReportFragment::class.java)
        intent.putExtra("toId", id)
        intent.putExtra("postType", "post")
        if (confirmationReport) {
            intent.putExtra("title", "Warning")
            intent.putExtra("fromId", item.getUserInfo()!!.fromId)
        } else {
            intent.putExtra("title", "Report User")
        }
        startActivity(intent)
    }

    /**
     * Shows a dialog that only its close and submit buttons can dismiss, because it is not
     * cancelable. Submit needs non-empty text before it calls sendPostReport.
     */
    private fun reportPostVideoOld(id: String) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.report_custom_layout)

        val desc = dialog.findViewById<EditText>(R.id.description)

        dialog.show()
        dialog.findViewById<View>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.submit).setOnClickListener { view: View? ->
            when {
                desc.text.length > 0 -> {
                    dialog.dismiss()
                    sendPostReport(id, desc.text.toString())
                }

                else -> {
                    Toast.makeText(this@SavePostActivity, "Please enter report", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun sendPostReport(id: String?, desc: String) {
        // Each network method takes the activity-scoped SocialFeedRepository and observes its
        // result with this activity as lifecycle owner, so results arriving after destroy are not
        // delivered.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.shareWallReport(userid, id!!, desc).observe(this, Observer { result ->
            try {
                if (result != null) {
                    // The response body is read as text and parsed into ErrorResponse only for its
                    // message, which is shown whatever the status.
                    val responseStr = result.string()
                    val data: ErrorResponse = Gson().fromJson(responseStr, ErrorResponse::class.java)
                    Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Sends a block for the post id as the session phone number. On status 1 the item is removed
     * from the shared list and the list redrawn; every parsed reply shows its message.
     */
    fun blockPostVideo(id: String?, item: FeedPost2) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.blockSavePost(userid, id.toString()).observe(this, Observer { result ->
            if (result != null) {
                try {
                    val responseStr = result.string()
                    val data = Gson().fromJson(responseStr, ErrorResponse::class.java)
                    if (data != null) {
                        if (data.status == 1) {
                            // Removal is by object equality with item, so the same instance shown
                            // in the adapter must be passed.
                            allWallPost?.remove(item)
                            postItemAdapter?.notifyDataSetChanged()
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Deletes the post on the server. On status 1 the item leaves the list without a toast; only
     * failure shows the message.
     */
    fun deletePostVideo(item: FeedPost2, position: Int, id: String?) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.deleteSavePost(userid, id.toString()).observe(this, Observer { result ->
            if (result != null) {
                try {
                    val responseStr = result.string()
                    val data = Gson().fromJson(responseStr, ErrorResponse::class.java)
                    if (data != null) {
                        if (data.status == 1) {
                            allWallPost?.remove(item)
                            postItemAdapter?.notifyDataSetChanged()
                        } else {
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Removes a tag, with userId sent before postId. On status 1 the current user's tiktokname is
     * removed from the post's tag list at position and the list redrawn.
     */
    fun removeTag(postId: String?, userId: String?, position: Int) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.RemoveTagUser(userId!!, postId!!).observe(this, Observer { result ->
            if (result != null) {
                try {
                    if (result.status == 1) {
                        Toast.makeText(this@SavePostActivity, result.message, Toast.LENGTH_LONG).show()
                        // position must index allWallPost, and tag must be a mutable list at run
                        // time for the cast and remove to work.
                        val post = allWallPost?.get(position)!!
                        (post.tag as MutableList<String>).remove(SessionManager.getInstance(CacheApplication.context).tiktokname)
                        postItemAdapter?.notifyDataSetChanged()
                    } else {
                        Toast.makeText(this@SavePostActivity, result.message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Calls savePostData and shows the returned message whatever the status, without changing
     * allWallPost.
     */
    fun savePost(id: String?) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.savePostData(userid, id.toString()).observe(this, Observer { result ->
            if (result != null) {
                try {
                    val responseStr = result.string()
                    val data = Gson().fromJson(responseStr, ErrorResponse::class.java)
                    if (data != null) {
                        if (data.status == 1) {
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Calls the same savePostData as savePost, parsed as StatusResponse. On status 1 the post
     * leaves the list, and the empty-list text appears once no posts remain.
     */
    fun unSavePost(item: FeedPost2, id: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.savePostData(userid, id).observe(this, Observer { result ->
            if (result != null) {
                try {
                    val responseStr = result.string()
                    val data = Gson().fromJson(responseStr, StatusResponse::class.java)
                    if (data != null) {
                        if (data.status == 1) {
                            allWallPost?.remove(item)
                            postItemAdapter?.notifyDataSetChanged()
                            if (allWallPost?.size!! < 1) {
                                noDataTextView?.visibility = View.VISIBLE
                            }
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Posts a comment with empty strings for the remaining arguments; only a status other than 1
     * shows its message.
     */
    fun sendCommentMessage(postId: String?, comment: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.sendCommentInPost(userid, postId!!, "", comment, "", "")
            .observe(this, Observer { result ->
                if (result != null) {
                    try {
                        val responseStr = result.string()
                        val data = Gson().fromJson(responseStr, ErrorResponse::class.java)
                        if (data != null) {
                            if (data.status != 1) {
                                Toast.makeText(this@SavePostActivity, data.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Sends the like and leaves the reply to LikeCountObserver, which gets the item and this
     * activity.
     */
    fun updateLike(item: FeedPost2, id: String?, likeType: String) {
        Log.d("Tag", "savePost like is " + id)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userid = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.updateLikeData(userid, id.toString(), likeType)
            .observe(this, LikeCountObserver(item, this))
    }

    /**
     * isMain true follows the post's author, false the shared post's author. followStatus is 1 when the
     * current isFollow is 0 and 0 otherwise; for example isFollow 0 sends 1. On status 1, item takes
     * followStatus when isMain is true and is marked followed otherwise, and every post by _id is
     * updated. The progress bar is hidden
     * only when a response arrives.
     */
    fun Follow_User(position: Int, item: FeedPost2, _id: String, isMain: Boolean) {
        progress_bar?.visibility = View.VISIBLE
        var followStatus = 0
        if (isMain) {
            if (item.isFollow == 0) {
                followStatus = 1
            }
        } else {
            if (item.sharedWallData!!.isFollow == 0) {
                followStatus = 1
            }
        }
        // The progress bar shown above is hidden only when the task returns a non-null response,
        // so a null response leaves it visible.
        val task = HttpPostTask(this, 0, getString(R.string.please_wait_msg)) { response ->
            if (response != null) {
                Log.e("TAG", "resppppFolow +++---" + response)
                progress_bar?.visibility = View.GONE
                // The reply is parsed as FollowingUser; only status 1 changes local state.
                val followResponse = Gson().fromJson(response.toString(), FollowingUser::class.java)
                if (followResponse.status == 1) {
                    if (isMain) {
                        item.setIsFollow(followStatus)
                        updateMainFollowedNew(_id, followStatus, 0)
                    } else {
                        item.setIsFollow(followResponse.status)
                        updateSharedFollowed(_id)
                    }
                }
            }
        }
        // Posts to "user/follow-user" on the API base with the target id and the computed
        // followStatus as text, for example "1" to follow.
        task.setConfig(
            ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(_id, followStatus.toString())
        )
        task.execute()
    }

    /**
     * Always sends 1 for the page and leaves the reply to SavePostFollowObserver, which receives
     * isMain, this activity and the id; position and item are not used here.
     */
    fun Follow_page(position: Int, item: FeedPost2, _id: String, isMain: Boolean) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.pagefollowAPI(_id, 1).observe(this, SavePostFollowObserver(isMain, this, _id))
    }

    /**
     * Unlike pausePlayer, stopVideo pauses mMyExoPlayer only when it is playing, and uses
     * pausePlayer rather than pauseStopPlayer.
     */
    fun stopVideo() {
        try {
            if (FeedExoPlayerRecyclerView.videoPlayer != null) {
                FeedExoPlayerRecyclerView.videoPlayer!!.playWhenReady = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mMyExoPlayer != null && mMyExoPlayer.isPlaying) {
            mMyExoPlayer.pausePlayer()
        }
    }

    /**
     * Players are paused and released, and the last request job is cancelled before the activity
     * is torn down.
     */
    override fun onDestroy() {
        pausePlayer()
        mMyExoPlayer.releasePlayer()
        job?.cancel()
        super.onDestroy()
    }

    /**
     * Replaces allWallPost and the adapter with the saved posts from "feedhub" on the API base.
     */
    private fun getPostListData() {
        // The Authorization header is built from the from and to keys kept by PickzonAppUtils.
        val quary = ApiRequestUtils.buildAuth(PickzonAppUtils.getFromkey(), PickzonAppUtils.getTokey())

        val responseCallback: JSONObjectRequestListener = object : JSONObjectRequestListener {
            override fun onError(anError: ANError) {
                shimmerFrameLayout!!.stopShimmer()
                shimmerFrameLayout!!.visibility = View.GONE
                noDataTextView?.visibility = View.VISIBLE
            }

            override fun onResponse(response: JSONObject) {
                shimmerFrameLayout!!.stopShimmer()
                shimmerFrameLayout!!.visibility = View.GONE
                try {
                    val json = response.toString()
                    val jsonObject = JSONObject(json)
                    // status and message are read with getInt and getString, so a reply missing
                    // either throws into the catch and shows the empty-list text.
                    val status = jsonObject.getInt("status")
                    val msg = jsonObject.getString("message")
                    if (status == 1) {
                        noDataTextView?.visibility = View.GONE
                        val jsonArray = jsonObject.getJSONArray("payload")
                        Log.e("Tag", "Value....." + jsonArray)
                        // The "payload" array is parsed by Gson into a list of FeedPost2,
                        // replacing the list reference instead of editing it.
                        val listType: Type = object : TypeToken<List<FeedPost2?>?>() {}.type
                        allWallPost = Gson().fromJson(jsonArray.toString(), listType)
                        // A new adapter with the "data" from value and SavedPostActionListener is
                        // built on every successful reply.
                        postRecyclerView!!.setMediaObjects(allWallPost)
                        postItemAdapter = WallPostAdapter(
                            this@SavePostActivity,
                            null,
                            this@SavePostActivity,
                            allWallPost!!,
                            "data",
                            "call_save_page",
                            SavedPostActionListener(this@SavePostActivity)
                        )

                        postRecyclerView?.adapter = postItemAdapter
                    } else {
                        noDataTextView?.visibility = View.VISIBLE
                        Toast.makeText(this@SavePostActivity, msg, Toast.LENGTH_LONG).show()
                    }
                    // When status is not 1 on the first load, allWallPost is still null, so size!!
                    // throws and the catch shows the empty-list text instead.
                    noDataTextView?.visibility =
                        if (allWallPost?.size!! > 0) View.GONE else View.VISIBLE
                } catch (error: Exception) {
                    noDataTextView?.visibility = View.VISIBLE
                }
            }
        }
        // Sends authToken, OS, appVersion and Authorization headers through Fast Android
        // Networking; the listener runs with the reply or the error.
        AndroidNetworking.get(ApiRequestUtils.buildUrlNew + "feedhub")
            .addHeaders("authToken", SessionManager.getInstance(CoreController.mcontext).securityToken)
            .addHeaders("OS", "android")
            .addHeaders(
                "appVersion",
                VersionUtils.getAppVersionCode(CoreController.mcontext).toString()
            )
            .addHeaders("Authorization", quary)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(responseCallback)
    }

    /**
     * Loads one post by id. On status 1 the list is replaced with that post, or left empty when
     * wallPost is null, and a new adapter with PostActionListener is built.
     */
    private fun getDataByPostId(postID: String?) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.singlePostData(postID.toString()).observe(this,
            Observer<FeedListResponse?> { result ->
                if (result != null) {
                    try {
                        shimmerFrameLayout!!.stopShimmer()
                        shimmerFrameLayout!!.visibility = View.GONE
                        if (result.status == 1) {
                            // A fresh list is created here, so the adapter and recycler stop
                            // sharing any list they held before.
                            allWallPost = ArrayList()
                            if (result.wallPost != null) {
                                allWallPost!!.add(result.wallPost!!)
                            }
                            postRecyclerView!!.setMediaObjects(allWallPost)
                            postItemAdapter = WallPostAdapter(
                                this,
                                null,
                                this,
                                allWallPost!!,
                                "",
                                "call_save_page",
                                PostActionListener(this@SavePostActivity)
                            )

                            postRecyclerView?.adapter = postItemAdapter
                        } else {
                            Toast.makeText(
                                this,
                                result.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: IOException) {
                        shimmerFrameLayout!!.stopShimmer()
                        shimmerFrameLayout!!.visibility = View.GONE
                        e.printStackTrace()
                    }
                    // Without a list, as when status is not 1, the empty-list text is left
                    // unchanged.
                    if (allWallPost != null) {
                        noDataTextView?.visibility =
                            if (allWallPost!!.size > 0) View.GONE else View.VISIBLE
                    }
                } else {
                    // A null result stops the shimmer and shows the empty-list text.
                    shimmerFrameLayout!!.stopShimmer()
                    shimmerFrameLayout!!.visibility = View.GONE
                    noDataTextView?.visibility = View.VISIBLE
                }

            })
    }

    fun getMsisdnId(msisdn: String) {
        progress_bar?.visibility = View.VISIBLE
        var newString = msisdn.replace("@", "")
        newString = newString.trim()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.getMsisdnId(newString)
            .observe(this, Observer { result ->
                progress_bar?.visibility = View.GONE
                if (result != null) {
                    try {
                        val intent =
                            Intent(applicationContext, ProfileActivity::class.java)
                        intent.putExtra("followed_Id", result.payload.userId.toString())
                        startActivity(intent)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

            })
    }

    /**
     * Stopping here pauses both players whenever the screen loses focus.
     */
    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    fun loadCommentFragment(
        videoId: String?,
        item: FeedPost2
    ){
        // Requires videoId and the item's user info, both read with !!. Passing
        // updateCoommentCountNew routes the new count back to getCommentCount.
        val commentBottomSheetFragment =
            CommentBottomSheetFragment(
                videoId!!, "",
                updateCoommentCountNew, AppUtils.isOwnPost(item.getUserInfo()!!.id)
            )
        commentBottomSheetFragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Only one cheer dialog can be open: while coinsUpBottomDialog is set, calls do nothing until
     * resetcoinsUpBottom clears it.
     */
    fun openCheerDialog(item: FeedPost2?, position: Int) {
        if (coinsUpBottomDialog == null) {
            coinsUpBottomDialog = CoinsUpBottomDialog(item!!, position, this)
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.in_from_bottom,
                    R.anim.out_to_top,
                    R.anim.in_from_top,
                    R.anim.out_from_bottom
                )
                // The fragment is placed over android.R.id.content on the back stack, so back pops
                // it before leaving the activity.
                addToBackStack(null)
                add(android.R.id.content, coinsUpBottomDialog!!, "SavePostActivity").commit()
            }
        }
    }

    fun closeCheerDialog(closeClicked: Boolean, position: Int) {
    }

    fun resetcoinsUpBottom() {
        coinsUpBottomDialog = null
    }

    /**
     * Marks every post whose author id equals followedId as followed, then redraws once. Every
     * post must have user info and an author id, because both are read with !!.
     */
    fun updateMainFollowed(followedId: String) {
        for (i in allWallPost!!.indices) {
            if (allWallPost!![i].getUserInfo()!!.id!! == followedId) {
                allWallPost!![i].setIsFollow(1)
            }
        }
        postItemAdapter?.notifyDataSetChanged()
    }

    /**
     * Updates or removes all posts by followedId. While a video plays, matches are redrawn one by
     * one except the index equal to playerPosition, so the playing row keeps its view; otherwise
     * the whole list is redrawn.
     */
    fun updateMainFollowed(followedId: String, followedStatus: Int, remove: Int, playerPosition: Int) {
        // walk backwards so removing an entry does not shift the indices still to visit
        for (i in allWallPost!!.indices.reversed()) {
            if (allWallPost!![i].getUserInfo() != null) {
                if (allWallPost!![i].getUserInfo()!!.id!! == followedId) {
                    if (remove == 1) {
                        allWallPost!!.removeAt(i)
                    } else {
                        allWallPost!![i].setIsFollow(followedStatus)
                    }
                    // isPlayerRunning checks both players, so either one playing switches to
                    // per-item updates.
                    if (isPlayerRunning()) {
                        if (playerPosition != i) {
                            postItemAdapter?.notifyItemChanged(i)
                        }
                    } else {
                        postItemAdapter?.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    /**
     * Matches on the post id, not the author id, so only posts with that id take followedStatus.
     * The adapter is not notified, and exceptions are printed.
     */
    fun updateMainFollowedForVideos(followedId: String, followedStatus: Int) {
        try {
            for (i in allWallPost!!.indices) {
                if (allWallPost!![i].id != null) {
                    if (allWallPost!![i].id!! == followedId) {
                        allWallPost!![i].setIsFollow(followedStatus)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Like the four-argument updateMainFollowed, but it always redraws the whole list for each
     * match. For example, posts by "u" at indices 2 and 5 with remove 1 are removed as 5 then 2.
     */
    fun updateMainFollowedNew(followedId: String, followedStatus: Int, remove: Int) {
        // walk backwards so removing an entry does not shift the indices still to visit
        for (i in allWallPost!!.indices.reversed()) {
            if (allWallPost!![i].getUserInfo() != null) {
                if (allWallPost!![i].getUserInfo()!!.id!! == followedId) {
                    if (remove == 1) {
                        allWallPost!!.removeAt(i)
                    } else {
                        allWallPost!![i].setIsFollow(followedStatus)
                    }
                    postItemAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Marks shared posts whose original author id equals followedId as followed and redraws once.
     * A shared post without user info or an author id throws at the !!.
     */
    fun updateSharedFollowed(followedId: String) {
        for (i in allWallPost!!.indices) {
            if (allWallPost!![i].sharedWallData != null) {
                if (allWallPost!![i].sharedWallData!!.userInfo!!.id!! == followedId) {
                    allWallPost!![i].sharedWallData!!.isFollow = 1
                }
            }

        }
        postItemAdapter?.notifyDataSetChanged()
    }
}
