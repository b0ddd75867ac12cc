// Stand-in for Razorpay Checkout (a payment service not served here). No payment can be made:
// open() answers the calling activity (a PaymentResultListener) with PAYMENT_CANCELED on the
// main thread. Only a test may set another outcome, through setStandInResult.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 0;
    public static final int INVALID_OPTIONS = 1;
    public static final int PAYMENT_CANCELED = 2;
    public static final int TLS_ERROR = 3;

    private static String standInPaymentId;
    private static JSONObject lastOptions;

    /** For tests only: the next checkout succeeds with this payment id (null: cancelled). */
    public static void setStandInResult(String paymentId) {
        standInPaymentId = paymentId;
    }

    /** The options of the last checkout opened, as the activity built them. */
    public static JSONObject getLastOptions() {
        return lastOptions;
    }

    public static void preload(Context context) {
    }

    public void open(final Activity activity, JSONObject options) {
        lastOptions = options;
        final String paymentId = standInPaymentId;
        standInPaymentId = null;
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled");
                }
            }
        });
    }
}
