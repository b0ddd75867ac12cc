package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.DrawableItem
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.NetworkUtils
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import java.util.ArrayList

class ProfileFeedsFragmentNew : Fragment() , VideoCallback,
    CommentCountListener {
    companion object

    lateinit var viewModel: LiveViewModel
    lateinit var feedsViewModel: SocialFeedRepository
    private var views: View? = null
    var postRecyclerView: FeedExoPlayerRecyclerView? = null
    var progress_bar: ProgressBar? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    private var job: Job? = null
    var allWallPost: ArrayList<FeedPost>? = null
    var postItemAdapter: WallPostAdapter? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null
    private var categorieslist: RecyclerView? = null
    private var categoriesListAdapter: FeedCategoriesAdapter? = null
    /**
     * Index into allWallPost that getCommentCount updates; it must be set before that callback
     * fires.
     */
    private var updateCommentPosition: Int? = null
    /**
     * The id of the profile whose feed is loaded; it must be set before callWallPostNextData runs.
     */
    var followedId: String? = null

    // Requests the permissions needed before opening the post upload screen
    private val permReqLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * Builds a new WallPostAdapter over allWallPost on every call, replacing any previous one.
     * allWallPost, shimmerFrameLayout and postRecyclerView must be non-null.
     */
    fun callAdapter() {
        // Runs on the main dispatcher because it touches views; job keeps only the latest launch.
        job = CoroutineScope(Dispatchers.Main).launch {
            // The top shimmer is stopped and hidden only if it is still showing.
            if (shimmerFrameLayout!!.visibility == View.VISIBLE) {
                shimmerFrameLayout!!.stopShimmer()
                shimmerFrameLayout!!.visibility = View.GONE
            }

            // Media is cached before the list reaches the recycler view.
            loadpreCaheFeeds(allWallPost!!)

            // The recycler view and the adapter receive the same list instance, so a position in
            // one always refers to the same post in the other.
            postRecyclerView!!.setMediaObjects(allWallPost!!)
            postItemAdapter = WallPostAdapter(
                context,
                null,
                requireActivity(),
                allWallPost!!,
                "",
                "call_feed_page",
                this@ProfileFeedsFragmentNew
            )
            postRecyclerView?.adapter = postItemAdapter
        }
    }

    fun callWallPostNextData(pageN: Int) {
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                // With swipe refresh enabled, both loading indicators are hidden. Otherwise the
                // bottom shimmer runs and is shown only for pages after the first.
                if (swipeRefresh!!.isEnabled) {
                    progress_bar?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                } else {
                    shimmerLayoutfeedsbottom!!.startShimmer()
                    // Over-scroll is turned off while a page is loading.
                    postRecyclerView!!.overScrollMode = View.OVER_SCROLL_NEVER
                    // For example, pageN 1 hides the bottom shimmer and calls
                    // showLoadMoreView(true), while pageN 3 shows the bottom shimmer and calls
                    // showLoadMoreView(false).
                    if (pageN > 1) {
                        shimmerLayoutfeedsbottom!!.visibility = View.VISIBLE
                        progress_bar?.visibility = View.GONE
                        showLoadMoreView(false)
                    } else {
                        shimmerLayoutfeedsbottom!!.visibility = View.GONE
                        progress_bar?.visibility = View.GONE
                        showLoadMoreView(true)
                    }
                }

                if (feedsViewModel != null) {
                    // Scoped to the activity, so every fragment in the same activity shares one
                    // SocialFeedRepository instance.
                    feedsViewModel = ViewModelProvider(requireActivity())[SocialFeedRepository::class.java]
                    // Observers are bound to viewLifecycleOwner and are dropped when the view is
                    // destroyed; each call to this method registers a further pair of observers.
                    feedsViewModel.getUserProfileFeeds(followedId!!, pageN).observe(viewLifecycleOwner) {
                            data ->
                        data.set(pageN)?.observe(viewLifecycleOwner, Observer { result ->
                            val feedResponse = result.data
                            val responseCode: String? = feedResponse?.responseCode
                            when (result.status) {
                                Resource.Status.SUCCESS -> {

                                    if (feedResponse != null) {
                                        // The response code is compared as a string. "1" means
                                        // data; "401" goes to the unauthorized-user flow; "0" and
                                        // any other code show the server message in a toast.
                                        when (responseCode) {
                                            "1" -> {
                                                progress_bar?.visibility = View.GONE
                                                shimmerLayoutfeedsbottom?.stopShimmer()
                                                shimmerLayoutfeedsbottom?.visibility = View.GONE
                                                if (feedResponse.feedPostData.isNullOrEmpty()
                                                        .not()
                                                ) {
                                                    showLoadMoreView(false)
                                                    val feedList = feedResponse.feedPostData
                                                    WallPostLis?.addAll(feedList)
                                                    postItemAdapter?.clear()
                                                    postItemAdapter?.addAll(WallPostLis)
                                                    postRecyclerView!!.isNestedScrollingEnabled =
                                                        true

                                                } else {
                                                    // An empty page marks the end of paging.
                                                    hasNext = false

                                                    // The load-more view is only shown again when swipe
                                                    // refresh is disabled.
                                                    if (!swipeRefresh!!.isEnabled) showLoadMoreView(true)
                                                    postItemAdapter?.addAll(WallPostLis!!)
                                                }
                                            }
                                            "401", "0" -> {
                                                progress_bar?.visibility = View.GONE
                                                shimmerLayoutfeedsbottom?.stopShimmer()
                                                shimmerLayoutfeedsbottom?.visibility = View.GONE
                                                if (responseCode == "401") {
                                                    unAuthorizedUser(
                                                        requireActivity(),
                                                        feedResponse.message.toString()
                                                    )
                                                } else {
                                                    Toast.makeText(
                                                        requireActivity(),
                                                        feedResponse.message.toString(),
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                            else -> {
                                                progress_bar?.visibility = View.GONE
                                                shimmerLayoutfeedsbottom?.stopShimmer()
                                                shimmerLayoutfeedsbottom?.visibility = View.GONE
                                                Toast.makeText(
                                                    requireActivity(),
                                                    feedResponse.message.toString(),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    } else {
                                        progress_bar?.visibility = View.GONE
                                        shimmerLayoutfeedsbottom?.stopShimmer()
                                        shimmerLayoutfeedsbottom?.visibility = View.GONE
                                        Toast.makeText(
                                            requireActivity(),
                                            feedResponse?.message.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // Loading needs no work, because the indicators were already set
                                // before observing.
                                Resource.Status.LOADING -> {}
                                // An error only clears the indicators and shows no message to the
                                // user.
                                Resource.Status.ERROR -> {
                                    progress_bar?.visibility = View.GONE
                                    shimmerLayoutfeedsbottom?.stopShimmer()
                                    shimmerLayoutfeedsbottom?.visibility = View.GONE
                                }
                            }
                        })

                    }
                } else {
                    shimmerFrameLayout?.stopShimmer()
                    shimmerFrameLayout?.visibility = View.GONE
                    shimmerLayoutfeedsbottom?.stopShimmer()
                    shimmerLayoutfeedsbottom!!.visibility = View.GONE
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Fills the host activity's categorieslist with the feed actions. A tapped item is matched by
     * comparing its description with localized string resources, so descriptions must use exactly
     * those strings. Most actions also close the reveal dialog through revealShow(..., false,
     * ...).
     */
    fun categoriesView(viewrevaeal: View, dialogView: Dialog) {
        val arraylist = feedsViewModel.arrayListreturn(requireActivity())
        categoriesListAdapter = FeedCategoriesAdapter(context,
            arraylist,
            object :
                FeedCategoriesAdapter.CategoryClickListener {
                override fun onItemClick(i: Int, category: String?, myListDatas: DrawableItem) {
                    if (myListDatas.description == requireActivity().getString(R.string.post_text)) {
                        // Without a connection the tap does nothing and the dialog stays open.
                        if (NetworkUtils.isInternetConnected(activity) && activity != null) {
                            // When permissions are missing, the request is launched but the
                            // launcher callback is empty, so the user has to tap Post again after
                            // granting them.
                            if (hasPermissions(activity as Context, ClipsNewFragment.PERMISSIONS)) {
                                val intent = Intent(context, UploadPostActivity::class.java)
                                intent.putExtra("path", "")
                                intent.putExtra("feed_type", "")
                                startActivity(intent)

                                (requireActivity() as AppHomeScreenActivty).revealShow(
                                    viewrevaeal,
                                    false,
                                    dialogView
                                )
                            } else {
                                isOpenGallery = false
                                permReqLauncher.launch(ClipsNewFragment.PERMISSIONS)
                            }
                        }
                    } else if (myListDatas.description == requireActivity().getString(R.string.clip_text)) {
                        try {
                            // Only opens clips when the host is AppHomeScreenActivty; any
                            // exception it throws is ignored and the dialog stays open.
                            if (requireActivity() is AppHomeScreenActivty) {
                                (requireActivity() as AppHomeScreenActivty).openClipsFromFeeds()
                                (requireActivity() as AppHomeScreenActivty).revealShow(
                                    viewrevaeal,
                                    false,
                                    dialogView
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    } else if (myListDatas.description == requireActivity().getString(R.string.camera)) {
                        // Assumes the host is AppHomeScreenActivty; the cast throws when any other
                        // activity hosts this fragment.
                        openCameraRecGallery("photocam")
                        (requireActivity() as AppHomeScreenActivty).revealShow(
                            viewrevaeal,
                            false,
                            dialogView
                        )
                    } else if (myListDatas.description == requireActivity().getString(R.string.create_page)) {
                        val intent = Intent(activity, CreatePage::class.java)
                        intent.putExtra("from", "detail")
                        // Started from the activity rather than this fragment, so the result for
                        // request code 15 is delivered to the activity's onActivityResult.
                        activity?.startActivityForResult(intent, 15)
                        (requireActivity() as AppHomeScreenActivty).revealShow(
                            viewrevaeal,
                            false,
                            dialogView
                        )
                    } else if (myListDatas.description == requireActivity().getString(R.string.saved)) {
                        // Saved posts need a connection; offline, the tap is ignored and the
                        // dialog stays open.
                        val network = NetworkUtils.isInternetConnected(activity)
                        if (network) {
                            val intent = Intent(activity, SavePostActivity::class.java)
                            intent.putExtra("call_page", "feed_home")
                            activity?.startActivityForResult(intent, 15)
                            (requireActivity() as AppHomeScreenActivty).revealShow(
                                viewrevaeal,
                                false,
                                dialogView
                            )
                        }
                    } else if (myListDatas.description == requireActivity().getString(R.string.create_group)) {
                        val intent = Intent(activity, CreateGroup::class.java)
                        intent.putExtra("from", "detail")
                        activity?.startActivityForResult(intent, 15)
                        (requireActivity() as AppHomeScreenActivty).revealShow(
                            viewrevaeal,
                            false,
                            dialogView
                        )
                    } else if (myListDatas.description == requireActivity().getString(R.string.mallad)) {
                        try {
                            if (requireActivity() is AppHomeScreenActivty) {
                                (requireActivity() as AppHomeScreenActivty).openMallAdFromFeeds()
                                (requireActivity() as AppHomeScreenActivty).revealShow(
                                    viewrevaeal,
                                    false,
                                    dialogView
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    }

                }
            })


        val layoutManager = LinearLayoutManager(activity)

        if (requireActivity() is AppHomeScreenActivty) {
            // Three categories per row.
            val layoutManager = GridLayoutManager(requireContext(), 3)
            (requireActivity() as AppHomeScreenActivty).categorieslist.layoutManager = layoutManager
            (requireActivity() as AppHomeScreenActivty).categorieslist.itemAnimator = DefaultItemAnimator()
            (requireActivity() as AppHomeScreenActivty).categorieslist.adapter = categoriesListAdapter
        }

    }

    /**
     * Writes the new count into the post at updateCommentPosition, which must already hold a valid
     * index; count must be a decimal integer, otherwise toInt throws NumberFormatException.
     */
    override fun getCommentCount(count: String) {
        if (allWallPost != null && allWallPost?.get(updateCommentPosition!!) != null) allWallPost!![updateCommentPosition!!]?.totalCommentCount =
            count.toInt()

        // Rebinds every item, because only the post's model was changed.
        if (postItemAdapter != null) {
            postItemAdapter?.notifyDataSetChanged()
        }
    }

}
