/*
 * Routes clicks from WallPostAdapter video post rows to PageListDashBoardFragment, matching the
 * clicked view's id in one overload and the menu title in the other. Sharing and deleting go
 * through an AlertDialog whose buttons call the static companion functions. Before the shared-post
 * editor opens, the static PageExoPlayerRecyclerView.videoPlayer is paused. Here report has its
 * own branch, so a title not listed does nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.new_ui.views.activitys.page.util.PageExoPlayerRecyclerView
import com.chat.pickzon.core.SessionManager

class VideoPostActionListener(
    private val fragment: PageListDashBoardFragment
) : WallPostAdapter.OnPostButtonClickListener {

    /**
     * Each control is a separate if on view.id, so one click runs only its branch and a null view
     * runs none.
     */
    override fun onBtnClick(i: Int, item: FeedPost2, view: View?, message: String) {
        if (view != null && view.id == R.id.likeImageView) {
            // A null or nonzero isLike sends "0", and only isLike 0 sends "1". So isLike 1 gives
            // "0" and isLike 0 gives "1".
            if (item.getIsLike() == null || item.getIsLike() != 0) {
                fragment.updateLike(item, "0")
            } else {
                fragment.updateLike(item, "1")
            }
        }
        // The comment icon and the comment count both open the item's comments and pass the
        // fragment the row index.
        if (view != null && view.id == R.id.commentImageView) {
            fragment.loadCommentFragment(item)
            fragment.setUpdateCommentPosition(i)
        }
        if (view != null && view.id == R.id.video_comment_counts) {
            fragment.loadCommentFragment(item)
            fragment.setUpdateCommentPosition(i)
        }
        if (view != null && view.id == R.id.save_post) {
            if (message == "1") {
                fragment.savePost(item)
            } else {
                fragment.savePost(item)
            }
        }
        if (view != null && view.id == R.id.send_comment_text) {
            // Sends message as the comment text for the post id, given as a string.
            fragment.sendCommentMessage(item.id.toString(), message)
        }
        if (view != null && view.id == R.id.share_post) {
            var sharedPostId = item.id
            if (item.sharedWallData?.userInfo != null) {
                sharedPostId = item.sharedWallData!!.id
            }
            // This only confirms: yes reaches confirmEditSharedPost, which pauses the video and
            // opens the editor, while no just dismisses.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.share_post_title)
                .setMessage(fragment.getString(R.string.share_post))
                .setPositiveButton(android.R.string.yes, { dialog, which -> confirmEditSharedPost(fragment, item, dialog, which) })
                .setNegativeButton(android.R.string.no) { dialog, which -> dismissDialog(dialog, which) }
                .show()
        }
        if (view != null && view.id == R.id.tagFriendTextView) {
            // For both tag views, the tag text arrives in message.
            fragment.getMsisdnId(message)
        }
        if (view != null && view.id == R.id.share_tagFriendTextView) {
            fragment.getMsisdnId(message)
        }
        if (view != null && view.id == R.id.ll_follow_mainpost) {
            // Hides the follow control immediately. Page is checked before group, and the rest are
            // followed as users. getUserInfo and its id must be non-null, and true selects the
            // main author.
            view.visibility = View.GONE
            if (item.getIsPage() != null && item.getIsPage() == 1) {
                fragment.Follow_page(i, item, item.getUserInfo()!!.id!!, true)
            } else if (item.getIsGroup() != null && item.getIsGroup() == 1) {
                fragment.Follow_Group(i, item, item.getUserInfo()!!.id!!, true)
            } else {
                fragment.Follow_User(i, item, item.getUserInfo()!!.id!!, true)
            }
        }
        // Uses the shared post's author and its page/group flags; sharedWallData, its userInfo
        // and its id must be non-null, or this throws.
        if (view != null && view.id == R.id.ll_follow_sharepost) {
            view.visibility = View.GONE
            if (item.sharedWallData?.isPage == 1) {
                fragment.Follow_page(i, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else if (item.sharedWallData?.isGroup == 1) {
                fragment.Follow_Group(i, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else {
                fragment.Follow_User(i, item, item.sharedWallData?.userInfo!!.id!!, false)
            }
        }
    }

    override fun onBtnClick(
        i: Int,
        item: FeedPost2,
        menu: PopupMenu?,
        title: String
    ) {
        // Titles are matched exactly and case-sensitively, and only delete asks for confirmation
        // first.
        if (title == "delete") {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.delete_post_title)
                .setMessage(fragment.getString(R.string.delete_post))
                .setPositiveButton(
                    android.R.string.yes,
                    { dialog, which -> confirmDeletePost(fragment, item, i, dialog, which) }
                )
                .setNegativeButton(android.R.string.no) { dialog, which -> cancelDialog(dialog, which) }
                .show()
        } else if (title == "block") {
            fragment.blockPostVideo(item)

        }
        else if (title == "edit") {
            // The post rides as a parcel named WallPost inside the bundle extra, with from set to
            // "feeds" and an empty id.
            val intent = Intent(fragment.context, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("bundle", bundle)
            intent.putExtra("from", "feeds")
            intent.putExtra("postType", item.postType)
            intent.putExtra("id", "")
            intent.putExtra("postType", item.postType)
            fragment.activity?.startActivity(intent)
        }else if (title == "report") {
            // report and warning call the same method and differ only in the flag: false for
            // report, true for warning.
            fragment.reportPostVideo(item.id.toString(), false, item)
        } else if (title == "warning") {
            fragment.reportPostVideo(item.id.toString(), true, item)
        }else if (title == "Remove tag"){
            // Removes the tag using the session's tiktokname, the post id and the row index i.
            fragment.removeTag(SessionManager.getInstance(fragment.context).tiktokname,item.id,i)
        }
    }

    companion object {

        @JvmStatic
        fun confirmEditSharedPost(fragment: PageListDashBoardFragment, item: FeedPost2, dialog: DialogInterface, which: Int) {
            try {
                // The static player may be null, hence the check. Setting playWhenReady to false
                // pauses it without releasing it before the editor starts.
                if (PageExoPlayerRecyclerView.videoPlayer != null) {
                    PageExoPlayerRecyclerView.videoPlayer!!.playWhenReady = false
                }
                val intent = Intent(fragment.context, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("postType", item.postType)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "")
                intent.putExtra("postType", item.postType)
                // The launch is skipped if the fragment has no activity, but the dialog is still
                // dismissed. An ActivityNotFoundException skips the dismiss and only prints the
                // trace.
                fragment.activity?.startActivity(intent)
                dialog.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /**
         * Both dismiss helpers ignore which and simply close the dialog.
         */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
        @JvmStatic
        fun cancelDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Deletes the post at row i before closing the dialog. Only ActivityNotFoundException is
         * caught, so any other failure from deletePostVideo propagates.
         */
        @JvmStatic
        fun confirmDeletePost(fragment: PageListDashBoardFragment, item: FeedPost2, i: Int, dialog: DialogInterface, which: Int) {
            try {
                fragment.deletePostVideo(item, i)
                dialog.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
