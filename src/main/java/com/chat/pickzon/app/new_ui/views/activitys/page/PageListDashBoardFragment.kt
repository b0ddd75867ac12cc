/*
 * Builds a pages dashboard: a row of the user's own pages, a row of suggested pages, and a feed of
 * posts from pages, fetched one page number at a time. callAPI resets the paging state and calls
 * callWallPostNextData, which requests a page from SocialFeedRepository and hands the LiveData
 * result to a WallPostLoadObserver with that page number; the scroll listener also gets this
 * fragment. Post actions (like, save, comment, follow, block, report, delete, untag) send a
 * request, then change allWallPost or the row lists and notify the matching adapter. onCreateView
 * must run first, because the repository, views and upload adapter are created there and later
 * calls use them with !!. New posts go straight to UploadService, unless one of their files is a
 * video; then all of their files are compressed first.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.FeedStatusActivity
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.util.PageExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService
import com.chat.pickzon.app.new_ui.views.adapter.PageSuggestionAdapter
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import report.ReportModel
import video.PostAdapter
import video.VideoDetailsModel
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * The pages dashboard ("your pages" feed, page/your-pages): the user's own pages row, suggested
 * pages, then the posts of followed pages page by page. The page-response, scroll, upload and
 * post-action bodies live in this package's helper classes (WallPostLoadObserver,
 * PageDashBoardScrollListener, PageUploadListener, PostActionListener, VideoPostActionListener).
 */
class PageListDashBoardFragment : Fragment(), CommentCountListener {

    /**
     * Root of the inflated layout, assigned in onCreateView and returned as the fragment's view.
     */
    var views: View? = null
    /**
     * Feed list; a playPosition of -1 is treated everywhere in this class as "no post selected for
     * playback".
     */
    var postRecyclerView: PageExoPlayerRecyclerView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var progress_bar: ProgressBar? = null
    var imgProfile: ImageView? = null
    var appBarLayout: AppBarLayout? = null
    var viewIndication: View? = null

    // upload progress of a new post
    var recyclerviewUpload: RecyclerView? = null
    /**
     * Bar filled by startdefaultLoadingCOunter; progressBarStatus holds its value, from 0 to 100.
     */
    var progressBar1: ProgressBar? = null
    var txtFinish: TextView? = null
    var progressBarStatus: Int = 0
    /**
     * Rows shown in the upload list through adapter; uris collects the media of setUploadData and
     * is passed to the video compressor.
     */
    val data: MutableList<VideoDetailsModel> = ArrayList()
    val uris: MutableList<Uri> = ArrayList()
    /**
     * Created in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PostAdapter
    /**
     * Kept so that a restart of the counter or the destruction of the view can cancel the running
     * timer.
     */
    private var loadingTimer: CountDownTimer? = null

    /**
     * Created in onCreateView; the request methods below use it with !!, so calling them before
     * then throws NullPointerException.
     */
    var feedsViewModel: SocialFeedRepository? = null
    /**
     * Posts shown in the feed; the positions passed to the comment and follow updates are indexes
     * into this list.
     */
    var allWallPost: ArrayList<FeedPost2>? = null
    var pagepostItemAdapter: WallPostAdapter? = null
    var suggestedPagesList: ArrayList<PageInfo2>? = null
    var userPagesList: ArrayList<PageInfo>? = null
    var totalPageCount: Int? = 0
    /**
     * Row whose comment count getCommentCount rewrites; set before the comment sheet reports back.
     */
    var updateCommentPosition: Int? = null
    @JvmField
    var isDataVisibleOff = false

    /**
     * Paging state: a refresh resets pageNo to 1 and clears isLastPage, and callWallPostNextData
     * clears isLoading when it skips a request.
     */
    var pageNo: Int? = 1
    var isLoading = false
    var isLastPage = false
    var isReverseList = false
    var isRelaod = false
    var firstVisibleItem: Int = 0
    var simpleExoPlayer: SimpleExoPlayer? = null
    var mMyExoPlayer: MyExoPlayer? = null

    /** True while the dashboard's shared player is playing a post. */
    val isPlayerRunning: Boolean
        get() = PageExoPlayerRecyclerView.videoPlayer?.playWhenReady == true

