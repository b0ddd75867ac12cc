/*
 * Shows feed notifications in a paged RecyclerView with pull-to-refresh, a local cache, row taps
 * that open the screen each notification points to, and single or bulk deletion. onCreateView
 * wires the views and fills the list from the TinyDB "dashnotification" cache. getNotificationData
 * requests a page and hands its LiveData result to getNotificationDataResult, which drops cached
 * rows, appends server rows and rebuilds the adapter on page 1. The scroll listener asks for
 * further pages while page is below totalPageCount. feedNotificationList, page, totalPageCount,
 * isLoading and isSelectedAll are shared by all of these paths, and feedNotificationList only
 * exists once onViewCreated has run.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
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

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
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
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.DemoStatusPlayActivity
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage
import com.chat.pickzon.app.new_ui.views.adapter.NotificationAdapter
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.IOException

class FeedNotificationDashFragment : Fragment() {

    var notificationRecyclerView: RecyclerView? = null
    /**
     * Last page number requested, starting at 1. The scroll listener raises it before each
     * next-page fetch, and it is stepped back by one when that page's request returns null.
     */
    var page = 1
    /**
     * Coroutine that reads the local cache; onDestroyView cancels it.
     */
    var job: Job? = null
    /**
     * Rows asked for per page; passed with the page number to getFeedNotification.
     */
    private val pageLimit = 24
    var toolbar: androidx.appcompat.widget.Toolbar? = null
    /**
     * Shown in place of toolbar while isSelectedAll is set, and hidden again when multi-select
     * ends or a bulk delete succeeds.
     */
    var toolbarInView: androidx.appcompat.widget.Toolbar? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    /**
     * Empty-state view, shown when a page-1 load, a failed load or a delete leaves no rows.
     */
    var noDataTextView: LinearLayout? = null
    var tabanim_toolbar: androidx.appcompat.widget.Toolbar? = null
    var title_tv: TextView? = null
    /**
     * Page count parsed from the server's totalPages string. Pagination stops once page reaches
     * it, and it is reset to 1 before every page-1 reload.
     */
    var totalPageCount = 1
    /**
     * Set by the scroll listener before a next-page request and cleared when any result arrives,
     * null or not. This stops the listener from asking for another page while one is pending.
     */
    var isLoading = false
    var backButton: ImageView? = null
    private var feedsViewModel: SocialFeedRepository? = null
    var statusViewModel: StatusViewModel? = null
    /**
     * Rows on screen. Created in onViewCreated and given to NotificationAdapter in manageAdapter;
     * every change here is followed by notifyDataSetChanged.
     */
    var feedNotificationList: ArrayList<FeedNotification>? = null
    var wallStatusList: ArrayList<WallStatus>? = null
    var feedNotificationAdapter: NotificationAdapter? = null
    var txtTotalCounts: TextView? = null
    lateinit var swipeRefresh: SwipeRefreshLayout
    var tinyDB: TinyDB? = null
    var txtClearAll: TextView? = null
    /**
     * True while the list holds rows read from the cache. The first non-null server response
     * clears those rows and resets it.
     */
    var isOffLineData = false
    var bottom_sheet: LinearLayout? = null
    var deleteImageView: ImageView? = null
    /**
     * Controls the per-row options sheet (delete, delete all, help). openBottomFilter expands it
     * and the companion click handlers collapse it.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var progress_bar: ProgressBar? = null
    var noti_type: String? = null
    /**
     * Multi-select mode. While true, next-page loads and pull-to-refresh reloads are skipped and
     * the row menu icon is ignored. A row tap also navigates even when the sheet is expanded.
     */
    var isSelectedAll = false
    var headerLayout: CardView? = null

    /**
     * Enables pull-to-refresh only while row 0 is visible, and requests the next page once the
     * last row comes on screen.
     */
    class PaginationScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: FeedNotificationDashFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Refresh is allowed only when row 0 is visible, so a downward drag lower in the list
            // scrolls the list instead of starting a reload.
            if (firstVisibleItemPosition == 0) {
                fragment.swipeRefresh.isEnabled = true
            } else {
                fragment.swipeRefresh.isEnabled = false
            }

            // The end is reached when visible children plus the first visible position cover
            // itemCount. For example, 10 visible rows from position 14 with 24 items gives 24 >=
            // 24. The >= 0 check excludes RecyclerView.NO_POSITION (-1), which is returned when no
            // row is laid out.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {

                Log.d("TAG","PagECounrttt=== pagination${fragment.page}=====${fragment.totalPageCount}")

                // Fetches only when the server reported more pages, no request is pending and
                // multi-select is off. isLoading is set before the call, so the many scroll events
                // that arrive during the request don't trigger a second request.
                if (fragment.page < fragment.totalPageCount && !fragment.isLoading && !fragment.isSelectedAll) {
                    fragment.isLoading = true
                    // Make API call here to fetch more data
                    fragment.page += 1
                    fragment.getNotificationData(fragment.page)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            recyclerView.canScrollVertically(1)
        }

        companion object {
            /**
             * Pull-to-refresh handler. The cast assumes the host activity is AppHomeScreenActivty
             * and throws otherwise. With network and multi-select off, it resets paging and
             * reloads page 1; without network it only stops the spinner.
             */
            fun onCreateViewRefresh(fragment: FeedNotificationDashFragment) {
                fragment.swipeRefresh.isEnabled = true
                if ((fragment.activity as AppHomeScreenActivty).isNetwork) {
                    if (!fragment.isSelectedAll) {
                        fragment.shimmerFrameLayout!!.visibility = View.VISIBLE
                        // Rows and paging are reset before page 1 is requested, so the result's
                        // page-1 branch rebuilds the adapter over a fresh list.
                        fragment.feedNotificationList?.clear()
                        fragment.totalPageCount = 1

                        fragment.isLoading = false
                        fragment.page = 1
                        fragment.getNotificationData(1)
                    }
                    // Disabled only after the request, so getNotificationData still saw refresh
                    // enabled and kept progress_bar hidden while the swipe spinner shows.
                    // Scrolling back to row 0 re-enables it.
                    fragment.swipeRefresh.isEnabled = false
                } else {
                    fragment.swipeRefresh.isRefreshing = false
                }
            }
        }
    }
    /**
     * Static handlers that receive the fragment explicitly: the LiveData result callbacks and the
     * click handlers bound in onCreateView and openBottomFilter.
     */
    companion object {

        /**
         * Bulk delete result. On status 1 it leaves multi-select mode, swaps the toolbars back and
         * removes the sent ids from the list. Any other status, or a null response, only hides the
         * progress bar.
         */
        private fun deleteMultipleNotifyResult(
            fragment: FeedNotificationDashFragment,
            ids: ArrayList<String>,
            response: ErrorResponse?
        ) {
            if (response != null) {
                fragment.progress_bar?.visibility = View.GONE
                try {
                    if (response.status == 1) {
                        fragment.isSelectedAll=false
                        fragment.toolbarInView!!.visibility = View.GONE
                        fragment.toolbar!!.visibility = View.VISIBLE
                        fragment.notificationdeletefromList(ids)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                fragment.progress_bar?.visibility = View.GONE
            }
        }

        /**
         * Positive button of the single-delete dialog. It sends the delete for one id, with
         * deleteAll false, and closes the dialog.
         */
        private fun confirmDeleteSingle(fragment: FeedNotificationDashFragment, id: String, position: Int, di: DialogInterface, i: Int) {
            try {
                fragment.deleteSingleNotification(false, id, position)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }


        /**
         * Single delete result. On status 1 it removes the row at the position captured when the
         * sheet was opened, or all rows when deleteAll is set. position must still index the same
         * row in feedNotificationList when the response arrives.
         */
        private fun deleteSingleNotificationResult(
            fragment: FeedNotificationDashFragment,
            deleteAll: Boolean,
            position: Int,
            response: ErrorResponse?
        ) {
            if (response != null) {
                fragment.progress_bar?.visibility = View.GONE
                try {

                    if (response.status == 1) {

                        if (deleteAll) {
                            fragment.feedNotificationList!!.clear()
                            if ((fragment.feedNotificationList?.size)!!>0)
                            fragment.noDataTextView?.visibility = View.GONE
                            else
                                fragment.noDataTextView?.visibility = View.VISIBLE
                        } else {
                            fragment.feedNotificationList!!.removeAt(position)
                        }
                        // A toast appears only when the server sent a non-empty message.
                        if(!response.message.isNullOrEmpty())
                            Toast.makeText(fragment.requireContext(),response.message, Toast.LENGTH_LONG).show()
                        fragment.feedNotificationAdapter!!.notifyDataSetChanged()

                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                fragment.progress_bar?.visibility = View.GONE
            }
        }

        /**
         * Trash icon next to the selection count. It asks for confirmation before deleting the
         * selected rows.
         */
        @JvmStatic fun onDeleteClick(fragment: FeedNotificationDashFragment, view: View) {
            fragment.deleteAlertDialog()
        }

        /**
         * Help row in the sheet; it only collapses the sheet.
         */
        @JvmStatic fun collapseBottomSheet(fragment: FeedNotificationDashFragment, view: View) {
            if (fragment.sheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                fragment.sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                // When AppUtils.isEdgeToEdgeEnabled returns 2, the sheet view is also hidden. This
                // matches onCreateView, which starts it GONE in that case, and openBottomFilter,
                // which makes it visible again.
                if(AppUtils.isEdgeToEdgeEnabled(fragment.requireContext())==2)
                    fragment.bottom_sheet!!.visibility=View.GONE
            }
        }

        /**
         * Applies one page of results. A non-null response hides the shimmer and spinners and
         * clears isLoading. On status 1 with rows, it updates totalPageCount and appends the rows.
         * An empty page or a non-1 status only chooses between the list and the empty view. A null
         * response rolls page back.
         */
        private fun getNotificationDataResult(
            fragment: FeedNotificationDashFragment,
            pageNumber: Int,
            response: NotificationListResponse?
        ) {
            if (response != null) {
                fragment.shimmerFrameLayout!!.visibility = View.GONE
                // Rows shown before the first response came from the offline cache. The first
                // non-null response empties the list the adapter shows, so cached and server rows
                // are never mixed. The page-1 branch below then rebuilds the adapter over it.
                if (fragment.isOffLineData) {
                    fragment.feedNotificationList?.clear()
                    fragment.feedNotificationAdapter?.notifyDataSetChanged()
                    fragment.isOffLineData = false
                }
                // Cleared on every non-null response, so the scroll listener can fetch again even
                // when the status is not 1.
                fragment.isLoading = false
                fragment.swipeRefresh.isRefreshing = false
                fragment.progress_bar?.visibility = View.GONE


                try {
                    if (response.getStatus() == 1) {
                        if (response.getNotification()!!.size > 0) {
                            fragment.notificationRecyclerView?.visibility = View.VISIBLE
                            // totalPages arrives as a string and is parsed only when present, so a
                            // missing value keeps the previous count. toInt throws
                            // NumberFormatException on a non-numeric value.
                            val totalPageString = response.totalPages
                            if (!totalPageString.isNullOrEmpty()) {
                                fragment.totalPageCount = totalPageString.toInt()
                            }
                            fragment.noDataTextView?.visibility = View.GONE
                            fragment.notificationRecyclerView?.visibility = View.VISIBLE

                            // Later pages are appended under the current adapter. Page 1 also
                            // appends, then manageAdapter attaches a new NotificationAdapter over
                            // the list. When no cache was shown, this is where the adapter is
                            // first created, and the notifyDataSetChanged before it is skipped by
                            // ?. while the adapter is null.
                            if (pageNumber > 1) {
                                fragment.feedNotificationList?.addAll(response.getNotification()!!)
                                fragment.feedNotificationAdapter?.notifyDataSetChanged()
                            } else {
                                fragment.feedNotificationList?.addAll(response.getNotification()!!)
                                fragment.feedNotificationAdapter?.notifyDataSetChanged()
                                fragment.manageAdapter()
                            }
                            (fragment.activity as AppHomeScreenActivty).hideNotificationCount()
                        } else {
                            fragment.swipeRefresh.isRefreshing = false
                            // An empty page leaves loaded rows on screen. The empty view appears
                            // only when nothing is loaded and this was page 1, so an empty later
                            // page never blanks the list.
                            if ((fragment.feedNotificationList?.size)!! > 0) {
                                fragment.noDataTextView?.visibility = View.GONE
                            } else if (fragment.feedNotificationList != null){
                                if(pageNumber==1)
                                fragment.noDataTextView?.visibility = View.VISIBLE
                            }
                        }


                    } else {
                        fragment.swipeRefresh.isRefreshing = false
                        if ((fragment.feedNotificationList?.size)!! > 0) {
                            fragment.noDataTextView?.visibility = View.GONE
                        } else if (fragment.feedNotificationList != null){
                            if(pageNumber==1)
                                fragment.noDataTextView?.visibility = View.VISIBLE
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                    fragment.swipeRefresh.isRefreshing = false
                }
            } else {
                // Null response means the request failed. If this was the page the scroll listener
                // just requested, page is put back so the next scroll asks for it again. For
                // example, a failed page 3 takes page from 3 to 2, and the next end-of-list scroll
                // requests 3 again. page == pageNumber leaves page alone if a reload has since
                // reset it.
                fragment.isLoading = false
                if (pageNumber > 1 && fragment.page == pageNumber) fragment.page = pageNumber - 1
                fragment.shimmerFrameLayout!!.visibility = View.GONE
                fragment.swipeRefresh.isRefreshing = false
                fragment.progress_bar?.visibility = View.GONE
                // The empty view appears only when nothing is shown, so a failed later page keeps
                // loaded rows visible.
                if (fragment.feedNotificationList.isNullOrEmpty())
                    fragment.noDataTextView?.visibility = View.VISIBLE
            }
        }

        /**
         * "Delete all" row in the sheet. It collapses the sheet and enters multi-select mode with
         * every row unselected (see selectAllforDelete).
         */
        @JvmStatic fun onSelectAllClick(fragment: FeedNotificationDashFragment, view: View) {
            if (fragment.sheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                fragment.sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                if(AppUtils.isEdgeToEdgeEnabled(fragment.requireContext())==2)
                    fragment.bottom_sheet!!.visibility=View.GONE
            }
            fragment.selectAllforDelete()
        }

        /**
         * Arrow icon on the sheet; it collapses the sheet when expanded.
         */
        private fun toggleBottomSheetDown(fragment: FeedNotificationDashFragment, view: View) {
            if (fragment.sheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                fragment.sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                if(AppUtils.isEdgeToEdgeEnabled(fragment.requireContext())==2)
                    fragment.bottom_sheet!!.visibility=View.GONE
            }
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * Positive button of the bulk delete dialog. It sends the ids of rows whose isSelected is
         * true. With none selected, nothing is sent and the dialog just closes.
         */
        private fun confirmDeleteSelected(fragment: FeedNotificationDashFragment, di: DialogInterface?, i: Int) {
            val arrays: ArrayList<String> = fragment.getSelectedIdfromDeleted()
            if (arrays.size > 0) {
                fragment.deleteMultipleNotify(
                    fragment.getSelectedIdfromDeleted()
                )
            }
        }


        /**
         * Clear action shown with the selection count; it leaves multi-select mode.
         */
        @JvmStatic fun onUnselectAllClick(fragment: FeedNotificationDashFragment, view: View) {
            fragment.unSelectAllforDelete()
        }

        /**
         * Delete row in the sheet. It collapses the sheet, then asks before deleting the single
         * notification the sheet was opened for.
         */
        private fun showDeleteConfirm(fragment: FeedNotificationDashFragment, id: String, position: Int, view: View) {
            if (fragment.sheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                fragment.sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                if(AppUtils.isEdgeToEdgeEnabled(fragment.requireContext())==2)
                    fragment.bottom_sheet!!.visibility=View.GONE
            }
            AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.delete_post_title)
                .setMessage("Are you sure want to delete?")
                .setPositiveButton(android.R.string.yes) { di, which -> confirmDeleteSingle(fragment, id, position, di, which) }
                .setNegativeButton(android.R.string.no) { di, which -> dismissDialog(di, which) }.show()
        }
    }


    /**
     * Binds views, the sheet, the refresh and scroll listeners, and starts the cache read. No
     * server request is made here. Server pages come through getNotificationData, reached from
     * loadFirstTime, onClickLoadfromDash, pull-to-refresh or scrolling.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_feed_notification, container, false)
        notificationRecyclerView = view.findViewById(R.id.notificationRecyclerView)
        toolbar = view.findViewById(R.id.toolbar)
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        toolbarInView = view.findViewById(R.id.toolbarInView)
        txtClearAll = view.findViewById(R.id.txtClearAll)
        deleteImageView = view.findViewById(R.id.deleteImageView)
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout)
        // Reuses the host activity's TinyDB. If that is null, tinyDB stays null and the cache
        // methods, which use tinyDB!!, throw.
        if ((activity as AppHomeScreenActivty).tinyDB != null) {
            tinyDB = (activity as AppHomeScreenActivty).tinyDB
        }

        bottom_sheet = view.findViewById(R.id.bottom_sheet)
        // BottomSheetBehavior.from throws unless bottom_sheet is a child of a CoordinatorLayout
        // carrying a BottomSheetBehavior, so the layout must keep that structure.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)

        if(AppUtils.isEdgeToEdgeEnabled(requireContext())==2)
            bottom_sheet!!.visibility=View.GONE

        swipeRefresh.setRefreshing(false)
        // Set here so the non-null check in callAllStoriesList passes; that method then replaces
        // it with the ViewModelProvider instance.
        statusViewModel = StatusViewModel()
        txtTotalCounts = view.findViewById(R.id.txtTotalCounts)
        backButton = view.findViewById(R.id.backButton)
        progress_bar = view.findViewById(R.id.progress_bar)

        noDataTextView = view.findViewById(R.id.noDataTextView)
        val linearLayoutManager = LinearLayoutManager(requireContext())

        notificationRecyclerView!!.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                androidx.recyclerview.widget.RecyclerView.VERTICAL
            )
        )
        // Replaced by the ViewModelProvider instance on every load or delete request.
        feedsViewModel = SocialFeedRepository()

        notificationRecyclerView?.setLayoutManager(linearLayoutManager)

        swipeRefresh.setOnRefreshListener { PaginationScrollListener.onCreateViewRefresh(this) }

        notificationRecyclerView?.addOnScrollListener(
            PaginationScrollListener(
                linearLayoutManager,
                this
            )
        )

        deleteImageView!!.setOnClickListener { onDeleteClick(this, it) }
        txtClearAll!!.setOnClickListener { onUnselectAllClick(this, it) }

        // Fills the list from the cache before any server response arrives. false keeps the stored
        // entry.
        getOfflineNotification(false)

        return view
    }

    /**
     * Creates the list after onCreateView has returned. The cache coroutine started there
     * dereferences it only when it runs. A recreated view starts from an empty list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedNotificationList = ArrayList()
        feedNotificationList?.clear()
    }

    /**
     * Stops a pending cache read so it can't touch a destroyed view. The load and bulk-delete
     * observers stop on their own through viewLifecycleOwner. The single-delete observer is owned
     * by the fragment and keeps receiving until the fragment is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            job?.cancel(null)
        } catch (e: Exception) {
        }
    }

    fun checkListData() {
        feedNotificationList = ArrayList()
        if (feedNotificationList?.isNotEmpty() == true) {
            if (feedNotificationList!!.size < 1) {
                AppLogger.d("PrintFromStart", "OKOKOKOKO")
                getNotificationData(page)
            }
        }
    }

    /**
     * Confirmation for bulk delete. "No" has a null listener, so that button only closes the
     * dialog.
     */
    fun deleteAlertDialog() {
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setMessage("Are you sure want to delete?")
            .setPositiveButton(
                "Yes"
            ) { dialog, which ->
                confirmDeleteSelected(this, dialog, which)
            }.setNegativeButton("No", null).show()
    }

    /**
     * Removes each returned id once. For every id, it scans the rows, removes the first row with
     * that id, and break ends that scan, which also stops it reading past the shortened list. For
     * example, ids [b, d] on rows [a, b, c, d] leave [a, c]. The adapter and the empty view are
     * then updated.
     */
    fun notificationdeletefromList(idsList: ArrayList<String>) {
        for (index in 0 until idsList.size) {
            for (indexi in 0 until feedNotificationList!!.size) {
                if (idsList[index].toString() == feedNotificationList!![indexi].id) {
                    feedNotificationList!!.removeAt(indexi)
                    break
                }
            }
        }
        feedNotificationAdapter!!.notifyDataSetChanged()
        if((feedNotificationList?.size)!!>0)
            noDataTextView?.visibility = View.GONE
        else
            noDataTextView?.visibility = View.VISIBLE
    }

    /**
     * Rewrites the cache to keep only cached rows whose id is absent from the given list. If the
     * cache is empty, it stores the given list instead. For example, cache [a, b, c] with argument
     * [b] saves [a, c]; an empty cache with argument [x] saves [x].
     */
    fun offlineCheckExistingData(feedNotipassarrray: ArrayList<FeedNotification>) {
        val arrayList = tinyDB!!.getListObject("dashnotification", FeedNotification::class.java)
        if (arrayList!!.isNotEmpty()) {

            val aa = ArrayList<FeedNotification>()
            for (saveObject in tinyDB!!.getListObject(
                "dashnotification",
                FeedNotification::class.java
            )) {
                val savedNotification = saveObject as FeedNotification
                // status marks an id match; the inner loop does not stop early.
                var status = false
                for (index in 0 until feedNotipassarrray.size) {
                    if (savedNotification.id == feedNotipassarrray[index].id) {
                        status = true
                    }
                }
                if (!status) {
                    aa.add(savedNotification)
                }
            }
            saveOfflineNotification(aa)
        } else {
            saveOfflineNotification(feedNotipassarrray)
        }
    }

    /**
     * Reloads page 1 with network and leaves multi-select mode; without network it does nothing.
     * progress_bar shows only if refresh was already disabled by scrolling, since refresh is
     * turned off after the request rather than before.
     */
    fun onClickLoadfromDash() {
        if ((activity as AppHomeScreenActivty).isNetwork) {
            isSelectedAll = false
            shimmerFrameLayout!!.visibility = View.VISIBLE
            feedNotificationList?.clear()
            totalPageCount = 1

            isLoading = false
            page = 1
            getNotificationData(1)
            swipeRefresh.isEnabled = false
        }
    }


    /**
     * Loads page 1 only when the list exists and is empty, for example when no cached rows were
     * shown. It does nothing before onViewCreated, while feedNotificationList is null, and shows
     * the empty view when offline. Refresh is enabled first, so getNotificationData keeps
     * progress_bar hidden behind the shimmer.
     */
    fun loadFirstTime() {
        feedNotificationList?.let {
            if (it.size < 1) {


                swipeRefresh.isEnabled = true
                if ((activity as AppHomeScreenActivty).isNetwork) {

                    shimmerFrameLayout!!.visibility = View.VISIBLE
                    feedNotificationList?.clear()
                    totalPageCount = 1

                    isLoading = false
                    page = 1
                    getNotificationData(1)

                } else {
                    noDataTextView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds a new NotificationAdapter over feedNotificationList and attaches it, replacing any
     * previous adapter. It is called for cached rows and for each page-1 result. The listener
     * routes openPostLayout taps to a screen and kabadots taps to the options sheet.
     */
    fun manageAdapter() {
        feedNotificationAdapter = NotificationAdapter(requireActivity(), feedNotificationList!!, object : NotificationAdapter.OnBtnClickListener{
            @SuppressLint("NotifyDataSetChanged")
            override fun onBtnClick(position: Int, item: FeedNotification, view: View) {
                if (view.id == R.id.openPostLayout) {

                    // A tap while the sheet is expanded, outside multi-select, only closes the
                    // sheet. Otherwise the row's type picks the destination.
                    if ((!isSelectedAll) && sheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        if (AppUtils.isEdgeToEdgeEnabled(requireContext()) == 2)
                            bottom_sheet!!.visibility = View.GONE
                    } else {

                        // type is matched first against the listed values. Rows of any other type
                        // fall through to the notification_type checks at the end.
                        if (item.type == "pageInvite") {
                            val intent =
                                Intent(requireContext(), SuggestionPage::class.java)
                            intent.putExtra("from", "invite")

                            startActivity(intent)
                        } else if (item.type == "page") {
                            val intent = Intent(requireContext(), PageDetail::class.java)
                            intent.putExtra(
                                "pageid",
                                item.pageId
                            )
                            startActivity(intent)
                        } else if (item.type == "scheduledPk") {
                            val intent = Intent(requireContext(), AgencyPK::class.java)
                            intent.putExtra("from", "notifList")
                            startActivity(intent)
                        } else if (item.type == "groupRequestAccept") {
                            val intent = Intent(requireContext(), GroupDetails::class.java)
                            intent.putExtra("group_id", item.groupId)
                            startActivity(intent)
                        } else if (item.type == "group") {
                            val intent = Intent(requireContext(), GroupDetails::class.java)
                            intent.putExtra("group_id", item.groupId)
                            startActivity(intent)
                        } else if (item.type == "groupInvite") {
                            val intent = Intent(requireContext(), GroupSuggestions::class.java)
                            intent.putExtra("from", "invite")
                            startActivity(intent)
                        } else if (item.type == "groupRequest") {
                            val intent = Intent(requireContext(), GroupSuggestions::class.java)
                            intent.putExtra("from", "request")
                            startActivity(intent)
                        } else if (item.type == "leaderboard") {
                            val intent = Intent(requireContext(), CoinLeaderBoard::class.java)
                            intent.putExtra("from", "request")
                            intent.putExtra("call_page", "feed_home")
                            intent.putExtra("redirect", "view1")
                            startActivity(intent)
                        } else if (item.type == "postLike" || item.type == "postComment" || item.type == "postCommentLike" || item.type == "pagePost" || item.type == "pagePostLike" || item.type == "pagePostComment" || item.type == "pagePostCommentLike" || item.type == "post") {
                            val intent = Intent(requireContext(), SavePostActivity::class.java)
                            intent.putExtra("call_page", "post_notification")
                            intent.putExtra("postId", item.wallpost)
                            intent.putExtra("noti_type", "")
                            startActivity(intent)
                        } else if (item.type == "followUser" || item.type == "followingUser") {
                            val intent = Intent(requireContext(), ProfileActivity::class.java)
                            Log.d(
                                "notification.userInfo",
                                item.userInfo.userId.toString()
                            )
                            intent.putExtra("followed_Id", item.userInfo.userId.toString())
                            startActivity(intent)
                        } else if (item.type == "requestedUser") {
                            val intent = Intent(requireContext(), FriendsSuggestions::class.java)
                            intent.putExtra("noti_type", "")
                            intent.putExtra("from_type", "4")
                            startActivity(intent)
                        } else if (item.type == "story" || item.type == "storyTag") {
                            callAllStoriesList(item.storyId)
                        } else {
                            // Fallback: separate ifs on notification_type, each opening its own
                            // screen. A value matching none of them opens nothing.
                            if (item.notification_type == "5" && item.type == "story") {

                                callAllStoriesList(item.storyId)

                            }
                            if (item.notification_type == "1") {
                                val intent = Intent(requireContext(), SavePostActivity::class.java)
                                intent.putExtra("call_page", "post_notification")
                                intent.putExtra("postId", item.wallpost)
                                intent.putExtra("noti_type", "")
                                startActivity(intent)
                            }
                            if (item.notification_type == "2") {
                                val intent = Intent(requireContext(), WatchVideoActivity::class.java)
                                intent.putExtra("video_id", item.value)
                                intent.putExtra("callProfilePage", "false")
                                intent.putExtra("noti_type", "")
                                startActivity(intent)
                            }
                            if (item.notification_type == "3") {
                                // If the user name on the notification equals the current user's
                                // phone number, ListingDetailActivity opens; otherwise
                                // ListinguserActivity opens. Both first store item.mall through
                                // setlistingid, so the listing id travels via SessionManager
                                // rather than an intent extra.
                                if (SessionManager.getInstance(
                                        requireContext()
                                    ).phoneNumberOfCurrentUser
                                    == item.userInfo.username
                                ) {
                                    SessionManager.getInstance(requireContext())
                                        .setlistingid(
                                            item.mall
                                        )
                                    val intent = Intent(
                                        requireContext(),
                                        ListingDetailActivity::class.java
                                    )
                                    intent.putExtra("noti_type", "")
                                    startActivity(intent)
                                } else {
                                    SessionManager.getInstance(requireContext())
                                        .setlistingid(
                                            item.mall
                                        )
                                    val intent = Intent(
                                        requireContext(),
                                        ListinguserActivity::class.java
                                    )
                                    intent.putExtra("noti_type", "")
                                    startActivity(intent)
                                }
                            }
                            if (item.notification_type == "4") {
                                if (item.type == "following_you") {
                                    val intent = Intent(requireContext(), ProfileActivity::class.java)
                                    Log.d(
                                        "notification.userInfo",
                                        item.userInfo.userId.toString()
                                    )
                                    intent.putExtra("followed_Id", item.userInfo.userId.toString())
                                    startActivity(intent)
                                } else if (item.type == "Friend request") {
                                    val intent = Intent(requireContext(), FriendsSuggestions::class.java)
                                    intent.putExtra("noti_type", "")
                                    intent.putExtra("from_type", "4")
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                } else if (view.id == R.id.kabadots) {
                    // The row menu icon is ignored during multi-select. id and position are
                    // captured here for the sheet's delete action.
                    if (!isSelectedAll) {
                        val id = item.id
                        openBottomFilter(
                            id,
                            position
                        )
                    }
                }
            }
        })
        notificationRecyclerView?.adapter = feedNotificationAdapter
    }

    /**
     * Expands the options sheet and rebinds its four click targets to this row's id and position.
     * setOnClickListener replaces the previous listeners, so the sheet acts on the row opened
     * last.
     */
    private fun openBottomFilter(
        id: String,
        position: Int
    ) {
        if (sheetBehavior!!.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
            if(AppUtils.isEdgeToEdgeEnabled(requireContext())==2)
                bottom_sheet!!.visibility=View.VISIBLE
        }
        val downBtn = bottom_sheet!!.findViewById<ImageView>(R.id.UpDownImageView)

        downBtn!!.setOnClickListener { toggleBottomSheetDown(this, it) }
        val layout_sortby = bottom_sheet!!.findViewById<RelativeLayout>(R.id.txtdelete)
        layout_sortby!!.setOnClickListener { showDeleteConfirm(this, id, position, it) }

        val layout_filter = bottom_sheet!!.findViewById<RelativeLayout>(R.id.txtDeleteAll)
        layout_filter!!.setOnClickListener { onSelectAllClick(this, it) }
        val txtHelp = bottom_sheet!!.findViewById<TextView>(R.id.helpSupport)
        txtHelp!!.setOnClickListener { collapseBottomSheet(this, it) }

    }

    /**
     * Enters multi-select mode. It clears every row's isSelected, redraws, writes the count ("0
     * Selected" after the reset) and shows toolbarInView instead of toolbar. While isSelectedAll
     * is true, paging and pull-to-refresh reloads pause.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAllforDelete() {
        swipeRefresh.isRefreshing = false
        isSelectedAll = true
        for (index in 0 until feedNotificationList!!.size) {
            feedNotificationList!![index].isSelected = false
        }
        feedNotificationAdapter!!.notifyDataSetChanged()
        showCount()
        toolbar!!.visibility = View.INVISIBLE
        toolbarInView!!.visibility = View.VISIBLE
    }

    /**
     * Counts rows whose isSelected is true and writes "N Selected"; for example, 3 selected rows
     * out of 24 give "3 Selected".
     */
    @SuppressLint("SetTextI18n")
    public fun showCount() {
        var countSelected = 0
        for (index in 0 until feedNotificationList!!.size)
            if (feedNotificationList!![index].isSelected) {
                countSelected++
            }
        txtTotalCounts!!.text = "$countSelected Selected"
    }

    /**
     * Leaves multi-select mode and clears every selection. The catch logs any exception, such as
     * one thrown by !! when called before the list or views exist.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun unSelectAllforDelete() {
        try {
            isSelectedAll = false
            for (index in 0 until feedNotificationList!!.size) {
                feedNotificationList!![index].isSelected =
                    false
            }
            feedNotificationAdapter!!.notifyDataSetChanged()
            toolbarInView!!.visibility = View.GONE
            toolbar!!.visibility = View.VISIBLE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Ids of the selected rows in list order; empty when nothing is selected.
     */
    fun getSelectedIdfromDeleted(): ArrayList<String> {
        val arrayListID = ArrayList<String>()
        for (index in 0 until feedNotificationList!!.size) {
            if (feedNotificationList!![index].isSelected) {
                arrayListID.add(
                    feedNotificationList!![index].id
                )
            }
        }
        return arrayListID
    }


    /**
     * Loads all statuses and opens the status player at the status with the given id.
     *
     * @param id - String
     */
    private fun callAllStoriesList(id: String) {
        try {
            // Shows a loader, fetches all statuses for the current user's phone number, and on
            // status 1 opens DemoStatusPlayActivity at the wall status group that contains the
            // story id.
            LoaderUtils.loadDialog(
                requireContext(),
                true,
                resources.getString(R.string.please_wait_msg)
            )

            swipeRefresh.setRefreshing(false)
            // statusViewModel is set in onCreateView, so this check passes; the provider-owned
            // instance then replaces it.
            if (statusViewModel != null) {

                statusViewModel = ViewModelProvider(this).get(
                    StatusViewModel::class
                        .java
                )
                val status = statusViewModel!!.getAllStatus(
                    requireContext(),
                    SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
                )
                if (status != null) {
                    status.observe(this) { responseBody ->
                        if (responseBody != null) {
                            LoaderUtils.cancel_dialog()
                            wallStatusList = ArrayList()
                            try {


                                // The body is read once as a string, then Gson maps it into
                                // HomeFeedResponse.
                                val s1 = responseBody.string()
                                val wallStatusModel =
                                    Gson().fromJson(s1, HomeFeedResponse::class.java)
                                if (wallStatusModel != null) {
                                    if (wallStatusModel.status == 1) {
                                        val json = Gson().toJson(wallStatusModel)
                                        if (wallStatusList != null) {
                                            wallStatusList!!.addAll(
                                                wallStatusModel.commonPayload!!
                                                    .wallstatus!!
                                            )
                                        }
                                        AppLogger.d("statusObj id", id.toString())
                                        // Outer index walks the wall status groups and inner i
                                        // walks each group's statuses. When a statusId equals id,
                                        // the player opens with the whole list and index as
                                        // playedposition. break ends only the inner loop, so later
                                        // groups are still scanned.
                                        for (index in wallStatusModel.commonPayload!!.wallstatus!!
                                            .indices)
                                            for (i in wallStatusModel.commonPayload!!.wallstatus!![index].status!!.indices) {
                                                AppLogger.d(
                                                    "statusObj",
                                                    wallStatusModel.commonPayload!!.wallstatus!![index].status!![i].statusId.toString()
                                                )
                                                if (id == wallStatusModel.commonPayload!!.wallstatus!![index].status!![i]
                                                        .statusId
                                                ) {
                                                    AppLogger.d("statusObj Position", index.toString())
                                                    val intent = Intent(
                                                        requireContext(),
                                                        DemoStatusPlayActivity::class.java
                                                    )

                                                    // wallStatusList was filled from the same wallstatus
                                                    // list in the same order, so index selects the
                                                    // matching group.
                                                    intent.putExtra(
                                                        "Wallstatus",
                                                        wallStatusList!![index]
                                                    )
                                                    intent.putExtra("alldata", wallStatusList)
                                                    intent.putExtra(
                                                        "playedposition",
                                                        index.toString()
                                                    )
                                                    startActivity(intent)
                                                    break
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
                }
            }
        } catch (ex: Exception) {
            // Any exception closes the loader so it doesn't stay on screen.
            LoaderUtils.cancel_dialog()
            ex.printStackTrace()
        }
    }

    /**
     * Function to delete the notifications based on the selected IDs
     *
     * @param idsList - List of IDs of notification
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun deleteMultipleNotify(idsList: ArrayList<String>) {
        // Shows progress, then observes the bulk-delete LiveData with the view lifecycle as owner.
        // The result handler receives the same ids so it can remove them locally.
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class
                .java
        )
        feedsViewModel!!.deleteMultipleNotification(idsList).observe(
            viewLifecycleOwner
        ) {
            deleteMultipleNotifyResult(this, idsList, it)
        }
    }


    /**
     * Shows progress and observes the single-delete LiveData with the fragment itself as owner.
     * The result handler gets position and deleteAll to update the list.
     */
    private fun deleteSingleNotification(deleteAll: Boolean, id: String, position: Int) {
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class
                .java
        )
        feedsViewModel!!.deleteNotification(id, deleteAll).observe(
            this
        ) {
            deleteSingleNotificationResult(this, deleteAll, position, it)
        }

    }

    /**
     * progress_bar shows only while swipe refresh is disabled. A next-page load after scrolling
     * past row 0 shows it. Pull-to-refresh and loadFirstTime enable refresh before calling, so
     * they don't.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun getNotificationData(pageNumber: Int) {
        if (swipeRefresh.isEnabled) {
            progress_bar?.visibility = View.GONE
        } else {
            progress_bar?.visibility = View.VISIBLE
        }
        val viewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel = viewModel
        // Observed with the view lifecycle as owner. Delivery stops once this fragment's view is
        // destroyed.
        viewModel.getFeedNotification(pageNumber, pageLimit, "")
            .observe(
                viewLifecycleOwner
            ) {
                // pageNumber is passed through so the handler can tell page 1, which rebuilds the
                // adapter, from later pages, which only append, and can roll page back on failure.
                getNotificationDataResult(this, pageNumber, it)
            }
    }

    /**
     * Stores rows under "dashnotification", the key every cache method here reads and writes.
     */
    fun saveOfflineNotification(feedNotificationList: ArrayList<FeedNotification>) {
        // Copied into ArrayList<Any> because Kotlin's ArrayList is invariant. An
        // ArrayList<FeedNotification> cannot be passed where ArrayList<Any> is expected.
        val saveArray = ArrayList<Any>()
        saveArray.addAll(feedNotificationList)
        AppLogger.d("OffNotification Save", feedNotificationList.size.toString())
        tinyDB!!.putListObject("dashnotification", saveArray)
    }

    /**
     * Reads up to 100 cached rows into the list and builds the adapter over them. deletecheck true
     * removes the entry first, so nothing loads. On reaching row 101, it removes the key and saves
     * back only the first 100, trimming the cache; for example, with 150 cached rows, rows 1 to
     * 100 are shown and kept and 101 to 150 are dropped.
     */
    fun getOfflineNotification(deletecheck: Boolean) {
        if (deletecheck)
            tinyDB!!.remove("dashnotification")
        val aa = ArrayList<FeedNotification>()
        var cpunter = 0
        // Runs on the main thread after the current view setup has finished
        job = CoroutineScope(Dispatchers.Main).launch {
            val arrayList = tinyDB!!.getListObject("dashnotification", FeedNotification::class.java)
            if (arrayList.isNotEmpty()) {
                // Marks the rows as cached, so the first non-null server response clears them
                // instead of mixing them with server rows.
                isOffLineData = true
                for (saveObject in tinyDB!!.getListObject(
                    "dashnotification",
                    FeedNotification::class.java
                )) {
                    cpunter++
                    if (cpunter <= 100) {
                        aa.add(saveObject as FeedNotification)
                    } else if (cpunter == 101) {
                        tinyDB!!.remove("dashnotification")
                        saveOfflineNotification(aa)
                        break
                    }
                }
                // Relies on feedNotificationList having been created in onViewCreated before this
                // coroutine runs.
                feedNotificationList!!.addAll(aa)
                manageAdapter()
            }
            AppLogger.d("OffNotification", aa.size.toString())
        }
    }


    /**
     * Adds PageOptionsBottomSheet over the activity's whole content area (android.R.id.content)
     * with slide animations. The back-stack entry lets Back remove it. This fragment, the position
     * and the adapter are passed to it.
     */
    fun openBottomDialog(
        position: Int,
        pageId: String,
        fromFollowEvent: Boolean,
        userpageadapter: UserPagesAdapter
    ) {
        val bottomSheetFragment = PageOptionsBottomSheet(
            pageId,
            fromFollowEvent,
            this,
            position,
            userpageadapter,requireContext()
        )
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.in_from_bottom,
                R.anim.out_to_top,
                R.anim.in_from_top,
                R.anim.out_from_bottom
            )
            .addToBackStack(null)
            .add(
                android.R.id.content,
                bottomSheetFragment,
                "DashBoardNotificationBottomFragment"
            )
            .commit()

    }
}
