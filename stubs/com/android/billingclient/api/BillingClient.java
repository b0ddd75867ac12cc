// Stand-in for Google Play Billing (a billing service not served here). The client connects at
// once (OK), knows no products (an empty product list) and holds no purchases, so nothing is
// ever bought: a purchase flow ends USER_CANCELED. Only a test may put purchases in, through
// setStandInPurchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /**
     * This list is static, so purchases set in one test stay for every client built later until
     * setStandInPurchases is called again.
     */
    private static final List<Purchase> standInPurchases = new ArrayList<>();

    /** For tests only: the purchases the store reports from now on (none by default). */
    public static void setStandInPurchases(List<Purchase> purchases) {
        standInPurchases.clear();
        if (purchases != null) {
            standInPurchases.addAll(purchases);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored, and build succeeds without a listener or enablePendingPurchases; the
     * library's builder rejects a client that lacks either.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<ProductDetails>());
            }
        });
    }

    public void queryPurchasesAsync(final String productType, final PurchasesResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // productType is ignored: every purchase given to setStandInPurchases is reported
                // for both INAPP and SUBS queries, as a copy taken when the post runs.
                listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(standInPurchases));
            }
        });
    }

    /** No product can be bought here: the flow ends at once as cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult cancelled = result(BillingResponseCode.USER_CANCELED, "Billing is not available");
        if (purchasesUpdatedListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    purchasesUpdatedListener.onPurchasesUpdated(cancelled, null);
                }
            });
        }
        return cancelled;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
