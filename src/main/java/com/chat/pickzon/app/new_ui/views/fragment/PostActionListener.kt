/*
 * Routes taps from the wall post adapter to the owning profile feed fragment. The view overload
 * matches the tapped view's id against each known id and calls the like, comment, save, share, tag
 * or follow handler. The menu overload maps a command string to delete, block, edit or report.
 * Share and delete first show a yes/no dialog whose buttons call the companion functions, which
 * pause video and start the share editor, or delete the post, and then dismiss. The fragment must
 * be attached, because the dialogs use requireContext.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.FeedExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class PostActionListener(private val fragment: ProfileFeedsFragmentNew) : WallPostAdapter.OnPostButtonClickListener {
    /**
     * Each id check is a separate if, so a null view does nothing and a tap runs only the branch
     * whose id matches; message carries the extra value the chosen handler needs.
     */
    override fun onBtnClick(position: Int, item: FeedPost2, v: View?, message: String) {
        if (v != null && v.id == R.id.likeImageView) {
            // A null or non-zero isLike counts as liked and sends "0"; only isLike == 0 sends "1".
            // E.g. isLike = 1 gives updateLike(item, "0").
            if (item.isLike == null || item.isLike != 0) {
                fragment.updateLike(item, "0")
            } else {
                fragment.updateLike(item, "1")
            }
        }
        if (v != null && v.id == R.id.commentImageView) {
            // The row position is stored on the fragment along with opening comments;
            // main_comment_image below does the same.
            fragment.loadCommentFragment(item)
            fragment.updateCommentPosition = position
        }
        if (v != null && v.id == R.id.main_comment_image) {
            fragment.loadCommentFragment(item)
            fragment.updateCommentPosition = position
        }
        if (v != null && v.id == R.id.main_save_image) {
            if (message == "1") {
                fragment.savePost(item)
            } else {
                fragment.savePost(item)
            }
        }
        if (v != null && v.id == R.id.send_comment_text) {
            fragment.sendCommentMessage(item.id.toString(), message)
        }
        if (v != null && v.id == R.id.share_post) {
            val id = if (item.sharedWallData?.userInfo != null) item.sharedWallData!!.id else item.id
            // requireContext throws if the fragment is no longer attached. Confirming goes to
            // confirmSharePost, and cancelling to cancelDialog.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.share_post_title)
                .setMessage(fragment.getString(R.string.share_post))
                .setPositiveButton(android.R.string.yes) { dialog, which -> confirmSharePost(fragment, item, dialog, which) }
                .setNegativeButton(android.R.string.no) { dialog, which -> cancelDialog(dialog, which) }
                .show()
        }
        if (v != null && v.id == R.id.tagFriendTextView) {
            // Both tag views pass message straight to getMsisdnId.
            fragment.getMsisdnId(message)
        }
        if (v != null && v.id == R.id.share_tagFriendTextView) {
            fragment.getMsisdnId(message)
        }
        if (v != null && v.id == R.id.main_followLayout) {
            // The follow control is hidden at once, before any result arrives. Page is checked
            // before group, and group before user; true marks the main author, and getUserInfo()
            // and its id must be non-null or !! throws.
            v.visibility = View.GONE
            if (item.isPage != null && item.isPage == 1) {
                fragment.Follow_page(position, item, item.getUserInfo()!!.id!!, true)
            } else if (item.isGroup != null && item.isGroup == 1) {
                fragment.Follow_Group(position, item, item.getUserInfo()!!.id!!, true)
            } else {
                fragment.Follow_User(position, item, item.getUserInfo()!!.id!!, true)
            }
        }
        if (v != null && v.id == R.id.shared_followLayout) {
            v.visibility = View.GONE
            // The shared variant follows the sharedWallData author, by its page/group flags, and
            // passes false. A missing shared author throws at !!.
            if (item.sharedWallData?.isPage == 1) {
                fragment.Follow_page(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else if (item.sharedWallData?.isGroup == 1) {
                fragment.Follow_Group(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else {
                fragment.Follow_User(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            }
        }
    }

    /**
     * Only an exact command string acts; any other value does nothing, and menuItem is not read.
     */
    override fun onBtnClick(position: Int, item: FeedPost2, menuItem: PopupMenu?, what: String) {
        if (what == "delete") {

            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.delete_post_title)
                .setMessage(fragment.getString(R.string.delete_post))
                .setPositiveButton(android.R.string.yes) { dialog, which -> confirmDelete(fragment, item, position, dialog, which) }
                .setNegativeButton(android.R.string.no) { dialog, which -> dismissDialog(dialog, which) }.show()

        } else if (what == "block") {
            fragment.blockPostVideo(item)
        } else if (what == "edit") {
            // The editor receives the post as a Parcelable under "WallPost" inside the "bundle"
            // extra, with "from" set to "feeds" and an empty "id".
            val intent = Intent(fragment.context, EditFeedActivity::class.java)
            val args = Bundle()
            args.putParcelable("WallPost", item)
            intent.putExtra("bundle", args)
            intent.putExtra("from", "feeds")
            intent.putExtra("postType", item.postType)
            intent.putExtra("id", "")
            intent.putExtra("postType", item.postType)
            // activity?. skips the launch silently when the fragment has no activity.
            fragment.activity?.startActivity(intent)
        } else if (what == "report") {
            fragment.reportPostVideo(item)
        }
    }

    companion object {
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        fun confirmDelete(fragment: ProfileFeedsFragmentNew,
                          item: FeedPost2,
                          position: Int,
                          dialog: DialogInterface,
                          which: Int) {
            // Dismissal follows deletePostVideo, so if that throws ActivityNotFoundException the
            // trace is printed and the dialog stays open; other exceptions propagate.
            try {
                fragment.deletePostVideo(item, position)
                dialog.dismiss()
            } catch (Ex: ActivityNotFoundException) {
                Ex.printStackTrace()
            }
        }

        fun cancelDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        fun confirmSharePost(fragment: ProfileFeedsFragmentNew,
                             item: FeedPost2,
                             dialog: DialogInterface,
                             which: Int) {
            try {
                // Stops the shared feed video player, if one exists, before the share editor
                // opens.
                val videoPlayer = FeedExoPlayerRecyclerView.videoPlayer
                if (videoPlayer != null) {
                    videoPlayer.playWhenReady = false
                }
                // The extras mirror the edit path, except that "page" is empty and no "from" or
                // "id" is set.
                val sharePost = Intent(fragment.context, SharedPostEditActivity::class.java)
                val args = Bundle()
                args.putParcelable("WallPost", item)
                sharePost.putExtra("postType", item.postType)
                sharePost.putExtra("bundle", args)
                sharePost.putExtra("page", "")
                sharePost.putExtra("postType", item.postType)
                fragment.activity?.startActivity(sharePost)
                // Runs only when starting the activity did not throw ActivityNotFoundException.
                dialog.dismiss()
            } catch (Ex: ActivityNotFoundException) {
                Ex.printStackTrace()
            }
        }
    }
}
