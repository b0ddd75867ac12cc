/*
 * Receives button clicks from rows in the purchase history adapter. Intrinsics throws if item or
 * view is null; after those checks, the view's id is compared with the buy-coin and card-remove
 * button ids.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

import app.billing.CoinPlan;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PurchaseHistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseItemClickCallback implements PurchaseHistoryAdapter.ButtonClickListener {
    @Override // com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PurchaseHistoryAdapter.ButtonClickListener
    public void onBtnClick(int position, CoinPlan item, View view) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() != R.id.buycoin) {
            if (view.getId() != R.id.cardRemove) {
                int id = view.getId();
            }
        }
    }
}
