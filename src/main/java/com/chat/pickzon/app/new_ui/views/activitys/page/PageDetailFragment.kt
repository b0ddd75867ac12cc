/*
 * Holds the click listeners, LiveData observers and image target that a PageDetail activity uses
 * for its page header and the posts on its wall. Each inner class reaches the host through the
 * `page` getter, which casts requireActivity() to PageDetail, so these objects only work while
 * this fragment is attached to that activity. The post listeners match the tapped view id or popup
 * title to a call on PageDetail (like, comment, save, follow, hashtag, tag, delete, block,
 * report), or open the share or edit screen with the post packed in a Bundle. The observers take
 * network results and update the follow button, the followed state or a post's like count. A Glide
 * target passes the loaded header bitmap on for the toolbar background, and a confirm-dialog
 * listener deletes the page.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.R
import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.model.FeedsLikeCount
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import unnamed.UiHelpers
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Keeps no state of its own; every nested class is `inner` so it can call requireActivity(),
 * requireContext(), getString() and startActivity() on this fragment.
 */
class PageDetailFragment : Fragment() {

    /** The page screen these post listeners act for. */
    private val page: PageDetail
        get() = requireActivity() as PageDetail

    /**
     * Sets the follow button text after a follow or unfollow request succeeds. An action of "0"
     * shows "Follow" and any other action string shows "Unfollow".
     */
    inner class FollowButtonObserver(private val action: String) : Observer<ErrorResponse?> {
        override fun onChanged(value: ErrorResponse?) {
            try {
                // A null response, or a response whose errNum is null, leaves the button
                // unchanged. Only status 1 changes the text.
                if (value?.errNum != null) {
                    if (value.status == 1) {
                        if (action == "0") {
                            // getLike_btn() is force-unwrapped, so a null button throws here and
                            // the catch below logs it.
                            page.getLike_btn()!!.text = "Follow"
                        } else {
                            page.getLike_btn()!!.text = "Unfollow"
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is logged and not rethrown, including a failed cast in `page` when
                // the host is not a PageDetail, so a failed update leaves the UI as it was.
                UiHelpers.logDebugException("value", e, "String")
            }
        }
    }

    /**
     * Marks a post's author as followed once the follow request returns status 1. isMain picks the
     * main post update, which passes the constant 1, or the shared post update, which passes the
     * adapter position.
     */
    inner class FollowStatusObserver(
        private val isMain: Boolean,
        private val id: String,
        private val position: Int
    ) : Observer<ErrorResponse?> {
        override fun onChanged(value: ErrorResponse?) {
            try {
                if (value != null && value.status == 1) {
                    if (isMain) {
                        page.updateMainFollowed(id, 1)
                    } else if (!isMain) {
                        page.updateSharedFollowed(id, position)
                    }
                }
            } catch (e: Exception) {
                UiHelpers.logDebugException("value", e, "String")
            }
        }
    }

    /**
     * Glide target for the page image. After the bitmap is set on the ImageView, it is passed with
     * the activity and the toolbar view to MediaHelpers.setImagebackground.
     */
    private inner class PageBackgroundTarget(view: ImageView?) :
        BitmapImageViewTarget(view) {
        override fun setResource(resource: Bitmap?) {
            super.setResource(resource)
            // A null resource, as when a load is cleared, only clears the ImageView and leaves the
            // toolbar background as it was.
            if (resource != null) {
                MediaHelpers.setImagebackground(resource, requireActivity(), null, requireActivity().findViewById(R.id.toolbar))
            }
        }
    }
    /**
     * Handles taps on a wall post. The view overload checks the view id against each control in
     * turn; a null view does nothing. The popup overload switches on the menu title.
     */
    private inner class PostActionClickListener : WallPostAdapter.OnPostButtonClickListener {
        override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
            if (view != null) {
                if (view.id == R.id.aboutTextView) page.Get_HashTag_WallPost(message)
            }
            if (view != null) {
                if (view.id == R.id.likeImageView) {
                    val isLike = item.getIsLike()
                    // A null or non-zero isLike counts as liked and sends "0"; only an isLike of
                    // exactly 0 sends "1". For example, isLike = 1 sends "0" and isLike = 0 sends
                    // "1".
                    if (isLike == null || isLike != 0) page.updateLike(
                        item,
                        "0"
                    ) else page.updateLike(item, "1")
                }
            }
            if (view != null) {
                if (view.id == R.id.commentImageView) {
                    // Opens the comments for this post and records the row position on the host;
                    // the comment text below does the same.
                    page.loadCommentFragment(item)
                    page.setUpdateCommentPosition(position)
                }
            }
            if (view != null) {
                if (view.id == R.id.commentTextView) {
                    page.loadCommentFragment(item)
                    page.setUpdateCommentPosition(position)
                }
            }
            if (view != null) {
                if (view.id == R.id.wallpostaddfavoriteIcon) {
                    // The message carries the post's current saved flag: "1" unsaves, and any
                    // other value, empty included, saves.
                    if (message == "1") page.unSavePost(item) else page.savePost(
                        item
                    )
                }
            }
            if (view != null) {
                if (view.id == R.id.send_comment_text) {
                    page.sendCommentMessage(item.id.toString(), message)
                }
            }
            if (view != null) {
                if (view.id == R.id.share_post) {
                    val postID = if (item.sharedWallData?.userInfo != null) {
                        item.sharedWallData!!.id
                    } else {
                        item.id
                    }
                    // Sharing needs a yes in this dialog; a no only dismisses it.
                    val builder = AlertDialog.Builder(
                        requireContext(), R.style.MyTimePickerDialogTheme
                    )
                        .setTitle(R.string.share_post_title)
                        .setMessage(getString(R.string.share_post))
                    builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                        // Opens the shared post editor on behalf of this page
                        try {
                            val intent = Intent(requireContext(), SharedPostEditActivity::class.java)
                            val b = Bundle()
                            // The post goes in as a Parcelable under "WallPost" inside a nested
                            // Bundle stored under the "bundle" extra; the edit branch below packs
                            // it the same way.
                            b.putParcelable("WallPost", item)
                            intent.putExtra("bundle", b)
                            intent.putExtra("page", "frompage")
                            // page.pageid is force-unwrapped, so the host must have its page id
                            // set before a share is confirmed.
                            intent.putExtra("pageid", page.pageid!!)
                            intent.putExtra("postType", item.postType)
                            // The page name and profile image are attached only when the post's
                            // author fromId equals the session's current user ID, and each is left
                            // out when null or blank.
                            if (item.userInfo!!.fromId!! == SessionManager.getInstance(context).currentUserID) {
                                if (!(requireContext() as PageDetail).pagename_value.isNullOrBlank()) {
                                    intent.putExtra("nameKey", (requireContext() as PageDetail).pagename_value!!)
                                }
                                if (!(requireContext() as PageDetail).profile_image_value.isNullOrBlank()) {
                                    intent.putExtra("profileimage", (requireContext() as PageDetail).profile_image_value!!)
                                }
                            }
                            // The dialog is dismissed only after startActivity returns. If no
                            // activity matches, the exception is printed and the dialog stays
                            // open.
                            startActivity(intent)
                            dialog.dismiss()
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    }
                        .setNegativeButton(android.R.string.no) { dialog, _ ->
                            dialog.dismiss()
                        }.show()
                }
            }
            if (view != null) {
                if (view.id == R.id.tagFriendTextView) {
                    // Tapping a tagged friend on the main or the shared part of a post passes the
                    // tapped text to getMsisdnId.
                    page.getMsisdnId(message)
                }
            }

            if (view != null) {
                if (view.id == R.id.share_tagFriendTextView) {
                    page.getMsisdnId(message)
                }
            }


            if (view != null) {
                if (view.id == R.id.tvfollockbtn) {

                    val pagedata = item.userInfo
                    // Follows the main post's author. Both userInfo and its id are
                    // force-unwrapped, so this button needs a post with an author id.
                    val targetId = pagedata!!.id!!
                    page.Follow_page(position, item, targetId, true)
                }
            }

            if (view != null) {
                if (view.id == R.id.tv_shafollockbtn) {
                    // The shared follow button is hidden before the request is sent, so it stays
                    // gone even if the follow fails.
                    view.visibility = View.GONE
                    val pagedata = item.sharedWallData?.userInfo
                    val targetId = pagedata!!.id!!
                    page.Follow_page(position, item, targetId, false)
                }
            }

        }

        /**
         * Handles popup menu choices by title: "delete", "block" and "edit" have their own
         * branches, and any other title reports the post.
         */
        override fun onBtnClick(position: Int, item: FeedPost2, menu: PopupMenu?, title: String) {
            if (title == "delete") {
                val builder =
                    AlertDialog.Builder(requireContext(), R.style.MyTimePickerDialogTheme)
                        .setTitle(R.string.delete_post_title)
                        .setMessage(getString(R.string.delete_post))
                builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                    try {
                        // The post is deleted only after the user confirms, with the adapter
                        // position passed along.
                        page.deletePostVideo(item, position)
                        dialog.dismiss()
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                    }
                }
                    .setNegativeButton(android.R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            } else if (title == "block") {
                page.blockPost(item)
            } else if (title == "edit") {
                val intent = Intent(requireContext(), EditFeedActivity::class.java)
                // pass your data here
                val b = Bundle()
                b.putParcelable("WallPost", item)
                intent.putExtra("bundle", b)
                intent.putExtra("from", "pagedetail")
                intent.putExtra("id", page.pageid)
                // pagename_value is force-unwrapped here, so it must be non-null when editing from
                // this listener; a blank name is not attached.
                if (!(requireContext() as PageDetail).pagename_value!!.isBlank()) {
                    intent.putExtra("nameKey", (requireContext() as PageDetail).pagename_value!!)
                }
                intent.putExtra("postType", item.postType)
                // The editor is started from the fragment and the page screen stays open beneath
                // it.
                startActivity(intent)

            } else {
                page.reportPostVideo(item)
            }
        }
    }
    /**
     * Handles taps on shared posts. The view overload works the same way as
     * PostActionClickListener; only the "edit" popup branch differs, closing the page screen after
     * the editor opens.
     */
    private inner class SharedPostActionClickListener : WallPostAdapter.OnPostButtonClickListener {
        override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
            if (view != null) {
                if (view.id == R.id.aboutTextView) page.Get_HashTag_WallPost(message)
            }
            if (view != null) {
                if (view.id == R.id.likeImageView) {
                    val isLike = item.getIsLike()
                    if (isLike == null || isLike != 0) page.updateLike(
                        item,
                        "0"
                    ) else page.updateLike(item, "1")
                }
            }
            if (view != null) {
                if (view.id == R.id.commentImageView) {
                    page.loadCommentFragment(item)
                    page.setUpdateCommentPosition(position)
                }
            }
            if (view != null) {
                if (view.id == R.id.commentTextView) {
                    page.loadCommentFragment(item)
                    page.setUpdateCommentPosition(position)
                }
            }
            if (view != null) {
                if (view.id == R.id.wallpostaddfavoriteIcon) {
                    if (message == "1") page.unSavePost(item) else page.savePost(
                        item
                    )
                }
            }
            if (view != null) {
                if (view.id == R.id.send_comment_text) {
                    page.sendCommentMessage(item.id.toString(), message)
                }
            }
            if (view != null) {
                if (view.id == R.id.share_post) {
                    val postID = if (item.sharedWallData?.userInfo != null) {
                        item.sharedWallData!!.id
                    } else {
                        item.id
                    }
                    val builder = AlertDialog.Builder(
                        requireContext(), R.style.MyTimePickerDialogTheme
                    )
                        .setTitle(R.string.share_post_title)
                        .setMessage(getString(R.string.share_post))
                    builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                        // Opens the shared post editor on behalf of this page
                        try {
                            val intent = Intent(requireContext(), SharedPostEditActivity::class.java)
                            val b = Bundle()
                            b.putParcelable("WallPost", item)
                            intent.putExtra("bundle", b)
                            intent.putExtra("page", "frompage")
                            intent.putExtra("pageid", page.pageid!!)
                            intent.putExtra("postType", item.postType)
                            if (item.userInfo!!.fromId!! == SessionManager.getInstance(context).currentUserID) {
                                if (!(requireContext() as PageDetail).pagename_value.isNullOrBlank()) {
                                    intent.putExtra("nameKey", (requireContext() as PageDetail).pagename_value!!)
                                }
                                if (!(requireContext() as PageDetail).profile_image_value.isNullOrBlank()) {
                                    intent.putExtra("profileimage", (requireContext() as PageDetail).profile_image_value!!)
                                }
                            }
                            startActivity(intent)
                            dialog.dismiss()
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    }
                        .setNegativeButton(android.R.string.no) { dialog, _ ->
                            dialog.dismiss()
                        }.show()
                }
            }
            if (view != null) {
                if (view.id == R.id.tagFriendTextView) {
                    page.getMsisdnId(message)
                }
            }

            if (view != null) {
                if (view.id == R.id.share_tagFriendTextView) {
                    page.getMsisdnId(message)
                }
            }


            if (view != null) {
                if (view.id == R.id.tvfollockbtn) {

                    val pagedata = item.userInfo
                    val targetId = pagedata!!.id!!
                    page.Follow_page(position, item, targetId, true)
                }
            }

            if (view != null) {
                if (view.id == R.id.tv_shafollockbtn) {
                    view.visibility = View.GONE
                    val pagedata = item.sharedWallData?.userInfo
                    val targetId = pagedata!!.id!!
                    page.Follow_page(position, item, targetId, false)
                }
            }
        }

        override fun onBtnClick(position: Int, item: FeedPost2, menu: PopupMenu?, title: String) {
            // status_val is true only for the exact title "delete".
            val status_val = title == "delete"
            if (status_val) {
                val builder =
                    AlertDialog.Builder(requireContext(), R.style.MyTimePickerDialogTheme)
                        .setTitle(R.string.delete_post_title)
                        .setMessage(getString(R.string.delete_post))
                builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                    try {
                        page.deletePostVideo(item, position)
                        dialog.dismiss()
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                    }
                }
                    .setNegativeButton(android.R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            } else if (title == "block") {
                page.blockPost(item)
            } else if (title == "edit") {
                val intent = Intent(requireContext(), EditFeedActivity::class.java)
                val b = Bundle()
                b.putParcelable("WallPost", item)
                intent.putExtra("bundle", b)
                intent.putExtra("from", "pagedetail")
                intent.putExtra("id", page.pageid)
                // Logs an empty message under the tag "pagename_value".
                AppLogger.d("pagename_value", "")
                // Unlike the other edit branch, a null page name is allowed here and simply not
                // attached.
                if (!(requireContext() as PageDetail).pagename_value.isNullOrBlank()) {
                    intent.putExtra("nameKey", (requireContext() as PageDetail).pagename_value!!)
                }
                intent.putExtra("postType", item.postType)
                requireActivity().startActivity(intent)
                // Finishing the host right after launching the editor means leaving the editor
                // does not return to this page instance.
                requireActivity().finish()
            } else {
                page.reportPostVideo(item)
            }
        }
    }
    /**
     * Reads a like-count response and writes the new count into the given post item; a null body
     * is ignored.
     */
    private inner class LikeCountObserver(private val item: FeedPost2) : Observer<ResponseBody?> {
        override fun onChanged(responseBody: ResponseBody?) {
            if (responseBody == null) return
            try {
                // string() reads the whole body, and a ResponseBody can be read only once, so the
                // text is kept in `response`.
                val response = responseBody.string()
                // Gson returns null for empty input, which ends the handler without any change.
                val `object` = Gson().fromJson(response, FeedsLikeCount::class.java) ?: return
                if (`object`.status == 1) {
                    if (`object`.payload != null && `object`.payload!!.likeCount != null) {
                        val likeCount = `object`.payload!!.likeCount!!
                        // A String count is stored unchanged in likeCount. Any other value is
                        // converted with toInt() and stored through setTotalLike; a failed
                        // conversion is printed and leaves the item unchanged.
                        if (likeCount is String) {
                            item.likeCount = likeCount.toString()
                        } else {
                            try {
                                item.setTotalLike(likeCount.toInt())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    // Any status other than 1 shows the server's message as a long toast, and the
                    // count is not touched.
                    Toast.makeText(
                        requireContext(),
                        `object`.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Confirms deleting the page: the positive button dismisses the dialog first and then asks the
     * host to delete the page, while the negative button only dismisses it.
     */
    private inner class DeletePageDialogListener(private val dialog: ConfirmDialog2) :
        ConfirmDialog2.ConfirmDialogListener {
        override fun onPositiveButtonClick() {
            dialog.dismiss()
            page.deletepage()
        }

        override fun onNegativeButtonClick() {
            dialog.dismiss()
        }
    }

}
