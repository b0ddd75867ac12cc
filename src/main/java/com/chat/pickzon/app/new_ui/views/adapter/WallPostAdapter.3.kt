package com.chat.pickzon.app.new_ui.views.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.asura.library.views.PosterSlider
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.ImageZoom
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView

import io.github.armcha.autolink.AutoLinkTextView
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import unnamed.UiHelpers

// This file shows part of the class WallPostAdapter: the holder PostViewHolder2 and the
// click handlers it runs for wall posts. The members it uses from the rest of the
// class are listed below.
// fun likePost(position: Int, item: FeedPost2, view: View, likeTextView: TextView, likeImageView: SmallBangView)
// val page_type: String
// val viewMore: String
// val wallPostList: ArrayList<FeedPost2>
class WallPostAdapter(
    val context: Context?
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var activity: Activity? = null

   /**
    * Holds the views of one wall post row, including the views of a shared post. Every view is
    * looked up once, when the holder is created. Each lookup must find a view in the row layout,
    * because a missing view is null and assigning null to these non-null properties throws at
    * construction.
    */
   inner class PostViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView){
        val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)
        val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        val sharetxtFollow: TextView = itemView.findViewById(2131365167)
        val txtFollow: TextView = itemView.findViewById(2131365913)
        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        val nameTextView: TextView = itemView.findViewById(R.id.txtUserName)
        var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
        var postTime_share_TextView: TextView = itemView.findViewById(R.id.postTime_share_TextView)
        val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
        val tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.tagFriendTextView)
        val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
        var stories_bg_imageview: ImageView = itemView.findViewById(R.id.stories_bg_imageview)
        var savePostImageView: ImageView = itemView.findViewById(2131364886)
        var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
        var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)
        var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
        var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
        var poster_slider: PosterSlider = itemView.findViewById(R.id.poster_slider)

        var videoControlImageView: ImageView = itemView.findViewById(R.id.videoControlImageView)


        var image_PostSlider: NoSwipePager = itemView.findViewById(R.id.image_PostSlider)

        var share_user_layout: RelativeLayout = itemView.findViewById(R.id.share_user_layout)
        var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)
        var shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)
        var send_comment_text: TextView = itemView.findViewById(R.id.send_comment_text)
        var img_dynamic: DynamicImageView = itemView.findViewById(R.id.img_dynamic)
        var parentcardview: CardView = itemView.findViewById(R.id.parentcardview)
        var login_user_Profile: CircleImageView = itemView.findViewById(R.id.login_user_Profile)
        var share_aboutTextView: AutoLinkTextView =
            itemView.findViewById(R.id.share_aboutTextView)
        var share_tagFriendTextView: AutoLinkTextView =
            itemView.findViewById(R.id.share_tagFriendTextView)
        var location_share_textView: TextView = itemView.findViewById(R.id.location_share_textView)
        var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
        var share_postImageView: ImageView = itemView.findViewById(R.id.share_post)
        var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)
        var relMainImage: RelativeLayout = itemView.findViewById(R.id.relMainImage)
        var adLableButton: TextView = itemView.findViewById(R.id.adLableButton)
        var bottom_option_view: LinearLayout = itemView.findViewById(R.id.bottom_option_view)
        var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)



        var shareLayout: RelativeLayout = itemView.findViewById(R.id.shareLayout)
        private var lablayout: TabLayout =  itemView.findViewById(R.id.tabDots)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)
        var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)


        // Toggles the post text between its full form and the shortened "view more" form.
        private fun onViewMoreClick(viewHolder: PostViewHolder2, adapter: WallPostAdapter, finalPayloadText: String, position: Int, viewMoreLimit: Ref.IntRef, view: View) {
            // When tg.i_2.I returns true for the shown text and adapter.viewMore, the full text is
            // restored. Otherwise the text is cut to viewMoreLimit characters with viewMore
            // appended.
            if (tg.i_2.I(viewHolder.aboutTextView.text.toString(), adapter.viewMore)) {
                viewHolder.aboutTextView.setText(finalPayloadText)
            } else {
                val payload = adapter.wallPostList[position].payload
                if (payload!!.length > viewMoreLimit.element) {
                    // For example, with a limit of 100, a 250-character text shows its first 100
                    // characters followed by viewMore.
                    viewHolder.aboutTextView.setText(finalPayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore)
                } else {
                    viewHolder.aboutTextView.setText(finalPayloadText)
                }
            }
        }

        private fun onCommentIconClick(viewHolder: PostViewHolder2, view: View) {
            // Forwards the tap to the comment icon, so both run that icon's click listener.
            viewHolder.commentImageView.performClick()
        }

        // Counts taps and evaluates them after a short delay to tell a single tap from a double tap.
        private fun onLikeButtonClick(isBusy: Ref.BooleanRef, clicks: Ref.IntRef, handler: Handler, adapter: WallPostAdapter, position: Int, item: FeedPost2, viewHolder: PostViewHolder2, urlList: Ref.ObjectRef<ArrayList<String>>, view: View) {
            if (!isBusy.element) {
                isBusy.element = true
                // Every tap adds to the same counter and posts its own check 300 ms later. Two
                // taps within that window make the first check see 2 and treat them as a double
                // tap.
                clicks.element++

                handler.postDelayed({ onLikeTapCount(clicks, adapter, position, item, view, viewHolder,  urlList) }, 300)

                isBusy.element = false
            }
        }

        // A double tap likes the post, a single tap opens the image zoomed.
        private fun onLikeTapCount(clicks: Ref.IntRef, adapter: WallPostAdapter, position: Int, item: FeedPost2, view: View, viewHolder: PostViewHolder2,
                                   urlList: Ref.ObjectRef<ArrayList<String>>) {
            // A double tap only ever likes the post: it acts only when isLike is exactly 0, so a
            // liked post or a null isLike is left as it is.
            if (clicks.element >= 2) {
                val isLike = adapter.wallPostList[position].isLike
                if (isLike != null && isLike == 0) {
                    adapter.likePost(position, item, view, viewHolder.likeTextView, viewHolder.likeImageView)
                }
            }
            // Only exactly one tap opens the zoom view. It shows the first URL in urlList, so the
            // list must not be empty here.
            if (clicks.element == 1) {
                val intent = Intent(adapter.context, ImageZoom::class.java)
                intent.putExtra("from", "media")
                intent.putExtra("image", urlList.element[0].toString())
                intent.putExtra("postId", item.id)
                AppUtils.setImageSAve(true)

                // This throws if context is null.
                adapter.context!!.startActivity(intent)
            }
            // The first check to run uses up the count and resets it. The checks posted by later
            // taps then see 0 and do nothing.
            clicks.element = 0
        }



        private fun onShareViewMoreClick(viewHolder: PostViewHolder2, adapter: WallPostAdapter, finalSharePayloadText: String, viewMoreLimit: Ref.IntRef, view: View) {
            if (tg.i_2.I(viewHolder.share_aboutTextView.text.toString(), adapter.viewMore)) {
                viewHolder.share_aboutTextView.setText(finalSharePayloadText)
            } else {
                // Unlike the main post, the length checked here is that of the shared text itself.
                if (finalSharePayloadText.length > viewMoreLimit.element) {
                    viewHolder.share_aboutTextView.setText(finalSharePayloadText.substring(0, viewMoreLimit.element) + adapter.viewMore)
                } else {
                    viewHolder.share_aboutTextView.setText(finalSharePayloadText)
                }
            }
        }





        // Opens the page, group or user profile that the shared post came from.
        private fun onSharedWallClick(adapter: WallPostAdapter, position: Int, view: View) {
            val pageCheck: Int?
            pageCheck = androidx.activity.result.d_2.i(adapter.wallPostList[position])
            // Only a result of exactly 1 opens the page. A null or any other result falls through
            // to the group check.
            if (pageCheck == 1) {
                val pagedetatls = Intent(adapter.context, PageDetail::class.java)
                // If sharedWallData or its userInfo is null, the !! throws here.
                pagedetatls.putExtra("pageid", adapter.wallPostList[position].sharedWallData?.userInfo!!.id)
                adapter.context!!.startActivity(pagedetatls)
            } else {
                val groupCheck: Int?
                groupCheck = UiHelpers.getSharedWallIsGroup(adapter.wallPostList[position])
                // As with pages, only exactly 1 counts as a group.
                if (groupCheck == 1) {
                    val groupIntent = Intent(adapter.context, GroupDetails::class.java)
                    groupIntent.putExtra("group_id", adapter.wallPostList[position].sharedWallData?.userInfo?.id)
                    adapter.context!!.startActivity(groupIntent)
                } else {
                    val intent = Intent(adapter.context, ProfileActivity::class.java)

                    val userInfo = UiHelpers.getSharedWallUserInfo(adapter.wallPostList[position])
                    val username: String? = adapter.wallPostList[position].sharedWallData?.userInfo?.username
                    intent.putExtra("followed_msiden", username)
                    val firstname: String? = adapter.wallPostList[position].sharedWallData?.userInfo?.firstName
                    intent.putExtra("firstname", firstname)
                    intent.putExtra("userInfoFeed", userInfo)
                    val followedId = adapter.wallPostList[position].sharedWallData?.userInfo?.id
                    Log.d("followed_id",followedId.toString())
                    // If the shared user info is missing, toString sends the text "null" as the
                    // id.
                    intent.putExtra("followed_id", followedId.toString())


                    // When tg.i_2.J returns true for page_type and "call_save_page", CLEAR_TOP
                    // makes an existing ProfileActivity in the task come forward and finishes the
                    // activities above it. Assigning flags replaces any flags set earlier.
                    if (tg.i_2.J(adapter.page_type, "call_save_page", false)) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    // Unlike the page and group branches, a null context here skips the launch
                    // instead of throwing.
                    adapter.context?.startActivity(intent)
                }

            }
        }





    }

}
