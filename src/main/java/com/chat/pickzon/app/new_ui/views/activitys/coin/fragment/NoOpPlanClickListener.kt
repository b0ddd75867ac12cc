/*
 * Implements the premium benefit click listener with an empty handler, for rows that need no click
 * action.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import android.view.View
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter
import app.billing.CoinPlan

class NoOpPlanClickListener : PremiumBenefitsAdapter.PremiumBenefitClickListener {
    override fun onBtnClick(position: Int, item: CoinPlan, view: View) {
        // no-op
    }
}
