package com.chat.pickzon.app.new_ui.views.fragment

import androidx.core.content.ContextCompat

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.DiscoverActivity
import com.chat.pickzon.app.activity.LiveUserListActivity
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.WallStatus
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.LiveViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.EventData
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import g0.b_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import callbacks.VideoCallback
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import unnamed.UiHelpers
import userinfo.GetUserinfoModel

class ProfileFeedsFragmentNew : Fragment(), VideoCallback, CommentCountListener {
    private var views: View? = null
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var followedId: String? = null
    var wallStatusList: ArrayList<WallStatus?>? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var videoLinearlayout: LinearLayout? = null
    private lateinit var clipsViewModel: ClipViewModel
    lateinit var viewModel: LiveViewModel
    var postItemAdapter: WallPostAdapter? = null
    var allWallPost: ArrayList<FeedPost2>? = null
    var progress_bar: ProgressBar? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    private fun cancelRequest(position: Int, item: FriendProfile) {
        if (progress_bar != null) progress_bar!!.setVisibility(View.VISIBLE)
        // ViewModelProvider returns the same instance for the same owner, so reassigning on each
        // call does not create a new ViewModel.
        clipsViewModel = ViewModelProvider(this).get(
            ClipViewModel::class.java
        )

        val followResultModelLiveData: LiveData<CancelRequestResponse>? =
            clipsViewModel.getCancelRequest(SessionManager.getInstance(getActivity()).phoneNumberOfCurrentUser,
                item.getId().toString())
        followResultModelLiveData?.observe(this, object : Observer<CancelRequestResponse?> {
            override fun onChanged(response: CancelRequestResponse?) {
                try {
                    if (progress_bar != null) {
                        progress_bar!!.setVisibility(View.GONE)
                    }
                    // Any emission, null included, puts the card back into the follow state with
                    // status 0 and the "Follow" label.
                    item.status =0
                    item.statusType = "Follow"
                    friendSuggestionAdapter?.notifyDataSetChanged()
                } catch (e: IOException) {
                    if (progress_bar != null) {
                        progress_bar!!.setVisibility(View.GONE)
                    }
                    e.printStackTrace()
                }
            }
        })
    }