    /**
     * Inflates the layout, creates the repository and player helper, and binds the views. It also
     * wires the scroll listener to the same layout manager the feed uses, and starts with the
     * upload list hidden.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = inflater.inflate(R.layout.page_list_dashboard_fragment, container, false)
        val view = views!!
        feedsViewModel = SocialFeedRepository()
        mMyExoPlayer = MyExoPlayer()

        postRecyclerView = view.findViewById(R.id.postRecyclerView)
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout)
        progress_bar = view.findViewById(R.id.progress_bar)
        imgProfile = view.findViewById(R.id.imgProfile)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        viewIndication = view.findViewById(R.id.viewIndication)
        recyclerviewUpload = view.findViewById(R.id.recyclerviewUpload)
        progressBar1 = view.findViewById(R.id.progressBar1)
        txtFinish = view.findViewById(R.id.txtFinish)

        val layoutManager = LinearLayoutManager(activity)
        postRecyclerView?.layoutManager = layoutManager
        // The listener is given both the layout manager it measures and this fragment.
        postRecyclerView?.addOnScrollListener(PageDashBoardScrollListener(layoutManager, this))
        recyclerviewUpload?.layoutManager = LinearLayoutManager(activity)
        adapter = PostAdapter(requireContext(), data)
        recyclerviewUpload?.adapter = adapter
        recyclerviewUpload?.visibility = View.GONE

        // Pull-to-refresh reloads from page 1 through the same path as the first load.
        swipeRefresh?.setOnRefreshListener { callAPI(true) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page is requested once the view (and its lifecycle owner) exists.
        callAPI(true)
    }

    /** Loads page 1 again; seen posts are flushed first. */
    fun callAPI(isRefresh: Boolean) {
        // With false nothing happens; only the refresh path starts a load.
        if (isRefresh) {
            // Posts marked as seen are sent through CoreController before the reload, and only
            // when there is at least one.
            val seen = PickzonAppUtils.getFeedsSeenNew()
            if (seen.size > 0) {
                CoreController.callSeenKey(true, seen)
            }
            pageNo = 1
            isLastPage = false
            // The !! cannot fail here, because pageNo was set just above.
            callWallPostNextData(pageNo!!)
        }
    }

    /**
     * Requests one page of posts. A page number above 1 is dropped once isLastPage is set, so page
     * 1 always gets through this guard: with pageNo 3 and isLastPage true it only clears isLoading
     * and returns. When offline, it clears the loading flag and the refresh spinner so that
     * neither stays stuck. The result is observed with viewLifecycleOwner, so the observer is
     * removed with the view; getViewLifecycleOwner throws IllegalStateException when the fragment
     * has no view.
     */
    fun callWallPostNextData(pageNo: Int) {
        if (pageNo > 1 && isLastPage) {
            isLoading = false
            return
        }
        if (!NetworkUtils.isInternetConnected(activity)) {
            isLoading = false
            swipeRefresh?.isRefreshing = false
            return
        }
        progress_bar?.visibility = View.VISIBLE
        feedsViewModel!!.getAllWallPostPages(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, pageNo.toString()
        ).observe(viewLifecycleOwner, WallPostLoadObserver(this, pageNo))
    }

    fun setDataVisibleOff(visibleOff: Boolean) {
        isDataVisibleOff = visibleOff
    }

    /** Called once the first page is in: hides the loading views. */
    fun callAdapter() {
        progress_bar?.visibility = View.GONE
        swipeRefresh?.isRefreshing = false
    }

    /** Pre-loads the first image of each post into Glide's cache. */
    fun loadpreCaheFeeds(posts: ArrayList<FeedPost2>) {
        val ctx = context ?: return
        for (post in posts) {
            val url = post.url
            if (url != null && url.isNotEmpty()) {
                val first = url[0].replace("./", "https://media.example/")
                // Only a type equal to "video" is skipped; any other result, null included, is
                // preloaded as an image.
                if (MediaHelpers.getMimeType(first) != "video") {
                    Glide.with(ctx).load(first).preload()
                }
            }
        }
    }

    fun setUpdateCommentPosition(position: Int) {
        updateCommentPosition = position
    }

