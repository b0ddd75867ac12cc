/*
 * Reacts to a verification response. The loader is always closed first. On status 1 the dialog is
 * dismissed, verifyOTP is set, the email field and verify label are locked and restyled as
 * verified, a check mark appears and the server message is toasted. Any other status only toasts
 * the message.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse

class SignUpVerifyObserver(
    private val dialog: Dialog,
    private val process: SignUpUserProcess
) : Observer<ErrorResponse> {

    override fun onChanged(value: ErrorResponse?) {
        try {
            LoaderUtils.cancel_dialog()


            // A null response only closes the loader.
            if (value != null) {
                if (value.status == 1) {
                    dialog.dismiss()
                    process.verifyOTP = true
                    // edt_Email and verifyTextView use safe calls and are skipped when null.
                    // checkImageAvailable uses !!, so when it is null the catch swallows the
                    // exception after the field is already locked, and no toast is shown.
                    process.edt_Email?.isClickable = false
                    process.edt_Email?.isEnabled = false
                    process.verifyTextView?.isClickable = false

                    process.verifyTextView
                        ?.setText(process.getString(R.string.verified_text))

                    process.checkImageAvailable!!.visibility = View.VISIBLE

                    process.verifyTextView
                        ?.setTextColor(process.resources.getColor(R.color.colorPrimaryDark))

                    Toast.makeText(process, value.message, Toast.LENGTH_SHORT).show()
                } else {
                    LoaderUtils.cancel_dialog()
                    Toast.makeText(process, value.message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Every exception from the steps above is swallowed here with no message to the user.
            val exValue = e.toString()
        }
    }
}
