/*
 * Routes taps from a page wall's post adapter to GroupPageFragment. The first onBtnClick tests the
 * tapped view's id in a separate if for each button, so every branch is checked on each tap. Each
 * branch hands the post, its position or the message string to a fragment method, and sharing asks
 * for confirmation first. The second onBtnClick acts on popup-menu titles: delete asks for
 * confirmation, edit opens EditFeedActivity from the fragment and leaves the host activity open,
 * block goes straight to the fragment, and any other title reports the post.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.EditFeedActivity
import com.chat.pickzon.app.new_ui.views.activitys.SharedPostEditActivity
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import com.chat.pickzon.core.SessionManager

class PostActionListener(private val fragment: GroupPageFragment) : WallPostAdapter.OnPostButtonClickListener {
    override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
        if (view?.id == R.id.aboutTextView) {
            // The message string is passed unchanged to the fragment's hashtag lookup.
            fragment.Get_HashTag_WallPost(message)
        }
        if (view?.id == R.id.likeImageView) {
            // A null or any non-zero isLike sends "0", and only an isLike of exactly 0 sends "1";
            // for example, isLike 0 calls updateLike(item, "1").
            if (item.getIsLike() == null || item.getIsLike() != 0) {
                fragment.updateLike(item, "0")
            } else {
                fragment.updateLike(item, "1")
            }
        }
        if (view?.id == R.id.commentImageView) {
            fragment.loadCommentFragment(item)
            // Records which adapter row the opened comments belong to, and the view-more button
            // below does the same.
            fragment.updateCommentPosition = position
        }
        if (view?.id == R.id.viewMoreCommentImageView) {
            fragment.loadCommentFragment(item)
            fragment.updateCommentPosition = position
        }
        if (view?.id == R.id.saveimage) {
            // A message of "1" marks the post as already saved, so the tap unsaves it; any other
            // value saves it.
            if (message == "1") {
                fragment.unSavePost(item)
            } else {
                fragment.savePost(item)
            }
        }
        if (view?.id == R.id.send_comment_text) {
            fragment.sendCommentMessage(item.id.toString(), message)
        }

        if (view?.id == R.id.share_post) {

            val id = if (item.sharedWallData?.userInfo != null) item.sharedWallData!!.id else item.id
            // requireContext throws IllegalStateException when the fragment is not attached.
            val builder = AlertDialog.Builder(fragment.requireContext(),
                R.style.MyTimePickerDialogTheme)
                .setTitle(R.string.share_post_title)
                .setMessage(fragment.getString(R.string.share_post))
            builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                try {
                    val intent = Intent(fragment.requireContext(), SharedPostEditActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("WallPost", item)
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("page", "fromgroup")
                    // groupid must be non-null, because a NullPointerException from !! escapes the
                    // ActivityNotFoundException handler.
                    intent.putExtra("pageid", fragment.groupid!!)
                    intent.putExtra("postType", item.postType)
                    // The group's image and name are passed on only when the current user matches the group's user id
                    if ((fragment.requireContext() as GroupDetails).userId.equals(
                            SessionManager.getInstance(fragment.context).currentUserID, false
                        )) {
                        // These casts require the host context to be GroupDetails, and a null or
                        // blank image or name leaves that extra off.
                        if (!(fragment.requireContext() as GroupDetails).profile_image_value.isNullOrBlank())
                            intent.putExtra("profileimage", (fragment.requireContext() as GroupDetails).profile_image_value!!)
                        if (!(fragment.requireContext() as GroupDetails).groupname_value.isNullOrBlank())
                            intent.putExtra("nameKey", (fragment.requireContext() as GroupDetails).groupname_value!!)

                    }

                    fragment.startActivity(intent)
                    // Dismissal follows a successful startActivity; when no activity is found, the
                    // trace is printed and the dialog remains.
                    dialog.dismiss()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
                .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }
                .show()

        }
        if (view?.id == R.id.tagFriendTextView) {
            fragment.getMsisdnId(message)
        }

        if (view?.id == R.id.share_tagFriendTextView) {
            fragment.getMsisdnId(message)
        }

        if (view?.id == R.id.group_page_follow) {
            // Follows the post author with the flag true, and requires the user info and its id to
            // be non-null.
            fragment.Follow_User(position,item,item.getUserInfo()!!.id!!,true)
        }
        if (view?.id == R.id.follow_user) {
            // Hides the tapped follow view first, then follows the shared post's author with the
            // flag false.
            view!!.visibility = View.GONE
            fragment.Follow_User(position,item,item.sharedWallData?.userInfo!!.id!!,false)
        }
    }

    override fun onBtnClick(position: Int, item: FeedPost2, backOrSync: PopupMenu?, title: String) {
        // Titles other than delete, block and edit fall through to reportPostVideo.
        if (title == "delete") {
            val builder = AlertDialog.Builder(fragment.requireContext(),
                R.style.MyTimePickerDialogTheme)
                .setTitle(R.string.delete_post_title)
                .setMessage(fragment.getString(R.string.delete_post))
            builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                try {
                    // Deletion with the row position happens only on the positive button.
                    fragment.deletePostVideo(item, position)
                    dialog.dismiss()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
                .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }
                .show()
        } else if (title == "block") {
            fragment.blockPostVideo(item)
        } else if (title == "edit") {

            val intent = Intent(fragment.requireContext(), EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", item)
            intent.putExtra("bundle", bundle)
            // The editor is told it came from "pagedetail", and because the fragment starts it
            // without finishing the host, back navigation returns here.
            intent.putExtra("from", "pagedetail")
            intent.putExtra("id", fragment.groupid)
            intent.putExtra("postType", item.postType)
            fragment.startActivity(intent)

        } else {
            fragment.reportPostVideo(item)
        }
    }


}
