/*
 * Handles a pick from a list shown in an AlertDialog and writes the chosen item's text into one
 * CreatePage field. The fromType value is fixed at construction and selects the target field, so
 * one instance serves a single picker.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView

class PickerItemClick(
    private val dialog: AlertDialog,
    private val fromType: Int,
    private val page: CreatePage
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The dialog is dismissed before any branch runs, so it closes even when fromType matches
        // no case.
        dialog.dismiss()

        // fromType selects which field receives the picked value.
        when (fromType) {
            1 -> {
                // The exact label "Others" does not fill the category text. It sets
                // isOtherSelected and opens a separate dialog instead, while any other label
                // clears that flag.
                if (parent.getItemAtPosition(position).toString() != "Others") {
                    page.categorText!!.setText(parent.getItemAtPosition(position).toString())
                    page.isOtherSelected = false
                } else {
                    page.isOtherSelected = true
                    page.openCategoryOtherDialog()
                }
            }

            2 -> {
                page.companySizeText!!.setText(parent.getItemAtPosition(position).toString())
            }

            3 -> {
                page.companyTypeText!!.setText(parent.getItemAtPosition(position).toString())
            }

            4 -> {
                page.selectLocation!!.setText(parent.getItemAtPosition(position).toString())
            }
        }
    }
}
