package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import io.github.armcha.autolink.AutoLinkItem
import app.cache.CacheApplication
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity

class FeedCollageAdapter {

    internal open inner class CommentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Toggles the like locally, so the count and icon update without a reload.
         */
        internal inner class LikeClickListener(
            private val position: Int, private val holder:
            CommentViewHolder
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                if (mClickListener != null)
                    mClickListener?.onBtnClick(position, item, view, "")

                // Null or any value other than 1 counts as not liked. The listener above is told
                // before the flip, so it sees the pre-tap state.
                if (item.isLike == null || item.isLike != 1) {
                    item.isLike = 1
                    // totalLike must be set before a tap, as the !! throws on null.
                    item.totalLike = (item.totalLike!! + 1)
                    // Above 1000 the label shows likeCount instead of the raw total: 1001 shows
                    // likeCount, 999 shows "999".
                    if (item.totalLike!! > 1000)
                        holder.likeTextView.text = item.likeCount.toString()
                    else
                        holder.likeTextView.text = item.totalLike.toString()
                    holder.likeImageView.isSelected = true
                    PickzonAppUtils.likeButtonAnimation(holder.likeImageView)
                } else {
                    item.isLike = 0
                    item.totalLike = (item.totalLike!! - 1)
                    if (item.totalLike!! > 1000)
                        holder.likeTextView.text = item.likeCount.toString()
                    else
                        holder.likeTextView.text = item.totalLike.toString()
                    if (holder.likeImageView.isSelected)
                        holder.likeImageView.isSelected = false
                }
            }
        }

        internal inner class ButtonClickListener(private val position: Int) :
            View.OnClickListener {
            override fun onClick(view: View) {
                if (mClickListener != null)
                    mClickListener?.onBtnClick(position, item, view, "")
            }
        }

        internal inner class ItemClickListener(private val position: Int) : View.OnClickListener {
            override fun onClick(view: View) {
                if (mClickListener != null)
                    mClickListener?.onBtnClick(position, item, view, "")
            }
        }
    }

    inner class PostHeaderViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private inner class MentionClickHandler :
            Function1<AutoLinkItem, Unit> {
            override fun invoke(autoLinkItem: AutoLinkItem) {
                (context as CollageExpandActivity).getMsisdnId(autoLinkItem.originalText)
            }
        }
        private inner class UserMentionHandler :
            Function1<AutoLinkItem, Unit> {
            override fun invoke(autoLinkItem: AutoLinkItem) {
                (context as CollageExpandActivity).getMsisdnId(autoLinkItem.originalText)
            }
        }

        private inner class LinkClickHandler(
            private val holder: PostHeaderViewHolder
        ) : Function1<AutoLinkItem, Unit> {

            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun invoke(autoLinkItem: AutoLinkItem) {
                var uri = Uri.parse(autoLinkItem.originalText)
                val text = autoLinkItem.originalText

                // Hashtags are routed whatever the about text shows; all other links act only
                // while that text differs from viewMore.
                if (text.startsWith("#")) {

                    (context as CollageExpandActivity).Get_HashTag_WallPost(text)

                }
                else if (holder.aboutTextView.text.toString() != viewMore) {
                    // A case-insensitive match on this prefix opens a fixed address instead of the
                    // tapped text.
                    if (autoLinkItem.originalText.startsWith("ExampleApp", true)) {
                        uri = Uri.parse("https://social.example")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    } else if (autoLinkItem.originalText.trim().startsWith("@")) {
                        // A lone "@" after trimming is ignored; only "@name" triggers an id
                        // lookup.
                        if (autoLinkItem.originalText.trim().length > 1) {
                            (context as CollageExpandActivity).getMsisdnId(autoLinkItem.originalText)
                        }
                    } else {
                        if (autoLinkItem.originalText.startsWith("http://") || autoLinkItem.originalText.startsWith(
                                "https://"
                            )
                        ) {
                            uri = Uri.parse(autoLinkItem.originalText)
                        } else {
                            uri = Uri.parse("https://" + autoLinkItem.originalText)
                        }
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    }
                }
            }
        }


        internal inner class SavePostClickListener(
            private val position: Int, private val holder:
            PostHeaderViewHolder
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                if (mClickListener != null)
                    // The listener gets the pre-toggle isSave as text: "1", "0" or "null".
                    mClickListener?.onBtnClick(position, item, view, "${item.isSave}")

                // As with likes, only 1 means saved; null or any other value becomes saved on tap.
                if (item.isSave == null || item.isSave != 1) {
                    item.isSave = 1
                    holder.savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
                } else {
                    item.isSave = 0
                    holder.savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
                }
            }
        }


        internal inner class FollowClickListener(private val position: Int) :
            View.OnClickListener {
            override fun onClick(view: View) {

                // This acts on the author of the shared post and passes false; the own-author
                // listener below passes true.
                if (item.sharedWallData?.userInfo?.isPage == 1) {

                    // Only isFollow 0 requests a follow (1); any other value, null included,
                    // requests an unfollow (0). The !! on the author id throws if it is missing.
                    val followStatus: Int = if (item.sharedWallData?.isFollow == 0) {
                        1
                    } else {
                        0
                    }

                    (context as CollageExpandActivity).Follow_page(
                        position,
                        item,
                        item.sharedWallData?.userInfo?.id!!,
                        false,
                        followStatus
                    )
                } else {
                    val followStatus: Int = if (item.sharedWallData?.isFollow == 0) {
                        1
                    } else {
                        0
                    }

                    (context as CollageExpandActivity).Follow_User(
                        position,
                        item,
                        item.sharedWallData?.userInfo?.id!!,
                        false,
                        followStatus
                    )
                }
            }
        }


        internal inner class FollowUserClickListener(private val position: Int) :
            View.OnClickListener {
            override fun onClick(view: View) {

                val isUserFollow: Int? = item.isFollow

                // Any isPage other than 1, null included, goes through the user call.
                if (item.isPage != 1) {

                    // Same mapping as for shared posts: null or non-zero sends 0, only 0 sends 1.
                    if (isUserFollow == null || isUserFollow != 0) {
                        (context as CollageExpandActivity).Follow_User(
                            position,
                            item,
                            item.userInfo?.id!!,
                            true,
                            0
                        )
                    } else (context as CollageExpandActivity).Follow_User(
                        position,
                        item,
                        item.userInfo?.id!!,
                        true,
                        1
                    )
                } else {
                    if (isUserFollow == null || isUserFollow != 0) {
                        (context as CollageExpandActivity).Follow_page(
                            position,
                            item,
                            item.userInfo?.id!!,
                            true,
                            0
                        )
                    } else (context as CollageExpandActivity).Follow_page(
                        position,
                        item,
                        item.userInfo?.id!!,
                        true,
                        1
                    )
                }
            }
        }
    }

    /**
     * Every branch acts on the adapter's current item, not on anything looked up by position.
     */
    inner class PostMenuItemClickListener(private val position: Int) :
            PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            // Items are matched by their visible title, so these exact English strings are the
            // contract; any other title matches nothing but is still reported as handled.
            menuItem.title.let {
                when  {
                    // The title must be non-null here, since the !! throws otherwise.
                    it!!.equals("Delete")   -> {
                        val builder = AlertDialog.Builder(context)
                                .setTitle(R.string.delete_post_title)
                                .setMessage(context!!.getString(R.string.delete_post))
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
                    it == "Edit" -> {
                        // This local context shadows the adapter's; the intent is built with the
                        // application context but started from the adapter's context below.
                        val context = CacheApplication.context
                        val intent = Intent(context, EditFeedActivity::class.java)
                        val bundle = Bundle()
                        // The post travels as a Parcelable under "WallPost" inside a nested bundle
                        // stored as the "bundle" extra.
                        bundle.putParcelable("WallPost", item)
                        intent.putExtra("bundle", bundle)
                        intent.putExtra("from", "feeds")
                        intent.putExtra("postType", item.postType)
                        intent.putExtra("id", "")
                        intent.putExtra("postType", item.postType)
                        // Started from the adapter's context rather than the application context
                        // used to build the intent.
                        this@FeedCollageAdapter.context!!.startActivity(intent)

                    }
                    it == "Block" -> {
                        (context as CollageExpandActivity).blockPostVideo(item)
                    }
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
                    it == "Download" -> {
                        // Shared posts download the first URL of the original post, other posts
                        // their own first URL; a null or empty list does nothing.
                        if(item.isShared == 1){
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



            // Every click reports the menu event as consumed, including titles matched by no
            // branch.
            return true
        }


    }


}
