/*
 * Shows one post page inside the home clips tab and sends follow results, like results, cheer
 * dialogs and the heart animation to the parent FeedFragment. newInstance has to set
 * parentfragment, because customPattern, openCheerDialog and the follow and like observers
 * dereference it with !!. Like and follow requests go through SocialFeedRepository LiveData,
 * observed with viewLifecycleOwner, and change the post only after the reply has status 1.
 * LikeGestureListener turns double tap, fling and long press on the player view into a like, a
 * listener notification or controller display.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.content.Intent
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.OutlinedCalls
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.views.viewholder.HashtagPostsObserver
import io.github.armcha.autolink.MODE_CUSTOM
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsLikeResponseModel
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.core.SessionManager
import android.os.Bundle
import listener.PlayerClickListener2
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import download2.DownloadFeedModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * A feed video page of the home clips tab ([FeedFragment]). Same page as [FeedVideoFragment], but
 * likes and follows report to the parent fragment instead of FeedasClipActivity.
 */
class FeedVideoFragment2 : FeedVideoFragment() {

    /** The home clips tab holding this page. */
    var parentfragment: FeedFragment? = null
    /**
     * Cleared by a long press that pauses playback.
     */
    var isDragged = false

    /**
     * Passes the follow state for the main post's author id up to the tab; the null-safe call does
     * nothing when no parent is attached.
     */
    override fun hostUpdateMainFollowed(id: String, value: Int) {
        parentfragment?.updateMainFollowed(id, value)
    }

    /**
     * Same routing for a shared post, where the tab also needs the list position to find the
     * entry.
     */
    override fun hostUpdateSharedFollowed(id: String, position: Int) {
        parentfragment?.updateSharedFollowed(id, position)
    }

    /**
     * True only when a parent and its pager exist and the pager shows page 0; a missing parent or
     * pager compares null with 0 and gives false.
     */
    override fun hostOnFirstPage(): Boolean = parentfragment?.myViewPager2?.currentItem == 0

    /** The home tab has no caller to report changes to. */
    override fun hostSetChanges() {
    }

    /** Loads the hashtag's posts and opens them in the post viewer. */
    override fun hostClickHashtag(text: String) {
        // The wait dialog opens before the request and is left to the hashtag observer.
        LoaderUtils.loadDialog(requireActivity(), true, resources.getString(R.string.please_wait_msg))
        // The observer receives a holder whose element starts as an empty list, not the list
        // itself.
        val posts = kotlin.jvm.internal.Ref.ObjectRef<ArrayList<FeedPost2>?>().apply { element = ArrayList() }
        // The repository here is scoped to this fragment, not the activity. Page 1 of the
        // hashtag's posts is requested, and observation ends with the view lifecycle.
        ViewModelProvider(this).get(SocialFeedRepository::class.java)
            .gethastagPosts(text, 1)
            .observe(viewLifecycleOwner, HashtagPostsObserver(posts, requireContext(), text))
    }

    /**
     * Read from the parent on every access, so it throws when no parent has been set.
     */
    override val customPattern: MODE_CUSTOM
        get() = parentfragment!!.custom

    /**
     * Delegates to the tab; a null parent throws NullPointerException.
     */
    override fun openCheerDialog(post: FeedPost2?) {
        parentfragment!!.openCheerDialog(post)
    }

    /**
     * The action string is sent as is and later parsed with toInt by LikeResponseObserver, so it
     * must be numeric, e.g. "1" to like.
     */
    override fun updateLike(item: FeedPost2, action: String) {
        // The repository comes from the activity scope, so it is shared with the activity's other
        // fragments, unlike Follow_page, which uses this fragment's scope.
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.updateLikeData(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            item.id.toString(), action
        ).observe(viewLifecycleOwner, LikeResponseObserver(item, action))
    }

