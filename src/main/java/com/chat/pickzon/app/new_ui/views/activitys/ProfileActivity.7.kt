package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import callbacks.ApiFeedsCallBack
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.BlockuserActivity
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.ProfileBottomMenuDialog
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager

/**
 * Profile screen that routes menu actions, opens the bottom menu sheet and launches the profile
 * editor.
 */
class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    private var userNameTextView: TextView? = null
    private var toolbarCollap: Toolbar? = null
    private val CHANGE_UNAME: Int = 15
    private var isBlock: Int? = 0
    private var followed_id: String? = null
    private var followed_msisdn: String? = null
    private var profileUrl: String? = null
    private var ticktockName: String? = null
    private var userChatName: String? = null
    private var userInfoProfileIntent: UserInfoProfile? = null
    private var usertype: String? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("block", "check...234$isBlock")
        when (item.getItemId()) {
            R.id.action_unBlock -> {
                // The same menu item both blocks and unblocks, and its current title picks the
                // direction: "Block User" gives Blockuser(1), any other title gives Blockuser(0).
                if (UiHelpers.menuItemTitleEquals(item, "Block User")) {
                    Blockuser(1)
                } else {
                    Blockuser(0)
                }

                // Only block and report consume the event here; the other branches fall through to
                // super.onOptionsItemSelected.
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
                    // followed_id must be set before share is chosen, or the !! throws.
                    putExtra(Intent.EXTRA_TEXT, "https://www.socialapp.example/profile/" + followed_id!!)
                }
                startActivity(Intent.createChooser(shareIntent, "Send to"))
            }

            R.id.action_edit_profile -> {
                // Editing opens only once the profile has loaded, and its payload must be non-null
                // because of the !! below.
                if (userInfoProfileIntent != null) {
                    val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                    intent.putExtra("name", userNameTextView?.text.toString())
                    intent.putExtra("type", "normal")
                    intent.putExtra("userType", usertype)
                    intent.putExtra("urlImage", profileUrl)
                    // Missing or empty cover image is sent as an empty string, so the extra is
                    // always present.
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
                    // CHANGE_UNAME (15) is the request code that marks the editor's result when it
                    // comes back to this activity.
                    startActivityForResult(intent, CHANGE_UNAME)
                }
            }

            R.id.action_friend_request -> {
                // Opens only when the viewed profile's number matches the signed-in user's;
                // otherwise nothing happens.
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

    override fun onResume() {
        try {
            if (SessionManager.getInstance(this).tabLayout == "1") {
                updatePageView()
            }
            // The toolbar is reset to transparent on every resume; any exception here is caught,
            // so super.onResume still runs.
            this.toolbarCollap!!.background = ColorDrawable(resources.getColor(R.color.transparent_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onResume()
    }

    fun openBottomDialog(isBlocked: Boolean) {
        val profileMenuBottomSheet = ProfileBottomMenuDialog(
            followed_id,
            true,
            this@ProfileActivity,
            userInfoProfileIntent,
            isBlocked
        )
        // opens a transaction on the support fragment manager
        val fTrans: FragmentTransaction = androidx.appcompat.widget.n_2.g(supportFragmentManager, supportFragmentManager)
        // Enter, exit, pop-enter and pop-exit animations, in that order.
        fTrans.setCustomAnimations(
            R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        // On the back stack, so Back removes the sheet rather than closing the activity.
        fTrans.addToBackStack(null)
        // Added over android.R.id.content so it covers the whole content area, under the tag
        // "ProfileActivity".
        fTrans.add(android.R.id.content, profileMenuBottomSheet, "ProfileActivity")
        fTrans.commit()
    }

    fun openMenuSetting() {
        // Offline does nothing here, while openProfile shows a snackbar.
        if (NetworkUtils.isInternetConnected(this)) {
            val moreActivity = Intent(this@ProfileActivity, MoreDetailActivityNew::class.java)
            startActivity(moreActivity)
        }
    }

    /**
     * Sends the same extras and request code as the edit-profile menu action.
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

}
