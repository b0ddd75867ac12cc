/*
 * Routes taps from the group wall's post adapter to GroupPageFragment. The first onBtnClick tests
 * the tapped view's id in a separate if for each button, so every branch is checked on each tap.
 * Each branch hands the post, its position or the message string to a fragment method, and sharing
 * asks for confirmation first. The second onBtnClick acts on popup-menu titles: delete asks for
 * confirmation, edit opens EditFeedActivity and finishes the host activity, block goes straight to
 * the fragment, and any other title reports the post.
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

class GroupPostActionListener(private val fragment: GroupPageFragment) : WallPostAdapter.OnPostButtonClickListener {
    override fun onBtnClick(position: Int, item: FeedPost2, view: View?, message: String) {
        if (view?.id == R.id.aboutTextView) {
            // The message string is passed unchanged to the fragment's hashtag lookup.
            fragment.Get_HashTag_WallPost(message)
        }
        if (view?.id == R.id.likeImageView) {
            // A null or any non-zero isLike sends "0", and only an isLike of exactly 0 sends "1";
            // for example, isLike 1 calls updateLike(item, "0").
            if (item.getIsLike() == null || item.getIsLike() != 0) {
                fragment.updateLike(item, "0")
            } else {
                fragment.updateLike(item, "1")
            }
        }
        if (view?.id == R.id.commentImageView) {
            fragment.loadCommentFragment(item)
            // Records which adapter row the opened comments belong to; the view-more button below
            // takes the same path.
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
            // requireContext throws IllegalStateException if the fragment is not attached, so the
            // dialog is only built for an attached fragment.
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
                    // groupid must be non-null here, because the NullPointerException from !! is
                    // not caught by the ActivityNotFoundException handler below.
                    intent.putExtra("pageid", fragment.groupid!!)
                    intent.putExtra("postType", item.postType)
                    // The group's image and name are passed on only when the current user matches the group's user id
                    if ((fragment.requireContext() as GroupDetails).userId.equals(
                            SessionManager.getInstance(fragment.context).currentUserID, false
                        )) {
                        // Each cast requires the host context to be GroupDetails, and a null or
                        // blank image or name leaves that extra out of the intent.
                        if (!(fragment.requireContext() as GroupDetails).profile_image_value.isNullOrBlank())
                            intent.putExtra("profileimage", (fragment.requireContext() as GroupDetails).profile_image_value!!)
                        if (!(fragment.requireContext() as GroupDetails).groupname_value.isNullOrBlank())
                            intent.putExtra("nameKey", (fragment.requireContext() as GroupDetails).groupname_value!!)

                    }

                    fragment.startActivity(intent)
                    // The dialog is dismissed only after startActivity returns; if the activity
                    // cannot be found, the stack trace is printed and the dialog stays open.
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
            // A group-page follow uses the post author's id with the flag true, and both !!
            // require the user info and its id to be present.
            fragment.Follow_User(position,item,item.getUserInfo()!!.id!!,true)
        }
        if (view?.id == R.id.follow_user) {
            // The tapped follow view is hidden before the request, which uses the shared post's
            // author id with the flag false.
            view!!.visibility = View.GONE
            fragment.Follow_User(position,item,item.sharedWallData?.userInfo!!.id!!,false)
        }
    }

    override fun onBtnClick(position: Int, item: FeedPost2, backOrSync: PopupMenu?, title: String) {
        // The popup title picks the action, and any title other than delete, block or edit falls
        // through to reporting the post.
        if (title == "delete") {
            val builder = AlertDialog.Builder(fragment.requireActivity(),
                R.style.MyTimePickerDialogTheme)
                .setTitle(R.string.delete_post_title)
                .setMessage(fragment.getString(R.string.delete_post))
            builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
                try {
                    // Deletion runs only after the user confirms, and the adapter position is
                    // passed along with the post.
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
            // The edit screen gets the post, the group id, the post type and from "groupdetail".
            if(fragment.requireActivity() != null){
                val intent = Intent(fragment.requireActivity(), EditFeedActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", item)
                intent.putExtra("bundle", bundle)
                intent.putExtra("from", "groupdetail")
                intent.putExtra("id", fragment.groupid)
                intent.putExtra("postType", item.postType)
                fragment.requireActivity().startActivity(intent)
                // The host activity is finished right after the editor starts, so leaving the
                // editor does not return to this screen.
                fragment.requireActivity().finish()

            }
        } else {
            fragment.reportPostVideo(item)
        }
    }


}
