/*
 * Routes clicks from WallPostAdapter post rows to PageListDashBoardFragment. The view overload
 * matches the clicked view's id, and the menu overload matches the chosen title. Sharing and
 * deleting first show an AlertDialog, whose buttons call the static companion functions that do
 * the work and close the dialog. The fragment must be attached when a click arrives, because
 * requireContext throws otherwise.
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
import com.chat.pickzon.core.SessionManager

class PostActionListener(
    private val fragment: PageListDashBoardFragment
) : WallPostAdapter.OnPostButtonClickListener {

    /**
     * Each control is tested in its own if on view.id, so a click runs only its branch and a null
     * view runs none. The meaning of message depends on the branch: comment text, a save flag or
     * tag text.
     */
    override fun onBtnClick(i: Int, item: FeedPost2, view: View?, message: String) {
        if (view != null && view.id == R.id.likeImageView) {
            // A null or nonzero isLike sends "0", and only isLike 0 sends "1". For example, isLike
            // 1 sends "0" and isLike 0 sends "1".
            if (item.getIsLike() == null || item.getIsLike() != 0) {
                fragment.updateLike(item, "0")
            } else {
                fragment.updateLike(item, "1")
            }
        }
        if (view != null && view.id == R.id.commentImageView) {
            // The comment icon and the comment count both open the item's comments and pass the
            // row index i to the fragment.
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
            // The post id is sent as a string, with message as the comment body.
            fragment.sendCommentMessage(item.id.toString(), message)
        }
        if (view != null && view.id == R.id.share_post) {
            var sharedPostId = item.id
            if (item.sharedWallData?.userInfo != null) {
                sharedPostId = item.sharedWallData!!.id
            }
            // Nothing is shared here: yes leads to confirmEditSharedPost, and no only dismisses
            // the dialog.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.share_post_title)
                .setMessage(fragment.getString(R.string.share_post))
                .setPositiveButton(
                    android.R.string.yes,
                    { dialog, which -> confirmEditSharedPost(fragment, item, dialog, which) }
                )
                .setNegativeButton(android.R.string.no) { dialog, which -> dismissDialog(dialog, which) }
                .show()
        }
        if (view != null && view.id == R.id.tagFriendTextView) {
            // Both tag views pass the tapped tag text in message on to getMsisdnId.
            fragment.getMsisdnId(message)
        }
        if (view != null && view.id == R.id.share_tagFriendTextView) {
            fragment.getMsisdnId(message)
        }
        if (view != null && view.id == R.id.ll_follow_mainpost) {
            // The follow control hides itself at once, before any result comes back. Page is
            // checked before group, and anything else is followed as a user. The id from
            // getUserInfo must be non-null or !! throws, and true marks the main author.
            view.visibility = View.GONE
            if (item.getIsPage() != null && item.getIsPage() == 1) {
                fragment.Follow_page(i, item, item.getUserInfo()!!.id!!, true)
            } else if (item.getIsGroup() != null && item.getIsGroup() == 1) {
                fragment.Follow_Group(i, item, item.getUserInfo()!!.id!!, true)
            } else {
                fragment.Follow_User(i, item, item.getUserInfo()!!.id!!, true)
            }
        }
        // Follows the shared post's author instead, by its page/group flags; sharedWallData, its
        // userInfo and its id must all be non-null. The final false marks the shared author.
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

    /**
     * Titles are matched exactly and case-sensitively. Only delete asks for confirmation, and any
     * title not listed falls to the last branch, a report with flag false.
     */
    override fun onBtnClick(
        i: Int,
        item: FeedPost2,
        menu: PopupMenu?,
        title : String
    ) {
        if (title =="delete") {
            /*confirmation*/

            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.delete_post_title)
                .setMessage(fragment.getString(R.string.delete_post))
                .setPositiveButton(
                    android.R.string.yes) { dialog, which -> confirmDeletePost(fragment, item, i, dialog, which) }
                .setNegativeButton(android.R.string.no) { dialog, which -> cancelDialog(dialog, which) }
                .show()
        } else if (title =="block"){
            fragment.blockPostVideo(item)

        }else if (title == "edit") {
            // The post travels as a parcel under WallPost inside the bundle extra, with from set
            // to "feed" and an empty id.
            val intent = Intent(fragment.context, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("from", "feed")
            intent.putExtra("postType", item.postType)
            intent.putExtra("id","")
            intent.putExtra("bundle", bundle)
            intent.putExtra("postType", item.postType)
            fragment.activity?.startActivity(intent)
        } else if (title =="warning") {
            fragment.reportPostVideo(item.id.toString(), true, item)
        }else if (title =="Remove tag"){
            // Removes a tag using the session's tiktokname, the post id and the row index.
            fragment.removeTag(SessionManager.getInstance(fragment.context).tiktokname,item.id,i);
        }
        else {
            fragment.reportPostVideo(item.id.toString(), false, item);
        }
    }

    companion object {

        /**
         * Opens SharedPostEditActivity with the post parceled as in the edit action. If the
         * fragment has no activity, the launch is skipped but the dialog still closes. An
         * ActivityNotFoundException skips the dismiss and only prints the trace.
         */
        @JvmStatic
        fun confirmEditSharedPost(fragment: PageListDashBoardFragment, item: FeedPost2, dialog: DialogInterface, which: Int) {
            try {
                val intent = Intent(fragment.context, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("postType", item.postType)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "")
                intent.putExtra("postType", item.postType)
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
         * Deletes the post at row i, then closes the dialog. Only ActivityNotFoundException is
         * caught, so other failures propagate.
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
