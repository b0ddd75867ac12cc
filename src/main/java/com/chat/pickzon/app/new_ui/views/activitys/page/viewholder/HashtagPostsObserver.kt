/*
 * Observes a hashtag feed response and first closes the loading dialog. On a successful, non-empty
 * result it appends the response's posts to the shared list and opens SavePostActivity with that
 * list, the hashtag and position "0". Any exception is printed and swallowed, so in that case no
 * screen opens.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import kotlin.jvm.internal.Ref

class HashtagPostsObserver(
    private val postListNew: Ref.ObjectRef<ArrayList<FeedPost2>>, private val mContext: Context?, private val hashtag: String
) : Observer<LegacyFeedResponse?> {

    override fun onChanged(response: LegacyFeedResponse?)
    {
        LoaderUtils.cancel_dialog()

        if (response != null) {
            try {
                // Only status 1 with at least one post opens the screen; a null wallPost throws
                // here and ends in the catch.
                if (response.wallPost!!.size > 0 && response.status == 1) {
                    // The list is held in a shared Ref, so posts from each call are added to the
                    // ones already there.
                    postListNew.element?.addAll(response.wallPost!!)

                    val intent = Intent(mContext, SavePostActivity::class.java)
                    Log.i("devlog",postListNew.element.toString())
                    intent.putParcelableArrayListExtra("wallData", postListNew.element)
                    intent.putExtra("call_page", "hashtag")
                    intent.putExtra("hashvalue", hashtag)
                    intent.putExtra("position", "0")
                    intent.putExtra("noti_type", "")
                    mContext!!.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            LoaderUtils.cancel_dialog()
        }
    }
}
