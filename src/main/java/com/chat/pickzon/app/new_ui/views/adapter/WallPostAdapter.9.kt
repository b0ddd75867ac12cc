package com.chat.pickzon.app.new_ui.views.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.chat.pickzon.app.new_ui.utils.loadDefaultImage
import com.chat.pickzon.app.new_ui.utils.loadSmallProfileImage
import com.chat.pickzon.app.new_ui.utils.setUserBadgeStatus
import com.chat.pickzon.app.new_ui.views.activitys.AdapterClickListener
import com.chat.pickzon.app.new_ui.views.activitys.DialogConfirmClickListener2
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerClickDispatcher
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatItemClickListener
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ThumbnailClickListener
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinClickListener
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinHistoryClickRouter
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.core.SessionManager
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_CUSTOM
import io.github.armcha.autolink.MODE_MENTION
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

// This file shows part of the class WallPostAdapter: its inner PostViewHolder, whose bind method
// fills one wall post row with its text, links, images, sharing details and actions.
// Members used here, declared in other parts of the class:
// val viewMore: String
// val btnlistener: ...
// var mClickListener: ...
// companion object: drawanleplaceholder, urlListPassed, feedPostSliderAdapter
class WallPostAdapter(
    var mContext: Activity?,
    val wallPostList: ArrayList<FeedPost2>,
    val fragment: FeedsFragment?,
    var feedsFragment: FeedsFragment?,
    val page_type: String?,
    private val code : String?,
    private val isFrom : String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var activity: Activity? = null
    /**
     * This captures mContext once at construction, so assigning mContext later does not change
     * context.
     */
    private val context: Context? = mContext

    /**
     * Two overloads: one anchored to a view, one to a popup, each with an action type string.
     */
    interface OnBtnClickListener {
        fun onBtnClick(position: Int, model: FeedPost2, view: View, type: String)

        fun onBtnClick(position: Int, model: FeedPost2, popup: androidx.appcompat.widget.w0_2, type: String)
    }

    /**
     * Holds the views of one wall post row, looked up once per holder and reused across binds.
     */
    inner class PostViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val relCoinsUp = itemView.findViewById<RelativeLayout>(R.id.rel_coins_up)
        val nameTextView = itemView.findViewById<TextView>(R.id.txt_name)
        val headlinetxt = itemView.findViewById<TextView>(R.id.headlinetxt)
        val shareheadlinetxt = itemView.findViewById<TextView>(R.id.shareheadlinetxt)
        val txtFollow = itemView.findViewById<TextView>(R.id.txt_follow)
        val sharetxtFollow = itemView.findViewById<TextView>(R.id.share_txt_follow)
        val locationTextView = itemView.findViewById<TextView>(R.id.location_TextView)
        val moreImageView = itemView.findViewById<ImageView>(R.id.img_more)
        val imgProfile = itemView.findViewById<ImageView>(R.id.img_profile)
        var likeImageView = itemView.findViewById<SmallBangView>(R.id.btn_like)
        var commentImageView = itemView.findViewById<ImageView>(R.id.btn_comment)
        var savePostImageView = itemView.findViewById<ImageView>(R.id.btn_save)
        var aboutTextView = itemView.findViewById<AutoLinkTextView>(R.id.txtview_about)
        val tagFriendTextView = itemView.findViewById<AutoLinkTextView>(R.id.tag_TextView)
        var share_aboutTextView = itemView.findViewById<AutoLinkTextView>(R.id.share_txtview_about)
        var share_tagFriendTextView = itemView.findViewById<AutoLinkTextView>(R.id.share_tag_TextView)
        var location_share_textView = itemView.findViewById<TextView>(R.id.location_share_textView)
        val viewCountTextView = itemView.findViewById<TextView>(R.id.viewCount)
        var likeTextView = itemView.findViewById<TextView>(R.id.textViewLike)
        var commentTextView = itemView.findViewById<TextView>(R.id.textViewComment)
        var postTimeTextView = itemView.findViewById<TextView>(R.id.txt_post_time)
        var postTime_share_TextView = itemView.findViewById<TextView>(R.id.txt_post_time_share)
        var likeTextViewMain = itemView.findViewById<TextView>(R.id.textViewLikeMain)
        var image_PostSlider = itemView.findViewById<NoSwipePager>(R.id.imgpost)
        var img_dynamic = itemView.findViewById<ImageView>(R.id.img_dynamic)
        var share_user_layout = itemView.findViewById<RelativeLayout>(R.id.share_userLayout)
        var share_postImageView = itemView.findViewById<ImageView>(R.id.btn_share)
        var shareProfile = itemView.findViewById<ImageView>(R.id.shareProfile)
        var shareUserNameText = itemView.findViewById<TextView>(R.id.shareUserName)
        var verifyImageView = itemView.findViewById<ImageView>(R.id.avatar_verify)
        var shareVerifyImageView = itemView.findViewById<ImageView>(R.id.avatar_verify_share)
        var txt_share_post = itemView.findViewById<TextView>(R.id.txt_share_post)
        var videoControlImageView = itemView.findViewById<ImageView>(R.id.videoControl)
        var send_comment_text = itemView.findViewById<TextView>(R.id.send_comment_edittext)
        var login_user_Profile = itemView.findViewById<CircleImageView>(R.id.img_profile_sender)
        var shareCountTextView = itemView.findViewById<TextView>(R.id.textViewShare)
        var shareLayout = itemView.findViewById<RelativeLayout>(R.id.relativeShare)
        var relMainImage = itemView.findViewById<RelativeLayout>(R.id.rel_main_image)
        var bottom_option_view = itemView.findViewById<LinearLayout>(R.id.bottom_option_view)
        var adLableButton = itemView.findViewById<TextView>(R.id.poprep)
        var lablayout = itemView.findViewById<TabLayout>(R.id.labtab)
        var commentLayout = itemView.findViewById<RelativeLayout>(R.id.relativeComment)
        var txtCountPost = itemView.findViewById<TextView>(R.id.txtPostCount)

        /**
         * Fills every view of the row for wallPostList[position]. Each view is set on every path
         * because rows are recycled.
         */
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, holder: RecyclerView.ViewHolder) {

            // The click target is refreshed from btnlistener on every bind.
            mClickListener = this@WallPostAdapter.btnlistener
            this.relCoinsUp.visibility = View.GONE

            // The placeholder is set first so a recycled row never shows the previous post's
            // avatar while the new image loads.
            this.imgProfile.setImageDrawable(Companion.drawanleplaceholder)
            val feedPost = wallPostList[position]
            val viewHolder = this

            // Both headlines start hidden because the branches below only ever make them visible.
            // A recycled row would otherwise keep the previous post's headline.
            viewHolder.shareheadlinetxt.visibility = View.GONE
            viewHolder.headlinetxt.visibility = View.GONE
            if (feedPost!!.isCoinUp == 1){
                this.relCoinsUp.visibility = View.VISIBLE
            }else{
                this.relCoinsUp.visibility = View.GONE
            }
            // The listener is set even when the coin row is hidden, so it is ready whenever
            // isCoinUp becomes 1.
            this.relCoinsUp.setOnClickListener(CoinUpClickListener(feedPost, this@WallPostAdapter, position))

            // Priority order: both values give "headline | jobProfile", otherwise whichever one is
            // non-empty. With neither, the headline stays hidden.
            if (!feedPost.userInfo!!.jobProfile.isNullOrEmpty() && !feedPost.userInfo!!.headline.isNullOrEmpty()){
                this.headlinetxt.visibility = View.VISIBLE
                this.headlinetxt.text  = feedPost.userInfo!!.headline + " | " + feedPost.userInfo!!.jobProfile
            }else if (!feedPost.userInfo!!.headline.isNullOrEmpty()){
                this.headlinetxt.visibility = View.VISIBLE
                this.headlinetxt.text  = feedPost.userInfo!!.headline
            }else if (!feedPost.userInfo!!.jobProfile.isNullOrEmpty()){
                this.headlinetxt.visibility = View.VISIBLE
                this.headlinetxt.text  =  feedPost.userInfo!!.jobProfile
            }

            // Inside the feeds fragment, a page or group label replaces the author's headline
            // text.
            if (fragment != null){
                if (feedPost.isPage == 1){
                    this.headlinetxt.visibility = View.VISIBLE
                    this@PostViewHolder.headlinetxt.text  = "Business Page"
                }else if (feedPost.isGroup == 1){
                    this.headlinetxt.visibility = View.VISIBLE
                    this@PostViewHolder.headlinetxt.text  = "Group"
                }
            }

            val redColoredText = "\\...View More\\b"
            // A custom mode with three patterns. The span below colours its matches with
            // colorPrimaryDark, and this includes the "...View More" suffix.
            val redColor = MODE_CUSTOM(redColoredText, "\\sPostora\\b", "\\s@Postora\\b")
            // Hashtags are # followed by one or more characters that are neither whitespace nor
            // listed punctuation. "#summer!" links "#summer".
            this.aboutTextView.addAutoLinkMode(
                qe.f_2, MODE_CUSTOM("#[^\\s!@#\$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            this@PostViewHolder.aboutTextView.hashTagModeColor =
                ContextCompat.getColor(
                    context!!, R.color.blueFeeds
                )
            this.aboutTextView.addSpan(
                redColor,
                ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            )
            this@PostViewHolder.aboutTextView.customModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this@PostViewHolder.aboutTextView.mentionModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this.txtCountPost.visibility = View.GONE //Image Count Text
            this@PostViewHolder.aboutTextView.onAutoLinkClick(
                AboutTextLinkClickListener(this@WallPostAdapter, this, position, feedPost)
            )
//share
            this.share_aboutTextView.addAutoLinkMode(
                qe.f_2, MODE_CUSTOM("#[^\\s!@#\$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            this@PostViewHolder.share_aboutTextView.hashTagModeColor =
                ContextCompat.getColor(
                    context!!, R.color.blueFeeds
                )
            this.share_aboutTextView.addSpan(
                redColor,
                ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            )
            this@PostViewHolder.share_aboutTextView.customModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this@PostViewHolder.share_aboutTextView.mentionModeColor =
                ContextCompat.getColor(
                    context!!, R.color.colorPrimaryDark
                )
            this@PostViewHolder.share_aboutTextView.onAutoLinkClick(
                ShareAboutTextLinkClickListener(this@WallPostAdapter, this, position, feedPost)
            )
            // Page posts show firstName; all other posts show tiktokname.
            if (feedPost.isPage == 1){
                nameTextView.text = wallPostList[position].userInfo?.firstName
            }else{
                nameTextView.text = wallPostList[position].userInfo?.tiktokname
            }
            // Follow shows only when all of these hold: the post is not followed, the post is not
            // the current user's, the current user is not among subAdminUser, and the host is not
            // GroupDetails. The !! throws when subAdminUser is null.
            if (wallPostList[position].isFollow == 0) {
                if (SessionManager.getInstance(context).currentUserID != feedPost?.userInfo?.fromId) {
                    if (!feedPost?.subAdminUser?.contains(SessionManager.getInstance(context).currentUserID)!!){
                        if (mContext is GroupDetails) {
                            txtFollow.visibility = View.GONE
                        } else {
                            txtFollow.visibility = View.VISIBLE
                        }
                    }else{
                        txtFollow.visibility = View.GONE
                    }

                }else{
                    txtFollow.visibility = View.GONE
                }
            } else {
                txtFollow.visibility = View.GONE
            }
            postTimeTextView.text = wallPostList[position].feedtime.toString()
            if (wallPostList[position].postType.equals("Friend")) {
                // The privacy icon sits at the end of the time text. Any postType other than
                // exactly "Friend" or "Private" gets the public icon.
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context!!, R.drawable.ic_feed_frnd),
                    null
                )
            } else if (wallPostList[position].postType.equals("Private")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context!!, R.drawable.ic_feed_prvcy),
                    null
                )
            } else {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context!!, R.drawable.ic_baseline_public_24),
                    null
                )
            }
            if (wallPostList[position].userInfo?.profilePic == null ||
                wallPostList[position].userInfo?.profilePic.equals("")){
                imgProfile.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
            }else{
                val profilePic = wallPostList[position].userInfo?.profilePic.toString()
                // The !! requires userInfo.id to be non-null whenever a profile picture is set.
                context!!.loadDefaultImage(profilePic, imgProfile, feedPost.userInfo!!.id!!, "feedsfrom")
            }

            // Share is hidden for Friend and Private posts. Line 778 also hides it for group
            // privacy 1.
            if (wallPostList[position].postType.equals("Friend") ||
                wallPostList[position].postType.equals("Private")
            ) {
                shareLayout.visibility = View.GONE
            } else {
                shareLayout.visibility = View.VISIBLE
            }
            // ObjectRef and IntRef are mutable holders, so the list and the limit can be shared
            // with listeners built later in this bind (ThumbnailClickListener,
            // DialogConfirmClickListener2, PostSliderPageListener). Those listeners read the same
            // objects that bind keeps filling.
            val itemImageAdapter = ObjectRef<ArrayList<String>>()
            itemImageAdapter.element = ArrayList()
            val urlList = ArrayList<String>()
            // maximum length of the shown text before "View More"; shorter when the post has media
            val limit = IntRef()
            // Starts at 500 and drops to 250 when the post has at least one url of its own. Shared
            // media appended later never lowers it, so a shared post with no media of its own
            // keeps 500.
            limit.element = 500

            if (wallPostList[position].url != null) {
                for (i in 0 until wallPostList[position].url?.size!!) {
                    limit.element = 250
                    itemImageAdapter.element.add(wallPostList[position].url!![i].toString())
                }
            }
            if (wallPostList[position].thumbUrl != null) {
                for (i in 0 until wallPostList[position].thumbUrl?.size!!) {
                    urlList.add(wallPostList[position].thumbUrl!![i].toString())
                }
            }
            this@PostViewHolder.likeTextView.text = "${wallPostList[position].likeCount} likes"
            if (wallPostList[position].viewCount != "") {
                viewCountTextView.text = wallPostList[position].viewCount
            }
            // This is a plain string comparison, so only the exact value "0" hides the like count.
            if (!wallPostList[position].likeCount.equals("0")) {
                likeTextView.visibility = View.VISIBLE
            } else {
                likeTextView.visibility = View.GONE
            }

            // toInt throws NumberFormatException when likeCount is not a plain integer, and the !!
            // throws when it is null. Above 1000 the text shows likeCount; otherwise it shows
            // totalLike, overwriting the text set above.
            if (wallPostList[position].likeCount!!.toInt() > 1000) {
                Log.d("PrintLogLike",wallPostList[position].likeCount.toString())
                this@PostViewHolder.likeTextView.text = "${wallPostList[position].likeCount} likes"
            } else {
                likeTextView.text =
                    wallPostList[position].totalLike.toString() + " likes"
            }
            // A commentType of 0 shows the comment area; any other value hides it.
            if (wallPostList[position].commentType == 0) {
                commentLayout.visibility = View.VISIBLE

            } else {
                commentLayout.visibility = View.GONE
            }
            if (!wallPostList[position].commentCount.equals("0")) {
                commentTextView.visibility = View.VISIBLE
            } else {
                commentTextView.visibility = View.GONE
            }

            commentTextView.text = "\u2022 " + wallPostList[position].commentCount + " comments"

            if (!wallPostList[position].place.equals("") && wallPostList[position].place != null) {
                locationTextView.visibility = View.VISIBLE
                locationTextView.text = wallPostList[position].place
            } else {
                locationTextView.visibility = View.GONE
            }
            // The trimmed payload is shown first. A feeling or an activity is then appended to the
            // raw payload. When both exist, the activity text replaces the feeling text.
            if (!wallPostList[position].payload.equals("") && wallPostList[position].payload != null) {
                aboutTextView.visibility = View.VISIBLE
                val feedText = wallPostList[position].payload.toString().trim()
                if (feedText.toString() != "")
                    aboutTextView.text = feedText
                if (wallPostList[position].feeling?.image != null) {
                    if (Html.fromHtml(wallPostList[position].payload).toString() != "") {
                        // Html.fromHtml is used only to test whether the payload has visible text.
                        // The appended text uses the raw payload.
                        aboutTextView.text = "${wallPostList[position].payload} " +
                                "${wallPostList[position].feeling?.image} ${wallPostList[position].feeling?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].feeling?.image} ${wallPostList[position].feeling?.name}"
                    }
                }
                if (wallPostList[position].activities?.image != null) {
                    if (Html.fromHtml(wallPostList[position].payload).toString() != "") {
                        aboutTextView.text = "${wallPostList[position].payload} " +
                                "${wallPostList[position].activities?.image} ${wallPostList[position].activities?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].activities?.image} ${wallPostList[position].activities?.name}"
                    }
                }
                // The length check runs on the final text, including any feeling or activity
                // suffix.
                val aboutText = aboutTextView.text.toString()
                // Cuts the text to the first limit characters and adds viewMore. For example, 600
                // characters with media become the first 250 plus viewMore. The listener below
                // receives the full untruncated text and the limit, so it can expand the text
                // again.
                if (aboutText.length > limit.element) {
                    aboutTextView.text = aboutText.substring(
                        0,
                        limit.element
                    ) + (viewMore)
                } else {
                    aboutTextView.text = aboutText
                }
                this.aboutTextView.setOnClickListener(ThumbnailClickListener(this,this@WallPostAdapter,aboutText,position,limit))

            } else if (wallPostList[position].feeling?.image != null ||
                wallPostList[position].activities?.image != null
            ) {
                aboutTextView.visibility = View.VISIBLE
                if (wallPostList[position].feeling?.image != null) {
                    val spanned = Html.fromHtml(wallPostList[position].payload)
                    if (spanned.toString() != "") {
                        aboutTextView.text = "$spanned ${wallPostList[position].feeling?.image} " +
                                "${wallPostList[position].feeling?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].feeling?.image} ${wallPostList[position].feeling?.name}"
                    }
                }
                if (wallPostList[position].activities?.image != null) {
                    val spanned = Html.fromHtml(wallPostList[position].payload)
                    if (spanned.toString() != "") {
                        aboutTextView.text = "$spanned ${wallPostList[position].activities?.image} " +
                                "${wallPostList[position].activities?.name}"
                    } else {
                        aboutTextView.text =
                            "${wallPostList[position].activities?.image} ${wallPostList[position].activities?.name}"
                    }
                }
            } else {
                aboutTextView.visibility = View.GONE
            }
            var tags: String?

            if (wallPostList[position].tag != null) {
                tagFriendTextView.visibility = View.VISIBLE
                tagFriendTextView.addAutoLinkMode(MODE_MENTION)
                tagFriendTextView.mentionModeColor =
                    ContextCompat.getColor(
                        context!!, R.color.blue
                    )
                tags = ""
                // Each tag becomes " @name", and trim removes the leading space, giving "@a @b"
                // for tags a and b.
                for (i in 0 until wallPostList[position].tag!!.size) {
                    if (wallPostList[position].tag!![i].toString() != null) {
                        tags = "$tags @${wallPostList[position].tag!![i]}"
                    }
                }
                tagFriendTextView.text = tags?.trim()
                tagFriendTextView.onAutoLinkClick(
                    TagFriendLinkClickListener(this@WallPostAdapter, position, feedPost, this)
                )
            } else {
                tagFriendTextView.visibility = View.GONE
            }
            likeImageView.setOnClickListener(LikeClickListener(this@WallPostAdapter,position,feedPost,this))
            txtFollow.setOnClickListener(PostActionClickListener(this@WallPostAdapter,position,feedPost))
            sharetxtFollow.setOnClickListener(PostFooterClickListener(this@WallPostAdapter,position,feedPost))
            // A view holds only one click listener, so the CoinHistoryClickRouter set two lines
            // below replaces this one.
            commentLayout.setOnClickListener(CoinClickListener(this,17))
            commentImageView.setOnClickListener(CommentIconClickListener(feedPost, this@WallPostAdapter,position))
            commentLayout.setOnClickListener(CoinHistoryClickRouter(this,27))
            commentTextView.setOnClickListener(CommentTextClickListener(feedPost, this@WallPostAdapter,position))

            // The saved posts page never shows the save button.
            if (page_type.equals("call_save_page")){
                savePostImageView.visibility = View.GONE
            }else{
                savePostImageView.visibility = View.VISIBLE
            }
            if (wallPostList[position].isSave == 1) {
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
            } else {
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
            }
            savePostImageView.setOnClickListener(SaveToggleClickListener(this@WallPostAdapter,position,feedPost,this))
            moreImageView.setOnClickListener(ChatItemClickListener(this@WallPostAdapter,this,feedPost,position,9))

            // The user's own posts never show save; other users' posts show it except on the saved
            // posts page.
            if (SessionManager.getInstance(context).currentUserID == feedPost?.userInfo?.fromId) {
                share_postImageView.visibility = View.VISIBLE
                savePostImageView.visibility = View.GONE
            }else{
                if (page_type.equals("call_save_page")){
                    savePostImageView.visibility = View.GONE
                    share_postImageView.visibility = View.VISIBLE
                }else{
                    share_postImageView.visibility = View.VISIBLE
                    savePostImageView.visibility = View.VISIBLE
                }

            }
            send_comment_text.setOnClickListener(ListenerCheckClickListener(this@WallPostAdapter))
            txt_share_post.setOnClickListener(DialogClickListener(this,0))
            share_postImageView.setOnClickListener(LogSharedUserClickListener(this@WallPostAdapter,position,feedPost))

            if (wallPostList[position].isLike == 1) {
                likeImageView.isSelected = true
            } else {
                likeImageView.isSelected = false
            }
            var imgPath = SessionManager.getInstance(context).userProfilePic
            // The stored session picture may be relative. Every "./" is replaced by the server
            // base address, and an empty path loads nothing.
            imgPath = imgPath.replace(
                "./",
                "https://apps.postora.example/"
            )
            if (imgPath.isNotEmpty()) {
                Picasso.with(context)
                    .load(imgPath)
                    .placeholder(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                    .into(login_user_Profile)
            }

            imgProfile.setOnClickListener(ProfileImageClickListener(this@WallPostAdapter,position,0))
            login_user_Profile.setOnClickListener(SellerClickDispatcher(this@WallPostAdapter,position,21))
            nameTextView.setOnClickListener(ItemClickDispatcher(this@WallPostAdapter,position,1))
            likeTextViewMain.setOnClickListener(DialogClickListener(this, 1))
            this.likeTextView.setOnClickListener(AdapterClickListener(this@WallPostAdapter,position,feedPost,13))
            if (!wallPostList[position].shareCount.equals("0")) {
                shareCountTextView.visibility = View.VISIBLE
            } else {
                shareCountTextView.visibility = View.GONE
            }
            if (wallPostList[position].likeCount!!.toInt() > 1000) {
                // When shareCount is null, the text is just "0", without the bullet or the word
                // "shares".
                if (wallPostList[position].shareCount != null) {
                    shareCountTextView.text =
                        "\u2022 " + wallPostList[position].shareCount + " shares"
                } else {
                    shareCountTextView.text = "0"
                }
            } else {
                if (wallPostList[position].shareCount != null) {
                    shareCountTextView.text =
                        "\u2022 " + wallPostList[position].shareCount + " shares"
                } else {
                    shareCountTextView.text = "0"
                }
            }

            // The shared block runs only when the shared post carries user info. Groups show Join;
            // everything else shows Follow.
            if (feedPost.sharedWallData?.userInfo != null) {
                if (feedPost.sharedWallData?.isGroup == 1) {
                    sharetxtFollow.text = "Join"
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_join_group),
                        null, null, null
                    )

                } else {
                    sharetxtFollow.text = "Follow"
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_follow_icon_new_design),
                        null, null, null
                    )

                }

                if (!feedPost.sharedWallData!!.userInfo!!.jobProfile.isNullOrEmpty() && !feedPost.sharedWallData!!.userInfo!!.headline.isNullOrEmpty()){
                    viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                    viewHolder.shareheadlinetxt.text  = feedPost.sharedWallData!!.userInfo!!.headline + " | " + feedPost.sharedWallData!!.userInfo!!.jobProfile
                }else if (!feedPost.sharedWallData!!.userInfo!!.headline.isNullOrEmpty()){
                    viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                    viewHolder.shareheadlinetxt.text  = feedPost.sharedWallData!!.userInfo!!.headline
                }else if (!feedPost.sharedWallData!!.userInfo!!.jobProfile.isNullOrEmpty()){
                    viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                    viewHolder.shareheadlinetxt.text  =  feedPost.sharedWallData!!.userInfo!!.jobProfile
                }
                if (fragment != null) {
                    if (feedPost.sharedWallData?.isPage == 1) {
                        viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                        viewHolder.shareheadlinetxt.text  = "Business Page"
                    } else if (feedPost.sharedWallData?.isGroup == 1) {
                        viewHolder.shareheadlinetxt.visibility = View.VISIBLE
                        viewHolder.shareheadlinetxt.text = "Group"
                    }
                }

                share_user_layout.visibility = View.VISIBLE
                // A shared row prefixes the outer post time with the shared_post string. The
                // original post's own time goes in postTime_share_TextView.
                postTimeTextView.text =
                    "${context?.getText(R.string.shared_post)} ${wallPostList[position].feedtime}"
                // The pattern quotes 'Z' as a literal, so the parser uses the device's default
                // time zone rather than UTC. parse throws ParseException when createdAt does not
                // match the pattern.
                val oldFormat: DateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
                val date = oldFormat.parse(feedPost.sharedWallData?.createdAt)
                val nowAsISO: DateFormat = SimpleDateFormat("HH:mm, dd-MM-yyyy")
                val finalResult = nowAsISO.format(date)
                if (!feedPost.sharedWallData!!.getfeedTime().equals("")) {
                    postTime_share_TextView.visibility = View.VISIBLE
                    postTime_share_TextView.text =
                        feedPost.sharedWallData!!.getfeedTime().toString()
                } else {
                    postTime_share_TextView.visibility = View.GONE
                }
                shareUserNameText.text = feedPost.sharedWallData?.userInfo?.tiktokname

                if (feedPost.sharedWallData?.isFollow == 0) {
                    if (SessionManager.getInstance(context).currentUserID != feedPost.sharedWallData?.userInfo?.fromId) {
                        // The sub-admin check uses the outer post's subAdminUser, not a list from
                        // the shared post.
                        if (!feedPost.subAdminUser!!.contains(SessionManager.getInstance(context).currentUserID)) {
                            if (mContext is GroupDetails) {
                                sharetxtFollow.visibility = View.GONE
                            } else {
                                sharetxtFollow.visibility = View.VISIBLE
                            }
                        }else{
                            sharetxtFollow.visibility = View.GONE
                        }
                    }else{
                        sharetxtFollow.visibility = View.GONE
                    }
                } else {
                    sharetxtFollow.visibility = View.GONE
                }

                // Page pictures load as given. Other users have every "./" replaced by the server
                // base address before loading.
                if(feedPost.sharedWallData?.userInfo?.profilePic != null &&
                    !feedPost.sharedWallData?.userInfo?.profilePic.equals("")) {
                    if (feedPost.sharedWallData?.isPage == 1) {
                        val userShardProfile = feedPost.sharedWallData?.userInfo?.profilePic.toString()
                        context!!.loadSmallProfileImage(userShardProfile, shareProfile, "feedsfrom")
                    }else{
                        val replace = feedPost.sharedWallData?.userInfo!!.profilePic?.replace(
                            "./",
                            "https://apps.postora.example/"
                        )
                        context!!.loadSmallProfileImage(replace, shareProfile, "feedsfrom")
                    }
                }else{
                    shareProfile.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                }
                if (feedPost.sharedWallData?.url != null) {
                    for (i in 0 until feedPost.sharedWallData?.url?.size!!) {
                        // Shared media goes into the same list as the post's own urls. The slider
                        // therefore shows own and shared items in one sequence, own items first.
                        itemImageAdapter.element.add(feedPost.sharedWallData?.url!![i].toString())
                    }
                }

                if (feedPost.sharedWallData?.thumbUrl != null) {
                    for (i in 0 until feedPost.sharedWallData?.thumbUrl?.size!!) {
                        // Thumbnails are appended in the same order as the urls above. This keeps
                        // urlList index-aligned with itemImageAdapter only when each source gives
                        // a thumbnail per url.
                        urlList.add(feedPost.sharedWallData?.thumbUrl!![i].toString())
                    }
                }
                // Page authors of a shared post never get the follow button, whatever the checks
                // above decided.
                if (feedPost.sharedWallData?.isPage == 1) {
                    sharetxtFollow.visibility = View.GONE
                }

                // The holder cast is valid because bind is called on a PostViewHolder.
                if (itemImageAdapter.element.size > 0) {
                    urlListPassed = ArrayList()
                    urlListPassed!!.addAll(itemImageAdapter.element)
                    relMainImage.visibility = View.VISIBLE

                    if(feedsFragment != null) {
                        // The video callback passed to the slider depends on the host: the feeds
                        // fragment first, then the hosting activity type. If no branch matches,
                        // the companion's previously assigned adapter stays in place and is set on
                        // the pager.
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, feedsFragment!!,position,"isFragment",holder as PostViewHolder,feedPost)
                    }else if(mContext is ProfileActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as ProfileActivity).returnFeedInstance()!!.videoCallBackFeeds,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is SavePostActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as SavePostActivity).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is PageDetail){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as PageDetail).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is GroupDetails){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as GroupDetails).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }

                    image_PostSlider.adapter = feedPostSliderAdapter
                    // Tab dots and swiping appear only with more than one item; a single item
                    // keeps paging disabled.
                    if (itemImageAdapter.element.size > 1) {
                        lablayout.setupWithViewPager(image_PostSlider, true)
                        lablayout.visibility = View.VISIBLE
                        image_PostSlider.setPagingEnabled(true)
                    } else {
                        lablayout.visibility = View.GONE
                        image_PostSlider.setPagingEnabled(false)
                    }
                } else {
                    img_dynamic.visibility = View.GONE
                    videoControlImageView.visibility = View.GONE
                    relMainImage.visibility = View.GONE
                    lablayout.visibility = View.GONE
                }

            }else{
                share_user_layout.visibility = View.GONE
            }

            //Share Location Text
            if (!feedPost.sharedWallData?.place.equals("")) {
                location_share_textView.visibility = View.VISIBLE
                location_share_textView.text = feedPost.sharedWallData?.place
            } else {
                location_share_textView.visibility = View.GONE
                location_share_textView.text = feedPost.sharedWallData?.place
            }

            if (feedPost.sharedWallData?.payload != null && !feedPost.sharedWallData?.payload.equals("")) {
                share_aboutTextView.text = feedPost.sharedWallData?.payload
                share_aboutTextView.visibility = View.VISIBLE

            } else {
                share_aboutTextView.visibility = View.GONE
            }

            //Read More
            val shareText = share_aboutTextView.text.toString()
            // Shared text is cut with the same limit as the post's own text.
            if (shareText.length > limit.element) {
                share_aboutTextView.text = shareText.substring(0, limit.element) + (viewMore)

            } else {
                share_aboutTextView.text = shareText
            }
            //Share Long text on Click
            share_aboutTextView.setOnClickListener(DialogConfirmClickListener2(6,shareText,this,this@WallPostAdapter,limit))

            // Shared tags start hidden and are shown only when the shared post has a tag list.
            share_tagFriendTextView.visibility = View.GONE
            //Tag using sharing
            if (feedPost.sharedWallData?.tag != null) {
                if (!feedPost.sharedWallData?.tag!!.equals("")) {
                    share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
                    share_tagFriendTextView.mentionModeColor =
                        ContextCompat.getColor(
                            context!!, R.color.blue
                        )
                    tags = ""
                    if (feedPost.sharedWallData?.tag!!.size > 0) {
                        for (i in 0 until feedPost.sharedWallData?.tag!!.size) {
                            if (feedPost.sharedWallData?.tag!![i].toString() != null) {
                                tags = "$tags @${feedPost.sharedWallData?.tag!![i]}"
                            }
                        }
                    }
                    share_tagFriendTextView.visibility = View.VISIBLE
                    share_tagFriendTextView.text = tags?.trim()

                    share_tagFriendTextView.onAutoLinkClick(
                        ShareTagFriendLinkClickListener(this@WallPostAdapter, position, feedPost, this)
                    )

                } else {
                    share_tagFriendTextView.visibility = View.GONE
                }
            } else {
                share_tagFriendTextView.visibility = View.GONE
            }

            shareProfile.setOnClickListener(ItemClickDispatcher(this@WallPostAdapter,position,0))
            //Simple Post
            if (itemImageAdapter.element.size > 0) {
                relMainImage.visibility = View.VISIBLE
                urlListPassed = ArrayList()
                urlListPassed!!.addAll(itemImageAdapter.element)
                if(feedsFragment != null) {
                    feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, feedsFragment,position,"isFragment",holder as PostViewHolder,feedPost)
                }else{
                    if(mContext is ProfileActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as ProfileActivity).returnFeedInstance()!!.videoCallBackFeeds,position,"isSave",holder as PostViewHolder,feedPost)
                    }
                    if(mContext is SavePostActivity){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as SavePostActivity).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is PageDetail){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as PageDetail).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }else if(mContext is GroupDetails){
                        feedPostSliderAdapter = PostSliderAdapter2(context!!, itemImageAdapter.element, urlList, (mContext as GroupDetails).videoCallBack,position,"isSave",holder as PostViewHolder,feedPost)
                    }
                }
                image_PostSlider.adapter = feedPostSliderAdapter
                if (itemImageAdapter.element.size > 1) {
                    lablayout.setupWithViewPager(image_PostSlider, true)
                    lablayout.visibility = View.VISIBLE
                    image_PostSlider.setPagingEnabled(true)
                } else {
                    lablayout.visibility = View.GONE
                    image_PostSlider.setPagingEnabled(false)
                }
            } else {
                img_dynamic.visibility = View.GONE
                relMainImage.visibility = View.GONE
                videoControlImageView.visibility = View.GONE
                lablayout.visibility = View.GONE
            }

            // Ad rows hide the bottom options, save, more, tags and time, and show the ad label.
            // The location line shows the sponsored text. This block runs after the save
            // visibility rules above, so it overrides them.
            if (wallPostList[position].isAd == 1) {
                if (wallPostList[position].userInfo?.profilePic != null &&
                    !wallPostList[position].userInfo?.profilePic.equals("")) {
                    // For ads, the avatar is reloaded with the small loader, replacing the image
                    // set earlier in bind.
                    context!!.loadSmallProfileImage(
                        wallPostList[position].userInfo?.profilePic.toString(),
                        imgProfile,
                        "feedsfrom"
                    )
                }else{
                    imgProfile.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
                }
                bottom_option_view.visibility = View.GONE
                savePostImageView.visibility = View.GONE
                adLableButton.visibility = View.VISIBLE
                moreImageView.visibility = View.GONE
                aboutTextView.visibility = View.VISIBLE
                tagFriendTextView.visibility = View.GONE
                postTimeTextView.visibility = View.GONE
                adLableButton.text = wallPostList[position].addLabel.toString()
                locationTextView.text = context?.getString(R.string.sponsored_text)
            } else {
                // The non-ad branch restores only the views that the ad branch hides and that are
                // not set again earlier in bind on every pass.
                bottom_option_view.visibility = View.VISIBLE
                adLableButton.visibility = View.GONE
                moreImageView.visibility = View.VISIBLE
                postTimeTextView.visibility = View.VISIBLE
            }
            adLableButton.setOnClickListener(DualActionClickListener(this@WallPostAdapter,position,0))

            // A new page listener is added on every bind. Listeners from earlier binds of this
            // recycled holder are not removed here, so all of them receive page changes.
            image_PostSlider.addOnPageChangeListener(
                    PostSliderPageListener(
                        itemImageAdapter,
                        this,
                        this@WallPostAdapter
                    )
            )

            // The badge appears only for a celebrity value above 0; otherwise it is hidden.
            if (wallPostList[position].userInfo?.celebrity != null && wallPostList[position].userInfo?.celebrity!! > 0) {
                setUserBadgeStatus(wallPostList[position].userInfo?.celebrity!!,verifyImageView)
            }else{
                verifyImageView.visibility = View.GONE
            }

            if (wallPostList[position].sharedWallData?.userInfo != null){
                // The !! throws when the shared user info exists but celebrity is null.
                if (wallPostList[position].sharedWallData?.userInfo?.celebrity!! > 0) {
                    setUserBadgeStatus(wallPostList[position].sharedWallData?.userInfo?.celebrity!!,shareVerifyImageView)
                }else{
                    shareVerifyImageView.visibility = View.GONE
                }
            }else{
                shareVerifyImageView.visibility = View.GONE
            }

            // This runs after the post type check, so a group privacy of 1 hides sharing even for
            // public posts.
            if (feedPost.getgroupPrivacy() != null && feedPost.getgroupPrivacy() == 1){
                shareLayout.visibility = View.GONE
            }

            // This final pass must stay after the headline code above. Outside the fragment, page
            // and group posts hide the headline even when the author has a headline or job
            // profile.
            if (wallPostList[position].isPage == 1 || wallPostList[position].isGroup == 1){
                if(fragment != null){
                    headlinetxt.visibility = View.VISIBLE
                }else{
                    headlinetxt.visibility = View.GONE
                }
            }
            if (wallPostList[position].sharedWallData != null){
                if (wallPostList[position].sharedWallData?.isPage == 1 || wallPostList[position].sharedWallData?.isGroup == 1){
                    if (fragment != null){
                        shareheadlinetxt.visibility = View.VISIBLE
                    }else{
                        shareheadlinetxt.visibility = View.GONE
                    }
                }

            }
        }

    }
}
