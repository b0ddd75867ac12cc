/*
 * Opens the premium purchase screen as a signed-in user and clicks its buy button. It then checks
 * three things: the amount handed to Razorpay Checkout, that the payment ends in a "Payment
 * failed" toast, and that no further screen starts.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.premium.BuyPremium;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.razorpay.Checkout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying premium opens the payment for 99.00, which is refused, so premium is not granted. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest extends JobTest {
    @Test
    public void premiumPurchaseStaysUnpaid() throws Exception {
        // The screen needs a signed-in session, so the user is created and signed in before the
        // activity is built.
        SignedIn.user(server, "hopeful");
        // Nothing in the app starts this screen; it is opened as its own.
        BuyPremium premium = Robolectric.buildActivity(BuyPremium.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyPremium.class)).setup().get();
        premium.findViewById(R.id.btnBuyPremium).performClick();

        // Razorpay takes amounts in the currency's smallest unit, so 99.00 appears as 9900; the
        // delta only absorbs double rounding.
        assertEquals(9900.0, Checkout.getLastOptions().getDouble("amount"), 0.001);
        // The toast arrives after the payment answer, so it is polled; the null check comes first
        // because no toast may have been shown yet.
        Waits.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        // A null next activity means the refusal left the user on the purchase screen.
        assertNull(shadowOf(premium).getNextStartedActivity());
    }
}
