package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.utils.FirstVisibleItemListener
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import startup.AppInitializer
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback

class ProfileFeedsFragmentNew : Fragment(), VideoCallback,
    CommentCountListener {
    private var bottom_sheet: LinearLayout? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var tinyDB: TinyDB? = null
    private var exploreRecyclerView: RecyclerView? = null
    private var saveLinearLayout: LinearLayout? = null
    private var openFeedLayout: LinearLayout? = null
    private var videoCallBackFeeds: VideoCallback? = null
    private var photoLinearLayout: LinearLayout? = null
    private var videoLinearlayout: LinearLayout? = null
    private var exoplayerView: PlayerView? = null
    private var statusViewModel: StatusViewModel? = null
    private var postRecyclerView: FeedExoPlayerRecyclerView? = null
    private var updateCoommentCountNew: CommentCountListener? = null
    private  var goLiveLinearLayout: LinearLayout? = null
    private var linearLoadMoreView: LinearLayout? = null
    private var loaderProgress: CamomileSpinner? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var search_image: LinearLayout? = null

    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var statusLayout: RelativeLayout? = null
    private var logoIconImageView: ImageView? = null
    private var addStatusHere: RelativeLayout? = null
    private var openCamera: TextView? = null
    private var videoCamera: TextView? = null
    private var views: View? = null

    lateinit var viewModel: LiveViewModel
    private var mMyExoPlayer: MyExoPlayer? = null
    private var playingPositing = 0
    private var appTitleLayout: LinearLayout? = null
    private var txtSuggestionSeeAll: TextView? = null
    private var reportTextView: TextView? = null
    private var UpDownImageView: ImageView? = null
    private var imgProfile: ImageView? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    private var suggestionTextView: RelativeLayout? = null
    private var viewSuggestion: View? = null
    private var progress_bar: ProgressBar? = null
    private var clipsViewModel: ClipViewModel? = null
    private lateinit var scrollListener2: FirstVisibleItemListener
    private var notificationLayout: LinearLayout? = null
    private var feedChatCountTextView: TextView? = null
    private var feedNotiCountTextView: TextView? = null

    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var categorieslist: RecyclerView? = null
    private var friendSuggestionRecyclerView: RecyclerView? = null
    private var playingUrlPre: String? = null

    companion object {
        /**
         * Must be set through setPERMISSIONS before getPERMISSIONS is called, or the lateinit read
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var PERMISSIONS: Array<String?>

        /**
         * Held in the companion, so it is shared by every instance of this fragment. Each
         * onCreateView replaces it with one built on the current cache.
         */
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null

        fun getPERMISSIONS(): Array<String?> {
            return PERMISSIONS
        }

        fun setPERMISSIONS(permissions: Array<String?>) {
            PERMISSIONS = permissions
        }
    }
    /**
     * Called when a feed item asks to play or stop its video. It records the position and URL
     * first, so they are updated even when play is false.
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
        // Always pauses whatever is playing before switching, so two videos never play at once
        // from this call.
        pausePlayer()
        if (play) {
            simpleExoPlayer = simpleExoPlayerss
            // ZOOM fills the view and crops whichever axis overflows, rather than letterboxing.
            exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            exoplayerView = exoplayerViewss
            // Posts with fewer than two media paths are paused through the fragment's own
            // pausePlayer. Multi-media posts are paused through mMyExoPlayer instead.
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
            // Cleared after a stop, so later code sees no active player for this fragment.
            simpleExoPlayer = null
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateView builds the view models and cache below.
        AppInitializer.initialize(context)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        clipsViewModel= ClipViewModel()
        views = inflater.inflate(R.layout.feeds_fragment_new_design, container, false)
        mMyExoPlayer = MyExoPlayer()
        bottom_sheet = views?.findViewById(R.id.bottom_sheet)
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottom_sheet is a direct
        // child of a CoordinatorLayout with a bottom sheet behavior.
        sheetBehavior= BottomSheetBehavior.from(bottom_sheet!!)
        // Used below to build the cache-backed data source for video playback.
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
        // Starts hidden; only the top shimmer shows while the first load runs.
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
        // Non-null cast: the layout must contain swipeRefreshLayout, or this line throws.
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
            var decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Replaces the default divider with the list_layer drawable between posts.
        decoration?.setDrawable(resources.getDrawable(R.drawable.list_layer, null))
        postRecyclerView!!.addItemDecoration(decoration!!)
        if (exploreRecyclerView != null) {
            // Keeps the horizontal explore list out of nested scrolling with its scrolling parent.
            exploreRecyclerView!!.isNestedScrollingEnabled = false
        }
        if (exploreRecyclerView != null) {
            exploreRecyclerView!!.setHasFixedSize(true)
        }
        if (postRecyclerView != null) {
            // Tells RecyclerView that item changes do not change the list's own size, so it can
            // skip a full relayout on adapter updates.
            postRecyclerView!!.setHasFixedSize(true)
        }

        // Safe casts: each stays null if the host activity does not implement the interface.
        videoCallBackFeeds = activity as? VideoCallback
        updateCoommentCountNew = activity as? CommentCountListener
        requireActivity().runOnUiThread {
            if (shimmerFrameLayout!!.visibility == View.GONE && bottom_sheet!!.visibility == View.VISIBLE) bottom_sheet!!.visibility =
                View.VISIBLE
        }
        setHasOptionsMenu(true)
        imgProfile?.setOnClickListener {
            // verifyToken is compared as a string. Most buttons here treat anything other than
            // exactly "false" as logged in. The video button at the "true" check needs exactly
            // "true".
            if(PreferencesModal.verifyToken == "false"){
               (activity as HomeActivityMainNew).gotoLoginChat()
            }else {
                val intent= Intent(context, ProfilePage::class.java)
                intent.putExtra(AppConstants.CHATUSERID,"off")
               startActivity(intent)
            }
        }
        notificationLayout?.setOnClickListener {
            if (PreferencesModal.verifyToken == "false"){
                (activity as HomeActivityMainNew).showLoginDialog()


            }else {
                var intent = Intent(context, NotificationActivity::class.java)
                startActivity(intent)
            }
        }
        // Null when the fragment is detached from its activity.
        val userAgent = activity?.let { Util.getUserAgent(it, "exo") }
        val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSourceFactory(userAgent)
        // Reads video through simpleCache and fetches from HTTP on a cache miss.
        cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, httpDataSourceFactory)
        txtSuggestionSeeAll!!.setOnClickListener {

                Toast.makeText(context, "See All Option", Toast.LENGTH_LONG).show()
        }
        videoLinearlayout?.setOnClickListener(View.OnClickListener {
            // Unlike the other buttons, this one proceeds only when verifyToken is exactly "true".
            // Any other value shows the login dialog.
            if (PreferencesModal.verifyToken=="true"){
                activity?.let { it1->
                    Dexter.withActivity(it1).withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(object :
                        MultiplePermissionsListener {
                        // Runs whether or not the permissions were granted. The capture screen is
                        // launched first, and then the stored video session ID and captured paths
                        // and data are reset to empty.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                activity?.launchActivity<CaptureVideoActivity>()
                                PreferencesModal.getInstance(activity).videosessionID = ""
                                PreferencesModal.getInstance(activity).capturedImagesPath =
                                    ArrayList<String>()
                                PreferencesModal.getInstance(activity).capturedVideoProcessedData =
                                    ArrayList<String>()
                                PreferencesModal.getInstance(activity).capturedVideoProcessedDataStr =
                                    ""
                                PreferencesModal.getInstance(activity).capturedVideoProcessedDataStr =
                                    ""
                                PreferencesModal.getInstance(activity).capturedVideoProcessedDataStr =
                                    ""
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
                (activity as HomeActivityMainNew).showLoginDialog()

            }

        })

        photoLinearLayout?.setOnClickListener {
            if (PreferencesModal.verifyToken == "false") {
                (activity as HomeActivityMainNew).showLoginDialog()

            } else {
                Dexter.withActivity(requireActivity()).withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // Opens the camera only when every requested permission is granted. A
                        // partial grant does nothing and shows no message.
                        if (report.areAllPermissionsGranted()) {
                            val intent = Intent(context, DefaultCameraActivity::class.java)
                            // The photo button passes format 2; the status button further down
                            // passes 0.
                            intent.putExtra(IntentConstants.CAPTURED_FORMAT, 2)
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

        goLiveLinearLayout?.setOnClickListener {
            if(PreferencesModal.verifyToken == "false"){
               (activity as HomeActivityMainNew).gotoLoginChat()
            }else {
                activity?.let { it1 ->
                    Dexter.withActivity(it1).withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                    ).withListener(object : MultiplePermissionsListener {

                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            // Any denied permission blocks going live and shows the permission
                            // error instead.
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
                                        CreateNewLiveActivity::class.java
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
        saveLinearLayout?.setOnClickListener {
            if(PreferencesModal.verifyToken == "false"){
               (activity as HomeActivityMainNew).gotoLoginChat()
            }else {
                startActivity(Intent(activity, SavedActivity::class.java))
            }
        }
        openFeedLayout?.setOnClickListener(View.OnClickListener {

                val intent = Intent(context, ReelsPageActivity::class.java)
                intent.putExtra("IsFrom", "Feeds")
                intent.putExtra("IsFromType", "0")
                startActivity(intent)

        })

        search_image?.setOnClickListener {
            if(PreferencesModal.verifyToken == "false"){
               (activity as HomeActivityMainNew).gotoLoginChat()
            }else {
                startActivity(Intent(context, SearchActivity::class.java))
            }
        }

        addStatusHere?.setOnClickListener {
            if (PreferencesModal.verifyToken=="false"){
                (activity as HomeActivityMainNew).showLoginDialog()

            }else {
                Dexter.withActivity(requireActivity()).withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .withListener(object : MultiplePermissionsListener {

                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            // Same rule as go-live: a single denied permission stops the status
                            // camera from opening.
                            if (report!!.deniedPermissionResponses != null && report.deniedPermissionResponses.size > 0) {
                                Toast.makeText(
                                    activity,
                                    resources.getString(R.string.permission_error),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                val intent = Intent(activity, DefaultCameraActivity::class.java)
                                intent.putExtra(IntentConstants.CAPTURED_FORMAT, 0)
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
            if(PreferencesModal.verifyToken == "false"){
               (activity as HomeActivityMainNew).gotoLoginChat()
            }else {
                requireActivity().showToast("App Title")
            }
        }
        // Pull-to-refresh starts disabled. The refresh listener set below only fires once the
        // layout is enabled.
        swipeRefresh?.isEnabled = false
        // Initial load, made while the view is being created.
        callAPI(true)
        swipeRefresh?.setOnRefreshListener (SwipeRefreshLayout.OnRefreshListener {
            // Shows the shimmer placeholder again before reloading, so the old list is covered
            // during the refresh.
            shimmerFrameLayout!!.visibility = View.VISIBLE
            callAPI(true)
        })
        // Records tab "0" in the session when this view is created.
        SessionManager.getInstance(context)?.tabLayout = "0"
        postRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        scrollListener2 = object : FirstVisibleItemListener() {
            // An index of -1 means no item qualifies as first visible. Playback changes only for a
            // real index.
            override fun onItemIsFirstVisibleItem(index: Int) {
                Log.d("visible item index", index.toString())
                if (index != -1) {
                    Log.i("playersmap", "" + index)
                    // Starts the item at this index and pauses the one that was playing before,
                    // keeping one video playing while the list scrolls.
                    playIndexThenPausePreviousPlayer(index)
                }
            }
        }
        // Added alongside the earlier scroll listener; both receive every scroll event.
        postRecyclerView!!.addOnScrollListener(scrollListener2)
        return views!!
    }

    @Override
    override fun onPause() {
        // Stops the shared recycler player before the superclass pause runs.
        FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        super.onPause()

        // mMyExoPlayer is only assigned in onCreateView, so it can be null if the fragment pauses
        // without having created its view.
        if (mMyExoPlayer != null) if (mMyExoPlayer!!.isPlaying) mMyExoPlayer!!.pausePlayer()
    }

}
