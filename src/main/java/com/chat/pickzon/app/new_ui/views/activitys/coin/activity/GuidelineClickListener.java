/*
 * A click listener for the premium benefits adapter that does nothing, so guideline rows shown
 * through that adapter react to no taps.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PremiumBenefitsAdapter;

import app.billing.CoinPlan;

public final class GuidelineClickListener implements PremiumBenefitsAdapter.PremiumBenefitClickListener {
    @Override
    public void onBtnClick(int position, CoinPlan item, View view) {
        // Guideline rows have no click action.
    }
}