    /**
     * isNotification becomes FollowResultObserver's isMain flag and decides whether the main or
     * the shared follow state is updated in the tab; pagefollowAPI receives the id with the value
     * 1.
     */
    override fun Follow_page(position: Int, item: FeedPost2, _id: String, isNotification: Boolean, followTextView: View) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        feedsViewModel.pagefollowAPI(_id, 1)
            .observe(viewLifecycleOwner, FollowResultObserver(followTextView, isNotification, _id, position, item))
    }

    companion object {
        private const val KEY_STORY_DATA = "KEY_STORY_DATA"

        /**
         * The post goes into the arguments bundle as a Parcelable under KEY_STORY_DATA. Position,
         * list, listener and parent are set directly on the instance. sliderposition is applied
         * only to the page at position 0.
         */
        fun newInstance(
            storiesDataModel: FeedPost2?,
            playingPosition: Int,
            resultList: ArrayList<FeedPost2>?,
            listenerss: PlayerClickListener2, sliderposition: Int,
            feedvideohomefragment: FeedFragment
        ): FeedVideoFragment2 {
            val fragment = FeedVideoFragment2()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STORY_DATA, storiesDataModel)
            fragment.arguments = bundle
            fragment.playingPosition = playingPosition
            fragment.resultList = resultList
            fragment.listener = listenerss
            if (playingPosition == 0) {
                fragment.sliderposition = sliderposition
            }
            fragment.parentfragment = feedvideohomefragment
            return fragment
        }
    }

    /**
     * Handles a follow reply, and only status 1 counts as success. On success it hides the follow
     * view, tells the tab to update the main or shared follow state, and marks the post changed.
     * Any exception on this path is caught and logged, including the one from a null parent at the
     * pager check.
     */
    private inner class FollowResultObserver internal constructor(
        private val followTextView: View,
        private val isMain: Boolean,
        private val _id: String,
        private val position: Int,
        private val item: FeedPost2
    ) : Observer<ErrorResponse> {

        override fun onChanged(errorResponse: ErrorResponse?) {
            try {
                if (errorResponse != null && errorResponse.status == 1) {
                    followTextView.visibility = View.GONE
                    if (isMain) {
                        if (parentfragment != null) {
                            parentfragment!!.updateMainFollowed(_id, 1)
                        }
                    } else if (!isMain) {
                        if (parentfragment != null) {
                            parentfragment!!.updateSharedFollowed(_id, position)
                        }
                    }

                    // The change mark is set only while the tab's pager is on page 0: a post
                    // marked 2 ends with 3, and one marked 0 ends with 1.
                    if (parentfragment!!.myViewPager2!!.currentItem == 0) {
                        if (item.getIsChanged() == 2)
                            item.setIsChanged(3)
                        else
                            item.setIsChanged(1)
                    }
                }
            } catch (e: Exception) {
                Log.d("value", e.toString())
            }

        }

    }


    /**
     * Turns gestures on the player view into likes, playback changes and listener notifications
     * for the player passed in.
     */
    private inner class LikeGestureListener internal constructor(private val simplePlayer: SimpleExoPlayer?) :
        GestureDetector.SimpleOnGestureListener() {

        /**
         * Resumes playback if OutlinedCalls.isPlayWhenReady is false. It then likes the post only
         * when isLike is null or not 1, so repeated double taps send one like request. The local
         * total goes up by one at once, before any reply.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story)))
                simplePlayer?.setPlayWhenReady(true)

            if (storiesDataModel!!.isLike == null || storiesDataModel!!.isLike != 1) {
                updateLike(storiesDataModel!!, "1")
                storiesDataModel!!.isLike = 1
                storiesDataModel!!.setTotalLike(storiesDataModel!!.getTotalLike()!! + 1)

                // Above 1000 the post's preformatted likeCount is shown instead of the raw total,
                // e.g. 1500 shows likeCount and 12 shows "12"; totals below 1 show "0".
                if (storiesDataModel!!.getTotalLike()!! > 1000) {
                    likeTextView!!.text = storiesDataModel!!.likeCount.toString()
                } else if (storiesDataModel!!.getTotalLike()!! < 1) {
                    likeTextView!!.text = "0"
                } else {
                    likeTextView!!.text = storiesDataModel!!.getTotalLike().toString()
                }

                // The tab plays the flying heart inside this page's containerFeeds layout, so it
                // runs only when a parent is attached.
                if (parentfragment != null) {
                    val containerFeeds =
                        requireView().findViewById<View>(R.id.containerFeeds) as CoordinatorLayout
                    parentfragment!!.flyEmoji(R.drawable.ic_heart_icon_new, containerFeeds)
                }
                likeImageView!!.isSelected = true
                PickzonAppUtils.likeButtonAnimation(likeImageView!!)
            }
            return super.onDoubleTap(e)
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            super.onFling(e1, e2, velocityX, velocityY)
            val deltaX = e1.x - e2.x
            val absDeltaX = Math.abs(deltaX)

            // Every fling notifies the listener with the OutlinedCalls.isPlayWhenReady result and is reported as consumed.
            if (OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) {
                if (listener != null) {
                    listener!!.onClick(true, simplePlayer!!, playingPosition)
                }

            } else if (!OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) {
                if (listener != null) {
                    listener!!.onClick(false, simplePlayer!!, playingPosition)
                }

            }

            return true
        }

        /**
         * Both branches turn on the controller with a show timeout of 0. When
         * OutlinedCalls.isPlayWhenReady is false, playback resumes and a touch no longer hides the
         * controller; otherwise playback pauses and isDragged is cleared.
         */
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (!OutlinedCalls.isPlayWhenReady(requireView().findViewById(R.id.player_view_story))) {
                requireView().findViewById<PlayerView>(R.id.player_view_story).useController =
                    true
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerShowTimeoutMs = 0
                simplePlayer?.setPlayWhenReady(true)
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerHideOnTouch = false
                requireView().findViewById<PlayerView>(R.id.player_view_story).isControllerVisible
                AppLogger.d("TestingKim ", " onLongPress if")
            } else {
                isDragged = false
                requireView().findViewById<PlayerView>(R.id.player_view_story).useController =
                    true
                requireView().findViewById<PlayerView>(R.id.player_view_story)
                    .controllerShowTimeoutMs = 0
                simplePlayer?.setPlayWhenReady(false)
                AppLogger.d("TestingKim ", " onLongPress else")
            }
        }

        /**
         * Consumes the tap without changing playback.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            super.onSingleTapUp(e)
            return true
        }

    }

    /**
     * Closes the loader on any reply. When status is 1 and there is at least one wall post, the
     * posts are added to the given list and SavePostActivity opens with them under wallData,
     * position "0" and call_page profile_feed. A null wall post list throws inside the try and is
     * only printed.
     */
    private inner class WallPostsObserver internal constructor(private val postListNew: ArrayList<FeedPost2>?) :
        Observer<LegacyFeedResponse> {

        override fun onChanged(legacyFeedResponse: LegacyFeedResponse?) {
            LoaderUtils.cancel_dialog()
            if (legacyFeedResponse != null) {
                try {
                    val postList = legacyFeedResponse.wallPost
                    if (postList!!.size > 0 && legacyFeedResponse.status === 1) {
                        postListNew?.addAll(legacyFeedResponse.wallPost!!)
                        val bundle = Intent(context, SavePostActivity::class.java)
                        Log.i("mira", postListNew.toString())
                        bundle.putParcelableArrayListExtra("wallData", postListNew)
                        bundle.putExtra("call_page", "profile_feed")
                        bundle.putExtra("position", "0")
                        bundle.putExtra("noti_type", "")
                        startActivity(bundle)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                LoaderUtils.cancel_dialog()
            }
        }

    }

    /**
     * Parses the reply body as FeedsLikeResponseModel. On status 1 it copies a string likeCount
     * from the payload, sets isLike to the numeric action and moves the change mark as the follow
     * observer does when the tab is on page 0. Other statuses show the server message as a toast,
     * and a null model or payload does nothing.
     */
    private inner class LikeResponseObserver internal constructor(
        private val item: FeedPost2,
        private val action: String
    ) : Observer<ResponseBody> {

        override fun onChanged(responseBody: ResponseBody?) {

            try {
                if (responseBody != null) {
                    val gson = Gson()
                    // string() consumes the body, so the body can be read only this once.
                    val json = responseBody.string()
                    val likeResponsesModel = gson.fromJson(json, FeedsLikeResponseModel::class.java)

                    if (likeResponsesModel != null)
                        if (likeResponsesModel.payload != null) {

                            if (likeResponsesModel.status == 1) {

                                if (likeResponsesModel.payload.likeCount != null && likeResponsesModel.payload.likeCount is String) {
                                    item.likeCount = likeResponsesModel.payload.likeCount.toString()
                                }

                                item.isLike = action.toInt()
                                if (parentfragment!!.myViewPager2!!.currentItem == 0) {
                                    if (item.getIsChanged() == 2)
                                        item.setIsChanged(3)
                                    else
                                        item.setIsChanged(1)
                                }
                            } else {
                                Toast.makeText(activity, likeResponsesModel.message, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }


    private inner class VideoResponseCallback internal constructor() : Callback<DownloadFeedModel> {


        override fun onResponse(
            call: Call<DownloadFeedModel>,
            response: Response<DownloadFeedModel>
        ) {
            try {
                if (!response.isSuccessful) {
                    if (response.code() == 400 || response.code() == 401) return
                }

                if (response.isSuccessful) {
                    val gson = Gson()
                    val responsesPojo = response.body()
                    if (responsesPojo != null) {
                        val status = responsesPojo.status
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Network failures are only logged; the post is left as it was.
         */
        override fun onFailure(call: Call<DownloadFeedModel>, t: Throwable) {

            Log.e(
                "VideoError",
                "......" + t.message
            )

        }
    }
}
