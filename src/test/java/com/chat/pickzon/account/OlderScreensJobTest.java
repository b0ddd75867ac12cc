package com.chat.pickzon.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.IntialLoaderActivityScimbo;
import com.chat.pickzon.app.activity.ListingProfileActivity;
import com.chat.pickzon.app.activity.SettingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.MoreDetailActivityNew;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.FeedEndpoints;
import com.chat.pickzon.tools.HomeScreen;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Views;
import com.chat.pickzon.tools.Waits;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J17: the older screens the app still opens: SettingActivity, from the More list's "Mall Settings"
 * (ListingProfileActivity's settings row), and Mall Settings' picture, changed over the chat socket. NewHomeScreenActivty/HomeFragment, HomePreviewActivity and
 * NotificationSettingActivity have no opener reachable from the start (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobTest extends JobTest {
    /** The picture test's app run ends: the message service stops and its socket closes. */
    @After
    public void closeApp() {
        HomeScreen.close();
    }

    @Test
    public void mallSettingsLogOutClearsTheSessionAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "ivana");
        Activity listing = mallSettings();
        listing.findViewById(R.id.setting).performClick();
        Activity settings = next(listing, SettingActivity.class);
        shadowOf(app).clearNextStartedActivities();

        settings.findViewById(R.id.logout).performClick();
        Waits.until("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertFalse(SessionManager.getInstance(app).getlogin());
        assertEquals(IntialLoaderActivityScimbo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Mall Settings' picture, changed over the chat socket: a user with a stored picture picks a gallery photo and
     * crops it; the app sends it in parts, the server keeps it as the user's picture and serves the bytes sent, the
     * "Loading..." dialog closes and the screen loads the new address. "Remove profile picture" clears it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures are decoded
    public void mallSettingsPictureGoesOverTheSocketAndIsRemoved() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject me = AccountEndpoints.createUser(server.store, "lena", "lena@mail.test", "pw-lena", "Lena");
        me.addProperty("profilePic", FeedEndpoints.upload(server.store, "lena-old.jpg", Views.jpeg(0xffcc6633)));
        SignedIn.as(me, "pw-lena");
        HomeScreen.open();
        Waits.withClock("the socket's listeners", () -> SocketManager.getInstance().isConnected()
                && SocketManager.getInstance().getSocket().hasListeners("app/fileUpload"));
        BaseActivity listing = (BaseActivity) mallSettings();
        String oldPicture = me.get("profilePic").getAsString();

        Photo.pickFromGallery(listing, R.id.ibProfilePic);
        assertTrue("Loading...", listing.getProgressDialogInstance().isShowing());
        Waits.until("the new picture stored", () -> !oldPicture.equals(me.get("profilePic").getAsString()));
        Waits.until("the Loading... dialog closes", () -> !listing.getProgressDialogInstance().isShowing());
        String picture = me.get("profilePic").getAsString();
        assertEquals(picture, me.get("actualProfileImage").getAsString());
        ImageView shown = listing.findViewById(R.id.profile);
        Waits.until("the new address loaded on the screen", () -> ShadowToast.showedToast(listing.getString(R.string.profileupdated)));
        assertTrue(SessionManager.getInstance(app).getUserProfilePic().startsWith(picture + "?id="));
        assertTrue(Views.shows(shown, 0xff3366cc));
        // The address serves the bytes sent, all parts: the compressed copy of the picture that the upload manager read.
        File[] sent = new File(app.getCacheDir(), "images").listFiles((dir, name) -> name.startsWith("pro_"));
        assertEquals(1, sent.length);
        try (InputStream served = new URL(picture).openStream()) {
            assertArrayEquals(Files.readAllBytes(sent[0].toPath()), served.readAllBytes());
        }

        listing.findViewById(R.id.ibProfilePic).performClick();
        shadowOf(app.getMainLooper()).idle();
        Photo.picker().getListView().performItemClick(null, 2, 2);   // Remove profile picture
        Waits.until("the removal's toast", () -> ShadowToast.showedToast("Profile image removed successfully"));
        assertEquals("", me.get("profilePic").getAsString());
        assertEquals("", SessionManager.getInstance(app).getUserProfilePic());
        assertFalse(listing.getProgressDialogInstance().isShowing());
        assertEquals(R.mipmap.chat_attachment_profile_default_image_frame, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /** The More screen's "Mall Settings" row: ListingProfileActivity. */
    static Activity mallSettings() {
        MoreDetailActivityNew more = Robolectric.buildActivity(MoreDetailActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivityNew.class)).setup().get();
        RecyclerView list = more.findViewById(R.id.more_page_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Mall Settings".contentEquals(((TextView) row.findViewById(R.id.textView)).getText())) {
                row.findViewById(R.id.relativeLayout).performClick();
            }
        }
        return next(more, ListingProfileActivity.class);
    }

    static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
