/*
 * Reads one like-count response and writes the count onto the given post. The raw body is read as
 * a string and parsed with Gson into FeedsLikeCount. A status other than 1 shows the server
 * message as a toast; otherwise a present payload count is stored on the post. A null body, a null
 * parse result, or an IO or JSON parse failure leaves the post unchanged, and the failures are
 * only printed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.model.FeedsLikeCount
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import java.io.IOException

class LikeCountObserver(private val item: FeedPost2, private val dashboard: GroupDashboard) : Observer<ResponseBody?> {
    override fun onChanged(response: ResponseBody?) {
        if (response != null) {
            try {
                // OkHttp's string() reads the body to its end, so the body is read only this once.
                val responseStr = response.string()
                val likeCountResponse = Gson().fromJson(responseStr, FeedsLikeCount::class.java)
                if (likeCountResponse != null) {
                    likeCountResponse.status
                    if (likeCountResponse.status != 1) {
                        Toast.makeText(dashboard, likeCountResponse.message, Toast.LENGTH_LONG).show()
                    } else {
                        if (likeCountResponse.payload != null && likeCountResponse.payload!!.likeCount != null) {
                            val likeCount = likeCountResponse.payload!!.likeCount
                            // A String count is stored as-is in likeCount; any other value is
                            // passed through Integer.parseInt into setTotalLike, and a failed
                            // parse is printed and ignored.
                            if (likeCount is String) {
                                item.likeCount = likeCount.toString()
                            } else {
                                try {
                                    item.setTotalLike(Integer.parseInt(likeCount))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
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
