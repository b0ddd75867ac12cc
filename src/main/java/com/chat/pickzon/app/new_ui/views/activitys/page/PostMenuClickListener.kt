/*
 * Sends taps on a wall post in the page detail list to matching PageDetail calls. Button taps are
 * identified by view id, one action per id. Popup menu choices arrive as a string id: delete and
 * share are confirmed by an AlertDialog first, edit opens EditFeedActivity and then finishes this
 * page, and every other id reports the post. The companion functions back the dialog buttons.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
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

class PostMenuClickListener(private val pageDetail: PageDetail) : WallPostAdapter.OnPostButtonClickListener {

    override fun onBtnClick(position:Int,feedPost: FeedPost2, view: View?, id: String) {
        // Every check tests view for null first, so a null view triggers nothing, and distinct ids
        // mean only one branch matches.
        if (view != null && view.id == R.id.aboutTextView) {
            pageDetail.Get_HashTag_WallPost(id)
        }
        if (view != null && view.id == R.id.likeImageView) {
            // Unless isLike is exactly 0, the tap is treated as an unlike and sends "0"; for
            // example, null sends "0".
            if (feedPost.getIsLike() != null && feedPost.getIsLike() == 0) {
                pageDetail.updateLike(feedPost, "1")
            } else {
                pageDetail.updateLike(feedPost, "0")
            }
        }
        if (view != null && view.id == R.id.commentImageView) {
            pageDetail.loadCommentFragment(feedPost)
            // The row position is saved together with opening comments, both here and for the
            // comment count view.
            pageDetail. setUpdateCommentPosition(position)

        }
        if (view != null && view.id == R.id.display_coments) {
            pageDetail.loadCommentFragment(feedPost)
            pageDetail. setUpdateCommentPosition(position)

        }
        if (view != null && view.id == R.id.saveImageView) {
            // For the save icon, id holds the current saved state: "1" leads to unSavePost, and
            // anything else to savePost.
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

            // Sharing itself waits for Yes, which opens SharedPostEditActivity; No closes the
            // dialog.
            AlertDialog.Builder(pageDetail, R.style.MyTimePickerDialogTheme).setTitle(R.string.share_post_title).setMessage(pageDetail.getString(
                R.string.share_post)).setPositiveButton(android.R.string.yes) { di, i -> onSharePostEdit(pageDetail, feedPost, di, i) }.setNegativeButton(android.R.string.no) { di, i ->
                onCancelDialog(
                    di,
                    i
                )
            }.show()
        }

        if (view != null && view.id == R.id.tagFriendTextView) {
            pageDetail.getMsisdnId(id)
        }
        if (view != null && view.id == R.id.share_tagFriendTextView) {
            pageDetail.getMsisdnId(id)
        }

        if (view != null && view.id == R.id.follow_user_isshow){
            // Passing true targets the main post's author, whose userInfo and id must be non-null
            // for the !! calls.
            pageDetail.Follow_page(position, feedPost, feedPost.getUserInfo()!!.id!!, true)
        }

        if (view != null && view.id == R.id.share_follow_user_isshow){
            // Hiding happens before the follow result arrives; false selects the shared post's
            // author.
            view.visibility= View.GONE
            pageDetail.Follow_page(position, feedPost, feedPost.sharedWallData?.userInfo!!.id!!, false)
        }
    }

    override fun onBtnClick(position:Int,feedPost: FeedPost2, popupMenu: PopupMenu?, id: String) {
        if (id == "delete") {
            AlertDialog.Builder(pageDetail, R.style.MyTimePickerDialogTheme).setTitle(R.string.delete_post_title).setMessage(pageDetail.getString(
                R.string.delete_post)).setPositiveButton(android.R.string.yes) { di, i ->
                onDeletePostConfirm(
                    pageDetail,
                    feedPost,
                    position,
                    di,
                    i
                )
            }.setNegativeButton(android.R.string.no) { di, i -> onDismissDialog(di, i) }.show()

        } else if (id == "block") {
            // blocking is not handled from the post menu
        } else if (id == "edit") {
            // The post goes as a Parcelable in a nested bundle with the page id and post type;
            // once EditFeedActivity is started, this page finishes.
            val intent = Intent(pageDetail, EditFeedActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("WallPost", feedPost)
            intent.putExtra("bundle", bundle)
            intent.putExtra("from", "pagedetail")
            intent.putExtra("id",pageDetail.pageid)
            intent.putExtra("postType", feedPost.postType)
            val context: Context? = pageDetail
            context?.startActivity(intent)
            pageDetail. finish()
        } else {
            // Anything other than delete, block or edit, unknown ids included, reports the post.
            pageDetail.reportPostVideo(feedPost)

        }
    }

    companion object {
        /**
         * Dismissal follows only a deletePostVideo call that doesn't throw
         * ActivityNotFoundException; that exception is printed and leaves the dialog showing.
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
        private fun onCancelDialog(di: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
            di.dismiss()
        }

        private fun onSharePostEdit(pageDetail: PageDetail, feedPost: FeedPost2, di: DialogInterface, i: Int) {
            try {
                val intent = Intent(pageDetail, SharedPostEditActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("WallPost", feedPost)
                intent.putExtra("bundle", bundle)
                intent.putExtra("page", "frompage")
                // A null pageid makes !! throw before the activity starts; the dialog is dismissed
                // only after startActivity returns.
                intent.putExtra("pageid", pageDetail.pageid!!)
                intent.putExtra("postType", feedPost.postType)
                pageDetail. startActivity(intent)
                di.dismiss()
            } catch (activityNotFoundException: ActivityNotFoundException) {
                activityNotFoundException.printStackTrace()
            }
        }

    }
}
