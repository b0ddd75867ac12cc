/*
 * Applies a like-toggle response to a comment or, when fromChild is set, to a reply under it.
 * After dismissing the loader it checks that the body is JSON, maps it to CommentLikeModel, and on
 * status 1 writes the new like state and the server's count before refreshing the adapters. Other
 * statuses leave the item unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.util.Log
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import app.commentlike.CommentLikeModel
import com.chat.pickzon.app.new_ui.model_class.CommentReply
import com.chat.pickzon.app.new_ui.model_class.FeedComment
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException
import androidx.lifecycle.Observer
import org.json.JSONException
import org.json.JSONObject

class CommentLikeObserver(
    private val fromChild: Boolean,
    private val commentReply: CommentReply?,
    private val changeLike: kotlin.jvm.internal.Ref.IntRef,
    private val activity: CollageExpandActivity,
    private val item: FeedComment
) : Observer<ResponseBody?> {
    override fun onChanged(tResponse: ResponseBody?) {
        if (tResponse == null) {
            return
        }
        try {
            LoaderUtils.cancel_loader()
            val jsonString = tResponse.string()
            Log.d("tag", " comments likess jsonString $jsonString")
            // Built only so that a body that isn't a JSON object throws JSONException and goes to
            // the catch below.
            JSONObject(jsonString)
            val responseObj = Gson().fromJson(jsonString, CommentLikeModel::class.java)
            if (responseObj.status == 1) {
                if (fromChild) {
                    // changeLike is a shared reference read only at this point, so the state
                    // written is whatever the caller holds when the response arrives.
                    commentReply!!.isLike = changeLike.element
                    commentReply.commentLikeCount = responseObj.payload.commentLikeCount
                    activity.commentAdapter?.commentReplyAdapter?.notifyDataSetChanged()
                } else {
                    item.isLike = changeLike.element
                    item.commentLikeCount = responseObj.payload.commentLikeCount
                }
                activity.commentAdapter?.notifyDataSetChanged()
            } else {
                LoaderUtils.cancel_loader()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LoaderUtils.cancel_loader()
        } catch (e: JSONException) {
            e.printStackTrace()
            LoaderUtils.cancel_loader()
        }
    }

}
