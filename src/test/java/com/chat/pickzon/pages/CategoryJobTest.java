/*
 * Opens the category picker for a user who already owns one listing. It checks that the
 * listing-limit notice appears while the category list still loads behind it, and that tapping the
 * notice's link starts UpgradePlanActivity. JobTest supplies server.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.UpgradePlanActivity;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J9: the category picker (CategoryFragment in CategoryMainActivity, as ListingFragment's "post ad" opens it) checks the listing plan first. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest extends JobTest {
    @Test
    public void aUserAtTheListingLimitIsOfferedAnUpgrade() {
        String me = SignedIn.user(server, "arjun").get("_id").getAsString();
        // A listing owned by this user puts the user at the limit that the test's name refers to.
        JsonObject listing = new JsonObject();
        listing.addProperty("userId", me);
        server.store.put("listings", server.store.newId(), listing);
        CategoryMainActivity picker = Robolectric.buildActivity(CategoryMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryMainActivity.class).putExtra("callBack", "no")).setup().get();

        // The limit dialog is recognised by holding updateLimitTextView, because a dialog shown
        // earlier would not have that view.
        Waits.until("the limit notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.updateLimitTextView) != null);
        Dialog limit = ShadowDialog.getLatestDialog();
        ListView categories = picker.findViewById(R.id.categorylist);
        Waits.until("the categories", () -> categories.getAdapter() != null);
        // The categories still load while the notice is shown.
        assertEquals(3, categories.getAdapter().getCount());

        limit.findViewById(R.id.updateLimitTextView).performClick();
        // The upgrade screen must be the next activity the picker starts.
        assertEquals(UpgradePlanActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
