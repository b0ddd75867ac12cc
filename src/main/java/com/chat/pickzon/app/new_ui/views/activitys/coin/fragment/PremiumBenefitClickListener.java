/*
 * Supplies the click callback that getPoints passes to PremiumBenefitsAdapter, so tapping a
 * benefit row triggers nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

import app.billing.CoinPlan;

import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter;

public final class PremiumBenefitClickListener implements PremiumBenefitsAdapter.PremiumBenefitClickListener {
    @Override
    public void onBtnClick(int position, CoinPlan item, View view) {
        // Benefit items need no click action here.
    }
}
