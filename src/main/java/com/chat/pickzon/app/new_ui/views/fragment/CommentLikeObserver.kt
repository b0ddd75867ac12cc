/*
 * Applies the server's answer to a like toggle from the comment sheet. On status 1 it stores the
 * sent like state and the returned like count on the reply or the top-level comment, then redraws
 * the sheet's adapters; any other outcome only closes the loader.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.util.Log
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.CommentReply
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.google.gson.Gson
import app.commentlike.CommentLikeModel
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class CommentLikeObserver(private val fromChild: Boolean, private val commentReply: CommentReply?, private val changeLike: Int, private val fragment: CommentBottomSheetFragment, private val item: FeedComment) : Observer<ResponseBody?> {
    override fun onChanged(response: ResponseBody?) {
        if (response != null) {
            try {
                LoaderUtils.cancel_loader()
                val jsonString = response.string()
                Log.d("tag", " comments likess jsonString $jsonString")
                // Parsing as JSONObject first makes malformed text throw JSONException, caught
                // below, before Gson sees it.
                JSONObject(jsonString)
                val model = Gson().fromJson(jsonString, CommentLikeModel::class.java)
                if (model.status == 1) {
                    if (fromChild) {
                        // changeLike is the value that was sent, so the local state follows the
                        // request while the count comes from the server.
                        commentReply!!.isLike = changeLike
                        commentReply.commentLikeCount = model.payload.commentLikeCount
                        // Replies are drawn by a nested adapter, which is refreshed as well as the
                        // outer adapter.
                        fragment.commentAdapter?.commentReplyAdapter?.notifyDataSetChanged()
                    } else {
                        Log.i("commentLikeCount", model.payload.commentLikeCount)
                        item.isLike = changeLike
                        item.commentLikeCount = model.payload.commentLikeCount
                    }
                    fragment.commentAdapter?.notifyDataSetChanged()
                } else {
                    LoaderUtils.cancel_loader()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                LoaderUtils.cancel_loader()
            } catch (e: IOException) {
                e.printStackTrace()
                LoaderUtils.cancel_loader()
            }
        }
    }
}
