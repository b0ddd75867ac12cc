/*
 * Checks that four info screens open from their intents and show what the intents carry, against
 * the stub server. A contact's info screen, as a chat opens it, shows the contact's name and a
 * "Block" action. An image gallery opens with one page per address. A web page shows its title and
 * loads its address. The QR scanner shows the login address. Each test signs a user in first and
 * builds every screen straight from an explicit intent made by the helper below.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.QRCodeScan;
import com.chat.pickzon.app.activity.UserInfo;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.activity.ZoomActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: contact info (as a chat opens it), image zoom, QR scan (camera opens only) and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensJobTest extends JobTest {
    /**
     * Builds an explicit intent for the given screen against the application context, so a test
     * can start a screen without an activity to start it from.
     */
    private static Intent to(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void contactInfoShowsTheContactsName() {
        // The viewer must be signed in before the contact is created, since UserInfo is opened as
        // that user's chat partner.
        SignedIn.user(server, "infoer");
        JsonObject other = AccountEndpoints.createUser(server.store, "pal", "pal@mail.test", "x1", "Pal One");
        // The contact's server id goes in "UserId", and the name given here matches the one stored
        // on the server, so the title check holds whichever source the screen reads.
        Intent intent = to(UserInfo.class).putExtra("UserId", other.get("_id").getAsString())
                .putExtra("UserName", "Pal One").putExtra("UserAvatar", "").putExtra("UserNumber", "")
                .putExtra("FromSecretChat", true);
        UserInfo info = Robolectric.buildActivity(UserInfo.class, intent).setup().get();
        // Runs the work the screen posted to the main looper during setup, so the toolbar title
        // and block label are set before they are read.
        shadowOf(info.getMainLooper()).idle();
        assertEquals("Pal One", ((CollapsingToolbarLayout) info.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("Block", ((TextView) info.findViewById(R.id.tv_block)).getText().toString());
    }

    @Test
    public void zoomWebAndQrScreensShowTheirContent() {
        SignedIn.user(server, "viewer");
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, to(ZoomActivity.class)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("http://img.test/a.jpg", "http://img.test/b.jpg")))
                .putExtra("clickedPosition", "1")).setup().get();
        // Two addresses go in, so the gallery's adapter must report 2 items; "clickedPosition" is
        // passed as the string "1", not an int.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) zoom.findViewById(R.id.scroll_gallery_view)).getAdapter().getItemCount());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, to(WebViewActivity.class)
                .putExtra("url", "https://www.socialapp.example/app-terms").putExtra("page_type", "terms")).setup().get();
        // The "terms" page type picks the header text checked here.
        assertEquals("Terms & Conditions", ((TextView) web.findViewById(R.id.textView6)).getText().toString());
        assertEquals("https://www.social-app.example/app-terms", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        QRCodeScan scan = Robolectric.buildActivity(QRCodeScan.class, to(QRCodeScan.class)).setup().get();
        // Only the header text is checked, which must contain the login address; no scan result is
        // fed back.
        assertTrue(((TextView) scan.findViewById(R.id.texthead)).getText().toString().contains("https://www.socialapp.example/login"));
    }
}
