/*
 * Fills in the CreateGroup form with a name, an about text, a category, a privacy choice and a
 * place, then submits it. The place is returned by handing the form a Places-style result through
 * Robolectric. The test waits until the StubServer store holds a group owned by this user, with
 * the expected name, category and privacy. It then checks that the form finishes itself.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: CreateGroup as GroupsList opens it; the place comes back from the Places picker (a stand-in here). */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupJobTest extends JobTest {
    @Test
    public void createAPublicGroup() {
        String me = SignedIn.user(server, "ines").get("_id").getAsString();
        CreateGroup form = Robolectric.buildActivity(CreateGroup.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGroup.class).putExtra("from", "detail")).setup().get();
        Spinner category = form.findViewById(R.id.category_spinner);
        // Waits for the server's categories before any selection is made.
        Waits.until("the categories", () -> category.getAdapter() != null && category.getAdapter().getCount() > 1);
        ((EditText) form.findViewById(R.id.page_name)).setText("Weekend Cyclists");
        ((EditText) form.findViewById(R.id.about_page)).setText("Rides every Saturday morning around the lake, all levels welcome.");
        // Category position 4 is expected to be stored as "Travel".
        category.setSelection(4);
        ((Spinner) form.findViewById(R.id.privacy_spinner)).setSelection(1);
        form.findViewById(R.id.location).performClick();
        // Takes the activity the location tap started for a result, so the reply can be sent back
        // to the form.
        Intent places = shadowOf(form).getNextStartedActivityForResult().intent;
        // receiveResult delivers the reply to the form's onActivityResult with the request code of
        // the captured intent; the place's name, latitude and longitude go in as extras.
        shadowOf(form).receiveResult(places, Activity.RESULT_OK,
                new Intent().putExtra("places/name", "Lakeside").putExtra("places/lat", 12.9).putExtra("places/lng", 77.6));
        form.findViewById(R.id.submit).performClick();

        // Groups are found by userId, so only groups this user created count.
        Waits.until("the group stored", () -> !server.store.find("groups", g -> g.get("userId").getAsString().equals(me)).isEmpty());
        List<JsonObject> mine = server.store.find("groups", g -> g.get("userId").getAsString().equals(me));
        assertEquals("Weekend Cyclists", mine.get(0).get("name").getAsString());
        assertEquals("Travel", mine.get(0).get("category").getAsString());
        assertEquals("0", mine.get(0).get("privacy").getAsString());
        Waits.until("the form closed", form::isFinishing);
        assertTrue(form.isFinishing());
    }
}
