/*
 * Applies one page of a legacy feed response to a ProfileFeedsFragmentNew, reading and writing
 * that fragment's loading flags, post list, adapter and views directly. Each delivery first stops
 * the loading indicators and resets isLoading, which lets FeedScrollListener request another page.
 * When pageN is above 1, posts are appended to allWallPost and the existing adapter is refreshed.
 * Otherwise the list is replaced, a new WallPostAdapter is built and attached, and the user's
 * profile picture is reloaded. A failed, empty or null response sets the fragment's isLastPage.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.core.SessionManager
import java.io.IOException

/**
 * pageN is fixed at construction and alone decides whether a delivery appends to the list or
 * replaces it.
 */
class FeedLoadObserver(
    private val fragment: ProfileFeedsFragmentNew,
    private val pageN: Int
) : Observer<LegacyFeedResponse> {

    /**
     * The indicators are cleared before the null check, so a null or failed response still leaves
     * the shimmer and swipe refresh stopped and isLoading false; shimmerFrameLayout must be
     * non-null or this throws.
     */
    override fun onChanged(f: LegacyFeedResponse?) {

        fragment.shimmerFrameLayout!!.stopShimmer()
        fragment.shimmerFrameLayout!!.visibility =
            View.GONE
        fragment.showLoadMoreView(false)
        fragment.isLoading = false
        fragment.swipeRefresh?.setRefreshing(false)
        try {
            if (f!=null) {
                fragment.progress_bar?.visibility =
                    View.GONE
                fragment.shimmerLayoutfeedsbottom?.stopShimmer()
                fragment.shimmerLayoutfeedsbottom!!.visibility =
                    View.GONE
                f.status
                // Status 1 with an empty post list falls to the else branch and sets isLastPage,
                // which is how the end of the feed ends paging.
                if (f.status == 1 && f.wallPost != null && f.wallPost!!.size > 0) {
                    fragment.isDataVisibleOff = false
                    // Example: pageN 3 with 10 posts grows a 20-post allWallPost to 30 and only
                    // notifies the adapter, while loadpreCaheFeeds receives just the 10 new posts.
                    if (pageN > 1) {
                        fragment.allWallPost?.addAll(f.wallPost!!)
                        fragment.postItemAdapter?.notifyDataSetChanged()
                        fragment.loadpreCaheFeeds(f.wallPost as ArrayList<FeedPost2>)
                    } else {
                        fragment.allWallPost = ArrayList()
                        // The list becomes the response's own list, and the cast requires wallPost
                        // to be an ArrayList at runtime.
                        fragment.allWallPost = f.wallPost as ArrayList<FeedPost2>?

                        fragment.loadpreCaheFeeds(fragment.allWallPost!!)

                        fragment.callAdapter()

                        // The RecyclerView and the adapter get the same list instance, so a later
                        // addAll on page 2 or above is seen by both without re-setting either.
                        fragment.postRecyclerView!!
                            .setMediaObjects(fragment.allWallPost)
                        // A fresh adapter, wired to a PostMenuListener for this fragment, is built
                        // on every first-page load, replacing any earlier one.
                        fragment.postItemAdapter = WallPostAdapter(
                            fragment.context,
                            null,
                            fragment.requireActivity(),
                            fragment.allWallPost!!,
                            "",
                            "call_feed_page",
                            PostMenuListener(fragment),
                        )

                        fragment.postRecyclerView?.adapter =
                            fragment.postItemAdapter
                    }
                    // The picture load runs after every successful page, not only the first.
                    val userPic: String =
                        SessionManager.getInstance(fragment.context).userProfilePic
                    // Relative picture paths are resolved against the media host
                    val newUserPic: String =
                        userPic.replace("./", "https://apps.example/")
                    // An empty stored picture path stays empty after the replace, so no image
                    // request is made.
                    if (newUserPic.isNotEmpty()) {
                        MediaHelpers.loadSmallProfileImageStories(
                            fragment.requireContext(),
                            newUserPic,
                            fragment.imgProfile!!,
                            "feedstatus",
                            SessionManager.getInstance(fragment.requireContext()).currentUserID,
                        )
                    }
                } else {
                    // The server's message is shown as the reason the feed stopped.
                    fragment.isLastPage = true
                    Toast.makeText(fragment.context, f.message, Toast.LENGTH_LONG)
                        .show()
                }
            } else {
                // A null response ends paging silently, with no toast.
                fragment.isLastPage = true
                fragment.shimmerLayoutfeedsbottom?.stopShimmer()
                fragment.shimmerLayoutfeedsbottom!!.visibility =
                    View.GONE
                fragment.progress_bar?.visibility =
                    View.GONE
            }
        } catch (e: IOException) {
            // On IOException only the indicators are hidden; isLastPage is left unchanged and
            // isLoading is already false, so scrolling can request a page again.
            fragment.progress_bar?.visibility =
                View.GONE
            fragment.shimmerLayoutfeedsbottom?.stopShimmer()
            fragment.shimmerLayoutfeedsbottom!!.visibility =
                View.GONE
            e.printStackTrace()
        }
    }
}
