/*
 * Reads a like-count response for one feed post and writes the count onto that post; a status
 * other than 1 shows the server message instead.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.model.FeedsLikeCount
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import java.io.IOException

class LikeCountObserver(
    private val item: FeedPost2,
    private val activity: CollageExpandActivity
) : Observer<ResponseBody?> {
    override fun onChanged(tResponse: ResponseBody?) {
        if (tResponse == null) {
            return
        }
        try {
            val jsonString = tResponse.string()
            // A null parse, payload or like count returns without changing the post.
            val js = Gson().fromJson(jsonString, FeedsLikeCount::class.java) ?: return
            js.status
            if (js.status == 1) {
                js.payload?.let { payload ->
                    val likeCount = payload.likeCount ?: return
                    // A String count is stored as text unchanged. Anything else, say 12, is turned
                    // into text and then into an Int for setTotalLike; text such as "12.0" throws,
                    // and the error is only printed.
                    if (likeCount is String) {
                        item.likeCount = likeCount.toString()
                    } else {
                        try {
                            item.setTotalLike(
                                likeCount.toString().toInt()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                Toast.makeText(activity, js.message, Toast.LENGTH_LONG).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
    }

}
