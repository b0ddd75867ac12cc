package com.chat.pickzon.app.new_ui.views.activitys

import android.app.ProgressDialog
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.Simpleclasses.VideoItem
import com.chat.pickzon.app.adapter.MyVideoAdapter
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.model.ScrollListener
import com.chat.pickzon.app.new_ui.model_class.FollowEntry
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.model_class.UserProfile5
import com.chat.pickzon.app.new_ui.utils.FeedsBroadcastReceiver
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ProfileBottomMenuDialog
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.app.widget.CircleImageView
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import io.github.armcha.autolink.AutoLinkTextView
import java.util.ArrayList
import callbacks.ApiFeedsCallBack

class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {


    lateinit var tabTextColor: IntArray
    lateinit var tabIconArray: IntArray
    lateinit var tabArray: Array<String>
    lateinit var feedsViewModel: SocialFeedRepository
    var scrollListener: ScrollListener? = null
    var toolbar_title: TextView? = null
    var userNameTextView: TextView? = null
    var isClearView = false
    var cover_image: ImageView? = null
    var backMainView: ImageView? = null
    var progress_bar_main: ProgressBar? = null
    var progress_bar: ProgressBar? = null
    var item: FollowingUser? = null
    var progressDialog: ProgressDialog? = null
    var menu: Menu? = null
    var coinWallet: ImageView? = null

    var backServiceModel: FollowEntry? = null

    var apiFeedsCallBack: ApiFeedsCallBack? = null
    var backButton: ImageView? = null
    var bottom_sheet: LinearLayout? = null
    var clipsListRecyclerView: RecyclerView? = null
    var clipsViewModel: ClipViewModel? = null
    var fans_layout: LinearLayout? = null
    var fb_id: String? = null
    var feedListRecyclerView: RecyclerView? = null
    var followBtn: LinearLayout? = null
    var follow_s: Int? = null
    var followed_id: String? = null
    var followed_msisdn: String? = null
    var following_layout: LinearLayout? = null
    var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    var friendSuggestionList: ArrayList<FriendProfile>? = null
    var friendSuggestionRecyclerView: RecyclerView? = null
    var imgcommonFriend1: CircleImageView? = null
    var imgcommonFriend2: CircleImageView? = null
    var isBlock: Int? = null
    var isFollow = 0
    var linearCommonFriends: LinearLayout? = null
    var linearFollow: LinearLayout? = null
    var linearLivesIn: LinearLayout? = null
    var linearMailContact: LinearLayout? = null
    var linearOwnProfileEdit: LinearLayout? = null
    var linearPhoneContact: LinearLayout? = null
    var linearProfile: LinearLayout? = null
    var msgBtn: LinearLayout? = null
    var msgText: TextView? = null
    var myBroadCastReceiver: FeedsBroadcastReceiver? = null
    var popup: PopupMenu? = null
    var post_layout: LinearLayout? = null
    var profileBottomDialogFragment: ProfileBottomMenuDialog? = null
    var profileUrl: String? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var tabLayout: TabLayout? = null
    var three_dot_icon: ImageView? = null
    var tinyDB: TinyDB? = null
    var tvContact: LinearLayout? = null
    var txtBlockList: TextView? = null
    var txtCommonFriends: TextView? = null
    var txtFrndReq: TextView? = null
    var userChatName: String? = null
    var userInfoFeed: UserProfile4? = null
    var userInfoProfileIntent: UserInfoProfile? = null
    var userPic: String? = null
    var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    var viewPager: CustomViewPager? = null
    var postList: ArrayList<Any> = ArrayList()


