/*
 * Shows one user's profile screen: a header with avatar, name, counts, bio, links and a follow
 * button, a bottom sheet with contact actions, and a four-page tab pager. onCreate reads the
 * profile's id and msisdn from the Intent, stores both in SessionManager, binds every view, wires
 * the listeners, and then builds the pager and its custom tab views in that order. Profile data
 * arrives through two callbacks, onBtnClick and callBackResponse. Both fill the header and set the
 * shared fields follow_s, usertype, isBlock and fb_id, which the click handlers, the options menu
 * and the follow and block requests read later. Whether the viewer is on their own profile is
 * mostly decided by comparing the session phone number with followed_msisdn; leaving the screen
 * returns a reload result only when a follow request reported success.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.activity.BlockuserActivity
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.model_class.FollowEntry
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.UserBrief
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.model_class.UserSummary2
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileSharePostFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment
import com.chat.pickzon.app.adapter.MyVideoAdapter
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.UserProfile2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.github.armcha.autolink.AutoLinkTextView
import callbacks.ApiFeedsCallBack
import app.cache.CacheApplication
import app.network.task.HttpPostTask
import app.network.task.ProgressHttpPostTask
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject
import unnamed.UiHelpers
import java.io.IOException
import java.util.ArrayList

/**
 * Acts as the click listener for four header views registered in onCreate, as the ApiFeedsCallBack
 * receiving callBackResponse, and as the ProfileFeedsListener receiving onBtnClick. Nearly all
 * view fields are nullable, are assigned in onCreate and are then dereferenced with !!. Any
 * callback or click that runs before onCreate has bound them would therefore throw
 * NullPointerException.
 */
