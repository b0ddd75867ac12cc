/*
 * Receives button taps from purchase history rows; it tells the buy-coin view apart from the
 * remove view but takes no action for either.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PurchaseHistoryAdapter;

import app.billing.CoinPlan;

public final class PurchaseItemListener implements PurchaseHistoryAdapter.ButtonClickListener {
    @Override
    public void onBtnClick(int position, CoinPlan item, View view) {
        if (view.getId() == R.id.buycoin) {
        } else if (view.getId() == R.id.cardRemove) {
        }
    }
}
