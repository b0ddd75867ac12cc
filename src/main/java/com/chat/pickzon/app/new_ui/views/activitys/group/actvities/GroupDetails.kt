/*
 * Shows a single group, identified by the "group_id" intent extra. The screen has a header, join,
 * leave and invite actions, an owner or member bottom sheet, a three-page pager (posts, about,
 * videos), cover and profile image picking with cropping, and inline video playback. onCreate
 * inflates the layout and calls initView, which binds views and click handlers. It then reads
 * groupid and builds the pager and its custom tabs. onResume calls getgroupdetail, and its
 * response goes to onGroupDetailLoaded. That method copies isLike, privacy, userId and the
 * sub-admin list into fields, which the click handlers, the bottom sheet and the back result read
 * later. Handlers that dismiss the bottom sheet rely on openbottomsheet having set dialog first.
 * Activity results (invite, sub-admin pickers, camera, gallery, crop, composer) come back through
 * onActivityResult.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import app.message.NamedImage
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.com.stackimageview.customviews.StackImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.ImageDimensions
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.ExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.soundcloud.android.crop.Crop
import com.soundcloud.android.crop.CropImageActivity
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Executors
import app.group.model.GroupDetailsState
import api.ApiService
import app.model2.FollowUser
import app.cache.CacheApplication
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.FeedsUploadCallback
import callbacks.VideoCallback
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupAboutFragment
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupVideosFragment
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.dialog.ImagePickerDialog
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.app.utils.PlayerEventListener
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.new_ui.utils.FeedsUploadReceiver
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.ImageLabel
import com.chat.pickzon.core.scimbohelperclass.ImageUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import org.json.JSONObject
import kotlin.math.abs
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Besides being the activity, it is its own listener for four callbacks: comment counts
 * (getCommentCount), video taps (onClick), app bar offsets (onOffsetChanged) and feed upload
 * results (callBackFeedsupload).
 */
