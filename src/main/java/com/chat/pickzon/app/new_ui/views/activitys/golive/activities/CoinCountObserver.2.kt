package com.chat.pickzon.app.new_ui.views.activitys.golive.activities

import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import app.billing.UserCoinModel

import java.io.IOException

class CoinCountObserver(
    tv: TextView?,
    activity: PlayLiveBroadcastActivity
) : Observer<UserCoinModel?> {
    var tvCoinCount: TextView? = tv
    private var activity: PlayLiveBroadcastActivity? = null

    init {
        this.activity = activity
    }
    /**
     * A null model is ignored. Status 1 shows cheerCoins in the sheet's label; any other status
     * shows the server message.
     */
    override fun onChanged(userCoinModel: UserCoinModel?) {
        if (userCoinModel != null) {
            try {
                if (userCoinModel.status == 1) {

                    // Needs the tvGift view found in the gift sheet.
                    tvCoinCount!!.text = "" + userCoinModel.payload.cheerCoins

                } else {
                    Toast.makeText(activity, userCoinModel.message, Toast.LENGTH_LONG)
                        .show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
