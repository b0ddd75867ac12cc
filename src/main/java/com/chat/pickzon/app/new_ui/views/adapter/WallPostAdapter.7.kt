package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.asura.library.views.PosterSlider
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView

import io.github.armcha.autolink.AutoLinkTextView

import kotlin.jvm.internal.Ref

import unnamed.UiHelpers

class WallPostAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var activity: Activity? = null

    @SuppressLint("SuspiciousIndentation", "CheckResult")
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)

        private var adLableButton = itemView.findViewById(R.id.adLableButton) as TextView
        private var bottom_option_view = itemView.findViewById(R.id.bottom_option_view) as LinearLayout
        private val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        private val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        private val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
        private val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
        private var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
        private val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
        private val nameTextView: TextView = itemView.findViewById(R.id.txtUserName)
        private val locationTextView = itemView.findViewById(R.id.locationTextView) as TextView
        private val tagFriendTextView = itemView.findViewById(R.id.tagFriendTextView) as AutoLinkTextView
        private val imgProfile = itemView.findViewById(R.id.imgProfile) as ImageView
        private val moreImageView = itemView.findViewById(R.id.moreImageView) as ImageView
        private var stories_bg_imageview = itemView.findViewById(R.id.stories_bg_imageview) as ImageView
        private var savePostImageView = itemView.findViewById(R.id.savePostImageView) as ImageView
        private var commentImageView = itemView.findViewById(R.id.commentImageView) as ImageView
        private var likeImageView = itemView.findViewById(R.id.likeImageView) as SmallBangView
        private var aboutTextView = itemView.findViewById(R.id.aboutTextView) as AutoLinkTextView
        private var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        private var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        private var poster_slider = itemView.findViewById(R.id.poster_slider) as PosterSlider
        private var videoControlImageView = itemView.findViewById(R.id.videoControlImageView) as ImageView
        private var image_PostSlider = itemView.findViewById(R.id.image_PostSlider) as NoSwipePager

        private var share_user_layout = itemView.findViewById(R.id.share_user_layout) as RelativeLayout
        private var shareProfile = itemView.findViewById(R.id.shareProfile) as ImageView
        private var shareVerifyImageView = itemView.findViewById(R.id.shareVerifyImageView) as ImageView
        private var shareUserNameText = itemView.findViewById(R.id.shareUserNameText) as TextView
        private var send_comment_text = itemView.findViewById(R.id.send_comment_text) as TextView
        private var img_dynamic = itemView.findViewById(R.id.img_dynamic) as ImageView
        private var commentTextView = itemView.findViewById(R.id.commentTextView) as TextView
        private var login_user_Profile = itemView.findViewById(R.id.login_user_Profile) as CircleImageView
        private var txtCountPost = itemView.findViewById(R.id.txtCountPost) as TextView
        private var share_aboutTextView = itemView.findViewById(R.id.share_aboutTextView) as AutoLinkTextView
        private var share_tagFriendTextView = itemView.findViewById(R.id.share_tagFriendTextView) as AutoLinkTextView
        private var location_share_textView = itemView.findViewById(R.id.location_share_textView) as TextView

        private var share_postImageView = itemView.findViewById(R.id.share_post) as ImageView
        private var txt_share_post = itemView.findViewById(R.id.txt_share_post) as TextView
        private var relMainImage = itemView.findViewById(R.id.relMainImage) as RelativeLayout
        private var postTime_share_TextView = itemView.findViewById(R.id.postTime_share_TextView) as TextView
        private var postTimeTextView = itemView.findViewById(R.id.postTimeTextView) as TextView

        private var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        private var shareLayout = itemView.findViewById(R.id.shareLayout) as RelativeLayout
        private var lablayout: TabLayout = itemView.findViewById(R.id.tabDots)
        private var commentLayout = itemView.findViewById(R.id.commentLayout) as RelativeLayout

        /**
         * The limit comes through a shared Ref.IntRef box, so each click reads its current value
         * rather than a copy taken at bind time.
         */
        private fun onAboutClick(holder: PostViewHolder,adapter: WallPostAdapter,
        finalPayloadText: String,position: Int,viewMoreLimit: Ref.IntRef,it:View)
        {

            // Whether the viewMore marker is present is the only expand/collapse state. With a
            // limit of 100 and 250 characters of text, the view shows the first 100 characters
            // plus the marker, and the next click restores all 250.
            if (holder.aboutTextView.text.toString().contains(adapter.viewMore)) {
                holder.aboutTextView.text = finalPayloadText
            } else {
                // The length check reads the stored payload, but the cut is taken from
                // finalPayloadText, so the limit must not exceed finalPayloadText's length or
                // substring throws. payload must be non-null here, since !! throws otherwise.
                if(adapter.wallPostList[position].payload!!.length > viewMoreLimit.element) {
                    holder.aboutTextView.text =
                        finalPayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore
                }
                else{

                    holder.aboutTextView.text =
                        finalPayloadText

                }


            }

        }

        /**
         * Forwards to the comment icon so every entry point runs that icon's single click handler.
         */
        private fun onCommentIconClickFirst(holder: PostViewHolder,it:View)
        {

            holder.commentImageView.performClick()
        }

        private fun onShareAboutClick(holder: PostViewHolder,adapter: WallPostAdapter,finalSharePayloadText: String,
        viewMoreLimit: Ref.IntRef,it:View)
        {

            // Same toggle as onAboutClick, except that the length check and the cut both use
            // finalSharePayloadText, so the substring always stays in range.
            if (holder.share_aboutTextView.text.toString().contains(adapter.viewMore)) {
                holder.share_aboutTextView.text = finalSharePayloadText
            } else {
                if (finalSharePayloadText.length > viewMoreLimit.element) {
                    holder.share_aboutTextView.text =
                        finalSharePayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore
                } else {
                    holder.share_aboutTextView.text =
                        finalSharePayloadText

                }
            }

        }

        /**
         * position indexes wallPostList when the click happens, so it must still be in range at
         * that moment.
         */
        private fun onSharedProfileClick(adapter: WallPostAdapter,position: Int,it:View)
        {
            // Routing order matters: the page check runs first, then the group check, and anything
            // else opens a profile.
            val is_page_share = androidx.activity.result.d_2.i(adapter.wallPostList[position])

            if (is_page_share != null && is_page_share == 1) {

                val intent = Intent(
                    adapter.context, PageDetail::class.java
                )
                // The page and group branches dereference userInfo and context with !!, so a
                // shared post without userInfo throws here instead of opening a screen.
                intent.putExtra("pageid",  adapter.wallPostList[position].sharedWallData?.userInfo!!.id)
                adapter.context!!.startActivity(intent)
            }

            else{
                val is_group_share=UiHelpers.getSharedWallIsGroup(adapter.wallPostList[position])
                if(is_group_share!=null && is_group_share==1){

                    val i = Intent(adapter.context, GroupDetails::class.java)
                    i.putExtra("group_id",  adapter.wallPostList[position].sharedWallData?.userInfo!!.id)
                    adapter.context!!.startActivity(i)

                }
                else{

                    val i = Intent(adapter.context, ProfileActivity::class.java)
                    val sharedUserData=UiHelpers.getSharedWallUserInfo(adapter.wallPostList[position])

                    i.putExtra("followed_msiden", adapter.wallPostList[position].sharedWallData?.userInfo?.username)
                    i.putExtra("firstname", adapter.wallPostList[position].sharedWallData?.userInfo?.firstName)
                    i.putExtra("userInfoFeed",sharedUserData)

                    // The profile branch uses ?. throughout, so a missing id reaches the extra as
                    // the string "null" rather than failing.
                    val followed_id = adapter.wallPostList[position].sharedWallData?.userInfo?.id
                    Log.d("followed_id", followed_id.toString())
                    i.putExtra("followed_id", followed_id.toString())

                    // The match is case-sensitive. Assigning flags replaces any already set.
                    // CLEAR_TOP finishes activities above an existing ProfileActivity in the task
                    // instead of stacking another.
                    if (adapter.page_type.equals("call_save_page", false)) {
                        // clear activity

                        i.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    adapter.context?.startActivity(i)

                }
            }

        }

        private fun onRedirectClick(adapter: WallPostAdapter,position: Int,it:View)
        {

            // Uri.parse does not validate its input. If no installed app handles the resulting
            // ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
            val uri: Uri = Uri.parse(adapter.wallPostList[position].getredirectUrl().toString())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            adapter.context?.startActivity(intent)
        }

        private fun onCommentIconClickSecond(holder: PostViewHolder,it:View)
        {

            holder.commentImageView.performClick()
        }

    }

}
