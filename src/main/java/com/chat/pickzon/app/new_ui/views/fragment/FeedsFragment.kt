/*
 * Runs the home feed: onCreateView binds views and listeners and posts the first load, then
 * callAPI and callWallPostNextData fetch posts page by page from SocialFeedRepository, handing
 * each page's LiveData to FeedsPageObserver. Paging state (pageNo, isLoading, isLastPage,
 * totalPageCount) and the list allWallPost are shared with the scroll listener and observers,
 * which store results through the setters here. Post actions (like, save, follow, block, delete,
 * report, tag removal) call the repository or HttpPostTask and, on status 1, edit allWallPost in
 * place before notifying postItemAdapter. A new post arrives through setUploadData, which
 * compresses videos and hands the post to UploadService, while the companion functions hold the
 * bodies that the package's listener and runnable classes call with this fragment.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.task.HttpPostTask
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import api.ApiService
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.SearchFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SelectPostMediaTypeActivity
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionViewHolder2
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.ClipViewHolder
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.ChatContactUtils
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import callbacks.VideoCallback
import com.chat.pickzon.app.utils.PlayerEventListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import org.json.JSONObject
import report.ReportModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import video.PostAdapter
import video.VideoDetailsModel

/**
 * Home tab 0: the news feed (stories row, posts page by page, suggestions, banners and the upload
 * progress of a new post). Most click, observer and runnable bodies live in the helper classes of
 * this package (FeedsClickListener, FeedsPageObserver, PostItemActionListener, ...).
 */
class FeedsFragment : Fragment(), CommentCountListener, VideoCallback {

    /**
     * Root view from onCreateView; every view field below stays null until then, and stays null
     * whenever the layout lacks that id.
     */
    var views: View? = null
    var postRecyclerView: FeedExoPlayerRecyclerView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var progress_bar: ProgressBar? = null
    var imgProfile: ImageView? = null
    var logoIconImageView: ImageView? = null
    var appBarLayout: AppBarLayout? = null
    var bottom_sheet: LinearLayout? = null
    /**
     * Exists only when the layout has bottom_sheet; opened and closed by onCreateViewClick11 and
     * collapsed by openStatusChoose.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var exploreRecyclerView: RecyclerView? = null
    var feedNotiCountTextView: TextView? = null
    var feedChatCountTextView: TextView? = null
    var notificationLayout: LinearLayout? = null
    var search_image: LinearLayout? = null
    var openFeedLayout: LinearLayout? = null
    var photoLinearLayout: LinearLayout? = null
    var videoLinearlayout: LinearLayout? = null
    var saveLinearLayout: LinearLayout? = null
    var goLiveLinearLayout: LinearLayout? = null
    var txtSuggestionSeeAll: TextView? = null
    var UpDownImageView: ImageView? = null
    var reportTextView: TextView? = null
    var openCamera: TextView? = null
    var videoCamera: TextView? = null

    // upload progress of a new post
    var uploadLayout: RelativeLayout? = null
    var recyclerviewUpload: RecyclerView? = null
    var progressBar1: ProgressBar? = null
    var txtFinish: TextView? = null
    /**
     * Progress from 0 to 100 written by the loading timer.
     */
    var progressBarStatus: Int = 0
    /**
     * data is the very list shown by the upload PostAdapter; uris collects the picked files in
     * setUploadData. clearVideUpload empties both.
     */
    val data: MutableList<VideoDetailsModel> = ArrayList()
    val uris: MutableList<Uri> = ArrayList()
    /**
     * Set in onCreateView, which is why clearVideUpload checks isInitialized before using it.
     */
    lateinit var adapter: PostAdapter
    private var loadingTimer: CountDownTimer? = null

    var tinyDB: TinyDB? = null
    var feedsViewModel: SocialFeedRepository? = null
    /**
     * Null until a first page is stored, and onCreateViewClick0 treats null as "never loaded".
     * Post actions edit this list in place, so the adapter must be showing the same list object
     * for their notify calls to match.
     */
    var allWallPost: ArrayList<FeedPost2>? = null
    var wallStatusList: ArrayList<WallStatus>? = null
    var storyItemAdapter: StoriesAdapter? = null

    @JvmField
    var postItemAdapter: WallPostAdapter? = null

    /**
     * Index in allWallPost whose count updateCommentCount rewrites; set through
     * setUpdateCommentPosition before the comment sheet opens.
     */
    @JvmField
    var updateCommentPosition: Int? = null

    @JvmField
    var isDataVisibleOff: Boolean = false

    @JvmField
    var totalPageCount: Int = 0

    /**
     * Next page to request; callAPI puts it back to 1 and setTotalPageCount compares it with the
     * total.
     */
    var pageNo: Int? = 1
    var isLoading: Boolean = false
    /**
     * Once set, later pages are refused by callWallPostNextData until callAPI clears it.
     */
    var isLastPage: Boolean = false
    /**
     * Set by scrolToZero; when the feed is already at the top they are cleared at once, otherwise
     * they stay set after the scroll starts.
     */
    var isReverseList: Boolean = false
    var isRelaod: Boolean = false
    /** True between onResume and onPause; the banner slider only advances while it is. */
    var activeView: Boolean = false
    /**
     * scrolToZero reads 0 here as "already at the top".
     */
    var firstVisibleItem: Int = 0
    var lastListSize: Int = 0
    var simpleExoPlayer: SimpleExoPlayer? = null
    var mMyExoPlayer: MyExoPlayer? = null

    /** True while the feed's shared player is playing a post. */
    val isPlayerRunning: Boolean
        get() = FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady == true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = inflater.inflate(R.layout.feeds_home_fragment, container, false)
        val view = views!!
        tinyDB = TinyDB(activity)
        feedsViewModel = SocialFeedRepository()
        mMyExoPlayer = MyExoPlayer()

