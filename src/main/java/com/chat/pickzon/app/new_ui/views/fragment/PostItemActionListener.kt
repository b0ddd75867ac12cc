/*
 * Turns taps on a feed row into calls on FeedsFragment, which does the work and keeps all the
 * state; the listener holds only the fragment reference. The view overload runs a series of
 * independent id checks, and the menu overload matches an exact title string. Share and delete
 * first show a yes/no AlertDialog whose buttons call the companion's @JvmStatic entry points,
 * which forward to private actions that do the work and dismiss the dialog. Follow taps hide the
 * tapped view and choose page, group or user follow from flags on the post.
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
import unnamed.UiHelpers

/**
 * PostItemActionListener — post interaction click dispatcher.
 * Switches on view.getId() to handle like / comment / coins-up / save /
 * send-comment / share-post / tag-friend / follow actions, and on the
 * title for menu actions.
 */
class PostItemActionListener(private val feedsFragment: FeedsFragment) : WallPostAdapter.OnPostButtonClickListener {

    /**
     * A null view matches no branch, so nothing happens. str carries different data per branch:
     * for example, the comment text when sending and the tapped text for the tag-friend views.
     */
    override fun onBtnClick(position: Int, feedPost: FeedPost2, view: View?, str: String) {
        val updateLike: String

        // ── like ──────────────────────────────────────────────────────────────
        if (view != null && view.id == R.id.likeImageView) {
            // A null isLike is treated like a liked post: null or any nonzero value sends "0", and
            // only 0 sends "1".
            if (feedPost.isLike == null || feedPost.isLike != 0) {
                updateLike = "0"
                feedsFragment.updateLike(feedPost, updateLike)
            } else {
                updateLike = "1"
                feedsFragment.updateLike(feedPost, updateLike)
            }
        }

        // ── primary comment ───────────────────────────────────────────────────
        if (view != null && view.id == R.id.commentImageView) {
            feedsFragment.loadCommentFragment(feedPost)
            // The row position is recorded together with the opened comment screen.
            feedsFragment.setUpdateCommentPosition(position)
        }

        // ── alt comment ───────────────────────────────────────────────────────
        if (view != null && view.id == 2131362592) {
            // The id here is a numeric literal rather than an R constant; the calls made are the
            // same as in the commentImageView branch.
            feedsFragment.loadCommentFragment(feedPost)
            feedsFragment.setUpdateCommentPosition(position)
        }

        // ── coins up / cheer ──────────────────────────────────────────────────
        if (view != null && view.id == R.id.relCoinsUp) {
            // The position is recorded before the cheer dialog opens. The cast requires the
            // fragment's context to be AppHomeScreenActivty; any other context throws a
            // ClassCastException.
            feedsFragment.setUpdateCommentPosition(position)
            AppLogger.d("relCoinsUp 2", " Yes Clicked")
            (feedsFragment.requireContext() as AppHomeScreenActivty).openCheerDialog(feedPost, position)
        }

        // ── save post ─────────────────────────────────────────────────────────
        if (view != null && view.id == 2131364886) {
            if (str == "1") {
                feedsFragment.savePost(feedPost)
            } else {
                feedsFragment.savePost(feedPost)
            }
        }

        // ── send comment ──────────────────────────────────────────────────────
        if (view != null && view.id == R.id.send_comment_text) {
            // The post id is sent as a string, with str as the comment text.
            feedsFragment.sendCommentMessage(feedPost.id.toString(), str)
        }

        // ── share post ────────────────────────────────────────────────────────
        if (view != null && view.id == R.id.share_post) {
            val sharedWallData = feedPost.sharedWallData
            val postId = if (sharedWallData?.userInfo != null)
                sharedWallData.id
            else
                feedPost.id

            // Nothing is shared on the tap itself. The edit screen opens only when the yes button
            // is pressed, and no only dismisses the dialog.
            AlertDialog.Builder(feedsFragment.requireContext())
                .setTitle(com.chat.pickzon.R.string.share_post_title)
                .setMessage(feedsFragment.getString(com.chat.pickzon.R.string.share_post))
                .setPositiveButton(
                    android.R.string.yes,
                    { dialog, which -> launchSharePostEdit(feedsFragment, feedPost, dialog, which) }
                )
                .setNegativeButton(android.R.string.no, { dialog, which -> closeDialog(dialog, which) })
                .show()
        }

        // ── tag friend ────────────────────────────────────────────────────────
        if (view != null && view.id == R.id.tagFriendTextView) {
            // Both tag-friend views pass the tapped text in str on to getMsisdnId.
            feedsFragment.getMsisdnId(str)
        }

        // ── share tag friend ──────────────────────────────────────────────────
        if (view != null && view.id == R.id.share_tagFriendTextView) {
            feedsFragment.getMsisdnId(str)
        }

        // ── follow original poster ────────────────────────────────────────────
        if (view != null && view.id == 2131365913) {
            // The view is hidden before the follow request, whatever its outcome. The flags are
            // checked in order, so a post with both isPage and isGroup set to 1 is followed as a
            // page. The true argument marks the original poster, and a null userInfo or id throws.
            view.visibility = View.GONE
            when {
                feedPost.isPage == 1 ->
                    feedsFragment.Follow_page(position, feedPost, feedPost.getUserInfo()!!.id!!, true)
                feedPost.isGroup == 1 ->
                    feedsFragment.Follow_Group(position, feedPost, feedPost.getUserInfo()!!.id!!, true)
                else ->
                    feedsFragment.Follow_User(position, feedPost, feedPost.getUserInfo()!!.id!!, true)
            }
        }

        // ── follow shared-wall owner ──────────────────────────────────────────
        if (view != null && view.id == 2131365167) {
            // The same order applies to the shared post's owner, with false as the last argument.
            // sharedWallData, its userInfo and that id must all be non-null, or a
            // NullPointerException is thrown.
            view.visibility = View.GONE
            when {
                feedPost.sharedWallData!!.isPage == 1 ->
                    feedsFragment.Follow_page(position, feedPost, feedPost.sharedWallData?.userInfo!!.id!!, false)
                UiHelpers.getSharedWallIsGroup(feedPost) == 1 ->
                    feedsFragment.Follow_Group(position, feedPost, feedPost.sharedWallData?.userInfo!!.id!!, false)
                else ->
                    feedsFragment.Follow_User(position, feedPost, feedPost.sharedWallData?.userInfo!!.id!!, false)
            }
        }
    }

