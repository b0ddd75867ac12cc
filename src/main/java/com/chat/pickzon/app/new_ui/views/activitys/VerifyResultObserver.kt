/*
 * Handles the OTP verification result for a ChangeProfilePassword screen. It closes the loader
 * first. On status 1 it closes the dialog, stores the result and a verified flag on the screen,
 * locks the identifier fields, and shows the password section and the submit button. Any other
 * status only shows the returned message.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.activity.result.OutlinedCalls
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.VerifyOTPForgotModel

class VerifyResultObserver(private val dialog: Dialog, private val password: ChangeProfilePassword):Observer<VerifyOTPForgotModel> {

    /**
     * A null result only closes the loader.
     */
    override fun onChanged(o3: VerifyOTPForgotModel?) {
        try {
            LoaderUtils.cancel_dialog()
            if (o3 != null) {
                if (o3.status == 1) {

                    dialog.dismiss()
                    password.verifyDataModel = o3
                    password.verifyOTP = true
                    password.usernameoremail?.isClickable = false
                    password.usernameoremail?.isEnabled = false
                    // If any of these views is null, the NullPointerException is caught below and
                    // logged, and the remaining UI steps and the toast are skipped.
                    password.phoneNumber!!.isEnabled= false
                    password.linearpasswordmain!!.visibility = View.VISIBLE
                    password.switchemailormobile!!.text = "Verified"
                    password.okButton!!.visibility = View.GONE
                    password.submit!!.visibility = View.VISIBLE
                    Toast.makeText(password, o3.message,
                        Toast.LENGTH_SHORT).show()
                } else {
                    LoaderUtils.cancel_dialog()
                    Toast.makeText(password, o3.message,
                        Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            OutlinedCalls.logError("value",e,"String")

        }
    }

}
