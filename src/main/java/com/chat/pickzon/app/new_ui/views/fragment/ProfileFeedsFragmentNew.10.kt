package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.MyExoPlayer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import java.io.File

/**
 * Implements both callbacks so the fragment itself can be handed out as a video or comment-count
 * listener.
 */
class ProfileFeedsFragmentNew : Fragment(), VideoCallback,
    CommentCountListener {
    lateinit var viewModel: LiveViewModel

    var appTitleLayout: LinearLayout? = null
    var suggestionTextView: RelativeLayout? = null
    var isLogogif = false

    var viewSuggestion: View? = null
    var views: View? = null
    var videoLinearlayout: LinearLayout? = null
    var photoLinearLayout: LinearLayout? = null
    var linearLoadMoreView: LinearLayout? = null
    var txtSuggestionSeeAll: TextView? = null
    var postRecyclerView: FeedExoPlayerRecyclerView? = null
    var categorieslist: RecyclerView? = null
    var exploreRecyclerView: RecyclerView? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null

    var swipeRefresh: SwipeRefreshLayout? = null
    var openFeedLayout: LinearLayout? = null

    var search_image: LinearLayout? = null
    var videoCamera: TextView? = null

    var openCamera: TextView? = null
    var storyItemList: ArrayList<Any>? = null
    /**
     * Starts empty rather than null, so the emptiness check in stopExoPlayerView finds nothing to
     * do until posts are added.
     */
    var allWallPost: ArrayList<FeedPost2>? = arrayListOf()
    var postPathListPre: ArrayList<String>? = arrayListOf()
    var postItemAdapter: WallPostAdapter? = null
    var storyItemAdapter: StoriesAdapter? = null
    var categoriesListAdapter: FeedCategoriesAdapter? = null
    var simpleExoPlayer: SimpleExoPlayer? = null
    var exoplayerView: PlayerView? = null
    var imgProfile: ImageView? = null
    var bottom_sheet: LinearLayout? = null
    var loaderProgress: CamomileSpinner? = null
    var mPhotoFile: File? = null

    /**
     * Paging starts at 1, not 0.
     */
    var pageNo: Int? = 1
    var isRelaod: Boolean = false
    var isReverseList = false
    var wallStatusList: ArrayList<WallStatus>? = arrayListOf()

    var checkVideoSize: Boolean? = true
    var isFirstTime = false
    var playingUrlPre: String? = null
    var playingPositing: Int = 0
    var scrollListener: ScrollListener? = null
    var updateCoommentCountNew: CommentCountListener? = null
    var updateCommentPosition: Int? = null
    var apiFeedsCallBack: ApiFeedsCallBack? = null
    var videoCallBackFeeds: VideoCallback? = null
    var isBottomNavShow: Boolean = false

    var nestedScrollView: NestedScrollView? = null
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var goLiveLinearLayout: LinearLayout? = null
    var logoIconImageView: ImageView? = null
    var UpDownImageView: ImageView? = null
    var ischecked = false
    var isDataVisibleOff = false
    var isOpenGallery = false
    var followedId: String? = null
    var feedsType: String? = null
    var feedsTypeImage: String? = null
    var clipsViewModel: ClipViewModel? = null
    var statusViewModel: StatusViewModel? = null
    var reportTextView: TextView? = null
    var addStatusHere: RelativeLayout? = null
    var saveLinearLayout: LinearLayout? = null
    var job: ug.t0_2? = null
    var tinyDB: TinyDB? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var progress_bar: ProgressBar? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null

    var statusLayout: RelativeLayout? = null
    var notificationLayout: LinearLayout? = null

    var feedChatCountTextView: TextView? = null
    var feedNotiCountTextView: TextView? = null

    companion object {
        /**
         * This lives in the companion object, so it is shared by every instance of this fragment
         * and outlives any one of them. Keys are positions passed to releaseRecycledPlayers.
         */
        private var playersMap: MutableMap<Int, SimpleExoPlayer> = mutableMapOf()
        var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Does nothing when no player is stored for the position.
     */
    fun releaseRecycledPlayers(position: Int) {
        val player = playersMap[position]
        player?.release()
    }

    var mMyExoPlayer: MyExoPlayer? = null

    // Stops playback shortly after the call, on the main thread.
    fun stopExoPlayerView() {
        // The delay is 50 ms on the main looper, so the block always runs on the UI thread, even
        // when called from another thread. It reads allWallPost when it runs, not when it is
        // posted, so a list swapped in the meantime is the one checked.
        Handler(Looper.getMainLooper()).postDelayed({
            val postList = allWallPost
            // A null or empty list skips the refocus and rebind, since `== true` treats null as
            // false.
            if (postList?.isNotEmpty() == true) {
                // Focus is set before the full rebind, so every row rebound by
                // notifyDataSetChanged sees the new focus.
                postItemAdapter?.setFocus()
                postItemAdapter?.notifyDataSetChanged()
            }
        }, 50)
    }
}
