/*
 * Fills the verification activity's location field from a country list: only a click on the row's
 * upperlayout view closes the dialog and copies the country name, and clicks on other views are
 * ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.Dialog
import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.CountriesPayload
import com.chat.pickzon.app.new_ui.views.adapter.CountryListAdapter

class LocationItemClickListener(private val dialog: Dialog,
                                private val activity: VerificationPagerActivity
) : CountryListAdapter.ItemClickListener {
    override fun onBtnClick(position: Int, item: CountriesPayload, view: View) {
        if (view.id  == R.id.upperlayout) {
            dialog.dismiss()
            activity.selectLocation!!.setText(item.name)
        }
    }
}
