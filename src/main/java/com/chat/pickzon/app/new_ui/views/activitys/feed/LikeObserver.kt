/*
 * Applies the result of a like or unlike request to one feed item. The response body is read as
 * text and parsed with Gson into FeedsLikeResponseModel, and a null model or payload stops
 * processing. On status 1, it updates the item's like count and like state. When the activity's
 * pager is on page 0, it also marks the item as changed for the activity's result. Any other
 * status shows the server's message in a long toast.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.FeedsLikeResponseModel
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException

class LikeObserver(private val item: FeedPost2, private
val action: String ,private val fragment: FeedVideoFragment
) :
    Observer<ResponseBody> {
    override fun onChanged(value: ResponseBody?) {
        value?.let {
            try {
                // Reading the body as a string consumes it, so it can be read only once. Read
                // errors go to the IOException catch.
                val data = value.string()
                val gson = Gson()
                val model = gson.fromJson(data, FeedsLikeResponseModel::class.java)
                model?.let {
                    model.payload?.let {
                        if (model.status == 1) {
                            // Only a String like count is copied; a value of any other type leaves
                            // the item's count unchanged.
                            if (model.payload!!.likeCount is String) {
                                item.likeCount = model.payload!!.likeCount.toString()
                            }
                            // action holds the like state as text, so "1" sets isLike to 1.
                            item.isLike = action.toInt()


                            if ((fragment.requireActivity() as FeedasClipActivity).myViewPager2!!.currentItem == 0) {
                                // As in the follow result, a changed flag of 2 becomes 3, and any
                                // other value becomes 1.
                                if (item.getIsChanged() == 2)
                                    item.setIsChanged(3)
                                else {
                                    item.setIsChanged(1)
                                }
                                if (fragment.requireActivity() is FeedasClipActivity) {
                                    (fragment.requireActivity() as FeedasClipActivity).setChangesforIntent(
                                        true
                                    )
                                }
                            }
                        } else {
                            Toast.makeText(
                                fragment.activity,
                                model.message,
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
}
