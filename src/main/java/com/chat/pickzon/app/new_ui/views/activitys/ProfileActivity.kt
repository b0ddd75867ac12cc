/*
 * Shows one user's profile, either the current user's own or someone else's, with a collapsing
 * header, counts, follow and message buttons, mutual friends, friend suggestions and a five-page
 * tab pager. onCreate works out which user to show (followed_id, followed_msisdn), fills the
 * header from cached data for the own profile, and asks ClipViewModel for the profile.
 * reloadProfile and callBackResponse apply a loaded profile to the views. Shared fields such as
 * follow_s, isBlock, usertype and userInfoProfileIntent then control which lists, images and pager
 * pages each click handler allows. Clicks reach the private handlers through the companion's
 * static entry points, and follow or block changes are posted with HTTP tasks. backIntent hands
 * the new follow and block state back to the caller.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FollowEntry
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCheerCoins
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AngelList
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import app.cache.CacheApplication
import com.google.android.material.appbar.AppBarLayout
import okhttp3.ResponseBody
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import callbacks.ApiFeedsCallBack
import org.json.JSONObject
import java.io.IOException
import app.network.task.HttpPostTask
import app.network.task.ProgressHttpPostTask
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.app.activity.BlockuserActivity
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.core.model.UserProfile2
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.Ref.ObjectRef
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import unnamed.UiHelpers
import com.chat.pickzon.app.new_ui.model_class.QrPayload
import com.chat.pickzon.app.new_ui.views.ProfileCodeQRActivity
import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Menu
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.UserSummary2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import io.github.armcha.autolink.AutoLinkTextView
import java.util.ArrayList
import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.app.AlertDialog
import android.graphics.PorterDuffColorFilter
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.utils.NetworkUtils
import de.hdodenhof.circleimageview.CircleImageView
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment.ProfileFeedsListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ProfileBottomMenuDialog
import app.cache.CacheApplication.ContextAccessor
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import android.view.Window
import com.chat.pickzon.app.activity.ReportFragment
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.adapter.MyVideoAdapter
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.chat.pickzon.app.new_ui.model_class.UserBrief

import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileSharePostFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileUserVideosFragment

class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    /**
     * userName and userPic are the shown user's display name and picture address. onChatClick
     * passes both to the chat screen; they stay null until a loaded profile fills them.
     */
    var userName: String? = null
    var userPic: String? = null
    /**
     * isBlock is the block flag from the loaded profile. onFollowToggleClick and showPopupMenu()
     * treat any value other than 0, including null before loading, as blocked. Blockuser sets it
     * to 0 or 1 after a successful call.
     */
    var isBlock: Int? = null
    /**
     * follow_s is the follow state with the shown user. 0 gets the label "Follow", 2 gets
     * "Requested" and anything else "Unfollow". A value of 0 or 2 on a usertype "1" account hides
     * the lists, the images and the pager.
     */
    var follow_s: Int? = null

    /**
     * profileUrl is the picture opened by the zoom screen and sent to the edit screen. It is the
     * actual image path with "./" rewritten to an absolute address, so it can differ from the
     * thumbnail shown in userprofile1.
     */
    var profileUrl: String? = null
    /**
     * usertype holds the account type as text and is compared with "1" literally, case included.
     * Kotlin's String?.equals returns false for a null receiver, so a profile that has not loaded
     * yet counts as not "1".
     */
    var usertype: String? = null

    lateinit var txtfollowTool: TextView
    /**
     * userInfoProfileIntent is the last profile applied by reloadProfile. Many handlers
     * dereference its payload with !!, so the edit, QR, cover and follow paths need a loaded
     * profile first.
     */
    private var userInfoProfileIntent: UserInfoProfile? = null
    private var profile_tab_postFragment: ProfileFeedsFragment? = null

    var clipsViewModel: ClipViewModel? = null

    /**
     * followed_msisdn is the shown user's phone number. onCreate falls back to the current user's
     * number when the extra is missing or empty, so the own-profile checks that compare numbers
     * still match.
     */
    var followed_msisdn: String? = ""
    /**
     * followed_id is the id of the user on screen. Every handler that compares it with the
     * session's currentUserID uses that comparison to choose between own-profile and other-profile
     * behaviour. reloadProfile replaces it with payload.id.
     */
    var followed_id: String? = ""
    var backServiceModel: FollowEntry? = null

    var toolbar_title: TextView? = null
    lateinit var toolbarCollap: Toolbar
    lateinit var toolbarInView: Toolbar
    var following_count_txt: TextView? = null
    var angel_count_txt: TextView? = null
    var shareVerifyImageView: ImageView? = null

    /**
     * The following count is compared with the text "0", so a shown "0" blocks the tap while any
     * other text lets it through. The owner always gets the list. For others, follow_s 0 or 2 on a
     * usertype "1" account does nothing, and every other state, including a null follow_s, opens
     * the list.
     */
    private fun onFollowingCountClick(activity: ProfileActivity, v: View) {
        val followingCountStr: String = activity.following_count_txt!!.text.toString()
        if (followingCountStr != "0") {
            if (SessionManager.getInstance(activity).currentUserID.equals(activity.followed_id)) {
                val follow =
                    Intent(activity, FollowingAndFollowerActivity::class.java)
                follow.putExtra("from_where", "following")
                follow.putExtra("followed_msisdn", activity.followed_msisdn)
                follow.putExtra("followedUserId", activity.followed_id)
                activity.startActivity(follow)
            } else if (activity.follow_s != null && activity.follow_s == 0 || activity.follow_s != null && activity.follow_s == 2
            ) {
                // Private accounts are only browsable once followed
                if (!activity.usertype.equals(
                        "1",
                        ignoreCase = false
                    )
                ) {
                    val follow =
                        Intent(
                            activity,
                            FollowingAndFollowerActivity::class.java
                        )
                    follow.putExtra("from_where", "following")
                    follow.putExtra("followed_msisdn", activity.followed_msisdn)
                    follow.putExtra("followedUserId", activity.followed_id)
                    activity.startActivity(follow)
                }
            } else {
                val follow =
                    Intent(activity, FollowingAndFollowerActivity::class.java)
                follow.putExtra("from_where", "following")
                follow.putExtra("followed_msisdn", activity.followed_msisdn)
                follow.putExtra("followedUserId", activity.followed_id)
                activity.startActivity(follow)
            }
        }
    }

    /**
     * The angel list uses the same gate as the following list but is keyed by "userId" only. For
     * example, follow_s 2 with usertype "0" opens it, while follow_s 2 with usertype "1" does
     * nothing.
     */
    private fun onAngelCountClick(activity: ProfileActivity, v: View) {
        val angelCountStr: String = activity.angel_count_txt!!.text.toString()
        if (angelCountStr != "0") {
            if (SessionManager.getInstance(activity).currentUserID.equals(activity.followed_id)) {
                val angels = Intent(activity, AngelList::class.java)
                angels.putExtra("from_where", "following")
                angels.putExtra("userId", activity.followed_id)
                activity.startActivity(angels)
            } else if (activity.follow_s != null && activity.follow_s == 0 || activity.follow_s != null && activity.follow_s == 2
            ) {
                if (!activity.usertype.equals(
                        "1",
                        ignoreCase = false
                    )
                ) {
                    val angels = Intent(activity, AngelList::class.java)
                    angels.putExtra("from_where", "following")
                    angels.putExtra("userId", activity.followed_id)
                    activity.startActivity(angels)
                }
            } else {
                val angels = Intent(activity, AngelList::class.java)
                angels.putExtra("from_where", "following")
                angels.putExtra("userId", activity.followed_id)
                activity.startActivity(angels)
            }
        }
    }

    /**
     * Opens the "common" variant of the follow list only on someone else's profile; on the user's
     * own profile the tap does nothing. There is no count check here. The companion wires this
     * handler to linearCommonFriends, the row that reloadProfile fills with mutual friends.
     */
    private fun onFollowerCountClick(activity: ProfileActivity, v: View) {
        if (!SessionManager.getInstance(activity).currentUserID.equals(activity.followed_id)) {
            val follow =
                Intent(activity, FollowingAndFollowerActivity::class.java)
            follow.putExtra("from_where", "common")
            follow.putExtra("followed_msisdn", activity.followed_msisdn)
            follow.putExtra("followedUserId", activity.followed_id)
            activity.startActivity(follow)
        }
    }

    // The followers list, behind the same gates as the following list.
    private fun onFansCountClick(activity: ProfileActivity, v: View) {
        // Tracing the gate: the own profile opens the list. follow_s 1 makes gated false, so it
        // opens. follow_s 2 with usertype "0" passes the usertype test and opens. follow_s 2 with
        // usertype "1" fails all three tests and nothing happens. A null follow_s counts as not
        // gated.
        if (activity.follower_count_txt!!.text.toString() != "0") {
            val own = SessionManager.getInstance(activity).currentUserID.equals(activity.followed_id)
            val gated = activity.follow_s != null && (activity.follow_s == 0 || activity.follow_s == 2)
            if (own || !gated || !activity.usertype.equals("1", ignoreCase = false)) {
                val follow = Intent(activity, FollowingAndFollowerActivity::class.java)
                follow.putExtra("from_where", "followers")
                follow.putExtra("followed_msisdn", activity.followed_msisdn)
                follow.putExtra("followedUserId", activity.followed_id)
                activity.startActivity(follow)
            }
        }
    }

    /**
     * Both back controls go through backIntent, so the caller's result extras are set before the
     * activity finishes.
     */
    private fun onBackButtonClick(activity: ProfileActivity, v: View) {
        activity.backIntent()
    }

    private fun onBackToolbarClick(activity: ProfileActivity, v: View) {
        activity.backIntent()
    }

    /**
     * An isAgency value of 1 opens the agency cheer-coins screen. Every other value opens the coin
     * wallet with call_page "feed_home" and redirect "view1".
     */
    private fun onCoinsClick(activity: ProfileActivity, v: View) {
        if (PickzonAppUtils.isAgency == 1) {
            val cheerCoins = Intent(activity, AgencyCheerCoins::class.java)
            activity.startActivity(cheerCoins)
        } else {
            val coinWallet = Intent(activity, CoinWallet::class.java)
            coinWallet.putExtra("call_page", "feed_home")
            coinWallet.putExtra("redirect", "view1")
            activity.startActivity(coinWallet)
        }
    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded and minus totalScrollRange when
     * fully collapsed. With a range of 300, an offset of -300 gives 300 - 300 = 0, and the
     * collapsed toolbar and its title take over.
     */
    private fun onAppBarOffsetChanged(activity: ProfileActivity, appBarLayout: AppBarLayout, i: Int) {
        if (Math.abs(i) - appBarLayout.totalScrollRange == 0) {
            activity.toolbarCollap!!.visibility = View.VISIBLE
            activity.toolbarInView!!.visibility = View.INVISIBLE
            activity.toolbar_title!!.visibility = View.VISIBLE
            // While collapsed, the follow shortcut shows only on another user's profile that is
            // still at follow state 0. The share badge shows only for celebrity 1. With no profile
            // loaded, the badge hides and the shortcut keeps its previous visibility.
            if (activity.userInfoProfileIntent != null) {
                if (SessionManager.getInstance(activity.applicationContext).currentUserID.equals(
                    activity.userInfoProfileIntent!!.payload!!.id)
                ) {
                    //set hide when user id and user model id is same
                    //it hide the fllow button
                    activity.txtfollowTool!!.visibility = View.GONE
                } else {
                    if (activity.userInfoProfileIntent!!.payload!!
                            .follow_Status!!.follow == 0
                    ) {
                        activity.txtfollowTool!!.visibility = View.VISIBLE
                    } else {
                        activity.txtfollowTool!!.visibility = View.GONE
                    }
                }
                if (activity.userInfoProfileIntent!!.payload!!.celebrity == 1) {
                    activity.shareVerifyImageView!!.visibility = View.VISIBLE
                } else {
                    activity.shareVerifyImageView!!.visibility = View.GONE
                }
            } else {
                activity.shareVerifyImageView!!.visibility = View.GONE
            }
        } else {

            // Any offset short of full collapse restores the in-view toolbar and hides the title
            // and badge.
            activity.toolbarCollap!!.visibility = View.INVISIBLE
            activity.toolbarInView!!.visibility = View.VISIBLE
            activity.toolbar_title!!.visibility = View.GONE
            activity.shareVerifyImageView!!.visibility = View.GONE
        }
    }

    /**
     * A null isBlock, meaning no profile yet, counts as blocked, so a follow request goes out only
     * after a profile with isBlock 0 has arrived. follow_s is then passed as the position
     * argument, which followUnfollowUser turns into the state to send. follow_s must be non-null
     * at that point because of the !!.
     */
    private fun onFollowToggleClick(activity: ProfileActivity, v: View) {
        if (activity.isBlock == null || activity.isBlock != 0) {
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.change_block_status),
                Toast.LENGTH_LONG
            ).show()
        } else {

            activity.Follow_unFollow_User(activity.follow_s!!, null, 0)
        }
    }

    /**
     * onProfileInfoClick and onProfileInfoTap behave the same. Both open the profile bottom sheet
     * with isBlocked false, and only once a profile is loaded, because the sheet receives
     * userInfoProfileIntent.
     */
    private fun onProfileInfoClick(activity: ProfileActivity, v: View) {
        if (activity.userInfoProfileIntent != null) {
            activity.openBottomDialog(false)
        }
    }

    private fun onProfileInfoTap(activity: ProfileActivity, v: View) {
        if (activity.userInfoProfileIntent != null) {
            activity.openBottomDialog(false)
        }
    }

    /**
     * The cover opens in the zoom screen for any account whose usertype is not "1". For a usertype
     * "1" account it opens only when follow_s is 1. A null or empty cover does nothing. The
     * payload is dereferenced with !!, so a loaded profile is required. isImageSAve is set before
     * starting the zoom screen, which the profile-picture path does not do.
     */
    private fun onCoverImageClick(activity: ProfileActivity, v: View) {
        if (!activity.usertype.equals("1", ignoreCase = false)) {
            if (!activity.userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                val intent = Intent(activity, ImageZoomNew::class.java)
                intent.putExtra("from", "")
                PickzonAppUtils.isImageSAve = true
                intent.putExtra("ProfilePath", activity.userInfoProfileIntent!!.payload!!.coverImage)
                activity.startActivity(intent)
            }
        } else {
            if (activity.usertype.equals("1", ignoreCase = false) && activity.follow_s == 1) {
                if (!activity.userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                    val intent = Intent(activity, ImageZoomNew::class.java)
                    intent.putExtra("from", "")
                    PickzonAppUtils.isImageSAve = true
                    intent.putExtra("ProfilePath", activity.userInfoProfileIntent!!.payload!!.coverImage)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * The owner may always zoom the picture. Others follow the same usertype and follow_s rule as
     * the cover. The check reads profileUrl, which stays null until a loaded profile has a
     * picture, so earlier taps do nothing.
     */
    private fun onProfileImageClick(activity: ProfileActivity, v: View) {
        if (SessionManager.getInstance(activity).currentUserID.equals(activity.followed_id)) {
            if (!activity.profileUrl.isNullOrEmpty()) {
                val intent = Intent(activity, ImageZoomNew::class.java)
                intent.putExtra("from", "")
                intent.putExtra("ProfilePath", activity.profileUrl)
                activity.startActivity(intent)
            }
        } else {
            if (!activity.usertype.equals("1", ignoreCase = false)) {
                if (!activity.profileUrl.isNullOrEmpty()) {
                    val intent = Intent(activity, ImageZoomNew::class.java)
                    intent.putExtra("from", "")
                    intent.putExtra("ProfilePath", activity.profileUrl)
                    activity.startActivity(intent)
                }
            } else {
                if (activity.usertype.equals("1", ignoreCase = false) && activity.follow_s == 1) {
                    if (!activity.profileUrl.isNullOrEmpty()) {
                        val intent = Intent(activity, ImageZoomNew::class.java)
                        intent.putExtra("from", "")
                        intent.putExtra("ProfilePath", activity.profileUrl)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The chat opens only when AppUtils.isAllowPost(activity, 1) returns true. "from" is the
     * session user and "to" is followed_id. userName and userPic come from the loaded profile, so
     * both are null if the button is tapped before loading.
     */
    private fun onChatClick(activity: ProfileActivity, view: View) {
        if (AppUtils.isAllowPost(activity, 1)) {

            val gotoChat = Intent(activity, FeedsUserChatListDetail::class.java)
            gotoChat.putExtra("from", SessionManager.getInstance(activity).currentUserID)
            gotoChat.putExtra("to", activity.followed_id)
            gotoChat.putExtra("userName", activity.userName)
            gotoChat.putExtra("userPic", activity.userPic)
            gotoChat.putExtra("type", 0)
            gotoChat.putExtra("noti_type", "")
            activity.startActivity(gotoChat)
        }
    }

    /**
     * Builds a FollowEntry that pairs the shown user's number with the current user's number and
     * enqueues it on BackgroundSyncStoreAll together with this activity. Any exception while doing
     * so is printed and swallowed.
     */
    private fun registerMyReceiver() {
        try {

            Log.d("activityFrom", " registerMyReceiver")
            backServiceModel = FollowEntry()
            backServiceModel!!.followed_msisdn = (followed_msisdn)
            backServiceModel!!.user_msisdn = (SessionManager.getInstance(CacheApplication.context).phoneNumberOfCurrentUser)
            BackgroundSyncStoreAll.enqueueWork(this, Intent(this, BackgroundSyncStoreAll::class.java), this, backServiceModel!!)
            Log.d("activityFrom", " registerMyReceiver")
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.chat.pickzonprofile")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun onReportCancelClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * An empty text keeps the dialog open and shows a toast. Otherwise the dialog closes first and
     * the text goes to sendPostReport. et_report must be non-null.
     */
    private fun onReportSubmitClick(et_report: EditText?, dialog: Dialog, activity: ProfileActivity, view: View) {
        if (et_report!!.text.isNotEmpty()) {
            dialog.dismiss()
            activity.sendPostReport(et_report.text.toString())
        } else {
            Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Gets the ClipViewModel from ViewModelProvider, replacing the instance onCreate created, and
     * reports followed_id with the given text. The observer is tied to this activity's lifecycle.
     * Status 1 and any other status both just toast the server's message.
     */
    private fun sendPostReport(report: String) {
        clipsViewModel = ViewModelProvider(this).get(ClipViewModel::class.java)
        clipsViewModel!!.shareUserReport(followed_id!!, report)
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    if (responseBody != null) {
                        val jsonObject: JSONObject
                        try {
                            // OkHttp's string() consumes the body, so it can be read only once. An
                            // IOException while reading is printed and no toast is shown.
                            jsonObject = JSONObject(responseBody.string())
                            if (jsonObject.optInt("status") == 1) {
                                Toast.makeText(
                                    this@ProfileActivity,
                                    "" + jsonObject.optString("message"),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ProfileActivity,
                                    "" + jsonObject.optString("message"),
                                    Toast.LENGTH_SHORT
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
     * tinyDB holds the "userProfileStatus" JSON cache that getProfile reads and setProfile
     * rewrites.
     */
    var tinyDB: TinyDB? = null

    lateinit var viewPager: CustomViewPager
    lateinit var tabLayout: TabLayout
    /**
     * searchKey becomes "search" only when the launching intent passes exactly that value.
     * backIntent then returns RESULT_OK with the block and follow state even when nothing changed.
     */
    var searchKey = ""
    var userNameTextView: TextView? = null
    var txtUserMobile: TextView? = null
    var txtUserEmail: TextView? = null
    /**
     * CHANGE_UNAME (0) is the request code every edit-screen launch uses. onActivityResult matches
     * it to apply the returned name, picture, cover, handle and verification changes.
     */
    private val CHANGE_UNAME = 0
    var ticktockName: String? = null
    var userChatName: String? = null
    /**
     * isFollowedChanged turns true after any successful follow or unfollow. backIntent then
     * returns "reload" = "yes" with the new follow_s so the caller can refresh.
     */
    var isFollowedChanged: Boolean? = null
    /**
     * currentPosition is the last selected pager page. It is compared with each new page only to
     * log the swipe direction.
     */
    private var currentPosition: Int = 0

    /**
     * Moves both the tab indicator and the pager to page 1, the videos page. onResume calls this
     * when SessionManager.tabLayout is "1".
     */
    private fun updatePageView() {
        tabLayout?.setScrollPosition(1,0f,true)
        viewPager?.currentItem = 1
    }

    /**
     * Runs only when a cached "userProfileStatus" JSON exists. It keeps errNum, _id, message,
     * code, status, loginCount and token from the cache, takes every profile field from the loaded
     * payload, and writes the merged object back under the same key. It also pushes the name,
     * email, handle, picture and phone into SessionManager. userInfoProfile and its payload must
     * be non-null; exceptions are printed.
     */
    private fun setProfile(userInfoProfile: UserInfoProfile?) {
        try {
            val statusstrUserProfileStatus = tinyDB!!.getString("userProfileStatus")
            if (statusstrUserProfileStatus != null && statusstrUserProfileStatus.isNotEmpty()) {
                val mUserProfileStatus = GsonBuilder().create().fromJson(statusstrUserProfileStatus, UserProfile2::class.java)
                if (mUserProfileStatus != null) {
                    val mResultUserProfile = userInfoProfile!!.payload
                    val userProfile2 = UserProfile2()
                    userProfile2.errNum = mUserProfileStatus.errNum
                    userProfile2._id = mUserProfileStatus._id
                    userProfile2.message = mUserProfileStatus.message
                    userProfile2.code = mUserProfileStatus.code
                    userProfile2.name = mResultUserProfile!!.name
                    SessionManager.getInstance(this).nameOfCurrentUser = mResultUserProfile.name
                    userProfile2.status = mUserProfileStatus.status
                    userProfile2.loginCount = mUserProfileStatus.loginCount
                    userProfile2.token = mUserProfileStatus.token
                    userProfile2.tiktokname = mResultUserProfile.pickzonId
                    userProfile2.email = mResultUserProfile.email
                    SessionManager.getInstance(this).email = mResultUserProfile.email
                    SessionManager.getInstance(this).tiktokname = mResultUserProfile.pickzonId
                    // The session picture changes only when the value is non-empty, so an empty
                    // field never wipes a stored picture. The cache stores actualProfileImage
                    // while the session stores profilePic.
                    if (!mResultUserProfile.profilePic.isNullOrEmpty()) {
                        SessionManager.getInstance(CacheApplication.context).userProfilePic = mResultUserProfile.profilePic
                    }
                    userProfile2.gender = mResultUserProfile.gender
                    userProfile2.jobProfile = mResultUserProfile.jobProfile
                    userProfile2.dob = mResultUserProfile.dob
                    userProfile2.livesIn = mResultUserProfile.livesIn
                    userProfile2.userwebLink = mResultUserProfile.website
                    userProfile2.userDesc = mResultUserProfile.description
                    userProfile2.userIntreset = mResultUserProfile.interest
                    userProfile2.shownDOB = mResultUserProfile.showDob
                    userProfile2.shownEmail = mResultUserProfile.showEmail
                    userProfile2.shownMobile = mResultUserProfile.showMobile
                    userProfile2.celebrity = mResultUserProfile.celebrity
                    userProfile2.usertype = mResultUserProfile.usertype
                    userProfile2.profilePic = mResultUserProfile.actualProfileImage
                    userProfile2.coverImage = mResultUserProfile.coverImage
                    userProfile2.showName = mResultUserProfile.showName
                    // username is stored as userMobile here and as the session phone number below.
                    // A null or empty username leaves both earlier values in place.
                    if (mResultUserProfile.username != null && !mResultUserProfile.username.isNullOrEmpty()) {
                        userProfile2.userMobile = mResultUserProfile.username // userMobile
                    }
                    if (mResultUserProfile.headline != null && !mResultUserProfile.headline.isNullOrEmpty()) {
                        userProfile2.userHeadLine = mResultUserProfile.headline
                    }

                    // Removing and then putting the same key replaces the old JSON with the merged
                    // one.
                    tinyDB!!.remove("userProfileStatus")
                    val json = Gson().toJson(userProfile2)
                    tinyDB!!.putString("userProfileStatus", json.toString())
                    // The contact lines follow the show flags. showMobile 1 shows username as the
                    // mobile line, showEmail 1 shows the email, and any other value hides the
                    // line.
                    if (mResultUserProfile.showMobile == 1) {
                        txtUserMobile!!.visibility = View.VISIBLE
                        txtUserMobile!!.text = mResultUserProfile.username
                    } else {
                        txtUserMobile!!.visibility = View.GONE
                    }
                    if (mResultUserProfile.showEmail == 1) {
                        txtUserEmail!!.visibility = View.VISIBLE
                        txtUserEmail!!.text = mResultUserProfile.email
                    } else {
                        txtUserEmail!!.visibility = View.GONE
                    }
                    if (mResultUserProfile.username != null && !mResultUserProfile.username.isNullOrEmpty()) {
                        SessionManager.getInstance(this).phoneNumberOfCurrentUser = mResultUserProfile.username
                    }
                } else {
                    Log.d("PrintrespSuccess", "Elseeee")
                }
            } else {
                Log.d("PrintrespSuccess", "Elseeee outer")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives each tab a custom view that shows text only; the icon is hidden even though its
     * background is still set. Tab 0 starts in colorPrimaryDark and the rest in grey_600. i runs
     * over tabArray, so tabIconArray needs at least as many entries. getTabAt returns null past
     * the existing tabs, which the ?. skips. The adapter must already be installed, or no tabs
     * exist.
     */
    private fun setUpCustomTabs() {
        for (i in tabArray.indices) {
            val custom_tab = LayoutInflater.from(this).inflate(R.layout.layout_profile_toolbar, null)
            val textView = custom_tab.findViewById<TextView>(R.id.custom_tab_text)
            val img_icon = custom_tab.findViewById<ImageView>(R.id.custom_tab_imageView)
            textView.visibility = View.VISIBLE
            img_icon.visibility = View.GONE
            if (i == 0) {
                textView.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            } else {
                textView.setTextColor(resources.getColor(R.color.grey_600))
            }
            textView.text = tabArray[i]
            textView.visibility = View.VISIBLE
            img_icon.setBackgroundResource(tabIconArray[i])
            tabLayout!!.getTabAt(i)?.customView = custom_tab
        }
    }

    /**
     * Installs the five-page adapter and starts with an offscreen limit of 2. The limit rises to
     * 4, keeping every other page alive, once page 2 is selected or any swipe starts settling.
     * Strip child 4, the Clips tab, is hidden here; reloadProfile shows it when payload.isClip is
     * 1. tabLayout was linked to this pager beforehand, so its strip holds five tab views once the
     * adapter is set.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ProfilePagerAdapter(supportFragmentManager, followed_id)
        viewPager.adapter = adapter
        setPageLimit(2)
        (tabLayout!!.getChildAt(0) as ViewGroup).getChildAt(4).setVisibility(View.GONE)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                try {
                    if (position == 2) {
                        setPageLimit(4)
                    }
                    // The direction comparison only feeds the log; no page logic depends on it.
                    if (currentPosition < position) {
                        Log.d("handleswipe ", "LEFT")
                    } else if (currentPosition > position) {
                        Log.d("handleswipe ", "RIGHT")
                    }
                    currentPosition = position
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                // The page limit is raised to 4 as soon
                // as any swipe starts to settle, even before page 2 is reached.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    setPageLimit(4)
                }
            }

        })
    }

    /**
     * Builds a local popup from menu_user_profile. With no loaded profile, the six listed items
     * are hidden. The own profile (isOwnProfile) gets the edit and friend-request items and no
     * block item. Others get the block item titled from payload.isBlock: 1 gives "Unblock User"
     * and any other value "Block User". The popup is local, so Blockuser's title updates through
     * the popup field do not reach it.
     */
    private fun showPopupMenu(view: View?) { // inflate menu
        val popup = PopupMenu(this, view!!)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_user_profile, popup.menu)
        if (userInfoProfileIntent == null) {
            popup.menu.findItem(R.id.action_add).setVisible(false)
            popup.menu.findItem(R.id.action_share).setVisible(false)
            popup.menu.findItem(R.id.action_reportuser).setVisible(false)
            popup.menu.findItem(R.id.action_edit_profile).setVisible(false)
            popup.menu.findItem(R.id.action_friend_request).setVisible(false)
            popup.menu.findItem(R.id.action_unBlock).setVisible(false)
        } else {
            popup.menu.findItem(R.id.action_add).isVisible = true
            popup.menu.findItem(R.id.action_share).isVisible = true
            popup.menu.findItem(R.id.action_reportuser).isVisible = true
            if (isOwnProfile) { //me
                popup.menu.findItem(R.id.action_unBlock).isVisible = false
                popup.menu.findItem(R.id.action_edit_profile).isVisible = true
                popup.menu.findItem(R.id.action_friend_request).isVisible = true
            } else {
                popup.menu.findItem(R.id.action_edit_profile).isVisible = false
                popup.menu.findItem(R.id.action_friend_request).isVisible = false
                if (userInfoProfileIntent!!.payload!!.isBlock == 1) {
                    popup.menu.findItem(R.id.action_unBlock).setTitle("Unblock User")
                } else {
                    popup.menu.findItem(R.id.action_unBlock).setTitle("Block User")
                }
            }
        }
        // The cast succeeds only on AppCompat's menu implementation. When it does, icons are
        // forced visible, tinted colorPrimary and inset 10dp on each side, for example 20 px at
        // density 2.0. Items without an icon get a transparent drawable, and every title is
        // recoloured through a colour span.
        val menuBuilder = popup.menu as? MenuBuilder
        if (menuBuilder != null) {
            menuBuilder.setOptionalIconsVisible(true)
            for (item in menuBuilder.visibleItems) {
                val iconMarginPx =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
                        .toInt()
                if (item.icon != null) {
                    val icon = item.icon!!
                    icon.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
                    icon.alpha = 255
                    item.icon = InsetDrawable(icon, iconMarginPx, 0, iconMarginPx, 0)
                } else {
                    item.icon = ColorDrawable(Color.TRANSPARENT)
                }
                UiHelpers.setMenuItemTitle(item,
                    UiHelpers.applyColorSpan(item.title.toString(), resources.getColor(R.color.colorPrimary)))
            }
        }
        // The listener returns false for action_add, after opening the block list, and for unknown
        // ids; it returns true otherwise. action_share sends a profile link built from followed_id
        // through the system chooser.
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_add -> {
                    startActivity(Intent(this@ProfileActivity, BlockuserActivity::class.java))
                    return@OnMenuItemClickListener false
                }
                R.id.action_reportuser -> {
                    reportPostVideo()
                    return@OnMenuItemClickListener true
                }
                R.id.action_share -> {
                    val shareIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain")
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://www.socialapp.example/profile/" + followed_id!!
                    )
                    startActivity(Intent.createChooser(shareIntent, "Send to"))
                }
                // The item's current title picks the call: "Block User" sends key 1 and any other
                // title sends key 0. For example, a loaded isBlock of 1 gives the title "Unblock
                // User", so the tap unblocks.
                R.id.action_unBlock -> if (UiHelpers.menuItemTitleEquals(item, "Block User")) {
                    Blockuser(1)
                } else {
                    Blockuser(0)
                }
                // Opens the edit screen for CHANGE_UNAME. It passes the shown name, type, picture,
                // cover (an empty string when there is none), handle, chat name and both
                // verification flags. onActivityResult applies what comes back.
                R.id.action_edit_profile -> {
                    if (userInfoProfileIntent != null) {
                        val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                        intent.putExtra("name", userNameTextView?.text.toString())
                        intent.putExtra("type", "normal")
                        intent.putExtra("userType", usertype)
                        intent.putExtra("urlImage", profileUrl)
                        if (userInfoProfileIntent != null && !userInfoProfileIntent?.payload!!.coverImage.isNullOrEmpty()) {
                            intent.putExtra("urlCoverImage", "" + userInfoProfileIntent?.payload!!.coverImage)
                        } else {
                            intent.putExtra("urlCoverImage", "")
                        }
                        intent.putExtra("userTickTokName", ticktockName)
                        intent.putExtra("userNumber", userChatName)
                        intent.putExtra("from", "end")
                        intent.putExtra("isEmailVerified", userInfoProfileIntent?.payload!!.isEmailVerified)
                        AppLogger.d("Jasssss", userInfoProfileIntent?.payload!!.isEmailVerified.toString())
                        intent.putExtra("isMobileVerified", userInfoProfileIntent?.payload!!.isMobileVerified)
                        startActivityForResult(intent, CHANGE_UNAME)
                    } else {
                        return@OnMenuItemClickListener false
                    }
                }
                // Friend suggestions open only when the session phone number equals
                // followed_msisdn, which is the case on the user's own profile.
                R.id.action_friend_request -> if (SessionManager.getInstance(this@ProfileActivity).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
                    val intent = Intent(this@ProfileActivity, FriendsSuggestions::class.java)
                    intent.putExtra("noti_type", "")
                    startActivity(intent)
                }
                else -> return@OnMenuItemClickListener false
            }
            true
        })
    }

    /**
     * Posts blockuserId = followed_id and key = status behind a progress dialog; status 1 blocks
     * and 0 unblocks. Only a JSON "code" of 200 changes isBlock and the popup field's item title.
     * Any other code toasts the server message, and a null response or any exception shows the
     * generic error.
     */
    fun Blockuser(status: Int) {
        val apiTextAsyncTask = ProgressHttpPostTask(this, 0, "Please Wait...") { response ->
            try {
                val videos_Model = response
                if (videos_Model != null) {
                    // The response is turned into text and parsed again as JSON, so a body that is
                    // not JSON throws into the catch and shows the generic error.
                    val statusCode = JSONObject(response!!.toString()).optInt("code")
                    if (statusCode == 200) {
                        if (statusCode == 200) {
                            if (status == 0) {
                                UiHelpers.setAppToast("User Unblocked")
                                popup?.menu?.findItem(R.id.action_unBlock)?.setTitle("Block User")
                                isBlock = 0
                            } else {
                                UiHelpers.setAppToast("User Blocked")
                                isBlock = 1
                                popup?.menu?.findItem(R.id.action_unBlock)?.setTitle("Unblock User")
                            }
                        }
                    } else {
                        UiHelpers.setAppToast("" + JSONObject(response.toString()).optString("message"))
                    }
                } else {
                    UiHelpers.someErrorOccurred()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UiHelpers.someErrorOccurred()
            }
        }

        val bodyParams = ArrayList<NameValuePair>()
        bodyParams.add(BasicNameValuePair("blockuserId", followed_id))
        bodyParams.add(BasicNameValuePair("key", status.toString()))
        apiTextAsyncTask.setConfig("https://apps.socialapp.example/", "user/block-unblock-user", bodyParams)
        apiTextAsyncTask.execute()
    }

    /**
     * Without a suggestion, the status to send comes from followUnfollowUser, and the menu
     * title on success follows payload.followUser.
     */
    fun Follow_unFollow_User(position: Int, friendSuggestion: FriendProfile?, statusCode: Int) {
        // filled in on the UI thread when no suggestion is given
        val status = ObjectRef<String?>()
        // Without a suggestion, clicks arrive on the main thread, so runOnUiThread runs the block
        // at once and status.element is set before setConfig reads it below. For example, follow_s
        // 0 sends "1", and follow_s 1 or 2 sends "0".
        if (friendSuggestion == null) {
            runOnUiThread { followUnfollowUser(this, position, status) }
        } else {
            // For a suggestion, the item's own status decides what is sent: a non-zero status
            // sends "0" and a zero status sends "1".
            if (friendSuggestion.status != 0) {

                // change following to 0
                status.element = "0"
            } else {

                // change following to 1
                status.element = "1"
            }
        }

        // The callback runs when the post completes. Only a JSON "code" of 200 counts as success;
        // anything else toasts the server's message.
        val apiTextAsyncTask = HttpPostTask(this, 0, getString(R.string.please_wait_msg)) { response ->
            try {
                val videos_Model = response
                if (videos_Model != null) {
                    val statusCode1 = JSONObject(response!!.toString()).optInt("code")
                    if (statusCode1 == 200) {
                        // For a suggestion, statusCode picks the toast and the item's new status.
                        // The adapter passes 1 when the item was at status 0.
                        if (friendSuggestion != null) {
                            if (statusCode == 1) {
                                UiHelpers.setAppToast("You followed " + friendSuggestion.name)
                                isFollowedChanged = true
                                friendSuggestion.status = 1
                                 popup?.menu?.findItem(R.id.action_followUnfolow)?.setTitle("UnFollow")?.setIcon(R.drawable.ic_top_un_follow_icon)
                            } else {
                                UiHelpers.setAppToast("You unfollowed " + friendSuggestion.name)
                                isFollowedChanged = true
                                friendSuggestion.status = 0
                                popup?.menu?.findItem(R.id.action_followUnfolow)?.setTitle("Follow")?.setIcon(R.drawable.action_follow_person)
                            }
                        } else {
                            // sent is the state just requested and serves as the fallback when the
                            // payload has no status. For example, follow_s 0 with a payload status
                            // of 2 sets follow_s to 2, and the button reads "Requested" in the
                            // followed style.
                            val sent = if (follow_s == 0) 1 else 0
                            var status = JSONObject(response.toString()).optJSONObject("payload")?.optInt("status", sent) ?: sent
                            follow_s = status
                            // managefollowView receives the status as text: "0" selects the Follow
                            // look and any other value the followed look.
                            managefollowView(status.toString(), if (status == 0) "Follow" else if (status == 2) "Requested" else "Unfollow")
                            if (status == 0) {

                                // change following to 0
                                status = 0
                                isFollowedChanged = true
                                popup?.menu?.findItem(R.id.action_followUnfolow)?.setTitle("Follow")?.setIcon(R.drawable.action_follow_person)
                            } else {

                                // change following to 1
                                status = 1
                                isFollowedChanged = true
                                popup?.menu?.findItem(R.id.action_followUnfolow)?.setTitle("UnFollow")?.setIcon(R.drawable.ic_top_un_follow_icon)
                            }
                        }
                    } else {
                        UiHelpers.setAppToast("" + JSONObject(response.toString()).optString("message"))
                    }
                } else {
                    UiHelpers.someErrorOccurred()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UiHelpers.someErrorOccurred()
            }
        }
        val bodyParams = ArrayList<Any>()

        // The target is the suggestion's id, or otherwise the loaded profile's payload.id, so the
        // profile path needs userInfoProfileIntent to be non-null.
        apiTextAsyncTask.setConfig(ApiRequestUtils.buildUrlNew, "user/follow-user",
            ApiRequestUtils.passFollowedID(if (friendSuggestion != null) friendSuggestion.id else userInfoProfileIntent!!.payload!!.id, status.element.toString()))
        apiTextAsyncTask.execute()
    }

    /**
     * Posts the current user's and the shown user's numbers to the unblock endpoint. Unlike
     * Blockuser, a code-200 reply leaves isBlock untouched. Other codes toast the message, and a
     * null response shows the generic error.
     */
    fun Unblockuser() {
        val apiTextAsyncTask = ProgressHttpPostTask(this, 0, "Please Wait...") { response ->
            try {
                if (response != null) {
                    val statusCode = JSONObject(response!!.toString()).optInt("code")
                    if (statusCode == 200) {
                        if (statusCode == 200) {
                            popup?.menu?.findItem(R.id.action_unBlock)?.let { UiHelpers.menuItemTitleEquals(it, "Block User") }
                        }
                    } else {
                        UiHelpers.setAppToast("" + JSONObject(response.toString()).optString("message"))
                    }
                } else {
                    UiHelpers.someErrorOccurred()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val bodyParams = ArrayList<NameValuePair>()
        bodyParams.add(BasicNameValuePair("msisdn", SessionManager.getInstance(this@ProfileActivity).phoneNumberOfCurrentUser))
        bodyParams.add(BasicNameValuePair("blockmsisdn", followed_msisdn))
        apiTextAsyncTask.setConfig("https://apps.socialapp.example/", "api/unblockuser", bodyParams)
        apiTextAsyncTask.execute()
    }

    /**
     * After a follow change, returns RESULT_OK with "reload" "yes", follow_s, followed_id and
     * isBlock. After a search launch, returns RESULT_OK with isBlock and follow_s only. Otherwise
     * it just finishes. Values travel as text, so a null follow_s or isBlock arrives as "null".
     */
    fun backIntent() {
        if (isFollowedChanged == true) {
            val returnIntent = Intent()
            returnIntent.putExtra("reload", "yes")
            returnIntent.putExtra("follow_s", follow_s.toString())
            returnIntent.putExtra("followed_id", followed_id)
            returnIntent.putExtra("isBlock", isBlock.toString())
            setResult(RESULT_OK, returnIntent)
            finish()
        } else if (searchKey.equals("search", false)) {
            val returnIntent = Intent()
            returnIntent.putExtra("isBlock", isBlock.toString())
            returnIntent.putExtra("follow_s", follow_s.toString())
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Shows a ConfirmDialog2 that cannot be cancelled, with the given positive label and "Cancel".
     * type, the dialog and this activity are handed to BlockConfirmListener.
     */
    fun blockUserAlert(message: String, type: Int, msgbtnnn: String) {
        val cdd = ConfirmDialog2()
        cdd.message = message
        cdd.setCancelable(false)
        cdd.positiveButtonText = msgbtnnn
        cdd.negativeButtonText = "Cancel"
        cdd.setCustomDialogCloseListener(BlockConfirmListener(cdd, type, this, msgbtnnn))
        cdd.show(supportFragmentManager, "Page Block!")
    }

    fun bottomDialogFriendReqeust() {
        // Only the owner of the profile gets the friend suggestions screen
        if(SessionManager.getInstance(this).currentUserID.equals(followed_id)) {
            startActivity(Intent(this@ProfileActivity, FriendsSuggestions::class.java)
                    .putExtra("noti_type","")
                    .putExtra("from_type","4"))
        }

    }

    fun bottomShareMyProfile() {
            // The payload wraps the stored QR value and is built before the empty check, but it is
            // used only when a value exists. createQRCode stores qrUrl on success, so later calls
            // open the QR screen directly. This path needs a loaded profile for the handle.
            val dataQR=QrPayload(PickzonAppUtils.userProfileQR)

            // Without a stored profile QR code, one has to be created first
            if (PickzonAppUtils.userProfileQR.isNullOrEmpty()) {
                createQRCode()

            } else {

            startActivity(Intent(this@ProfileActivity, ProfileCodeQRActivity::class.java)
                    .putExtra("followed_id",followed_id)
                    .putExtra("dataQR",dataQR)
                    .putExtra("userId",userInfoProfileIntent!!.payload!!.pickzonId))
         }
    }

    /**
     * Shares a plain-text profile link built from followed_id through the system chooser.
     * followed_id must be non-null.
     */
    fun bottomShareOtherProfile() {
        val intentt = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain")
        intentt.putExtra(Intent.EXTRA_TEXT, "https://www.social-app.example/profile/" + followed_id!!)
        startActivity(Intent.createChooser(intentt, "Send to"))
    }

    var menu: Menu? = null
    var fb_id :String? = null
    var linearProfile:LinearLayout? = null
    lateinit var aboutDesc:AutoLinkTextView
    var txtProfile:TextView? = null
    var txtLivesIn:TextView? = null
    var txtWebLink: AutoLinkTextView? = null
    var accountPrivateTextView:LinearLayout? = null
    var linearLivesIn:LinearLayout? = null
    var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    var tabLinearLayout:LinearLayout? = null
    var progress_bar:ProgressBar? = null
    var progress_bar_main:ProgressBar? = null
    var post_count_txt: TextView? = null
    var follower_count_txt: TextView? = null
    var txtFollow: TextView? = null
    var verifyImageView: ImageView? = null
    var item: FollowingUser? = null
    var progressDialog: ProgressDialog? = null
    var follow_unfollow_Layout: RelativeLayout? = null

    /**
     * Applies a user-summary reply from ApiFeedsCallBack. Only isSuccess with errNum "99" fills
     * the header, and only from the first summary; other errNum values toast the message. It hides
     * the progress widgets, sets the counts, names, picture, follow text and state and the about
     * fields, then applies the same own/other and usertype gate as reloadProfile. Only IOException
     * is caught.
     */
    override fun callBackResponse(isSuccess: Boolean, feed_posts: ArrayList<FeedPost2>?, message: String?, userSummaries: ArrayList<UserSummary2>?, baseSuccessResponse: StatusResponse) {

        if (isSuccess) {
            Gson().toJson(userSummaries)
            try {
                progressDialog?.dismiss()
                progress_bar?.setVisibility(View.GONE)
                progress_bar_main?.setVisibility(View.GONE)
                if (baseSuccessResponse.getErrNum() == "99") {
                    if (userSummaries != null) {
                        // userSummaries must hold at least one element, and its first entry must
                        // be non-null.
                        val userSummary = userSummaries[0]!!
                        usertype = userSummary.usertype.toString()
                        follower_count_txt!!.setText(userSummary.getTotalFans().toString())
                        following_count_txt!!.setText(userSummary.getTotalFollowing().toString())
                        post_count_txt!!.setText(userSummary.getTotalPost().toString())
                        Log.d("block","total_post"+userSummary.getTotalPost().toString())
                        ticktockName = userSummary.getUserInfo()?.tiktokname

                        SessionManager.getInstance(this).setTiktokname(ticktockName)

                        userNameTextView!!.text = userSummary.getUserInfo()?.firstName
                        fb_id = userSummary.fbId
                        userChatName = userSummary.getUserInfo()?.username
                        userName = userSummary.userInfo?.firstName
                        toolbar_title!!.text = userSummary.getUserInfo()?.tiktokname
                        // Every "./" in the path is replaced with an absolute host, so relative
                        // paths become full addresses and paths without "./" pass through
                        // unchanged.
                        userPic = userSummary.getUserInfo()?.profilePic?.replace(
                            "./",
                            "https://apps.chatsite.example/"
                        )
                        isBlock = userSummary.getIsBlock()
                        Log.d("block","check..."+isBlock.toString())
                        // Menu item 0's title mirrors isBlock. With a null menu, the ?. calls do
                        // nothing.
                        if(isBlock == 0){
                           menu?.getItem(0)?.setTitle("Block User")
                        }else{
                            menu?.getItem(0)?.setTitle("UnBlock User")
                        }
                        if (TextUtils.isEmpty(userSummary.getUserInfo()?.profilePic)) {
                            Glide.with(CacheApplication.context!!).load(R.drawable.ic_profile_placeholder)
                                .into(userprofile1!!)
                        } else {
                            profileUrl = userSummary.getUserInfo()?.actualProfileImage?.replace(
                                "./",
                                "https://apps.chatsite.example/"
                            )

                            val placeHolderProfileStatus: Drawable? = CacheApplication
                                .context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder)

                            // The picture is decoded at a square size taken from
                            // MediaHelpers.getImageHeight for "userProfileStatus". A half-size
                            // thumbnail loads first, and the placeholder shows while loading.
                            Glide.with(this).asDrawable().load(profileUrl)
                                .thumbnail(0.5f)
                                .apply(RequestOptions().override(MediaHelpers.getImageHeight(this, "userProfileStatus"),
                                MediaHelpers.getImageHeight(this, "userProfileStatus")))
                                .placeholder(placeHolderProfileStatus)
                                .into(userprofile1!!)
                        }

                        txtFollow!!.text = userSummary.getFollowStatus()?.getFollow_status_button()
                        follow_s = userSummary.followStatus?.follow
                        Toast.makeText(this,follow_s.toString(),Toast.LENGTH_SHORT).show()

                        // An empty job profile shows "--" in grey but keeps the row visible. An
                        // empty lives-in value keeps its row but hides the text.
                        if ((userSummary.getUserInfo()?.jobProfile == null) ||
                            (TextUtils.isEmpty(userSummary.getUserInfo()?.jobProfile))
                        ) {
                            txtProfile!!.text = "--"
                            txtProfile!!.setTextColor(Color.parseColor("#93959A"))
                            linearProfile!!.visibility = View.VISIBLE
                        } else {
                            linearProfile!!.visibility = View.VISIBLE
                            txtProfile!!.text = "${userSummary.getUserInfo()?.jobProfile}"
                        }

                        if ((userSummary.getUserInfo()?.livesIn == null) ||
                            (TextUtils.isEmpty(userSummary.getUserInfo()?.livesIn))
                        ) {
                            txtLivesIn!!.text = "--"
                            txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                            txtLivesIn!!.setVisibility(View.GONE)
                            linearLivesIn!!.visibility = View.VISIBLE
                        } else {
                            linearLivesIn!!.visibility = View.VISIBLE
                            txtLivesIn!!.visibility = View.VISIBLE
                            txtLivesIn!!.text = userSummary.getUserInfo()?.livesIn
                        }

                        // celebrity must be non-null. Values above 0 pick a badge through
                        // setUserBadgeStatus, and 0 or below hide it.
                        if(userSummary.getUserInfo()?.celebrity!! > 0 ){
                            MediaHelpers.setUserBadgeStatus(userSummary.getUserInfo()?.celebrity!!, verifyImageView)
                        }else{
                            verifyImageView?.visibility = View.GONE
                        }

                        if ((userSummary.getUserInfo()?.description == null) ||
                            (TextUtils.isEmpty(userSummary.getUserInfo()?.description!!))
                        ) {
                            aboutDesc!!.visibility = View.GONE

                        } else {
                            aboutDesc!!.visibility = View.VISIBLE
                            aboutDesc!!.text = userSummary.getUserInfo()?.description
                        }

                        if ((userSummary.getUserInfo()?.website == null) ||
                            (TextUtils.isEmpty(userSummary.getUserInfo()?.website!!))
                        ) {
                            txtWebLink!!.visibility = View.GONE
                        } else {
                            txtWebLink!!.visibility = View.VISIBLE
                            txtWebLink!!.text = userSummary.getUserInfo()?.website
                        }
                    }

                    // On the user's own profile the follow/message row hides. For others, follow_s
                    // 0 or 2 on a usertype "1" account hides the tabs and pager and shows the
                    // private notice; every other combination shows the content.
                    if(SessionManager.getInstance(applicationContext).getCurrentUserID().equals(followed_id)){
                        follow_unfollow_Layout!!.visibility = View.GONE
                    }else{
                        if (follow_s==0 || follow_s==2) {
                            if (usertype.equals("1")) {
                                tabLinearLayout?.visibility = View.GONE
                                viewPager?.visibility = View.GONE
                                accountPrivateTextView?.visibility = View.VISIBLE
                            } else {
                                viewPager?.visibility = View.VISIBLE
                                tabLinearLayout?.visibility = View.VISIBLE
                                accountPrivateTextView?.visibility = View.GONE
                            }
                        } else {
                            viewPager?.visibility = View.VISIBLE
                            tabLinearLayout?.visibility = View.VISIBLE
                            accountPrivateTextView?.visibility = View.GONE
                        }
                    }
                } else {
                    Toast.makeText(this, baseSuccessResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (e: IOException) {
                e.printStackTrace()
                progress_bar?.setVisibility(View.GONE)
                progress_bar_main?.setVisibility(View.GONE)
            }
        }
    }
    var followBtn: LinearLayout? = null
    var msgBtn: LinearLayout? = null
    var msgText: TextView? = null

    /**
     * Gets SocialFeedRepository from ViewModelProvider, replacing the instance from onCreate, and
     * asks it for a profile QR behind a loader. The observer cancels the loader first. Status 1
     * stores payload.qrUrl for bottomShareMyProfile and opens the QR screen with the payload,
     * followed_id and the loaded profile's handle.
     */
    fun createQRCode() {

        feedsViewModel = ViewModelProvider(this)
            .get(SocialFeedRepository::class.java)
        LoaderUtils.Show_loader(this, false, true)

        feedsViewModel.createUserProfileQR(this)?.observe(this, object : Observer<ReferUserQRCode?> {

            override fun onChanged(referUserQRCode: ReferUserQRCode?) {
                try {
                    LoaderUtils.cancel_loader()
                    if (referUserQRCode!!.status == 1) {
                        val intent = Intent(this@ProfileActivity, ProfileCodeQRActivity::class.java)
                        intent.putExtra("dataQR", referUserQRCode.payload)
                        PickzonAppUtils.userProfileQR = referUserQRCode.payload.qrUrl
                        intent.putExtra("followed_id", followed_id)
                        intent.putExtra("userId", userInfoProfileIntent!!.payload!!.pickzonId)
                        startActivity(intent)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    LoaderUtils.cancel_loader()
                }
            }
        })
    }

    /**
     * The ACTION_DOWN branch is empty, so every event goes on to super unchanged and the default
     * dispatch result is returned.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * blockggg 0 asks to block with type 1. Any other value asks to unblock with type 0, matching
     * the 1/0 meaning Blockuser uses for its key.
     */
    fun forbottomcheckBlockUnBlock(blockggg: Int) {
        if (blockggg == 0) {
            blockUserAlert(
                "Do you want to Block this user ?",
                1,
                "Block"
            )
        } else {
            blockUserAlert(
                "Do you want to Unblock this user ?",
                0,
                "Unblock"
            )
        }
    }

    fun foundUnfollowedDialog() {
        // Any failure while building or showing the dialog is printed and swallowed.
        try {
            val alertDialog = AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            // The dialog can't be cancelled, so it closes only through OK, which goes to
            // foundUnfollowedDialogClick.
            alertDialog.setCancelable(false)
            alertDialog.setMessage(resources.getString(R.string.first_follow_user))
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, which -> foundUnfollowedDialogClick(dialog, which) }
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the cached "userProfileStatus" JSON. Of its fields, only userDesc reaches the screen,
     * and a null userDesc leaves aboutDesc as it was. Parse errors are printed and ignored.
     */
    fun getProfile()
    {
        try {
            val otherUserDesc = tinyDB!!.getString("userProfileStatus")
            if (otherUserDesc != null && otherUserDesc.isNotEmpty()) {
                val userProfile = GsonBuilder().create().fromJson<UserProfile2>(otherUserDesc, UserProfile2::class.java)

                val userEmail = userProfile.email
                val userGender = userProfile.gender
                val userOccupation = userProfile.jobProfile
                val userDob = userProfile.dob
                val userLivesin = userProfile.livesIn
                if (userProfile.userDesc != null) {
                    aboutDesc!!.visibility = View.VISIBLE
                    aboutDesc!!.setText(userProfile.userDesc)
                }
                val userInteres = userProfile.userIntreset
                val userWebLink = userProfile.userwebLink
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Action "0" gives the not-following look: a primary-tinted follow button with white text and
     * icon, and a white message button with a blue border and blue text. Any other action gives a
     * grey follow button with black text and a primary-tinted message button with white text.
     * "Unfollow" in any letter case is shown as "Followed". For example, ("1", "Unfollow") shows
     * "Followed" in grey, and ("2", "Requested") shows "Requested" in grey.
     */
    fun managefollowView(action: String, stausTxtss: String) {
        val stausTxts = if(stausTxtss.equals("Unfollow",true))"Followed" else stausTxtss
        if (action.equals("0")) {
            followBtn!!.setBackgroundTintList(resources.getColorStateList(R.color.colorPrimaryDark))
            txtFollow!!.text = stausTxts
            txtFollow!!.setTextColor(Color.WHITE)
            txtFollow!!.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_follow_icon_new_design,
                0,
                0,
                0
            )
            // The compound drawables are tinted after they are set, so the new icon takes the same
            // colour as the text.
            for (drawable in txtFollow!!.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
            // The tint list is cleared before the bordered background goes on; otherwise the
            // primary tint left by the followed style would still colour it.
            msgBtn!!.backgroundTintList = null
            msgBtn!!.background = ContextCompat.getDrawable(this, R.drawable.round_white_border_blue)
            msgText!!.setTextColor(Color.parseColor("#007bff"))
            for (drawable in msgText!!.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable!!.setColorFilter(
                        PorterDuffColorFilter(
                            Color.parseColor("#007bff"),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
        } else {

            followBtn!!.backgroundTintList = resources.getColorStateList(R.color.e7e7e7)
            txtFollow!!.text = stausTxts
            txtFollow!!.setTextColor(Color.BLACK)
            txtFollow!!.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_following_icon_new,
                0,
                0,
                0
            )
            for (drawable in txtFollow!!.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable!!.setColorFilter(
                        PorterDuffColorFilter(
                            Color.BLACK,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
            msgBtn!!.backgroundTintList =
                resources.getColorStateList(R.color.colorPrimaryDark)
            msgText!!.setTextColor(Color.WHITE)
            for (drawable in msgText!!.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable!!.setColorFilter(
                        PorterDuffColorFilter(
                            Color.WHITE,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
            }
        }
    }

    /**
     * Request 11 with RESULT_OK is forwarded to every attached fragment. For CHANGE_UNAME with
     * RESULT_OK, data must be non-null. The name refreshes when "name" is true, and the picture
     * reloads from the session when "reload" is "yes". The cover reloads whenever any "reload"
     * extra is present, and then a changed handle and the verification flags are applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_UNAME) {
            if (data!!.getBooleanExtra("name", false)) {
                userNameTextView?.text = SessionManager.getInstance(this).getnameOfCurrentUser()
            }
            if (data.getStringExtra("reload") != null) {
                AppLogger.d("PrintColoo", "YesBackkk")
                if (data.getStringExtra("reload") == "yes") {
                    // Relative picture paths are turned into absolute URLs
                    val newProileUrl = SessionManager.getInstance(CacheApplication.context).userProfilePic.replace("./", "https://media.example/")
                    Log.d("data", "update_image.....$newProileUrl")
                    if(!newProileUrl.isNullOrEmpty()) {
                        Glide.with(this).load(
                            newProileUrl).placeholder(
                            CacheApplication.context?.resources?.getDrawable(
                                R.drawable.ic_profile_placeholder)).into(userprofile1!!)
                    }
                }
                // The cover reloads for any non-null "reload" value, not only "yes".
                setCoverImageAgain()
            }
            AppLogger.d("GOGOOGGO", "OKOKOKOKOKOK")
            setPickZOnId(data)
            AppLogger.d("GOGOOGGO", "OKOKOKOKOKOK")
            setMobileVerified(data)

        }
    }

    /**
     * Handles the four views registered with this activity: the own-profile edit logo,
     * txtEditProfile, txtFrndReq and txtBlockList. The last three need a connection and otherwise
     * show the check-internet snackbar; the logo goes to openProfile, which checks on its own. v
     * must be non-null.
     */
    override fun onClick(v: View?) {

        if (v!!.id == R.id.imagenotileftlogo) {
            openProfile()
        } else if (v!!.id == R.id.txtEditProfile) {
            if (NetworkUtils.isInternetConnected(this)) {
                if (userInfoProfileIntent != null) {
                    val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                    intent.putExtra("name", userNameTextView?.text.toString())
                    intent.putExtra("type", "normal")
                    intent.putExtra("userType", usertype)
                    intent.putExtra("urlImage", profileUrl)
                    intent.putExtra("userTickTokName", ticktockName)
                    if (userInfoProfileIntent != null) {
                        if(!userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                            intent.putExtra("urlCoverImage", userInfoProfileIntent!!.payload!!.coverImage)
                        }else{
                            intent.putExtra("urlCoverImage","")
                        }
                    } else {
                        intent.putExtra("urlCoverImage","")
                    }
                    intent.putExtra("userNumber", userChatName)
                    intent.putExtra("from", "end")
                    intent.putExtra("isEmailVerified", userInfoProfileIntent!!.payload!!.isEmailVerified)
                    intent.putExtra("isMobileVerified", userInfoProfileIntent!!.payload!!.isMobileVerified)
                    startActivityForResult(intent, CHANGE_UNAME)
                }
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }

        } else if (v!!.id == R.id.txtFrndReq) {
            if (NetworkUtils.isInternetConnected(this)) {
                if (SessionManager.getInstance(this).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
                    val intent = Intent(this, FriendsSuggestions::class.java)
                    intent.putExtra("noti_type", "")
                    startActivity(intent)

                }
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }

        } else if (v!!.id == R.id.txtBlockList) {
            if (NetworkUtils.isInternetConnected(this)) {
                startActivity(Intent(this, BlockuserActivity::class.java))
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }
        }

    }

    var isOpnedAllFragment = false

    lateinit var coinWallet: ImageView
    lateinit var tvContact: LinearLayout

    /**
     * isOwnProfile is set only by setUserProfileOffline, when followed_id matches the session
     * user. It decides whether onCreate shows the loader, whether reloadProfile cancels it, and
     * which items showPopupMenu(view) offers.
     */
    var isOwnProfile = false

    var linearCommonFriends: LinearLayout? = null
    lateinit var txtCommonFriends: TextView
    lateinit var imgcommonFriend1: CircleImageView
    lateinit var imgcommonFriend2: CircleImageView

    var moreImageView: ImageView? = null
    var backButton: ImageView? = null

    var userInfoFeed: UserProfile4? = null
    var ticktockTextView: TextView? = null
    var talentCatImg: ImageView? = null
    var giftbadgetype: ImageView? = null
    private  var txtEditProfile: TextView? = null
    private  var three_dot_icon: ImageView? = null
    private  var cover_image: ImageView? = null

    private   var post_layout: LinearLayout? = null
    private   var fans_layout: LinearLayout? = null
    private   var Angle_layout: LinearLayout? = null
    private   var following_layout: LinearLayout? = null
    lateinit var linearFollow: LinearLayout
    lateinit var linearOwnProfileEdit: LinearLayout
    lateinit var backMainView: ImageView
    var imagenotileftlogo:LinearLayout? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
    private  lateinit var viewIndication: LinearLayout
    lateinit var apiFeedsCallBack: ApiFeedsCallBack

    /**
     * Binds the views, then resolves followed_id and followed_msisdn from the intent with session
     * fallbacks and records both in SessionManager. It fills cached own-profile data, shows a
     * loader for other profiles, wires the listeners, requests the profile, and builds the tabs
     * and pager last. The order matters: setUserProfileOffline needs followed_id and the bound
     * views, the request needs clipsViewModel and a non-null followed_id, and setUpCustomTabs
     * needs tabArray and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_main_view_new)
        MediaHelpers.setStatusBarTranslucent(false, this)

        toolbarCollap = findViewById(R.id.toolbar)
        toolbarInView = findViewById(R.id.toolbarInView)
        viewIndication = findViewById(R.id.viewIndication)

        coinWallet = findViewById(R.id.coinWallet)
        talentCatImg = findViewById(R.id.talentCatImg)
        coinWallet.visibility = View.GONE
        viewIndication.visibility = View.GONE
        tvContact = findViewById(R.id.tvContact)
        // feedsViewModel starts as a plain instance; createQRCode and removeFriend later replace
        // it with one from ViewModelProvider.
        feedsViewModel = SocialFeedRepository()
        toolbarCollap.title = ""
        toolbarInView.title = ""
        isOpnedAllFragment = false

        tinyDB = TinyDB(this)
        clipsViewModel = ClipViewModel()

        item = FollowingUser()

        friendSuggestionRecyclerView = findViewById(R.id.friendSuggestionRecyclerView)
        aboutDesc = findViewById(R.id.aboutDesc)
        txtUserMobile = findViewById(R.id.txtUserMobile)
        txtUserEmail = findViewById(R.id.txtUserEmail)
        aboutDesc.setAutoLinkMask(0x1)
        aboutDesc.addAutoLinkMode(io.github.armcha.autolink.MODE_URL)
        cover_image =findViewById(R.id.cover_image)
        shareVerifyImageView = findViewById(R.id.shareVerifyImageView)
        linearCommonFriends = findViewById(R.id.linearCommonFriends)
        txtCommonFriends = findViewById(R.id.txtCommonFriends)
        imgcommonFriend1 = findViewById(R.id.imgcommonFriend1)
        imgcommonFriend2 = findViewById(R.id.imgcommonFriend2)

        txtfollowTool = findViewById(R.id.txtfollowTool)
        txtFollow = findViewById(R.id.txtFollow)
        txtWebLink = findViewById(R.id.txtWebLink)
        linearFollow = findViewById(R.id.linearFollow)
        moreImageView = findViewById(R.id.moreImageView)

        viewPager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tablayout)

        toolbar_title = findViewById(R.id.txtTitle)
        linearLivesIn = findViewById(R.id.linearLivesIn)
        linearProfile = findViewById(R.id.linearProfile)

        verifyImageView = findViewById(R.id.verifyImageView)
        imagenotileftlogo = findViewById(R.id.imagenotileftlogo)
        imagenotileftlogo!!.setOnClickListener(this)
        txtLivesIn = findViewById(R.id.txtLivesIn)

        txtProfile = findViewById(R.id.txtProfile)
        linearOwnProfileEdit = findViewById(R.id.linearOwnProfileEdit)
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setMessage("Please Wait....")
        tabLinearLayout = findViewById(R.id.tabLinearLayout)
        ticktockTextView = findViewById(R.id.ticktockTextView)
        userNameTextView = findViewById(R.id.userNameTextView)
        giftbadgetype = findViewById(R.id.giftbadgetype)
        giftbadgetype!!.visibility = View.GONE
        userprofile1 = findViewById(R.id.userprofile1)
        follower_count_txt = findViewById(R.id.follower_count_txt)
        following_count_txt = findViewById(R.id.following_count_txt)
        angel_count_txt = findViewById(R.id.angel_count_txt)
        txtEditProfile = findViewById(R.id.txtEditProfile)
        txtEditProfile!!.setOnClickListener(this)

        txtFrndReq = findViewById(R.id.txtFrndReq)
        txtFrndReq!!.setOnClickListener(this)
        txtBlockList = findViewById(R.id.txtBlockList)
        txtBlockList!!.setOnClickListener(this)

        post_count_txt = findViewById(R.id.post_count_txt)

        backButton = findViewById(R.id.back_btn)
        backMainView = findViewById(R.id.backMainView)
         followBtn = findViewById(R.id.followBtn)
        msgText = findViewById(R.id.msgText)
        progress_bar = findViewById(R.id.progress_bar)
        progress_bar_main = findViewById(R.id.progress_bar_main)
        msgBtn = findViewById(R.id.msgBtn)
        follow_unfollow_Layout = findViewById(R.id.follow_unfollow_Layout)
        post_layout = findViewById(R.id.post_layout)
        fans_layout = findViewById(R.id.fans_layout)
        following_layout = findViewById(R.id.following_layout)
        Angle_layout = findViewById(R.id.Angle_layout)
        three_dot_icon = findViewById(R.id.three_dot_icon)
        accountPrivateTextView = findViewById(R.id.accountPrivateTextView)
        viewPager.setSwipeable(true)

        userprofile1!!.borderColor = resources.getColor(R.color.colorPrimary)
        // equals on a possibly null extra returns false instead of throwing, so searchKey stays ""
        // unless the caller passed exactly "search".
        if (intent.getStringExtra("searchKey").equals("search", false)) {
            searchKey = intent.getStringExtra("searchKey") ?: ""
        }

        // The extra is read under the key "followed_msiden" exactly as spelled.
        if (intent.getStringExtra("followed_msiden") != null) {
            followed_msisdn = intent.getStringExtra("followed_msiden")
        }
        friendSuggestionRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each click router gets this activity and an index; the companion's entry points show
        // which handler each index reaches.
        verifyImageView!!.setOnClickListener(ProfileClickDispatcher(this, 0))

        ticktockTextView!!.setOnLongClickListener { v: View? ->
            Toast.makeText(this@ProfileActivity, "change", Toast.LENGTH_LONG).show()
            true
        }

        userInfoFeed = intent.getParcelableExtra("userInfoFeed")

        coinWallet.setOnClickListener(ProfileActionListener(this,2))

        // The first match decides followed_id: a "userInfoFeed" parcel, then a "followed_Id"
        // extra, then the session user. The chosen id is stored as the session's followed user, so
        // a launch with no extras shows the user's own profile.
        when {
            userInfoFeed != null -> {
                followed_id = userInfoFeed!!.id.toString()
                SessionManager.getInstance(this).setFollowed_userid(followed_id)
            }
            intent.getStringExtra("followed_Id") != null -> {
                followed_id = intent.getStringExtra("followed_Id")
                SessionManager.getInstance(this@ProfileActivity)
                    .setFollowed_userid(followed_id)
            }
            else -> {
                followed_id = SessionManager.getInstance(this).currentUserID
                SessionManager.getInstance(this@ProfileActivity)
                    .setFollowed_userid(followed_id)
            }
        }
        SessionManager.getInstance(this@ProfileActivity).setFollowedMsisdn(followed_msisdn)
        if (followed_id == null) {
            SessionManager.getInstance(this@ProfileActivity)
                .setFollowed_userid(
                    SessionManager.getInstance(this@ProfileActivity).currentUserID
                )
        }

        val collapsingToolbarLayout =
            findViewById<View>(R.id.toolbar_layout) as CollapsingToolbarLayout
        collapsingToolbarLayout.setExpandedTitleColor(
            ContextCompat.getColor(
                this,
                R.color.trasnparent
            )
        )
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.rgb(0, 0, 0))
        setSupportActionBar(toolbarCollap)
        val abar = supportActionBar
        abar?.hide()
        // A missing or empty number falls back to the session user's number, which the
        // friend-request checks compare against.
        if (followed_msisdn == "" || followed_msisdn == null) {
            followed_msisdn = SessionManager.getInstance(this@ProfileActivity)
                .phoneNumberOfCurrentUser
            SessionManager.getInstance(this@ProfileActivity)
                .setFollowedMsisdn(
                    SessionManager.getInstance(this@ProfileActivity)
                        .phoneNumberOfCurrentUser
                )
        }

        // Runs only after followed_id is known and the views are bound, and decides isOwnProfile
        // before the loader check below.
        setUserProfileOffline()
        if (!isOwnProfile) {
            // Other users' profiles get a blocking loader that reloadProfile cancels when the
            // profile arrives; the own profile shows the cached data instead.
            LoaderUtils.loadDialog(
                this@ProfileActivity, true,
                resources.getString(R.string.please_wait_msg)
            )
        }
        toolbarCollap.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_color)))
        toolbarInView.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent_color)))
        toolbarCollap.visibility = View.GONE
        toolbarInView.visibility = View.VISIBLE

        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // scrollRange + verticalOffset is 0 only when fully collapsed, for example 300 + (-300).
        // Then the collapsed toolbar shows; otherwise the in-view toolbar does.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            if (scrollRange + verticalOffset == 0) {
                toolbarCollap.visibility = View.VISIBLE
                toolbarInView.visibility = View.GONE
            } else {
                toolbarCollap!!.visibility = View.GONE
                toolbarInView.visibility = View.VISIBLE
            }
        })

        aboutDesc.onAutoLinkClick(AutoLinkClickListener())

        txtfollowTool.setOnClickListener(ProfileClickDispatcher(this, 3))

        three_dot_icon!!.setOnClickListener(ProfileClickListener(this, 2))
        moreImageView?.setOnClickListener(ProfileActionListener(this, 3))

        cover_image!!.setOnClickListener(ProfileToggleListener(this,2))

        userprofile1?.setOnClickListener(ProfileClickDispatcher(this, 4))

        // The own profile shows the edit logo and hides the follow row. Both branches title the
        // toolbar with the "firstname" extra, or the app name when it is missing.
        if (SessionManager.getInstance(this@ProfileActivity).currentUserID.equals(followed_id)) {
        imagenotileftlogo!!.visibility = View.VISIBLE
        follow_unfollow_Layout!!.visibility = View.GONE
        linearOwnProfileEdit.visibility = View.GONE
        if (intent.getStringExtra("firstname").isNullOrEmpty()) {
            toolbar_title?.text = CacheApplication.context!!.getString(R.string.app_name)
        } else {
            toolbar_title?.text = intent.getStringExtra("firstname")
        }
    } else {
        imagenotileftlogo!!.visibility = View.GONE
        if (intent.getStringExtra("firstname").isNullOrEmpty()) {
            toolbar_title?.text = CacheApplication.context!!.getString(R.string.app_name)
        } else {
            toolbar_title?.text = intent.getStringExtra("firstname")
        }
    }

        msgBtn?.setOnClickListener(ProfileClickListener(this, 3))

        followBtn?.setOnClickListener(ProfileClickListener(this, 0))

        tvContact.setOnClickListener(ProfileActionListener(this,0))

        // The profile request starts here, before the tab listeners and pager exist; the pager is
        // built at the end of onCreate whatever the request's outcome.
        call_profile_new_changes()
        fans_layout?.setOnClickListener(ProfileToggleListener(this, 0))
        following_layout?.setOnClickListener(ProfileClickDispatcher(this, 1))
        Angle_layout?.setOnClickListener(ProfileClickListener(this, 1))
        linearCommonFriends?.setOnClickListener(ProfileActionListener(this, 1))

        backButton?.setOnClickListener(ProfileToggleListener(this, 1))
        backMainView.setOnClickListener(ProfileClickDispatcher(this, 2))

        // setupWithViewPager runs before the adapter exists. The tabs are created when
        // setupViewPager installs the adapter, and setUpCustomTabs then replaces their views.
        tabLayout.setupWithViewPager(viewPager)
        // Labels and icons are indexed by tab position 0 to 4 and must line up with the adapter's
        // five pages.
        tabArray = (arrayOf("Posts", "Videos", "Tags", "Share", "Clips"))
        tabIconArray = (intArrayOf(R.drawable.ic_feed_grey_profile, R.drawable.ic_clip_grey_profile,R.drawable.ic_go_live_grey_profile,R.drawable.ic_tag_grey_profile, R.drawable.ic_share_grey_profile))
        tabTextColor = (intArrayOf(R.color.colorPrimary, R.color.appgraynew,R.color.appgraynew, R.color.appgraynew, R.color.appgraynew))

        apiFeedsCallBack = this

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Recolours positions 0 to 3 to colorPrimary; position 4 keeps its colour. On position
            // 3, swiping is locked while payload.isClip is 0; the next page is 4, the Clips page,
            // whose tab shows only when isClip is 1. Any exception, such as a missing custom view
            // or no profile yet, is ignored.
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    Log.d("onTabSelected ", tab.position.toString())
                    val view: View = tab.customView!!
                    val tabTextView = view.findViewById<View>(R.id.custom_tab_text) as TextView
                    val tabImageView = view.findViewById<View>(R.id.custom_tab_imageView) as ImageView
                    if (tab.position == 0) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 1) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 2) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 3) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.colorPrimary)
                        )
                    }
                    if (tab.position == 3) {
                        val payload = userInfoProfileIntent!!.payload
                        if (payload!!.isClip == 0) {
                            viewPager.setSwipeable(false)
                        } else {
                            viewPager.setSwipeable(true)
                        }
                    } else {
                        viewPager.setSwipeable(true)
                    }
                } catch (exception: Exception) {
                }
            }

            // Unselected tabs 0 to 3 return to appgraynew, not the grey_600 that setUpCustomTabs
            // used at first.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                try {
                    val view: View = tab.customView!!
                    val tabTextView = view.findViewById<View>(R.id.custom_tab_text) as TextView
                    val tabImageView = view.findViewById<View>(R.id.custom_tab_imageView) as ImageView
                    if (tab.position == 0) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    } else if (tab.position == 1) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    } else if (tab.position == 2) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    } else if (tab.position == 3) {
                        tabTextView.setTextColor(
                            applicationContext.resources
                                .getColor(R.color.appgraynew)
                        )
                    }
                } catch (exception: Exception) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.d("onTabReselected ", tab.position.toString())
            }
        })
        setupViewPager(viewPager)
        setUpCustomTabs()
    }

    fun getUserInfoProfileIntent(): UserInfoProfile? {
        return userInfoProfileIntent
    }

    // Opens a tapped link from the about text, adding https:// when no scheme is given.
    private inner class AutoLinkClickListener : Function1<io.github.armcha.autolink.AutoLinkItem, Unit> {
        override fun invoke(autoLinkItem: io.github.armcha.autolink.AutoLinkItem) {
            val uri =
                if (autoLinkItem.originalText.startsWith("http://", false) ||
                    autoLinkItem.originalText.startsWith("https://", false)) Uri.parse(autoLinkItem.originalText)
                else Uri.parse("https://${autoLinkItem.originalText}")
            val webPageIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(webPageIntent)
        }
    }
    /**
     * Offers the same actions as the popup. Block/unblock and report return true; the other
     * actions fall through to super after acting.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("block", "check...234$isBlock")
        when (item.getItemId()) {
            R.id.action_unBlock -> {
                if (UiHelpers.menuItemTitleEquals(item, "Block User")) {
                    Blockuser(1)
                } else {
                    Blockuser(0)
                }

                return true
            }

            R.id.action_reportuser -> {
                reportPostVideo()
                return true
            }

            R.id.action_add -> {
                startActivity(Intent(this, BlockuserActivity::class.java))
            }

            R.id.action_share -> {
                val shareIntent = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain").apply {
                    putExtra(Intent.EXTRA_TEXT, "https://www.socialapp.example/profile/" + followed_id!!)
                }
                startActivity(Intent.createChooser(shareIntent, "Send to"))
            }

            R.id.action_edit_profile -> {
                if (userInfoProfileIntent != null) {
                    val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                    intent.putExtra("name", userNameTextView?.text.toString())
                    intent.putExtra("type", "normal")
                    intent.putExtra("userType", usertype)
                    intent.putExtra("urlImage", profileUrl)
                    if (userInfoProfileIntent != null && !userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                        intent.putExtra("urlCoverImage", userInfoProfileIntent!!.payload!!.coverImage)
                    } else {
                        intent.putExtra("urlCoverImage", "")
                    }
                    intent.putExtra("userTickTokName", ticktockName)
                    intent.putExtra("userNumber", userChatName)
                    intent.putExtra("from", "end")
                    AppLogger.d("Jasssss", userInfoProfileIntent!!.payload!!.isEmailVerified.toString())
                    intent.putExtra("isEmailVerified", userInfoProfileIntent!!.payload!!.isEmailVerified)
                    intent.putExtra("isMobileVerified", userInfoProfileIntent!!.payload!!.isMobileVerified)
                    startActivityForResult(intent, CHANGE_UNAME)
                }
            }

            R.id.action_friend_request -> {
                if (SessionManager.getInstance(this).getPhoneNumberOfCurrentUser().equals(followed_msisdn)//Restrict User to Check Others Requests
                ) {
                    val intent = Intent(this@ProfileActivity, FriendsSuggestions::class.java)
                    intent.putExtra("noti_type", "")
                    startActivity(intent)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The page switch and the toolbar background reset run before super.onResume. Errors, such as
     * an uninitialised toolbar, are printed and ignored.
     */
    override fun onResume() {
        try {
            if (SessionManager.getInstance(this).tabLayout == "1") {
                updatePageView()
            }
            this.toolbarCollap!!.background = ColorDrawable(resources.getColor(R.color.transparent_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onResume()
    }

    /**
     * Adds ProfileBottomMenuDialog over the content root with slide animations, the tag
     * "ProfileActivity" and a back-stack entry. The dialog receives followed_id, the loaded
     * profile (possibly null) and isBlocked.
     */
    fun openBottomDialog(isBlocked: Boolean) {
        val profileMenuBottomSheet = ProfileBottomMenuDialog(
            followed_id,
            true,
            this@ProfileActivity,
            userInfoProfileIntent,
            isBlocked
        )
        // opens a transaction on the support fragment manager
        val fTrans: FragmentTransaction = androidx.appcompat.widget.OutlinedExpressions.beginTransaction(supportFragmentManager, supportFragmentManager)
        fTrans.setCustomAnimations(
            R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        fTrans.addToBackStack(null)
        fTrans.add(android.R.id.content, profileMenuBottomSheet, "ProfileActivity")
        fTrans.commit()
    }

    /**
     * Opens the more-details screen only when connected; offline the call does nothing.
     */
    fun openMenuSetting() {
        if (NetworkUtils.isInternetConnected(this)) {
            val moreActivity = Intent(this@ProfileActivity, MoreDetailActivityNew::class.java)
            startActivity(moreActivity)
        }
    }

    /**
     * Passes the same extras as the other edit-screen launchers and starts for CHANGE_UNAME. It
     * needs a connection, which otherwise brings the snackbar, and a loaded profile, without which
     * nothing happens.
     */
    fun openProfile() {
        if (NetworkUtils.isInternetConnected(this)) {
            if (userInfoProfileIntent != null) {
                val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                intent.putExtra("name", userNameTextView?.text.toString())
                intent.putExtra("type", "normal")
                intent.putExtra("userType", usertype)
                intent.putExtra("urlImage", profileUrl)
                intent.putExtra("userTickTokName", ticktockName)
                if (userInfoProfileIntent != null && !userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                    intent.putExtra("urlCoverImage", userInfoProfileIntent!!.payload!!.coverImage)
                } else {
                    intent.putExtra("urlCoverImage", "")
                }
                intent.putExtra("userNumber", userChatName)
                intent.putExtra("from", "end")
                intent.putExtra("isEmailVerified", userInfoProfileIntent!!.payload!!.isEmailVerified)
                intent.putExtra("isMobileVerified", userInfoProfileIntent!!.payload!!.isMobileVerified)
                startActivityForResult(intent, CHANGE_UNAME)
            }
        } else {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), resources.getString(R.string.check_internet))
        }
    }

    /**
     * commonfollowedUserId copies followed_id on each successful reload.
     */
    var commonfollowedUserId: String? = null
    /**
     * friendSuggestionList is replaced on each reload and shared with the adapter, so
     * removeFriendSuggestion edits the very list the adapter shows.
     */
    var friendSuggestionList: ArrayList<FriendProfile>? = ArrayList<FriendProfile>()

    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    /**
     * Cancels the loader for other users' profiles first, then acts only on status 1; any other
     * status leaves the screen as it was. On success it stores the profile and repaints the
     * header, badges, counts, contact, follow state, about fields, content gate, mutual friends
     * and suggestions.
     */
    fun reloadProfile(userInfoProfile: UserInfoProfile) {

        if (!isOwnProfile) {
            LoaderUtils.cancel_dialog()
        }

        when (userInfoProfile.status) {
            1 -> {
                // Strip child 4, hidden in setupViewPager, is shown only for isClip 1 and is never
                // hidden again here.
                if (userInfoProfile.payload!!.isClip == 1) {
                    val tabStrip = tabLayout!!.getChildAt(0) as ViewGroup
                    val tabView = tabStrip.getChildAt(4)
                    tabView.visibility = View.VISIBLE
                }
                val gson = Gson()
                gson.toJson(userInfoProfile)
                try {

                    progressDialog?.dismiss()
                    progress_bar?.visibility = View.GONE
                    progress_bar_main?.visibility = View.GONE
                    userInfoProfileIntent = UserInfoProfile()
                    userInfoProfileIntent = userInfoProfile
                    followed_id = userInfoProfile.payload!!.id
                    commonfollowedUserId = followed_id
                    if (userInfoProfile.payload!!.giftingLevel.isNullOrEmpty()) {
                    } else {
                        giftbadgetype!!.visibility = View.VISIBLE
                        Glide.with(ContextAccessor.getContext()!!)
                            .load(
                                userInfoProfile.payload!!.giftingLevel
                            )
                            .into(giftbadgetype!!)
                    }
                    if (userInfoProfile.payload!!.celebrity == 1) {
                        shareVerifyImageView!!.visibility = View.VISIBLE
                    } else {
                        shareVerifyImageView!!.visibility = View.GONE
                    }
                    shareVerifyImageView!!.visibility = View.GONE

                    // On the user's own profile, the request indicator shows when
                    // friendRequestCount is not "0", and setProfile merges the cache. Badges:
                    // celebrity 2 uses setUserBadgeInfo, any other positive value uses
                    // setUserBadgeStatus, and 0 or below uses setUserBadgeInfo.
                    if (SessionManager.getInstance(this@ProfileActivity).currentUserID.equals(userInfoProfile.payload!!.id)) {

                        if (!userInfoProfile.payload!!.friendRequestCount.equals("0")) {
                            viewIndication!!.visibility = View.VISIBLE
                        } else {
                            viewIndication!!.visibility = View.GONE
                        }
                        setProfile(userInfoProfileIntent)
                        if (userInfoProfile.payload!!.celebrity > 0) {
                            verifyImageView?.visibility = View.VISIBLE
                            if (userInfoProfile.payload!!.celebrity == 2) {
                                MediaHelpers.setUserBadgeInfo(
                                    userInfoProfile.payload!!.celebrity,
                                    verifyImageView)
                            } else {
                                MediaHelpers.setUserBadgeStatus(
                                    userInfoProfile.payload!!.celebrity,
                                    verifyImageView)
                            }
                        } else {
                            MediaHelpers.setUserBadgeInfo(
                                userInfoProfile.payload!!.celebrity,
                                verifyImageView)
                        }
                    } else {
                        follow_unfollow_Layout!!.visibility = View.VISIBLE
                        linearOwnProfileEdit!!.visibility = View.GONE
                        if (userInfoProfile.payload!!.celebrity > 0) {

                            verifyImageView?.visibility = View.VISIBLE
                            MediaHelpers.setUserBadgeStatus(
                                userInfoProfile.payload!!.celebrity,
                                verifyImageView)
                        } else {
                            verifyImageView?.visibility = View.GONE
                        }
                    }
                    if (userInfoProfile.payload!!.showMobile == 1 || userInfoProfile.payload!!.showEmail == 1) {
                        tvContact!!.visibility = View.VISIBLE
                    } else {
                        tvContact!!.visibility = View.GONE
                    }
                    if (userInfoProfile.payload != null) {
                        usertype = userInfoProfile.payload!!.usertype.toString()
                        follower_count_txt!!.text = userInfoProfile.payload!!.total_fans.toString()
                        following_count_txt!!.text =
                            userInfoProfile.payload!!.total_following.toString()
                        post_count_txt!!.text = userInfoProfile.payload!!.total_post.toString()

                        // The user's own totals go into shared fields, which setUserProfileOffline
                        // shows on the next open before the network answers.
                        if (SessionManager.getInstance(this@ProfileActivity).currentUserID.equals(userInfoProfile.payload!!.id)) {
                            PickzonAppUtils.totalPost = (
                                userInfoProfile.payload!!.total_post.toString())
                            PickzonAppUtils.totalFans = (
                                userInfoProfile.payload!!.total_fans.toString())
                            PickzonAppUtils.totalFollowing = (
                                userInfoProfile.payload!!.total_following.toString())
                        }
                        ticktockName = userInfoProfile.payload!!.pickzonId
                        ticktockTextView!!.text = "@${userInfoProfile.payload!!.pickzonId}"
                        userNameTextView!!.text = userInfoProfile.payload!!.name
                        fb_id = userInfoProfile.payload!!.id
                        userChatName = userInfoProfile.payload!!.username
                        userName = userInfoProfile.payload!!.name
                        toolbar_title!!.text = userInfoProfile.payload!!.pickzonId
                        userPic = userInfoProfile.payload!!.profilePic?.replace("./",
                            "https://media.example/")
                        isBlock = userInfoProfile.payload!!.isBlock
                        if (userInfoProfile.payload!!.showName == 1) {
                            userNameTextView!!.visibility = View.VISIBLE
                        } else {
                            userNameTextView!!.visibility = View.GONE
                        }
                        // Menu item 0's title mirrors isBlock; a null menu or item is skipped.
                        if (isBlock == 0) {
                            if (menu != null) {
                                val item: MenuItem? = menu?.getItem(0)
                                if (item != null) {
                                    item.setTitle("Block User")
                                }
                            }
                        } else {
                            if (menu != null) {
                                val item: MenuItem? = menu?.getItem(0)
                                if (item != null) {
                                    item.setTitle("UnBlock User")
                                }
                            }
                        }

                        // A non-empty cover has "./" rewritten and loads as a bitmap with a 0.2
                        // thumbnail into ProfileImageTarget. Otherwise the default cover drawable
                        // loads.
                        if (userInfoProfile.payload!!.coverImage != null && userInfoProfile.payload!!.coverImage
                            != ""
                        ) {
                            val coverURL = userInfoProfile.payload!!.coverImage
                                ?.replace("./", "https://media.example/")
                            val builder = Glide.with(this)
                                .asBitmap()
                            builder.thumbnail(.2f)
                                .load(coverURL)
                                .placeholder(ContextAccessor.getContext()?.resources?.getDrawable(R.drawable.ic_default_cover_profile_new))
                                .into(ProfileImageTarget(cover_image!!))
                        } else {
                            Glide.with(ContextAccessor.getContext()!!)
                                .load(R.drawable.ic_default_cover_profile_new)
                                .into(cover_image!!)
                        }
                        // The view loads payload.profilePic as given, while profileUrl, used for
                        // zooming and editing, is the rewritten actualProfileImage.
                        if (userInfoProfile.payload!!.profilePic != null && userInfoProfile.payload!!.profilePic
                            != ""
                        ) {
                            profileUrl = userInfoProfile.payload!!.actualProfileImage
                                ?.replace("./", "https://media.example/")
                            Glide.with(this)
                                .load(userInfoProfile.payload!!.profilePic)
                                .thumbnail(0.5f)
                                .apply(RequestOptions().override(MediaHelpers.getImageHeight(this,
                                    "userProfileStatus"),
                                    MediaHelpers.getImageHeight(this,
                                        "userProfileStatus")))
                                .placeholder(ContextAccessor.getContext()?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                                .into(userprofile1!!)
                        } else {
                            Glide.with(ContextAccessor.getContext()!!).load(R.drawable.ic_profile_placeholder)
                                .into(userprofile1!!)
                        }
                        txtFollow!!.text = userInfoProfile.payload!!.follow_Status!!.follow_status_button
                        follow_s = userInfoProfile.payload!!.follow_Status!!.follow
                        // managefollowView rewrites the text set just above, keeping the same
                        // label or showing "Followed" for "Unfollow".
                        managefollowView(userInfoProfile.payload!!.follow_Status!!.follow.toString(),
                            userInfoProfile.payload!!.follow_Status!!.follow_status_button.toString())
                        // The line reads "headline | job". For example, headline "Designer" and
                        // job "Engineer" give "Designer | Engineer". With only one of them, that
                        // one shows alone; with neither, the row hides.
                        val headlineTxt = if (userInfoProfile.payload!!.headline.isNullOrEmpty()) {
                            ""
                        } else {
                            userInfoProfile.payload!!.headline
                        }
                        val jobProfileTxt = if (userInfoProfile.payload!!.jobProfile.isNullOrEmpty()) {
                            ""
                        } else {
                            userInfoProfile.payload!!.jobProfile
                        }
                        val showProfileData = if (!jobProfileTxt.isNullOrEmpty()) {
                            if (!headlineTxt.isNullOrEmpty()) {
                                headlineTxt + " | " + userInfoProfile.payload!!.jobProfile
                            } else {
                                userInfoProfile.payload!!.jobProfile
                            }
                        } else {
                            headlineTxt
                        }
                        if (showProfileData.isNullOrEmpty()) {
                            linearProfile!!.visibility = View.GONE
                        } else {
                            txtProfile!!.text = showProfileData
                            linearProfile!!.visibility = View.VISIBLE
                        }

                        if (userInfoProfile.payload!!.livesIn == null || userInfoProfile.payload!!.livesIn.isEmpty()) {
                            txtLivesIn!!.text = "--"
                            txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                            txtLivesIn!!.visibility = View.GONE
                            linearLivesIn!!.visibility = View.VISIBLE
                        } else {
                            linearLivesIn!!.visibility = View.VISIBLE
                            txtLivesIn!!.visibility = View.VISIBLE
                            txtLivesIn!!.text = userInfoProfile.payload!!.livesIn.toString()
                        }

                        if (userInfoProfile.payload!!.description != null && userInfoProfile.payload!!.description!!.isNotEmpty()) {
                            aboutDesc!!.visibility = View.VISIBLE
                            aboutDesc!!.text = userInfoProfile.payload!!.description
                        } else {
                            aboutDesc!!.visibility = View.GONE
                        }

                        if (userInfoProfile.payload!!.website != null && userInfoProfile.payload!!.website!!.isNotEmpty()) {
                            txtWebLink!!.visibility = View.VISIBLE
                            txtWebLink!!.text = userInfoProfile.payload!!.website
                        } else {
                            txtWebLink!!.visibility = View.GONE
                        }

                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    progress_bar?.visibility = View.GONE
                    progress_bar_main?.visibility = View.GONE
                }

                // This is the same content gate as in callBackResponse, applied after the header
                // so it uses the follow_s and usertype just set.
                if (SessionManager.getInstance(applicationContext)
                        .currentUserID.equals(userInfoProfile.payload!!.id)
                ) {
                    follow_unfollow_Layout!!.visibility = View.GONE
                } else {
                    if (follow_s == 0 || follow_s == 2) {
                        if (usertype.equals("1")) {
                            tabLinearLayout?.visibility = View.GONE
                            viewPager?.visibility = View.GONE
                            accountPrivateTextView?.visibility = View.VISIBLE
                        } else {
                            tabLinearLayout?.visibility = View.VISIBLE
                            viewPager?.visibility = View.VISIBLE
                            accountPrivateTextView?.visibility = View.GONE
                        }
                    } else {
                        tabLinearLayout?.visibility = View.VISIBLE
                        viewPager?.visibility = View.VISIBLE
                        accountPrivateTextView?.visibility = View.GONE
                    }
                }

                // With one mutual friend, only that name shows. With two or more, commonFriendMesg
                // is formatted with the first name. The first avatar always shows, using the
                // placeholder when there is no picture. The second loads only when the list has
                // exactly two entries.
                if (userInfoProfile.payload!!.mutualFriend != null && userInfoProfile.payload!!.mutualFriend!!.size > 0) {

                    linearCommonFriends!!.visibility = View.VISIBLE
                    imgcommonFriend1!!.visibility = View.VISIBLE
                    if (userInfoProfile.payload!!.mutualFriend!!.size == 1) {

                        val notifyString = userInfoProfile.payload!!.mutualFriend!![0].name.toString()
                        txtCommonFriends!!.text = notifyString
                    } else {

                        val mutualFriendName = userInfoProfile.payload!!.mutualFriend!![0].name.toString()

                        val notifyString =
                            String.format(resources.getString(R.string.commonFriendMesg), mutualFriendName)
                        txtCommonFriends!!.text = notifyString
                    }

                    val imageURL1 = userInfoProfile.payload!!.mutualFriend!![0].profilePic?.replace("./",
                        "https://media.example/")

                    if (!userInfoProfile.payload!!.mutualFriend!![0].profilePic.isNullOrEmpty()) {

                        Glide.with(this@ProfileActivity).load(imageURL1).placeholder(ContextAccessor.getContext()?.resources?.getDrawable(
                            R.drawable.ic_profile_placeholder)).into(imgcommonFriend1!!)

                    } else {
                        if (userInfoProfile.payload!!.mutualFriend!![0].profilePic.isNullOrEmpty()) {
                            imgcommonFriend1!!.visibility = View.VISIBLE
                            Glide.with(ContextAccessor.getContext()!!).load(R.drawable.ic_profile_placeholder).into(imgcommonFriend1!!)
                        }

                    }
                    if (userInfoProfile.payload!!.mutualFriend!!.size == 2) {

                        if (!userInfoProfile.payload!!.mutualFriend!![1].profilePic.isNullOrEmpty()) {
                            imgcommonFriend2!!.visibility = View.VISIBLE

                            val imageURL2 = userInfoProfile.payload!!.mutualFriend!![1].profilePic?.replace("./",
                                "https://media.example/")

                            Glide.with(this@ProfileActivity).load(imageURL2)
                                .placeholder(ContextAccessor.getContext()?.resources?.getDrawable(
                                    R.drawable.ic_profile_placeholder)).into(imgcommonFriend2!!)

                        } else {
                            if (userInfoProfile.payload!!.mutualFriend!![1].profilePic.isNullOrEmpty()) {
                                imgcommonFriend2!!.visibility = View.VISIBLE
                                Glide.with(ContextAccessor.getContext()!!).load(R.drawable.ic_profile_placeholder)
                                    .into(imgcommonFriend2!!)
                            }

                        }
                    }

                } else {
                    linearCommonFriends!!.visibility = View.GONE
                }

                // The list and adapter are rebuilt on each successful reload. A follow tap calls
                // Follow_unFollow_User with statusCode 1 when the item's status is 0, and 0
                // otherwise. The cancel icon removes the row. binding must be non-null.
                friendSuggestionList = ArrayList<FriendProfile>()
                if (userInfoProfile.payload!!.suggestedUsers != null) {

                    friendSuggestionList?.addAll(userInfoProfile.payload!!.suggestedUsers!!)

                }
                friendSuggestionAdapter = FriendSuggestionAdapter3(this,
                    friendSuggestionList!!, object : FriendSuggestionAdapter3.ButtonClickListener {

                        override fun onBtnClick(position: Int, item: FriendProfile?, binding: View?) {
                            if (binding!!.id == R.id.follow_unfollow_textView) {
                                Follow_unFollow_User(position, item, if (item != null && item.status == 0) 1 else 0)
                            } else if (binding.id == R.id.cancelImageView) {
                                removeFriendSuggestion(position, item!!)
                            }

                        }
                    })
                friendSuggestionRecyclerView?.adapter = friendSuggestionAdapter

            }

        }

    }
    /**
     * The lateinit arrays are assigned in onCreate before setUpCustomTabs reads them.
     */
    lateinit var feedsViewModel: SocialFeedRepository
    lateinit var tabArray: Array<String>
    lateinit var tabIconArray: IntArray
    lateinit var tabTextColor: IntArray

    /**
     * Asks the server to drop the suggestion by id; the observer ignores the response. Any
     * exception is printed.
     */
    fun removeFriend(position: Int, item: FriendProfile) {
        try {
            feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
            feedsViewModel?.let {
                it.removeFriendsSuggestion(item.id)
                    ?.observe(this, object : Observer<ErrorResponse?> {
                        override fun onChanged(response: ErrorResponse?) {
                        }
                    })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Removes the row locally and refreshes the adapter first, then tells the server. An
     * out-of-range position throws before the server call and is printed.
     */
    fun removeFriendSuggestion(position: Int, item: FriendProfile) {
        try {
            friendSuggestionList!!.removeAt(position)
            friendSuggestionAdapter!!.notifyDataSetChanged()
            removeFriend(position, item)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens ReportFragment as an activity, with toId set to followed_id and postType "chat".
     */
    fun reportPostVideo() {
        var intent = Intent(this, ReportFragment::class.java)
        intent.putExtra("toId", followed_id)
        intent.putExtra("postType", "chat")
        startActivity(intent)
    }

    /**
     * Shows a report dialog that cannot be cancelled. Close always dismisses it; submit dismisses
     * only when the description has text.
     */
    fun reportPostVideoOld() {
        var reportPostDialog: Dialog = Dialog(this)

        reportPostDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        reportPostDialog!!.setCancelable(false)
        reportPostDialog!!.setContentView(R.layout.report_custom_layout)

        var description = reportPostDialog!!.findViewById<EditText>(R.id.description)

        reportPostDialog!!.show()
        reportPostDialog!!.findViewById<View>(R.id.close).setOnClickListener() {
            reportPostDialog!!.dismiss()
        }

        reportPostDialog!!.findViewById<View>(R.id.submit).setOnClickListener() {

            if (description.text.isNotEmpty()) {
                reportPostDialog!!.dismiss()
            }
        }
    }

    fun returnFeedInstance(): ProfileFeedsFragmentNew? {
        if(viewPager != null) {
            return viewPager!!.adapter!!.instantiateItem(viewPager!!, 0) as ProfileFeedsFragmentNew?
        }else{
            return null
        }
    }

    //Load Cover image
    fun setCoverImageAgain() {
        // Loads the cover from the stored profile (getProfileName) as a bitmap with a 0.2
        // thumbnail and the default placeholder into ProfileCoverTarget. The path is used as
        // stored, without the "./" rewrite, and with no stored profile nothing happens.
        try {
            val userInfoProfile = com.chat.pickzon.app.new_ui.utils.AppUtils.getProfileName(this)
            if (userInfoProfile != null) {
                AppLogger.d("PrintColoo", userInfoProfile.coverImage.toString())
                Glide.with(this)
                    .asBitmap()
                    .thumbnail(0.2f)
                    .load(userInfoProfile.coverImage)
                    .placeholder(
                        CacheApplication.context?.resources
                            ?.getDrawable(R.drawable.ic_default_cover_profile_new)
                    )
                    .into(ProfileCoverTarget(cover_image!!))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Acts only when "reloadVerified" is "yes". Each flag is only raised to 1, never lowered. It
     * needs a loaded profile; otherwise the exception is printed.
     */
    fun setMobileVerified(intent: Intent?) {
        try {
            if (!intent!!.getStringExtra("reloadVerified").isNullOrEmpty() &&
                intent.getStringExtra("reloadVerified").equals("yes", false)
            ) {
                var isMobileVerified = intent.getIntExtra("isMobileVerified", 0)
                var isEmailVerified = intent.getIntExtra("isEmailVerified", 0)
                if (isMobileVerified == 1) {
                    userInfoProfileIntent!!.payload!!.isMobileVerified = isMobileVerified
                }
                if (isEmailVerified == 1) {
                    userInfoProfileIntent!!.payload!!.isEmailVerified = isEmailVerified
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * When "reloadPickZonId" is "yes" and the returned id is non-empty, the handle line shows "@"
     * plus that id. ticktockName is not changed here.
     */
    fun setPickZOnId(intent: Intent?) {
        try {
            if (!intent!!.getStringExtra("reloadPickZonId").isNullOrEmpty() &&
                intent.getStringExtra("reloadPickZonId").equals("yes", false)
            ) {
                var pickZonId = intent.getStringExtra("pickZonId")
                if (!pickZonId.isNullOrEmpty()) {
                    ticktockTextView!!.setText("@" + intent.getStringExtra("pickZonId"))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * For the user's own profile only, fills the header from the stored profile and the shared
     * totals before the network answer. Other users' profiles are left untouched, and isOwnProfile
     * stays false.
     */
    fun setUserProfileOffline() {
        var userId = SessionManager.getInstance(this).getCurrentUserID()
        if (userId.equals(followed_id)) {
            isOwnProfile = true
            val userInfoProfile = com.chat.pickzon.app.new_ui.utils.AppUtils.getProfileName(CacheApplication.context)

            if(userInfoProfile != null) {
                // Each total is overwritten only when its shared value is non-empty.
                if (!PickzonAppUtils.totalPost.isNullOrEmpty()) post_count_txt!!.setText(
                    PickzonAppUtils.totalPost.toString()
                )
                if (!PickzonAppUtils.totalFans.isNullOrEmpty()) follower_count_txt!!.setText(
                    PickzonAppUtils.totalFans.toString()
                )
                if (!PickzonAppUtils.totalFollowing.isNullOrEmpty()) following_count_txt!!.setText(
                    PickzonAppUtils.totalFollowing.toString()
                )

                if (userInfoProfile.userwebLink != null && !userInfoProfile.userwebLink.isNullOrEmpty()) {
                    txtWebLink!!.visibility = View.VISIBLE
                    txtWebLink!!.text = userInfoProfile.userwebLink
                } else {
                    txtWebLink!!.visibility = View.GONE
                }

                if (userInfoProfile.userDesc != null && !userInfoProfile.userDesc.isNullOrEmpty()) {
                    aboutDesc!!.visibility = View.VISIBLE
                    aboutDesc!!.text = userInfoProfile.userDesc
                } else {
                    aboutDesc!!.visibility = View.GONE
                }

                if (userInfoProfile.livesIn != null && !userInfoProfile.livesIn.isNullOrEmpty()) {
                    linearLivesIn!!.visibility = View.VISIBLE
                    txtLivesIn!!.visibility = View.VISIBLE
                    txtLivesIn!!.text = userInfoProfile.livesIn
                } else {
                    txtLivesIn!!.text = "--"
                    txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                    txtLivesIn!!.visibility = View.GONE
                    linearLivesIn!!.visibility = View.VISIBLE
                }

                // Same composition as in reloadProfile: the headline first, then " | ", then the
                // job. For example, job "Engineer" without a headline shows "Engineer".
                var profileText = ""
                if (!userInfoProfile.jobProfile.isNullOrEmpty()) {
                    profileText = userInfoProfile.jobProfile
                }
                if (!userInfoProfile.userHeadLine.isNullOrEmpty()) {
                    if (profileText.isNotEmpty()) {
                        profileText = userInfoProfile.userHeadLine + " | " + profileText
                    } else {
                        profileText = userInfoProfile.userHeadLine
                    }
                }

                if (!profileText.isNullOrEmpty()) {
                    txtProfile!!.text = profileText
                    linearProfile!!.visibility = View.VISIBLE
                } else {
                    linearProfile!!.visibility = View.GONE
                }

                if (userInfoProfile!!.tiktokname != null && !userInfoProfile!!.tiktokname!!.isEmpty()) {
                    ticktockTextView!!.text = "@" + userInfoProfile.tiktokname
                }

                if (userInfoProfile!!.shownEmail == 1) {
                    txtUserEmail!!.visibility = View.VISIBLE
                    txtUserEmail!!.text = userInfoProfile.email
                } else {
                    txtUserEmail!!.visibility = View.GONE
                }

                if(userInfoProfile.shownMobile == 1) {
                    txtUserMobile!!.visibility = View.VISIBLE
                    txtUserMobile!!.text = userInfoProfile.userMobile
                } else {
                    txtUserMobile!!.visibility = View.GONE
                }

                // The badge is only considered when the stored name is non-empty.
                if (!userInfoProfile.name.isNullOrEmpty()) {
                    userNameTextView!!.text = userInfoProfile.name
                    if(userInfoProfile!!.celebrity > 0) {
                        MediaHelpers.setUserBadgeStatus((userInfoProfile!!.celebrity),verifyImageView)
                    }else{
                        verifyImageView?.visibility = View.GONE
                    }
                }

                if(userInfoProfile.showName == 1) {
                    userNameTextView!!.visibility = View.VISIBLE
                }else{
                    userNameTextView!!.visibility = View.GONE
                }

                // "./" is rewritten to an absolute host. A null cover passes null to Glide, which
                // falls back to the placeholder.
                val coverImageUrl =
                    userInfoProfile.coverImage?.let { it.replace("./", "https://media.host.example/") }
                AppLogger.d("OfflineImg coverImage ", coverImageUrl)

                Glide.with(this)
                    .asBitmap()
                    .thumbnail(0.2f)
                    .load(coverImageUrl)
                    .placeholder(
                        CacheApplication.context?.resources
                                ?.getDrawable(R.drawable.ic_default_cover_profile_new)
                    )
                    .into<ProfileThumbnailTarget>(
                        ProfileThumbnailTarget(cover_image!!)
                    )

                //Set Profile Image
                val profilePic =
                    userInfoProfile.profilePic?.let { it.replace("./", "https://media.host.example/") }
                AppLogger.d("OfflineImg coverImage ", profilePic)

                Glide.with(this).load(profilePic)
                        .thumbnail(0.5f)
                        .apply(
                                RequestOptions().override(
                                        MediaHelpers.getImageHeight(this, "userProfileStatus"),
                                        MediaHelpers.getImageHeight(this, "userProfileStatus")
                                )
                        )
                        .placeholder(
                                CacheApplication.context?.resources
                                        ?.getDrawable(R.drawable.ic_profile_placeholder)
                        )
                        .into(userprofile1!!)
            }
        }
    }
    var scrollListener: ScrollListener? = null
    var isClearView = false
    var bottom_sheet: LinearLayout? = null
    var clipsListRecyclerView: RecyclerView? = null
    var feedListRecyclerView: RecyclerView? = null
    var isFollow = 0
    var linearMailContact: LinearLayout? = null
    var linearPhoneContact: LinearLayout? = null
    var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    /**
     * popup is the menu built by showPopupMenu(); Blockuser and Follow_unFollow_User update its
     * item titles after success.
     */
    var popup: PopupMenu? = null
    var profileBottomDialogFragment: ProfileBottomMenuDialog? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var txtBlockList: TextView? = null
    var txtFrndReq: TextView? = null
    var postList: ArrayList<Any> = ArrayList()

    /**
     * For the user's own profile, inflates block_list_menu with action_add hidden. For others,
     * inflates unblock_menu with item 0 titled "UnBlock User" unless isBlock is exactly 0.
     * action_add always calls Blockuser(1), and report opens the report screen. view_profile and
     * action_switchA do nothing, and every click returns true.
     */
    fun showPopupMenu() {
        popup = PopupMenu(this, moreImageView!!)
        if (SessionManager.getInstance(this).getCurrentUserID()
                .equals(followed_id)
        ) {
            Log.i("menuoption", "here")

            popup?.inflate(R.menu.block_list_menu)

            popup!!.menu.findItem(R.id.action_add)?.isVisible = false

        } else {
            popup?.inflate(R.menu.unblock_menu)
            if (isBlock == null || isBlock != 0) {
                popup!!.menu?.getItem(0)?.title = "UnBlock User"
            } else {
                popup!!.menu?.getItem(0)?.title = "Block User"
            }
        }

        popup!!.setOnMenuItemClickListener { item ->

            when (item.itemId) {

                R.id.view_profile -> {

                }

                R.id.report_account -> {
                    reportPostVideo()

                }
                R.id.action_add -> {
                    Blockuser(1)

                }
                R.id.action_switchA -> {
                }
            }
            true
        }

        popup!!.show()//showing popup menu
    }

    var tagName: String? = null

    var page: Int? = 1

    var resultList: ArrayList<UserProfile5>? = null

    var UpDownImageView: ImageView? = null
    var isBottonDialogOpen = false
    var text_no_data: TextView? = null
    /**
     * Shows a confirmation that cannot be cancelled; OK only dismisses it.
     */
    fun successAlert(message: String) {

        var confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(message)
        confirmDialog.setCancelable(false)
        confirmDialog.setPositiveButtonText("OK")
        confirmDialog.setCustomDialogCloseListener(object : ConfirmDialog2.CustomDialogCloseListener {
            override fun onPositiveButtonClick() {
                confirmDialog.dismiss()
            }

            override fun onNegativeButtonClick() {}
        })
        confirmDialog.show(supportFragmentManager, "Success!")

    }

    var txtCall: TextView? = null
    var txtMail: TextView? = null
    var clips_layout: ImageView? = null
    var contact_layout: ImageView? = null
    var mPagerAdapter: ProfilePagerAdapter? = null
    var videoDataList: ArrayList<VideoItem>? = null
    var videoClipsAdapter: MyVideoAdapter? = null

    private fun Call_Api_For_show_Allmyvideos() {

        runOnUiThread(Runnable {
        })

    }

    /**
     * Observes getUserProfileInfo for followed_id with ProfileLoadObserver, tied to this
     * activity's lifecycle. Called from onCreate on the main thread, runOnUiThread runs the block
     * at once. followed_id must be non-null.
     */
    private fun call_profile_new_changes() {

        runOnUiThread(Runnable {
            clipsViewModel!!.getUserProfileInfo(followed_id!!, this).observe(this, ProfileLoadObserver(this))
        })

    }

    /**
     * Clearing the scroll flags stops the collapsing toolbar from scrolling, and removing the
     * behavior detaches the app bar from the coordinator's scroll handling. Each change is written
     * back through layoutParams so it takes effect.
     */
    fun stopScroll(cmAppBarLayout: AppBarLayout, collapsing_toolbar: CollapsingToolbarLayout) {
        val params = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        collapsing_toolbar.layoutParams = params

        val p = cmAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        p.behavior = null
        cmAppBarLayout.layoutParams = p
    }

    var isGotoFromUnBlock: Boolean = false
    override fun onBtnClick(
        isAvailable: Boolean,
        resultProfilePosts: List<UserProfile5>,
        RoomInfo: UserProfile4,
        mutualFriends: ArrayList<UserBrief>,
        position: Int
    ) {

    }

    /**
     * Back goes through backIntent instead of super, so the result extras are set before
     * finishing.
     */
    override fun onBackPressed() {
        backIntent()
    }

    var isLoading = false
    var isLastPage = false
    override fun onPause() {
        super.onPause()
    }

    /**
     * viewPager must be initialised. A limit of 4 with five pages keeps every page's fragment
     * alive.
     */
    fun setPageLimit(i: Int) {
        viewPager!!.offscreenPageLimit = i
    }

    /**
     * Offers five fixed pages in order: posts, videos, tagged, shared and clips, each a new
     * fragment from getItem. FragmentPagerAdapter calls getItem only when a page's fragment is not
     * already in the manager. followedid is stored but not handed to the fragments here.
     */
    class ProfilePagerAdapter(fm: FragmentManager?, followedid: String?) :
        FragmentPagerAdapter(
            fm!!
        ) {
        var followedid: String? = null
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {

            return when (position) {
                0 -> {
                    ProfileFeedsFragment()
                }
                1 -> {
                   ProfileUserVideosFragment()
                }
                2 -> {
                    ProfileTaggedUserFragment()
                }
                3 -> {
                   ProfileSharePostFragment()
                }
                4 -> {
                    ProfileClipsFragment()
                }

                else -> {
                    null!!
                }
            }
        }

        override fun getCount(): Int { // Show 5 total pages.
            return 5
        }

        /**
         * These titles label the tabs only until setUpCustomTabs replaces the views with
         * tabArray's text, which reads "Tags" where this says "Tag".
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "Posts"
                1 -> "Videos"
                2 -> "Tag"
                3 -> "Share"
                4 -> "Clips"
                else -> null
            }
        }

        init {
            this.followedid = followedid

        }

    }

    companion object {
        // Entry points of the click routers (ProfileClickDispatcher, ProfileClickListener,
        // ProfileActionListener, ProfileToggleListener), by the view each is set on in onCreate.
        @JvmStatic fun onVerifyImageClick(a: ProfileActivity, v: View) = a.onProfileInfoClick(a, v) // verifyImageView
        @JvmStatic fun onFollowingLayoutClick(a: ProfileActivity, v: View) = a.onFollowingCountClick(a, v) // following_layout
        @JvmStatic fun onBackMainViewClick(a: ProfileActivity, v: View) = a.onBackToolbarClick(a, v) // backMainView
        @JvmStatic fun onFollowToolClick(a: ProfileActivity, v: View) = a.onFollowToggleClick(a, v) // txtfollowTool
        @JvmStatic fun onUserProfileImageClick(a: ProfileActivity, v: View) = a.onProfileImageClick(a, v) // userprofile1
        @JvmStatic fun onFirstProfileClick(a: ProfileActivity, v: View) = a.onFollowToggleClick(a, v) // followBtn
        @JvmStatic fun onSecondProfileClick(a: ProfileActivity, v: View) = a.onAngelCountClick(a, v) // Angle_layout
        @JvmStatic fun onThirdProfileClick(a: ProfileActivity, v: View) = a.onProfileInfoTap(a, v) // three_dot_icon
        @JvmStatic fun onFourthProfileClick(a: ProfileActivity, v: View) = a.onChatClick(a, v) // msgBtn
        @JvmStatic fun onFirstActionClick(a: ProfileActivity, v: View) = a.onProfileInfoClick(a, v) // tvContact
        @JvmStatic fun onSecondActionClick(a: ProfileActivity, v: View) = a.onFollowerCountClick(a, v) // linearCommonFriends
        @JvmStatic fun onThirdActionClick(a: ProfileActivity, v: View) = a.onCoinsClick(a, v) // coinWallet
        @JvmStatic fun onFourthActionClick(a: ProfileActivity, v: View) = a.onProfileInfoTap(a, v) // moreImageView
        @JvmStatic fun onFirstToggleClick(a: ProfileActivity, v: View) = a.onFansCountClick(a, v) // fans_layout
        @JvmStatic fun onSecondToggleClick(a: ProfileActivity, v: View) = a.onBackButtonClick(a, v) // backButton
        @JvmStatic fun onThirdToggleClick(a: ProfileActivity, v: View) = a.onCoverImageClick(a, v) // cover_image

        // Follow_unFollow_User: the follow state to send flips the current one (position holds follow_s).
        @JvmStatic
        fun followUnfollowUser(a: ProfileActivity, position: Int, status: ObjectRef<String?>) {
            // Position 0 (not following) sends "1"; any other value, such as 1 or 2, sends "0".
            status.element = if (position != 0) "0" else "1"
        }

        // foundUnfollowedDialog: OK on the "follow first" dialog.
        @JvmStatic
        fun foundUnfollowedDialogClick(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Companion fields are shared by every ProfileActivity instance and outlive each activity.
         */
        var rotatingProfileAndCover = 1
        var isRelationStatusChanged = false
        var isRelationStatusChangedToFollowing = false
    }
}
