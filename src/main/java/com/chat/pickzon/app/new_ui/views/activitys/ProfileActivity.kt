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

/**
 * Profile screen for one user. Click handlers decide whether lists, images, chat or the follow
 * toggle open from the viewer's own id, follow_s, usertype and isBlock.
 */
class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    private var userName: String? = null
    private var userPic: String? = null
    /**
     * Only 0 lets the follow toggle run. Null is treated like any non-zero value and shows the
     * block toast.
     */
    private var isBlock: Int? = null
    /**
     * The values 0 and 2 gate the following and angel lists behind the usertype check. When
     * usertype is "1", only 1 unlocks the cover and profile image zoom.
     */
    private var follow_s: Int? = null

    private var profileUrl: String? = null
    private var usertype: String? = null

    private var txtfollowTool: TextView? = null
    private var userInfoProfileIntent: UserInfoProfile? = null
    private var profile_tab_postFragment: ProfileFeedsFragment? = null

    private var clipsViewModel: ClipViewModel? = null

    /**
     * This profile counts as the viewer's own when followed_id equals SessionManager's
     * currentUserID, and that bypasses every follow gate.
     */
    private var followed_msisdn: String? = ""
    private var followed_id: String? = ""
    private var backServiceModel: FollowEntry? = null

    private var toolbar_title: TextView? = null
    private var toolbarCollap: Toolbar? = null
    private var toolbarInView: Toolbar? = null
    private var following_count_txt: TextView? = null
    private var angel_count_txt: TextView? = null
    private var shareVerifyImageView: ImageView? = null


    private fun onFollowingCountClick(activity: ProfileActivity, v: View) {
        // The count is compared as text, so only exactly "0" suppresses the tap. An empty or
        // formatted count still opens the list.
        val followingCountStr: String = activity.following_count_txt!!.text.toString()
        if (followingCountStr != "0") {
            // On the viewer's own profile the list always opens, whatever follow_s holds.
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
                    // With follow_s 0 or 2, the list opens only when usertype is not "1". Kotlin's
                    // nullable equals returns false for a null usertype, so null also opens it.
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
                // Any other follow_s, including null, opens the list without checking usertype.
                val follow =
                    Intent(activity, FollowingAndFollowerActivity::class.java)
                follow.putExtra("from_where", "following")
                follow.putExtra("followed_msisdn", activity.followed_msisdn)
                follow.putExtra("followedUserId", activity.followed_id)
                activity.startActivity(follow)
            }
        }
    }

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
                // Same gate as the following list: with follow_s 0 or 2 and usertype "1", the tap
                // does nothing.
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

    private fun onFollowerCountClick(activity: ProfileActivity, v: View) {
        // Tapping the follower count does nothing on the viewer's own profile.
        if (!SessionManager.getInstance(activity).currentUserID.equals(activity.followed_id)) {
            val follow =
                Intent(activity, FollowingAndFollowerActivity::class.java)
            follow.putExtra("from_where", "common")
            follow.putExtra("followed_msisdn", activity.followed_msisdn)
            follow.putExtra("followedUserId", activity.followed_id)
            activity.startActivity(follow)
        }
    }

    private fun onBackButtonClick(activity: ProfileActivity, v: View) {
        activity.backIntent()
    }

    private fun onBackToolbarClick(activity: ProfileActivity, v: View) {
        activity.backIntent()
    }

    private fun onCoinsClick(activity: ProfileActivity, v: View) {
        // Agency accounts go to AgencyCheerCoins with no extras. Everyone else gets the wallet
        // with call_page and redirect set.
        if (PickzonAppUtils.isAgency() == 1) {
            val cheerCoins = Intent(activity, AgencyCheerCoins::class.java)
            activity.startActivity(cheerCoins)
        } else {
            val coinWallet = Intent(activity, CoinWallet::class.java)
            coinWallet.putExtra("call_page", "feed_home")
            coinWallet.putExtra("redirect", "view1")
            activity.startActivity(coinWallet)
        }
    }

    private fun onAppBarOffsetChanged(activity: ProfileActivity, appBarLayout: AppBarLayout, i: Int) {
        // The offset is zero or negative while collapsing. With totalScrollRange 300, an offset of
        // -300 gives 0 and counts as fully collapsed, while -299 falls to the expanded branch.
        if (Math.abs(i) - appBarLayout.totalScrollRange == 0) {
            activity.toolbarCollap!!.visibility = View.VISIBLE
            activity.toolbarInView!!.visibility = View.INVISIBLE
            activity.toolbar_title!!.visibility = View.VISIBLE
            if (activity.userInfoProfileIntent != null) {
                // In the collapsed toolbar this requires payload, and for other users
                // follow_Status too, to be non-null, otherwise !! throws.
                if (SessionManager.getInstance(activity.applicationContext).currentUserID.equals(
                    activity.userInfoProfileIntent!!.payload!!.id)
                ) {
                    //set hide when user id and user model id is same
                    //it hide the fllow button
                    activity.txtfollowTool!!.visibility = View.GONE
                } else {
                    // The follow button in the collapsed toolbar is shown only while follow is 0.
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

            activity.toolbarCollap!!.visibility = View.INVISIBLE
            activity.toolbarInView!!.visibility = View.VISIBLE
            activity.toolbar_title!!.visibility = View.GONE
            activity.shareVerifyImageView!!.visibility = View.GONE
        }
    }

    private fun onFollowToggleClick(activity: ProfileActivity, v: View) {
        // Until isBlock is known to be 0, the toggle only shows a toast. This also covers a
        // profile whose block state never loaded.
        if (activity.isBlock == null || activity.isBlock != 0) {
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.change_block_status),
                Toast.LENGTH_LONG
            ).show()
        } else {

            // follow_s must already be set here, or !! throws.
            activity.Follow_unFollow_User(activity.follow_s!!, null, 0)
        }
    }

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

    private fun onCoverImageClick(activity: ProfileActivity, v: View) {
        // userInfoProfileIntent and its payload must be loaded before this tap, since both are
        // dereferenced with !!.
        if (!activity.usertype.equals("1", ignoreCase = false)) {
            if (!activity.userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                val intent = Intent(activity, ImageZoomNew::class.java)
                intent.putExtra("from", "")
                // The image-save flag is set only for cover images, not for the profile image
                // below.
                PickzonAppUtils.setImageSAve(true)
                intent.putExtra("ProfilePath", activity.userInfoProfileIntent!!.payload!!.coverImage)
                activity.startActivity(intent)
            }
        } else {
            // For usertype "1" the cover opens only when follow_s is 1. An empty or null cover
            // path opens nothing in either branch.
            if (activity.usertype.equals("1", ignoreCase = false) && activity.follow_s == 1) {
                if (!activity.userInfoProfileIntent!!.payload!!.coverImage.isNullOrEmpty()) {
                    val intent = Intent(activity, ImageZoomNew::class.java)
                    intent.putExtra("from", "")
                    PickzonAppUtils.setImageSAve(true)
                    intent.putExtra("ProfilePath", activity.userInfoProfileIntent!!.payload!!.coverImage)
                    activity.startActivity(intent)
                }
            }
        }
    }

    private fun onProfileImageClick(activity: ProfileActivity, v: View) {
        // The viewer can always zoom their own profile image when a URL is present.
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

    private fun onChatClick(activity: ProfileActivity, view: View) {
        // Chat opens only when isAllowPost approves. Otherwise the tap does nothing here.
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

    private fun registerMyReceiver() {
        try {

            Log.d("activityFrom", " registerMyReceiver")
            // Each call builds a fresh FollowEntry pairing the viewed profile's msisdn with the
            // current user's phone number.
            backServiceModel = FollowEntry()
            backServiceModel!!.followed_msisdn = (followed_msisdn)
            backServiceModel!!.user_msisdn = (SessionManager.getInstance(CacheApplication.context).phoneNumberOfCurrentUser)
            BackgroundSyncStoreAll.enqueueWork(this, Intent(this, BackgroundSyncStoreAll::class.java), this, backServiceModel)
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

    private fun onReportSubmitClick(et_report: EditText?, dialog: Dialog, activity: ProfileActivity, view: View) {
        // Whitespace-only text counts as non-empty and is sent. The dialog closes before the
        // request, so a failure reports only through the toast.
        if (et_report!!.text.isNotEmpty()) {
            dialog.dismiss()
            activity.sendPostReport(et_report.text.toString())
        } else {
            Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendPostReport(report: String) {
        // ViewModelProvider returns the same ClipViewModel for this activity on repeat calls, but
        // every report attaches another observer.
        clipsViewModel = ViewModelProvider(this).get(ClipViewModel::class.java)
        clipsViewModel!!.shareUserReport(followed_id!!, report)
            .observe(this, object : Observer<ResponseBody?> {
                override fun onChanged(responseBody: ResponseBody?) {
                    // A null response shows no feedback at all.
                    if (responseBody != null) {
                        val jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(responseBody.string())
                            // Both status branches show the server message. A missing message
                            // gives an empty toast, because optString returns "" for absent keys.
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



    companion object {
        /**
         * Companion state is shared by every ProfileActivity instance for the life of the process.
         */
        var rotatingProfileAndCover = 1
    }
}
