package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.LiveUserListActivity
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.app.utils.FirstVisibleItemListener
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import app.core.UiCallbackDispatcher

class GroupDashboard : AppCompatActivity(), VideoCallback,
    ApiFeedsCallBack, AppBarLayout.OnOffsetChangedListener, CommentCountListener {

    private var views: View? = null
    private var videoCallBackFeeds: VideoCallback? = null
    private lateinit var scrollListener2: FirstVisibleItemListener
    private var postRecyclerView: com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView? = null
    private var exploreRecyclerView: RecyclerView? = null
    private var friendSuggestionRecyclerView: RecyclerView? = null
    private var categorieslist: RecyclerView? = null
    private var search_image: LinearLayout? = null
    private var statusLayout: RelativeLayout? = null
    private var saveLinearLayout: LinearLayout? = null
    private var goLiveLinearLayout: LinearLayout? = null
    private var photoLinearLayout: LinearLayout? = null
    private var videoLinearlayout: LinearLayout? = null
    private var openFeedLayout: LinearLayout? = null
    private var bottom_sheet: LinearLayout? = null
    private var txtSuggestionSeeAll: TextView? = null
    private var searchpage_edt: ImageView? = null
    private var backicon: ImageView? = null
    private var tinyDB: TinyDB? = null
    private var openCamera: TextView? = null
    private var videoCamera: TextView? = null
    lateinit var viewModel: com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
    private var statusViewModel: com.chat.pickzon.app.new_ui.viewModel.StatusViewModel? = null
    private var clipsViewModel: com.chat.pickzon.app.new_ui.viewModel.ClipViewModel? = null
    private var mMyExoPlayer: MyExoPlayer? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var apiFeedsCallBack: ApiFeedsCallBack? = null
    private var updateCoommentCountNew: CommentCountListener? = null
    private var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    private var logoIconImageView: ImageView? = null
    private var notificationLayout: LinearLayout? = null
    private var appTitleLayout: LinearLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var feedChatCountTextView: TextView? = null
    private var feedNotiCountTextView: TextView? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var suggestionTextView: RelativeLayout? = null
    private var viewSuggestion: View? = null
    private var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    private var progress_bar: ProgressBar? = null
    private var addStatusHere: RelativeLayout? = null
    private var linearLoadMoreView: LinearLayout? = null
    private var loaderProgress: CamomileSpinner? = null
    private var itemDecoration: DividerItemDecoration? = null
    private var reportTextView: TextView? = null
    private var UpDownImageView: ImageView? = null
    private var imgProfile: ImageView? = null

    companion object {
        @JvmStatic
        var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_dashboard)
        MediaHelpers.setStatusBarTranslucent(false, this)
        clipsViewModel = com.chat.pickzon.app.new_ui.viewModel.ClipViewModel()
        mMyExoPlayer = MyExoPlayer()
        bottom_sheet = findViewById(R.id.bottom_sheet)
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)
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
        setFeedsViewModel(com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository())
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
        shimmerLayoutfeedsbottom!!.visibility = View.GONE
        shimmerFrameLayout?.b()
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
            GroupDashboardActionClickListener(
                this,
                1
            )
        )
        backicon!!.setOnClickListener(
            GroupDashboardClickListener(
                this,
                2
            )
        )
        exploreRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val linearLayoutManager = LinearLayoutManager(this)
        postRecyclerView?.layoutManager = linearLayoutManager
        postRecyclerView?.layoutManager?.scrollToPosition(0)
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
        myBroadCastReceiver = FeedsBroadcastReceiver(this, this)
        imgProfile?.setOnClickListener(
            GroupDashboardTabClickListener(
                this,
                2
            )
        )
        notificationLayout?.setOnClickListener(
            GroupDashboardMenuClickListener(
                this,
                2
            )
        )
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
            GroupDashboardActionClickListener(
                this,
                2
            )
        )
        videoLinearlayout?.setOnClickListener(
            GroupDashboardClickListener(
                this,
                3
            )
        )
        photoLinearLayout?.setOnClickListener(
            GroupDashboardTabClickListener(
                this,
                3
            )
        )
        goLiveLinearLayout?.setOnClickListener(
            GroupDashboardMenuClickListener(
                this,
                3
            )
        )
        saveLinearLayout?.setOnClickListener(
            GroupDashboardActionClickListener(
                this,
                3
            )
        )
        openFeedLayout?.setOnClickListener(
            GroupDashboardClickListener(
                this,
                4
            )
        )
        search_image?.setOnClickListener(
            GroupDashboardClickListener(
                this,
                1
            )
        )
        addStatusHere?.setOnClickListener(
            GroupDashboardTabClickListener(
                this,
                1
            )
        )
        appTitleLayout?.setOnClickListener(
            GroupDashboardMenuClickListener(
                this,
                1
            )
        )
        swipeRefresh?.isEnabled = true
        callAPI(true)
        swipeRefresh?.setOnRefreshListener(UiCallbackDispatcher(this, 24))
        SessionManager.getInstance(this)?.setTabLayout("0")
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
                if (index != -1) {
                    Log.i("playersmap", "" + index)
                    playIndexThenPausePreviousPlayer(index)
                }
            }
        }
        postRecyclerView!!.addOnScrollListener(scrollListener2)
    }

    public override fun onPause() {
        GroupDashboardExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        super.onPause()
        if (mMyExoPlayer != null) {
            if (mMyExoPlayer!!.isPlaying) {
                mMyExoPlayer!!.pausePlayer()
            }
        }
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
}
