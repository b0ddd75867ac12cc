/*
 * Turns taps on video posts in the group dashboard into GroupDashboard calls. The View overload
 * checks the tapped view's id in separate if blocks and forwards the post, position or message to
 * the dashboard. The PopupMenu overload branches on the menu title. Delete and share ask for
 * confirmation through AlertDialogs, and their companion helpers run the action and close the
 * dialog. Opening the shared-post editor first pauses the shared static video player.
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
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.GroupDashboardExoPlayerRecyclerView
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener

class VideoPostActionListener(private val dashboard: GroupDashboard) :
    OnPostButtonClickListener {
    override fun onBtnClick(
        position: Int,
        item: FeedPost2,
        view: View?,
        message: String
    ) {
        if ((view != null) && view!!.id == R.id.likeImageView) {
            // isLike null or non-zero sends "0" to unlike, and only isLike 0 sends "1". For
            // example, isLike 0 sends "1".
            if (item.isLike == null || item.isLike != 0) {
                dashboard.updateLike(item, "0")
            } else {
                dashboard.updateLike(item, "1")
            }
        }
        // Stores the tapped position in updateCommentPosition after opening the comment screen;
        // the imgComment branch behaves the same way.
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
            // Here message is the comment text, sent together with the post id converted to a
            // string.
            dashboard.sendCommentMessage(item.id.toString(), message)
        }

        if ((view != null) && view!!.id == R.id.share_post) {
            val postId = if (item.sharedWallData?.userInfo != null) {
                item.sharedWallData!!.id
            } else {
                item.id
            }
            // Yes runs editSharedPost, which pauses video and opens the editor, and No only
            // dismisses. show() returns at once, so the click handler does not wait for an answer.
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
            // message carries the tapped tag text, which goes unchanged to getMsisdnId for both
            // the post's tags and the shared post's tags.
            dashboard.getMsisdnId(message)
        }
        if ((view != null) && view!!.id == R.id.share_tagFriendTextView) {
            dashboard.getMsisdnId(message)
        }
        if ((view != null) && view!!.id == R.id.tvFollow) {
            // Hides the follow button before the request, which stops repeat taps, and nothing
            // here makes it visible again.
            view.setVisibility(View.GONE)
            // The page flag wins over the group flag. A null getUserInfo() or id throws at the !!.
            // The final true marks the post's own author, and the shared branch passes false.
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
            // The shared post's own isPage and isGroup flags choose the call. If sharedWallData is
            // null, both checks are false and control reaches Follow_User, where the !! on its
            // userInfo throws.
            if (item.sharedWallData?.isPage == 1) {
                dashboard.Follow_page(position, item, item.sharedWallData?.userInfo!!.id!!, false)
            } else if (item.sharedWallData?.isGroup == 1) {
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
        // Titles must match these lowercase strings exactly. A title other than delete, block,
        // edit or report does nothing.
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
            // The post is sent as a Parcelable inside a Bundle keyed "WallPost", with from set to
            // "feeds" and an empty id extra.
            val intent = Intent(dashboard, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("bundle", bundle)
            intent.putExtra("from", "feeds")
            intent.putExtra("postType", item.postType)
            intent.putExtra("id", "")
            intent.putExtra("postType", item.postType)
            dashboard.startActivity(intent)
        } else if (title == "report") {
            dashboard.reportPostVideo(item)
        }
    }

    companion object {
        private fun cancelDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        private fun dismissDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }

        private fun deletePost(
            dashboard: GroupDashboard,
            item: FeedPost2,
            position: Int,
            di: DialogInterface,
            which: Int
        ) {
            try {
                // The dialog is dismissed only after deletePostVideo returns. Only
                // ActivityNotFoundException is caught and printed, and any other exception
                // propagates.
                dashboard.deletePostVideo(item, position)
                di.dismiss()
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }

        private fun editSharedPost(
            dashboard: GroupDashboard,
            item: FeedPost2,
            di: DialogInterface,
            which: Int
        ) {
            try {
                // Pause the feed video before opening the editor
                val videoPlayer = GroupDashboardExoPlayerRecyclerView.videoPlayer
                // videoPlayer is a static field on GroupDashboardExoPlayerRecyclerView and can be
                // null when no player exists, so the pause is skipped then. Setting playWhenReady
                // to false pauses playback without releasing the player.
                if (null != videoPlayer) {
                    videoPlayer.playWhenReady = false
                }
                val intent = Intent(dashboard, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("postType", item.postType)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "")
                intent.putExtra("postType", item.postType)
                // If no activity matches, the exception is printed and the dialog stays open, but
                // the video stays paused.
                dashboard.startActivity(intent)
                di.dismiss()
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }
    }
}
