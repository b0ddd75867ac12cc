/*
 * Handles PK request button clicks through an empty callback, so any click it receives is ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.view.View
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.PkRequestAdapter

class ButtonClickListener : PkRequestAdapter.PkRequestButtonListener {
    override fun onBtnClick(position: Int, view: View) {

    }
}
