/*
 * Shows a group's wall of posts inside the GroupDetails host activity and handles the actions
 * taken on those posts and on the page itself. The host calls refreshfromHomeAPI, which goes
 * through callAPI and callAPIShimmer to callWallPostNextData. That call fills allWallPost and
 * installs a WallPostAdapter, and the scroll listener set up in initView asks for further pages
 * through the same method. pageNo, totalPageCount and isLoading are shared between the scroll
 * listener and the response observer, so together they decide when the next page is fetched. Video
 * playback is split between this fragment's MyExoPlayer and the static
 * ExoPlayerRecyclerView.videoPlayer. Every host cast assumes the activity is GroupDetails.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.com.stackimageview.customviews.StackImageView
import app.cache.CacheApplication
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.FeedsUploadCallback
import callbacks.VideoCallback
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.ImageDimensions
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.FeedsUploadReceiver
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.ExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.MultipartUploadTask
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.ReferralViewModel
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.PlayerEventListener
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity
import app.group.model.PageWallResponse
import userinfo.GetUserinfoModel
import app.network.task.HttpPostTask
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.model2.FollowUser
import app.model2.PageDetailsResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import app.message.NamedImage

/**
 * Implements CommentCountListener through getCommentCount, VideoCallback through onClick, and
 * FeedsUploadCallback through callBackFeedsupload. The comment sheet, the video-playing rows and
 * the upload receiver can therefore call back into this fragment directly.
 */
class GroupPageFragment : Fragment(), CommentCountListener, VideoCallback, FeedsUploadCallback {
    var about_page_txt: TextView? = null
    /**
     * Holds the list that backs the adapter and the recycler's media objects. It stays null until
     * the first page arrives, is replaced on each page-1 response and is appended to on later
     * pages. Delete, block, follow and comment-count updates all change it in place.
     */
    var allWallPost: ArrayList<FeedPost2>? = null
    var appBarLayout: AppBarLayout? = null
    var askphone_number: LinearLayout? = null
    var back: ImageView? = null
    var backBtn: ImageView? = null
    var buttons_container: LinearLayout? = null
    private var bytes: ByteArray? = null
    private var cameraImageUri: Uri? = null
    var category_botom_txt: TextView? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var cover_image: ImageView? = null
    var dimention: ArrayList<ImageDimensions>? = null
    var edit_cover: LinearLayout? = null
    var email_layout: LinearLayout? = null
    var email_txt: TextView? = null
    var exoplayerView: PlayerView? = null
    private var feedsViewModel: SocialFeedRepository? = null
    var follow_list: List<FollowUser>? = null
    var followers_txt: TextView? = null
    var followlistlayout: LinearLayout? = null
    var friend_idarrayList: List<String>? = null
    var group_private_layout: LinearLayout? = null
    /**
     * Set to true by callWallPostNextData whenever a response brings no posts or has a status
     * other than 1.
     */
    private var isLastPage = false
    /**
     * Blocks duplicate page requests while one is in flight. The scroll listener sets it to true
     * before calling callWallPostNextData, and every response clears it, whether or not the
     * response succeeded.
     */
    private var isLoading = false
    var like_btn: TextView? = null
    var likecount_txt: TextView? = null
    var mMyExoPlayer: MyExoPlayer? = null
    var mailLayout: LinearLayout? = null
    var message_btn: TextView? = null
    var message_edit: TextView? = null
    var moreImageView: ImageView? = null
    var noDataLayout: LinearLayout? = null
    var noDataTextView: TextView? = null
    var noti_type: String? = null
    var pagePostMainLayout: RelativeLayout? = null
    private var pageViewModel: ReferralViewModel? = null
    var page_category_txt: TextView? = null
    var page_name_txt: TextView? = null
    var page_profile: ImageView? = null
    var pagedetailModel: PageDetailsResponse? = null
    var playingPositing = 0
    var position: Int? = null
    var postItemAdapter: WallPostAdapter? = null
    var postRecyclerView: ExoPlayerRecyclerView? = null
    var post_id: String? = null
    var progress_bar: ProgressBar? = null
    var send_btn: ImageButton? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var simpleExoPlayer: SimpleExoPlayer? = null
    var stackImageView: StackImageView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    lateinit var tabArray: Array<String>
    lateinit var tabIconArray: IntArray
    var tabLayout: TabLayout? = null
    lateinit var tabTextColor: IntArray
    var title: String? = null
    var title_tv: TextView? = null
    var toolbar: Toolbar? = null
    var toolbarTxt: TextView? = null
    var txtInvite: TextView? = null
    var txtMail: TextView? = null
    /**
     * Index into allWallPost that getCommentCount writes to. It must be set before the comment
     * sheet reports a count, because getCommentCount unwraps it with !!.
     */
    var updateCommentPosition: Int? = null
    var updateCoommentCountNew: CommentCountListener? = null
    var uploadFeedsCallBack: FeedsUploadCallback? = null
    var uploadFeedsReceiver: FeedsUploadReceiver? = null
    var uploadPhoto: ImageView? = null
    var uploadPostInfoarray: ArrayList<NamedImage>? = null
    var userId: String? = null
    var userImg: ImageView? = null
    var userName: String? = null
    var userPic: String? = null
    var userprofile1: ImageView? = null
    var videoCallBack: VideoCallback? = null
    var view2: View? = null
    var viewPager: ViewPager? = null
    var website_layout: LinearLayout? = null
    var website_txt: TextView? = null
    var write_layout: RelativeLayout? = null
    /**
     * Replaced in onCreateView by the host's groupid. It is then sent as the group or page id in
     * the wall, comment, invite, admin, update and delete requests.
     */
    var groupid: String? = ""
    var from: String? = ""
    /**
     * Holds the URLs returned by upload_media for the cover and profile images.
     * call_api_for_updatePage sends both of them, so a value uploaded earlier is sent again
     * together with the new one.
     */
    var cover_image_value: String = ""
    var profile_image_value: String = ""
    var pagename_value: String? = ""
    var pagecategory_value: String? = ""
    var pagediscription_value: String? = ""
    var email_value: String? = ""
    var websitevalue: String? = ""
    private val REQUEST_CODE_GALLERY = 0x1
    private val REQUEST_CODE_CAMERA = 0x2
    var playingUrlPre: String? = ""
    /**
     * Decides where a cropped image goes. "1" sends it to page_profile and profile_image_value.
     * Any other value, including the empty default, sends it to cover_image and cover_image_value.
     */
    var type: String = ""
    /**
     * pageNo is the last wall page that was requested, starting at 1. totalPageCount is copied
     * from each response's totalPages. The scroll listener asks for another page only while pageNo
     * is smaller than totalPageCount.
     */
    var pageNo: Int? = 1
    var totalPageCount: Int? = 1

