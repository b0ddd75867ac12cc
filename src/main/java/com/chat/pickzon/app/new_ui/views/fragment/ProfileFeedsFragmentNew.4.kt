package com.chat.pickzon.app.new_ui.views.fragment

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clipsmain.work.PreCachingService
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.PreCachingImagesWork
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboardDataCallback
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboardHandlerRunnable
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import app.network.task.HttpPostTask
import okhttp3.ResponseBody
import report.Reportmodel

class ProfileFeedsFragmentNew : Fragment(), VideoCallback, CommentCountListener {
    private var postRecyclerView: FeedExoPlayerRecyclerView? = null
    private var progress_bar: ProgressBar? = null
    lateinit var viewModel: LiveViewModel
    private var pageNo: Int? = 1

    fun Follow_User(id: Int, item: FeedPost2, _id: String, isShowFollow: Boolean) {
        progress_bar?.visibility = View.GONE
        // The follow flag is 1 only when isFollow is exactly 0; a null or any other value sends 0.
        var followFlag = 0
        var isFollowing: Int? = item.isFollow
        if (isFollowing != null && isFollowing == 0) {
            followFlag = 1
        }
        // The result goes to ProfileFeedsResponseCallback, which receives this fragment, the
        // position id, the item, the target id and the isShowFollow flag.
        val fetchTask = HttpPostTask(
            activity, 0, getString(R.string.please_wait_msg),
            ProfileFeedsResponseCallback(this, id, item, _id, isShowFollow)
        )
        fetchTask.setConfig(
            ApiRequestUtils.buildUrlNew,
            "user/follow-user",
            ApiRequestUtils.passFollowedID(_id, followFlag.toString())
        )
        fetchTask.execute()
    }

