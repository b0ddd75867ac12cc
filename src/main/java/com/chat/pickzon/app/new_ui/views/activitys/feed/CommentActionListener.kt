/*
 * Routes taps in the comment list from the adapter to the expanded collage activity, passing on
 * the reply bar, its label and the message field it was built with. Replies are identified by the
 * reply's own id plus the parent's adapter position, with true marking a child. Top-level comments
 * pass false and a child position of 0.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.CommentReply
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText

class CommentActionListener(
    private val activity: CollageExpandActivity,
    private val linearReplyShow: RelativeLayout,
    private val txtrepling: TextView,
    private val messageEdit: EmojiconEditText,

    ) : CommentAdapter.CommentClickListener {
    override fun callBackReply(
        adapterPosition: Int, item: FeedComment,
        view: View?,
        id: String,
        commentReply: CommentReply
    ) {
        activity.setReplyTextChild(
            commentReply.id,
            adapterPosition,
            commentReply,
            item,
            linearReplyShow,
            txtrepling,
            messageEdit
        )
    }
    override fun callBackReplyDelete(
        adapterPosition: Int, item: FeedComment,
        view: View?,
        id: String,
        commentReply: CommentReply,
        position: Int,
        isLiked: Boolean
    ) {
        // The isLiked flag, not the callback name, decides whether the reply's like is toggled or
        // the reply is deleted.
        if (isLiked) {
            activity.updateLikedStatus(
                commentReply.id,
                adapterPosition,
                true,
                position,
                item,
                commentReply
            )
        } else if (!isLiked) {
            activity.deleteComment(
                commentReply.id,
                adapterPosition,
                true,
                position
            )
        }

    }

    override fun onBtnClick(position: Int, item: FeedComment, view: View?, isLike: Boolean) {
        // A view carries one id, so at most one of the branches below runs; a null view does
        // nothing.
        if (view != null && view.id == R.id.delete_comment_all) {
            activity.deleteComment(item.id, position, false, 0)
        }
        if (view != null && view.id == R.id.delete_comment) {
            // On the delete_comment view, isLike true means a like toggle on the comment itself,
            // with no reply passed.
            if (isLike) {
                activity.updateLikedStatus(
                    item.id,
                    position,
                    false,
                    0,
                    item,
                    null
                )
            } else {
                activity.deleteComment(item.id, position, false, 0)
            }
        } else if (view != null && view.id == R.id.txtreply) {
            activity.setReplyText(item.id, position, item, linearReplyShow, txtrepling, messageEdit)

        }
    }

    /**
     * Left empty: likes reach the activity through onBtnClick and callBackReplyDelete instead.
     */
    override fun onLikeCallback() {

    }

}
