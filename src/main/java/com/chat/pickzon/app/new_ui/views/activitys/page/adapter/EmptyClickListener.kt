package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View

// Summary: Click listener that only checks the adapter's click listener and does nothing else.
class EmptyClickListener(private val adapter: WallPostAdapter) : View.OnClickListener {
    /**
     * The click is consumed, but nothing is done, with or without a listener.
     */
    override fun onClick(view: View?) {
        if (adapter.mClickListener != null) {
        }
    }
}
