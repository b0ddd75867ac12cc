package com.chat.pickzon.app.new_ui.views.fragment

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import coroutines.CoroutineJob
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import okhttp3.ResponseBody
import unnamed.UiHelpers
import java.io.File
import java.io.IOException


class ProfileFeedsFragmentNew : Fragment(), VideoCallback, CommentCountListener {
    var bottom_sheet: LinearLayout? = null
    var addStatusHere: RelativeLayout? = null
    var apiFeedsCallBack: ApiFeedsCallBack? = null
    var mPhotoFile: File? = null
    var linearLoadMoreView: LinearLayout? = null
    var progress_bar: ProgressBar? = null
    lateinit var viewModel: LiveViewModel
    var clipsViewModel: ClipViewModel? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    var followedId: String? = null
    private var updateCommentPosition: Int? = null
    var loaderProgress: CamomileSpinner? = null

    var notificationLayout: LinearLayout? = null
    var feedNotiCountTextView: TextView? = null
    var feedChatCountTextView: TextView? = null
    var logoIconImageView: ImageView? = null
    var photoLinearLayout: LinearLayout? = null
    var openFeedLayout: LinearLayout? = null

    var ischecked: Boolean = false

    var appTitleLayout: LinearLayout? = null
    var job: CoroutineJob? = null

    var imgProfile: ImageView? = null
    var allWallPost: ArrayList<FeedPost2>? = null
    var playingPositing = 0
    var playingUrlPre: String? = null
    var checkVideoSize: Boolean? = true
    var postPathListPre: ArrayList<String>? = null
    var pageNo: Int? = 1
    var mMyExoPlayer: MyExoPlayer? = null
    var exoplayerView: PlayerView? = null
    var postRecyclerView: FeedExoPlayerRecyclerView? = null
    var nestedScrollView: NestedScrollView? = null
    var categoriesListAdapter: FeedCategoriesAdapter? = null
    var postItemAdapter: WallPostAdapter? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null

    lateinit var feedsViewModel: SocialFeedRepository


    fun stopVideo() {
        mMyExoPlayer?.let {
            if (it.isPlaying()) {
                it.pausePlayer()
            }
        }
        // The recycler's player is shared through FeedExoPlayerRecyclerView rather than owned by this
        // fragment, so it is paused here as well as this fragment's own MyExoPlayer.
        val videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
        videoPlayer?.playWhenReady = false
    }

    /**
     * A playPosition of -1 means the recycler has no item chosen for playback, so the shared
     * player is kept paused; any other value lets it resume.
     */
    fun stopVideoAutoPlay() {
        postRecyclerView?.let {
            val videoPlayer: SimpleExoPlayer?
            if (it.playPosition != -1) {
                videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
                videoPlayer?.playWhenReady = true
            } else {
                videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
                videoPlayer?.playWhenReady = false
            }
        }
    }

    /**
     * updateCommentPosition must be set before this runs, and count must be a plain integer
     * string, or toInt() throws.
     */
    fun updateCommentCount(count: String) {
        allWallPost?.let {
            val t3_ = it[updateCommentPosition!!]
            t3_?.totalCommentCount =
                count.toInt()
        }
        postItemAdapter?.notifyDataSetChanged()

    }

    fun updateLike(
        item: FeedPost2,
        action: String,
    ) {
        // Scoped to the activity, so this view model is shared with other fragments of the same
        // activity.
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.updateLikeData(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            item.id.toString(),
            action,
        ).observe(viewLifecycleOwner, object : Observer<ResponseBody?> {
            override fun onChanged(responseBody: ResponseBody?) {
                if (responseBody != null) {
                    try {
                        // The body can be read only once, so the text is kept in str for parsing.
                        val str = responseBody.string()
                        val message = Gson().fromJson(str, CancelRequestResponse::class.java)
                        if (message != null) {
                            message.status
                            // Any status other than 1 shows the server's message to the user.
                            if (message.status != 1)
                                Toast.makeText(activity, message.message, Toast.LENGTH_LONG).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Every post by the same author is updated, not just the first match; posts without userInfo
     * are skipped. allWallPost must be non-null.
     */
    fun updateMainFollowed(_id: String, follow: Int) {
        for (i in allWallPost!!.indices) {
            if (allWallPost!![i].userInfo != null) {
                if (allWallPost!![i].userInfo!!.id!! == _id) {
                    allWallPost!![i].isFollow = follow
                    postItemAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * This changes only the reposted author's follow state and does not notify the adapter.
     */
    fun updateSharedFollowed(_id: String, follow: Int) {
        for (i in allWallPost!!.indices) {
            if (UiHelpers.getSharedWallUserInfo(allWallPost!![i]) != null) {
                if (allWallPost!![i].sharedWallData!!.userInfo!!.id!! == _id) {
                    allWallPost!![i].sharedWallData!!.isFollow = follow
                }
            }
        }
    }


    private fun play() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
            },
            130
        )
    }

    /**
     * The layout manager must be a LinearLayoutManager. The result is RecyclerView.NO_POSITION
     * (-1) when no item is fully visible, such as during a scroll between tall items.
     */
    fun getCurrentPosition(recyclerView: RecyclerView?): Int {
        val linearLayoutManager =
            recyclerView?.layoutManager as LinearLayoutManager
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition()
    }

    fun getPreviousPosition(): Int {
        return playingPositing
    }

    var feedsType: String? = null
    var feedsTypeImage: String? = null
    var openCamera: TextView? = null

    val REQUEST_TAKE_PHOTO = 0
    var reportTextView: TextView? = null

    var exploreRecyclerView: RecyclerView? = null

    var categorieslist: RecyclerView? = null

    var appBarLayout: AppBarLayout? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null

    var goLiveLinearLayout: LinearLayout? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
}
