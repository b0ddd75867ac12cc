package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.activity.BlockuserActivity
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.ProfileCodeQRActivity
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.model.UserProfile2
import com.google.gson.GsonBuilder
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkTextView
import java.io.IOException
import app.cache.CacheApplication
import callbacks.ApiFeedsCallBack

class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {

    var tinyDB: TinyDB? = null
    var userprofile1: CircleImageView? = null
    var userNameTextView: TextView? = null

    var profileUrl: String? = null
    var userChatName: String? = null
    var usertype: String? = null
    var followed_msisdn: String? = null

    var followBtn: LinearLayout? = null
    var msgBtn: LinearLayout? = null
    var txtFollow: TextView? = null
    var msgText: TextView? = null

    var ticktockName: String? = null

    /**
     * This is the request code for the profile editor. It must differ from 11, which is forwarded
     * to fragments.
     */
    private val CHANGE_UNAME = 0

    var aboutDesc: AutoLinkTextView? = null

    var userInfoProfileIntent: UserInfoProfile? = null

    fun createQRCode() {

        feedsViewModel = ViewModelProvider(this)
            .get(SocialFeedRepository::class.java)
        LoaderUtils.Show_loader(this, false, true)

        feedsViewModel.createUserProfileQR(this)?.observe(this, object : Observer<ReferUserQRCode?> {

            override fun onChanged(referUserQRCode: ReferUserQRCode?) {
                try {
                    LoaderUtils.cancel_loader()
                    // The loader is already dismissed for any status. Only status 1 opens the QR
                    // screen.
                    if (referUserQRCode!!.status == 1) {
                        val intent = Intent(this@ProfileActivity, ProfileCodeQRActivity::class.java)
                        intent.putExtra("dataQR", referUserQRCode.payload)
                        // The QR URL is stored before the screen opens, so it is available outside
                        // this intent too.
                        AppUtils.setUserProfileQR(referUserQRCode.payload.qrUrl)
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

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every event still reaches super, so the empty ACTION_DOWN branch changes no touch
        // handling.
        return super.dispatchTouchEvent(event)
    }

    /**
     * 0 offers Block and passes 1 as the new state. Any other value offers Unblock and passes 0.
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
        try {
            val alertDialog = AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            // The dialog can't be cancelled, so it closes only through OK, which goes to
            // RoutedDialogClickListener(1).
            alertDialog.setCancelable(false)
            alertDialog.setMessage(resources.getString(R.string.first_follow_user))
                .setPositiveButton(
                    resources.getString(R.string.ok),
                    RoutedDialogClickListener(1)
                )
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getProfile()
    {
        try {
            // The profile is read from cached JSON. If it is missing or empty, nothing changes,
            // and a parse failure is caught below.
            val otherUserDesc = tinyDB!!.getString("userProfileStatus")
            if (otherUserDesc != null && otherUserDesc.isNotEmpty()) {
                val userProfile = GsonBuilder().create().fromJson<UserProfile2>(otherUserDesc, UserProfile2::class.java)

                val userEmail = userProfile.email
                val userGender = userProfile.gender
                val userOccupation = userProfile.jobProfile
                val userDob = userProfile.dob
                val userLivesin = userProfile.livesIn
                // Only the description is displayed, and the view is made visible only when the
                // description is non-null.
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

    fun managefollowView(action: String, stausTxtss: String) {
        // "Unfollow" (any case) is shown as "Followed". Every other label is shown unchanged, so
        // the button reads as a state, not an action.
        val stausTxts = if(stausTxtss.equals("Unfollow",true))"Followed" else stausTxtss
        // Only "0" gives the filled primary follow button with an outlined blue message button.
        // Any other value swaps the emphasis to a grey follow button and a filled message button.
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
            // Drawables are set just above, so the filter is applied to the new ones. SRC_IN keeps
            // each icon's shape and replaces its colour.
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
            // The tint is cleared so the bordered drawable keeps its own colours instead of being
            // covered by the tint left from the other state.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request 11 go to every attached fragment, but only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_UNAME) {
            // A RESULT_OK from the editor is expected to carry an intent. The name is read back
            // from the session, not from the extras.
            if (data!!.getBooleanExtra("name", false)) {
                userNameTextView?.text = SessionManager.getInstance(this).getnameOfCurrentUser()
            }
            // When "reload" is present, the cover is refreshed whatever its value. The profile
            // picture is reloaded only for "yes".
            if (data.getStringExtra("reload") != null) {
                AppLogger.d("PrintColoo", "YesBackkk")
                if (data.getStringExtra("reload") == "yes") {
                    // Relative picture paths are turned into absolute URLs
                    val newProileUrl = SessionManager.getInstance(CacheApplication.context).userProfilePic.replace("./", "https://media.example/")
                    Log.d("data", "update_image.....$newProileUrl")
                    // An empty path is not loaded, so the current picture stays.
                    if(!newProileUrl.isNullOrEmpty()) {
                        Glide.with(this).load(
                            newProileUrl).placeholder(
                            CacheApplication.context?.resources?.getDrawable(
                                R.drawable.ic_profile_placeholder)).into(userprofile1!!)
                    }
                }
                setCoverImageAgain()
            }
            AppLogger.d("GOGOOGGO", "OKOKOKOKOKOK")
            // Both run on every RESULT_OK from the editor, whether or not a reload was asked for.
            setPickZOnId(data)
            AppLogger.d("GOGOOGGO", "OKOKOKOKOKOK")
            setMobileVerified(data)

        }
    }

    override fun onClick(v: View?) {

        if (v!!.id == R.id.imagenotileftlogo) {
            openProfile()
        } else if (v!!.id == R.id.txtEditProfile) {
            if (NetworkUtils.isInternetConnected(this)) {
                // Until the profile has loaded, tapping edit does nothing.
                if (userInfoProfileIntent != null) {
                    val intent = Intent(this, ProfileCompleteAndUpdate::class.java)
                    intent.putExtra("name", userNameTextView?.text.toString())
                    intent.putExtra("type", "normal")
                    intent.putExtra("userType", usertype)
                    intent.putExtra("urlImage", profileUrl)
                    intent.putExtra("userTickTokName", ticktockName)
                    if (userInfoProfileIntent != null) {
                        // A null or empty cover is sent as "", so the editor always receives a
                        // string.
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
                    // The result returns under CHANGE_UNAME and is handled in onActivityResult.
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
                // Suggestions open only when the profile's number matches the current user's, that
                // is, on one's own profile.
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

}
