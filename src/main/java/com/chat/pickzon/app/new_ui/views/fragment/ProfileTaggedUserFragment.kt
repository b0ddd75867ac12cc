/*
 * Shows a three-column grid of posts in which a profile's user is tagged, loaded page by page
 * through ClipViewModel. Each request from Call_Api_For_show_Allmyvideos is observed as LiveData
 * and handed to handleTaggedPageResult, which appends to postListNew and calls notifyAdapter. The
 * first page is submitted as a whole list, while later pages are announced as an inserted range. A
 * scroll listener raises pageNumber and requests the next page once the last item is visible.
 * Tapping an item opens SavePostActivity with the full list, and the list it returns replaces
 * postListNew.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.ProfileTaggedUserModel
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter2
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.service.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class ProfileTaggedUserFragment : Fragment() {

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation.
     */
    val clipsViewModel: ClipViewModel by lazy {
        ViewModelProvider(this)[ClipViewModel::class.java]
    }


    /**
     * The same instance is handed to the adapter's submitList, sent to SavePostActivity and
     * refilled by updateList, so all of them see one list.
     */
    val postListNew: ArrayList<FeedPost2> by lazy { ArrayList<FeedPost2>() }
    var followedId: String? = null
    /**
     * Starts at 1 and is reset to 0 when ProfileActivity asks for a clear view. notifyAdapter and
     * the empty-state checks treat any value below 2 as the first page. So after a reset, the
     * first scroll load (page 1) still resubmits the whole list.
     */
    var pageNumber = 1
    var noDataLayout: LinearLayout? = null
    /**
     * Set in the scroll listener and cleared only when a page brings results. An empty or failed
     * page leaves it true, which stops further paging.
     */
    var isLoading: Boolean = false
    /**
     * List size at the last adapter notification, used as the start index for range inserts.
     */
    var lastListSize: Int = 0
    var count = 0
    var profileTaggedUserAdapter: ProfileFeedsAdapter2? = null

    /**
     * Holds only the most recent launch, because every launch overwrites it, so onDestroy cancels
     * just that one.
     */
    var job: Job? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     */
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleActivityResult
    )
    var progress_bar: ProgressBar? = null

    var exploreRecyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_tagged_user, container, false)
        // Inflate the layout for this fragment
        noDataLayout = view.findViewById(R.id.noDataLayout)
        progress_bar = view.findViewById(R.id.progress_bar)

        manageRecyclerView(view)
        managePagination(view)

        return view
    }
    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside ProfileActivity, followedId stays null, and the request's followedId!! then
        // throws inside its try block, which only hides the progress bar.
        if (requireActivity() is ProfileActivity) {
            if ((requireActivity() as ProfileActivity).isClearView) {
                pageNumber = 0
                postListNew.clear()
            }
            followedId = (requireActivity() as ProfileActivity).followed_id
        }

        // The list lives on the fragment instance, so a recreated view with data already loaded
        // skips the request.
        if (postListNew.isEmpty())
            Call_Api_For_show_Allmyvideos(pageNumber)
    }

    private fun Call_Api_For_show_Allmyvideos(pageNumber: Int) {
        progress_bar?.visibility= View.VISIBLE

        // Each call registers a new observer tied to viewLifecycleOwner, so results stop arriving
        // once the view is destroyed.
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                Log.e("TAG", "urlDTATTT====$pageNumber")
                clipsViewModel.getUserTaggedProfile(
                    SessionManager.getInstance(context).phoneNumberOfCurrentUser,followedId!!,
                    pageNumber,AppConstants.PAGE_ITEMS_COUNT_LIMIT.toInt())
                    .observe(viewLifecycleOwner){
                        handleTaggedPageResult(pageNumber,it)
                    }

            } catch (e: Exception) {
                progress_bar?.visibility= View.GONE
                e.printStackTrace()
            }
        }
    }

    private fun handleTaggedPageResult(pageNumber: Int, body: ProfileTaggedUserModel?) {
        progress_bar?.visibility= View.GONE
        try {

            // Results are appended only for status 1 with a non-empty result. Otherwise the
            // empty-state layout shows, but only for pages below 2, so a short later page keeps
            // the grid visible.
            if (body != null && body.status == 1) {
                if ((body.result?.size ?: 0) > 0) {

                    body.result?.let{
                        postListNew.addAll(it)
                    }

                    isLoading = false
                    noDataLayout?.visibility= View.GONE
                    notifyAdapter()

                }
                else{
                    if (pageNumber < 2)
                        noDataLayout?.visibility= View.VISIBLE
                }
            }
            else{
                if (pageNumber < 2)
                    noDataLayout?.visibility= View.VISIBLE
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter is built once and reattached on every call, keeping its click listener and
     * items.
     */
    private fun manageAdapter() {
        if (profileTaggedUserAdapter == null) {
            profileTaggedUserAdapter = ProfileFeedsAdapter2(context, object : ProfileFeedsAdapter2.ItemClickListener {
                override fun onBtnClick(position: Int, item: FeedPost2, view: View) {
                    manageRecyclerViewItemClick(position)
                }
            })
        }
        exploreRecyclerView?.adapter = profileTaggedUserAdapter
    }

    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById(R.id.exploreRecyclerView)
        exploreRecyclerView?.apply {
            // GridLayoutManager extends LinearLayoutManager, which is what allows the cast in the
            // scroll listener.
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = true
        }

        manageAdapter()
    }

    private fun manageRecyclerViewItemClick(position: Int) {
        val intent = Intent(activity, SavePostActivity::class.java)
        // The whole list and the current page are sent so the opened screen can show the tapped
        // position in context and return an updated list.
        intent.putParcelableArrayListExtra("wallData", postListNew)
        intent.putExtra("call_page", "profile_tagged")
        intent.putExtra("position", position)
        intent.putExtra("pageNumber", pageNumber)
        intent.putExtra("noti_type", "")
        intent.putExtra("followedId", followedId)
        resultLauncher.launch(intent)
    }

    fun notifyAdapter() {
        // Example: if lastListSize is 10 and a page of 10 brings the list to 20,
        // notifyItemRangeInserted(10, 10) runs.
        if (pageNumber < 2) {
            submitList(postListNew)
            lastListSize = postListNew.size
            manageAdapter()
        } else {
            // Only the newly appended page is inserted after the previous end of the list
            profileTaggedUserAdapter?.notifyItemRangeInserted(lastListSize, postListNew.size - lastListSize)
            lastListSize = postListNew.size
        }
    }

    private fun handleActivityResult(data: ActivityResult) {
            // Acts only on RESULT_OK with a non-null "wallData" list. Items flagged 1 are reported
            // as changed, and items flagged 2 or 3 as inserted. Each flag is then reset before the
            // list is copied in and fully refreshed.
            if (data.resultCode == Activity.RESULT_OK) {
                job = CoroutineScope(Dispatchers.Main).launch {
                    val intent = data.data ?: return@launch
                    if (intent.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {
                        val responseData =
                            intent.getParcelableArrayListExtra<FeedPost2>("wallData")
                        val startTimer = System.currentTimeMillis()
                        if (responseData != null && responseData.isNotEmpty()) {
                            val endTimer2 = System.currentTimeMillis()
                            for (i in responseData.indices) {
                                when (responseData[i].isChanged) {
                                    1 -> profileTaggedUserAdapter?.notifyItemChanged(i)
                                    2, 3 -> profileTaggedUserAdapter?.notifyItemInserted(i)
                                }
                                responseData[i].isChanged = 0
                            }
                            val endTimer = System.currentTimeMillis()
                            val startTimer1 = System.currentTimeMillis()

                            // Replaces postListNew and pageNumber with the returned state, so the
                            // next scroll load continues from the page the other screen reached.
                            updateList(intent, responseData)
                            profileTaggedUserAdapter?.notifyDataSetChanged()

                            val endTimer1 = System.currentTimeMillis()
                            val current_item_position = intent.getIntExtra("position", 0)
                        }
                        val endTimer3 = System.currentTimeMillis()
                    }
                }
            }

    }

    private fun submitList(userPost: ArrayList<FeedPost2>) {
        // Submission runs in a Main-thread coroutine and replaces job with this launch.
        job = CoroutineScope(Dispatchers.Main).launch {
            profileTaggedUserAdapter?.submitList(userPost)
        }
    }


    /**
     * Copies the returned items into the existing list instance, clears their isChanged flags and
     * syncs lastListSize. pageNumber falls back to 0 when the extra is missing.
     */
    suspend fun updateList(
        data: Intent,
        clone: ArrayList<FeedPost2>?,
    ) {

        postListNew.clear()

        for (i in clone!!.indices) {
            postListNew.add(clone[i])
            postListNew[i].isChanged = 0
        }
        lastListSize = postListNew.size

        pageNumber = data.getIntExtra("pageNumber", 0)
    }

    private fun managePagination(view: View?) {

        exploreRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = recyclerView.layoutManager?.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0

                val gridLayoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Fires when the last visible position is the final index, for example position 29
                // of 30 items. isLoading keeps repeated scroll events from sending duplicate
                // requests.
                if (gridLayoutManager.findLastVisibleItemPosition() == totalItemCount - 1 && !isLoading) {
                    pageNumber++
                    isLoading = true
                    Call_Api_For_show_Allmyvideos(pageNumber)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

        })
    }


}
