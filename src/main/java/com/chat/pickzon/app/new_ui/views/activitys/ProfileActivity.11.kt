package com.chat.pickzon.app.new_ui.views.activitys

import android.app.ProgressDialog
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.b0_2
import androidx.recyclerview.widget.RecyclerView
import callbacks.ApiFeedsCallBack
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.adapter.MyVideoAdapter
import com.chat.pickzon.app.new_ui.model_class.CommentUserInfo
import com.chat.pickzon.app.new_ui.model_class.FollowEntry
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.UserBrief
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.network.RetrofitService
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ProfileBottomMenuDialog
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileSharePostFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileUserVideosFragment
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import io.github.armcha.autolink.AutoLinkTextView

/**
 * Profile screen showing a user's posts, videos, tags, shares and clips in a five-tab pager. It
 * also receives feed callbacks and click events.
 */
class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    var backServiceModel: FollowEntry? = null
    var myBroadCastReceiver: FeedsBroadcastReceiver? = null

    var isGotoFromUnBlock: Boolean = false
    var resultList: ArrayList<UserProfile5>? = null
    var follow_s: Int? = null
    var commonfollowedUserId: String? = null

    var isOpnedAllFragment: Boolean = false
    var profileUrl: String? = null

    var userInfoProfileIntent: UserInfoProfile? = null
    var fans_layout: LinearLayout? = null
    var following_layout: LinearLayout? = null
    var post_layout: LinearLayout? = null
    var linearOwnProfileEdit: LinearLayout? = null
    var linearFollow: LinearLayout? = null
    var progress_bar: ProgressBar? = null
    var progress_bar_main: ProgressBar? = null
    var apiFeedsCallBack: ApiFeedsCallBack? = null
    var clips_layout: ImageView? = null
    var contact_layout: ImageView? = null
    var moreImageView: ImageView? = null
    var Angle_layout: LinearLayout? = null
    var verifyImageView: ImageView? = null
    var shareVerifyImageView: ImageView? = null
    var coinWallet: ImageView? = null
    var three_dot_icon: ImageView? = null
    var UpDownImageView: ImageView? = null
    var post_count_txt: TextView? = null
    var follower_count_txt: TextView? = null
    var following_count_txt: TextView? = null
    var text_no_data: TextView? = null
    var usertype: String? = null
    var userName: String? = null
    var userChatName: String? = null
    var menu: Menu? = null
    var follow_unfollow_Layout: RelativeLayout? = null
    var tabLayout: TabLayout? = null
    var viewPager: CustomViewPager? = null
    var msgBtn: LinearLayout? = null
    var followBtn: LinearLayout? = null
    var mPagerAdapter: ProfilePagerAdapter? = null
    var item: FollowingUser? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var bottom_sheet: LinearLayout? = null
    var backButton: ImageView? = null
    var backMainView: ImageView? = null
    var giftbadgetype: ImageView? = null
    var txtfollowTool: TextView? = null
    var msgText: TextView? = null
    var toolbar_title: TextView? = null
    var cover_image: ImageView? = null
    var txtCommonFriends: TextView? = null
    var isBlock: Int? = null
    var followed_id: String? = null
    var followed_msisdn: String? = null
    var viewIndication: LinearLayout? = null
    var toolbarCollap: Toolbar? = null
    var toolbarInView: Toolbar? = null

    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var friendSuggestionRecyclerView: RecyclerView? = null

    var popup: PopupMenu? = null
    var imgcommonFriend1: CircleImageView? = null
    var imgcommonFriend2: CircleImageView? = null
    var txtCall: TextView? = null
    var txtMail: TextView? = null
    var txtEditProfile: TextView? = null
    var txtFrndReq: TextView? = null
    var txtFollow: TextView? = null
    var txtBlockList: TextView? = null
    var txtProfile: TextView? = null
    var txtLivesIn: TextView? = null
    var linearProfile: LinearLayout? = null
    var tinyDB: TinyDB? = null
    var isOwnProfile = false
    var profileBottomDialogFragment: ProfileBottomMenuDialog? = null
    var txtUserMobile: TextView? = null
    var txtUserEmail: TextView? = null
    var txtWebLink: AutoLinkTextView? = null
    var aboutDesc: AutoLinkTextView? = null
    var tvContact: LinearLayout? = null
    var linearPhoneContact: LinearLayout? = null
    var linearMailContact: LinearLayout? = null
    var linearLivesIn: LinearLayout? = null
    var linearCommonFriends: LinearLayout? = null
    var progressDialog: ProgressDialog? = null
    var talentCatImg: ImageView? = null
    var fb_id: String? = null
    var userPic: String? = null
    var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    var ticktockTextView: TextView? = null
    var ticktockName: String? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    var tagName: String? = null
    var isClearView: Boolean = false
    var userInfoFeed: CommentUserInfo? = null

    var isBottonDialogOpen: Boolean = false




    /**
     * Listener callback from ProfileFeedsFragment. This activity takes no action on it.
     */
    override fun onBtnClick(
        isAvailable: Boolean,
        resultProfilePosts: List<UserProfile5>,
        RoomInfo: CommentUserInfo?,
        mutualFriends: ArrayList<UserBrief>,
        position: Int
    ) {

    }


    /**
     * Back presses go to backIntent instead of the default super behaviour.
     */
    override fun onBackPressed() {
        backIntent()
    }


    var clipsListRecyclerView: RecyclerView? = null

    /**
     * Paging starts at 1, not 0.
     */
    var page: Int? = 1
    var isLoading = false
    var isLastPage = false
    var videoDataList: ArrayList<VideoItem>? = null
    var isFollow = 0
    var postList: ArrayList<Any>? = ArrayList<Any>()
    var videoClipsAdapter: MyVideoAdapter? = null
    var clipsViewModel: ClipViewModel? = null
    var feedListRecyclerView: RecyclerView? = null
    var isFollowedChanged: Boolean? = null
    var imagenotileftlogo: LinearLayout? = null
    var accountPrivateTextView: LinearLayout? = null
    var angel_count_txt: TextView? = null
    var tabLinearLayout: LinearLayout? = null
    var userNameTextView: TextView? = null

    override fun onPause() {
        super.onPause()
    }

    /**
     * viewPager must already be bound, or this throws. The value is how many pages on each side of
     * the current one stay in memory.
     */
    fun setPageLimit(i: Int) {
        viewPager!!.offscreenPageLimit = i
    }


    /**
     * Posted to the UI thread so callers on background threads can use it. The image URL is
     * IMAGE_URL followed by user_image. The default icon is loaded as the thumbnail, so it shows
     * until the full image arrives.
     */
    fun setProfile(userInfoProfile: UserInfoProfile?){
        runOnUiThread {
            try {
                Glide.with(this).load(RetrofitService.IMAGE_URL+userInfoProfile?.user_image).thumbnail(
                    Glide.with(this).load(R.drawable.profile_default_icon)
                ).into(userprofile1!!)
            } catch (e: Exception) {
                println("Exception" + e.message)
            }
        }
    }



    /**
     * fm must be non-null; the fm!! throws a NullPointerException before the base class is built.
     */
    class ProfilePagerAdapter(fm: FragmentManager?, followedid: String?) :
        b0_2(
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
                    // Any position outside 0..4 throws a NullPointerException here. getCount keeps
                    // the pager's positions inside that range.
                    null!!
                }
            }
        }

        override fun getCount(): Int { // Show 5 total pages.
            // Must equal the number of branches in getItem and getPageTitle. Raising it alone
            // reaches the throwing branch; lowering it hides the last tabs.
            return 5
        }

        /**
         * The titles follow the same position order as getItem, e.g. position 1 is the videos
         * fragment titled "Videos". Unknown positions return no title instead of throwing.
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

}
