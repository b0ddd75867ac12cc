package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cache.CacheApplication
import callbacks.ApiFeedsCallBack
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.ReportFragment
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FriendProfile
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.CoinsDataHolder
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import io.github.armcha.autolink.AutoLinkTextView

class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener, ProfileFeedsFragment.ProfileFeedsListener {
    private var userNameTextView: TextView? = null
    private var verifyImageView: ImageView? = null
    private var txtProfile: TextView? = null
    private var ticktockTextView: TextView? = null
    private var txtWebLink: AutoLinkTextView? = null
    private var txtLivesIn: TextView? = null
    private var linearProfile: LinearLayout? = null
    private var linearLivesIn: LinearLayout? = null
    private var aboutDesc: AutoLinkTextView? = null
    private var txtUserMobile: TextView? = null
    private var txtUserEmail: TextView? = null

    lateinit var feedsViewModel: SocialFeedRepository
    private var followed_id: String? = null
    private var isOwnProfile = false
    private var userInfoProfileIntent: UserInfoProfile? = null
    private var post_count_txt: TextView? = null
    private var follower_count_txt: TextView? = null
    private var following_count_txt: TextView? = null
    private var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    private var cover_image: ImageView? = null
    lateinit var tabArray: Array<String>
    lateinit var tabIconArray: IntArray
    lateinit var tabTextColor: IntArray

    private var friendSuggestionList: ArrayList<FriendProfile>? = null
    private var friendSuggestionAdapter: FriendSuggestionAdapter3? = null
    private var viewPager: CustomViewPager? = null

    fun removeFriend(position: Int, item: FriendProfile) {
        try {
            // ViewModelProvider returns the instance already scoped to this activity, so
            // reassigning the field on each call does not create a new one. The response is
            // ignored because the row was already removed locally.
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

    fun removeFriendSuggestion(position: Int, item: FriendProfile) {
        try {
            // The row is dropped from the list and adapter before the server call, so the UI
            // updates without waiting. An out-of-range position throws here, and the catch then
            // skips removeFriend, so nothing is sent.
            friendSuggestionList!!.removeAt(position)
            friendSuggestionAdapter!!.notifyDataSetChanged()
            removeFriend(position, item)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun reportPostVideo() {
        var intent = Intent(this, ReportFragment::class.java)
        // The profile being viewed is reported as "toId", with postType "chat".
        intent.putExtra("toId", followed_id)
        intent.putExtra("postType", "chat")
        startActivity(intent)
    }

    fun reportPostVideoOld() {
        var reportPostDialog: Dialog = Dialog(this)

        reportPostDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be closed by back or an outside tap, only by the close button or by a
        // submit with a non-empty description.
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
            // instantiateItem returns the page-0 fragment the pager already holds rather than a
            // new one. Page 0 must be a ProfileFeedsFragmentNew, or the cast throws
            // ClassCastException.
            return viewPager!!.adapter!!.instantiateItem(viewPager!!, 0) as ProfileFeedsFragmentNew?
        }else{
            return null
        }
    }

    //Load Cover image
    fun setCoverImageAgain() {
        try {
            val userInfoProfile = AppUtils.getProfileName(this)
            if (userInfoProfile != null) {
                AppLogger.d("PrintColoo", userInfoProfile.coverImage.toString())
                // coverImage is loaded as stored, without the "./" host rewrite that
                // setUserProfileOffline applies.
                Glide.with(this)
                    .asBitmap()
                    .thumbnail(0.2f)
                    .load(userInfoProfile.coverImage)
                    .placeholder(
                        CacheApplication.context?.resources
                            ?.getDrawable(R.drawable.ic_default_cover_profile_new)
                    )
                    .into(CoverImageTarget(cover_image!!))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setMobileVerified(intent: Intent?) {
        try {
            // The flag match is case-sensitive, so "YES" is ignored. Only a value of 1 is copied,
            // so a 0 never clears a verified flag. A null payload throws on the mobile step, which
            // also skips the email step.
            if (!intent!!.getStringExtra("reloadVerified").isNullOrEmpty() &&
                intent.getStringExtra("reloadVerified").equals("yes", false)
            ) {
                var isMobileVerified = intent.getIntExtra("isMobileVerified", 0)
                var isEmailVerified = intent.getIntExtra("isEmailVerified", 0)
                if (isMobileVerified == 1) {
                    userInfoProfileIntent!!.payload!!.mobileVerified = isMobileVerified
                }
                if (isEmailVerified == 1) {
                    userInfoProfileIntent!!.payload!!.emailVerified = isEmailVerified
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setPickZOnId(intent: Intent?) {
        try {
            if (!intent!!.getStringExtra("reloadPickZonId").isNullOrEmpty() &&
                intent.getStringExtra("reloadPickZonId").equals("yes", false)
            ) {
                var pickZonId = intent.getStringExtra("pickZonId")
                if (!pickZonId.isNullOrEmpty()) {
                    // The id is shown with an "@" prefix, matching the handle format in
                    // setUserProfileOffline.
                    ticktockTextView!!.setText("@" + intent.getStringExtra("pickZonId"))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setUserProfileOffline() {
        var userId = SessionManager.getInstance(this).getCurrentUserID()
        // Only the signed-in user's own profile is filled from the cached profile. For anyone else
        // this method changes nothing and leaves isOwnProfile as it was.
        if (userId.equals(followed_id)) {
            isOwnProfile = true
            val userInfoProfile = AppUtils.getProfileName(CacheApplication.context)

            if(userInfoProfile != null) {
                // Each count is overwritten only when the holder has a value. An empty or null
                // value leaves the text already shown.
                if (!CoinsDataHolder.totalPost.isNullOrEmpty()) post_count_txt!!.setText(
                    CoinsDataHolder.totalPost.toString()
                )
                if (!CoinsDataHolder.totalFans.isNullOrEmpty()) follower_count_txt!!.setText(
                    CoinsDataHolder.totalFans.toString()
                )
                if (!CoinsDataHolder.totalFollowing.isNullOrEmpty()) following_count_txt!!.setText(
                    CoinsDataHolder.totalFollowing.toString()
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
                    // With no livesIn, the "--" text is set but then hidden, while the row
                    // container stays visible.
                    txtLivesIn!!.text = "--"
                    txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                    txtLivesIn!!.visibility = View.GONE
                    linearLivesIn!!.visibility = View.VISIBLE
                }

                // The headline goes before the job profile. For example, headline "Designer" and
                // job "Engineer" give "Designer | Engineer". If only one is set, that one is shown
                // alone.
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

                // An empty or null handle leaves any handle already shown, such as one set by
                // setPickZonId.
                if (userInfoProfile!!.tiktokname != null && !userInfoProfile!!.tiktokname!!.isEmpty()) {
                    ticktockTextView!!.text = "@" + userInfoProfile.tiktokname
                }

                // Only a value of exactly 1 shows the field, and any other value hides it. The
                // mobile check below follows the same rule.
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

                // The badge is updated only when a name is present. Whether the name is visible is
                // decided separately by showName below.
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


                // Width and height both use the same getImageHeight value, so the picture is
                // decoded as a square.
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
}
