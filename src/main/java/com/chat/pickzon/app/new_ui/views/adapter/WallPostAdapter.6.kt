package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.asura.library.views.PosterSlider
import com.chat.pickzon.app.R
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView

import io.github.armcha.autolink.AutoLinkTextView

/**
 * Both holder types share the base ViewHolder type parameter, so code that binds a holder has to
 * check which of the two classes it received before reading any of its fields.
 */
class WallPostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every view is looked up once, when the holder is built, and RecyclerView then reuses the
     * holder for other rows. Each id below must exist in the inflated layout with a matching view
     * type, or building the holder fails.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
        var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
        var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
        var postTime_share_TextView: TextView =
            itemView.findViewById(R.id.postTime_share_TextView)
        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        var share_user_layout: RelativeLayout =
            itemView.findViewById(R.id.share_user_layout)
        var login_user_Profile: CircleImageView =
            itemView.findViewById(R.id.login_user_Profile)
        var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)
        val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
        /**
         * This is typed as DynamicImageView, so this layout's img_dynamic must be that class.
         * PostViewHolder2 only requires a plain ImageView here.
         */
        var img_dynamic: DynamicImageView = itemView.findViewById(R.id.img_dynamic)
        var share_postImageView: ImageView = itemView.findViewById(R.id.share_postImageView)
        var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)
        var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)
        var share_aboutTextView: AutoLinkTextView =
            itemView.findViewById(R.id.share_aboutTextView)
        var shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)
        var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
        var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
        var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        var share_tagFriendTextView: AutoLinkTextView =
            itemView.findViewById(R.id.share_tagFriendTextView)
        var location_share_textView: TextView =
            itemView.findViewById(R.id.location_share_textView)
        var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
        val tagFriendTextView: AutoLinkTextView =
            itemView.findViewById(R.id.tagFriendTextView)
        val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
        val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)
        val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)
        var relMainImage: RelativeLayout = itemView.findViewById(R.id.relMainImage)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)
        var adLableButton: TextView = itemView.findViewById(R.id.adLableButton)
        var bottom_option_view: LinearLayout = itemView.findViewById(R.id.bottom_option_view)
        /**
         * The property name differs from its id: this binds R.id.tabDots.
         */
        var lablayout: TabLayout = itemView.findViewById(R.id.tabDots)
        var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)
        var videoControlImageView: ImageView =
            itemView.findViewById(R.id.videoControlImageView)
        /**
         * Despite its name, this binds R.id.relativeLayout, not a share-specific id.
         */
        var shareLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
        var image_PostSlider: NoSwipePager = itemView.findViewById(R.id.image_PostSlider)
        val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
        var send_comment_text: TextView = itemView.findViewById(R.id.send_comment_text)
        var stories_bg_imageview: ImageView = itemView.findViewById(R.id.stories_bg_imageview)
        /**
         * This binds R.id.zoom_slider. The other slider, image_PostSlider, is a separate
         * NoSwipePager.
         */
        var poster_slider: PosterSlider = itemView.findViewById(R.id.zoom_slider)

        /**
         * Only this holder looks up R.id.card_view_4, so only its layout has to contain that card.
         */
        var parentcardview: CardView = itemView.findViewById(R.id.card_view_4)

        val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
    }

    /**
     * This repeats PostViewHolder's lookups with three differences: img_dynamic is a plain
     * ImageView, txtCountPost is added, and card_view_4 is not read. A change to a shared id has
     * to be made in both holders.
     */
    inner class PostViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
        var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
        var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
        var postTime_share_TextView: TextView =
            itemView.findViewById(R.id.postTime_share_TextView)
        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        var share_user_layout: RelativeLayout =
            itemView.findViewById(R.id.share_user_layout)
        var login_user_Profile: CircleImageView =
            itemView.findViewById(R.id.login_user_Profile)
        var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)
        val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
        /**
         * Typing this as ImageView accepts any ImageView subclass for img_dynamic in this layout.
         */
        var img_dynamic: ImageView = itemView.findViewById(R.id.img_dynamic)
        var share_postImageView: ImageView = itemView.findViewById(R.id.share_postImageView)
        var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)
        var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)
        var share_aboutTextView: AutoLinkTextView =
            itemView.findViewById(R.id.share_aboutTextView)
        var shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)
        var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
        var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
        var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        var share_tagFriendTextView: AutoLinkTextView =
            itemView.findViewById(R.id.share_tagFriendTextView)
        var location_share_textView: TextView =
            itemView.findViewById(R.id.location_share_textView)
        var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
        val tagFriendTextView: AutoLinkTextView =
            itemView.findViewById(R.id.tagFriendTextView)
        val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
        val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)
        val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)
        var relMainImage: RelativeLayout = itemView.findViewById(R.id.relMainImage)
        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)
        var adLableButton: TextView = itemView.findViewById(R.id.adLableButton)
        var bottom_option_view: LinearLayout = itemView.findViewById(R.id.bottom_option_view)
        var lablayout: TabLayout = itemView.findViewById(R.id.tabDots)
        var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)
        var videoControlImageView: ImageView =
            itemView.findViewById(R.id.videoControlImageView)
        var shareLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
        var image_PostSlider: NoSwipePager = itemView.findViewById(R.id.image_PostSlider)
        val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
        var send_comment_text: TextView = itemView.findViewById(R.id.send_comment_text)
        var stories_bg_imageview: ImageView = itemView.findViewById(R.id.stories_bg_imageview)
        /**
         * Only this holder reads txtCountPost, so only its layout needs that id.
         */
        var txtCountPost: TextView = itemView.findViewById(R.id.txtCountPost)
        var poster_slider: PosterSlider = itemView.findViewById(R.id.zoom_slider)

        val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
    }
}
