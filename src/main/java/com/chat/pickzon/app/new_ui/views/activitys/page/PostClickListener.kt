/*
 * Routes taps from the page's wall post list to PageDetail. View taps are matched by the tapped
 * view's id, and each match calls one PageDetail action such as like, comment, save, tag or
 * follow. Menu taps are matched by a string id: delete and share wait for Yes in an AlertDialog,
 * edit opens EditFeedActivity, and anything else reports the post. Companion helpers carry out the
 * dialog buttons.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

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
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class PostClickListener(private val pageDetail: PageDetail) : WallPostAdapter.OnPostButtonClickListener {
    override fun onBtnClick(position:Int,feedPost: FeedPost2, view: View?, id: String) {
        // A null view does nothing, and since a view has one id, at most one of these separate ifs
        // runs.
        if (view != null && view.id == R.id.aboutTextView) {
            pageDetail.Get_HashTag_WallPost(id)
        }
        if (view != null && view.id == R.id.likeImageView) {
            // A null isLike counts as liked, so only an explicit 0 sends "1" to like.
            if (feedPost.getIsLike() != null && feedPost.getIsLike() == 0) {
                pageDetail.updateLike(feedPost, "1")
            } else {
                pageDetail.updateLike(feedPost, "0")
            }
        }
        if (view != null && view.id == R.id.commentImageView) {
            pageDetail.loadCommentFragment(feedPost)
            // Both the comment icon and the comment count open comments and record the row
            // position.
            pageDetail. setUpdateCommentPosition(position)
        }
        if (view != null && view.id == R.id.display_coments) {
            pageDetail.loadCommentFragment(feedPost)
            pageDetail. setUpdateCommentPosition(position)
        }
        if (view != null && view.id == R.id.saveImageView) {
            // Here id carries the saved flag: "1" unsaves, and any other value saves.
            if (id=="1") {
                pageDetail.unSavePost(feedPost)
            } else {
                pageDetail.savePost(feedPost)
            }
        }
        if (view != null && view.id == R.id.send_comment_text) {
            pageDetail.sendCommentMessage(feedPost.id.toString(),id)
        }

        if (view != null && view.id == R.id.share_post) {

            val feedPostId = if(feedPost.sharedWallData?.userInfo!=null){
                feedPost.sharedWallData?.id
            }else{
                feedPost.id
            }

            // Yes opens SharedPostEditActivity through onSharePostEdit; No only dismisses.
            AlertDialog.Builder(pageDetail, R.style.MyTimePickerDialogTheme).setTitle(R.string.share_post_title).setMessage(pageDetail.getString(
                R.string.share_post)).setPositiveButton(android.R.string.yes) { di, i -> onSharePostEdit(pageDetail, feedPost, di, i) }.setNegativeButton(android.R.string.no) { dialogInterface: DialogInterface, i: Int -> onCancelDialog(dialogInterface, i) }.show()
        }

        if (view != null && view.id == R.id.tagFriendTextView) {
            pageDetail.getMsisdnId(id)
        }
        if (view != null && view.id == R.id.share_tagFriendTextView) {
            pageDetail.getMsisdnId(id)
        }

        if (view != null && view.id == R.id.follow_user_isshow){
            // true marks the main author, and the !! calls require userInfo and its id to be
            // present.
            pageDetail.Follow_page(position, feedPost, feedPost.getUserInfo()!!.id!!, true)
        }

        if (view != null && view.id == R.id.share_follow_user_isshow){
            // The shared author's follow button hides at once, before the request returns; false
            // marks the shared author.
            view.visibility= View.GONE
            pageDetail.Follow_page(position, feedPost, feedPost.sharedWallData?.userInfo!!.id!!, false)
        }
    }

    override fun onBtnClick(position:Int,feedPost: FeedPost2, popupMenu: PopupMenu?, id: String) {
        if (id == "delete") {
            AlertDialog.Builder(pageDetail, R.style.MyTimePickerDialogTheme).setTitle(R.string.delete_post_title).setMessage(pageDetail.getString(
                R.string.delete_post)).setPositiveButton(android.R.string.yes) { di, i -> onDeletePostConfirm(pageDetail, feedPost, position, di, i) }.setNegativeButton(android.R.string.no) { di, i-> onDismissDialog(di, i) }.show()
        } else if (id == "block") {
            // blocking is not handled from the post menu
        } else if (id == "edit") {
            // The post goes as a Parcelable inside a nested bundle, with the page id and post type
            // as extras, and this screen stays open.
            val intent = Intent(pageDetail, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", feedPost)
            intent.putExtra("bundle", bundle)
            intent.putExtra("from", "pagedetail")
            intent.putExtra("id", pageDetail.pageid)
            intent.putExtra("postType", feedPost.postType)
            pageDetail. startActivity(intent)
        } else {
            // Any other id, including unknown ones, reports the post.
            pageDetail.reportPostVideo(feedPost)
        }
    }

    companion object {
        /**
         * The dialog closes only if deletePostVideo doesn't throw ActivityNotFoundException; if it
         * does, the trace is printed and the dialog stays.
         */
        fun onDeletePostConfirm(pageDetail: PageDetail, feedPost: FeedPost2,position:Int, di: DialogInterface, i: Int) {
            try {
                pageDetail.deletePostVideo(feedPost,position)
                di.dismiss()
            } catch (activityNotFoundException: ActivityNotFoundException) {
                activityNotFoundException.printStackTrace()
            }
        }

        private fun onDismissDialog(di: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
            di.dismiss()
        }

        private fun onSharePostEdit(pageDetail: PageDetail, feedPost: FeedPost2, di: DialogInterface, i: Int) {
            try {
                // pageid must be set, as !! throws otherwise; the dialog closes only after
                // startActivity succeeds.
                val intent = Intent(pageDetail, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", feedPost)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "frompage")
                intent.putExtra("pageid", pageDetail.pageid!!)
                intent.putExtra("postType", feedPost.postType)
                pageDetail. startActivity(intent)
                di.dismiss()
            } catch (activityNotFoundException: ActivityNotFoundException) {
                activityNotFoundException.printStackTrace()
            }
        }

        private fun onCancelDialog(di: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
            di.dismiss()
        }
    }
}
