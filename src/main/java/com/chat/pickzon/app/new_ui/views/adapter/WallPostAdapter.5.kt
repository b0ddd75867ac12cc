package com.chat.pickzon.app.new_ui.views.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.NoSwipePager
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.FeedClickDispatcher
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatClickDispatcher
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.DelegatingClickListener
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinClickRouter
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.MultiActionClickListener
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.uploadtoserver.NetworkUtils
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.github.armcha.autolink.AutoLinkTextView
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.UiHelpers

/**
 * Rows are bound from wallPostList. context is nullable, but binding dereferences it with `!!` in
 * several places, so it must be non-null by the time rows are bound.
 */
class WallPostAdapter(
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var fragment: FeedsFragment? = null
    private var activity: Activity? = null

    /**
     * A row action reports its position, the post, the view that was tapped and an action name.
     * The two overloads differ only in the view type.
     */
    interface OnPostButtonClickListener {
        fun onBtnClick(position: Int, post: FeedPost2?, v: androidx.appcompat.widget.w0_2?, name: String?)
        fun onBtnClick(position: Int, post: FeedPost2?, v: View?, name: String?)
    }

    /**
     * Views are looked up once, when the holder is created. bind must set every visibility and
     * text each time, because rows are reused for other posts.
     */
    inner class PostViewHolder2(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        private val relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)
        private val headlinetxt: TextView = itemView.findViewById(R.id.headlinetxt)
        private val shareheadlinetxt: TextView = itemView.findViewById(R.id.shareheadlinetxt)
        private val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
        private val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
        private val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
        private val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        private val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
        private val tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.tagFriendTextView)
        private val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
        private val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
        private var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)
        private var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
        private var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)
        private var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
        private var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
        private var likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
        private var videoControlImageView: ImageView = itemView.findViewById(R.id.videoControlImageView)
        private var image_PostSlider: NoSwipePager = itemView.findViewById(R.id.image_PostSlider)
        private var share_user_layout: RelativeLayout = itemView.findViewById(R.id.share_user_layout)
        private var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)
        private var shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)
        private var send_comment_text: TextView = itemView.findViewById(R.id.send_comment_text)
        private var img_dynamic: DynamicImageView = itemView.findViewById(R.id.img_dynamic)
        private var parentcardview: CardView = itemView.findViewById(R.id.parentcardview)
        private var login_user_Profile: CircleImageView = itemView.findViewById(R.id.login_user_Profile)
        private var share_aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.share_aboutTextView)
        private var share_tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.share_tagFriendTextView)
        private var location_share_textView: TextView = itemView.findViewById(R.id.location_share_textView)
        private var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
        private var share_postImageView: ImageView = itemView.findViewById(R.id.share_postImageView)
        private var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)
        private var relMainImage: RelativeLayout = itemView.findViewById(R.id.relMainImage)
        private var adLableButton: TextView = itemView.findViewById(R.id.adLableButton)
        private var bottom_option_view: LinearLayout = itemView.findViewById(R.id.bottom_option_view)
        private var shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
        private var postTime_share_TextView: TextView = itemView.findViewById(R.id.postTime_share_TextView)
        private var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
        private var shareLayout: RelativeLayout = itemView.findViewById(R.id.shareLayout)
        private var lablayout: TabLayout = itemView.findViewById(R.id.lablayout)
        private var verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
        private var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)
        private var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)

        // Fills the post row (own post and shared post parts) for the item at the given position.
        fun bind(position: Int) {
            // The position given to bind is used for every list lookup and captured by each click
            // listener. Listeners keep this index even if the list changes later.
            val bindingAdapterPosition: Int = position
            // A new Handler is created on each bind and passed to the image click listener.
            val handler = Handler()
            // The shared click listener is refreshed from btnlistener on every bind.
            mClickListener = btnlistener

            val post: FeedPost2 = wallPostList[bindingAdapterPosition]


            val viewMoreSeeMore = qe.e_2(
                "\\...View More\\b",
                "\\sZentrix\\b",
                "\\s@Zentrix\\b"
            )

            // The placeholder is reset before anything loads so a recycled row does not briefly
            // show the previous author's picture.
            imgProfile.setImageDrawable(drawanleplaceholder)
            relCoinsUp.setVisibility(View.GONE)


            // The hashtag pattern matches "#" followed by characters up to the first whitespace or
            // listed punctuation. For example, "#sunset!" matches "#sunset".
            aboutTextView.a(
                qe.f_2.a,
                qe.e_2("#[^\\s!@#$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            // This registers the view-more pattern so the marker text can be colored by the span
            // added below and clicked.
            aboutTextView.a(
                viewMoreSeeMore,
                qe.g_2.a
            )

            if (post?.isCoinUp === 1) {
                relCoinsUp.setVisibility(View.VISIBLE)
            } else {
                relCoinsUp.setVisibility(View.GONE)
            }

            relCoinsUp.setOnClickListener(
                CoinSendClickListener(
                    post,
                    this@WallPostAdapter,
                    bindingAdapterPosition
                )
            )



            aboutTextView.b(
                viewMoreSeeMore,
                ForegroundColorSpan(
                    g0.b_2.b(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
            )

            aboutTextView.setHashTagModeColor(
                g0.b_2.b(
                    context,
                    R.color.blueFeeds
                )
            )
            aboutTextView.setCustomModeColor(
                g0.b_2.b(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            aboutTextView.setMentionModeColor(
                g0.b_2.b(
                    context,
                    R.color.colorPrimaryDark
                )
            )


            // Both headlines are hidden first because the branches below only ever make them
            // visible. A recycled row would otherwise keep the previous post's headline.
            shareheadlinetxt.setVisibility(View.GONE)
            headlinetxt.setVisibility(View.GONE)
            // Every post must carry userInfo, or `!!` throws. Both parts set gives "headline |
            // jobProfile", for example "Editor | Writer". Otherwise whichever part is non-empty is
            // shown alone.
            if (post.userInfo!!.jobProfile != null && !post.userInfo!!.jobProfile.equals("") &&
                post.userInfo!!.headline != null && !post.userInfo!!.headline.equals("")
            ) {

                headlinetxt.setVisibility(View.VISIBLE)
                headlinetxt.setText(post.userInfo!!.headline + " | " + post.userInfo!!.jobProfile)

            } else if (post.userInfo!!.headline != null && !post.userInfo!!.headline.equals("")) {
                headlinetxt.setVisibility(View.VISIBLE)
                headlinetxt.setText(post.userInfo!!.headline)

            } else if (post.userInfo!!.jobProfile != null && !post.userInfo!!.jobProfile.equals("")) {
                headlinetxt.setVisibility(View.VISIBLE)
                headlinetxt.setText(post.userInfo!!.jobProfile)
            }

            // A Business Page label takes precedence over Group because isPage is checked first.
            // Neither label appears unless a fragment is set.
            if (fragment != null) {
                if (post.isPage != 1) {
                    if (post.isGroup == 1) {
                        headlinetxt.setVisibility(View.VISIBLE)
                        headlinetxt.setText("Group")
                    }
                } else {
                    headlinetxt.setVisibility(View.VISIBLE)
                    headlinetxt.setText("Business Page")
                }
            }
            aboutTextView.c(PostLinkClickHandler(this@WallPostAdapter, this, position, post))
            share_aboutTextView.a(
                qe.f_2.a,
                qe.e_2("#[^\\s!@#$%^&*()=+.\\/,\\[{\\]};:'\"?><]+")
            )
            share_aboutTextView.a(
                viewMoreSeeMore,
                qe.g_2.a
            )
            share_aboutTextView.setHashTagModeColor(
                g0.b_2.b(
                    context,
                    R.color.blueFeeds
                )
            )
            share_aboutTextView.b(
                viewMoreSeeMore,
                ForegroundColorSpan(
                    g0.b_2.b(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
            )
            share_aboutTextView.b(
                viewMoreSeeMore,
                ForegroundColorSpan(
                    g0.b_2.b(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
            )

            share_aboutTextView.setCustomModeColor(
                g0.b_2.b(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            share_aboutTextView.setMentionModeColor(
                g0.b_2.b(
                    context,
                    R.color.colorPrimaryDark
                )
            )
            share_aboutTextView.c(PostMentionClickHandler(this@WallPostAdapter, this, position, post))
            // i stays 0 throughout this method.
            var i = 0
            // Pages show firstName and other accounts show tiktokname.
            if (post.isPage == 1) {
                nameTextView.setText(wallPostList[bindingAdapterPosition].userInfo?.firstName)
            } else {
                nameTextView.setText(wallPostList[bindingAdapterPosition].userInfo?.tiktokname)
            }

            // Group posts offer "Join" and every other post offers "Follow", each with its own
            // icon.
            if (post.isGroup != 1) {
                txtFollow.setText("Follow")
                txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    g0.b_2.d(
                        context, R.drawable.ic_follow_icon_new_design
                    ), null, null, null
                )
            } else {
                txtFollow.setText("Join")
                txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    g0.b_2.d(
                        context, R.drawable.ic_join_group
                    ),
                    null, null, null
                )

            }
            // The follow or join button appears only when isFollow is 0. It is also hidden for the
            // author, for sub-admins, and inside GroupDetails.
            if (wallPostList[bindingAdapterPosition].isFollow != 0) {
                txtFollow.setVisibility(View.GONE)
            } else {
                // The `||` skips the sub-admin check only when the current user is the author. In
                // every other case subAdminUser must be non-null, or `!!` throws.
                if (SessionManager.getInstance(context).currentUserID.equals(post.userInfo?.fromId) || post.subAdminUser!!.contains(
                        SessionManager.getInstance(context).currentUserID
                    )
                ) {
                    txtFollow.setVisibility(View.GONE)
                } else {
                    if (mContext is GroupDetails) {
                        txtFollow.setVisibility(View.GONE)
                    } else {
                        txtFollow.setVisibility(View.VISIBLE)
                    }
                }
            }
            postTimeTextView.setText(wallPostList[bindingAdapterPosition].feedtime.toString())

            if (wallPostList[bindingAdapterPosition].userInfo?.profilePic == null ||
                wallPostList[bindingAdapterPosition].userInfo?.profilePic.equals("")
            ) {
                imgProfile.setImageDrawable(context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder));

            } else {
                // A relative "./" profile path is rewritten to the absolute media host.
                // userInfo.id must be non-null for the load call.
                var profileUrl: String =
                    wallPostList[bindingAdapterPosition].userInfo?.profilePic.toString()
                        .replace("./", "https://media.example/")
                PickzonAppUtils.loadDefaultImage(
                    context!!,
                    profileUrl,
                    imgProfile,
                    post.userInfo!!.id!!,"feedsfrom"
                )

            }
            // Friend and Private posts cannot be shared, so the share layout is hidden for them.
            if (wallPostList[bindingAdapterPosition].postType.equals("Friend") ||
                wallPostList[bindingAdapterPosition].postType.equals("Private")
            ) {
                shareLayout.setVisibility(View.GONE)
            } else {
                shareLayout.setVisibility(View.VISIBLE)
            }
            // The icon to the right of the post time shows the audience: friends, private, or
            // public for any other postType.
            if (wallPostList[bindingAdapterPosition].postType.equals("Friend")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    g0.b_2.d(context, R.drawable.ic_feed_frnd),
                    null
                )
            } else if (wallPostList[bindingAdapterPosition].postType.equals("Private")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    g0.b_2.d(context, R.drawable.ic_feed_prvcy),
                    null
                )
            } else {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    g0.b_2.d(context, R.drawable.ic_baseline_public_24),
                    null
                )
            }
            // The own post's urls go in first and the shared post's urls are appended later. Only
            // url[0] is loaded into img_dynamic, so a post with its own media shows that media
            // rather than the shared post's.
            val url: MutableList<String> =
                java.util.ArrayList<String>()
            val thumbUrl: MutableList<String> =
                java.util.ArrayList<String>()
            // inProgress and i are passed to the image listeners by value. Changes inside a
            // listener never reach these locals.
            var inProgress = false

            // The caption limit is 500 characters for text-only posts. It drops to 250 when the
            // post's own url list has at least one entry, because the loop body runs only then.
            // Shared-post media never changes the limit.
            var limit = 500

            if (wallPostList[bindingAdapterPosition].url != null) {

                for (i2 in 0 until wallPostList[bindingAdapterPosition].url?.size!!) {
                    limit = 250
                    url.add(
                        (wallPostList[bindingAdapterPosition].url!!.get(i2)).toString()
                    )
                }
            }
            if (wallPostList[bindingAdapterPosition].thumbUrl != null) {

                for (i2 in 0 until wallPostList[bindingAdapterPosition].thumbUrl?.size!!) {

                    thumbUrl.add(
                        (wallPostList[bindingAdapterPosition].thumbUrl!!.get(i2)).toString()
                    )
                }
            }
            if (wallPostList[bindingAdapterPosition].viewCount != "") {
                viewCountTextView.setText(wallPostList[bindingAdapterPosition].viewCount)
            }
            // likeCount is compared as a string, so only the exact text "0" hides the count.
            if (!wallPostList[bindingAdapterPosition].likeCount.equals("0")) {
                likeTextView.setVisibility(View.VISIBLE)
            } else {
                likeTextView.setVisibility(View.GONE)
            }
            // Above 1000, the like count goes through UiHelpers formatting. Otherwise it is
            // totalLike followed by " likes".
            if (androidx.appcompat.widget.n_2.b(wallPostList[bindingAdapterPosition]) > 1000) {
                Log.d(
                    "PrintLogLike",
                    wallPostList[bindingAdapterPosition].likeCount.toString()
                )
                UiHelpers.setLikeCountText(
                    wallPostList[bindingAdapterPosition], StringBuilder(), " likes", likeTextView
                )
            } else {
                likeTextView.setText(
                    wallPostList[bindingAdapterPosition].totalLike.toString() + " likes"
                )
            }
            // Any commentType other than 0 hides the comment entry area.
            if (wallPostList[bindingAdapterPosition].commentType != 0) {
                commentLayout.setVisibility(View.GONE)
            } else {
                commentLayout.setVisibility(View.VISIBLE)
            }

            if (!wallPostList[bindingAdapterPosition].commentCount.equals("0")) {
                commentTextView.setVisibility(View.VISIBLE)
            } else {
                commentTextView.setVisibility(View.GONE)
            }
            // The label reads like "• 12 comments". It is hidden when commentCount is exactly "0".
            commentTextView.setText("• " + wallPostList[bindingAdapterPosition].commentCount + " comments")

            if (!wallPostList[bindingAdapterPosition].place.equals("") &&
                wallPostList[bindingAdapterPosition].place != null
            ) {
                locationTextView.setVisibility(View.VISIBLE)
                locationTextView.setText(wallPostList[bindingAdapterPosition].place)
            } else {
                locationTextView.setVisibility(View.GONE)
            }
            if (!wallPostList[bindingAdapterPosition].payload.equals("") &&
                wallPostList[bindingAdapterPosition].payload != null
            ) {
                aboutTextView.setVisibility(View.VISIBLE)

                var ccc: String = ""
                ccc = wallPostList[bindingAdapterPosition].payload.toString().trim()
                if (!ccc.toString().equals("")) {
                    aboutTextView.setText(ccc)
                }

                // If a post has both a feeling and an activity, the activity text is set second
                // and replaces the feeling text. The raw payload is used here, not the trimmed
                // copy from above.
                if (wallPostList[bindingAdapterPosition].feeling?.image != null) {


                    if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {
                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].payload + " " + wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                        )
                    } else {
                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                        )
                    }
                }

                if (wallPostList[bindingAdapterPosition].activities?.image != null) {
                    if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {

                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].payload + " " + wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                        )
                    } else {
                        aboutTextView.setText(
                            wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                        )
                    }

                }
                // The caption is cut to `limit` characters and viewMore is appended. For example,
                // a 600-character caption on a post with media becomes its first 250 characters
                // plus viewMore. The listener below receives the full text and the limit so it can
                // expand the caption.
                var str: String = aboutTextView.getText().toString()
                if (str.length > limit) {
                    var str2: String = str.substring(0, limit).toString() + viewMore
                    aboutTextView.setText(str2)
                } else {
                    aboutTextView.setText(str)
                }
                aboutTextView.setOnClickListener(
                    DelegatingClickListener(
                        this,
                        this@WallPostAdapter,
                        str,
                        bindingAdapterPosition,
                        limit,
                        5
                    )
                )
            } else {
                // This branch covers posts with no caption. A feeling or activity alone still
                // shows the about text, and again the activity wins over the feeling.
                if (wallPostList[bindingAdapterPosition].feeling?.image != null || wallPostList[bindingAdapterPosition].activities?.image != null) {
                    aboutTextView.setVisibility(View.VISIBLE)
                    if (wallPostList[bindingAdapterPosition].feeling?.image != null) {

                        if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {
                            aboutTextView.setText(
                                Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() + " " + wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                            )
                        } else {
                            aboutTextView.setText(
                                wallPostList[bindingAdapterPosition].feeling?.image + " " + wallPostList[bindingAdapterPosition].feeling?.name
                            )
                        }
                    }
                    if (wallPostList[bindingAdapterPosition].activities?.image != null) {

                        if (Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() != "") {

                            aboutTextView.setText(
                                Html.fromHtml(wallPostList[bindingAdapterPosition].payload).toString() + " " + wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                            )
                        } else {
                            aboutTextView.setText(
                                wallPostList[bindingAdapterPosition].activities?.image + " " + wallPostList[bindingAdapterPosition].activities?.name
                            )
                        }
                    }
                } else {
                    aboutTextView.setVisibility(View.GONE)
                }
            }
            // The tags are joined as mentions. Tags ["ann","bo"] become " @ann @bo", which is
            // trimmed to "@ann @bo".
            if (wallPostList[bindingAdapterPosition].tag != null) {
                tagFriendTextView.setVisibility(View.VISIBLE)
                tagFriendTextView.a(
                    qe.g_2.a
                )
                tagFriendTextView.setMentionModeColor(
                    g0.b_2.b(
                        context!!,
                        R.color.blue
                    )
                )
                var tag: String = ""

                for (i2 in 0 until wallPostList[bindingAdapterPosition].tag!!.size) {

                    if (wallPostList[bindingAdapterPosition].tag!!.get(i2).toString() != null) {
                        tag += " @" + wallPostList[bindingAdapterPosition].tag!!.get(i2)
                    }
                }
                tagFriendTextView.setText(tag.trim())
                tagFriendTextView.c(
                    TagFriendClickHandler(
                        this@WallPostAdapter,
                        bindingAdapterPosition,
                        post,
                        this
                    )
                )
            } else {
                tagFriendTextView.setVisibility(View.GONE)
            }
            likeImageView.setOnClickListener(
                PostLikeClickListener(
                    this@WallPostAdapter, bindingAdapterPosition, post, this
                )
            )
            txtFollow.setOnClickListener(
                FollowClickListener(this@WallPostAdapter, bindingAdapterPosition, post)
            )
            sharetxtFollow.setOnClickListener(
                SharedFollowClickListener(this@WallPostAdapter, bindingAdapterPosition, post)
            )

            commentLayout.setOnClickListener(
                CoinClickRouter(
                    this, 29
                )
            )
            commentImageView.setOnClickListener(
                CommentButtonClickListener(post, this@WallPostAdapter, bindingAdapterPosition)
            )
            commentTextView.setOnClickListener(
                CommentIconClickListener(post, this@WallPostAdapter, bindingAdapterPosition)
            )


            // The save page hides the save icon, since every post there is already saved.
            if (page_type.equals("call_save_page")) {
                savePostImageView.setVisibility(View.GONE)
            } else {
                savePostImageView.setVisibility(View.VISIBLE)
            }

            // isSave 1 shows the red bookmark, and any other value shows the plain one.
            if (wallPostList[bindingAdapterPosition].isSave != 1) {
                savePostImageView.setImageDrawable(context!!.getResources().getDrawable(R.drawable.ic_bookmark));
            } else {
                savePostImageView.setImageDrawable(context!!.getResources().getDrawable(R.drawable.ic_bookmark_red));

            }
            savePostImageView.setOnClickListener(
                SaveClickListener(
                    this@WallPostAdapter, bindingAdapterPosition, post, this
                )
            )
            moreImageView.setOnClickListener(
                ChatClickDispatcher(
                    this@WallPostAdapter,
                    this,
                    post,
                    bindingAdapterPosition,
                    12
                )
            )

            // The current user's own posts always hide the save icon, overriding the page_type
            // check above. The share icon is visible in every branch.
            if (SessionManager.getInstance(context).getCurrentUserID().equals(post.userInfo?.fromId)) {
                share_postImageView.setVisibility(View.VISIBLE)
                savePostImageView.setVisibility(View.GONE)
            } else {
                if (page_type.equals("call_save_page")) {
                    savePostImageView.setVisibility(View.GONE)
                    share_postImageView.setVisibility(View.VISIBLE)
                } else {
                    share_postImageView.setVisibility(View.VISIBLE)
                    savePostImageView.setVisibility(View.VISIBLE)
                }
            }


            send_comment_text.setOnClickListener(EmptyClickListener(this@WallPostAdapter))
            txt_share_post.setOnClickListener(
                DispatchClickListener(this, 0)
            )
            share_postImageView.setOnClickListener(
                ButtonClickListener(this@WallPostAdapter, bindingAdapterPosition, post)
            )
            // The like view is selected only when isLike is exactly 1.
            if (wallPostList[bindingAdapterPosition].isLike != 1) {
                likeImageView.setSelected(false)
            } else {
                likeImageView.setSelected(true)
            }

            // This is the signed-in user's own picture, shown beside the comment box. It loads
            // only when the stored path is non-empty.
            var imgUrl: String =
                SessionManager.getInstance(context).userProfilePic
            var imgComment: String = imgUrl.replace("./", "https://media.example/")

            if (imgComment.length != 0) {
                (Glide.g(
                    context!!
                ).g(imgComment).p(
                    R.drawable.ic_profile_placeholder

                ) as RequestBuilder<*>).I(login_user_Profile)
            }

            imgProfile.setOnClickListener(
                ItemClickDispatcher(
                    this@WallPostAdapter,
                    bindingAdapterPosition,
                    3
                )
            )

            login_user_Profile.setOnClickListener(
                DualActionClickListener(this@WallPostAdapter, bindingAdapterPosition, 1)
            )
            nameTextView.setOnClickListener(
                TripleActionClickListener(
                    this@WallPostAdapter,
                    bindingAdapterPosition,
                    2
                )
            )
            likeTextViewMain.setOnClickListener(DispatchClickListener(this, 1))
            likeTextView.setOnClickListener(
                FeedClickDispatcher(
                    this@WallPostAdapter, bindingAdapterPosition, post, 14
                )
            )

            // The share count is hidden only when shareCount is exactly "0".
            if (!wallPostList[bindingAdapterPosition].shareCount.equals("0")) {
                shareCountTextView.setVisibility(View.VISIBLE)
            } else {
                shareCountTextView.setVisibility(View.GONE)
            }
            // The text reads like "• 3 shares", or just "0" when the checked field is null.
            if (androidx.appcompat.widget.n_2.b(wallPostList[bindingAdapterPosition]) > 1000) {
                if (wallPostList[bindingAdapterPosition].shareCount != null) {
                    shareCountTextView.setText("• " + wallPostList[bindingAdapterPosition].shareCount + " shares")
                } else {
                    shareCountTextView.setText("0")
                }
            } else {
                if (wallPostList[bindingAdapterPosition].totalShare != null) {
                    shareCountTextView.setText("• " + wallPostList[bindingAdapterPosition].shareCount + " shares")
                } else {
                    shareCountTextView.setText("0")
                }
            }
            // The whole shared-post section is filled only when the shared data includes userInfo.
            // Without it the section is hidden.
            if (wallPostList[bindingAdapterPosition].sharedWallData?.userInfo != null) {
                // The shared author's follow button uses the same Follow/Join choice, based on the
                // shared post's group flag.
                if (UiHelpers.getSharedWallIsGroup(post) != 1) {
                    sharetxtFollow.setText("Follow")
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        g0.b_2.d(
                            context, R.drawable.ic_follow_icon_new_design
                        ), null, null, null
                    )
                } else {
                    sharetxtFollow.setText("Join")
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        g0.b_2.d(
                            context, R.drawable.ic_join_group
                        ),
                        null, null, null
                    )
                }
                if (post.sharedWallData!!.userInfo!!.jobProfile != null &&
                    !post.sharedWallData!!.userInfo!!.jobProfile.equals("") &&
                    post.sharedWallData!!.userInfo!!.headline != null &&
                    !post.sharedWallData!!.userInfo!!.headline.equals("")
                ) {

                    shareheadlinetxt.setVisibility(View.VISIBLE)
                    shareheadlinetxt.setText(post.sharedWallData!!.userInfo!!.headline + " | " + post.sharedWallData!!.userInfo!!.jobProfile)

                } else if (post.sharedWallData!!.userInfo!!.headline != null &&
                    !post.sharedWallData!!.userInfo!!.headline.equals("")
                ) {
                    shareheadlinetxt.setVisibility(View.VISIBLE)
                    shareheadlinetxt.setText(post.sharedWallData!!.userInfo!!.headline)

                } else if (post.sharedWallData!!.userInfo!!.jobProfile != null &&
                    !post.sharedWallData!!.userInfo!!.jobProfile.equals("")
                ) {
                    shareheadlinetxt.setVisibility(View.VISIBLE)
                    shareheadlinetxt.setText(post.sharedWallData!!.userInfo!!.jobProfile)
                }

                // Business Page wins over Group here too, and both labels need a fragment.
                if (fragment != null) {
                    if (androidx.activity.result.d_2.i(post) != 1) {
                        if (UiHelpers.getSharedWallIsGroup(post) == 1) {
                            shareheadlinetxt.setVisibility(View.VISIBLE)
                            shareheadlinetxt.setText("Group")
                        }
                    } else {
                        // The shared post's time shows only when its feed time is non-empty.
                        shareheadlinetxt.setVisibility(View.VISIBLE)
                        shareheadlinetxt.setText("Business Page")
                    }
                }
                share_user_layout.setVisibility(View.VISIBLE)
                // The post time becomes the shared_post string, a space, then feedtime.
                postTimeTextView.setText(
                    context?.getText(R.string.shared_post).toString() + " " + wallPostList[bindingAdapterPosition].feedtime
                )
                // The pattern treats 'Z' as a literal character, so createdAt is read in the
                // device's default time zone. parse throws ParseException when createdAt does not
                // match the pattern.
                var date: Date =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(wallPostList[bindingAdapterPosition].sharedWallData?.createdAt)
                var sdf: SimpleDateFormat = SimpleDateFormat("HH:mm, dd-MM-yyyy")
                var SharedWallTime: String = sdf.format(date)
                // The formatted shared time is shown only when getfeedTime() returns non-empty
                // text.
                if (!wallPostList[bindingAdapterPosition].sharedWallData!!.getfeedTime().equals("")) {
                    postTime_share_TextView.setVisibility(View.VISIBLE)
                    postTime_share_TextView.setText(wallPostList[bindingAdapterPosition].sharedWallData!!.getfeedTime().toString())

                } else {
                    postTime_share_TextView.setVisibility(View.GONE)
                }

                // The shared author's name follows the same rule: firstName for pages, tiktokname
                // otherwise.
                if (post.sharedWallData?.isPage == 1) {
                    shareUserNameText.setText(wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.firstName)
                } else {
                    shareUserNameText.setText(wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.tiktokname)
                }

                if (wallPostList[bindingAdapterPosition].sharedWallData?.isFollow == 0) {
                    // This is the same follow rule for the shared author. subAdminUser must be
                    // non-null unless the current user is the shared post's author.
                    if (SessionManager.getInstance(context).getCurrentUserID().equals(
                            UiHelpers.getSharedWallUserInfo(post)?.fromId
                        ) || post.subAdminUser!!.contains(
                            SessionManager.getInstance(context).currentUserID
                        )
                    ) {
                        sharetxtFollow.setVisibility(View.GONE)
                    } else {
                        if (mContext is GroupDetails) {
                            sharetxtFollow.setVisibility(View.GONE)
                        } else {
                            sharetxtFollow.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    sharetxtFollow.setVisibility(View.GONE)
                }


                if (wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.profilePic == null ||
                    wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.profilePic.equals("")
                ) {
                    shareProfile.setImageDrawable(context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder));
                } else {
                    // When this check yields 1, the helper's profilePic is used unchanged.
                    // Otherwise a "./" path is rewritten to the media host.
                    if (androidx.activity.result.d_2.i(wallPostList[bindingAdapterPosition]) == 1) {
                        var profileUrl: String =
                            UiHelpers.getSharedWallUserInfo(wallPostList[bindingAdapterPosition])?.profilePic.toString()
                        MediaHelpers.loadSmallProfileImage(
                            context!!, profileUrl, shareProfile,"feedsfrom"
                        )
                    } else {
                        var profileUrl =
                            wallPostList[bindingAdapterPosition].sharedWallData?.userInfo!!.profilePic?.let {
                                it.replace(
                                    "./",
                                    "https://media.example/"
                                )
                            }
                        MediaHelpers.loadSmallProfileImage(
                            context!!, profileUrl, shareProfile,"feedsfrom"
                        )
                    }
                }
                if (wallPostList[bindingAdapterPosition].sharedWallData?.url != null) {

                    for (i2 in 0 until wallPostList[bindingAdapterPosition].sharedWallData?.url?.size!!) {
                        url.add(
                            (wallPostList[bindingAdapterPosition].sharedWallData?.url!!.get(i2)).toString()
                        )
                    }
                }
                if (wallPostList[bindingAdapterPosition].sharedWallData?.thumbUrl != null) {

                    for (i2 in 0 until wallPostList[bindingAdapterPosition].sharedWallData?.thumbUrl?.size!!) {

                        thumbUrl.add(
                            (wallPostList[bindingAdapterPosition].sharedWallData?.thumbUrl!!.get(
                                i2
                            )).toString()
                        )
                    }
                }

                // Online, the first url is loaded from the network. Offline, a cached copy keyed
                // by the post id is used instead.
                if (url.size > 0) {
                    val requestBuilder = Glide.g(context).a()
                    val connected = NetworkUtils.isConnected(context)
                    // Loads from the network when online, otherwise from the local image cache
                    val model = when (connected) {
                        true -> url.get(0).toString()
                        false -> MediaHelpers.loadCacheImage(url.get(0).toString(), post.id, "feedsfrom")
                    }
                    requestBuilder.U = model
                    requestBuilder.Z = true
                    val cachedBuilder = requestBuilder.g(e4.l_2.a) as RequestBuilder<*>
                    cachedBuilder.Q(0.05f)
                    cachedBuilder.J(
                        SharedPostImageTarget(
                            url, post, img_dynamic
                        )
                    )

                    img_dynamic.setOnClickListener(
                        BoundRowClickListener(
                            inProgress,
                            i,
                            handler,
                            this@WallPostAdapter,
                            bindingAdapterPosition,
                            post,
                            this,
                            url
                        )
                    )

                    img_dynamic.setVisibility(View.VISIBLE)
                    lablayout.setVisibility(View.GONE)
                    image_PostSlider.setPagingEnabled(false)

                    parentcardview.setVisibility(View.VISIBLE)
                } else {

                    img_dynamic.setVisibility(View.GONE)
                    parentcardview.setVisibility(View.GONE)
                    videoControlImageView.setVisibility(View.GONE)
                    relMainImage.setVisibility(View.GONE)
                    lablayout.setVisibility(View.GONE)
                }
            } else {
                share_user_layout.setVisibility(View.GONE)
            }
            if (!wallPostList[bindingAdapterPosition].sharedWallData?.place.equals("")) {
                location_share_textView.setVisibility(View.VISIBLE)
                location_share_textView.setText(wallPostList[bindingAdapterPosition].sharedWallData?.place)
            } else {
                location_share_textView.setVisibility(View.GONE)
                location_share_textView.setText(wallPostList[bindingAdapterPosition].sharedWallData?.place)
            }
            // The shared caption is shown only when the shared payload is non-null and non-empty.
            if (wallPostList[bindingAdapterPosition].sharedWallData?.payload != null) {
                if (!wallPostList[bindingAdapterPosition].sharedWallData?.payload.equals("")) {

                    var fdf = wallPostList[bindingAdapterPosition].sharedWallData?.payload
                    share_aboutTextView.setText(fdf)
                    share_aboutTextView.setVisibility(View.VISIBLE)
                } else {
                    share_aboutTextView.setVisibility(View.GONE)
                }
            } else {
                share_aboutTextView.setVisibility(View.GONE)
            }
            // The shared caption uses the own post's limit. It runs even when the shared text view
            // is hidden, in which case it truncates whatever text the view already holds.
            var str: String = share_aboutTextView.getText().toString()
            if (str.length > limit) {
                var str2: String = str.substring(0, limit).toString() + viewMore
                share_aboutTextView.setText(str2)
            } else {
                share_aboutTextView.setText(str)
            }
            share_aboutTextView.setOnClickListener(
                MultiActionClickListener(
                    this,
                    this@WallPostAdapter,
                    str,
                    limit,
                    6
                )
            )

            // The shared tag view is hidden up front, so it appears only when the shared post has
            // a tag list.
            share_tagFriendTextView.setVisibility(View.GONE)
            if (wallPostList[bindingAdapterPosition].sharedWallData?.tag != null) {
                if (!wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.equals("")) {

                    share_tagFriendTextView.a(
                        qe.g_2.a
                    )
                    share_tagFriendTextView.setMentionModeColor(
                        g0.b_2.b(
                            context!!,
                            R.color.blue
                        )
                    )


                    // This joins the shared tags the same way, for example ["ann"] gives "@ann".
                    var tag: String = ""
                    if (wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.size > 0) {
                        for (i2 in 0 until wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.size) {

                            if (wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.get(
                                    i2
                                )
                                    .toString() != null
                            ) {
                                tag += " @" + wallPostList[bindingAdapterPosition].sharedWallData?.tag!!.get(
                                    i2
                                )
                            }
                        }
                    }
                    share_tagFriendTextView.setVisibility(View.VISIBLE)
                    share_tagFriendTextView.setText(tag.trim())
                    share_tagFriendTextView.c(
                        SharedTagFriendClickHandler(
                            this@WallPostAdapter,
                            bindingAdapterPosition,
                            post,
                            this
                        )
                    )
                } else {
                    share_tagFriendTextView.setVisibility(View.GONE)
                }

            } else {
                share_tagFriendTextView.setVisibility(View.GONE)
            }


            shareProfile.setOnClickListener(
                TripleActionClickListener(this@WallPostAdapter, bindingAdapterPosition, 1)
            )

            // This block runs after the shared-post block and repeats the image load. When a
            // shared post has media, this target and this click listener replace the ones set
            // above, so these are the ones that stay on the row.
            if (url.size > 0) {
                val requestBuilder = Glide.g(context).a()
                val connected = NetworkUtils.isConnected(context)
                // Loads from the network when online, otherwise from the local image cache
                val model = when (connected) {
                    true -> url.get(0).toString()
                    false -> MediaHelpers.loadCacheImage(url.get(0).toString(), post.id, "feedsfrom")
                }
                requestBuilder.U = model
                requestBuilder.Z = true
                val cachedBuilder = requestBuilder.g(e4.l_2.a) as RequestBuilder<*>
                cachedBuilder.Q(0.05f)
                cachedBuilder.J(
                    FeedImageTarget(
                        url, post, img_dynamic
                    )
                )

                img_dynamic.setOnClickListener(
                    ActionClickListener(
                        inProgress,
                        i,
                        handler,
                        this@WallPostAdapter,
                        bindingAdapterPosition,
                        post,
                        this,
                        url
                    )
                )

                img_dynamic.setVisibility(View.VISIBLE)
                lablayout.setVisibility(View.GONE)
                image_PostSlider.setPagingEnabled(false)
                parentcardview.setVisibility(View.VISIBLE)

            } else {

                img_dynamic.setVisibility(View.GONE)
                parentcardview.setVisibility(View.GONE)
                relMainImage.setVisibility(View.GONE)
                videoControlImageView.setVisibility(View.GONE)
                lablayout.setVisibility(View.GONE)
            }



            // The ad branch runs after the owner checks. That means ads always hide save, more,
            // tags, post time and the bottom options, even on the user's own post. The location
            // line is reused to show the sponsored text.
            if (wallPostList[bindingAdapterPosition].isAd != 1) {
                bottom_option_view.setVisibility(View.VISIBLE)
                adLableButton.setVisibility(View.GONE)
                moreImageView.setVisibility(View.VISIBLE)
                postTimeTextView.setVisibility(View.VISIBLE)
            } else {

                if (wallPostList[bindingAdapterPosition].userInfo?.profilePic == null ||
                    wallPostList[bindingAdapterPosition].userInfo?.profilePic.equals("")
                ) {
                    imgProfile.setImageDrawable(context?.getResources()?.getDrawable(R.drawable.ic_profile_placeholder));

                } else {
                    // Ad profile pictures are loaded from the stored value as is, without the "./"
                    // rewrite used for normal posts.
                    MediaHelpers.loadSmallProfileImage(
                        context!!,
                        wallPostList[position].userInfo?.profilePic.toString(),
                        imgProfile, "feedsfrom"
                    )
                }

                bottom_option_view.setVisibility(View.GONE)
                savePostImageView.setVisibility(View.GONE)
                adLableButton.setVisibility(View.VISIBLE)
                moreImageView.setVisibility(View.GONE)
                aboutTextView.setVisibility(View.VISIBLE)
                tagFriendTextView.setVisibility(View.GONE)
                postTimeTextView.setVisibility(View.GONE)
                adLableButton.setText(wallPostList[bindingAdapterPosition].addLabel.toString())
                locationTextView.setText(context?.getString(R.string.sponsored_text))
            }
            // The ad label always gets its click handler, even on posts where the label is hidden.
            adLableButton.setOnClickListener(
                ItemClickDispatcher(
                    this@WallPostAdapter,
                    bindingAdapterPosition,
                    2
                )
            )
            image_PostSlider.addOnPageChangeListener(
                FeedsPagerChangeListener(this, this@WallPostAdapter)
            )

            if (wallPostList[bindingAdapterPosition].userInfo?.celebrity != null &&
                wallPostList[bindingAdapterPosition].userInfo?.celebrity!! > 0
            ) {
                // The badge is drawn only when celebrity is above 0. Otherwise the badge is
                // hidden.
                wallPostList[bindingAdapterPosition].userInfo?.celebrity!!
                    .let { MediaHelpers.setUserBadgeStatus(it, verifyImageView)
                    }
            } else {
                verifyImageView.setVisibility(View.GONE)
            }
            // When the shared userInfo exists, its celebrity value must be non-null, or `!!`
            // throws.
            if (wallPostList[bindingAdapterPosition].sharedWallData?.userInfo != null &&
                wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.celebrity!! > 0
            ) {
                wallPostList[bindingAdapterPosition].sharedWallData?.userInfo?.celebrity!!
                    .let { MediaHelpers.setUserBadgeStatus(it, shareVerifyImageView)
                    }
            } else {
                shareVerifyImageView.setVisibility(View.GONE)
            }

            // This runs after the Friend/Private check above. A post with group privacy 1
            // therefore always hides the share layout, whatever its postType.
            if (post.getgroupPrivacy() == 1) {
                shareLayout.setVisibility(View.GONE)
            }

            // This overrides the headline result worked out from headline and jobProfile. For page
            // or group posts, the headline shows only when a fragment is set. With no fragment it
            // is hidden, even if the author has a headline.
            if (wallPostList[bindingAdapterPosition].isPage == 1 || wallPostList[bindingAdapterPosition].isGroup == 1) {
                if (fragment != null) {
                    headlinetxt.setVisibility(View.VISIBLE)
                } else {
                    headlinetxt.setVisibility(View.GONE)
                }
            }

            // This is the same override for the shared author's headline. It applies only when
            // sharedWallData exists and the shared post counts as a page or group.
            if (wallPostList[bindingAdapterPosition].sharedWallData != null && (androidx.activity.result.d_2.i(
                    wallPostList[bindingAdapterPosition]
                ) == 1 || UiHelpers.getSharedWallIsGroup(
                    wallPostList[bindingAdapterPosition]
                ) == 1)
            ) {
                if (fragment != null) {
                    shareheadlinetxt.setVisibility(View.VISIBLE)
                } else {
                    shareheadlinetxt.setVisibility(View.GONE)
                }
            }
        }
    }
}
