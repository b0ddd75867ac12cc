/*
 * Adapts the Play Billing purchase-update and purchase-history callbacks to static handlers on
 * CheerCoinFragment. Each handler receives the fragment given at construction, along with the
 * billing result and the list exactly as they arrived.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingForwarder implements PurchasesUpdatedListener, PurchaseHistoryResponseListener {
    public final CheerCoinFragment fragment;

    public BillingForwarder(CheerCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // The raw-typed list is passed on without being checked or copied.
        CheerCoinFragment.handlePurchasesUpdated(this.fragment, billingResult, list);
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
        CheerCoinFragment.handlePurchaseHistory(this.fragment, billingResult, list);
    }
}
