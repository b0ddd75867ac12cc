/*
 * Binds one social feed post into a recycled RecyclerView row and wires every tap on that row.
 * onBind reads the FeedPost2 at the given index, resets and fills the author header, the post text
 * with View More cutting, the media collage, the counts and the follow, save and share controls,
 * and for a share it fills a second header for the original author. It then attaches listeners
 * that capture the list and the position. Most taps go back to the adapter's
 * OnPostButtonClickListener, while profile, liker list, collage, external link and hashtag taps
 * start activities here. Like and save taps change the post's fields in the shared list and update
 * the row at once, and the overflow menu picks its items from the viewer, the post owner and the
 * adapter's static page state.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.UserProfile4
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.app.new_ui.utils.CollageAndroidview
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.core.SessionManager
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_HASHTAG
import io.github.armcha.autolink.MODE_MENTION
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import com.bumptech.glide.request.RequestOptions
import unnamed.UiHelpers
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import io.github.armcha.autolink.AutoLinkItem

/**
 * Every view is looked up once in init and reused across binds, so onBind must set or reset the
 * state of each view it touches, or the view keeps the previous post's values. Implementing
 * CollageAndroidview.IconSelector lets the collage ask this holder for per-photo icons.
 */
class FeedPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CollageAndroidview.IconSelector {
    /**
     * Holds the row view; onBind stores this holder as its tag, so code that only has the row View
     * can get back to the holder.
     */
    private var parent: View? = null
    val share_postImageView: ImageView
    val likeTextViewMain: TextView
    var txt_share_post: TextView
    private val aboutTextView: AutoLinkTextView
    private val viewCountTextView: TextView
    private val imgProfile: ImageView
    private val nameTextView: TextView
    private val verifyImageView: ImageView
    private val locationTextView: TextView
    private val postTimeTextView: TextView
    private val txtFollow: TextView
    private val moreImageView: ImageView
    val shareLayout: RelativeLayout
    val tagFriendTextView: AutoLinkTextView
    var shareProfile: ImageView
    val sharetxtFollow: TextView
    var share_user_layout: RelativeLayout
    val shareCountTextView: TextView
    val postTime_share_TextView: TextView
    val shareUserNameText: TextView
    var shareVerifyImageView: ImageView
    val share_aboutTextView: AutoLinkTextView
    val share_tagFriendTextView: AutoLinkTextView
    var savePostImageView: ImageView
    /**
     * Heart view; isSelected carries the liked state, and PickzonAppUtils.likeButtonAnimation runs
     * on it only when a like is added.
     */
    var likeImageView: SmallBangView
    var likeImageViewID: ImageView
    val likeTextView: TextView
    val multiplePostRecylerview: RecyclerView
    val collageView: CollageAndroidview
    var commentImageView: ImageView
    val location_share_textView: TextView
    val commentTextView: TextView
    private val headlinetxt: TextView
    private val shareheadlinetxt: TextView
    var expandImage: ImageView
    var commentLayout: RelativeLayout
    /**
     * Suffix appended to cut text. The expand handlers and both link click handlers treat a text
     * as cut only when it ends with this exact suffix, so changing it changes all of them.
     */
    var viewMore: String = " ...View More"
    /**
     * Number of characters kept before viewMore is added. This is a holder field, so a change made
     * in onBind also applies to the expand handlers until the next bind.
     */
    var viewMoreLimit = 500
    /**
     * Glide request options built once per holder with high load priority.
     */
    val requestOptions: RequestOptions

    /**
     * Runs once per holder, not per bind; every id must exist in the row layout the adapter
     * inflates for this holder.
     */
    init {
        parent = itemView
        share_postImageView = itemView.findViewById(R.id.share_post)
        likeTextViewMain = itemView.findViewById(R.id.likeTextViewMain)
        txt_share_post = itemView.findViewById(R.id.txt_share_post)
        aboutTextView = itemView.findViewById(R.id.aboutTextView)
        viewCountTextView = itemView.findViewById(R.id.viewCountTextView)
        imgProfile = itemView.findViewById(R.id.imgProfile)
        nameTextView = itemView.findViewById(R.id.txtUserName)
        verifyImageView = itemView.findViewById(R.id.verifyImageView)
        locationTextView = itemView.findViewById(R.id.locationTextView)
        postTimeTextView = itemView.findViewById(R.id.postTimeTextView)
        txtFollow = itemView.findViewById(R.id.txtFollow)
        moreImageView = itemView.findViewById(R.id.moreImageView)
        shareLayout = itemView.findViewById(R.id.shareLayout)
        tagFriendTextView = itemView.findViewById(R.id.tagFriendTextView)
        shareProfile = itemView.findViewById(R.id.shareProfile)
        sharetxtFollow = itemView.findViewById(R.id.sharetxtFollow)
        share_user_layout = itemView.findViewById(R.id.share_user_layout)
        shareCountTextView = itemView.findViewById(R.id.shareCountTextView)
        postTime_share_TextView = itemView.findViewById(R.id.postTime_share_TextView)
        shareUserNameText = itemView.findViewById(R.id.shareUserNameText)
        shareVerifyImageView = itemView.findViewById(R.id.shareVerifyImageView)
        share_aboutTextView = itemView.findViewById(R.id.share_aboutTextView)
        share_tagFriendTextView = itemView.findViewById(R.id.share_tagFriendTextView)
        savePostImageView = itemView.findViewById(R.id.savePostImageView)
        likeImageView = itemView.findViewById(R.id.likeImageView)
        likeImageViewID = itemView.findViewById(R.id.likeImageViewId)
        likeTextView = itemView.findViewById(R.id.likeTextView)
        multiplePostRecylerview = itemView.findViewById(R.id.multiplePostRecylerview)
        collageView = itemView.findViewById(R.id.collageView)
        commentImageView = itemView.findViewById(R.id.commentImageView)
        location_share_textView = itemView.findViewById(R.id.location_share_textView)
        commentTextView = itemView.findViewById(R.id.commentTextView)
        headlinetxt = itemView.findViewById(R.id.headlinetxt)
        shareheadlinetxt = itemView.findViewById(R.id.shareheadlinetxt)
        expandImage = itemView.findViewById(R.id.expand)
        commentLayout = itemView.findViewById(R.id.commentLayout)
        requestOptions = RequestOptions().priority(Priority.HIGH)
    }

