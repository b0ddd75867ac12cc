/*
 * Puts a fetched banner into one feed row: if the response has status 1 and a non-empty payload,
 * it stores the payload on the post at the given position.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.util.Log
import androidx.lifecycle.Observer
import app.search.model.SearchBannerModel
import java.io.IOException

class BannerObserver(private val position: Int,  private val fragment: FeedsFragment) : Observer<SearchBannerModel> {

    override fun onChanged(value: SearchBannerModel?) {

        try {
            if (value != null && value.status == 1 && value.payload.size > 0) {
                Log.i("jordanposition", "else" + position)
                fragment.allWallPost!![position].setFeedBanner(value.payload)
                // Only that row is redrawn, so position must still index the same post in
                // allWallPost.
                fragment.postItemAdapter!!.notifyItemChanged(position)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
}
