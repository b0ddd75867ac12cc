/*
 * Shows a user's video posts in a three-column grid, loading them page by page from ClipViewModel
 * into the shared list postListNew. onViewCreated reads the followed id from a hosting
 * ProfileActivity and asks for the first page. After that, the scroll listener asks for the next
 * page once the last row is visible and no request is pending. Each non-empty response is appended
 * to postListNew, and notifyAdapter either hands the whole list to the adapter (first page) or
 * reports only the newly added range, using lastListSize to know where that range starts.
 * Coroutines run on Main and are kept in job, which onDestroy cancels.
 */
package com.chat.pickzon.app.new_ui.views.fragment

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedAdapter
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.service.AppConstants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.IOException
import java.util.ArrayList

class ProfileUserVideosFragment : Fragment() {

    private var profileTaggedUserAdapter: ProfileFeedAdapter? = null
    private var count:Int=0
    private var exploreRecyclerView: RecyclerView? = null
    /**
     * Obtained lazily through ViewModelProvider with this fragment as owner, so it is created on
     * first use and shared by all page requests.
     */
    val clipsViewModel: ClipViewModel by lazy {
        ViewModelProvider(this).get(ClipViewModel::class.java)
    }
    /**
     * The list the adapter shows. notifyAdapter relies on this list and lastListSize staying in
     * step, so any code that adds or removes items must also update lastListSize.
     */
    val postListNew: ArrayList<FeedPost> by lazy {
        ArrayList<FeedPost>()
    }
    private var followedId: String? = null
    /**
     * Blocks the scroll listener from sending a second request. It is set before each
     * scroll-triggered request and cleared only when a non-empty page arrives, so an empty page
     * leaves it true and no further pages are requested.
     */
    private var isLoading: Boolean = false
    /**
     * Starts at 1. onViewCreated may reset it to 0, and both 0 and 1 are treated as the first
     * page.
     */
    private var pageNumber = 1
    /**
     * Size of postListNew when the adapter was last notified, which is where the next inserted
     * range begins.
     */
    private var lastListSize = 0
    private var noDataLayout: LinearLayout? = null
    private var job: Job? = null
    private var progress_bar: ProgressBar? = null

    /**
     * Runs when an activity started through this launcher finishes. Only RESULT_OK with a non-null
     * "wallData" list is handled.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            job = CoroutineScope(Dispatchers.Main).launch {
                val data: Intent? = result.data
                if (data?.getParcelableArrayListExtra<FeedPost>("wallData") != null)  {
                    var s = data.getParcelableArrayListExtra<FeedPost>("wallData")
                    System.currentTimeMillis()
                    if(s == null || s.isEmpty()){
                        System.currentTimeMillis()
                    }else{
                        System.currentTimeMillis()
                        val b = s.indices
                        val f = b.first
                        val l = b.last
                        // Refresh the rows the clip screen reported as changed, then reset their flags
                        for(i in f..l){
                            // A value of 1 marks an updated row, and 2 or 3 mark an inserted row.
                            // Indices refer to the returned list, and rows are notified before
                            // postListNew is replaced by updateList.
                            when(s[i].isChanged){
                                0->{
                                }
                                1->{
                                     profileTaggedUserAdapter?.notifyItemChanged(i)
                                }
                                2->{
                                    profileTaggedUserAdapter?.notifyItemInserted(i)
                                }
                                3->{
                                    profileTaggedUserAdapter?.notifyItemInserted(i)
                                }
                            }
                            // Clears the flag so the same posts are not notified again on a later
                            // return.
                            s[i].isChanged = 0
                        }

                        System.currentTimeMillis()
                        System.currentTimeMillis()
                        // Replaces postListNew with the returned list and takes the page number
                        // from the result.
                        updateList(data,s)
                        System.currentTimeMillis()
                        val pos = data.getIntExtra("position",0)
                        System.currentTimeMillis()
                    }
                }
            }

        }
    }


    /**
     * Creates the adapter only once and attaches it every time, so a recreated RecyclerView gets
     * the existing adapter and its data.
     */
    private fun manageAdapter() {
        if (profileTaggedUserAdapter == null) {
            profileTaggedUserAdapter = ProfileFeedAdapter(context, object :
                ProfileFeedAdapter.OnBtnClickListener {
                override fun onBtnClick(position: Int, item: FeedPost?, view: View?) {
                    manageRecyclerViewItemClick(position)
                }
            })
        }
        exploreRecyclerView?.adapter = profileTaggedUserAdapter
    }

