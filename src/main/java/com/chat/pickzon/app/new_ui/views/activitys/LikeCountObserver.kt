/*
 * Applies a like-update server response to a feed post. The body is parsed with Gson, and a
 * non-success status is shown to the user as a long toast. Otherwise the returned like count is
 * copied onto the post.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.widget.Toast
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.UpdateLikeOnFeeds
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import androidx.lifecycle.Observer
import java.io.IOException

class LikeCountObserver(private val item: FeedPost2, private val activity: SavePostActivity) : Observer<ResponseBody?> {
    override fun onChanged(t: ResponseBody?) {
        if (t == null) return
        try {
            // A response body can be read only once, and a null parse result ends handling
            // silently.
            val response = Gson().fromJson(t.string(), UpdateLikeOnFeeds::class.java)
                    ?: return
            if (response.status != 1) {
                Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
                return
            }
            val likeCount: Any? = response.payload.likeCount
            if (likeCount is String) {
                item.likeCount = likeCount
            } else {
                try {
                    // A non-string count is parsed from its text form, and if that fails it is
                    // only logged and the post keeps its old count.
                    item.setTotalLike(Integer.parseInt(likeCount.toString()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
    }
}
