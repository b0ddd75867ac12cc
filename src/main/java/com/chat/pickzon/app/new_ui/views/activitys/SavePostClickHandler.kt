/*
 * Routes taps from the wall-post adapter to actions on the hosting SavePostActivity. The view
 * callback checks the tapped view's id against a series of separate ifs and calls the matching
 * host method for likes, comments, cheers, saving, tagging and following. The menu callback
 * matches on the menu item's title string. Delete and share first show a yes/no dialog, and the
 * yes button calls a companion helper that does the work and then dismisses the dialog. The only
 * state held is the host reference, besides the row position written into
 * host.updateCommentPosition.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import app.cache.CacheApplication

/** Handles taps on post views and post menu options in [SavePostActivity]. */
class SavePostClickHandler(private val host: SavePostActivity) : WallPostAdapter.OnPostButtonClickListener {

    /**
     * Each id check is a separate if, but a view has one id, so at most one branch runs; a null
     * view matches none and nothing happens.
     */
    override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
        if (view?.id == R.id.likeImageView) {
            // Sends "1" only when isLike is exactly 0. A null isLike or any other value (e.g. 1)
            // sends "0".
            if (item?.isLike != null && item?.isLike == 0) {
                host.updateLike(item, item?.id, "1")
            } else {
                host.updateLike(item, item?.id, "0")
            }
        }
        if (view?.id == R.id.commentImageView) {
            // The comment icon and comment text do the same thing: open the comment fragment for
            // this post and store its row position on the host.
            host.loadCommentFragment(item?.id, item!!)
            host.updateCommentPosition = position
        }
        if (view?.id == R.id.commentTextView) {
            host.loadCommentFragment(item?.id, item!!)
            host.updateCommentPosition = position
        }
        if (view?.id == R.id.relCoinsUp) {
            // The position is stored before openCheerDialog runs, so it already holds this row
            // during that call.
            host.updateCommentPosition = position
            AppLogger.d("relCoinsUp 1", " Yes Clicked")
            host.openCheerDialog(item, position)
        }
        if (view?.id == R.id.save_post) {
            host.savePost(item?.id)
        }
        if (view?.id == R.id.send_comment_text) {
            // A null id becomes the string "null" through toString on a nullable value.
            host.sendCommentMessage(item?.id.toString(), message)
        }
        if (view?.id == R.id.share_post) {
            // For a reshared post that has author info, this picks the shared original's id;
            // otherwise it picks the post's own id.
            val id: String? = if (item?.sharedWallData?.userInfo != null) {
                item?.sharedWallData?.id
            } else {
                item?.id
            }
            // Yes opens the shared-post editor through openSharedPostEdit; no only dismisses.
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
            host.getMsisdnId(message)
        }
        if (view?.id == R.id.share_tagFriendTextView) {
            host.getMsisdnId(message)
        }
        if (view?.id == R.id.userFollowTextView) {
            // The !! throws NullPointerException when the post has no author id. This branch
            // passes true, and the shared-author branch below passes false.
            host.Follow_User(position, item, item?.getUserInfo()?.id!!, true)
        }
        if (view?.id == R.id.shareuserFollowTextView) {
            host.Follow_User(position, item, item?.sharedWallData?.userInfo?.id!!, false)
        }
    }

    override fun onBtnClick(position: Int, item: FeedPost2, popup: PopupMenu?, title: String) {
        // Hides the edit option on every menu callback, so the "edit" branch below only shows a
        // toast. The popup must be non-null or !! throws.
        popup!!.menu.findItem(com.chat.pickzon.R.id.edit_menu).isVisible = false

        // Titles are compared exactly and are case-sensitive; any other title does nothing.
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
            // Report and warning both call reportPostVideo and differ only in the flag: false for
            // "report", true for "warning".
            host.reportPostVideo(item.id.toString(), true, item)
        } else if (title == "Remove tag") {
            // Passes the value of the session's getTiktokname, together with the post id and row
            // position.
            host.removeTag(
                SessionManager.getInstance(CacheApplication.context).getTiktokname(),
                item.id,
                position
            )
        } else if (title == "edit") {
            Toast.makeText(
                host, "You are not able to edit share post.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    companion object {
        /**
         * Both dialog helpers ignore which and only dismiss.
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
                // page and pageid stay empty unless isPage equals 1. In that case checkNotNull
                // throws IllegalStateException on a missing author id, which the
                // ActivityNotFoundException handler does not catch.
                if (item?.isPage != null) {
                    if (item.isPage == 1) {
                        page = "frompage"
                        pageid = checkNotNull(item.getUserInfo()?.id)
                    }
                }
                val intent =
                    Intent(CacheApplication.context, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                // The post travels as a Parcelable inside a nested Bundle stored under the
                // "bundle" extra.
                bundle.putParcelable("WallPost", item)
                intent.putExtra("page", page)
                intent.putExtra("pageid", pageid)
                intent.putExtra("postType",item.postType)
                intent.putExtra("bundle", bundle)
                activity.startActivity(intent)
                // Runs only after startActivity succeeds; if no activity is found, the dialog
                // stays open.
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        private fun deletePostConfirmed(activity: SavePostActivity, item: FeedPost2, position: Int, di: DialogInterface, which: Int) {
            try {
                // Deletion runs first, then the confirmation dialog closes.
                activity.deletePostVideo(item, position, item.id)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
