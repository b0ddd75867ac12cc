/*
 * Shows a paged feed of short video clips and handles view counting, seen marking, paging and
 * background pre-caching for whichever clip is playing. onCreateView sets up a ViewPager2 backed
 * by PreloadFragmentStateAdapter and requests page 1 from ClipViewModel. VideosObserver then
 * appends each returned page to resultListAll. Child pages report playback through onClick, which
 * records the active player, marks the clip seen, pauses blocked clips and queues a
 * PreCachingService work request for the clips ahead. playingPostion indexes resultListAll and is
 * shared by all these steps, so it has to stay within that list.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.app.clipsmain.work.PreCachingService
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.Video_Recoder_A
import com.chat.pickzon.app.dialog.Direction
import com.chat.pickzon.app.dialog.EmojiFlyer
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity
import com.chat.pickzon.app.new_ui.views.adapter.PreloadFragmentStateAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import app.network.task.HttpPostTask
import app.cache.CacheApplication
import precache.PreCacheItem
import app.model3.FeedItem
import listener.ClipsPlayCallback
import listener.PlayerClickListener2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.Executors

class ClipsNewFragment : Fragment(), PlayerClickListener2 {
    /**
     * Replaced on each use: onCreateView builds one directly, paging fetches take the
     * activity-scoped instance, and clipsSeend takes the fragment-scoped one.
     */
    var clipsViewModel: ClipViewModel? = null
    var progressBar: ProgressBar? = null
    /**
     * Latest page from the server; VideosObserver resets it to an empty list before applying each
     * response, and onPageSelected asks for another page only while it is non-null.
     */
    var resultList: ArrayList<FeedItem>? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var myViewPager2: ViewPager2? = null
    var swiperefresh: SwipeRefreshLayout? = null
    lateinit var storiesPagerAdapter: PreloadFragmentStateAdapter
    var openMakeClipImageView: ImageView? = null
    var onCreateViewCalled = false
    var openDiscoverImageView: ImageView? = null
    /**
     * Every clip loaded so far, in pager order; playingPostion indexes it, and reloadView swaps in
     * a new empty list before page 1 is requested again.
     */
    var resultListAll = ArrayList<FeedItem>()
    /**
     * Index in resultListAll of the current clip, copied from the pager's current item in onClick.
     */
    var playingPostion = 0
    /**
     * Total page count from the last successful response.
     */
    var pagelength = 0
    var preloaded = false
    private val REQUEST_CAMERA = 1
    /**
     * Polling task built by loadcallToAPI and posted on handler; stopVideo, callAPIhandler and the
     * poll itself remove it.
     */
    var runnable: Runnable? = null
    var videoPlayCallback: ClipsPlayCallback? = null
    var videoCallBack: PlayerClickListener2? = null
    var handler: Handler? = null
    /**
     * 1-based page to request; onPageSelected increments it and reloadView resets it to 1, while
     * pageLimit is the page size sent with every request.
     */
    var pageNumber = 1
    var pageLimit = 50
    /**
     * End index last chosen by loadPrecacheByNext; reset to 0 by reloadView.
     */
    var preplayPostion = 0
    /**
     * Set by pull-to-refresh and refreshClipData so that the next response builds a new adapter
     * instead of notifying the old one.
     */
    var isLoadingFirst: Boolean = false
    private val simpleCache: SimpleCache = CacheApplication.simpleCache
    private val preCachingTag = PreCachingService::class.java.simpleName
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_new_clips, container, false)
        // Read through hasOnCreateViewBeenCalled, so startVideo touches child fragments only after
        // the view exists.
        onCreateViewCalled=true
        clipsViewModel = ClipViewModel()
        myViewPager2 = root.findViewById(R.id.view_pager_stories)
        openMakeClipImageView = root.findViewById(R.id.openMakeClipImageView)
        openDiscoverImageView = root.findViewById(R.id.openDiscoverImageView)
        progressBar = root.findViewById(R.id.pbPost)
        swiperefresh = root.findViewById(R.id.swiperefresh)
        coordinatorLayout = root.findViewById(R.id.MainMenuFragment)
        // Must come after the findViewById calls, because loadmakeuI dereferences both image views
        // with !!.
        loadmakeuI()
        // Each as? cast yields null if the host activity does not implement that interface.
        videoPlayCallback = activity as? ClipsPlayCallback
        videoCallBack = activity as? PlayerClickListener2
        // The adapter receives the same resultListAll object that VideosObserver appends to, so
        // new pages appear after notifyDataSetChanged; this fragment is also handed to it.
        storiesPagerAdapter = PreloadFragmentStateAdapter(this, resultListAll, resultListAll, this)
        myViewPager2!!.adapter = storiesPagerAdapter
        // Keeps two pages on each side of the current one alive, so neighbouring clip fragments
        // are built before they are swiped to.
        myViewPager2!!.offscreenPageLimit = 2
        // The first load passes loadFirst=true, so no loading dialog is shown.
        Call_Api_For_get_Allvideos(pageNumber, true)
        swiperefresh?.isRefreshing
        swiperefresh?.setColorSchemeResources(R.color.colorPrimaryDark)
        // Refreshes only when online: it pauses the player, flags the next response to rebuild the
        // adapter and restarts from page 1; offline it just hides the spinner.
        swiperefresh?.setOnRefreshListener {
            if (NetworkUtils.isInternetConnected(activity)) {
                stopVideo()
                isLoadingFirst = true
                reloadView()
            } else {
                swiperefresh?.isRefreshing = false
            }
        }
        myViewPager2!!.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Only ever raised, so it holds the highest position scrolled past.
            var oldPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position >= oldPosition) {
                    oldPosition = position
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // If the adapter reports 50 items, selecting index 48 requests page 2; once that
                // page is added the count becomes 100 and the trigger moves to index 98.
                if (position == myViewPager2!!.adapter!!.itemCount - 2) {
                    // Load the next page when the second-to-last clip is shown
                    if (resultList != null) {
                        pageNumber++
                        Call_Api_For_get_Allvideos(pageNumber, false)
                    }
                } else {
                    Log.d("APP_TAG", "data finish")
                }
            }
        })
        return root
    }

    /**
     * Asks for page i of pageLimit clips for the current user's phone number and hands each
     * emitted response to a new VideosObserver bound to the view lifecycle.
     */
    private fun Call_Api_For_get_Allvideos(i: Int, loadFirst: Boolean) {
        // Activity-scoped, so the host activity and this fragment get the same ViewModel instance.
        clipsViewModel = ViewModelProvider(requireActivity()).get(
            ClipViewModel::class.java
        )
        if (loadFirst) {
            progressBar!!.visibility = View.GONE
        } else {
            // Only follow-up pages show this modal dialog, and VideosObserver cancels it; the
            // progress bar stays hidden in both branches.
            LoaderUtils.loadDialog(requireContext(), true, resources.getString(R.string.loading_more))
            progressBar!!.visibility = View.GONE
        }
        clipsViewModel!!.getClipsDataPaging(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, i, pageLimit
        ).observe(viewLifecycleOwner, VideosObserver(this))
    }

    /**
     * Cleared whenever a page reports playback, and set once a view-count request gets a response.
     */
    var isViewedAPI: Boolean? = false
    /**
     * Pages call this with play=true to hand over their player, which then gets playerCallback so
     * state changes drive view counting. With play=false at position 0 it restarts the first child
     * page and starts view polling directly. In both cases it then syncs playingPostion to the
     * pager, pauses blocked clips, queues pre-caching and sends a seen request unless the clip is
     * already marked seen.
     */
    override fun onClick(play: Boolean, player: SimpleExoPlayer, position: Int) {
        if (resultListAll.size > 0) {
            isViewedAPI=false
            if (play) {
                simpleExoPlayer = player
                // Clearing the flag lets loadcallToAPI post a view for this playback.
                resultListAll[position].isViewLocal = false
                simpleExoPlayer!!.addListener(playerCallback)

            } else {
                simpleExoPlayer = player
                if (position == 0) {
                    try {
                        // Takes index 0 of the child FragmentManager as the first clip page; the
                        // as? casts choose whichever page type it is, and any exception is only
                        // logged.
                        if ((childFragmentManager.fragments.get(0) as? ClipStoryFragment)?.simplePlayer != null) {
                          (childFragmentManager.fragments.get(0) as ClipStoryFragment).restartVideo()
                        }else   if ((childFragmentManager.fragments.get(0) as? ClipPageFragment)?.simplePlayer != null) {
                            (childFragmentManager.fragments.get(0) as ClipPageFragment).restartVideo()
                        }


                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    resultListAll[position].isViewLocal = false
                    callAPIhandler()
                }
            }
            // Read from the pager rather than the position argument, so the steps below act on the
            // visible page.
            playingPostion = myViewPager2!!.currentItem
            if (myViewPager2!!.currentItem == resultListAll.size) {
                if (!preloaded) {
                    preloaded = true
                }

            }
            checkBlockClip()
            loadPrecacheByNext()
            // isSeenLocal is set only after the server replies with errNum "99", so until then
            // every report sends the seen request again.
            if (resultListAll[playingPostion].isSeenLocal != true) {
                clipsSeend(resultListAll[playingPostion].id, playingPostion)
            }

        }
    }

    /**
     * Starts a main-thread poll that runs at once and then every 1000 ms until playback passes
     * 5000 ms. At that point it posts the view a single time if the clip isn't marked viewed, then
     * stops. If the player is not playing, any pending poll is cancelled instead. It needs
     * simpleExoPlayer to be set, and any exception is only logged.
     */
    fun loadcallToAPI() {
        try {
            if (isPlaying()) {
                handler = Handler()
                runnable = Runnable {
                    val pos = simpleExoPlayer!!.currentPosition * 100 / simpleExoPlayer!!.duration
                    // Count a view once the clip has played for more than 5 seconds
                    if (getCurrentPosition(true) > 5000) {
                        if (!resultListAll[playingPostion].isViewLocal) {
                            call_cache(resultListAll[playingPostion].id,playingPostion)
                        }
                        if (handler != null) {
                            handler!!.removeCallbacks(runnable!!)
                        }
                    } else {
                        handler!!.postDelayed(runnable!!, 1000)
                    }

                }
                handler!!.postDelayed(runnable!!, 0)
            } else {
                handler?.removeCallbacks(runnable!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts msisdn and video_id through HttpPostTask. On any non-null response it marks the clip
     * at curruntPosition as viewed and stores the returned view value as its view count. The
     * position is captured when the request starts, and the isNotEmpty checks skip the update if a
     * refresh emptied the list in the meantime.
     */
    fun call_cache(
        id: String?,
        curruntPosition: Int,
    ) {
        try {
            val Call_Api_For_get_items = HttpPostTask(activity, 0, "Please Wait...") { response2: Any? ->
                if (response2 != null) {
                    isViewedAPI = true
                    if (resultListAll.isNotEmpty()) {
                        resultListAll[curruntPosition].isViewLocal=true
                    }
                    // Expects a JSON object with a "view" field; org.json's getString throws if
                    // that field is missing.
                    val json = JSONObject(response2.toString())
                    val view = json.getString("view")
                    if (resultListAll.isNotEmpty()) {
                        resultListAll[curruntPosition].count.viewCount=view
                    }
                }
            }
            val nameValuePairs =
                ArrayList<NameValuePair>(2)
            nameValuePairs.add(
                BasicNameValuePair(
                    "msisdn",
                    SessionManager.getInstance(activity)
                        .phoneNumberOfCurrentUser
                )
            )
            nameValuePairs.add(BasicNameValuePair("video_id", id))
            Call_Api_For_get_items.setConfig(
                "https://backend.example/",
                "api/postViews",
                nameValuePairs
            )
            Call_Api_For_get_items.execute()

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Animates a count of copies of the image resource, taken from AppUtils.RandomNum, from the
     * bottom to the top of container with a scaling factor of 0.2. If container is not a
     * ViewGroup, the cast throws and the error is only logged.
     */
    fun flyEmoji(image: Int, container: View) {
        try {
            val emojiFlyer = EmojiFlyer()
            emojiFlyer.setCount(AppUtils.RandomNum())
            emojiFlyer.setScalingFactor(0.2f)
            emojiFlyer.setOriginationDirection(Direction.BOTTOM)
            emojiFlyer.setDestinationDirection(Direction.TOP)
            emojiFlyer.setImage(image)
            emojiFlyer.setAnimationListener(EmptyAnimationListener())
            emojiFlyer.play(requireActivity(), container as ViewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes the stored player. When the first clip is current and the view exists, it also
     * restarts the first child page, which is cast to ClipStoryFragment; the catch logs the
     * failure if that page is any other type.
     */
    fun startVideo() {
        try {
            Log.d("PrintPrrrrr","Lasla,sa,lsal,sa")
            if (simpleExoPlayer != null) {
                simpleExoPlayer!!.playWhenReady = true
            }
            if (playingPostion == 0&&hasOnCreateViewBeenCalled()) {
                    (childFragmentManager.fragments.get(0) as ClipStoryFragment  ).restartVideo()
            }
        } catch (e:java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any isBlock value other than "0", null included, pauses the current clip.
     */
    fun checkBlockClip() {
        if (resultListAll[playingPostion].isBlock != "0") {
            stopVideo()
        }
    }

    fun hasOnCreateViewBeenCalled(): Boolean {
            return onCreateViewCalled
    }
    /**
     * Pauses the player without releasing it and cancels the pending view-count poll, so paused
     * time does not count toward a view.
     */
    fun stopVideo() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.playWhenReady = false
            handler?.removeCallbacks(runnable!!)
        }
    }

    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires; the recorder opens only if every requested permission was granted, and a
     * denial does nothing.
     */
    private val permReqLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { permissions ->
            var granted = true
            permissions.entries.forEach {
                if (!it.value)
                    granted = false
            }
            if (granted)
                displayCameraFragment()
        }

    fun takePhoto() {
        //check for the permissions to see if they've been granted
        //Get an instance of the Activity
        activity?.let {
            // Checks the recorder permissions for this Android version, and all must be granted
            // to skip the request.
            val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (PERMISSIONSFOR33 + PERMISSIONSFOR33Audio).distinct().toTypedArray()
            } else {
                // Below API 33 the storage read and write permissions are requested with camera
                // and audio; from API 33 the media permissions take their place.
                PERMISSIONS
            }
            // If every permission is already granted the recorder opens right away; otherwise the
            // launcher asks first and its callback opens it.
            if (hasPermissions(it, perms)) {
                displayCameraFragment()
            } else {
                permReqLauncher.launch(perms)
            }
        }
    }

    /**
     * Starts Video_Recoder_A only when a connection is available; offline the tap is dropped
     * without notice.
     */
    private fun displayCameraFragment() {

        if (NetworkUtils.isInternetConnected(activity)) {
            if (NetworkUtils.isInternetConnected(activity)) {
                startActivity(Intent(activity, Video_Recoder_A::class.java))
            }
        }
    }

    /**
     * When the session's isReload_view flag is set, this asks AppHomeScreenActivty to run
     * loadBroadcast and clears the flag, so each request triggers it once.
     */
    override fun onResume() {
        super.onResume()
        if (SessionManager.getInstance(requireActivity()).isReload_view) {
            if (requireActivity() is AppHomeScreenActivty) {
                (requireActivity() as AppHomeScreenActivty).loadBroadcast()
            }
            SessionManager.getInstance(requireActivity()).isReload_view = false
        }
    }


    companion object {
        val TAG = ClipsNewFragment::class.java.simpleName

        /**
         * Camera, audio and storage permissions requested before API 33.
         */
        var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        var PERMISSIONSNew = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * From API 33 this list is merged with PERMISSIONSFOR33Audio, and distinct() in takePhoto
         * removes the media and audio entries both lists contain.
         */
        var PERMISSIONSFOR33 = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA
        )
        var PERMISSIONSLocation = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        var PERMISSIONSFOR33Audio = arrayOf(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        var PERMISSIONSContacts = arrayOf(
            Manifest.permission.READ_CONTACTS
        )

        /**
         * Returns true only if every permission is granted, and true for an empty array.
         */
        private fun hasPermissions(
            context: Context,
            permissions: Array<String>
        ): Boolean = permissions.all {
            ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * On the UI thread, replaces resultListAll with a fresh list, resets paging and positions, and
     * requests page 1 without the dialog. The adapter from onCreateView keeps the old list, so new
     * clips show only through the adapter that VideosObserver builds when isLoadingFirst is set.
     */
    fun reloadView() {
        activity?.runOnUiThread(Runnable {
            resultListAll = ArrayList()
            pageNumber = 1
            playingPostion = 0
            preplayPostion = 0
            Call_Api_For_get_Allvideos(pageNumber, true)
        })
    }

    /**
     * Sends the seen request again for the first clip when a player exists and the list is not
     * empty; errors are ignored.
     */
    fun onClickStartFragment() {
        try {
            if (simpleExoPlayer != null) {
                if (playingPostion == 0&& resultListAll.size>0) {
                    activity?.runOnUiThread(Runnable {
                        clipsSeend(resultListAll[playingPostion].id, playingPostion)
                    })
                }
            }
        }catch (e:Exception){

        }
    }

    /**
     * Root of the whole window hierarchy that contains coordinatorLayout, not just this fragment's
     * view.
     */
    val clipsAllView: View
        get() = coordinatorLayout!!.rootView

    /**
     * Programmatic pull-to-refresh: it shows the spinner itself, then takes the same steps as the
     * swipe listener.
     */
    fun refreshClipData() {
        if (NetworkUtils.isInternetConnected(activity)) {
            swiperefresh?.isRefreshing = true
            stopVideo()
            isLoadingFirst = true
            reloadView()
        } else {
            swiperefresh?.isRefreshing = false
        }
    }

    /**
     * True only when the player is ready and set to play; buffering, idle and ended states count
     * as not playing.
     */
    fun isPlaying(): Boolean {
        return simpleExoPlayer!!.playbackState == Player.STATE_READY && simpleExoPlayer!!.playWhenReady
    }


    /**
     * Player of the page that last reported through onClick; this fragment controls it but never
     * creates one.
     */
    var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * One shared listener instance, attached in onClick, so each state change of the current
     * player runs the view-count check again.
     */
    private val playerCallback: Player.EventListener = PlayerStateListener(this)

    /**
     * Sends a seen request for id. When the reply has errNum "99", it marks the entry at position
     * as seen, so onClick stops sending it again. It observes with the fragment itself as owner,
     * so the observer stays until the fragment is destroyed.
     */
    private fun clipsSeend(id: String, position: Int) {
        try {
            activity?.runOnUiThread {
                clipsViewModel = ViewModelProvider(
                    this@ClipsNewFragment
                ).get(
                    ClipViewModel::class.java
                )
                clipsViewModel!!.seenClips(id).observe(
                    this@ClipsNewFragment
                ) { taskResponse ->
                    if (taskResponse != null && taskResponse.errNum != null && taskResponse.errNum == "99") {
                        if (resultListAll.isNotEmpty()) {
                            resultListAll[position].isSeenLocal = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Searches the activity's fragment manager, not this fragment's children, and returns the
     * first visible fragment in list order, or null if there is none.
     */
    fun getVisibleFragment(): Fragment? {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragments: List<Fragment> = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.isVisible()) return fragment
        }
        return null
    }

    /**
     * Passes through a single-use background thread only to post back onto the main looper. There
     * it starts view polling for the current clip if the clip isn't yet viewed, and otherwise
     * cancels any pending poll; shutdown lets the thread end after that one task.
     */
    private fun callAPIhandler() {
        try {
            val handlers = Handler(Looper.getMainLooper())
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                handlers.post(
                    Runnable {
                        if (resultListAll.size > 0) {
                            if (!resultListAll[playingPostion].isViewLocal) {
                                loadcallToAPI()
                            } else {
                                if (handler != null) {
                                    handler!!.removeCallbacks(runnable!!)
                                }
                            }
                        } else {
                            if (handler != null) {
                                handler!!.removeCallbacks(runnable!!)
                            }
                        }
                    },
                )
            }
            executor.shutdown()
        } catch (e: Exception) {
            if (handler != null) {
                handler!!.removeCallbacks(runnable!!)
            }

        }
    }
    /**
     * With isPlayingAd true it returns the position within the current window. Otherwise it adds
     * the durations of all earlier windows: for example, windows of 10000 and 15000 ms before a
     * current position of 3000 ms give 28000. The window index is clamped to the last window.
     */
    fun getCurrentPosition(isPlayingAd: Boolean): Long {
        val position = simpleExoPlayer!!.currentPosition
        if (isPlayingAd) {
            return position
        }
        val timeline = simpleExoPlayer!!.currentTimeline
        val periodCount = timeline.windowCount - 1
        val windowIndex = Math.min(periodCount, simpleExoPlayer!!.currentWindowIndex)
        val window = Timeline.Window()
        var windowPositionUs = 0L

        for (i in 0 until windowIndex) {
            timeline.getWindow(i, window)
            windowPositionUs += window.durationMs
        }

        return position + windowPositionUs
    }
    /**
     * Wires the two header buttons: the clip button goes through the permission check in
     * takePhoto, and discover opens DiscoverClipActivity only when online.
     */
    fun loadmakeuI() {
        openMakeClipImageView!!.setOnClickListener {
            takePhoto()
        }
        openDiscoverImageView!!.setOnClickListener {
            if (NetworkUtils.isInternetConnected(activity)) {
                if (NetworkUtils.isInternetConnected(activity)) {
                    startActivity(Intent(activity, DiscoverClipActivity::class.java))
                }
            }
        }
    }


    /** LOAD PRECACHE BY PAGER**/
    fun loadPrecache() {
        // The target is the current item on the first page, otherwise current+2, and only a
        // multiple of 5 triggers caching up to target+5. For example, current item 3 gives 5, so
        // clips from playingPostion through index 9 are queued, while item 4 gives 6 and queues
        // nothing.
        var nextStoriesPos = 0
        nextStoriesPos = if ( myViewPager2!!.currentItem == 0) {
            myViewPager2!!.currentItem
        } else {
            myViewPager2!!.currentItem + 2
        }
        if (nextStoriesPos % 5 == 0) {
            nextStoriesPos = nextStoriesPos + 5
            loadNextStories(resultListAll, nextStoriesPos)
        }
    }

    /**
     * Ignores its argument and only refreshes the adapter over the list it already holds.
     */
    fun loadStories(stories: ArrayList<FeedItem>) {
        storiesPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Queues clips from playingPostion up to, but not including, nextStoryIndex; only the id and
     * video URL differ between entries. Reading past the end of stories throws, and
     * loadPrecacheByNext catches that.
     */
    fun loadNextStoriesONE(stories: ArrayList<FeedItem>, nextStoryIndex: Int) {
        val videos = ArrayList<String>()
        val storiesCache = ArrayList<PreCacheItem>()
        if (this.playingPostion <= stories.size) {
            for (i in playingPostion until nextStoryIndex) {
                videos.add(stories[i].video)
                storiesCache.add(
                    PreCacheItem(
                        stories[i].id.toString(),
                        stories[i].video,
                        "",
                        "",
                        "",
                        "",
                        "1",
                        "",
                        "",
                        500L,
                        1000L,
                        null
                    )
                )
            }
        }
        startPreCaching(storiesCache)
    }

    /**
     * At the first clip it queues only index 0; otherwise it queues playingPostion and the clip
     * after it. For example, playingPostion 4 gives end index 6, so clips 4 and 5 are queued.
     * Errors are ignored.
     */
    fun loadPrecacheByNext() {
        var nextStoriesPos = 0
        try {
            nextStoriesPos = if (playingPostion == 0) {
                playingPostion
            } else {
                (playingPostion + 1)
            }

            this.preplayPostion =nextStoriesPos
            if (nextStoriesPos % 1 == 0) {
                nextStoriesPos = nextStoriesPos + 1
                loadNextStoriesONE(resultListAll, nextStoriesPos)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Same as loadNextStoriesONE but without the size check; loadPrecache calls it.
     */
    fun loadNextStories(stories: ArrayList<FeedItem>, nextStoryIndex: Int) {
        val videos = ArrayList<String>()
        val storiesCache = ArrayList<PreCacheItem>()
        for (i in playingPostion until nextStoryIndex) {
            videos.add(stories[i].video)
            storiesCache.add(
                PreCacheItem(
                    stories[i].id.toString(),
                    stories[i].video,
                    "",
                    "",
                    "",
                    "",
                    "1",
                    "",
                    "@demo_user",
                    500L,
                    1000L,
                    null
                )
            )
        }
        startPreCaching(storiesCache)
    }

    private fun startPreLoadingService(videoUrls: ArrayList<String>) {
    }

    /**
     * Sends only the URLs, under "KEY_STORY_DATA", to a one-off PreCachingService work request
     * that WorkManager runs in the background; an empty list still enqueues a job.
     */
    private fun startPreCaching(storiesCache: ArrayList<PreCacheItem>) {
        val videoUrls: List<String?> = storiesCache.map { it.url }
        val work = OneTimeWorkRequestBuilder<PreCachingService>()
            .setInputData(
                workDataOf(
                    "KEY_STORY_DATA" to videoUrls.toTypedArray(),
                ),
            )
            .build()
        WorkManager.getInstance(requireContext())
            .enqueue(work)
    }

}
