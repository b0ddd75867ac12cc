// Stand-in for Google Play Billing (a billing service not served here); see BillingClient.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String originalJson;

    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
