package com.chat.pickzon.app.new_ui.views.activitys

import android.app.ProgressDialog
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import app.cache.ContextAccessor

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import io.github.armcha.autolink.AutoLinkTextView

import java.io.IOException
import java.util.ArrayList

import callbacks.ApiFeedsCallBack

class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    private var post_count_txt: TextView? = null
    private var follower_count_txt: TextView? = null
    private var following_count_txt: TextView? = null
    private var profileUrl: String? = null
    private var fb_id: String? = null
    private var userChatName: String? = null
    private var userName: String? = null
    private var userPic: String? = null
    private var ticktockName: String? = null
    private var aboutDesc: AutoLinkTextView? = null
    private var txtWebLink: AutoLinkTextView? = null
    private var follow_s: Int? = null
    private var follow_unfollow_Layout: RelativeLayout? = null
    private var linearOwnProfileEdit: LinearLayout? = null
    private var tabLinearLayout: LinearLayout? = null
    private var linearLivesIn: LinearLayout? = null
    private var linearProfile: LinearLayout? = null
    private var linearCommonFriends: LinearLayout? = null

    private var txtProfile: TextView? = null
    private var txtLivesIn: TextView? = null
    private var txtFollow: TextView? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: CustomViewPager? = null
    private var accountPrivateTextView: LinearLayout? = null
    private var cover_image: ImageView? = null
    private var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    private var imgcommonFriend1: CircleImageView? = null
    private var imgcommonFriend2: CircleImageView? = null
    private var viewIndication: LinearLayout? = null
    private var isBlock: Int? = 0
    private var menu: Menu? = null
    private var tvContact: LinearLayout? = null

    private var followed_id: String? = null
    private var commonfollowedUserId: String? = null
    private var ticktockTextView: TextView? = null
    private var usertype: String = "0"
    private var verifyImageView: ImageView? = null
    private var giftbadgetype: ImageView? = null
    private var shareVerifyImageView: ImageView? = null
    private var userNameTextView: TextView? = null

    private var isOwnProfile: Boolean = false
    private var friendSuggestionRecyclerView: RecyclerView? = null
    private var friendSuggestionList: ArrayList<FriendProfile>? = ArrayList<FriendProfile>()

    private var item = FollowingUser()
    private var progressDialog: ProgressDialog? = null
    private var progress_bar_main: ProgressBar? = null
    private var progress_bar: ProgressBar? = null
    private var txtCommonFriends: TextView? = null

    private var toolbar_title: TextView? = null

    private var userInfoProfileIntent = UserInfoProfile()
    private var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    /**
     * Fills the profile screen from a profile response. Only status 1 changes anything; any other
     * status leaves the screen as it is, apart from the loader being cancelled for other users'
     * profiles.
     */
    fun reloadProfile(userInfoProfile: UserInfoProfile) {

        // The shared loader dialog is dismissed only for other users' profiles; the own profile
        // relies on the progress bars hidden below.
        if (!isOwnProfile) {
            LoaderUtils.cancel_dialog()
        }

        when (userInfoProfile.status) {
            1 -> {
                if (userInfoProfile.payload!!.isClip == 1) {
                    // Child 0 of the TabLayout is its tab strip, and index 4 is the fifth tab.
                    // That tab is made visible only when isClip is 1 and is never hidden here, so
                    // once shown it stays shown across later reloads.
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
                    // The whole response is kept so setProfile and later handlers can read it.
                    userInfoProfileIntent = UserInfoProfile()
                    userInfoProfileIntent = userInfoProfile
                    followed_id = userInfoProfile.payload!!.id
                    commonfollowedUserId = followed_id
                    // An empty gifting level leaves the badge view's visibility unchanged rather
                    // than hiding it.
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

                    if (SessionManager.getInstance(this@ProfileActivity).currentUserID.equals(userInfoProfile.payload!!.id)) {

                        // Any friendRequestCount not equal to "0" shows the indicator, and the
                        // comparison is against the string "0".
                        if (!userInfoProfile.payload!!.friendRequestCount.equals("0")) {
                            viewIndication!!.visibility = View.VISIBLE
                        } else {
                            viewIndication!!.visibility = View.GONE
                        }
                        setProfile(userInfoProfileIntent)
                        // Badge choice: level 2 goes to setUserBadgeInfo, any other positive level
                        // goes to setUserBadgeStatus. Zero or below also goes to setUserBadgeInfo,
                        // and here verifyImageView keeps whatever visibility it already had.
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
                        // Another user's profile: follow controls appear and the own-profile edit
                        // row is hidden.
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
                    // The contact entry appears if either the mobile or the email flag is 1.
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

                        // Totals are cached in PickzonAppUtils only for the signed-in user, so
                        // viewing someone else's profile never overwrites the user's own counts.
                        if (SessionManager.getInstance(this@ProfileActivity).currentUserID.equals(userInfoProfile.payload!!.id)) {
                            PickzonAppUtils.setTotalPost(
                                userInfoProfile.payload!!.total_post.toString())
                            PickzonAppUtils.setTotalFans(
                                userInfoProfile.payload!!.total_fans.toString())
                            PickzonAppUtils.setTotalFollowing(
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
                        // The menu can still be null if it has not been created yet, in which case
                        // the title is not updated. isBlock 0 offers blocking; any other value
                        // offers unblocking.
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


                        // A null or empty cover falls back to the default cover drawable.
                        if (userInfoProfile.payload!!.coverImage != null && userInfoProfile.payload!!.coverImage
                            != ""
                        ) {
                            val coverURL = userInfoProfile.payload!!.coverImage
                                ?.replace("./", "https://media.example/")
                            val builder = Glide.with(this)
                                .a()
                            builder.Q(.2f)
                                .load(coverURL)
                                .q(ContextAccessor.getContext()?.resources?.getDrawable(R.drawable.ic_default_cover_profile_new))
                                .into(ProfileImageTarget(cover_image!!))
                        } else {
                            Glide.with(ContextAccessor.getContext()!!)
                                .load(R.drawable.ic_default_cover_profile_new)
                                .into(cover_image!!)
                        }
                        if (userInfoProfile.payload!!.profilePic != null && userInfoProfile.payload!!.profilePic
                            != ""
                        ) {
                            // profileUrl is built from actualProfileImage, while the visible
                            // avatar loads profilePic unchanged. Both override arguments use the
                            // same height, so the decoded image is square.
                            profileUrl = userInfoProfile.payload!!.actualProfileImage
                                ?.replace("./", "https://media.example/")
                            Glide.with(this)
                                .load(userInfoProfile.payload!!.profilePic)
                                .Q(0.5f)
                                .apply(RequestOptions().override(MediaHelpers.getImageHeight(this,
                                    "userProfileStatus"),
                                    MediaHelpers.getImageHeight(this,
                                        "userProfileStatus")))
                                .q(ContextAccessor.getContext()?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                                .into(userprofile1!!)
                        } else {
                            Glide.with(ContextAccessor.getContext()!!).load(R.drawable.ic_profile_placeholder)
                                .into(userprofile1!!)
                        }
                        // follow_Status is asserted non-null, and managefollowView receives the
                        // follow code as a string.
                        txtFollow!!.text = userInfoProfile.payload!!.follow_Status!!.follow_status_button
                        follow_s = userInfoProfile.payload!!.follow_Status!!.follow
                        managefollowView(userInfoProfile.payload!!.follow_Status!!.follow.toString(),
                            userInfoProfile.payload!!.follow_Status!!.follow_status_button.toString())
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
                        // Headline "Chef" and job "Owner" give "Chef | Owner". If only one is set,
                        // that one is shown. If neither is set, the profile row is hidden.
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

                        // With no livesIn value the row stays visible but its text is hidden, so
                        // the "--" placeholder and grey colour are only set, not displayed.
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

                // Content visibility depends on the follow state. When follow_s is 0 or 2 and
                // usertype is "1", the tabs and pager are hidden and the private-account notice is
                // shown. Every other combination shows the content. On the own profile only the
                // follow controls are hidden here.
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

                // Mutual friends: with one entry the label is just that name. With two or more,
                // the first name is formatted into commonFriendMesg. Only the first two avatars
                // are ever filled.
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

                    // Mutual friend pictures use the same "./" to media host rewrite as the
                    // profile pictures; an empty picture gets the placeholder instead.
                    val imageURL1 = userInfoProfile.payload!!.mutualFriend!![0].profilePic?.replace("./",
                        "https://media.example/")

                    if (!userInfoProfile.payload!!.mutualFriend!![0].profilePic.isNullOrEmpty()) {

                        Glide.with(this@ProfileActivity).load(imageURL1).q(ContextAccessor.getContext()?.resources?.getDrawable(
                            R.drawable.ic_profile_placeholder)).into(imgcommonFriend1!!)


                    } else {
                        if (userInfoProfile.payload!!.mutualFriend!![0].profilePic.isNullOrEmpty()) {
                            imgcommonFriend1!!.visibility = View.VISIBLE
                            Glide.with(ContextAccessor.getContext()!!).load(R.drawable.ic_profile_placeholder).into(imgcommonFriend1!!)
                        }


                    }
                    // The second avatar is set only when there are exactly two mutual friends, so
                    // with three or more only the first avatar is updated.
                    if (userInfoProfile.payload!!.mutualFriend!!.size == 2) {


                        if (!userInfoProfile.payload!!.mutualFriend!![1].profilePic.isNullOrEmpty()) {
                            imgcommonFriend2!!.visibility = View.VISIBLE

                            val imageURL2 = userInfoProfile.payload!!.mutualFriend!![1].profilePic?.replace("./",
                                "https://media.example/")

                            Glide.with(this@ProfileActivity).load(imageURL2)
                                .q(ContextAccessor.getContext()?.resources?.getDrawable(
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

                // A new list and adapter are built on every reload. A null suggestedUsers list
                // yields an empty adapter rather than keeping old suggestions.
                friendSuggestionList = ArrayList<FriendProfile>()
                if (userInfoProfile.payload!!.suggestedUsers != null) {

                    friendSuggestionList?.addAll(userInfoProfile.payload!!.suggestedUsers!!)

                }
                friendSuggestionAdapter = FriendSuggestionAdapter3(this,
                    friendSuggestionList!!, object : FriendSuggestionAdapter3.ButtonClickListener {


                        // Clicks are routed by the id of the tapped view: follow toggles the
                        // suggestion, cancel removes it from the list.
                        override fun onBtnClick(position: Int, item: FriendProfile, binding: View) {
                            if (binding.id == R.id.follow_unfollow_textView) {
                                Follow_unFollow_User(position, item, position)
                            } else if (binding.id == R.id.cancelImageView) {
                                removeFriendSuggestion(position, item)
                            }

                        }
                    })
                friendSuggestionRecyclerView?.adapter = friendSuggestionAdapter

            }


        }

    }
}
