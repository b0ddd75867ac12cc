/*
 * Tests contact sync from consent to stored contacts. Each test signs in, registers
 * DevicePhoneBook under the contacts authority with saved people, grants READ_CONTACTS, turns
 * suggestions off, and opens FriendsSuggestions. It then taps the consent button in any showing
 * dialog, and polls the started services until one targets ContactsSync. Robolectric only records
 * that start, so the test builds and creates the service itself with the captured intent. It then
 * reads the results from ContactStore's static contact and contactEntries.
 */
package com.chat.pickzon.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ContactStore;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.service.ContactsSync;
import com.chat.pickzon.tools.JobTest;
import com.chat.pickzon.tools.SignedIn;
import com.chat.pickzon.tools.Waits;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J16: contact sync. The one opener in the app: FriendsSuggestions asks, while contact suggestions are off, to
 * use the phone book; agreeing starts ContactsSync, which reads the contacts into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncJobTest extends JobTest {
    @Test
    public void agreeingToFriendSuggestionsSyncsThePhoneBook() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "zoella");
        // The stored number "+91 98765-43210" is expected back with its spaces and dash removed,
        // as "+919876543210".
        Robolectric.setupContentProvider(DevicePhoneBook.class, ContactsContract.AUTHORITY).save("Ravi Kumar", "+91 98765-43210");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SessionManager.getInstance(app).setIsShowSuggestions(false);   // contact suggestions turned off in Feed settings
        Robolectric.buildActivity(FriendsSuggestions.class, new Intent(app, FriendsSuggestions.class)).setup();
        // Every dialog shown so far is checked, and only one still showing that has the continue
        // button is tapped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.continueTextView) != null) d.findViewById(R.id.continueTextView).performClick();   // the contacts consent
        }
        AtomicReference<Intent> start = new AtomicReference<>();
        // getNextStartedService consumes each recorded start, so the loop walks the starts in
        // order and keeps the first one aimed at ContactsSync.
        Waits.withClock("the contact sync started", () -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && ContactsSync.class.getName().equals(i.getComponent().getClassName())) start.set(i);
            return start.get() != null;
        });

        // create() runs the service's onCreate with the captured intent; the phone book is then
        // read from DevicePhoneBook.
        Robolectric.buildService(ContactsSync.class, start.get()).create();
        Waits.until("the phone book read", () -> ContactStore.contact.contains("Ravi Kumar"));
        // The first entry is expected to be Ravi, the only contact saved.
        assertEquals("+919876543210", ContactStore.contactEntries.get(0).getNumberInDevice());
    }

    @Test
    public void aContactWithAnEmptyNumberDoesNotTakeThePreviousContactsNumber() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(server, "yusuf");
        DevicePhoneBook book = Robolectric.setupContentProvider(DevicePhoneBook.class, ContactsContract.AUTHORITY);
        book.save("Ravi Kumar", "+91 98765-43210");
        // Asha is saved second, with an empty number; the phone book still reports that she has a
        // number.
        book.save("Asha Rao", "");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SessionManager.getInstance(app).setIsShowSuggestions(false);
        Robolectric.buildActivity(FriendsSuggestions.class, new Intent(app, FriendsSuggestions.class)).setup();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.continueTextView) != null) d.findViewById(R.id.continueTextView).performClick();
        }
        AtomicReference<Intent> start = new AtomicReference<>();
        Waits.withClock("the contact sync started", () -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && ContactsSync.class.getName().equals(i.getComponent().getClassName())) start.set(i);
            return start.get() != null;
        });

        Robolectric.buildService(ContactsSync.class, start.get()).create();
        // The wait is for Asha, the last person saved, so that Ravi's entry has been read too.
        Waits.until("the phone book read", () -> ContactStore.contact.contains("Asha Rao"));
        String ravi = null;
        // Each entry carrying Ravi's normalized number overwrites the name found, so any later
        // entry with that number (such as Asha's) would make the assertion fail.
        for (Contact c : ContactStore.contactEntries) {
            if ("+919876543210".equals(c.getNumberInDevice())) ravi = c.getFirstName();
        }
        assertEquals("Ravi Kumar", ravi);
    }
}
