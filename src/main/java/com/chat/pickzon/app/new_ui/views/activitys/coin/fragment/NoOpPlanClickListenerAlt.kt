/*
 * Another premium benefit click listener whose handler is empty, so clicks passed to it have no
 * effect.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import android.view.View
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter
import app.billing.CoinPlan

class NoOpPlanClickListenerAlt : PremiumBenefitsAdapter.PremiumBenefitClickListener {
    override fun onBtnClick(position: Int, item: CoinPlan, view: View) {
        // no-op
    }
}
