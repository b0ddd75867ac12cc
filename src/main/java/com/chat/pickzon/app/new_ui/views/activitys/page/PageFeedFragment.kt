/*
 * Shows a page's posts as a feed that loads more as you scroll, and keeps that list in sync with
 * the post viewer screen. Each page request goes through the view model, and its LiveData result
 * reaches onFeedsLoaded. That method appends to postListNew and lets notifyAdapter either rebuild
 * the adapter on the first page or announce the inserted range. Scrolling the NestedScrollView to
 * its bottom advances pageNumber, while isLoading blocks overlapping requests. Tapping a post
 * hands the whole list and paging state to SavePostActivity, and its result replaces both the list
 * and the page number.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedResponse
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.UserBrief
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class PageFeedFragment : Fragment() {
    var exploreRecyclerView: RecyclerView? = null
    var profileFeedsAdapter: ProfileFeedsAdapter? = null
    var job: Job? = null
    var followedId: String? = null
    var followedbyme: String? = null
    var followedby: String? = null
    var resultProfilePost: UserProfile5? = null
    val feedsViewModel by lazy { ViewModelProvider(this)[SocialFeedRepository::class.java] }
    /**
     * Holds the posts from every loaded page in load order. The same list is submitted to the
     * adapter and sent to SavePostActivity, and updateList replaces its contents with what that
     * screen returns.
     */
    val postListNew by lazy { ArrayList<FeedPost2>() }
    /**
     * True while a next-page request is in flight. onPaginationScroll starts no new request until
     * onFeedsLoaded clears it.
     */
    var isLoading = false
    /**
     * One-based number of the last page requested. notifyAdapter treats any value below 2 as a
     * first load.
     */
    var pageNumber = 1
    /**
     * Starts at 1, so no further page is requested until a response supplies totalPages. While it
     * is null, scrolling never loads more.
     */
    var totalPageCount: Int? = 1
    /**
     * Counts the posts the adapter has already been told about. notifyAdapter announces only the
     * items past this index.
     */
    var lastListSize = 0
    var isPageCount: Boolean? = false
    var count: Int = 1
    var idfromUserId: Boolean = false
    var progress_bar: ProgressBar? = null
    var noDataLayout: LinearLayout? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var allWallPost: FeedResponse? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_feeds_fragment, container, false)
    }

    override fun onDestroy() {
        // Cancels only the coroutine stored last, because each launch overwrites job.
        job?.cancel()
        super.onDestroy()
    }

    /**
     * The fragment and its lazy list can outlive a view, so paging state, the list and the adapter
     * are reset before the new views are bound. Views are looked up first, then the adapter is
     * attached to the RecyclerView, and only then is page 1 requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileFeedsAdapter = null
        pageNumber = 1
        postListNew.clear()
        manageFindViewById(view)
        manageRecyclerView(view)
        managePagination(view)
        manageAdapter()
        manageApiCall()
    }

    private fun manageApiCall() {
        Call_Api_For_show_Allmyvideos(pageNumber)
    }

    /**
     * offset is the page number, sent as a string. The host must be a PageDetail with a non-null
     * pageid, or the cast or !! throws. Each call observes a fresh LiveData tied to
     * viewLifecycleOwner, so its observer goes away with the view, and onFeedsLoaded runs for
     * every value that LiveData emits.
     */
    private fun Call_Api_For_show_Allmyvideos(offset: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            Log.e("TAG", "offset====$offset")
                progress_bar?.visibility = View.VISIBLE
            val allWallPost = feedsViewModel.getAllWallPostpagesFragment((requireActivity() as PageDetail).pageid!!, offset.toString())
            allWallPost.observe(viewLifecycleOwner) { onFeedsLoaded(it) }
        }
    }
    private fun manageRecyclerView(v: View) {
        exploreRecyclerView = v.findViewById(R.id.exploreRecyclerView)
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, which is the
        // view the pagination listener watches.
        exploreRecyclerView?.isNestedScrollingEnabled = false
    }

    private fun manageFindViewById(view: View) {
        noDataLayout = view.findViewById(R.id.noDataLayout)
        progress_bar = view.findViewById(R.id.progress_bar)
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        // The shimmer stays as a loading placeholder until onFeedsLoaded or loadOfflinePreload
        // hides it.
        shimmerFrameLayout?.startShimmer()
    }

    private fun managePagination(view: View) {
        val nestedSV = view.findViewById<NestedScrollView>(R.id.idNestedSV)
        nestedSV?.setOnScrollChangeListener { scrollView: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int -> onPaginationScroll(scrollView, scrollY) }
    }

    private fun onPaginationScroll(scrollView: NestedScrollView, scrollY: Int) {
        // Load the next page once the scroll view reaches its bottom
        if (scrollY == scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight) {
            count++
            totalPageCount?.let {
                if (pageNumber < it)
                {
                    if (!isLoading) {

                        // pageNumber is advanced before the call, so the request carries the new
                        // page. onFeedsLoaded clears isLoading, and steps a later page back when
                        // it brings no posts.
                        pageNumber++
                        isLoading = true
                        Call_Api_For_show_Allmyvideos(pageNumber)
                    }
                }
            }
        }
    }

    /**
     * A status of 1 with a non-empty wallPost appends the posts, refreshes totalPageCount and
     * clears isLoading. An empty page, another status or a null response clears isLoading. On page
     * 1 it then shows the no-data layout. On a later page it steps pageNumber back, so the next
     * bottom reach asks for the same page again: 3 becomes 2, and the next scroll requests 3.
     */
    private fun onFeedsLoaded(response: LegacyFeedResponse?) {
        progress_bar?.visibility = View.GONE
        try
        {
            // The shimmer is stopped only for a real response, but hidden in every case.
            if (response != null) shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE
            if (response != null && response.status == 1)
            {
                // With status 1, wallPost is expected to be non-null. A null throws a
                // NullPointerException, which the IOException handler below does not catch.
                if (response.wallPost!!.size > 0)
                {
                    val resultpost = response.wallPost as ArrayList<FeedPost2>?
                    totalPageCount = response.totalPages
                    if (resultpost != null) {
                        postListNew.addAll(resultpost)
                        notifyAdapter()
                        isLoading = false
                    }
                    Log.e("TAg", "rsuktLisat====$postListNew")
                    if (resultpost == null || resultpost.isEmpty()) {
                        isLoading = false
                        if (postListNew.size <= 0) {
                            noDataLayout?.visibility = View.VISIBLE
                        }
                    }
                }
                else
                {
                    isLoading = false
                    if (pageNumber == 1)
                    {
                        noDataLayout?.visibility = View.VISIBLE
                        notifyAdapter()
                    }
                    else pageNumber--
                }
            }
            else
            {
                isLoading = false
                if (pageNumber == 1)
                {
                    noDataLayout?.visibility = View.VISIBLE
                    notifyAdapter()
                }
                else pageNumber--
            }
        }
        catch (e: IOException)
        {
            e.printStackTrace()
            progress_bar?.visibility = View.GONE
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE
            if (pageNumber == 1)
            {
                isLoading = false
                noDataLayout?.visibility = View.VISIBLE
                notifyAdapter()
            }
        }
    }

    /**
     * Builds and attaches an adapter only after a reset to null. The click listener passes on only
     * btnId, which becomes the position sent to SavePostActivity.
     */
    private fun manageAdapter() {
        if (profileFeedsAdapter == null) {
            profileFeedsAdapter = ProfileFeedsAdapter(context,
                object : ProfileFeedsAdapter.BtnClickListener {
                    override fun onBtnClick(
                        btnId: Int,
                        item: FeedPost2, v: View
                    ) {
                        if (resultProfilePost!=null){
                            Log.d("PrintYesData","Yesss")
                        }else{
                            Log.d("PrintYesData","Noooo")
                        }
                        Log.d("PrintYesData","Noooo")
                                manageRecyclerViewItemClick(btnId)
                    }
                })
            exploreRecyclerView?.adapter = profileFeedsAdapter
        }
    }
    /**
     * Registered in a field initializer, so registration happens while the fragment is created, as
     * the Activity Result API requires. Results go to onResultReceived.
     */
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResultReceived(it)
    }
    /**
     * Sends the whole loaded list and the paging state to SavePostActivity, so that screen can
     * open the tapped post at position btnId and keep paging. Its answer comes back through
     * resultLauncher.
     */
    private fun manageRecyclerViewItemClick(btnId: Int) {
        val intent = Intent(activity, SavePostActivity::class.java)
        intent.putParcelableArrayListExtra("wallData", postListNew)
        intent.putExtra("call_page", "page")
        intent.putExtra("position", btnId)
        intent.putExtra("pageNumber", pageNumber)
        intent.putExtra("totalPageCount", totalPageCount)
        intent.putExtra("noti_type", "")
        intent.putExtra("followedId", followedId)
        resultLauncher.launch(intent)
    }

    /**
     * On page 1 (pageNumber below 2) this drops the adapter, builds a new one and submits the
     * whole list. Later pages only announce the new tail. For example, lastListSize 10 with 20
     * posts now gives notifyItemRangeInserted(10, 10), and lastListSize becomes 20.
     */
    internal fun notifyAdapter() {

        if (pageNumber < 2) {
            profileFeedsAdapter = null
            // submitList launches on Dispatchers.Main, which posts the block. It therefore runs
            // after manageAdapter below has created the new adapter, and the list reaches that
            // adapter.
            submitList(postListNew)
            lastListSize = postListNew.size
            manageAdapter()
            Log.d("PrintNoti", "IfffZZZZZ")
        } else if (pageNumber == 1) {
            profileFeedsAdapter = null
            submitList(postListNew)
            lastListSize = postListNew.size
            manageAdapter()
            Log.d("PrintNoti", "Else IfffZZZZZ")
        } else {
            profileFeedsAdapter?.notifyItemRangeInserted(lastListSize, postListNew.size - lastListSize)
            lastListSize = postListNew.size
            Log.d("PrintNoti", "Elseee")
        }
    }
    private fun onResultReceived(it: ActivityResult) {
        // Only a RESULT_OK carrying a non-empty wallData list is applied. Anything else leaves the
        // feed as it is.
        if (it.resultCode == Activity.RESULT_OK) {
            // This body runs on the main thread, as the adapter notifications need.
            job = CoroutineScope(Dispatchers.Main).launch {
                val data = it.data ?: return@launch
                val outputData = data.getParcelableArrayListExtra<FeedPost2>("wallData")
                if(outputData==null){
                    return@launch
                }
                // indexes is the index range of the returned list, and an empty list ends the
                // coroutine here.
                val indexes = if (outputData.isNotEmpty()){
                    val startTime = System.currentTimeMillis()
                    val range = outputData.indices
                    val endTime = System.currentTimeMillis()
                    range
                }else{
                    return@launch
                }
                val mapTime = System.currentTimeMillis()

                // isChanged: 1 = item updated, 2 and 3 = item inserted
                indexes.forEach { i ->
                    val pos = outputData.get(i)
                    when(pos.getIsChanged()) {
                        1 -> {
                            profileFeedsAdapter?.notifyItemChanged(i)
                        }
                        2 -> {
                            profileFeedsAdapter?.notifyItemInserted(i)
                        }
                        3 -> {
                            profileFeedsAdapter?.notifyItemInserted(i)
                        }
                    }
                    // Each flag is reset to 0 after its notification, and updateList resets it
                    // again on the stored posts.
                    outputData[i].setIsChanged(0)
                }
                val forEachTime = System.currentTimeMillis()
                // The notifications above fire before postListNew is replaced with the returned
                // list.
                updateList(data, outputData)
                val postTime = System.currentTimeMillis()
                val position = data.getIntExtra("position", 0)
                val time = System.currentTimeMillis()
            }
        }

    }

    /**
     * Replaces postListNew with the returned posts in order, flags cleared, and restores
     * pageNumber from the result, or 1 if it is absent. lastListSize becomes the new size, so a
     * later page is inserted after these posts. For example, 30 posts with pageNumber 3 makes the
     * next scroll request page 4 and insert from index 30. outputData must be non-null, which the
     * caller checks first.
     */
    suspend fun updateList(data: Intent, outputData: ArrayList<FeedPost2>?) {
        postListNew.clear()
        var indices = outputData?.indices
        for (index in indices!!){
            postListNew.add(outputData!![index])
            postListNew[index].setIsChanged(0)
        }
        lastListSize = postListNew.size
        pageNumber = data.getIntExtra("pageNumber", 1)
    }
    /**
     * Launches on the main dispatcher, so the submit runs after the current main-thread work; it
     * also overwrites job.
     */
    private fun submitList(outputData: ArrayList<FeedPost2>) {
        job = CoroutineScope(Dispatchers.Main).launch{
            profileFeedsAdapter?.submitList(outputData)
        }
    }

    fun loadOffData() {
        val currentUserID = SessionManager.getInstance(requireContext()).currentUserID
        // Uses the cache only when the signed-in user's id equals followedId.
        if (currentUserID.equals(followedId)) {
            loadOfflinePreload()
        }
    }

    /**
     * Fills the feed from the JSON cached under profilefeeds in the host ProfileActivity's tinyDB,
     * parsed with Gson. Posts come from the first resultWallPost entry, and totalPage becomes
     * totalPageCount. Any exception lands in the catch, including a host that is not a
     * ProfileActivity or missing payload fields. On page 1 the catch shows the no-data layout.
     */
    fun loadOfflinePreload() {
    try {
        val tinyDB = (requireActivity() as ProfileActivity).tinyDB
        val json: String?
        json = tinyDB!!.getString("profilefeeds")
        // A null or empty cache string does nothing here, leaving the shimmer running.
        if (json != null && json.isNotEmpty()) {
            val response: FeedResponse? =
                Gson().fromJson(json, FeedResponse::class.java)
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE
            if (response != null && response.status ===1)
            {
                val resultpost =
                    response.payloadFeeds!!.resultWallPost?.get(0)?.userPost as ArrayList<FeedPost2>?
                totalPageCount = response.payloadFeeds!!.totalPage
                val mutualFriends = response.payloadFeeds!!.mutualFriend as ArrayList<UserBrief>
                val noPageProfile = response.payloadFeeds!!.resultWallPost?.get(0)?.userInfo
                // From here the handling matches the success path of onFeedsLoaded.
                if (resultpost != null) {
                    postListNew.addAll(resultpost)
                    notifyAdapter()
                    isLoading = false
                }
                Log.e("TAg", "rsuktLisat====$postListNew")
                if (resultpost == null || resultpost.isEmpty()) {
                    isLoading = false
                    if (postListNew.size <= 0) {
                        noDataLayout?.visibility = View.VISIBLE
                    }
                }
            }
            else
            {
                if (pageNumber == 1)
                {
                    isLoading = false
                    noDataLayout?.visibility = View.VISIBLE
                    notifyAdapter()
                }
            }
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
        progress_bar?.visibility = View.GONE
        shimmerFrameLayout?.stopShimmer()
        shimmerFrameLayout?.visibility = View.GONE
        if (pageNumber == 1)
        {
            isLoading = false
            noDataLayout?.visibility = View.VISIBLE
            notifyAdapter()
        }
    }
}

    interface FeedClickListener {
        fun onBtnClick(
            isLoggedInUser: Boolean,
            res: List<UserProfile5>,
            noPagePost: UserProfile4,
            idfromUserId: ArrayList<UserBrief>,
            btnId: Int
        )
    }

    companion object {
        /**
         * Stored in the companion, so one listener is shared by every PageFeedFragment and lives
         * past any single instance.
         */
        var mClickListener: FeedClickListener? = null
    }

}
