/*
 * Binds one video feed post from the adapter's list into a row and connects the row's buttons to
 * WallPostAdapter.OnPostButtonClickListener, passing the post's position each time. onBind fills
 * the name, time, caption, avatar, cover thumbnail and the like, comment, save and coin state. A
 * shared post takes its caption and thumbnails from sharedWallData. Like and save taps report to
 * the listener first, then change the list entry in place and update the icons at once. Nested
 * classes forward taps, open SavePostActivity with hashtag results, or act as Glide listeners and
 * targets that keep Glide's default behaviour.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_HASHTAG
import io.github.armcha.autolink.MODE_MENTION
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import kotlin.jvm.internal.Ref.ObjectRef
import io.github.armcha.autolink.AutoLinkItem

/**
 * A video post row shown when feed videos autoplay. FeedExoPlayerRecyclerView finds the holder
 * through the row's tag and plays the video inside mediaContainer.
 */
class FeedPostViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField var mediaContainer: FrameLayout = itemView.findViewById(R.id.mediaContainer)
    @JvmField var mediaCoverImage: ImageView = itemView.findViewById(R.id.mediaCoverImage)
    @JvmField var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    @JvmField var volumeControl: ImageView = itemView.findViewById(R.id.volumeControl)
    @JvmField var play_btn: ImageView = itemView.findViewById(R.id.play_btn)
    @JvmField var expand: ImageView = itemView.findViewById(R.id.expand)
    @JvmField var likeImageView: SmallBangView = itemView.findViewById(R.id.likeImageView)
    /**
     * The remaining views are ordinary properties whose content and listeners are replaced on
     * every onBind call.
     */
    var likeTextView: TextView = itemView.findViewById(R.id.likeTextView)
    var savePostImageView: ImageView = itemView.findViewById(R.id.savePostImageView)
    var tagFriendTextView: AutoLinkTextView = itemView.findViewById(R.id.tagFriendTextView)
    var aboutTextView: AutoLinkTextView = itemView.findViewById(R.id.aboutTextView)
    var commentImageView: ImageView = itemView.findViewById(R.id.commentImageView)
    var commentTextView: TextView = itemView.findViewById(R.id.commentTextView)
    var nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    var postTimeTextView: TextView = itemView.findViewById(R.id.postTimeTextView)
    var imgProfile: ImageView = itemView.findViewById(R.id.imgProfile)
    var moreImageView: ImageView = itemView.findViewById(R.id.moreImageView)
    var share_postImageView: ImageView = itemView.findViewById(R.id.share_postImageView)
    var relCoinsUp: RelativeLayout = itemView.findViewById(R.id.relCoinsUp)

    init {
        // Storing the holder as the row's tag lets code that only has the row View reach these
        // fields through itemView.tag, so nothing else should overwrite this tag.
        itemView.tag = this
    }

    /**
     * position must be a valid index into wallPostList. Each call replaces every click listener,
     * so a recycled row never keeps the previous post's handlers. All listeners capture this
     * position and item, which stay fixed until the next bind.
     */
    fun onBind(
        position: Int,
        wallPostList: ArrayList<FeedPost2>,
        context: Context,
        mClickListener: WallPostAdapter.OnPostButtonClickListener,
        type: String
    ) {
        val item = wallPostList[position]
        // A shared post shows the text and media of the post it shares
        val shared = if (item.getIsShared() == 1) item.sharedWallData else null
        val payload = if (shared != null) shared.payload else item.payload
        // isPage == 1 shows firstName, and any other value shows tiktokname. Missing user info
        // leaves the name empty.
        nameTextView.text = if (item.isPage == 1) item.getUserInfo()?.firstName else item.getUserInfo()?.tiktokname
        postTimeTextView.text = item.feedTime
        // Hashtags and mentions in the caption are turned into link spans.
        aboutTextView.addAutoLinkMode(MODE_HASHTAG, MODE_MENTION)
        aboutTextView.text = payload ?: ""
        // A null or empty caption hides the view, so it takes no space.
        aboutTextView.visibility = if (payload.isNullOrEmpty()) View.GONE else View.VISIBLE
        val profilePic = item.getUserInfo()?.profilePic
        if (profilePic.isNullOrEmpty()) {
            imgProfile.setImageResource(R.drawable.ic_profile_placeholder)
        } else {
            // String.replace rewrites every "./" in the path, not only a leading one. For example
            // "./u/a.jpg" becomes the fixed base URL followed by "u/a.jpg".
            Glide.with(context).load(profilePic.replace("./", "https://media.example/")).into(imgProfile)
        }
        val thumbs = if (shared != null) shared.thumbUrl else item.thumbUrl
        // Only the first thumbnail is shown, even when the list holds several.
        if (!thumbs.isNullOrEmpty()) {
            Glide.with(context).load(thumbs[0].replace("./", "https://media.example/")).into(mediaCoverImage)
        } else {
            // Clearing cancels any pending Glide request on this view, so an image requested for
            // the post this recycled row showed before cannot land on it later.
            Glide.with(context).clear(mediaCoverImage)
            mediaCoverImage.setImageDrawable(null)
        }
        likeImageView.isSelected = item.isLike == 1
        // A null total counts as 0 and hides the label. For example, a total of 3 shows "3 likes".
        val likes = item.getTotalLike() ?: 0
        likeTextView.visibility = if (likes > 0) View.VISIBLE else View.GONE
        likeTextView.text = "$likes likes"
        // commentCount is shown as stored, and null shows "0".
        commentTextView.text = item.commentCount ?: "0"
        // isSave == 1 shows the red bookmark. Any other value shows the plain one.
        savePostImageView.setImageDrawable(
            context.resources.getDrawable(if (item.isSave == 1) R.drawable.ic_bookmark_red else R.drawable.ic_bookmark)
        )
        if (item.tag.isNullOrEmpty()) {
            tagFriendTextView.visibility = View.GONE
        } else {
            tagFriendTextView.visibility = View.VISIBLE
            tagFriendTextView.addAutoLinkMode(MODE_MENTION)
            // Each tag gets an @ and a space between tags, so ["ann", "bo"] becomes "@ann @bo". A
            // tapped mention's text is sent to the listener by TagFriendFirstHandler.
            tagFriendTextView.text = item.tag!!.joinToString(" ") { "@$it" }
            tagFriendTextView.onAutoLinkClick(TagFriendFirstHandler(mClickListener, position, item))
        }
        // The coin row appears only for posts with isCoinUp == 1.
        relCoinsUp.visibility = if (item.isCoinUp == 1) View.VISIBLE else View.GONE
        likeImageView.setOnClickListener(LikeClickListener(position, item, mClickListener, wallPostList))
        commentImageView.setOnClickListener(CommentClickListener(item, mClickListener, position, context))
        commentTextView.setOnClickListener(CommentPutClickListener(item, mClickListener, position, context))
        relCoinsUp.setOnClickListener(CoinClickListener(item, mClickListener, position, context))
        savePostImageView.setOnClickListener(SaveToggleClickListener(mClickListener, position, item, wallPostList, context))
        share_postImageView.setOnClickListener(ItemButtonClickListener(mClickListener, position, item))
        imgProfile.setOnClickListener(ItemClickListener(mClickListener, position, item))
        mediaContainer.setOnClickListener(VideoPathLogClickListener(mClickListener, position, item))
        // The popup is built fresh on each tap. The chosen title is lowercased into the action
        // string ("share", "report" or "download"), and the popup itself is passed as the view
        // argument.
        moreImageView.setOnClickListener { v ->
            val popup = PopupMenu(context, v)
            popup.menu.add("Share")
            popup.menu.add("Report")
            popup.menu.add("Download")
            popup.setOnMenuItemClickListener { menuItem ->
                mClickListener.onBtnClick(position, item, popup, menuItem.title.toString().lowercase())
                // Returning true marks the menu click as handled.
                true
            }
            popup.show()
        }
    }

    /** Toggles the like locally and tells the listener, as WallPostAdapter.likePost does. */
    fun likePost(
        position: Int,
        item: FeedPost2,
        view: View?,
        likeTextView: TextView,
        likeImage: SmallBangView,
        clickListener: WallPostAdapter.OnPostButtonClickListener?,
        wallPostList: ArrayList<FeedPost2>
    ) {
        // The listener runs before the toggle, so it sees the like state as it was before the tap.
        clickListener?.onBtnClick(position, item, likeImage, "")
        val post = wallPostList[position]
        // Example: isLike 1 with 5 likes becomes isLike 0 with 4. isLike 0 with 5 becomes isLike 1
        // with 6.
        if (post.isLike == 1) {
            post.isLike = 0
            // When unliking, a null total is treated as 1, so it ends at 0 rather than -1.
            post.setTotalLike((post.getTotalLike() ?: 1) - 1)
            likeImage.isSelected = false
        } else {
            post.isLike = 1
            post.setTotalLike((post.getTotalLike() ?: 0) + 1)
            likeImage.isSelected = true
        }
        // The label repeats onBind's rule, so a count that drops to 0 hides it.
        val likes = post.getTotalLike() ?: 0
        likeTextView.visibility = if (likes > 0) View.VISIBLE else View.GONE
        likeTextView.text = "$likes likes"
    }

    companion object {
        @JvmStatic
        fun onCommentImageClick(holder: FeedPostViewHolder2, view: View) {
            // performClick runs the CommentClickListener bound in onBind, so the same commentType
            // check applies.
            holder.commentImageView.performClick()
        }

        @JvmStatic
        fun onShareAboutClick(holder: FeedPostViewHolder2, text: String, view: View) {
            // Only the caption text changes. Its visibility stays as onBind set it, so a caption
            // hidden for being empty stays hidden.
            holder.aboutTextView.text = text
        }
    }

    /**
     * ObjectRef holds the caller's list so results can be appended to a list the caller also sees.
     * The activity opens only when status is 1 and at least one post arrived.
     */
    class HashtagPostsObserver(
        private val postListNew: ObjectRef<ArrayList<FeedPost2>>,
        private val context: Context?,
        private val hashtag:String
    ) : Observer<LegacyFeedResponse?> {
        override fun onChanged(responsemodel: LegacyFeedResponse?) {
            // The loader is dismissed first, so it closes for every response, including null.
            LoaderUtils.cancel_dialog()
            if (responsemodel != null) {
                try {
                    // A null wallPost or totalPages throws inside the try, so the exception is
                    // only printed and no activity starts.
                    if (responsemodel.wallPost!!.size > 0 && responsemodel.status == 1) {
                        // Add the posts to the list with null checks
                        postListNew.element?.addAll(responsemodel.wallPost!!)
                        val intent = Intent(context, SavePostActivity::class.java)
                        Log.i("morgan", postListNew.element.toString())
                        intent.putParcelableArrayListExtra("wallData", postListNew.element)
                        intent.putExtra("call_page", "hashtag")
                        intent.putExtra("totalPageCount", responsemodel.totalPages!!)
                        intent.putExtra("hashvalue", hashtag)
                        // position is sent as the string "0", so the receiver starts at the first
                        // post. noti_type is sent as an empty string.
                        intent.putExtra("position", "0")
                        intent.putExtra("noti_type", "")
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LoaderUtils.cancel_dialog()
            }
        }
    }

    /**
     * Returning false from both callbacks lets Glide continue its normal handling: it sets the
     * bitmap on success and shows any error drawable on failure.
     */
    class BitmapRequestListener : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {

            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {

            return false
        }

    }

    /**
     * It is an inner class so it can pass the holder's current likeImageView and likeTextView.
     * likeImageView is given both as the view and as the like image.
     */
    inner class LikeClickListener(
        private val position: Int,
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val wallPostList: ArrayList<FeedPost2>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            likePost(position, item, likeImageView, likeTextView, likeImageView, clickListener, wallPostList)
        }
    }

    class CommentClickListener(
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only commentType 0 opens comments. Any other value shows a snackbar instead.
            if (item.commentType ==0) {
                clickListener?.onBtnClick(position, item, v, "")
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(context),
                    "User has disable to add comment"
                )

            }
        }
    }

    class CommentPutClickListener(
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // This applies the same commentType rule as CommentClickListener but to the comment
            // count text, with its own message.
            if (item.commentType ==0) {
                clickListener?.onBtnClick(position, item, v, "")
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(context),
                    "User has disable to put comment"
                )
            }
        }
    }

    class CoinClickListener(
        private val item: FeedPost2,
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only isCoinUp == 1 forwards the tap. Otherwise a snackbar shows.
            if (item.isCoinUp == 1) {
                clickListener?.onBtnClick(position, item, v, "")
            } else {
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(context),
                    "You haven't permission to send coins"
                )
            }
        }
    }

    /**
     * It is an inner class so it can swap the holder's savePostImageView icon.
     */
    inner class SaveToggleClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2,
        private val wallPostList: ArrayList<FeedPost2>,
        private val context: Context?
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The listener receives the pre-toggle state as a string. Saving sends "0", and
            // unsaving sends "1".
            clickListener?.onBtnClick(position, item, v, wallPostList[position].isSave.toString())
            // Toggle the saved state and update the bookmark icon
            if (wallPostList[position].isSave != 1) {
                wallPostList[position].isSave= 1
                // context!! throws if the listener was built with a null context.
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
            } else {
                wallPostList[position].isSave= 0
                savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
            }
        }
    }

    class ItemClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) :
        View.OnClickListener {
        /**
         * Forwards the avatar tap with an empty action string and does nothing else.
         */
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }

    }

    class ItemButtonClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) :
        View.OnClickListener {
        /**
         * Forwards the share tap with an empty action string and does nothing else.
         */
        override fun onClick(view: View?) {
            clickListener?.onBtnClick(position, item, view, "")
        }

    }

    class VideoPathLogClickListener(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The tap is forwarded first. The log then prints the shared post owner's first name,
            // which is null for a post that is not shared.
            clickListener?.onBtnClick(position, item, v, "")
            Log.e("tag", "videopathhh==" + item.sharedWallData?.userInfo?.firstName)
        }
    }


    /**
     * It is an inner class so it can pass the holder's tagFriendTextView as the view. The tapped
     * link's original text becomes the action string.
     */
    inner class TagFriendFirstHandler(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : Function1<AutoLinkItem, Unit> {

        override fun invoke(item2: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, item2.originalText)
        }
    }

    inner class TagFriendSecondHandler(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : Function1<AutoLinkItem, Unit> {

        /**
         * Same behaviour as TagFriendFirstHandler.
         */
        override fun invoke(item2: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, item2.originalText)
        }
    }

    inner class TagFriendThirdHandler(
        private val clickListener: WallPostAdapter.OnPostButtonClickListener?,
        private val position: Int,
        private val item: FeedPost2
    ) : Function1<AutoLinkItem, Unit> {

        /**
         * Same behaviour as TagFriendFirstHandler.
         */
        override fun invoke(item2: AutoLinkItem) {
            clickListener?.onBtnClick(position, item, tagFriendTextView, item2.originalText)
        }
    }
    class FirstBitmapTarget(view: DynamicImageView?) : BitmapImageViewTarget(view) {
        /**
         * The override only calls super, but it widens setResource to public so other code can
         * call it.
         */
        public override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
        }
    }

    class SecondBitmapTarget(view: DynamicImageView?) : BitmapImageViewTarget(view) {
        public override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
        }
    }

    class ThirdBitmapTarget(view: DynamicImageView?) : BitmapImageViewTarget(view) {
        public override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
        }
    }

}
