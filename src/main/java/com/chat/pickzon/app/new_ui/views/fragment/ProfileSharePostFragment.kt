/*
 * Shows a user's shared posts in a three-column grid and loads more pages from ClipViewModel2 as
 * the user scrolls to the bottom. onCreateView sets up the grid, adapter and scroll listener, and
 * onViewCreated takes followed_id from ProfileActivity, optionally resets paging, and requests the
 * first page. Each non-empty response is appended to postListNew, and notifyAdapter either submits
 * the whole list or announces only the newly added range. Tapping a post opens SavePostActivity
 * with the full list. The list it returns goes through per-item adapter notifications and then
 * replaces postListNew, including the page counter.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.ProfileGetSharedPostModelClass
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel2
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedAdapter
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.service.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class ProfileSharePostFragment : Fragment() {
   var noDataLayout: LinearLayout? = null
    /**
     * Holds every post loaded so far across all pages. The same instance is submitted to the
     * adapter and passed whole to SavePostActivity.
     */
    val postListNew: ArrayList<FeedPost2> by lazy { ArrayList<FeedPost2>() }
    /**
     * Set true before a next-page request and cleared only when a non-empty page arrives, so an
     * empty or null page stops any further scroll-triggered loads.
     */
    var isLoading = false
    /**
     * Starts at 1 but is set to 0 when ProfileActivity.isClearView is true. Any value below 2 is
     * treated as the first page.
     */
    var pageNumber = 1
    var exploreRecyclerView: RecyclerView? = null
    var postRecyclerView: RecyclerView? = null
    /**
     * Size of postListNew at the last adapter update, used as the start index of the next inserted
     * range.
     */
    var lastListSize =0
    var count = 0
    var profileSharedPostAdapter: ProfileFeedAdapter? = null
    val sharedPostViewModel: ClipViewModel2 by lazy {
        ViewModelProvider(this).get(ClipViewModel2::class.java)
    }
    var followedId: String? = null
    var progress_bar: ProgressBar? = null
    /**
     * Only the most recently launched coroutine is kept, because each launch overwrites this
     * field.
     */
    var job: Job? = null



    /**
     * Requests one page for followedId with the fixed page size and observes the returned LiveData
     * for the view's lifetime. Any exception thrown while starting the request, such as from
     * followedId!!, is only printed.
     */
    private fun Call_Api_For_show_Allmyvideos(pageNumber: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                Log.e("TAG", "urlDTATTT====$pageNumber")
                // progress scroller for pagination
                progress_bar?.visibility = View.VISIBLE
                sharedPostViewModel.getSharedPostProfile(
                    SessionManager.getInstance(context).phoneNumberOfCurrentUser,
                    followedId!!,
                    pageNumber,
                    AppConstants.PAGE_ITEMS_COUNT_LIMIT
                ).observe(viewLifecycleOwner, object: Observer<ProfileGetSharedPostModelClass?> {
                    override fun onChanged(profileGetSharedPostModelClass: ProfileGetSharedPostModelClass?) {
                        // progress scroller for pagination
                        progress_bar?.visibility = View.GONE
                        if (profileGetSharedPostModelClass != null) {
                            try {
                                // A page counts as data only if status is 1 and result is
                                // non-empty. For example, an empty page 3 leaves the grid
                                // unchanged and isLoading true.
                                if (profileGetSharedPostModelClass.status == 1 && profileGetSharedPostModelClass.result!!.size > 0) {
                                    profileGetSharedPostModelClass.result?.let { postListNew.addAll(it) };
                                    isLoading = false;
                                    noDataLayout?.visibility = View.GONE;
                                    notifyAdapter();
                                } else if (pageNumber <2){
                                    // Only the first page (0 or 1) shows the empty layout. A later
                                    // empty page keeps the posts already shown.
                                    noDataLayout?.visibility = View.VISIBLE;
                                }
                            } catch (e: IOException) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null response is handled like an empty one: the empty layout
                            // appears only on the first page.
                            if (pageNumber < 2) {
                                noDataLayout?.visibility = View.VISIBLE;
                            }
                        }
                    }
                })
            }catch (e: Exception){e.printStackTrace()}
        }
    }



    /**
     * Creates the adapter once and reattaches it on every call. Item clicks forward only the
     * position.
     */
    private fun manageAdapter() {
        if(profileSharedPostAdapter == null){
            profileSharedPostAdapter =
                ProfileFeedAdapter(context, object: ProfileFeedAdapter.OnBtnClickListener{
                    override fun onBtnClick(position: Int, item: FeedPost2?, view: View?) {
                        manageRecyclerViewItemClick(position)
                    }
                })
        }
        exploreRecyclerView?.adapter = profileSharedPostAdapter
    }


    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById<RecyclerView>(R.id.exploreRecyclerView)
        if (exploreRecyclerView != null){
            // Three columns, vertical. The scroll listener casts this manager to
            // LinearLayoutManager, which GridLayoutManager extends.
            exploreRecyclerView!!.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            exploreRecyclerView!!.isNestedScrollingEnabled = true
        }
        manageAdapter()
    }

    /**
     * Sends the whole loaded list, the tapped position, the current page and followedId, so the
     * opened screen can continue paging. The result comes back through resultLauncher.
     */
    private fun manageRecyclerViewItemClick(position: Int) {
        val intent = Intent(activity, SavePostActivity::class.java)
        intent.putParcelableArrayListExtra("wallData", postListNew)
        intent.putExtra("call_page", "profile_shared")
        intent.putExtra("position", position)
        intent.putExtra("pageNumber", pageNumber)
        intent.putExtra("noti_type","")
        intent.putExtra("followedId", followedId)
        resultLauncher.launch(intent)
    }

    /**
     * Example: a first page of 20 posts is submitted whole and sets lastListSize to 20. When page
     * 2 adds 20 more, this calls notifyItemRangeInserted(20, 20), and lastListSize becomes 40.
     */
    fun notifyAdapter() {
        if (pageNumber < 2) {
            submitList(postListNew);
            lastListSize = postListNew.size
            manageAdapter();
        } else {
            profileSharedPostAdapter?.notifyItemRangeInserted(lastListSize, postListNew.size - lastListSize);
            lastListSize = postListNew.size
        }
    }

    /**
     * Hands the list to the adapter from a main-thread coroutine, replacing job.
     */
    private fun submitList(userPost: java.util.ArrayList<FeedPost2>) {
        job = CoroutineScope(Dispatchers.Main).launch {
            profileSharedPostAdapter?.submitList(userPost)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_profile_share_post, container, false)
        noDataLayout = root.findViewById(R.id.noDataLayout)
        progress_bar = root.findViewById(R.id.progress_bar)
        manageRecyclerView(root)
        managePagination(root)
        return root
    }


    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // followedId is read only when the host is ProfileActivity. Otherwise it keeps its
        // previous value.
        if (requireActivity() is ProfileActivity){
            if ((requireActivity() as ProfileActivity).isClearView){
                // Page 0 still counts as a first page, so its result is submitted whole. The next
                // scroll then requests page 1.
                pageNumber = 0
                postListNew.clear()
            }
            followedId = (requireActivity() as ProfileActivity).followed_id

        }

        Call_Api_For_show_Allmyvideos(pageNumber = pageNumber)
    }



    /**
     * Replaces the loaded posts with the returned list, resets each isChanged flag, and adopts the
     * returned page number, which defaults to 0 when absent.
     */
    suspend fun updateList(data: Intent, value: ArrayList<FeedPost2>?) {
        postListNew.clear()
        for (i in value!!.indices) {
            postListNew.add(value[i])
            postListNew[i].isChanged = 0
        }
        // Sets the insertion start so the next fetched page is added after the returned posts.
        lastListSize = postListNew.size
        pageNumber = data.getIntExtra("pageNumber",0)
    }

    private fun managePagination(root: View) {
        exploreRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite the variable name, this uses the last visible position. It fires when
                // the final item is on screen and no load is pending. Example: with 20 items,
                // position 19 visible requests pageNumber + 1.
                val visibleItemCount = recyclerView.layoutManager?.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount?:0
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition();

                if ((firstVisibleItemPosition == totalItemCount - 1) && !isLoading) {
                    // The page number is incremented before the request and is not rolled back if
                    // that page comes back empty.
                    pageNumber = pageNumber+1;
                    isLoading = true;
                    Call_Api_For_show_Allmyvideos(pageNumber = pageNumber);
                }
            }
        })
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent?> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                job = CoroutineScope(Dispatchers.Main).launch {
                    if (result.data != null
                        && result.data?.getParcelableArrayListExtra<FeedPost2>("wallData") != null
                    ) {
                        val modelArrayList: java.util.ArrayList<FeedPost2>? =
                            result.data?.getParcelableArrayListExtra("wallData")
                        val start = System.currentTimeMillis()
                        if (modelArrayList != null && !modelArrayList.isEmpty()) {

                            val size = System.currentTimeMillis()
                            for (i in modelArrayList.indices) {
                                // Flag 1 refreshes the item at that index, and flags 2 and 3 both
                                // announce an insertion there. Other values send nothing. These
                                // notifications run before updateList swaps in the returned list.
                                when (modelArrayList[i].isChanged) {
                                    1 -> profileSharedPostAdapter?.notifyItemChanged(i)
                                    2 -> profileSharedPostAdapter?.notifyItemInserted(i)
                                    3 -> profileSharedPostAdapter?.notifyItemInserted(i)
                                }
                                modelArrayList[i].isChanged = 0
                            }
                            val end = System.currentTimeMillis()
                            val e = System.currentTimeMillis()
                            // result.data is non-null here because of the check above. The
                            // returned list becomes the fragment's list and page state.
                            updateList(result.data!!, modelArrayList)
                            val f = System.currentTimeMillis()
                            val position = result.data?.getIntExtra("position", 0)!!
                        }
                        val g = System.currentTimeMillis()
                    }
                }
            }
        }

}
