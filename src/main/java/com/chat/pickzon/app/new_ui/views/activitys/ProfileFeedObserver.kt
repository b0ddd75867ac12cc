/*
 * Observes feed responses for a profile screen and copies the first wall post's owner details into
 * the fields and views of the ProfileActivity. On each value it first clears the loading
 * indicators. Then, only for a non-null response with status 1, it fills counts, names, block
 * state, avatar, follow button, job and location. Last, unless the viewed id is the session's own
 * user, it chooses between showing the tabs and pager or the private-account notice. All state
 * lives on the activity, so other activity code reads what this observer writes, such as usertype,
 * follow_s and isBlock.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Toast
import app.cache.CacheApplication
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedResponse
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.core.SessionManager
import java.io.IOException
import com.bumptech.glide.request.RequestOptions

class ProfileFeedObserver(private val  profileActivity: ProfileActivity): Observer<FeedResponse> {

    /**
     * Called with each new value. A null value only clears the loading indicators and changes
     * nothing else.
     */
    override fun onChanged(it: FeedResponse?) {
        try {
            // The loading UI is cleared before any status check, so it also disappears for
            // responses whose status is not 1.
            profileActivity.progressDialog?.dismiss()
            profileActivity.progress_bar?.visibility=View.GONE
            profileActivity.progress_bar_main?.visibility=View.GONE
            if (it!=null){
                if (it.status == 1){
                    if (it.payloadFeeds!= null){
                        // The profile owner's data is always taken from the first wall post, so
                        // the list must hold at least one entry.
                        profileActivity.usertype = it.payloadFeeds!!.resultWallPost!![0].userInfo!!.userType.toString()
                        profileActivity.follower_count_txt!!.text= it.payloadFeeds!!.resultWallPost!![0].totalFans.toString()
                        profileActivity.following_count_txt!!.text= it.payloadFeeds!!.resultWallPost!![0].totalFollowing.toString()
                        profileActivity.post_count_txt!!.text= it.payloadFeeds!!.resultWallPost!![0].totalPost.toString()
                        Log.d("block","total_post${it.payloadFeeds!!.resultWallPost!![0].totalPost.toString()}")
                        profileActivity.ticktockName=it.payloadFeeds!!.resultWallPost!![0].userInfo?.tiktokname
                        // The handle is also stored in the session, so it stays available after
                        // this activity is gone.
                        SessionManager.getInstance(profileActivity).tiktokname=profileActivity.ticktockName
                        profileActivity.ticktockTextView!!.text="@${it.payloadFeeds!!.resultWallPost!![0].userInfo?.tiktokname}"
                        profileActivity.userNameTextView!!.text=it.payloadFeeds!!.resultWallPost!![0].userInfo?.firstName
                        profileActivity.fb_id=it.payloadFeeds!!.resultWallPost!![0].fbId
                        profileActivity.userChatName=it.payloadFeeds!!.resultWallPost!![0].userInfo?.username
                        profileActivity.userName=it.payloadFeeds!!.resultWallPost!![0].userInfo?.firstName
                        profileActivity.toolbar_title!!.text=it.payloadFeeds!!.resultWallPost!![0].userInfo?.tiktokname
                        // A relative path beginning with "./" is made absolute by replacing that
                        // prefix with the server base address.
                        profileActivity.userPic= it.payloadFeeds!!.resultWallPost!![0].userInfo?.profilePic?.replace("./","https://apps.socialhub.example/")
                        profileActivity.isBlock= it.payloadFeeds!!.resultWallPost!![0].isBlock
                        Log.d("block","check...${profileActivity.isBlock}")

                        // Only an explicit 0 means not blocked. For example, isBlock 1 or null
                        // both label the first menu item "UnBlock User". If the menu is still
                        // null, the safe calls skip the label change.
                        if (profileActivity.isBlock!=null && profileActivity.isBlock==0)
                        {
                            profileActivity.menu?.getItem(0)?.title="Block User"
                        }else{
                            profileActivity.menu?.getItem(0)?.title="UnBlock User"
                        }

                        // Presence is tested on profilePic, but the image loaded is
                        // actualProfileImage. profileUrl is only assigned in this branch, so it
                        // keeps any earlier value when there is no picture.
                        if (it.payloadFeeds!!.resultWallPost!![0].userInfo?.profilePic!=null && it.payloadFeeds!!.resultWallPost!![0].userInfo?.profilePic!=""){
                            profileActivity.profileUrl= it.payloadFeeds!!.resultWallPost!![0].userInfo?.actualProfileImage?.replace("./","https://apps.socialhub.example/")

                            // Both override dimensions come from the same helper call, so the
                            // request is square. A failed load falls back to the profile
                            // placeholder drawable.
                            Glide.with(profileActivity)
                                .load(profileActivity.profileUrl)
                                .thumbnail(0.5f)
                                .apply(
                                    RequestOptions()
                                        .override(
                                            MediaHelpers.getImageHeight(
                                                profileActivity,
                                                "userProfileStatus"
                                            ),
                                            MediaHelpers.getImageHeight(
                                                profileActivity,
                                                "userProfileStatus"
                                            )
                                        )
                                )
                                .error(
                                    CacheApplication.context
                                        ?.resources?.getDrawable(R.drawable.ic_profile_placeholder)
                                )
                                .into(profileActivity.userprofile1!!)
                        }else{
                            // Without a picture, the placeholder itself is loaded through Glide
                            // with the same square sizing.
                            Glide.with(CacheApplication.context!!)
                                .load(R.drawable.ic_profile_placeholder)
                                .thumbnail(0.5f)
                                .apply(
                                    RequestOptions()
                                        .override(
                                            MediaHelpers.getImageHeight(
                                                profileActivity,
                                                "userProfileStatus"
                                            ),
                                            MediaHelpers.getImageHeight(
                                                profileActivity,
                                                "userProfileStatus"
                                            )
                                        )
                                )
                                .into(profileActivity.userprofile1!!)
                        }
                        profileActivity.txtFollow!!.text= it.payloadFeeds!!.resultWallPost!![0].followStatus?.follow_status_button
                        // follow_s drives the privacy check further down. It becomes null when
                        // followStatus is missing.
                        profileActivity.follow_s= it.payloadFeeds!!.resultWallPost!![0].followStatus?.follow
                        Toast.makeText(CacheApplication.context,""+profileActivity.follow_s, Toast.LENGTH_SHORT).show()
                        // A null or empty job still shows its row, with a dash in place of the
                        // text.
                        if (it.payloadFeeds!!.resultWallPost!![0].userInfo?.jobProfile==null || it.payloadFeeds!!.resultWallPost!![0].userInfo?.jobProfile?.isEmpty()!!){
                           profileActivity.txtProfile!!.text= "--"
                            profileActivity.txtProfile!!.setTextColor(Color.parseColor("#93959A"))
                            profileActivity.linearProfile!!.visibility=View.VISIBLE
                        }else{
                            profileActivity.linearProfile!!.visibility=View.VISIBLE
                            profileActivity.txtProfile!!.text= it.payloadFeeds!!.resultWallPost!![0].userInfo?.jobProfile.toString()
                        }

                        // Unlike the job row, an empty location hides the text view while keeping
                        // its container visible.
                        if (it.payloadFeeds!!.resultWallPost!![0].userInfo?.livesIn==null || it.payloadFeeds!!.resultWallPost!![0].userInfo?.livesIn!!.isEmpty()){
                            profileActivity.txtLivesIn!!.text= "--"
                            profileActivity.txtLivesIn!!.visibility=View.GONE
                            profileActivity.txtLivesIn!!.setTextColor(Color.parseColor("#93959A"))
                            profileActivity.linearLivesIn!!.visibility=View.VISIBLE
                        }else{
                            profileActivity.linearLivesIn!!.visibility=View.VISIBLE
                            profileActivity.txtLivesIn!!.visibility=View.VISIBLE
                            profileActivity.txtLivesIn!!.text= it.payloadFeeds!!.resultWallPost!![0].userInfo?.livesIn
                        }

                        // celebrity must be non-null here. Any positive value is passed on to set
                        // the badge, while 0 or less hides the verified icon.
                        if (it.payloadFeeds!!.resultWallPost!![0].userInfo?.celebrity!! >0)
                        {
                            MediaHelpers.setUserBadgeStatus(it.payloadFeeds!!.resultWallPost!![0].userInfo?.celebrity!!,profileActivity.verifyImageView)
                        }else{
                            profileActivity.verifyImageView?.visibility = View.GONE
                        }


                    }

                    // This check runs for every status 1 response, even one without payloadFeeds,
                    // and then it relies on follow_s and usertype from earlier updates. When the
                    // viewed id is the current user, only the follow controls are hidden and tab
                    // visibility is left as it was.
                    if (SessionManager.getInstance(profileActivity.applicationContext).currentUserID.equals(profileActivity.followed_id))
                    {
                        profileActivity.follow_unfollow_Layout!!.visibility = View.GONE
                    } else
                    {


                        // Example: follow_s 0 or 2 with usertype "1" shows the private notice and
                        // returns. follow_s 1, null, or any usertype other than "1" falls through
                        // and shows the tabs.
                        if (profileActivity.follow_s!=null && (profileActivity.follow_s==0 || profileActivity.follow_s==2) )
                        {

                            if (profileActivity.usertype.equals("1")) {

                             profileActivity.tabLinearLayout?.visibility = View.GONE
                             profileActivity.viewPager?.visibility = View.GONE
                             profileActivity.accountPrivateTextView?.visibility = View.VISIBLE
                             // Returning here skips the three lines below, which would otherwise
                             // make the content visible again.
                             return

                         }

                        }

                        profileActivity.tabLinearLayout?.visibility = View.VISIBLE
                        profileActivity.viewPager?.visibility = View.VISIBLE
                        profileActivity.accountPrivateTextView?.visibility = View.GONE
                    }
                }
            }


        } catch (e: IOException) {
            // Only IOException is handled. After logging it, the progress bars are hidden again,
            // in case the failure came before the first lines ran.
            e.printStackTrace()
            profileActivity.progress_bar?.visibility=View.GONE
            profileActivity.progress_bar_main?.visibility=View.GONE
        }
    }

}