class PageDetailActivity : AppCompatActivity(),
    View.OnClickListener, ApiFeedsCallBack, ProfileFeedsFragment.ProfileFeedsListener {

    /*   Contact detail Bottom sheet    */
    var bottom_sheet: LinearLayout? = null
    /**
     * Behavior of the contact bottom sheet, attached in onCreate. openStatusChoose expands it.
     * dispatchTouchEvent, collapseSheetImpl, sendEmailImpl and dialContactImpl collapse it, and
     * each of them checks the current state first.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Arrow inside the bottom sheet. Its click listener is set again on every openStatusChoose
     * call, which replaces the previous one, and it collapses the sheet through collapseSheetImpl.
     */
    var UpDownImageView: ImageView? = null


    var txtUserMobile: TextView? = null
    var txtUserEmail: TextView? = null
    /**
     * Shows the profile's website text. openWebLinkImpl reads the URL back from this view's text,
     * so whatever text the callbacks last placed here is the link that gets opened.
     */
    var txtWebLink: AutoLinkTextView? = null
    var msgBtn: TextView? = null
    var toolbar_title: TextView? = null
    /**
     * Created as non-cancelable in onCreate. Both profile callbacks dismiss it on success before
     * touching any other view.
     */
    var progressDialog: ProgressDialog? = null
    var ticktockTextView: TextView? = null
    var userNameTextView: TextView? = null
    var userprofile1: ImageView? = null
    var backButton: ImageView? = null
    /**
     * Its label is the follow_status_button string from the server response. A tap goes through
     * onFollowClickImpl, which checks isBlock and then sends a request based on follow_s.
     */
    var followBtn: TextView? = null
    var aboutDesc: AutoLinkTextView? = null
    var linearFollow: LinearLayout? = null
    var verifyImageView: ImageView? = null
    var shareVerifyImageView: ImageView? = null
    var txtFrndReq: TextView? = null
    var txtCall: TextView? = null
    var txtMail: TextView? = null
    var txtLivesIn: TextView? = null
    var txtBlockList: TextView? = null
    var txtProfile: TextView? = null
    var txtCommonFriends: TextView? = null
    var txtEditProfile: TextView? = null
    var linearLivesIn: LinearLayout? = null
    var linearProfile: LinearLayout? = null
    var linearCommonFriends: LinearLayout? = null
    var imgcommonFriend1: CircleImageView? = null
    var imgcommonFriend2: CircleImageView? = null
    var follower_count_txt: TextView? = null
    var following_count_txt: TextView? = null
    var post_count_txt: TextView? = null
    var post_layout: LinearLayout? = null
    var fans_layout: LinearLayout? = null
    var following_layout: LinearLayout? = null
    var three_dot_icon: ImageView? = null
    var clips_layout: ImageView? = null
    var contact_layout: ImageView? = null
    /**
     * These profile strings are filled from the first entry of whichever callback ran last. They
     * are passed as extras to ProfileCompleteAndUpdate, FeedChatDetailsActivity and ImageZoomNew,
     * and they stay null until a callback has run.
     */
    var ticktockName: String? = null
    var profileUrl: String? = null
    var userName: String? = null
    var userChatName: String? = null
    var fb_id: String? = null
    /**
     * The avatar path with every "./" replaced by the absolute host prefix. Unlike profileUrl, it
     * is assigned even when the picture field is null or empty, and it is sent as the chat
     * screen's userPic extra.
     */
    var userPic: String? = null
    /**
     * String form of the entry's usertype. The value "1", combined with follow_s 0 or 2, hides the
     * tab pager, blocks the follower and following screens, and makes the message button do
     * nothing.
     */
    var usertype: String? = null
    var tagName: String? = null
    var progress_bar: ProgressBar? = null
    var progress_bar_main: ProgressBar? = null
    var linearOwnProfileEdit: LinearLayout? = null
    var follow_unfollow_Layout: RelativeLayout? = null
    var imagenotileftlogo: LinearLayout? = null
    /**
     * Block state of the first profile entry. Null and any non-zero value are treated alike: the
     * menu item reads "UnBlock User" and the follow button shows a toast instead of sending. Only
     * 0 allows following and shows "Block User".
     */
    var isBlock: Int? = null
    /**
     * Set only by onBtnClick. The contact icon, the bottom sheet, the email action and the dial
     * action all read showMobile, showEmail, email and username from it. While it is null, the
     * contact icon shows a snackbar instead of the sheet.
     */
    var userInfoFeedIntent: UserProfile4? = null

    /**
     * Follow code taken from followStatus.follow. Before any callback it is null, but isBlock is
     * then null as well, so onFollowClickImpl takes the toast branch and never reaches follow_s!!.
     */
    var follow_s: Int? = null
    /**
     * Request code 5, used when starting ProfileCompleteAndUpdate. onActivityResult matches it to
     * refresh the shown name and avatar.
     */
    private val CHANGE_UNAME = 5
    /**
     * Parcelable taken from the Intent in onCreate. Only its id is used here, to seed followed_id
     * before server data arrives.
     */
    var userInfoFeed: UserProfile4? = null
    /**
     * Becomes true once a follow-user response carries status 1. backIntent then returns RESULT_OK
     * with a reload flag instead of finishing silently.
     */
    var isFollowedChanged: Boolean? = false
    /**
     * Kept only in the other-user branch of onCreateOptionsMenu, so the callbacks can retitle item
     * 0 once the block state is known. On the own profile it stays null, and the ?. calls in the
     * callbacks do nothing.
     */
    var menu: Menu? = null
    var popup: PopupMenu? = null
    /**
     * Request model handed to BackgroundSyncStoreAll by registerMyReceiver, carrying the viewed
     * and the current msisdn.
     */
    var backServiceModel: FollowEntry? = null
    /**
     * Created in onCreate with this activity as both arguments, and registered by
     * registerMyReceiver. onStop unregisters it inside a try, because unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    var item: FollowingUser? = null

    var apiFeedsCallBack: ApiFeedsCallBack? = null

    /**
     * Resolved in onCreate from the parcelable's id, then from the "followed_Id" extra, and
     * otherwise set to "". onBtnClick later replaces it with the server's fbId. It is passed to
     * the pager adapter, the follow request and the follower and following screens.
     */
    private var followed_id: String? = null

    var clipsViewModel: ClipViewModel? = null

    /**
     * Read from the "followed_msiden" extra; callers must use that exact key. If it is null or
     * empty, onCreate replaces it with the current user's phone, and the screen then runs in
     * own-profile mode.
     */
    var followed_msisdn: String? = null
    /**
     * The three tab arrays are assigned in onCreate before setUpCustomTabs runs. Because they are
     * lateinit, calling setUpCustomTabs earlier throws UninitializedPropertyAccessException. Index
     * i of tabArray and tabIconArray matches tab i and pager page i.
     */
    lateinit var tabArray: Array<String>
    lateinit var tabIconArray: IntArray
    lateinit var tabTextColor: IntArray

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    /**
     * Holds the listener that setupViewPager installed last, so that the next call can remove it
     * before adding a new one. reloadTabsImpl calls setupViewPager again, and without this field
     * the listeners would pile up on the same pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    var page: Int? = 1


    var postList: ArrayList<Any?> = ArrayList()

    var clipsListRecyclerView: RecyclerView? = null
    var videoDataList: ArrayList<VideoItem>? = null
    var videoClipsAdapter: MyVideoAdapter? = null
    var feedListRecyclerView: RecyclerView? = null
    var text_no_data: TextView? = null
    var tabLinearLayout: LinearLayout? = null
    var accountPrivateTextView: TextView? = null
    var resultList: ArrayList<UserProfile5>? = null
    var commonfollowedUserId: String? = null
    var tinyDB: TinyDB? = null
    var scrollListener: ScrollListener? = null
        private set
    var isLastPage = false
    var isLoading = false


    companion object {}

    /// Call from top three dot button
    override fun onCreateOptionsMenu(menus: Menu): Boolean {
        // Own-profile check by phone number. For the own profile, block_list_menu is inflated with
        // its action_add item hidden. For another user, unblock_menu is inflated and kept in menu
        // so that its first item's title can follow isBlock.
        if (SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
            menuInflater.inflate(R.menu.block_list_menu, menus)
            val friendReqItem: MenuItem? = menus.findItem(R.id.action_add)
            friendReqItem?.isVisible = false
            return true
        } else {
            Log.d("block", "check..." + isBlock)
            menu = menus
            menuInflater.inflate(R.menu.unblock_menu, menus)

            // Example: before any profile callback isBlock is null, so the title reads "UnBlock
            // User" until a callback sets isBlock to 0 and retitles the item "Block User".
            // onOptionsItemSelected picks the block or unblock request from this title.
            if (isBlock == null || isBlock != 0) {
                menu?.getItem(0)?.title = "UnBlock User"
            } else {
                menu?.getItem(0)?.title = "Block User"
            }
            return true
        }
    }


    /**
     * Rows in the bottom sheet. openStatusChoose shows or hides them from showMobile and showEmail
     * and sets their click handlers, which dial or send mail.
     */
    var linearPhoneContact: LinearLayout? = null
    var linearMailContact: LinearLayout? = null
    /**
     * Contact icon in the header. onBtnClick makes it visible when showMobile or showEmail equals
     * 1, and a tap opens the contact sheet through onContactClickImpl.
     */
    var imgContact: ImageView? = null

    /**
     * Profile result delivered through ProfileFeedsFragment.ProfileFeedsListener. Nothing happens
     * when suceess is false. The method reads resultProfilePosts[0] many times, so the list must
     * hold at least one entry: an empty list throws IndexOutOfBoundsException, and the catch below
     * handles only IOException. Unlike callBackResponse, it also fills the mutual-friends row, the
     * contact icon and userInfoFeedIntent.
     */
    override fun onBtnClick(
        suceess: Boolean,
        resultProfilePosts: List<UserProfile5>,
        userInfoFeedIntent: UserProfile4,
        mutualFriends: ArrayList<UserBrief>,
        errorNum: Int
    ) {
        if (suceess) {
            Log.d("profileData", "......" + Gson().toJson(resultProfilePosts))
            Log.d("profileData", "......" + Gson().toJson(userInfoFeedIntent))
            try {

                // Hides every loading indicator first, so that a later exception in this block
                // does not leave a spinner on screen.
                progressDialog?.dismiss()

                progress_bar?.visibility = View.GONE
                progress_bar_main?.visibility = View.GONE


                // Stores the user info for the contact actions. It also takes followed_id from the
                // server's fbId, so later follow requests, tab reloads and list screens use that
                // id rather than the one from the Intent.
                if (userInfoFeedIntent != null) {
                    UserProfile4()
                    this.userInfoFeedIntent = userInfoFeedIntent
                    commonfollowedUserId = userInfoFeedIntent.fbId
                    followed_id = commonfollowedUserId
                    // Top-level celebrity flag of the user info: 1 shows the share verify badge
                    // and any other value hides it. verifyImageView further down uses the nested
                    // userInfo flag instead.
                    if (userInfoFeedIntent.celebrity == 1) {
                        shareVerifyImageView!!.visibility = View.VISIBLE
                    } else {
                        shareVerifyImageView!!.visibility = View.GONE
                    }
                    // Own-profile check by user id, while most other checks compare phone numbers.
                    // For the own profile, setProfile merges the fresh fields into the cached
                    // profile. Otherwise the follow controls are shown and the own edit row is
                    // hidden.
                    if (SessionManager.getInstance(this@PageDetailActivity).currentUserID.equals(userInfoFeedIntent.fbId)) {
                        setProfile(this.userInfoFeedIntent)
                    } else {
                        follow_unfollow_Layout!!.visibility = View.VISIBLE
                        linearOwnProfileEdit!!.visibility = View.GONE
                    }

                    // Shows the contact icon when either flag equals 1. Example: showMobile 0 and
                    // showEmail 1 makes it visible. No branch here hides it, so with both flags
                    // off it keeps its earlier visibility.
                    if (this.userInfoFeedIntent!!.showMobile != 1) {
                        if (this.userInfoFeedIntent!!.showEmail == 1) imgContact!!.visibility = View.VISIBLE
                    } else {
                        imgContact!!.visibility = View.VISIBLE
                    }

                }
                // toString turns a null usertype into the string "null", which fails the
                // equals("1") checks, so such a profile is treated like any usertype other than
                // "1".
                usertype = resultProfilePosts[0]!!.usertype.toString()

                // Counts are updated only when errorNum is 0. With any other errorNum, the
                // previous counts stay on screen while the rest of the header is still updated.
                if (errorNum == 0) {
                    post_count_txt!!.text = resultProfilePosts[0]!!.totalPost.toString()
                    follower_count_txt!!.text = resultProfilePosts[0]!!.totalFans.toString()
                    following_count_txt!!.text = resultProfilePosts[0]!!.totalFollowing.toString()
                }
                Log.d("block", "total_post" + resultProfilePosts[0]!!.totalPost)
                // The name field is also written to SessionManager, so later screens read the last
                // profile viewed here, not necessarily the current user's own.
                ticktockName = resultProfilePosts[0]!!.userInfo?.tiktokname
                SessionManager.getInstance(this@PageDetailActivity).setTiktokname(ticktockName)
                // Plain string concatenation: a null name field shows as "@null".
                ticktockTextView!!.text =
                    "@" + resultProfilePosts[0]!!.userInfo?.tiktokname
                userNameTextView!!.text =
                    resultProfilePosts[0]!!.userInfo?.firstName
                fb_id = resultProfilePosts[0]!!.fbId
                userChatName = resultProfilePosts[0]!!.userInfo?.username
                userName =
                    resultProfilePosts[0]!!.userInfo?.firstName
                toolbar_title!!.text =
                    resultProfilePosts[0]!!.userInfo?.firstName
                // String.replace swaps every "./" in the path, not just a leading one. Example:
                // "./a/b.jpg" becomes the host prefix followed by "a/b.jpg". A null picture leaves
                // userPic null.
                userPic =
                    resultProfilePosts[0]!!.userInfo?.profilePic?.replace(
                        "./",
                        "https://apps.social.example/"
                    )


                isBlock = resultProfilePosts[0]!!.isBlock
                Log.d("block", "check..." + isBlock)

                // Retitles the menu so that the next tap on it picks the request matching the new
                // block state. Before onCreateOptionsMenu has stored menu, or on the own profile,
                // this does nothing.
                if (isBlock == null || isBlock != 0) {
                    menu?.getItem(0)?.title = "UnBlock User"
                } else {
                    menu?.getItem(0)?.title = "Block User"
                }


                // profileUrl is assigned only for a non-empty picture. Otherwise the placeholder
                // is loaded and profileUrl keeps its earlier value, which is null on the first
                // load and is what openProfileImageImpl passes on.
                if (resultProfilePosts[0]!!.userInfo?.profilePic != null && resultProfilePosts[0]!!.userInfo?.profilePic != "") {
                    profileUrl = resultProfilePosts[0]!!.userInfo?.profilePic?.replace(
                        "./",
                        "https://apps.social.example/"
                    )
                    Glide.with(this).load(profileUrl)
                        .placeholder(CacheApplication.applicationContext()?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                        .into(userprofile1!!)
                } else {
                    Glide.with(CacheApplication.applicationContext()!!)
                        .load(R.drawable.ic_profile_placeholder)
                        .into(userprofile1!!)
                }



                // The button label comes straight from the server, and follow_s stores the code
                // that Follow_unFollow_User and the visibility rules switch on.
                followBtn!!.text =
                    resultProfilePosts[0]!!.followStatus?.follow_status_button
                follow_s = resultProfilePosts[0]!!.followStatus?.follow



                // With no job profile the row still shows, but with a grey "--". In both branches
                // linearProfile ends up visible.
                if (resultProfilePosts[0]!!.userInfo?.jobProfile != null && resultProfilePosts[0]!!.userInfo?.jobProfile?.isEmpty() == false) {
                    linearProfile!!.visibility = View.VISIBLE
                    txtProfile!!.text =
                        resultProfilePosts[0]!!.userInfo?.jobProfile.toString()
                } else {
                    txtProfile!!.text = "--"
                    txtProfile!!.setTextColor(Color.parseColor("#93959A"))
                    linearProfile!!.visibility = View.VISIBLE
                }


                // With no lives-in value, the text view is hidden but its row stays visible.
                // callBackResponse hides the whole row instead.
                if (resultProfilePosts[0]!!.userInfo?.livesIn != null && resultProfilePosts[0]!!.userInfo?.livesIn?.isEmpty() == false) {
                    linearLivesIn!!.visibility = View.VISIBLE
                    txtLivesIn!!.visibility = View.VISIBLE
                    txtLivesIn!!.text =
                        resultProfilePosts[0]!!.userInfo?.livesIn
                } else {
                    txtLivesIn!!.text = "--"
                    txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                    txtLivesIn!!.visibility = View.GONE
                    linearLivesIn!!.visibility = View.VISIBLE
                }



                if (resultProfilePosts[0]!!.userInfo?.celebrity == 1) {
                    verifyImageView?.visibility = View.VISIBLE
                } else {
                    verifyImageView?.visibility = View.GONE
                }

                Log.d("Descdsds", resultProfilePosts[0]!!.userInfo?.description.toString())
                // Text is set only for a non-empty description, yet both branches make the view
                // visible, so an empty description leaves whatever text the view already held.
                if (resultProfilePosts[0]!!.userInfo?.description != null && resultProfilePosts[0]!!.userInfo?.description?.isEmpty() == false) {
                    aboutDesc!!.visibility = View.VISIBLE
                    aboutDesc!!.text =
                        resultProfilePosts[0]!!.userInfo?.description
                } else {
                    aboutDesc!!.visibility = View.VISIBLE
                }
                // Same pattern for the website: the view is visible either way, and its text
                // changes only when a non-empty website arrives.
                if (resultProfilePosts[0]!!.userInfo?.website != null && resultProfilePosts[0]!!.userInfo?.website?.isEmpty() == false) {
                    txtWebLink!!.visibility = View.VISIBLE
                    txtWebLink!!.text = resultProfilePosts[0]!!.userInfo?.website
                } else {
                    txtWebLink!!.visibility = View.VISIBLE
                }

                // On the own profile (by phone) the follow controls are hidden. For other users,
                // follow_s 0 or 2 together with usertype "1" hides the tabs and pager and shows
                // accountPrivateTextView. Example: follow_s 2 with usertype "1" hides them, while
                // follow_s 1 shows the tabs whatever the usertype.
                if (SessionManager.getInstance(applicationContext).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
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

                // Only the first two mutual friends are shown. The second avatar is filled when
                // two or more come back.
                if (mutualFriends.size > 0) {
                    linearCommonFriends!!.visibility = View.VISIBLE
                    imgcommonFriend1!!.visibility = View.VISIBLE
                    // Fills the string resource commonFriendMesg with the first mutual friend's
                    // name.
                    var test = String.format(
                        resources.getString(R.string.commonFriendMesg),
                        mutualFriends[0].name.toString()
                    )
                    txtCommonFriends!!.text = test
                    // Same "./" rewrite as the main avatar. A null picture yields a null path, but
                    // then the placeholder branch below is taken.
                    val path: String? = mutualFriends[0].profilePic?.replace(
                        "./",
                        "https://apps.social.example/"
                    )
                    if (!mutualFriends[0].profilePic.isNullOrEmpty()) {
                        Glide.with(this).load(path)
                            .placeholder(CacheApplication.applicationContext()?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                            .into(imgcommonFriend1!!)
                    } else if (mutualFriends[0].profilePic.isNullOrEmpty()) {
                        imgcommonFriend1!!.visibility = View.VISIBLE
                        Glide.with(CacheApplication.applicationContext()!!).load(R.drawable.ic_profile_placeholder)
                            .into(imgcommonFriend1!!)
                    }
                    if (mutualFriends.size >= 2) {
                        if (!mutualFriends[1].profilePic.isNullOrEmpty()) {
                            imgcommonFriend2!!.visibility = View.VISIBLE
                            val imgPath: String? = mutualFriends[1].profilePic?.replace(
                                "./",
                                "https://apps.social.example/"
                            )
                            Glide.with(this).load(imgPath)
                                .placeholder(CacheApplication.applicationContext()?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                                .into(imgcommonFriend2!!)
                        } else if (mutualFriends[1].profilePic.isNullOrEmpty()) {
                            imgcommonFriend2!!.visibility = View.VISIBLE
                            Glide.with(CacheApplication.applicationContext()!!).load(R.drawable.ic_profile_placeholder)
                                .into(imgcommonFriend2!!)
                        }
                    }
                } else {
                    // With no mutual friends the whole row is hidden, which also removes the only
                    // way to reach onCommonFriendsClickImpl.
                    linearCommonFriends!!.visibility = View.GONE
                }

            } catch (e: IOException) {
                // Only IOException is handled here; other exceptions thrown above propagate out of
                // the callback.
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
                progress_bar_main?.visibility = View.GONE
            }
        }
    }


    /**
     * Dispatches by view id among the four views registered in onCreate. Every branch checks
     * connectivity first and shows the check_internet snackbar when offline. A null view throws at
     * v!!.
     */
    override fun onClick(v: View?) {
        val isInternetOn: Boolean
        // The edit icon and the edit-profile text start the same screen with identical extras.
        // Both use the request code CHANGE_UNAME so that onActivityResult refreshes the header
        // afterwards.
        if (v!!.id == R.id.imagenotileftlogo) {
            isInternetOn = NetworkUtils.isInternetConnected(this@PageDetailActivity)
            if (isInternetOn) {
                val i = Intent(this, ProfileCompleteAndUpdate::class.java)
                i.putExtra("name", userNameTextView?.text.toString())
                i.putExtra("type", "normal")
                i.putExtra("userType", usertype)
                i.putExtra("urlImage", profileUrl)
                i.putExtra("userTickTokName", ticktockName)
                i.putExtra("userNumber", userChatName)
                i.putExtra("from", "end")

                startActivityForResult(i, CHANGE_UNAME)
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }

        } else if (v.id == R.id.txtEditProfile) {
            isInternetOn = NetworkUtils.isInternetConnected(this@PageDetailActivity)
            if (isInternetOn) {
                val i = Intent(this, ProfileCompleteAndUpdate::class.java)
                i.putExtra("name", userNameTextView?.text.toString())
                i.putExtra("type", "normal")
                i.putExtra("userType", usertype)
                i.putExtra("urlImage", profileUrl)
                i.putExtra("userTickTokName", ticktockName)
                i.putExtra("userNumber", userChatName)
                i.putExtra("from", "end")

                startActivityForResult(i, CHANGE_UNAME)
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }

        } else if (v.id == R.id.txtFrndReq) {
            // Opens friend suggestions only on the own profile; online on another user's profile,
            // the tap does nothing.
            isInternetOn = NetworkUtils.isInternetConnected(this@PageDetailActivity)
            if (isInternetOn) {
                if (SessionManager.getInstance(this).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
                    val i = Intent(this, FriendsSuggestions::class.java)
                    i.putExtra("noti_type", "")
                    startActivity(i)
                }

            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }

        } else if (v.id == R.id.txtBlockList) {
            // Opens the block list whenever the device is online; no own-profile check is made.
            isInternetOn = NetworkUtils.isInternetConnected(this@PageDetailActivity)
            if (isInternetOn) {
                val intent = Intent(this, BlockuserActivity::class.java)
                startActivity(intent)
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(this),
                    resources.getString(R.string.check_internet)
                )
            }

        }

    }


    /**
     * Builds a FollowEntry from the viewed and the current msisdn, enqueues BackgroundSyncStoreAll
     * with it, and then registers myBroadCastReceiver for a single custom action. Both steps sit
     * in one try, so an exception during enqueueing also skips the registration, and the error is
     * only printed.
     */
    private fun registerMyReceiver() {
        try {
            Log.d("activityFrom", " registerMyReceiver")
            backServiceModel =
                FollowEntry()
            backServiceModel!!.followed_msisdn = followed_msisdn
            backServiceModel!!.user_msisdn =
                SessionManager.getInstance(CacheApplication.context).phoneNumberOfCurrentUser

            BackgroundSyncStoreAll.enqueueWork(
                this@PageDetailActivity,
                Intent(this@PageDetailActivity, BackgroundSyncStoreAll::class.java),
                this@PageDetailActivity,
                backServiceModel
            )

            Log.d("activityFrom", " registerMyReceiver")
            // The filter holds exactly one action string, so only broadcasts sent with that exact
            // action reach the receiver.
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.chat.pickzonprofile")
            registerReceiver(myBroadCastReceiver, intentFilter)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Posts its work to the UI thread. It merges userInfoFeed into the cached UserProfile2 JSON
     * stored in TinyDB: errNum, id, message, code, status, loginCount and token are kept from the
     * cache, and the profile fields come from userInfoFeed. With no cache, or one that parses to
     * null, nothing changes. Errors, including a null userInfoFeed at the !! below, are printed
     * and swallowed.
     */
    fun setProfile(userInfoFeed: UserProfile4?) {
        runOnUiThread {
            try {
                // The cache key shared with getProfile; both expect a UserProfile2 JSON string
                // under it.
                val profileStatus = tinyDB!!.getString("userProfileStatus")
                if (profileStatus != null && !profileStatus.isEmpty()) {
                    val gson = GsonBuilder().create()
                    val status = gson.fromJson(
                        profileStatus,
                        UserProfile2::class.java
                    )
                    if (status != null) {
                        Log.d("PrintrespSuccess", "Ifffff")

                        // A fresh object is filled instead of editing the parsed one, so any
                        // cached field not copied below is dropped when the new JSON replaces the
                        // old.
                        val userProfile = UserProfile2()
                        userProfile.errNum = status.errNum
                        userProfile.set_id(status.get_id())
                        userProfile.message = status.message
                        userProfile.code = status.code
                        userProfile.name = userInfoFeed!!.firstName
                        SessionManager.getInstance(this@PageDetailActivity)
                            .setnameOfCurrentUser(userInfoFeed.firstName)
                        userProfile.status = status.status
                        userProfile.loginCount = status.loginCount
                        userProfile.token = status.token
                        userProfile.tiktokname = userInfoFeed.tiktokname

                        userProfile.email = userInfoFeed.email
                        SessionManager.getInstance(this@PageDetailActivity)
                            .setEmail(userInfoFeed.email)
                        SessionManager.getInstance(this@PageDetailActivity)
                            .setTiktokname(userInfoFeed.tiktokname)

                        userProfile.gender = userInfoFeed.gender
                        userProfile.jobProfile = userInfoFeed.jobProfile
                        userProfile.dob = userInfoFeed.dob
                        userProfile.livesIn = userInfoFeed.livesIn
                        userProfile.userwebLink = userInfoFeed.website
                        userProfile.userDesc = userInfoFeed.description
                        userProfile.userIntreset = userInfoFeed.interest
                        userProfile.shownDOB = userInfoFeed.showDob
                        userProfile.shownEmail = userInfoFeed.showEmail
                        userProfile.shownMobile = userInfoFeed.showMobile
                        userProfile.celebrity = userInfoFeed.celebrity
                        userProfile.usertype = userInfoFeed.userType


                        // The old entry is removed before the merged JSON is written under the
                        // same key, so readers see either the old JSON or the new one.
                        tinyDB!!.remove("userProfileStatus")
                        val statusUpdate = Gson().toJson(userProfile)
                        tinyDB!!.putString("userProfileStatus", statusUpdate.toString())


                        // The mobile line displays the username field, the same value
                        // dialContactImpl dials. It is shown only when showMobile equals 1.
                        if (userInfoFeed.showMobile == 1) {
                            txtUserMobile!!.visibility = View.VISIBLE
                            txtUserMobile!!.text = userInfoFeed.username
                        } else {
                            txtUserMobile!!.visibility = View.GONE
                        }
                        if (userInfoFeed.showEmail == 1) {
                            txtUserEmail!!.visibility = View.VISIBLE
                            txtUserEmail!!.text = userInfoFeed.email
                        } else {
                            txtUserEmail!!.visibility = View.GONE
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
    }

    /**
     * For each title, inflates layout_profile_toolbar and sets the tab's icon as the view
     * background; the title text is coloured and then hidden. It needs the tabs created by
     * setupWithViewPager and the adapter, so it runs after setupViewPager. A missing tab index is
     * skipped through getTabAt(i)?.
     */
    private fun setUpCustomTabs() {
        for (i in 0 until tabArray.size) {
            val vi: View =
                LayoutInflater.from(this).inflate(R.layout.layout_profile_toolbar, null)
            val text: TextView = vi.findViewById(R.id.custom_tab_text)
            val textImageView: ImageView = vi.findViewById(R.id.custom_tab_imageView)

            text.visibility = View.VISIBLE
            textImageView.visibility = View.VISIBLE
            // Only index 0 gets the selected colour here. After that, onTabSelected and
            // onTabUnselected restyle tabs when the selection changes.
            if (i == 0) {
                text.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            } else {
                text.setTextColor(resources.getColor(R.color.grey_600))
            }
            text.text = tabArray[i]
            // The text is set and then hidden, so only the icon shows; onTabSelected still colours
            // this hidden text.
            text.visibility = View.GONE
            textImageView.setBackgroundResource(tabIconArray[i])

            tabLayout!!.getTabAt(i)?.customView = vi
        }
    }


    /**
     * Sets how many pages on each side of the current one the ViewPager keeps alive; viewPager
     * must already be bound.
     */
    fun setPageLimit(num: Int) {
        viewPager!!.offscreenPageLimit = num
    }

    /**
     * Each call installs a new ProfilePagerAdapter built with the current followed_id, resets the
     * offscreen limit to 1, and swaps the page listener. reloadTabsImpl relies on this to rebuild
     * the tabs after onBtnClick has changed followed_id.
     */
    private fun setupViewPager(pager: ViewPager) {
        val adapter = ProfilePagerAdapter(
            supportFragmentManager,
            followed_id
        )


        // The adapter is set before the limit and the listener, so the pager already has pages
        // when setPageLimit and the listener run.
        pager.adapter = adapter
        setPageLimit(1)


        // Removes the previous listener before creating a new one, so a page selection does not
        // run once for each earlier setupViewPager call.
        pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // widen the offscreen limit as later tabs are opened
            override fun onPageSelected(position: Int) {
                // Positions 0 and 1 leave the limit unchanged, so a widened limit stays until the
                // next setupViewPager. Example: opening Tags at position 2 sets the limit to 3,
                // which keeps all four pages alive.
                when (position) {
                    2 -> try {
                        setPageLimit(3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    3 -> try {
                        setPageLimit(4)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    4 -> try {
                        setPageLimit(5)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        }
        pager.addOnPageChangeListener(pageChangeListener!!)


    }


    /**
     * Nested, not inner, so it holds no reference to the activity. fragmentManager!! throws when
     * null is passed. It creates the four profile fragments by position without passing any
     * arguments to them.
     */
    class ProfilePagerAdapter(
        fragmentManager: FragmentManager?,
        var followedid: String?
    ) :
        FragmentPagerAdapter(fragmentManager!!) {
        private val mFragmentTitleList: MutableList<String> =
            ArrayList()

        /**
         * Maps pages 0 to 3 to the feeds, clips, tagged and share fragments. Any other position
         * leaves fragment null, and fragment!! then throws.
         */
        override fun getItem(position: Int): Fragment {

            var fragment: Fragment? = null

            if (position == 0) {

                fragment = ProfileFeedsFragment()

            } else if (position == 1) {

                fragment = ProfileClipsFragment()


            } else if (position == 2) {

                fragment = ProfileTaggedUserFragment()

            } else if (position == 3) {


                fragment = ProfileSharePostFragment()
            }
            return fragment!!
        }


        /**
         * Must stay equal to the sizes of tabArray and tabIconArray, because setUpCustomTabs
         * indexes the tabs by tabArray's indices.
         */
        override fun getCount(): Int {

            return 4
        }


        /**
         * Titles match tabArray and give setupWithViewPager its tab texts. The custom views from
         * setUpCustomTabs then cover them and hide their text. Positions outside 0 to 3 return
         * null.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            var title: String? = null
            if (position == 0)
                title = "Feeds"
            else if (position == 1) {
                title = "Clips"
            } else if (position == 2) {
                title = "Tags"
            } else if (position == 3) {
                title = "Share"
            }


            return title
        }
    }


    /**
     * Order matters: the views are bound first, then the Intent is read to resolve followed_id and
     * followed_msisdn, then the own-profile decision sets the header controls, then the listeners
     * are wired, and finally the pager and custom tabs are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_detail_main_view)
        MediaHelpers.setStatusBarTranslucent(false, this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        // TinyDB must exist before setProfile or getProfile, both of which use tinyDB!!.
        tinyDB = TinyDB(this)
        // A plain instance; cancelRequest later replaces it with one obtained from
        // ViewModelProvider.
        clipsViewModel = ClipViewModel()
        item = FollowingUser()
        bottom_sheet = findViewById(R.id.bottomsheet)
        // BottomSheetBehavior.from throws unless bottom_sheet is a child of a CoordinatorLayout
        // that declares a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)
        txtCall = bottom_sheet!!.findViewById(R.id.txtCall)
        txtMail = bottom_sheet!!.findViewById(R.id.txtMail)
        linearPhoneContact = bottom_sheet!!.findViewById(R.id.linearPhoneContact)
        linearMailContact = bottom_sheet!!.findViewById(R.id.linearMailContact)
        UpDownImageView = bottom_sheet!!.findViewById(R.id.UpDownImageView)



        aboutDesc = findViewById(R.id.aboutDesc)
        txtUserMobile = findViewById(R.id.txtUserMobile)
        txtUserEmail = findViewById(R.id.txtUserEmail)
        // Web URLs in the description become clickable; the click handler that opens them is set
        // further down.
        aboutDesc!!.setAutoLinkMask(Linkify.WEB_URLS)
        aboutDesc!!.addAutoLinkMode(io.github.armcha.autolink.MODE_URL)


        shareVerifyImageView = findViewById(R.id.shareVerifyImageView)
        linearCommonFriends = findViewById(R.id.linearCommonFriends)
        txtCommonFriends = findViewById(R.id.txtCommonFriends)
        imgcommonFriend1 = findViewById(R.id.imgcommonFriend1)
        imgcommonFriend2 = findViewById(R.id.imgcommonFriend2)
        imgContact = findViewById(R.id.imgContact)
        txtWebLink = findViewById(R.id.txtWebLink)
        linearFollow = findViewById(R.id.linearFollow)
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
        progressDialog?.setMessage("Please Wait....")
        tabLinearLayout = findViewById(R.id.tabLinearLayout)
        ticktockTextView = findViewById(R.id.ticktockTextView)
        userNameTextView = findViewById(R.id.userNameTextView)
        userprofile1 = findViewById(R.id.userprofile1)
        follower_count_txt = findViewById(R.id.follower_count_txt)
        following_count_txt = findViewById(R.id.following_count_txt)
        txtEditProfile = findViewById(R.id.txtEditProfile)
        txtEditProfile!!.setOnClickListener(this)
        txtFrndReq = findViewById(R.id.txtFrndReq)
        txtFrndReq!!.setOnClickListener(this)
        txtBlockList = findViewById(R.id.txtBlockList)
        txtBlockList!!.setOnClickListener(this)

        post_count_txt = findViewById(R.id.post_count_txt)
        backButton = findViewById(R.id.back_btn)
        followBtn = findViewById(R.id.followBtn)
        progress_bar = findViewById(R.id.progress_bar)
        progress_bar_main = findViewById(R.id.progress_bar_main)
        msgBtn = findViewById(R.id.msgBtn)
        follow_unfollow_Layout = findViewById(R.id.follow_unfollow_Layout)
        post_layout = findViewById(R.id.post_layout)
        fans_layout = findViewById(R.id.fans_layout)
        following_layout = findViewById(R.id.following_layout)
        three_dot_icon = findViewById(R.id.three_dot_icon)
        accountPrivateTextView = findViewById(R.id.accountPrivateTextView)
        // Stored into SessionManager below before the own-profile fallback runs, so the session
        // first holds the raw extra, which may be null.
        followed_msisdn = intent.getStringExtra("followed_msiden")

        // Priority order: the parcelable's id wins over the "followed_Id" extra, which wins over
        // "". Example: a parcelable whose id is null yields followed_id "null", because toString
        // is applied to a nullable value.
        userInfoFeed = intent.getParcelableExtra<UserProfile4>("userInfoFeed")
        if (userInfoFeed != null) {
            followed_id = userInfoFeed?.id.toString()
            SessionManager.getInstance(this@PageDetailActivity)
                .setFollowed_userid(followed_id)
        } else {
            if (intent.getStringExtra("followed_Id") != null) {
                followed_id = intent.getStringExtra("followed_Id")
                SessionManager.getInstance(this@PageDetailActivity)
                    .setFollowed_userid(followed_id)
            } else {
                SessionManager.getInstance(this@PageDetailActivity)
                    .setFollowed_userid("")
                followed_id = ""

            }
        }

        SessionManager.getInstance(this@PageDetailActivity)
            .setFollowedMsisdn(followed_msisdn)

        if (followed_id == null) {
            SessionManager.getInstance(this@PageDetailActivity)
                .setFollowed_userid("")

        }



        // The built-in expanded title is made transparent. The visible header is the custom layout
        // that CollapsingTitleListener moves and scales.
        var collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.trasnparent))
        collapsingToolbar.setCollapsedTitleTextColor(Color.rgb(0, 0, 0))

        setSupportActionBar(toolbar)
        supportActionBar?.hide()


        // Kotlin's equals(null) is true for a null string, so a missing or empty extra switches
        // the screen to the current user's own number, both locally and in SessionManager.
        if (followed_msisdn.equals("") || followed_msisdn.equals(null)) {
            followed_msisdn =
                SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser
            SessionManager.getInstance(this@PageDetailActivity)
                .setFollowedMsisdn(
                    SessionManager.getInstance(this@PageDetailActivity)
                        .phoneNumberOfCurrentUser
                )

        }


        (findViewById<View>(R.id.app_bar) as AppBarLayout).addOnOffsetChangedListener(
            CollapsingTitleListener(
                collapsingToolbar,
                this
            )
        )
        aboutDesc!!.onAutoLinkClick {
            val url =
                if (!it.originalText.startsWith("http://") && !it.originalText.startsWith("https://")) "https://${it.originalText}" else it.originalText
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        // The website text and the avatar open their targets through helper methods, which read
        // the latest text and profileUrl at tap time.
        txtWebLink!!.setOnClickListener { openWebLinkImpl(it) }
        userprofile1?.setOnClickListener { openProfileImageImpl(it) }

        // Own profile by phone: the edit icon and edit row are shown and the follow controls
        // hidden. In both branches the toolbar title is the "firstname" extra or the app name,
        // until a profile callback writes the real name.
        if (SessionManager.getInstance(this@PageDetailActivity)
                .phoneNumberOfCurrentUser.equals(followed_msisdn)
        ) {

            imagenotileftlogo!!.visibility = View.VISIBLE
            follow_unfollow_Layout!!.visibility = View.GONE
            linearOwnProfileEdit!!.visibility = View.VISIBLE

            if (!intent.getStringExtra("firstname").isNullOrEmpty()) {
                toolbar_title?.text = intent.getStringExtra("firstname")
            } else {
                toolbar_title?.text =
                    CacheApplication.context!!.getString(R.string.app_name)
            }


        } else {
            imagenotileftlogo!!.visibility = View.GONE

            if (!intent.getStringExtra("firstname").isNullOrEmpty()) {
                toolbar_title?.text = intent.getStringExtra("firstname")
            } else {
                toolbar_title?.text =
                    CacheApplication.context!!.getString(R.string.app_name)
            }
        }
        // These handlers read follow_s, usertype, isBlock and userInfoFeedIntent at tap time, so
        // their behaviour follows whichever callback ran last.
        msgBtn?.setOnClickListener { onMessageClickImpl(it) }
        followBtn?.setOnClickListener { onFollowClickImpl(it) }
        imgContact!!.setOnClickListener { onContactClickImpl(it) }
        post_layout?.setOnClickListener { reloadTabsImpl(it) }
        fans_layout?.setOnClickListener { onFollowersClickImpl(it) }
        following_layout?.setOnClickListener { onFollowingClickImpl(it) }
        linearCommonFriends?.setOnClickListener { onCommonFriendsClickImpl(it) }
        backButton?.setOnClickListener { onBackClickImpl(it) }
        // Links the tabs to the pager before any adapter exists; the tabs themselves appear once
        // setupViewPager sets the adapter.
        tabLayout?.setupWithViewPager(viewPager)

        tabArray = arrayOf("Feeds", "Clips", "Tags", "Share")
        tabIconArray = intArrayOf(
            R.drawable.ic_feed_grey_profile,
            R.drawable.ic_clip_grey_profile,
            R.drawable.ic_tag_grey_profile,
            R.drawable.ic_share_grey_profile
        )

        tabTextColor =
            intArrayOf(
                R.color.colorPrimary,
                R.color.darkgray,
                R.color.darkgray,
                R.color.darkgray
            )

        // apiFeedsCallBack points to this activity, so callBackResponse is reached through this
        // field as well as through the interface.
        apiFeedsCallBack = this

        // The receiver gets this activity twice, as context and as callback, but it is registered
        // only when registerMyReceiver runs.
        myBroadCastReceiver =
            FeedsBroadcastReceiver(this, this)
        // A selected tab gets its icon tinted black and its text coloured colorPrimary. Unselected
        // tabs get unread_txt_color and darkgray. If a tab has no custom view yet, customView!!
        // throws and the empty catch skips the styling, so only setUpCustomTabs' own colouring
        // applies then.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {

                    val view: View = tab.customView!!
                    val tabTextView: TextView = view.findViewById(R.id.custom_tab_text)
                    val tabImageView: ImageView =
                        view.findViewById(R.id.custom_tab_imageView)


                    // Each position sets the same icon that setUpCustomTabs placed as the
                    // background, now as the foreground image, with the tint applied only to that
                    // image.
                    if (tab.position == 0) {

                        val drawable = resources.getDrawable(R.drawable.ic_feed_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.black
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.colorPrimary)
                        )

                    } else if (tab.position == 1) {

                        val drawable = resources.getDrawable(R.drawable.ic_clip_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.black
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.colorPrimary)
                        )

                    } else if (tab.position == 2) {

                        val drawable = resources.getDrawable(R.drawable.ic_tag_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.black
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.colorPrimary)
                        )
                    } else if (tab.position == 3) {

                        val drawable = resources.getDrawable(R.drawable.ic_share_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.black
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.colorPrimary)
                        )
                    }
                } catch (e: Exception) {

                }
            }

            // Mirrors onTabSelected with the unselected colours, so exactly one tab looks active
            // after each switch.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                try {


                    val view: View = tab.customView!!
                    val tabTextView: TextView = view.findViewById(R.id.custom_tab_text)
                    val tabImageView: ImageView =
                        view.findViewById(R.id.custom_tab_imageView)


                    if (tab.position == 0) {


                        val drawable = resources.getDrawable(R.drawable.ic_feed_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.unread_txt_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.darkgray)
                        )


                    } else if (tab.position == 1) {

                        val drawable = resources.getDrawable(R.drawable.ic_clip_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.unread_txt_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.darkgray)
                        )

                    } else if (tab.position == 2) {


                        val drawable = resources.getDrawable(R.drawable.ic_tag_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.unread_txt_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.darkgray)
                        )
                    } else if (tab.position == 3) {


                        val drawable = resources.getDrawable(R.drawable.ic_share_grey_profile)
                        tabImageView.setImageDrawable(drawable)
                        tabImageView.setColorFilter(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.unread_txt_color
                            ), PorterDuff.Mode.SRC_IN
                        )
                        tabTextView.setTextColor(
                            applicationContext.resources.getColor(R.color.darkgray)
                        )
                    }
                } catch (e: Exception) {

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // setupViewPager must come before setUpCustomTabs, because the custom views attach to tabs
        // that exist only once the adapter is set.
        setupViewPager(viewPager!!)

        setUpCustomTabs()
    }


    /**
     * Handles the three-dot menu. action_add opens the block list, action_edit_profile starts the
     * edit screen with the same extras as onClick, and action_friend_request acts only on the own
     * profile. action_unBlock returns true directly; every other id falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        Log.d("block", "check...234" + isBlock)

        when (item.itemId) {
            R.id.action_add -> startActivity(Intent(this, BlockuserActivity::class.java))

            // Started with CHANGE_UNAME so that onActivityResult can refresh the name and avatar
            // on return.
            R.id.action_edit_profile ->
            {
                val i = Intent(this, ProfileCompleteAndUpdate::class.java)
                i.putExtra("name", userNameTextView?.text.toString())
                i.putExtra("type", "normal")
                i.putExtra("userType", usertype)
                i.putExtra("urlImage", profileUrl)
                i.putExtra("userTickTokName", ticktockName)
                i.putExtra("userNumber", userChatName)
                i.putExtra("from", "end")

                startActivityForResult(i, CHANGE_UNAME)
            }

            R.id.action_friend_request ->
            {
                if (SessionManager.getInstance(this).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
                    val i = Intent(this, FriendsSuggestions::class.java)
                    i.putExtra("noti_type", "")
                    startActivity(i)
                }
            }


            R.id.action_unBlock -> {
                // The title was set from isBlock, so the shown title decides the request. Example:
                // isBlock 0 gives the title "Block User", and a tap calls Blockuser.
                if (UiHelpers.titleEquals(item, "Block User")) {
                    Blockuser()
                } else {
                    Unblockuser()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }


    // follow status 0 sends "1", 2 cancels the pending request, any other sends "0"
    fun Follow_unFollow_User(follow: Int) {
        // Shows the progress bar and picks the action from follow, then posts it. The response is
        // parsed into FollowingUser, and status 1 sets isFollowedChanged. The bar is hidden only
        // when a response arrives, and follow_s and the button text are not changed here.
        runOnUiThread {
            progress_bar?.visibility = View.VISIBLE
            var action: String? = null
            // Only status 0 sends action "1". Status 2 only starts cancelRequest() and sends no
            // follow-user call. Every other status, including 1, sends "0".
            when (follow) {
                0 -> action = "1"
                2 -> {
                    cancelRequest()
                    return@runOnUiThread
                }
                else -> action = "0"
            }
            // The callback receives the raw response; a null response is ignored, and the progress
            // bar then stays visible.
            val Follow_Task = HttpPostTask(
                this,
                0,
                getString(R.string.please_wait_msg)
            ) { response ->
                if (response != null) {
                    progress_bar?.visibility = View.GONE
                    // Parses the raw response through OutlinedCalls.fromJson and casts the result
                    // to FollowingUser; only its status field is read.
                    val status = (androidx.activity.result.OutlinedCalls.fromJson(
                        response.toString(),
                        FollowingUser::class.java
                    ) as FollowingUser).status
                    if (status != null && status == 1) {
                        isFollowedChanged = true
                    }
                }
            }
            // Posts to the "user/follow-user" path under ApiRequestUtils.buildUrlNew. Example:
            // follow 0 sends followed_id with action "1". followed_id!! throws if it is null.
            Follow_Task.setConfig(
                ApiRequestUtils.buildUrlNew,
                "user/follow-user",
                ApiRequestUtils.passFollowedID(followed_id!!, action.toString())
            )
            Follow_Task.execute()
        }

    }


    /**
     * Shows the progress bar and asks ClipViewModel for a cancel-request LiveData, keyed by the
     * current phone and followed_msisdn. The observer only hides the bar: the response body is not
     * read, and follow_s, isFollowedChanged and the button text stay as they were.
     */
    private fun cancelRequest() {
        progress_bar?.visibility = View.VISIBLE
        // The ViewModelProvider instance is scoped to this activity and replaces the plain
        // instance created in onCreate, so repeated calls reuse it.
        clipsViewModel = ViewModelProvider(this@PageDetailActivity).get(ClipViewModel::class.java)
        val cancelRequest: LiveData<CancelRequestResponse>? =
            clipsViewModel?.getCancelRequest(
                SessionManager.getInstance(this).phoneNumberOfCurrentUser, followed_msisdn!!)
        // Each call adds a new observer tied to this activity's lifecycle, so it is removed when
        // the activity is destroyed.
        cancelRequest?.observe(
            this@PageDetailActivity,
            object : Observer<CancelRequestResponse> {
                override fun onChanged(cancelRequestResponse: CancelRequestResponse?) {
                    try {
                        progress_bar?.visibility = View.GONE
                    } catch (e: IOException) {
                        progress_bar?.visibility = View.GONE
                        e.printStackTrace()
                    }
                }
            })
    }


    /// blocked api
    fun Blockuser() {
        // Posts the current and the viewed msisdn to "api/blockuser" while a progress dialog
        // shows. A non-null response triggers callBlockUserSocket. isBlock and the menu title are
        // left as they are until a later profile callback.
        val httpPostTask = ProgressHttpPostTask(
            this@PageDetailActivity, 0,
            "Please Wait..."
        ) { blockResp ->
            if (blockResp != null) {
                callBlockUserSocket()
            }
        }
        // Form fields: "msisdn" is the viewer's number and "blockmsisdn" is the profile's number,
        // which may be the viewer's own when the Intent had no msisdn.
        val postParameters: MutableList<NameValuePair> = ArrayList()
        postParameters.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser
            )
        )
        postParameters.add(
            BasicNameValuePair(
                "blockmsisdn",
                followed_msisdn
            )
        )
        httpPostTask.setConfig(
            "https://apps.social.example/",
            "api/blockuser",
            postParameters
        )
        httpPostTask.execute()

    }


    /// Unblock api
    fun Unblockuser() {
        // Same form as Blockuser, posted to "api/unblockuser". Its callback is empty, so no socket
        // event follows and the local state is unchanged.
        val httpPostTask = ProgressHttpPostTask(
            this@PageDetailActivity, 0,
            "Please Wait..."
        ) { }
        val postParameters: MutableList<NameValuePair> = ArrayList()
        postParameters.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser
            )
        )
        postParameters.add(
            BasicNameValuePair(
                "blockmsisdn",
                followed_msisdn
            )
        )
        httpPostTask.setConfig(
            "https://apps.social.example/",
            "api/unblockuser",
            postParameters
        )
        httpPostTask.execute()

    }


    // tells the socket server that the block state between the two users changed
    private fun callBlockUserSocket() {
        // Builds the event name with OutlinedCalls.eventMessage and a JSON payload of the current
        // user id and fb_id. It then passes the event, the payload and the event again to
        // OutlinedExpressions.postWithObject. A JSONException is swallowed, so a partly filled
        // object is still posted, and with a null fb_id, JSONObject.put drops the "to" key.
        val blockUserEvent = androidx.activity.result.OutlinedCalls.eventMessage("sio-check-block-unblock-user")
        val postParameters = JSONObject()
        try {
            postParameters.put(
                "from",
                SessionManager.getInstance(this@PageDetailActivity).currentUserID
            )
            postParameters.put("to", fb_id)
        } catch (e: JSONException) {

        }
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(blockUserEvent, postParameters, blockUserEvent)
    }

    /**
     * Returns RESULT_OK with reload "yes", follow_s and followed_id only after a successful follow
     * request. Otherwise it just finishes. follow_s.toString() sends "null" if no profile callback
     * ran, and follow_s holds the value from the last profile load, not the result of the follow
     * request.
     */
    fun backIntent() {
        if (isFollowedChanged == true) {
            val intent = Intent()
            intent.putExtra("reload", "yes")
            intent.putExtra("follow_s", follow_s.toString())
            intent.putExtra("followed_id", followed_id)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            finish()
        }
    }


    /**
     * The header back button ends the screen the same way as the system back action.
     */
    private fun onBackClickImpl(view: View) {
        backIntent()
    }

    /**
     * Opens the mutual-friends list only when viewing someone else, identified by phone number; on
     * the own profile the tap does nothing.
     */
    private fun onCommonFriendsClickImpl(view: View) {
        if (!SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
            val intent1 = Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
            intent1.putExtra("from_where", "common")
            intent1.putExtra("followed_msisdn", followed_msisdn)
            intent1.putExtra("followedUserId", followed_id)
            startActivity(intent1)
        }
    }

    /**
     * The own profile always opens its following list. For another user the list opens unless
     * follow_s is 0 or 2 and usertype is "1". Example: follow_s 2 with usertype "1" does nothing,
     * while follow_s 1 opens it.
     */
    private fun onFollowingClickImpl(view: View) {
        if (SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser.equals(followed_msisdn)) {

            val intent1 = Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
            intent1.putExtra("from_where", "following")
            intent1.putExtra("followed_msisdn", followed_msisdn)
            intent1.putExtra("followedUserId", followed_id)
            startActivity(intent1)
        } else {

            // Same gate as the tab visibility rule in both callbacks, so hidden tabs and a blocked
            // list go together.
            if (follow_s == 0 || follow_s == 2) {
                if (usertype.equals("1")) {
                } else {

                    val intent1 =
                        Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
                    intent1.putExtra("from_where", "following")
                    intent1.putExtra("followed_msisdn", followed_msisdn)
                    intent1.putExtra("followedUserId", followed_id)
                    startActivity(intent1)
                }
            } else {

                val intent1 =
                    Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
                intent1.putExtra("from_where", "following")
                intent1.putExtra("followed_msisdn", followed_msisdn)
                intent1.putExtra("followedUserId", followed_id)
                startActivity(intent1)
            }
        }
    }

    /**
     * Same gate as onFollowingClickImpl with "followers" as from_where; writing followed_msisdn
     * twice leaves a single extra with that value.
     */
    private fun onFollowersClickImpl(view: View) {
        if (SessionManager.getInstance(this@PageDetailActivity).phoneNumberOfCurrentUser.equals(followed_msisdn)) {

            val intent1 = Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
            intent1.putExtra("from_where", "followers")
            intent1.putExtra("followed_msisdn", followed_msisdn)
            intent1.putExtra("followedUserId", followed_id)
            startActivity(intent1)
        } else {
            if (follow_s == 0 || follow_s == 2) {
                if (usertype.equals("1")) {

                } else {

                    val intent1 =
                        Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
                    intent1.putExtra("from_where", "followers")
                    intent1.putExtra("followed_msisdn", followed_msisdn)
                    intent1.putExtra("followed_msisdn", followed_msisdn)
                    intent1.putExtra("followedUserId", followed_id)
                    startActivity(intent1)
                }
            } else {

                val intent1 =
                    Intent(this@PageDetailActivity, FollowingAndFollowerActivity::class.java)
                intent1.putExtra("from_where", "followers")
                intent1.putExtra("followed_msisdn", followed_msisdn)
                intent1.putExtra("followed_msisdn", followed_msisdn)
                intent1.putExtra("followedUserId", followed_id)
                startActivity(intent1)
            }
        }
    }

    /**
     * With user info present, the sheet opens only if showMobile or showEmail equals 1; with both
     * off, the tap does nothing. Without user info, which only onBtnClick provides, a snackbar
     * reports that no contact detail is available.
     */
    private fun onContactClickImpl(view: View) {
        if (userInfoFeedIntent != null) {
            if (userInfoFeedIntent!!.showMobile == 1 || userInfoFeedIntent!!.showEmail == 1) {

                this.openStatusChoose()
            }
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(this@PageDetailActivity),
                "Contact detail not available"
            )
        }

    }

    /**
     * A tap on the post count rebuilds the pager with a new adapter using the current followed_id,
     * then reapplies the custom tab views.
     */
    private fun reloadTabsImpl(view: View) {
        setupViewPager(viewPager!!)
        setUpCustomTabs()
    }

    /**
     * Collapses the sheet only if it is fully expanded; any other state is left alone.
     */
    private fun collapseSheetImpl(view: View) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Example: isBlock 0 and follow_s 0 sends action "1"; isBlock 1 or null only shows the
     * change_block_status toast. follow_s!! throws if isBlock is 0 while follow_s is still null.
     */
    private fun onFollowClickImpl(view: View) {
        if (this.isBlock == null || this.isBlock != 0) {
            Toast.makeText(
                applicationContext,
                getString(R.string.change_block_status),
                Toast.LENGTH_LONG
            ).show()
        } else {
            Follow_unFollow_User(follow_s!!)
        }


    }

    /**
     * Collapses the sheet and then offers a mail chooser addressed to the profile's email.
     * userInfoFeedIntent!! holds because this handler is set only in openStatusChoose, which runs
     * only when that field is non-null.
     */
    private fun sendEmailImpl(view: View) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val email = Intent(Intent.ACTION_SEND)
        email.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The MIME type given here decides which apps the chooser lists for the ACTION_SEND
        // intent.
        email.type = "vnd.android.cursor.item/email"
        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(this.userInfoFeedIntent!!.email))
        email.putExtra(Intent.EXTRA_SUBJECT, "Email Subject")
        email.putExtra(Intent.EXTRA_TEXT, "")
        this.startActivity(Intent.createChooser(email, "Send mail using..."))
    }

    /**
     * Collapses the sheet and opens the dialer pre-filled with the username field as the number.
     * ACTION_DIAL only shows the dialer and does not place the call.
     */
    private fun dialContactImpl(view: View) {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val phCall = Uri.parse("tel:" + userInfoFeedIntent!!.username)
        val surf = Intent(Intent.ACTION_DIAL, phCall)
        try {
            this.startActivity(surf)
        } catch (s: SecurityException) {
            Toast.makeText(this@PageDetailActivity, "An error occurred", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Expands the sheet only from the collapsed state, shows a call and a mail row according to
     * showMobile and showEmail, and sets the row listeners anew on every call.
     */
    private fun openStatusChoose() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Set here rather than in onCreate, so the arrow does nothing until the sheet has been
        // opened once.
        UpDownImageView!!.setOnClickListener { collapseSheetImpl(it) }
        if (this.userInfoFeedIntent != null) {
            if (userInfoFeedIntent?.showMobile == 1) {

                txtCall!!.visibility = View.VISIBLE
                linearPhoneContact!!.visibility = View.VISIBLE
                txtCall!!.text = "Call : " + userInfoFeedIntent?.username
            } else {
                txtCall!!.visibility = View.GONE
                linearPhoneContact!!.visibility = View.GONE
            }
        }
        if (this.userInfoFeedIntent != null) {
            if (userInfoFeedIntent?.showEmail == 1) {
                txtMail!!.visibility = View.VISIBLE
                linearMailContact!!.visibility = View.VISIBLE
                txtMail!!.text = "Mail : " + userInfoFeedIntent?.email
            } else {
                txtMail!!.visibility = View.GONE
                linearMailContact!!.visibility = View.GONE
            }
        }
        linearPhoneContact!!.setOnClickListener { dialContactImpl(it) }
        linearMailContact!!.setOnClickListener { sendEmailImpl(it) }
    }

    private fun openWebLinkImpl(view: View) {

        try {
            var productLink = txtWebLink!!.text.toString()
            var productLinkUri = Uri.parse(txtWebLink!!.text.toString())
            Log.d("productLink", productLink.toString())
            Log.d("productLink uri", productLinkUri.toString())

            // productLinkUri is parsed from the raw text, so it is used only when the text already
            // starts with a scheme.
            if (AppUtils.IsValidUrl(productLink)) {
                val uri: Uri

                if (!productLink.startsWith("http://", ignoreCase = false) && !productLink.startsWith("https://", ignoreCase = false)) {
                    uri = Uri.parse("https://$productLink")
                } else {
                    uri = productLinkUri
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)

                startActivity(intent)
            } else {
                if (AppUtils.IsValidUrlWeb(productLink)) {
                    val uri: Uri

                    if (!productLink.startsWith("http://", ignoreCase = false) && !productLink.startsWith("https://", ignoreCase = false)) {
                        uri = Uri.parse("https://$productLink")
                    } else {
                        uri = productLinkUri
                    }
                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    startActivity(intent)
                } else {
                    // Reached only when both validity checks reject the text, including the empty
                    // text of a profile without a website.
                    Toast.makeText(applicationContext, "Given url is invalid.", Toast.LENGTH_LONG).show()

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the zoom screen with profileUrl, which stays null until a profile with a non-empty
     * picture has loaded.
     */
    private fun openProfileImageImpl(view: View) {
        val intent = Intent(this, ImageZoomNew::class.java)
        intent.putExtra("from", "")
        intent.putExtra("ProfilePath", profileUrl)
        startActivity(intent)

    }

    /**
     * Does nothing when follow_s is 0 or 2 and usertype is "1", the same gate that hides the tabs.
     * Otherwise it opens the chat with the current user id as "from" and fb_id as "to".
     */
    private fun onMessageClickImpl(view: View) {
        if (follow_s == 2 || follow_s == 0) {
            if (usertype.equals("1")) {
                return
            }
        }
        // The chat extras come from the last profile callback; before any callback they are null,
        // while type is the integer 0.
        val chatIntent = Intent(
            this@PageDetailActivity,
            FeedChatDetailsActivity::class.java
        )
        chatIntent.putExtra(
            "from",
            SessionManager.getInstance(this@PageDetailActivity)
                .currentUserID
        )
        chatIntent.putExtra("to", fb_id)
        chatIntent.putExtra("userName", userName)
        chatIntent.putExtra("userPic", userPic)
        chatIntent.putExtra("type", 0)
        chatIntent.putExtra("noti_type", "")
        startActivity(chatIntent)
    }


    /**
     * Handles two request codes. Code 11 is forwarded to every attached fragment. CHANGE_UNAME
     * refreshes the name from SessionManager when the "name" flag is true, and reloads the avatar
     * from the session picture when "reload" is "yes". data!! means an OK result for CHANGE_UNAME
     * must carry an Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for code 11 are passed to every fragment currently attached, not only the
        // fragment that started the request.
        if (resultCode == RESULT_OK && requestCode == 11) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {
            val name = data!!.getBooleanExtra("name", false)

            if (name) {
                userNameTextView?.text =
                    SessionManager.getInstance(this@PageDetailActivity).getnameOfCurrentUser()
            }
            // The avatar is reloaded only when the rewritten session path is non-empty; profileUrl
            // itself is left as it was.
            val reload = data.getStringExtra("reload")
            if (reload != null && reload == "yes") {
                val userProfilePic: String =
                    SessionManager.getInstance(CacheApplication.context).userProfilePic
                val imgurl = userProfilePic.replace(
                    "./",
                    "https://apps.social.example/"
                )
                Log.d("data", "update_image.....$imgurl")
                if (imgurl.isNotEmpty()) {
                    Glide.with(this).load(imgurl)
                        .placeholder(CacheApplication.context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                        .into(userprofile1!!)
                }

            }
        }
    }

    /**
     * When the session's tabLayout value is "1", every resume jumps to page 1, the clips tab.
     */
    public override fun onResume() {
        super.onResume()
        if (SessionManager.getInstance(this@PageDetailActivity).tabLayout == "1") {
            updatePageView()
        }
    }


    /**
     * Moves the tab indicator and the pager together so that both show page 1.
     */
    private fun updatePageView() {
        tabLayout?.setScrollPosition(1, 0f, true)
        viewPager?.currentItem = 1
    }

    /**
     * The try guards unregisterReceiver, which throws if the receiver was never registered, as
     * happens when registerMyReceiver did not run.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (myBroadCastReceiver != null) {
                this@PageDetailActivity.unregisterReceiver(myBroadCastReceiver)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The system back action goes through backIntent, so the reload result is delivered in the
     * same way as from the header button.
     */
    override fun onBackPressed() {
        backIntent()
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Any touch-down anywhere on the screen collapses a fully expanded sheet before the event is
     * dispatched, and the event still reaches the views through super. A tap on a sheet row
     * therefore collapses the sheet and still runs that row's handler.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior!!.state =
                            BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }


    /**
     * Reads the cached UserProfile2 JSON under "userProfileStatus". When the cached userDesc is
     * non-null, it shows it in aboutDesc; a missing or empty cache leaves the screen unchanged,
     * and parse errors are printed.
     */
    fun getProfile() {
        try {
            val profileStatus = tinyDB!!.getString("userProfileStatus")
            if (profileStatus != null && !profileStatus.isEmpty()) {
                val gson = GsonBuilder().create()
                val status = gson.fromJson(
                    profileStatus,
                    UserProfile2::class.java
                )

                val userEmail = status.email
                val userGender = status.gender
                val userProfession = status.jobProfile
                var dob = status.dob
                val userLivesIn = status.livesIn
                if (status.userDesc != null) {
                    aboutDesc!!.visibility = View.VISIBLE
                    aboutDesc!!.text = status.userDesc
                }
                val interests = status.userIntreset
                val userWebLink = status.userwebLink

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Result delivered through ApiFeedsCallBack; nothing happens when sucess is false. Compared
     * with onBtnClick, it always updates the counts on success, hides the empty lives-in,
     * description and website views, and leaves the mutual friends, the contact icon and
     * userInfoFeedIntent untouched.
     */
    override fun callBackResponse(
        sucess: Boolean,
        postList: java.util.ArrayList<FeedPost2>?,
        response: String?,
        summaries: java.util.ArrayList<UserSummary2>?,
        baseSuccessResponse: StatusResponse
    ) {

        if (sucess) {
            Log.d("profileData ", "......" + Gson().toJson(summaries))
            try {

                progressDialog?.dismiss()

                progress_bar?.visibility = View.GONE
                progress_bar_main?.visibility = View.GONE

                // Only the exact string "99" in errNum counts as success here; any other value
                // shows the server message in a toast and changes nothing.
                if (baseSuccessResponse.errNum == "99") {
                    if (summaries != null) {
                        // Needs a non-empty list: summaries[0] throws IndexOutOfBoundsException on
                        // an empty one, which the IOException catch does not handle.
                        usertype = summaries[0]!!.usertype.toString()

                        follower_count_txt!!.text = summaries[0]!!.totalFans.toString()
                        following_count_txt!!.text = summaries[0]!!.totalFollowing.toString()
                        post_count_txt!!.text = summaries[0]!!.totalPost.toString()
                        Log.d("block", "total_post" + summaries[0]!!.totalPost)
                        ticktockName = summaries[0]!!.userInfo?.tiktokname
                        SessionManager.getInstance(this@PageDetailActivity).setTiktokname(ticktockName)
                        userNameTextView!!.text =
                            summaries[0]!!.userInfo?.firstName
                        fb_id = summaries[0]!!.fbId
                        userChatName = summaries[0]!!.userInfo?.username
                        userName =
                            summaries[0]!!.userInfo?.firstName
                        toolbar_title!!.text =
                            summaries[0]!!.userInfo?.firstName
                        userPic =
                            summaries[0]!!.userInfo?.profilePic?.replace(
                                "./",
                                "https://apps.social.example/"
                            )
                        isBlock = summaries[0]!!.isBlock

                        Log.d("block", "check..." + isBlock)
                        if (isBlock == null || isBlock != 0) {
                            menu?.getItem(0)?.title = "UnBlock User"
                        } else {
                            menu?.getItem(0)?.title = "Block User"
                        }

                        // The avatar is handled as in onBtnClick: a non-empty picture is rewritten
                        // into profileUrl and loaded, otherwise only the placeholder is shown.
                        if (summaries[0]!!.userInfo?.profilePic != null && summaries[0]!!.userInfo?.profilePic != "") {
                            profileUrl = summaries[0]!!.userInfo?.profilePic?.replace(
                                "./",
                                "https://apps.social.example/"
                            )
                            Glide.with(this).load(profileUrl)
                                .placeholder(CacheApplication.context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                                .into(userprofile1!!)
                        } else {
                            Glide.with(CacheApplication.context!!)
                                .load(R.drawable.ic_profile_placeholder)
                                .into(userprofile1!!)
                        }



                        followBtn!!.text =
                            summaries[0]!!.followStatus?.follow_status_button
                        follow_s = summaries[0]!!.followStatus?.follow

                        if (summaries[0]!!.userInfo?.jobProfile != null
                            && summaries[0]!!.userInfo?.jobProfile?.isEmpty() == false
                        ) {
                            linearProfile!!.visibility = View.VISIBLE
                            txtProfile!!.text =
                                summaries[0]!!.userInfo?.jobProfile.toString()
                        } else {
                            txtProfile!!.text = "--"
                            txtProfile!!.setTextColor(Color.parseColor("#93959A"))
                            linearProfile!!.visibility = View.VISIBLE
                        }


                        // Unlike onBtnClick, an empty lives-in value hides both the text and its
                        // row.
                        if (summaries[0]!!.userInfo?.livesIn != null
                            && summaries[0]!!.userInfo?.livesIn?.isEmpty() == false
                        ) {
                            linearLivesIn!!.visibility = View.VISIBLE
                            txtLivesIn!!.visibility = View.VISIBLE
                            txtLivesIn!!.text =
                                summaries[0]!!.userInfo?.livesIn
                        } else {
                            txtLivesIn!!.text = "--"
                            txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                            txtLivesIn!!.visibility = View.GONE
                            linearLivesIn!!.visibility = View.GONE
                        }



                        if (summaries[0]!!.userInfo?.celebrity == 1) {
                            verifyImageView?.visibility = View.VISIBLE
                        } else {
                            verifyImageView?.visibility = View.GONE
                        }

                        // An empty description or website hides its view here, so values cleared
                        // on the server disappear from the screen.
                        if (summaries[0]!!.userInfo?.description != null
                            && summaries[0]!!.userInfo?.description?.isEmpty() == false
                        ) {
                            aboutDesc!!.visibility = View.VISIBLE
                            aboutDesc!!.text =
                                summaries[0]!!.userInfo?.description
                        } else {
                            aboutDesc!!.visibility = View.GONE
                        }

                        if (summaries[0]!!.userInfo?.website != null
                            && summaries[0]!!.userInfo?.website?.isEmpty() == false
                        ) {
                            txtWebLink!!.visibility = View.VISIBLE
                            txtWebLink!!.text = summaries[0]!!.userInfo?.website
                        } else {
                            txtWebLink!!.visibility = View.GONE
                        }

                    }

                    // Runs even when summaries is null, so it then applies the follow_s and
                    // usertype left by an earlier callback.
                    if (SessionManager.getInstance(applicationContext).phoneNumberOfCurrentUser.equals(followed_msisdn)) {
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

                } else Toast.makeText(
                    this@PageDetailActivity,
                    baseSuccessResponse.message,
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: IOException) {
                e.printStackTrace()
                progress_bar?.visibility = View.GONE
                progress_bar_main?.visibility = View.GONE
            }
        }

    }


    /**
     * Moves and scales the custom title block as the app bar collapses. The header container and
     * the title are looked up again on each offset change, so both ids must exist in the
     * activity's layout.
     */
    class CollapsingTitleListener(
        private val collapsingToolbarLayout: CollapsingToolbarLayout,
        appCompatActivity: PageDetailActivity
    ) : AppBarLayout.OnOffsetChangedListener {
        private val mRemainder = appCompatActivity

        /**
         * AppBarLayout reports 0 when fully expanded and down to minus totalScrollRange when
         * collapsed. Adding the range below maps this to range (expanded) down to 0 (collapsed).
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val mTitleContainer =
                mRemainder.findViewById<View>(R.id.profile_detail_head_layout) as LinearLayout
            val mTitle = mRemainder.findViewById<View>(R.id.txtTitle) as TextView

            // scrollRange is the collapse distance in pixels. The local verticalOffset shadows the
            // parameter and holds the shifted value.
            val scrollRange = appBarLayout.totalScrollRange.toFloat()
            var verticalOffset = verticalOffset.toFloat()
            verticalOffset += scrollRange

            val width = collapsingToolbarLayout.width.toFloat()
            val height = collapsingToolbarLayout.height.toFloat()
            val containerHeight = mTitleContainer.height.toFloat()
            // Example: width 1000 and height 500 give (1000 - 200 * 1.1) / 1000 = 0.78 as the base
            // factor. The factor is then multiplied by (range + offset) / range, which is 1 when
            // fully collapsed and 2 when fully expanded.
            var mScale =
                (width - ((height * 0.4).toInt()) * 1.1f) / width * (scrollRange + verticalOffset) / scrollRange
            val cs = mScale - 1.0f
            // The method returns early while the shifted offset exceeds the scrim trigger height,
            // so the transform only changes over the last stretch of the collapse.
            val collapseRate = java.lang.Math.abs(verticalOffset) / this.collapsingToolbarLayout.scrimVisibleHeightTrigger
            if (collapseRate > 1.0f) {
                return
            }
            // Mirrors the scale around 1. Example: with the numbers above, the fully collapsed
            // state gives 0.78, so cs is -0.22 and the final scale is 1.22; halfway (factor 1.5)
            // the scale is 0.83.
            mScale = 1.0f - cs
            mTitleContainer.pivotX = 0.5f
            mTitleContainer.pivotY = 0f
            mTitleContainer.scaleX = mScale
            mTitleContainer.scaleY = mScale
            // Half of the width change caused by scaling; negative when scaling up. Example: width
            // 1000 at scale 1.22 gives -110. Pivot values are in pixels, so the container scales
            // from close to its top-left corner.
            val titleContainerScale = (width - (width * mScale)) / 2.0f
            val titleMaxHeight = (height * 0.27).toInt().toFloat()
            val translationY =
                Math.abs(verticalOffset) * 0.32f + (titleMaxHeight - containerHeight * mScale) / 2.0f + titleContainerScale
            mTitleContainer.translationY = -translationY
            // The title moves up at 0.7 of the offset and right at 0.68 of it, starting from minus
            // width / 2.3. Example: when fully collapsed at width 1000, translationX is about
            // -434.8.
            mTitle.translationY =
                -Math.abs(verticalOffset) * 0.7f + (titleContainerScale + translationY) / 3.5f
            mTitle.translationX =
                java.lang.Math.abs(verticalOffset) * 0.68f + (-width) / 2.3f


        }


    }
}
