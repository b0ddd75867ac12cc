/*
 * Binds one feed post, which may be a re-share of another post, into a RecyclerView card and turns
 * taps on that card into navigation or into calls on the adapter's click listener. onBind fills
 * text, counts, badges, follow buttons and the author headers, picks a cover-image loader through
 * setimage or setimageshared, and always ends by calling finishOnBind. finishOnBind wires the
 * remaining buttons and the overflow menu, appends activity or feeling text to the caption and
 * builds the tag lines, so its text wins over what onBind set earlier. Most actions reach
 * WallPostAdapter.OnPostButtonClickListener.onBtnClick as a string key such as "like" or "Save",
 * while profile, page, group, like-list and clip screens open straight from here. Behaviour also
 * hangs on state shared through WallPostAdapter's static fields and the SessionManager singleton.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import kotlin.jvm.internal.Ref
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.core.SessionManager
import com.chat.pickzon.core.uploadtoserver.NetworkUtils
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_HASHTAG
import io.github.armcha.autolink.MODE_MENTION
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * Each instance holds one inflated post row and is rebound many times as the list scrolls. Every
 * setter and listener below runs again on each bind, so any view left untouched on some path keeps
 * whatever the previous post put there.
 */
class FeedPostViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
    /**
     * The caption link handlers compare the whole caption text against this value and ignore
     * non-hashtag taps when they match. Hashtag taps are checked before this test, so they still
     * work.
     */
    var viewMore = " ...View More"
    private val imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
    private val nameTextView: TextView = itemView.findViewById(R.id.txtUserName)
    private val verifyImageView: ImageView = itemView.findViewById(R.id.verifyImageView)
    private val postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
    private val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
    private val txtFollow: TextView = itemView.findViewById(R.id.txtFollow)
    private val moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
    /**
     * The lateinit views here are assigned in init. Reading any of them before the constructor
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var mediaCoverImage: DynamicImageView
    lateinit var mediaContainer: FrameLayout
    lateinit var volumeControl: ImageView
    lateinit var play_btn: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var likeImageView: SmallBangView
    val share_postImageView: ImageView = itemView.findViewById(R.id.share_post)
    var txt_share_post: TextView = itemView.findViewById(R.id.txt_share_post)

    var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)
    val likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
    val shareCountTextView: TextView = itemView.findViewById(R.id.shareCountTextView)
    val likeTextViewMain: TextView = itemView.findViewById(R.id.likeTextViewMain)
    val viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
    var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
    val shareLayout:RelativeLayout = itemView.findViewById(R.id.shareLayout)
    val commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
    var commentLayout: RelativeLayout = itemView.findViewById(R.id.commentLayout)

    val share_aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.share_aboutTextView)
    val tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.tagFriendTextView)
    val share_tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.share_tagFriendTextView)

    lateinit var expand: ImageView
    var share_user_layout: RelativeLayout = itemView.findViewById(R.id.share_user_layout)
    var shareProfile: ImageView = itemView.findViewById(R.id.shareProfile)
    val shareUserNameText: TextView = itemView.findViewById(R.id.shareUserNameText)
    val sharetxtFollow: TextView = itemView.findViewById(R.id.sharetxtFollow)
    val postTime_share_TextView: TextView = itemView.findViewById(R.id.postTime_share_TextView)
    val location_share_textView: TextView = itemView.findViewById(R.id.location_share_textView)
    var shareVerifyImageView: ImageView = itemView.findViewById(R.id.shareVerifyImageView)
    val requestOptions = RequestOptions().priority(Priority.HIGH)
    /**
     * The item's root view, kept so onBind can store this holder in its tag.
     */
    private var parent: View
    /**
     * Filled on the first hashtag tap and then kept. Every later hashtag search through this
     * holder observes with that first owner, even after the holder is rebound in another host.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Looks up the views declared lateinit above. The other views are found by their property
     * initializers, so they are all ready when onBind first runs.
     */
    init {

        parent = itemView
        mediaContainer = itemView.findViewById(R.id.mediaContainer)
        mediaCoverImage = itemView.findViewById(R.id.ivMediaCoverImage)
        progressBar = itemView.findViewById(R.id.progressBar)
        play_btn = itemView.findViewById(R.id.play_btn)
        volumeControl = itemView.findViewById(R.id.ivVolumeControl)
        expand = itemView.findViewById(R.id.expand)
        likeImageView = itemView.findViewById(R.id.likeImageView)

    }

    /**
     * Needs position to be a valid index into wallPostList, and the context to be the host
     * Activity, since several branches cast it to an Activity type. Every listener set here
     * captures the position and the FeedPost of this bind, so a tap always reports the post the
     * row held at its last bind.
     */
    fun onBind(
        position: Int,
        wallPostList: ArrayList<FeedPost>,
        context: Context,
        mClickListener: WallPostAdapter.OnPostButtonClickListener
    ) {

        // Stores this holder in the root view's tag, so code that only has the item's view can get
        // back to this holder.
        parent.tag = this@FeedPostViewHolder
        val feedPost: FeedPost = wallPostList[position]

        // The icon follows the session-wide feed sound setting rather than any per-post value, so
        // every card shows the same state.
        if (SessionManager.getInstance(context).isFeedsVideoSound) {
            volumeControl.setImageResource(R.drawable.discover_volume_on)
        } else {
            volumeControl.setImageResource(R.drawable.discover_volume_off)
        }




        // Clears the previous post's picture on a recycled row straight away. The real picture or
        // the placeholder is set again near the end of onBind.
        imgProfile.setImageDrawable(WallPostAdapter.drawanleplaceholder)
        val autoLinkMode = MODE_HASHTAG
        // Turns on hashtag detection and colouring. Link and mention handling below relies on the
        // click payload the AutoLinkTextView library delivers in it.originalText.
        aboutTextView.addAutoLinkMode(autoLinkMode)
        aboutTextView.hashTagModeColor = ContextCompat.getColor(context, R.color.blueFeeds)
        aboutTextView.onAutoLinkClick {
            var mentionUri = Uri.parse(it.originalText)
            if (it.originalText.startsWith("#")) {
                // Passes whichever fragment the adapter holds statically, which may be null.
                // Get_HashTag_WallPost then falls back to the context to find a lifecycle owner.
                Get_HashTag_WallPost(it.originalText, WallPostAdapter.feedsFragmentStatic, context)


            } else if (!aboutTextView.text.toString().equals(viewMore)) {
                if (it.originalText.equals("SocialApp",true)) {

                    var googleUri = Uri.parse("https://socialapp.example")
                    var intent = Intent(Intent.ACTION_VIEW, googleUri)
                    context.startActivity(intent)
                } else{

                    // Mentions are checked on trimmed text, so a mention with leading or trailing
                    // spaces is still sent on without them.
                    if(it.originalText.trim().toString().startsWith("@")){
                        if (it.originalText.trim().toString().length > 1) {

                            mClickListener.onBtnClick(
                                position,
                                feedPost,
                                tagFriendTextView,
                                it.originalText.trim().toString()
                            )
                        }
                    }else {
                        // Text that already begins with an http or https scheme is used as parsed.
                        // All other text gets an https prefix, so a bare domain opens in a browser
                        // instead of failing as a schemeless URI.
                        if (!it.originalText
                                .startsWith("http://") && !it.originalText
                                .startsWith("https://")
                        ) {
                            mentionUri = Uri.parse("https://" + it.originalText)

                        }
                        // ACTION_VIEW is started from the passed context. If no installed app
                        // handles the URI, startActivity throws ActivityNotFoundException out of
                        // this handler.
                        var intent = Intent(Intent.ACTION_VIEW, mentionUri)
                        context.startActivity(intent)
                    }

                }
            }
        }

        //share_layout
        share_aboutTextView.addAutoLinkMode(autoLinkMode)
        share_aboutTextView.hashTagModeColor = ContextCompat.getColor(context, R.color.blueFeeds)
        // Mirrors the caption handler for the shared post's caption. Mentions here are also
        // reported with tagFriendTextView as the view, not share_aboutTextView.
        share_aboutTextView.onAutoLinkClick {

            var mentionUri = Uri.parse(it.originalText)
            if (it.originalText.startsWith("#")) {
                // Like the caption handler, this one works with or without
                // WallPostAdapter.feedsFragmentStatic set when a hashtag is tapped.
                Get_HashTag_WallPost(it.originalText, WallPostAdapter.feedsFragmentStatic, context)


            } else if (!share_aboutTextView.text.toString().equals(viewMore)) {
                // The keyword test ignores case, so "socialapp" and "SOCIALAPP" also open the
                // fixed page.
                if (it.originalText.equals("SocialApp",true)) {

                    var googleUri = Uri.parse("https://socialapp.example")
                    var intent = Intent(Intent.ACTION_VIEW, googleUri)
                    context.startActivity(intent)
                } else {

                    // The same mention rule as the caption: at least one character after "@" after
                    // trimming, or the tap is dropped.
                    if(it.originalText.trim().toString().startsWith("@")){
                        if (it.originalText.trim().toString().length > 1) {

                            mClickListener.onBtnClick(
                                position,
                                feedPost,
                                tagFriendTextView,
                                it.originalText.trim().toString()
                            )
                        }
                    }else {

                        if (!it.originalText
                                .startsWith("http://") && !it.originalText
                                .startsWith("https://")
                        ) {
                            mentionUri = Uri.parse("https://" + it.originalText)

                        }


                        var intent = Intent(Intent.ACTION_VIEW, mentionUri)
                        context.startActivity(intent)
                    }
                }


            }
        }



        // First value of the caption. finishOnBind later replaces it whenever the post has an
        // activity image or a feeling image.
        aboutTextView.text = feedPost.payload.toString().trim()
        nameTextView.text = wallPostList[position].userInfo?.firstName

        // Chooses the "from" extra for the clip viewer from the host type. AppHomeScreenActivty
        // and any other host, GroupDashboard among them, give "random", SavePostActivity gives
        // "user", and PageDetail gives "page".
        var from = ""
        when (context) {
            is AppHomeScreenActivty -> {
                from = "random"
            }
            is SavePostActivity -> {
                from = "user"
            }
            is PageDetail -> {
                from = "page"
            }
            else -> {
                from = "random"
            }
        }

        // The clip viewer always gets a one-item list at position 0, plus the host's player state
        // as currentPosition so playback can carry on, with request code 19. A host that is
        // none of GroupDashboard, SavePostActivity, PageDetail and AppHomeScreenActivty fails the
        // cast, and the catch only logs it, so the tap then does nothing.
        mediaCoverImage.setOnClickListener {
            Log.i("contexttt", context.toString())
            try {
                val list = ArrayList<FeedPost>()
                list.add(feedPost)
                val intent = Intent(context, FeedasClipActivity::class.java)
                intent.putExtra("from", from)
                intent.putExtra("arraylist", list)
                intent.putExtra("isCallBack", 1)
                intent.putExtra("position", 0)
                intent.putExtra("pageNumber", 1)
                intent.putExtra("totalPageCount", 10)
                intent.putExtra("followedId", "")
                if (context is GroupDashboard) {
                    intent.putExtra("currentPosition", context.getPlayerStateonFeeds().toString())
                    context.startActivityForResult(intent, 19)
                } else if (context is SavePostActivity) {
                    intent.putExtra("currentPosition", context.getPlayerStateonFeeds().toString())
                    context.startActivityForResult(intent, 19)
                } else if (context is PageDetail) {
                    intent.putExtra("currentPosition", (context.mMyExoPlayer.exoPlayer?.currentPosition ?: 0).toString())
                    context.startActivityForResult(intent, 19)
                } else {
                    intent.putExtra(
                        "currentPosition",
                        (context as AppHomeScreenActivty).pageFeedsFragmentInstance.getPlayerStateonFeeds().toString()
                    )
                    context.startActivityForResult(intent, 19)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                Log.i("exeption", "" + e1)
            }
        }
        // The same launch as the cover-image tap, so a tap anywhere in the media frame opens the
        // clip viewer with identical extras.
        mediaContainer.setOnClickListener {
            Log.i("contexttt", context.toString())
            try {
                val list = ArrayList<FeedPost>()
                list.add(feedPost)
                val intent = Intent(context, FeedasClipActivity::class.java)
                intent.putExtra("from", from)
                intent.putExtra("arraylist", list)
                intent.putExtra("isCallBack", 1)
                intent.putExtra("position", 0)
                intent.putExtra("pageNumber", 1)
                intent.putExtra("totalPageCount", 10)
                intent.putExtra("followedId", "")
                // Each host supplies its own player position. GroupDashboard and SavePostActivity
                // expose getPlayerStateonFeeds, PageDetail reads its ExoPlayer directly and falls
                // back to 0 when there is no player, and the home screen asks its page-feeds
                // fragment.
                if (context is GroupDashboard) {
                    intent.putExtra("currentPosition", context.getPlayerStateonFeeds().toString())
                    context.startActivityForResult(intent, 19)
                } else if (context is SavePostActivity) {
                    intent.putExtra("currentPosition", context.getPlayerStateonFeeds().toString())
                    context.startActivityForResult(intent, 19)
                } else if (context is PageDetail) {
                    intent.putExtra("currentPosition", (context.mMyExoPlayer.exoPlayer?.currentPosition ?: 0).toString())
                    context.startActivityForResult(intent, 19)
                } else {
                    intent.putExtra(
                        "currentPosition",
                        (context as AppHomeScreenActivty).pageFeedsFragmentInstance.getPlayerStateonFeeds().toString()
                    )
                    context.startActivityForResult(intent, 19)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                Log.i("exeption", "" + e1)
            }
        }


        // Chooses the cover source. A shared post with a thumbnail list loads through
        // setimageshared. A shared post without a thumbnail, and any post that is not shared,
        // loads the outer post's own media through setimage.
        if (feedPost.sharedWallData != null) {

            val sharedWallData = feedPost.sharedWallData
            if (sharedWallData!!.thumbUrl.isNullOrEmpty()) {
                setimage(feedPost,context)
            } else {
                setimageshared(feedPost,context)
            }
        } else {
            setimage(feedPost,context)
        }


        // The shared caption shows only when the payload is neither null nor empty. The reference
        // to sharedWallData is safe-called, so a post that is not shared lands in the GONE branch.
        if (wallPostList[position].sharedWallData?.payload != null && !wallPostList[position].sharedWallData?.payload.equals(
                ""
            )
        ) {
            share_aboutTextView.text = wallPostList[position].sharedWallData?.payload
            share_aboutTextView.visibility = View.VISIBLE
        } else {
            share_aboutTextView.visibility = View.GONE

        }


        // The match is case-sensitive, so only exactly "Friend" or "Private" hides the share row.
        // finishOnBind can hide it again for private groups.
        if (wallPostList[position].postType.equals("Friend")
            || wallPostList[position].postType.equals("Private")
        ) {
            shareLayout.visibility = View.GONE
        } else {
            shareLayout.visibility = View.VISIBLE
        }

        // Only commentType 0 allows comments. Any other value hides the whole comment row,
        // including its click target.
        when (wallPostList[position].commentType) {
            0 -> {
                commentLayout.visibility = View.VISIBLE
            }
            else -> {
                commentLayout.visibility = View.GONE
            }
        }


        // The count is compared as a string, so only the literal "0" hides the label. Text like
        // "00" or an empty string still shows it.
        if (!wallPostList[position].commentCount.equals("0")) {
            commentTextView.visibility = View.VISIBLE
        } else {
            commentTextView.visibility = View.GONE
        }

        // Builds text such as "• 12 comments" from the raw string count, with no pluralisation.
        commentTextView.text = "• " + wallPostList[position].commentCount + " comments"

        // An empty view count leaves whatever text the view already had from a previous bind.
        if (wallPostList[position].viewCount != "") {
            viewCountTextView.text = wallPostList[position].viewCount
        }
        if (!wallPostList[position].likeCount.equals("0")) {
            likeTextView.visibility = View.VISIBLE
        } else {
            likeTextView.visibility = View.GONE
        }
        // Chooses the like text. A likeCount of "1500" parses above 1000 and shows "1500 likes"
        // from likeCount. "20", a non-numeric string or null counts as 0 or less, so the text
        // comes from totalLike instead.
        if ((wallPostList[position].likeCount?.toIntOrNull() ?: 0) > 1000) {

            Log.d("PrintLogLike", "${wallPostList[position].likeCount}")
            likeTextView.text = "${wallPostList[position].likeCount} likes"
        } else {
            likeTextView.text = wallPostList[position].totalLike.toString() + " likes"
        }
        // The selected state drives the heart icon. Any isLike value other than 1 shows it
        // unselected.
        if (feedPost.isLike == 1) {
            likeImageView.isSelected = true;
        } else {
            likeImageView.isSelected = false;
        }
        // On the saved-posts page the bookmark is hidden, although the ownership check below sets
        // it again.
        if (WallPostAdapter.page_typeValue.equals("call_save_page")) {
            savePostImageView.visibility = View.GONE
        } else {
            savePostImageView.visibility = View.VISIBLE
        }
        // A red bookmark marks a saved post. The drawable comes from Resources.getDrawable, which
        // uses no theme.
        if (feedPost.isSave == 1) {
            savePostImageView.setImageDrawable(
                context.getResources().getDrawable(R.drawable.ic_bookmark_red)
            );
        } else {
            savePostImageView.setImageDrawable(
                context.getResources().getDrawable(R.drawable.ic_bookmark)
            );

        }

        // Only reports the tap with key "Save". Changing isSave and the icon is left to the
        // listener, and the new state shows on the next bind.
        savePostImageView.setOnClickListener {
            mClickListener.onBtnClick(
                position,
                feedPost,
                savePostImageView,
                "Save"
            )
        }



        // Ownership is decided by comparing the session's phoneNumberOfCurrentUser with the
        // author's username. For the owner the share icon shows and the save icon hides. This
        // block runs after the page-type check above and overrides it.
        if (SessionManager.getInstance(context).phoneNumberOfCurrentUser
                .equals(feedPost.userInfo?.username)
        ) {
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

        // Group posts label the follow button "Join" with a group icon, and all others "Follow".
        // The label is set whatever the visibility ends up being.
        if (feedPost.isGroup == 1) {
            txtFollow.text = "Join"

            txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_join_group), null, null, null
            )
        } else {
            txtFollow.text = "Follow"
            txtFollow.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_follow_icon_new_design), null, null,
                null
            )

        }


        // The button shows only when four things hold: the post is not followed, the author's
        // fromId is not the current user, the current user is not in subAdminUser, and the
        // adapter's static context is not GroupDetails. subAdminUser must be non-null, because the
        // !! throws otherwise.
        if (wallPostList[position].isFollow == 0) {

            if (!SessionManager.getInstance(context).currentUserID.equals(feedPost.userInfo?.fromId)) {
                if (!feedPost.subAdminUser!!.contains(
                        SessionManager.getInstance(
                            context
                        ).currentUserID
                    )
                ) {
                    if (WallPostAdapter.mContextStatic is GroupDetails) {
                        txtFollow.visibility = View.GONE
                    } else {
                        txtFollow.visibility = View.VISIBLE
                    }
                } else {
                    txtFollow.visibility = View.GONE
                }
            } else {
                txtFollow.visibility = View.GONE
            }
        } else {
            txtFollow.visibility = View.GONE
        }

        // The plain post time. For shared posts it is replaced below with the shared-post prefix.
        postTimeTextView.visibility = View.VISIBLE
        postTimeTextView.text = wallPostList[position].feedtime.toString()

        // userInfo and its celebrity value must be non-null here, because the !! throws otherwise.
        // Any value above 0 shows the badge, and MediaHelpers chooses the image for that level.
        if (wallPostList[position].userInfo?.celebrity!! > 0) {
            verifyImageView.visibility = View.VISIBLE
            MediaHelpers.setUserBadgeStatus(
                wallPostList[position].userInfo?.celebrity!!,
                verifyImageView
            )
        } else {
            verifyImageView.visibility = View.GONE
        }

        // Badge for the original author of a shared post, under the same above-0 rule. This branch
        // only hides the view and never sets it to VISIBLE.
        if (wallPostList[position].sharedWallData?.userInfo != null) {
            if (wallPostList[position].sharedWallData?.userInfo?.celebrity!! > 0) {
                MediaHelpers.setUserBadgeStatus(
                    wallPostList[position].sharedWallData?.userInfo?.celebrity!!,
                    shareVerifyImageView
                )
            } else {
                shareVerifyImageView.visibility = View.GONE
            }
        } else {
            shareVerifyImageView.visibility = View.GONE
        }

        // Location shows only for a non-null, non-empty place.
        if (wallPostList[position].place == "" || wallPostList[position].place == null) {
            locationTextView.visibility = View.GONE
        } else {
            locationTextView.visibility = View.VISIBLE
            locationTextView.text = wallPostList[position].place.toString()
        }

        // Only an exact empty string hides the shared location. Any other value, null included,
        // makes the view visible with that text.
        if (wallPostList[position].sharedWallData?.place != ""
        ) {
            location_share_textView.visibility = View.VISIBLE
            location_share_textView.text =
                wallPostList[position].sharedWallData?.place
        } else {
            location_share_textView.visibility = View.GONE
            location_share_textView.text = wallPostList[position].sharedWallData?.place
        }

        // Builds the shared post's tag line as " @a @b" and trims it to "@a @b". finishOnBind
        // rebuilds the same line and handler afterwards, so its result is the one that stays.
        if (wallPostList.get(position).sharedWallData?.tag != null &&
            !wallPostList.get(position).sharedWallData?.tag!!.equals("")
        ) {
            share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            share_tagFriendTextView.mentionModeColor = ContextCompat.getColor(context, R.color.blue)
            var final_tagList = ""
            if (wallPostList.get(position).sharedWallData?.tag!!.size > 0) {
                for (i in 0 until wallPostList.get(position).sharedWallData?.tag!!.size) {
                    if (wallPostList.get(position).sharedWallData?.tag!!.get(i).toString() != null) {

                        final_tagList =
                            final_tagList + " @" + wallPostList.get(position).sharedWallData?.tag!!.get(
                                i
                            )
                    }
                }
                share_tagFriendTextView.visibility = View.VISIBLE

                share_tagFriendTextView.text = final_tagList.trim()
            } else {
                share_tagFriendTextView.visibility = View.VISIBLE

                share_tagFriendTextView.text = ""
            }
            // Tapping a mention forwards the raw tapped text, for example "@a", reported against
            // tagFriendTextView.
            share_tagFriendTextView.onAutoLinkClick {
                mClickListener.onBtnClick(position, feedPost, tagFriendTextView, it.originalText)

            }


        } else {

            share_tagFriendTextView.visibility = View.GONE

        }

        // Hidden only for the literal string "0", like the other counters.
        if (!wallPostList[position].shareCount.equals("0")) {
            shareCountTextView.visibility = View.VISIBLE
        } else {
            shareCountTextView.visibility = View.GONE
        }
        // The share text follows the same above-1000 like-count test as the like label. It reads
        // shareCount on one side and totalShare on the other, giving for example "• 3 shares".
        if ((wallPostList[position].likeCount?.toIntOrNull() ?: 0) > 1000) {
            shareCountTextView.text = "• " + wallPostList[position].shareCount + " shares"
        } else {
            shareCountTextView.text = "• " + wallPostList[position].totalShare + " shares"
        }

        // A non-null userInfo on the shared data marks a re-share. Everything in this block fills
        // the original author's header.
        if (wallPostList[position].sharedWallData?.userInfo != null) {

            if (feedPost.sharedWallData?.isGroup == 1) {
                sharetxtFollow.text = "Join"

                sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_join_group),
                    null,
                    null,
                    null
                );
            } else {
                sharetxtFollow.text = "Follow"

                sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_follow_icon_new_design),
                    null,
                    null,
                    null
                );
            }
            share_user_layout.visibility = View.VISIBLE
            // The outer post's time line becomes the shared_post string resource, a space and the
            // outer feedtime.
            postTimeTextView.text =
                context.getText(R.string.shared_post).toString() + " " + wallPostList[position].feedtime

            // The shared createdAt must match this ISO-style pattern with literal T and Z. A null
            // or mismatched value makes parse throw out of onBind. Because the pattern treats the
            // Z as literal text, the date is read in the device's time zone.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val date = format.parse(wallPostList[position].sharedWallData?.createdAt)
            val formatter = SimpleDateFormat("HH:mm, dd-MM-yyyy")
            val formattedDate = formatter.format(date)
            // The shared post's own time shows only when feedTime is not an empty string. The !!
            // is reached only after the userInfo check above, so sharedWallData is non-null at
            // this point.
            if (!wallPostList[position].sharedWallData!!.feedTime.equals(
                    ""
                )
            ) {
                postTime_share_TextView.visibility = View.VISIBLE
                postTime_share_TextView.text =
                    wallPostList[position].sharedWallData!!.feedTime.toString()
            } else {
                postTime_share_TextView.visibility = View.GONE
            }


            shareUserNameText.text =
                wallPostList[position].sharedWallData?.userInfo?.firstName
            // The same four-part visibility rule as the main follow button, applied to the
            // original author. The sub-admin list still comes from the outer post.
            if (wallPostList[position].sharedWallData?.isFollow == 0) {
                if (!SessionManager.getInstance(context).currentUserID.equals(
                        feedPost.sharedWallData?.userInfo?.fromId
                    )
                ) {
                    if (!feedPost.subAdminUser!!.contains(
                            SessionManager.getInstance(
                                context
                            ).currentUserID
                        )
                    ) {
                        if (WallPostAdapter.mContextStatic is GroupDetails) {
                            sharetxtFollow.visibility = View.GONE
                        } else {
                            sharetxtFollow.visibility = View.VISIBLE
                        }
                    } else {
                        sharetxtFollow.visibility = View.GONE
                    }
                } else {
                    sharetxtFollow.visibility = View.GONE
                }
            } else {
                sharetxtFollow.visibility = View.GONE
            }


            // An ad's picture path is used as given. For other posts a leading "./" is replaced
            // with the app's fixed host, so "./uploads/a.jpg" becomes that host followed by
            // "uploads/a.jpg". Note that replace changes every "./" in the string, not just the
            // first.
            if (wallPostList[position].sharedWallData?.userInfo?.profilePic != null
                && !wallPostList[position].sharedWallData?.userInfo?.profilePic.equals("")
            ) {
                if (wallPostList[position].sharedWallData?.isAd == 1) {
                    var data = wallPostList[position].sharedWallData?.userInfo

                    MediaHelpers.loadSmallProfileImage(
                        context,
                        data?.profilePic.toString(),
                        shareProfile,
                        "feedsfrom"
                    )
                } else {
                    MediaHelpers.loadSmallProfileImage(
                        context,
                        wallPostList[position].sharedWallData?.userInfo!!.profilePic?.replace(
                            "./",
                            "https://apps.socialapp.example/"
                        ),
                        shareProfile,
                        "feedsfrom"
                    )
                }
            } else {
                // No picture path, or an empty one, gets the generic profile placeholder.
                shareProfile.setImageDrawable(context.resources?.getDrawable(R.drawable.ic_profile_placeholder))
            }

        } else {
            share_user_layout.visibility = View.GONE
        }

        // The author picture loads through PickzonAppUtils with the author's id. userInfo and its
        // id must be non-null when a picture path exists.
        if (wallPostList[position].userInfo?.profilePic != null && !wallPostList[position].userInfo?.profilePic.equals(
                ""
            )
        ) {
            PickzonAppUtils.loadDefaultImage(
                context,
                wallPostList[position].userInfo?.profilePic.toString(),
                imgProfile,
                feedPost.userInfo!!.id!!, "feedsfrom"
            )
        } else {
            imgProfile.setImageDrawable(context.resources?.getDrawable(R.drawable.ic_profile_placeholder))
        }

        // Must stay last. It overwrites the caption and the shared tag line set above, and hides
        // the share row for private groups after the visibility rules above have run.
        finishOnBind(feedPost, wallPostList, position, mClickListener, context)


    }


    /**
     * Chooses the cover for a post's own media. Without both a thumbnail list and a dimension, it
     * loads the first entry of url with a listener straight into the cover view. Otherwise it
     * loads the first thumbnail as a bitmap through DynamicImageTargetOne. Offline, the path comes
     * from MediaHelpers.loadCacheImage, keyed by the post id.
     */
    private fun setimage(
        feedPost: FeedPost,
        context: Context
    ) {
        // Both lists are tested for null or empty. Either missing sends the post to the full-url
        // branch, where url must be non-null and hold at least one entry.
        if (feedPost.thumbUrl.isNullOrEmpty() || feedPost.dimension.isNullOrEmpty()) {
            val builder = Glide.with(context)
            // sizeMultiplier(0.2f) asks Glide to decode at a fifth of the target size. A
            // 1080-pixel-wide view is decoded near 216 pixels, and ALL caches both the source and
            // the resized result.
            builder.load(if (NetworkUtils.isConnected(context)) feedPost.url!![0] else MediaHelpers.loadCacheImage(
                feedPost.url!![0].toString(),
                feedPost.id,
                "feedsfrom"
            )).diskCacheStrategy(DiskCacheStrategy.ALL).sizeMultiplier(0.2f)
                .addListener(GlideLoadListener()).into(mediaCoverImage)
        } else {
            val helpers = Glide.with(context);
            helpers.asBitmap().load(if (NetworkUtils.isConnected(context)) feedPost.thumbUrl!![0] else MediaHelpers.loadCacheImage(
                feedPost.thumbUrl!![0].toString(),
                feedPost.id,
                "feedsfrom"
            ))
                .diskCacheStrategy(DiskCacheStrategy.ALL).sizeMultiplier(0.2f).into(
                    DynamicImageTargetOne(mediaCoverImage)
                );
        }

    }

    /**
     * Cover loading for a re-shared post, from the shared data's lists. The cache key still uses
     * the outer post's id. The no-thumbnail branch uses DynamicImageTargetThree and the thumbnail
     * branch DynamicImageTargetTwo.
     */
    fun setimageshared(
        item: FeedPost,
        context: Context
    ) {
        // sharedWallData must be non-null. onBind only calls this after checking that and finding
        // a non-empty thumbnail list, so the first branch is reached only when dimension is
        // missing.
        if (item.sharedWallData!!.thumbUrl.isNullOrEmpty() || item.sharedWallData!!.dimension.isNullOrEmpty()) {
            val builder = Glide.with(context)
            builder.asBitmap().load(if (NetworkUtils.isConnected(context)) item.sharedWallData!!.url!![0] else MediaHelpers.loadCacheImage(
                item.sharedWallData!!.url!![0].toString(),
                item.id,
                "feedsfrom"
            )).diskCacheStrategy(DiskCacheStrategy.ALL).sizeMultiplier(0.2f)
                .into(
                    DynamicImageTargetThree(mediaCoverImage)
                );

        } else {
            val helpers = Glide.with(context);
            helpers.asBitmap().load(if (NetworkUtils.isConnected(context)) item.sharedWallData!!.thumbUrl!![0] else MediaHelpers.loadCacheImage(
                item.sharedWallData!!.thumbUrl!![0].toString(),
                item.id,
                "feedsfrom"
            ))
                .diskCacheStrategy(DiskCacheStrategy.ALL).sizeMultiplier(0.2f).into(
                    DynamicImageTargetTwo(mediaCoverImage)
                );
        }

    }

    /**
     * Runs at the end of every onBind. It re-registers every listener with this bind's position
     * and post, so no listener from a previous post survives on a recycled row.
     */
    private fun finishOnBind(
        feedPost: FeedPost,
        wallPostList: ArrayList<FeedPost>,
        position: Int,
        mClickListener: WallPostAdapter.OnPostButtonClickListener,
        context: Context
    ) {
        // The label forwards to the icon through performClick, so the "Share" report lives in a
        // single handler.
        txt_share_post.setOnClickListener {
            share_postImageView.performClick()
        }

        share_postImageView.setOnClickListener {
            mClickListener.onBtnClick(
                position,
                feedPost,
                share_postImageView,
                "Share"
            )
        }

        // The same forwarding pattern: a tap anywhere in the comment row acts as a tap on the
        // comment icon.
        commentLayout.setOnClickListener {
            commentImageView.performClick()
        }

        commentImageView.setOnClickListener {
            mClickListener.onBtnClick(
                position,
                feedPost,
                commentImageView,
                "comment"
            )
        }

        // Sends "comments", a different key from the icon's "comment", so the listener can tell
        // the counter from the icon.
        commentTextView.setOnClickListener {
            mClickListener.onBtnClick(
                position,
                feedPost,
                commentTextView,
                "comments"
            )
        }

        // The main like label forwards to likeTextView, so both go through the like-count check
        // below.
        likeTextViewMain.setOnClickListener {
            likeTextView.performClick()
        }

        // Opens the liker list only when likeCount parses to a number above 0. "0", an empty
        // string or a non-numeric value does nothing. The author's username is sent as "msiden"
        // and the post id as "wallpostId".
        likeTextView.setOnClickListener {
            if ((wallPostList.get(position).likeCount?.toIntOrNull() ?: 0) > 0) {
                val intent = Intent(context, ShowViewLikeUserListActivity::class.java)
                intent.putExtra("page_type", "like")
                intent.putExtra("msiden", wallPostList.get(position).userInfo?.username)
                if (WallPostAdapter.page_typeValue.equals("call_save_page")) {
                    intent.putExtra("wallpostId", feedPost.id.toString())
                } else {
                    intent.putExtra("wallpostId", feedPost.id.toString())
                }
                context.startActivity(intent)
            }
        }

        // Only reports "like". The selected state and the counts change on a later bind, once the
        // listener has updated the data.
        likeImageView.setOnClickListener {
            mClickListener.onBtnClick(position, feedPost, likeImageView, "like")
        }



        // Ads ignore profile taps. Page posts open PageDetail and group posts open GroupDetails,
        // both with userInfo.id. Anything else opens ProfileActivity for result code 14, which
        // requires the context to be an Activity or the cast throws.
        imgProfile.setOnClickListener {
            if (wallPostList[position].isAd == 1) {

            } else {

                if ((wallPostList[position].isPage == 1)) {
                    var intent = Intent(context, PageDetail::class.java)
                    intent.putExtra("pageid", wallPostList.get(position).userInfo?.id)
                    context.startActivity(intent)
                } else if ((wallPostList[position].isGroup == 1)) {
                    var intent = Intent(context, GroupDetails::class.java)
                    intent.putExtra("group_id", wallPostList.get(position).userInfo?.id)
                    context.startActivity(intent)
                } else {

                    val intent1 =
                        Intent(context, ProfileActivity::class.java).putExtra(
                            "followed_msiden",
                            wallPostList[position].userInfo?.username
                        )
                            .putExtra(
                                "firstname",
                                wallPostList[position].userInfo?.firstName
                            )
                            .putExtra(
                                "followed_Id",
                                wallPostList[position].userInfo?.id.toString()
                            )
                            .putExtra("userInfoFeed", wallPostList[position].userInfo)
                    // On the saved-posts page, CLEAR_TOP brings an existing ProfileActivity in the
                    // task to the front instead of stacking a new one.
                    if (WallPostAdapter.page_typeValue.equals("call_save_page")) {
                        intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    }
                    (context as Activity).startActivityForResult(intent1, 14)

                }

            }
        }



        // The same routing as the picture tap, but without the ad check, so a tapped name on an ad
        // still opens a page, a group or a profile.
        nameTextView.setOnClickListener {
            if ((wallPostList[position].isPage == 1)) {
                var intent = Intent(context, PageDetail::class.java)
                intent.putExtra("pageid", wallPostList.get(position).userInfo?.id)
                context.startActivity(intent)
            } else if ((wallPostList[position].isGroup == 1)) {
                var intent = Intent(context, GroupDetails::class.java)
                intent.putExtra("group_id", wallPostList.get(position).userInfo?.id)
                context.startActivity(intent)
            } else {

                val intent1 =
                    Intent(context, ProfileActivity::class.java).putExtra(
                        "followed_msiden",
                        wallPostList[position].userInfo?.username
                    )
                        .putExtra(
                            "firstname",
                            wallPostList[position].userInfo?.firstName
                        )
                        .putExtra(
                            "followed_Id",
                            wallPostList[position].userInfo?.id.toString()
                        )
                        .putExtra("userInfoFeed", wallPostList[position].userInfo)
                Log.d("followed_id", wallPostList[position].userInfo?.id.toString())
                if (WallPostAdapter.page_typeValue.equals("call_save_page")) {
                    intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                }
                (context as Activity).startActivityForResult(intent1, 14)
            }
        }

        txtFollow.setOnClickListener {
            mClickListener.onBtnClick(position, feedPost, txtFollow, "follow")

        }

        // Builds a fresh popup on every tap. Items are matched by their title text, so the titles
        // in feed_popup_menu must read exactly "Delete", "Edit", "Remove tag", "Block", "Share",
        // "Report", "Warning" and "Download", or a tap falls through to nothing.
        moreImageView.setOnClickListener {
            val popup = PopupMenu(context, moreImageView)
            val inflater = popup.menuInflater
            val menu = popup.menu
            inflater.inflate(R.menu.feed_popup_menu, menu)
            popup.setOnMenuItemClickListener { menu_item ->
                if (menu_item.title!!.equals("Delete")) {
                    mClickListener.onBtnClick(position, feedPost, popup, "delete")
                } else if (menu_item.title!!.equals("Edit")) {
                    mClickListener.onBtnClick(position, feedPost, popup, "edit")
                } else if (menu_item.title!!.equals("Remove tag")) {
                    mClickListener.onBtnClick(position, feedPost, popup, "Remove tag")
                } else if (menu_item.title!!.equals("Block")) {
                    mClickListener.onBtnClick(position, feedPost, popup, "block")
                } else if (menu_item.title!!.equals("Share")) {
                    // Share is handled here rather than by the listener: it sends a plain-text
                    // post link built from the post id through the system chooser. The id must be
                    // non-null.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val id = wallPostList[position].id!!
                    intent.putExtra(Intent.EXTRA_TEXT, "https://www.socialapp.example/post/" + id)
                    context.startActivity(Intent.createChooser(intent, "Send to"))
                } else if (menu_item.title!!.equals("Report")) {
                    mClickListener.onBtnClick(position, feedPost, popup, "report")
                } else if (menu_item.title!!.equals("Warning")) {
                    mClickListener.onBtnClick(position, feedPost, popup, "warning")
                } else if (menu_item.title!!.equals("Download")) {
                    // Downloads the first media URL, taken from the shared data when getIsShared()
                    // is 1 and from the post's own list otherwise. A missing or empty list is
                    // skipped quietly.
                    if (feedPost.getIsShared() == 1) {
                        if (feedPost.sharedWallData != null) {
                            if (!feedPost.sharedWallData!!.url.isNullOrEmpty()) {
                                MediaHelpers.downloadFile(
                                    feedPost.sharedWallData!!.url!![0].toString(),
                                    context,
                                    0,
                                    "Feeds",
                                    false
                                )
                            }
                        }
                    } else {
                        if (!feedPost.url.isNullOrEmpty()) {
                            MediaHelpers.downloadFile(feedPost.url!![0].toString(), context, 0, "Feeds", false)
                        }
                    }
                }
                // Returning true marks every item click as handled, matched or not.
                true
            }

            // Menu items depend on whether the post belongs to the current user
            if (SessionManager.getInstance(context).phoneNumberOfCurrentUser
                    .equals(feedPost.userInfo?.username)
            ) {
                // Owner's menu: download depends on MediaHelpers.isShowDownload, delete shows, and
                // block and report hide. Edit shows only for non-shared posts that
                // MediaHelpers.dateToTimeStamp accepts for createdAt.
                if (MediaHelpers.isShowDownload(feedPost)) {
                    menu.findItem(R.id.download_menu).isVisible = true
                } else {
                    menu.findItem(R.id.download_menu).isVisible = false
                }
                menu.findItem(R.id.delete_menu).isVisible = true
                menu.findItem(R.id.block_menu).isVisible = false
                menu.findItem(R.id.report_menu).isVisible = false
                if (feedPost.sharedWallData?.userInfo != null) {
                    menu.findItem(R.id.edit_menu).isVisible = false
                } else if (MediaHelpers.dateToTimeStamp(feedPost.createdAt)) {
                    menu.findItem(R.id.edit_menu).isVisible = true
                } else {
                    menu.findItem(R.id.edit_menu).isVisible = false
                }
            } else {
                // Warning shows only when PickzonAppUtils.isSuperUser() returns 1.
                if (PickzonAppUtils.isSuperUser() == 1) {
                    menu.findItem(R.id.warning_menu).isVisible = true
                } else {
                    menu.findItem(R.id.warning_menu).isVisible = false
                }
                if (WallPostAdapter.page_typeValue.equals("call_save_page")) {
                    if (SessionManager.getInstance(context).phoneNumberOfCurrentUser
                            .equals(feedPost.userInfo?.username)
                    ) {
                        if (MediaHelpers.isShowDownload(feedPost)) {
                            menu.findItem(R.id.download_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.delete_menu).isVisible = true
                        if (MediaHelpers.dateToTimeStamp(feedPost.createdAt)) {
                            menu.findItem(R.id.edit_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.edit_menu).isVisible = false
                        }
                        menu.findItem(R.id.block_menu).isVisible = false
                        menu.findItem(R.id.report_menu).isVisible = false
                    } else {
                        // Page type "data" lets the viewer delete but not edit, and also hides the
                        // card's share row as a side effect of opening the menu.
                        if (WallPostAdapter.page_typeValue.equals("data")) {
                            if (MediaHelpers.isShowDownload(feedPost)) {
                                menu.findItem(R.id.download_menu).isVisible = true
                            } else {
                                menu.findItem(R.id.download_menu).isVisible = false
                            }
                            menu.findItem(R.id.delete_menu).isVisible = true
                            menu.findItem(R.id.edit_menu).isVisible = false
                            shareLayout.visibility = View.GONE
                        } else {
                            if (MediaHelpers.isShowDownload(feedPost)) {
                                menu.findItem(R.id.download_menu).isVisible = true
                            } else {
                                menu.findItem(R.id.download_menu).isVisible = false
                            }
                            menu.findItem(R.id.delete_menu).isVisible = false
                            menu.findItem(R.id.edit_menu).isVisible = false
                        }
                        if (MediaHelpers.isShowDownload(feedPost)) {
                            menu.findItem(R.id.download_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.block_menu).isVisible = true
                        menu.findItem(R.id.report_menu).isVisible = true
                    }
                } else {
                    // Default for other people's posts outside the saved page: block and report
                    // show, edit and delete hide, and download follows isShowDownload.
                    if (MediaHelpers.isShowDownload(feedPost)) {
                        menu.findItem(R.id.download_menu).isVisible = true
                    } else {
                        menu.findItem(R.id.download_menu).isVisible = false
                    }
                    menu.findItem(R.id.delete_menu).isVisible = false
                    menu.findItem(R.id.edit_menu).isVisible = false
                    menu.findItem(R.id.block_menu).isVisible = true
                    menu.findItem(R.id.report_menu).isVisible = true
                }
                // Runs after the branches above and overrides them. Inside GroupDetails, or
                // whenever the adapter holds a feeds fragment, the post's admin or a listed
                // sub-admin gets delete and loses edit, block and report. subAdminUser must be
                // non-null.
                if (WallPostAdapter.mContextStatic is GroupDetails || WallPostAdapter.feedsFragmentStatic != null) {
                    if (SessionManager.getInstance(context).currentUserID.equals(feedPost.adminUser)
                        || feedPost.subAdminUser!!.contains(SessionManager.getInstance(context).currentUserID)
                    ) {
                        if (MediaHelpers.isShowDownload(feedPost)) {
                            menu.findItem(R.id.download_menu).isVisible = true
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.delete_menu).isVisible = true
                        menu.findItem(R.id.edit_menu).isVisible = false
                        menu.findItem(R.id.block_menu).isVisible = false
                        menu.findItem(R.id.report_menu).isVisible = false
                    }
                }
                // Remove tag appears only when the current user's name is in the post's tag list.
                // A post without a tag list shows no Remove tag.
                if (feedPost.tag?.contains(SessionManager.getInstance(context).tiktokname) == true) {
                    menu.findItem(R.id.remove_tag).isVisible = true
                }
            }
            popup.show()
        }

        // A group privacy value of 1 hides the share row even if onBind showed it, because this
        // runs later.
        if (feedPost.getgroupPrivacy() == 1) {
            shareLayout.setVisibility(View.GONE)
        }
        // Appends the activity to the caption: payload "Hi", image X and name "Trip" give "Hi X
        // Trip". Html.fromHtml is used only to test the payload, so a payload that renders as an
        // empty string leaves just "X Trip".
        if (wallPostList.get(position).activities != null && wallPostList.get(position).activities?.getImage() != null) {
            if (!android.text.Html.fromHtml(wallPostList.get(position).payload).toString()
                    .equals("")
            ) {
                aboutTextView.text =
                    wallPostList.get(position).payload.toString() + " " + wallPostList.get(position).activities?.getImage() + " " + wallPostList.get(
                        position
                    ).activities?.getName()
            } else {
                aboutTextView.text =
                    wallPostList.get(position).activities?.getImage() + " " + wallPostList.get(
                        position
                    ).activities?.getName()
            }
        }
        // The feeling check runs after the activity check and writes from the raw payload again. A
        // post with both therefore shows only the feeling text.
        if (wallPostList.get(position).feeling != null && wallPostList.get(position).feeling?.image != null) {
            if (!android.text.Html.fromHtml(wallPostList.get(position).payload).toString()
                    .equals("")
            ) {
                aboutTextView.text =
                    wallPostList.get(position).payload.toString() + " " + wallPostList.get(position).feeling?.image + " " + wallPostList.get(
                        position
                    ).feeling?.name
            } else {
                aboutTextView.text =
                    wallPostList.get(position).feeling?.image + " " + wallPostList.get(
                        position
                    ).feeling?.name
            }
        }

        // This rebuild of the shared tag line replaces the one from onBind with the same text and
        // handler. A tag list of size 0 gives an empty but visible line.
        if (wallPostList.get(position).sharedWallData?.tag != null &&
            !wallPostList.get(position).sharedWallData?.tag!!.equals("")
        ) {
            share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            share_tagFriendTextView.mentionModeColor = ContextCompat.getColor(context, R.color.blue)
            var final_tagList = ""
            if (wallPostList.get(position).sharedWallData?.tag!!.size > 0) {
                for (i in 0 until wallPostList.get(position).sharedWallData?.tag!!.size) {
                    if (wallPostList.get(position).sharedWallData?.tag!!.get(i).toString() != null) {
                        final_tagList =
                            final_tagList + " @" + wallPostList.get(position).sharedWallData?.tag!!.get(
                                i
                            )
                    }
                }
            }
            share_tagFriendTextView.visibility = View.VISIBLE
            share_tagFriendTextView.text = final_tagList.trim()
            share_tagFriendTextView.onAutoLinkClick {
                mClickListener.onBtnClick(position, feedPost, tagFriendTextView, it.originalText)

            }


        } else {
            share_tagFriendTextView.visibility = View.GONE

        }
        // The post's own tag line, built the same way: tags "a" and "b" give "@a @b". Each tapped
        // mention goes to the listener as its raw text.
        if (wallPostList.get(position).tag != null && !wallPostList.get(position).tag!!.equals("")) {
            tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            tagFriendTextView.mentionModeColor = ContextCompat.getColor(context, R.color.blue)
            var final_tagList = ""
            if (wallPostList.get(position).tag!!.size > 0) {
                for (i in 0 until wallPostList.get(position).tag!!.size) {
                    if (wallPostList.get(position).tag!!.get(i).toString() != null) {
                        final_tagList = final_tagList + " @" + wallPostList.get(position).tag!!.get(i)
                    }
                }
            }
            tagFriendTextView.visibility = View.VISIBLE
            tagFriendTextView.text = final_tagList.trim()
            tagFriendTextView.onAutoLinkClick {
                mClickListener.onBtnClick(position, feedPost, tagFriendTextView, it.originalText)

            }


        } else {
            tagFriendTextView.visibility = View.GONE

        }



    }


    /**
     * Starts a hashtag search. It shows a blocking loader, picks a lifecycle owner and an activity
     * scope, and observes the first result page of the activity-scoped SocialFeedRepository.
     * Results go to HashtagPostsObserver together with an empty list held in a shared Ref, the
     * context and the hashtag.
     */
    private fun Get_HashTag_WallPost(
        hashtag: String,
        feedActivity: Fragment?,
        context: Context?
    ) {

        LoaderUtils.loadDialog(context, true, "Please wait...")
        var repo = SocialFeedRepository()
        val wallPostList = Ref.ObjectRef<ArrayList<FeedPost2>>()
        wallPostList.element = arrayListOf()
        var activity: FragmentActivity
        // With a fragment, the fragment is the lifecycle owner and its activity scopes the
        // ViewModel. requireActivity throws if the fragment is not attached.
        if (feedActivity != null) {
            if (lifecycleOwner == null) {
                lifecycleOwner = feedActivity
            }
            activity = feedActivity.requireActivity()
        } else {
            // Without a fragment, the context itself must be a LifecycleOwner, or this cast throws
            // ClassCastException.
            if (lifecycleOwner == null) {
                lifecycleOwner = context as LifecycleOwner
            }
            // Accepts PageDetail, GroupDetails and AppHomeScreenActivty. Any other context is cast
            // to SavePostActivity, and that cast throws for every other type.
            activity = when (context) {
                is PageDetail -> {
                    context
                }
                is GroupDetails -> {
                    context

                }
                is AppHomeScreenActivty -> {
                    context

                }
                else -> {
                    context as SavePostActivity

                }
            }
        }
        // ViewModelProvider returns the instance already held for this activity, if there is one,
        // so repeated searches share a single SocialFeedRepository. The observer is attached to
        // the cached owner, which may belong to an earlier host.
        ViewModelProvider(activity).get(SocialFeedRepository::class.java)
            .gethastagPosts(hashtag, 1)
            .observe(
                lifecycleOwner!!,
                HashtagPostsObserver(wallPostList, context, hashtag)
            )

    }


}
