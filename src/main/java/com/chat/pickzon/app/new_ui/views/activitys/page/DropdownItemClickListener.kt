/*
 * Closes the dropdown dialog on any tap, then, by fromtype, copies the tapped item's text into the
 * activity's category or organization-type view, or opens the activity's custom-category dialog
 * when "Others" is chosen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView

class DropdownItemClickListener(
    private val dialog: AlertDialog,
    private val fromtype:Int,
    private val activity: VerificationPagerActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        // Type 2 and any unlisted value only close the dialog.
        when(fromtype)
        {
            1-> if (!parent.getItemAtPosition(position).toString().equals("Others")) {
                activity.categoryTextView!!.setText(parent.getItemAtPosition(position).toString())
            } else {
                activity.openCategoryOtherDialog()
            }
            2->{}
            3-> activity.organizationType!!.text = parent.getItemAtPosition(position).toString()
        }
        
    }

}
