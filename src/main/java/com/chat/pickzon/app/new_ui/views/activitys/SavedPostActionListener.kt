/*
 * Handles the same set of post-row taps and menu choices as PostActionListener and forwards them
 * to a SavePostActivity, but reads post ids through getPostId() in most places. The tapped view's
 * id selects the action. Sharing builds the page extras only after the user confirms the dialog.
 * The delete menu entry removes the post from the saved list without asking for confirmation. The
 * comment and cheer buttons record the row position in the activity's updateCommentPosition field.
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

class SavedPostActionListener(private val activity: SavePostActivity) :
    WallPostAdapter.OnPostButtonClickListener {
    /**
     * A null view does nothing. Each id check is a separate if, so all of them run for every tap.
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
                // Like toggle: null or any non-zero isLike sends "0", and only 0 sends "1". For
                // example, isLike 1 gives "0" and isLike 0 gives "1".
                if (postModel.isLike == null || postModel.isLike != 0) {
                    activity.updateLike(feedpost, postModel.getPostId(), "0")

                } else {
                    activity.updateLike(feedpost, postModel.getPostId(), "1")

                }
            }

            // comment image button
            if (it.id == R.id.commentImageView) {
                activity.loadCommentFragment(feedpost.getPostId(), feedpost)
                // Stores the row position on the activity once the comment fragment has been
                // requested.
                activity.updateCommentPosition = position

            }
            if (it.id == R.id.commentImage) {
                activity.loadCommentFragment(feedpost.getPostId(), feedpost)
                activity.updateCommentPosition = position

            }
            // add coins
            if (it.id == R.id.relCoinsUp) {
                // Sets the same position field as the comment buttons before the cheer dialog
                // opens.
                activity.updateCommentPosition = position
                AppLogger.d("relCoinsUp 1", " Yes Clicked")
                activity.openCheerDialog(feedpost, position)
            }

            if (it.getId() == R.id.savePostImageView) {
                activity.savePost(feedpost.getPostId())
            }
            if (it.getId() == R.id.send_comment_text) {
                // getPostId() is passed as-is here, while PostActionListener converts id with
                // toString().
                activity.sendCommentMessage(feedpost.getPostId(), comment_message)
            }

            if (it.getId() == R.id.share_post) {
                val pageId= if(feedpost.sharedWallData?.userInfo != null){
                    feedpost.sharedWallData?.id
                }else{
                    feedpost.getPostId()
                }
                val alertDialog = AlertDialog.Builder(activity, R.style.MyTimePickerDialogTheme)
                    .setTitle(R.string.share_post_title)
                    .setMessage(activity.getString(R.string.share_post))
                // Page extras are computed inside the confirm handler, so they are read from the
                // post when the user taps yes.
                alertDialog.setPositiveButton(android.R.string.yes) { dialog, _ ->
                    try {
                        var pageid = ""
                        var page = ""
                        // Only isPage == 1 fills pageid with the poster's id and page with
                        // "frompage". Otherwise both stay empty. getUserInfo() and its id must be
                        // non-null here.
                        if (feedpost.isPage != null && feedpost.isPage == 1) {
                            pageid = feedpost.getUserInfo()!!.id!!
                            page = "frompage"
                        }

                        val intent = Intent(CacheApplication.context, SharedPostEditActivity::class.java)
                        val args = Bundle()
                        args.putParcelable("WallPost", feedpost)
                        intent.putExtra("postType", feedpost.postType)
                        intent.putExtra("page",page)
                        intent.putExtra("pageid",pageid)
                        intent.putExtra("bundle", args)
                        activity.startActivity(intent)
                        dialog.dismiss()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                    .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }.show()
            }

            if (it.getId() == R.id.tagFriendTextView) {
                // Both tag-friend views pass the text to getMsisdnId.
                activity.getMsisdnId(comment_message)
            }

            if (it.getId() == R.id.share_tagFriendTextView) {
                activity.getMsisdnId(comment_message)
            }

            // followUser Action
            if (it.getId() == R.id.follow_user) {
                // true follows the post's author and false follows the author of the shared post.
                // Both nested ids must be non-null.
                val userId = feedpost!!.getUserInfo()!!.id!!
                activity.Follow_User(position, feedpost, userId, true)
            }
            if (it.getId() == R.id.follow_user_three) {
                val userId = feedpost!!.sharedWallData!!.userInfo!!.id!!
                activity.Follow_User(position, feedpost, userId, false)
            }
        }
    }

    override fun onBtnClick(position: Int, feedPost: FeedPost2, popupMenu: PopupMenu?, selectedValue: String) {
        // Choices are matched by exact string comparison, and unknown values are ignored.
        if (selectedValue == "delete") {
            // Unsaves the post immediately, with no dialog, passing getPostId() as a string.
            activity.unSavePost(feedPost,feedPost.getPostId().toString())
        }
        // block
        else if (selectedValue == "block") {
            activity.blockPostVideo(feedPost.getPostId(), feedPost)
        }
        // report
        else if (selectedValue == "report") {
            // report and warning read the id field directly, while the other menu actions here use
            // getPostId(). The boolean is false for report and true for warning.
            activity.reportPostVideo(feedPost.id.toString(), false, feedPost)
        }
        // warning
        else if (selectedValue == "warning") {
            activity.reportPostVideo(feedPost.id.toString(), true, feedPost)
        }
        else if (selectedValue == "Remove tag") {
            // Sends the session's tiktokname with the post id and row position.
            activity.removeTag(SessionManager.getInstance(CacheApplication.context).tiktokname,feedPost.id,position)
        } else if (selectedValue == "edit") {
            val intent = Intent(CacheApplication.context, EditFeedActivity::class.java)
            val args = Bundle()
            args.putParcelable("WallPost", feedPost)
            // Opens the editor with from set to "savepost", an empty id, and the post nested under
            // "bundle".
            intent.putExtra("from", "savepost")
            intent.putExtra("id", "")
            intent.putExtra("postType", feedPost.postType)
            intent.putExtra("bundle", args)
            activity.startActivity(intent)
        }
    }

}
