/*
 * Turns a saved-posts response into a move to SavePostActivity. The dialog is dismissed on every
 * call. Only a non-empty page with status 1 is added to the caller's shared list and sent as the
 * wallData extra, along with fixed extras for call page, position and notification type.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity
import kotlin.jvm.internal.Ref.ObjectRef

class SavedPostListObserver(
    private val postListNew: ObjectRef<ArrayList<FeedPost2?>?>,
    private val activity: FeedasClipActivity
) : Observer<LegacyFeedResponse?> {
    override fun onChanged(tResponse: LegacyFeedResponse?) {
        LoaderUtils.cancel_dialog()
        if (tResponse == null) {
            LoaderUtils.cancel_dialog()
            return
        }
        try {
            // A null wallPost throws at !! and, like any failure here, is only printed, so no
            // screen opens.
            if (tResponse.wallPost!!.isNotEmpty() && tResponse.status == 1) {
                postListNew.element?.addAll(tResponse.wallPost!!)
                val i = Intent(
                    activity,
                    SavePostActivity::class.java
                )
                Log.i("alden", postListNew.element.toString())
                i.putParcelableArrayListExtra("wallData", postListNew.element)
                i.putExtra("call_page", "profile_feed")
                i.putExtra("position", "0")
                i.putExtra("noti_type", "")
                activity.startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
