/*
 * Plays a pager of profile clips passed in through the intent, counts a view for a clip once it
 * has played long enough, and queues background precaching of upcoming clip URLs. The activity
 * hands itself to the adapter as PlayerClickListener2. onClick then stores the visible clip's
 * SimpleExoPlayer and index and attaches a ProfileClipsLoader. Player state changes post back to
 * the main looper, where loadcallToAPI schedules checkPlaybackPosition on the shared handler and
 * runnable. That poll ends by posting the view through call_cache, whose response sets the clip's
 * count. Refreshing re-fetches page 0 through ClipViewModel and ClipsResultObserver.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.cache.CacheApplication
import com.app.clipsmain.work.PreCachingService
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.dialog.Direction
import com.chat.pickzon.app.dialog.EmojiFlyer
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.adapter.ClipsFragmentStateAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import listener.PlayerClickListener2
import app.model3.FeedItem
import app.network.task.HttpPostTask
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import precache.PreCacheItem
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ProfileClipsNewActivity : AppCompatActivity(), PlayerClickListener2 {
    private val REQUEST_CAMERA: Int = 1
    var clipsViewModel: ClipViewModel? =null
    /**
     * Index into resultListAll of the clip last reported by onClick. The view-count, block and
     * precache logic all read it, and a refresh resets it to 0.
     */
    var playingPostion = 0
    lateinit var storiesPagerAdapter: ClipsFragmentStateAdapter
    private val simpleCache: SimpleCache = CacheApplication.simpleCache
    /**
     * Handler and runnable together hold the single pending view-count poll. loadcallToAPI
     * replaces them, and stopVideo, onDestroy and the loader cancel them.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null
    var openMakeClipImageView: ImageView? = null
    var data_list: ArrayList<VideoItem>? = null
    var openDiscoverImageView: ImageView? = null
    var simpleExoPlayer: SimpleExoPlayer? = null
    var myViewPager2: ViewPager2? = null
    var pagelength = 0
    var pageNumber = 0
    var swiperefresh: SwipeRefreshLayout? = null
    var resultList: ArrayList<FeedItem>? = null
    /**
     * When true, the next result or setData builds a new adapter instead of notifying the old one;
     * refreshClipData sets it.
     */
    var isLoadingFirst = false
    var preplayPostion = 0
    var positionintent = 0
    var videoCallBack: PlayerClickListener2? = null
    /**
     * Backing list of the pager, filled from the intent and then grown page by page by
     * ClipsResultObserver.
     */
    var resultListAll = ArrayList<FeedItem>()
    private val TAG = "PreCachingService"
    var isViewedAPI: Boolean? = false
    private val playerCallback: Player.EventListener = ProfileClipsLoader(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set view here
        setContentView(R.layout.activity_profile_clipsview)
        MediaHelpers.setStatusBarTranslucent(true, this)
        // Get the intent and init the view pager who gonna show the stories
        clipsViewModel = ClipViewModel()
        myViewPager2 = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_stories)
        openMakeClipImageView = findViewById<android.widget.ImageView>(R.id.openMakeClipImageView)
        openDiscoverImageView = findViewById<android.widget.ImageView>(R.id.openDiscoverImageView)
        swiperefresh = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swiperefresh)

        loadmakeuI()
        // The intent must carry a non-null list under "arraylist", and the log of the first item
        // below also needs it non-empty, or onCreate throws.
        resultListAll = (intent.getSerializableExtra("arraylist") as ArrayList<FeedItem>?)!!

        Log.d("TAG", "Videosid ==+ " + resultListAll.size)
        positionintent = intent.getIntExtra("position", 0)
        preplayPostion = positionintent

        // The activity is its own PlayerClickListener2, so the adapter reports clip visibility
        // back to onClick.
        videoCallBack  =this
        storiesPagerAdapter =
            ClipsFragmentStateAdapter(this, resultListAll, resultListAll, videoCallBack!!)
        myViewPager2!!.adapter = storiesPagerAdapter
        // Keeps two pages on each side of the current one alive.
        myViewPager2!!.offscreenPageLimit=2

        swiperefresh!!.isRefreshing = false
        // The swipe gesture is disabled, but refreshClipData and ClipsResultObserver still drive
        // the spinner.
        swiperefresh!!.isEnabled = false

        Log.d("TAG", "Videos data ==+ " + (storiesPagerAdapter.dataList.get(0) as FeedItem).thum)

        // isLoadingFirst is still false here, so setData notifies the adapter built above and
        // jumps to the clicked position.
        setData()
    }

    override fun onDestroy() {
        // Cancels any pending view-count poll so it cannot run against a destroyed activity.
        runnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }


    //API call for getting all videos
    private fun Call_Api_For_get_Allvideos(page: Int) {
        // Each call fetches the ViewModel from ViewModelProvider, replacing the instance created
        // in onCreate, and observes the returned LiveData for this activity's lifecycle.
        clipsViewModel= ViewModelProvider(this).get(ClipViewModel::class.java)
        clipsViewModel!!.getClipsData(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),page).observe(this, ClipsResultObserver(this))
    }

    /**
     * PlayerClickListener2 callback receiving a clip's player, its visibility and its position.
     */
    override fun onClick(viewVisible: Boolean, simpleExoPlayerss: SimpleExoPlayer, playingPostion: Int) {
        isViewedAPI = false
        if (viewVisible) {
            simpleExoPlayer = simpleExoPlayerss
            if (resultListAll.isNotEmpty()) {
                // Clearing isViewLocal makes the clip eligible: ProfileClipsLoader then starts
                // polling, and checkPlaybackPosition posts the view.
                resultListAll[playingPostion].isViewLocal = false
            }
            val playerCallback = playerCallback
            if (simpleExoPlayer != null) {
                if (playerCallback != null && simpleExoPlayer != null) {
                    // From here on, each state change of this player reaches ProfileClipsLoader.
                    simpleExoPlayer!!.addListener(playerCallback)
                }

            }

        } else if (!viewVisible) {
            simpleExoPlayer = simpleExoPlayerss

            // In the hidden branch, only the clip at position 0 starts polling; other positions
            // just update the stored player.
            if (playingPostion == 0) {
                if (resultListAll.isNotEmpty()) {
                    resultListAll[playingPostion].isViewLocal = false
                }
                callAPIhandler()
            }
        }


        // The field must be updated before checkBlockClip and loadPrecache, which both read it.
        this.playingPostion = playingPostion
        checkBlockClip()
        loadPrecache()
    }

    fun checkBlockClip(){
        // Any isBlock value other than "0" pauses playback.
        if(!resultListAll[playingPostion].isBlock.equals("0"))
       {
           stopVideo()
       }
    }


    private fun callAPIhandler() {
        try {
            // The single-thread executor only posts back to the main looper, so the check itself
            // runs on the main thread.
            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            val handlers = Handler(Looper.getMainLooper())
            executor.execute { postCallApiHandler(handlers, this@ProfileClipsNewActivity) }
            executor.shutdown()
        } catch (error: Exception) {
            // If scheduling fails, the pending poll is cancelled instead.
            handler?.removeCallbacks(runnable!!)
        }
    }


    public fun call_cache(vidId: String?, vidPosition: Int) {
        val postreq =
            HttpPostTask(this, 0, "Please Wait...", { response -> applyViewCountResult(this, vidPosition, response) })
        val params: MutableList<NameValuePair?> = ArrayList()
        params.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()
            )
        )
        params.add(BasicNameValuePair("video_id", vidId))
        // Posts the current user's number from SessionManager and the clip id to the postViews
        // endpoint.
        postreq.setConfig(
            "https://apps.example/",
            "api/postViews",
            params as MutableList<NameValuePair>?
        )
        postreq.execute()
    }

    fun flyEmoji(image: Int, container: View) {
        val emojiFlyer = EmojiFlyer()
        // The number of emojis is random per call; container must be a ViewGroup, or the cast
        // below throws.
        emojiFlyer.setCount(AppUtils.RandomNum())
        emojiFlyer.setScalingFactor(0.2f)
        emojiFlyer.setOriginationDirection(Direction.BOTTOM)
        emojiFlyer.setDestinationDirection(Direction.TOP)
        emojiFlyer.setImage(image)
        emojiFlyer.setAnimationListener(NoOpAnimationListener())
        emojiFlyer.play(this, container as ViewGroup)
    }


    fun refreshClipData() {
        val isConnected: Boolean = NetworkUtils.isInternetConnected(this)
        if (isConnected) {
            swiperefresh?.setRefreshing(true)
            // Playback is paused and isLoadingFirst is set before reloading, so the response
            // builds a new adapter.
            stopVideo()
            isLoadingFirst=true
            reloadView()
        } else {
            // Offline, the spinner is cleared and nothing is fetched.
            swiperefresh?.setRefreshing(false)
        }
    }
    fun setData(){

// Check if it is the first time. If yes, instantiate the adapter, else just refresh it
        try {
            if (isLoadingFirst) {
                isLoadingFirst = false

// Load data to the adapter
               storiesPagerAdapter = ClipsFragmentStateAdapter(this, resultList!!, resultList!!, videoCallBack!!);
               myViewPager2!!.adapter = storiesPagerAdapter

            } else {
                storiesPagerAdapter.notifyDataSetChanged()
            }
            // Jumps to the clicked clip without a scroll animation. An exception before this
            // returns early and skips precaching.
            myViewPager2!!.setCurrentItem(positionintent, false)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            loadPrecache()
        }catch (e:Exception){
        }
    }

    fun loadStories(resultList: ArrayList<FeedItem>) {
    // Ignores its argument and only notifies the adapter.
    storiesPagerAdapter.notifyDataSetChanged()
    }

    /*
    Queues precaching of the clips from the current position up to endPosition
     */
    fun loadNextStories(resultList : ArrayList<FeedItem>,endPosition : Int) {
        try {
            val list = ArrayList<String?>()
            val dataList = ArrayList<PreCacheItem>()
            Log.d("PrintArra",resultList.size.toString())
            Log.d("PrintArra",endPosition.toString())
            // With playingPostion 3, endPosition 5 and 10 items, indices 3 and 4 are added. With
            // only 5 items nothing is added, yet startPreCaching still enqueues work with an empty
            // array.
            if (endPosition < resultList.size) {
                if (playingPostion <= resultList.size) {
                    Log.d("PrintYoo","Iff")
                    for (i in playingPostion until endPosition) {
                        list.add(resultList[i].video)
                        // Only the id and video URL vary; the other constructor values are fixed.
                        dataList.add(PreCacheItem(resultList[i].id.toString(),
                            resultList[i].video, "", "", "", "", "1",
                            "", "", 500, 1000, null))
                    }
                }else{
                    Log.d("PrintYoo","Else")
                }
            }

            startPreCaching(dataList)
        }catch (e:Exception){

        }
    }



    private fun startPreCaching(dataList: ArrayList<PreCacheItem>) {
        // Copies each item's url into a string array, a form WorkManager Data accepts, and
        // enqueues one PreCachingService job under KEY_STORY_DATA.
        val array = arrayOfNulls<String?>(dataList.size)
        dataList.mapIndexed { index, item ->
            array[index] = item.url
        }
        val data = Data.Builder().putStringArray("KEY_STORY_DATA", array).build()
        val request = OneTimeWorkRequest.Builder(PreCachingService::class.java)
            .setInputData(data).build()
        WorkManager.getInstance(this).enqueue(request)
    }

    fun loadcallToAPI() {
        try {
            // isPlaying needs simpleExoPlayer to be set, which onClick does.
            if (isPlaying) {
                // Handler() binds to the calling thread's looper, and both shown callers reach
                // here through a main-looper post. Each call replaces handler and runnable, and
                // the poll starts with zero delay.
                handler = Handler()
                runnable = Runnable { checkPlaybackPosition(this) }
                handler!!.postDelayed(runnable!!, 0)
            } else if (handler != null) {
                handler!!.removeCallbacks(runnable!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadmakeuI() {
        openMakeClipImageView!!.setOnClickListener{
            finish()
        }
        // Opens DiscoverClipActivity only when NetworkUtils reports a connection.
        openDiscoverImageView!!.setOnClickListener {
            val internetConnected: Boolean = NetworkUtils.isInternetConnected(this)
            if (internetConnected) {
                val isNetworkConnected: Boolean = NetworkUtils.isInternetConnected(this)
                if (isNetworkConnected) {
                    val intent = Intent(this, DiscoverClipActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Check if the video is playing or not
     */
    val isPlaying: Boolean
        get() =
            if (simpleExoPlayer!!.getPlaybackState() == Player.STATE_READY && simpleExoPlayer!!.getPlayWhenReady()) {
                true
            } else false

    fun onClickStartFragment() {
    }

    fun reloadView() {
        // runOnUiThread keeps the fetch on the main thread, which LiveData.observe requires.
        runOnUiThread { resetAndReloadVideos(this) }
    }

    fun stopVideo() {
            if (simpleExoPlayer != null) {
                // The player is paused rather than released, and the poll is cancelled so no view
                // is counted while paused.
                simpleExoPlayer!!.setPlayWhenReady(false);
                if (handler != null) {
                    handler!!.removeCallbacks(runnable!!);
                }
            }
    }

    /**
     * get the playback position in milliseconds; unless style is set,
     * the durations of the earlier windows are added
     *
     * @param style
     * @return
     */
    fun getCurrentPosition(style: Boolean): Long {
        // Position within the current window, in milliseconds.
        var position: Long = simpleExoPlayer!!.getCurrentPosition()
        if (style) {
            return position
        }
        val timeline: Timeline = simpleExoPlayer!!.getCurrentTimeline()
        val lastWindowIndex: Int = timeline.windowCount - 1
        val windowIndex: Int = simpleExoPlayer!!.getCurrentWindowIndex()
        val window: Timeline.Window = Timeline.Window()
        // With windows of 10000, 20000 and 30000 ms, current index 2 and position 4000, windows 0
        // and 1 are added for 34000. Capping at the last index keeps the loop inside the timeline.
        for (i in 0 until Math.min(lastWindowIndex, windowIndex)) {
            timeline.getWindow(i, window)
            position += window.durationMs
        }
        return position
    }

    fun loadPrecache() {
        var position = playingPostion
        // Position 0 is used as is; any other position is advanced by one before precaching.
        if (position == 0) {
            preplayPostion = position
        } else {
            position++
            preplayPostion = position
        }

        Log.d("printPosition",""+position)
        Log.d("printPosition plPostion",""+playingPostion)
        Log.d("printPosition preplay",""+myViewPager2!!.getCurrentItem())
        val loadNextStories = 1
        // A divisor of 1 makes this pass on every call. From playingPostion 3, position becomes 4
        // then 5, so clips 3 and 4 are queued. From 0 it becomes 1, so only clip 0 is queued.
        if (position % loadNextStories == 0) {
            position++
            loadNextStories(resultListAll, position)
        }
    }

    companion object{
        @JvmStatic
        fun postCallApiHandler(handler: Handler, activity: ProfileClipsNewActivity) {
            // Runs the check on the looper of the given handler; callAPIhandler passes the main
            // one.
            handler.post { checkPlaybackAndStopHandler(activity) }
        }

        @JvmStatic
        fun resetAndReloadVideos(activity: ProfileClipsNewActivity) {
            // Paging restarts at 0 before page 0 is requested. resultListAll is not cleared, so
            // the new page is appended to it.
            activity.pageNumber = 0
            activity.playingPostion = 0
            activity.Call_Api_For_get_Allvideos(0)
        }

        fun applyViewCountResult(activity: ProfileClipsNewActivity, vidPosition: Int, any: Any?) {

            // A null response changes nothing. Otherwise the body must be JSON with a "view"
            // string, or JSONObject and getString throw.
            if (any != null) {
                // isViewedAPI records that a view response arrived, and onClick sets it back to
                // false.
                activity.isViewedAPI = true
                if (activity.resultListAll.isNotEmpty()) {
                    activity.resultListAll[vidPosition].isViewLocal = false
                }
                val res = JSONObject(any.toString())
                val view = res.getString("view")
                activity.resultListAll[vidPosition].count.viewCount = view
            }
        }

        // Counts a view once the clip has played for more than five seconds, else checks again after a second
        @JvmStatic
        fun checkPlaybackPosition(activity: ProfileClipsNewActivity) {
            val playbackPosition =
                activity.simpleExoPlayer!!.currentPosition * 100 / activity.simpleExoPlayer!!.duration
            // getCurrentPosition(true) is the raw position in the current window, so the 5000 ms
            // threshold applies per clip.
            if (activity.getCurrentPosition(true) > 5000) {
                // A clip already marked isViewLocal is not posted, but the poll still stops.
                if (!activity.resultListAll[activity.playingPostion].isViewLocal) {
                    activity.call_cache(
                        activity.resultListAll[activity.playingPostion].id,
                        activity.playingPostion
                    )
                }
                if (activity.handler != null) {
                    activity.handler!!.removeCallbacks(activity.runnable!!)
                }
            } else {
                // Below the threshold the same runnable re-posts itself a second later, so polling
                // goes on until the threshold, stopVideo or onDestroy.
                activity.handler!!.postDelayed(activity.runnable!!, 1000)
            }
        }

        fun checkPlaybackAndStopHandler(activity: ProfileClipsNewActivity) {
            // An empty list or a clip already marked isViewLocal cancels polling; otherwise
            // loadcallToAPI decides by isPlaying.
            if (activity.resultListAll.size > 0) {
                if (!activity.resultListAll[activity.playingPostion].isViewLocal) {
                    activity.loadcallToAPI()
                } else {
                    if (activity.handler != null) {
                        activity.handler!!.removeCallbacks(activity.runnable!!)
                    }
                }
            } else {
                if (activity.handler != null) {
                    activity.handler!!.removeCallbacks(activity.runnable!!)
                }
            }
        }

    }
}
