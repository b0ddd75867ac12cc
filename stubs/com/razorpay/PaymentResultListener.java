// Stand-in for Razorpay Checkout (a payment service not served here): the result callbacks an
// activity implements to hear how a checkout ended.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
