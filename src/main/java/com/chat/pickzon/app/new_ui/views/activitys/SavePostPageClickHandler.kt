/*
 * Routes taps from the wall-post adapter to actions on SavePostActivity, with page posts handled
 * separately. The view callback checks the tapped view's id in a series of ifs and calls host
 * methods for likes, comments, cheers, saving, tagging and following. For follows, it calls
 * Follow_page when isPage is 1 and Follow_User otherwise. The menu callback matches on the title
 * string: delete and share use a yes/no dialog whose yes button calls a companion helper, and edit
 * opens EditFeedActivity. The handler keeps only the host reference and writes the tapped row into
 * host.updateCommentPosition.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import app.cache.CacheApplication

/** Handles taps on post views and post menu options in [SavePostActivity], including page posts. */
class SavePostPageClickHandler(private val host: SavePostActivity) : WallPostAdapter.OnPostButtonClickListener {

    /**
     * A view has at most one id, so no more than one of these ifs acts; a null view triggers none.
     */
    override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
        if (view?.id == R.id.likeImageView) {
            // Only an isLike of exactly 0 sends "1". Null, 1 or any other value sends "0".
            if (item?.isLike != null && item?.isLike == 0) {
                host.updateLike(item, item?.id, "1")
            } else {
                host.updateLike(item, item?.id, "0")
            }
        }
        if (view?.id == R.id.commentImageView) {
            // This branch and the comment-text branch both open the comment fragment and record
            // the row position on the host.
            host.loadCommentFragment(item?.id, item!!)
            host.updateCommentPosition = position
        }
        if (view?.id == R.id.commentTextView) {
            host.loadCommentFragment(item?.id, item!!)
            host.updateCommentPosition = position
        }
        if (view?.id == R.id.relCoinsUp) {
            // Set before openCheerDialog, so the host already holds this row while the dialog is
            // opened.
            host.updateCommentPosition = position
            AppLogger.d("relCoinsUp 1", " Yes Clicked")
            host.openCheerDialog(item, position)
        }
        if (view?.id == R.id.save_post) {
            host.savePost(item?.id)
        }
        if (view?.id == R.id.send_comment_text) {
            // A null id is sent as the text "null".
            host.sendCommentMessage(item?.id.toString(), message)
        }
        if (view?.id == R.id.share_post) {
            // Picks the shared original's id when the shared data carries author info; otherwise
            // it picks the post's own id.
            val id: String? = if (item?.sharedWallData?.userInfo != null) {
                item?.sharedWallData?.id
            } else {
                item?.id
            }
            // Yes goes to openSharedPostEdit, and no only closes the dialog.
            val builder =
                android.app.AlertDialog.Builder(
                    host,
                    R.style.MyTimePickerDialogTheme
                )
            builder.setTitle(R.string.share_post_title)
                .setMessage(host.getString(R.string.share_post))
                .setPositiveButton(android.R.string.yes) { di, which -> openSharedPostEdit(item, host, di, which) }
                .setNegativeButton(android.R.string.no) { di, which -> dismissDialog(di, which) }.show()
        }
        if (view?.id == R.id.tagFriendTextView) {
            // Both tag views hand the raw message to getMsisdnId.
            host.getMsisdnId(message)
        }
        if (view?.id == R.id.share_tagFriendTextView) {
            host.getMsisdnId(message)
        }
        if (view?.id == R.id.userFollowTextView) {
            // A post counts as a page post only when isPage is exactly 1; a null isPage goes to
            // Follow_User. Either call throws NullPointerException through !! if the author id is
            // null.
            if (item?.isPage != null && item.isPage == 1) {
                host.Follow_page(position, item, item?.getUserInfo()?.id!!, true)
            } else {
                host.Follow_User(position, item, item?.getUserInfo()?.id!!, true)
            }
        }
        if (view?.id == R.id.shareuserFollowTextView) {
            // For a shared page post (shared isPage == 1), this follows the shared post's page
            // with false. Otherwise it follows the shared post's author with false.
            if (item?.sharedWallData?.isPage != null && item?.sharedWallData?.isPage == 1) {
                // Here too the !! throws when the shared post has no author id.
                host.Follow_page(position, item, item?.sharedWallData?.userInfo?.id!!, false)
            } else {
                host.Follow_User(position, item, item?.sharedWallData?.userInfo?.id!!, false)
            }
        }
    }

    override fun onBtnClick(position: Int, item: FeedPost2, popup: PopupMenu?, title: String) {
        // The popup itself is never touched; only the exact, case-sensitive title decides the
        // action, and unknown titles are ignored.
        if (title == "delete") {
            android.app.AlertDialog.Builder(host)
                .setTitle(R.string.delete_post_title)
                .setMessage(host.getString(R.string.delete_post))
                .setPositiveButton(android.R.string.yes) { di, which ->
                    deletePostConfirmed(host, item, position, di, which)
                }
                .setNegativeButton(android.R.string.no) { di, which -> cancelDialog(di, which) }.show()
        } else if (title == "block") {
            host.blockPostVideo(item.id, item)
        } else if (title == "report") {
            host.reportPostVideo(item.id.toString(), false, item)
        } else if (title == "warning") {
            // "report" and "warning" share reportPostVideo and differ only in the flag: false for
            // "report", true for "warning".
            host.reportPostVideo(item.id.toString(), true, item)
        } else if (title == "Remove tag") {
            // Uses the session's getTiktokname value along with the post id and row position.
            host.removeTag(
                SessionManager.getInstance(CacheApplication.context).getTiktokname(),
                item.id,
                position
            )
        } else if (title == "edit") {
            // Opens the editor without a confirmation dialog. It passes the post as a Parcelable
            // in the "bundle" extra, "savepost" as from, and an empty id.
            val intent = Intent(CacheApplication.context, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("from", "savepost")
            intent.putExtra("id", "")
            intent.putExtra("bundle", bundle)
            intent.putExtra("postType",item.postType)
            host.startActivity(intent)
        }
    }

    companion object {
        /**
         * which is unused; both helpers only close the dialog.
         */
        private fun dismissDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        private fun cancelDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        private fun openSharedPostEdit(item: FeedPost2, activity: SavePostActivity, di: DialogInterface, which: Int) {
            try {
                var page = ""
                var pageid = ""
                // page and pageid keep empty strings unless isPage is 1. For a page post,
                // checkNotNull throws IllegalStateException on a null author id, and that
                // exception escapes the ActivityNotFoundException handler.
                if (item?.isPage != null) {
                    if (item.isPage == 1) {
                        page = "frompage"
                        pageid = checkNotNull(item.getUserInfo()?.id)
                    }
                }
                val intent = Intent(
                    CacheApplication.context,
                    SharedPostEditActivity::class.java
                )
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("page", page)
                intent.putExtra("pageid", pageid)
                intent.putExtra("bundle", bundle)
                intent.putExtra("postType",item.postType)
                // If startActivity throws ActivityNotFoundException, the dismiss below is skipped
                // and the dialog stays on screen.
                activity.startActivity(intent)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        private fun deletePostConfirmed(activity: SavePostActivity, item: FeedPost2, position: Int, di: DialogInterface, which: Int) {
            try {
                // The post is deleted by id and row position before the dialog is dismissed.
                activity.deletePostVideo(item, position, item.id)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