    private fun savePost(item: FeedPost2) {
        // A shared post whose original author info is present is saved under the shared original's
        // id; any other post is saved under its own id.
        var postId = if (item.sharedWallData?.userInfo != null) {
            item.sharedWallData?.id.toString()
        } else {
            item.id.toString()
        }
        // The repository is scoped to the activity here, so save and unsave share one instance
        // with the host, unlike the comment and report calls below, which scope it to this
        // fragment.
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.savePostData(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId)
            .observe(
                viewLifecycleOwner,
                object : Observer<ResponseBody?> {
                    override fun onChanged(response: ResponseBody?) {
                        if (null != response) {
                            try {
                                // The body is read into a string once, before parsing, because an
                                // OkHttp ResponseBody can be consumed only a single time.
                                var responseStr: String? = response.string()
                                val cancelRequestResponse: CancelRequestResponse? = Gson().fromJson(
                                    responseStr,
                                    CancelRequestResponse::class.java
                                )
                                // The server message is toasted whatever the status is; a null
                                // response or a null parse result shows nothing.
                                if (cancelRequestResponse != null) {
                                    if (cancelRequestResponse.status == 1) {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    } else {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }

    private fun unSavePost(item: FeedPost2) {
        var postId = if (item.sharedWallData?.userInfo != null) {
            item.sharedWallData?.id.toString()
        } else {
            item.id.toString()
        }
        feedsViewModel = ViewModelProvider(requireActivity()).get(SocialFeedRepository::class.java)
        feedsViewModel.removeSavePost(SessionManager.getInstance(activity).phoneNumberOfCurrentUser, postId)
            .observe(
                viewLifecycleOwner,
                object : Observer<ResponseBody?> {
                    override fun onChanged(response: ResponseBody?) {
                        if (null != response) {
                            try {
                                var responseStr: String? = response.string()
                                val cancelRequestResponse: CancelRequestResponse? = Gson().fromJson(
                                    responseStr,
                                    CancelRequestResponse::class.java
                                )
                                // Nothing is shown unless errNum is present; "99" and every other
                                // code both toast the server message.
                                if (cancelRequestResponse != null && cancelRequestResponse.errNum != null) {
                                    if (cancelRequestResponse.errNum == "99") {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    } else {
                                        Toast.makeText(activity,
                                            cancelRequestResponse.message,
                                            Toast.LENGTH_LONG).show()
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }

    private fun sendCommentMessage(postId: String?, comment: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // postId must not be null here, or the non-null assertion throws before any request is
        // sent.
        feedsViewModel.sendCommentInPost(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            postId!!, "", comment, "", ""
        ).observe(
            viewLifecycleOwner,
            object : Observer<ResponseBody?> {
                override fun onChanged(response: ResponseBody?) {
                    if (null != response) {
                        try {
                            var responseStr: String? = response.string()
                            val cancelRequestResponse: CancelRequestResponse? = Gson().fromJson(
                                responseStr,
                                CancelRequestResponse::class.java
                            )
                            // A "99" response stays silent; only other non-null codes are shown to
                            // the user.
                            if (cancelRequestResponse != null && cancelRequestResponse.errNum != null && cancelRequestResponse.errNum != "99") {
                                Toast.makeText(activity,
                                    cancelRequestResponse.message,
                                    Toast.LENGTH_LONG).show()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    private fun sendPostReport(reason: String?, postId: String) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // reason must not be null, or the non-null assertion throws before the report is sent.
        feedsViewModel.shareWallReport(
            SessionManager.getInstance(activity).phoneNumberOfCurrentUser,
            reason!!, postId
        ).observe(
            viewLifecycleOwner,
            object : Observer<ResponseBody?> {
                override fun onChanged(response: ResponseBody?) {
                    if (null != response) {
                        try {
                            var responseStr: String? = response.string()
                            val reportModel: Reportmodel? = Gson().fromJson(responseStr, Reportmodel::class.java)
                            if (reportModel != null) {
                                if (reportModel.status == 1) {
                                    Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(activity, reportModel.message, Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    private fun startPreCaching(dataUrlList: java.util.ArrayList<FeedsCacheModel>) {
        try {
            // The array is sized to the list and filled in the same order, so an empty list still
            // enqueues work with an empty array.
            val urlStringArray = arrayOfNulls<String>(dataUrlList.size)
            dataUrlList.mapIndexed { index, data ->
                urlStringArray[index] = data.storyUrl
            }

            Log.d("dataUriFeedsCount", "${dataUrlList.size}")
            val pdataForFeeds = Data.Builder()
                .putStringArray("KEY_STORY_DATA_FEEDS", urlStringArray)
                .build()

            val preCachingWork = OneTimeWorkRequest.Builder(PreCachingService::class.java).setInputData(pdataForFeeds).build()
            // Any failure while building or enqueueing, including requireContext() on a detached
            // fragment, is only printed, so pre-caching is skipped without notice.
            WorkManager.getInstance(requireContext()).enqueue(preCachingWork)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun startPreCachingForImages(list: java.util.ArrayList<FeedsCacheModel>) {

        try {

            // Each entry joins the story id and url with "@@", so story 42 with url a.jpg becomes
            // "42@@a.jpg".
            val urlStrings = arrayOfNulls<String>(list.size)
            list.mapIndexed { index, data ->
                Log.d("PrintRobin Before", data.storyUrl)

                // story id and url, joined by "@@"
                urlStrings[index] = "${data.storyId}@@${data.storyUrl}"
            }

            Log.d("dataUriFeedsCount", "${list.size}")

            val pDataForFeeds = Data.Builder()
                .putStringArray("KEY_STORY_DATA_FEEDS_IMAGES", urlStrings)
                .build()

            val preCachingWork = OneTimeWorkRequest.Builder(PreCachingImagesWork::class.java).setInputData(pDataForFeeds).build()
            WorkManager.getInstance(requireContext()).enqueue(preCachingWork)

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun Follow_unFollow_User(
        id: Int,
        item: FriendProfile,
        friendSuggestionAdapter: FriendSuggestionAdapter3
    ) {
        progress_bar?.visibility = View.VISIBLE
        var isFollowing: Int? = 0
        // Status 0 sends a follow flag of 1; status 2 first cancels the pending request through
        // cancelRequest; every other status sends 0.
        if (item.status == 0) {
            isFollowing = 1
        } else if (item.status == 2) {
            cancelRequest(id, item)
            isFollowing = null
        }
        val fetchTask = HttpPostTask(
            activity, 0, getString(R.string.please_wait_msg),
            GroupDashboardDataCallback(
                this, 1, item,
                friendSuggestionAdapter
            )
        )
        fetchTask.setConfig(
            ApiRequestUtils.buildUrlNew,
            "user/follow-user",
            ApiRequestUtils.passFollowedID(
                item.id,
                isFollowing.toString()
            )
        )

        fetchTask.execute()
    }

    fun Follow_page(id: Int, item: FeedPost2, _id: String, isShowFollow: Boolean) {
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        // The fragment itself, not its view, owns this observer, so it stays registered until the
        // fragment is destroyed.
        var liveData: LiveData<*>? = feedsViewModel?.pagefollowAPI(_id, 1)
        liveData?.observe(
            this,
            FollowStatusObserver(isShowFollow, this@ProfileFeedsFragmentNew, _id, id)
        )
    }

    /**
     * Call only once the dialog and its window exist; a null dialog or window makes these casts
     * throw.
     */
    fun AppCompatDialogFragment.alignToBottom() {
        val dialog = dialog as Dialog
        val window = dialog.window as Window
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val content = window.decorView
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        content.setBackgroundColor(Color.WHITE)
        // Setting the minimum width to the display width stretches the bottom-aligned content
        // across the full screen.
        content.minimumWidth = dm.widthPixels
        content.setPadding(0, 0, 0, 0)
        content.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        content.invalidate()
    }

    fun askForPermissions() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2000)
        } else {
            showPermissionDeniedDialog()
        }
    }

    fun callAPI(refreshJobCall: Boolean) {
        if (refreshJobCall) {
            // On refresh, pending seen keys are sent before both seen arrays are cleared; if
            // feedsSeenNew is null or empty, nothing is sent and the arrays keep their contents.
            if (PickzonAppUtils.feedsSeenNew != null) {
                if (PickzonAppUtils.feedsSeenNew!!.size > 0) {
                    CoreController.callSeenKey(true, PickzonAppUtils.feedsSeenNew)
                    PickzonAppUtils.feedsSeendArray.clear()
                    PickzonAppUtils.feedsSeendArrayTemp.clear()
                }
            }
        }

        // Each call creates its own single-thread executor; the runnable is given a handler on the
        // main looper.
        val executor: Executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute(GroupDashboardHandlerRunnable(1, handler))

        // Only a refresh resets paging to page 1 before loading; otherwise pageNo is left
        // unchanged.
        if (refreshJobCall) {
            pageNo = 1
            callWallPostNextData(pageNo!!)
        }
    }

    companion object {
        var PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // Opens this app's details page in the system settings.
        private fun openAppSettings(tabFragment: ProfileFeedsFragmentNew, dialog: DialogInterface, which: Int) {
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            i.data = Uri.fromParts("package", tabFragment.context?.packageName, null)
            tabFragment.startActivity(i)
        }

        // Hides the video container when the home pager is not on its first page.
        private fun hideMediaContainer(fragment: ProfileFeedsFragmentNew) {
            // The host must be an AppHomeScreenActivty, and postRecyclerView must be set;
            // otherwise this cast or assertion throws.
            val pos = (fragment.requireContext() as AppHomeScreenActivty).viewPager.currentItem
            if (pos != 0 && fragment.postRecyclerView!!.mediaContainer != null) {
                AppLogger.d("mediaContainer", "INVISIBLE 1111")
                // INVISIBLE keeps the container's space in the layout, where GONE would remove it.
                fragment.postRecyclerView!!.mediaContainer.visibility = View.INVISIBLE
            }
        }
    }

}