    fun deletePostVideo(item: FeedPost2, position: Int) {
        // The ViewModel here is scoped to the host activity, so other fragments of that activity
        // share it, while cancelRequest and getMsisdnId get instances scoped to this fragment.
        feedsViewModel = ViewModelProvider(requireActivity()).get(
            SocialFeedRepository::class.java
        )

        val followResultModelLiveData: LiveData<ResponseBody?> =
            feedsViewModel.deleteSavePost(
                SessionManager.getInstance(getActivity()).phoneNumberOfCurrentUser,
                item.id.toString())
        followResultModelLiveData.observe(getViewLifecycleOwner(), object : Observer<ResponseBody?> {
            override fun onChanged(responseBody: ResponseBody?) {
                try {
                    if (responseBody != null) {
                        // ResponseBody.string() reads the whole stream and closes it, so the body
                        // can be read only once and must not be read again further down.
                        val body = responseBody.string()
                        val response = Gson().fromJson(
                            body, ErrorResponse::class.java
                        )
                        if (response != null) {
                            response.status
                            // Status 1 means the post was deleted; any other value shows the
                            // server's message.
                            if (response.status == 1) {
                                if (allWallPost != null) {
                                    // Removal is by equality with item, so the list entry must
                                    // match it under FeedPost2's equals.
                                    allWallPost!!.remove(item)
                                }
                                if (postItemAdapter != null) {
                                    // A full refresh is used because the removed index is not
                                    // tracked.
                                    postItemAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                Toast.makeText(
                                    getActivity(),
                                    response.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }


    fun getMsisdnId(userName: String) {
        if (progress_bar != null) progress_bar!!.setVisibility(View.VISIBLE)
        // Every "@" is removed, not only a leading one, and surrounding spaces are trimmed: " @a@b
        // " becomes "ab".
        val caption = userName.replace("@", "").trim().toString()

        feedsViewModel = ViewModelProvider(this).get(
            SocialFeedRepository::class.java
        )

        val loginResultModelLiveData =
            feedsViewModel.getMsisdnId(caption)
        // The fragment itself is the lifecycle owner here, so the observer lives until the
        // fragment is destroyed rather than until its view is, unlike deletePostVideo.
        loginResultModelLiveData.observe(this,
            object : Observer<GetUserinfoModel?> {
                override fun onChanged(userInfo: GetUserinfoModel?) {
                    if (progress_bar != null) {
                        progress_bar!!.setVisibility(View.GONE)
                    }
                    if (userInfo != null) {
                        try {
                            if (userInfo.getPayload() != null) {
                                val intent = Intent(
                                    getContext(),
                                    ProfileActivity::class.java
                                )
                                // Same extra key that openOwnProfile uses for the profile id.
                                intent.putExtra("followed_Id",
                                    userInfo.getPayload().userId.toString())
                                if (getContext() != null) getContext()!!.startActivity(
                                    intent
                                )
                            } else {
                                Toast.makeText(
                                    getActivity(),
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

    private fun getNotiAck() {
        val msg = EventData()
        if (msg.equals("sc_feed_notification_ack")) {
            val `object` = msg.objectsArray[0].toString()
            try {
                val jsonObject = JSONObject(`object`)
                val count = jsonObject.getString("count")
                Toast.makeText(getActivity(), count.toString(), Toast.LENGTH_LONG).show()
            } catch (e: JSONException) {
                AppLogger.e(
                    "FeedsFragment.TAG",
                    "",
                    e
                )
            }
        }
    }


    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The pattern yields 8 date digits, an underscore and 6 time digits.
        val timeStamp = UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))

        // createTempFile puts random digits between prefix and suffix, giving names like "IMG_"
        // plus 15 timestamp characters, "_", digits, ".jpg", and throws IOException when the
        // directory cannot be written.
        val image = File.createTempFile( /* prefix */
            "IMG_" + timeStamp + "_",  /* suffix */
            ".jpg",  /* directory */
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES))
        return image
    }

    private fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // A result of 0 means the permission is granted
        return permissions.all {
            // all() on an empty vararg is true, so passing no permissions counts as granted.
            b_2.a(context,
                it) == 0 }
    }

    private fun manageApiCall() {
        // followedId is set only when hosted by ProfileActivity; otherwise it keeps its earlier
        // value, null at first.
        if (requireActivity() is ProfileActivity) {
            val activity: ProfileActivity = requireActivity() as ProfileActivity
            followedId = activity.followed_id
        }
    }

    // Makes the loading shimmer visible and starts it
    private fun startShimmerLoading() {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout!!.setVisibility(View.VISIBLE)
        }
        shimmerFrameLayout?.b()
    }

    // Opens the current user's own profile, saving the user id first when none is stored
    private fun openOwnProfile() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getContext(), ProfileActivity::class.java)
            val profileName = AppUtils.getProfileName(requireActivity())
            if (profileName != null) {
                intent.putExtra("firstname", profileName.name)
            }
            val currentUserID = SessionManager.getInstance(getContext()).currentUserID
            // The session id is written only when none is stored yet, and the extra below is read
            // back from the session, so an existing stored id wins over the profile's id.
            if (currentUserID.isNullOrEmpty()) {
                // The catch also covers a null profileName, leaving the session id unset.
                try {
                    if (!profileName.get_id().isNullOrEmpty()) {
                        SessionManager.getInstance(getContext())
                            .setCurrentUserID(profileName.get_id())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If the id is still unset, Kotlin's toString on null puts the text "null" into the
            // extra.
            intent.putExtra("followed_Id",
                SessionManager.getInstance(getContext()).currentUserID.toString())
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    private fun openNotifications() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getContext(), FeedNotificationActivity::class.java)
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    private fun openFriendSuggestions() {
        val intent = Intent(requireContext(), FriendsSuggestions::class.java)
        // An empty noti_type is always sent from here.
        intent.putExtra("noti_type", "")
        startActivity(intent)
    }

    // Shows the popup for picking video or photo capture, or asks for the camera permission
    private fun showMediaPopup() {
        // Without camera permission only the request is made; the user has to tap again to see the
        // popup.
        if (isPermissionsAllowedCamera()) {
            val popupView = LayoutInflater.from(getActivity())
                .inflate(R.layout.accept_request_layout, null, false)
            val videoFloatingBtn = popupView.findViewById<FloatingActionButton>(R.id.videoFloatingBtn)
            val cameraFloatingBtn = popupView.findViewById<FloatingActionButton>(R.id.cameraFloatingBtn)
            val closeFloatingBtn = popupView.findViewById<FloatingActionButton>(R.id.closeFloatingBtn)
            val window = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false)
            window.isTouchable = true
            // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
            window.isFocusable = true
            window.isOutsideTouchable = true
            videoFloatingBtn?.setOnClickListener {
                openVideoRecGallery()
                window.dismiss()
            }
            cameraFloatingBtn?.setOnClickListener {
                openCameraRecGallery("photocam")
                window.dismiss()
            }
            closeFloatingBtn?.setOnClickListener { window.dismiss() }
            window.showAsDropDown(videoLinearlayout)
        } else {
            askForPermissionsCamera()
        }
    }

    private fun openLiveUsers() {
        // The live list needs both microphone and camera permission, and is skipped silently when
        // offline.
        if (isPermissionsAllowedMicroPhone() && isPermissionsAllowedCamera()) {
            val internetConnected = NetworkUtils.isInternetConnected(getActivity())
            if (internetConnected) {
                val intent = Intent(getActivity(), LiveUserListActivity::class.java)
                if (getContext() != null) getContext()!!.startActivity(intent)
            }
        } else {
            askForPermissionsCamerandMicrophone()
        }
    }

    private fun openSavedPosts() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getActivity(), SavePostActivity::class.java)
            intent.putExtra("call_page", "feed_home")
            // Started from the activity with request code 15, so the result arrives in the host
            // activity's onActivityResult, not in this fragment's.
            getActivity()?.startActivityForResult(intent, 15)
        }
    }

    private fun openFeedsMall() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getActivity(), ChatFeedsMallNewDesign::class.java)
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    private fun openDiscover() {
        val internetConnected = NetworkUtils.isInternetConnected(getActivity())
        if (internetConnected) {
            val intent = Intent(getActivity(), DiscoverActivity::class.java)
            intent.putExtra("call_page", "feed_home")
            if (getContext() != null) getContext()!!.startActivity(intent)
        }
    }

    // Opens the status editor; the current user's own status allows at most 5 items
    private fun addStatus() {
        // Entry 0 is taken as the current user's own status; a "no_status" id means none exists
        // yet, so the editor opens without the limit check.
        val id = wallStatusList?.get(0)?.id
        // The false argument makes this a case-sensitive match.
        if (!id.equals("no_status", false)) {
            val username = wallStatusList?.get(0)?.userInfo?.username
            // Only the owner's status is limited; when entry 0 belongs to someone else, nothing
            // happens.
            if (username.equals(
                    SessionManager.getInstance(getActivity()).phoneNumberOfCurrentUser, false)) {
                val statusCount = wallStatusList?.get(0)?.status?.size
                if (statusCount != null) {
                    // Counts 0 to 4 open the editor, so the fifth item can still be added; at 5 or
                    // more a "limit" toast shows instead.
                    if (statusCount < 5) {
                        openStatusAddon()
                    } else {
                        Toast.makeText(getContext(), "limit", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            openStatusAddon()
        }
    }

    private fun reloadOnClick() {
        if (swipeRefresh != null) {
            // A manual reload turns pull-to-refresh off, while a swipe turns it back on; both
            // reload through callAPI(true).
            swipeRefresh!!.isEnabled = false
        }
        callAPI(true)
    }

    private fun onSwipeRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh!!.isEnabled = true
        }
        callAPI(true)
    }

    companion object {

        /**
         * Starts empty, so checking it with hasPermissions gives true.
         */
        var PERMISSIONS: Array<String> = arrayOf()
    }
}
