/*
 * Shows the replies under one parent feed comment as rows in a RecyclerView and sends their row
 * actions back to the screen. onBindViewHolder fills each row from commentList and attaches click
 * handlers; the handlers either open other activities through the companion helpers or call
 * CommentActionListener.onBtnClick with the reply, its id, the parent comment and the parent's
 * position. One image button does two jobs. On the signed-in user's own reply it is a delete
 * button. On anyone else's reply it is a like toggle. removeAt keeps the list and the RecyclerView
 * in step after a reply is taken out.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.CommentReply
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.chat.pickzon.app.new_ui.utils.AppUtils.changeDrawableColor
import com.chat.pickzon.app.new_ui.utils.AppUtils.getValidImage
import com.chat.pickzon.app.new_ui.utils.MediaHelpers.loadSmallProfileImage
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity
import com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail
import com.chat.pickzon.core.SessionManager

/**
 * commentmain and positionMain name the parent comment and its row in the outer list; every
 * callback passes them back unchanged so the receiver knows which thread the reply belongs to.
 */
class CommentAdapter2(
    var activity: FragmentActivity?,
    var commentList: ArrayList<CommentReply>,
    var feedsComment: CollageExpandActivity,
    var commentmain: FeedComment,
    var positionMain: Int,
    val btnlistener: CommentActionListener
) :
    RecyclerView.Adapter<CommentAdapter2.CommentViewHolder>() {
    /**
     * Receives every delete, like and reply tap from a row; the like flag is true only for a like
     * toggle, so a delete and a reply both arrive with false and can only be told apart by the
     * view passed in.
     */
    interface CommentActionListener {
        fun onBtnClick(
            position: Int,
            coment: CommentReply,
            view: View?,
            comment_id: String,
            commnetMain: FeedComment,
            positionMain: Int,
            like: Boolean
        )
    }

    companion object{
        /**
         * Lives in the companion, so one value is shared by every CommentAdapter2 instance; each
         * bind overwrites it with that adapter's btnlistener, and taps from any adapter reach
         * whichever listener was stored last.
         */
        var mClickListener: CommentActionListener? = null

        /**
         * Opens a page screen with "pageid" when the author's isPage is 1, otherwise a profile
         * screen with "followed_Id"; userInfo must be non-null for the !! check.
         */
        @JvmStatic
        fun openUserProfile(adapter: CommentAdapter2, position: Int, v: View) {
            if (adapter.commentList[position].userInfo!!.isPage != 1) {
                val intent = Intent(adapter.activity, ProfileActivity::class.java)
                intent.putExtra("followed_Id", adapter.commentList[position].userInfo?.id)
                adapter.activity?.startActivity(intent)
            } else {
                val intent = Intent(adapter.activity, PageDetail::class.java)
                intent.putExtra("pageid", adapter.commentList[position].userInfo?.id)
                adapter.activity?.startActivity(intent)
            }
        }

        /**
         * Opens the liker list only when the like count is above zero; commentLikeCount must be
         * non-null, since !! throws before the comparison.
         */
        @JvmStatic
        fun openLikeList(adapter: CommentAdapter2, position: Int, v: View) {
            if (adapter.commentList[position].commentLikeCount!!.toInt() > 0) {
                val intent = Intent(adapter.activity, ShowViewLikeUserListActivity::class.java)
                intent.putExtra("page_type", "commentType")
                intent.putExtra("from", "commentType")
                intent.putExtra("commentId", adapter.commentList[position].id)
                intent.putExtra("msiden", adapter.commentList[position].userInfo?.fromId)
                // The post id is only added when the host is a CollageExpandActivity, whose
                // wallpostid property it reads; other hosts send the intent without it.
                adapter.activity?.run {
                    if (this is CollageExpandActivity) {
                        intent.putExtra("wallpostId", wallpostid)
                    }
                }
                adapter.activity?.startActivity(intent)
            }
        }

        /**
         * Uses the same page-or-profile choice and extras as openUserProfile, for taps on the name
         * instead of the picture.
         */
        @JvmStatic
        fun openUserName(adapter: CommentAdapter2, position: Int, v: View) {
            if (adapter.commentList[position].userInfo!!.isPage != 1) {
                val intent = Intent(adapter.activity, ProfileActivity::class.java)
                intent.putExtra("followed_Id", adapter.commentList[position].userInfo?.id)
                adapter.activity?.startActivity(intent)
            } else {
                val intent = Intent(adapter.activity, PageDetail::class.java)
                intent.putExtra("pageid", adapter.commentList[position].userInfo?.id)
                adapter.activity?.startActivity(intent)
            }
        }

        /**
         * Switches between the full and the shortened text by checking the current TextView
         * content rather than a stored flag, so the row's state lives only in what is displayed.
         */
        @JvmStatic
        fun toggleCommentText(viewHolder: CommentViewHolder, adapter: CommentAdapter2, position: Int, v: View) {
            // A shortened comment ends in the "View More" link, so finding it means the text is
            // collapsed. Showing the raw comment expands it.
            if (viewHolder.message_child.text.toString().contains("View More")) {
                viewHolder.message_child.text = adapter.commentList[position].comment
            } else {
                // Collapsing only applies past 120 characters: a 200-character comment becomes its
                // first 120 characters plus "..." and a blue underlined "View More"; an
                // 80-character comment is simply set to its full text again.
                if (adapter.commentList[position].comment.length > 120) {
                    viewHolder.message_child.text = Html.fromHtml(adapter.commentList[position].comment.substring(0, 120) + "..." + "<font color='blue'> <u>View More</u></font>")
                } else {
                    viewHolder.message_child.text = adapter.commentList[position].comment
                }
            }
        }
    }


    /**
     * Inflates one reply row; the view type argument is ignored because every row uses the same
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CommentViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_feeds_comment_reply, viewGroup, false)
        return CommentViewHolder(view)
    }

    /**
     * Position and the reply object are captured by the click lambdas at bind time, which is why
     * removeAt asks for the following rows to rebind.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {

        val comment: CommentReply = commentList[position]
        // A reply with no userInfo shows an empty name instead of failing.
        holder.username_child.text = if (comment.userInfo == null) {
            ""
        } else {
            commentList[position].userInfo?.tiktokname
        }
        Log.d("tag", "")
        holder.timeTextView_child.visibility = View.VISIBLE
        // The 120-character limit here matches toggleCommentText, so a long reply starts collapsed
        // and the first tap expands it.
        if (comment.comment.length > 120) {

            // With a replyTo target, replyatrate shows "@target " in blue followed by the whole
            // comment in black; this path does not shorten the text even when it is over 120
            // characters.
            if (comment.replyTo != null) {
                holder.replyatrate.visibility = View.VISIBLE
                // Two separately coloured spans are joined so the mention and the body keep
                // different colours inside one TextView.
                val stringBuilder = SpannableStringBuilder()
                var text = "@${comment.replyTo} "
                var textSpan = SpannableString(text)
                textSpan.setSpan(
                    ForegroundColorSpan(Color.BLUE),
                    0,
                    text.length,
                    0
                )
                stringBuilder.append(textSpan)

                text = comment.comment

                textSpan = SpannableString(text)
                textSpan.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    text.length,
                    0
                )
                stringBuilder.append(textSpan)
                holder.replyatrate.setText(stringBuilder, TextView.BufferType.SPANNABLE)

            } else {
                // Without a reply target the mention view is hidden and message_child gets the
                // collapsed text with the "View More" link.
                holder.replyatrate.visibility = View.GONE
                holder.message_child.text = Html.fromHtml(
                    commentList[position].comment.substring(0, 120) + "..." + "<font color='blue'> <u>View More</u></font>"
                )
            }
        } else {
            if (comment.replyTo != null) {
                holder.replyatrate.visibility = View.VISIBLE
                val stringBuilder = SpannableStringBuilder()

                var text = "@${comment.replyTo} "

                var textSpan = SpannableString(text)
                textSpan.setSpan(
                    ForegroundColorSpan(Color.BLUE),
                    0,
                    text.length,
                    0
                )
                stringBuilder.append(textSpan)

                text = comment.comment

                textSpan = SpannableString(text)
                textSpan.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    text.length,
                    0
                )
                stringBuilder.append(textSpan)
                holder.replyatrate.setText(stringBuilder, TextView.BufferType.SPANNABLE)

            } else {
                // Short replies without a target are shown in full in message_child.
                holder.replyatrate.visibility = View.GONE
                holder.message_child.text = comment.comment
            }

        }
        // Tapping the message runs the expand/collapse toggle for this row.
        holder.message_child.setOnClickListener { toggleCommentText(holder, this@CommentAdapter2, position, it) }

        holder.txtLikeCount.setOnClickListener { openLikeList(this@CommentAdapter2, position, it) }

        holder.timeTextView_child.text = commentList[position].feedTime
        // A non-empty picture path is loaded through getValidImage; a null or empty one falls back
        // to the placeholder drawable.
        if (comment.userInfo?.profilePic != null) {
            if (!comment.userInfo!!.profilePic.equals("", false)) {
                loadSmallProfileImage(activity!!,getValidImage(comment.userInfo!!.profilePic) ,
                                    holder.user_pic_child, "likefrom")
            } else {
                holder.user_pic_child.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_profile_placeholder))

            }
        } else {
            holder.user_pic_child.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_profile_placeholder))
        }

        // For the signed-in user's own reply the button becomes a grey delete icon and the reply
        // action is hidden, since replying to oneself is not offered.
        if (SessionManager.getInstance(activity).currentUserID.equals(comment.userInfo?.fromId)) {
            holder.delete_comment_child.setImageDrawable(
                changeDrawableColor(
                    activity!!,
                    R.drawable.ic_delete,
                    activity!!.resources.getColor(R.color.grey_400)
                )
            )
            holder.delete_comment_child.visibility = View.VISIBLE
            holder.txtreply_child.visibility = View.GONE
            // The like label is shown only for a count above zero, for example "3 like"; a count
            // of 0 hides it.
            val likeCount = comment.commentLikeCount
            if (likeCount != null) {
                if (likeCount.toInt() > 0) {
                    holder.txtLikeCount.visibility = View.VISIBLE
                    holder.txtLikeCount.text = likeCount.toString() + " like"
                } else {
                    holder.txtLikeCount.visibility = View.GONE
                }
            }
        } else {
            holder.delete_comment_child.visibility = View.VISIBLE
            holder.txtreply_child.visibility = View.VISIBLE
            val likeCount = comment.commentLikeCount
            Log.d("tag", "comments likess ada $likeCount")
            if (likeCount != null) {
                if (likeCount.toInt() > 0) {
                    holder.txtLikeCount.visibility = View.VISIBLE
                    holder.txtLikeCount.text = "$likeCount like"
                } else {
                    holder.txtLikeCount.visibility = View.GONE
                }
            }
        }
        // Refreshed on every bind so the shared companion listener points at this adapter's
        // btnlistener before any tap is handled.
        mClickListener = btnlistener
        holder.delete_comment_child.setOnClickListener(View.OnClickListener { v: View ->
            if (mClickListener != null) {
                // own comment: delete it; someone else's comment: toggle the like
                if (SessionManager.getInstance(activity).currentUserID.equals(commentList[position].userInfo?.fromId)) {
                    mClickListener?.onBtnClick(
                        position,
                        comment,
                        v,
                        comment.id,
                        commentmain,
                        positionMain,
                        false
                    )

                } else {
                    // The icon is flipped before the callback to show the new state straight away:
                    // an unliked reply (isLike 0) turns into a red heart, a liked one (1) into a
                    // grey outline. isLike itself is not changed here.
                    if (commentList[position].isLike == 0) {
                        holder.delete_comment_child.setImageDrawable(
                            changeDrawableColor(
                                activity,
                                R.drawable.ic_favourite,
                                activity!!.resources.getColor(R.color.red)
                            )
                        )
                    } else if (commentList[position].isLike == 1) {
                        holder.delete_comment_child.setImageDrawable(
                            changeDrawableColor(
                                activity,
                                R.drawable.ic_unfavorite,
                                activity!!.resources.getColor(R.color.graymain)
                            )
                        );
                    }
                    // Reports the like toggle with like set to true; the listener is expected to
                    // update the reply's state.
                    mClickListener?.onBtnClick(
                        position,
                        comment,
                        v,
                        comment.id,
                        commentmain,
                        positionMain,
                        true
                    )
                }
            }
        })
        // For other users' replies the button starts as a red heart when isLike is 1 and a grey
        // outline when it is 0; other values leave the icon as it is.
        if (!SessionManager.getInstance(activity).currentUserID.equals(comment.userInfo?.fromId)) {
            if (comment.isLike == 1) {
                holder.delete_comment_child.setImageDrawable(
                    changeDrawableColor(
                        activity!!,
                        R.drawable.ic_favourite,
                        activity!!.resources.getColor(R.color.red)
                    )
                )
            } else if (comment.isLike == 0) {
                holder.delete_comment_child.setImageDrawable(
                    changeDrawableColor(
                        activity!!,
                        R.drawable.ic_unfavorite,
                        activity!!.resources.getColor(R.color.graymain)
                    )
                )
            }

        }
        // Reply taps go through the same callback with like set to false, so the receiver tells a
        // reply from a delete by the view passed in.
        holder.txtreply_child.setOnClickListener(View.OnClickListener { v: View ->
            mClickListener?.onBtnClick(
                position,
                comment,
                v,
                commentList[position].id,
                commentmain,
                positionMain,
                false
            )
        })
        holder.user_pic_child.setOnClickListener { openUserProfile(this@CommentAdapter2, position, it) }

        holder.username_child.setOnClickListener { openUserName(this@CommentAdapter2, position, it) }

        // The verified badge appears only when userInfo exists and celebrity equals 1.
        if (commentList[position].userInfo != null) {
            if (commentList[position].userInfo!!.celebrity == 1) {
                holder.verifyImageView_child.visibility = View.VISIBLE
            } else {
                holder.verifyImageView_child.visibility = View.GONE
            }
        } else {
            holder.verifyImageView_child.visibility = View.GONE
        }
    }

    /**
     * Row count follows commentList directly, so the list must only change through this adapter's
     * notify calls.
     */
    override fun getItemCount(): Int {
        return commentList.size
    }

    /**
     * Removes the reply and animates its row out; the caller must pass an index that is still
     * valid in commentList.
     */
    fun removeAt(position: Int) {
        commentList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed index onward so their captured positions shift down.
        // Removing index 1 from five replies calls this with (1, 4).
        notifyItemRangeChanged(position, commentList.size)
    }

    /**
     * Looks up every child view once when the holder is created, so binds reuse the references
     * instead of searching the row again.
     */
    class CommentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var username_child: TextView
        var user_pic_child: ImageView
        var message_child: TextView
        var replyatrate: TextView
        var timeTextView_child: TextView
        var childLayout: RelativeLayout
        var delete_comment_child: ImageView
        var verifyImageView_child: ImageView
        var txtreply_child: TextView
        var txtLikeCount: TextView

        init {
            username_child = itemView.findViewById(R.id.username_child)
            message_child = itemView.findViewById(R.id.message_child)
            replyatrate = itemView.findViewById(R.id.replyatrate)
            timeTextView_child = itemView.findViewById(R.id.timeViewTextView_child)
            user_pic_child = itemView.findViewById(R.id.user_pic_child)
            // childLayout is cast explicitly to RelativeLayout; the cast fails if the layout's
            // element is another type.
            childLayout = itemView.findViewById(R.id.childLayout) as RelativeLayout
            delete_comment_child = itemView.findViewById(R.id.delete_comment_child)
            verifyImageView_child = itemView.findViewById(R.id.verifyImageView_child)
            txtreply_child = itemView.findViewById(R.id.txtreply_child)
            txtLikeCount = itemView.findViewById(R.id.txtLikeCount)
        }
    }


}
