package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import unnamed.UiHelpers
import java.io.File

/**
 * Receives video, feed API, app-bar offset and comment-count callbacks. The follow-update methods
 * below keep allWallPost in step with follow changes.
 */
class GroupDashboard : AppCompatActivity(), VideoCallback, ApiFeedsCallBack,
    AppBarLayout.OnOffsetChangedListener, CommentCountListener {

    var views : View? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var categoriesListAdapter: FeedCategoriesAdapter? = null
    var storyItemAdapter: StoriesAdapter? = null
    var pagepostItemAdapter: WallPostAdapter? = null
    var scrollListener: ScrollListener? = null
    var IsviewIndication: Boolean = false
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    var apiFeedsCallBack: ApiFeedsCallBack? = null
    var groupViewModel: GroupViewModel? = null
    var statusViewModel: StatusViewModel? = null
    var clipsViewModel: ClipViewModel? = null
    var job : Job? = null
    var pageNo: Int? = 1
    var allWallPost: ArrayList<FeedPost2>? = null
    lateinit var feedsViewModel: SocialFeedRepository
    var postPathListPre: ArrayList<String>? = null
    var feedNotiCountTextView: TextView? = null
    var logoIconImageView: ImageView? = null
    var appTitleLayout: LinearLayout? = null
    val REQUEST_TAKE_PHOTO = 0
    var mPhotoFile: File? = null
    var feedChatCountTextView: TextView? = null
    var checkVideoSize: Boolean? = true
    var backicon: ImageView? = null
    var goLiveLinearLayout: LinearLayout? = null
    var photoLinearLayout: LinearLayout? = null
    var saveLinearLayout: LinearLayout? = null
    var notificationLayout: LinearLayout? = null
    var categorieslist: RecyclerView? = null
    var exploreRecyclerView: RecyclerView? = null
    var storyItemList: ArrayList<Any>? = null
    var progress_bar: ProgressBar? = null
    var postRecyclerView : GroupDashboardExoPlayerRecyclerView? = null
    var mMyExoPlayer: com.chat.pickzon.app.utils.MyExoPlayer? = null
    var exoplayerView : PlayerView? = null
    var playingUrlPre: String? = null
    var playingPositing: Int = 0
    var openCamera: TextView? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    var reportTextView: TextView? = null
    var imgProfile: ImageView? = null
    var loaderProgress: CamomileSpinner? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var itemDecoration: androidx.recyclerview.widget.i_2? = null
    var simpleExoPlayer: SimpleExoPlayer? = null
    var linearLoadMoreView: LinearLayout? = null
    var nestedScrollView: NestedScrollView? = null
    var addStatusHere:RelativeLayout? = null
    var statusLayout: RelativeLayout? = null
    var bottom_sheet: LinearLayout? = null
    var search_image :LinearLayout? = null
    var searchpage_edt : ImageView? = null
    var ischecked : Boolean = false
    var feedsType : String? = null
    var feedsTypeImage : String? = null
    var friendSuggestionList : ArrayList<FriendProfile>? = null
    var openFeedLayout : LinearLayout? = null

    fun updateMainFollowed(_id: String, followStatus: Int) {
        // allWallPost must be set before this is called; a null list throws. Posts whose userInfo
        // is null are skipped, but a null id on a present userInfo throws. Every post by that user
        // is updated, and the adapter is refreshed once per matching post.
        for (i in 0 until allWallPost!!.size) {
            if (allWallPost!![i].userInfo != null){
                if (allWallPost!![i].userInfo!!.id!! == _id) {
                    allWallPost!![i].isFollow = followStatus
                    pagepostItemAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun updateMainFollowedForVideos(_id: String, followStatus: Int) {
        try {
            // Matches on the post's own id, not the author's id. Any exception, including a null
            // list, is caught and printed, so entries before the failure stay updated. There is no
            // adapter refresh here, so visible rows show the new state only when they are next
            // bound.
            for (i in 0 until allWallPost!!.size) {
                if (allWallPost!![i].id != null){
                    if (allWallPost!![i].id!! == _id) {
                        allWallPost!![i].isFollow = followStatus
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun updateSharedFollowed(_id: String, followStatus: Int) {
        for (i in 0 until allWallPost!!.size) {
            // Only posts for which UiHelpers.getSharedWallUserInfo returns non-null are examined.
            // The author id is then read through sharedWallData.userInfo. The list must be
            // non-null here too.
            if (UiHelpers.getSharedWallUserInfo(allWallPost!![i]) != null){
                if (allWallPost!![i].sharedWallData!!.userInfo!!.id!! == _id) {
                    allWallPost!![i].sharedWallData!!.isFollow = 1
                }
            }
        }
    }

    private fun play() {
        Handler(Looper.getMainLooper()).postDelayed({
        }, 130)
    }

    /**
     * The cast requires a LinearLayoutManager; a null view or any other manager type throws.
     * Returns RecyclerView.NO_POSITION (-1) when no item is fully visible, for example when one
     * item is taller than the list.
     */
    fun getCurrentPosition(view: RecyclerView?): Int {
        return (view?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }


    /**
     * Returns the stored playingPositing as it is, without recomputing it from the list.
     */
    fun getPreviousPosition() = playingPositing
}
