/*
 * Referral screen that sets its layout, hides the action bar and wires a back button and a bottom
 * sheet, then pops up a referral dialog straight away. The bottom sheet is expanded at start if it
 * was collapsed, and its OK button toggles it. The two dialog builders share the same setup and
 * differ only in the layout they inflate.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chat.pickzon.R
import com.chat.pickzon.core.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ReferalRequestDemo : BaseActivity() {

    var backButton: ImageView? = null
    var toolbar_title: TextView? = null
    var bottom_sheet: LinearLayout? = null
    /**
     * Taken from referalbottomsheet in initView; the non-null assertions below rely on initView
     * having run.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var btnOk: TextView? = null

    private fun initView() {
        backButton = findViewById(R.id.backButton)
        backButton?.setOnClickListener { onBackPressed() }
        bottom_sheet = findViewById(R.id.referalbottomsheet)
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet!!)
        btnOk = bottom_sheet!!.findViewById(R.id.btnOk)
        // A sheet that starts collapsed is opened at once; any other starting state is kept.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Toggles the bottom sheet between collapsed and expanded
        btnOk!!.setOnClickListener {
            if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // Shown over the sheet as soon as the views are wired, on every creation of the activity.
        showReferalDialog()
    }

    private fun showReferalDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // Removing the default window background leaves only the inflated layout drawn. setLayout
        // comes after setContentView and gives full screen width with height fitted to the
        // content.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.referal_alert_dialog)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The non-null cast throws if referal_alert_dialog has no tvGetCoins view; tapping it only
        // dismisses.
        val tvOk = dialog.findViewById<View>(R.id.tvGetCoins) as TextView
        tvOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showSuccessDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.referal_success_popup)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The same id is looked up in the success layout, so both layouts need a tvGetCoins
        // TextView.
        val tvOk = dialog.findViewById<View>(R.id.tvGetCoins) as TextView
        tvOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.referal_request_activity)
        supportActionBar?.hide()
        // Runs after setContentView because every view it finds comes from
        // referal_request_activity.
        initView()
    }
}
