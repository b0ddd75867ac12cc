package com.chat.pickzon.app.new_ui.views.activitys

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cache.CacheApplication
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.DialogClickListener
import com.chat.pickzon.app.new_ui.views.adapter.AdapterActions
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager

class PostActionListener(private val activity: SavePostActivity) : AdapterActions.OnButtonClickListener {
    override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
        // Each check below is a separate if rather than else-if, but a view has one id, so at most
        // one branch runs. A null view does nothing.
        if (view != null && view.id == R.id.likeImageView) {
            // Toggles the like: 0 sends "1", and any other value sends "0".
            if (item.isLike == 0) {
                activity.updateLike(item, item.id, "1")
            } else {
                activity.updateLike(item, item.id, "0")
            }
        }
        if (view != null && view.id == R.id.commentImageView) {
            activity.loadCommentFragment(item.id, item)
            // The clicked row's position is recorded with the comment screen so the activity knows
            // which row the comment belongs to.
            activity.setUpdateCommentPosition(position)
        }

        if (view != null && view.id == R.id.cmmtImg) {
            activity.loadCommentFragment(item.id, item)
            activity.setUpdateCommentPosition(position)
        }
        if (view != null && view.id == R.id.relCoinsUp) {
            // The position is recorded before the cheer dialog opens.
            activity.setUpdateCommentPosition(position)
            AppLogger.d("relCoinsUp 1", " Yes Clicked")
            activity.openCheerDialog(item, position)
        }

        if (view != null && view.id == R.id.txtSave) {
            activity.savePost(item.id)
        }
        if (view != null && view.id == R.id.send_comment_text) {
            activity.sendCommentMessage(item.id.toString(), message)
        }
        if (view != null && view.id == R.id.share_post) {
            val postId = if (item.sharedWallData?.userInfo != null) {
                item.sharedWallData!!.id
            } else {
                item.id
            }
            val builder = AlertDialog.Builder(activity, R.style.MyTimePickerDialogTheme)
                    .setTitle(R.string.share_post_title)
                    .setMessage(activity.getString(R.string.share_post))

            builder.setPositiveButton(android.R.string.yes, SavePostOptionListener(item, activity, 2))
                    .setNegativeButton(android.R.string.no, RoutedDialogClickListener(6)).show()
        }
        if (view != null && view.id == R.id.tagFriendTextView) {

            activity.getMsisdnId(message)
        }
        if (view != null && view.id == R.id.share_tagFriendTextView) {

            activity.getMsisdnId(message)
        }

        /////// follow
        if (view != null && view.id == R.id.followTxt) {
            // The post's userInfo and its id must be non-null, or this throws. The final true
            // marks the post's own author.
            activity.Follow_User(position, item, item.userInfo!!.id!!, true)
        }

        if (view != null && view.id == R.id.shareFollowTxt) {

            // This follows the reshared post's author, with false as the last argument. It throws
            // if sharedWallData, its userInfo or the id is null.
            activity.Follow_User(position, item, item.sharedWallData?.userInfo!!.id!!, false)
        }
    }

    /**
     * Titles are matched exactly and case-sensitively, e.g. "Remove tag" with a capital R and a
     * space. Any other title does nothing.
     */
    override fun onBtnClick(position: Int, item: FeedPost2, menuItem: androidx.appcompat.widget.PopupMenu?, title: String) {

        if (title == "delete") {

            val builder = AlertDialog.Builder(activity)
                    .setTitle(R.string.delete_post_title)
                    .setMessage(activity.getString(R.string.delete_post))
            builder.setPositiveButton(android.R.string.yes,
                    PostDeleteListener(activity, item, position, 2))
                    .setNegativeButton(android.R.string.no,
                            DialogClickListener(4)).show()
        } else if (title == "block") {

            activity.blockPostVideo(item.id, item)

        } else if (title == "report") {

            activity.reportPostVideo(item.id.toString(), false, item)
        } else if (title == "warning") {

            activity.reportPostVideo(item.id.toString(), true, item)
        } else if (title == "Remove tag") {

            // The tag removed is the current session user's tiktokname.
            activity.removeTag(SessionManager.getInstance(CacheApplication.context).tiktokname, item.id, position)
        } else if (title == "edit") {
            val intent = Intent(CacheApplication.context, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("from", "savepost")
            intent.putExtra("id", "")
            // The post travels inside a nested Bundle under "bundle", so the receiver must unwrap
            // that bundle to read "WallPost".
            intent.putExtra("bundle", bundle)
            intent.putExtra("postType", item.postType)
            activity.startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun onDismissClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        @JvmStatic
        fun onCancelClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        @JvmStatic
        fun onDeleteConfirmClick(activity: SavePostActivity, item: FeedPost2, position: Int, di: DialogInterface, i: Int) {
            // Only ActivityNotFoundException is caught. The dialog is dismissed only if the delete
            // call returns normally.
            try {
                activity.deletePostVideo(item, position, item.id)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun onShareConfirmClick(item: FeedPost2, activity: SavePostActivity, di: DialogInterface, i: Int) {
            try {
                val intent: Intent?
                var page = ""
                var pageId = ""
                // Only page posts pass a page id, taken from userInfo, which then must be
                // non-null. Otherwise both extras stay empty strings.
                if (item.isPage == 1) {
                    page = "frompage"
                    pageId = item.userInfo!!.id!!

                }
                intent = Intent(CacheApplication.context, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("page", page)
                intent.putExtra("pageid", pageId)
                intent.putExtra("bundle", bundle)
                intent.putExtra("postType", item.postType)
                activity.startActivity(intent)
                // Dismissed after startActivity, so the dialog stays open if no activity is found.
                di.dismiss()

            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