    companion object {
        /**
         * Shared by all instances of this fragment. initView builds it around the video cache, and
         * playVideo unwraps it with !!, so initView must run before any video plays.
         */
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    }

    /**
     * The order matters here. Pending upload details are cleared, the host listeners and
     * repositories are set, and initView builds the views and the video cache factory. Only then
     * is groupid read from the host. The cast through requireContext throws ClassCastException if
     * the host is not GroupDetails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_page_detail_listing, container, false)
        MediaHelpers.setStatusBarTranslucent(false, requireActivity())
        clearUploadImageAndroidName()
        updateCoommentCountNew = activity as? CommentCountListener
        uploadFeedsCallBack = activity as? FeedsUploadCallback
        pageViewModel = ReferralViewModel()
        feedsViewModel = SocialFeedRepository()
        initView(view)
        groupid = (requireContext() as GroupDetails).groupid
        return view
    }

    /**
     * Returns the playback position of the shared recycler player, but only when the recycler has
     * an active play position, meaning playPosition is not -1. In every other case it returns 0.
     */
    fun getPlayerStateonFeeds(): Long {
        if (postRecyclerView != null) {
            if (postRecyclerView!!.playPosition != -1) {
                AppLogger.d("PrintTimmmm", ExoPlayerRecyclerView.videoPlayer.currentPosition.toString())
                return ExoPlayerRecyclerView.videoPlayer.currentPosition
            }
        }
        return 0L
    }

