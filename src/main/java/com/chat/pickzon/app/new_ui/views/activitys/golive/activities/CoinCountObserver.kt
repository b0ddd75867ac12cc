/*
 * Observes coin-balance updates and shows them in the UI. A status of 1 writes the payload's
 * cheerCoins into the TextView. Any other status shows the response message as a long toast, and
 * null updates are ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.billing.UserCoinModel
import java.io.IOException

class CoinCountObserver constructor(
    private val tvCoinCount: TextView?,
    private val activity: Activity
) : Observer<UserCoinModel> {

    override fun onChanged(it: UserCoinModel?) {
        try {
            if (null != it) {

                if (it.status == 1) {
                    // The TextView is optional in the constructor, but a successful update asserts
                    // it is non-null.
                    tvCoinCount!!.text = "" + it.payload.cheerCoins
                } else {
                    Toast.makeText(activity, it.message, Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
