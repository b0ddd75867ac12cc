/*
 * Parses a raw like-count response with Gson and writes the returned count back onto the post this
 * observer was built for. A status other than 1 shows the server's message in a long toast
 * instead. I/O and JSON parse errors are printed and dropped.
 */
package com.chat.pickzon.app.new_ui.views.fragment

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
    private val fragment: FeedsFragment,
) : Observer<ResponseBody> {

    override fun onChanged(response: ResponseBody?) {
        response?.let { body ->
            try {
                // OkHttp's string() reads the body once, so everything after this works from the
                // local copy.
                val responseString = body.string()
                val wallPostLikeResponseDTO: FeedsLikeCount =
                    Gson().fromJson(responseString, FeedsLikeCount::class.java) ?: return
                val status = wallPostLikeResponseDTO.status
                if (status != 1) {
                    Toast.makeText(
                        fragment.activity, wallPostLikeResponseDTO.message,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // If the payload or its count is missing, the post is left as it was. A string
                // count is stored as it is. Any other value goes through toInt(), and a failed
                // conversion is only printed.
                wallPostLikeResponseDTO.payload?.likeCount?.let { totalLikenew ->
                    if (totalLikenew is String) {
                        item.likeCount = totalLikenew.toString()
                    } else {
                        try {
                            item.setTotalLike(totalLikenew.toInt())
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }
}
