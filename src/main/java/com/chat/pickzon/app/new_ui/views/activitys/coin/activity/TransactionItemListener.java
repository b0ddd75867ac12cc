/*
 * Handles taps on coin transaction rows for a CoinHistory in the same way as refer rows: a title
 * tap hands the message argument to getMsisdnId to open that user's profile, and remove taps are
 * ignored.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinHistoryAdapter3;

import app.billing.TransactionHistoryPayload;

public final class TransactionItemListener implements CoinHistoryAdapter3.ButtonClickListener {
    final CoinHistory coinHistory;

    public TransactionItemListener(CoinHistory coinHistory) {
        this.coinHistory = coinHistory;
    }

    @Override
    public void onBtnClick(int position, TransactionHistoryPayload item, View view, String message) {
        if (view.getId() == R.id.title) {
            coinHistory.getMsisdnId(message);
        } else if (view.getId() == R.id.cardRemove) {
        }
    }
}
