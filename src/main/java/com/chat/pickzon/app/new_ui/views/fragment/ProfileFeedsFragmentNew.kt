package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.d_2
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.ApiClient
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.StaticCallRunnable
import com.chat.pickzon.app.activity.ResultRouter
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.HomeFeedResponse
import com.chat.pickzon.app.new_ui.model_class.StoryItem
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner
import com.chat.pickzon.app.new_ui.utils.LiveStatics
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel
import com.chat.pickzon.app.new_ui.views.adapter.FeedCategoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.StoriesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.FirstVisibleItemListener
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import okhttp3.ResponseBody
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import report.Reportmodel
import ug.t0_2
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class ProfileFeedsFragmentNew(
) : Fragment(), VideoCallback, CommentCountListener {

    private var job: t0_2? = null

    private var mMyExoPlayer: MyExoPlayer? = null
    private var videoCallBackFeeds: VideoCallback? = null
    private var updateCoommentCountNew: CommentCountListener? = null

    private var progress_bar: ProgressBar? = null



    private var appBarLayout: AppBarLayout? = null

    private var imgProfile: ImageView? = null

    private var logoIconImageView: ImageView? = null

    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null

    private var appTitleLayout: LinearLayout? = null

    private var openFeedLayout: LinearLayout? = null

    private var search_image: LinearLayout? = null

    private var bottom_sheet: LinearLayout? = null

    private var videoLinearlayout: LinearLayout? = null

    private var photoLinearLayout: LinearLayout? = null

    private var saveLinearLayout: LinearLayout? = null

    private var goLiveLinearLayout: LinearLayout? = null

    private var notificationLayout: LinearLayout? = null

    private var reportTextView: TextView? = null

    private var videoCamera: TextView? = null

    private var openCamera: TextView? = null

    private var statusLayout: RelativeLayout? = null

    private var UpDownImageView: ImageView? = null

    private var exoplayerView: PlayerView? = null

    private var feedNotiCountTextView: TextView? = null

    private var feedChatCountTextView: TextView? = null

    //add status
    private var addStatusHere: RelativeLayout? = null

    /**
     * Elements are typed Any, so any kind of item may be stored.
     */
    private var storyItemList: ArrayList<Any>? = null

    private var wallStatusList: ArrayList<StoryItem>? = null

    private var friendSuggestionList: ArrayList<FriendProfile>? = null

    private var suggestionTextView: RelativeLayout? = null

    private var viewSuggestion: View? = null

    private var views: View? = null

    private var txtSuggestionSeeAll: TextView? = null

    private var exploreRecyclerView: RecyclerView? = null

    private var categorieslist: RecyclerView? = null

    private var friendSuggestionRecyclerView: RecyclerView? = null

    private var nestedScrollView: NestedScrollView? = null

    private var linearLoadMoreView: LinearLayout? = null

    //category
    private var categoriesListAdapter: FeedCategoriesAdapter? = null

    private var clipsViewModel: ClipViewModel? = null

    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private var feedsType: String? = null

    private var feedsTypeImage: String? = null

    lateinit var viewModel: LiveViewModel

    private var postItemAdapter: WallPostAdapter? = null

    //Stories adapter
    private var storyItemAdapter: StoriesAdapter? = null

    //Friend suggestion adapter
    private var friendSuggestionAdapter: FriendSuggestionAdapter3? = null

    //allwall post
    private var allWallPost: ArrayList<FeedPost>? = null

    private var postPathListPre: ArrayList<String>? = null

    /**
     * Page numbering starts at 1.
     */
    private var pageNo: Int? = 1
     var isLoading: Boolean = false
     var isLastPage: Boolean = false
    private var checkVideoSize: Boolean? = true
    private var isLoadMoreLoading : Boolean = false
    private var isDataVisibleOff: Boolean = false
    private var isReverseList: Boolean = false

    private var mPhotoFile: File? = null
    private val REQUEST_TAKE_PHOTO = 1

    private var isFirstTime: Boolean = true
    private var playingUrlPre:String= ""

    private var playingPositing: Int = 0

    private var postRecyclerView: FeedExoPlayerRecyclerView? = null

    private var tinyDB: TinyDB? = null

    private var updateCommentPosition: Int? = null

    private var isRelaod: Boolean = false

    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var scrollListener: ScrollListener? = null

    private var apiFeedsCallBack: ApiFeedsCallBack? = null

    private var shimmerFrameLayout: ShimmerFrameLayout? = null

    private var shimmerLayoutfeedsbottom: ShimmerFrameLayout? = null

    private var isBottomNavShow: Boolean = true
    private var isLogogif: Boolean = true
    private var loaderProgress: CamomileSpinner? = null

    lateinit var feedsViewModel: SocialFeedRepository

    fun Follow_Group(position: Int, item: FeedPost, `groupId`: String, isMain: Boolean) {

        progress_bar?.visibility = View.GONE
        val jsonParams = JSONObject()
        try {
            jsonParams.put("groupId", groupId)
            // Action "1" is sent for every call made from here. This method never sends another
            // value.
            jsonParams.put("action", "1");

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        ApiClient.Call_Api_POST(
            context,
            "https://api.feedapp.example/group/suggestion-accept-reject",
            jsonParams
        ) { response ->
            val responseObj: JSONObject = JSONObject(response)
            val message = responseObj.optString("message")
            // The message is shown whatever the status is. Concatenating with "" turns a missing
            // message into an empty toast.
            Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
            val status = responseObj.optInt("status")

            if (status == 1) {
                progress_bar?.visibility = View.GONE
                // isMain picks which list entry changes: the main post (updateMainFollowed with 1)
                // or a shared one found by position.
                if (isMain) {
                    updateMainFollowed(groupId, 1)
                } else if (!isMain) {
                    updateSharedFollowed(groupId, position)
                }

            } else {
                progress_bar?.visibility = View.GONE
            }
        }

    }

    private var followedId: String? = null
    /**
     * registerForActivityResult must be called before the fragment reaches CREATED. A field
     * initializer meets that rule. Results go to ResultRouter with the key 5.
     */
    private val permReqLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            ResultRouter(this, 5)
        )

    private fun askForPermissionsCamera() {
        // On the first request, and after "don't ask again", shouldShowRequestPermissionRationale
        // is false. In those cases the denied dialog is shown and no request is made.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // Request codes 2001 (camera) and 2002 (camera plus audio) tell the results apart in
            // onRequestPermissionsResult.
            super.requestPermissions(
                arrayOf(Manifest.permission.CAMERA), 2001
            )
        } else {
            showPermissionDeniedDialog()
        }
    }

    private fun askForPermissionsCamerandMicrophone() {
        // Both permissions must pass the rationale check. If either is false, only the denied
        // dialog is shown.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
        ) {
            super.requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                2002
            )
        } else {
            showPermissionDeniedDialog()
        }
    }



    //add status
    private var statusViewModel: StatusViewModel? = null

    private var isOpenGallery: Boolean = false

    private var visibleItemCount:Int =0
     var firstVisibleItem:Int =0

    private var scrollListener2: FirstVisibleItemListener? = null

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var ischecked: Boolean = false

    fun blockPostVideo(item: FeedPost) {
        // The repository is scoped to the activity, so every fragment in the same activity gets
        // the same instance.
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)


        feedsViewModel.blockSavePost(
            SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser(),
            item.id.toString()
        ).observe(viewLifecycleOwner, object : Observer<ResponseBody?> {

            // A null body means nothing arrived. Returning early leaves the list untouched.
            override fun onChanged(body: ResponseBody?) {
                if (body == null){
                    return
                }

                try {
                    // OkHttp lets a response body be read only once, so the raw string is kept
                    // here and used for both logging and parsing.
                    val responseone: String = body.string()
                    Log.i("blockresponse",responseone)

                    val reportModel: Reportmodel? = Gson().fromJson(responseone,
                        Reportmodel::class.java)

                    // Gson returns null for an empty body, so this check stops a null dereference
                    // below.
                    if (reportModel == null ) { return }

                    // On status 1 the post is removed and the whole adapter is redrawn. Any other
                    // status only shows the server message.
                    if (reportModel.status == 1) {
                        allWallPost?.remove(item)
                        postItemAdapter?.notifyDataSetChanged()
                    }else{
                        Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                    }



                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })


    }

    private fun callAllStoriesList() {

        try {
            // This block runs only when statusViewModel is already set. The provider then hands
            // back the fragment-scoped instance.
            if (statusViewModel != null) {

                // This view model is scoped to the fragment, not the activity.
                statusViewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
                statusViewModel!!.getAllStatus(
                    requireActivity(),
                    SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser()
                )
                    ?.observe(viewLifecycleOwner, object : Observer<ResponseBody?> {

                        override fun onChanged(body: ResponseBody?) {
                            if (body == null) {
                                return
                            }

                            // New lists are made for every emission, so a repeated emission
                            // replaces the old entries rather than adding to them.
                            wallStatusList = ArrayList()
                            friendSuggestionList = ArrayList()

                            try {
                                val responseOne = body.string()

                                val feedsResponse = Gson().fromJson(
                                    responseOne,
                                    HomeFeedResponse::class.java
                                )

                                if (feedsResponse == null) {
                                    return
                                }

                                if (feedsResponse.status == 1) {


                                    // The cache key is cleared before the raw response is stored
                                    // again. The next read of "feedsStatusObjects" then sees only
                                    // this response.
                                    tinyDB!!.remove("feedsStatusObjects")

                                    Gson().toJson(feedsResponse)
                                    tinyDB!!.putString("feedsStatusObjects", responseOne.toString())

                                    if (wallStatusList != null) {
                                        // When status is 1, commonPayload and wallstatus must be
                                        // present. A null there throws, and only IOException is
                                        // caught below.
                                        wallStatusList!!.addAll(feedsResponse.commonPayload!!.wallstatus!!)
                                    }
                                    // friendSuggestion is optional. When it is absent the
                                    // suggestion list stays empty.
                                    if (feedsResponse.commonPayload!!.friendSuggestion != null){
                                        if (friendSuggestionList != null) {
                                            friendSuggestionList!!.addAll(feedsResponse.commonPayload!!.friendSuggestion!!)
                                        }
                                    }
              // When there are no stories, or the server sends availableStatus 0, a "no_status"
              // entry is put at index 0. It shows the current user's own picture, so the
              // own-status tile always comes first.
              if ((wallStatusList!!.size < 1) || (feedsResponse.commonPayload!!.availableStatus != null &&
                                                feedsResponse.commonPayload!!.availableStatus == 0)
                                        ) {
                                        val storyItem = StoryItem()
                                        storyItem.id = "no_status"
                                        storyItem.thumbnail = SessionManager.getInstance(context).userProfilePic
                                        wallStatusList!!.add(0, storyItem)
                                    }

                                    storyItemAdapter = StoriesAdapter(
                                        activity,
                                        wallStatusList!!,
                                        object : StoriesAdapter.WallStatusListener {
                                            override fun onOpenStatusClick(
                                                position: Int,
                                                isOwner: Boolean
                                            ) {

                                                if (LiveStatics.animCount("statusAnimId", requireActivity())) {
                                                    // still animating, ignore the click
                                                } else {
                                                    openStatus(
                                                        position
                                                    )
                                                }

                                            }

                                            override fun onSkepStatusClick(position: Int) {

                                                // The list must shrink before notifyItemRemoved so
                                                // the adapter's count matches. The position must be
                                                // in range, or removeAt throws.
                                                wallStatusList?.removeAt(position)
                                                storyItemAdapter!!.notifyItemRemoved(
                                                    position
                                                )

                                            }

                                            override fun onStatusLongCLick(
                                                view: View,
                                                position: Int
                                            ) {

                                                if (context != null) {
                                                    val popup =
                                                        PopupMenu(this@ProfileFeedsFragmentNew.context, view)
                                                    popup.menuInflater.inflate(
                                                        R.menu.status_menu_list, popup.menu
                                                    )
                                                    popup.setOnMenuItemClickListener { item ->
                                                        when (item.itemId) {
                                                            R.id.action_delete_status -> {

                                                                statusDelete(position)

                                                            }
                                                            R.id.action_edit_status -> {

                                                                // The story id must be non-null here, or the !!
                                                                // throws before the edit runs.
                                                                onCallEditStatus(
                                                                    position,
                                                                    wallStatusList!!.get(
                                                                        position
                                                                    ).id!!
                                                                )
                                                                return@setOnMenuItemClickListener true
                                                            }

                                                        }

                                                        // Every menu item reports the click as handled,
                                                        // including ids that no branch matches.
                                                        true
                                                    }

                                                    popup.show()

                                                }
                                            }
                                        })



                                    //preCache feeds status
                                    loadpreCaheFeedsStatus(wallStatusList!!)



                                    exploreRecyclerView?.adapter = storyItemAdapter

                                } else {
                                    Toast.makeText(
                                        activity,
                                        feedsResponse.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }



                        }
                    })
            }


        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e: Exception) {
                Log.d("ErrorCallAdapter", "Yesssssss")
                e.printStackTrace()
            }

        }


    }



    /**
     * Companion members are shared by every instance of this fragment for the whole process, not
     * per screen.
     */
    companion object {

        const val ACTION_STOP: String = "com.chat.pickzon.stop"
        private var cacheDataSourceFactory: CacheDataSourceFactory? = null
        private var currentPlayingVideo: Pair<Int, SimpleExoPlayer>? = null
        /**
         * Players are keyed by an Int, and one map serves all fragment instances.
         */
        private var playersMap: MutableMap<Int, SimpleExoPlayer> = mutableMapOf<Int, SimpleExoPlayer>()

        var PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )


        /**
         * The runnable is posted to the given handler's thread, not run on the caller's thread.
         */
        private fun postStaticCall(handler: Handler) {

            val runnableStartWave = StaticCallRunnable(4)
            handler.post(runnableStartWave)

        }


        /**
         * A companion function has no implicit receiver, so the fragment is passed in as
         * pcmFeedsUsers to reach its views and update methods.
         */
        private fun followUserResponse(
            pcmFeedsUsers: ProfileFeedsFragmentNew,
            item: FeedPost,
            isMain: Boolean,
            _id: String,
            position: Int,
            response: Any?
        ) {
            // A null response does nothing, and the progress bar keeps its current visibility.
            if (response != null) {
                Log.e("TAG", "resppppFolow +++---" + response.toString())
                pcmFeedsUsers.progress_bar?.visibility = View.GONE

                // This is a non-null cast, so a null parse result throws here.
                val followingUser: FollowingUser =
                    d_2.k(response.toString(), FollowingUser::class.java) as FollowingUser
                if (followingUser.status == 1) {
                    // The item's follow state is updated from the payload before the list is
                    // refreshed, so the rebuilt rows show the new state.
                    item.setIsFollow(followingUser.getPayload().status)
                    if (isMain) {
                        pcmFeedsUsers.updateMainFollowed(_id, 1)
                    } else if (!isMain) {
                        pcmFeedsUsers.updateSharedFollowed(_id, position)
                    }

                }


            }
        }


        private fun followUnFollowUserResponse(
            pcmFeedsUsers: ProfileFeedsFragmentNew,
            item: FriendProfile,
            friendSuggestionAdapter: FriendSuggestionAdapter3,
            response: Any?
        ) {
            if (response != null) {
                pcmFeedsUsers.progress_bar?.visibility = View.GONE
                // This is a nullable cast. A null parse result is skipped and nothing changes.
                val followingUser: FollowingUser? =
                    d_2.k(response.toString(), FollowingUser::class.java) as FollowingUser?
                if (followingUser != null) {
                    if (followingUser.status == 1) {
                        item.setStatus(followingUser.getPayload().status)
                        item.setStatusType(followingUser.getPayload().statusType)
                        friendSuggestionAdapter.notifyDataSetChanged()


                    }
                }


            }
        }
    }


}
