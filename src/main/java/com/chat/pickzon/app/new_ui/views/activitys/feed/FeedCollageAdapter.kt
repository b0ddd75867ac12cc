/*
 * Shows one collage post as a vertical list of rows: a header row for the post, one row per media
 * URL in between, and a comments row at the end. getItemViewType chooses each row's kind from its
 * position and the file type of its URL, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the position to that holder's bind. Every holder reads the same adapter
 * state (item, urlList, page_type, type, commentid and the click listener). User actions go back
 * through OnBtnClickListener or straight to the hosting CollageExpandActivity, which several paths
 * reach by casting context. The header's overflow button opens a menu built by openPopupMenu, and
 * PostMenuItemClickListener handles its choices.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheApplication
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.isConnectedViaWifi
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.app.utils.LogUtils.loge
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_CUSTOM
import io.github.armcha.autolink.MODE_HASHTAG
import io.github.armcha.autolink.MODE_MENTION
import io.github.armcha.autolink.MODE_URL
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import io.github.armcha.autolink.AutoLinkItem
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity

/**
 * Adapter for a single post (item) whose urlList holds one entry per row. context is a var because
 * onCreateViewHolder replaces it with the RecyclerView parent's context, and later binds, menus
 * and activity casts use that replacement. btnlistener is copied into mClickListener when holders
 * are created and bound.
 */
