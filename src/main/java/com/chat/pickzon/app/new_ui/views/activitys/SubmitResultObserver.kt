/*
 * Handles the response to the verification submit for VerificationUserActivity. The progress bar
 * is hidden first on every call. A status of 1 shows the message, dismisses the dialog and opens
 * the home screen. Any other status makes the submit view clickable again and shows the message. A
 * null response only hides the progress bar.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import androidx.lifecycle.Observer
import java.io.IOException

class SubmitResultObserver(private val activity: VerificationUserActivity) : Observer<ErrorResponse> {
    override fun onChanged(loginResponse: ErrorResponse?) {
        activity.progress_bar?.visibility = View.GONE
        try {
            activity.progress_bar?.visibility = View.GONE
            if (loginResponse != null) {
                // Only status 1 counts as success; every other status takes the retry path.
                if (loginResponse.status == 1) {
                    Toast.makeText(activity.applicationContext, loginResponse.message, Toast.LENGTH_SHORT).show()
                    activity.progressDialog?.dismiss()
                    val intent = Intent(activity, AppHomeScreenActivty::class.java)
                    activity.startActivity(intent)
                    // finish removes the verification screen, so pressing back from home does not
                    // return to it.
                    activity.finish()
                } else {
                    activity.progressDialog?.dismiss()
                    // Making the view clickable again lets the user resubmit. The !! throws if the
                    // view is null.
                    activity.submintTextView!!.isClickable = true
                    activity.progressDialog?.dismiss()
                    Toast.makeText(activity.applicationContext, loginResponse.message, Toast.LENGTH_SHORT).show()

                }
            }
        } catch (e: IOException) {
            // On an IOException the user can also retry, but no message is shown.
            activity.submintTextView!!.isClickable = true
            activity.progressDialog?.dismiss()
            e.printStackTrace()
        }
    }


}
