/*
 * Checks group flows and one camera flow against the stub server. The cases post into a group
 * through UploadPostActivity, post already-uploaded files straight through SocialFeedRepository,
 * edit a group through CreateGroup, and take a photo from GroupDashboard's status sheet. Posts are
 * found in the store by their groupId, and edits are checked by reading the group back. Only the
 * first case calls HomeScreen.open, but closeApp runs HomeScreen.close after every case.
 */
package com.chat.pickzon.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.stubserver.PagesEndpoints;
import com.chat.pickzon.tools.Camera;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J1: post into a group from its screen; J2: edit a group from its screen; a photo from the groups home's camera. */
@RunWith(RobolectricTestRunner.class)
public class GroupPostJobTest extends JobTest {
    /**
     * Runs after each case, including those that never open the home screen.
     */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void postIntoAGroup() {
        String me = SignedIn.user(server, "hana").get("_id").getAsString();
        String id = PagesEndpoints.createGroup(server.store, me, "Gardeners", 0).get("id").getAsString();
        // HomeScreen.post takes the home controller along with the upload screen, so the home
        // screen is opened before the group.
        ActivityController<AppHomeScreenActivty> home = HomeScreen.open();
        GroupDetails group = open(id, "Gardeners");
        group.findViewById(R.id.fabButton).performClick();
        // The fab starts UploadPostActivity for a result; it is built from that recorded intent so
        // it gets whatever the group screen put in it.
        UploadPostActivity upload = Robolectric.buildActivity(UploadPostActivity.class,
                shadowOf(group).getNextStartedActivityForResult().intent).setup().get();
        HomeScreen.post(home, upload, "First tomatoes of the season");
        // Posts are matched on groupId, so a post stored without the group would never satisfy
        // this wait.
        Waits.until("the post stored", () -> !server.store.find("posts", p -> id.equals(p.get("groupId").getAsString())).isEmpty());
        JsonObject post = server.store.find("posts", p -> id.equals(p.get("groupId").getAsString())).get(0);
        assertEquals("First tomatoes of the season", post.get("payload").getAsString());
        assertEquals(me, post.get("userId").getAsString());
    }

    /** A post of files already uploaded, made into a group, is stored in that group. */
    @Test
    public void uploadedPhotoPostedIntoAGroup() {
        String me = SignedIn.user(server, "greta").get("_id").getAsString();
        String id = PagesEndpoints.createGroup(server.store, me, "Potters", 0).get("id").getAsString();
        ArrayList<String> urls = new ArrayList<>(List.of("https://media.example/uploads/feed/bowl.jpg"));
        // The same list is passed for two of the URL arguments, and the group id goes in the
        // thirteenth argument; the stored post is then found by that groupId.
        new SocialFeedRepository().postFeedsPostS3url("UTC", "", urls, urls, "My first bowl", "1", "", null, null,
                new ArrayList<>(), null, "", id, "");
        Waits.until("the post stored in the group", () -> !server.store.find("posts", p -> id.equals(p.get("groupId").getAsString())).isEmpty());
        assertEquals("My first bowl", server.store.find("posts", p -> id.equals(p.get("groupId").getAsString())).get(0).get("payload").getAsString());
    }

    @Test
    public void editAGroup() {
        String me = SignedIn.user(server, "ivan").get("_id").getAsString();
        String id = PagesEndpoints.createGroup(server.store, me, "Runners", 0).get("id").getAsString();
        GroupDetails group = open(id, "Runners");
        group.findViewById(R.id.edit_group).performClick();
        CreateGroup form = Robolectric.buildActivity(CreateGroup.class, shadowOf(group).getNextStartedActivity()).setup().get();
        EditText name = form.findViewById(R.id.page_name);
        Spinner category = form.findViewById(R.id.category_spinner);
        // The categories load after the group's values; submitting before them only asks for a category.
        Waits.until("the group's values in the form", () -> "Runners".contentEquals(name.getText())
                && category.getSelectedItem() != null && !"Category".equals(category.getSelectedItem()));
        name.setText("Morning Runners");
        ((EditText) form.findViewById(R.id.about_page)).setText("We run 5 km around the park every morning at six, all paces welcome.");
        ((Spinner) form.findViewById(R.id.privacy_spinner)).setSelection(2);
        // The location field starts a places screen for a result; the test answers it directly
        // with a name and coordinates under the places/ keys.
        form.findViewById(R.id.location).performClick();
        Intent places = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(places, Activity.RESULT_OK,
                new Intent().putExtra("places/name", "City Park").putExtra("places/lat", 12.9).putExtra("places/lng", 77.6));
        form.findViewById(R.id.submit).performClick();
        // The rename is read from the store, which changes only once the submit's request has
        // reached the server.
        Waits.until("the group renamed", () -> "Morning Runners".equals(server.store.get("groups", id).get("name").getAsString()));
        // The reply closes the form; waited for here so that it isn't handled during the next test.
        Waits.until("the form closed", form::isFinishing);
        // Position 2 chosen in the privacy spinner is stored as "1", so the stored value is not
        // the spinner index.
        assertEquals("1", server.store.get("groups", id).get("privacy").getAsString());
    }

    /** The groups home's status sheet camera (nothing in the build opens GroupDashboard, so it is opened here): the camera app writes the photo through the app's content address, and it goes to the status preview. */
    @Test
    public void photoFromTheGroupsHomeCameraGoesToTheStatusPreview() throws IOException {
        SignedIn.user(server, "nora");
        GroupDashboard groups = Robolectric.buildActivity(GroupDashboard.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDashboard.class)).setup().get();
        // The status sheet is opened before its camera button can be tapped.
        groups.findViewById(R.id.addStatusHere).performClick();
        groups.findViewById(R.id.videoCamera).performClick();

        // Camera.takePhoto completes the capture the camera button started, writing a photo for
        // the screen to receive.
        Camera.takePhoto(groups);

        assertEquals(StatusPreviewActivity.class.getName(), shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
        // The session's feed image path is where the photo ends up; decoding it at 48 by 32 shows
        // the whole image reached that file.
        Bitmap taken = BitmapFactory.decodeFile(SessionManager.getInstance(groups).getFeedImagelist());
        assertEquals(48, taken.getWidth());
        assertEquals(32, taken.getHeight());
    }

    /**
     * Starts GroupDetails for the id and returns it only once the header shows name, so callers
     * act on a loaded group.
     */
    private static GroupDetails open(String id, String name) {
        GroupDetails group = Robolectric.buildActivity(GroupDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetails.class).putExtra("group_id", id)).setup().get();
        Waits.until("the group's header", () -> name.contentEquals(((TextView) group.findViewById(R.id.page_name_txt)).getText()));
        return group;
    }
}
