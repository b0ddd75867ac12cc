/*
 * Shows a page's videos as a paged list. When its view is created, it resets its state, wires the
 * RecyclerView, the bottom-of-scroll listener and the adapter, then requests page 1 through
 * ClipViewModel. Each response is appended to postListNew, and notifyAdapter either rebuilds the
 * adapter for the first page or announces only the newly appended range. Reaching the bottom of
 * the NestedScrollView requests the next page while pageNumber is below totalPageCount, with
 * isLoading blocking overlapping requests. A tapped item opens FeedasClipActivity with just that
 * post, and an activity result carrying "wallData" replays per-item change flags on the adapter
 * and replaces the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class PageAllVideosFragment : Fragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * is the first page request.
     */
    val clipsViewModel: ClipViewModel by lazy {
        ViewModelProvider(this)[ClipViewModel::class.java]
    }
    var exploreRecyclerView: RecyclerView? = null
    /**
     * Single backing list for every source: API pages and the offline cache append to it,
     * updateList replaces it, and item clicks index into it by adapter position.
     */
    val postListNew: ArrayList<FeedPost2> by lazy { ArrayList<FeedPost2>() }
    /**
     * Holds only the most recently launched coroutine; each launch overwrites it, so onDestroy
     * cancels that latest one.
     */
    var job: Job? = null
    /**
     * Set true just before a next-page request from the scroll listener and cleared once a
     * response is handled, so repeated bottom-of-scroll events don't start duplicate requests.
     */
    var isLoading = false
    var profileFeedsAdapter: ProfileFeedsAdapter? = null
    /**
     * 1-based page last requested; notifyAdapter treats values below 2 as a full reload.
     */
    var pageNumber = 1
    /**
     * Taken from the server's totalPages; while it is null the scroll listener never requests
     * more.
     */
    var totalPageCount: Int? = 1
    var isPageCount: Boolean? = false
    var count = 1
    /**
     * Number of items the adapter has already been told about; notifyAdapter inserts from this
     * index onward.
     */
    var lastListSize = 0
    var noDataLayout: LinearLayout? = null
    var progress_bar: ProgressBar? = null
    var followedId: String? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var followedbyme: String? = null
    var followedby: String? = null
    var allWallPost: FeedResponse? = null
    var resultProfilePost: UserProfile5? = null


    var idfromUserId: Boolean = false

    interface ItemClickListener {
        fun onBtnClick(
            isAllExpanded: Boolean,
            mutualFriend: List<UserProfile5>,
            userInfos: UserProfile4,
            allPost: ArrayList<UserBrief>,
            accepted: Int = 0
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.profile_feeds_fragment, container, false)
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset first so a recreated view starts again from page 1 with an empty list and a fresh
        // adapter instead of appending to old data.
        profileFeedsAdapter = null
        pageNumber = 1
        postListNew.clear()
        // Order matters: manageRecyclerView must set exploreRecyclerView before manageAdapter
        // attaches the adapter to it, and the API call comes last so results land in an adapter
        // that already exists.
        manageFindViewById(view)
        manageRecyclerView(view)
        managePagination(view)
        manageAdapter()
        manageApiCall()

    }

    /**
     * Replaces the list with the posts returned by the clip screen, clearing each item's change
     * flag, and records the new size as lastListSize so the next paged load inserts after them.
     * wallPost must be non-null. pageNumber comes from the "pageNumber" extra, defaulting to 1.
     */
    suspend fun updateList(intent: Intent, wallPost: ArrayList<FeedPost2>?) {
        postListNew.clear()

        for (i in wallPost!!.indices) {
            postListNew.add(wallPost[i])
            postListNew[i].setIsChanged(0)
        }
        lastListSize = postListNew.size

        pageNumber = intent.getIntExtra("pageNumber", 1)

    }


    private fun manageApiCall() {
        Call_Api_For_show_Allmyvideos(pageNumber)
    }

    private fun manageFindViewById(view: View) {
        noDataLayout = view.findViewById<LinearLayout>(R.id.noDataLayout)
        progress_bar = view.findViewById<ProgressBar>(R.id.progress_bar)
        shimmerFrameLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        // The shimmer runs until the first response arrives; the API call and loadOfflinePreload
        // hide it.
        shimmerFrameLayout?.startShimmer()
    }


    /**
     * Registered as a property initializer, which keeps the registration before the fragment
     * starts, as the Activity Result API requires.
     */
    var resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                job = CoroutineScope(Dispatchers.Main).launch {
                    val intent = result.data
                    // Acts only when the returned intent carries a "wallData" list; an empty list
                    // changes nothing.
                    if (intent?.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {
                        val wallPost =
                            intent.getParcelableArrayListExtra<FeedPost2>(
                                "wallData"
                            )
                        val time1 = System.currentTimeMillis()

                        if (wallPost != null && !wallPost.isEmpty()) {
                            val time2 = System.currentTimeMillis()


                            for (i in 0..wallPost.size - 1) {
                                // Change codes: 0 means unchanged, 1 means the item at that index
                                // changed, and 2 or 3 mean an item was inserted there. The adapter
                                // is notified before updateList replaces postListNew.
                                when (wallPost[i].getIsChanged()) {
                                    0 -> {
                                    }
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
                                // Flags are cleared so a later pass does not replay the same
                                // change.
                                wallPost[i].setIsChanged(0)
                            }
                            val time22 = System.currentTimeMillis()
                            val time23 = System.currentTimeMillis()
                            updateList(intent, wallPost)

                            val time24 = System.currentTimeMillis()

                            val time3 = intent.getIntExtra("position", 0)

                        }
                        val time4 = System.currentTimeMillis()

                    }
                }
            }
        }


    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById<RecyclerView>(R.id.exploreRecyclerView)
        // Nested scrolling is off so the RecyclerView scrolls with the outer NestedScrollView,
        // whose listener drives pagination.
        exploreRecyclerView?.isNestedScrollingEnabled = false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun manageAdapter() {
        // Builds an adapter only when none exists; notifyAdapter nulls it first to force a rebuild
        // on the first page.
        if (profileFeedsAdapter == null) {

            profileFeedsAdapter = ProfileFeedsAdapter(
                context,
                object : ProfileFeedsAdapter.BtnClickListener {
                    override fun onBtnClick(position: Int, item: FeedPost2, view: View) {
                        if (resultProfilePost != null) {
                            Log.d("PrintYesData", "Yesss")
                        } else {
                            Log.d("PrintYesData", "Noooo")
                        }
                        Log.d("PrintYesData", "Noooo")
                        // The click position is used as an index into postListNew.
                        manageRecyclerViewItemClick(position)
                    }
                }
            )
            exploreRecyclerView?.adapter = profileFeedsAdapter
        }
    }

    private fun managePagination(view: View) {
        val nestedScrollView =
            view.findViewById<NestedScrollView>(R.id.idNestedSV)
        nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                count++

                if (totalPageCount != null) {
                    // Example: with totalPageCount 3 and pageNumber 1, two bottom reaches request
                    // pages 2 and 3; after that, 3 is not below 3, so no more loads start.
                    if (pageNumber < totalPageCount!! && !isLoading) {
                        pageNumber++
                        isLoading = true
                        Call_Api_For_show_Allmyvideos(pageNumber)
                    }
                }
            }
        })

    }

    private fun Call_Api_For_show_Allmyvideos(offset: Int) {
        // Each call observes a fresh LiveData from the view model with viewLifecycleOwner, so its
        // updates stop when the view is destroyed.
        job = CoroutineScope(Dispatchers.Main).launch {
            Log.e("TAG", "offset====$offset")
            progress_bar?.visibility = View.VISIBLE
            // Requires the host activity to be PageDetail with a non-null page id; otherwise the
            // cast or !! throws before anything is observed.
            val pageid = (requireActivity() as PageDetail).getPageid()
            val allwallPost = clipsViewModel.getPageAllVideos(pageid!!,
                offset)
            allwallPost.observe(viewLifecycleOwner) { allzllPost ->

                progress_bar?.visibility = View.GONE

                try {

                    if (allzllPost != null) {
                        shimmerFrameLayout?.stopShimmer()
                    }
                    shimmerFrameLayout?.visibility = View.GONE
                    // Only status 1 with at least one post counts as data; anything else takes the
                    // empty branch below.
                    if (allzllPost != null && allzllPost.status == 1 && allzllPost.wallPost!!.size > 0) {

                        val wallPost = allzllPost.wallPost as ArrayList<FeedPost2>?
                        totalPageCount = allzllPost.totalPages
                        if (wallPost != null) {
                            postListNew.addAll(wallPost)
                            notifyAdapter()
                            isLoading = false
                        }
                        Log.e("TAg", "rsuktLisat====$postListNew")

                        if (wallPost.isNullOrEmpty()) {
                            isLoading = false
                            if (postListNew.size <= 0) {
                                noDataLayout?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        isLoading = false
                        // An empty first page shows the no-data layout; an empty later page rolls
                        // pageNumber back to the previous page.
                        if (pageNumber == 1) {
                            noDataLayout?.visibility = View.VISIBLE
                            notifyAdapter()
                        } else {
                            // Example: asking for page 3 and getting nothing sets pageNumber back
                            // to 2, so the next bottom reach asks for page 3 again.
                            pageNumber = offset - 1
                        }
                    }
                } catch (e: IOException) {
                    // Only an IOException is caught here; it hides the loaders and, on the first
                    // page, shows the empty state.
                    e.printStackTrace()
                    progress_bar?.visibility = View.GONE
                    shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility = View.GONE
                    if (pageNumber == 1) {
                        isLoading = false
                        noDataLayout?.visibility = View.VISIBLE
                        notifyAdapter()
                    }
                }
            }

        }
    }

    private fun manageRecyclerViewItemClick(position: Int) {
        try {
            // Only the tapped post is sent, so the clip screen gets position 0 within a one-item
            // list.
            val postLists  = ArrayList<FeedPost2>()
            postLists.add(postListNew.get(position))
            val intent = Intent(context, FeedasClipActivity::class.java)
            intent.putExtra("arraylist", postLists)
            intent.putExtra("from", "pagevideos")
                intent.putExtra("position", 0)
                intent.putExtra("pageNumber", 1)
                intent.putExtra("totalPageCount", 10)

            intent.putExtra("followedId", "")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            // Failures, such as a position outside postListNew, are only logged.
            e.printStackTrace()
            Log.i("exeption", "" + e)
        }

    }


    /**
     * Pages below 2 rebuild everything: the adapter is dropped, the whole list is submitted and
     * manageAdapter attaches a new adapter. Later pages only announce the appended range. For
     * example, lastListSize 10 and a list now of 20 gives an insert at index 10 of 10 items, after
     * which lastListSize becomes 20.
     */
    fun notifyAdapter() {
        if (pageNumber < 2) {
            profileFeedsAdapter = null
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
            // Only the items appended since the last notification are new
            profileFeedsAdapter?.notifyItemRangeInserted(lastListSize, postListNew.size - lastListSize)
            lastListSize = postListNew.size
            Log.d("PrintNoti", "Elseee")
        }
    }

    private fun submitList(wallPostArray: ArrayList<FeedPost2>) {
        // The launched block is posted to the main thread rather than run inline. So when
        // notifyAdapter runs on the main thread, the block reaches profileFeedsAdapter after
        // manageAdapter has created the new one.
        job = CoroutineScope(Dispatchers.Main).launch {
            profileFeedsAdapter?.submitList(wallPostArray)
        }
    }

    fun loadOffData() {
        // Cached data loads only when the signed-in user's ID equals followedId.
        val userIDD = SessionManager.getInstance(requireContext()).currentUserID
        if (userIDD.equals(followedId)) {
            loadOfflinePreload()
        }
    }

    /**
     * Reads cached JSON stored under "profilefeeds" in the host's tinyDB and parses it with Gson.
     * The first wall entry's posts then go through the same append-and-notify path as a network
     * page. The host must be ProfileActivity. Any exception, including a failed cast or a missing
     * payload, lands in the catch, which hides the loaders and shows the empty state on page 1.
     */
    fun loadOfflinePreload() {
        try {
            val tinyDB = (requireActivity() as ProfileActivity).tinyDB

            val response = tinyDB!!.getString("profilefeeds")
            if (response != null && !response.isEmpty()) {
                val gson = Gson()
                val allzllPost = gson.fromJson(response, FeedResponse::class.java)
                shimmerFrameLayout?.stopShimmer()
                shimmerFrameLayout?.visibility = View.GONE
                if (allzllPost != null && allzllPost.status == 1) {

                    val payloads = allzllPost.payloadFeeds!!
                    val resultWallPost = payloads.resultWallPost
                    val wallPost = resultWallPost?.get(0)?.userPost as ArrayList<FeedPost2>?
                    totalPageCount = payloads.totalPage
                    val mutualFriend =
                        payloads.mutualFriend as ArrayList<UserBrief>
                    val userInfos = payloads.resultWallPost?.get(0)?.userInfo
                    if (wallPost != null) {
                        postListNew.addAll(wallPost)
                        notifyAdapter()
                        isLoading = false
                    }
                    Log.e("TAg", "rsuktLisat====$postListNew")
                    if (wallPost.isNullOrEmpty()) {
                        isLoading = false
                        if (postListNew.size <= 0) {
                            noDataLayout?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (pageNumber == 1) {
                        isLoading = false
                        noDataLayout?.visibility = View.VISIBLE
                        notifyAdapter()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            progress_bar?.visibility = View.GONE
            shimmerFrameLayout?.stopShimmer()
            shimmerFrameLayout?.visibility = View.GONE
            if (pageNumber == 1) {
                isLoading = false
                noDataLayout?.visibility = View.VISIBLE
                notifyAdapter()
            }
        }
    }


    companion object {
        /**
         * Held in the companion object, so every instance of the fragment shares it.
         */
        var mClickListener: ItemClickListener? = null

    }

}
