/*
 * Builds a click listener around a WallPostAdapter whose onClick only reads the adapter's
 * mClickListener and invokes nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View

 class PostEmptyClickListener(
     private val adapter: WallPostAdapter,
) :
    View.OnClickListener {
     override fun onClick(view: View) {
         adapter.mClickListener

     }
 }