    fun showPopupMenu() {
        popup = PopupMenu(this, moreImageView)
        // If followed_id is null, equals returns false and the other user's menu is shown.
        if (SessionManager.getInstance(this).getCurrentUserID()
                .equals(followed_id)
        ) {
            Log.i("menuoption", "here")

            popup?.inflate(R.menu.block_list_menu)

            // On the user's own profile the add action is hidden, so the block-list menu only
            // offers its remaining items.
            popup!!.menu.findItem(R.id.action_add)?.isVisible = false

        } else {
            popup?.inflate(R.menu.unblock_menu)
            // Only an exact 0 offers "Block User". Null or any other value is treated as already
            // blocked and offers "UnBlock User".
            if (isBlock == null || isBlock != 0) {
                // The title goes on the first item of the inflated menu, so that item must stay
                // first in the menu resource.
                popup!!.menu?.getItem(0)?.title = "UnBlock User"
            } else {
                popup!!.menu?.getItem(0)?.title = "Block User"
            }
        }


        // Returning true marks every item click as handled, including items with no action.
        popup!!.setOnMenuItemClickListener { item ->

            when (item.itemId) {


                R.id.view_profile -> {

                }

                R.id.report_account -> {
                    // Both ids are forced non-null here, so this item throws if either id is still
                    // unset when the menu is used.
                    reportPostVideoOlddialog(loginUesrId!!, followed_id!!, 2, source = "GiftPopup")

                }
                R.id.action_add -> {
                    // The profile owner's id goes first and the signed-in user's id second.
                    blocklist(followed_id, SessionManager.getInstance(this).currentUserID)


                }
                R.id.action_switchA -> {
                }
            }
            true
        }


        // Shown only after the menu is inflated, titled and given its listener, so the first click
        // is already handled.
        popup!!.show()//showing popup menu
    }

    var tagName: String? = null

    /**
     * Paging starts at 1, not 0.
     */
    var page: Int? = 1

    var resultList: ArrayList<UserProfile5>? = null

    var ticktockTextView: TextView? = null
    var toolbarInView: Toolbar? = null
    var toolbarCollap: Toolbar? = null
    var Angle_layout: LinearLayout? = null

    var verifyImageView: ImageView? = null
    var shareVerifyImageView: ImageView? = null
    var userName: String? = null
    var angel_count_txt: TextView? = null
    var follower_count_txt: TextView? = null
    var following_count_txt: TextView? = null
    var post_count_txt: TextView? = null
    var ticktockName: String? = null
    var UpDownImageView: ImageView? = null
    var giftbadgetype: ImageView? = null
    var isBottonDialogOpen = false
    var aboutDesc: AutoLinkTextView? = null
    var txtWebLink: AutoLinkTextView? = null
    var txtUserMobile: TextView? = null
    var txtLivesIn: TextView? = null
    var txtUserEmail: TextView? = null
    var text_no_data: TextView? = null
    var txtEditProfile: TextView? = null





    /**
     * Shows a dialog that cannot be cancelled by back or an outside tap. It closes only when the
     * listener reports true.
     */
    fun successAlert(message: String) {

        var confirmDialog = ConfirmDialog2()
        confirmDialog.setMessage(message)
        confirmDialog.setCancelable(false)
        confirmDialog.setPositiveButtonText("OK")
        confirmDialog.setCustomDialogCloseListener {
            if (it) {
                confirmDialog.dismiss()

            }
        }
        // "Success!" is the fragment manager tag, not text shown to the user.
        confirmDialog.show(supportFragmentManager, "Success!")


    }

    var txtCall: TextView? = null
    var txtMail: TextView? = null
    var imagenotileftlogo: LinearLayout? = null
    var moreImageView: ImageView? = null
    var talentCatImg: ImageView? = null
    var clips_layout: ImageView? = null
    var contact_layout: ImageView? = null
    var accountPrivateTextView: LinearLayout? = null
    var tabLinearLayout: LinearLayout? = null
    var mPagerAdapter: ProfilePagerAdapter? = null
    var viewIndication: LinearLayout? = null
    var usertype: String? = null
    var videoDataList: ArrayList<VideoItem>? = null
    var videoClipsAdapter: MyVideoAdapter? = null

    private fun Call_Api_For_show_Allmyvideos() {

        runOnUiThread(Runnable {
        })

    }

    private fun call_profile_new_changes() {

        runOnUiThread(Runnable {
        })

    }

    var txtFollow: TextView? = null
    var txtfollowTool: TextView? = null
    var txtProfile: TextView? = null

    var follow_unfollow_Layout: RelativeLayout? = null

    var commonfollowedUserId: String? = null

    /**
     * Stops the collapsing header from reacting to scrolling. Zero scroll flags keep the toolbar
     * from collapsing, and a null behavior detaches the app bar from the coordinator's scroll
     * handling.
     */
    fun stopScroll(cmAppBarLayout: AppBarLayout, collapsing_toolbar: CollapsingToolbarLayout) {
        val params = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        // The params are assigned back because only setting layoutParams makes the view apply the
        // changed flags; editing the object in place is not enough.
        collapsing_toolbar.layoutParams = params

        val p = cmAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        p.behavior = null
        // Assigned back for the same reason, so the coordinator picks up the removed behavior.
        cmAppBarLayout.layoutParams = p
    }

    var isFollowedChanged: Boolean? = false
}
