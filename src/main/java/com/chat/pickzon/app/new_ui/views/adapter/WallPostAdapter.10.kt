package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.w0_2
import androidx.recyclerview.widget.RecyclerView
import com.asura.library.views.PosterSlider
import com.chat.pickzon.app.R
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkTextView

/**
 * The adapter is typed on the base ViewHolder, so callers must cast to PostViewHolder before
 * touching these fields.
 */
class WallPostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Each lookup runs once per holder and is stored, so binding does not search the view tree
     * again. Every field has a non-null declared type, so the inflated layout must contain each id
     * with a matching view class. A missing id fails with a NullPointerException and a wrong class
     * with a ClassCastException, both while the holder is built. As an inner class, each holder
     * keeps a reference to its adapter.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.tagFriendTextView)

        val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)

        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)

        var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)

        val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)

        val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)

        var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)



        var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)

        val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)

        var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)

        var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)

        var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)

        var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)

        var poster_slider: PosterSlider = itemView.findViewById(R.id.poster_slider)

        var lablayout: TabLayout = itemView.findViewById(R.id.lablayout)

        /// For share post item view
        var login_user_Profile: CircleImageView = itemView.findViewById(R.id.login_user_Profile)

        /**
         * The share_ views live in the same holder as the main post views. The one item layout
         * must carry both sets of ids, even for posts that are not shares.
         */
        var share_tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.share_tagFriendTextView)

        var share_postImageView: ImageView = itemView.findViewById(R.id.share_postImageView)

        var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)

        var share_aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.share_aboutTextView)

        var shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)

        var location_share_textView: TextView = itemView.findViewById(R.id.location_share_textView)

        var postTime_share_TextView: TextView = itemView.findViewById(R.id.postTime_share_TextView)

        val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)

        val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)

        var send_comment_text: TextView = itemView.findViewById(R.id.send_comment_text)

        var img_dynamic: ImageView = itemView.findViewById(R.id.img_dynamic)

        var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)

        var stories_bg_imageview: ImageView = itemView.findViewById(R.id.stories_bg_imageview)

        var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)

        var share_user_layout: RelativeLayout = itemView.findViewById(R.id.share_user_layout)

        var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)

        var txtCountPost: TextView = itemView.findViewById(R.id.txtCountPost)

        val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)

        val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)

        var relMainImage: RelativeLayout = itemView.findViewById(R.id.relMainImage)

        var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)

        var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)

        var bottom_option_view: LinearLayout = itemView.findViewById(R.id.bottom_option_view)

        val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)

        var image_PostSlider: NoSwipePager = itemView.findViewById(R.id.image_PostSlider)

        var adLableButton: TextView = itemView.findViewById(R.id.adLableButton)

        var shareLayout: RelativeLayout = itemView.findViewById(R.id.shareLayout)

        var videoControlImageView: ImageView = itemView.findViewById(R.id.videoControlImageView)

        var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)
    }

    /**
     * Both overloads share one name. The compiler picks one by the static type of the view
     * argument, so every implementer must supply both.
     */
    interface OnPostButtonClickListener {
        fun onBtnClick(position: Int, item: FeedPost, view: View, type: String)
        fun onBtnClick(position: Int, item: FeedPost, view: w0_2, type: String)
    }
}
