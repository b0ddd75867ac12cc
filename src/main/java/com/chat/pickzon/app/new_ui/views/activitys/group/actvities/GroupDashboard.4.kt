package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.Manifest
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.UserSummary2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.PageSuggestionAdapter
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import app.network.task.HttpPostTask
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Group feed screen. It loads group wall posts page by page and handles follow, save and
 * group-suggestion actions raised from its lists.
 */
class GroupDashboard : AppCompatActivity(), callbacks.VideoCallback, callbacks.ApiFeedsCallBack,
    AppBarLayout.OnOffsetChangedListener, callbacks.CommentCountListener {
    lateinit var feedsViewModel: SocialFeedRepository
    lateinit var viewModel: LiveViewModel
    private lateinit var job: Job
    var allWallPost: ArrayList<FeedPost2>? = null
    var suggestedPagesList: List<PageInfo2>? = null
    private lateinit var groupViewModel: GroupViewModel

    private fun startPreCaching(feedsArr: ArrayList<FeedsCacheModel>) {
        try {
            val alFeedsImageArray = feedsArr.map { it.storyUrl }.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun unSavePost(data: FeedPost2) {
        var postId = data.id.toString()
        // For a shared post the saved entry belongs to the shared original, so that post's id is
        // used instead of the wrapper's id.
        if (data.sharedWallData?.userInfo != null) {
            postId = data.sharedWallData?.id.toString()
        }


        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val from = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        val observer = feedsViewModel.removeSavePost(from, postId)
        observer.observe(this) { responseApi1 ->
            if (responseApi1 != null) {
                try {

                    val responseData = responseApi1.string()
                    val response = Gson().fromJson(
                        responseData,
                        CancelRequestResponse::class.java
                    )
                    // No toast appears when the body doesn't parse or errNum is absent. Both
                    // errNum branches show the server message.
                    if (response != null && response.errNum != null) {
                        if (response.errNum == "99") {
                            Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        }
    }


    var views: View? = null

    fun Follow_User(position: Int, item: FeedPost2, _id: String, follow: Boolean) {
        progress_bar?.visibility = View.GONE

        // The request carries the toggled state. If isFollow is 0 it sends 1. If isFollow is 1 or
        // null it sends 0.
        val status =
            if (item.isFollow != null && item.isFollow == 0) 1 else 0
        val task: HttpPostTask = HttpPostTask(
            this,
            0,
            getString(R.string.please_wait_msg),
            GroupDashboardResponseCallback(
                this,
                position,
                item,
                _id,
                follow
            )
        )
        task.setConfig(
            ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(_id, status.toString())
        )
        task.execute()


    }

    fun Follow_page(position: Int, item: FeedPost2, _id: String, follow: Boolean) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // The follow value is always 1 here. The follow flag and the position are handed to the
        // observer instead.
        val observer = feedsViewModel?.pagefollowAPI(_id, 1)
        observer?.observe(this@GroupDashboard, GroupDashboard.FollowStatusObserver(follow, this, _id, position))
    }



    fun Follow_unFollow_User(
        position: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3
    ) {
        var status: Int? = null
        progress_bar?.visibility = View.VISIBLE
        // Status 0 sends 1 and status 2 goes to cancelRequest. Any other status sends 0.
        if (item.status == 0) {
            status = 1
        } else if (item.status == 2) {
            cancelRequest(position, item)
        } else {
            status = 0
        }

        val task: HttpPostTask = HttpPostTask(
            this,
            0,
            getString(R.string.please_wait_msg),
            GroupDashboardDataCallback(
                this,
                0,
                item,
                friendSuggestionAdapter,
            )
        )
        task.setConfig(
            ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(item.id, status.toString())
        )
        task.execute()
    }


    fun acceptRejectGoupSuggestion(
        position: Int,
        item: PageInfo2,
        friendSuggestionAdapter: PageSuggestionAdapter,
        suggestedPagesList: ArrayList<PageInfo2>,
        action: String
    ) {
        LoaderUtils.Show_loader(this, false, false)
        groupViewModel = GroupViewModel()
        // This replaces the directly built instance with the activity-scoped one from
        // ViewModelProvider.
        groupViewModel =
            ViewModelProvider(this).get(com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel::class.java)

        groupViewModel.groupSuggestionAcceptReject(
            item.id!!,action
        )?.observe(this) { responseApi ->
            LoaderUtils.hide_loader()
            try {
                if (responseApi != null) {
                    val responseData = responseApi.string()
                    val response = Gson().fromJson(
                        responseData,
                        StatusResponse::class.java
                    )
                    if (response != null ) {
                        // The row is removed only when errNum is "0". Position must still index
                        // suggestedPagesList, or removeAt throws.
                        if(response.errNum == "0"){
                            suggestedPagesList.removeAt(position)
                            friendSuggestionAdapter.updateList(suggestedPagesList)
                            Toast.makeText(this@GroupDashboard,response.message,Toast.LENGTH_LONG).show()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    var progress_bar: ProgressBar? = null

    var postRecyclerView: GroupDashboardExoPlayerRecyclerView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    var pagepostItemAdapter: WallPostAdapter? = null
    private var pageNo : Int?= 1
    /**
     * Must run after the dialog exists, since dialog and window are force-unwrapped. It makes the
     * dialog span the full display width with no padding and pins it to the bottom.
     */
    fun AppCompatDialogFragment.alignToBottom() {
        dialog!!.window!!.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER)
            val contentView = decorView
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            contentView.setBackgroundColor(Color.WHITE)
            contentView.minimumWidth = metrics.widthPixels
            contentView.setPadding(0, 0, 0, 0)
            contentView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            contentView.invalidate()
        }
    }



    fun askForPermissions() {
        // The storage request is made only when a rationale is due. Otherwise the denied dialog is
        // shown instead.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2000)
        } else {
            showPermissionDeniedDialog()
        }

    }



    fun callAPI(isRefresh: Boolean) {
        // Seen posts are flushed only on refresh and only when feedsSeenNew holds entries. The
        // seen arrays are cleared after the call.
        if (isRefresh) {
            if (PickzonAppUtils.feedsSeenNew != null) {
                if (PickzonAppUtils.feedsSeenNew!!.size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.feedsSeenNew)
                    PickzonAppUtils.feedsSeendArray.clear()
                    PickzonAppUtils.feedsSeendArrayTemp.clear()
                }
            }
        }
        val handler = Handler(Looper.getMainLooper())
        val executer = Executors.newSingleThreadExecutor()
        executer.execute {
            handler.post {
            }
        }
        // A refresh restarts paging at page 1. A non-refresh call fetches nothing here.
        if (isRefresh) {
            pageNo = 1
            callWallPostNextData(pageNo!!)
        }

    }

    fun callAdapter() {
        // The top shimmer is stopped only if it is still visible, so calling this again leaves it
        // alone.
        if (shimmerFrameLayout!!.isVisible) {
            shimmerFrameLayout!!.stopShimmer()
            shimmerFrameLayout!!.visibility = View.GONE
        }
        // The player view and the adapter get the same allWallPost list, so media positions line
        // up with adapter rows.
        postRecyclerView!!.setMediaObjects(allWallPost)
        Log.d("okokokk", "yeecomeeee 1")
        val wallPostAdapter = WallPostAdapter(this, null, this, allWallPost!!, "", "call_feed_page",PostActionListener(this))
        pagepostItemAdapter = wallPostAdapter
        postRecyclerView?.adapter = pagepostItemAdapter
    }


    fun firstTimePreload() {
        // This is a process-wide flag, so the preload runs at most once. The flag is set only when
        // posts exist, so an empty first load allows a later try.
        if (PickzonAppUtils.pageFirstTimePreload == 0) {
            val isListNullOrEmpty = allWallPost.isNullOrEmpty()
            if(isListNullOrEmpty.not()){
                PickzonAppUtils.pageFirstTimePreload = 1
                loadpreCaheFeeds(allWallPost!!)
            }
        }
    }

    fun callWallPostNextData(pageN : Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                // The bottom shimmer is hidden while swipe refresh is enabled. While it is
                // disabled, the bottom shimmer shows and overscroll is turned off.
                if (swipeRefresh!!.isEnabled) {
                    progress_bar?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                } else {
                    shimmerLayoutfeedsbottom!!.startShimmer()
                    postRecyclerView!!.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    shimmerLayoutfeedsbottom!!.visibility = View.VISIBLE
                }
                progress_bar?.visibility = View.VISIBLE
                if (feedsViewModel != null) {
                    feedsViewModel = ViewModelProvider(this@GroupDashboard).get(
                        SocialFeedRepository::class.java
                    )
                    val from = SessionManager.getInstance(this@GroupDashboard).phoneNumberOfCurrentUser
                    val observer = feedsViewModel.getAllWallPostGroup(
                        from,pageN.toString()
                    )
                    // The observer is given pageN so it knows which page the response belongs to.
                    observer.observe(this@GroupDashboard, FeedPageObserver(this@GroupDashboard,pageN))
                } else {
                    shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun callBackResponse(status: Boolean, wallPostLis: ArrayList<FeedPost2>, totalPage: String, resultProfilePosts: ArrayList<UserSummary2>, baseSuccessResponse: StatusResponse ) {
        // The top shimmer is stopped whatever the status, so a failed load doesn't leave it
        // running.
        shimmerFrameLayout!!.stopShimmer()
        shimmerFrameLayout!!.visibility = View.GONE
    }
}
