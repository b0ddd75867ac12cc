/*
 * Handles the server's reply to a hashtag post lookup and opens SavePostActivity with the results.
 * The dialog from LoaderUtils is cancelled first, whatever the reply. Returned posts are appended
 * to the list held in the shared Ref, which the caller also holds. That whole list goes to the
 * activity as a parcelable extra, along with the hashtag and page count.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import kotlin.jvm.internal.Ref

class HashtagPostsObserver(
    private val postListNew: Ref.ObjectRef<ArrayList<FeedPost2>?>,
    private val mContext: Context?,
    private val hashtag: String
) : Observer<LegacyFeedResponse> {

    override fun onChanged(response: LegacyFeedResponse?) {
        // Cancelled before anything else so the loader is dismissed even when the reply is empty
        // or rejected.
        LoaderUtils.cancel_dialog()
        response?.let {
            try {
                // The size is checked before status, so a null wallPost throws here and is caught
                // below; an empty list or any status other than 1 opens nothing.
                if (it.wallPost!!.size > 0 && it.status == 1) {
                    // If the Ref holds null, nothing is appended, and a null list is passed in the
                    // intent.
                    postListNew.element?.addAll(it.wallPost!!)
                    val intent = Intent(mContext, SavePostActivity::class.java)
                    Log.i("jdoe", postListNew.element.toString())
                    intent.putParcelableArrayListExtra("wallData", postListNew.element)
                    intent.putExtra("call_page", "hashtag")
                    intent.putExtra("hashvalue", hashtag)
                    val t = it
                    intent.putExtra("totalPageCount", t.totalPages!!)
                    // Position is sent as the string "0", not an int, so the receiver must read it
                    // as a string.
                    intent.putExtra("position", "0")
                    intent.putExtra("noti_type", "")
                    mContext!!.startActivity(intent)
                }
            } catch (e: Exception) {
                // Catches the null assertions above, such as a missing totalPages or a null
                // mContext, so they only print a stack trace.
                e.printStackTrace()
            }
        } ?: run {
            // Reached only for a null response; it cancels the dialog a second time, after the
            // cancel at the top of the method.
            LoaderUtils.cancel_dialog()
        }
    }
}
