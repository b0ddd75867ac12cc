/*
 * Shows feed posts as a vertical pager of full-screen clips. The list starts from a parcelable
 * list passed in the launching intent and is extended page by page through
 * ClipViewModel.getFeedVideosData, whose results go to FeedListObserver. onCreate wires the views,
 * builds a FeedPagerAdapter over resultListAll, and then calls setData, refreshClipData and
 * managePagination in that order. The adapter reports its active ExoPlayer back through onClick,
 * and backIntent, stopVideo and the progress polling all read that player. Each page change hands
 * upcoming video URLs to WorkManager jobs for pre-caching, and the next page is requested near the
 * end of the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.content.Intent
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import com.airbnb.lottie.LottieAnimationView
import com.app.clipsmain.work.PreCachingService
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.viewholder.HashtagPostsObserver
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.dialog.Direction
import com.chat.pickzon.app.dialog.EmojiFlyer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.PreCachingImagesWork
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ActivityCompatHelper
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog
import app.model3.FeedItem
import app.cache.CacheApplication
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.util.concurrent.Executors
import listener.PlayerClickListener2
import io.github.armcha.autolink.MODE_CUSTOM
import precache.PreCacheItem

class FeedasClipActivity : BaseActivity(), PlayerClickListener2 {

    var resultList: ArrayList<FeedPost2>?=null
    lateinit var feedsViewModel: SocialFeedRepository
    var simpleExoPlayer: SimpleExoPlayer? = null
    lateinit var storiesPagerAdapter: FeedPagerAdapter
    var clipsViewModel: ClipViewModel? = null
    var myViewPager2: ViewPager2? = null
    /**
     * Backing list shared by reference with FeedPagerAdapter. It is replaced in onCreate by the
     * intent's "arraylist" extra and appended to by reloadView. Request parameters are read from
     * index 0, so the list must hold at least one post before Call_Api_For_get_Allvideos or
     * getclipvideos runs.
     */
    var resultListAll: ArrayList<FeedPost2> = java.util.ArrayList<FeedPost2>()
    /**
     * Page index sent to getFeedVideosData. reloadView resets it to 1, and the page-change
     * callback increments it before each further request. backIntent also returns it to the
     * caller.
     */
    var pageNumber = 1
    var totalPageCount = 1
    /**
     * Playback position in milliseconds, parsed from the "currentPosition" string extra.
     * backIntent returns this value when the pager is not on item 0.
     */
    var videoCurrentPosition: Long = 0

    var txtUserName: TextView? = null
    var openMakeClipImageView: ImageView? = null
    var openDiscoverImageView: ImageView? = null

    /**
     * Adapter position last reported through onClick. loadPrecache and loadNextStories use it as
     * the start of the pre-cache range.
     */
    var playingPostion = 0
    var feedlastposition = 0
    private val REQUEST_CAMERA = 1

    var videoCallBack: PlayerClickListener2? = null
    /**
     * Holds the end point that loadPrecache computes before it calls loadNextStories.
     */
    var preplayPostion = 0
    var p_bar: ProgressBar? = null
    var runnable: Runnable? = null
    var handler: Handler? = null
    var data_list: ArrayList<VideoItem>? = null
    var positionintent = 0
    /**
     * When this is 1, onBackPressed returns a result through backIntent instead of popping
     * fragments or finishing normally.
     */
    var isCallBack = 0
    var resultListAllClip: ArrayList<FeedItem> = ArrayList()
    var resultListClip: ArrayList<FeedItem>? = null
    /**
     * Set by refreshClipData. While it is true, setData builds a new adapter that includes the
     * clip lists, then clears the flag. Otherwise setData only notifies the existing adapter.
     */
    var isLoadingFirst = false
    var isLoading = false

    var swiperefresh: SwipeRefreshLayout? = null
    var count = 0
    var pagelength = 0
    /**
     * Set through setChangesforIntent. When it is true and the list is non-empty, backIntent also
     * returns the list, the page number and a reload marker.
     */
    var isBackchanges: Boolean = false
     /**
      * Custom matching mode for the autolink text library, built from three regular expressions.
      */
     val custom: MODE_CUSTOM = MODE_CUSTOM("\\...View More\\b", "\\sVeltrix\\b", "\\s@Veltrix\\b")
    /**
     * Shared player cache taken from the application object.
     */
    private val simpleCache: SimpleCache = CacheApplication.simpleCache
    private val TAG = "PreCachingService"
    /**
     * Reset to false each time the adapter reports a player through onClick.
     */
    var isViewedAPI: Boolean? = false
    var nestedSV: NestedScrollView? = null
    var coinsUpBottomDialog: CoinsUpBottomDialog?=null
    var first_time_Image: LottieAnimationView?=null


    /**
     * True while the first-run swipe animation is showing. This lets onPageSelected hide it once
     * the user moves past item 0.
     */
    var isAnimVisible:Boolean=false
    var tinyDB: TinyDB? = null
    var from: String? = ""
    var hashtag: String? = ""

    /**
     * Setup order matters here. The views and adapter must exist before setData jumps to the start
     * item, and the page-change callback is registered last, after the first data request has
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_clipsview)
        // On API 30 and above, the window's insets controller is passed to a helper that clears
        // the system bar appearance flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.
        insetsController?.let { controller ->
            ActivityCompatHelper.clearSystemBarsAppearance(controller)
        }
        }
        // Uses the shared TinyDB instance when one exists, and otherwise creates a local one for
        // this activity.
        tinyDB= PickzonAppUtils.getTinyDB(this)
        if (tinyDB==null){
            tinyDB= TinyDB(this)
        }
        // Plain instance for now. getclipvideos and Call_Api_For_get_Allvideos later replace it
        // with the instance from ViewModelProvider, which survives configuration changes.
        clipsViewModel= ClipViewModel()

        txtUserName = findViewById(R.id.txtUserName)
        myViewPager2 = findViewById(R.id.view_pager_stories)
        openMakeClipImageView = findViewById(R.id.openMakeClipImageView)
        openDiscoverImageView = findViewById(R.id.openDiscoverImageView)

        swiperefresh = findViewById(R.id.swiperefresh)
        p_bar = findViewById(R.id.p_bar)
        first_time_Image=findViewById(R.id.first_time_Image)
        // The swipe-up hint is hidden by default and is shown below only when the first-run flag
        // in TinyDB is still set.
        first_time_Image!!.visibility= View.GONE
        feedsViewModel= SocialFeedRepository()

        loadmakeuI()
       if (AppUtils.isFirstTimeAnimation(tinyDB)){
           first_time_Image!!.visibility= View.VISIBLE
           AppLogger.d("Prnint","sdsdsdsdsdasdasdasdas")
           first_time_Image!!.setAnimation(R.raw.clipswipeup)
           isAnimVisible=true
       }
        // Tapping the hint dismisses it and clears the first-run flag, so it is not shown on later
        // launches.
        first_time_Image!!.setOnClickListener {
            first_time_Image!!.visibility= View.GONE
                isAnimVisible=false
            AppUtils.setClipsFirstTimeAnimation(tinyDB,false)
        }
        val data: Intent = intent
        // The not-null assertion makes the "arraylist" extra a hard requirement for launching this
        // screen.
        resultListAll = data.getParcelableArrayListExtra("arraylist")!!

        positionintent = data.getIntExtra("position", 0)
        isCallBack = data.getIntExtra("isCallBack", 0)
        isCallBack = data.getIntExtra("isCallBack", 0)
         // The position arrives as a string. toLong throws if the text is not numeric, and nothing
         // here catches that.
         if (data.getStringExtra("currentPosition")!=null){
          videoCurrentPosition = data.getStringExtra("currentPosition")!!.toLong()
        }

        from = data.getStringExtra("from")

        if (!from.isNullOrEmpty()){
            // Case-sensitive match. Each of these four sources replaces the title with the generic
            // videos label.
            if (from.equals("profilevideos", ignoreCase = false) || from.equals("pagevideos", ignoreCase = false) || from.equals("mutlipost", ignoreCase = false) || from.equals("collage", ignoreCase = false)){
                txtUserName!!.text=resources.getString(R.string.videos)
            }
        }

        val extras = intent.extras
        if (extras != null) {
            // When the extra is absent, hashtag keeps its "" initial value. It is passed with a
            // not-null assertion later, so it must never become null.
            if (extras.containsKey("hashtag")) {hashtag= extras.getString("hashtag","")}
        }


        // Starts the pre-cache anchor at the position the user opened.
        preplayPostion = positionintent

        videoCallBack = this
        // The first adapter is built with null clip lists. setData replaces it with one that
        // includes resultListClip when isLoadingFirst is set.
        storiesPagerAdapter =
            FeedPagerAdapter(
                this,
                resultListAll,
                resultListAll,
                null,
                null,
                videoCallBack!!,
                "feed",
                positionintent,
                null
            )
        myViewPager2!!.adapter = storiesPagerAdapter
        // Keeps one neighbouring page alive on API 31 and below. Newer versions keep the
        // ViewPager2 default.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.S){
            myViewPager2!!.offscreenPageLimit=1
        }

        // Pull-to-refresh is turned off here. refreshClipData only resets the spinner.
        swiperefresh!!.isRefreshing = false
        swiperefresh!!.isEnabled = false
        // setData runs while isLoadingFirst is still false, so it only notifies the adapter and
        // jumps to positionintent. refreshClipData then raises the flag and starts the page-1
        // request.
        setData()
        refreshClipData()
        managePagination()
    }
   /**
    * Removes the progress-polling runnable started by loadcallToAPI. A single-use executor posts
    * the removal back to the main looper, and shutdown still lets the already queued task run. If
    * scheduling fails, the catch removes the runnable directly on the calling thread.
    */
   private fun callAPIhandler(){
        try {
           val executor = Executors.newSingleThreadExecutor()
           val handler = Handler(Looper.getMainLooper())
           executor.execute{
               handler.post(Runnable{
                   if (this.handler!=null) this.handler!!.removeCallbacks(runnable!!)
               })
           }
           executor.shutdown()
        }catch (e:Exception){
            if (this.handler!=null) this.handler!!.removeCallbacks(runnable!!)
        }

    }
    /**
     * Casts WorkManager to its implementation class and runs CancelWorkRunnable.forAll on its
     * background executor. This cancels every enqueued work request, not only the pre-cache jobs.
     * Any failure, such as the cast, is only printed.
     */
    private fun cancelPrecache() {
        try {
            AppLogger.d("PrintCacnelCache","Yessssssss")
            val workManager = WorkManager.getInstance(this)
            // Accessing WorkTaskExecutor
            val workTaskExecutor = (workManager as WorkManagerImpl).workTaskExecutor
            // Cancel all work on the task executor
            workTaskExecutor.backgroundExecutor.execute(CancelWorkRunnable.forAll(workManager))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Records a clip id once. On each new id, the whole accumulated list is sent through
     * CoreController.callSeenKey on the UI thread, so earlier ids are sent again with every call.
     * Exceptions are swallowed.
     */
    fun clipsSeend(video_id:String){
        try {
            if (!feedsSeendArrayTemp.contains(video_id)){
                AppLogger.d("video_idvideo_id",video_id)
                feedsSeendArrayTemp.add(video_id)
                this@FeedasClipActivity.runOnUiThread(Runnable {
                    CoreController.callSeenKey(true,feedsSeendArrayTemp)
                })
            }
        }catch (e:java.lang.Exception){

        }
    }
    /**
     * Requests 25 clips per page for the owner of the first post in the list. Results are
     * delivered to ClipListObserver bound to this activity's lifecycle.
     */
    private fun getclipvideos(pageno:Int) {
        val fromId = resultListAll[0].getUserInfo()!!.fromId!!

        clipsViewModel = ViewModelProvider(this).get(ClipViewModel::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(this).phoneNumberOfCurrentUser!!
        clipsViewModel!!.getUserClipProfile(phoneNumberOfCurrentUser, fromId, pageno, 25)
            .observe(this, ClipListObserver(this@FeedasClipActivity))
    }

    var isclip = false
    /**
     * Builds the result for the launching screen and finishes this one. "reload" is always "yes",
     * and "playerposition" is sent as a string. On item 0 the live player position is returned;
     * otherwise the incoming videoCurrentPosition is returned. If the player is missing, the catch
     * leaves the value at 0.
     */
    fun backIntent() {
        val returnIntent = Intent()
        returnIntent.putExtra("reload", "yes")
        if (isBackchanges) {
            if (resultListAll.size > 0) {
                returnIntent.putExtra("reloadPost", "yeschanges")
                returnIntent.putParcelableArrayListExtra("wallData", resultListAll)
                returnIntent.putExtra("pageNumber", pageNumber)
                returnIntent.putExtra("position", "0")
            }
        }

        var lastpos = 0L

        try {
            if (myViewPager2!!.currentItem == 0) {
                simpleExoPlayer!!.currentPosition
                lastpos = simpleExoPlayer!!.currentPosition
            } else {
                lastpos = videoCurrentPosition
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        returnIntent.putExtra("playerposition", lastpos.toString())

        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onBackPressed() {
        try {
            // Once the user has moved past the first item, the shared cached list is cleared and a
            // background reload of all feed videos starts before leaving.
            if (myViewPager2!!.currentItem>0){
                PickzonAppUtils.resultList.clear()
                BackgroundSyncStoreAll.getAllFeedvideos()
                AppLogger.d("CallAPIIII Backend ","Yuppppp")
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
        // Result mode wins first. Otherwise an open fragment, such as the cheer dialog added with
        // addToBackStack, is popped before the activity itself is allowed to close.
        if (isCallBack == 1) {
            backIntent()
        } else if (supportFragmentManager.backStackEntryCount > 0) {

            supportFragmentManager.popBackStack();

        } else
            super.onBackPressed()
    }

    /**
     * Callback from the adapter whenever a page's player is loading or ready. Both branches store
     * the player. Only the loading branch attaches playerCallback, and only the ready branch at
     * position 0 cancels the progress polling. playingPostion is updated either way.
     */
    override fun onClick(
        isLoading: Boolean,
        simpleExoPlayerss: SimpleExoPlayer,
        position: Int
    ) {
        isViewedAPI = false
        if (isLoading) {
            this.simpleExoPlayer = simpleExoPlayerss
            if (resultListAll.size == 0) {
            }
            simpleExoPlayer?.addListener(playerCallback)
        } else {
            this.simpleExoPlayer = simpleExoPlayerss
            if (position == 0) {
                if (resultListAll.size == 0) {
                } else {
                }
                callAPIhandler()
            }
        }
        playingPostion = position
    }

    /**
     * Player event listener holding a reference to this activity. It is attached in onClick.
     */
    private val playerCallback: Player.EventListener = ClipPlayerListener(this)
    /**
     * While the player is playing, this starts a runnable that reposts itself every 1000 ms until
     * the raw position passes 5000 ms, then removes itself. For example, at 3200 ms it reposts,
     * and at 5100 ms it stops. Each call replaces handler and runnable, so stopVideo and
     * callAPIhandler can only cancel the latest one.
     */
    fun loadcallToAPI() {
        try {
            if (isPlaying()) {
                handler = Handler()
                runnable = Runnable {

                    val playingPosition = simpleExoPlayer!!.currentPosition * 100
                    val playingDuration = simpleExoPlayer!!.duration
                    // Integer percentage of the duration. For example, 2500 ms of a 10000 ms clip
                    // gives 250000 / 10000 = 25.
                    val val2 = playingPosition / playingDuration // in percentage

                    if (getCurrentPosition(true) > 5000) {
                        if (handler != null) handler!!.removeCallbacks(runnable!!)
                    } else {
                        //keep calling the player progress
                        handler!!.postDelayed(runnable!!, 1000)
                    }
                }
                handler!!.postDelayed(runnable!!, 0)
            } else {
                if (handler != null) handler!!.removeCallbacks(runnable!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun getCurrentPosition(excludeAds: Boolean): Long {
        /**
         * Returns the current playing position.
         * @excludeAds if false, the durations of the preceding timeline windows are added.
         */

        simpleExoPlayer!!.let { appPlayer ->

            var realCurrentPosition: Long = appPlayer.currentPosition
            // loadcallToAPI always passes true, so its 5000 ms threshold compares against the raw
            // position in the current window.
            if (excludeAds) return realCurrentPosition

            // Clamping to the last window keeps an out-of-range index from walking past the
            // timeline. With an empty timeline, the loop range is 0 until -1 and adds nothing. For
            // example, in window 2 with earlier windows of 4000 and 6000 ms and a raw position of
            // 1500, the result is 11500.
            appPlayer.currentTimeline.also { timeline ->
                val lastWindowIndex: Int = timeline.windowCount - 1
                val currentWindowIndex: Int = minOf(lastWindowIndex, appPlayer.currentWindowIndex)
                val currentWindow = Timeline.Window()

                for (index in 0 until currentWindowIndex) {
                    timeline.getWindow(index, currentWindow)
                    realCurrentPosition += currentWindow.durationMs
                }


            }

            return realCurrentPosition.also {
            }

        }
    }
    /**
     * Pauses without releasing the player and cancels the progress polling.
     */
    fun stopVideo() {
        simpleExoPlayer?.let {
            it.playWhenReady = false
            if (handler != null) handler!!.removeCallbacks(runnable!!)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Counts as playing only when the player is ready and set to play. The not-null assertions
     * throw before the adapter has reported a player, and loadcallToAPI's catch absorbs that.
     */
    fun isPlaying(): Boolean {
        return simpleExoPlayer!!.playbackState == Player.STATE_READY && simpleExoPlayer!!.playWhenReady
    }


    /**
     * Uses reflection to read ViewPager2's private field named "o" as its RecyclerView, then
     * multiplies RecyclerView's mTouchSlop by 8. A slop of 16 px becomes 128 px, so a swipe must
     * travel further before a drag starts. A missing field raises the declared exceptions to the
     * caller.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun ViewPager2.reduceDragSensitivity() {
        // Get the RecyclerView from ViewPager2
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("o")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        // Get the touchSlop value from RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        var touchSlop = touchSlopField.get(recyclerView) as Int

        // Increase the touchSlop value
        touchSlop *= 8
        touchSlopField.set(recyclerView, touchSlop)
    }
    fun loadStories() {
        storiesPagerAdapter.notifyDataSetChanged()
    }

    fun setChangesforIntent(isBackchanges: Boolean) {
        this.isBackchanges = isBackchanges
    }

    /**
     * When offline, this only stops the refresh spinner and leaves the current list and playback
     * alone.
     */
    fun refreshClipData() {
        if (NetworkUtils.isInternetConnected(this)) {
            stopVideo()
            isLoadingFirst = true
            reloadView()
        } else {
            swiperefresh?.isRefreshing = false
        }
    }

    /**
     * Runs on the UI thread because it touches adapter state. In "random" mode, if the shared
     * cache already has posts, they are appended without a network call. Every other case requests
     * page 1.
     */
    fun reloadView() {
        runOnUiThread {

            pageNumber = 1
            playingPostion = 0
            Log.i("Globalvideosize", "" + PickzonAppUtils.resultList.size)
            if (PickzonAppUtils.resultList.size > 0) {
                if (from.equals("random", ignoreCase = false)){
                    resultListAll.addAll(PickzonAppUtils.resultList)
                    swiperefresh?.isRefreshing = false
                    loadStories()
                }else{
                    Call_Api_For_get_Allvideos(pageNumber

                    )
                }

            } else {
                Call_Api_For_get_Allvideos(pageNumber)
            }
        }
    }

    /**
     * resultListClip must be set before the rebuild branch runs. Its casts to non-null types throw
     * otherwise, and the catch leaves the old adapter in place. Both branches then jump to
     * positionintent without animation.
     */
    fun setData() {
        try {
            if (isLoadingFirst) {
                isLoadingFirst = false

                storiesPagerAdapter = FeedPagerAdapter(
                    this,
                    resultListAll,
                    resultListAll,
                    resultListClip as MutableList<FeedItem>,
                    resultListClip as java.util.ArrayList<FeedItem>,
                    videoCallBack!!,
                    "feed",
                    positionintent,
                    null
                )
                myViewPager2!!.adapter = storiesPagerAdapter

            } else {
                storiesPagerAdapter.notifyDataSetChanged()
            }
            myViewPager2!!.setCurrentItem(positionintent, false)


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun managePagination() {
        // The anonymous callback keeps its own state. lastPagedCount records the item count that
        // last triggered a page request, so the same count never triggers it twice.
        myViewPager2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            var oldPosition = 0
            var lastPagedCount = -1
            override fun onPageScrolled(
                position: Int,

                positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // oldPosition only moves forward and records the furthest position scrolled to.
                if (position >= oldPosition) {
                    oldPosition = position
                } else {
                }
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (isAnimVisible){
                    if (position > 0 && first_time_Image!!.visibility== View.VISIBLE) {
                        first_time_Image!!.visibility= View.GONE
                        AppUtils.setClipsFirstTimeAnimation(tinyDB,false)
                    }
                }
                // Past the first item, videos from the current item up to position + 2 are
                // pre-cached. For example, at position 4 with 10 items, items 4, 5 and 6 are
                // queued. If position + 3 is not below the item count, nothing is queued.
                if (position != 0) {
                    val loadposition = (position + 3)
                    if (loadposition < myViewPager2!!.adapter!!.itemCount){
                        for (pos in myViewPager2!!.currentItem until loadposition) {
                            loadpreCaheFeedsLoadNextVideo(resultListAll,pos)
                        }
                    }

                    AppLogger.d("loadposition If " + loadposition)
                } else {
                    // On the first item, only the video at index 1 is queued, if it exists.
                    var loadposition = (position + 1)
                    AppLogger.d("loadposition Else " + loadposition)
                      if (loadposition< myViewPager2!!.adapter!!.itemCount){
                          loadpreCaheFeedsLoadNextVideo(resultListAll,loadposition)
                      }
                }
                // Requests the next page on the second-to-last item. With 20 items, reaching index
                // 18 increments pageNumber and sets lastPagedCount to 20. No further request is
                // made until the list grows.
                if (position == myViewPager2!!.adapter!!.itemCount - 2 && myViewPager2!!.adapter!!.itemCount != lastPagedCount) {
                    lastPagedCount = myViewPager2!!.adapter!!.itemCount
                    pageNumber++
                    Call_Api_For_get_Allvideos(pageNumber)
                } else {
                    Log.d("APP_TAG", "data finish")
                }
            }
        })
    }

    /**
     * The make-clip button acts as a back press, so it follows the same result and fragment rules.
     * The discover button opens DiscoverClipActivity only when a connection is available.
     */
    fun loadmakeuI() {
        openMakeClipImageView!!.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        openDiscoverImageView!!.setOnClickListener(View.OnClickListener {
            if (NetworkUtils.isInternetConnected(this) && NetworkUtils.isInternetConnected(
                    this
                )
            ) {
                startActivity(Intent(this, DiscoverClipActivity::class.java))
            }
        })
    }
    /**
     * Shows a blocking loader and requests hashtag posts for the current pageNumber. Kotlin's
     * Ref.ObjectRef is used as a mutable holder, so HashtagPostsObserver can fill or replace
     * newsfeedlist.
     */
    fun clickHastag(hashtag:String){
        LoaderUtils.loadDialog(this@FeedasClipActivity,true,resources.getString(R.string.please_wait_msg))
        SocialFeedRepository()
        var newsfeedlist = ArrayList<FeedPost2>()

        ViewModelProvider(this).get(SocialFeedRepository::class.java)
            .gethastagPosts(hashtag, pageNumber
            )
            .observe(this, HashtagPostsObserver(kotlin.jvm.internal.Ref.ObjectRef<ArrayList<FeedPost2>?>().apply { element = newsfeedlist }, this, hashtag))
    }

    /**
     * Chooses the request identifiers from the launch source. "random" and unknown sources send
     * empty values. Page sources send the first post's user id and its media at positionintent.
     * User sources send the owner's fromId and media, preferring a shared post's original owner
     * when it has an id and a fromId. Any exception while choosing them is printed, and no request
     * is made.
     */
    private fun Call_Api_For_get_Allvideos(pageNo: Int) {

        try {
            p_bar!!.visibility = View.VISIBLE
            var fromId = ""
            var uid = ""
            var s3urlsOnly = ""

            clipsViewModel= ViewModelProvider(this).get(ClipViewModel::class.java)

            Log.i("from--------", """=====$from""")

            if (from.equals("random", ignoreCase = false)){
                fromId=""
                uid=""
                s3urlsOnly=""
            } else if (from.equals("page", ignoreCase = false) || from.equals("pagevideos", ignoreCase = false)){
                uid=resultListAll[0].getUserInfo()!!.id!!
                s3urlsOnly=resultListAll[0].getmediaArr()?.get(positionintent)!!
                fromId=""
            } else if (from.equals("user", ignoreCase = false) || from.equals("profilevideos", ignoreCase = false)){
                // For a repost with an id, the original author's media and fromId are used when
                // present. Otherwise the reposting user's media and fromId are used.
                if (resultListAll[0].sharedWallData!=null){
                    if (resultListAll[0].sharedWallData!!.id!=null){
                        if (!resultListAll[0].sharedWallData!!.userInfo!!.fromId.isNullOrEmpty()){
                            s3urlsOnly=resultListAll[0].sharedWallData?.mediaArr?.get(positionintent)!!
                            fromId=resultListAll[0].sharedWallData!!.userInfo!!.fromId!!
                        }else{
                            s3urlsOnly=resultListAll[0].getmediaArr()?.get(positionintent)!!
                            fromId=resultListAll[0].getUserInfo()!!.fromId!!
                        }
                    }else{
                        // An empty media list is allowed here and is sent as an empty URL, but
                        // fromId is still required.
                        if (!resultListAll[0].getmediaArr().isNullOrEmpty()){
                            s3urlsOnly=resultListAll[0].getmediaArr()?.get(positionintent)!!
                        }else{
                            s3urlsOnly=""
                        }
                        fromId=resultListAll[0].getUserInfo()!!.fromId!!
                    }

                }else{
                    s3urlsOnly=resultListAll[0].getmediaArr()?.get(positionintent)!!
                    fromId=resultListAll[0].getUserInfo()!!.fromId!!

                }
                uid=""
            } else {
                fromId=""
                uid=""
                s3urlsOnly=""
            }

            // Every request also sends the first post's id, the opened position and the hashtag.
            // Results are handled by FeedListObserver under this activity's lifecycle.
            clipsViewModel!!.getFeedVideosData(fromId,uid,"",s3urlsOnly,resultListAll[0].id!!,pageNo,positionintent,hashtag!!
            ).observe(this, FeedListObserver(this@FeedasClipActivity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ids already reported as seen. The list only grows within this activity and is sent in full
     * by clipsSeend.
     */
    var feedsSeendArrayTemp: java.util.ArrayList<String> = java.util.ArrayList()
    fun closeCheerDialog(ishit: Boolean, s: Int) {
        if (ishit) {
            Handler().postDelayed({
            }, s.toLong())
        } else {
            Handler().postDelayed({
            }, s.toLong())
        }
    }
    /**
     * Only one cheer dialog can exist at a time. It is added as a fragment over the content view
     * with a back-stack entry, so back presses pop it, and resetcoinsUpBottom must clear the field
     * before another can open.
     */
    fun openCheerDialog(item: FeedPost2?) {
        if (coinsUpBottomDialog == null) {
            coinsUpBottomDialog = CoinsUpBottomDialog(item!!,myViewPager2!!.currentItem,this)
            val fm: FragmentManager = supportFragmentManager;
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.setCustomAnimations(
                R.anim.in_from_bottom,
                R.anim.out_to_top,
                R.anim.in_from_top,
                R.anim.out_from_bottom
            )
            ft.addToBackStack(null);
            ft.add(android.R.id.content, coinsUpBottomDialog!!, "FeedasClipActivity")
            ft.commit()
        }
    }

    /**
     * Flies a random number of copies of the drawable from the bottom to the top of the container
     * at 0.2 scale. The container must be a ViewGroup, or the cast throws.
     */
    fun flyEmoji(drawableID: Int, container: View) {
        val emojiFlyerNew = EmojiFlyer().apply {
            setCount(AppUtils.RandomNum())
            setScalingFactor(0.2f)
           setOriginationDirection(Direction.BOTTOM)

            setDestinationDirection(Direction.TOP)
            setImage(drawableID)
            setAnimationListener(FeedAnimationListener())

        }
        emojiFlyerNew.play(this, (container) as ViewGroup)
    }

    fun onClickStartFragment() {

    }

    fun resetcoinsUpBottom(){
        coinsUpBottomDialog=null
    }

    fun call_cache(name: String, count: Int) {
    }

    /**
     * preplayPostion % 1 is 0 for every Int, so loadNextStories always runs. For example,
     * playingPostion 0 gives end index 1 and caches item 0, while playingPostion 3 gives preplay 4
     * and end index 5, caching items 3 and 4.
     */
    open fun loadPrecache() {

                if (playingPostion == 0) {
                    preplayPostion = playingPostion
                } else {
                    preplayPostion = playingPostion + 1
                }
        if (preplayPostion %1 ==0) {
            loadNextStories(resultListAll, preplayPostion + 1)
        }


    }


    /**
     * Queues the first s3 URL of each post from playingPostion up to, but not including,
     * postition. Nothing is added unless postition is below the list size. startPreCaching is
     * still called, even with an empty array, and any exception is swallowed.
     */
    fun loadNextStories(resultList: ArrayList<FeedPost2>, postition:Int) {
        try {

            val up_urls = ArrayList<String>()
            val finalarray= java.util.ArrayList<PreCacheItem>()

            if (postition < resultList.size) { if (playingPostion<= resultList.size)  {
                Log.d("PrintYoo","Iff")
                for (i in playingPostion until  postition) {
                    val urls = resultList[i].gets3url()!!
                    up_urls.add(urls[0])
                    finalarray.add(
                        PreCacheItem(
                            resultList[i].id.toString(),
                            resultList[i].gets3url()!![0],
                            "", "", "", "", "1", "", "", 500, 1000, null
                        )
                    )
                }
                } else{
                Log.d("PrintYoo","Else")
            }
            }
            Log.d("PrintYoo",""+finalarray.size)
            startPreCaching(finalarray)
        }catch (e:java.lang.Exception){

        }

    }

    /**
     * Sends only the URLs, as a string array under "KEY_STORY_DATA", to a one-time
     * PreCachingService job.
     */
    private fun startPreCaching(array: ArrayList<PreCacheItem>) {
        val strArray = array.map { it.url }.toTypedArray<String>()
        val data: Data = Data.Builder().putStringArray("KEY_STORY_DATA", strArray).build()
        // Create start/initialize a work request
        val startServiceWorkerRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(PreCachingService::class.java)
                .setInputData(data)
                .build()

        // Enqueue / start work request via WorkManager
        WorkManager.getInstance(this).enqueue(startServiceWorkerRequest)

    }
    private fun startPreCachingForImages(array: ArrayList<FeedsCacheModel>) {
        try {
            val strArray = array.map { "${it.storyId}@@${it.storyUrl}" }.toTypedArray<String>()
            val data: Data =
                Data.Builder().putStringArray("KEY_STORY_DATA_IMAGES_NO_SAVE", strArray)
                    .build()

            val startServiceWorkerRequest1: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(PreCachingImagesWork::class.java)
                    .setInputData(data)
                    .build()

            WorkManager.getInstance(this).enqueue(startServiceWorkerRequest1)
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }
    /**
     * Collects thumbnail images for every video in the list. Reposts use the embedded post's url
     * and thumbUrl lists, and other posts use their own. A video entry is queued only when its
     * thumbnail is non-empty, with storyUrl replaced by that thumbnail. The thumbUrl list must be
     * at least as long as the url list.
     */
    fun loadpreCaheFeeds(allWallPost: ArrayList<FeedPost2>){
        val up_urls = ArrayList<Any>()
        val image_urls = ArrayList<Any>()



        val finalarray =ArrayList<FeedsCacheModel>()

        try {

            for (i in allWallPost.indices) {
                if (allWallPost[i].sharedWallData?.userInfo!= null) {
                        val size = allWallPost[i].sharedWallData?.url?.size!!
                        for (jds in 0 until size) {
                            val feeds= FeedsCacheModel()
                            feeds.storyId=allWallPost[i].id.toString()
                            feeds.storyUrl = allWallPost[i].sharedWallData?.url!![jds].toString()
                            if(MediaHelpers.getFileTypeFromURL(feeds.storyUrl)=="video") {
                                if (allWallPost[i].sharedWallData?.thumbUrl!![jds].isNullOrEmpty()) {
                                    // Do nothing
                                } else{
                                    feeds.storyUrl = allWallPost[i].sharedWallData?.thumbUrl!![jds].toString()
                                    AppLogger.d("Notimee Share else", feeds.storyUrl)
                                    finalarray.add(feeds)
                                }
                            }
                    }

                } else if (allWallPost[i].url != null) {
                    val size = allWallPost[i].url!!.size
                        for (j in 0 until size){
                            val feeds= FeedsCacheModel()
                            feeds.storyId=allWallPost[i].id.toString()
                            feeds.storyUrl = allWallPost[i].url!![j].toString()
                            val fileTypeFromURL = MediaHelpers.getFileTypeFromURL(feeds.storyUrl)
                            if (fileTypeFromURL=="video"){
                                if (allWallPost[i].thumbUrl!![j].isNullOrEmpty()) {
                                    // Do nothing
                                } else{
                                    feeds.storyUrl = allWallPost[i].thumbUrl!![j].toString()
                                    finalarray.add(feeds)
                                }

                            }
                        }
                }
            }

            // Image work is enqueued only when something was collected and a connection is
            // available.
            if (finalarray.isNotEmpty()) {

                if((NetworkUtils.isInternetConnected(this@FeedasClipActivity)) )
                {
                    startPreCachingForImages(finalarray)

                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Unlike loadpreCaheFeeds, this queues the video URLs of a single post rather than thumbnails,
     * and sends them to PreCachingService. Reposts use the embedded post's URLs, and positions
     * greater than the list size return early.
     */
    fun loadpreCaheFeedsLoadNextVideo(allWallPost: ArrayList<FeedPost2>,position:Int){
        val up_urls = ArrayList<Any>()
        val image_urls = ArrayList<Any>()


        if (position>allWallPost.size){
            return
        }

        val finalarray =ArrayList<FeedsCacheModel>()

        try {
            Log.d("dataUriFeedsCount poss",""+(position))

                if (allWallPost[position].sharedWallData?.userInfo!= null) {
                        val size = allWallPost[position].sharedWallData?.url?.size!!
                        for (jds in 0 until size) {
                            val feeds= FeedsCacheModel()
                            feeds.storyId=allWallPost[position].id.toString()
                            feeds.storyUrl = allWallPost[position].sharedWallData?.url!![jds].toString()
                            val fileTypeFromURL = MediaHelpers.getFileTypeFromURL(feeds.storyUrl)
                            Log.d("dataUriFeedsCount poss ",feeds.storyUrl)
                            if(fileTypeFromURL=="video") {

                                finalarray.add(feeds)

                            }

                        }

                } else if (allWallPost[position].url != null) {
                    val size = allWallPost[position].url!!.size
                    for (j in 0 until size){
                        val feeds= FeedsCacheModel()
                        feeds.storyId=allWallPost[position].id.toString()
                        feeds.storyUrl = allWallPost[position].url!![j].toString()
                        val fileTypeFromURL = MediaHelpers.getFileTypeFromURL(feeds.storyUrl)
                        Log.d("dataUriFeedsCount poss ",feeds.storyUrl)
                        if (fileTypeFromURL=="video"){

                            finalarray.add(feeds)
                        }
                    }


                }
            if (finalarray.isNotEmpty()) {

                if((NetworkUtils.isInternetConnected(this@FeedasClipActivity)) )
                {
                   startPreCachingNew(finalarray)

                }
            }


            if (image_urls.isNotEmpty()){

                if((NetworkUtils.isInternetConnected(this@FeedasClipActivity)) )
                {
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Uses the same "KEY_STORY_DATA" key as startPreCaching, so PreCachingService receives a plain
     * URL array from both paths.
     */
    private fun startPreCachingNew(array: ArrayList<FeedsCacheModel>) {
        try {
            val strArray = array.map { it.storyUrl }.toTypedArray<String>()
            Log.d("dataUriFeedsCount","" +array.size)
            val data: Data = Data.Builder().putStringArray("KEY_STORY_DATA", strArray)
                .build()
            val startServiceWorkerRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(PreCachingService::class.java)
                    .setInputData(data)
                    .build()
            // Enqueue / start work request via WorkManager
            WorkManager.getInstance(this).enqueue(startServiceWorkerRequest)

        }catch (e:java.lang.Exception){
           e.printStackTrace()
        }

    }

    /**
     * Sets the follow state on every post whose author id equals _id, and refreshes the adapter
     * once for each match.
     */
    fun updateMainFollowed(_id: String, isFollow: Int) {
        for (i in 0 until resultListAll.size) {
            if (resultListAll[i].getUserInfo() != null) {
                if (resultListAll[i].getUserInfo()!!.id!! == _id) {
                    resultListAll[i].setIsFollow(isFollow)
                    storiesPagerAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Walks the list for reposts whose original author id equals _id and marks the embedded post
     * as followed. A repost without userInfo makes the not-null assertion throw.
     */
    fun updateSharedFollowed(_id: String, isFollow: Int) {
        for (i in 0 until resultListAll.size) {
            if (resultListAll[i].sharedWallData != null) {
                if (resultListAll[i].sharedWallData!!.userInfo!!.id!! == _id) {
                    resultListAll[i].sharedWallData!!.isFollow = 1
                }
            }
        }
    }
}
