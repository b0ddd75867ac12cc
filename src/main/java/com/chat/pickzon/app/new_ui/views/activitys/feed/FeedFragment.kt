/*
 * Shows a vertical ViewPager2 feed of posts, fetching pages from an activity-scoped ClipViewModel
 * and appending them to resultListAll, the list the FeedPagerAdapter holds. onViewCreated binds
 * views, sets the fragment as the adapter's player callback, loads page 1 and then registers the
 * page callback, which asks for the next page on the second-to-last page, guarded by isLoading.
 * Each page selection hands the video URLs of nearby posts to WorkManager for precaching. The
 * adapter reports the active ExoPlayer through onClick; a Handler runnable polls its position
 * until it passes five seconds, and player state changes, stopVideo and callAPIhandler cancel that
 * poll. The make-clip and discover buttons open other screens once permissions and connectivity
 * allow.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.cache.CacheApplication
import app.model3.ApiResponse
import app.model3.FeedItem
import com.airbnb.lottie.LottieAnimationView
import com.app.clipsmain.work.PreCachingService
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.activity.Video_Recoder_A
import com.chat.pickzon.app.dialog.Direction
import com.chat.pickzon.app.dialog.EmojiFlyer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.PreCachingImagesWork
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import io.github.armcha.autolink.MODE_CUSTOM
import listener.PlayerClickListener2
import precache.PreCacheItem
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FeedFragment : Fragment(R.layout.activity_profile_clipsview_home), PlayerClickListener2 {

    var oldPosition: Int = 0

    lateinit var storiesPagerAdapter: FeedPagerAdapter
    private val REQUEST_CAMERA = 1
    /**
     * Index of the page whose player was last reported through onClick; loadNextStories starts
     * precaching from this index.
     */
    var playingPostion = 0
    /**
     * Backing list for every pager adapter built here. Pages are appended in place, so a notify is
     * enough to show them. The list is replaced only by pull-to-refresh, which then builds a new
     * adapter, because the old one keeps the old list.
     */
    var resultListAll = ArrayList<FeedPost2>()
    var resultList: ArrayList<FeedPost2>? = null
    var resultListAllClip = ArrayList<FeedItem>()
    var resultListClip: ArrayList<FeedItem>? = null

    var videoCallBack: PlayerClickListener2? = null
    var data_list: ArrayList<VideoItem>? = null
    var clipsViewModel: ClipViewModel? = null
    /**
     * True while a next-page request from managePagination is in flight. It is cleared as soon as
     * any response arrives, so only one page is requested at a time.
     */
    var isLoading: Boolean = false
    /**
     * Starts false; setData builds an adapter from resultListClip only while this is true, and
     * page 1 resets it.
     */
    var isLoadingFirst: Boolean = false
    var coinsUpBottomDialog: CoinsUpBottomDialog? = null
    var myViewPager2: ViewPager2? = null
    var swiperefresh: SwipeRefreshLayout? = null
    var txtUserName: TextView? = null
    /**
     * Last page requested. It starts at 1, is incremented before each next-page call and is reset
     * to 1 by pull-to-refresh.
     */
    var pageNumber: Int = 1
    var totalPageCount: Int = 1
    /**
     * Start index: it is passed to the feed request and to the adapter, and setData jumps to this
     * page.
     */
    var positionintent: Int = 0
    /**
     * Player last reported through onClick; PlayVideo, stopVideo, isPlaying and the position poll
     * all act on it.
     */
    var simpleExoPlayer: SimpleExoPlayer? = null
    var videoCurrentPosition: Long = 0
    var count = 0
    val custom =
        MODE_CUSTOM("\\...View More\\b", "\\sPickZon\\b", "\\s@PickZon\\b")
    private val simpleCache: SimpleCache? = CacheApplication.simpleCache

    var preplayPostion = 0
    var p_bar: ProgressBar? = null
    private val TAG = "PreCachingService"

    var pagelength = 0
    var isCallBack = 0
    lateinit var feedsViewModel: SocialFeedRepository
    var from: String? = ""
    var hashtag: String? = ""
    var feedsSeendArrayTemp = ArrayList<String>()

    var nestedSV: NestedScrollView? = null
    var isclip: Boolean = false
    var openMakeClipImageView: ImageView? = null
    var openDiscoverImageView: ImageView? = null
    var first_time_Image: LottieAnimationView? = null
    /**
     * True while the first-time swipe hint is shown; onPageSelected hides the hint once the user
     * passes page 0.
     */
    var isAnimVisible: Boolean = false
    /**
     * Written by onPageScrollStateChanged: false on drag, true once the pager starts settling.
     */
    var settled: Boolean = false

    /**
     * All four must be granted before the recorder opens; see hasPermissions and permReqLauncher.
     */
    var PERMISSIONS: Array<String> =
        arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE ,  Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    var isViewedAPI:Boolean?=false
    var isBackchanges: Boolean = false
    /**
     * Registered in a property initializer, so it exists while the fragment is constructed, which
     * the Activity Result API requires before the fragment is created. The recorder opens only if
     * every requested permission comes back granted; any denial leaves the screen as it is.
     */
    private val permReqLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            var permissionGranted = true
            for (entry in permissions.entries) {
                if (entry.value == false) permissionGranted = false
            }
            if (permissionGranted) {
                displayCameraFragment()
            }
        }

    /**
     * Cancels the pending position poll on the main thread. The single-thread executor only posts
     * the work back through a main-looper Handler. Called from onClick when viewplayer is false
     * for position 0.
     */
    private fun callAPIhandler() {
        try {
            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            val handlers = Handler(Looper.getMainLooper())
            executor.execute {
                handlers.post {
                    if (resultListAll.size > 0) {
                        if (handler != null) {
                            handler!!.removeCallbacks(runnable!!)
                        }
                    } else {
                        if (handler != null) {
                            handler!!.removeCallbacks(runnable!!)
                        }
                    }
                }
            }
            // shutdown stops new submissions but lets the task already submitted run, after which
            // the executor's thread ends.
            executor.shutdown()
        } catch (e: Exception) {
            if (handler != null) {
                handler!!.removeCallbacks(runnable!!)
            }
        }
    }  var feedlastposition: Int = 0
    /**
     * Handler and Runnable of the position poll built in loadcallToAPI; FeedPlayerListener,
     * stopVideo and callAPIhandler cancel the runnable through this pair.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null
    private fun getclipvideos(pos: Int) {
        val resultupdate: String =
            resultListAll[0].getUserInfo()!!.getFromId()!!
        clipsViewModel = ViewModelProvider(requireActivity()).get(
            ClipViewModel::class.java
        )
        clipsViewModel!!.getUserClipProfile(
            SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser,
            resultupdate,
            pos,
            25
        )
            .observe(this, object : Observer<ApiResponse?> {
                override fun onChanged(apiResponse: ApiResponse?) {
                    try {
                        resultListClip = ArrayList<FeedItem>()
                        apiResponse!!.getStatus()
                        if (apiResponse.getStatus() == 1) {
                            resultListClip =
                                apiResponse.getResult()
                            resultListAllClip.addAll(resultListClip as ArrayList<FeedItem>)
                            swiperefresh?.isRefreshing = false
                        } else {
                            Toast.makeText(
                                requireContext(),
                                apiResponse.getMessage(),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                        LogMessage("value", "" + e, "String")
                    }
                }
            })
    }
    /**
     * Called once from onViewCreated after the views are found. The make-clip button goes through
     * the permission flow in takePhoto, and the discover button opens its screen only while a
     * connection is reported.
     */
    fun loadmakeuI() {
        openMakeClipImageView!!.setOnClickListener { takePhoto() }

        openDiscoverImageView!!.setOnClickListener {
            if (NetworkUtils.isInternetConnected(requireContext())) {
                if (NetworkUtils.isInternetConnected(requireContext())) {

                        startActivity(Intent(requireContext(), DiscoverClipActivity::class.java))

                }
            }
        }
    }

    /**
     * Queues video precaching for the single post at positions. A shared post
     * (sharedWallData.userInfo set) uses the shared post's URLs, otherwise the post's own. Only
     * URLs that MediaHelpers classes as "video" are kept, and work is enqueued only when some were
     * found and the device is online. An index equal to the size passes the first check, then
     * fails the lookup and ends in the catch, so nothing is queued.
     */
    fun loadpreCaheFeedsLoadNextVideo(allWallPost: ArrayList<FeedPost2>, positions: Int) {
        val localurl: ArrayList<String?> = ArrayList<String?>()
        val shareUrl: ArrayList<String?> = ArrayList<String?>()
        val feeds = ArrayList<FeedsCacheModel>()
        if (positions > allWallPost.size) {
            return
        } else {
            try {
                Log.d("dataUriFeedsCount poss", "" + positions)
                if (allWallPost[positions].sharedWallData?.userInfo != null) {
                    for (j in 0 until allWallPost[positions].sharedWallData!!.url!!.size) {
                        val cacheItem = FeedsCacheModel()
                        cacheItem.storyId = allWallPost[positions].id.toString()
                        cacheItem.storyUrl = allWallPost[positions].sharedWallData!!.url!![j].toString()
                        val fileType: String = MediaHelpers.getFileTypeFromURL(cacheItem.storyUrl)!!
                        Log.d("dataUriFeedsCount poss ",cacheItem.storyUrl)
                        if (fileType == "video") {
                            feeds.add(cacheItem)
                        }
                    }
                } else if (allWallPost[positions].url != null) {
                    for (j in 0 until allWallPost[positions].url!!.size) {
                        val cacheItem = FeedsCacheModel()
                        cacheItem.storyId = allWallPost[positions].id.toString()
                        cacheItem.storyUrl = allWallPost[positions].url!!.get(j).toString()
                        val fileType: String = MediaHelpers.getFileTypeFromURL(cacheItem.storyUrl)!!
                        Log.d("dataUriFeedsCount poss ",cacheItem.storyUrl)
                        if (fileType == "video") {
                            feeds.add(cacheItem)
                        }
                    }
                }
                if (!feeds.isEmpty() && feeds.size > 0) {
                    val internetconneted = NetworkUtils.isInternetConnected(requireContext())
                    if (internetconneted) {
                        startPreCachingNew(feeds)
                    }
                }
                if (localurl.isNotEmpty() && localurl.size > 0 && NetworkUtils.isInternetConnected(requireContext())) {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends every URL to PreCachingService as one WorkManager job, as a String array under
     * KEY_STORY_DATA. If building or enqueueing the request fails, including the size check below,
     * the error is printed and no job is queued.
     */
    private fun startPreCachingNew(urlsLocal: ArrayList<FeedsCacheModel>) {
        try {
            // Slots are filled in list order, so two items give a two-slot array with the first
            // item's URL first.
            val urlsL = arrayOfNulls<String>(urlsLocal.size)
            urlsLocal.mapIndexed { index, feedsModel ->
                urlsL[index] = feedsModel.storyUrl
            }
            Log.d("dataUriFeedsCount", urlsLocal.size.toString())
            val hash_map = HashMap<String, Array<String?>>()
            hash_map["KEY_STORY_DATA"] = urlsL

            val data = Data(hash_map)
            // throws when the input data exceeds the WorkManager size limit
            Data.toByteArrayInternal(data)
            // The request has no constraints and no unique name, so each call adds a separate job,
            // even for URLs already queued.
            val fileDownloadWork = OneTimeWorkRequest
                .Builder(PreCachingService::class.java)
                .setInputData(data)
                .build()
            WorkManager.getInstance(requireContext())
                .enqueue(fileDownloadWork as WorkRequest)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same request as startPreCachingNew from PreCacheItem URLs, but it has no try of
     * its own, so a failure reaches the caller; loadNextStories catches it. An empty list still
     * enqueues a job with an empty array.
     */
    private fun startPreCaching(urlsLocal: ArrayList<PreCacheItem>) {
        val urlsL = arrayOfNulls<String>(urlsLocal.size)
        urlsLocal.mapIndexed { index, preCacheItem ->
            urlsL[index] = preCacheItem.url
        }
        val hash_map = HashMap<String, Array<String?>>()
        hash_map["KEY_STORY_DATA"] = urlsL
        val data = Data(hash_map)
        // throws when the input data exceeds the WorkManager size limit
        Data.toByteArrayInternal(data)
        val fileDownloadWork = OneTimeWorkRequest
            .Builder(PreCachingService::class.java)
            .setInputData(data)
            .build()
        WorkManager.getInstance(requireContext())
            .enqueue(fileDownloadWork as WorkRequest)

    }




    private fun startPreCachingForImages(urlsLocal: ArrayList<FeedsCacheModel>) {
        try {
            val urlsL = arrayOfNulls<String>(urlsLocal.size)
            urlsLocal.mapIndexed { index, feedsModel ->
                urlsL[index] = feedsModel.storyId + "@@" + feedsModel.storyUrl
            }
            val hash_map = HashMap<String, Array<String?>>()
            hash_map["KEY_STORY_DATA_IMAGES_NO_SAVE"] = urlsL

            val data = Data(hash_map)
            // throws when the input data exceeds the WorkManager size limit
            Data.toByteArrayInternal(data)
            val fileDownloadWork = OneTimeWorkRequest
                .Builder(PreCachingImagesWork::class.java)
                .setInputData(data)
                .build()
            WorkManager.getInstance(requireContext())
                .enqueue(fileDownloadWork as WorkRequest)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests one feed page and merges it into resultListAll. The result is observed with the
     * fragment as lifecycle owner, so callbacks stop once the fragment is destroyed. The five
     * empty strings go as they stand; page, positionintent and hashtag, which starts as "",
     * complete the call. Errors while starting the request, such as a missing progress bar, are
     * only printed.
     */
    fun Call_Api_For_get_Allvideos(pageNumber: Int) {
        try {
            p_bar!!.visibility = View.VISIBLE
            clipsViewModel = ViewModelProvider(requireActivity()).get(
                ClipViewModel::class.java
            )
            Log.i("from--------", "=====" + from)
            clipsViewModel!!.getFeedVideosData(
                "",
                "",
                "",
                "",
                "",
                pageNumber,
                positionintent,
                hashtag!!
            ).observe(this, object : Observer<LegacyFeedResponse?> {

                // Every response ends the loading state first, so pagination can ask again even
                // after a failure status.
                override fun onChanged(value: LegacyFeedResponse?) {
                    p_bar!!.visibility = View.GONE
                    swiperefresh?.isRefreshing = false
                    isLoading = false
                    resultList = ArrayList<FeedPost2>()
                    value!!.getStatus()
                    // On any other status the lists stay as they were and nothing is shown.
                    if (value.getStatus() == 1) {
                        isLoading = false
                        resultList =
                            value.getWallPost() as ArrayList<FeedPost2>
                                // An empty page leaves the list as it is, refreshes any existing
                                // adapter and records the current page in feedlastposition.
                                if (resultList!!.size  == 0) {

                                     if (this@FeedFragment::storiesPagerAdapter.isInitialized) storiesPagerAdapter.notifyDataSetChanged()
                            feedlastposition = myViewPager2!!.currentItem
                                } else {

                            Log.i("resultListClip", "" + resultListAll.toString())
                            // The adapter holds this same list, so appending in place keeps it in
                            // step and only a notify is needed.
                            resultListAll.addAll(resultList!!)
                            swiperefresh?.isRefreshing = false
                            // Page 1, whether the first load or a refresh, builds the adapter;
                            // later pages only notify it. The one list fills all four list
                            // parameters. The casts to FeedItem types are unchecked; with erased
                            // generics they do not fail at runtime, so the adapter gets the
                            // FeedPost2 objects themselves.
                            if (pageNumber == 1) {
                                isLoadingFirst = false

                                storiesPagerAdapter = FeedPagerAdapter(
                                    requireActivity(),
                                    resultListAll,
                                    resultListAll,
                                    resultListAll as MutableList<FeedItem>, resultListAll as ArrayList<FeedItem>, videoCallBack!!, "feed", positionintent, this@FeedFragment
                                )
                                myViewPager2!!.adapter = storiesPagerAdapter
                                storiesPagerAdapter.notifyDataSetChanged()
                            } else {
                                storiesPagerAdapter.notifyDataSetChanged()
                            }
                        }  }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the adapter around the current resultListAll with no clip lists. Pull-to-refresh
     * calls it after swapping in a new empty list, so the pager stops showing the previous posts.
     */
    fun loadStories() {
        storiesPagerAdapter = FeedPagerAdapter(
            requireActivity(),
            resultListAll,
            resultListAll,
            null, null, videoCallBack!!, "feed", positionintent, this@FeedFragment
        )
        myViewPager2!!.adapter = storiesPagerAdapter
        storiesPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Resumes the last reported player; nothing happens before one is known.
     */
    fun PlayVideo() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.playWhenReady = true
        }
    }

    /**
     * Makes a swipe need eight times the usual travel before the pager starts dragging, e.g. a
     * touch slop of 16 px becomes 128 px. It reads the pager's inner RecyclerView from its private
     * field "o" and scales that view's mTouchSlop. Both fields are looked up by name through
     * reflection, so a missing field throws NoSuchFieldException to the caller.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun reduceDragSensitivity(pager: ViewPager2) {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("o")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField[pager] as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField[recyclerView] as Int
        touchSlopField[recyclerView] = touchSlop * 8
    }

    /**
     * Collects thumbnails for the videos in the list and queues them with
     * startPreCachingForImages. For each URL classed as video, the thumbUrl at the same index
     * replaces it, so url and thumbUrl are read as parallel lists. Videos with a null or empty
     * thumbnail are skipped, and non-video URLs are never queued. Shared posts use the shared
     * post's lists. Any exception aborts the whole batch before anything is queued.
     */
    fun loadpreCaheFeeds(allWallPost: ArrayList<FeedPost2>) {
        val localurl: ArrayList<String?> = ArrayList<String?>()
        val shareUrl: ArrayList<String?> = ArrayList<String?>()
        val feeds = ArrayList<FeedsCacheModel>()
        try {
            for (i in allWallPost.indices) {
                if (allWallPost[i].sharedWallData?.userInfo != null) {
                    for (j in 0 until allWallPost[i].sharedWallData!!.url!!.size) {
                        val cacheItem = FeedsCacheModel()
                        cacheItem.storyId = allWallPost[i].id.toString()
                        cacheItem.storyUrl = allWallPost[i].sharedWallData!!.url!![j].toString()
                        val fileType: String = MediaHelpers.getFileTypeFromURL(cacheItem.storyUrl)!!
                        if (fileType == "video") {

                            if (allWallPost[i].sharedWallData!!.thumbUrl!![j].isNullOrEmpty()) {

                            } else {
                                cacheItem.storyUrl = allWallPost[i].sharedWallData!!.thumbUrl!![j].toString()
                                AppLogger.d("Notimee Share else",cacheItem.storyUrl)
                                feeds.add(cacheItem)
                            }
                        }
                    }
                } else if (allWallPost[i].url != null) {
                    for (j in 0 until allWallPost[i].url!!.size) {
                        val cacheItem = FeedsCacheModel()
                        cacheItem.storyId = allWallPost[i].id.toString()
                        cacheItem.storyUrl = allWallPost[i].url!!.get(j).toString()
                        val fileType: String = MediaHelpers.getFileTypeFromURL(cacheItem.storyUrl)!!
                        if (fileType == "video") {
                            if (allWallPost[i].thumbUrl!![j].isNullOrEmpty()) {

                            } else {
                                cacheItem.storyUrl = allWallPost[i].thumbUrl!![j].toString()
                                feeds.add(cacheItem)
                            }
                        }
                    }
                }
            }
            if (!feeds.isEmpty() && feeds.size > 0) {
                val internetconneted = NetworkUtils.isInternetConnected(requireContext())
                if (internetconneted) {
                    startPreCachingForImages(feeds)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Precaches from the playing page onward through loadNextStories. Position 0 gives
     * preplayPostion 0 and an end of 1, so only page 0 is queued; position 4 gives 5 and an end of
     * 6, so pages 4 and 5 are queued.
     */
    open fun loadPrecache() {
        preplayPostion = if (playingPostion == 0) {
            playingPostion
        } else {
            playingPostion + 1
        }
        if (preplayPostion % 1 == 0) {
            loadNextStories(resultListAll, preplayPostion + 1)
        }
    }

    /**
     * While the player plays, starts a poll that checks its position once a second and stops
     * itself after 5000 ms; when the player is not playing, cancels any earlier poll. Handler()
     * binds to the calling thread's looper, so this must run on a looper thread such as the main
     * thread. Without a player, isPlaying throws and the catch prints the error.
     */
    fun loadcallToAPI(){
        try {
                    if (isPlaying) {

                        handler = Handler()
                        runnable = Runnable {
                            val progress = simpleExoPlayer!!.currentPosition * 100 / simpleExoPlayer!!.duration
                            // For example, at 3200 ms the poll reposts itself one second later; at
                            // 5100 ms it removes itself and ends.
                            if (getCurrentPosition(true) > 5000L) {
                                if (handler != null) {
                                    handler!!.removeCallbacks(runnable!!)
                                }
                            } else {
                                handler!!.postDelayed(runnable!!, 1000L)
                            }
                        }
                        handler!!.postDelayed(
                            runnable!!,
                            0
                        )

                    } else {
                        if (handler != null) {
                            handler!!.removeCallbacks(runnable!!)
                        }
                    }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Views are bound before loadmakeuI and the hint code use them. videoCallBack is set before
     * Call_Api_For_get_Allvideos because building the adapter dereferences it. The page callback
     * is registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to a new TinyDB when the shared one is unavailable.
        tinyDB = PickzonAppUtils.getTinyDB(requireContext()) ?: TinyDB(requireContext())
        clipsViewModel = ClipViewModel()
        txtUserName = view.findViewById(R.id.txtUserName)
        myViewPager2 = view.findViewById(R.id.view_pager_stories)
        openMakeClipImageView = view.findViewById(R.id.openMakeClipImageView)
        openDiscoverImageView = view.findViewById(R.id.openDiscoverImageView)
        swiperefresh = view.findViewById(R.id.swiperefresh)
        p_bar = view.findViewById(R.id.p_bar)
        first_time_Image = view.findViewById(R.id.first_time_Image)
        first_time_Image!!.visibility = View.GONE
        feedsViewModel = SocialFeedRepository()
        loadmakeuI()
        // The hint shows only while the stored first-time flag allows it; tapping it or swiping
        // past page 0 clears the flag for good.
        if (AppUtils.isFirstTimeAnimation(tinyDB)) {
            first_time_Image!!.visibility = View.VISIBLE
            AppLogger.d("Prnint", "sdsdsdsdsdasdasdasdas")
            first_time_Image!!.setAnimation(R.raw.clipswipeup)
            isAnimVisible = true

        }
        first_time_Image!!.setOnClickListener {
            first_time_Image!!.visibility = View.GONE
            isAnimVisible = false
            AppUtils.setClipsFirstTimeAnimation(tinyDB, false)
        }
        // On API 31 and below, only one page on each side of the current one is kept laid out off
        // screen.
        if (Build.VERSION.SDK_INT <= 31) {
            myViewPager2!!.offscreenPageLimit = 1
        }
        swiperefresh!!.isRefreshing = false
        // Refresh drops everything: new empty lists, a rebuilt adapter if one exists and
        // pagination reset to page 1. Then page 1 is fetched, and its response builds the adapter
        // again.
        swiperefresh?.setOnRefreshListener {
            resultList = ArrayList<FeedPost2>()
            resultListAll = ArrayList<FeedPost2>()
            if (this::storiesPagerAdapter.isInitialized) loadStories()
            isLoading = false
            swiperefresh!!.isRefreshing = true
            pageNumber = 1
            Call_Api_For_get_Allvideos(1)
        }
        preplayPostion = positionintent
        videoCallBack = this@FeedFragment
        setData()
        Call_Api_For_get_Allvideos(pageNumber)
        managePagination()
    }

    /**
     * Registers one page callback that drives the first-time hint, precaching of upcoming videos
     * and loading of the next page.
     */
    private fun managePagination() {
        myViewPager2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // settled tells apart an idle state reached after settling from one reached after a
            // drag released without settling; only the latter is logged.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        settled = false
                        AppLogger.d("onPageScrollStateChanged", "SCROLL_STATE_DRAGGING")
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        settled = true
                        AppLogger.d("onPageScrollStateChanged", "SCROLL_STATE_SETTLING")
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (!settled) {
                            AppLogger.d("onPageScrollStateChanged", "SCROLL_STATE_IDLE")

                        }
                    }
                }
            }

            // Separate from the fragment's oldPosition; it holds the highest position reported so
            // far and never moves back.
            var oldPosition = 0
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position >= oldPosition) {
                    oldPosition = position
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (isAnimVisible) {
                    if (position > 0){
                        if (first_time_Image!!.visibility == View.VISIBLE) {
                            first_time_Image!!.visibility = View.GONE
                            AppUtils.setClipsFirstTimeAnimation(tinyDB, false)
                        }
                    }
                }
                // Away from page 0, the three pages from the current one are precached: position 4
                // with 20 items gives loadposition 7 and pages 4, 5 and 6. When position + 3
                // reaches the item count, nothing is queued. On page 0 only page 1 is queued.
                if (position != 0){
                    val loadposition: Int = position + 3

                    if (loadposition < myViewPager2!!.adapter!!.itemCount){
                        for (i in myViewPager2!!.currentItem..loadposition - 1) {

                            loadpreCaheFeedsLoadNextVideo(resultListAll, i)
                        }
                    }
                    AppLogger.d("loadposition If $loadposition")
                } else{
                    val loadposition: Int = position + 1
                    AppLogger.d("loadposition Else $loadposition")
                    if (loadposition < myViewPager2!!.adapter!!.itemCount){
                        loadpreCaheFeedsLoadNextVideo(resultListAll, loadposition)
                    }
                }
                // The next page is requested on reaching the second-to-last page, e.g. position 8
                // of 10 items. isLoading blocks a second request until the response arrives.
                if (position == myViewPager2!!.adapter!!.itemCount - 2 && !isLoading) {
                    isLoading = true
                    pageNumber = pageNumber + 1
                    Call_Api_For_get_Allvideos(pageNumber)
                } else {
                    Log.d("APP_TAG", "data finish")
                }
            }
        })
    }


    fun call_cache(url: String, poss: Int) {
    }

    /**
     * Queues the first s3 URL of each post from playingPostion up to but not including
     * numberstories, e.g. playingPostion 3 and numberstories 5 queue posts 3 and 4. Items are
     * added only when numberstories is below the list size, but startPreCaching is called either
     * way, possibly with an empty list. Exceptions, including a post without s3 URLs, are
     * swallowed silently.
     */
    fun loadNextStories(urlList: ArrayList<FeedPost2>, numberstories: Int) {
        try {
            val resultUrl = ArrayList<String?>()
            val feeds = ArrayList<PreCacheItem>()
            if (numberstories < urlList.size) {
                if (playingPostion <= urlList.size) {
                    Log.d("PrintYoo", "Iff")

                    for (i in playingPostion until numberstories) {
                        resultUrl.add(
                            urlList.get(i).gets3url()!!.get(0)
                        )
                        feeds.add(
                            PreCacheItem(
                                urlList.get(i).id.toString(),
                                urlList.get(i).gets3url()!!.get(0),
                                "", "", "", "", "1",
                                "", "", 500L, 1000L, null
                            )
                        )
                    }
                } else {
                    Log.d("PrintYoo", "Else")
                }
            }
            Log.d("PrintYoo", feeds.size.toString())
            startPreCaching(feeds)
        } catch (e: Exception) {
        }
    }

    /**
     * Plays a burst of resId images over container, from the bottom edge to the top, with scaling
     * factor 0.2 and a count from AppUtils.RandomNum. container must be a ViewGroup; the cast
     * throws otherwise.
     */
    fun flyEmoji(resId: Int, container: View) {
        val flyer = EmojiFlyer()
        flyer.setCount(AppUtils.RandomNum())
        flyer.setScalingFactor(0.2f)
        flyer.setOriginationDirection(Direction.BOTTOM)
        flyer.setDestinationDirection(Direction.TOP)
        flyer.setImage(resId)
        flyer.setAnimationListener(FeedAnimationListener())
        flyer.play(requireActivity(), container as ViewGroup)
    }

    /**
     * Reached through videoCallBack, which each adapter receives. Either way the player becomes
     * simpleExoPlayer and position becomes playingPostion. With viewplayer true, playerCallback is
     * added so that state changes cancel the poll. With viewplayer false on page 0, the poll is
     * cancelled at once through callAPIhandler.
     */
    override fun onClick(viewplayer: Boolean, exoplayer: SimpleExoPlayer, position: Int) {
        isViewedAPI = false
        if (viewplayer) {
            simpleExoPlayer = exoplayer
            resultListAll.isEmpty()
            simpleExoPlayer?.addListener(playerCallback)
        } else {
            simpleExoPlayer = exoplayer
            if (position == 0) {
                resultListAll.isEmpty()
                callAPIhandler()
            }
        }
        playingPostion = position
    }

    /**
     * Built with the fragment itself, so any player it is attached to reaches back into handler
     * and runnable.
     */
    private val playerCallback: Player.EventListener = FeedPlayerListener(this)

    /**
     * True only when the player is ready and set to play; it throws if no player has been reported
     * yet.
     */
    val isPlaying: Boolean
        get() = if (simpleExoPlayer!!.playbackState == Player.STATE_READY && simpleExoPlayer!!.playWhenReady) {
            true
        } else false

    /**
     * With isOldPlayer true, returns the position inside the current window. Otherwise it adds the
     * durations of all earlier timeline windows: windows of 10000 and 8000 ms with playback at
     * 3000 ms in window 2 give 21000. The index is capped at the last window; an empty timeline
     * caps it at -1, so the loop adds nothing.
     */
    fun getCurrentPosition(isOldPlayer: Boolean): Long {
        var position = simpleExoPlayer!!.currentPosition
        if (isOldPlayer) {
            return position
        } else {
            val timeline = simpleExoPlayer!!.currentTimeline
            val n = timeline.getWindowCount()
            val currentWindowIndex = Math.min(n - 1, simpleExoPlayer!!.currentWindowIndex)
            val window = Timeline.Window()
            for (i in 0 until currentWindowIndex) {
                timeline.getWindow(i, window)
                position += window.durationMs
            }
            return position
        }
    }

    /**
     * Pauses without releasing the player and cancels the poll; does nothing until a player is
     * known.
     */
    fun stopVideo() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.playWhenReady = false
            if (handler != null) handler!!.removeCallbacks(runnable!!)
        }
    }

    /**
     * Opens the recorder at once when all PERMISSIONS are held; otherwise it asks for them and
     * leaves opening to the launcher callback.
     */
    fun takePhoto() {
        if (hasPermissions(requireContext(), PERMISSIONS)) {
            displayCameraFragment()
        } else {
            permReqLauncher.launch(PERMISSIONS)
        }
    }

    /**
     * Opens the recorder only while a connection is reported; when offline, the request is dropped
     * without a message.
     */
    fun displayCameraFragment() {
        if (NetworkUtils.isInternetConnected(activity)) {
            if (NetworkUtils.isInternetConnected(activity)) {
                startActivity(Intent(activity, Video_Recoder_A::class.java))
            }
        }
    }
    /**
     * True only if every permission is granted; an empty array gives true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ActivityCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Shows CoinsUpBottomDialog for post and the current page over the whole activity content. It
     * is added on the back stack, so Back removes it with the pop animations. post must not be
     * null, and the fragment must be attached.
     */
    fun openCheerDialog(post: FeedPost2?) {
        coinsUpBottomDialog = CoinsUpBottomDialog(post!!, myViewPager2!!.currentItem, context!!)
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        transaction.addToBackStack(null)
        transaction.add(android.R.id.content, coinsUpBottomDialog!!, "FeedasClipActivity")
        transaction.commit()
    }

    /**
     * Sets isFollow on every post whose shared author has this id. Does not refresh the adapter,
     * so the change shows on the next notify. A shared post with null userInfo is skipped.
     */
    fun updateSharedFollowed(_id: String, value: Int) {
        val size = resultListAll.size
        for (i in 0 until size) {
            if (resultListAll[i]?.sharedWallData?.userInfo != null) {
                if (resultListAll[i]?.sharedWallData!!.userInfo!!.getId()!! == _id) {
                    resultListAll[i]
                        ?.sharedWallData!!.isFollow = value
                }
            }
        }
    }

    /**
     * Sets isFollow on each post whose own author has this id and notifies the adapter after every
     * match, so the change shows at once. Posts without userInfo are skipped.
     */
    fun updateMainFollowed(_id: String, value: Int) {
        val size = resultListAll.size
        for (i in 0 until size) {
            if (resultListAll[i]
                    ?.getUserInfo() != null
            ) {
                if (resultListAll[i]
                        ?.getUserInfo()!!.getId()!! == _id
                ) {
                    resultListAll[i]
                        ?.isFollow = value
                    storiesPagerAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs from onViewCreated before the first request. It builds an adapter from resultListClip
     * only when isLoadingFirst is set, otherwise it refreshes an existing adapter. It then jumps
     * to positionintent without animation. Exceptions are printed and ignored.
     */
    fun setData() {
        try {
            if (isLoadingFirst) {
                isLoadingFirst = false
                storiesPagerAdapter = FeedPagerAdapter(
                    requireActivity(),
                    resultListAll,
                    resultListAll,
                    resultListClip as MutableList<FeedItem>, resultListClip as ArrayList<FeedItem>, videoCallBack!!, "feed", positionintent, this@FeedFragment
                )
                myViewPager2!!.adapter = storiesPagerAdapter
            } else {
                if (this::storiesPagerAdapter.isInitialized) {
                    storiesPagerAdapter.notifyDataSetChanged()
                }
            }
            myViewPager2!!.setCurrentItem(positionintent, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Set in onViewCreated and read by the first-time hint code.
     */
    var tinyDB: TinyDB? = null
}
