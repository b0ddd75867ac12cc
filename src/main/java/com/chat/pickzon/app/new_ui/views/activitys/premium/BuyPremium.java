/*
 * Runs a one-step premium purchase through the Razorpay Checkout library. A button calls
 * buypremium, which builds checkout options from the session's country and phone number and opens
 * the payment sheet. The library then reports back through onPaymentSuccess, which moves on to
 * NonverifiedPremium, or through onPaymentError, which shows a toast with the error code and
 * message.
 */
package com.chat.pickzon.app.new_ui.views.activitys.premium;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class BuyPremium extends AppCompatActivity implements PaymentResultListener {
    public final void buypremium(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        startPayment(9900.0d);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_buy_premium);
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, 0).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "razorpayPaymentID");
        try {
            // Navigation runs before the toast, and both are inside the try, so if starting the
            // activity fails the toast is skipped as well.
            startActivity(new Intent(this, NonverifiedPremium.class));
            Toast.makeText(this, "Payment Success", 1).show();
        } catch (Exception e) {
        }
    }

    public final void startPayment(double amount) {
        Checkout checkout = new Checkout();
        try {
            JSONObject json = new JSONObject();
            json.put("name", "ChatMart");
            json.put("description", "Account Upgrade");
            json.put("image", "");
            Log.d("PrintCountry", SessionManager.getInstance(this).getcountry());
            // The match ignores case, so "india" or "INDIA" selects INR. Any other country, or
            // none stored in the session, selects USD. The amount value is the same in both cases.
            if (StringsKt.equals(SessionManager.getInstance(this).getcountry(), "India", true)) {
                json.put("currency", "INR");
                json.put("amount", amount);
            } else {
                json.put("currency", "USD");
                json.put("amount", amount);
            }
            JSONObject sub_json = new JSONObject();
            sub_json.put("email", "buyer@mail.example");
            sub_json.put("contact", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
            json.put("theme", new JSONObject("{color: '#007bff'}"));
            json.put("prefill", sub_json);
            // Any exception while building the options or opening checkout is caught and dropped,
            // so neither a payment sheet nor a message appears.
            checkout.open(this, json);
        } catch (Exception e) {
        }
    }
}