class GroupDetails : AppCompatActivity(), CommentCountListener, VideoCallback,
    AppBarLayout.OnOffsetChangedListener, FeedsUploadCallback {

    var moreImageView: ImageView?=null
    /**
     * Last successful detail response. It is null until the first load. The About tab reads it
     * when selected, and groupdetailmodel() returns it.
     */
    var groupDetailModel: GroupDetailsState? = null
    var follow_list: List<FollowUser>? = null
    var stackImageView: StackImageView? = null
    var about_group_txt : TextView?=null
    var toolbar: Toolbar? = null
    /**
     * Set only in onGroupDetailLoaded. Reading it before the first successful load throws an
     * uninitialized-property exception.
     */
    lateinit var subAdminIntent: List<String>
    var back: ImageView? = null
    var backBtn: ImageView? = null
    var write_layout: RelativeLayout? = null
    var message_edit: TextView? = null
    /**
     * Flips to true on the first successful detail load. This makes loadgroupfeed run once, not on
     * every onResume reload.
     */
    var isFirstTime: Boolean = false
    var postRecyclerView: ExoPlayerRecyclerView? = null
    var send_btn: ImageButton? = null
    var position: Int? = null
    private lateinit var groupViewModel: GroupViewModel
    var userPic: String? = null
    /**
     * callAPI(true) sets this back to 1 on the main thread.
     */
    var pageNo: Int? = 1
    var toolbarTxt: TextView? = null
    var groupname_value: String = ""
    var postItemAdapter: WallPostAdapter? = null
    var message_btn: TextView? = null
    var fabButton: FloatingActionButton? = null
    var groupcategory_value: String = ""
    var groupmembercount: String? = ""
    /**
     * Gallery and camera request codes. They start the crop flow in onActivityResult, which checks
     * them in the same else-if chain as Crop.REQUEST_CROP.
     */
    private val REQUEST_CODE_GALLERY = 1
    var pagePostMainLayout: RelativeLayout? = null
    var groupdiscription_value: String = ""
    /**
     * Copied from the detail result and returned to the caller in onBackPressed.
     */
    var isBlock: Int = 0
    /**
     * Id of the group's owner, taken from the detail result. It is compared with the session's
     * current user id to decide owner-only UI, the bottom sheet sections and the chat target. It
     * is null before the first load.
     */
    var userId: String? = null
    /** The group owner's id, as the post menus read it. */
    val userId_2: String
        get() = userId ?: ""
    private val REQUEST_CODE_CAMERA = 2
    /**
     * Membership state from the server. The header shows 0 as "Join", 1 as "Joined" and any other
     * value as "Requested". onJoinGroupClick treats 1 as leave and every other value as join.
     */
    var isLike: Int = 0
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    private var cameraImageUri: Uri? = null
    /**
     * "1" means the next crop replaces the profile picture. Any other value (onEditCoverClick sets
     * "0") replaces the cover. handleCroppedImage reads it.
     */
    var type: String = ""
    var totalPageCount: Int? = 1
    /**
     * Set from the required intent extra in onCreate. Every group request and every launched
     * screen passes it on.
     */
    var groupid: String = ""
    private lateinit var feedsViewModel: SocialFeedRepository
    var updateCoommentCountNew: CommentCountListener? = null
    var userImg: ImageView? = null
    var playingUrlPre: String? = ""
    var userName: String? = null
    var title: String? = null
    var title_tv :TextView ?=null
    var txtInvite :TextView ?=null
    var txtMail :TextView ?=null
    var cover_image_value: String = ""
    var profile_image_value: String = ""
    /**
     * Posts whose comment counts and deletions are applied here. getCommentCount indexes it by
     * updateCommentPosition.
     */
    var allWallPost: ArrayList<FeedPost2>? = null
    var from: String? = ""
    private var bytes: ByteArray? = null
    var buttons_container :LinearLayout ?=null

    var viewPager: ViewPager? = null
    /**
     * Each cropped image is appended as another part. The list is never cleared here, so it grows
     * with every crop.
     */
    var partsUploads = ArrayList<MultipartBody.Part>()
    var cover_image: ImageView? = null
    var edit_group: ImageView? = null
    var edit_cover: LinearLayout? = null
    var group_category_txt: TextView?=null
    var group_name_txt: TextView?=null
    /**
     * 0 is public and 1 is private. onPublicClick and onPrivateClick set it, and the server call
     * sends it. It also changes the join response and the tab locking.
     */
    var privacy: Int = 0
    var likecount_txt: TextView? = null
    var followers_txt :TextView ?=null
    var membercount_txt: TextView? = null
    var mMyExoPlayer: MyExoPlayer? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    var location: String = ""
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var tabLayout: TabLayout? = null
    var toolbarInView: Toolbar? = null
    var group_profile: ImageView? = null
    var noDataTextView: TextView? = null
    var post_id: String? = null
    var uploadPhoto: ImageView? = null
    var userprofile1: ImageView?=null
    var appBarLayout: AppBarLayout? = null
    /**
     * Index into allWallPost that the next getCommentCount writes to. It must be set before a
     * count arrives, because it is unwrapped with !!.
     */
    var updateCommentPosition: Int? = null
    var coverPicUri: Uri? = null
    var userPicUri: Uri? = null
    var noti_type: String? = null
    var groupDetailView: View? = null
    var groupOnlyDetailView: View? = null
    /**
     * Bottom sheet from openbottomsheet. The sheet's item handlers and the 102/103 results dismiss
     * it with !!, so a sheet must have been opened first.
     */
    var dialog: BottomSheetDialog? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Titles of the custom tab views. Three entries, matching GroupPagerAdapter.getCount.
     */
    lateinit var tabArray: Array<String>
    lateinit var tabIconArray: IntArray
    lateinit var tabTextColor: IntArray
    var progress_bar: ProgressBar? = null
    /**
     * Position and url of the video the last onClick reported.
     */
    var playingPositing: Int = 0
    var exoplayerView: PlayerView? = null
    var simpleExoPlayer: SimpleExoPlayer? = null
    var uploadPostInfoarray: ArrayList<NamedImage>?=null
    var uploadFeedsCallBack: FeedsUploadCallback? = null
    var videoCallBack: VideoCallback? = null
    /**
     * Created and registered only when the intent carries isBroad = "yes". Both
     * callBackFeedsupload and onDestroy unregister it.
     */
    var uploadFeedsReceiver: FeedsUploadReceiver? = null
    var joinGroupTxt: TextView? = null
    var dimention: ArrayList<ImageDimensions>? = null
    /**
     * Ids parsed from a picker result in onActivityResult. call_api_forInvite and makeGroupAdmin
     * read and cast them.
     */
    var friend_idarrayList: List<String>? = null



    companion object {

        /**
         * Held in the companion object, so it is shared by every instance of this activity.
         * initView replaces it, and playVideo unwraps it with !!, so playback needs initView to
         * have run first.
         */
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null

    }

    /**
     * Loads page 1 of posts for a hashtag. If the response has status 1 and at least one post, it
     * opens SavePostActivity in hashtag mode with those posts.
     */
    private fun Get_HashTag_WallPost(value: String) {
        SocialFeedRepository()
        var postListNew: ArrayList<FeedPost>? = ArrayList()

        val data = ViewModelProvider(this).get(SocialFeedRepository::class.java)
            .gethastagPosts(value, 1)
        data?.observe(this) { data2 ->
            if (data2 != null) {
                try {

                        // A null wallPost makes the !! throw. The catch below then only prints it,
                        // so nothing opens.
                        if (data2.wallPost!!.size > 0 && data2.status == 1) {
                            postListNew?.addAll(data2.wallPost!!)
                            val intent = Intent(this, SavePostActivity::class.java)
                            intent.putParcelableArrayListExtra("wallData",postListNew)
                            intent.putExtra("call_page", "hashtag")
                            intent.putExtra("hashvalue",value)
                            intent.putExtra("position", "0")
                            intent.putExtra("noti_type","")
                            startActivity(intent)

                        }

                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }
    }
    /**
     * Every crop writes to the same "cropped" file in the cache directory, replacing the previous
     * one. The 1:1 aspect gives a square image for both profile and cover. Crop.REQUEST_CROP is
     * matched in onActivityResult.
     */
    private fun beginCrop(source: Uri) {
        val destination = Uri.fromFile(File(cacheDir, "cropped"))
        val intent = Intent()
        intent.data = source
        // handleCroppedImage reads this "output" Uri back from the crop result to find the written
        // file.
        intent.putExtra("output", destination)
        intent.putExtra("aspect_x", 1)
        intent.putExtra("aspect_y", 1)
        intent.setClass(this, CropImageActivity::class.java)
        startActivityForResult(intent, Crop.REQUEST_CROP)
    }

    /**
     * Sends a block request for the given group id on behalf of the session's phone-number user.
     * The wait dialog closes on the first emission, whatever its content.
     */
    private fun blockPostVideo(post: String,isSave :Boolean) {
        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // Block requests are keyed by phoneNumberOfCurrentUser, not by currentUserID.
        val userId = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.blockGroupById(userId, post)
            .observe(this, Observer<ResponseBody?> {
                LoaderUtils.cancel_loader()
            })
    }

    /**
     * Sends the invite list built from the picker result with code 101. The reply goes to
     * onInviteResponse.
     */
    private fun call_api_forInvite()
    {


        feedsViewModel =
            ViewModelProvider(this).get(SocialFeedRepository::class.java)


            // The cast holds because onActivityResult always stores an ArrayList built from the
            // picker ids before calling this.
            feedsViewModel.getGroupInvite(
                groupid, friend_idarrayList as ArrayList<String>
            )
            ?.observe(this) { onInviteResponse(it) }

    }

    /**
     * Status 1 toasts the server's message. Any other status shows a generic error. A null
     * response shows nothing.
     */
    private fun onInviteResponse(it: ErrorResponse?) {
        if (it != null) {
            try {
                Log.d("tag","invitea group "+ it.status)
                if (it.status == 1) {
                    Toast.makeText(
                        this@GroupDetails, "" + it.message,
                        Toast.LENGTH_LONG
                    ).show()

                } else {

                    Toast.makeText(this@GroupDetails,"Something went wrong",
                    Toast.LENGTH_SHORT ).show()
                }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()

            }
        }
    }

    /**
     * Handles the join reply. The loader is cancelled first, so it closes on every path, including
     * a non-1 status that otherwise shows nothing.
     */
    fun onJoinGroupResponse(it: ResponseBody?) {
        if (it!= null) {
            try {

                LoaderUtils.cancel_loader()
                // ResponseBody.string() consumes the body, so it is read exactly once and parsed
                // from that string.
                val responseStr: String = it.string()
                val jsonObjectMain = JSONObject(responseStr)
                val message = jsonObjectMain.optString("message")
                if (jsonObjectMain.optInt("status") == 1) {
                    // For a private group the join becomes a pending request. isLike stays 0, so
                    // tapping again sends another join instead of offering to leave.
                    if (privacy == 1) {
                        isLike = 0
                        joinGroupTxt!!.text = "Requested"
                    } else {
                        isLike = 0

                        // For a public group, isLike takes payload.followStatus when a payload is
                        // present and stays 0 otherwise. Either way the header switches to the
                        // joined style and the member controls become visible.
                        if (jsonObjectMain.has("payload")) {
                            val jsonObject =
                                jsonObjectMain.optJSONObject("payload")
                            isLike = jsonObject.optInt("followStatus")
                        }
                            txtInvite!!.visibility = View.VISIBLE
                            write_layout!!.visibility = View.VISIBLE
                            joinGroupTxt!!.backgroundTintList = resources.getColorStateList(R.color.e7e7e7)
                            fabButton!!.visibility = View.VISIBLE
                            joinGroupTxt!!.setTextColor(Color.BLACK)
                            joinGroupTxt!!.text = "Joined"
                            joinGroupTxt!!.isEnabled = true
                            joinGroupTxt!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_following_icon_new,0,0,0)

                            // Setting the color filter for the drawable
                            for (drawable in joinGroupTxt!!.compoundDrawables) {
                                // SRC_IN recolors each non-null compound drawable solid black, so
                                // the following icon matches the black "Joined" text.
                                drawable?.colorFilter = PorterDuffColorFilter(
                                    Color.BLACK,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                    }
                    // The server message is toasted only on status 1.
                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LoaderUtils.cancel_loader()
            }
        }
        else
        {
            LoaderUtils.cancel_loader()
        }


    }

    private fun call_create_GroupUpdate(forCover: Boolean) {

        LoaderUtils.loadDialog(this, true, resources.getString(R.string.please_wait_msg))
        val apiService= ApiClient.getClientNewVersion().create(ApiService::class.java)

        val userId = RequestBody.create("text/plain".toMediaTypeOrNull(), "")
        val group_id = RequestBody.create("text/plain".toMediaTypeOrNull(), groupid)
        RequestBody.create("text/plain".toMediaTypeOrNull(), "")
        RequestBody.create("text/plain".toMediaTypeOrNull(), "")
        RequestBody.create("text/plain".toMediaTypeOrNull(), "")
        RequestBody.create("text/plain".toMediaTypeOrNull(), "")
        RequestBody.create("text/plain".toMediaTypeOrNull(), "")

        // the picked image is required for both the cover and the profile upload
        val imageUri = if (forCover) coverPicUri!! else userPicUri!!
    }


    /**
     * Positive action depends on the from value. "delete" deletes the whole group and leaves the
     * dialog to close with the screen. Every other value dismisses the dialog and leaves the
     * group.
     */
    class DeleteGroupDialogListener(customDialog: ConfirmDialog2,
        private val from: String,groupdetals : GroupDetails
    ) : ConfirmDialog2.CustomDialogCloseListener {
        private val loading=customDialog
        private  val grp: GroupDetails = groupdetals
        override fun onPositiveButtonClick() {

            // The comparison is case-sensitive ("delete" only). Any other from value, such as a
            // leave confirmation, takes the leave path.
            if (from.equals("delete", false)) {
                grp.deleteGroup()
            } else {
                loading.dismiss()
                grp.deleteJoinedGroup(grp.groupid)
            }

        }

        override fun onNegativeButtonClick() {
            loading.dismiss()
        }
    }

    /**
     * Builds the camera file name from the local date and time to the second, formatted
     * yyyyMMdd_HHmmss, plus ".jpg".
     */
    private fun createCameraImageFileName(): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return timeStamp + ".jpg"
    }

    /**
     * Deletes the group on the server. On status 1 it opens GroupsList and finishes this screen.
     * On any other status it just closes the loader.
     */
    fun deleteGroup() {
        LoaderUtils.Show_loader(this@GroupDetails, false, false)
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val data = feedsViewModel.deleteGroup(groupid)
        data?.observe(this) { responseBody ->
            if (responseBody != null) {
                try {
                    LoaderUtils.cancel_loader()
                    val responsemain = responseBody.string()
                    val jonject = JSONObject(responsemain)
                    val status = jonject.optInt("status")
                    if (status == 1) {
                        try {
                            val intent = Intent(this, GroupsList::class.java)
                            startActivity(intent)
                            finish()
                        } catch (e2: IndexOutOfBoundsException) {
                        }

                    } else {
                        LoaderUtils.cancel_loader()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                }

            }
        }
    }

      /**
       * Leaves the group. The reply is handled by onLeaveGroupResponse, which cancels the loader
       * shown here.
       */
      fun deleteJoinedGroup(groupid:String) {
        LoaderUtils.Show_loader(this@GroupDetails, false, false)
        groupViewModel = ViewModelProvider(this).get(GroupViewModel::class.java)
        val data = groupViewModel.removeJoinedGroup(groupid)
        data?.observe(this) { onLeaveGroupResponse(it) }
    }

    /**
     * Status 0 only closes the loader. Status 1 shows the server message in an Ok-only alert
     * (successAlert with isSave true, whose positive button only dismisses), or finishes if there
     * is no message. Other statuses leave the screen as it was.
     */
    fun onLeaveGroupResponse(it: ResponseBody?) {
        if (it != null) {
            try {

                LoaderUtils.cancel_loader()
                val jonject = JSONObject(it.string())

                when (jonject.optInt("status")) {
                    0 -> {

                        LoaderUtils.cancel_loader()
                    }
                    1 -> {

                        if (jonject.has("message")) {
                            val message = jonject.optString("message")
                            successAlert(message, true)
                        } else {
                            finish()
                        }
                    }
                }



            } catch (e: Exception) {
                e.printStackTrace()
                LoaderUtils.cancel_loader()
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }
        else
        {
            LoaderUtils.cancel_loader()
        }

    }


    /**
     * Deletes a post for the session's phone-number user and removes it from the local list when
     * the server confirms.
     */
    private fun deletePostVideo(item: FeedPost2,pos:Int) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userId = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.deleteSavePost(userId, item.id.toString())
            .observe(this, Observer<ResponseBody?> { data1->
                if (data1 != null) {
                    try {

                        val s = data1.string()
                        val checkReaction: CancelRequestResponse? =
                            Gson().fromJson(s, CancelRequestResponse::class.java)
                        if(checkReaction!=null && checkReaction.errNum!=null) {

                            // "99" in errNum is the success code here. The item is removed by
                            // equality and the whole adapter is refreshed. Any other code toasts
                            // the server message.
                            if (checkReaction.errNum == "99") {
                               allWallPost?.remove(item)
                                postItemAdapter?.let {
                                    it.notifyDataSetChanged()
                                }



                            } else {
                                Toast.makeText(this, checkReaction.message, Toast.LENGTH_LONG)
                                    .show()
                            }

                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }


                }
            })
    }

    /**
     * Fetches the group detail. onResume calls it, so returning from edit, invite or admin screens
     * reloads the header.
     */
    private fun getgroupdetail() {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val liveData = feedsViewModel.getgroupdetail(groupid)
        liveData?.observe(this) {onGroupDetailLoaded(it) }
    }

    /**
     * Turns a detail response into field state and header UI. Many result fields are unwrapped
     * with !!, and a null one throws into the catch at the end. That catch only logs, so every UI
     * step after the throw is skipped for that response.
     */
    fun onGroupDetailLoaded(groupDetail: GroupDetailsState?) {
        if( groupDetail !=null) {
            try {
                // Requires status 1 and a non-null result. Anything else only shows the "Error"
                // toast at the bottom.
                if ( groupDetail.status!=null && groupDetail.status?.toInt() == 1 && groupDetail.result != null) {
                    // Resets the feed page number to 1 before the new state is copied in.
                    callAPI(true)
                    groupDetailModel = groupDetail
                    isBlock=groupDetail.result!!.isBlock
                    isLike=groupDetail.result!!.getisLike()!!
                    userId=groupDetail.result!!.userId
                    // A blocked group opens the block dialog offering "Unblock". The rest of the
                    // UI is still filled in behind it.
                    if ( groupDetail.result!!.isBlock == 1) {
                        checkgroupBlocked( "You blocked this group.", 1)
                    }
                cover_image_value=groupDetail.result!!.coverImages!!
                profile_image_value=groupDetail.result!!.getactualimage()!!
                groupname_value=groupDetail.result!!.name!!

                groupcategory_value=groupDetail.result!!.category!!

                groupdiscription_value=groupDetail.result!!.description!!

                userId =groupDetail.result!!.userId
                    location =groupDetail.result!!.location!!
               privacy=groupDetail.result!!.privacy!!
                    // The feed fragment is refreshed only on the first successful load. Later
                    // onResume reloads update the header but not the posts.
                    if (isFirstTime == false) {
                        isFirstTime = true
                        loadgroupfeed()
                    }

                // Local copy with the same value as the field, read by the visibility branches
                // below.
                val isLike: Int = groupDetail.result!!.getisLike()!!


                    groupmembercount = groupDetail.result!!.groupMemberCount
                //*********** set ui data to view ******************
                follow_list=groupDetail.result!!.followUser
                var connectionname:String=""
                    toolbarTxt!!.text=groupname_value
                    about_group_txt!!.text =groupDetail.result!!.description
                    // Descriptions longer than 100 characters show only their first 100, followed
                    // by "..." and a blue underlined "View More". A 150-character description
                    // shows characters 0 to 99 plus the link.
                    if(groupDetail.result!!.description!!.length>100)
                    {
                        about_group_txt!!.text = Html.fromHtml(groupDetail.result!!.description?.substring(0, 100)+"...<font color='blue'> <u>View More</u></font>")

                    }
                    // The tap toggles. The rendered text ends with "View More" (the HTML tags are
                    // gone), so the first tap shows the full text. The next tap, with the text
                    // still over 100 characters, collapses it again. A description of 100
                    // characters or fewer never changes.
                    about_group_txt!!.setOnClickListener {
                        if(about_group_txt!!.text.toString().endsWith("View More")) {
                            about_group_txt!!.text =groupDetail.result!!.description
                        }else{
                            if(  about_group_txt!!.text.length>100)
                            {
                                about_group_txt!!.text = Html.fromHtml(groupDetail.result!!.description!!.substring(0, 100)+"...<font color='blue'> <u>View More</u></font>")
                            }
                        }
                    }
                    group_name_txt!!.text= groupDetail.result!!.name
                    group_category_txt!!.text=groupcategory_value

                   val subAdmin=groupDetail.result!!.subAdmin!!
                 val   profilePic: String = groupDetail.result!!.profilePic!!
                    // Every "./" in the stored path is replaced with an absolute base, so the
                    // result can be loaded as a url. The same rewrite runs in setImageResources.
                    val profilePicUrl = profilePic.replace(
                        "./",
                        "https://apps.example/"
                    )

                if(privacy==0) {
                    membercount_txt!!.text =
                        Html.fromHtml("<b>" + groupmembercount + "</b> members")
                }else{

                    membercount_txt!!.text =
                        Html.fromHtml("<b>" + groupmembercount + "</b> members")
                }
                userPic = profilePicUrl
                // Joins first names, each followed by a comma. Users X and Y give "X,Y," before "
                // connections are in this group.", so a trailing comma stays in the text.
                for (i in follow_list!!)
                {
                    connectionname = connectionname + i.firstName + ","
                }
                // One connection gets the singular wording. With no connections the line is
                // hidden.
                if(follow_list!!.size >0 ) {
                    if(follow_list!!.size ==1 ) {
                        followers_txt!!.text = connectionname + " connection are in this group."
                    }
                    else
                    {
                        followers_txt!!.text = connectionname + " connections are in this group."
                    }
                }
                else
                {
                    followers_txt!!.visibility = View.GONE

                }


                // The StackImageView's count badge uses the primary color for both fill and
                // border.
                stackImageView!!.setCountDimen(22)
                stackImageView!!.setCountBgColor(getColorCompat(this, R.color.colorPrimary))
                stackImageView!!.setCountBorderColor(getColorCompat(this, R.color.colorPrimary))
                stackImageView!!.setCountTextSize(14)

                // One avatar url per followed member, in follow_list order.
                stackImageView!!.setImageLists(setImageResources())

                subAdminIntent=groupDetail.result!!.subAdmin!!

                if (isLike == 0) {
                    joinGroupTxt!!.visibility = View.VISIBLE
                    joinGroupTxt!!.text = "Join"
                } else if (isLike == 1) {
                    txtInvite!!.visibility = View.VISIBLE
                    joinGroupTxt!!.visibility = View.VISIBLE
                    joinGroupTxt!!.text = "Joined"

                } else {


                    joinGroupTxt!!.visibility = View.VISIBLE
                    joinGroupTxt!!.text = "Requested"


                }

                // In a private group, a non-member who is neither the owner nor a sub-admin cannot
                // click the three tabs, and the post list is hidden. getTabAt(0..2) relies on the
                // pager having three pages.
                if (privacy == 1) {
                    if (isLike != 1 ) {

                        if(!(SessionManager.getInstance(this@GroupDetails).currentUserID == userId || subAdmin.contains(SessionManager.getInstance(this@GroupDetails).currentUserID)))
                        {
                            tabLayout!!.getTabAt(0)!!.view.isClickable = false
                            tabLayout!!.getTabAt(1)!!.view.isClickable = false
                            tabLayout!!.getTabAt(2)!!.view.isClickable = false
                            postRecyclerView?.visibility = View.GONE
                        }
                        else
                        {
                            postRecyclerView!!.visibility = View.VISIBLE
                        }
                    } else {
                        postRecyclerView!!.visibility = View.VISIBLE
                    }
                } else {
                    postRecyclerView?.visibility = View.VISIBLE
                }

                // The owner gets the composer, invite and edit controls, but not the join button
                // or the photo and cover edit buttons. A sub-admin gets the composer and invite. A
                // member sees the joined styling. Everyone else has the composer and upload button
                // hidden.
                if (SessionManager.getInstance(this@GroupDetails).currentUserID == userId ) {
                    write_layout!!.visibility = View.VISIBLE
                    uploadPhoto!!.visibility = View.GONE
                    edit_cover!!.visibility = View.GONE
                    txtInvite!!.visibility = View.VISIBLE
                    joinGroupTxt!!.visibility = View.GONE
                    edit_group!!.visibility = View.VISIBLE
                    fabButton!!.visibility = View.VISIBLE

                } else {
                    if (subAdmin.contains(SessionManager.getInstance(this@GroupDetails).currentUserID)) {
                        write_layout!!.visibility = View.VISIBLE
                        txtInvite!!.visibility = View.VISIBLE
                        joinGroupTxt!!.visibility = View.GONE
                        fabButton!!.visibility = View.VISIBLE

                    } else {
                        if (isLike == 1) {
                            txtInvite!!.visibility = View.VISIBLE

                            write_layout!!.visibility = View.VISIBLE
                            buttons_container!!.visibility = View.VISIBLE
                            fabButton!!.visibility = View.VISIBLE
                            joinGroupTxt!!.backgroundTintList = resources.getColorStateList(R.color.e7e7e7)
                            joinGroupTxt!!.setTextColor(Color.BLACK)
                            joinGroupTxt!!.text = "Joined"
                            joinGroupTxt!!.isEnabled = true
                            joinGroupTxt!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_following_icon_new,0,0,0)

                            // Setting the color filter for the drawable
                            for (drawable in joinGroupTxt!!.compoundDrawables) {
                                drawable?.colorFilter = PorterDuffColorFilter(
                                    Color.BLACK,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                        } else {
                            write_layout!!.visibility = View.GONE
                            fabButton!!.visibility = View.GONE
                            buttons_container!!.visibility = View.VISIBLE

                        }
                    }

                }
                // The cover loads only when the url is not empty. Otherwise the layout's default
                // image stays.
                if(!groupDetail.result!!.coverImages.equals("", false)) {
                    val bitmapRequest: RequestBuilder<Bitmap> =
                        Glide.with(this)
                            .asBitmap()
                    bitmapRequest.thumbnail(0.2f)
                    val coverRequest = bitmapRequest.load(groupDetail.result!!.coverImages)
                        .placeholder(R.drawable.ic_default_cover_profile_new)
                    val coverView = cover_image!!
                    // A CustomTarget is used so a cleared load puts the placeholder back on the
                    // captured cover view.
                    coverRequest.into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            coverView.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            coverView.setImageDrawable(placeholder)
                        }
                    })

                }

                // The profile picture loads straight into group_profile, with a placeholder while
                // loading.
                if(!groupDetail.result!!.images.equals("", false)) {
                    val profileRequest =Glide.with(this)
                            .load(groupDetail.result!!.images)
                    profileRequest.placeholder(R.drawable.ic_profile_placeholder)
                        .into(group_profile!!)

                }


                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any exception in the block above, including the !! unwraps, ends here with a log
                // entry and no user-facing message.
                e.printStackTrace()
                Log.i("ExceptionGroup", "" + e)
            }
        }
    }

    private fun getColorCompat(groupDetails: GroupDetails, i: Int): Int {
        return ContextCompat.getColor(groupDetails, i);
    }

    /**
     * When this screen is the task root there is nothing beneath it, so the home screen is started
     * instead of going back. onBackPressed makes the same check.
     */
    private fun onToolbarBackClick() {
        if (isTaskRoot) {
            val intent = Intent(this, AppHomeScreenActivty::class.java)
            startActivity(intent)
            finish()
        } else {
            onBackPressed()
        }
    }

    /**
     * Stores the group's image and name for the composer before it opens. Request 2000 clears them
     * again in onActivityResult.
     */
    private fun onSendClick() {
        val i = Intent(this, MainActivity::class.java)
        addImageAndname()

        i.putExtra("addon_type", "add")
        i.putExtra("feed_type", "image")
        i.putExtra("feedsfrom", groupid)
        i.putExtra("typefrom", "group")
        startActivityForResult(i, 2000)
    }

    /**
     * Only resets the page number through callAPI. It does not reload the detail.
     */
    private fun onSwipeRefresh() {
        swipeRefresh?.isEnabled = true
        callAPI(true)
    }

    /**
     * Opens the post composer for this group and then finishes this screen. The session's stored
     * feed image list is emptied first.
     */
    private fun onUploadPostClick() {
        val i = Intent(applicationContext, UploadPostActivity::class.java)
        addImageAndname()
        i.putExtra("type", "image")
        i.putExtra("typeid", groupid)
        i.putExtra("fromwhere", "group")
        // This second "type" put replaces the "image" value above with this activity's own
        // feed_type extra, which may be absent.
        i.putExtra("type", intent.getStringExtra("feed_type"))
        SessionManager.getInstance(applicationContext).setFeedImagelist("")
        startActivityForResult(i, 1012)
        finish()
    }
    private fun onUploadPhotoClick() {
        // "1" tells handleCroppedImage to treat the coming crop as the profile picture.
        type = "1"
        openCamera_gallery_dialog()
    }

    private fun onEditGroupClick() {
        // Opens the group editor. The changes show on return because onResume reloads the detail.
        val globalIntent= Intent(this, CreateGroup::class.java)
        globalIntent.putExtra("from","edit")
       globalIntent.putExtra("coverimage","")
       globalIntent.putExtra("pageid",groupid)
       startActivity(globalIntent)
    }

    private fun onEditCoverClick() {
        // "0" tells handleCroppedImage to treat the coming crop as the cover.
        type = "0"
        openCamera_gallery_dialog()

    }

    private fun onBackBtnClick() {
        onBackPressed()
    }


    private fun onInviteClick() {
        // The friend picker returns under 101, which parses the ids and sends the invite.
        val globalIntent= Intent(this@GroupDetails, TagFriendPostActivity::class.java)
        globalIntent.putExtra("from","GroupDetails")
        globalIntent.putExtra("pageid",groupid)
        globalIntent.putExtra("type","group")
        startActivityForResult(globalIntent, 101)
    }

    private fun onMemberCountClick() {
        val globalIntent= Intent(this, LikelistActivity::class.java)
        globalIntent.putExtra("from","groupfollowers")
        globalIntent.putExtra("pageid",groupid)
        startActivity(globalIntent)
    }

    /**
     * A member (isLike 1) gets a Yes/Cancel leave confirmation. Every other state, including a
     * pending request, sends the join call again.
     */
    private fun onJoinGroupClick() {
        if(isLike==1)
        {
            successAlert("Are you sure you want to leave this group? You will no longer receive updates and notifications from this group.",false)


        }
        else
        {
            call_api_for_joingroup(groupid)

        }
    }

    /**
     * The zoom screen opens only when a profile image url is known.
     */
    private fun onGroupProfileClick() {
        if(!profile_image_value.isNullOrEmpty()) {
            val globalIntent = Intent(this, ImageZoomNew::class.java)
            globalIntent.putExtra("from", "")
            globalIntent.putExtra("ProfilePath", profile_image_value)
            startActivity(globalIntent)
        }

    }

    private fun onCoverImageClick() {
        if(cover_image_value!="") {
            val globalIntent = Intent(this, ImageZoomNew::class.java)
            globalIntent.putExtra("from", "")
            globalIntent.putExtra("ProfilePath", cover_image_value)
            startActivity(globalIntent)
        }

    }

    private fun onMoreClick() {
        openbottomsheet()
    }

    private fun onUserImgClick() {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("followed_Id",  userId)
        startActivity(intent)
    }

    /**
     * Chat with the owner is only for members. Others get an Ok-only alert, whose positive button
     * only dismisses.
     */
    private fun onMessageBtnClick() {


        if (isLike == 1 ) {
            val intent = Intent(this, FeedChatDetailsActivity::class.java)
            intent.putExtra("from", SessionManager.getInstance(this).currentUserID)
            intent.putExtra("to",  userId)
            intent.putExtra("userName",  "userName")
            intent.putExtra("userPic",  userPic)
            intent.putExtra("type", 0)
            intent.putExtra("noti_type", "")
            startActivity(intent)

        } else {
            successAlert("Please follow this group first", true)
        }
    }

    private fun updateToolbarVisibility(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The bar is collapsed when the scroll offset's size equals the total range. With a range
        // of 600, an offset of -600 shows the plain toolbar, and -300 shows the in-view toolbar.
        if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            //  Collapsed
            toolbar!!.visibility = View.VISIBLE
            toolbarInView!!.visibility = View.INVISIBLE
        } else {
            // Expanded
            toolbarInView!!.visibility = View.VISIBLE
            toolbar!!.visibility = View.INVISIBLE

        }
    }

    /**
     * which follows the label order in openCamera_gallery_dialog: 0 is the camera and 1 is the
     * gallery. Other values do nothing.
     */
    private fun onImageSourceSelected(which: Int) {
        if (which == 0) {
            if (Build.VERSION.SDK_INT > 23) {
                // lets the camera app receive a file:// uri
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            }
            val cameraIntent =
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The capture target is remembered in a field because the camera result does not
            // return it. onActivityResult crops from this Uri.
            cameraImageUri = Uri.fromFile(
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ), createCameraImageFileName()
                )
            )
            val outputFileUri = cameraImageUri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            startActivityForResult(
                cameraIntent,
                REQUEST_CODE_CAMERA
            )
        } else if (which == 1) {
            // Gallery results come back under REQUEST_CODE_GALLERY with the picked image in data.
            val galleryIntent = Intent(Intent.ACTION_PICK)
            galleryIntent.type = "image/*"
            startActivityForResult(
                galleryIntent,
                REQUEST_CODE_GALLERY
            )
        }
    }

    /**
     * This and the other sheet handlers below are wired only from openbottomsheet, so dialog is
     * set when they run.
     */
    private fun onReportGroupClick() {

        dialog!!.dismiss()
        reportPage(groupid)

    }

    /**
     * Confirm with Yes/Cancel. Yes blocks the group and leaves the screen (BlockDialogListener
     * with isSave false).
     */
    private fun onBlockGroupClick() {
        dialog!!.dismiss()
        BlockAlert("Are you sure to block this group?",false)


    }

    /**
     * The picker returns under 102, which adds the chosen users as sub-admins.
     */
    private fun onMakeSubAdminClick() {

            dialog!!.dismiss()
            val globalIntent= Intent(this@GroupDetails, TagFriendPostActivity::class.java)
            globalIntent.putExtra("from","GroupDetails")
            globalIntent.putExtra("pageid",groupid)
            globalIntent.putExtra("type","admin")
            startActivityForResult(globalIntent, 102)
    }

    private fun onManageUsersClick() {
        dialog!!.dismiss()

        val globalIntent= Intent(this, LikelistActivity::class.java)
        globalIntent.putExtra("from","group")
        globalIntent.putExtra("pageid",groupid)
        startActivity(globalIntent)
    }

    /**
     * Confirms with the "delete" type, so the positive button deletes the whole group.
     */
    private fun onDeleteGroupClick() {
        dialog!!.dismiss()
        val string = resources.getString(R.string.delete_page)
        showDeleteAlert(string, "delete")
    }

    /**
     * The picker returns under 103, which removes the chosen users from the sub-admins.
     */
    private fun onSubAdminListClick() {
        dialog!!.dismiss()
        val globalIntent= Intent(this, TagFriendPostActivity::class.java)
        globalIntent.putExtra("from","groupadminlist")
        globalIntent.putExtra("pageid",groupid)
        startActivityForResult(globalIntent, 103)
    }

    /**
     * Restyles the two sheet buttons at once and sets privacy to 1 before the server call, so the
     * sheet shows private while the request is running.
     */
    private fun onPrivateClick(publicBtn:TextView,privatebtn:TextView) {
        publicBtn.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(
                R.color.grey_200
            )
        )
        privatebtn.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(
                R.color.blueFeeds
            )
        )
        publicBtn.setTextColor(Color.BLACK)
        privatebtn.setTextColor(Color.WHITE)
        membercount_txt!!.text =
            Html.fromHtml("<b>" + groupmembercount + "</b> members")
        privacy = 1
        makeGroupPrivacy(1)
    }

    /**
     * Restyles the two sheet buttons and sets privacy to 0 before the server call.
     */
    private fun onPublicClick(publicBtn:TextView,privatebtn:TextView) {
        publicBtn.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(
                R.color.blueFeeds
            )
        )
        privatebtn.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(
                R.color.grey_200
            )
        )
        publicBtn.setTextColor(Color.WHITE)
        privatebtn.setTextColor(Color.BLACK)
        membercount_txt!!.text =
            Html.fromHtml("<b>" + groupmembercount + "</b> members")
        privacy = 0
        makeGroupPrivacy(0)
    }

    /**
     * Runs 130 ms after playVideo prepares the source (see play).
     */
    private fun startPlayback() {
        mMyExoPlayer!!.play()
        Log.d("Played","YesWorking")
    }

    //**********  report page post ******

    private fun reportPage(post: String) {
        // Collects a reason for reporting the whole group. The dialog cannot be cancelled, so it
        // closes only through the close button or a non-empty submit.
        val reportDialog = Dialog(this)
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportDialog.setCancelable(false)

        reportDialog.setContentView(R.layout.report_custom_layout)

        val description: EditText? =
            reportDialog.findViewById<EditText>(R.id.description)
        reportDialog.show()
        val close = reportDialog.findViewById<View>(R.id.close)
        close.setOnClickListener {
            dismissPageReportDialog(reportDialog)
        }

        val submit = reportDialog.findViewById<View>(R.id.submit)

        submit.setOnClickListener {
            submitPageReport(description!!,reportDialog,post)
        }


    }

    private fun dismissPageReportDialog(reportDialog:Dialog) {

        reportDialog.dismiss()
    }

    /**
     * Empty text keeps the dialog open with a toast. Otherwise the group id is sent as the
     * reported item.
     */
    private fun submitPageReport(description :EditText,reportDialog:Dialog,post: String) {
        if (description.getText().length > 0) {
            reportDialog.dismiss()
            val report_text = description.getText().toString()

            sendPostReport(post,report_text)
        } else {
            Toast.makeText(this, "Please enter report",Toast.LENGTH_SHORT).show()
        }
    }

    //**********  report post ******

    private fun reportPostVideo(item: FeedPost) {
        // Same report dialog as reportPage, but it reports a single post by its id.
        val reportDialog = Dialog(this)
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportDialog.setCancelable(false)

        reportDialog.setContentView(R.layout.report_custom_layout)

        val description: EditText? =
            reportDialog.findViewById<EditText>(R.id.description)
        reportDialog.show()
        val close = reportDialog.findViewById<View>(R.id.close)
        close.setOnClickListener {
            dismissPostReportDialog(reportDialog)
        }

        val submit = reportDialog.findViewById<View>(R.id.submit)

        submit.setOnClickListener {
            submitPostReport(description!!,reportDialog,item)
        }


    }

    private fun dismissPostReportDialog(reportDialog:Dialog) {

        reportDialog.dismiss()
    }

    private fun submitPostReport(description :EditText,reportDialog: Dialog,item: FeedPost) {
        if (description.text.length > 0) {
            reportDialog.dismiss()
            val report_text = description.text.toString()

            sendPostReport(item.id.toString(),report_text)


        } else {


            Toast.makeText(this, "Please enter report",Toast.LENGTH_SHORT).show()


        }
    }

    /**
     * post is unwrapped with !!. Only status 1 with a message gives feedback, so other replies and
     * I/O errors are silent.
     */
    private fun sendPostReport(post: String?,report_text:String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val userId = SessionManager.getInstance(this).phoneNumberOfCurrentUser
        feedsViewModel.sharegroupReport(userId, post!!, report_text)
            .observe(this, Observer<ResponseBody?> { data1->
                if (data1 != null) {
                    try {

                        val s = data1.string()
                        val checkReaction: ErrorResponse? =
                            Gson().fromJson(s, ErrorResponse::class.java)
                        if(checkReaction!=null) {

                            if (checkReaction.status == 1 && checkReaction.message != null) {

                                Toast.makeText(this, checkReaction.message, Toast.LENGTH_LONG)
                                    .show()
                            }

                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }


                }
            })
    }

    /**
     * Builds the StackImageView's list as Any values, one rewritten url per followed member. It
     * needs follow_list to be non-null, which initView makes sure of.
     */
    private fun setImageResources(): ArrayList<Any> {
        val imagePathList = ArrayList<Any>()

        for (i in follow_list!!)
        {
            var profilePic =i.profilePic!!

            profilePic= profilePic.replace(
                "./",
                "https://apps.example/"
            )
            imagePathList.add(profilePic)

        }
        return imagePathList
    }

    /**
     * Gives each existing tab a text-only custom view. Tab 0 starts in the selected color and the
     * others in grey. The tabs must already exist, which is why onCreate calls this after
     * setupViewPager.
     */
    private fun setUpCustomTabs() {
        val numberOfTabs = tabArray.size

        for (tabPosition in 0 until numberOfTabs) {
            val inflater = LayoutInflater.from(this@GroupDetails)
            val tabView: View = inflater.inflate(R.layout.layout_profile_toolbar, null)

            val text: TextView = tabView.findViewById(R.id.custom_tab_text) as TextView
            val icon: ImageView = tabView.findViewById(R.id.custom_tab_imageView) as ImageView
            text.visibility = View.VISIBLE
            icon.visibility = View.GONE
            if (tabPosition == 0) {
                text.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            } else {
                text.setTextColor(resources.getColor(R.color.grey_600))
            }
            text.text = tabArray[tabPosition]
            icon.visibility = View.GONE
            // The icon is set but stays hidden. Only the first three icon entries are read.
            icon.setBackgroundResource(tabIconArray[tabPosition])
            val tab = tabLayout!!.getTabAt(tabPosition)
            tab?.customView = tabView
        }
    }
    /**
     * The adapter is attached to the pager that initView already linked to the TabLayout. Setting
     * it is what creates the three tabs.
     */
    private fun setupViewPager(viewPager: ViewPager) {

        val adapter = GroupPagerAdapter(supportFragmentManager, SessionManager.getInstance(this).getCurrentUserID())

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // A limit of 4 with only three pages keeps every page alive. instantiateItem in the tab
        // listener and in getgroupFeedsFragmentInstance then returns the existing fragment.
        viewPager.offscreenPageLimit = 4

    }
    /**
     * Button labels follow the type argument, which also selects what the positive button does,
     * through DeleteGroupDialogListener.
     */
    private fun showDeleteAlert(message: String, type: String) {
        val confirmDialog = ConfirmDialog2()

        confirmDialog.setMessage(message)

        if( type.equals("delete", false)) {
            confirmDialog.setPositiveButtonText(resources.getString(R.string.yes))

            confirmDialog.setNegativeButtonText(resources.getString(R.string.no))

        }
        else
        {
            confirmDialog.setPositiveButtonText("Ok")
        }
        // Not cancelable, so the dialog closes only through its buttons.
        confirmDialog.setCancelable(false)
        confirmDialog.setCustomDialogCloseListener(DeleteGroupDialogListener(confirmDialog,type,this))
        confirmDialog.show(supportFragmentManager, "Page Alert")
    }
    //********  Upload Images ********************************


    private fun upload_media(bitmap: Bitmap, path: String?, value: Boolean) {
        try {

            // The bytes are also kept in the bytes field. The flag is true for a cover and false
            // for a profile picture, as handleCroppedImage passes it.
            val bytesss: ByteArray = MediaHelpers.convertBitmapToByteArray(bitmap, File(path))
            bytes = bytesss
            val profile_image = MediaHelpers.toMultiPartFilePage("", bytesss, value)

            partsUploads.add(profile_image)


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
    /**
     * isSave false asks Yes/Cancel and blocks on Yes. isSave true gives OK/Cancel, and OK only
     * leaves the screen (BlockDialogListener).
     */
    fun BlockAlert(message: String,isSave:Boolean) {
        var alertText = "Yes"

        if (isSave) {
            alertText = "OK"
        }
        val confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(message)
        confirmDialog.setCancelable(false)
        confirmDialog.setPositiveButtonText(alertText)
        confirmDialog.setNegativeButtonText("Cancel")
        confirmDialog.setCustomDialogCloseListener(BlockDialogListener(confirmDialog,isSave,this))
        confirmDialog.show(supportFragmentManager, "Page Block!")
    }
//******************
    class BlockDialogListener(customDialog: ConfirmDialog2, var isSave: Boolean,grDetals : GroupDetails) :
        ConfirmDialog2.CustomDialogCloseListener {
        private val loading=customDialog
        private  val grp: GroupDetails = grDetals

        /**
         * Either way the screen goes back before the dialog is dismissed. The block request's
         * observer is tied to this activity's lifecycle.
         */
        override fun onPositiveButtonClick() {
// have to block the group
            if(!isSave) {
                grp.blockPostVideo(grp.groupid, false)
                grp.onBackPressed()
            }else
            {
                grp.onBackPressed()
            }
            loading.dismiss()
        }

        override fun onNegativeButtonClick() {
            loading.dismiss()
        }
    }

    /**
     * Hops to a one-thread executor only to post back to the main thread, where pageNo is reset
     * when isFreshCall is true.
     */
    fun callAPI(isFreshCall :Boolean) {
        val myExecutor = Executors.newSingleThreadExecutor()
        val myHandler = Handler(Looper.getMainLooper())
        myExecutor.execute {
            myHandler.post(Runnable {

                if(isFreshCall) {
                    pageNo= 1
                }

            })

        }
        // shutdown() still lets the task already queued run. It only refuses new tasks.
        myExecutor.shutdown()
    }

    /**
     * A successful upload toasts its message and stops listening for further upload broadcasts. A
     * failed upload is ignored.
     */
    override fun callBackFeedsupload(success: Boolean, message: String?,messageId: String?) {
        if(success) {
            Toast.makeText(this@GroupDetails, message, Toast.LENGTH_SHORT).show()

            if (uploadFeedsReceiver != null) {
                // The field keeps its value after this unregister, so onDestroy unregisters again.
                // Its try/catch absorbs the exception that a second unregister raises.
                this.unregisterReceiver(uploadFeedsReceiver)
            }        }
    }

    /**
     * Sends the join request as an accept ("1"). onJoinGroupResponse closes the loader. A null
     * pageId sends nothing.
     */
    fun call_api_for_joingroup(pageId:String?){

        LoaderUtils.Show_loader(this@GroupDetails, false, false)
        groupViewModel = ViewModelProvider(this).get(GroupViewModel::class.java)
        if (pageId != null) {
            val d = groupViewModel.groupSuggestionAcceptReject(pageId,"1")
            d?.observe(this){onJoinGroupResponse(it)}

        }

    }

    /**
     * isRemove 1 labels the positive button "Unblock", and it sends the block request for this
     * group and leaves. 0 gives "Ok", which only leaves.
     */
    fun checkgroupBlocked(message: String,isRemove:Int) {

        val confirmDialog = ConfirmDialog2()
        var alertText = "Ok"
        if (isRemove==1) {
            alertText = "Unblock"
        }



        confirmDialog.setMessage(message)
        confirmDialog.setCancelable(false)
        confirmDialog.setPositiveButtonText(alertText)
        confirmDialog.setNegativeButtonText("Cancel")
        confirmDialog.setCustomDialogCloseListener(JoinGroupDialogListener(confirmDialog,isRemove,this))
        confirmDialog.show(supportFragmentManager, "Group Block!")
    }
//*************

    class JoinGroupDialogListener(customDialog: ConfirmDialog2, var isSave: Int,grDetals : GroupDetails) :
        ConfirmDialog2.CustomDialogCloseListener {
        private val loading=customDialog
        private  val grp: GroupDetails = grDetals

        /**
         * The positive button always leaves the screen, whether or not a request was sent.
         */
        override fun onPositiveButtonClick() {
            if(isSave ==1) {
                grp.blockPostVideo(grp.groupid, false)
            }
            grp.onBackPressed()
            loading.dismiss()
        }

        override fun onNegativeButtonClick() {
            loading.dismiss()
        }
    }

    /**
     * Writes the new count into the post at updateCommentPosition and redraws the list. count must
     * be a whole number, because toInt throws on anything else.
     */
    override fun getCommentCount(count: String) {
        if (allWallPost != null) {

            allWallPost!![updateCommentPosition!!].setTotalCommentCount(count.toInt())
        }
        if (WallPostAdapter.Companion != null) {
            postItemAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the posts fragment at pager position 0. It is null only when the pager has not been
     * bound.
     */
    fun getgroupFeedsFragmentInstance(): GroupPageFragment? {
        var f: GroupPageFragment? = null
        if (viewPager != null) {
            val adapter =
                viewPager!!.getAdapter()
            // Because every page is kept alive, instantiateItem returns the live fragment instead
            // of making a new one.
            f = adapter!!.instantiateItem(viewPager!!, 0) as GroupPageFragment
        }
        return f
    }
    fun groupdetailmodel(): GroupDetailsState? {
        return groupDetailModel
    }
    /**
     * Must run after setContentView, because every lookup is in groupDetailView. The upload button starts
     * hidden until the group detail decides who may post. follow_list is reset to empty so
     * setImageResources has a list before the first response.
     */
    fun initView() {


        toolbarInView = findViewById(R.id.toolbarInView) as Toolbar?
        tabLayout = findViewById(R.id.tablayout) as TabLayout?
        fabButton = findViewById(R.id.fabButton) as FloatingActionButton?
        fabButton!!.visibility = View.GONE
        edit_group = findViewById(R.id.edit_group) as ImageView?
        followers_txt = findViewById(R.id.followers_txt) as TextView?

        edit_cover = findViewById(R.id.edit_cover) as LinearLayout?
        group_name_txt = findViewById(R.id.page_name_txt) as TextView?
        group_category_txt = findViewById(R.id.group_category_txt) as TextView?
        userprofile1= findViewById(R.id.userImg) as ImageView?
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout) as CollapsingToolbarLayout?
        uploadPhoto = findViewById(R.id.uploadPhoto) as ImageView?
        stackImageView = findViewById(R.id.stackImageView) as StackImageView?
        about_group_txt = findViewById(R.id.about_group) as TextView?
        txtInvite = findViewById(R.id. txtInvite) as TextView?
        likecount_txt = findViewById(R.id.likecount_txt) as TextView?
        joinGroupTxt = findViewById(R.id.joinGroupTxt) as TextView?
        group_profile = findViewById(R.id.page_profile) as ImageView?

        txtMail = findViewById(R.id.txtMail) as TextView?
        cover_image = findViewById(R.id.cover_image) as ImageView?
        moreImageView =findViewById(R.id.moreImageView) as ImageView?
        membercount_txt = findViewById(R.id.membercount_txt) as TextView?
        viewPager = findViewById(R.id.viewpager)
        // Linked before the adapter exists. The TabLayout picks up the adapter when setupViewPager
        // sets it later.
        tabLayout?.setupWithViewPager(viewPager)
        follow_list = ArrayList<FollowUser>()
        message_edit = findViewById(R.id.message_edit) as TextView?
        write_layout = findViewById(R.id.write_layout) as RelativeLayout?
        buttons_container = findViewById(R.id.buttons_container) as LinearLayout?

        pagePostMainLayout = findViewById(R.id.pagePostMainLayout) as RelativeLayout?
        send_btn = findViewById(R.id.send_btn) as ImageButton?
        appBarLayout = findViewById(R.id.app_bar_layout) as AppBarLayout?
        swipeRefresh = findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        // Shared video cache, used below to build the cached HTTP data source.
        val cache: SimpleCache = VideoCacheManager.getInstance(CacheApplication.context)

        progress_bar = findViewById(R.id.progress_bar) as ProgressBar?
        userImg = findViewById(R.id.userImg) as ImageView?

        mMyExoPlayer = MyExoPlayer()

        postRecyclerView = findViewById(R.id.postRecyclerView)
        shimmerFrameLayout = findViewById(R.id.shimmerLayout)
        backBtn = findViewById<View>(R.id.backBtn) as ImageView?
        back = findViewById<View>(R.id.back) as ImageView?
        toolbarTxt = findViewById(R.id.toolbarTxt)

        message_btn = findViewById(R.id.message_btn)
         toolbar =  findViewById(R.id.toolbar)
         toolbarInView!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_color)))
        toolbarInView!!.visibility=View.VISIBLE
        videoCallBack = this
        // Replaced at once by the plain LinearLayoutManager below, so the final manager is
        // vertical and not reversed.
        postRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)


        back!!.setOnClickListener {
            onToolbarBackClick()
        }

        fabButton!!.setOnClickListener {

            onUploadPostClick()
        }



        val linearLayoutManager = LinearLayoutManager(this)

        postRecyclerView?.layoutManager = linearLayoutManager
        postRecyclerView?.layoutManager?.scrollToPosition(0)

        // 1 is the vertical orientation, so each post is followed by the list_layer drawable as a
        // divider.
        val dividerItemDecoration =DividerItemDecoration(
            this,
            1
        )
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.list_layer, null))
        postRecyclerView!!.addItemDecoration(dividerItemDecoration)

        postRecyclerView?.setHasFixedSize(true)

        val appContext: Context = CacheApplication.context

        val userAgent: String = Util.getUserAgent(this, "exo")

        val defaultHttpDataSourceFactory: DefaultHttpDataSourceFactory  = DefaultHttpDataSourceFactory(userAgent)



        // Reads through the shared cache and falls back to HTTP with the ExoPlayer user agent.
        // playVideo builds its progressive source from this.
        cacheDataSourceFactory = CacheDataSourceFactory(
            cache,
            defaultHttpDataSourceFactory
        )

        // Lets onOffsetChanged enable swipe-to-refresh only while the app bar is fully expanded.
        appBarLayout!!.addOnOffsetChangedListener(this)

        // Clears any composer image and name left in storage before this group sets its own.
        clearUploadImageAndroidName()

        swipeRefresh?.setOnRefreshListener {
            onSwipeRefresh()

        }
        message_edit!!.setOnClickListener {
            onUploadPostClick()
        }


        uploadPhoto!!.setOnClickListener {
            onUploadPhotoClick()
        }
        edit_group!!.setOnClickListener {
            onEditGroupClick()
        }

         edit_cover!!.setOnClickListener {
         onEditCoverClick()

        }

        backBtn!!.setOnClickListener {
            onBackBtnClick()

        }

         txtInvite!!.setOnClickListener {
            onInviteClick()
        }

        membercount_txt!!.setOnClickListener {
              onMemberCountClick()
        }

        joinGroupTxt!!.setOnClickListener {
            onJoinGroupClick()

        }



        group_profile!!.setOnClickListener {
            onGroupProfileClick()

        }
        cover_image!!.setOnClickListener {
            onCoverImageClick()

        }

        moreImageView!!.setOnClickListener {
            onMoreClick()

        }

        userImg!!.setOnClickListener {
            onUserImgClick()
        }

        send_btn!!.setOnClickListener {
            onSendClick()


        }
    }

    /**
     * Listens for upload-finished broadcasts and routes them to callBackFeedsupload.
     * uploadFeedsCallBack must already be this, which is why onCreate sets it before calling here.
     */
    fun loadBroadcast() {

        uploadFeedsReceiver =
            FeedsUploadReceiver(
                this,
                uploadFeedsCallBack
            )
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.chat.pickzonfeedsupload")
        this.registerReceiver(uploadFeedsReceiver, intentFilter)

    }
    /**
     * Refreshes the posts fragment, but only while page 0 is showing and after the first detail
     * load.
     */
    fun loadgroupfeed()
    {
        var f: Fragment?=null
        if (viewPager != null) {
            val currentPosition: Int = viewPager!!.getCurrentItem()
            if (currentPosition==0 && isFirstTime==true) {
                val fm: FragmentManager = supportFragmentManager
                // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
                // this finds the live page 0 fragment, if one is attached.
                f = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager!!.getCurrentItem())
                if (viewPager!!.getCurrentItem() == 0 && f != null) {

                    (f as GroupPageFragment).refreshfromHomeAPI(true)
                }

            }
        }
    }

    /**
     * Request codes handled here: 101 invite picker, 102 add sub-admins, 103 remove sub-admins, 18
     * forwarded to every attached fragment, REQUEST_CODE_CAMERA and REQUEST_CODE_GALLERY start
     * cropping, Crop.REQUEST_CROP receives the crop, and 2000 returns from the post composer. The checks are
     * separate ifs, so more than one block can run for the same result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)



        if ((requestCode == 101) && (resultCode == RESULT_OK)) {

            data?.getStringExtra("friend_name")

            val tagged_ids = data?.getStringExtra("friend_id")

            if (!tagged_ids.equals("", false)) {
                // The picker's id string starts with a separator that substring(1) drops. For
                // example ",u1,u2" becomes "u1,u2", which gives ["u1","u2"].
                val arrayString = tagged_ids!!.substring(1)
                val strArray =arrayString.split(",").toTypedArray()

                val intList: MutableList<String> = ArrayList()
                // add the string elements to the list
               intList.addAll(strArray)
                friend_idarrayList=intList
               call_api_forInvite()

            }


        }
        // Result 18 is handed to each attached fragment in turn.
        if (resultCode == RESULT_OK &&  requestCode == 18) {
            val fs: List<Fragment> = supportFragmentManager.fragments
            for (f in fs) {
                f.onActivityResult(requestCode, resultCode, data)
            }
        }
        if(requestCode==102) {
            if (resultCode == RESULT_OK) {

                data?.getStringExtra("friend_name")

              val  tagged_ids = data?.getStringExtra("friend_id")
                // The sheet is dismissed whatever the outcome. An empty id string sends nothing.
                dialog!!.dismiss()
                if (!tagged_ids.equals("", false)) {
                    val arrayString = tagged_ids!!.substring(1)
                    val strArray =arrayString.split(",").toTypedArray()

                    val intList: MutableList<String> = ArrayList()
                    // add the string elements to the list
                    intList.addAll(strArray)
                    friend_idarrayList=intList
                    makeGroupAdmin("1")

                }


            } else {
                dialog!!.dismiss()
            }
        }
        if(requestCode==103) {
            if (resultCode == RESULT_OK) {
                dialog!!.dismiss()

                data?.getStringExtra("friend_name")

                val tagged_ids = data?.getStringExtra("friend_id")

                if (!tagged_ids.equals("", false)) {
                    val arrayString = tagged_ids!!.substring(1)
                    val strArray =arrayString.split(",").toTypedArray()

                    val intList: MutableList<String> = ArrayList()
                    // add the string elements to the list
                    intList.addAll(strArray)
                    friend_idarrayList=intList
                makeGroupAdmin("0")
                } else {

                    Log.i("result","false")
                }

            } else {
                dialog!!.dismiss()
            }
        }


        // A cancelled capture is silent. Any other failure toasts. Only one of the camera, gallery
        // and crop branches can run for a result.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                cameraImageUri?.let { beginCrop(it) }
            } else {
                if (resultCode != RESULT_CANCELED) {
                    Toast.makeText(
                         this@GroupDetails,
                        "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            // The picked image's Uri goes straight to cropping. A result without a Uri does
            // nothing.
            if (data != null) {
                data.getData()?.let { beginCrop(it) }
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // data must be present. The crop result carries the "output" Uri that beginCrop set.
            handleCroppedImage(data!!)
        }
        // Returning from the composer (2000) removes the stored group image and name. Any failure
        // there is ignored.
        if (requestCode == 2000) {
            try {
                clearUploadImageAndroidName()
            } catch (e: java.lang.Exception) {
            }

        }
    }




/**
 * type "1" adds the picked users as sub-admins (result 102), and "0" removes them (result 103).
 * The cast holds because both results store an ArrayList first.
 */
