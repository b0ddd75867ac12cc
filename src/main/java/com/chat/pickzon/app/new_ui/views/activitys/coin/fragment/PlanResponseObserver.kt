/*
 * Reacts to each CoinPlanModel emission by first hiding the fragment's progress bar, even for
 * null. It then hands the model to addonProductId only when status is 1 and payload is non-empty.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.app.utils.AppLogger
import app.billing.CoinPlanModel
import java.io.IOException

/**
 * LiveData observer for plan responses.
 */
class PlanResponseObserver(private val fragment: CheerCoinFragment) : Observer<CoinPlanModel> {

    override fun onChanged(planResponse: CoinPlanModel?) {

        fragment.progress_bar!!.visibility = View.GONE

        if (planResponse != null) {
            // Only IOException is caught here; any other exception from addonProductId propagates.
            try {

                if (planResponse.status == 1) {

                    if (planResponse.payload.size > 0) {

                        fragment.addonProductId(planResponse)
                        AppLogger.d("productIdproductId ", "sdsdsdsdsd 1")
                    }

                }

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }
}
