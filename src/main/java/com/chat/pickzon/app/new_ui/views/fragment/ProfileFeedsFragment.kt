/*
 * Shows one profile's posts as a paged list, loading each page through
 * ClipViewModel.getUserProfileFeeds with followedId and pageNumber and appending the results to
 * postListNew. The scroll listener requests the next page when the last row becomes visible, and
 * isLoading keeps only one request running at a time. notifyAdapter compares postListNew with
 * lastListSize to decide between a range insert and rebuilding the adapter. Tapping a post sends
 * the list to SavePostActivity; the list it returns replaces postListNew, and an isChanged code on
 * each post picks the adapter notification. onViewCreated resets the shared paging state before
 * anything is loaded.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedResponse
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.UserBrief
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class ProfileFeedsFragment : Fragment() {
    var exploreRecyclerView: RecyclerView? = null
    var progress_bar: ProgressBar? = null
    var noDataLayout: LinearLayout? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    /**
     * ViewModelProvider(this) scopes the view model to this fragment rather than to the host
     * activity.
     */
    val clipsViewModel: ClipViewModel by lazy {
        ViewModelProvider(this).get(ClipViewModel::class.java)
    }

    /**
     * Every launch overwrites this, so it only ever refers to the most recently started coroutine.
     */
    var job: Job? = null

    /**
     * Holds all pages loaded so far in display order; adapter ranges and lastListSize are measured
     * against it.
     */
    val postListNew:ArrayList<FeedPost2> by lazy {
        ArrayList<FeedPost2>()
    }
    var isPageCount: Boolean? = false
    /**
     * Passed to the API as its offset argument, so the offset counts pages rather than items; the
     * value 1 makes notifyAdapter rebuild the adapter instead of inserting a range.
     */
    var pageNumber = 1
    var count = 1
    var followedId: String? = null

    var idfromUserId = false
    var allWallPost: FeedResponse? = null

    var followedby:String? = null
    var followedbyme:String? = null
    var resultProfilePost:UserProfile5? = null
    /**
     * Set before a next-page request and cleared when a page brings posts or the first page turns
     * out empty; while it is true the scroll listener sends no request.
     */
    var isLoading = false
    var profileFeedsAdapter: ProfileFeedsAdapter? = null
    /**
     * Size of postListNew at the last notification, used as the start of the next inserted range;
     * for example, 10 posts plus a page of 10 gives notifyItemRangeInserted(10, 10), and the field
     * then becomes 20.
     */
    var lastListSize: Int = 0
    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, as the activity result API requires; results go to the companion's
     * onActivityResult.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result, this)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_feeds_fragment, container, false)
    }

    /**
     * The host must implement ProfileFeedsListener, and a failed cast is rethrown with a message;
     * the listener is stored in the companion, so every instance shares one reference.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            mClickListener = activity as ProfileFeedsListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MyInterface ")
        }
    }

    override fun onDetach() {
        // Clears the shared reference so the detached activity is no longer held.
        mClickListener = null
        super.onDetach()
    }

    override fun onDestroy() {
        // Only the coroutine last stored in job is cancelled here.
        job?.cancel()
        super.onDestroy()
    }

    /**
     * State is reset because the view can be created again for the same fragment instance. The
     * order matters: views must be found before the scroll listener and adapter are attached, and
     * the adapter must exist before the first page arrives. The cast throws if the host is not a
     * ProfileActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileFeedsAdapter = null
        pageNumber = 1
        postListNew.clear()
        lastListSize = 0
        followedId = (requireActivity() as ProfileActivity).followed_id
        manageFindViewById(view)
        manageRecyclerView(view)
        managePagination(view)
        manageAdapter(false)
        manageApiCall()
    }

    /**
     * Each call adds a new observer to the LiveData returned for this page; viewLifecycleOwner
     * removes it once the view is destroyed, and followedId must be non-null.
     */
    private fun Call_Api_For_show_Allmyvideos(offset: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            Log.e("TAG", "offset====$offset")

            progress_bar?.setVisibility(View.VISIBLE)

            clipsViewModel.getUserProfileFeeds(followedId!!,offset).observe(viewLifecycleOwner) { profileFeedsResponse ->
                onProfileFeedsLoaded(this@ProfileFeedsFragment, profileFeedsResponse)
            }
        }
    }
    /**
     * Builds the adapter only when none exists, attaches it to the list, and routes item taps to
     * manageRecyclerViewItemClick; a loader value of true also stops and hides the shimmer
     * placeholder that stands in for the first page.
     */
    private fun manageAdapter(loader: Boolean) {
        if(profileFeedsAdapter==null) {
            Log.d("PrintNoti", "Adapter Coming")
            profileFeedsAdapter = ProfileFeedsAdapter(requireContext(),object:ProfileFeedsAdapter.BtnClickListener{
                override fun onBtnClick(position: Int, item: FeedPost2, toButton: View) {
                    if(resultProfilePost!=null){
                        Log.d("PrintYesData","Yesss")
                    }else{
                        Log.d("PrintYesData","Noooo")
                    }
                    Log.d("PrintYesData position ",position.toString())
                    manageRecyclerViewItemClick(position)
                }
            })
            if(loader) {
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout!!.stopShimmer()
                    shimmerFrameLayout!!.visibility = View.GONE
                }
            }
            if(profileFeedsAdapter!=null && exploreRecyclerView!=null){
                exploreRecyclerView!!.adapter = profileFeedsAdapter
            }
        }

    }

    /**
     * followedId is read again from the host before pageNumber, which is 1 after onViewCreated, is
     * requested.
     */
    private fun manageApiCall() {
        if (requireActivity() is ProfileActivity){
            followedId = (requireActivity() as ProfileActivity).followed_id
        }
        Call_Api_For_show_Allmyvideos(pageNumber)

    }

    private fun manageFindViewById(view: View) {
        noDataLayout = view.findViewById(R.id.noDataLayout)
        progress_bar = view.findViewById(R.id.progress_bar)
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        if (shimmerFrameLayout != null) {
            // The shimmer runs until the first page is shown by manageAdapter(true) or a later
            // page reaches onProfileFeedsLoaded.
            shimmerFrameLayout!!.startShimmer()
        }
    }

    private fun manageRecyclerView(view: View) {
        exploreRecyclerView = view.findViewById(R.id.exploreRecyclerView)
        if (exploreRecyclerView != null) {
            exploreRecyclerView!!.isNestedScrollingEnabled = true
        }
    }

    private fun manageRecyclerViewItemClick(positionF: Int) {

            try {
                Log.d("PrintYesData positionA ", positionF.toString())
                Log.d("PrintYesData pageNumber", pageNumber.toString())
                Log.d("PrintYesData followed ", followedId.toString())

                val intent = Intent(activity, SavePostActivity::class.java)

                // On later pages only the posts from the clicked one onward are passed
                if (pageNumber > 7) {
                    // For example, pageNumber 8 and a tap at position 150 out of 160 posts sends
                    // posts 150 to 159 and starts the next screen at position 0.
                    intent.putParcelableArrayListExtra("wallData",createnewArray(postListNew,positionF))
                    intent.putExtra("position", 0)
                } else {
                    intent.putParcelableArrayListExtra("wallData",postListNew)
                    intent.putExtra("position", positionF)
                }

                intent.putExtra("call_page", "profile_feed")
                // This is sent back in the result and restores pageNumber in updateList.
                intent.putExtra("pageNumber", pageNumber)
                intent.putExtra("noti_type", "")
                intent.putExtra("followedId", followedId)
                resultLauncher.launch(intent)


            }catch (e:Exception){
                e.printStackTrace()
            }



    }


    /**
     * For later pages only the new tail is announced; on page 1 the adapter is discarded, the list
     * is submitted and a fresh adapter is built. The launch in submitList goes through
     * Dispatchers.Main, which posts it instead of running it inline, so it runs after
     * manageAdapter(true) has created the new adapter.
     */
    fun notifyAdapter() {
        if (pageNumber > 1) {
            profileFeedsAdapter?.notifyItemRangeInserted(lastListSize,postListNew.size - lastListSize)
            lastListSize = postListNew.size
        }else if(pageNumber==1){
            profileFeedsAdapter=null
            submitList(postListNew)

            lastListSize = postListNew.size
            manageAdapter(true)
        }
    }

    private fun submitList(list: ArrayList<FeedPost2>) {
        job = CoroutineScope(Dispatchers.Main).launch {
            profileFeedsAdapter?.submitList(list)
        }
    }

    companion object{
        var mClickListener: ProfileFeedsListener? = null
        private fun onActivityResult(result: ActivityResult, fragment: ProfileFeedsFragment){
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.requireActivity().runOnUiThread { handleResultWallData(result, fragment) }
            }
        }

        /**
         * Nothing happens when the returned list is missing or empty. Otherwise every post is
         * notified by its isChanged code and then updateList replaces postListNew in a main-thread
         * coroutine.
         */
        private fun handleResultWallData(result: ActivityResult, fragment: ProfileFeedsFragment) {
            val data = result.data
            if (data?.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {

                val wallData = data.getParcelableArrayListExtra<FeedPost2>("wallData")
                val time_start = System.currentTimeMillis()

                wallData?.let {
                    if(it.isNotEmpty()){


                        val time_mid2 = System.currentTimeMillis()
                        // isChanged: 1 = edited, 2 and 3 = inserted
                        it.forEachIndexed { index, feedPost2 ->
                            when(feedPost2.isChanged){
                                1-> fragment.profileFeedsAdapter?.notifyItemChanged(index)
                                2-> fragment.profileFeedsAdapter?.notifyItemInserted(index)
                                3-> fragment.profileFeedsAdapter?.notifyItemInserted(index)
                                else->{
                                }
                            }
                            // Resetting the code stops the same post from being notified again by
                            // a later result.
                            it[index].isChanged = 0
                        }
                        val time_end = System.currentTimeMillis()

                        fragment.job = CoroutineScope(Dispatchers.Main).launch {
                            val time_mid = System.currentTimeMillis()
                            fragment.updateList(data,it)
                            val time_recursive = System.currentTimeMillis()
                        }
                        data?.getIntExtra("position", 0) ?: 0
                    }
                }
                val time_end_job = System.currentTimeMillis()

            }
        }

        /**
         * Redraws every row after updateList has replaced the list; an exception, including a null
         * adapter, is only printed.
         */
        private fun onUpdateListDelayed(fragment: ProfileFeedsFragment){
            try {
                fragment.profileFeedsAdapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The progress bar is always hidden. The shimmer is stopped here only for pages after the
         * first, because for page 1 manageAdapter(true) does it. A later page with no posts leaves
         * isLoading true, so scrolling requests no further pages.
         */
        private fun onProfileFeedsLoaded(fragment: ProfileFeedsFragment, profileFeedsResponse: LegacyFeedResponse?){
            if (fragment.progress_bar != null) {
                fragment.progress_bar!!.visibility = View.GONE
            }

            try {
                if (profileFeedsResponse != null && fragment.pageNumber > 1) {
                    if (fragment.shimmerFrameLayout != null) {
                        fragment.shimmerFrameLayout!!.stopShimmer()
                        fragment.shimmerFrameLayout!!.visibility = View.GONE
                    }
                }

                // Posts are appended only when the status is 1 and wallPost is not empty. For page
                // 1, an empty or unsuccessful response shows noDataLayout and still calls
                // notifyAdapter, which attaches an empty adapter.
                if (profileFeedsResponse != null && profileFeedsResponse.status == 1) {
                    if (profileFeedsResponse.wallPost!!.isNotEmpty()
                    ) {

                        val wallPost = profileFeedsResponse.wallPost as ArrayList<FeedPost2>?
                        if (wallPost != null) {
                            fragment.postListNew.addAll(wallPost)
                            fragment.notifyAdapter()
                             fragment.isLoading = false

                        }

                    } else {
                        if (fragment.pageNumber == 1) {
                            fragment.isLoading = false
                            if (fragment.noDataLayout != null) {
                                fragment.noDataLayout!!.visibility = View.VISIBLE
                            }
                            fragment.notifyAdapter()
                        }
                    }
                } else {
                    if (fragment.pageNumber == 1) {
                            fragment.isLoading = false
                            if (fragment.noDataLayout != null) {
                                fragment.noDataLayout!!.visibility = View.VISIBLE
                            }
                            fragment.notifyAdapter()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                if (fragment.progress_bar != null) {
                    fragment.progress_bar!!.visibility = View.GONE
                }
                if (fragment.shimmerFrameLayout != null) {
                    fragment.shimmerFrameLayout!!.stopShimmer()
                    fragment.shimmerFrameLayout!!.visibility = View.GONE
                }
                if (fragment.pageNumber == 1) {
                    fragment.isLoading = false

                    if (fragment.noDataLayout != null) {
                        fragment.noDataLayout!!.visibility = View.VISIBLE
                    }
                    fragment.notifyAdapter()
                }
            }

        }

    }

    /**
     * Replaces the loaded list with the one returned by SavePostActivity and clears every
     * isChanged flag. lastListSize is synced so the next page's insert starts after these posts,
     * and pageNumber is restored, falling back to 1. The no-argument Handler uses the current
     * thread's looper, the main one inside this coroutine, to refresh after 112 ms.
     */
    suspend fun updateList(data: Intent, it: ArrayList<FeedPost2>?) {

        postListNew.clear()

        it!!.forEachIndexed { index, feedPost2 ->
            postListNew.add(feedPost2)
            postListNew[index].isChanged = 0
        }

        lastListSize = postListNew.size
        pageNumber = data.getIntExtra("pageNumber",1)
        Handler().postDelayed({ onUpdateListDelayed(this) },112)

    }

    /**
     * With 20 rows, the last row being visible gives lastVisibleItemPosition 19, which equals
     * totalItemCount - 1, so pageNumber moves from 1 to 2 and that page is requested. The cast
     * requires a LinearLayoutManager.
     */
    private fun managePagination(view: View) {
        if(exploreRecyclerView!=null) {
            exploreRecyclerView!!.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount =
                        if (recyclerView.layoutManager != null) recyclerView.layoutManager!!.childCount else 0
                    val totalItemCount =
                        if (recyclerView.layoutManager != null) recyclerView.layoutManager!!.itemCount else 0
                    val lastVisibleItemPosition: Int = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
                    // Load the next page once the last item is visible
                    if (lastVisibleItemPosition == totalItemCount - 1) {
                        if (!isLoading) {
                            pageNumber++
                            isLoading = true

                            Call_Api_For_show_Allmyvideos(pageNumber)
                        }
                    }
                }
            })
        }
    }
    /**
     * Removes every post whose id is in the given list, comparing each post against the ids until
     * one matches, so each post is removed at most once. Only postListNew changes here, and no
     * adapter notification is sent.
     */
    fun removeListDeleted(userDeleteArray: java.util.ArrayList<String>?) {
        Log.d("userDeleteArray 1 ", userDeleteArray!!.size.toString())
        var found = false
        // Walk backwards so a removal does not shift the posts still to be checked
        for (a in postListNew.size - 1 downTo 0) {
            found = false
            for (ai in userDeleteArray!!.indices){
                Log.d("userDeleteArray 2 ", userDeleteArray[ai] + " mainId" + postListNew[a].id)
                if (userDeleteArray[ai].toString() == postListNew[a]?.id) {
                    Log.d("userDeleteArray ", postListNew[a].id.toString())
                    postListNew.removeAt(a)
                    found = true
                }
                if(found){
                    break
                }
            }
        }
    }

    /**
     * onAttach enforces that the host activity implements this.
     */
    interface ProfileFeedsListener {
        // Class that implements this interface would need to take care of
        // this method when implementing it.
        fun onBtnClick(isSeleted: Boolean,model:List<UserProfile5>, resultProfilePost:UserProfile4,
                       allWallPostUserData:ArrayList<UserBrief>, elementId:Int)

    }

    /**
     * Returns the same post objects from position to the end in order; for example, position 3 of
     * 5 posts gives the posts at 3 and 4, and position equal to the size gives an empty list.
     */
    fun createnewArray(postListNew: ArrayList<FeedPost2>, position: Int):ArrayList<FeedPost2> {
        val newA = ArrayList<FeedPost2>()
        for(i in position until postListNew.size){
            newA.add(postListNew[i])
        }	
        return newA;	
    }	
}
