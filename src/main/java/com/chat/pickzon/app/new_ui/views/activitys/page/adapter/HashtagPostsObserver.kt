/*
 * Handles a hashtag feed result. It closes the loading dialog, adds the returned posts to the list
 * held in postListNew, and opens SavePostActivity with that list, the page count and the hashtag
 * as extras. The list sits in a Ref.ObjectRef, so the caller and this observer share one
 * ArrayList, and each emission adds to it instead of replacing it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import kotlin.jvm.internal.Ref

// Summary: Observer that handles hashtag feed response and opens SavePostActivity.
class HashtagPostsObserver(
    private val postListNew: Ref.ObjectRef<ArrayList<FeedPost2>>,
    private val adapter: WallPostAdapter,
    private val hashtag: String
) : Observer<LegacyFeedResponse> {
    override fun onChanged(response: LegacyFeedResponse?) {
        LoaderUtils.cancel_dialog()
        if (response != null) {
            try {
                // The screen opens only when status is 1 and at least one post came back. A null
                // wallPost or totalPages throws on !! and is caught below, so nothing is launched.
                if (response.wallPost!!.size > 0 && response.status == 1) {
                    postListNew.element?.addAll(response.wallPost!!)
                    val intent = Intent(adapter.context, SavePostActivity::class.java)
                    Log.i("alex", postListNew.element.toString())
                    intent.putParcelableArrayListExtra("wallData", postListNew.element)
                    intent.putExtra("call_page", "hashtag")
                    val tpages = response.totalPages!!
                    intent.putExtra("totalPageCount", tpages)
                    intent.putExtra("hashvalue", hashtag)
                    intent.putExtra("position", "0")
                    intent.putExtra("noti_type", "")
                    adapter.context!!.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            LoaderUtils.cancel_dialog()
        }
    }
}