private fun makeGroupAdmin(type:String) {

    feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
    val data = feedsViewModel
        .makeGroupAdmin(groupid,
            friend_idarrayList as ArrayList<String>,type)
    data?.observe(this) {onMakeAdminResponse(
        it
    )
    }



}

    /**
     * Status 1 toasts the server message. Other statuses show a generic error.
     */
    fun onMakeAdminResponse(it: ErrorResponse?) {
        if (it != null) {
            try {
                if (it.status == 1) {

                    Toast.makeText(this,"" + it.message,
                        Toast.LENGTH_LONG
                    ).show()

                } else {

                    Toast.makeText(this,"Something went wrong", Toast.LENGTH_SHORT
                    ).show()
                }


            } catch (e: Exception) {
                e.printStackTrace()


            }
        }
    }

    /**
     * Outside the task root, the current cover and profile urls, isBlock, isLike and the owner id
     * go back with RESULT_OK before the normal back, so the launching screen can apply them.
     */
    override fun onBackPressed() {

        if (isTaskRoot) {
            val intent = Intent(this, AppHomeScreenActivty::class.java)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("coverurl",cover_image_value)
            intent.putExtra("profileurl",profile_image_value)
            intent.putExtra("isBlock",isBlock)
            intent.putExtra("isLike",isLike)
            intent.putExtra("userId",userId)
            setResult(RESULT_OK, intent)
            super.onBackPressed()

        }
    }

    /**
     * Decodes the cropped file, aligns it through ImageUtils using the same path, shows it in the
     * target view and queues it for upload. Only an IOException is caught.
     */
    private fun handleCroppedImage(result: Intent) {

        val selectedImagePath = (result.getParcelableExtra<Uri>("output") as Uri).path
        try {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            // ARGB_8888 keeps full color and alpha for the decoded crop.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val bitmapoff = BitmapFactory.decodeFile(selectedImagePath, options)
            val bitmap: Bitmap = ImageUtils.getAlignedBitmap(bitmapoff, selectedImagePath)
            // type "1" comes from onUploadPhotoClick and updates the profile picture. Every other
            // value updates the cover.
            if (type == "1") {

                group_profile!!.setImageBitmap(bitmap)
                upload_media(bitmap, selectedImagePath, false)

            } else {
                cover_image!!.setImageBitmap(bitmap)
                upload_media(bitmap, selectedImagePath, true)
            }
        } catch (e: IOException) {
        }
    }

    /**
     * isPrepared true switches playback to the given url and view. With fewer than two paths, pausePlayer
     * also stops the shared recycler player. Otherwise only mMyExoPlayer is paused. isPrepared false pauses
     * and forgets the current player.
     */
    override fun onClick(isPrepared: Boolean, simpleExoPlayerss: SimpleExoPlayer, exoplayerViewss: PlayerView, playingUrl: String, playingPositing: Int, postPathList: List<String> ) {
        // Kept in fields so later calls know which video and url were last reported.
        this.playingPositing = playingPositing
        playingUrlPre = playingUrl
        if (isPrepared) {
            simpleExoPlayer = simpleExoPlayerss
            exoplayerView = exoplayerViewss

                // One-item posts stop the shared recycler player too. Multi-item posts only pause
                // this screen's own player before the new url loads.
                if (postPathList.size < 2) {
                     if (mMyExoPlayer!!.isPlaying) {
                         pausePlayer()
                     }

                }
                else
                {
                    if (mMyExoPlayer!!.isPlaying) {
                        mMyExoPlayer!!.pausePlayer()
                    }
                }
            playVideo(playingUrl,exoplayerViewss,playingPositing)

        } else {
            if (postPathList.size < 2) {
            pausePlayer()
            }
            else
            {
                mMyExoPlayer!!.pausePlayer()
            }
            // With no prepared player the reference is cleared, so nothing here points at a
            // stopped player.
            simpleExoPlayer = null

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // Both layouts are inflated, but only the full detail layout becomes the content, and
        // initView's lookups run against it.
        groupDetailView = this.getLayoutInflater()
            .inflate(R.layout.activity_group_detail, null)
        groupOnlyDetailView = this.getLayoutInflater()
            .inflate(R.layout.activity_group_only_detail,null)
        setContentView(groupDetailView)

        MediaHelpers.setStatusBarTranslucent(false, this)


        // The callbacks point at this activity. uploadFeedsCallBack is set before loadBroadcast,
        // which passes it to the receiver.
        updateCoommentCountNew =this
        feedsViewModel = SocialFeedRepository()
        groupViewModel = GroupViewModel()
        initView()
        uploadFeedsCallBack = this
        val intentValue = intent
        // group_id is required. A missing extra throws here, before any request is made.
        groupid = intentValue.getStringExtra("group_id")!!

        // The upload receiver is registered only when the caller passes isBroad = "yes".
        if(intentValue.getStringExtra("isBroad")!=null && intentValue.getStringExtra("isBroad").equals("yes", false)) {
            loadBroadcast()
        }


        tabArray = arrayOf("Posts","About","Videos")

        // Four icons for three tabs. setUpCustomTabs reads only the first three.
        tabIconArray = intArrayOf(
                R.drawable.ic_feed_grey_profile,
                R.drawable.ic_clip_grey_profile,
                R.drawable.ic_tag_grey_profile,
                R.drawable.ic_share_grey_profile
            )
        tabTextColor = intArrayOf(R.color.colorPrimary, R.color.darkgray, R.color.darkgray, R.color.darkgray)


          message_btn!!.setOnClickListener( {
              onMessageBtnClick()



          })
        // Tab 0 resumes the recycler's shared video player. Every other tab pauses it. Any failure
        // in restyling a tab is swallowed.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabSelected: TabLayout.Tab) {
                try {
                    val view = tabSelected.customView
                    val text =
                        view!!.findViewById<View>(R.id.custom_tab_text) as TextView
                    val icon =
                        view.findViewById<View>(R.id.custom_tab_imageView) as ImageView
                    if (tabSelected.position == 0) {
                        val isPlay = ExoPlayerRecyclerView.videoPlayer
                        isPlay?.playWhenReady = true
                        text.setTextColor(applicationContext.resources.getColor(R.color.colorPrimary))
                    } else if (tabSelected.position == 1) {

                        val isPlay = ExoPlayerRecyclerView.videoPlayer
                        isPlay?.playWhenReady = false
                        var f: Fragment? = null
                        if (viewPager != null) {
                            val adapter =viewPager!!.getAdapter()
                            // Selecting About pushes the last detail response into that fragment,
                            // if one has loaded.
                            f = adapter!!.instantiateItem(viewPager!!, 1) as GroupAboutFragment
                            if (groupDetailModel != null) {
                                (f as GroupAboutFragment).reloadPageInfo(groupDetailModel!!)
                            }
                        }
                        text.setTextColor(applicationContext.resources.getColor(R.color.colorPrimary))

                    } else if (tabSelected.position == 2) {
                        val isPlay = ExoPlayerRecyclerView.videoPlayer
                        isPlay?.playWhenReady = false

                        text.setTextColor(applicationContext.resources.getColor(R.color.colorPrimary))
                    } else if (tabSelected.position == 3) {
                        val isPlay = ExoPlayerRecyclerView.videoPlayer
                        isPlay?.playWhenReady = false

                        text.setTextColor(applicationContext.resources.getColor(R.color.colorPrimary))
                    }

                } catch (e: java.lang.Exception) {
                }
            }

            override fun onTabUnselected(tabUnselected: TabLayout.Tab) {
                try {
                    val view = tabUnselected.customView
                    val text =
                        view!!.findViewById<View>(R.id.custom_tab_text) as TextView
                    text.setTextColor(applicationContext.resources.getColor(R.color.darkgray))
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onTabReselected(reselectedTab: TabLayout.Tab) {}
        })

        // Must come before setUpCustomTabs, because setting the adapter is what creates the tabs
        // that get custom views.
        setupViewPager(viewPager!!)
        setUpCustomTabs()

        // Second offset listener, which switches between the plain toolbar and the in-view
        // toolbar. The activity itself is the first one, for swipe refresh.
        appBarLayout!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener{appBarLayout, verticalOffset ->
            updateToolbarVisibility(appBarLayout, verticalOffset)

        })

    }

    /**
     * Pauses playback, drops the upload receiver and removes the activity's own offset listener.
     * Failures in the last two steps are caught.
     */
    override fun onDestroy() {
        super.onDestroy()
        pausePlayer()
        try {
            if (uploadFeedsReceiver != null) {
                this.unregisterReceiver(uploadFeedsReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            appBarLayout!!.removeOnOffsetChangedListener(this)
        } catch (e: Exception) {
        }

    }

    /**
     * Pauses both players without releasing them, so playback can resume.
     */
    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    /**
     * Runs after onCreate on the first start too, so this is where the first detail request is
     * made.
     */
    override fun onResume() {
        super.onResume()
         getgroupdetail()
    }


  /**
   * Three fixed pages: 0 posts, 1 about, 2 videos. Any other index makes getItem throw, which
   * getCount = 3 prevents.
   */
  class GroupPagerAdapter(w: FragmentManager?,followedid : String?) : FragmentPagerAdapter(w!!) {
        var followedid : String? = followedid
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(i: Int): Fragment {
            val fragment: Fragment? = when (i) {
                0 -> GroupPageFragment()
                1 -> GroupAboutFragment()
                2 -> GroupVideosFragment()
                else -> null
            }
            return fragment!!
        }

        override fun getCount(): Int {
            return 3
        }
        /**
         * Titles mirror tabArray, but setUpCustomTabs replaces the tab views with its own text.
         */
        override fun getPageTitle(i: Int): CharSequence? {
            when (i) {
                0 -> {
                    return "Posts"
                }
                1 -> {
                    return "About"
                }
                2 -> {
                    return "Videos"
                }
                3 -> {
                    return "Photos"
                }

            }
        return null
        }
    }

    /**
     * The camera label is added first and the gallery second. That order is the index
     * onImageSourceSelected receives.
     */
    fun openCamera_gallery_dialog() {
        val labelsList: ArrayList<ImageLabel> = java.util.ArrayList<ImageLabel>()
        val labelCamera = ImageLabel()
        labelCamera.setImageResource(R.drawable.blue_camera)
        labelCamera.setLabelText("Take Image From Camera")
        labelsList.add(labelCamera)
        val labelImage = ImageLabel()
        labelImage.setImageResource(R.drawable.gallery)
        labelImage.setLabelText("Add Image From Gallery")
        labelsList.add(labelImage)
        val openShareDialog = ImagePickerDialog()
        openShareDialog.setTitleText("Profile Picture")
        openShareDialog.setNegativeButtonText("Cancel")
        openShareDialog.setLabelsList(labelsList)
        openShareDialog.setDialogItemClickListener { which -> onImageSourceSelected(which) }
        openShareDialog.show(supportFragmentManager, "Profile Pic")
    }


        /**
         * Builds a new sheet on every call and stores it in dialog, so the item handlers dismiss
         * the latest one.
         */
        fun openbottomsheet() {
            dialog = BottomSheetDialog(this@GroupDetails)
            dialog!!.setContentView(R.layout.group_bottom_sheet)
            val makesubadmin = dialog!!.findViewById<LinearLayout>(R.id.makesubadmin)!!

            val manage_users = dialog!!.findViewById<LinearLayout>(R.id.manage_users)!!
            val deleteGroup= dialog!!.findViewById<LinearLayout>(R.id.deleteGroup)!!
            val subadminlist= dialog!!.findViewById<LinearLayout>(R.id.subadmin_list)!!
            val privatebtn= dialog!!.findViewById<TextView>(R.id.privatebtn)!!
            val linearblockreport= dialog!!.findViewById<LinearLayout>(R.id.linearblockreport)!!
            val linearallViews= dialog!!.findViewById<LinearLayout>(R.id.linearallViews)!!
            val publicBtn= dialog!!.findViewById<TextView>(R.id.publicBtn)!!
            val blockGrpup= dialog!!.findViewById<LinearLayout>(R.id.blockGrpup)!!
            val reportGroup= dialog!!.findViewById<LinearLayout>(R.id.reportGroup)!!

            // Anyone other than the owner sees only block and report. The owner sees the admin
            // tools and the privacy switch.
            if (SessionManager.getInstance(this).getCurrentUserID()!=userId)
            {
                linearblockreport.visibility=View.VISIBLE
                linearallViews.visibility=View.GONE
            }
            else
            {
                linearblockreport.visibility=View.GONE
                linearallViews.visibility=View.VISIBLE

            }

            // The privacy buttons start highlighted to match the current privacy field.
            if(privacy==1)
            {
                publicBtn.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.grey_200
                    )
                )
                privatebtn.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.blueFeeds
                    )
                )
                publicBtn.setTextColor(Color.BLACK)
                privatebtn.setTextColor(Color.WHITE)
            }
            else
            {
                publicBtn.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.blueFeeds
                    )
                )
                privatebtn.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(
                        R.color.grey_200
                    )
                )
                publicBtn.setTextColor(Color.WHITE)
                privatebtn.setTextColor(Color.BLACK)
            }



            reportGroup.setOnClickListener(View.OnClickListener {
                onReportGroupClick()
            })

              blockGrpup.setOnClickListener(View.OnClickListener {
                  onBlockGroupClick()
              })
            makesubadmin.setOnClickListener(View.OnClickListener {
                onMakeSubAdminClick()
            })

            manage_users.setOnClickListener(View.OnClickListener {
                onManageUsersClick()
            })

            deleteGroup.setOnClickListener(View.OnClickListener {
                onDeleteGroupClick()
            })
            subadminlist.setOnClickListener(View.OnClickListener {
                onSubAdminListClick()
            })
            privatebtn.setOnClickListener(View.OnClickListener {
                onPrivateClick(publicBtn,privatebtn)

            })
            publicBtn.setOnClickListener(View.OnClickListener {
                onPublicClick(publicBtn,privatebtn)
            })


            dialog!!.show()
        }



    /**
     * Stops the recycler's shared player from playing when ready, then pause-stops this screen's
     * own player.
     */
    fun pausePlayer() {
        try {
            val isPlay = ExoPlayerRecyclerView.videoPlayer
            isPlay?.playWhenReady = false
        } catch (e: Exception) {
            e.printStackTrace()

        }
        if (mMyExoPlayer != null) {
            mMyExoPlayer?.pauseStopPlayer()
        }
    }