    private fun managePagination(view: View) {
        val nestedSV = view.findViewById<NestedScrollView>(R.id.idNestedSV)
        exploreRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = recyclerView.layoutManager?.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                // The grid's GridLayoutManager is a LinearLayoutManager subclass, so the cast
                // works. The !! throws if no layout manager is set.
                val pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                // Example: with 30 items loaded and position 29 visible, pageNumber goes from 1 to
                // 2 and page 2 is requested. While isLoading is true, further scrolling does
                // nothing.
                if (pastVisibleItems == totalItemCount - 1&&!isLoading) {
                            pageNumber += 1
                            isLoading = true
                                 Call_Api_For_show_Allmyvideos(pageNumber)

                }
            }
        })
    }

    private fun Call_Api_For_show_Allmyvideos(page: Int) {
        // The progress bar is hidden again when a response arrives or when launching the request
        // throws.
        progress_bar?.visibility = View.VISIBLE
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                // Each call registers a new observer tied to viewLifecycleOwner. followedId!!
                // throws if no id was set, and that exception is caught below.
                clipsViewModel.getUserFeedsVideoLisitng(SessionManager.getInstance(context).phoneNumberOfCurrentUser, followedId!!, page, AppConstants.PAGE_ITEMS_COUNT_LIMIT.toInt()).observe(
                    viewLifecycleOwner
                ) { response ->
                        progress_bar?.visibility = View.GONE
                        try {
                            run l1@{
                                if (response != null) {
                                    // The append path needs status 1 and at least one post.
                                    // Anything else falls through to the no-data handling.
                                    if (response.status == 1 && response.wallPost!!.size > 0) {
                                        (response.wallPost as ArrayList<FeedPost>?)?.let {
                                            postListNew.addAll(it)
                                        }
                                        isLoading = false
                                        noDataLayout?.visibility = View.GONE
                                        notifyAdapter()
                                        // Leaves only the run block, so the log line after it
                                        // still runs on success.
                                        return@l1
                                    }
                                    // The empty placeholder is shown only for the first page (0 or
                                    // 1). An empty later page keeps the posts already shown.
                                    if (page < 2) {
                                        noDataLayout?.visibility = View.VISIBLE
                                    }
                                    Log.i("notdata", "ccc$page")
                                }
                            }
                            Log.i("notdata", "cffff$page")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
            } catch (e: Exception) {
                progress_bar?.visibility = View.GONE
                e.printStackTrace()
            }
        }
    }
    /**
     * Decides the case from the field pageNumber, not from the page that was requested. Example:
     * if lastListSize is 20 and the list now has 35 items, notifyItemRangeInserted(20, 15) is sent
     * and lastListSize becomes 35.
     */
    internal fun notifyAdapter() {
        if (pageNumber < 2) {
            // The adapter already exists from onCreateView, so this call reaches it. lastListSize
            // is then recorded for the next page's range.
            submitList(postListNew)
            lastListSize = postListNew.size
            manageAdapter()
        } else {
            profileTaggedUserAdapter?.notifyItemRangeInserted(lastListSize, postListNew.size - lastListSize)
            lastListSize = postListNew.size
        }
    }
    private fun submitList(list: ArrayList<FeedPost>) {
        // Launching on Dispatchers.Main posts the submit, so it runs after the current callback
        // returns rather than right away.
        job =  CoroutineScope(
            Dispatchers.Main).launch {
            profileTaggedUserAdapter?.submitList(list)
        }
    }

    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById(R.id.exploreRecyclerView)
        if (exploreRecyclerView != null) {
            // Three columns, scrolling vertically. The pagination math in the scroll listener
            // works on item positions, so it is unaffected by the column count.
            exploreRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            exploreRecyclerView?.setNestedScrollingEnabled(true)
        }
        manageAdapter()
    }

    /**
     * Opens the clip screen with a one-item list holding the tapped post, so its position there is
     * 0. An out-of-range position throws, and the exception is logged.
     */
    private fun manageRecyclerViewItemClick(position: Int) {
        try {
            val arrayList = ArrayList<FeedPost>()
            arrayList.add(postListNew[position])
            val intent = Intent(context, FeedasClipActivity::class.java)
            intent.putExtra("arraylist", arrayList)
            intent.putExtra("from", "profilevideos")
            intent.putExtra("position", 0)
            intent.putExtra("pageNumber", 1)
            intent.putExtra("totalPageCount", 10)
            intent.putExtra("followedId", "")
            // FLAG_ACTIVITY_NEW_TASK allows startActivity from a non-Activity context. Because
            // this uses startActivity and not resultLauncher, no result comes back through it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("exeption", "" + e)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views must be looked up before manageRecyclerView and managePagination run, since
        // both use exploreRecyclerView.
        val view = inflater.inflate(R.layout.fragment_profile_tagged_user, container, false)
        noDataLayout = view.findViewById<View>(R.id.nodata) as LinearLayout?
        progress_bar = view.findViewById(R.id.progress_bar)
        manageRecyclerView(view)
        managePagination(view)
        return view
    }

    override fun onDestroy() {
        // Only the most recently stored job is cancelled. Earlier launches were overwritten in job
        // when later ones started.
        job?.cancel(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a ProfileActivity host supplies the followed id. With any other host, followedId
        // stays null unless setFollowedId was called.
        if(requireActivity() is ProfileActivity){
                if((requireActivity() as ProfileActivity).isClearView){
                    // A clear request restarts paging from an empty list, and notifyAdapter treats
                    // page 0 as the first page.
                    pageNumber = 0
                    postListNew.clear()
                }
                followedId = (requireActivity() as ProfileActivity).followed_id
        }

        Call_Api_For_show_Allmyvideos(pageNumber)
    }

    /**
     * These accessors read and write the private state with no side effects. Setting pageNumber or
     * lastListSize from outside changes how notifyAdapter reports the next page.
     */
    fun getCount(): Int {
        return count
    }

    fun getExploreRecyclerView(): RecyclerView? {
        return exploreRecyclerView
    }

    fun getFollowedId(): String? {
        return followedId
    }

    fun getJob(): Job? {
        return job
    }

    fun getLastListSize(): Int {
        return lastListSize
    }

    fun getNoDataLayout(): LinearLayout? {
        return noDataLayout
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    fun getProfileTaggedUserAdapter(): ProfileFeedAdapter? {
        return profileTaggedUserAdapter
    }

    fun getProgress_bar(): ProgressBar? {
        return progress_bar
    }

    fun getResultLauncher(): ActivityResultLauncher<Intent> {
        return resultLauncher
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setExploreRecyclerView(exploreRecyclerView: RecyclerView?) {
        this.exploreRecyclerView = exploreRecyclerView
    }

    fun setFollowedId(followedId: String?) {
        this.followedId = followedId
    }

    fun setJob(job: Job?) {
        this.job = job
    }

    fun setLastListSize(lastListSize: Int) {
        this.lastListSize = lastListSize
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun setNoDataLayout(noDataLayout: LinearLayout?) {
        this.noDataLayout = noDataLayout
    }

    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    fun setProfileTaggedUserAdapter(profileTaggedUserAdapter: ProfileFeedAdapter?) {
        this.profileTaggedUserAdapter = profileTaggedUserAdapter
    }

    fun setProgress_bar(progress_bar: ProgressBar?) {
        this.progress_bar = progress_bar
    }

    fun setResultLauncher(resultLauncher: ActivityResultLauncher<Intent>) {
        this.resultLauncher = resultLauncher
    }

    /**
     * Marked suspend but never suspends. It copies the returned posts into postListNew, clearing
     * each one's flag, and resumes paging from the returned page number. Example: 12 posts with
     * pageNumber 3 give lastListSize 12, and the next scroll requests page 4.
     */
    suspend fun updateList(
        data: Intent,
        s: java.util.ArrayList<FeedPost>?
    ) {
        postListNew.clear()
        val w = s!!.indices
        for (i in w.first..w.last){
            postListNew.add(s[i])
            postListNew[i].isChanged = 0
        }
        lastListSize = postListNew.size
        // Falls back to 0 when the extra is missing, so the next scroll would request page 1.
        pageNumber = data.getIntExtra("pageNumber",0)

    }
}
