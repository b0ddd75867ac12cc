/*
 * Shows the current user's notification feed in a paged RecyclerView. It fills the list first from
 * a TinyDB cache and then from SocialFeedRepository, and sends each tapped row to the screen that
 * its type or notification_type points to. feedNotificationList is the one shared list:
 * getNotificationData appends pages to it, the offline loader and the delete paths change it, and
 * each change is followed by notifyDataSetChanged or a rebuilt NotificationAdapter.
 * ScrollPaginationListener moves the paging fields page, totalPageCount and isLoading forward,
 * while onClickLoadfromDash, onSwipeRefresh and loadFirstTime reset them to page 1 before a fresh
 * load. isSelectedAll marks a selection mode entered from a row's options sheet; it blocks paging,
 * swipe reloads and row menus until a multi-delete succeeds or the clear action runs. onCreate
 * must bind the views, tinyDB and sheetBehavior before it starts the offline load and the first
 * network request.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.ListingDetailActivity
import com.chat.pickzon.app.activity.ListinguserActivity
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.HomeFeedResponse
import com.chat.pickzon.app.new_ui.model_class.NotificationListResponse
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.PageOptionsBottomSheet
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage
import com.chat.pickzon.app.new_ui.views.adapter.NotificationAdapter
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class FeedNotificationActivityNew : BaseActivity() {
    /**
     * Current page number, starting at 1. ScrollPaginationListener increments it before each later
     * request, and every reset path puts it back to 1.
     */
    private var page =1
    /**
     * True while a later page is being requested, so scroll events during that request do not ask
     * for more pages; every response clears it.
     */
    var isLoading = false
    /**
     * Page count from the last successful response. It stays 1 until a response arrives, so
     * scrolling cannot request page 2 before then.
     */
    var totalPageCount = 1
    /**
     * Rows requested per page, passed to every getFeedNotification call.
     */
    private val pageLimit = 24
    /**
     * Drives the row options sheet. Its expanded or collapsed state decides whether a row tap
     * opens a screen or only closes the sheet.
     */
    private var sheetBehavior: BottomSheetBehavior<out View>? = null
    lateinit var swipeRefresh : SwipeRefreshLayout
    /**
     * The list NotificationAdapter shows. onCreate creates it empty; it is replaced when cached
     * rows give way to network rows, by checkListData and by its setter.
     */
    private var feedNotificationList: ArrayList<FeedNotification>? = null
    private var deleteImageView : ImageView? = null
    private var backButton : ImageView? = null
    private var toolbar : Toolbar? = null
    private var shimmerFrameLayout : ShimmerFrameLayout? = null
    private var toolbarInView : Toolbar? = null
    private var noDataTextView : LinearLayout? = null
    private var notificationRecyclerView : RecyclerView? = null
    private var txtClearAll : TextView? = null
    private var bottom_sheet: LinearLayout? = null
    /**
     * Selection mode flag. selectAllforDelete sets it, and unSelectAllforDelete, a successful
     * multi-delete or onClickLoadfromDash clear it. While it is true, paging, row menus and swipe
     * reloads are skipped.
     */
    private var isSelectedAll = false
    private var txtTotalCounts : TextView? = null
    private var progress_bar : ProgressBar? = null
    private var feedsViewModel : SocialFeedRepository? = null
    private var tabanim_toolbar: Toolbar? = null
    private var tinyDB : TinyDB? = null
    private var statusViewModel : StatusViewModel? = null
    /**
     * Status groups from the last callAllStoriesList response, passed whole to the player screen.
     */
    private var wallStatusList: ArrayList<WallStatus>? = null
    private var noti_type: String? = null
    private var headerLayout: CardView? = null
    private var title_tv: TextView? = null
    private var iv_back: ImageView? = null
    private var feedNotificationAdapter : NotificationAdapter? = null
    /**
     * True while the list holds cached rows. The next non-null network response throws them away
     * before adding its own rows.
     */
    private var isOffLineData = false
    /**
     * Handle of the coroutine that loads cached rows; onDestroy cancels it.
     */
    private var job: Job? = null
    /**
     * Fetches every status group for the current user's phone number, finds the group that holds
     * the status whose id matches the tapped story, and opens DemoStatusPlayActivity at that
     * group. The loader dialog is shown first. It is closed when a non-null body arrives, when the
     * body is null, or when setting up the request throws.
     */
    private fun callAllStoriesList(id: String) {
        try {
            LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
            swipeRefresh.isRefreshing = false
            // The request runs only when statusViewModel is set. onCreate assigns it, and here it
            // is replaced by the activity-scoped instance from ViewModelProvider.
            if (statusViewModel != null) {
                statusViewModel = ViewModelProvider(this)[StatusViewModel::class.java]
                statusViewModel!!.getAllStatus(this, SessionManager.getInstance(this).phoneNumberOfCurrentUser)?.observe(
                    this,
                    object : Observer<okhttp3.ResponseBody?> {
                        override fun onChanged(value: okhttp3.ResponseBody?) {
                            if (value != null) {
                                LoaderUtils.cancel_dialog()
                                wallStatusList = ArrayList()

                                try {
                                    // ResponseBody.string() reads the whole body and can be read
                                    // only once, so the text is kept in result for parsing.
                                    val result = value.string()
                                    val listStatus: HomeFeedResponse? =
                                        Gson().fromJson(result, HomeFeedResponse::class.java)
                                    if (listStatus != null) {
                                        val status: Int = listStatus.getStatus()
                                        // Only status 1 fills wallStatusList and searches it. Any
                                        // other status leaves the list empty and opens nothing.
                                        if (listStatus.getStatus() == 1) {
                                            Gson().toJson(listStatus)
                                            if (wallStatusList != null) {
                                                wallStatusList!!.addAll(
                                                    listStatus.getCommonPayload()!!.getWallstatus()!!
                                                )
                                            }
                                            AppLogger.d("statusObj id", id.toString())
                                            // Walks each group i and each status j inside it.
                                            // Example: if the id is the second status of the third
                                            // group, i is 2, and the player gets wallStatusList[2]
                                            // with "2" as playedposition.
                                            for (i in listStatus.getCommonPayload()!!.getWallstatus()!!
                                                .indices
                                            ) {
                                                for (j in listStatus.getCommonPayload()!!
                                                    .getWallstatus()!![i].getStatus()!!.indices) {
                                                    val statusId = listStatus.getCommonPayload()!!
                                                        .getWallstatus()!![i].getStatus()!![j].getStatusId()
                                                    AppLogger.d("statusObj", statusId.toString())
                                                    if (id == statusId) {
                                                        AppLogger.d("statusObj Position", i.toString())
                                                        val `in` = Intent(
                                                            this@FeedNotificationActivityNew,
                                                            DemoStatusPlayActivity::class.java
                                                        )
                                                        // wallStatusList was filled from the same wallstatus
                                                        // array in the same order, so index i names the same
                                                        // group in both.
                                                        `in`.putExtra("Wallstatus", wallStatusList!![i])
                                                        `in`.putExtra("alldata", wallStatusList)
                                                        `in`.putExtra("playedposition", i.toString())
                                                        startActivity(`in`)
                                                        // Stops scanning this group's statuses once one
                                                        // matches.
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            } else {
                                LoaderUtils.cancel_dialog()
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            LoaderUtils.cancel_dialog()
            e.printStackTrace()
        }
    }

    /**
     * Sends the given ids for deletion. On status 1 it leaves selection mode, swaps the selection
     * toolbar back to the normal one and removes the same ids from the local list. A null response
     * only hides the progress bar, so the rows and the selection stay as they were.
     */
    private fun deleteMultipleNotify(Ids: ArrayList<String>) {
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this)[SocialFeedRepository::class.java]
        feedsViewModel!!.deleteMultipleNotification(Ids).observe(
            this@FeedNotificationActivityNew
        ) { response: ErrorResponse? ->
            if (response != null) {
                progress_bar?.visibility = View.GONE
                try {
                    if (response.getStatus() == 1) {
                        isSelectedAll = false
                        toolbarInView!!.visibility = View.GONE
                        toolbar!!.visibility = View.VISIBLE
                        notificationdeletefromList(Ids)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                progress_bar?.visibility = View.GONE
            }
        }
    }

    /**
     * Deletes one notification by id, or all of them when deleteAll is true, and updates the local
     * list once the server reports status 1. position must still be the index of the row whose id
     * is sent, because the row is removed by index, not by id. A non-empty server message is shown
     * as a long toast.
     */
    private fun deleteSingleNotification(
        deleteAll: Boolean,
        notificationId: String,
        position: Int
    ) {
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this)[SocialFeedRepository::class.java]
        feedsViewModel!!.deleteNotification(
            notificationId,
            deleteAll
        ).observe(
            this@FeedNotificationActivityNew
        ) { response: ErrorResponse? ->
            if (response != null) {
                progress_bar?.visibility = View.GONE
                try {
                    if (response.getStatus() == 1) {
                        if (deleteAll) {
                            // After clear the size is 0, so the check below shows the no-data
                            // view.
                            feedNotificationList!!.clear()
                            val items = feedNotificationList?.size
                            if (items!! > 0) {
                                noDataTextView?.visibility = View.GONE
                            } else {
                                noDataTextView?.visibility = View.VISIBLE
                            }
                        } else {
                            // Removes by index. openBottomFilter captured this position when the
                            // row's menu was opened.
                            feedNotificationList!!.removeAt(position)
                        }
                        if (response.getMessage() != null && !response.getMessage()
                                .isEmpty()
                        ) Toast.makeText(
                            this@FeedNotificationActivityNew,
                            response.getMessage(),
                            Toast.LENGTH_LONG
                        ).show()
                        // One notifyDataSetChanged covers both the clear and the single removal.
                        feedNotificationAdapter!!.notifyDataSetChanged()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                progress_bar?.visibility = View.GONE
            }
        }
    }

    /**
     * Requests one page of pageLimit rows. Every response clears isLoading and the refresh
     * indicator. A null response for a later page steps page back so scrolling can request it
     * again, and shows the no-data view only when no rows are listed.
     */
    internal fun getNotificationData(page: Int) {
        // The bar shows only while swipe refresh is disabled, which the scroll listener does once
        // the first visible row is past 0, so later pages get the bar. Loads started at the top or
        // by a pull leave it hidden and show the shimmer or the refresh spinner instead.
        if (swipeRefresh.isEnabled) progress_bar?.visibility =
            View.GONE else progress_bar?.visibility = View.VISIBLE
        // ViewModelProvider returns the SocialFeedRepository stored for this activity, creating it
        // on first use, so repeated calls share one instance in place of the plain one built in
        // onCreate.
        feedsViewModel = ViewModelProvider(this)[SocialFeedRepository::class.java]
        feedsViewModel!!.getFeedNotification(
            page,
            pageLimit, ""
        ).observe(this@FeedNotificationActivityNew) { response: NotificationListResponse? ->
                if (response != null) {
                    shimmerFrameLayout!!.visibility = View.GONE
                    // Cached rows are dropped on the first non-null response, even one with no
                    // rows. A new empty list and adapter replace them before this page's rows are
                    // added, so cached and fresh rows are never mixed.
                    if (isOffLineData) {
                        feedNotificationList = ArrayList()
                        isOffLineData = false
                        manageAdapter()
                    }
                    isLoading = false
                    swipeRefresh.isRefreshing = false
                    progress_bar?.visibility = View.GONE
                    try {
                        // Rows are taken only when the status is 1 and at least one row came back.
                        // Otherwise the else branch only adjusts the no-data view.
                        if (response.getStatus() == 1 && response.getNotification().size > 0) {
                            notificationRecyclerView?.visibility = View.VISIBLE
                            // totalPageCount changes only when totalPages is a non-empty string,
                            // which is parsed as an integer. A blank value keeps the previous
                            // count.
                            if (response.getTotalPages() != null && response.getTotalPages().length != 0) totalPageCount =
                                response.getTotalPages().toInt()
                            noDataTextView?.visibility = View.GONE
                            notificationRecyclerView?.visibility = View.VISIBLE
                            // Later pages are appended through the existing adapter. Page 1 also
                            // rebuilds the adapter with manageAdapter, so the RecyclerView is
                            // bound to the current list object, which may be the new one created
                            // above.
                            if (page > 1) {
                                feedNotificationList?.addAll(response.getNotification())
                                feedNotificationAdapter?.notifyDataSetChanged()
                            } else {
                                feedNotificationList?.addAll(response.getNotification())
                                feedNotificationAdapter?.notifyDataSetChanged()
                                manageAdapter()
                            }
                        } else {
                            swipeRefresh.isRefreshing = false
                            val currentSize = feedNotificationList?.size
                            // Existing rows keep the no-data view hidden. An empty list shows it
                            // only for page 1, so an empty later page never covers rows that are
                            // already loaded.
                            if (currentSize!! > 0) {
                                noDataTextView?.visibility = View.GONE
                            } else if (feedNotificationList != null && page == 1) {
                                // If the list is empty, show the no data found text.
                                noDataTextView?.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        swipeRefresh.isRefreshing = false
                    }
                } else {
                    swipeRefresh.isRefreshing = false
                    progress_bar?.visibility = View.GONE
                    isLoading = false
                    // The this.page == page test keeps the step-back from undoing a reset. If a
                    // refresh sets page back to 1 while page 3 is loading, a null reply for page 3
                    // leaves page at 1.
                    if (page > 1 && this.page == page) this.page = page - 1
                    if (feedNotificationList.isNullOrEmpty()) noDataTextView?.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Starts a fresh page-1 load only when the list exists and is empty, so calling it with rows
     * on screen does nothing. With no connection it shows the no-data view instead of requesting.
     */
    fun loadFirstTime() {
        if (feedNotificationList != null) {
            if (feedNotificationList!!.size < 1) {
                // Enabling swipe refresh first makes getNotificationData hide the progress bar,
                // which leaves the shimmer as the only loading indicator.
                swipeRefresh.setEnabled(true)
                val isNetworkAvailable: Boolean = NetworkUtils.isInternetConnected(CoreController.mcontext)
                if (isNetworkAvailable) {
                    shimmerFrameLayout!!.setVisibility(View.VISIBLE)
                    feedNotificationList?.clear()
                    totalPageCount = 1
                    isLoading = false
                    page = 1
                    getNotificationData(page)
                } else {
                    noDataTextView?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Turns scrolling into page requests and keeps pull-to-refresh usable only at the top of the
     * list. It reads and writes the paging fields of the enclosing activity, so its checks share
     * state with the reset paths and with getNotificationData.
     */
    inner class ScrollPaginationListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            recyclerView.canScrollVertically(1)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount: Int = layoutManager.childCount
            val totalItemCount: Int = layoutManager.itemCount
            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            // Pull-to-refresh is allowed only while position 0 is the first visible row. The
            // disabled state also makes getNotificationData show the progress bar for later pages.
            if (firstVisibleItemPosition == 0) {
                swipeRefresh.setEnabled(true)
            } else {
                swipeRefresh.setEnabled(false)
            }
            // Fires when the last visible row reaches the end of the loaded rows. Example: with 24
            // rows loaded, 8 visible and the first visible at 16, 8 + 16 = 24 >= 24, so page 2 is
            // requested if totalPageCount is at least 2. firstVisibleItemPosition is -1 when
            // nothing is laid out, and the second test rejects that.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                Log.d(
                    "TAG",
                    "PagECounrttt=== pagination" + page + "=====" + totalPageCount
                )
                // isLoading is set before the request so later scroll events skip it until a
                // response clears the flag. Selection mode blocks paging completely.
                if (page < totalPageCount && !isLoading && !isSelectedAll) {
                    isLoading = true
                    page++
                    getNotificationData(page)
                }
            }
        }
    }

    /**
     * Builds a new NotificationAdapter over the current feedNotificationList and attaches it,
     * replacing any previous adapter. It runs after cached rows load, when offline rows are
     * dropped and after each page-1 response. Row taps are routed by the clicked view's id: the
     * row body opens a screen chosen from the row's data, and the overflow view opens the options
     * sheet.
     */
    fun manageAdapter() {
        feedNotificationAdapter = NotificationAdapter(
            this,
            feedNotificationList!!,
            object : NotificationAdapter.OnBtnClickListener {
                override fun onBtnClick(position: Int, item: FeedNotification, view: View) {
                    if (view.id == R.id.openPostLayout) {
                        // Outside selection mode, a tap while the options sheet is expanded only
                        // collapses the sheet and returns without opening anything.
                        if (!isSelectedAll) {
                            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                                if (AppUtils.isEdgeToEdgeEnabled(this@FeedNotificationActivityNew) == 2) {
                                    bottom_sheet!!.visibility = View.GONE
                                }
                                return
                            }
                        }
                        // Type strings are matched first, in order. Only a type that none of them
                        // matches falls through to the notification_type checks in the final else.
                        if (item.getType().equals("pageInvite")) {
                            val inte = Intent(this@FeedNotificationActivityNew, SuggestionPage::class.java)
                            inte.putExtra("from", "invite")
                            startActivity(inte)
                        } else if (item.getType().equals("page")) {
                            val intent = Intent(this@FeedNotificationActivityNew, PageDetail::class.java)
                            intent.putExtra("pageid", item.getPageId())
                            startActivity(intent)
                        } else if (item.getType().equals("scheduledPk")) {
                            val intent = Intent(this@FeedNotificationActivityNew, AgencyPK::class.java)
                            intent.putExtra("from", "notifList")
                            startActivity(intent)
                        } else if (item.getType().equals("groupRequestAccept")) {
                            val intent = Intent(this@FeedNotificationActivityNew, GroupDetails::class.java)
                            intent.putExtra("group_id", item.getGroupId())
                            startActivity(intent)
                        } else if (item.getType().equals("group")) {
                            val intent = Intent(this@FeedNotificationActivityNew, GroupDetails::class.java)
                            intent.putExtra("group_id", item.getGroupId())
                            startActivity(intent)
                        } else if (item.getType().equals("groupInvite")) {
                            val intent = Intent(this@FeedNotificationActivityNew, GroupSuggestions::class.java)
                            intent.putExtra("from", "invite")
                            startActivity(intent)
                        } else if (item.getType().equals("groupRequest")) {
                            val intent = Intent(this@FeedNotificationActivityNew, GroupSuggestions::class.java)
                            intent.putExtra("from", "request")
                            startActivity(intent)
                        } else if (item.getType().equals("leaderboard")) {
                            val intent = Intent(this@FeedNotificationActivityNew, CoinLeaderBoard::class.java)
                            intent.putExtra("from", "request")
                            intent.putExtra("call_page", "feed_home")
                            intent.putExtra("redirect", "view1")
                            startActivity(intent)
                        } else if (item.getType()
                                .equals("postLike") || item.getType()
                                .equals("postComment") || item.getType()
                                .equals("postCommentLike") ||
                            item.getType().equals("pagePost") || item.getType()
                                .equals("pagePostLike") || item.getType()
                                .equals("pagePostComment") || item.getType()
                                .equals("pagePostCommentLike") || item.getType().equals("post")
                        ) {
                            // Every post and page-post type opens the same saved-post screen,
                            // keyed by the row's wallpost value.
                            val comments = Intent(this@FeedNotificationActivityNew, SavePostActivity::class.java)
                            comments.putExtra("call_page", "post_notification")
                            comments.putExtra("postId", item.getWallpost())
                            comments.putExtra("noti_type", "")
                            startActivity(comments)
                        } else if (item.getType().equals("followUser") || item.getType()
                                .equals("followingUser")
                        ) {
                            val inte = Intent(this@FeedNotificationActivityNew, ProfileActivity::class.java)
                            Log.d("notification.userInfo", item.getUserInfo().getUserId().toString())
                            inte.putExtra("followed_Id", item.getUserInfo().getUserId().toString())
                            startActivity(inte)
                        } else if (item.getType().equals("requestedUser")) {
                            val inte = Intent(this@FeedNotificationActivityNew, FriendsSuggestions::class.java)
                            inte.putExtra("noti_type", "")
                            inte.putExtra("from_type", "4")
                            startActivity(inte)
                        } else if (item.getType().equals("story") || item.getType().equals("storyTag")) {
                            callAllStoriesList(item.getStoryId())
                        } else {
                            // These checks are separate ifs, but each compares notification_type
                            // with a different code, so at most one of them opens a screen for a
                            // given row.
                            if (item.getNotification_type().equals("5") && item.getType().equals("story")) {
                                callAllStoriesList(item.getStoryId())
                            }
                            if (item.getNotification_type().equals("1")) {
                                val comments = Intent(this@FeedNotificationActivityNew, SavePostActivity::class.java)
                                comments.putExtra("call_page", "post_notification")
                                comments.putExtra("postId", item.getWallpost())
                                comments.putExtra("noti_type", "")
                                startActivity(comments)
                            }
                            if (item.getNotification_type().equals("2")) {
                                val videocomments =
                                    Intent(this@FeedNotificationActivityNew, WatchVideoActivity::class.java)
                                videocomments.putExtra("video_id", item.getValue())
                                videocomments.putExtra("callProfilePage", "false")
                                videocomments.putExtra("noti_type", "")
                                startActivity(videocomments)
                            }
                            if (item.getNotification_type().equals("3")) {
                                val detail: Intent
                                // Compares the current user's phone number with the row user's
                                // username. A match opens ListingDetailActivity and any other
                                // value opens ListinguserActivity. Both paths first store the
                                // row's mall value as the listing id in SessionManager, because
                                // neither intent carries it.
                                if (SessionManager.getInstance(this@FeedNotificationActivityNew).phoneNumberOfCurrentUser ==
                                        item.getUserInfo().getUsername()
                                ) {
                                    SessionManager.getInstance(this@FeedNotificationActivityNew).setlistingid(item.getMall())
                                    val `in` =
                                        Intent(this@FeedNotificationActivityNew, ListingDetailActivity::class.java)
                                    `in`.putExtra("noti_type", "")
                                    startActivity(`in`)
                                } else {
                                    SessionManager.getInstance(this@FeedNotificationActivityNew).setlistingid(item.getMall())
                                    detail = Intent(this@FeedNotificationActivityNew, ListinguserActivity::class.java)
                                    detail.putExtra("noti_type", "")
                                    startActivity(detail)
                                }
                            }
                            // Code "4" opens a screen only for these two type strings; other code
                            // "4" rows do nothing.
                            if (item.getNotification_type().equals("4") && item.getType().equals(
                                    "following_you"
                                )
                            ) {
                                val inte = Intent(this@FeedNotificationActivityNew, ProfileActivity::class.java)
                                Log.d(
                                    "notification.userInfo",
                                    item.getUserInfo().getUserId().toString()
                                )
                                inte.putExtra("followed_Id", item.getUserInfo().getUserId().toString())
                                startActivity(inte)
                            } else if (item.getNotification_type().equals("4") && item.getType().equals(
                                    "Friend request"
                                )
                            ) {
                                val `in` = Intent(this@FeedNotificationActivityNew, FriendsSuggestions::class.java)
                                `in`.putExtra("noti_type", "")
                                `in`.putExtra("from_type", "4")
                                startActivity(`in`)
                            }
                        }
                    } else if (view.id == R.id.kabadots) {
                        // The overflow view opens the options sheet for this row's id and
                        // position, except in selection mode.
                        if (!isSelectedAll) {
                            openBottomFilter(item.getId(), position)
                        }
                    }
                }
            })
        notificationRecyclerView?.adapter = feedNotificationAdapter
    }

    /**
     * Expands the options sheet if it is collapsed and rebinds its buttons to the given row.
     * setOnClickListener replaces the previous listener, so the delete button always targets the
     * row whose menu was opened last.
     */
    private fun openBottomFilter(id: String, position: Int) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            // When AppUtils.isEdgeToEdgeEnabled returns 2, the sheet's visibility is toggled along
            // with its state. onCreate hides the sheet in that case, so it has to be made visible
            // here.
            if (AppUtils.isEdgeToEdgeEnabled(this) == 2) {
                bottom_sheet!!.visibility = View.VISIBLE
            }
        }
        val uPandDownImageView: ImageView = bottom_sheet!!.findViewById(R.id.UpDownImageView)
        uPandDownImageView.setOnClickListener { v: View -> onBottomSheetCloseClick(v) }
        val deleteHistory: RelativeLayout = bottom_sheet!!.findViewById(R.id.txtdelete)
        deleteHistory.setOnClickListener { v: View ->
            onDeleteItemClick(
                id, position, v
            )
        }
        val deleteAllHistory: RelativeLayout = bottom_sheet!!.findViewById(R.id.txtDeleteAll)
        // This button closes the sheet and enters selection mode; it deletes nothing by itself.
        deleteAllHistory.setOnClickListener { v: View -> onSelectAllClick(v) }
        val helpSupport = bottom_sheet!!.findViewById<TextView>(R.id.helpSupport)
        helpSupport.setOnClickListener { v: View -> onBottomSheetCloseClick(v) }
    }

    // Collapses the bottom sheet if it is expanded.
    private fun onBottomSheetCloseClick(view: View) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            // Hides the sheet in the same isEdgeToEdgeEnabled case in which openBottomFilter makes
            // it visible.
            if (AppUtils.isEdgeToEdgeEnabled(this) == 2) {
                bottom_sheet!!.visibility = View.GONE
            }
        }
    }

    /**
     * Asks the user to confirm a multi-delete. Only Yes continues, through
     * onDeleteMultipleConfirm; No just closes the dialog.
     */
    fun deleteAlertDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage("Are you sure want to delete?")
            .setPositiveButton(
                "Yes"
            ) { d: DialogInterface, which: Int -> onDeleteMultipleConfirm(d, which) }
            .setNegativeButton("No", null).show()
    }

    private fun onDeleteMultipleConfirm(
        dialog: DialogInterface,
        which: Int
    ) {
        // Reads the selection when Yes is pressed. An empty selection sends nothing.
        if (getSelectedIdfromDeleted().size > 0) {
            deleteMultipleNotify(getSelectedIdfromDeleted())
        }
    }

    /**
     * Collapses the sheet, then asks for confirmation before deleting the single row. Yes calls
     * deleteSingleNotification with deleteAll false and the position captured by openBottomFilter;
     * No only dismisses the dialog.
     */
    private fun onDeleteItemClick(id: String, position: Int, view: View) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            if (AppUtils.isEdgeToEdgeEnabled(this) == 2) {
                bottom_sheet!!.visibility = View.GONE
            }
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_post_title)
            .setMessage("Are you sure want to delete?")
            .setPositiveButton(
                android.R.string.yes
            ) { dialog: DialogInterface, which: Int ->
                try {
                    deleteSingleNotification(false, id, position)
                    dialog.dismiss()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(
                android.R.string.no
            ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }.show()
    }

    /**
     * For each id, removes the first row that has that id, then refreshes the adapter and the
     * no-data view. Example: ids b and d over rows a, b, c, d remove b and then d, leaving a and
     * c. Each scan starts again at index 0, so the cost grows with the number of ids times the
     * number of rows.
     */
    fun notificationdeletefromList(idsList: ArrayList<String>) {
        for (j in idsList.indices) {
            for (i in feedNotificationList!!.indices) {
                if (idsList[j].toString() == feedNotificationList!![i].getId()) {
                    feedNotificationList!!.removeAt(i)
                    // break is required. The indices were fixed when the inner loop began, so
                    // continuing after removeAt would reach an index past the end of the shortened
                    // list.
                    break
                }
            }
        }

        feedNotificationAdapter!!.notifyDataSetChanged()
        // Updating if the data is empty
        val items = feedNotificationList?.size
        if (items!! > 0) {
            noDataTextView?.visibility = View.GONE
        } else {
            noDataTextView?.visibility = View.VISIBLE
        }

    }


    /**
     * Enters selection mode. It stops any refresh spinner, clears every row's selected flag, shows
     * the count (0 Selected at this point) and swaps the normal toolbar for the selection toolbar.
     * INVISIBLE keeps the normal toolbar's layout space while the selection toolbar is shown.
     */
    fun selectAllforDelete() {
        swipeRefresh.isRefreshing = false
        isSelectedAll = true
        for (i in feedNotificationList!!.indices) {
            feedNotificationList!![i].setSelected(false)
        }
        feedNotificationAdapter!!.notifyDataSetChanged()
        showCount()
        toolbar!!.setVisibility(View.INVISIBLE)
        toolbarInView!!.setVisibility(View.VISIBLE)
    }

    /**
     * Counts the rows whose isSelected is true and writes the total to txtTotalCounts, for example
     * "3 Selected". The text is set only here, so it reflects the list as it was at the time of
     * the call.
     */
    fun showCount() {
        var count = 0
        for (i in feedNotificationList!!.indices) {
            if (feedNotificationList!![i].isSelected) {
                count++
            }
        }
        txtTotalCounts!!.text = "$count Selected"
    }

    /**
     * Leaves selection mode: clears the flag and every row's selection and puts the normal toolbar
     * back. Any exception from the non-null assertions is caught and printed instead of being
     * thrown.
     */
    fun unSelectAllforDelete() {
        try {
            isSelectedAll = false
            for (i in feedNotificationList!!.indices) {
                feedNotificationList!![i].setSelected(false)
            }
            feedNotificationAdapter!!.notifyDataSetChanged()
            toolbarInView!!.setVisibility(View.GONE)
            toolbar!!.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows cached notifications from TinyDB before the network responds and caps the cache at 100
     * entries. forcedRefresh deletes the cache first, so nothing cached is shown. The block is
     * launched on Dispatchers.Main, which posts it to the main thread, so it runs after the
     * calling code returns.
     */
    fun getOfflineNotification(forcedRefresh: Boolean) {
        if (forcedRefresh) {
            tinyDB!!.remove("dashnotification")
        }
        var feedNotificationOffline: ArrayList<FeedNotification> = ArrayList<FeedNotification>()
        var count = 0
        job = CoroutineScope(Dispatchers.Main).launch {
            val notificationData =
                tinyDB!!.getListObject("dashnotification", FeedNotification::class.java)
            // Both reads use the "dashnotification" key. An empty cache shows nothing and leaves
            // isOffLineData false.
            if (notificationData!!.isNotEmpty()) {
                setOffLineData(true)
                val notificationDataList =
                    tinyDB!!.getListObject("dashnotification", FeedNotification::class.java)
                for (data in notificationDataList) {
                    // Keeps the first 100 entries; reaching the 101st rewrites the cache with only
                    // those 100 and stops. Example: 150 cached entries show 100 and the cache
                    // shrinks to 100, while 80 entries show all 80 and leave the cache untouched.
                    count++
                    if (count<=100){
                        feedNotificationOffline.add(data as FeedNotification)
                    }else if (count==101){
                        tinyDB!!.remove("dashnotification")
                        saveOfflineNotification(feedNotificationOffline)
                        break
                    }
                }
                // Appends the rows to the shared list and binds a fresh adapter. The next network
                // response replaces them, because isOffLineData is now true.
                feedNotificationList!!.addAll(feedNotificationOffline)
                manageAdapter()
            }
            AppLogger.d(
                "OffNotification",
                feedNotificationOffline.size.toString()
            )
        }
    }


    /**
     * When the cache holds entries, saves back only the cached entries whose id does not appear in
     * feedNotipassarrray. When the cache is empty, saves feedNotipassarrray as it is. Example:
     * cached ids a, b, c with passed id b save a and c.
     */
    fun offlineCheckExistingData(feedNotipassarrray: ArrayList<FeedNotification>) {
        val getExistingNotificationData =
            tinyDB!!.getListObject(
                "dashnotification",
                FeedNotification::class.java
            )
        if (getExistingNotificationData!!.isNotEmpty()) {
            var saveData = ArrayList<FeedNotification>()
            for (data in tinyDB!!.getListObject("dashnotification", FeedNotification::class.java)) {
                val old = data as FeedNotification
                var flag = false
                for (new in feedNotipassarrray) {
                    if (old.getId() == new.getId()) {
                        flag = true
                    }
                }
                if (!flag) {
                    saveData.add(old)
                }
            }
            saveOfflineNotification(saveData)
        } else {
            saveOfflineNotification(feedNotipassarrray)
        }
    }

    /**
     * Copies the rows into an ArrayList<Any> and writes it under the "dashnotification" key,
     * replacing whatever was stored there. The parameter shadows the field of the same name, so
     * the on-screen list is not touched.
     */
    fun saveOfflineNotification(feedNotificationList: ArrayList<FeedNotification>) {
        val fdshchanginmessages = ArrayList<Any>()
        fdshchanginmessages.addAll(feedNotificationList)
        AppLogger.d("OffNotification Save", feedNotificationList.size.toString())
        tinyDB!!.putListObject("dashnotification", fdshchanginmessages)
    }

    /**
     * The list, tinyDB and sheetBehavior are set up before getOfflineNotification and
     * onClickLoadfromDash run at the end, because both of them read these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_feed_notification)
        MediaHelpers.setStatusBarTranslucent(false, this)
        feedNotificationList = ArrayList()
        feedNotificationList!!.clear()
        notificationRecyclerView = findViewById<RecyclerView>(R.id.notificationRecyclerView)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        toolbarInView = findViewById(R.id.toolbarInView)
        txtClearAll = findViewById(R.id.txtClearAll)
        deleteImageView = findViewById<ImageView>(R.id.deleteImageView)
        swipeRefresh = findViewById(R.id.swipeRefreshLayout)
        iv_back = findViewById(R.id.iv_back_img)
        iv_back!!.setOnClickListener{onBackClick(it)  }
        tinyDB = TinyDB(this)
        bottom_sheet = findViewById(R.id.bottom_sheet)
        // sheetBehavior must exist before any row tap, because manageAdapter's click handling and
        // openBottomFilter use it with !!.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)
        if (AppUtils.isEdgeToEdgeEnabled(this) == 2) {
            bottom_sheet!!.visibility = View.GONE
        }
        swipeRefresh.isRefreshing = false
        // Assigning statusViewModel here lets callAllStoriesList pass its null check; that method
        // then swaps in the provider-owned instance.
        statusViewModel = StatusViewModel()
        txtTotalCounts = findViewById(R.id.txtTotalCounts)
        backButton = findViewById<ImageView>(R.id.backButton)
        progress_bar = findViewById<ProgressBar>(R.id.progress_bar)
        noDataTextView = findViewById<LinearLayout>(R.id.noDataTextView)
        txtClearAll!!.setOnClickListener{ onUnselectAllClick(it) }
        val layoutManager = LinearLayoutManager(this)
        notificationRecyclerView!!.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        feedsViewModel = SocialFeedRepository()
        notificationRecyclerView?.layoutManager = layoutManager
        swipeRefresh.setOnRefreshListener{   onSwipeRefresh()  }
        notificationRecyclerView?.addOnScrollListener(ScrollPaginationListener(layoutManager))
        deleteImageView!!.setOnClickListener{ onDeleteClick(it)  }
        // The cached rows are added when the posted block runs. onClickLoadfromDash then asks the
        // network for page 1, and its reply replaces them.
        getOfflineNotification(false)
        onClickLoadfromDash()
    }

    /**
     * Reloads from page 1 when online. It leaves selection mode, shows the shimmer, empties the
     * list and resets the paging fields before the request. Swipe refresh is disabled only after
     * the call, so getNotificationData sees it enabled and keeps the progress bar hidden. With no
     * connection nothing changes, and any cached rows stay on screen.
     */
    fun onClickLoadfromDash() {
        val isNetworkAvailable: Boolean =
            NetworkUtils.isInternetConnected(CoreController.mcontext)
        if (isNetworkAvailable) {
            isSelectedAll = false
            shimmerFrameLayout!!.setVisibility(View.VISIBLE)
            if (feedNotificationList != null) feedNotificationList!!.clear()
            totalPageCount = 1
            isLoading = false
            page = 1
            getNotificationData(page)
            swipeRefresh.setEnabled(false)
        }
    }

    /**
     * Adds a PageOptionsBottomSheet for one page over the activity's content view, with slide
     * animations. addToBackStack makes the back button remove the sheet before it leaves the
     * activity.
     */
    fun openBottomDialog(position: Int, pageId: String, status: Boolean, userpageadapter: UserPagesAdapter) {
        val fragment = PageOptionsBottomSheet(pageId, status, null, position, userpageadapter, this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        transaction.addToBackStack(null)
        transaction.add(android.R.id.content, fragment, "DashBoardNotificationBottomFragment")
        transaction.commit()
    }

    /**
     * Collects the ids of the selected rows in list order. An empty result means nothing is
     * selected, and both delete paths check for that before sending.
     */
    fun getSelectedIdfromDeleted(): ArrayList<String> {
        val getSelectedIds = ArrayList<String>()
        for (i in feedNotificationList!!.indices) {
            if (feedNotificationList!![i].isSelected) {
                getSelectedIds.add(feedNotificationList!![i].getId())
            }
        }
        return getSelectedIds
    }

    /**
     * True only when 0 <= index < size. For a 3-element list, 2 is valid, while 3 and -1 are not.
     */
    fun indexExists(list: ArrayList<*>, index: Int): Boolean {
        return index >= 0 && index < list.size
    }

    /**
     * Replaces feedNotificationList with a new empty list.
     */
    fun checkListData() {
        feedNotificationList = ArrayList<FeedNotification>()
        if (feedNotificationList!!.isNotEmpty() && feedNotificationList!!.size < 1) {
            AppLogger.d("PrintFromStart", "OKOKOKOKO")
            getNotificationData(page)
        }
    }

    private fun onBackClick(view: View): Unit  {
        finish()
    }


    /**
     * Opens the multi-delete confirmation only when at least one row is selected; otherwise a
     * toast asks for a selection.
     */
    private fun onDeleteClick(view: View): Unit {
        if (getSelectedIdfromDeleted().size > 0) {
            deleteAlertDialog()
        } else {
            Toast.makeText(this, "Please select atleast one to delete", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Setting isEnabled before the request makes getNotificationData hide the progress bar while
     * the pull spinner shows. In selection mode the pull reloads nothing. When online, refresh is
     * disabled afterwards until the scroll listener sees the first row at the top again.
     */
    private fun onSwipeRefresh(): Unit {
        swipeRefresh.isEnabled = true
        val isNetworkAvailable: Boolean =
            NetworkUtils.isInternetConnected(CoreController.mcontext)
        if (isNetworkAvailable) {
            if (!isSelectedAll) {
                shimmerFrameLayout!!.setVisibility(View.VISIBLE)
                if (feedNotificationList != null) feedNotificationList!!.clear()
                totalPageCount = 1
                isLoading = false
                page = 1
                getNotificationData(page)
            }
            swipeRefresh.setEnabled(false)
        }
    }

    private fun onUnselectAllClick(view: View) {
        unSelectAllforDelete()
    }

    /**
     * Closes the sheet before entering selection mode.
     */
    private fun onSelectAllClick(view: View) {
        onBottomSheetCloseClick(view)
        selectAllforDelete()
    }

    /**
     * The accessors below read or replace fields directly, with no side effects. Replacing a view
     * or the list does not rebind listeners or the adapter.
     */
    fun getBackButton(): ImageView? {
        return backButton
    }

    fun setBackButton(backButton: ImageView?) {
        this.backButton = backButton
    }

    fun getBottom_sheet(): LinearLayout? {
        return bottom_sheet
    }

    fun setBottom_sheet(bottom_sheet: LinearLayout?) {
        this.bottom_sheet = bottom_sheet
    }

    fun getDeleteImageView(): ImageView? {
        return deleteImageView
    }

    fun setDeleteImageView(deleteImageView: ImageView?) {
        this.deleteImageView = deleteImageView
    }

    fun getFeedNotificationAdapter(): NotificationAdapter? {
        return feedNotificationAdapter
    }

    fun setFeedNotificationAdapter(feedNotificationAdapter: NotificationAdapter?) {
        this.feedNotificationAdapter = feedNotificationAdapter
    }

    fun getFeedNotificationList(): ArrayList<FeedNotification>? {
        return feedNotificationList
    }

    fun setFeedNotificationList(feedNotificationList: ArrayList<FeedNotification>?) {
        this.feedNotificationList = feedNotificationList
    }

    fun getHeaderLayout(): CardView? {
        return headerLayout
    }

    fun setHeaderLayout(headerLayout: CardView?) {
        this.headerLayout = headerLayout
    }

    fun getIv_back(): ImageView? {
        return iv_back
    }

    fun setIv_back(iv_back: ImageView?) {
        this.iv_back = iv_back
    }

    fun getJob(): Job? {
        return job
    }

    fun setJob(job: Job?) {
        this.job = job
    }

    fun getNoDataTextView(): LinearLayout? {
        return noDataTextView
    }

    fun setNoDataTextView(noDataTextView: LinearLayout?) {
        this.noDataTextView = noDataTextView
    }

    fun getNoti_type(): String? {
        return noti_type
    }

    fun setNoti_type(noti_type: String?) {
        this.noti_type = noti_type
    }

    fun getNotificationRecyclerView(): RecyclerView? {
        return notificationRecyclerView
    }

    fun setNotificationRecyclerView(notificationRecyclerView: RecyclerView?) {
        this.notificationRecyclerView = notificationRecyclerView
    }

    /**
     * getOfflineNotification sets this flag to true when cached rows are shown, and
     * getNotificationData reads it to throw those rows away.
     */
    fun isOffLineData(): Boolean {
        return isOffLineData
    }

    /**
     * Sets only the flag. It does not remove or add rows.
     */
    fun setOffLineData(offLineData: Boolean) {
        isOffLineData = offLineData
    }

    fun getPage(): Int {
        return page
    }

    /**
     * Changes only the page counter; no request is made. The scroll listener increments from this
     * value on its next trigger.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    fun getProgress_bar(): ProgressBar? {
        return progress_bar
    }

    fun setProgress_bar(progress_bar: ProgressBar?) {
        this.progress_bar = progress_bar
    }

    fun isSelectedAll(): Boolean {
        return isSelectedAll
    }

    /**
     * Sets only the flag. Toolbars and row selections are left as they are, unlike in
     * selectAllforDelete and unSelectAllforDelete.
     */
    fun setSelectedAll(selectedAll: Boolean) {
        isSelectedAll = selectedAll
    }

    fun getSheetBehavior(): BottomSheetBehavior<out View>? {
        return sheetBehavior
    }

    fun setSheetBehavior(sheetBehavior: BottomSheetBehavior<out View>?) {
        this.sheetBehavior = sheetBehavior
    }

    fun getShimmerFrameLayout(): ShimmerFrameLayout? {
        return shimmerFrameLayout
    }

    fun setShimmerFrameLayout(shimmerFrameLayout: ShimmerFrameLayout?) {
        this.shimmerFrameLayout = shimmerFrameLayout
    }

    fun getStatusViewModel(): StatusViewModel? {
        return statusViewModel
    }

    fun setStatusViewModel(statusViewModel: StatusViewModel?) {
        this.statusViewModel = statusViewModel
    }

    fun getTabanim_toolbar(): Toolbar? {
        return tabanim_toolbar
    }

    fun setTabanim_toolbar(tabanim_toolbar: Toolbar?) {
        this.tabanim_toolbar = tabanim_toolbar
    }

    fun getTinyDB(): TinyDB? {
        return tinyDB
    }

    fun setTinyDB(tinyDB: TinyDB?) {
        this.tinyDB = tinyDB
    }

    fun getTitle_tv(): TextView? {
        return title_tv
    }

    fun setTitle_tv(title_tv: TextView?) {
        this.title_tv = title_tv
    }

    fun getToolbar(): Toolbar? {
        return toolbar
    }

    fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
    }

    fun getToolbarInView(): Toolbar? {
        return toolbarInView
    }

    fun setToolbarInView(toolbarInView: Toolbar?) {
        this.toolbarInView = toolbarInView
    }

    fun getTxtClearAll(): TextView? {
        return txtClearAll
    }

    fun setTxtClearAll(txtClearAll: TextView?) {
        this.txtClearAll = txtClearAll
    }

    fun getTxtTotalCounts(): TextView? {
        return txtTotalCounts
    }

    fun setTxtTotalCounts(txtTotalCounts: TextView?) {
        this.txtTotalCounts = txtTotalCounts
    }

    fun getWallStatusList(): ArrayList<WallStatus>? {
        return wallStatusList
    }

    fun setWallStatusList(wallStatusList: ArrayList<WallStatus>?) {
        this.wallStatusList = wallStatusList
    }

    /**
     * The cache coroutine runs in its own CoroutineScope rather than one tied to this activity, so
     * it is cancelled here. If it has not started yet, cancellation stops it from running at all.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            job?.cancel()
        }catch (e : Exception){}
    }

}
