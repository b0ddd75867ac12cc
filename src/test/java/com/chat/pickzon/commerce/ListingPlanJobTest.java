/*
 * Opens the listing-plan screen for a signed-in user, checks that three plans are listed and that
 * the first row has no visible upgrade button, then upgrades to the second plan. The payment
 * screen it starts is built from the recorded Intent and hands its options to Checkout. Once the
 * payment is refused, that screen finishes and no userPlans record exists for the user.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.SelectedPlanPaymentActivity;
import com.chat.pickzon.app.activity.UpgradePlanActivity;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The listing plans are offered; an upgrade goes to payment, which is refused, so the plan stays. */
@RunWith(RobolectricTestRunner.class)
public class ListingPlanJobTest extends JobTest {
    @Test
    public void upgradeIsOfferedAndStaysUnpaid() throws Exception {
        JsonObject me = SignedIn.user(server, "planner");
        // As SettingActivity and CategoryFragment open it.
        UpgradePlanActivity plans = Robolectric.buildActivity(UpgradePlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpgradePlanActivity.class)).setup().get();
        ListView list = plans.findViewById(R.id.planlist);
        Waits.until("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 0 hides its upgrade button, so the upgrade is taken from row 1.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.btnupgrade).getVisibility());
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnupgrade).performClick();

        Intent pay = shadowOf(plans).getNextStartedActivity();
        assertEquals(SelectedPlanPaymentActivity.class.getName(), pay.getComponent().getClassName());
        SelectedPlanPaymentActivity payment = Robolectric.buildActivity(SelectedPlanPaymentActivity.class, pay).setup().get();
        // The amount is read from the options the payment screen passed to Checkout, compared as a
        // double within 0.001.
        assertEquals(49900.0, Checkout.getLastOptions().getDouble("amount"), 0.001);
        Waits.until("the refused payment closes the screen", payment::isFinishing);
        // No userPlans entry under the user's _id means the refused payment granted nothing.
        assertTrue(server.store.get("userPlans", me.get("_id").getAsString()) == null);
    }
}
