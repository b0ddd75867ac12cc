/*
 * Sends taps and popup-menu choices from post rows in the wall post adapter to actions on a
 * SavePostActivity. The first onBtnClick gets the tapped view and compares its id with each known
 * button. The second gets the text of the chosen menu entry. Most actions call a single activity
 * method. Sharing and deleting first show a yes/no AlertDialog and act only on the positive
 * button. The comment and cheer buttons also set the activity's updateCommentPosition field, which
 * is the only state this listener writes.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.cache.CacheApplication
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager

/**
 * Holds only the activity reference and passes every action to it, so the listener keeps no state
 * of its own.
 */
class PostActionListener(private val activity: SavePostActivity) :
    WallPostAdapter.OnPostButtonClickListener {
    /**
     * A null view does nothing. Each button is matched by a separate if on the view id rather than
     * else-if, so every check runs on each tap. comment_message is passed on only to the
     * send-comment and tag-friend actions.
     */
    override fun onBtnClick(
        position: Int,
        feedpost: FeedPost2,
        view: View?,
        comment_message: String
    ) {
        //Like Post
        view?.let {
            if (it.id == R.id.likeImageView) {
                val postModel: FeedPost2 = feedpost
                // Like toggle: an isLike of 0 sends "1", and any other value, including null,
                // sends "0". For example, isLike 1 gives updateLike(feedpost, id, "0").
                if (postModel.isLike == 0) {
                    activity.updateLike(feedpost, postModel.id, "1")

                } else {
                    activity.updateLike(feedpost, postModel.id, "0")

                }
            }

            // comment image button
            if (it.id == R.id.commentImageView) {
                activity.loadCommentFragment(feedpost.id, feedpost)
                // Records the tapped row position on the activity after the comment fragment is
                // requested.
                activity.updateCommentPosition = position

            }
            // A second comment control on the row that triggers the same action as
            // commentImageView.
            if (it.id == R.id.commentImage) {
                activity.loadCommentFragment(feedpost.id, feedpost)
                activity.updateCommentPosition = position

            }
            // add coins
            if (it.id == R.id.relCoinsUp) {
                // Reuses the same position field as the comment buttons, and sets it before the
                // cheer dialog opens.
                activity.updateCommentPosition = position
                AppLogger.d("relCoinsUp 1", " Yes Clicked")
                activity.openCheerDialog(feedpost, position)
            }

            if (it.getId() == R.id.savePostImageView) {
                activity.savePost(feedpost.id)
            }
            if (it.getId() == R.id.send_comment_text) {
                activity.sendCommentMessage(feedpost.id.toString(), comment_message)
            }

            if (it.getId() == R.id.share_post) {
                // Both default to empty strings, and these are still sent as extras when the post
                // is not a page post.
                var page = ""
                var pageid = ""

                // Only isPage == 1 marks a page post. In that case the poster's user id becomes
                // pageid, and userInfo and its id must be non-null or !! throws.
                if (feedpost.isPage != null && feedpost.isPage == 1) {
                    pageid = feedpost.userInfo!!.id!!
                    page = "frompage"
                }

                val alertDialog = AlertDialog.Builder(activity, R.style.MyTimePickerDialogTheme)
                    .setTitle(R.string.share_post_title)
                    .setMessage(activity.getString(R.string.share_post))
                // The post goes as a Parcelable inside a nested Bundle under "bundle". page,
                // pageid and postType are top-level extras.
                alertDialog.setPositiveButton(android.R.string.yes) { dialog, which ->
                    try {
                        val intent = Intent(CacheApplication.context, SharedPostEditActivity::class.java)
                        val args = Bundle()
                        args.putParcelable("WallPost", feedpost)
                        intent.putExtra("page",page)
                        intent.putExtra("pageid",pageid)
                        intent.putExtra("bundle", args)
                        intent.putExtra("postType", feedpost.postType)
                        activity.startActivity(intent)
                        dialog.dismiss()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                    .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }.show()
            }

            if (it.getId() == R.id.tagFriendTextView) {
                // Both tag-friend views hand the same text to getMsisdnId.
                activity.getMsisdnId(comment_message)
            }

            if (it.getId() == R.id.share_tagFriendTextView) {
                activity.getMsisdnId(comment_message)
            }

            // followUser Action
            if (it.getId() == R.id.follow_user) {
                // follow_user follows the post's own author with the flag set to true. Its user id
                // chain must be non-null.
                val userId = feedpost!!.userInfo!!.id!!
                activity.Follow_User(position, feedpost, userId, true)
            }
            if (it.getId() == R.id.follow_user_three) {
                // follow_user_three follows the author stored in sharedWallData with the flag set
                // to false. Every link in that chain must be non-null.
                val userId = feedpost!!.sharedWallData!!.userInfo!!.id!!
                activity.Follow_User(position, feedpost, userId, false)
            }
        }
    }

    /**
     * Menu choices are matched by exact, case-sensitive string comparison. A value that matches no
     * branch does nothing.
     */
    override fun onBtnClick(position: Int, feedPost: FeedPost2, popupMenu: PopupMenu?, selectedValue: String) {
        if (selectedValue == "delete") {
            // Delete asks for confirmation, and deletePostVideo runs only on the positive button.
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
                .setTitle(R.string.delete_post_title)
                .setMessage(activity.getString(R.string.delete_post))

            alertDialog.setPositiveButton(android.R.string.yes) { dialog, _ ->
                try {
                    activity.deletePostVideo(feedPost, position, feedPost.id)
                    dialog.dismiss()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
                .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }.show()
        }
        // block
        else if (selectedValue == "block") {
            activity.blockPostVideo(feedPost.id, feedPost)
        }
        // report
        else if (selectedValue == "report") {
            // report and warning both call reportPostVideo and differ only in the boolean: false
            // for report, true for warning.
            activity.reportPostVideo(feedPost.id.toString(), false, feedPost)
        }
        // warning
        else if (selectedValue == "warning") {
            activity.reportPostVideo(feedPost.id.toString(), true, feedPost)
        }
        else if (selectedValue == "Remove tag") {
            // Passes the session's tiktokname together with the post id and row position.
            activity.removeTag(SessionManager.getInstance(CacheApplication.context).tiktokname,feedPost.id,position)
        } else if (selectedValue == "edit") {
            val intent = Intent(CacheApplication.context, EditFeedActivity::class.java)
            val args = Bundle()
            args.putParcelable("WallPost", feedPost)
            // Sends from as "savepost" and id as empty, with the post nested in "bundle" as in
            // sharing.
            intent.putExtra("from", "savepost")
            intent.putExtra("id", "")
            intent.putExtra("bundle", args)
            intent.putExtra("postType", feedPost.postType)
            activity.startActivity(intent)
        }
    }

}
