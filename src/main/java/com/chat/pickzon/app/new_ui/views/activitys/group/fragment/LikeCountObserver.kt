/*
 * Applies a like-count response to a single feed post. The body is read as a string and parsed by
 * Gson into FeedsLikeCount. A null parse result stops there, and a status other than 1 stops after
 * a long toast showing the response message. A null payload or count also stops, and otherwise the
 * count is written to the item either as likeCount text or through setTotalLike.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.model.FeedsLikeCount
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import java.io.IOException

class LikeCountObserver(private val item: FeedPost2, private val fragment: GroupPageFragment) :
    Observer<ResponseBody?> {
    override fun onChanged(responseBody: ResponseBody?) {
        try {
            if (responseBody != null) {
                // string() consumes the response body, so each ResponseBody can be read this way
                // only once.
                val `object` = Gson().fromJson(responseBody.string(), FeedsLikeCount::class.java) ?: return
                `object`.status
                if (`object`.status != 1) {
                    Toast.makeText(fragment.requireContext(), `object`.message, Toast.LENGTH_LONG).show()
                    return
                }
                if (`object`.payload == null || `object`.payload!!.likeCount == null) return
                val likeCount = `object`.payload!!.likeCount
                if (likeCount is String) {
                    item.likeCount = likeCount.toString()
                } else {
                    // Otherwise the count is stored as a number
                    try {
                        // A count that fails to parse is printed and leaves the item unchanged.
                        item.setTotalLike(Integer.parseInt(likeCount))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException and JsonParseException are caught here. Other exceptions leave
            // onChanged.
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
    }
}
