/*
 * Applies the server's answer to a comment delete. On status 1 it removes the comment from the
 * fragment's commentList, or a reply from its parent's replies, then redraws the adapters and
 * reports the new count. It shows the empty text when no comments are left, and on any other
 * status it shows the server message.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.google.gson.Gson
import java.io.IOException
import okhttp3.ResponseBody

class DeleteCommentObserver(
    private val fromChild: Boolean,
    private val fragment: CommentBottomSheetFragment,
    private val parentPosition: Int,
    private val position: Int
) : Observer<ResponseBody?> {
    override fun onChanged(response: ResponseBody?) {
        if (response != null) {
            try {
                // The loader shown by deleteComment is closed as soon as any non-null response
                // arrives.
                LoaderUtils.cancel_loader()
                val jsonString = response.string()
                Log.d("tag", "jsonString $jsonString")
                val cancelResponse =
                    Gson().fromJson<CancelRequestResponse>(
                        jsonString,
                        CancelRequestResponse::class.java
                    )
                if (cancelResponse != null) {
                    cancelResponse.status
                    if (cancelResponse.status == 1) {
                        // Positions were captured when delete was tapped. If the list changed
                        // before the answer arrived, the index can be out of range; that case is
                        // logged and answered with a full redraw.
                        try {
                            if (fromChild) {
                                fragment.commentList?.let {
                                    // parentPosition picks the top-level comment, and position
                                    // picks the reply inside it.
                                    val mainComment = it[parentPosition]
                                    mainComment.commentReplies?.removeAt(position)
                                }
                                fragment.commentAdapter?.commentReplyAdapter?.notifyDataSetChanged()
                                fragment.commentAdapter?.notifyDataSetChanged()
                            } else {
                                fragment.commentList?.removeAt(position)
                                fragment.commentAdapter?.notifyDataSetChanged()
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            Log.w("tag", "comment no longer at position $position", e)
                            fragment.commentAdapter?.notifyDataSetChanged()
                        }
                            if (fragment.updateCountEvent != null) {
                                if (fragment.updateCountEvent != null) {
                                    // The count sent is the number of top-level comments now
                                    // loaded, not a server total: with 25 loaded and one removed
                                    // it reports "24", and a deleted reply leaves it unchanged.
                                    fragment.updateCountEvent?.getCommentCount(fragment.commentList?.size.toString())
                                }
                            }
                            val size = fragment.commentList!!.size
                            // An empty list after removal brings back the empty text.
                            if (size < 1) {
                                fragment.noDataTextView?.visibility = View.VISIBLE
                            }
                    } else {
                        Toast.makeText(fragment.activity, cancelResponse.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                LoaderUtils.cancel_loader()
            }
        }
    }
}