/**
 * Shows the given player view, loads the url into this screen's player, applies the saved sound
 * setting and starts playback after a short delay. cacheDataSourceFactory must already be set by
 * initView.
 */
fun playVideo(videoUrl: String,exoplayerViewss :PlayerView,position: Int) {
    exoplayerViewss.visibility = View.VISIBLE
    mMyExoPlayer!!.loadPlayerNew(
        CacheApplication.context,
        1,
        exoplayerViewss,
        object : PlayerEventListener {
            // On a playback error the player is stopped and released.
            override fun onError() {


                mMyExoPlayer?.pauseStopPlayer()
                mMyExoPlayer!!.releasePlayer()
                AppLogger.d("FeedsAdapter", "#####onError: ")
            }

            override fun onCompleted() {
                AppLogger.d("FeedsAdapter", "#####onCompleted: ")
                Log.d("Image", "status12345.. video666......")

            }

            override fun onStartPlaying() {
                AppLogger.d("FeedsAdapter", "#####onStartPlaying: ")
                Log.d("Image", "status12345.. video777......")

            }

            override fun onPlayerStateChanged(b: Boolean, playingState: Int) {
                Log.d("Image", "status12345.. video888....")
                if (playingState == Player.STATE_READY) {
                    AppLogger.d(
                        "FeedsAdapter",
                        "onPlayerStateChanged: start playing"
                    )
                }
            }

            override fun onVideoChanged(b: Boolean, playerState: Boolean) {

                AppLogger.d("FeedsAdapter", "#####onVideoChanged: ")

            }
        })
    exoplayerViewss.useController = true
    // The url is given to the player as a source here and prepared again below from the cached
    // progressive source.
    mMyExoPlayer!!.setMediaSource(
        mMyExoPlayer!!.getMediaSourceFromUrl(
            CacheApplication.context,
            videoUrl
        )
    )

    val mediaSourceNew = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!)
        .createMediaSource(Uri.parse(videoUrl))
    exoplayerViewss.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    // The prepared source reads through the shared video cache.
    mMyExoPlayer!!.exoPlayer.prepare(mediaSourceNew)
    // The session's sound preference decides whether the new video starts muted.
    val isFeedsVideoSound = SessionManager.getInstance(this).isFeedsVideoSound

    if (isFeedsVideoSound) {
       mMyExoPlayer?.unMutePlayer()
    } else {
        mMyExoPlayer?.mutePlayer()

    }

    play()
}


    /**
     * Unlike pausePlayer, this only pauses this screen's player, and only when it is playing.
     */
    fun stopVideo() {
        try {
            val isPlay = ExoPlayerRecyclerView.videoPlayer
            isPlay?.playWhenReady = false
        } catch (e: Exception) {
            e.printStackTrace()

        }
        if (mMyExoPlayer != null) {
            if (mMyExoPlayer!!.isPlaying) {
                mMyExoPlayer?.pausePlayer()
            }
        }
    }

    /**
     * isSave true shows a single "Ok" that only dismisses. false shows "Yes"/"Cancel", and "Yes"
     * leaves the group.
     */
    fun successAlert(message: String,isSave:Boolean) {
        val confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(message)
        confirmDialog.setCancelable(false)
        if(isSave){
            confirmDialog.setPositiveButtonText("Ok")
        }
        else {
            confirmDialog.setPositiveButtonText("Yes")
        }
        if(!isSave) {
            confirmDialog.setNegativeButtonText("Cancel")
        }
        confirmDialog.setCustomDialogCloseListener(LeaveGroupDialogListener(confirmDialog, isSave, this))
        confirmDialog.show(supportFragmentManager, "Success!")
    }

    class LeaveGroupDialogListener(customDialog: ConfirmDialog2, var isSave: Boolean, grDetals : GroupDetails) :
        ConfirmDialog2.CustomDialogCloseListener {
        private val loading=customDialog
        private  val grp: GroupDetails = grDetals

        /**
         * Only the confirm form (isSave false) sends the leave request. Both forms dismiss.
         */
        override fun onPositiveButtonClick() {
            if(!isSave) {

                grp.deleteJoinedGroup(grp.groupid)
            }
            loading.dismiss()
        }

        override fun onNegativeButtonClick() {
            loading.dismiss()
        }
    }
    /**
     * Waits 130 ms on the main thread after preparing before calling play.
     */
    private fun play() {
        android.os.Handler(Looper.getMainLooper()).postDelayed(Runnable {

            startPlayback()
        }, 130)
    }


    /** Opens the given hashtag posts in the saved-post viewer, from the first one. */
    fun viewHastagPosts(posts: ArrayList<FeedPost2>, hashtag: String) {
        val intent = Intent(this, SavePostActivity::class.java)
        intent.putParcelableArrayListExtra("wallData", posts)
        intent.putExtra("call_page", "hashtag")
        intent.putExtra("hashvalue", hashtag)
        intent.putExtra("position", 0)
        startActivity(intent)
    }

    /**
     * Stores the group's profile image and name for the post composer to read.
     */
    fun addImageAndname() {
        PickzonAppUtils.setPostUploaddetail(
            profile_image_value,
            groupname_value
           )
    }

    fun clearUploadImageAndroidName() {
        PickzonAppUtils.clearPostUploadDetail()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {


        // Swipe-to-refresh works only with the app bar fully expanded. Any offset such as -1 turns
        // it off, so pulling down inside the header scrolls it instead.
        swipeRefresh!!.isEnabled = verticalOffset == 0


    }

    /**
     * Sends the new privacy (0 or 1) as a string. Success toasts the server message, and any other
     * status only closes the loader.
     */
    private fun makeGroupPrivacy(number: Int) {

        LoaderUtils.Show_loader(this@GroupDetails, false, false)
        groupViewModel = ViewModelProvider(this).get(GroupViewModel::class.java)
        val data = groupViewModel
            .makeGroupPrivatePublic(groupid,""+number)
        data?.observe(this,Observer<ResponseBody?> { responseBody ->
            if (responseBody != null) {
                try {
                    LoaderUtils.cancel_loader()
                    val responsemain = responseBody.string()
                    val jonject = JSONObject(responsemain)
                    val status = jonject.optInt("status")
                    if (status == 1) {
                        try {
                            val message = jonject.optString("message")
                            Toast.makeText(
                                this, "" + message,
                                Toast.LENGTH_SHORT
                            ).show()


                        } catch (e2: IndexOutOfBoundsException) {
                        }

                    } else {
                        LoaderUtils.cancel_loader()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                }

            }
        })
    }

    /**
     * Handles a block reply. On status 1 it shows the server message either in the group-blocked
     * dialog with a plain "Ok" (isFinish true) or as an OK block alert (isFinish false). Any other
     * status toasts the message.
     */
    class BlockStatusObserver(private val isFinish: Boolean,
                              private val groupDetails: GroupDetails
    ): Observer<ResponseBody>
    {
        override fun onChanged(response: ResponseBody?) {
            // The loading dialog is cancelled before the response is checked, so it closes even
            // for a null reply.
            LoaderUtils.cancel_dialog()
            if (response != null) {
                try {
                    val stringResponse = response.string()
                    val errorResponse = Gson().fromJson(
                        stringResponse,
                        ErrorResponse::class.java
                    )
                    if (errorResponse != null) {
                        errorResponse.status
                        if (errorResponse.status == 1) {

                            if (isFinish){
                                if (errorResponse.message!= null) {
                                    groupDetails. checkgroupBlocked(errorResponse.message!!,0)
                                }
                            }else {
                                if (errorResponse.message != null) {
                                    groupDetails. BlockAlert(
                                        errorResponse.message.toString(),
                                        true
                                    )
                                }
                            }
                        } else {
                            Toast.makeText(
                                groupDetails,
                                errorResponse.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } }catch (e: IOException) {
                    e.printStackTrace()
                }


            }

        }
    }

    /**
     * Listener that ignores every page event.
     */
    class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(i: Int) {}
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageScrollStateChanged(i: Int) {}
    }

    /**
     * Glide target for an image view. When the bitmap is cleared to null, the activity's toolbar
     * gets a white background.
     */
    class ToolbarBackgroundTarget(
        private val groupDetails: GroupDetails,
        view: ImageView
    ) : BitmapImageViewTarget(view) {
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            if (resource == null) {
                groupDetails. toolbar!!.setBackgroundDrawable(ColorDrawable(groupDetails.getResources().getColor(R.color.white)))
            }
        }
    }
}
