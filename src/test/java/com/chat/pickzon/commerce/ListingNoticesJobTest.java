/*
 * Covers marketplace notices and blocks from the user's side, with data planted in the stub store
 * before each screen opens. In the first test, a saved-listing notice is reached from the
 * marketplace's bell, its alert settings are changed, and the notice is deleted. In the second,
 * the notice list is opened after the user's sessions are removed, to check that its loading
 * dialog still closes. In the third, a blocked user is found from the chat list's menu and
 * unblocked. Each screen change catches the started Intent and builds the next activity from it,
 * because Robolectric records started activities without launching them.
 */
package com.chat.pickzon.commerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.LetgoActivity;
import com.chat.pickzon.app.activity.ListingBlockActivity;
import com.chat.pickzon.app.activity.ListingnotificationActivity;
import com.chat.pickzon.app.activity.NotificationSettingActivity;
import com.chat.pickzon.app.activity.UserChatListActivity;
import com.chat.pickzon.stubserver.AccountEndpoints;
import com.chat.pickzon.stubserver.CoinEndpoints;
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
import org.robolectric.shadows.ShadowPopupMenu;

/** The marketplace's listing notifications (their alert settings, one deleted) and its blocked users (one unblocked). */
@RunWith(RobolectricTestRunner.class)
public class ListingNoticesJobTest extends JobTest {
    @Test
    public void aListingsNotificationIsShownAndDeleted() {
        // The buyer is a different account, so the notice names someone other than the signed-in
        // seller.
        JsonObject buyer = AccountEndpoints.createUser(server.store, "saver", "saver@mail.test", "pw", "Sia Saver");
        JsonObject me = SignedIn.user(server, "rugseller");
        JsonObject rug = CoinEndpoints.addListing(server.store, me, "cat3", "Wool rug", "1500");
        // The notice's id is kept so the test can check later that deleting it removes this record
        // from listingNotifications.
        String notice = CoinEndpoints.notifyOwner(server.store, rug, buyer, "Wishlist", "Sia Saver saved your listing").get("id").getAsString();

        // The marketplace home's bell, as NewHomeScreenActivty.gotoMall opens the home.
        LetgoActivity mall = Robolectric.buildActivity(LetgoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LetgoActivity.class).putExtra("callPage", "golive")).setup().get();
        // The bell only starts the notifications activity. The test asserts which class was
        // started, then builds that activity itself from the intent.
        mall.findViewById(R.id.notification).performClick();
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(ListingnotificationActivity.class.getName(), next.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(ListingnotificationActivity.class, next).setup().get();
        ListView rows = notices.findViewById(R.id.chat_list);
        Waits.until("the notification", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // A row built straight from the adapter shows what position 0 renders, without laying out
        // the ListView.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Sia Saver", ((TextView) row.findViewById(R.id.storeName)).getText().toString());
        assertEquals("Sia Saver saved your listing", ((TextView) row.findViewById(R.id.newMessage)).getText().toString());

        // The row's menu: the listing alert settings, one turned off.
        row.findViewById(R.id.overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not really shown, so the item click goes through the listener Robolectric
        // recorded. The item with id archived starts the settings screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.archived));
        Activity settings = Robolectric.buildActivity(NotificationSettingActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        SwitchCompat priceDrops = settings.findViewById(R.id.price);
        // The price switch starts checked, so one click turns price-drop alerts off.
        Waits.until("the settings", priceDrops::isChecked);
        priceDrops.performClick();
        // Nothing planted a settings record, so its appearance marks the save. pricedrop is stored
        // as the string 0.
        Waits.until("price-drop alerts off", () -> server.store.get("listingNoticeSettings", me.get("_id").getAsString()) != null);
        assertEquals("0", server.store.get("listingNoticeSettings", me.get("_id").getAsString()).get("pricedrop").getAsString());

        // The same row view is reused for the second menu. Deleting must remove both the stored
        // notice and the adapter's row.
        row.findViewById(R.id.overflow).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        Waits.until("the notification deleted", () -> server.store.get("listingNotifications", notice) == null
                && rows.getAdapter().getCount() == 0);
    }

    @Test
    public void aRefusedListStillClosesTheLoader() {
        String me = SignedIn.user(server, "lapsed").get("_id").getAsString();
        // Signed out on another device: the server refuses the list.
        for (JsonObject session : server.store.find("sessions", s -> s.get("userId").getAsString().equals(me))) {
            server.store.remove("sessions", session.get("token").getAsString());
        }
        Robolectric.buildActivity(ListingnotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListingnotificationActivity.class)).setup();
        // Right after setup the loading dialog is the latest dialog. It must close even though the
        // list request is refused.
        Dialog loader = ShadowDialog.getLatestDialog();
        Waits.until("the loader closed", () -> !loader.isShowing());
    }

    @Test
    public void aBlockedUserIsUnblocked() {
        JsonObject pest = AccountEndpoints.createUser(server.store, "pest", "pest@mail.test", "pw", "Pat Pest");
        String me = SignedIn.user(server, "blocker").get("_id").getAsString();
        // The block key joins the blocker's id and the blocked user's id with a colon. Unblocking
        // must delete exactly that key.
        String key = me + ":" + pest.get("_id").getAsString();
        JsonObject block = new JsonObject();
        block.addProperty("by", me);
        block.addProperty("userId", pest.get("_id").getAsString());
        server.store.put("blocks", key, block);

        // The older mall chat list (MyAdsFragment's chat button), its menu: blocked.
        Activity chats = Robolectric.buildActivity(UserChatListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserChatListActivity.class)).setup().get();
        // The chat list's overflow menu holds the blocked item, which starts the blocked-users
        // screen.
        chats.findViewById(R.id.overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.blocked));
        Intent next = shadowOf(chats).getNextStartedActivity();
        assertEquals(ListingBlockActivity.class.getName(), next.getComponent().getClassName());
        Activity blocked = Robolectric.buildActivity(ListingBlockActivity.class, next).setup().get();
        ListView rows = blocked.findViewById(R.id.reportlist);
        Waits.until("the blocked user", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Pat Pest", ((TextView) row.findViewById(R.id.nametitle)).getText().toString());

        // On a blocked row, watch_btn unblocks. Success deletes the block from the store and
        // empties the list.
        row.findViewById(R.id.watch_btn).performClick();
        Waits.until("the user unblocked", () -> server.store.get("blocks", key) == null && rows.getAdapter().getCount() == 0);
    }
}
