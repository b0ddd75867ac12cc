/*
 * Turns taps on group dashboard feed posts into GroupDashboard calls. In the View overload, each
 * if block tests the tapped view's id on its own and forwards the post, the position or the
 * message string to the dashboard. Share and delete first show a confirmation dialog. The dialog
 * buttons call companion helpers, which take the dashboard explicitly, run the confirmed action
 * and close the dialog.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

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
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener

/**
 * Routes group dashboard post buttons to dashboard actions. The View overload matches the tapped
 * view's id, and the PopupMenu overload matches a menu title.
 */
class PostActionListener(private val dashboard: GroupDashboard) :
    OnPostButtonClickListener {
    override fun onBtnClick(
        position: Int,
        item: FeedPost2,
        view: View?,
        message: String
    ) {
        // A null or any non-zero isLike counts as liked, so the call sends "0" to unlike, and only
        // isLike 0 sends "1". For example, isLike 1 sends "0".
        if ((view != null) && view!!.id == R.id.likeImageView) {
            if (item.isLike == null || item.isLike != 0) {
                dashboard.updateLike(item, "0")
            } else {
                dashboard.updateLike(item, "1")
            }
        }
        // Opens the comment screen and stores the tapped adapter position in the dashboard's
        // updateCommentPosition; the imgComment block below does the same.
        if ((view != null) && view!!.id == R.id.commentImageView) {
            dashboard.loadCommentFragment(item)
            dashboard.updateCommentPosition = position
        }
        if ((view != null) && view!!.id == R.id.imgComment) {
            dashboard.loadCommentFragment(item)
            dashboard.updateCommentPosition = position
        }
        if ((view != null) && view!!.id == R.id.save_post_text) {
            if (message == "1") {
                dashboard.savePost(item)
            } else {
                dashboard.savePost(item)
            }
        }
        if ((view != null) && view!!.id == R.id.send_comment_text) {
            dashboard.sendCommentMessage(item.id.toString(), message)
        }

        if ((view != null) && view!!.id == R.id.share_post) {
            val postId = if (item.sharedWallData?.userInfo != null) {
                item.sharedWallData!!.id
            } else {
                item.id
            }
            // The dialog is shown and the method returns at once. Yes hands the post to
            // editSharedPost, which opens the shared-post editor, and No only closes the dialog.
            val dialog: AlertDialog = AlertDialog.Builder(
                dashboard
            )
                .setTitle(R.string.share_post_title)
                .setMessage(dashboard.getString(R.string.share_post)).setPositiveButton(
                    android.R.string.yes,
                    DialogInterface.OnClickListener { di, which ->
                        editSharedPost(dashboard, item, di, which)
                    }
                ).setNegativeButton(
                    android.R.string.no,
                    DialogInterface.OnClickListener { di, which -> cancelDialog(di, which) }
                ).show()
        }
        if ((view != null) && view!!.id == R.id.tagFriendTextView) {
            // For tag views, message holds the tapped tag text and is passed unchanged to
            // getMsisdnId.
            dashboard.getMsisdnId(message)
        }
        if ((view != null) && view!!.id == R.id.share_tagFriendTextView) {
            dashboard.getMsisdnId(message)
        }
        if ((view != null) && view!!.id == R.id.tvFollow) {
            // The follow button is hidden before the request starts, so a second tap cannot send
            // it again, and nothing here shows it again.
            view.setVisibility(View.GONE)
            // isPage is checked before isGroup, so a post flagged as both is followed as a page. A
            // null getUserInfo() or id throws at the !!. The true here and false below tell the
            // post's own author apart from the shared post's author.
            if (item.isPage == 1) {
                dashboard.Follow_page(position, item, item.getUserInfo()!!.id!!, true)
            } else if (item.isGroup == 1) {
                dashboard.Follow_Group(position, item, item.getUserInfo()!!.id!!, true)
            } else {
                dashboard.Follow_User(position, item, item.getUserInfo()!!.id!!, true)
            }
        }
        if ((view != null) && view!!.id == R.id.shareTvFollow) {
            view.setVisibility(View.GONE)
            // The outer post's isPage and isGroup flags pick the call, but the id comes from the
            // shared post's author. A null sharedWallData, userInfo or id throws.
            if (item.isPage == 1) {
                dashboard.Follow_page(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else if (item.isGroup == 1) {
                dashboard.Follow_Group(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else {
                dashboard.Follow_User(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            }
        }
    }

    override fun onBtnClick(
        position: Int,
        item: FeedPost2,
        view: PopupMenu?,
        title: String
    ) {
        // Titles are compared as exact lowercase strings, and any title other than delete, block
        // or edit falls through to reportPostVideo.
        if (title == "delete") {
            val dialog: AlertDialog = AlertDialog.Builder(
                dashboard
            )
                .setTitle(R.string.delete_post_title)
                .setMessage(dashboard.getString(R.string.delete_post)).setPositiveButton(
                    android.R.string.yes,
                    DialogInterface.OnClickListener { di, which ->
                        deletePost(dashboard, item, position, di, which)
                    }
                ).setNegativeButton(
                    android.R.string.no,
                    DialogInterface.OnClickListener { di, which -> dismissDialog(di, which) }
                ).show()
        } else if (title == "block") {
            dashboard.blockPostVideo(item)
        } else if (title == "edit") {
            // The post is parcelled into a Bundle under "WallPost", and the bundle is sent as an
            // extra with from set to "feed" and an empty id.
            val intent = Intent(dashboard, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("from", "feed")
            intent.putExtra("postType", item.postType)
            intent.putExtra("id", "")
            intent.putExtra("bundle", bundle)
            intent.putExtra("postType", item.postType)
            dashboard.startActivity(intent)
        } else {
            dashboard.reportPostVideo(item)
        }
    }

    companion object {
        private fun deletePost(
            dashboard: GroupDashboard,
            item: FeedPost2,
            position: Int,
            di: DialogInterface,
            which: Int
        ) {
            try {
                // The dialog is closed only if deletePostVideo returns normally. Only
                // ActivityNotFoundException is caught, so any other exception propagates.
                dashboard.deletePostVideo(item, position)
                di.dismiss()
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }

        private fun cancelDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        private fun dismissDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        private fun editSharedPost(
            dashboard: GroupDashboard,
            item: FeedPost2,
            di: DialogInterface,
            which: Int
        ) {
            // If the editor activity cannot be found, the stack trace is printed and the dialog
            // stays open.
            try {
                val intent = Intent(dashboard, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("postType", item.postType)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "")
                intent.putExtra("postType", item.postType)
                dashboard.startActivity(intent)
                di.dismiss()
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }
    }
}
