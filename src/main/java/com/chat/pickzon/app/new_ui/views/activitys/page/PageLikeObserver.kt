/*
 * Reacts to a like-count response for one feed post. The body is read as text and parsed with Gson
 * into FeedsLikeCount. On status 1 the payload's like count is copied onto the post. Any other
 * status shows the server message in a long Toast on the fragment's activity. A null body, or a
 * body that parses to null, is ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.model.FeedsLikeCount
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException

class PageLikeObserver(private val item: FeedPost2, private val fragment: PageListDashBoardFragment) : Observer<ResponseBody?> {
    override fun onChanged(t: ResponseBody?) {
        try {
            if (t==null)
                return
            else{
                // string() consumes the body, so it can be read only once; an IOException while
                // reading is caught at the end and only printed.
                var responseString = t.string()
                val responseModel = Gson().fromJson(responseString, FeedsLikeCount::class.java)
                if(responseModel==null)
                    return
                else{
                    responseModel.status
                    if (responseModel.status == 1){
                        responseModel.payload.let {
                            if (it != null&&it.likeCount!=null) {
                                // A String count is stored as text; any other value is parsed to
                                // an Int for setTotalLike, and a parse failure is printed while
                                // the post keeps its old count.
                                if (it.likeCount is String) {
                                    item.likeCount = it.likeCount.toString()
                                } else {
                                    try {
                                        item.setTotalLike(Integer.parseInt(it.likeCount))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    else{
                        Toast.makeText(
                            fragment.activity,
                            responseModel.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


}