    /**
     * Owner used to observe hashtag results. Get_HashTag_WallPost sets it only while it is null,
     * so the first fragment or activity seen stays in use for later hashtag taps on this holder.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Fills the row for wallPostList[position]. Steps run in a fixed order because later ones
     * overwrite earlier ones: the post text is set, then replaced by activity or feeling text,
     * then cut at viewMoreLimit; headline labels are set and then hidden again for pages and
     * groups outside the feed fragment. Listeners created here capture position and the list and
     * read wallPostList[position] when tapped, so they rely on the adapter rebinding after the
     * list changes.
     */
    fun onBind(position: Int, wallPostList: ArrayList<FeedPost2>, context: Context, mClickListener: WallPostAdapter.OnPostButtonClickListener) {
        parent!!.tag = this
        val wallPost = wallPostList[position]
        // Resets the limit to 500 on each bind; the shared-payload branch below can lower it to
        // 250 before the post text is cut, and the expand handlers read whatever value is left.
        viewMoreLimit = 500
        // For a share whose original has thumbnails, the collage shows the original's media;
        // otherwise it shows the post's own url and thumbUrl lists, so a share without thumbUrl
        // falls back to the outer post's media.
        if (wallPost.sharedWallData != null && wallPost.sharedWallData!!.thumbUrl != null) {
            collageView.photoMargin(3).backgroundColor(Color.WHITE).photoFrameColor(Color.WHITE)
                .useFirstAsHeader(false).iconSelector(this, 0).useCards(true)
                .placeHolder(R.drawable.place_holder_image)
                .loadPhotosWithThum(wallPost.sharedWallData?.url, wallPost.sharedWallData?.thumbUrl)
        } else {
            collageView.photoMargin(3).backgroundColor(Color.WHITE).photoFrameColor(Color.WHITE)
                .useFirstAsHeader(false).iconSelector(this, 0).useCards(true)
                .placeHolder(R.drawable.place_holder_image)
                .loadPhotosWithThum(wallPost.url, wallPost.thumbUrl)
        }
        // The tapped photo index goes to startCollageExpand together with this position and the
        // whole list.
        collageView.setOnPhotoClickListener { photoIndex ->
            startCollageExpand(context, position, wallPost, wallPostList, photoIndex)
        }
        // Placeholder first, so a recycled row does not show the previous author's picture before
        // the real one is loaded further down.
        imgProfile.setImageDrawable(WallPostAdapter.drawanleplaceholder)
        aboutTextView.addAutoLinkMode(MODE_HASHTAG)
        aboutTextView.hashTagModeColor = ContextCompat.getColor(context, R.color.blueFeeds)
        // Both headlines start hidden because a recycled row may still show them; only the
        // branches below make them visible again.
        shareheadlinetxt.visibility = View.GONE
        headlinetxt.visibility = View.GONE
        // getUserInfo() must not be null here, or the !! throws. Example: jobProfile Engineer and
        // headline Builds apps give Engineer | Builds apps; with only one of them, that one is
        // shown alone; with neither, the headline stays hidden.
        val hasJobProfileAndHeadline: Boolean = !wallPost.getUserInfo()!!.jobProfile.isNullOrEmpty() && !wallPost.getUserInfo()!!.headline.isNullOrEmpty()
        if (hasJobProfileAndHeadline) {
            headlinetxt.visibility = View.VISIBLE
            headlinetxt.text = wallPost.getUserInfo()!!.jobProfile + " | " + wallPost.getUserInfo()!!.headline
        } else if (!wallPost.getUserInfo()!!.headline.isNullOrEmpty()) {
            headlinetxt.visibility = View.VISIBLE
            headlinetxt.text = wallPost.getUserInfo()!!.headline
        } else if (!wallPost.getUserInfo()!!.jobProfile.isNullOrEmpty()) {
            headlinetxt.visibility = View.VISIBLE
            headlinetxt.text = wallPost.getUserInfo()!!.jobProfile
        }
        // When a feed fragment is present, the Page or Group label replaces any job text; isPage
        // is checked first, so a post flagged as both shows Page.
        if (WallPostAdapter.feedsFragmentStatic != null) {
            if (wallPost.isPage == 1) {
                headlinetxt.visibility = View.VISIBLE
                headlinetxt.text = "Page"
            } else if (wallPost.isGroup == 1) {
                headlinetxt.visibility = View.VISIBLE
                headlinetxt.text = "Group"
            }
        }
        // Link taps are routed by the clicked text. Hashtags always load hashtag posts, even while
        // the text is cut; every other kind of link acts only when the shown text does not end
        // with viewMore, so on a cut text only hashtags respond.
        aboutTextView.onAutoLinkClick {
            val originalText = it.originalText
            val uri = Uri.parse(originalText)
            if (originalText.startsWith("#")) {
                Get_HashTag_WallPost(originalText, WallPostAdapter.feedsFragmentStatic, context)
            } else if (!aboutTextView.text.toString().endsWith(viewMore)) {
                // A fixed word, matched ignoring case, opens a fixed site instead of being treated
                // as a plain link.
                if (originalText.equals("Examplo", true)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://examplo.example"))
                    context.startActivity(intent)
                } else if (originalText.trim().startsWith("@")) {
                    if (originalText.trim().length > 1) {
                        mClickListener.onBtnClick(position, wallPost, tagFriendTextView, originalText.trim())
                    }
                } else {
                    val linkUri = if (!originalText.startsWith("http://") && !originalText.startsWith("https://")) Uri.parse("https://" + originalText) else uri
                    val intent = Intent(Intent.ACTION_VIEW, linkUri)
                    context.startActivity(intent)
                }
            }
        }
        share_aboutTextView.addAutoLinkMode(MODE_HASHTAG)
        share_aboutTextView.hashTagModeColor = ContextCompat.getColor(context, R.color.blueFeeds)
        // Same routing as the post text, but the cut check is made against the shared text itself;
        // mentions here still report tagFriendTextView as the view.
        share_aboutTextView.onAutoLinkClick {
            val originalText = it.originalText
            val uri = Uri.parse(originalText)
            if (originalText.startsWith("#")) {
                Get_HashTag_WallPost(originalText, WallPostAdapter.feedsFragmentStatic, context)
            } else if (!share_aboutTextView.text.toString().endsWith(viewMore)) {
                if (originalText.equals("Examplo", true)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://examplo.example"))
                    context.startActivity(intent)
                } else if (originalText.trim().startsWith("@")) {
                    if (originalText.trim().length > 1) {
                        mClickListener.onBtnClick(position, wallPost, tagFriendTextView, originalText.trim())
                    }
                } else {
                    val linkUri = if (!originalText.startsWith("http://") && !originalText.startsWith("https://")) Uri.parse("https://" + originalText) else uri
                    val intent = Intent(Intent.ACTION_VIEW, linkUri)
                    context.startActivity(intent)
                }
            }
        }
        // Taken together with the next statement, the text is hidden only when the payload is
        // empty and there is neither a feeling image nor an activity image; otherwise the trimmed
        // payload is shown, even if it is empty, and the activity or feeling blocks further down
        // add to it.
        if (wallPost.payload.equals("")) aboutTextView.visibility = View.GONE else aboutTextView.text = wallPost.payload.toString().trim()
        if (wallPost.feeling?.image == null && wallPost.activities?.image == null && wallPost.payload.equals("")) aboutTextView.visibility = View.GONE else {
            aboutTextView.text = wallPost.payload.toString().trim()
            aboutTextView.visibility = View.VISIBLE
        }
        nameTextView.text = wallPostList[position].getUserInfo()?.firstName
        // The shared original's text is cut at 250 characters, not 500. Example: a 300-character
        // shared text shows its first 250 characters plus viewMore, 263 in all, and taps toggle it
        // through expandShareText.
        if (wallPostList[position].sharedWallData?.payload != null && !wallPostList[position].sharedWallData?.payload.equals("")) {
            val sharePayloadText: String? = wallPostList[position].sharedWallData?.payload
            share_aboutTextView.text = sharePayloadText
            share_aboutTextView.visibility = View.VISIBLE

            // View More Text for About Text View
            val finalSharePayloadText = share_aboutTextView.text.toString()
            // This value stays on the holder, so for this bind the post's own text further down is
            // also cut at 250, and so are later expand taps on it.
            viewMoreLimit = 250
            if (finalSharePayloadText.length > viewMoreLimit) {
                share_aboutTextView.text = finalSharePayloadText.substring(0, viewMoreLimit) + viewMore
            } else {
                share_aboutTextView.text = finalSharePayloadText
            }
            // finalSharePayloadText is the full text captured before cutting; the handler restores
            // it on expand.
            share_aboutTextView.setOnClickListener { expandShareText(this, finalSharePayloadText, it) }
        } else {
            share_aboutTextView.visibility = View.GONE
        }
        // Setting a listener makes the view clickable, so taps on the expand icon are taken by it
        // and do nothing.
        expandImage.setOnClickListener { ignoreClick(it) }
        // Friend and Private posts hide the share controls; a group privacy of 1 hides them again
        // further down, whatever is decided here.
        if (wallPostList[position].postType.equals("Friend") || wallPostList[position].postType.equals("Private")) shareLayout.visibility = View.GONE else
            shareLayout.visibility = View.VISIBLE
        // The comment area shows only when commentType is exactly 0; null or any other value hides
        // it.
        if (wallPostList[position].commentType != null && wallPostList[position].commentType == 0) {
            commentLayout.visibility = View.VISIBLE
        } else {
            commentLayout.visibility = View.GONE
        }
        // Counts arrive as strings and only the exact text 0 hides the label. Example:
        // commentCount 12 shows • 12 comments.
        if (!wallPostList[position].commentCount.equals("0")) commentTextView.visibility =
            View.VISIBLE else commentTextView.visibility = View.GONE
        commentTextView.text = "\u2022 " + wallPostList[position].commentCount + " comments"
        if (wallPostList[position].viewCount != "")
            viewCountTextView.text = wallPostList[position].viewCount
        if (!wallPostList[position].likeCount.equals("0")) likeTextView.visibility =
            View.VISIBLE else likeTextView.visibility = View.GONE
        // When OutlinedExpressions.totalLikes for the post is above 1000, the likeCount string is shown. Otherwise
        // totalLike is shown.
        if (androidx.appcompat.widget.OutlinedExpressions.totalLikes(wallPostList[position]) > 1000) likeTextView.text = "${wallPostList[position].likeCount} likes" else
            likeTextView.text = "${wallPostList[position].getTotalLike()} likes"
        // Only isLike 1 selects the heart; null or 0 clears it, which matters because the view is
        // recycled.
        likeImageView.isSelected = wallPostList[position].isLike != null && wallPostList[position].isLike == 1
        if (WallPostAdapter.page_typeValue.equals("call_save_page"))
            savePostImageView.visibility = View.GONE
        else savePostImageView.visibility = View.VISIBLE
        // isSave 1 shows the red bookmark and any other value the plain one; SaveClickListener
        // flips the same field and icon on tap.
        if (wallPostList[position].isSave != null && wallPostList[position].isSave == 1) savePostImageView.setImageDrawable(
            context.resources.getDrawable(
                R.drawable.ic_bookmark_red
            )
        ) else savePostImageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark))
        savePostImageView.setOnClickListener(
            SaveClickListener(
                mClickListener, position, wallPost, wallPostList, context
            )
        )
        // Compares the session phone number with the author's username. All three branches set
        // both icons, so this block decides the final state: the save icon is hidden for the
        // viewer's own posts and on the save page and shown otherwise, while the share icon is
        // shown in every case.
        if (SessionManager.getInstance(context).phoneNumberOfCurrentUser == wallPost.getUserInfo()?.username) {
            share_postImageView.visibility = View.VISIBLE
            savePostImageView.visibility = View.GONE
        } else {
            if (WallPostAdapter.page_typeValue.equals("call_save_page")) {
                savePostImageView.visibility = View.GONE
                share_postImageView.visibility = View.VISIBLE
            } else {
                share_postImageView.visibility = View.VISIBLE
                savePostImageView.visibility = View.VISIBLE
            }
        }
        // Group posts get a Join label and icon, others Follow; the button's taps go through
        // ItemButtonClickListener3.
        if (wallPost.isGroup == 1) {
            txtFollow.text = "Join"
            txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_join_group), null, null, null
            )
        } else {
            txtFollow.text = "Follow"
            txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_follow_icon_new_design), null, null, null
            )
        }
        // Follow is shown only when isFollow is exactly 0, the viewer's id differs from the
        // author's fromId, the viewer is not in subAdminUser and the adapter's static context is
        // not GroupDetails. subAdminUser must be non-null once the first two checks pass, or !!
        // throws.
        if (wallPostList[position].isFollow != null && wallPostList[position].isFollow == 0) {
            if (SessionManager.getInstance(context).currentUserID == wallPost.getUserInfo()?.fromId) txtFollow.visibility =
                View.GONE else {
                if (wallPost.subAdminUser!!.contains(SessionManager.getInstance(context).currentUserID)) {
                    txtFollow.visibility = View.GONE
                } else {
                    if (WallPostAdapter.mContextStatic is GroupDetails) txtFollow.visibility =
                        View.GONE else txtFollow.visibility = View.VISIBLE
                }
            }
        } else txtFollow.visibility = View.GONE
        postTimeTextView.visibility = View.VISIBLE
        postTimeTextView.text = wallPostList[position].feedTime.toString()
        // celebrity must be non-null; a value above 0 goes to MediaHelpers.setUserBadgeStatus, and
        // 0 or less hides the badge.
        if (wallPostList[position].getUserInfo()?.celebrity!! > 0) MediaHelpers.setUserBadgeStatus(
            wallPostList[position].getUserInfo()?.celebrity!!, verifyImageView
        ) else verifyImageView.visibility = View.GONE
        if (wallPostList[position].sharedWallData?.userInfo != null) {
            if (wallPostList[position].sharedWallData?.userInfo!!.celebrity!! > 0) MediaHelpers.setUserBadgeStatus(
                wallPostList[position].sharedWallData?.userInfo!!.celebrity!!, shareVerifyImageView
            ) else shareVerifyImageView.visibility = View.GONE
        } else shareVerifyImageView.visibility = View.GONE
        if (wallPostList[position].place.equals("") || wallPostList[position].place == null) locationTextView.visibility =
            View.GONE else {
            locationTextView.visibility = View.VISIBLE
            locationTextView.text = wallPostList[position].place
        }
        if (!wallPostList[position].sharedWallData?.place.equals("")) {
            location_share_textView.visibility = View.VISIBLE
            location_share_textView.text = wallPostList[position].sharedWallData?.place
        } else {
            location_share_textView.visibility = View.GONE
            location_share_textView.text = wallPostList[position].sharedWallData?.place
        }
        //Shared wall data not null and share tag
        if (wallPostList[position].sharedWallData?.tag != null && !wallPostList[position].sharedWallData?.tag!!.equals("")) {
            share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            share_tagFriendTextView.mentionModeColor = ContextCompat.getColor(context, R.color.blue)
            // Builds one mention per tag entry: tags ann and bo give @ann @bo once the leading
            // space is trimmed.
            var friendName = ""
            if (wallPostList[position].sharedWallData?.tag!!.size > 0) {
                for (i in 0 until wallPostList[position].sharedWallData?.tag!!.size) if (wallPostList[position].sharedWallData?.tag!![i]
                        .toString() != null
                ) friendName += " @" + wallPostList[position].sharedWallData?.tag!![i]
            }
            share_tagFriendTextView.visibility = View.VISIBLE
            share_tagFriendTextView.text = friendName.trim()
            share_tagFriendTextView.onAutoLinkClick(
                TagFriendClickHandler6(
                    mClickListener,
                    position,
                    wallPost
                )
            )
        } else share_tagFriendTextView.visibility = View.GONE
        if (!wallPostList[position].shareCount.equals("0")) shareCountTextView.visibility =
            View.VISIBLE else shareCountTextView.visibility = View.GONE
        // Uses the same OutlinedExpressions.totalLikes threshold as likes: above 1000 the shareCount string is shown,
        // otherwise totalShare.
        if (androidx.appcompat.widget.OutlinedExpressions.totalLikes(wallPostList[position]) > 1000) shareCountTextView.text =
            "\u2022 " + wallPostList[position].shareCount + " shares" else shareCountTextView.text =
            "\u2022 " + wallPostList[position].getTotalShare() + " shares"
        // The whole second header is filled only when the shared original carries userInfo;
        // otherwise share_user_layout is hidden.
        if (wallPostList[position].sharedWallData?.userInfo != null) {
            // Join or Follow on the original's button is chosen by UiHelpers.groupFlagOf(wallPost)
            // being 1.
            if (UiHelpers.groupFlagOf(wallPost) == 1) {
                sharetxtFollow.text = "Join"
                sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_join_group), null, null, null
                )
            } else {
                sharetxtFollow.text = "Follow"
                sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_follow_icon_new_design), null, null, null
                )
            }
            // Same headline composition as the post author's, applied to the original author;
            // userInfo is non-null here because of the enclosing check.
            val hasShareJobProfileAndHeadline: Boolean =
                !wallPost.sharedWallData!!.userInfo!!.jobProfile.isNullOrEmpty() && !wallPost.sharedWallData!!.userInfo!!.headline.isNullOrEmpty()
            if (hasShareJobProfileAndHeadline) {
                shareheadlinetxt.visibility = View.VISIBLE
                shareheadlinetxt.text =
                    wallPost.sharedWallData!!.userInfo!!.jobProfile + " | " + wallPost.sharedWallData!!.userInfo!!.headline
            } else if (!wallPost.sharedWallData!!.userInfo!!.headline.isNullOrEmpty()) {
                shareheadlinetxt.visibility = View.VISIBLE
                shareheadlinetxt.text = wallPost.sharedWallData!!.userInfo!!.headline
            } else if (!wallPost.sharedWallData!!.userInfo!!.jobProfile.isNullOrEmpty()) {
                shareheadlinetxt.visibility = View.VISIBLE
                shareheadlinetxt.text = wallPost.sharedWallData!!.userInfo!!.jobProfile
            }
            if (WallPostAdapter.feedsFragmentStatic != null && WallPostAdapter.feedsFragmentStatic != null) {
                // Page or Group label for the original, from OutlinedCalls.sharedPostIsPage and
                // UiHelpers.groupFlagOf; Page is checked first.
                if (androidx.activity.result.OutlinedCalls.sharedPostIsPage(wallPost) == 1) {
                    shareheadlinetxt.visibility = View.VISIBLE
                    shareheadlinetxt.text = "Page"
                } else if (UiHelpers.groupFlagOf(wallPost) == 1) {
                    shareheadlinetxt.visibility = View.VISIBLE
                    shareheadlinetxt.text = "Group"
                }
            }
            share_user_layout.visibility = View.VISIBLE
            // For a share, the main time line becomes the shared_post string, a space and the
            // post's feedTime.
            postTimeTextView.text =
                context.getText(R.string.shared_post).toString() + " " + wallPostList[position].feedTime
            // The Z in the pattern is matched as a literal character, so the time is read in the
            // device's default time zone, and a createdAt that doesn't match the pattern makes
            // parse throw ParseException out of onBind.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val date = sdf.parse(wallPostList[position].sharedWallData?.createdAt)
            val output = SimpleDateFormat("HH:mm, dd-MM-yyyy")
            val d = output.format(date)
            // The original's own time is hidden when feedTime is an empty string.
            if (wallPostList[position].sharedWallData!!.feedTime.equals("")) {
                postTime_share_TextView.visibility = View.GONE
            } else {
                postTime_share_TextView.visibility = View.VISIBLE
                postTime_share_TextView.text = wallPostList[position].sharedWallData!!.feedTime.toString()
            }
            shareUserNameText.text = wallPostList[position].sharedWallData?.userInfo?.firstName
            // Same follow rule as the post author's button, but keyed on sharedWallData.isFollow,
            // with the author check using UiHelpers.userInfoOf(wallPost) and the sub-admin check
            // using the post's own subAdminUser list.
            if (wallPostList[position].sharedWallData?.isFollow != null && wallPostList[position].sharedWallData?.isFollow == 0) {
                if (SessionManager.getInstance(context).currentUserID == UiHelpers.userInfoOf(wallPost)?.fromId) sharetxtFollow.visibility =
                    View.GONE else {
                    if (wallPost.subAdminUser!!.contains(
                            SessionManager.getInstance(context).currentUserID
                        )
                    ) {
                        sharetxtFollow.visibility = View.GONE
                    } else {
                        if (WallPostAdapter.mContextStatic is GroupDetails) sharetxtFollow.visibility =
                            View.GONE else sharetxtFollow.visibility = View.VISIBLE
                    }
                }
            } else {
                sharetxtFollow.visibility = View.GONE
            }
            if (wallPostList[position].sharedWallData?.userInfo?.profilePic != null && !wallPostList[position].sharedWallData?.userInfo?.profilePic.equals("")
            ) {
                // When OutlinedCalls.sharedPostIsPage is 1, the picture comes from UiHelpers.userInfoOf. Otherwise the
                // shared author's path is used, with a leading "./" turned into an absolute host
                // prefix.
                if (androidx.activity.result.OutlinedCalls.sharedPostIsPage(wallPostList[position]) == 1) {
                    MediaHelpers.loadSmallProfileImage(
                        context,
                        UiHelpers.userInfoOf(wallPostList[position])?.profilePic.toString(),
                        shareProfile,
                        "feedsfrom"
                    )
                } else {
                    MediaHelpers.loadSmallProfileImage(
                        context,
                        wallPostList[position].sharedWallData?.userInfo!!.profilePic?.let { it.replace("./", "https://apps.examplo.example/") },
                        shareProfile,
                        "feedsfrom"
                    )
                }
            } else {
                shareProfile.setImageDrawable(context.resources?.getDrawable(R.drawable.ic_profile_placeholder))
            }
        } else {
            share_user_layout.visibility = View.GONE
        }
        // The post author's picture goes through PickzonAppUtils.loadDefaultImage with the
        // author's id, which must be non-null or !! throws; a missing or empty profilePic shows
        // the placeholder.
        if (wallPostList[position].getUserInfo()?.profilePic != null && !wallPostList[position].getUserInfo()?.profilePic.equals("")) {
            PickzonAppUtils.loadDefaultImage(
                context, wallPostList[position].getUserInfo()?.profilePic.toString(), imgProfile, wallPost.getUserInfo()!!.id!!, "feedsfrom"
            )
        } else {
            imgProfile.setImageDrawable(context.resources?.getDrawable(R.drawable.ic_profile_placeholder))
        }
        // Text labels forward to icons: the share text clicks share_postImageView, the comment
        // area clicks commentImageView and likeTextViewMain clicks likeTextView, so each pair runs
        // one listener.
        txt_share_post.setOnClickListener { performShareClick(this, it) }
        share_postImageView.setOnClickListener(ShareVideoClickListener(mClickListener, position, wallPost))
        commentLayout.setOnClickListener { performCommentClick(this, it) }
        commentImageView.setOnClickListener(ItemButtonClickListener(mClickListener, position, wallPost))
        commentTextView.setOnClickListener(ItemButtonClickListener2(mClickListener, position, wallPost))
        likeTextViewMain.setOnClickListener { performLikeClick(this, it) }
        // likeTextView opens the liker list, while the heart goes through LikeClickListener, which
        // notifies the adapter and updates the count in place.
        likeTextView.setOnClickListener { openLikeUserList(wallPostList, position, context, wallPost, it) }
        likeImageView.setOnClickListener(LikeClickListener(mClickListener, position, wallPost, wallPostList
                ))
        // Three profile entry points: shareProfile opens the original's author, imgProfile the
        // post author except on ads, and the name the post author with no ad check.
        shareProfile.setOnClickListener { openSharedAuthorProfile(wallPostList, position, context, it) }
        imgProfile.setOnClickListener { openPostAuthorProfile(wallPostList, position, context, it) }
        nameTextView.setOnClickListener { openPostOwnerProfile(wallPostList, position, context, it) }
        txtFollow.setOnClickListener(ItemButtonClickListener3(mClickListener, position, wallPost))
        sharetxtFollow.setOnClickListener(ItemButtonClickListener4(mClickListener, position, wallPost))
        // The menu is built on each tap, so its items reflect the session and adapter state at
        // that moment.
        moreImageView.setOnClickListener {
            showPostMenu(context, this, wallPost, mClickListener, position, wallPostList, it)
        }

        //To Hide the sharing option if privacy is private
        if (wallPost.getgroupPrivacy() != null) {
            if (wallPost.getgroupPrivacy() == 1) {
                shareLayout.visibility = View.GONE
            }
        }
        // Activity and feeling texts replace the text set earlier; when both exist, the feeling
        // block runs second and its text is the one kept. Example: payload Hi with feeling image F
        // named happy gives Hi F happy. A payload that is only markup renders to an empty string
        // through Html.fromHtml, so only the image and name are shown.
        if (wallPostList[position].activities?.image != null) {
            if (Html.fromHtml(wallPostList[position].payload).toString() != "") {
                aboutTextView.text = wallPostList[position].payload + " " +
                        wallPostList[position].activities?.image + " " + wallPostList[position].activities?.name
            } else {
                aboutTextView.text = wallPostList[position].activities?.image + " " +
                        wallPostList[position].activities?.name
            }
        }
        if (wallPostList[position].feeling?.image != null) {
            if (Html.fromHtml(wallPostList[position].payload).toString() != "") {
                aboutTextView.text = wallPostList[position].payload + " " +
                        wallPostList[position].feeling?.image + " " + wallPostList[position].feeling?.name
            } else {
                aboutTextView.text = wallPostList[position].feeling?.image + " " +
                        wallPostList[position].feeling?.name
            }
        }

        // View More Text for About Text View
        val finalPayloadText = aboutTextView.text.toString()
        // The cut uses the holder's current viewMoreLimit. Example: a 600-character text at limit
        // 500 shows its first 500 characters plus viewMore, 513 characters in all.
        if (finalPayloadText.length > viewMoreLimit) {
            aboutTextView.text = finalPayloadText.substring(0, viewMoreLimit) + viewMore
        } else {
            aboutTextView.text = finalPayloadText
        }
        // The full text is captured before cutting, so the handler can restore it.
        aboutTextView.setOnClickListener { expandAboutText(this, finalPayloadText, wallPostList, position, it) }
        // Rebuilds the shared tag line the same way as before and replaces its click handler with
        // TagFriendClickHandler7, which is the handler left on that view after onBind.
        if (wallPostList[position].sharedWallData?.tag != null && !wallPostList[position].sharedWallData?.tag!!.equals("")) {
            share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            share_tagFriendTextView.mentionModeColor = ContextCompat.getColor(context, R.color.blue)
            var friendName = ""
            if (wallPostList[position].sharedWallData?.tag!!.size > 0) {
                for (i in 0 until wallPostList[position].sharedWallData?.tag!!.size) if (wallPostList[position].sharedWallData?.tag!![i]
                        .toString() != null
                ) friendName = friendName + " @" + wallPostList[position].sharedWallData?.tag!![i]
            }
            share_tagFriendTextView.visibility = View.VISIBLE
            share_tagFriendTextView.text = friendName.trim()
            share_tagFriendTextView.onAutoLinkClick(
                TagFriendClickHandler7(
                    mClickListener,
                    position,
                    wallPost
                )
            )
        } else share_tagFriendTextView.visibility = View.GONE
        // The post's own tags become mentions the same way; their taps reach
        // TagFriendClickHandler8.
        if (wallPostList[position].tag != null && !wallPostList[position].tag!!.equals("")) {
            tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            tagFriendTextView.mentionModeColor = ContextCompat.getColor(context, R.color.blue)
            var friendName = ""
            if (wallPostList[position].tag!!.size > 0) {
                for (i in 0 until wallPostList[position].tag!!.size) if (wallPostList[position].tag!![i].toString() != null) friendName =
                    friendName + " @" + wallPostList[position].tag!![i]
            }
            tagFriendTextView.visibility = View.VISIBLE
            tagFriendTextView.text = friendName.trim()
            tagFriendTextView.onAutoLinkClick(TagFriendClickHandler8(mClickListener, position, wallPost
                ))
        } else tagFriendTextView.visibility = View.GONE
        // For page and group posts this decides the headline last: it is shown only inside the
        // feed fragment and hidden elsewhere, even when a job profile or headline was set above.
        if (wallPostList[position].isPage == 1 || wallPostList[position].isGroup == 1) {
            if (WallPostAdapter.feedsFragmentStatic != null) headlinetxt.visibility =
                View.VISIBLE else headlinetxt.visibility = View.GONE
        }
        if (wallPostList[position].sharedWallData != null) {
            // Applies the same Page and Group rule to the shared header, using OutlinedCalls.sharedPostIsPage and
            // UiHelpers.groupFlagOf.
            if (androidx.activity.result.OutlinedCalls.sharedPostIsPage(wallPostList[position]) == 1 || UiHelpers.groupFlagOf(wallPostList[position]) == 1) {
                if (WallPostAdapter.feedsFragmentStatic != null) shareheadlinetxt.visibility =
                    View.VISIBLE else shareheadlinetxt.visibility = View.GONE
            }
        }
    }

    /**
     * The collage calls this for each photo; 0 is returned for every index.
     */
    override fun getIconResId(position: Int): Int {
        return 0
    }

    /**
     * Shows a loader, picks a ViewModelProvider owner, requests page 1 of posts for the tag and
     * lets HashtagPostsObserver dismiss the loader and open SavePostActivity with the results.
     */
    private fun Get_HashTag_WallPost(
        hashTagName: String,
        pageListDashBoardFragment: androidx.fragment.app.Fragment?,
        mContext: Context?
    ) {
        LoaderUtils.loadDialog(mContext, true, "Please wait...")
        val socialViewModel = SocialFeedRepository()
        // The result list lives in a Ref box passed to the observer; it starts empty, so it holds
        // only what the first response adds.
        val hashTagWallPost = Ref.ObjectRef<ArrayList<FeedPost2>>()
        hashTagWallPost.element = ArrayList()

        var mViewModelProvider: ViewModelProvider? = null
        // With a fragment, the provider is scoped to its activity and the fragment becomes
        // lifecycleOwner if none is set. Without one, the context must be a LifecycleOwner, and
        // any context other than PageDetail, GroupDetails or AppHomeScreenActivty must be a
        // SavePostActivity, or the cast throws ClassCastException.
        mViewModelProvider = if (pageListDashBoardFragment != null) {
            if (lifecycleOwner == null) lifecycleOwner = pageListDashBoardFragment
            ViewModelProvider(pageListDashBoardFragment.requireActivity())
        } else {
            if (lifecycleOwner == null) lifecycleOwner = mContext as LifecycleOwner
            when (mContext) {
                is PageDetail -> {
                    ViewModelProvider(mContext)
                }
                is GroupDetails -> {
                    ViewModelProvider(mContext)
                }
                is AppHomeScreenActivty -> {
                    ViewModelProvider(mContext)
                }
                else -> {
                    ViewModelProvider(mContext as SavePostActivity)
                }
            }
        }
        // Each tap starts a new observation with the stored lifecycleOwner, which is non-null here
        // because one of the branches above sets it when it is missing.
        val firstRequest =
            mViewModelProvider.get(SocialFeedRepository::class.java).gethastagPosts(hashTagName, 1)
        firstRequest.observe(
            lifecycleOwner!!,
            HashtagPostsObserver(hashTagWallPost, mContext, hashTagName)
        )
    }

    /**
     * Click handlers that hold no row state; they get the holder, context and list as parameters.
     */
    companion object {
        /**
         * Routes a tap on the author name: isPage 1 opens PageDetail with pageid, else isGroup 1
         * opens GroupDetails with group_id, else ProfileActivity with the username, first name, id
         * as text and the UserProfile4 object.
         */
        private fun openPostOwnerProfile(
            wallPost: ArrayList<FeedPost2>,
            position: Int,
            mContext: Context,
            it: View
        ) {
            if (wallPost[position].isPage == 1) {
                val intent = Intent(mContext, PageDetail::class.java)
                intent.putExtra("pageid", wallPost[position].getUserInfo()?.id)
                mContext.startActivity(intent)
            } else if (wallPost[position].isGroup == 1) {
                val intent = Intent(mContext, GroupDetails::class.java)
                intent.putExtra("group_id", wallPost[position].getUserInfo()?.id)
                mContext.startActivity(intent)
            } else {
                val intent = Intent(mContext, ProfileActivity::class.java)
                intent.putExtra("followed_msiden", wallPost[position].getUserInfo()?.username)
                intent.putExtra("firstname", wallPost[position].getUserInfo()?.firstName)
                val user: UserProfile4? = wallPost[position].getUserInfo()
                val followedId = wallPost[position].getUserInfo()?.id
                intent.putExtra("followed_Id", followedId.toString())
                intent.putExtra("userInfoFeed", user)
                Log.d("followed_id", followedId.toString())
                // On the save page, the profile clears the activities above an existing instance.
                // It is started for result with request code 14, so mContext must be an Activity.
                if (WallPostAdapter.page_typeValue.equals("call_save_page", false)) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                (mContext as Activity).startActivityForResult(intent, 14)
            }
        }

        /**
         * Same routing as openPostOwnerProfile, driven by OutlinedCalls.sharedPostIsPage and UiHelpers.groupFlagOf for the
         * shared original. ProfileActivity is started without a result here.
         */
        private fun openSharedAuthorProfile(
            wallPost: ArrayList<FeedPost2>,
            position: Int,
            mContext: Context,
            it: View
        ) {
            if (androidx.activity.result.OutlinedCalls.sharedPostIsPage(wallPost[position]) == 1) {
                val intent = Intent(mContext, PageDetail::class.java)
                // The shared original's userInfo must be non-null here, or !! throws.
                intent.putExtra("pageid", wallPost[position].sharedWallData?.userInfo!!.id)
                mContext.startActivity(intent)
            } else if (UiHelpers.groupFlagOf(wallPost[position]) == 1) {
                val intent = Intent(mContext, GroupDetails::class.java)
                intent.putExtra("group_id", wallPost[position].sharedWallData?.userInfo?.id)
                mContext.startActivity(intent)
            } else {
                val intent = Intent(mContext, ProfileActivity::class.java)
                val user: UserProfile4? = UiHelpers.userInfoOf(wallPost[position])
                intent.putExtra("followed_msiden", wallPost[position].sharedWallData?.userInfo?.username)
                intent.putExtra("firstname", wallPost[position].sharedWallData?.userInfo?.firstName)
                intent.putExtra("userInfoFeed", user)
                val followedId = wallPost[position].sharedWallData?.userInfo?.id
                Log.d("followed_id", followedId.toString())
                intent.putExtra("followed_id", followedId.toString())
                mContext.startActivity(intent)
            }
        }

        private fun openLikeUserList(
            wallPost: ArrayList<FeedPost2>,
            position: Int,
            mContext: Context,
            singleWallPost: FeedPost2,
            it: View
        ) {
            // The liker list opens only when OutlinedExpressions.totalLikes for the post is above 0.
            if (androidx.appcompat.widget.OutlinedExpressions.totalLikes(
                    wallPost.get(
                        position
                    )
                ) > 0
            ) {
                // The liker list gets the post id as text under wallpostId and the author's
                // username under msiden.
                val i = Intent(mContext, ShowViewLikeUserListActivity::class.java)
                i.putExtra("page_type", "like")
                i.putExtra("msiden", wallPost.get(position).getUserInfo()?.username)
                if (WallPostAdapter.page_typeValue.equals("call_save_page", false)) i.putExtra(
                    "wallpostId",
                    singleWallPost.id.toString()
                ) else i.putExtra("wallpostId", singleWallPost.id.toString())
                mContext.startActivity(i)
            }
        }

        /**
         * Same routing as openPostOwnerProfile for the avatar, except that ad posts with isAd 1 do
         * nothing.
         */
        private fun openPostAuthorProfile(
            wallPost: ArrayList<FeedPost2>,
            position: Int,
            mContext: Context,
            it: View
        ) {
            if (wallPost[position].isAd == 1) return
            if (wallPost[position].isPage == 1) {
                val intent = Intent(mContext, PageDetail::class.java)
                intent.putExtra("pageid", wallPost[position].getUserInfo()?.id)
                mContext.startActivity(intent)
            } else if (wallPost[position].isGroup == 1) {
                val intent = Intent(mContext, GroupDetails::class.java)
                intent.putExtra("group_id", wallPost[position].getUserInfo()?.id)
                mContext.startActivity(intent)
            } else {
                val intent = Intent(mContext, ProfileActivity::class.java)
                intent.putExtra("followed_msiden", wallPost[position].getUserInfo()?.username)
                intent.putExtra("firstname", wallPost[position].getUserInfo()?.firstName)
                val followedId = wallPost[position].getUserInfo()?.id
                intent.putExtra("userInfoFeed", wallPost[position].getUserInfo())
                intent.putExtra("followed_Id", followedId.toString())

                if (WallPostAdapter.page_typeValue.equals("call_save_page", false)) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                (mContext as Activity).startActivityForResult(intent, 14)
            }
        }

        private fun performShareClick(
            post: FeedPostViewHolder,
            it: View
        ) {
            post.share_postImageView.performClick()
        }

        private fun ignoreClick(it: View) {
            //nothing to do
        }

        private fun performLikeClick(
            post: FeedPostViewHolder,
            it: View
        ) {
            post.likeTextView.performClick()
        }

        private fun performCommentClick(
            post: FeedPostViewHolder,
            it: View
        ) {
            post.commentImageView.performClick()
        }

        /**
         * A shown text ending with viewMore is treated as cut and expanded to the full text;
         * otherwise it is cut again at the holder's viewMoreLimit as it stands at tap time.
         * Example: 300 characters at limit 250 go from 263 shown characters to 300 and back.
         */
        private fun expandShareText(
            post: FeedPostViewHolder,
            finalSharePayloadText: String,
            it: View
        ) {
            if (post.share_aboutTextView.text.toString().endsWith(post.viewMore)) {
                post.share_aboutTextView.text = finalSharePayloadText
            } else {
                if (finalSharePayloadText.length > post.viewMoreLimit) {
                    post.share_aboutTextView.text =
                        finalSharePayloadText.substring(0, post.viewMoreLimit) + post.viewMore
                } else {
                    post.share_aboutTextView.text = finalSharePayloadText
                }
            }
        }

        /**
         * Toggles the post text. Whether to cut again is decided by the length of the shown text.
         */
        private fun expandAboutText(
            post: FeedPostViewHolder,
            finalPayloadText: String,
            wallPost: ArrayList<FeedPost2>,
            position: Int,
            it: View
        ) {
            // To Expand ViewMore
            if (post.aboutTextView.text.toString().endsWith(post.viewMore)) {
                post.aboutTextView.text = finalPayloadText
            } else {
                // Example at limit 500: a 600-character text shows 513 characters, one tap shows
                // all 600, and the next tap returns to 513.
                if (finalPayloadText.length > post.viewMoreLimit) {
                    post.aboutTextView.text =
                        finalPayloadText.substring(0, post.viewMoreLimit) + post.viewMore
                } else {
                    post.aboutTextView.text = finalPayloadText
                }
            }
        }

        /**
         * Opens the expanded collage for result with request code 18, passing the post, its id and
         * position as text, the follow flag and the whole list; mContext must be an Activity.
         */
        private fun startCollageExpand(
            mContext: Context,
            position: Int,
            singleWallPostData: FeedPost2,
            wallPost: ArrayList<FeedPost2>,
            photoIndex: Int
        ) {
            val intent = Intent(mContext, CollageExpandActivity::class.java)
            intent.putExtra("noti_type", "")
            intent.putExtra("position", position.toString())
            intent.putExtra("wallpostId", singleWallPostData.id.toString())
            intent.putExtra("WallPost", singleWallPostData)
            intent.putExtra("isFollow", singleWallPostData.isFollow)
            intent.putParcelableArrayListExtra("wallData", wallPost)
            (mContext as Activity).startActivityForResult(intent, 18)
        }

        /**
         * Builds the overflow menu for one post. The click listener matches items by title, so the
         * titles in feed_popup_menu must equal these English strings; most items go back to the
         * adapter listener with an action word, while Share and Download are handled here.
         */
        private fun showPostMenu(
            mContext: Context,
            post: FeedPostViewHolder,
            singleWallPostData: FeedPost2,
            mClickListener: WallPostAdapter.OnPostButtonClickListener,
            position: Int,
            wallPost: ArrayList<FeedPost2>,
            it: View
        ) {
            val popup = PopupMenu(mContext, post.moreImageView)
            val inflater = popup.menuInflater
            val menu = popup.menu
            inflater.inflate(R.menu.feed_popup_menu, menu)
            // Returning true for every item marks the click as handled.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                if (item.title!! == "Delete") {
                    mClickListener.onBtnClick(position, singleWallPostData, popup, "delete")
                } else if (item.title!! == "Edit") {
                    mClickListener.onBtnClick(position, singleWallPostData, popup, "edit")
                } else if (item.title!! == "Remove tag") {
                    mClickListener.onBtnClick(position, singleWallPostData, popup, "Remove tag")
                } else if (item.title!! == "Block") {
                    mClickListener.onBtnClick(position, singleWallPostData, popup, "block")
                } else if (item.title!! == "Share") {
                    // Share sends a plain-text link made from a fixed prefix and the post id
                    // through the system chooser; the id must be non-null.
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://www.examplo.example/post/" + wallPost[position].id!!
                    )
                    mContext.startActivity(Intent.createChooser(sendIntent, "Send to"))
                } else if (item.title!! == "Report") {
                    mClickListener.onBtnClick(position, singleWallPostData, popup, "report")
                } else if (item.title!! == "Warning") {
                    mClickListener.onBtnClick(position, singleWallPostData, popup, "warning")
                } else if (item.title!! == "Download") {
                    // Download takes only the first media url: the original's for a share with
                    // getIsShared 1, the post's own otherwise; an empty or missing list downloads
                    // nothing.
                    if (singleWallPostData.getIsShared() == 1) {
                        if (singleWallPostData.sharedWallData != null && !singleWallPostData.sharedWallData!!.url.isNullOrEmpty()) {
                            MediaHelpers.downloadFile(singleWallPostData.sharedWallData!!.url!![0].toString(), mContext, 0, "Feeds", false)
                        }
                    } else {
                        if (!singleWallPostData.url.isNullOrEmpty()) {
                            MediaHelpers.downloadFile(singleWallPostData.url!![0].toString(), mContext, 0, "Feeds", false)
                        }
                    }
                }
                true
            }
            // Ownership is judged by fromId. The owner sees delete and no block or report; edit is
            // hidden for shares and otherwise follows MediaHelpers.dateToTimeStamp on createdAt.
            // In every branch, download follows MediaHelpers.isShowDownload.
            if (SessionManager.getInstance(mContext).currentUserID == singleWallPostData.getUserInfo()?.fromId) {
                if (MediaHelpers.isShowDownload(singleWallPostData))
                    menu.findItem(R.id.download_menu).isVisible = true
                else
                    menu.findItem(R.id.download_menu).isVisible = false
                menu.findItem(R.id.delete_menu).isVisible = true
                menu.findItem(R.id.block_menu).isVisible = false
                menu.findItem(R.id.report_menu).isVisible = false
                if (singleWallPostData.sharedWallData?.userInfo != null) {
                    menu.findItem(R.id.edit_menu).isVisible = false
                } else {
                    menu.findItem(R.id.edit_menu).isVisible = MediaHelpers.dateToTimeStamp(singleWallPostData.createdAt)
                }
            } else {
                // For viewers who don't own the post, warning appears only when
                // PickzonAppUtils.isSuperUser is 1.
                if (PickzonAppUtils.isSuperUser == 1) menu.findItem(R.id.warning_menu).isVisible =
                    true else menu.findItem(R.id.warning_menu).isVisible = false
                // On the save page, a post whose username matches the session phone number gets
                // owner-like items, including edit by date.
                if (WallPostAdapter.page_typeValue.equals("call_save_page", false)) {
                    if (SessionManager.getInstance(mContext).phoneNumberOfCurrentUser == singleWallPostData.getUserInfo()?.username) {
                        if (MediaHelpers.isShowDownload(singleWallPostData))
                            menu.findItem(R.id.download_menu).isVisible = true
                        else
                            menu.findItem(R.id.download_menu).isVisible = false
                        menu.findItem(R.id.delete_menu).isVisible = true
                        menu.findItem(R.id.edit_menu).isVisible = MediaHelpers.dateToTimeStamp(singleWallPostData.createdAt)
                        menu.findItem(R.id.block_menu).isVisible = false
                        menu.findItem(R.id.report_menu).isVisible = false
                    } else {
                        if (WallPostAdapter.page_typeValue.equals("data", false)) {
                            if (MediaHelpers.isShowDownload(singleWallPostData))
                                menu.findItem(R.id.download_menu).isVisible = true
                            else
                                menu.findItem(R.id.download_menu).isVisible = false
                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = false
                            post.shareLayout.visibility = View.GONE
                        } else {
                            // Other viewers on the save page see no delete or edit, and get block
                            // and report.
                            if (MediaHelpers.isShowDownload(singleWallPostData))
                                menu.findItem(R.id.download_menu).isVisible = true
                            else
                                menu.findItem(R.id.download_menu).isVisible = false
                            menu.findItem(R.id.delete_menu).isVisible = false
                            menu.findItem(R.id.edit_menu).isVisible = false
                        }
                        if (MediaHelpers.isShowDownload(singleWallPostData))
                            menu.findItem(R.id.download_menu).isVisible = true
                        else
                            menu.findItem(R.id.download_menu).isVisible = false
                        menu.findItem(R.id.block_menu).isVisible = true
                        menu.findItem(R.id.report_menu).isVisible = true
                    }
                } else {
                    // Outside the save page, a non-owner's download still follows isShowDownload.
                    if (MediaHelpers.isShowDownload(singleWallPostData))
                        menu.findItem(R.id.download_menu).isVisible = true
                    else
                        menu.findItem(R.id.download_menu).isVisible = false

                    //Delete, edit invisible and block, report visible
                    menu.findItem(R.id.delete_menu).isVisible = false
                    menu.findItem(R.id.edit_menu).isVisible = false
                    menu.findItem(R.id.block_menu).isVisible = true
                    menu.findItem(R.id.report_menu).isVisible = true
                }
                // Inside a GroupDetails context or the feed fragment, the group admin or any
                // sub-admin gets delete and loses block and report, overriding the rules above;
                // subAdminUser must be non-null when the viewer is not adminUser, or !! throws.
                if (WallPostAdapter.mContextStatic is GroupDetails || WallPostAdapter.feedsFragmentStatic != null) {
                    if (SessionManager.getInstance(mContext).currentUserID == singleWallPostData.adminUser || singleWallPostData.subAdminUser!!
                            .contains(SessionManager.getInstance(mContext).currentUserID)
                    ) {
                        if (MediaHelpers.isShowDownload(singleWallPostData))
                            menu.findItem(R.id.download_menu).isVisible = true
                        else
                            menu.findItem(R.id.download_menu).isVisible = false
                        menu.findItem(R.id.delete_menu).isVisible = true
                        menu.findItem(R.id.edit_menu).isVisible = false
                        menu.findItem(R.id.block_menu).isVisible = false
                        menu.findItem(R.id.report_menu).isVisible = false
                    }
                }
                // Remove tag appears when the viewer's tiktokname is in the tag list. A post
                // without a tag list shows no Remove tag.
                if (singleWallPostData.tag?.contains(SessionManager.getInstance(mContext).tiktokname) == true) {
                    menu.findItem(R.id.remove_tag).isVisible = true
                }
            }
            popup.show()
        }
    }

    /**
     * Attached to commentImageView; forwards the tap to the adapter listener with the tapped view
     * and an empty action, using the position and post fixed at bind time.
     */
    internal class ItemButtonClickListener(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    /**
     * Attached to commentTextView; forwards the same way as ItemButtonClickListener.
     */
    internal class ItemButtonClickListener2(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    /**
     * Attached to the post author's follow button; same forwarding with an empty action.
     */
    internal class ItemButtonClickListener3(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    /**
     * Attached to the original author's follow button; same forwarding with an empty action.
     */
    internal class ItemButtonClickListener4(val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }
    }

    inner class TagFriendClickHandler6(private val clickListener: WallPostAdapter.OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2) : Function1<AutoLinkItem, Unit> {
        override fun invoke(it: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, it.originalText)
        }
    }

    /**
     * Same behaviour as TagFriendClickHandler6; this instance is the one left on
     * share_tagFriendTextView after onBind.
     */
    inner class TagFriendClickHandler7(private val clickListener: WallPostAdapter.OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2) : Function1<AutoLinkItem, Unit> {
        override fun invoke(it: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, it.originalText)
        }
    }

    /**
     * Mention handler for the post's own tag line, with the same arguments as the shared ones.
     */
    inner class TagFriendClickHandler8(private val clickListener: WallPostAdapter.OnPostButtonClickListener?, private val position: Int, private val item: FeedPost2) : Function1<AutoLinkItem, Unit> {
        override fun invoke(it: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, it.originalText)
        }
    }

    /**
     * Heart tap: notifies the adapter first, then flips isLike and adjusts totalLike in the shared
     * list so the row and later binds show the new count. getTotalLike must be non-null, or !!
     * throws.
     */
    inner class LikeClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int, private val item: FeedPost2,
        private val wallPostList: java.util.ArrayList<FeedPost2>,

        ) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
            // Unlike example: isLike 1 with 5 likes becomes 0 with 4 likes and shows 4 likes; at 1
            // like the count becomes 0 and the label hides. Above 1000 the text comes from
            // UiHelpers.setLikeCountText with a fresh StringBuilder.
            if (wallPostList[position].isLike == 1) {
                wallPostList[position].isLike = 0
                wallPostList[position].setTotalLike(wallPostList[position].getTotalLike()!! - 1)
               if (wallPostList[position].getTotalLike()!! > 0) {
                   likeTextView.visibility = View.VISIBLE
               } else {
                   likeTextView.visibility = View.GONE
               }
                if (wallPostList[position].getTotalLike()!! > 1000) {
                    UiHelpers.setLikeCountText(wallPostList[position], StringBuilder(), " likes", likeTextView)
                } else {
                    likeTextView.text = wallPostList[position].getTotalLike().toString() + " likes"
                }
                if (likeImageView.isSelected) {
                    likeImageView.isSelected = false
                }

            } else {
                // Like example: 0 likes becomes 1 and shows 1 likes; the heart is selected and
                // animated only on this path.
                wallPostList[position].isLike = 1
                wallPostList[position].setTotalLike(wallPostList[position].getTotalLike()!! + 1)
                if (wallPostList[position].getTotalLike()!! > 0) {
                    likeTextView.visibility = View.VISIBLE
                } else {
                    likeTextView.visibility = View.GONE
                }
                if (wallPostList[position].getTotalLike()!! > 1000) {
                    UiHelpers.setLikeCountText(wallPostList[position], StringBuilder(), " likes", likeTextView)
                } else {
                    likeTextView.text = wallPostList[position].getTotalLike().toString() + " likes"
                }
                likeImageView.isSelected=true
                PickzonAppUtils.likeButtonAnimation(likeImageView)
            }
        }

    }

    /**
     * Save tap: tells the adapter the previous isSave as text, then flips it in the list and swaps
     * the icon. Example: isSave 1 sends 1, sets 0 and shows the plain bookmark. context must be
     * non-null.
     */
    inner class SaveClickListener(
            private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
            private val position: Int,
            private val item: FeedPost2,
            private val wallPostList: java.util.ArrayList<FeedPost2>,
            private val context: Context?
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, wallPostList[position].isSave.toString())
            if (wallPostList[position].isSave == 1) {
                wallPostList[position].isSave = 0
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
            } else {
                wallPostList[position].isSave = 1
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
            }
        }

    }

    /**
     * Nested rather than inner, so it keeps no reference to the holder; forwards the share icon
     * tap with an empty action and logs the shared author's first name.
     */
    class ShareVideoClickListener(
            private val clickListener: WallPostAdapter.OnPostButtonClickListener?, val position: Int, private val item: FeedPost2) : View.OnClickListener {
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
            Log.e("tag", "videopathhh==" + item.sharedWallData?.userInfo?.firstName)

        }
    }

    /**
     * The loader is dismissed on every emission. The screen opens only for a non-null response
     * with status 1 and at least one post; it starts SavePostActivity in hashtag mode at position
     * 0 with the posts, the total page count and the tag.
     */
    internal class HashtagPostsObserver(val postListNew: Ref.ObjectRef<java.util.ArrayList<FeedPost2>>, val context: Context?, val hashtag:String): Observer<LegacyFeedResponse?>{
        override fun onChanged(t: LegacyFeedResponse?) {
            LoaderUtils.cancel_dialog()
            if (t!=null){
                // Any exception in this block, such as a null wallPost, totalPages or context
                // reaching !!, is printed and ends the handling without opening the screen.
                try {
                    if (t.wallPost!!.size > 0 && t.status == 1) {
                        postListNew.element?.addAll(t.wallPost!!)
                        val intent = Intent(context, SavePostActivity::class.java)
                        Log.i("marlo",postListNew.element.toString())
                        intent.putParcelableArrayListExtra("wallData", postListNew.element)
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("totalPageCount", t.totalPages!!)
                        intent.putExtra("hashvalue", hashtag)
                        intent.putExtra("position", "0")
                        intent.putExtra("noti_type", "")
                        context!!.startActivity(intent)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }else{
                LoaderUtils.cancel_dialog()
            }
        }
    }
}
