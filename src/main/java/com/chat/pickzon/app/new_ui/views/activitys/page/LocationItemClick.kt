/*
 * Handles a tap in the country list shown in a dialog by closing the dialog and putting the tapped
 * country's name into the page's location field.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.Dialog
import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.CountriesPayload
import com.chat.pickzon.app.new_ui.views.adapter.CountryListAdapter

class LocationItemClick(private val dialog: Dialog,
private val page: CreatePage
): CountryListAdapter.ItemClickListener {

    override fun onBtnClick(position: Int, item: CountriesPayload, view: View) {
        val id = view.id
        // Clicks on any other view in the row are ignored, and the dialog stays open.
        if (id == R.id.upperlayout) {
            dialog.dismiss()
            page.selectLocation!!.setText(item.name)
        }
    }
}
