package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.d_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.n_2
import androidx.core.content.ContextCompat
import com.bumptech.glide.b_2
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.model_class.PageInfo
import com.chat.pickzon.app.new_ui.model_class.PageInfo2
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity
import com.chat.pickzon.app.new_ui.views.activitys.VideoTrimmerCaptionActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.MyExoPlayer
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import app.uri.UriPathResolver
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class GroupDashboard : AppCompatActivity(), VideoCallback, ApiFeedsCallBack,
    AppBarLayout.OnOffsetChangedListener, CommentCountListener {

    private var exoplayerView: PlayerView? = null
    private var playingPositing = 0
    private var playingUrlPre: String? = null
    private var updateCoommentCountNew: CommentCountListener? = null
    private var updateCommentPosition: Int? = null
    private var allWallPost: ArrayList<FeedPost2>? = null
    private var pagepostItemAdapter: WallPostAdapter? = null
    private var userPagesList: List<PageInfo>? = null
    private var suggestedPagesList: List<PageInfo2>? = null
    private var postRecyclerView: GroupDashboardExoPlayerRecyclerView? = null
    private var mPhotoFile: File? = null
    private var feedsTypeImage: String? = null
    private var feedsType: String? = null
    /**
     * Recomputed on each picked video, and true only when its duration is at most 300000 ms.
     */
    private var checkVideoSize: Boolean? = true
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var mMyExoPlayer: MyExoPlayer? = null
    private var logoIconImageView: ImageView? = null
    private val REQUEST_TAKE_PHOTO: Int

    /**
     * Returns the duration in milliseconds as text. It returns "0" when the retriever throws, and
     * whatever extractMetadata gives (possibly null) otherwise.
     */
    fun getDuration(file: String?): String? {
        val dur: String?
        dur = try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(file)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        } catch (e: Exception) {
            "0"
        }
        return dur
    }

    /**
     * Logs in chunks of at most 3000 characters so that each logcat entry stays short. For
     * example, 7000 characters are logged as 3000, 3000 and 1000.
     */
    fun logLargeString(str: String) {
        if (str.length > 3000) {
            android.util.Log.i(" PickZOnLogg", str.substring(0, 3000))
            logLargeString(str.substring(3000))
        } else {
            android.util.Log.i(" PickZOnLogg", str)
        }
    }

    /**
     * If the put fails, the exception is ignored and an empty object is still sent.
     */
    fun getNotiCount() {
        val event = d_2.g("sc_feed_notification")
        val obj = JSONObject()
        try {
            obj.put("from", SessionManager.getInstance(this).currentUserID)
        } catch (e: JSONException) {
        }
        n_2.u(event, obj, event)
    }

    /**
     * These only read the current grant and never request a permission.
     */
    fun isPermissionsAllowed(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionsAllowedMicroPhone(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionsAllowedCamera(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * updateCommentPosition must be set before this callback arrives, or !! throws. The whole list
     * is redrawn for the single changed count.
     */
    override fun getCommentCount(count: String) {
        allWallPost?.let { it[updateCommentPosition!!]?.commentCount = count }
        if (pagepostItemAdapter != null) {
             if (pagepostItemAdapter != null)
                pagepostItemAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * item.userInfo must be non-null. Count updates come back through updateCoommentCountNew.
     */
    fun loadCommentFragment(item: FeedPost2) {
        CommentBottomSheetFragment(
            item.id.toString(), "",
            updateCoommentCountNew, AppUtils.isOwnPost(item.userInfo!!.fromId)
        ).show(
            supportFragmentManager, "dialog"
        )
    }

    /**
     * Every branch runs inside one try, so a failure in any branch is printed and stops the
     * branches after it. Codes 14, 15 and 17 are handled whatever the resultCode, and their data!!
     * throws when no Intent came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == RESULT_OK && requestCode == 2000) {
                if (data?.data != null) {
                    val uriPathHelper = UriPathResolver()
                    val filePath = uriPathHelper.getPath(this, data.data!!)
                    if (filePath != null) {
                        // The duration comes back in milliseconds, so 300000 is a five-minute
                        // limit: a 299000 ms clip opens the trimmer, and a 301000 ms clip only
                        // shows the toast. A duration that can't be read as a number throws here,
                        // and the outer catch ends the handling.
                        checkVideoSize = getDuration(filePath).toString().toLong() <= 300000

                        if (checkVideoSize == true) {
                            val intent = Intent(this, VideoTrimmerCaptionActivity::class.java)
                            intent.putExtra("path", filePath)
                            intent.putExtra(
                                "feed_type",
                                "CaptureVideo"
                            )
                            intent.putExtra(
                                "type",
                                feedsType.toString()
                            )
                            startActivity(intent)
                        } else {
                            Toast.makeText(this, getString(R.string.duration_max_message), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
                try {
                    // When feedsTypeImage is null, equals returns false for both values, so the
                    // photo is dropped. "1" opens the upload screen and "2" passes the path
                    // through the session to the status preview.
                    if (feedsTypeImage.equals("1", ignoreCase = false)) {
                        val intent = Intent(this, UploadPostActivity::class.java)
                        intent.putExtra(
                            "path",
                            mPhotoFile.toString()
                        )
                        intent.putExtra(
                            "feed_type",
                            "CaptureVideo"
                        )
                        startActivity(intent)
                    } else if (feedsTypeImage.equals("2", ignoreCase = false)) {
                        SessionManager.getInstance(this).feedImagelist = mPhotoFile.toString()
                        val intent = Intent(this, StatusPreviewActivity::class.java)
                        intent.putExtra("by_cammera", "yes")
                        startActivity(intent)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            if (requestCode == 14) {
                val reload = data!!.getStringExtra("reload")
                if (reload.equals("yes", ignoreCase = false)) {
                    val value = data.getStringExtra("follow_s")
                    val followed_id = data.getStringExtra("followed_id")
                    if (followed_id != null) {
                        // A missing or non-numeric follow_s makes parseInt throw, which the outer
                        // catch swallows.
                        updateMainFollowed(followed_id, Integer.parseInt(value))
                    }
                }
            }
            if (requestCode == 15) {
                val reload = data!!.getStringExtra("reload")
                if (reload.equals("yes", ignoreCase = false)) {
                    callAPI(true)
                }
            }

            if (requestCode == 17) {
                val reload = data!!.getStringExtra("reload")
                if (reload.equals("yes", ignoreCase = false)) {
                    val playpost = data.getStringExtra("playPost")
                    if (playpost != null) mMyExoPlayer!!.resumePlayerNew(
                        playpost.toLong()
                    )
                }
            }
            if (requestCode == 19) {
                if (resultCode == RESULT_OK) {
                    try {
                        val reloadPost = data!!.getStringExtra("reloadPost")
                        if (reloadPost.equals("yeschanges", ignoreCase = false)) {
                            if (data.getParcelableArrayListExtra<FeedPost2>("wallData") != null) {
                                val newFeeds = data.getParcelableArrayListExtra<FeedPost2>("wallData")!!
                                // Matches returned posts to local posts by id, which takes n×m
                                // comparisons. Only entries flagged isChanged == 1 are copied
                                // over, and the local flag is then reset to 0.
                                for (firstPostInfo in allWallPost!!) {
                                    for (newPostInfo in newFeeds) {
                                        if (firstPostInfo.id.equals(newPostInfo.id, ignoreCase = false)) {
                                            if (newPostInfo.isChanged == 1) {
                                                AppLogger.d(
                                                    "PrintClipsChangeddd",
                                                    "Yes Changesssss"
                                                )
                                                firstPostInfo.likeCount = newPostInfo.likeCount
                                                firstPostInfo.totalLike = newPostInfo.totalLike
                                                firstPostInfo.isLike = newPostInfo.isLike
                                                firstPostInfo.totalCommentCount =
                                                        newPostInfo.totalCommentCount
                                                firstPostInfo.totalShare = newPostInfo.totalShare
                                                AppLogger.d(
                                                    "PrintClipsChangeddd CC",
                                                    newPostInfo.commentCount.toString()
                                                )
                                                firstPostInfo.commentCount =
                                                        newPostInfo.commentCount
                                                firstPostInfo.shareCount = newPostInfo.shareCount
                                                firstPostInfo.isSave = newPostInfo.isSave
                                                firstPostInfo.isAd = newPostInfo.isAd
                                                firstPostInfo.feedtime = newPostInfo.feedtime
                                                // A changed follow state also calls
                                                // updateMainFollowedForVideos with the post id and
                                                // 1. The plain assignment runs in both branches.
                                                if (firstPostInfo.isFollow != newPostInfo.isFollow) {
                                                    firstPostInfo.isFollow = newPostInfo.isFollow
                                                    updateMainFollowedForVideos(
                                                        newPostInfo.id!!,
                                                        1
                                                    )
                                                } else {
                                                    firstPostInfo.isFollow = newPostInfo.isFollow
                                                }
                                                firstPostInfo.isChanged = 0
                                            } else {
                                                AppLogger.d(
                                                    "PrintClipsChangeddd",
                                                    " NO Changesssss"
                                                )
                                            }
                                        }
                                    }
                                }

                                // The list is redrawn only in autoplay mode, so otherwise the
                                // copied counts show only after the next rebind.
                                if (PickzonAppUtils.isVideoPlayerAuto()) {
                                    if (pagepostItemAdapter != null) {
                                        pagepostItemAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        // This is read even when reloadPost is not "yeschanges". With autoplay the
                        // player restarts at the returned position. Otherwise playback resumes
                        // after 112 ms, and only if the player is idle and the list has an active
                        // position (-1 means none).
                        val reload = data.getStringExtra("reload")
                        if (reload.equals("yes", ignoreCase = false)) {
                            val position = data.getStringExtra("playerposition")!!
                            if (PickzonAppUtils.isVideoPlayerAuto()) {
                                restartPlayer(position.toLong())
                            } else {
                                if (!mMyExoPlayer!!.isPlaying()) {
                                    if (mMyExoPlayer != null) {
                                        if (postRecyclerView != null && postRecyclerView!!.playPosition != -1) {
                                            Handler().postDelayed(
                                                Runnable {
                                                    mMyExoPlayer!!.resumePlayerNew(position.toLong())
                                                }, 112
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores the tapped item's position and URL and pauses the current player first. Items with
     * fewer than two media use this activity's pausePlayer, and multi-media items pause
     * mMyExoPlayer. Only a resume keeps the new player and view.
     */
    override fun onClick(
        isResume: Boolean,
        simpleExoPlayerss: SimpleExoPlayer,
        exoplayerViewss: PlayerView,
        playingUrl: String,
        playingPositing: Int,
        postPathList: List<String>
    ) {
        this.playingPositing = playingPositing
        playingUrlPre = playingUrl
        pausePlayer()
        if (isResume) {
            simpleExoPlayer = simpleExoPlayerss
            // ZOOM fills the view and crops the video rather than letterboxing it.
            exoplayerViewss.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            exoplayerView = exoplayerViewss
            if (postPathList.size < 2) {
                if (mMyExoPlayer!!.isPlaying)
                    pausePlayer()
            } else if (mMyExoPlayer!!.isPlaying)
                mMyExoPlayer!!.pausePlayer()
            playVideo(playingUrl, exoplayerViewss, playingPositing)
        } else {
            if (postPathList.size < 2)
                pausePlayer()
            else mMyExoPlayer!!.pausePlayer()
            simpleExoPlayer = null
        }
    }

    /**
     * Returns the playback position in milliseconds, or 0 when there is no list or no active
     * position. Autoplay reads the shared static player, and manual mode reads mMyExoPlayer.
     */
    fun getPlayerStateonFeeds(): Long {
        var timmimg: Long = 0
        if (postRecyclerView != null) {
            if (postRecyclerView!!.playPosition != -1) {
                AppLogger.d(
                    "PrintTimmmm",
                    GroupDashboardExoPlayerRecyclerView.videoPlayer.currentPosition.toString()
                )
                if (PickzonAppUtils.isVideoPlayerAuto()) {
                    timmimg = GroupDashboardExoPlayerRecyclerView.videoPlayer.currentPosition
                    return timmimg
                }
                if (mMyExoPlayer != null) {
                    timmimg = mMyExoPlayer!!.exoPlayer.currentPosition
                    return timmimg
                }
            }
        }
        return timmimg
    }
    /**
     * Flattens every post's media URLs into one list in feed order. A shared post that has
     * userInfo contributes the shared post's URLs instead of its own. Example: posts [a.jpg] and
     * [b.mp4, c.mp4] give three entries, and the videos get cache keys "1" and "2".
     */
    fun loadpreCaheFeeds(
        allWallPost: ArrayList<FeedPost2>
    ) {
        val postPathList1 = ArrayList<String>()
        try {
            for (i in allWallPost.indices) {
                if (allWallPost[i].sharedWallData != null && allWallPost[i].sharedWallData!!
                        .userInfo != null
                ) {
                    val dataSize1: Int = allWallPost[i].sharedWallData?.url?.size!!
                    var j1 = 0
                    while (j1 < dataSize1) {
                        postPathList1.add(allWallPost[i].sharedWallData?.url!![j1].toString())
                        j1++
                    }
                } else {
                    if (allWallPost[i].url != null) {
                        val dataSize: Int = allWallPost[i].url?.size!!
                        var j = 0
                        while (j < dataSize) {
                            postPathList1.add(allWallPost[i].url!![j].toString())
                            j++
                        }
                    }
                }
            }
            // Cache keys are indexes into the flattened list, so the same video gets a different
            // key whenever earlier posts change. Videos are queued for precaching, photos are
            // preloaded at once, and other types are skipped.
            val wallPostList1 = ArrayList<FeedsCacheModel>()
            for (i:Int in postPathList1.indices) {
                val fileTypeFromURL = MediaHelpers.getFileTypeFromURL(postPathList1[i].toString())
                if (fileTypeFromURL == "video") {
                    wallPostList1.add(FeedsCacheModel(i.toString(), postPathList1[i].toString()))
                } else if (fileTypeFromURL == "photo") {
                    if (postPathList1[i].toString().isNotEmpty()) {
                        MediaHelpers.loadImagepreload(
                            this@GroupDashboard,
                            postPathList1[i].toString()
                        )
                    }
                }
            }
            startPreCaching(wallPostList1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * An empty list is reported as null too, so callers handle one "no suggestions" case.
     */
    fun getsuggestedPagesList(): List<PageInfo2>? {
        if (suggestedPagesList != null && suggestedPagesList!!.size > 0) {
            return suggestedPagesList
        }
        return null
    }

    /**
     * Both paths return the same list, and it throws when userPagesList is null. An empty list is
     * returned as is.
     */
    fun getUserList(): List<PageInfo> {
        if (userPagesList != null && userPagesList!!.size > 0) {
            return userPagesList!!
        }
        return userPagesList!!
    }

    /**
     * logoIconImageView must be assigned before this runs, or !! throws.
     */
    fun loadLogoGif(url: String) {
        b_2.c(this).h(this).c().load(url).c()
            .q(resources?.getDrawable(R.drawable.logo_icon_new))
            .into(logoIconImageView!!)

    }

    companion object {

        /**
         * Holds only READ_EXTERNAL_STORAGE and is built once, when the companion is first loaded.
         */
        var PERMISSIONS = Build.VERSION.SDK?.let {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } as Array<String>
    }
}