    /**
     * Secondary overload — handles menu actions selected by their title.
     * Each string action drives a distinct action.
     */
    override fun onBtnClick(position: Int, feedPost: FeedPost2, menu: PopupMenu?, str: String) {
        // Titles are matched exactly, including case and spacing, and any other title does
        // nothing.
        when (str) {
            "delete"   -> {
                // The delete runs only from the dialog's yes-listener, which receives the row
                // position.
                AlertDialog.Builder(feedsFragment.requireContext())
                    .setTitle(com.chat.pickzon.R.string.delete_post_title)
                    .setMessage(feedsFragment.getString(com.chat.pickzon.R.string.delete_post))
                    .setPositiveButton(
                        android.R.string.yes,
                        { dialog, which -> confirmDeletePost(feedsFragment, feedPost, position, dialog, which) }
                    )
                    .setNegativeButton(android.R.string.no, { dialog, which -> dismissDialog(dialog, which) })
                    .show()
            }

            "block"    -> feedsFragment.blockPostVideo(feedPost)

            "edit"     -> {
                // The post is passed as a Parcelable inside a nested Bundle under "bundle", with
                // from set to "feeds" and an empty id. With no attached activity, nothing is
                // started.
                val intent = Intent(feedsFragment.context, EditFeedActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", feedPost)
                intent.putExtra("bundle", bundle)
                intent.putExtra("from", "feeds")
                intent.putExtra("postType", feedPost.postType)
                intent.putExtra("id", "")
                intent.putExtra("postType", feedPost.postType)
                feedsFragment.activity?.startActivity(intent)
            }

            "report"   -> feedsFragment.reportPostVideo(feedPost.id.toString(), false, feedPost)

            "warning"  -> feedsFragment.reportPostVideo(feedPost.id.toString(), true, feedPost)

            "Remove tag" -> feedsFragment.removeTag(feedPost.getUserInfo()!!.fromId, feedPost.id, position)

            "download" -> {
                // A shared post downloads from sharedWallData's url list, and any other post from
                // its own list. Either list must be non-null, and an empty list downloads nothing.
                if (feedPost.getIsShared() == 1) {
                    if (feedPost.sharedWallData!!.url!!.size == 1) {
                        feedsFragment.downloadFeedContent(feedPost.sharedWallData!!.url!![0].toString())
                    } else {
                        // Each url of the shared post is converted with toString and downloaded in
                        // list order.
                        for (index in feedPost.sharedWallData!!.url!!.indices) {
                            feedsFragment.downloadFeedContent(
                                feedPost.sharedWallData!!.url!![index].toString()
                            )
                        }
                    }
                } else if (feedPost.url!!.size == 1) {
                    feedsFragment.downloadFeedContent(
                        feedPost.url!![0].toString()
                    )
                } else {
                    // Each index of the post's url list is taken from the url list and downloaded
                    // in order.
                    for (index in feedPost.url!!.indices) {
                        feedsFragment.downloadFeedContent(feedPost.url!![index].toString())
                    }
                }
            }
        }
    }

    /**
     * The public entry points are what the dialog lambdas call, and each one forwards its
     * arguments unchanged to the matching private action.
     */
    companion object {
        /**
         * Share-post confirmation — pauses [FeedExoPlayerRecyclerView.videoPlayer]
         * then navigates to [SharedPostEditActivity].
         */
        private fun sharePostEditAction(feedsFragment: FeedsFragment, feedPost: FeedPost2, dialogInterface: DialogInterface, which: Int) {
            try {
                // The shared static player is paused first, so playback stops before the edit
                // screen starts. A null player skips the pause.
                FeedExoPlayerRecyclerView.videoPlayer?.setPlayWhenReady(false)
                val intent = Intent(feedsFragment.context, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", feedPost)
                intent.putExtra("postType", feedPost.postType)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "")
                intent.putExtra("postType", feedPost.postType)
                // With no attached activity, nothing starts, but the dialog is still dismissed. If
                // startActivity throws ActivityNotFoundException, the stack trace is printed and
                // dismiss is skipped.
                feedsFragment.activity?.startActivity(intent)
                dialogInterface.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /** Delete-confirmation dialog branch — calls [FeedsFragment.deletePostVideo]. */
        private fun deletePostAction(feedsFragment: FeedsFragment, feedPost: FeedPost2, position: Int, dialogInterface: DialogInterface, which: Int) {
            try {
                // position is the row index for deletePostVideo; which, the dialog button id, is
                // not passed on. Only ActivityNotFoundException is caught, so any other exception
                // skips dismiss.
                feedsFragment.deletePostVideo(feedPost, position)
                dialogInterface.dismiss()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        /** Negative button of the delete dialog. */
        private fun dismissDialogAction(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }

        /** Negative button of the share dialog. */
        private fun closeDialogAction(dialogInterface: DialogInterface, which: Int) {
            // Behaves the same as dismissDialogAction; only the share dialog's no button reaches
            // it.
            dialogInterface.dismiss()
        }

        /* ── static entry points for the dialog actions ── */

        @JvmStatic
        fun launchSharePostEdit(feedsFragment: FeedsFragment, feedPost: FeedPost2, dialogInterface: DialogInterface, which: Int) {
            sharePostEditAction(feedsFragment, feedPost, dialogInterface, which)
        }

        /**
         * Entry point for the delete dialog's yes button; it carries the row position through to
         * deletePostVideo.
         */
        @JvmStatic
        fun confirmDeletePost(feedsFragment: FeedsFragment, feedPost: FeedPost2, position: Int, dialogInterface: DialogInterface, which: Int) {
            deletePostAction(feedsFragment, feedPost, position, dialogInterface, which)
        }

        @JvmStatic
        fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
            dismissDialogAction(dialogInterface, which)
        }

        @JvmStatic
        fun closeDialog(dialogInterface: DialogInterface, which: Int) {
            closeDialogAction(dialogInterface, which)
        }
    }
}
