/*
 * Runs once the billing client connects. On an OK setup result it asks for the user's in-app
 * purchases asynchronously and hands them to restorePurchases. That method collects each
 * purchase's product ids from its JSON. When the fragment's PRODUCT_PREMIUM is among them, it only
 * writes a log line and changes nothing in the fragment. A dropped connection is ignored, with no
 * reconnect.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.chat.pickzon.app.utils.AppLogger
import org.json.JSONObject

/**
 * Queries in-app purchases once billing is connected and logs the restorable premium product.
 */
class BillingSetupListener(
    private val finalBillingClient: BillingClient,
    private val fragment: CheerCoinFragment
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A non-OK setup result ends here, with no query and no log.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            finalBillingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP) { billingResult1, purchases ->
                restorePurchases(fragment, billingResult1, purchases)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    companion object {
        private fun restorePurchases(
            fragment: CheerCoinFragment,
            billingResult1: BillingResult,
            purchases: List<Purchase>
        ) {
            // A failed query is dropped without a log. An OK query with an empty list logs that
            // nothing was found.
            if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {

                if (purchases.size > 0) {

                    AppLogger.d(AppLogger.TagStatic, "IN APP SUCCESS RESTORE: $purchases")

                    for (purchase in purchases) {
                        // Each purchase gets a fresh list. It is filled from the productIds array
                        // when the JSON has that key, otherwise from the single productId field.
                        // With neither key the list stays empty and the purchase is skipped.
                        val productIds: MutableList<String> = ArrayList()
                        val jsonObject = JSONObject(purchase.originalJson)
                        if (jsonObject.has("productIds")) {
                            val array = jsonObject.optJSONArray("productIds")
                            array?.let {
                                for (i in 0 until array.length()) {
                                    productIds.add(array.optString(i))
                                }
                            }
                        } else if (jsonObject.has("productId")) {
                            productIds.add(jsonObject.optString("productId"))
                        }

                        if (productIds.contains(fragment.PRODUCT_PREMIUM)) {
                            AppLogger.d("TAG", "Product id " + fragment.PRODUCT_PREMIUM + " will restore here")
                        }
                    }
                } else {

                    AppLogger.d("TAG", "In APP Not Found To Restore")

                }
            }
        }
    }
}
