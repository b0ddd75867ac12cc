/*
 * Shows a group's videos as a paged list in a fragment hosted by GroupDetails. onViewCreated
 * resets the paging state, binds views, wires bottom-of-scroll pagination, builds the adapter and
 * requests page 1 through ClipViewModel. Each response is appended to postListNew, and
 * notifyAdapter either hands the whole list to a fresh adapter (first page) or announces only the
 * newly appended range. pageNumber, totalPageCount, isLoading and lastListSize are shared by the
 * scroll listener, the response observer and notifyAdapter, and isLoading keeps a second page
 * request from starting while one is pending. Tapping a video opens FeedasClipActivity with just
 * that post.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedResponse
import com.chat.pickzon.app.new_ui.model_class.UserBrief
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GroupVideosFragment : Fragment() {
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    val clipsViewModel: ClipViewModel by lazy { ViewModelProvider(this).get(ClipViewModel::class.java) }
    var  resultProfilePost :UserProfile5?= null
    var profileFeedsAdapter: ProfileFeedsAdapter? = null
    var  exploreRecyclerView : RecyclerView? = null
    var  noDataLayout : LinearLayout? = null
    var  progress_bar : ProgressBar? = null
    /**
     * The one backing list for the adapter; pages are appended to it, and updateList replaces its
     * contents wholesale.
     */
    val postListNew by lazy { ArrayList<FeedPost2>() }
    /**
     * Page last requested, starting at 1; the same number is passed to the API as the offset.
     */
    var pageNumber = 1
    /**
     * Set from each response's totalPages; the scroll listener stops requesting once pageNumber
     * reaches it, and a null value stops paging entirely.
     */
    var totalPageCount : Int? = 1
    var isPageCount : Boolean? = false
    var isLoading:Boolean = false
    /**
     * Size of postListNew at the last notification, used as the start index for range insertion:
     * 10 items after page 1 plus 10 from page 2 gives notifyItemRangeInserted(10, 10), then 20.
     */
    var lastListSize = 0
    var count = 1
    var followedId: String? = null
    var followedbyme: String? = null
    var followedby: String? = null
    var idfromUserId: Boolean = false
    var allWallPost: FeedResponse? = null
    /**
     * Holds only the most recently launched coroutine, so onDestroy can cancel just that one.
     */
    var job: Job? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

    }

    companion object {
        /**
         * Kept in the companion object, so one listener is shared by every instance of this
         * fragment.
         */
        var mClickListener: ClickListener? = null
    }

    interface ClickListener {
        fun onBtnClick(
            response: Boolean,
            feeds: List<UserProfile5>,
            resultUserDetails: UserProfile4,
            mutualfriend: ArrayList<UserBrief>,
            position: Int
        )

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.profile_feeds_fragment, container, false)

        return view
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance and its lazy list can outlive a destroyed view, so state is reset
        // here; otherwise a recreated view would append page 1 again to the old items.
        profileFeedsAdapter =null
        pageNumber=1
        postListNew.clear()

        // Views must be bound and the RecyclerView found before manageAdapter attaches the adapter
        // and before the request toggles the progress bar and shimmer.
        manageFindViewById(view)
        manageRecyclerView(view)
        managePagination(view)
        manageAdapter()
        manageApiCall()
    }
    private fun manageFindViewById(view: View) {
        noDataLayout = view.findViewById(R.id.no_datafound_layout);
        progress_bar  = view.findViewById(R.id.progress_bar);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        shimmerFrameLayout?.startShimmer()

    }

    /**
     * Loads one page of the group's videos; the observer is tied to viewLifecycleOwner, so it
     * stops receiving results once the view is destroyed.
     */
    private fun Call_Api_For_show_Allmyvideos(offset: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            Log.e("TAG", "offset====${offset}")
            progress_bar?.visibility = View.VISIBLE

            // Requires the host to be GroupDetails with a non-null groupid; otherwise the cast or
            // !! throws inside the coroutine.
            val groupid = (requireActivity() as GroupDetails).groupid
            clipsViewModel.getgroupAllVideos(groupid!!, offset).observe(
                viewLifecycleOwner
            ) { response ->
                progress_bar?.visibility = View.GONE
                try {
                    if (response != null) {
                        // The shimmer is stopped only for a non-null response, but it is hidden in
                        // every case.
                        shimmerFrameLayout?.stopShimmer()
                    }
                    shimmerFrameLayout?.visibility=View.GONE

                    if (response != null && response.status.equals(1)) {




                        // A page with no posts takes the else branch, which shows the no-data
                        // layout only when it is the first page.
                        if (response.wallPost!!.size > 0) {

                            val result = response.wallPost as ArrayList<FeedPost2>?

                            totalPageCount = response.totalPages

                            // Appends the page, refreshes the adapter, then clears isLoading so
                            // the next bottom-of-scroll can request the following page.
                            result?.let {
                                postListNew.addAll(it)

                                notifyAdapter()
                                isLoading = false
                            }


                            Log.e("TAg", "rsuktLisat====${postListNew}")

                            if (result.isNullOrEmpty()) {

                                isLoading = false


                                // show the no-data layout
                                if (postListNew.size <= 0) {
                                    noDataLayout?.visibility = View.VISIBLE
                                }

                            }

                        } else {

                            isLoading = false
                            // On later pages an empty result just ends loading and keeps the items
                            // already shown.
                            if(pageNumber == 1){
                                isLoading = false
                                noDataLayout?.visibility = View.VISIBLE
                                notifyAdapter()
                            }
                        }

                    } else {

                        isLoading = false
                        if(pageNumber == 1){
                            isLoading = false
                            noDataLayout?.visibility = View.VISIBLE
                            notifyAdapter()
                        }
                    }

                } catch (ex: IOException) {
                    ex.printStackTrace()
                    progress_bar?.visibility = View.GONE
                    shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility=View.GONE
                    if(pageNumber == 1){
                        isLoading = false
                        noDataLayout?.visibility = View.VISIBLE
                        notifyAdapter()
                    }



                }
            }
        }

    }

    /**
     * Builds the adapter only when none exists; notifyAdapter nulls it on purpose to force a fresh
     * one. Clicks are routed by adapter position to manageRecyclerViewItemClick.
     */
    private fun manageAdapter() {
        if (profileFeedsAdapter == null) {
            profileFeedsAdapter = ProfileFeedsAdapter(
                    context,
                object: ProfileFeedsAdapter.BtnClickListener {
                    override  fun onBtnClick(position: Int, item: FeedPost2, view: View) {
                        if(resultProfilePost !=null){
                            Log.d("PrintYesData","Yesss")
                        }
                        else{
                            Log.d("PrintYesData","Noooo")
                        }



                        Log.d("PrintYesData","Noooo")
                        manageRecyclerViewItemClick(
                                position,
                               )
                    }
                }

            )

            exploreRecyclerView?.adapter = profileFeedsAdapter
        }

    }

    /**
     * Sends only the tapped post as a one-element list, so the player opens it at position 0 with
     * fixed paging extras (page 1, 10 total pages). Any exception, such as a position outside
     * postListNew, is logged and swallowed.
     */
    private fun manageRecyclerViewItemClick(position: Int) {
        try {
            var arrayList = java.util.ArrayList<FeedPost2>()
            arrayList.add(postListNew.get(position))
            val intent = Intent(context, FeedasClipActivity::class.java)
            intent.putExtra("arraylist", arrayList)
            intent.putExtra("from", "pagevideos")
            intent.putExtra("position",0)
            intent.putExtra("pageNumber", 1)
            intent.putExtra("totalPageCount", 10)
            intent.putExtra("followedId", "")
            // NEW_TASK allows the start from the fragment's context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(intent)
        }catch (e : java.lang.Exception){
            e.printStackTrace()
            Log.i("exeption","$e")
        }
    }

    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById(R.id.exploreRecyclerView)

        // With its own nested scrolling off, the list scrolls with the NestedScrollView, whose
        // scroll position drives pagination.
        exploreRecyclerView?.isNestedScrollingEnabled = false
    }
    private fun managePagination(view: View) {
        // The bottom is reached when scrollY equals content height minus viewport height: content
        // 3000 and viewport 1200 fire at scrollY 1800.
        val nestedScrollView = view.findViewById<NestedScrollView>(R.id.idNestedSV)

        nestedScrollView?.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {

                // on scroll change we are checking when users scroll as bottom.
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    // in this method we are incrementing page number
                    // and calling get data method.
                    count += 1
                    val totalPageCount1 = totalPageCount
                    if (totalPageCount1 != null) {
                        // With totalPageCount 3, scrolling requests pages 2 and 3 and then stops;
                        // isLoading blocks repeats while the bottom keeps reporting.
                        if (pageNumber < totalPageCount1 && !isLoading) {
                            ++pageNumber
                            isLoading = true
                            Call_Api_For_show_Allmyvideos(pageNumber)

                        }
                    }
                }
            }
        })
    }




    /**
     * Loads the cached feed only when the session user's id equals followedId.
     */
    fun loadOffData(){
        if (SessionManager.getInstance(requireContext()).currentUserID.equals(followedId)) {
           loadOfflinePreload()
        }
    }


    /**
     * While pageNumber is below 2, the adapter is replaced and receives the whole list. Because
     * submitList posts its work to Dispatchers.Main, it runs after manageAdapter on the main
     * thread has created the new adapter, so the list reaches that new adapter. Later pages only
     * announce the range added since lastListSize.
     */
    fun notifyAdapter() {
        if (pageNumber < 2){
            profileFeedsAdapter = null
            submitList(postListNew)
            lastListSize = postListNew.size
            manageAdapter()
        }else if (pageNumber == 1) {
            profileFeedsAdapter = null
            submitList(postListNew)
            lastListSize = postListNew.size
            manageAdapter()
        } else {
            profileFeedsAdapter?.notifyItemRangeInserted(lastListSize, postListNew.size - lastListSize)
            this.lastListSize = postListNew.size
            Log.d("PrintNoti","Elseee")
        }
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. On RESULT_OK it reads the returned "wallData" list. isChanged code 1
     * notifies a change, and 2 or 3 notify an insertion at that index. Each flag is then reset to
     * 0, and updateList replaces the backing list.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            job = CoroutineScope(Dispatchers.IO).launch {
                val data = result.data
                if (data?.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {
                    val resultList = data.getParcelableArrayListExtra<FeedPost2>("wallData")
                    val startedAt = System.currentTimeMillis()

                    if (!resultList.isNullOrEmpty()) {
                        val startTime = System.currentTimeMillis()


                        for (i in resultList!!.indices) {
                            if (resultList!![i].getIsChanged() == 1) {
                                profileFeedsAdapter?.notifyItemChanged(i)
                            } else if (resultList!![i].getIsChanged() == 2) {
                                profileFeedsAdapter?.notifyItemInserted(i)
                            } else if (resultList!![i].getIsChanged() == 3) {
                                profileFeedsAdapter?.notifyItemInserted(i)
                            }
                            resultList!![i].setIsChanged(0)
                        }

                        val endTime = System.currentTimeMillis()


                        val stTime = System.currentTimeMillis()
                        updateList(data, resultList)

                        val updatedAt = System.currentTimeMillis()


                        val position = data.getIntExtra("position", 0)

                    }

                    val endedAt = System.currentTimeMillis()
                }

            }
        }
    }
    /**
     * Reads the cached "profilefeeds" JSON from the host ProfileActivity's tinyDB, parses it with
     * Gson into a FeedResponse and shows the first wall post's userPost list. Any exception,
     * including a host of another type, lands in the catch, which shows the no-data layout on page
     * 1.
     */
    fun loadOfflinePreload() {
        try {
            val json = (requireActivity() as ProfileActivity).tinyDB!!.getString("profilefeeds")
            if (json?.isNotEmpty() == true) {
                val profileFeeds = Gson().fromJson(
                    json,
                    FeedResponse::class.java
                )



                shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility=View.GONE

            if (profileFeeds != null && profileFeeds.status.equals(1)) {


                val result = profileFeeds.payloadFeeds!!.resultWallPost?.get(0)?.
                    userPost as ArrayList<FeedPost2>?
                totalPageCount = profileFeeds.payloadFeeds!!.totalPage
                val knownFriends = profileFeeds.payloadFeeds!!.mutualFriend as ArrayList<UserBrief>
                val userinfo = profileFeeds.payloadFeeds!!.resultWallPost?.get(0)?.userInfo
                if (result != null) {
                    postListNew.addAll(result)
                    notifyAdapter()
                    isLoading = false
                }


                Log.e("TAg", "rsuktLisat====${postListNew}")

                if (result.isNullOrEmpty()) {

                    isLoading = false


                    // show the no-data layout
                    if (postListNew.size <= 0) {
                        noDataLayout?.visibility = View.VISIBLE
                    }

                }

            } else {

                // A cached response whose status is not 1 shows the no-data layout only on page 1.
                if(pageNumber == 1){
                    isLoading = false
                    noDataLayout?.visibility = View.VISIBLE
                    notifyAdapter()
                }
            }


            }


        } catch (ex: Exception) {
            ex.printStackTrace()
            progress_bar?.visibility = View.GONE
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility=View.GONE
            if(pageNumber == 1){
                isLoading = false
                noDataLayout?.visibility = View.VISIBLE
                notifyAdapter()
            }


        }

    }

    /**
     * Replaces the backing list with the list returned from the player and clears each change
     * flag. lastListSize is resynced so the next range insertion starts after these items.
     * pageNumber is restored from the "pageNumber" extra (default 1), so paging resumes from the
     * page the player reached.
     */
    suspend fun updateList(data: Intent, resultList: ArrayList<FeedPost2>?) {
        postListNew.clear()

        for (i in resultList!!.indices) {

            postListNew.add(resultList!![i])

            postListNew[i].setIsChanged(0)

        }
        this.lastListSize = postListNew.size

        this.pageNumber = data.getIntExtra("pageNumber", 1)

    }

    /**
     * Requests the current pageNumber, which onViewCreated has just reset to 1.
     */
    private fun manageApiCall(){
            Call_Api_For_show_Allmyvideos(pageNumber)
        }

    /**
     * Posts the submission to the main dispatcher instead of running it inline, which delays it
     * until the current main-thread work finishes.
     */
    private fun submitList(list : ArrayList<FeedPost2>) {
        job = CoroutineScope(Dispatchers.Main).launch {
            profileFeedsAdapter?.submitList(list)
        }
    }

}
