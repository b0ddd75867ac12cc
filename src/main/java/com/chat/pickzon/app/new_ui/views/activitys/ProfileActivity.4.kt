package com.chat.pickzon.app.new_ui.views.activitys

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import callbacks.ApiFeedsCallBack

import app.cache.CacheApplication

import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Following.FollowingUser
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.model_class.UserSummary2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment
import com.chat.pickzon.app.utils.CustomViewPager
import com.chat.pickzon.core.BaseActivity
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson

import io.github.armcha.autolink.AutoLinkTextView

import java.io.IOException
import java.util.ArrayList

import com.bumptech.glide.request.RequestOptions

// Profile screen. The profile response fills in counts, names, pictures, job and
// location text, badges, the about and website fields, and the follow and privacy views.
class ProfileActivity : BaseActivity(), ApiFeedsCallBack, View.OnClickListener,
    ProfileFeedsFragment.ProfileFeedsListener {
    private var usertype:String? = null
    private var ticktockName:String? = null
    private var isBlock:Int? = null
    private var menu: Menu? = null
    private var fb_id :String? = null
    private var linearProfile:LinearLayout? = null
    private var aboutDesc:AutoLinkTextView? = null
    private var txtProfile:TextView? = null
    private var txtLivesIn:TextView? = null
    private var txtWebLink: AutoLinkTextView? = null
    private var userName:String? = null
    private var accountPrivateTextView:LinearLayout? = null
    private var linearLivesIn:LinearLayout? = null
    private var userprofile1: de.hdodenhof.circleimageview.CircleImageView? = null
    private var tabLinearLayout:LinearLayout? = null
    private var progress_bar:ProgressBar? = null
    private var progress_bar_main:ProgressBar? = null
    private var viewPager: CustomViewPager? = null
    private var userNameTextView: TextView? = null
    private var post_count_txt: TextView? = null
    private var following_count_txt: TextView? = null
    private var follower_count_txt: TextView? = null
    private var txtFollow: TextView? = null
    private var verifyImageView: ImageView? = null
    private var toolbar_title: TextView? = null
    private var follow_s: Int? = null
    private var item: FollowingUser? = null
    private var followed_id: String? = null
    private var progressDialog: ProgressDialog? = null
    private var userPic: String? = null
    private var profileUrl: String? = null
    private var follow_unfollow_Layout: RelativeLayout? = null

    private var userChatName: String? = null

    /**
     * A failed callback is ignored: no dialog is dismissed and no view changes.
     */
    override fun callBackResponse(isSuccess: Boolean, feed_posts: ArrayList<FeedPost2>?, message: String?, userSummaries: ArrayList<UserSummary2>?, baseSuccessResponse: StatusResponse) {

        if (isSuccess) {
            Gson().toJson(userSummaries)
            try {
                progressDialog?.dismiss()
                progress_bar?.setVisibility(View.GONE)
                progress_bar_main?.setVisibility(View.GONE)
                // Only error number "99" fills the screen; any other code shows the server message
                // in a long toast instead.
                if (baseSuccessResponse.getErrNum() == "99") {
                    if (userSummaries != null) {
                        // Only the first summary is read, so the list must hold at least one entry
                        // whenever it is non-null.
                        val userSummary = userSummaries[0]!!
                        usertype = userSummary.usertype.toString()
                        follower_count_txt!!.setText(userSummary.getTotalFans().toString())
                        following_count_txt!!.setText(userSummary.getTotalFollowing().toString())
                        post_count_txt!!.setText(userSummary.getTotalPost().toString())
                        Log.d("block","total_post"+userSummary.getTotalPost().toString())
                        ticktockName = userSummary.getUserInfo()?.tiktokname

                        // The tiktok name is saved in the session as well as shown as the toolbar
                        // title.
                        SessionManager.getInstance(this).setTiktokname(ticktockName)

                        userNameTextView!!.text = userSummary.getUserInfo()?.firstName
                        fb_id = userSummary.fbId
                        userChatName = userSummary.getUserInfo()?.username
                        userName = userSummary.userInfo?.firstName
                        toolbar_title!!.text = userSummary.getUserInfo()?.tiktokname
                        userPic = userSummary.getUserInfo()?.profilePic?.replace(
                            "./",
                            "https://apps.chatsite.example/"
                        )
                        isBlock = userSummary.getIsBlock()
                        Log.d("block","check..."+isBlock.toString())
                        // A block state of 0 offers "Block User" and any other value offers
                        // "UnBlock User". If the menu has not been created yet, the title is left
                        // unchanged.
                        if(isBlock == 0){
                           menu?.getItem(0)?.setTitle("Block User")
                        }else{
                            menu?.getItem(0)?.setTitle("UnBlock User")
                        }
                        // The emptiness test is on profilePic, but the image loaded is
                        // actualProfileImage, with the same "./" rewrite.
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

                            // The same value is passed as width and height, so the request is
                            // square. A half-size thumbnail is shown while the full image loads.
                            Glide.with(this).asDrawable().load(profileUrl)
                                .thumbnail(0.5f)
                                .apply(RequestOptions().override(MediaHelpers.getImageHeight(this, "userProfileStatus"),
                                MediaHelpers.getImageHeight(this, "userProfileStatus")))
                                .placeholder(placeHolderProfileStatus)
                                .into(userprofile1!!)
                        }


                        txtFollow!!.text = userSummary.getFollowStatus()?.getFollow_status_button()
                        // follow_s is kept because the privacy branch below reads it.
                        follow_s = userSummary.followStatus?.follow
                        Toast.makeText(this,follow_s.toString(),Toast.LENGTH_SHORT).show()

                        // An empty job profile still keeps its row visible and shows a grey "--".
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

                        // An empty location hides the text but keeps the row visible, so the grey
                        // "--" set here is never shown.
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

                        // A celebrity value above zero selects a badge and zero hides it. A null
                        // value throws here.
                        if(userSummary.getUserInfo()?.celebrity!! > 0 ){
                            MediaHelpers.setUserBadgeStatus(userSummary.getUserInfo()?.celebrity!!, verifyImageView)
                        }else{
                            verifyImageView?.visibility = View.GONE
                        }


                        // The about text and website views are hidden entirely when their fields
                        // are null or empty.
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

                    // This runs even when userSummaries is null, and then follow_s and usertype
                    // keep whatever values they had before. On the viewer's own profile the follow
                    // controls are hidden and the privacy checks are skipped.
                    if(SessionManager.getInstance(applicationContext).getCurrentUserID().equals(followed_id)){
                        follow_unfollow_Layout!!.visibility = View.GONE
                    }else{
                        // Follow state 0 or 2 with usertype "1" hides the tabs and feed pager and
                        // shows the private-account notice. Every other follow state shows the
                        // feeds.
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
}
