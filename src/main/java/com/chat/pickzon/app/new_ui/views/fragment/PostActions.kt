/*
 * Routes the feed adapter's button and popup-menu callbacks to the matching FeedsFragment action.
 * One onBtnClick branches on the tapped view's id for likes, comments, cheers, saves, tags,
 * sharing and following. The other branches on the chosen menu title for delete, block, edit,
 * report, warning, tag removal and download. Sharing and deleting are confirmed first through
 * AlertDialogs, whose buttons call the companion helpers.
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
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import unnamed.UiHelpers

/**
 * Every callback acts on this one fragment. It must be attached, because requireContext() and
 * getString() are called on it.
 */
class PostActions(private val fragment: FeedsFragment) : WallPostAdapter.OnPostButtonClickListener {




    // Dialog button callbacks
    companion object {

        private fun cancelDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * The post is deleted first and the dialog dismissed after. If deletePostVideo throws
         * ActivityNotFoundException, it is caught and the dialog stays open.
         */
        private fun confirmDeletePost(
            feedsFragment: FeedsFragment,
            feedPost: FeedPost2, adapterPosition: Int,
            di: DialogInterface, i: Int,
        ) {
            try {
                feedsFragment.deletePostVideo(feedPost, adapterPosition)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        private fun editSharedPost(
            feedsFragment: FeedsFragment,
            feedPost: FeedPost2, di: DialogInterface, i: Int,
        ) {
            try {
                // Pauses the shared feed video player, if there is one, before the edit screen
                // opens.
                FeedExoPlayerRecyclerView.videoPlayer?.playWhenReady = false
                val intent = Intent(feedsFragment.context, SharedPostEditActivity::class.java)
                val mBundle = Bundle()
                // The post travels as a Parcelable in a nested bundle under "bundle". The post
                // type and an empty page value are added alongside it.
                mBundle.putParcelable("WallPost", feedPost)
                intent.putExtra("postType", feedPost.postType)
                intent.putExtra("bundle", mBundle)
                intent.putExtra("page", "")
                intent.putExtra("postType", feedPost.postType)
                (feedsFragment.activity)?.startActivity(intent)
                di.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
        if (view?.id == R.id.likeImageView) {
            // A null or any non-zero isLike sends "0". Only an explicit 0 sends "1".
            if (item.isLike == null || item.isLike != 0) {
                fragment.updateLike(item, "0")
            } else {
                fragment.updateLike(item, "1")
            }
        }
        // Both the comment icon and the comment count open the comment screen and record the row
        // position on the fragment.
        if (view?.id == R.id.commentImageView) {
            fragment.loadCommentFragment(item)
            fragment.updateCommentPosition = position
        }
        if (view?.id == R.id.txtTotalComment) {
            fragment.loadCommentFragment(item)
            fragment.updateCommentPosition = position
        }
        // The cheer dialog belongs to the host activity, so the fragment's context must be an
        // AppHomeScreenActivty or the cast throws.
        if (view?.id == R.id.relCoinsUp) {
            fragment.updateCommentPosition = position
            AppLogger.d("relCoinsUp 1", " Yes Clicked")
            (fragment.requireContext() as AppHomeScreenActivty).openCheerDialog(item, position)
        }
        if (view?.id == R.id.txtCheerCount) {
            if (message == "1") {
                fragment.savePost(item)
            } else {
                fragment.savePost(item)
            }
        }
        if (view?.id == R.id.send_comment_text) {
            // Sends the post id as a string, together with the comment text carried in message.
            fragment.sendCommentMessage(item.id.toString(), message)
        }
        if (view?.id == R.id.share_post) {
            val feedPostID =
                if (item.sharedWallData?.userInfo != null) item.sharedWallData!!.id else item.id
            // Confirming opens the shared-post editor through editSharedPost. Declining only
            // dismisses the dialog.
            val builder = AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.share_post_title)
                .setMessage(fragment.getString(R.string.share_post))

            builder.setPositiveButton(android.R.string.yes) { di, i -> editSharedPost(fragment, item, di, i) }
                .setNegativeButton(android.R.string.no) { di, i -> cancelDialog(di, i) }
                .show()
        }
        // Tag taps on the post and on its shared part both pass the tapped text in message to
        // getMsisdnId.
        if (view?.id == R.id.tagFriendTextView) {
            fragment.getMsisdnId(message)
        }

        if (view?.id == R.id.share_tagFriendTextView) {
            fragment.getMsisdnId(message)
        }
        // Hides the follow button at once, then picks the follow call from the post's flags. The
        // page flag is checked before the group flag, and anything else is followed as a user. The
        // author's user info and id must be present.
        if (view?.id == R.id.tvCreaterFollow) {
            view.visibility = View.GONE
            if (item.isPage != null && item.isPage == 1) {
                val userID: String = item.getUserInfo()!!.id!!
                fragment.Follow_page(position, item, userID, true)
            } else if (item.isGroup != null && item.isGroup == 1) {
                val companyID: String = item.getUserInfo()!!.id!!
                fragment.Follow_Group(position, item, companyID, true)
            } else {
                val userID: String = item.getUserInfo()!!.id!!
                fragment.Follow_User(position, item, userID, true)
            }
        }
        // Makes the same choice for the reposted content, with false marking the shared side. It
        // requires sharedWallData and its user info, and it reads the group flag through
        // UiHelpers.getSharedWallIsGroup.
        if (view?.id == R.id.shareeFollow) {
            view.visibility = View.GONE
            if (item.sharedWallData!!.isPage == 1) {
                val userID: String = item.sharedWallData?.userInfo!!.id!!
                fragment.Follow_page(position, item, userID, false)
            } else if (UiHelpers.getSharedWallIsGroup(item) == 1) {
                val companyID: String = item.sharedWallData?.userInfo!!.id!!
                fragment.Follow_Group(position, item, companyID, false)
            } else {
                val userID: String = item.sharedWallData?.userInfo!!.id!!
                fragment.Follow_User(position, item, userID, false)
            }
        }
    }

    override fun onBtnClick(
        position: Int,
        item: FeedPost2,
        menuItem: PopupMenu?,
        title: String,
    ) {
        // Titles are matched exactly and case-sensitively. An unknown title does nothing.
        if (title == "delete") {
            val builder = AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.delete_post_title)
                .setMessage(fragment.getString(R.string.delete_post))
            builder.setPositiveButton(android.R.string.yes) { di, i -> confirmDeletePost(fragment, item, position, di, i) }
                .setNegativeButton(android.R.string.no) { di, i -> dismissDialog(di, i) }
                .show()
        } else if (title == "block") {
            fragment.blockPostVideo(item)
        } else if (title == "edit") {
            // Opens the post editor with the post parcelled in a nested bundle, "feeds" as the
            // origin and an empty id.
            val intent = Intent(fragment.context, EditFeedActivity::class.java)
            val mBundle = Bundle()
            mBundle.putParcelable("WallPost", item)
            intent.putExtra("bundle", mBundle)
            intent.putExtra("from", "feeds")
            intent.putExtra("postType", item.postType)
            intent.putExtra("id", "")
            intent.putExtra("postType", item.postType)
            (fragment.activity)?.startActivity(intent)
        } else if (title == "report") {
            // Report and warning differ only in the boolean passed to reportPostVideo.
            fragment.reportPostVideo(item.id.toString(), false, item)
        } else if (title == "warning") {
            fragment.reportPostVideo(item.id.toString(), true, item)
        } else if (title == "Remove tag") {
            // Removes the current session user's tag, taken from tiktokname, from this post and
            // passes the row position along.
            fragment.removeTag(
                SessionManager.getInstance(fragment.context).tiktokname,
                item.id,
                position
            )
        } else if (title == "download") {
            // For a shared post, downloads the reposted content's URLs; otherwise downloads the
            // post's own. One URL or several, the result is one downloadFeedContent call per
            // entry, so three URLs give three calls. The chosen url list must be non-null.
            if (item.getIsShared() == 1) {
                if (item.sharedWallData!!.url!!.size == 1) {
                    fragment.downloadFeedContent(
                        item.sharedWallData!!.url!![0].toString()
                    )
                } else {
                    for (i in 0 until item.sharedWallData!!.url!!.size) {
                        fragment.downloadFeedContent(
                            item.sharedWallData!!.url!![i].toString()
                        )

                    }
                }
            } else {
                if (item.url!!.size == 1) {
                    fragment.downloadFeedContent(
                        item.url!![0].toString()
                    )
                } else {
                    for (i in 0 until item.url!!.size) {
                        fragment.downloadFeedContent(
                            item.url!![i].toString()
                        )

                    }
                }
            }
        }
    }
}
