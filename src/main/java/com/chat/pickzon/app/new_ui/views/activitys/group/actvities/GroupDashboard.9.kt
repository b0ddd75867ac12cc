package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.model.ScrollListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.File

import kotlinx.coroutines.Job
import callbacks.VideoCallback
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
/**
 * The activity is its own listener for video, feed API, comment count and app bar offset
 * callbacks, so those events land on this instance's fields.
 */
class GroupDashboard : AppCompatActivity() , VideoCallback, ApiFeedsCallBack,
        AppBarLayout.OnOffsetChangedListener, CommentCountListener{

    var linearLoadMoreView: LinearLayout? = null
    var pagepostItemAdapter: WallPostAdapter? = null

    var updateCoommentCountNew: CommentCountListener? = null
    var postRecyclerView: GroupDashboardExoPlayerRecyclerView? = null
    var clipsViewModel: ClipViewModel? = null

    var feedsType: String? = null
    var feedsTypeImage: String? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var UpDownImageView: ImageView? = null
    var nestedScrollView: NestedScrollView? = null


    var updateCommentPosition: Int? = null



    var swipeRefresh: SwipeRefreshLayout? = null
    var viewSuggestion: View? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
    var ischecked = false
    var isOpenGallery = false
    var isRelaod = false
    var mMyExoPlayer: MyExoPlayer? = null

    var imgProfile: ImageView? = null
    var apiFeedsCallBack: ApiFeedsCallBack? = null
    var videoCallBackFeeds: VideoCallback? = null
    var goLiveLinearLayout: LinearLayout? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, unlike the
     * nullable fields around it.
     */
    lateinit var viewModel: LiveViewModel
    var statusViewModel: StatusViewModel? = null



    var isReverseList: Boolean = false

    var IsviewIndication = false

    var itemDecoration: androidx.recyclerview.widget.i_2? = null
    var isDataVisibleOff: Boolean = false


    var appTitleLayout: LinearLayout? = null
    var loaderProgress: CamomileSpinner? = null
    var mPhotoFile: File? = null

    var videoCamera: TextView? = null
    var openCamera: TextView? = null
    var categoriesListAdapter: FeedCategoriesAdapter? = null
    var categorieslist: RecyclerView? = null


    var addStatusHere: RelativeLayout? = null
    var exploreRecyclerView: RecyclerView? = null
    var txtSuggestionSeeAll: TextView? = null
    var notificationLayout: LinearLayout? = null
    var photoLinearLayout: LinearLayout? = null
    var videoLinearlayout: LinearLayout? = null
    var saveLinearLayout: LinearLayout? = null
    var bottom_sheet: LinearLayout? = null
    var statusLayout: RelativeLayout? = null

    var simpleExoPlayer: SimpleExoPlayer? = null

    var shimmerFrameLayout: ShimmerFrameLayout? = null

    /**
     * Paging counts from 1, with the total set to 2 until it is replaced.
     */
    var pageNo: Int? = 1
    var totalPageCount: Int? = 2
    /**
     * Nullable Boolean starting at true, so checks need an explicit comparison rather than plain
     * negation.
     */
    var checkVideoSize: Boolean? = true
    var appBarLayout: AppBarLayout? = null
    var isFirstTime: Boolean = false
    /**
     * Starts null rather than empty, so callers must handle null separately from an empty list.
     */
    var allWallPost: ArrayList<FeedPost2>? = null

    var storyItemList: ArrayList<Any>? = null
    var storyItemAdapter: StoriesAdapter? = null
    var groupViewModel: GroupViewModel? = null
    var wallStatusList: ArrayList<WallStatus>? = null

    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    var backicon: ImageView? = null
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    var progress_bar: ProgressBar? = null
    var feedChatCountTextView: TextView? = null
    var feedNotiCountTextView: TextView? = null
    var logoIconImageView: ImageView? = null
    var views: View? = null
    var isBottomNavShow: Boolean = false


    var postPathListPre: ArrayList<String>? = null
    var playingUrlPre: String? = null
    var exoplayerView: PlayerView? = null

    var playingPositing = 0
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var isLogogif: Boolean = false
    var tinyDB: TinyDB? = null
    /**
     * Both postRecyclerView and itemDecoration must be assigned before this is called, since
     * either being null makes the !! throw a NullPointerException.
     */
    fun itemRemove () {
        postRecyclerView!!.removeItemDecoration(itemDecoration!!)
    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
    }

    companion object {
        /**
         * Shared by every instance of this activity because it lives in the companion object, so
         * entries outlive any single screen. Keys are adapter positions; a value may be null.
         */
        private val playersMap = mutableMapOf<Int, SimpleExoPlayer?>()

        /**
         * Covers camera, microphone and external storage read and write. Being a var in the
         * companion object, a reassignment changes the list for every instance.
         */
        var PERMISSIONS = arrayOf<String>(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    var searchpage_edt: ImageView? = null
    var openFeedLayout: LinearLayout? = null
    var search_image: LinearLayout? = null
    var reportTextView: TextView? = null

    var userPagesList: List<PageInfo>? = null
    var suggestedPagesList: List<PageInfo2>? = null

    var job: Job? = null
    var scrollListener: ScrollListener? = null

    var suggestionTextView: RelativeLayout? = null

    /**
     * Does nothing when no player is stored for the position or the stored value is null.
     */
    fun releaseRecycledPlayers(adapterPosition: Int) {
        playersMap[adapterPosition]?.release()
    }


}