    /**
     * Sends the like or unlike action for the post; PageLikeObserver gets the item and this
     * fragment to apply the result.
     */
    fun updateLike(item: FeedPost2, action: String) {
        feedsViewModel!!.updateLikeData(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, item.id.toString(), action
        ).observe(viewLifecycleOwner, PageLikeObserver(item, this))
    }

    /**
     * The last argument is true only when the current user is the author of the post. Showing the
     * sheet on childFragmentManager ties it to this fragment.
     */
    fun loadCommentFragment(item: FeedPost2) {
        val sheet = CommentBottomSheetFragment(
            item.id.toString(), "", this,
            SessionManager.getInstance(activity).currentUserID == item.getUserInfo()?.fromId
        )
        sheet.show(childFragmentManager, "dialog")
    }

    /**
     * Callback from the comment sheet. It is ignored when no row was recorded, when there is no
     * list, or when the index is out of range: position 5 in a 5-item list is dropped.
     */
    override fun getCommentCount(count: String) {
        val position = updateCommentPosition ?: return
        val list = allWallPost ?: return
        if (position < 0 || position >= list.size) return
        list[position].commentCount = count
        pagepostItemAdapter?.notifyItemChanged(position)
    }

    fun savePost(item: FeedPost2) {
        // A shared post whose original has author info is saved by the original's id, not by the
        // id of the share.
        val postId = if (item.sharedWallData?.userInfo != null) item.sharedWallData?.id.toString() else item.id.toString()
        feedsViewModel!!.savePostData(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId)
            .observe(viewLifecycleOwner, Observer<ResponseBody?> { response ->
                if (response == null) return@Observer
                try {
                    // Reading string() consumes the body, so it is read once and then parsed.
                    val result = Gson().fromJson(response.string(), ErrorResponse::class.java)
                    if (result != null) {
                        // isSave flips between 1 and 0 only on status 1; the server message is
                        // shown either way, and the adapter is not notified.
                        if (result.status == 1) item.isSave = if (item.isSave == 1) 0 else 1
                        Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
    }

    fun sendCommentMessage(postId: String?, comment: String) {
        // Null ids and blank or whitespace-only comments are dropped before any request; the other
        // fields are sent as empty strings.
        if (postId == null || comment.trim().isEmpty()) return
        feedsViewModel!!.sendCommentInPost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId, "", comment, "", ""
        ).observe(viewLifecycleOwner, Observer<ResponseBody?> { response ->
            if (response == null) return@Observer
            try {
                val result = Gson().fromJson(response.string(), ErrorResponse::class.java)
                // A toast appears only when the status is not 1.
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
        // Strips every "@" and the surrounding spaces from the tapped name. It observes with the
        // fragment itself rather than its view, and hides the progress bar on any response, null
        // included.
        feedsViewModel!!.getMsisdnId(userName.replace("@", "").trim()).observe(this) { userInfo ->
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
        // Computes the toggle before the request: isFollow 0 sends 1 (follow), any other value
        // sends 0 (unfollow). The response is then routed by this captured value.
        val follow = if (item.isFollow == 0) 1 else 0
        val task = HttpPostTask(activity, 0, getString(R.string.please_wait_msg)) { response ->
            if (follow == 1) followResult(isMain, _id, position, response) else unfollowResult(isMain, _id, position, response)
        }
        task.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user", ApiRequestUtils.passFollowedID(_id, follow.toString()))
        task.execute()
    }

    fun Follow_page(position: Int, item: FeedPost2, _id: String, isMain: Boolean) {
        // Always sends 1 (follow) for the page; FollowStatusObserver applies the result for the
        // main or the shared author.
        feedsViewModel!!.pagefollowAPI(_id, 1).observe(this, FollowStatusObserver(isMain, this, _id, position))
    }

    fun Follow_Group(position: Int, item: FeedPost2, groupId: String, isMain: Boolean) {
        val jsonParams = JSONObject()
        jsonParams.put("groupId", groupId)
        // Accepts the group suggestion with action "1", and handles the reply like a follow.
        jsonParams.put("action", "1")
        ApiClient.Call_Api_POST(context, ApiRequestUtils.buildUrlNew + "group/suggestion-accept-reject", jsonParams) { response ->
            followResult(isMain, groupId, position, response)
        }
    }

    /**
     * Parses the text form of the response as JSON. On status 1 it marks the main author or the
     * shared author as followed; otherwise it shows the server's message. Parse errors are only
     * logged.
     */
    private fun followResult(isMain: Boolean, id: String, position: Int, response: Any?) {
        try {
            val json = JSONObject(response.toString())
            if (json.optInt("status") == 1) {
                if (isMain) updateMainFollowed(id, 1, position) else updateSharedFollowed(id, position)
            } else {
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirror of followResult for an unfollow. The main author is reset through updateMainFollowed,
     * while shared posts are reset to 0 inline, because updateSharedFollowed can only set 1.
     */
    private fun unfollowResult(isMain: Boolean, id: String, position: Int, response: Any?) {
        try {
            val json = JSONObject(response.toString())
            if (json.optInt("status") != 1) {
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show()
                return
            }
            if (isMain) {
                updateMainFollowed(id, 0, position)
                return
            }
            val list = allWallPost ?: return
            for (post in list) {
                // The !! holds: the safe-call chain matched a non-null id, so sharedWallData
                // exists.
                if (post.sharedWallData?.userInfo?.id == id) post.sharedWallData!!.isFollow = 0
            }
            if (position >= 0 && position < list.size) pagepostItemAdapter?.notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the flag on every post by that author, not only the tapped one. The whole list is
     * refreshed because the matching rows can be anywhere in it.
     */
    fun updateMainFollowed(_id: String, follow: Int, position: Int) {
        val list = allWallPost ?: return
        for (post in list) {
            if (post.getUserInfo()?.id == _id) post.isFollow = follow
        }
        pagepostItemAdapter?.notifyDataSetChanged()
    }

    /**
     * Marks every shared post whose original author has this id as followed, but redraws only the
     * given row, after a bounds check.
     */
    fun updateSharedFollowed(_id: String, position: Int) {
        val list = allWallPost ?: return
        for (post in list) {
            if (post.sharedWallData?.userInfo?.id == _id) post.sharedWallData!!.isFollow = 1
        }
        if (position >= 0 && position < list.size) pagepostItemAdapter?.notifyItemChanged(position)
    }

    /**
     * On status 1, removes the post by equality and redraws the list. The server message is shown
     * whether or not the block succeeded.
     */
    fun blockPostVideo(item: FeedPost2) {
        feedsViewModel!!.blockSavePost(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, item.id.toString())
            .observe(viewLifecycleOwner, Observer<ResponseBody?> { body ->
                if (body == null) return@Observer
                try {
                    val reportModel = Gson().fromJson(body.string(), ReportModel::class.java) ?: return@Observer
                    if (reportModel.status == 1) {
                        allWallPost?.remove(item)
                        pagepostItemAdapter?.notifyDataSetChanged()
                    }
                    Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
    }

    /** Opens the report dialog; isWarning marks the report as an admin warning. */
    fun reportPostVideo(postId: String, isWarning: Boolean, item: FeedPost2) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the close button or a valid submit dismisses the dialog.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.report_custom_layout)
        val description = dialog.findViewById<EditText>(R.id.description)
        dialog.findViewById<View>(R.id.close).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.submit).setOnClickListener {
            // Only an empty field is refused; text made only of spaces counts as a report.
            if (description.text.isNotEmpty()) {
                dialog.dismiss()
                sendPostReport(postId, description.text.toString())
            } else {
                Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    /**
     * Sends the description for the post and shows the server's message; nothing local changes.
     */
    private fun sendPostReport(postId: String, description: String) {
        feedsViewModel!!.shareWallReport(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId, description)
            .observe(viewLifecycleOwner, Observer<ResponseBody?> { response ->
                if (response == null) return@Observer
                try {
                    val reportModel = Gson().fromJson(response.string(), ReportModel::class.java)
                    if (reportModel != null) Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * On status 1, removes the post by equality and redraws the list. The message is shown only
     * when the delete fails.
     */
    fun deletePostVideo(item: FeedPost2, position: Int) {
        feedsViewModel!!.deleteSavePost(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, item.id.toString())
            .observe(viewLifecycleOwner, Observer<ResponseBody?> { body ->
                if (body == null) return@Observer
                try {
                    val response = Gson().fromJson(body.string(), ErrorResponse::class.java) ?: return@Observer
                    if (response.status == 1) {
                        allWallPost?.remove(item)
                        pagepostItemAdapter?.notifyDataSetChanged()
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
        if (feedId == null) return
        feedsViewModel!!.RemoveTagUser(feedId, SessionManager.getInstance(activity).currentUserID)
            .observe(viewLifecycleOwner) { response ->
                if (response == null) return@observe
                Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                // On success the row is only redrawn; its data in allWallPost is not changed here.
                if (response.status == 1) pagepostItemAdapter?.notifyItemChanged(position)
            }
    }

    // ---- the user's pages row and the suggested pages row ----

    fun openBottomDialog(position: Int, pageId: String, isManage: Boolean, userpageadapter: UserPagesAdapter, image: String, pageName: String, userId: String) {
        val sheet = ManagePageDashboardFragment(pageId, isManage, this, position, userpageadapter, image, pageName, userId)
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom)
            .addToBackStack(null)
            .add(android.R.id.content, sheet, "PageDashBoardBottomFragment")
            .commit()
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled; DeleteConfirmListener gets the
     * dialog, this fragment and the row to act on.
     */
    fun showDeleteAlert(pageId: String, position: Int, userpageadapter: UserPagesAdapter) {
        val confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(resources.getString(R.string.delete_page))
        confirmDialog.setPositiveButtonText(resources.getString(R.string.yes))
        confirmDialog.setNegativeButtonText(resources.getString(R.string.no))
        confirmDialog.setCancelable(false)
        confirmDialog.setCustomDialogCloseListener(DeleteConfirmListener(confirmDialog, this, pageId, position, userpageadapter))
        confirmDialog.show(parentFragmentManager, "Page Alert")
    }

    /** Deletes the page on the server, then drops its row from the user's pages. */
    fun deletepage(pageId: String, position: Int, userpageadapter: UserPagesAdapter) {
        ApiClient.Call_Api_DELETE(context, ApiRequestUtils.passDeletePage(pageId), null) { response ->
            try {
                val js = JSONObject(response)
                if (js.optInt("status") == 1) {
                    val list = userPagesList
                    // The bounds check guards against a stale position if the row list changed
                    // while the request was running.
                    if (list != null && position >= 0 && position < list.size) {
                        list.removeAt(position)
                        userpageadapter.notifyDataSetChanged()
                    }
                }
                Toast.makeText(activity, js.optString("message"), Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Always sends a follow (1). On status 1 the page is removed from the suggestion row, after a
     * bounds check on the given position.
     */
    fun followUnfollowPage(position: Int, item: PageInfo2, adapter: PageSuggestionAdapter, list: ArrayList<PageInfo2>) {
        feedsViewModel!!.pagefollowAPI(item.id.toString(), 1).observe(viewLifecycleOwner) { response ->
            if (response != null && response.status == 1 && position >= 0 && position < list.size) {
                list.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same flow as followUnfollowPage, except the request dismisses the suggestion instead of
     * following the page.
     */
    fun removeSuggestionPage(position: Int, item: PageInfo2, adapter: PageSuggestionAdapter, list: ArrayList<PageInfo2>) {
        feedsViewModel!!.removepageSuggestionAPI(item.id.toString()).observe(viewLifecycleOwner) { response ->
            if (response != null && response.status == 1 && position >= 0 && position < list.size) {
                list.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun openStatusAddon() {
        startActivity(Intent(context, FeedStatusActivity::class.java))
    }

    // ---- upload of a new post ----

    /** Takes the post built by UploadPostActivity; videos are compressed first, then uploaded. */
    fun setUploadData(intent: Intent) {
        // A missing extra, or one that is not a PostCreateData, ends the method silently.
        val uploadDataModel = intent.getSerializableExtra("passData") as? PostCreateData ?: return
        // The Ref holders are mutable boxes shared with PageUploadListener, which can update them
        // across compression callbacks.
        val isVideo = Ref.BooleanRef()
        val countSuccess = Ref.IntRef()
        // Each path is appended to uris, and isVideo becomes true if any path is a video.
        for (path in uploadDataModel.postPathList) {
            uris.add(Uri.fromFile(File(path)))
            if (MediaHelpers.getMimeType(path) == "video") isVideo.element = true
        }
        // Without a video, or with no media, the post goes straight to the service. Two images go
        // direct; an image and a video make every URI in uris go through the compressor.
        if (!isVideo.element || uris.isEmpty()) {
            startServiceUploadData(uploadDataModel)
            return
        }
        hideshowUploadView(true)
        VideoCompressor.start(
            requireContext(), uris, false, null,
            PageUploadListener(isVideo, this, countSuccess, uploadDataModel), null
        )
    }

    /**
     * Hiding also hides the progress bar and finish text; showing reveals only the upload list.
     */
    fun hideshowUploadView(show: Boolean) {
        recyclerviewUpload?.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            progressBar1?.visibility = View.GONE
            txtFinish?.visibility = View.GONE
        }
    }

    /** Fills the progress bar over a few seconds while the server finishes the post. */
    fun startdefaultLoadingCOunter() {
        progressBar1?.visibility = View.VISIBLE
        txtFinish?.visibility = View.VISIBLE
        progressBarStatus = 0
        // Cancels any earlier counter so that two timers never drive the same bar.
        loadingTimer?.cancel()
        // Runs for 5000 ms with a tick every 100 ms; progress is elapsed ms / 50, so it spans 0 to
        // 100. With 2500 ms remaining it reads 50. onFinish sets 100, because the last tick can
        // land below it.
        loadingTimer = object : CountDownTimer(5000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                progressBarStatus = ((5000 - millisUntilFinished) / 50).toInt()
                progressBar1?.progress = progressBarStatus
            }

            override fun onFinish() {
                progressBarStatus = 100
                progressBar1?.progress = progressBarStatus
            }
        }.start()
    }

    /**
     * Returns if the fragment is detached. The "fromwhere" extra tags the upload as coming from
     * Pages, and the post data travels as a Serializable extra.
     */
    fun startServiceUploadData(uploadDataModel: PostCreateData) {
        val ctx = context ?: return
        val intent = Intent(ctx, UploadService::class.java)
        intent.putExtra("fromwhere", "Pages")
        intent.putExtra("passData", uploadDataModel)
        ctx.startService(intent)
    }

    // ---- player and home-screen calls ----

    /** Where the playing post's video is, in ms, so the clip viewer can go on from there. */
    fun getPlayerStateonFeeds(): Long {
        // Returns 0 unless a post is selected. The autoplay setting picks which player to read:
        // the feed's shared player or the MyExoPlayer instance.
        if (postRecyclerView != null && postRecyclerView!!.playPosition != -1) {
            if (PickzonAppUtils.isVideoPlayerAuto()) {
                return PageExoPlayerRecyclerView.videoPlayer?.currentPosition ?: 0
            }
            if (mMyExoPlayer?.exoPlayer != null) {
                return mMyExoPlayer!!.exoPlayer.currentPosition
            }
        }
        return 0
    }

    /**
     * Pauses both players, since either one may be the one playing.
     */
    fun pausePlayer() {
        mMyExoPlayer?.pausePlayer()
        PageExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
    }

    fun stopVideo() {
        pausePlayer()
    }

    fun refreshfromHomeAPI(refresh: Boolean) {
        if (refresh) callAPI(true)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the shared player only when a post is selected in the feed.
        if (postRecyclerView != null && postRecyclerView!!.playPosition != -1) {
            PageExoPlayerRecyclerView.videoPlayer?.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away, so its ticks do not touch views from
        // the destroyed layout; the feed's player is released too.
        loadingTimer?.cancel()
        postRecyclerView?.releasePlayer()
        super.onDestroyView()
    }

    /**
     * cacheDataSourceFactory is assigned from outside this class; the getter throws
     * NullPointerException while it is still null.
     */
    companion object {
        /** Cache-backed source factory that the dashboards' players read through. */
        @JvmField
        var cacheDataSourceFactory: CacheDataSourceFactory? = null

        @JvmStatic
        fun getCacheDataSourceFactory(): CacheDataSourceFactory = cacheDataSourceFactory!!
    }
}