    /**
     * Builds a two-entry picker. Position 0 starts the camera and position 1 opens the gallery,
     * and any other position does nothing. Both paths end in onActivityResult, which hands the
     * image to beginCrop.
     */
    private fun openCamera_gallery_dialog() {
        val labelList = ArrayList<ImageLabel>()
        val captureImageLabel = ImageLabel()
        captureImageLabel.setImageResource(R.drawable.blue_camera)
        captureImageLabel.setLabelText("Take Image From Camera")
        labelList.add(captureImageLabel)
        val galleryImageLabel = ImageLabel()
        galleryImageLabel.setImageResource(R.drawable.gallery)
        galleryImageLabel.setLabelText("Add Image From Gallery")
        labelList.add(galleryImageLabel)
        val imagePickerDialog = ImagePickerDialog()
        imagePickerDialog.setTitleText("Profile Picture")
        imagePickerDialog.setNegativeButtonText("Cancel")
        imagePickerDialog.setLabelsList(labelList)
        imagePickerDialog.setDialogItemClickListener { position ->
            if (position != 0) {
                if (position == 1) {
                    val galleryIntent = Intent(Intent.ACTION_PICK)
                    galleryIntent.type = "image/*"
                    startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY)
                }
            } else {
                // Allow the file:// output uri on newer Android versions
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val builder = StrictMode.VmPolicy.Builder()
                    StrictMode.setVmPolicy(builder.build())
                }
                // The capture target is a timestamped file in the public Pictures folder. Its Uri
                // is kept in cameraImageUri because the camera result does not return it, and the
                // REQUEST_CODE_CAMERA branch crops from this stored value.
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraImageUri =
                    Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName()))
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
            }
        }
        // Shown on the host's fragment manager rather than childFragmentManager, so this call also
        // requires the host to be GroupDetails.
        imagePickerDialog.show((requireActivity() as GroupDetails).supportFragmentManager, "Profile Pic")
    }

    /**
     * Sets up the tab arrays, the views, the video cache factory and the paging scroll listener.
     * onCreateView calls it once, before groupid is read.
     */
    fun initView(view: View) {
        tabArray = arrayOf("Feeds", "Clips", "Tags", "Share")
        tabIconArray = intArrayOf(
            R.drawable.ic_feed_grey_profile,
            R.drawable.ic_clip_grey_profile,
            R.drawable.ic_tag_grey_profile,
            R.drawable.ic_share_grey_profile
        )
        tabTextColor  = intArrayOf(
            R.color.colorPrimary,
            R.color.darkgray,
            R.color.darkgray,
            R.color.darkgray)

        //For Refresh
        swipeRefresh = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        val simpleCache: SimpleCache = VideoCacheManager.getInstance(CacheApplication.context)
        progress_bar = view.findViewById<ProgressBar>(R.id.progressBar)
        userImg = view.findViewById<ImageView>(R.id.userImg)
        group_private_layout = view.findViewById(R.id.group_private_layout)
        mMyExoPlayer = MyExoPlayer()
        postRecyclerView = view.findViewById(R.id.postRecyclerView)
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout)
        videoCallBack = activity as? VideoCallback
        noDataLayout = view.findViewById(R.id.no_data_layout)
        postRecyclerView?.setLayoutManager(LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // Replaces the layout manager set on the line above. This instance is the one the scroll
        // listener queries, so it must be the manager that is actually installed.
        postRecyclerView?.setLayoutManager(linearLayoutManager)
        postRecyclerView?.getLayoutManager()?.scrollToPosition(0)
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.list_layer, null))
        postRecyclerView!!.addItemDecoration(divider)
        postRecyclerView?.setHasFixedSize(true)
        val userAgent = Util.getUserAgent(requireContext(), "exo")
        val dataSourceFactory: DefaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
        // Wraps an HTTP source with the app-wide SimpleCache from VideoCacheManager, so a video
        // fetched once can be played again from disk. The factory is stored in the companion field
        // that playVideo reads.
        cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, dataSourceFactory)
        postRecyclerView?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    recyclerView.canScrollVertically(1)
                }

                @SuppressLint("LongLogTag")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        if (dy > 0) {
                            //check for scroll down
                            if ((requireActivity() as GroupDetails).fabButton!!.isShown
                                && simpleExoPlayer != null) {
                            }
                        } else if (dy < 0) {
                            //check for scroll up
                            if ((requireActivity() as GroupDetails).fabButton!!.isShown
                                && simpleExoPlayer != null) {
                            }
                        }
                    } catch (ex: Exception) {
                        Log.e("Value", "Exception$ex")
                    }
                    AppLogger.d(
                        "lastItemlastItem",
                        linearLayoutManager.findLastVisibleItemPosition().toString()
                    )
                    val visibleItemCount: Int = linearLayoutManager.getChildCount()
                    val totalItemCount:Int = linearLayoutManager.getItemCount()
                    val pastVisiblesItems: Int =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    // Pull-to-refresh stays enabled only while the first item is fully visible.
                    // Lower down, swipeRefresh is disabled, and callWallPostNextData reads that
                    // state to decide whether to show the bottom progress bar.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        swipeRefresh?.setEnabled(true)
                    } else {
                        swipeRefresh?.setEnabled(false)
                    }
                    // Checks whether the list has reached its end. For example, with 5 visible
                    // children, first visible position 15 and 20 items in total, 5 + 15 >= 20
                    // holds. If pageNo is 2, totalPageCount is 3 and nothing is loading, page 3 is
                    // requested.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount && pastVisiblesItems >= 0) {
                        // Several onScrolled calls arrive while a request is pending. isLoading
                        // stops them from each incrementing pageNo and requesting a page again.
                        if (pageNo!! < totalPageCount!!) if (!isLoading) {
                            pageNo = pageNo!! + 1
                            isLoading = true
                            Log.d("Page", "count......$pageNo")
                            callWallPostNextData(pageNo!!)
                        }
                    }
                }
            }
        )
        swipeRefresh?.setOnRefreshListener {
            initViewRefresh()
        }
    }

    /**
     * Resets pageNo to 1 so the response handler rebuilds the list instead of appending to it. It
     * then reloads with the shimmer shown.
     */
    private fun initViewRefresh() {
        pageNo = 1
        swipeRefresh?.setEnabled(true)
        callAPI(true)
    }

    /**
     * Does nothing when isShimmer is false, so callAPI(false) loads nothing. When it is true, it
     * starts the shimmer and always fetches page 1.
     */
    private fun callAPIShimmer(isShimmer:Boolean){
        if(isShimmer){
            shimmerFrameLayout!!.startShimmer()
            shimmerFrameLayout!!.visibility = View.VISIBLE
            pageNo=1
            callWallPostNextData(pageNo!!)
        }
    }

    /**
     * The spinner is hidden when swipeRefresh is enabled, because the list is at the top and the
     * shimmer or refresh indicator is already in use. It is shown when the request comes from
     * scrolling to the bottom. The repository is taken from a ViewModelProvider scoped to this
     * fragment, and the result is observed with viewLifecycleOwner, so updates stop when the view
     * is destroyed.
     */
    fun callWallPostNextData(pageNo:Int){
        if (swipeRefresh!!.isEnabled) {
            progress_bar?.visibility = View.GONE
        } else {
            progress_bar?.visibility = View.VISIBLE
        }
        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class.java)
        feedsViewModel!!.getAllWallPostgroups(
            groupid!!,
            pageNo).observe(viewLifecycleOwner, object:
            Observer<PageWallResponse> {
            // Clears the shimmer, the spinner, the refresh indicator and isLoading before checking
            // the result. This means a failed or empty response still lets the next scroll request
            // a page.
            override fun onChanged(responseBody: PageWallResponse) {
                shimmerFrameLayout?.stopShimmer()
                shimmerFrameLayout?.visibility = View.GONE
                isLoading = false
                progress_bar?.visibility = View.GONE
                swipeRefresh?.isRefreshing=false
                noDataLayout!!.visibility = View.GONE
                try {
                    progress_bar?.visibility = View.GONE
                    if (responseBody.status == 1) {
                        if (responseBody.wallPost!!.size > 0) {
                            postRecyclerView!!.visibility = View.VISIBLE
                            val wallPostPresent = Gson().toJson(responseBody)
                            Log.d("tag", " pagesssss " + responseBody.totalPages)
                            Log.d("tag", " pagesssss $wallPostPresent")
                            // Uses the pageNo parameter captured when the request was made, not
                            // the field. A page above 1 is appended to the existing list, the
                            // adapter is notified, and the method returns without rebuilding the
                            // adapter.
                            if ( pageNo > 1) {
                                allWallPost?.addAll(responseBody.wallPost!!)
                                totalPageCount=responseBody.totalPages
                                postItemAdapter?.notifyDataSetChanged()
                                return
                            }
                            // A page-1 response replaces the list with a new ArrayList holding
                            // only this page. callAdapter installs an adapter with
                            // PostActionListener, and then a second adapter with
                            // GroupPostActionListener replaces it, so the second adapter is the
                            // one that receives row actions.
                            allWallPost = ArrayList()
                            allWallPost!!.addAll(responseBody.wallPost!!)
                            totalPageCount=responseBody.totalPages
                            callAdapter()
                            postRecyclerView!!.setMediaObjects(allWallPost)
                            postItemAdapter=WallPostAdapter(requireContext(),null,requireActivity(),allWallPost!!,"","call_feed_page",
                                GroupPostActionListener(this@GroupPageFragment))
                            postRecyclerView?.adapter=postItemAdapter
                            return
                        }
                    }
                    // A successful first page with no posts swaps the list for the no-data layout.
                    // A non-1 status changes nothing on screen here beyond the resets done above.
                    if (pageNo == 1 && responseBody.status == 1) {
                        postRecyclerView!!.visibility = View.GONE
                        noDataLayout!!.visibility = View.VISIBLE
                    }
                    isLastPage = true
                } catch (e: IOException) {
                    progress_bar?.visibility = View.GONE
                    Log.d("tag", " grouppppp error "+groupid+" ,,, "+pageNo+"//// "+e.message)
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The single-thread executor only posts callAPIShimmer back to the main looper, so the shimmer
     * start and the request still run on the main thread. Calling shutdown right after execute
     * lets the already-queued task finish, and then the thread ends.
     */
    fun callAPI(isShimmer:Boolean){
        val dataUpdateExecutorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        dataUpdateExecutorService.execute {
            handler.post { callAPIShimmer(isShimmer) }
        }
        dataUpdateExecutorService.shutdown()
    }

    /**
     * Passes the same allWallPost instance to the recycler's media handling and to the adapter, so
     * changes made later to the list reach both once the adapter is notified.
     */
    fun callAdapter(){
        postRecyclerView!!.setMediaObjects(allWallPost)
        postItemAdapter= WallPostAdapter(context,null,requireActivity() as GroupDetails,allWallPost!!,"","call_feed_page",PostActionListener(this))
        postRecyclerView?.adapter = postItemAdapter
    }

    /**
     * Passes this fragment as the sheet's CommentCountListener, so a new count comes back through
     * getCommentCount. ownPost tells the sheet whether the post's author is the current user.
     */
    fun loadCommentFragment(item: FeedPost2) {
        val ownPost = AppUtils.isOwnPost(item.getUserInfo()!!.fromId)
        val bottomSheetFragment =
            CommentBottomSheetFragment(item.id.toString(), "", this, ownPost)
        bottomSheetFragment.show(childFragmentManager, "dialog")
    }

    /**
     * Called by the host with the group's access state. The group owner always loads the wall. A
     * non-owner with privacy other than 0 and isLike other than 1 sees the private layout and
     * nothing is requested. For example, privacy 1 with isLike 0 blocks the wall. Any exception
     * thrown here is caught and ignored.
     */
    fun refreshfromHomeAPI(isRefresh: Boolean) {
        if (isRefresh) {
            try {
                pageNo = 1
                swipeRefresh?.setEnabled(true)
                val privacy = (requireContext() as GroupDetails).privacy
                val like = (requireContext() as GroupDetails).isLike
                if ((requireContext() as GroupDetails).userId.equals(
                        SessionManager.getInstance(context).currentUserID, false)) {
                    callAPI(isRefresh)
                    group_private_layout!!.visibility = View.GONE
                } else if (privacy != 0 && like != 1) {
                    group_private_layout!!.visibility = View.VISIBLE
                } else {
                    callAPI(isRefresh)
                    group_private_layout!!.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }
    }

    ////////**********************CROP***********************////////
    private fun createCameraImageFileName(): String {
        // Builds a name such as the capture date and time in the yyyyMMdd_HHmmss pattern plus
        // ".jpg". Two captures within the same second produce the same file name.
        return SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"
    }

    /**
     * The branches are separate checks rather than a single chain, so each request code is handled
     * on its own. Codes 101, 102 and 103 return a friend_id string whose first character is
     * dropped before it is split on commas. For example, ",a,b" becomes ["a","b"].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 sends the picked ids as page invites.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val friendName = data?.getStringExtra("friend_name")
            val friendId = data?.getStringExtra("friend_id")
            if (!friendId.equals("", false)) {
                val array = friendId!!.substring(1)
                val list = ArrayList<String>()
                list.addAll(array.split(",").toTypedArray())
                friend_idarrayList = list
                call_api_forInvite()
            }
        }
        // Request code 102 sends the picked ids to make-page-admin with action "1". Request code
        // 103 below sends them with action "0".
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val friendName = data?.getStringExtra("friend_name")
            val friendId = data?.getStringExtra("friend_id")
            if (!friendId.equals("", false)) {
                val array = friendId!!.substring(1)
                val list = ArrayList<String>()
                list.addAll(array.split(",").toTypedArray())
                friend_idarrayList = list
                call_api_for_makeadmin("1")
            }
        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            val friendName = data?.getStringExtra("friend_name")
            val friendId = data?.getStringExtra("friend_id")
            if (!friendId.equals("", false)) {
                val array = friendId!!.substring(1)
                val list = ArrayList<String>()
                list.addAll(array.split(",").toTypedArray())
                friend_idarrayList = list
                call_api_for_makeadmin("0")
            } else {
                Log.i("result", "false")
            }
        }
        // A successful capture is cropped from the stored cameraImageUri. A cancelled capture is
        // ignored silently, and any other result code shows a toast.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraImageUri != null) {
                    beginCrop(cameraImageUri!!)
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Toast.makeText(requireContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                beginCrop(data.data!!)
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            val uri = data!!.getParcelableExtra<Uri>("output")
            val path: String = uri!!.path ?: ""
            try {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val alignedBitmap = ImageUtils.getAlignedBitmap(BitmapFactory.decodeFile(path, options), path)
                if (type == "1") {
                    page_profile!!.setImageBitmap(alignedBitmap)
                } else {
                    cover_image!!.setImageBitmap(alignedBitmap)
                }
                upload_media(alignedBitmap, path)
            } catch (e: IOException) {
            }
        }

        // The player resumes at the position returned in "playPost".
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            if (data!!.getStringExtra("reload").equals("yes", false)) {
                val playerposition = data.getStringExtra("playPost")
                if (playerposition != null) {
                    mMyExoPlayer!!.resumePlayerNew(playerposition.toLong())
                }
            }
        }
        // Request code 18 merges the posts returned in "wallData" into allWallPost by matching
        // ids. Only entries whose isChanged is 1 are copied: their counts, like, save, ad and
        // feed-time fields. Their isChanged flag is then reset to 0.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            try {
                if (data!!.getStringExtra("reloadPost").equals("yeschanges", false)
                    && data.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {
                    val list1 = data.getParcelableArrayListExtra<FeedPost2>("wallData")!!
                    var i = 0
                    while (i < allWallPost!!.size) {
                        for (i2 in list1.indices) {
                            if (allWallPost!![i].id.equals(list1[i2].id, false)) {
                                if (list1[i2].getIsChanged() == 1) {
                                    AppLogger.d("PrintClipsChangeddd", "Yes Changesssss")
                                    allWallPost!![i].likeCount = list1[i2].likeCount
                                    allWallPost!![i].setTotalLike(list1[i2].getTotalLike())
                                    allWallPost!![i].setIsLike(list1[i2].getIsLike())
                                    allWallPost!![i].setTotalCommentCount(list1[i2].getTotalCommentCount())
                                    allWallPost!![i].setTotalShare(list1[i2].getTotalShare())
                                    allWallPost!![i].commentCount = list1[i2].commentCount
                                    allWallPost!![i].shareCount = list1[i2].shareCount
                                    allWallPost!![i].setIsSave(list1[i2].getIsSave())
                                    allWallPost!![i].setIsAd(list1[i2].getIsAd())
                                    allWallPost!![i].feedTime = list1[i2].feedTime
                                    // Both branches store the returned isFollow value. Only when
                                    // that value differs from the current one is
                                    // updateMainFollowedForVideos also called, with the returned
                                    // post's id.
                                    if (allWallPost!![i].isFollow == list1[i2].isFollow) {
                                        allWallPost!![i].setIsFollow(list1[i2].isFollow)
                                    } else {
                                        allWallPost!![i].setIsFollow(list1[i2].isFollow)
                                        this.updateMainFollowedForVideos(list1[i2].id!!, list1[i2].isFollow ?: 0)
                                    }
                                    allWallPost!![i].setIsChanged(0)
                                } else {
                                    AppLogger.d("PrintClipsChangeddd", " NO Changesssss")
                                }
                            }
                        }
                        i++
                    }

                    // The adapter is refreshed only when auto-play is on. With auto-play off, the
                    // merged values wait until the next notify from elsewhere in this fragment.
                    if (PickzonAppUtils.isVideoPlayerAuto()) {
                        postItemAdapter?.notifyDataSetChanged()
                    }
                }
                // With auto-play on, the shared recycler player seeks to the returned position.
                // Otherwise the host's MyExoPlayer resumes there after 112 ms, but only if it is
                // not already playing.
                if (data.getStringExtra("reload").equals("yes", false)) {
                    val playerposition = data.getStringExtra("playerposition")!!
                    if (PickzonAppUtils.isVideoPlayerAuto()) {
                        restartPlayer(playerposition.toLong())
                    } else {
                        if (!(requireActivity() as GroupDetails).mMyExoPlayer!!.isPlaying && (requireActivity() as GroupDetails).mMyExoPlayer != null) {
                            Handler().postDelayed(
                                {
                                    try {
                                        val groupPlayer = (requireActivity() as GroupDetails).mMyExoPlayer
                                        groupPlayer!!.resumePlayerNew(playerposition.toLong())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }, 112
                            )
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }

        // Request code 2000 clears the stored upload details, the same reset that onCreateView
        // performs.
        if (requestCode == 2000) {
            clearUploadImageAndroidName()
        }
    }

    /**
     * Seeks only when the recycler has an active play position. The 112 ms delay uses a Handler
     * bound to the calling thread's looper, which is the main thread when it is called from
     * onActivityResult.
     */
    fun restartPlayer(position: Long) {
        try {
            if (postRecyclerView != null && postRecyclerView!!.playPosition != -1) {
                Handler().postDelayed(
                    { restartPlayerNow(position) }, 112
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Seeks the static recycler player and sets playWhenReady, so playback continues from the
     * given millisecond position.
     */
    private fun restartPlayerNow(position: Long) {
        try {
            AppLogger.d("PrintClipsChangeddd Pll", position.toString())
            ExoPlayerRecyclerView.videoPlayer.seekTo(position)
            ExoPlayerRecyclerView.videoPlayer.setPlayWhenReady(true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always writes to the same "cropped" file in the host's cache directory, so each crop
     * overwrites the previous one. The aspect_x and aspect_y extras of 1 request a square crop.
     */
    private fun beginCrop(uri: Uri){
        val outputUri = Uri.fromFile(File((requireActivity() as GroupDetails).cacheDir, "cropped"))
        val cropIntent = Intent()
        cropIntent.data = uri
        cropIntent.putExtra("output", outputUri)
        cropIntent.putExtra("aspect_x", 1)
        cropIntent.putExtra("aspect_y", 1)
        val activity: Activity = requireActivity()
        cropIntent.setClass(activity, CropImageActivity::class.java)
        // Started from the activity rather than the fragment, so the Crop.REQUEST_CROP result is delivered to
        // the host activity's onActivityResult.
        activity.startActivityForResult(cropIntent, Crop.REQUEST_CROP)
    }

    /**
     * Called by a row when its video becomes ready or stops. For a post with fewer than two media
     * paths, pausePlayer stops both the shared recycler player and MyExoPlayer. For example, a
     * post with 3 paths pauses only MyExoPlayer. When isPrepared is true, the new URL then plays
     * in the given view.
     */
    override fun onClick(isPrepared: Boolean, simpleExoPlayerss: SimpleExoPlayer, exoplayerViewss: PlayerView, playingUrl: String, playingPositing: Int, postPathList: List<String>) {
        this.playingPositing = playingPositing
        playingUrlPre = playingUrl
        if (isPrepared) {
            this.simpleExoPlayer = simpleExoPlayerss
            this.exoplayerView = exoplayerViewss
            if (postPathList.size < 2) {
                if (mMyExoPlayer!!.isPlaying) {
                    pausePlayer()
                }
            } else {
                if (mMyExoPlayer!!.isPlaying) {
                    mMyExoPlayer!!.pausePlayer()
                }
            }
            playVideo(playingUrl, exoplayerViewss, playingPositing)
        } else {
            if (postPathList.size < 2) {
                pausePlayer()
            } else {
                mMyExoPlayer!!.pausePlayer()
            }
            this.simpleExoPlayer = null
        }
    }

    /**
     * Loads MyExoPlayer into the row's view with a listener that keeps the screen on only while
     * playback is ready. It then prepares the player with a ProgressiveMediaSource built on the
     * cached data source factory. The mute state follows the session's feed-sound setting, and
     * play starts 130 ms later.
     */
    fun playVideo(
        videoUrl: String?,
        exoplayerViewss: PlayerView,
        position: Int
    ) {
        exoplayerViewss.visibility = View.VISIBLE
        mMyExoPlayer!!.loadPlayerNew(CacheApplication.context, 1, exoplayerViewss, object : PlayerEventListener {
            override fun onCompleted() {
                AppLogger.d("FeedsAdapter", "#####onCompleted: ")
                Log.d("Image", "status12345.. video666......")
                exoplayerViewss.keepScreenOn = false
            }

            // On a playback error the player is stopped and released, so the next playVideo call
            // must load it again through loadPlayerNew.
            override fun onError() {
                if (mMyExoPlayer != null) mMyExoPlayer!!.pauseStopPlayer()
                mMyExoPlayer!!.releasePlayer()
                AppLogger.d("FeedsAdapter", "#####onError: ")
                exoplayerViewss.keepScreenOn = false
            }

            // Taken together, the branches keep the screen on in STATE_READY and turn it off in
            // every other state, whatever the value of playWhenReady.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    exoplayerViewss.keepScreenOn = true
                } else if (playWhenReady && playbackState == Player.STATE_READY) {
                    exoplayerViewss.keepScreenOn = true
                } else if (playbackState == Player.STATE_READY) {
                    exoplayerViewss.keepScreenOn = false
                } else {
                    exoplayerViewss.keepScreenOn = false
                }
            }

            override fun onStartPlaying() {
                AppLogger.d("FeedsAdapter", "#####onStartPlaying: ")
                Log.d("Image", "status12345.. video777......")
            }

            override fun onVideoChanged(error: Boolean, isPlaying: Boolean) {
                AppLogger.d("FeedsAdapter", "#####onVideoChanged: ")
            }
        })
        exoplayerViewss.useController = true
        mMyExoPlayer!!.setMediaSource(mMyExoPlayer!!.getMediaSourceFromUrl(CacheApplication.context, videoUrl))
        val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!)
            .createMediaSource(Uri.parse(videoUrl))
        exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        mMyExoPlayer!!.exoPlayer.prepare(videoSource)
        val isFeedsVideoSound = SessionManager.getInstance(requireContext()).isFeedsVideoSound
        if (isFeedsVideoSound) {
            mMyExoPlayer?.unMutePlayer()
        } else {
            mMyExoPlayer?.mutePlayer()
        }
        play()
    }

    /**
     * Stops both players. The shared recycler player uses a safe call, and MyExoPlayer is stopped
     * rather than only paused.
     */
    fun pausePlayer() {
        ExoPlayerRecyclerView.videoPlayer?.setPlayWhenReady(false)
        mMyExoPlayer?.pauseStopPlayer()
    }

    private fun play() {
        Handler(Looper.getMainLooper()).postDelayed({
            mMyExoPlayer!!.play()
            Log.d("Played", "YesWorking")
        }, 130)
    }

    /**
     * Only pauses. The recycler player's playWhenReady is cleared, and MyExoPlayer is paused if it
     * is playing, so either one can resume later.
     */
    fun stopVideo(){
        ExoPlayerRecyclerView.videoPlayer?.setPlayWhenReady(false)
        if(mMyExoPlayer!=null){
            if (mMyExoPlayer!!.isPlaying){
                mMyExoPlayer?.pausePlayer()
            }
        }
    }

    /**
     * Pausing on onPause keeps videos from playing while the fragment is hidden. onDestroy below
     * uses the stronger pausePlayer, which also stops MyExoPlayer.
     */
    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        pausePlayer()
    }

    /**
     * Sends the opposite of the post's current follow state. For example, isFollow 0 sends action
     * 1 and any other value sends 0. The spinner stays visible until followUserResponse receives a
     * non-null response.
     */
    fun Follow_User(position: Int, item: FeedPost2, _id: String, isMainPost: Boolean) {
        progress_bar?.visibility = View.VISIBLE
        val followAction = if (item.isFollow == 0) 1 else 0
        val followTask = HttpPostTask(requireContext(), 0, getString(R.string.please_wait_msg)) { response ->
            followUserResponse(item, isMainPost, _id, position, response)
        }
        followTask.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user", ApiRequestUtils.passFollowedID(_id, followAction.toString()))
        followTask.execute()
    }

    /**
     * Parses the reply as FollowingUser. On status 1, it stores the server's payload status on the
     * tapped item and then on every other post by the same user. It updates the author of a main
     * post, or the shared author when isMainPost is false.
     */
    private fun followUserResponse(item: FeedPost2, isMainPost: Boolean,
                                   followId: String, value: Int, response: Any?) {
        if (response != null) {
            Log.e("TAG", "resppppFolow +++---$response")
            progress_bar?.visibility = View.GONE
            val apiStatus = Gson().fromJson(
                response.toString(),
                FollowingUser::class.java
            )
            val status = apiStatus.status
            if (status != null && status == 1) {
                item.setIsFollow(apiStatus.payload.status)
                if (isMainPost) {
                    updateMainFollowed(followId, apiStatus.payload.status)
                } else {
                    updateSharedFollowed(followId, apiStatus.payload.status)
                }
            }
        }
    }

    /**
     * Uses the activity-scoped repository and observes with the activity's lifecycle. An errNum of
     * "99" removes the post locally. Any other errNum shows the server's message.
     */
    fun deletePostVideo(item: FeedPost2, position: Int) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        feedsViewModel!!.deleteSavePost(phoneNumberOfCurrentUser, item.id.toString()).observe(requireActivity(), object : Observer<ResponseBody?> {
            override fun onChanged(body: ResponseBody?) {
                if (body != null) {
                    try {
                        val mainResponse = body.string()
                        val response = Gson().fromJson(
                            mainResponse,
                            CancelRequestResponse::class.java
                        )
                        if (response != null && response.errNum != null) {
                            if (response.errNum == "99") {
                                allWallPost?.remove(item)
                                postItemAdapter?.notifyDataSetChanged()
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    response.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Sends the current text of the name, about, category, email and website views, together with
     * both stored image URLs. The server's message is shown as a toast whatever the outcome.
     */
    private fun call_api_for_updatePage()
    {
        JSONArray(friend_idarrayList)
        val obj=JSONObject()
        try {
            obj.put("pageId",groupid)
            obj.put("pageName",page_name_txt!!.text.toString())
            obj.put("description",about_page_txt!!.text.toString())
            obj.put("category",category_botom_txt!!.text.toString())
            obj.put("images", profile_image_value)
            obj.put("coverImages",cover_image_value)
            obj.put("emailId",email_txt!!.text.toString())
            obj.put("websiteLink",website_txt!!.text.toString())

        }catch (e:JSONException){
            e.printStackTrace()
        }

        ApiClient.Call_Api_POST(requireContext(), ApiUrls.updateUserpage, obj) { response ->
            val json = JSONObject(response)
            val message = json.optString("message")
            Toast.makeText(requireContext(), "" + message, Toast.LENGTH_LONG).show()
            json.optString("errNum").equals("99")
        }
    }

    /**
     * Posts the page id and the picked ids as a JSON array. The server's message is shown only
     * when it is present.
     */
    private fun call_api_forInvite()
    {
        val phys= JSONArray(friend_idarrayList)
        val obj=JSONObject()
        try {
            obj.put("pageId",groupid)
            obj.put("invite",phys)

        }catch (e:JSONException){
            e.printStackTrace()
        }

        ApiClient.Call_Api_POST(requireContext(), ApiRequestUtils.buildUrlNew+"page/page-invite", obj) { response ->
            if (response != null) {
                val json = JSONObject(response)
                if (json.has("message")) {
                    val message = json.optString("message")
                    Toast.makeText(requireContext(), "" + message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * The action comes from onActivityResult: "1" for request 102 and "0" for request 103. A toast
     * appears only when the reply's status is 1.
     */
    private fun call_api_for_makeadmin(action:String)
    {
        val phys= JSONArray(friend_idarrayList)
        val obj=JSONObject()
        try {
            obj.put("pageId",groupid)
            obj.put("action",action)
            obj.put("userId",phys)

        }catch (e:JSONException){
            e.printStackTrace()
        }

        ApiClient.Call_Api_POST(requireContext(), ApiRequestUtils.buildUrlNew+"page/make-page-admin", obj) { response ->
            val json = JSONObject(response)
            if (json.optInt("status") == 1) {
                val message = json.optString("message")
                Toast.makeText(requireContext(), "" + message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * On a status of 1, this opens GroupsList and finishes the host. Any other reply leaves the
     * user where they were without a message.
     */
    fun deletepage(){
        ApiClient.Call_Api_DELETE(requireContext(), ApiRequestUtils.passDeletePage(groupid!!), null) { response ->
            if (response != null) {
                val json = JSONObject(response)
                if (json.optInt("status") == 1) {
                    if (json.has("message")) {
                        val message = json.optString("message")
                        Toast.makeText(requireContext(), "" + message, Toast.LENGTH_LONG).show()
                    }
                    startActivity(Intent(requireContext(), GroupsList::class.java))
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The confirmation dialog cannot be dismissed by tapping outside it. Deletion runs only on the
     * positive button.
     */
    fun showDeleteAlert() {
        val deleteDialog = ConfirmDialog2()
        deleteDialog.setMessage(resources.getString(R.string.delete_page))
        deleteDialog.setPositiveButtonText(resources.getString(R.string.yes))
        deleteDialog.setNegativeButtonText(resources.getString(R.string.no))
        deleteDialog.isCancelable = false
        deleteDialog.setCustomDialogCloseListener(object : ConfirmDialog2.ConfirmDialogListener {
            override fun onPositiveButtonClick() {
                deleteDialog.dismiss()
                deletepage()
            }

            override fun onNegativeButtonClick() {
                deleteDialog.dismiss()
            }
        })
        deleteDialog.show(childFragmentManager, "Page Alert")
    }

    /**
     * Stores an image and page name in PickzonAppUtils for a later post upload.
     * clearUploadImageAndroidName below resets them.
     */
    fun addImageAndname(image:String, PageName:String){
        PickzonAppUtils.setPostUploaddetail(image, PageName)
    }

    fun clearUploadImageAndroidName(){
        PickzonAppUtils.clearPostUploadDetail()
    }

    /**
     * Turns the cropped bitmap into bytes, keeps them in the bytes field and sends them as a
     * ".jpg" multipart upload. When errNum is "99", the message field carries the uploaded image's
     * URL, which is stored according to type before call_api_for_updatePage sends it.
     */
    private fun upload_media(bitmap: Bitmap, path: String) {
        bytes = MediaHelpers.convertBitmapToByteArray(bitmap, File(path))
        val uploadTask = MultipartUploadTask(requireContext(), 0, "Please Wait...", true) { response ->
            try {
                if (response.toString() != null) {
                    val json = JSONObject(response.toString())
                    if (json.getString("errNum") == "99") {
                        val postS3Url = json.getString("message")
                        json.getString("thumbUrl")
                        if (type == "1") {
                            profile_image_value = postS3Url
                            call_api_for_updatePage()
                        } else {
                            cover_image_value = postS3Url
                            call_api_for_updatePage()
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        ArrayList<String>()
        uploadTask.setConfig("https://apps.example/", "api/uploadMedia", ".jpg", bytes)
        uploadTask.execute()
    }

    /**
     * When the post is a share whose shared data has user info, the shared post's id is saved
     * instead of the wrapper's id. For example, a share of post B made inside post A saves B.
     */
    fun savePost(clickedpost: FeedPost2){
        val shared: FeedPost?
        val shareStrId:String
        shared=clickedpost.sharedWallData
        if (shared?.userInfo != null) {
            val shared1=clickedpost.sharedWallData
            shareStrId = shared1?.id.toString()
        } else {
            shareStrId = clickedpost.id.toString()
        }
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        feedsViewModel!!.savePostData(phoneNumberOfCurrentUser, shareStrId).observe(requireActivity(), object : Observer<ResponseBody?> {
            override fun onChanged(body: ResponseBody?) {
                if (body != null) {
                    try {
                        val mainResponse = body.string()
                        val response = Gson().fromJson(
                            mainResponse,
                            CancelRequestResponse::class.java
                        )
                        if (response != null) {
                            Toast.makeText(
                                requireContext(),
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Sends the comment with groupid. A toast appears only when errNum is present and not "99", so
     * a successful comment is silent.
     */
    fun sendCommentMessage(postId: String?, comment: String) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        feedsViewModel!!.sendCommentInPost(phoneNumberOfCurrentUser, postId!!, "", comment, "", groupid!!)
            .observe(requireActivity(), object : Observer<ResponseBody?> {
                override fun onChanged(body: ResponseBody?) {
                    if (body != null) {
                        try {
                            val mainResponse = body.string()
                            val response = Gson().fromJson(
                                mainResponse,
                                CancelRequestResponse::class.java
                            )
                            if (response != null && response.errNum != null && response.errNum != "99") {
                                Toast.makeText(
                                    requireContext(),
                                    response.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    fun getMsisdnId(mention: String) {
        progress_bar?.visibility = View.VISIBLE
        val msisdn = mention.replace("@", "").trim()
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java)
        feedsViewModel!!.getMsisdnId(msisdn).observe(requireActivity(), object : Observer<GetUserinfoModel?> {
            override fun onChanged(response: GetUserinfoModel?) {
                progress_bar?.visibility = View.GONE
                if (response != null) {
                    try {
                        if (response.payload != null) {
                            val intent = Intent(requireContext(), ProfileActivity::class.java)
                            intent.putExtra("followed_Id", response.payload.userId.toString())
                            startActivity(intent)
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Currently User Does't exit.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Unlike most actions here, the repository is scoped to this fragment and observed with its
     * lifecycle. A status of 1 removes the post locally, and the server's message is shown in
     * every case.
     */
    fun blockPostVideo(clickedpost: FeedPost2) {
        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        feedsViewModel!!.blockSavePost(phoneNumberOfCurrentUser, clickedpost.id.toString()).observe(this, object : Observer<ResponseBody?> {
            override fun onChanged(body: ResponseBody?) {
                if (body != null) {
                    try {
                        val mainResponse = body.string()
                        Log.i("blockresponse",mainResponse)
                        val response = Gson().fromJson(
                            mainResponse,
                            ErrorResponse::class.java
                        )
                        if (response != null) {
                            if(response.status==1){
                                allWallPost?.remove(clickedpost)
                                postItemAdapter?.notifyDataSetChanged()
                            }
                            Toast.makeText(
                                requireContext(),
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * The dialog cannot be cancelled from outside. Submit goes ahead only when the description is
     * not empty. Otherwise it shows a toast and the dialog stays open.
     */
    fun reportPostVideo(clickedpost: FeedPost2) {
        val reportDialog = Dialog(requireActivity())
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportDialog.setCancelable(false)
        reportDialog.setContentView(R.layout.report_custom_layout)
        val description = reportDialog.findViewById<EditText>(R.id.description)
        reportDialog.show()
        reportDialog.findViewById<View>(R.id.close)
            .setOnClickListener { view ->
                reportDialog.dismiss()
            }
        reportDialog.findViewById<View>(R.id.submit)
            .setOnClickListener { view ->
                if (description.text.length > 0) {
                    reportDialog.dismiss()
                    sendPostReport(clickedpost.id.toString(), description.text.toString())
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please enter report",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Sends the report through the fragment-scoped repository and shows the server's message for
     * any parsed reply.
     */
    private fun sendPostReport(postId: String?, description: String) {
        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        feedsViewModel!!.shareWallReport(phoneNumberOfCurrentUser, postId!!, description).observe(this, object : Observer<ResponseBody?> {
            override fun onChanged(body: ResponseBody?) {
                if (body != null) {
                    try {
                        val mainResponse = body.string()
                        val response = Gson().fromJson(
                            mainResponse,
                            ErrorResponse::class.java
                        )
                        if (response != null) {
                            Toast.makeText(
                                requireContext(),
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Chooses the id the same way savePost does and sends the same savePostData request. A share
     * whose id is null sends the string "null".
     */
    fun unSavePost(clickedposts: FeedPost2){
        val shared: FeedPost?
        var shareStrId:String
        shared=clickedposts.sharedWallData
        if (shared?.userInfo != null) {
            val shared1=clickedposts.sharedWallData
            shareStrId = (shared1?.id ?: null).toString()
        } else {
            shareStrId = clickedposts.id.toString()
        }
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        feedsViewModel!!.savePostData(phoneNumberOfCurrentUser, shareStrId).observe(requireActivity(), object : Observer<ResponseBody?> {
            override fun onChanged(body: ResponseBody?) {
                if (body != null) {
                    try {
                        val mainResponse = body.string()
                        val response = Gson().fromJson(
                            mainResponse,
                            CancelRequestResponse::class.java
                        )
                        if (response != null) {
                            Toast.makeText(
                                requireContext(),
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    //to like or un like
    fun updateLike(item: FeedPost2, action: String) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java)
        val phoneNumberOfCurrentUser = SessionManager.getInstance(requireContext()).phoneNumberOfCurrentUser
        // The item is not changed here. The adapter is refreshed on any non-null response.
        feedsViewModel!!.updateLikeData(phoneNumberOfCurrentUser, item.id.toString(), action)
            .observe(requireActivity(), Observer<Any?> { response ->
                if (response != null) {
                    postItemAdapter?.notifyDataSetChanged()
                }
            })
    }

    //to follow and unFollow
    fun followUnfollowPage(pageId: String?, action: String) {
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        // Parses action with toInt, so a non-numeric action throws NumberFormatException. The
        // observer ignores the result.
        feedsViewModel!!.pagefollowAPI(pageId!!, action.toInt())
            ?.observe(requireActivity(), Observer<Any?> { })
    }

    fun Get_HashTag_WallPost(hashtag: String) {
        var hashtagViewModel = SocialFeedRepository()
        var postListNew: ArrayList<FeedPost>? = ArrayList()
        hashtagViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java
        )
        // Fetches only page 1 of the hashtag. When it has posts and status 1, SavePostActivity
        // opens at position "0" with that list. A null response only cancels the shared loader
        // dialog.
        hashtagViewModel.gethastagPosts(
            hashtag,
            1
        )?.observe(requireActivity(), Observer<LegacyFeedResponse?> { response ->
            if (response != null) {
                try {
                    if (response.wallPost!!.size > 0 && response.status == 1) {
                        postListNew?.addAll(response.wallPost!!)
                        val intent = Intent(requireContext(), SavePostActivity::class.java)
                        intent.putParcelableArrayListExtra("wallData", postListNew)
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("hashvalue", hashtag)
                        intent.putExtra("position", "0")
                        intent.putExtra("noti_type", "")
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LoaderUtils.cancel_dialog()
            }
        })
    }

    /**
     * Builds one image URL per follower by putting the fixed host in front of profilePic.
     * follow_list must not be null.
     */
    fun setImageResources(): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (follow in follow_list!!) {
            list.add("https://apps.example/" + follow.profilePic)
        }
        return list
    }

    /**
     * Only successful uploads show the message, and failures produce no feedback here.
     */
    override fun callBackFeedsupload(isSuccess: Boolean, message: String?, data: String?) {
        if (isSuccess) {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compares each post's author id with userId, so every post by that user is updated. Each post
     * must have non-null user info, because it is unwrapped with !!.
     */
    fun updateMainFollowed(userId: String, isFollow: Int) {
        for (i in allWallPost!!.indices) {
            if (allWallPost!![i].getUserInfo()!!.id!! == userId) {
                allWallPost!![i].setIsFollow(isFollow)
            }
        }
        postItemAdapter?.notifyDataSetChanged()
    }

    /**
     * Writes the new count into the post at updateCommentPosition and redraws the list.
     */
    override fun getCommentCount(count: String) {
        allWallPost?.get(updateCommentPosition!!)?.commentCount = count
        postItemAdapter?.notifyDataSetChanged()
    }

    /**
     * Compares the post id with the value passed in. onActivityResult passes a post id, so only
     * that post's isFollow changes. This method does not notify the adapter.
     */
    fun updateMainFollowedForVideos(userId: String, isFollow: Int) {
        try {
            for (i in allWallPost!!.indices) {
                if (allWallPost!![i].id != null) {
                    if (allWallPost!![i].id == userId) {
                        allWallPost!![i].setIsFollow(isFollow)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates only the shared sub-post's follow flag for posts that wrap another post. No adapter
     * refresh happens here, so the change appears on the next notify.
     */
    fun updateSharedFollowed(userId: String, isFollow: Int) {
        for (i in allWallPost!!.indices) {
            if (allWallPost!![i].sharedWallData != null) {
                if (allWallPost!![i].sharedWallData!!.userInfo!!.id!! == userId) {
                    allWallPost!![i].sharedWallData!!.isFollow = isFollow
                }
            }
        }
    }
}