class FeedCollageAdapter(
    private var context: Context,
    var urlList: ArrayList<String>,
    var item: FeedPost2,
    var commentList: ArrayList<FeedComment>,
    val btnlistener: OnBtnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Player-related fields that the holders shown here do not set or read; video rows open a
     * separate screen instead of playing inline.
     */
    var absPlayerInternal: SimpleExoPlayer? = null
    var exoplayerView: PlayerView? = null
    var bmImg: Bitmap? = null
    var commentAdapter: CommentAdapter? = null
    var isFirstPlayer: Boolean = false
    private var playbackPosition: Long = 0
    private var currentWindow: Int = 0
    private var lastPosition: Int = 0
    var isclicked = false
    /**
     * Set from btnlistener in onCreateViewHolder and again in the header bind. The header, share
     * and comment taps go through this field, while the like tap calls btnlistener directly.
     */
    var mClickListener: OnBtnClickListener? = null
    /**
     * Compared only with "call_save_page". That value hides the save icon, adds
     * FLAG_ACTIVITY_CLEAR_TOP to profile intents and changes which popup items show. A null value
     * never matches.
     */
    var page_type: String? = null
    var page_typeValue: String? = null
    /**
     * Passed as the last argument of the comment-sending onBtnClick overload, together with the
     * reply label text. Both the send button and the reply-bar cross reset it to the empty string.
     */
    var commentid: String = ""
    /**
     * The shared video cache is fetched once, when the adapter is built, using the context given
     * to the constructor, not the parent context set later.
     */
    val simpleCache: SimpleCache = VideoCacheManager.getInstance(context)
    /**
     * Glide's frame option takes a time in microseconds, so 800000 asks for the video frame at 0.8
     * seconds. It is stored in options below.
     */
    val thumb: Long = 800000
    /**
     * Character count after which header texts are cut and viewMore is appended. For example, a
     * 620-character story shows its first 500 characters plus " ...View More", 513 characters in
     * all. CommentViewHolder declares its own copies of these two fields.
     */
    var viewMoreLimit = 500
    var options = RequestOptions().frame(thumb)

    /**
     * Read once, when the adapter is constructed, so a later change of network does not update it.
     */
    val iswifi = isConnectedViaWifi()
    var viewMore: String = " ...View More"
    /**
     * Read only by openPopupMenu on the save page: when it is "data" and the user is not the
     * owner, Delete is offered.
     */
    var type: String = ""
    var trackSelector: TrackSelector = DefaultTrackSelector()

    var updateCoommentCountNew: CommentCountListener? = null
    /**
     * A Glide option asking for high load priority; the binds shown here do not apply it.
     */
    val requestOptions = RequestOptions().priority(Priority.HIGH)
    var listener: OnItemClickListener? = null
    /**
     * ExoPlayer buffer settings in milliseconds, in this order: minimum buffer 32768, maximum
     * buffer 65536, then 1024 each for the buffer needed to start playback and to resume after a
     * rebuffer.
     */
    var loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            32 * 1024,
            64 * 1024,
            1024,
            1024
        ).createDefaultLoadControl()

    /**
     * Inflates feed_popup_menu over the header's overflow button and sets each item's visibility
     * from who is viewing. The post owner may delete, and may edit only a post that is not a
     * share. Other viewers get Block and Report. The save page has its own Delete/Edit rules
     * driven by type. Inside CollageExpandActivity, the collage admin or a sub-admin who is not
     * the owner gets Delete only. Visibility is decided before popup.show().
     */
    private fun openPopupMenu(view: ImageView, posView: Int) {

        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        val menu: Menu = popup.menu
        inflater.inflate(R.menu.feed_popup_menu, menu)
        // The row position travels with the click listener, so a Delete choice can tell the
        // activity which row to remove.
        popup.setOnMenuItemClickListener(PostMenuItemClickListener(posView))

        // Owner check: the signed-in user's id against the fromId of the post author. A null
        // userInfo makes the right side null, so the check fails.
        if (SessionManager.getInstance(context).currentUserID == item.getUserInfo()?.fromId) {
            if (MediaHelpers.isShowDownload(item)) {
                menu.findItem(R.id.download_menu).isVisible = false
            } else {
                menu.findItem(R.id.download_menu).isVisible = false
            }
            menu.findItem(R.id.delete_menu).isVisible = true
            menu.findItem(R.id.block_menu).isVisible = false
            menu.findItem(R.id.report_menu).isVisible = false
            // A post that shares another post carries that post in sharedWallData. When the shared
            // post has an author, editing is not offered, because the visible content belongs to
            // someone else.
            val postObj: FeedPost? = item.sharedWallData
            if (postObj?.userInfo != null) {
                menu.findItem(R.id.edit_menu).isVisible = false
            } else {
                menu.findItem(R.id.edit_menu).isVisible = true
            }
        } else {
            // Non-owner on the save page. The inner branches then choose Delete/Edit by type, and
            // Block and Report are switched on afterwards, whichever branch ran.
            if (page_type.equals("call_save_page")) {
                if (SessionManager.getInstance(context).currentUserID == item.getUserInfo()?.fromId) {
                    loge("Elseeee", "Goooo 11")
                    if (MediaHelpers.isShowDownload(item)) {
                        menu.findItem(R.id.download_menu).isVisible = false
                    } else {
                        menu.findItem(R.id.download_menu).isVisible = false
                    }
                    menu.findItem(R.id.delete_menu).isVisible = true
                    menu.findItem(R.id.edit_menu).isVisible = true
                    menu.findItem(R.id.block_menu).isVisible = false
                    menu.findItem(R.id.report_menu).isVisible = false

                } else {
                    // type "data" lets a non-owner delete from the save page without editing. Any
                    // other type hides both.
                    if (type == "data") {
                        if (MediaHelpers.isShowDownload(item)) {
                            menu.findItem(R.id.download_menu).isVisible = false
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.delete_menu).isVisible = true
                        menu.findItem(R.id.edit_menu).isVisible = false
                    } else {
                        loge("Elseeee", "Goooo 13")
                        if (MediaHelpers.isShowDownload(item)) {
                            menu.findItem(R.id.download_menu).isVisible = false
                        } else {
                            menu.findItem(R.id.download_menu).isVisible = false
                        }
                        menu.findItem(R.id.delete_menu).isVisible = false
                        menu.findItem(R.id.edit_menu).isVisible = false
                    }

                    if (MediaHelpers.isShowDownload(item)) {
                        menu.findItem(R.id.download_menu).isVisible = false
                    } else {
                        menu.findItem(R.id.download_menu).isVisible = false
                    }
                    // These run after the type branches, so on the save page a non-owner always
                    // sees Block and Report.
                    menu.findItem(R.id.block_menu).isVisible = true
                    menu.findItem(R.id.report_menu).isVisible = true
                }
            } else {
                // Non-owner outside the save page: only Block and Report are offered.
                if (MediaHelpers.isShowDownload(item)) {
                    menu.findItem(R.id.download_menu).isVisible = false
                } else {
                    menu.findItem(R.id.download_menu).isVisible = false
                }
                menu.findItem(R.id.delete_menu).isVisible = false
                menu.findItem(R.id.edit_menu).isVisible = false
                menu.findItem(R.id.block_menu).isVisible = true
                menu.findItem(R.id.report_menu).isVisible = true
            }
            // Admins and sub-admins of the collage may delete the post
            if (context is CollageExpandActivity) {
                // Runs after the visibility rules above for non-owners and overrides them. The
                // collage admin, or any id in subAdminUser, gets Delete and loses Edit, Block and
                // Report. subAdminUser must be non-null here, or the !! throws.
                if (SessionManager.getInstance(context).currentUserID == item.adminUser || item.subAdminUser!!.contains(
                        SessionManager.getInstance(
                            context
                        ).currentUserID
                    )
                ) {
                    if (MediaHelpers.isShowDownload(item)) {
                        menu.findItem(R.id.download_menu).isVisible = false
                    } else {
                        menu.findItem(R.id.download_menu).isVisible = false
                    }
                    menu.findItem(R.id.delete_menu).isVisible = true
                    menu.findItem(R.id.edit_menu).isVisible = false
                    menu.findItem(R.id.block_menu).isVisible = false
                    menu.findItem(R.id.report_menu).isVisible = false
                }
            }
        }

        // Shown only after every visibility has been set, so the user never sees the menu change.
        popup.show()
    }

    /**
     * Callback to the host. The first overload reports a tapped view with a type string:
     * "save_otherpost", "follow", "share_follow", "like", or "" for share and comment taps. The
     * second carries a new comment.
     */
    interface OnBtnClickListener {
        /**
         * For the empty type string, the host can only tell share and comment apart by the tagg
         * view passed in.
         */
        fun onBtnClick(position: Int, item: FeedPost2, tagg: View, type: String)

        /**
         * Sends the post id as a string, the trimmed message text, the current reply label text
         * and the adapter's commentid, in that order.
         */
        fun onBtnClick(
            position: Int,
            item: FeedPost2,
            postkey: String,
            msgText: String,
            replyName: String,
            commentid: String
        )
    }

    /**
     * One row per URL. Index 0 is always drawn as the header and the last index as the comments
     * row, so a list of n URLs shows at most n - 2 media rows.
     */
    override fun getItemCount(): Int {

        return urlList.size
    }

    /**
     * Position decides first, and the file type only decides the middle rows. With four URLs,
     * position 0 is the header, position 3 is comments, and positions 1 and 2 become image rows
     * when MediaHelpers reports "photo" and video rows for any other type. With a single URL,
     * position 0 is both first and last and becomes the header, so no comments row appears.
     */
    override fun getItemViewType(position: Int): Int {
        val type = MediaHelpers.getFileTypeFromURL(urlList[position])

        // The header test comes before the last-position test, so a one-element list yields only a
        // header.
        return if (position == 0) {
            VIEW_TYPE_COLLAGE_HEADER
        } else if (position == urlList.size - 1) {
            VIEW_TYPE_COMMENTS
        } else if (type == "photo") {
            VIEW_TYPE_COLLAGE_IMAGES
        } else {
            VIEW_TYPE_COLLAGE_VEDIO
        }
    }

    /**
     * Despite the name, returns a file extension, or null when none is known. Content URIs are
     * resolved through the ContentResolver's MIME type, mapped back to an extension by
     * MimeTypeMap.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String?

        if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            extension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }

        return extension
    }

    /**
     * Recomputes the view type for each branch and casts the holder to match. The cast holds
     * because onCreateViewHolder built the holder from the same getItemViewType value for this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        Log.d("Tag", "onBindViewHolderxxxx =  " + position + "  == view typ header " + holder.itemViewType)

        // Each holder finds its views in bind or in init, and rebinds its listeners on every call,
        // so nothing from an earlier position stays attached.
        if (getItemViewType(position) == VIEW_TYPE_COLLAGE_HEADER) {
            Log.d("Tag", "onBindViewHolder =  " + position + "  == view typ header " + holder.itemViewType)
            (holder as PostHeaderViewHolder).bind(position)
        } else if (getItemViewType(position) == VIEW_TYPE_COLLAGE_IMAGES) {
            Log.d("Tag", "onBindViewHolder pos   " + position + "  == view typ image " + holder.itemViewType)
            (holder as ImageViewHolder).bind(position)
        } else if (getItemViewType(position) == VIEW_TYPE_COLLAGE_VEDIO) {
            Log.d("Tag", "onBindViewHolder pos " + position + "  == view typ video " + holder.itemViewType)
            (holder as VideoViewHolder).bind(position)
        } else if (getItemViewType(position) == VIEW_TYPE_COMMENTS) {
            Log.d("Tag", "onBindViewHolder pos  " + position + "  == view typ commet " + holder.itemViewType)
            (holder as CommentViewHolder).bind(position)
        }
    }

    /**
     * Builds one holder for each of the four view types, using a layout per type. Any other value
     * falls back to an image row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Holders fire mClickListener, so it has to be set before any bind runs.
        btnlistener.also { mClickListener = it }
        // From here on, the adapter's context is the RecyclerView's context. Checks such as
        // "context is CollageExpandActivity" and the casts to that activity depend on this.
        context = parent.context

        val view: View
        return when (viewType) {
            VIEW_TYPE_COLLAGE_HEADER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_show_collage_header_content, parent, false)
                PostHeaderViewHolder(view)
            }

            VIEW_TYPE_COLLAGE_IMAGES -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_show_collage_image_content, parent, false)
                ImageViewHolder(view)

            }
            VIEW_TYPE_COLLAGE_VEDIO -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.singel_collage_video_content, parent, false)
                VideoViewHolder(view)
            }

            VIEW_TYPE_COMMENTS -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.multipost_comments, parent, false)
                CommentViewHolder(view)
            }

            else -> {
                // Fallback for a view type outside the four constants; getItemViewType never
                // returns one.
                view = LayoutInflater.from(context)
                    .inflate(R.layout.row_show_collage_image_content, parent, false)
                ImageViewHolder(view)
            }
        }
    }

    /**
     * Stores the listener in listener; the holders shown here never call it.
     */
    fun onItemCLick(listener: OnItemClickListener) {

        this.listener = listener

    }

    /**
     * Callback that passes a player together with whether the user caused the event.
     */
    interface OnItemClickListener {

        fun onClick(fromUser: Boolean, player: SimpleExoPlayer)

    }

    /**
     * Row for a single photo URL. Tapping the photo opens it full screen.
     */
    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var img_dynamic: ImageView

        fun bind(position: Int) {

            // The view is found again on every bind instead of being cached in init, so each bind
            // costs one findViewById.
            img_dynamic = itemView.findViewById<View>(R.id.img_dynamic) as ImageView

            Log.i("Positonss----", "" + position)

            // Glide loads the URL for this position into the row and cancels any earlier load into
            // the same ImageView.
            Glide.with(context)
                .load(urlList[position]).into(img_dynamic)
            Log.i("Positonss----", "" + position)

            // ImageZoomNew gets the image URL under "ProfilePath" and an empty "from".
            img_dynamic.setOnClickListener {
                val intent = Intent(context, ImageZoomNew::class.java)
                intent.putExtra("from", "")
                intent.putExtra("ProfilePath", urlList[position])
                context.startActivity(intent)
            }
        }
    }

    /**
     * Row for a video URL. It shows a still loaded by Glide from the video URL, and a tap opens
     * the clip screen instead of playing inline.
     */
    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var mediaCoverImage: ImageView
        lateinit var progressBar: ProgressBar
        lateinit var mediaContainer: FrameLayout
        lateinit var volumeControl: ImageView
        lateinit var play_btn: ImageView
        lateinit var expand: ImageView
        private var parent: View? = null

        /**
         * Views are found on every bind. Only mediaContainer gets a listener; the play, volume and
         * expand views are looked up without one.
         */
        fun bind(position: Int) {
            parent = itemView
            // Storing the holder as the row's tag lets code that holds only the row view get back
            // to this holder.
            itemView.tag = this@VideoViewHolder

            mediaCoverImage = itemView.findViewById(R.id.ivMediaCoverImage)
            progressBar = itemView.findViewById(R.id.progressBar)
            volumeControl = itemView.findViewById(R.id.ivVolumeControl)
            play_btn = itemView.findViewById(R.id.play_btn)
            expand = itemView.findViewById(R.id.expand)
            mediaContainer = itemView.findViewById(R.id.mediaContainer)
            // Glide is given the video URL itself and draws a frame from it as the cover image.
            Glide.with(context)
                .load(urlList[position])
                .into(mediaCoverImage)

            Log.d("tag", " postionnn $position")

            // Open Feedpage as vedio player
            mediaContainer.setOnClickListener {
                // FeedasClipActivity receives a one-element list holding this post, plus the index
                // of the tapped media item.
                val feedlist = ArrayList<FeedPost2?>()
                feedlist.add(item)
                val intent = Intent(context, FeedasClipActivity::class.java)
                intent.putExtra("from", "collage")
                intent.putExtra("arraylist", feedlist)
                intent.putExtra("isCallBack", 1)
                // Shifts past the header row: a video at adapter position 3 is sent as index 2,
                // which is its index among the media rows.
                intent.putExtra("position", position - 1)
                intent.putExtra("pageNumber", 1)
                intent.putExtra("totalPageCount", 10)
                intent.putExtra("followedId", "")
                context.startActivity(intent)

            }

        }

    }

    /**
     * The post header: author, follow and save controls, story text, tags and location. When the
     * post shares another post, a second block shows the shared author and text. Views are found
     * once in init, and bind fills them.
     */
    inner class PostHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgProfile: ImageView
        var txtFollow: TextView
        var tvUsername: TextView
        var aboutTextView: AutoLinkTextView
        var tagFriendTextView: AutoLinkTextView
        var moreImageView: ImageView
        var verifyImageView: ImageView
        var postTimeTextView: TextView

        var locationTextView: TextView
        var headlinetxt: TextView
        var savePostImageView: ImageView
        var share_user_layout: RelativeLayout
        var shareUserNameText: TextView
        var shareProfile: ImageView
        var postTime_share_TextView: TextView
        var share_aboutTextView: AutoLinkTextView
        var share_tagFriendTextView: AutoLinkTextView

        var sharetxtFollow: TextView

        var shareheadlinetxt: TextView
        var location_share_textView: TextView
        var shareVerifyImageView: ImageView

        /**
         * Finds every header view once per holder. The layout must contain all of these ids, or
         * findViewById returns null and the non-null properties throw.
         */
        init {

            imgProfile = view.findViewById(R.id.imgProfile)
            txtFollow = view.findViewById(R.id.txtFollow)
            tvUsername = view.findViewById(R.id.tvUsername)
            aboutTextView = view.findViewById(R.id.aboutTextView)
            tagFriendTextView = view.findViewById(R.id.tagFriendTextView)
            moreImageView = view.findViewById(R.id.moreImageView)

            verifyImageView = view.findViewById(R.id.verifyImageView)
            postTimeTextView = view.findViewById(R.id.postTimeTextView)
            locationTextView = view.findViewById(R.id.locationTextView)

            headlinetxt = view.findViewById(R.id.headlinetxt)
            sharetxtFollow = view.findViewById(R.id.sharetxtFollow)
            shareProfile = view.findViewById(R.id.shareProfile)
            share_user_layout = view.findViewById(R.id.share_user_layout)
            shareVerifyImageView = view.findViewById(R.id.shareVerifyImageView)
            shareheadlinetxt = view.findViewById(R.id.shareheadlinetxt)
            location_share_textView = view.findViewById(R.id.location_share_textView)
            postTime_share_TextView = view.findViewById(R.id.postTime_share_TextView)
            share_aboutTextView = view.findViewById(R.id.share_aboutTextView)
            share_tagFriendTextView = view.findViewById(R.id.share_tagFriendTextView)
            shareUserNameText = view.findViewById(R.id.shareUserNameText)
            savePostImageView = view.findViewById(R.id.savePostImageView)

        }

        /**
         * Fills the header from item. The order of steps matters: later steps overwrite visibility
         * and text set earlier, for example the Page/Group headline and the shared-post time
         * prefix.
         */
        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        fun bind(position: Int) {

            mClickListener = btnlistener

            // These three regexes become custom link modes. The first matches the appended "
            // ...View More" suffix, so the suffix is colored as a link; the other two match the
            // word after whitespace, with or without a leading @.
            val MENTION_PATTERN = "\\...View More\\b"
            val HASHTAG_PATTERN = "\\sExampleApp\\b"
            val mentionpattern = "\\s@ExampleApp\\b"
            // One MODE_CUSTOM instance holds all three patterns, so the span and color set below
            // apply to every match.
            val getAllpatterns = MODE_CUSTOM(
                MENTION_PATTERN,
                HASHTAG_PATTERN,
                mentionpattern
            )

            // 15 is the sum of the Linkify web, email, phone and map flags, so all four kinds of
            // link are detected.
            aboutTextView.setAutoLinkMask(15)
            // Hashtags and URLs are linked, and the custom patterns are linked together with
            // mentions. Each mode gets its color below.
            aboutTextView.addAutoLinkMode(MODE_HASHTAG, MODE_URL)
            aboutTextView.addAutoLinkMode(getAllpatterns, MODE_MENTION)
            // Paints custom-pattern matches in colorPrimaryDark, on top of customModeColor.
            aboutTextView.addSpan(
                getAllpatterns,
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            )
            aboutTextView.hashTagModeColor = ContextCompat.getColor(context, R.color.blueFeeds)
            aboutTextView.customModeColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            aboutTextView.mentionModeColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)

            share_aboutTextView.setAutoLinkMask(15)
            share_aboutTextView.setAutoLinkMask(15)
            share_aboutTextView.addAutoLinkMode(MODE_HASHTAG, MODE_URL)
            share_aboutTextView.addAutoLinkMode(getAllpatterns, MODE_MENTION)
            share_aboutTextView.addSpan(getAllpatterns, ForegroundColorSpan(ContextCompat.getColor(
                context,
                R.color.colorPrimaryDark
            )))
            share_aboutTextView.hashTagModeColor = ContextCompat.getColor(
                context,
                R.color.blueFeeds
            )
            share_aboutTextView.customModeColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            share_aboutTextView.mentionModeColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)

            // The menu keeps this row's position, for a later delete.
            moreImageView.setOnClickListener { openPopupMenu(moreImageView, position) }
            // isSave 1 means the post is saved and shows the red bookmark; any other value shows
            // the plain one.
            if (item.isSave == 1) {
                savePostImageView.setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.ic_bookmark_red)
                )
            } else {
                savePostImageView.setImageDrawable(
                    context.resources.getDrawable(R.drawable.ic_bookmark)
                )
            }
            // Save taps only notify the host with "save_otherpost". The icon is not toggled here,
            // so it changes only on a later bind.
            savePostImageView.setOnClickListener {
                mClickListener?.onBtnClick(position, item, savePostImageView, "save_otherpost")
            }

            // Owners never see the save icon, and neither does anyone on the save page.
            if (SessionManager.getInstance(context).currentUserID == item.getUserInfo()?.fromId) {
                savePostImageView.visibility = View.GONE
            } else if (page_type.equals("call_save_page")) {
                savePostImageView.visibility = View.GONE
            } else {
                savePostImageView.visibility = View.VISIBLE
            }

            // Page posts show firstName, and all other posts show tiktokname.
            if (item.isPage == 1) {
                tvUsername.text = item.getUserInfo()?.firstName
            } else {
                tvUsername.text = item.getUserInfo()?.tiktokname
            }
            // A picture path starting with "./" is made absolute by replacing that prefix with the
            // base URL. The application context must be non-null here, or the !! throws.
            if (item.getUserInfo()?.profilePic != null && item.getUserInfo()?.profilePic != "") {
                val url = item.getUserInfo()?.profilePic.toString().replace(
                    "./",
                    "https://app.example/"
                )
                MediaHelpers.loadSmallProfileImage(
                    CacheApplication.ContextAccessor.getContext()!!,
                    url,
                    imgProfile,
                    "feedsfrom"
                )
            } else {
                imgProfile.setImageDrawable(
                    CacheApplication.ContextAccessor.getContext()?.resources
                        ?.getDrawable(R.drawable.ic_profile_placeholder)
                )
            }

            if (item.getUserInfo()?.celebrity == 1) {
                verifyImageView.visibility = View.VISIBLE
            } else {
                verifyImageView.visibility = View.GONE
            }

            postTimeTextView.text = item.feedTime.toString()
            // The follow button appears only when the viewer does not follow the author (isFollow
            // 0), is not the author, and is not among subAdminUser. The !! there requires a
            // non-null sub-admin list.
            if (item.isFollow == 0 && SessionManager.getInstance(CacheApplication.ContextAccessor.getContext()).currentUserID != item.getUserInfo()?.fromId && !item.subAdminUser!!.contains(
                    SessionManager.getInstance(CacheApplication.ContextAccessor.getContext()).currentUserID
                )
            ) {
                txtFollow.visibility = View.VISIBLE
            } else {
                txtFollow.visibility = View.GONE
            }

            // assign post location
            if (item.place != "" && item.place != null) {
                // Location is shown only for a non-null, non-empty place.
                locationTextView.visibility = View.VISIBLE
                locationTextView.text = item.place
            } else {
                locationTextView.visibility = View.GONE
            }
            // assign post story and stickers on post story
            if (item.payload != "" && item.payload != null) {
                // The story is set from the trimmed payload. A feeling or activity then replaces
                // it with the untrimmed payload plus the emoji and name. When both exist, the
                // activity is written last and wins.
                aboutTextView.visibility = View.VISIBLE
                // The trimmed text avoids surrounding whitespace, which would otherwise count
                // toward the view-more limit below.
                val setA: String = item.payload.toString().trim().toString()
                if (setA.toString() != "") {
                    aboutTextView.setText(setA)
                }
                // Html.fromHtml is used only to test whether the payload is empty once markup is
                // removed. The text that is set still holds the raw payload.
                if (item.feeling?.image != null) {
                    if (Html.fromHtml(item.payload).toString() != "") {
                        aboutTextView.text =
                            item.payload.toString() + " " + item.feeling?.image + " " + item.feeling?.name
                    } else {
                        aboutTextView.text = item.feeling?.image + " " + item.feeling?.name
                    }
                }
                // Runs after the feeling step and overwrites its text, so a post with both shows
                // only the activity.
                if (item.activities?.image != null) {
                    if (Html.fromHtml(item.payload).toString() != "") {

                        aboutTextView.text =
                            item.payload.toString() + " " + item.activities?.image + " " + item.activities?.name
                    } else {
                        aboutTextView.text = item.activities?.image + " " + item.activities?.name
                    }
                }

                // Captures the final composed text. The click toggle below restores from this
                // value, so it must be read after every step that changes the text.
                val pay = aboutTextView.text.toString()

                // Shortens only text longer than viewMoreLimit. At exactly 500 characters the text
                // is shown in full with no suffix.
                if (pay.length > viewMoreLimit) {
                    aboutTextView.text =
                        pay.substring(0, viewMoreLimit) + viewMore
                } else {
                    aboutTextView.text = pay
                }

                // Toggles between the shortened and the full text
                aboutTextView.setOnClickListener {
                    if (aboutTextView.text.toString().endsWith(viewMore)) {
                        aboutTextView.text = pay
                    } else {

                        if (pay.length > viewMoreLimit) {
                            aboutTextView.text =
                                pay.substring(0, viewMoreLimit) + viewMore
                        } else {
                            aboutTextView.text = pay
                        }
                    }
                }

            } else {
                // No story text: the view stays hidden unless there is a feeling or an activity,
                // in which case only the emoji and its name are usually shown. As above, an
                // activity overwrites a feeling.
                if (item.feeling?.image == null && item.activities?.image == null) {
                    aboutTextView.visibility = View.GONE
                } else {
                    aboutTextView.visibility = View.VISIBLE
                    if (item.feeling?.image != null) {
                        // Html.fromHtml strips any markup left in the payload before the
                        // empty-text test, so a payload of markup alone counts as empty.
                        val spnlText = Html.fromHtml(item.payload)
                        if (spnlText.toString() != "") {
                            //show emo and text both
                            aboutTextView.text =
                                spnlText.toString() + " " + item.feeling?.image + " " + item.feeling?.name
                        } else {
                            //show only emo
                            aboutTextView.text = item.feeling?.image + " " + item.feeling?.name
                        }
                    }
                    if (item.activities?.image != null) {
                        val spnlText = Html.fromHtml(item.payload)
                        if (spnlText.toString() != "") {
                            aboutTextView.text =
                                spnlText.toString() + " " + item.activities?.image + " " + item.activities?.name
                        } else {
                            aboutTextView.text = item.activities?.image + " " + item.activities?.name
                        }
                    }
                }
            }

            // Tagged users are shown as one line of mentions. A tag list of a and b becomes " @a
            // @b" and, after trim, "@a @b".
            if (item.tag != null) {
                tagFriendTextView.visibility = View.VISIBLE
                tagFriendTextView.addAutoLinkMode(MODE_MENTION)
                tagFriendTextView.mentionModeColor =
                    ContextCompat.getColor(
                        CacheApplication.ContextAccessor.getContext()!!,
                        R.color.blue
                    )
                // Each list entry is turned into text with string interpolation and gets an "@"
                // prefix, so the mention mode links every name.
                var usameList = ""
                for (i in 0 until item.tag!!.size) {
                    if (item.tag!![i].toString() != null) {
                        val uids = item.tag
                        usameList = "$usameList @${uids!![i]}"
                    }
                }
                // The trim drops the leading space that the first concatenation adds.
                tagFriendTextView.text = usameList.trim()

                // A mention tap passes the tapped text to the activity. context must be a
                // CollageExpandActivity, or the cast throws.
                tagFriendTextView.onAutoLinkClick { autoLinkItem ->
                    (context as CollageExpandActivity).getMsisdnId(autoLinkItem.originalText)
                }
            } else {
                tagFriendTextView.visibility = View.GONE
            }

            imgProfile.setOnClickListener {
                if (item.isAd != 1) {
                    if (item.isPage != 1) {
                        val intent = Intent(CacheApplication.context, ProfileActivity::class.java)
                        intent.putExtra("followed_msiden", item.getUserInfo()?.username)
                        intent.putExtra("firstname", item.getUserInfo()?.firstName)
                        val followedIdError = item.getUserInfo()?.id
                        intent.putExtra("userInfoFeed", item.getUserInfo())
                        intent.putExtra("followed_Id", followedIdError.toString())
                        if (page_type.equals("call_save_page")) {
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        (CacheApplication.context as Activity).startActivityForResult(
                            intent,
                            14
                        )
                    } else {
                        val pageIntent = Intent(CacheApplication.context, PageDetail::class.java)
                        pageIntent.putExtra("pageid", item.getUserInfo()?.id)
                        CacheApplication.context!!.startActivity(pageIntent)
                    }
                }
            }

            // Taps on the profile picture: ads do nothing, pages open PageDetail, and anyone else
            // opens ProfileActivity with the author's username, first name, user info and id.
            imgProfile.setOnClickListener {
                // An ad post returns before any navigation.
                if (item.isAd == 1) return@setOnClickListener
                if (item.isPage == 1) {
                    val pageIntent = Intent(context, PageDetail::class.java)
                    pageIntent.putExtra("pageid", item.getUserInfo()?.id)
                    context.startActivity(pageIntent)
                    return@setOnClickListener
                }
                val intent = Intent(CacheApplication.context, ProfileActivity::class.java)
                intent.putExtra("followed_msiden", item.getUserInfo()?.username)
                intent.putExtra("firstname", item.getUserInfo()?.firstName)
                val followedId = item.getUserInfo()?.id
                intent.putExtra("userInfoFeed", item.getUserInfo())
                intent.putExtra("followed_Id", followedId.toString())
                Log.d("followed_id", followedId.toString())
                if (page_type.equals("call_save_page")) {
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(intent)
            }

            // Username taps open ProfileActivity through startActivityForResult with request code
            // 14, so the hosting screen can react when it returns. CacheApplication.context must
            // be an Activity, or the cast throws. Pages open PageDetail instead.
            tvUsername.setOnClickListener {
                if (item.isPage != 1) {
                    val intent = Intent(CacheApplication.context, ProfileActivity::class.java)
                    intent.putExtra("followed_msiden", item.getUserInfo()?.username)
                    intent.putExtra("firstname", item.getUserInfo()?.firstName)
                    val userInfoFeed = item.getUserInfo()
                    val followedId = item.getUserInfo()?.id
                    intent.putExtra("followed_Id", followedId.toString())
                    intent.putExtra("userInfoFeed", userInfoFeed)
                    Log.d("followed_id", followedId.toString())
                    if (page_type.equals("call_save_page")) {
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    (CacheApplication.context as Activity).startActivityForResult(
                        intent,
                        14
                    )
                } else {
                    val pageIntent = Intent(CacheApplication.context, PageDetail::class.java)
                    pageIntent.putExtra("pageid", item.getUserInfo()?.id)
                    CacheApplication.context!!.startActivity(pageIntent)
                }
            }

            // Headline rule: both job profile and headline give "job | headline", otherwise
            // whichever one is non-empty is shown. When both are empty the visibility is left as
            // it was. getUserInfo() must be non-null here, or the !! throws.
            if (item.getUserInfo()!!.jobProfile?.isNotEmpty() == true && item.getUserInfo()!!.headline?.isNotEmpty() == true) {
                headlinetxt.visibility = View.VISIBLE
                headlinetxt.text =
                    item.getUserInfo()!!.jobProfile + " | " + item.getUserInfo()!!.headline
            } else if (item.getUserInfo()!!.headline?.isNotEmpty() == true) {
                headlinetxt.visibility = View.VISIBLE
                headlinetxt.text = item.getUserInfo()!!.headline
            } else if (item.getUserInfo()!!.jobProfile?.isNotEmpty() == true) {
                headlinetxt.visibility = View.VISIBLE
                headlinetxt.text = item.getUserInfo()!!.jobProfile
            }

            // Inside CollageExpandActivity, a page or group post replaces the headline with a
            // plain "Page" or "Group" label.
            if (context is CollageExpandActivity) {
                if (item.isPage == 1) {
                    headlinetxt.visibility = View.VISIBLE
                    headlinetxt.text = "Page"
                } else if (item.isGroup == 1) {
                    headlinetxt.visibility = View.VISIBLE
                    headlinetxt.text = "Group"
                }
            }

            // About text Mention User
            aboutTextView.onAutoLinkClick { autoLinkItem ->
                if (autoLinkItem.mode == MODE_MENTION) {
                    (context as CollageExpandActivity).getMsisdnId(autoLinkItem.originalText)
                }
            }

            // Follow and share-follow taps only notify the host; the button text is not changed
            // here.
            txtFollow.setOnClickListener { view ->
                mClickListener?.onBtnClick(position, item, view, "follow")
            }

            sharetxtFollow.setOnClickListener { view ->
                mClickListener?.onBtnClick(position, item, view, "share_follow")
            }

            // The shared block is shown only when the shared post has an author; otherwise the
            // whole layout is hidden.
            val feedPosts: FeedPost? = item.sharedWallData
            if (feedPosts?.userInfo != null) {

                // A shared group post gets a Join button with the group icon, and any other shared
                // post gets a follow-state label.
                if (feedPosts.isGroup == 1) {
                    sharetxtFollow.text = "Join"
                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_join_group
                        ), null, null, null
                    )
                } else {
                    // isFollow 1 shows "Unfollow", 2 shows "Requested", and any other value shows
                    // "Follow".
                    if (feedPosts.isFollow == 1) {
                        sharetxtFollow.text = "Unfollow"
                    } else if (feedPosts.isFollow == 2) {
                        sharetxtFollow.text = "Requested"
                    } else {
                        sharetxtFollow.text = "Follow"
                    }

                    sharetxtFollow.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_follow_icon_new_design
                        ), null, null, null
                    )
                }

                // Same headline rule as the main author, applied to the shared author.
                if (feedPosts.userInfo?.jobProfile?.isNotEmpty() == true && feedPosts.userInfo?.headline?.isNotEmpty() == true) {
                    shareheadlinetxt.visibility = View.VISIBLE
                    shareheadlinetxt.text =
                        feedPosts.userInfo?.jobProfile + " | " + feedPosts.userInfo?.headline
                } else if (feedPosts.userInfo?.headline?.isNotEmpty() == true) {
                    shareheadlinetxt.visibility = View.VISIBLE
                    shareheadlinetxt.text = feedPosts.userInfo?.headline
                } else if (feedPosts.userInfo?.jobProfile?.isNotEmpty() == true) {
                    shareheadlinetxt.visibility = View.VISIBLE
                    shareheadlinetxt.text = feedPosts.userInfo?.jobProfile
                }

                if (context is CollageExpandActivity) {
                    if (feedPosts.isPage == 1) {
                        shareheadlinetxt.visibility = View.VISIBLE
                        shareheadlinetxt.text = "Page"
                    } else if (feedPosts.isGroup == 1) {
                        shareheadlinetxt.visibility = View.VISIBLE
                        shareheadlinetxt.text = "Group"
                    }
                }

                // For a share, the outer time line is prefixed with the shared_post string, for
                // example "<shared_post text> 2h" when feedTime is "2h".
                share_user_layout.visibility = View.VISIBLE
                postTimeTextView.text =
                    (if (context != null) context?.getText(R.string.shared_post) else null).toString() + " " + item.feedTime
                // createdAt must match this pattern, with milliseconds and a literal Z, or parse
                // throws ParseException and stops the bind.
                val dt: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val date: Date = dt.parse(feedPosts.createdAt)
                val df: DateFormat = SimpleDateFormat("HH:mm, dd-MM-yyyy")
                val dateFormatted: String = df.format(date)

                // The shared post's own time is shown unless feedTime is exactly the empty string.
                if (!feedPosts.feedTime.equals("")) {
                    postTime_share_TextView.visibility = View.VISIBLE
                    postTime_share_TextView.text = feedPosts.feedTime.toString()
                } else {
                    postTime_share_TextView.visibility = View.GONE
                }
                // Same naming rule as the main author: pages use firstName, others use tiktokname.
                if (feedPosts.isPage == 1) {
                    shareUserNameText.text = feedPosts.userInfo?.firstName
                } else {
                    shareUserNameText.text = feedPosts.userInfo?.tiktokname
                }
                // Shared-author follow button: shown when the viewer does not follow the shared
                // author, is not that author, and is not a sub-admin of the outer post.
                if (feedPosts.isFollow == 0 && SessionManager.getInstance(context)
                        .currentUserID != feedPosts.userInfo?.fromId && !item.subAdminUser!!.contains(
                        SessionManager.getInstance(
                            context
                        ).currentUserID
                    )
                ) {
                    sharetxtFollow.visibility = View.VISIBLE
                } else {
                    sharetxtFollow.visibility = View.GONE
                }

                // set profile picture
                if (feedPosts.userInfo?.profilePic != null && feedPosts.userInfo?.profilePic != "") {
                    // Page pictures are loaded as given. Other authors get the "./" prefix
                    // replaced first, as for the main author.
                    if (feedPosts.isPage == 1) {
                        MediaHelpers.loadSmallProfileImage(
                            context,
                            feedPosts.userInfo?.profilePic.toString(),
                            shareProfile,
                            "feedsfrom"
                        )

                    } else {
                        val sharePostImgUrl = feedPosts.userInfo!!.profilePic?.replace(
                            "./",
                            "https://app.example/"
                        )
                        MediaHelpers.loadSmallProfileImage(
                            context,
                            sharePostImgUrl,
                            shareProfile,
                            "feedsfrom"
                        )
                    }

                } else {
                    shareProfile.setImageDrawable(
                        context?.resources
                            ?.getDrawable(R.drawable.ic_profile_placeholder)
                    )
                }
                // Shared page posts never show the follow button, whatever the check above
                // decided.
                if (feedPosts.isPage == 1) {
                    sharetxtFollow.visibility = View.GONE
                }

            } else {
                // No shared author means no shared block. The location, text and tag steps below
                // still run on the same nullable feedPosts.
                share_user_layout.visibility = View.GONE
            }

            if (feedPosts?.place != "") {
                location_share_textView.visibility = View.VISIBLE
                location_share_textView.text = feedPosts?.place
            } else {
                location_share_textView.visibility = View.GONE
                location_share_textView.text = feedPosts?.place
            }

            // assign post story and stickers on post story
            if (feedPosts?.payload != null && feedPosts.payload != "") {
                // The shared text is shown as given, without trimming or feeling and activity
                // suffixes.
                val setA: String? = feedPosts.payload
                share_aboutTextView.text = setA
                share_aboutTextView.visibility = View.VISIBLE
            } else {
                share_aboutTextView.visibility = View.GONE
            }

            // Reads whatever the view now holds. When the shared text was hidden above, this is
            // the text left from any earlier bind.
            val pay = share_aboutTextView.text.toString()
            if (pay.length > viewMoreLimit) {
                share_aboutTextView.text = pay.substring(0, viewMoreLimit) + viewMore
            } else {
                share_aboutTextView.text = pay
            }
            // Same toggle as the main story: a shortened text expands to pay, and any other text
            // is cut again when it is too long.
            share_aboutTextView.setOnClickListener {
                if (share_aboutTextView.text.toString().endsWith(viewMore)) {
                    share_aboutTextView.text = pay
                } else {
                    if (pay.length > viewMoreLimit) {
                        share_aboutTextView.text = pay.substring(0, viewMoreLimit) + viewMore
                    } else {
                        share_aboutTextView.text = pay
                    }
                }
            }

            // Hidden by default. It is shown only when the shared post has a tag list whose text
            // form is not empty.
            share_tagFriendTextView.visibility = View.GONE
            if (feedPosts?.tag != null) {

                // The check is on the list's string form, so an empty list still enters this
                // branch and shows an empty line.
                if (feedPosts?.tag.toString() != "") {
                    share_tagFriendTextView.addAutoLinkMode(MODE_MENTION)
                    share_tagFriendTextView.mentionModeColor =
                        ContextCompat.getColor(
                            context,
                            R.color.blue
                        )
                    // Builds the same "@a @b" mention line as for the main post's tags.
                    var usameList = ""
                    if (feedPosts?.tag!!.size > 0) {
                        for (i in 0 until feedPosts?.tag!!.size) {
                            if (feedPosts?.tag!![i].toString() != null) {
                                usameList = "$usameList @${feedPosts?.tag!![i]}"
                            }
                        }
                    }
                    share_tagFriendTextView.visibility = View.VISIBLE
                    share_tagFriendTextView.text = usameList.trim()
                    // Mention taps go to CollageExpandActivity.getMsisdnId, which again requires
                    // that activity as context.
                    share_tagFriendTextView.onAutoLinkClick { autoLinkItem ->
                        (context as CollageExpandActivity).getMsisdnId(autoLinkItem.originalText)
                    }

                } else {
                    share_tagFriendTextView.visibility = View.GONE

                }
            } else {
                share_tagFriendTextView.visibility = View.GONE
            }

            // Opens the shared author: pages open PageDetail with "pageid", groups open
            // GroupDetails with "group_id", and users open ProfileActivity. sharedWallData must be
            // non-null, or the !! throws on tap.
            shareProfile.setOnClickListener {
                // The page check comes first, so a shared post flagged as both page and group
                // opens PageDetail.
                if (item.sharedWallData!!.isPage != 1) {
                    if (item.sharedWallData!!.isGroup != 1) {
                        val intent = Intent(context, ProfileActivity::class.java)
                        val userInfoFeed = item.sharedWallData!!.userInfo
                        intent.putExtra("followed_msiden", item.sharedWallData?.userInfo?.username)
                        intent.putExtra("firstname", item.sharedWallData?.userInfo?.firstName)
                        intent.putExtra("userInfoFeed", userInfoFeed)
                        val followedId = item.sharedWallData?.userInfo?.id
                        Log.d("followed_id", followedId.toString())
                        intent.putExtra("followed_id", followedId.toString())
                        if (page_type.equals("call_save_page")) {
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        context.startActivity(intent)
                    } else {
                        val groupIntent = Intent(context, GroupDetails::class.java)
                        groupIntent.putExtra("group_id", item.sharedWallData?.userInfo!!.id)
                        context.startActivity(groupIntent)
                    }
                } else {
                    val pageIntent = Intent(context, PageDetail::class.java)
                    pageIntent.putExtra("pageid", item.sharedWallData?.userInfo!!.id)
                    context.startActivity(pageIntent)
                }
            }

            if (item.getUserInfo()?.celebrity == 1) {
                verifyImageView.visibility = View.VISIBLE
            } else {
                verifyImageView.visibility = View.GONE
            }

            if (item.sharedWallData?.userInfo?.celebrity == 1) {
                shareVerifyImageView.visibility = View.VISIBLE
            } else {
                shareVerifyImageView.visibility = View.GONE
            }

            item.getgroupPrivacy()?.toInt()

            // Page and group posts show the headline row only inside CollageExpandActivity;
            // elsewhere it is hidden, even when a job profile or headline was set.
            if (item.isPage == 1 || item.isGroup == 1) {
                if (context is CollageExpandActivity) {
                    headlinetxt.visibility = View.VISIBLE
                } else {
                    headlinetxt.visibility = View.GONE
                }
            }
            // Same rule for the shared post's headline, applied only when a shared post exists.
            if (item.sharedWallData != null && (item.sharedWallData!!.isPage == 1 || item.sharedWallData!!.isGroup == 1)) {
                if (context is CollageExpandActivity) {
                    shareheadlinetxt.visibility = View.VISIBLE
                } else {
                    shareheadlinetxt.visibility = View.GONE
                }
            }

            // set different view according to user post category
            if (item.postType.equals("Friend")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_feed_frnd), null
                )
            } else if (item.postType.equals("Private")) {
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_feed_prvcy), null
                )
            } else {
                // Any postType other than the exact strings "Friend" and "Private", null included,
                // gets the public icon.
                postTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_public_24), null
                )
            }
        }

    }

    /**
     * The last row: like, view, comment and share counts, the comment list, and the comment input
     * with its reply bar. Each bind finds the views again and hands the list and input views to
     * CollageExpandActivity.
     */
    @Suppress("NAME_SHADOWING")
    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var likeImageView: SmallBangView
        lateinit var likeTextView: TextView

        lateinit var viewCountTextView: TextView
        lateinit var commentImageView: ImageView
        lateinit var commentTextView: TextView
        lateinit var shareLayout: RelativeLayout
        lateinit var share_post: ImageView
        lateinit var shareCountTextView: TextView
        lateinit var recylerviewComments: RecyclerView
        lateinit var send_btn_layout: RelativeLayout
        lateinit var message_edit: EmojiconEditText
        lateinit var send_progress: ProgressBar
        lateinit var linearReplyShow: RelativeLayout
        lateinit var imgreplyCross: ImageView
        lateinit var txtrepling: TextView
        lateinit var send_btn: ImageView
        lateinit var commentLayout: RelativeLayout
        /**
         * These shadow the adapter fields of the same name inside this holder, with the same
         * values.
         */
        var viewMoreLimit = 500
        var viewMore: String = " ...View More"
        private var parent: View? = null
        /**
         * Needs CollageExpandActivity as context: the comment loading, keyboard closing and like
         * handling all cast to it or check for it.
         */
        fun bind(position: Int) {
            parent = itemView
            itemView.tag = this@CommentViewHolder

            likeImageView = itemView.findViewById(R.id.likeImageView)
            likeTextView = itemView.findViewById(R.id.likeTextView)
            viewCountTextView = itemView.findViewById(R.id.viewCountTextView)
            commentImageView = itemView.findViewById(R.id.commentImageView)
            commentTextView = itemView.findViewById(R.id.commentTextView)
            shareLayout = itemView.findViewById(R.id.shareLayout)

            share_post = itemView.findViewById(R.id.share_post)
            shareCountTextView = itemView.findViewById(R.id.shareCountTextView)
            recylerviewComments = itemView.findViewById(R.id.comment_recycler_view)
            send_btn_layout = itemView.findViewById(R.id.send_btn_layout)
            message_edit = itemView.findViewById(R.id.message_edit)
            send_progress = itemView.findViewById(R.id.send_progress)
            linearReplyShow = itemView.findViewById(R.id.linearReplyShow)
            txtrepling = itemView.findViewById(R.id.txtrepling)
            imgreplyCross = itemView.findViewById(R.id.imgreplyCross)
            send_btn = itemView.findViewById(R.id.send_btn)
            commentLayout = itemView.findViewById(R.id.commentLayout)

            updateCoommentCountNew = this as? CommentCountListener

            // Closing the reply bar clears the label, the input and commentid, so the next send is
            // not linked to the earlier comment.
            imgreplyCross.setOnClickListener {
                linearReplyShow.visibility = View.GONE
                txtrepling.text = ""
                message_edit.setText("")
                commentid = ""
                LoaderUtils.closeSoftKeyboard(context as CollageExpandActivity)
            }

            if (SessionManager.getInstance(context).currentUserID == item.getUserInfo()?.fromId) {
                share_post.visibility = View.VISIBLE
            } else if (page_type.equals("call_save_page")) {
                share_post.visibility = View.VISIBLE
            } else {
                share_post.visibility = View.VISIBLE
            }

            // The comment list gets its layout manager before the activity receives it.
            val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Called on every bind with 1 as its first argument, together with the list, the
            // reply-bar views, the input and the comment-count text view.
            recylerviewComments.layoutManager = llm
            (context as CollageExpandActivity).getFeedCommentsDataaa(
                1, recylerviewComments, linearReplyShow, txtrepling, message_edit, commentTextView
            )

            // The like icon's selected state mirrors item.isLike. Only 1 counts as liked.
            if (item.isLike == 1) likeImageView.isSelected =
                true else likeImageView.isSelected = false

            // The share count text is shareCount, or "0" when it is null. getTotalLike() must be
            // non-null, or the !! throws.
            if (item.getTotalLike()!! > 1000) {
                if (item.shareCount != null) {
                    shareCountTextView.text = item.shareCount.toString()
                } else {
                    shareCountTextView.text = "0"
                }
            } else {
                if (item.shareCount != null) {
                    shareCountTextView.text = item.shareCount.toString()
                } else {
                    shareCountTextView.text = "0"
                }
            }

            // Above 1000 total likes the preformatted likeCount is shown, otherwise the raw total.
            // For example, 42 shows "42", while 1500 shows whatever likeCount holds.
            if (item.getTotalLike()!! > 1000) {

                Log.d("PrintLogLike", item.likeCount.toString())

                likeTextView.text = item.likeCount.toString()
            } else {
                likeTextView.text = item.getTotalLike().toString()
            }

            // An empty viewCount leaves the text view as the layout or an earlier bind set it.
            if (item.viewCount != "") {
                viewCountTextView.text = item.viewCount
            }

            item.commentCount

            // set different view according to user post category
            if (item.postType.equals("Friend") || item.postType.equals("Private")) {
                shareLayout.visibility = View.GONE
            } else {
                shareLayout.visibility = View.VISIBLE
            }

            // The comment input appears only when commentType is exactly 0. A null value hides it.
            if (item.commentType != null && item.commentType == 0) {
                commentLayout.visibility = View.VISIBLE

            } else {
                commentLayout.visibility = View.GONE

            }

            // Opens the list of likers only when at least one like exists, passing the author's
            // username and the post id.
            likeTextView.setOnClickListener {
                if (item.getTotalLike()!! > 0) {
                    val intent = Intent(CacheApplication.context, ShowViewLikeUserListActivity::class.java)
                    intent.putExtra("page_type", "like")
                    intent.putExtra("msiden", item.getUserInfo()?.username)
                    if (page_type.equals("call_save_page")) {
                        intent.putExtra("wallpostId", item.id.toString())
                    } else {
                        intent.putExtra("wallpostId", item.id.toString())
                    }
                    context.startActivity(intent)
                }
            }

            // Sending: the trimmed input text is passed to the host with the reply label and
            // commentid. The reply state is then cleared in the same click, so the host must read
            // those values during the call.
            send_btn_layout.setOnClickListener {
                val edt_msg = message_edit.text.trim().toString()

                // A text that is empty or only whitespace is refused with a toast, and nothing is
                // sent.
                if (edt_msg == "") {

                    Toast.makeText(context, "Can't send empty comment", Toast.LENGTH_SHORT).show()

                } else {
                    // The progress bar is shown and hidden within this one click handler, around a
                    // synchronous call to the host.
                    send_progress.visibility = View.VISIBLE
                    mClickListener?.onBtnClick(
                        position,
                        item,
                        "" + item.id,
                        edt_msg,
                        txtrepling.text.toString(),
                        commentid
                    )

                    // Clearing the input, the reply label and commentid returns the row to a plain
                    // new-comment state.
                    message_edit.setText("")
                    send_progress.visibility = View.GONE
                    linearReplyShow.visibility = View.GONE
                    txtrepling.text = ""
                    message_edit.setText("")
                    commentid = ""
                    LoaderUtils.closeSoftKeyboard(context as CollageExpandActivity)
                }
            }

            // Only inside CollageExpandActivity. The host is told first, then the count is changed
            // on screen from the isLike value read at tap time, without waiting for the server.
            likeImageView.setOnClickListener {
                if (context is CollageExpandActivity) {
                    btnlistener.onBtnClick(position, item, likeImageView, "like")
                    // A like adds one to the shown count. For example, "42" becomes "43".
                    if (item.isLike == 0) {
                        likeImageView.isSelected = true
                        // A count with commas is parsed as a Double after the commas are removed,
                        // so "1,204" becomes 1205.0 and is shown in that form.
                        if (likeTextView.text.contains(",")) {
                            val strnumber1 = likeTextView.text.toString()
                            val like_count = strnumber1.replace(",", "").toDouble()
                            val tot = like_count + 1

                            likeTextView.text = tot.toString()
                        } else {
                            val like_count = likeTextView.text.toString().toInt() + 1
                            likeTextView.text = like_count.toString()
                        }

                    } else {
                        // An unlike deselects the icon, and lowers the number only when the total
                        // is at most 1000, because larger totals show the preformatted likeCount.
                        likeImageView.isSelected = false

                        // The shown text must parse as an Int here, or toInt throws.
                        if (item.getTotalLike()!! <= 1000) {

                            val like_count = likeTextView.text.toString().toInt() - 1

                            likeTextView.text = like_count.toString()
                        }
                    }

                }
            }

            // Share, comment icon and comment text all report an empty type string and differ only
            // in the view passed to the host.
            share_post.setOnClickListener {
                if (mClickListener != null) {
                    mClickListener!!.onBtnClick(
                        position,
                        item,
                        it, ""
                    )
                }
            }

            commentImageView.setOnClickListener {
                if (mClickListener != null) {
                    mClickListener!!.onBtnClick(
                        position,
                        item,
                        it, ""
                    )
                }
            }

            commentTextView.setOnClickListener {
                if (mClickListener != null) {
                    mClickListener!!.onBtnClick(
                        position,
                        item,
                        it, ""
                    )
                }
            }

        }

    }
    /**
     * Handles popup choices for the row position given when the menu was built. Choices are
     * matched by the item's title text, so titles in feed_popup_menu must equal these strings
     * exactly.
     */
    inner class PostMenuItemClickListener(private val position: Int) :
            PopupMenu.OnMenuItemClickListener {
        /**
         * Always returns true, so every click counts as handled, including titles that match none
         * of the branches.
         */
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            menuItem.title.let {
                when  {
                    // title must be non-null, or the !! throws.
                    it!!.equals("Delete")   -> {
                        // Delete asks for confirmation first. Only the positive button calls the
                        // activity's deletePostVideo with this post and row position.
                        val builder = AlertDialog.Builder(context)
                                .setTitle(R.string.delete_post_title)
                                .setMessage(context!!.getString(R.string.delete_post))
                        // Only ActivityNotFoundException is caught, so a context that is not
                        // CollageExpandActivity still throws from the cast.
                        builder.setPositiveButton(
                                android.R.string.yes
                        ) { dialog: DialogInterface, _: Int ->
                            try {
                                (context as CollageExpandActivity).deletePostVideo(item, position)
                                dialog.dismiss()
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                                .setNegativeButton(
                                        android.R.string.no
                                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                                .show()
                    }
                    // Edit passes the post as a Parcelable named "WallPost" inside a bundle, with
                    // "from" set to "feeds" and the post type.
                    it == "Edit" -> {
                        // This local value shadows the adapter's context. The intent is built with
                        // the application context, but it is started from the adapter's context
                        // further down.
                        val context = CacheApplication.context
                        val intent = Intent(context, EditFeedActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("WallPost", item)
                        intent.putExtra("bundle", bundle)
                        intent.putExtra("from", "feeds")
                        intent.putExtra("postType", item.postType)
                        intent.putExtra("id", "")
                        intent.putExtra("postType", item.postType)
                        // Started from the adapter's own context, which is the RecyclerView
                        // parent's context.
                        this@FeedCollageAdapter.context!!.startActivity(intent)

                    }
                    // Block and Report go to the activity's matching methods, so this menu
                    // requires CollageExpandActivity as context.
                    it == "Block" -> {
                        (context as CollageExpandActivity).blockPostVideo(item)
                    }
                    // Share sends a plain-text link ending in the post id through the system
                    // chooser.
                    it == "Share" -> {
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            this.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "https://www.social.example/post/" + item.id
                            )
                            type = "text/plain"
                        }
                        context!!.startActivity(Intent.createChooser(sendIntent, "Send to"))
                    }
                    it == "Report" -> {
                        (context as CollageExpandActivity).reportPostVideo(item)
                    }
                    // Download takes the first URL of the shared post for a share, and the post's
                    // own first URL otherwise. An empty or null list downloads nothing.
                    it == "Download" -> {
                        // getIsShared() decides which URL list is used. A value of 1 reads from
                        // sharedWallData, and only when it is non-null with at least one URL.
                        if(item.getIsShared() == 1){
                            if(item.sharedWallData != null && item.sharedWallData!!.url?.isNotEmpty() == true) {
                                MediaHelpers.downloadFile(
                                    item.sharedWallData!!.url!![0].toString(),
                                    context,
                                    0,
                                    "Feeds",
                                    false
                                )
                            }
                        }else {
                            if (item.url?.isNotEmpty() == true) {
                                MediaHelpers.downloadFile(
                                    item.url!![0].toString(),
                                    context,
                                    0,
                                    "Feeds",
                                    false
                                )
                            }
                        }

                    }

                }

            }

            // Consumes the click even when nothing matched, so the popup's default handling is
            // skipped.
            return true
        }

    }

    /**
     * Row kinds returned by getItemViewType and matched by onCreateViewHolder and
     * onBindViewHolder. The values must stay distinct.
     */
    companion object {
        const val VIEW_TYPE_COLLAGE_HEADER = 1
        const val VIEW_TYPE_COLLAGE_IMAGES = 2
        const val VIEW_TYPE_COLLAGE_VEDIO = 3
        const val VIEW_TYPE_COMMENTS = 4
    }
}
