package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.HideListenableBottomAppBarBehavior
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.AppMainActivity
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.VideoTrimmerCaptionActivity
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import app.uri.UriPathResolver
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class ProfileFeedsFragmentNew : Fragment(), VideoCallback, CommentCountListener {
    private var logoIconImageView: ImageView? = null
    private var allWallPost: ArrayList<FeedPost>? = null
    private var mMyExoPlayer: MyExoPlayer? = null
    /**
     * Guards against loading the same page twice.
     */
    var isLoading = false
    /**
     * Recomputed for every picked video before it is used.
     */
    private var checkVideoSize: Boolean? = true
    private var updateCoommentCountNew: CommentCountListener? = null
    private var feedsType: String? = null
    private var feedsTypeImage: String? = null
    /**
     * Starts at 1 and is increased before each next-page request.
     */
    private var pageNo: Int? = 1
    private var mPhotoFile: File? = null
    private val REQUEST_TAKE_PHOTO = 0

    /**
     * Returns the duration in milliseconds as text, or "0" when the source cannot be read. It can
     * also return null when the file has no duration key.
     */
    fun getDuration(path: String?): String? {
        var duration: String? = "0"
        try {
            val metaRetriver = MediaMetadataRetriever()
            metaRetriver.setDataSource(path)
            duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
        }
        return duration
    }

    fun getNotiCount() {
        val event = androidx.activity.result.d_2.g("sc_feed_notification")
        val jsonObject = JSONObject()
        try {
            // If the put fails, an empty object is still sent.
            jsonObject.put("from", SessionManager.getInstance(activity).currentUserID)
        } catch (e: JSONException) {
        }
        androidx.appcompat.widget.n_2.u(event, jsonObject, event)

    }

    fun gotoProduct() {
        // Shows the bottom navigation before switching screens. This does nothing in any other
        // host activity.
        if (requireActivity() is AppHomeScreenActivty) {
            (requireActivity() as AppHomeScreenActivty).showBottomNavFeeds()
            (requireActivity() as AppHomeScreenActivty).gotoProductfromFeeds(3)
        }
    }

    /**
     * Only takes effect inside AppMainActivity. It replaces the bottom bar's behavior so the
     * floating button icon follows the bar sliding down or up.
     */
    fun hideshowBottm() {
        if (requireActivity() is AppMainActivity) {
            val bottomAppBar = (requireActivity() as AppMainActivity).bottomAppBar

            // Get the lp object of the BottomAppbar view.
            val lp = bottomAppBar.layoutParams as CoordinatorLayout.LayoutParams

            // Create a new instance of HideListenableBottomAppBarBehavior.
            val hideListenableBottomAppBarBehavior = object : HideListenableBottomAppBarBehavior() {
                override fun onSlideDown() {
                    (requireActivity() as AppMainActivity).floatingActionButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.down
                        )
                    )
                }

                override fun onSlideUp() {
                    (requireActivity() as AppMainActivity).floatingActionButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_add_black
                        )
                    )
                }
            }
            // Set the behavior to the LayoutParams.
            lp.behavior = hideListenableBottomAppBarBehavior
        }

    }


    /**
     * Checked live on each read. requireContext throws if the fragment is not attached.
     */
    val isPermissionsAllowed: Boolean
        get() = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) ==
                PackageManager.PERMISSION_GRANTED

    val isPermissionsAllowedCamera: Boolean
        get() = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) ==
                PackageManager.PERMISSION_GRANTED

    val isPermissionsAllowedMicroPhone: Boolean
        get() = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * The post's userInfo must be non-null. The sheet is shown through the child fragment manager,
     * so it is tied to this fragment's lifetime.
     */
    fun loadCommentFragment(item: FeedPost) {
        val feedId = item.id.toString()
        val cfagment = CommentBottomSheetFragment(
            feedId, "",
            updateCoommentCountNew,
            AppUtils.isOwnPost(item.userInfo!!.fromId)
        )
        cfagment.show(childFragmentManager, "dialog")
    }


    fun loadImagepreload(feedCacModel: FeedsCacheModel) {
        val requestBuilder = Glide.with(requireContext()).a()
            .load(feedCacModel.storyUrl)
        requestBuilder.L(ImageLoadListener())
            .submit()
    }

    /**
     * logoIconImageView must be set before this is called.
     */
    fun loadLogoGif(url: String) {
        val requestBuilder = Glide.with(requireActivity()).c().load(url).c()
        requestBuilder.q(requireContext().resources.getDrawable(R.drawable.logo_icon_new))
            .into(logoIconImageView!!)
    }

    /**
     * While isLoading is true, further scroll calls do nothing, so each page number is requested
     * only once.
     */
    fun loadMorefromAdapter(pos: Int, isScroll: Boolean) {
        try {
            if (isScroll && !isLoading) {
                pageNo = pageNo!! + 1
                isLoading = true
                // Pending seen keys are sent before the next page is requested, and only when
                // there are any.
                if (PickzonAppUtils.feedsSeenNew != null && PickzonAppUtils.feedsSeenNew!!.size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.feedsSeenNew)
                }
                callWallPostNextData(pageNo!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadpreCaheFeeds(allWallPost: ArrayList<FeedPost>) {
        val userStories: ArrayList<FeedsCacheModel> = arrayListOf()
        val userfeeds = ArrayList<FeedsCacheModel>()
        val userfeedsphoto = ArrayList<FeedsCacheModel>()
        var storiesModel: FeedsCacheModel
        try {
            // Any null list inside one post throws, and the catch then skips precaching for the
            // whole batch, because nothing is started until this loop has finished.
            for (j in allWallPost.indices) {
                // A shared post is cached from the shared item's media only; the post's own url
                // list is used just when there is no shared item with user info.
                if (allWallPost[j].sharedWallData != null && allWallPost[j].sharedWallData!!.userInfo != null) {
                    //url
                    for (i in 0 until allWallPost[j].sharedWallData!!.url!!.size) {
                        storiesModel = FeedsCacheModel()
                        storiesModel.storyId = allWallPost[j].id.toString()
                        storiesModel.storyUrl = allWallPost[j].sharedWallData!!.url!![i].toString()
                        if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl).equals("photo")) {
                            userfeedsphoto.add(storiesModel)
                            AppLogger.d("Notimee Share If", storiesModel.storyUrl.toString())
                        } else if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl)
                                .equals("video")
                        ) {
                            // A video with a thumbnail also preloads that thumbnail as an image
                            if (!allWallPost[j].sharedWallData!!.thumbUrl!![i].isNullOrEmpty()) {
                                storiesModel.storyUrl =
                                    allWallPost[j].sharedWallData!!.thumbUrl!![i].toString()
                                AppLogger.d("Notimee Share else", storiesModel.storyUrl)
                                userfeedsphoto.add(storiesModel)
                            }
                            userStories.add(storiesModel)
                        }
                    }
                } else if (allWallPost[j].url != null) {
                    for (i in 0 until allWallPost[j].url!!.size) {
                        storiesModel = FeedsCacheModel()
                        storiesModel.storyId = allWallPost[j].id.toString()
                        storiesModel.storyUrl = allWallPost[j].url!![i].toString()
                        if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl).equals("photo")) {
                            userfeedsphoto.add(storiesModel)
                            AppLogger.d("Notimee If", storiesModel.storyUrl.toString())
                        } else if (MediaHelpers.getFileTypeFromURL(storiesModel.storyUrl)
                                .equals("video")
                        ) {
                            if (!allWallPost[j].thumbUrl!![i].isNullOrEmpty()) {
                                storiesModel.storyUrl =
                                    allWallPost[j].thumbUrl!![i].toString()
                                AppLogger.d("Notimee else", storiesModel.storyUrl)
                                userfeedsphoto.add(storiesModel)
                            }

                            userStories.add(storiesModel)
                        }
                    }
                }

            }
            if (userStories.isNotEmpty() && userStories.size > 0) {
                startPreCaching(userStories)
            }
            if (userfeedsphoto.isNotEmpty() && userfeedsphoto.size > 0) {
                startPreCachingForImages(userfeedsphoto)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadpreCaheFeedsStatus(allWallPost: ArrayList<WallStatus>) {
        val storyImage = ArrayList<String?>()
        try {
            for (j in allWallPost.indices) {
                if (allWallPost[j].status != null) {
                    for (i in 0 until allWallPost[j].status!!.size) {
                        storyImage.add(allWallPost[j].status!![i].media.toString())
                    }
                }
            }
            val profilePic_modelArrayList = ArrayList<FeedsCacheModel>()
            var profilePic_model: FeedsCacheModel?
            for (i in 0 until (storyImage.size)) {
                // Only video status media are precached. The id is the position in storyImage, not
                // a status id.
                if (MediaHelpers.getFileTypeFromURL(storyImage[i].toString()).equals("video")) {
                    // Relative media paths are turned into absolute server URLs
                    profilePic_model = FeedsCacheModel(
                        i.toString(),
                        storyImage[i].toString().replace(
                            "./",
                            "https://apps.media.example/"
                        )
                    )
                    profilePic_modelArrayList.add(profilePic_model)
                }
            }
            // This runs even when the list is empty.
            startPreCaching(profilePic_modelArrayList)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Splits the text into 3000-character entries because Logcat truncates long single lines; for
     * example, 7000 characters log as 3000, 3000 and 1000.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            Log.i(" AppFeedLogg", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            Log.i(" AppFeedLogg", str)
        }
    }

    /**
     * Request codes: 2000 is a picked video, REQUEST_TAKE_PHOTO is a camera photo, 14 is follow
     * state, 15 is a reload, and 17 resumes playback. The outer catch swallows any failure,
     * including a null intent for codes 14, 15 and 17, which do not check resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, intent)
            if (resultCode == Activity.RESULT_OK && requestCode == 2000 && intent?.data != null) {
                val resolver = UriPathResolver()
                val path = resolver.getPath(requireContext(), intent!!.data!!)
                if (path != null) {
                    // The limit is 5 * 60 * 1000 = 300000 ms, so a 4:59 clip passes and a 5:01
                    // clip shows the toast. If the file has no duration metadata, the string
                    // "null" fails to parse and the outer catch ends handling without any message.
                    if (getDuration(path).toString().toLong() > 5 * 60 * 1000) {
                        checkVideoSize = false
                    } else {
                        checkVideoSize = true;
                    }
                    if (checkVideoSize!!) {
                        val intent1 = Intent(context, VideoTrimmerCaptionActivity::class.java)
                        intent1.putExtra("path", path)
                        intent1.putExtra("feed_type", "CaptureVideo")
                        intent1.putExtra("type", feedsType.toString())
                        startActivity(intent1)
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.duration_max_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
            // feedsTypeImage "1" opens the post uploader and "2" opens the status preview. Any
            // other value, including null, does nothing with the photo.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
                try {
                    if (feedsTypeImage.equals(
                            "1",
                            ignoreCase = false
                        )
                    ) {
                        val intent1 = Intent(context, UploadPostActivity::class.java)
                        intent1.putExtra("path", mPhotoFile.toString())
                        intent1.putExtra("feed_type", "CaptureVideo")
                        startActivity(intent1)
                    } else if (feedsTypeImage.equals(
                            "2",
                            ignoreCase = false
                        )
                    ) {
                        SessionManager.getInstance(activity).setFeedImagelist(mPhotoFile.toString())
                        val intent2 = Intent(activity, StatusPreviewActivity::class.java)
                        intent2.putExtra("by_cammera", "yes")
                        startActivity(intent2)
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == 14) {
                // The follow state is applied only when the result says reload "yes" and carries
                // followed_id, and follow_s must then parse as an Int.
                if (intent!!.getStringExtra("reload").equals("yes", ignoreCase = false)) {
                    val followed: String? = intent.getStringExtra("follow_s")
                    val followedId: String? = intent.getStringExtra("followed_id")
                    if (followedId != null) {
                        updateMainFollowed(followedId, followed!!.toInt())
                    }
                }
            }
            if (requestCode == 15) {
                if (intent!!.getStringExtra("reload").equals("yes", ignoreCase = false)) {
                    callAPI(true)
                }
            }
            if (requestCode == 17) {
                if (intent!!.getStringExtra("reload").equals("yes", false)) {
                    // playPost is a playback position in milliseconds, and it is applied both to
                    // mMyExoPlayer and to the shared recycler player.
                    val pos: String? = intent.getStringExtra("playPost")
                    if(pos!=null){
                        mMyExoPlayer!!.resumePlayerNew(pos!!.toLong())
                    }
                    if (FeedExoPlayerRecyclerView.videoPlayer != null) {
                        FeedExoPlayerRecyclerView.videoPlayer!!.playWhenReady = true
                        FeedExoPlayerRecyclerView.videoPlayer!!.seekTo(pos!!.toLong())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