        postRecyclerView = view.findViewById(R.id.postRecyclerView)
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout)
        progress_bar = view.findViewById(R.id.progress_bar)
        imgProfile = view.findViewById(R.id.imgProfile)
        logoIconImageView = view.findViewById(R.id.logoIconImageView)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        exploreRecyclerView = view.findViewById(R.id.exploreRecyclerView)
        feedNotiCountTextView = view.findViewById(R.id.feedNotiCountTextView)
        feedChatCountTextView = view.findViewById(R.id.feedChatCountTextView)
        notificationLayout = view.findViewById(R.id.notificationLayout)
        search_image = view.findViewById(R.id.search_image)
        openFeedLayout = view.findViewById(R.id.openFeedLayout)
        photoLinearLayout = view.findViewById(R.id.photoLinearLayout)
        videoLinearlayout = view.findViewById(R.id.videoLinearlayout)
        saveLinearLayout = view.findViewById(R.id.saveLinearLayout)
        goLiveLinearLayout = view.findViewById(R.id.goLiveLinearLayout)
        txtSuggestionSeeAll = view.findViewById(R.id.txtSuggestionSeeAll)
        uploadLayout = view.findViewById(R.id.uploadLayout)
        recyclerviewUpload = view.findViewById(R.id.recyclerviewUpload)
        progressBar1 = view.findViewById(R.id.progressBar1)
        txtFinish = view.findViewById(R.id.txtFinish)
        bottom_sheet = view.findViewById(R.id.bottom_sheet)
        // When the sheet is absent, its four child views and the behavior stay null and their
        // listener lines below are skipped by the safe calls.
        if (bottom_sheet != null) {
            sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)
            UpDownImageView = bottom_sheet!!.findViewById(R.id.UpDownImageView)
            reportTextView = bottom_sheet!!.findViewById(R.id.reportTextView)
            openCamera = bottom_sheet!!.findViewById(R.id.openCamera)
            videoCamera = bottom_sheet!!.findViewById(R.id.videoCamera)
        }

        val layoutManager = LinearLayoutManager(activity)
        postRecyclerView?.layoutManager = layoutManager
        postRecyclerView?.addOnScrollListener(PostScrollListener(layoutManager, this))
        exploreRecyclerView?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerviewUpload?.layoutManager = LinearLayoutManager(activity)
        // The adapter shares the data list object, so changing data and notifying adapter is all
        // it takes to update the upload rows.
        adapter = PostAdapter(requireContext(), data)
        recyclerviewUpload?.adapter = adapter
        // The upload area stays hidden until hideshowUploadView(true).
        uploadLayout?.visibility = View.GONE

        // A pull always reloads page 1 and the stories row.
        swipeRefresh?.setOnRefreshListener { callAPI(true) }
        imgProfile?.setOnClickListener(FeedsActionClickListener(this, 0))
        notificationLayout?.setOnClickListener(FeedsClickListener(this, 1))
        search_image?.setOnClickListener(FeedsOptionsClickListener(this, 1))
        logoIconImageView?.setOnClickListener(FeedsToolbarClickListener(this, 0))
        feedChatCountTextView?.setOnClickListener(FeedsToolbarClickListener(this, 1))
        openFeedLayout?.setOnClickListener(FeedsActionClickListener(this, 1))
        txtSuggestionSeeAll?.setOnClickListener(FeedsClickListener(this, 2))
        UpDownImageView?.setOnClickListener(FeedsOptionsClickListener(this, 2))
        saveLinearLayout?.setOnClickListener(FeedsActionClickListener(this, 2))
        goLiveLinearLayout?.setOnClickListener(FeedsClickListener(this, 0))
        photoLinearLayout?.setOnClickListener(FeedsOptionsClickListener(this, 0))
        videoLinearlayout?.setOnClickListener(FeedsClickListener(this, 3))
        reportTextView?.setOnClickListener(FeedsToolbarClickListener(this, 2))
        openCamera?.setOnClickListener(FeedsOptionsClickListener(this, 3))
        videoCamera?.setOnClickListener(FeedsActionClickListener(this, 3))

        setprofileImage(SessionManager.getInstance(requireContext()).userProfilePic)
        // The first page is requested once the view is laid out.
        Handler(Looper.getMainLooper()).post(FeedsRunnable(this, 0))
        return view
    }

    /** Loads page 1 again (refresh) and the stories row. */
    fun callAPI(refresh: Boolean) {
        // callAPI(false) does nothing.
        if (refresh) {
            // Seen post ids collected so far, if any, go to CoreController.callSeenKey before the
            // reload.
            if (PickzonAppUtils.getFeedsSeenNew() != null && PickzonAppUtils.getFeedsSeenNew().size > 0) {
                CoreController.callSeenKey(true, PickzonAppUtils.getFeedsSeenNew())
            }
            // Resetting both is what lets the page-1 request through the guard in
            // callWallPostNextData even after the last page was reached.
            pageNo = 1
            isLastPage = false
            callWallPostNextData(pageNo!!)
            callAllStoriesList()
        }
    }

    fun callWallPostNextData(pageN: Int) {
        // Only later pages stop at the last page: page 3 with isLastPage set clears isLoading and
        // returns, while page 1 always goes on.
        if (pageN > 1 && isLastPage) {
            isLoading = false
            return
        }
        // Offline, loading and the refresh spinner are cleared so a later scroll or pull can try
        // again.
        if (!NetworkUtils.isInternetConnected(activity)) {
            isLoading = false
            swipeRefresh?.isRefreshing = false
            return
        }
        // The full progress bar is shown only for the first page.
        if (pageN <= 1) progress_bar?.visibility = View.VISIBLE
        // Each call makes a new FeedsPageObserver bound to pageN and to the view's lifecycle, so
        // it stops receiving once the view is destroyed.
        feedsViewModel!!.getAllWallPost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, pageN.toString()
        ).observe(viewLifecycleOwner, FeedsPageObserver(this, pageN))
    }

    fun setPostItemAdapter(wallPostAdapter: WallPostAdapter?) {
        postItemAdapter = wallPostAdapter
    }

    /**
     * A null total counts as 0. With pageNo 3 and 3 pages, or pageNo 1 and a null total, the last
     * page is reached; with pageNo 2 and 5 pages nothing changes. This never clears isLastPage.
     */
    fun setTotalPageCount(totalPages: Int?) {
        totalPageCount = totalPages ?: 0
        if (pageNo != null && pageNo!! >= totalPageCount) {
            isLastPage = true
        }
    }

    fun setDataVisibleOff(visibleOff: Boolean) {
        isDataVisibleOff = visibleOff
        // The progress bar follows the flag: shown when on, hidden when off.
        progress_bar?.visibility = if (visibleOff) View.VISIBLE else View.GONE
    }

    fun setUpdateCommentPosition(position: Int) {
        updateCommentPosition = position
    }

    /** Called once the first page is in: stops the loading views and stories pre-cache. */
    fun callAdapter() {
        progress_bar?.visibility = View.GONE
        Handler(Looper.getMainLooper()).post(FeedsRunnable(this, 1))
    }

    /** Pre-loads the first image of each post into Glide's cache. */
    fun loadpreCaheFeeds(posts: ArrayList<FeedPost2>) {
        // Returns when the fragment is detached; only the first media entry of each post is looked
        // at.
        val ctx = context ?: return
        for (post in posts) {
            val url = post.url
            if (url != null && url.size > 0) {
                // A relative "./" path becomes an absolute URL on the media host before the type
                // check.
                val first = url[0].toString().replace("./", "https://media.example/")
                // Anything MediaHelpers labels "video" is skipped, so only images are preloaded.
                if (MediaHelpers.getMimeType(first) != "video") {
                    Glide.with(ctx).load(first).preload()
                }
            }
        }
    }

    private fun callAllStoriesList() {
        // requireContext and requireActivity throw if the fragment is detached when this is
        // called; the answer arrives on Retrofit's callback.
        ApiClient.getClientNewVersion().create(ApiService::class.java)
            .getAllStatus(
                SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
                ChatContactUtils.getAppVersionCode(requireContext()).toString(),
                MediaHelpers.getAppFCMId(requireActivity())
            )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A missing body ends the call without touching the stories row.
                    val body = response.body() ?: return
                    try {
                        val json = JSONObject(body.string())
                        // A status other than 1, or a missing payload, leaves the previous stories
                        // in place.
                        if (json.optInt("status") != 1) return
                        val payload = json.optJSONArray("payload") ?: return
                        val list = ArrayList<WallStatus>()
                        for (i in 0 until payload.length()) {
                            // Each payload element is turned back into a JSON string and mapped
                            // with Gson into a WallStatus.
                            list.add(Gson().fromJson(payload.get(i).toString(), WallStatus::class.java))
                        }
                        // The list is kept even if the fragment has lost its activity; the adapter
                        // is only built while attached.
                        wallStatusList = list
                        if (activity == null) return
                        storyItemAdapter = StoriesAdapter(activity, list, StatusClickHandler(this@FeedsFragment))
                        exploreRecyclerView?.adapter = storyItemAdapter
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    fun updateLike(item: FeedPost2, action: String) {
        // The action string is passed through untouched; LikeCountObserver applies the result to
        // item.
        feedsViewModel!!.updateLikeData(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            item.id.toString(), action
        ).observe(viewLifecycleOwner, LikeCountObserver(item, this))
    }

    fun loadCommentFragment(item: FeedPost2) {
        // The last argument is true when the current user id equals the post author's fromId.
        val sheet = CommentBottomSheetFragment(
            item.id.toString(), "", this,
            SessionManager.getInstance(activity).currentUserID == item.getUserInfo()?.fromId
        )
        // Shown from childFragmentManager with this as the CommentCountListener, so a new count
        // comes back through getCommentCount.
        sheet.show(childFragmentManager, "dialog")
    }

    override fun getCommentCount(count: String) {
        updateCommentCount(count)
    }

    fun updateCommentCount(count: String) {
        // Nothing happens unless a position was set and the list is loaded, and the position must
        // be inside the list.
        val position = updateCommentPosition ?: return
        val list = allWallPost ?: return
        if (position < 0 || position >= list.size) return
        try {
            // The count is normalised through an Int, so "012" is stored as "12"; text such as
            // "1k" throws, is printed, leaves the old count, and the row is still rebound.
            list[position].commentCount = count.toInt().toString()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        postItemAdapter?.notifyItemChanged(position)
    }

    fun savePost(item: FeedPost2) {
        // For a share whose original has an author, the original post's id is saved instead of the
        // share's.
        val postId = if (item.sharedWallData?.userInfo != null) item.sharedWallData?.id.toString() else item.id.toString()
        feedsViewModel!!.savePostData(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId)
            .observe(viewLifecycleOwner, Observer<ResponseBody?> { response ->
                if (response == null) return@Observer
                try {
                    val result = Gson().fromJson(response.string(), ErrorResponse::class.java)
                    if (result != null) {
                        // On status 1 the flag flips on the tapped item: 1 becomes 0, any other
                        // value becomes 1. The server's message is shown whatever the status.
                        if (result.status == 1) item.isSave = if (item.isSave == 1) 0 else 1
                        Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
    }

    fun sendCommentMessage(postId: String?, comment: String) {
        // A null id or a comment of only spaces is dropped before any request.
        if (postId == null || comment.trim().isEmpty()) return
        feedsViewModel!!.sendCommentInPost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            postId, "", comment, "", ""
        ).observe(viewLifecycleOwner, Observer<ResponseBody?> { response ->
            if (response == null) return@Observer
            try {
                val result = Gson().fromJson(response.string(), ErrorResponse::class.java)
                // Success stays silent; only a non-1 status shows the server's message.
                if (result != null && result.status != 1) {
                    Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /** A tapped @mention opens that user's profile. */
    fun getMsisdnId(userName: String) {
        progress_bar?.visibility = View.VISIBLE
        // Every "@" is stripped and the name trimmed, so "@sam " is looked up as "sam".
        val name = userName.replace("@", "").trim()
        // Observed on the fragment itself rather than the view lifecycle; the spinner is hidden on
        // any answer, even null.
        feedsViewModel!!.getMsisdnId(name).observe(this) { userInfo ->
            progress_bar?.visibility = View.GONE
            if (userInfo == null) return@observe
            if (userInfo.payload != null) {
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("followed_Id", userInfo.payload.userId.toString())
                context?.startActivity(intent)
            } else {
                Toast.makeText(activity, "Currently User Does't exit.", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun Follow_User(position: Int, item: FeedPost2, _id: String, isMain: Boolean) {
        // A post whose isFollow is 0 sends 1 (follow); any other value sends 0.
        val follow = if (item.isFollow == 0) 1 else 0
        val task = HttpPostTask(
            activity, 0, getString(R.string.please_wait_msg)
        ) { response -> followUser(this, isMain, item, _id, position, response) }
        // Follow and unfollow share one endpoint; the flag picks which, and followUser handles the
        // reply.
        task.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user", ApiRequestUtils.passFollowedID(_id, follow.toString()))
        task.execute()
    }

    fun Follow_page(position: Int, item: FeedPost2, _id: String, isMain: Boolean) {
        // The page request always passes 1; FollowObserver handles the result for the author and
        // position.
        feedsViewModel!!.pagefollowAPI(_id, 1).observe(this, FollowObserver(isMain, this, _id, position))
    }

    fun Follow_Group(position: Int, item: FeedPost2, groupId: String, isMain: Boolean) {
        val jsonParams = JSONObject()
        jsonParams.put("groupId", groupId)
        jsonParams.put("action", "1")
        // The group request always sends action "1"; FeedsResponseCallback gets the id and
        // position with mode 0 for the reply.
        com.chat.pickzon.app.Simpleclasses.ApiClient.Call_Api_POST(
            context, ApiRequestUtils.buildUrlNew + "group/suggestion-accept-reject", jsonParams,
            FeedsResponseCallback(this, isMain, groupId, position, 0)
        )
    }

    fun updateMainFollowed(_id: String, follow: Int, sharedFollow: Int, skipPosition: Int) {
        val list = allWallPost ?: return
        // Every post whose author id is _id gets the new flag, except the one at skipPosition; -1
        // skips none.
        for (i in list.indices) {
            if (i == skipPosition) continue
            if (list[i].getUserInfo()?.id == _id) {
                list[i].isFollow = follow
            }
        }
        // The whole list is rebound because any number of rows may have changed.
        postItemAdapter?.notifyDataSetChanged()
    }

    fun updateSharedFollowed(_id: String, position: Int) {
        val list = allWallPost ?: return
        for (i in list.indices) {
            // Every shared post from that author is marked followed (1), whatever the request
            // asked.
            if (list[i].sharedWallData?.userInfo?.id == _id) {
                list[i].sharedWallData!!.isFollow = 1
            }
        }
        // Only the tapped row is rebound; other changed rows refresh when next bound.
        if (position >= 0 && position < list.size) postItemAdapter?.notifyItemChanged(position)
    }

    fun blockPostVideo(item: FeedPost2) {
        feedsViewModel!!.blockSavePost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, item.id.toString()
        ).observe(viewLifecycleOwner, Observer<ResponseBody?> { body ->
            if (body == null) return@Observer
            try {
                val reportModel = Gson().fromJson(body.string(), ReportModel::class.java) ?: return@Observer
                if (reportModel.status == 1) {
                    // The post is removed by equality, so a list that no longer holds it is left
                    // as is.
                    allWallPost?.remove(item)
                    postItemAdapter?.notifyDataSetChanged()
                } else {
                    Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /** Opens the report dialog; isWarning marks the report as an admin warning. */
    fun reportPostVideo(postId: String, isWarning: Boolean, item: FeedPost2) {
        // The dialog cannot be cancelled by back or an outside tap; only close and submit dismiss
        // it.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.report_custom_layout)
        val description = dialog.findViewById<EditText>(R.id.description)
        dialog.findViewById<View>(R.id.close).setOnClickListener { reportPostVideoCancel(dialog, it) }
        dialog.findViewById<View>(R.id.submit).setOnClickListener {
            reportPostVideoSubmit(description, dialog, this, item, it)
        }
        dialog.show()
    }

    private fun sendPostReport(postId: String, description: String) {
        feedsViewModel!!.shareWallReport(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId, description
        ).observe(viewLifecycleOwner, Observer<ResponseBody?> { response ->
            if (response == null) return@Observer
            try {
                val reportModel = Gson().fromJson(response.string(), ReportModel::class.java)
                // The server's message shows whether the report was accepted or not.
                if (reportModel != null) Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    fun deletePostVideo(item: FeedPost2, position: Int) {
        feedsViewModel!!.deleteSavePost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, item.id.toString()
        ).observe(viewLifecycleOwner, Observer<ResponseBody?> { body ->
            if (body == null) return@Observer
            try {
                val response = Gson().fromJson(body.string(), ErrorResponse::class.java) ?: return@Observer
                if (response.status == 1) {
                    // Same removal as blocking: by equality and then a full rebind.
                    allWallPost?.remove(item)
                    postItemAdapter?.notifyDataSetChanged()
                } else {
                    Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        })
    }

    /** Removes the current user's tag from a post. */
    fun removeTag(fromId: String?, feedId: String?, position: Int) {
        // Without a feed id no request is sent.
        if (feedId == null) return
        feedsViewModel!!.RemoveTagUser(feedId, SessionManager.getInstance(activity).currentUserID)
            .observe(viewLifecycleOwner) { response ->
                if (response == null) return@observe
                // The message shows on any answer; on status 1 the row is rebound, though
                // allWallPost itself is not changed here.
                Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                if (response.status == 1) postItemAdapter?.notifyItemChanged(position)
            }
    }

    fun downloadFeedContent(url: String) {
        feedsViewModel!!.downloadFeedContent(url).observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // The message shows for every answer; the file download starts only on status 1 with a
            // payload.
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
            if (result.status == 1 && result.payload != null) {
                MediaHelpers.downloadFile(result.payload.url, requireContext(), 0, "PickZon", false)
            }
        }
    }

    /** Row type 7: suggested clips. */
    fun getSuggestedVideos(viewReload: Boolean, position: Int, holder: ClipViewHolder?, ctx: Context?, fragment: FeedsFragment, type: String) {
        ApiClient.getClientNewVersion().create(ApiService::class.java).getSuggestedVideos()
            .enqueue(object : Callback<LegacyFeedResponse> {
                override fun onResponse(call: Call<LegacyFeedResponse>, response: Response<LegacyFeedResponse>) {
                    // isAdded is checked because the Retrofit answer can arrive after the fragment
                    // has left; the body, which may be null, goes straight to a
                    // FeedsReloadObserver.
                    if (isAdded) FeedsReloadObserver(viewReload, fragment, position).onChanged(response.body())
                }

                override fun onFailure(call: Call<LegacyFeedResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /** Row type 8: people you may know. */
    fun getUserSuggestion(viewReload: Boolean, position: Int, holder: FriendSuggestionViewHolder?, ctx: Context?, fragment: FeedsFragment) {
        // The result goes to UserSuggestionObserver with the row position and the reload flag.
        feedsViewModel!!.getUserSuggestion().observe(viewLifecycleOwner, UserSuggestionObserver(viewReload, fragment, position))
    }

    /** Row type 10: banners. */
    fun getbanner(position: Int) {
        // Banners are asked for with argument 1; BannerObserver fills the row at position.
        feedsViewModel!!.getSearchBanner(1).observe(viewLifecycleOwner, BannerObserver(position, this))
    }

    /** Row type 9: users who are live now. */
    fun getLiveuserFeed(position: Int, holder: FriendSuggestionViewHolder2?) {
        ApiClient.getClientNewVersion().create(ApiService::class.java).callLiveUser(1)
            .enqueue(object : Callback<app.live.model.GoliveUserModel> {
                override fun onResponse(
                    call: Call<app.live.model.GoliveUserModel>,
                    response: Response<app.live.model.GoliveUserModel>
                ) {
                    val body = response.body() ?: return
                    val list = allWallPost ?: return
                    // The live list comes as TopGifter items, not the LiveUserDetail rows the
                    // feed row shows, so the row stays collapsed.
                    if (body.status == 1 && position < list.size) {
                        postItemAdapter?.notifyItemChanged(position)
                    }
                }

                override fun onFailure(call: Call<app.live.model.GoliveUserModel>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /** Shows the posts of a tapped hashtag in the post viewer, from the first one. */
    fun viewHastagPosts(posts: ArrayList<FeedPost2>, hashtag: String) {
        // The viewer gets the hashtag posts and the feed's totalPageCount.
        val intent = Intent(context, SavePostActivity::class.java)
        intent.putExtra("call_page", "hashtag")
        intent.putParcelableArrayListExtra("wallData", posts)
        intent.putExtra("hashvalue", hashtag)
        intent.putExtra("position", 0)
        intent.putExtra("totalPageCount", totalPageCount)
        startActivity(intent)
    }

    /** Pauses the feed's row player and the slider player. */
    fun pausePlayer() {
        // Unlike stopVideo, the slider player is stopped through pauseStopPlayer, not just paused.
        FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        mMyExoPlayer?.pauseStopPlayer()
    }

    /**
     * A slider video of a post was tapped (isPrepared) or left: plays url in playerView with
     * mMyExoPlayer, looping, with the feed sound setting; otherwise pauses it.
     */
    override fun onClick(isPrepared: Boolean, player: SimpleExoPlayer?, playerView: PlayerView?, url: String?,
                         position: Int, postPathList: List<String>?) {
        // A tap that is not prepared, or has no view or URL, only pauses both players.
        if (!isPrepared || playerView == null || url == null) {
            pausePlayer()
            return
        }
        // Both players are paused first so the row player and any earlier slider video stop before
        // the new one starts.
        pausePlayer()
        val exoPlayer = mMyExoPlayer ?: return
        playerView.visibility = View.VISIBLE
        exoPlayer.loadPlayerNew(requireContext(), 1, playerView, object : PlayerEventListener {
            override fun onVideoChanged(playWhenReady: Boolean, isPlaying: Boolean) {}
            override fun onStartPlaying() {}
            // On an error the slider player is stopped and released, and the screen may sleep
            // again.
            override fun onError() {
                exoPlayer.pauseStopPlayer()
                exoPlayer.releasePlayer()
                playerView.keepScreenOn = false
            }
            override fun onCompleted() {
                playerView.keepScreenOn = false
            }
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The screen is kept on only while the player is ready, so buffering, ended and
                // idle states let it sleep.
                playerView.keepScreenOn = playbackState == Player.STATE_READY
            }
        })
        exoPlayer.setMediaSource(exoPlayer.getMediaSourceFromUrl(requireContext(), url))
        // Repeat all makes the slider video loop until it is paused.
        exoPlayer.exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        // Sound follows the session's feed sound setting each time a video starts.
        if (SessionManager.getInstance(context).isFeedsVideoSound) exoPlayer.unMutePlayer() else exoPlayer.mutePlayer()
        exoPlayer.play()
    }

    /**
     * Drops a friend suggestion from the row at once, then tells the server (removeSuggestion);
     * the answer changes nothing here.
     */
    fun removeFriendSuggestion(position: Int, item: FriendProfile?, adapter: FriendSuggestionAdapter3, list: ArrayList<FriendProfile>) {
        // The row goes at once; with a null item or id only this local removal happens.
        list.removeAt(position)
        adapter.notifyDataSetChanged()
        val id = item?.id ?: return
        feedsViewModel?.removeFriendsSuggestion(id)?.observe(viewLifecycleOwner) { }
    }

    /**
     * Pauses the slider and the row player; only isRelease frees the row player, and the slider
     * player is never released here.
     */
    fun stopVideo(isRelease: Boolean) {
        mMyExoPlayer?.pausePlayer()
        FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        if (isRelease) postRecyclerView?.releasePlayer()
    }

    fun stopVideoAutoPlay() {
        postRecyclerView?.let {
            // The row player plays only while some row holds it (playPosition not -1) and is
            // paused otherwise.
            FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = it.playPosition != -1
        }
    }

    fun playerStart() {
        // Only starts playback, and only when a row holds the player; it never pauses.
        if (postRecyclerView != null && postRecyclerView!!.playPosition != -1) {
            FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = true
        }
    }

    fun stopBannerHandler() {
        // Rebinds every row.
        postItemAdapter?.notifyDataSetChanged()
    }

    /** The banner pager passes true only while it is idle, so its swipes don't pull the feed's refresh. */
    fun toggleRefreshing(enabled: Boolean) {
        swipeRefresh?.isEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        // Set before the reload check is posted.
        activeView = true
        // Another screen may have flagged the feed for a reload (a new post, a saved page).
        scheduleFeedRefresh(Handler(Looper.getMainLooper()), this)
    }

    override fun onPause() {
        super.onPause()
        // Players are paused, not released, so returning to the tab can resume them.
        activeView = false
        stopVideo(false)
    }

    override fun onDestroyView() {
        // The timer is cancelled so its ticks stop writing to views that are going away, and both
        // players are released.
        loadingTimer?.cancel()
        postRecyclerView?.releasePlayer()
        mMyExoPlayer?.releasePlayer()
        super.onDestroyView()
    }

    fun scrolToZero(reload: Boolean) {
        isReverseList = true
        isRelaod = reload
        // At the top the app bar is expanded and, with reload, page 1 is fetched now; otherwise
        // only a smooth scroll to the first row starts.
        if (firstVisibleItem == 0) {
            appBarLayout?.setExpanded(true, true)
            isReverseList = false
            if (reload) {
                isRelaod = false
                callAPI(true)
            }
        } else {
            postRecyclerView?.smoothScrollToPosition(0)
        }
    }

    fun refreshfromHomeAPI(refresh: Boolean) {
        // The session flag is the string "true"; it is set to "false" before the reload so each
        // flag triggers one reload. refresh true reloads either way.
        if (SessionManager.getInstance(activity).refreshFeedApi == "true") {
            SessionManager.getInstance(activity).setRefreshFeedApi("false")
            callAPI(true)
        } else if (refresh) {
            callAPI(true)
        }
    }

    /** Called by the home screen when a push or deep link leads to the feed. */
    fun openIntentfromMain() {
        scrolToZero(true)
    }

    fun callFromHome() {
        // Reloads only when the session flag asks for it.
        refreshfromHomeAPI(false)
    }

    fun initSocket() {
        // Only fetches the CoreController instance.
        CoreController.getInstance()
    }

    fun loadLogoGif(url: String) {
        val ctx = context ?: return
        logoIconImageView?.let { Glide.with(ctx).load(url).into(it) }
    }

    fun setprofileImage(profilePic: String?) {
        // A null or empty picture, or a missing image view, leaves the view as is; a relative "./"
        // path becomes an absolute URL first.
        if (profilePic.isNullOrEmpty() || imgProfile == null) return
        MediaHelpers.loadSmallProfileImageStories(
            requireContext(), profilePic.replace("./", "https://apps.example/"), imgProfile!!,
            "feedstatus", SessionManager.getInstance(requireContext()).currentUserID
        )
    }

    /** The home screen calls this when a chat message arrives: the chat badge shows. */
    fun chatCountNewChanges() {
        // Only shows the badge; nothing in this fragment hides it again.
        feedChatCountTextView?.visibility = View.VISIBLE
    }

    /** Shows the feed categories in the given dialog. */
    fun categoriesView(dialogView: View, dialog: Dialog) {
        val list = dialogView.findViewById<RecyclerView>(R.id.categorieslist) ?: return
        // Only the layout manager is set here; a dialog without the list is left alone.
        list.layoutManager = LinearLayoutManager(activity)
    }

    fun openStatusAddon() {
        val intent = Intent(context, com.chat.pickzon.app.new_ui.views.activitys.FeedStatusActivity::class.java)
        startActivity(intent)
    }

    // ---- upload of a new post (handed over by the home screen) ----

    fun clearVideUpload() {
        // Clears both upload lists, the progress value and the timer, then refreshes the rows if
        // the adapter exists.
        data.clear()
        uris.clear()
        progressBarStatus = 0
        loadingTimer?.cancel()
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    fun hideshowUploadView(show: Boolean) {
        // Hiding also hides the bar and the finish text; showing leaves them to
        // startdefaultLoadingCOunter.
        uploadLayout?.visibility = if (show) View.VISIBLE else View.GONE
        recyclerviewUpload?.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            progressBar1?.visibility = View.GONE
            txtFinish?.visibility = View.GONE
        }
    }

    /** Takes the post built by UploadPostActivity; videos are compressed first, then uploaded. */
    fun setUploadData(intent: Intent) {
        // An absent extra, or one of another type, ends the call with nothing uploaded.
        val uploadDataModel = intent.getSerializableExtra("passData") as? PostCreateData ?: return
        // Mutable holders let UploadCallback share the video flag and a counter with this call.
        val isVideo = Ref.BooleanRef()
        val countSuccess = Ref.IntRef()
        // Uris are appended, so files from an earlier post remain until clearVideUpload. For paths
        // a.jpg and b.mp4, the second marks the post as video.
        for (path in uploadDataModel.postPathList) {
            uris.add(Uri.fromFile(File(path)))
            if (MediaHelpers.getMimeType(path) == "video") isVideo.element = true
        }
        // A post with no video, or with no files, skips compression and goes straight to the
        // upload service.
        if (!isVideo.element || uris.isEmpty()) {
            startServiceUploadData(uploadDataModel)
            return
        }
        hideshowUploadView(true)
        // Every picked file's uri goes to the compressor, images included; UploadCallback gets the
        // post data to continue once the results come in.
        VideoCompressor.start(
            requireContext(), uris, false, null,
            UploadCallback(isVideo, this, countSuccess, uploadDataModel), null
        )
    }

    /** Fills the progress bar over a few seconds while the server finishes the post. */
    fun startdefaultLoadingCOunter() {
        progressBar1?.visibility = View.VISIBLE
        txtFinish?.visibility = View.VISIBLE
        progressBarStatus = 0
        loadingTimer?.cancel()
        // Five seconds in 100 ms ticks; any earlier timer is cancelled first so only one fills the
        // bar.
        loadingTimer = object : CountDownTimer(5000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed ms over 50 gives 0 to 100: with 2500 ms left the bar is at 50.
                progressBarStatus = ((5000 - millisUntilFinished) / 50).toInt()
                progressBar1?.progress = progressBarStatus
            }

            override fun onFinish() {
                // The finish step sets exactly 100, since the last tick can land short of it.
                progressBarStatus = 100
                progressBar1?.progress = progressBarStatus
            }
        }.start()
    }

    fun startServiceUploadData(uploadDataModel: PostCreateData) {
        // Nothing starts while the fragment is detached; the service gets the post and "Feeds" as
        // its source.
        val ctx = context ?: return
        val intent = Intent(ctx, UploadService::class.java)
        intent.putExtra("fromwhere", "Feeds")
        intent.putExtra("passData", uploadDataModel)
        ctx.startService(intent)
    }

    // ---- friend suggestion row ----

    fun Follow_unFollow_User(position: Int, list: ArrayList<FriendProfile>, adapter: FriendSuggestionAdapter3) {
        val item = list[position]
        val task = HttpPostTask(
            activity, 0, getString(R.string.please_wait_msg)
        ) { response -> followUnFollowUser(this, list, position, adapter, response) }
        task.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(item.id, if (item.status == 0) "1" else "0"))
        task.execute()
    }

    companion object {

        /** Result of user/follow-user for a post author (main) or a shared post's author. */
        @JvmStatic
        fun followUser(fragment: FeedsFragment, isMain: Boolean, item: FeedPost2?, id: String?, position: Int, response: Any?) {
            try {
                val json = JSONObject(response.toString())
                if (json.optInt("status") == 1 && id != null) {
                    // For the author of the post, updateMainFollowed sets every post by that id,
                    // the tapped one included, to the opposite of item's flag: isFollow 0 becomes
                    // 1 everywhere. For a shared post's author, updateSharedFollowed marks them
                    // followed.
                    if (isMain) fragment.updateMainFollowed(id, if (item != null && item.isFollow != 0) 0 else 1, 0, -1) else fragment.updateSharedFollowed(id, position)
                } else {
                    // A non-1 status, or a null id, shows the server's message.
                    Toast.makeText(fragment.activity, json.optString("message"), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // A reply that is not JSON is only printed.
                e.printStackTrace()
            }
        }

        /** Result of user/follow-user from the friend suggestion row. */
        @JvmStatic
        fun followUnFollowUser(fragment: FeedsFragment, list: ArrayList<FriendProfile>, position: Int, adapter: FriendSuggestionAdapter3, response: Any?) {
            try {
                val json = JSONObject(response.toString())
                if (json.optInt("status") == 1) {
                    // On status 1 the item now at position is flipped: 0 becomes 1, anything else
                    // 0.
                    val item = list[position]
                    item.status = if (item.status == 0) 1 else 0
                    adapter.notifyItemChanged(position)
                }
                // The server's message shows whether or not the change succeeded.
                Toast.makeText(fragment.activity, json.optString("message"), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun followGroup(fragment: FeedsFragment, isMain: Boolean, groupId: String, position: Int, response: String) {
            try {
                val json = JSONObject(response)
                // The message shows before the status is checked, so it appears on success and
                // failure.
                Toast.makeText(fragment.context, "" + json.optString("message"), Toast.LENGTH_SHORT).show()
                if (json.optInt("status") == 1) {
                    // The group id is matched against post author ids in updateMainFollowed and
                    // against shared authors otherwise.
                    if (isMain) fragment.updateMainFollowed(groupId, 1, 0, -1) else fragment.updateSharedFollowed(groupId, position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun reportPostVideoSubmit(description: EditText, dialog: Dialog, fragment: FeedsFragment, item: FeedPost2, view: View) {
            // Any non-empty text, spaces included, is sent; the report uses item's id.
            if (description.text.isNotEmpty()) {
                dialog.dismiss()
                fragment.sendPostReport(item.id.toString(), description.text.toString())
            } else {
                Toast.makeText(fragment.activity, "Please enter report", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun reportPostVideoCancel(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun permissionDeniedOk(fragment: FeedsFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun popupItemClick7(popup: PopupWindow, view: View) {
            popup.dismiss()
        }

        /** Result of the permission request made before opening the status picker. */
        @JvmStatic
        fun permissionResult(fragment: FeedsFragment, result: Map<String, Boolean>) {
            // Opens the status screen only when every permission was granted; an empty result map
            // also counts as granted.
            if (result.entries.all { it.value }) fragment.openStatusAddon()
        }

        @JvmStatic
        fun onRefreshStateChanged(fragment: FeedsFragment, refreshing: Boolean?) {
            // A null state stops the spinner.
            fragment.swipeRefresh?.isRefreshing = refreshing == true
        }

        /** Posts the reload check on the handler's thread. */
        @JvmStatic
        fun scheduleFeedRefresh(handler: Handler, fragment: FeedsFragment) {
            // isAdded is checked when the posted block runs, not when it is posted.
            handler.post {
                if (fragment.isAdded) fragment.refreshfromHomeAPI(false)
            }
        }

        // ---- runnables ----

        /** First load, posted from onCreateView. */
        @JvmStatic
        fun onCreateViewClick0(fragment: FeedsFragment) {
            // A view re-created while the posts are still held does not reload them.
            if (fragment.allWallPost == null) fragment.callAPI(true)
        }

        @JvmStatic
        fun callApiFinished(fragment: FeedsFragment) {
            // Stops both the pull spinner and the full progress bar.
            fragment.swipeRefresh?.isRefreshing = false
            fragment.progress_bar?.visibility = View.GONE
        }

        @JvmStatic
        fun playRunnable(fragment: FeedsFragment) {
            fragment.playerStart()
        }

        @JvmStatic
        fun stopExoPlayerView2(fragment: FeedsFragment) {
            fragment.stopVideo(false)
        }

        @JvmStatic
        fun runPositionTask(position: Int, fragment: FeedsFragment) {
            fragment.postRecyclerView?.smoothScrollToPosition(position)
        }

        @JvmStatic
        fun runDelayed(position: Int) {
            FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
        }

        @JvmStatic
        fun ResumePlayerByPosition() {
            FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = true
        }

        // ---- clicks ----

        /** Live users (goLiveLinearLayout). */
        @JvmStatic
        fun onCreateViewClick14(fragment: FeedsFragment, view: View) {
            // Hosts other than the home screen ignore the tap; the home screen switches to tab 1.
            val home = fragment.activity as? com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty ?: return
            home.setTab(1)
        }

        /** Notifications. */
        @JvmStatic
        fun onCreateViewClick2(fragment: FeedsFragment, view: View) {
            fragment.startActivity(Intent(fragment.context, FeedNotificationActivityNew::class.java))
        }

        /** "See all" friend suggestions. */
        @JvmStatic
        fun onCreateViewClick10(fragment: FeedsFragment, view: View) {
            fragment.startActivity(Intent(fragment.context, FriendsSuggestions::class.java))
        }

        /** Own profile. */
        @JvmStatic
        fun onCreateViewClick1(fragment: FeedsFragment, view: View) {
            val intent = Intent(fragment.context, ProfileActivity::class.java)
            intent.putExtra("followed_Id", SessionManager.getInstance(fragment.context).currentUserID)
            fragment.startActivity(intent)
        }

        /** Create a post. */
        @JvmStatic
        fun onCreateViewClick9(fragment: FeedsFragment, view: View) {
            // Opens the media picker with feed_type "image".
            fragment.startActivity(Intent(fragment.context, SelectPostMediaTypeActivity::class.java).putExtra("feed_type", "image"))
        }

        /** Saved posts. */
        @JvmStatic
        fun onCreateViewClick13(fragment: FeedsFragment, view: View) {
            val intent = Intent(fragment.context, SavePostActivity::class.java)
            intent.putExtra("call_page", "savepost")
            fragment.startActivity(intent)
        }

        /** Photo post. */
        @JvmStatic
        fun onCreateViewClick15(fragment: FeedsFragment, view: View) {
            val intent = Intent(fragment.context, SelectPostMediaTypeActivity::class.java)
            intent.putExtra("feed_type", "image")
            fragment.startActivity(intent)
        }

        /** Search. */
        @JvmStatic
        fun onCreateViewClick4(fragment: FeedsFragment, view: View) {
            fragment.startActivity(Intent(fragment.context, SearchFeedActivity::class.java))
        }

        /** Opens or closes the status sheet. */
        @JvmStatic
        fun onCreateViewClick11(fragment: FeedsFragment, view: View) {
            val behavior = fragment.sheetBehavior ?: return
            // Any state other than collapsed, expanded or half way, closes the sheet; only
            // collapsed opens it.
            behavior.state = if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }

        /** The logo scrolls back to the top. */
        @JvmStatic
        fun onCreateViewClick8(fragment: FeedsFragment, view: View) {
            fragment.scrolToZero(false)
        }

        /** Chat list. */
        @JvmStatic
        fun onCreateViewClick12(fragment: FeedsFragment, view: View) {
            // Hosts other than the home screen ignore the tap; the home screen switches to tab 2.
            val home = fragment.activity as? com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty ?: return
            home.setTab(2)
        }

        @JvmStatic
        fun openStatusChooseVideo(fragment: FeedsFragment, view: View) {
            openStatusChoose(fragment, "status_video")
        }

        @JvmStatic
        fun openStatusChooseGallery(fragment: FeedsFragment, view: View) {
            openStatusChoose(fragment, "status_image")
        }

        @JvmStatic
        fun openStatusChooseCamera(fragment: FeedsFragment, view: View) {
            openStatusChoose(fragment, "status_camera")
        }

        @JvmStatic
        fun openStatusChooseText(fragment: FeedsFragment, view: View) {
            openStatusChoose(fragment, "status_text")
        }

        private fun openStatusChoose(fragment: FeedsFragment, feedType: String) {
            // The sheet is collapsed before the status screen opens, with the chosen feed_type.
            fragment.sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            val intent = Intent(fragment.context, com.chat.pickzon.app.new_ui.views.activitys.FeedStatusActivity::class.java)
            intent.putExtra("feed_type", feedType)
            fragment.startActivity(intent)
        }
    }
}
