/*
 * Applies the server's answer to a comment or reply delete on the expanded collage screen. It
 * dismisses the loader, parses the body into a CancelRequestResponse, and on status 1 removes the
 * row and refreshes the shown comment count; any other status shows the server message. The
 * constructor arguments name the row: a reply at position under the comment at positionParent, or
 * a top-level comment at position.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody
import java.io.IOException

class CommentDeleteObserver(
    private val fromChild: Boolean,
    private val positionParent: Int,
    private val position: Int,
    private val activity: CollageExpandActivity
) : Observer<ResponseBody?> {
    override fun onChanged(tResponse: ResponseBody?) {
        if (tResponse == null) {
            return
        }
        try {
            LoaderUtils.cancel_loader()
            // string() reads the body, and an I/O failure lands in the IOException catch.
            val jsonString = tResponse.string()
            Log.d("tag", "jsonString $jsonString")
            val cancelRequestResponse =
                Gson().fromJson(jsonString, CancelRequestResponse::class.java) ?: return
            cancelRequestResponse.status
            if (cancelRequestResponse.status == 1) {
                // An out-of-range index ends this block silently, so the comment count is then not
                // refreshed.
                try {
                    if (fromChild) {
                        // Replies live in the activity's static commentList, so the removal
                        // happens there before both adapters are notified.
                        CollageExpandActivity.commentList?.get(positionParent)?.commentReplies?.removeAt(position)
                        activity.commentAdapter?.commentReplyAdapter?.notifyDataSetChanged()
                        activity.commentAdapter?.notifyDataSetChanged()
                    } else {
                        activity.commentAdapter?.removeAt(position)
                        activity.commentAdapter?.notifyDataSetChanged()
                    }
                    // The payload count, say 4, goes to the callback, the activity field and the
                    // TextView, each time as the text "4".
                    if (activity.updateCoommentCountNew != null) activity.updateCoommentCountNew?.getCommentCount(
                        cancelRequestResponse.feedCommentsPayload.commentCount.toString()
                    )
                    activity.commentCount =
                        "" + cancelRequestResponse.feedCommentsPayload.commentCount
                    activity.findViewById<TextView>(R.id.commentTextView).text =
                        "" + activity.commentCount
                } catch (ignored: IndexOutOfBoundsException) {
                }
            } else {
                Toast.makeText(activity, cancelRequestResponse.message, Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LoaderUtils.cancel_loader()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            LoaderUtils.cancel_loader()
        }
    }

}
