package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;

import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.service.ContactsSync;

import java.util.ArrayList;

/**
 * The phone contacts as last read by ContactsSync (contactEntries, and as the JSON sent to the
 * server in contact), and the number a screen is waiting to see saved under a name (savedNumber,
 * reported through the SavedNameListener).
 */
public final class ContactStore {

    public interface SavedNameListener {
        void savedName(String savedName);
    }

    public static ArrayList<Contact> contactEntries = new ArrayList<>();
    public static String contact = "[]";
    public static long contactLoadedAt;
    public static String savedName = "";
    public static String savedNumber = "";
    private static SavedNameListener savedNameListener;

    private ContactStore() {
    }

    public static void setBroadCastSavedName(SavedNameListener listener) {
        savedNameListener = listener;
    }

    /** Tells the waiting screen the name its number was saved under, if the contacts hold it now. */
    static void reportSavedName() {
        if (savedNameListener == null || savedNumber == null) {
            return;
        }
        for (Contact entry : contactEntries) {
            if (savedNumber.equals(entry.getNumberInDevice())) {
                savedNameListener.savedName(entry.getFirstName());
                return;
            }
        }
    }

    /** Starts the contact sync service (a running one keeps its contacts and only reports them). */
    public static void startContactService(Context context, boolean refresh) {
        if (refresh || !ContactsSync.isStarted) {
            context.startService(new Intent(context, ContactsSync.class));
        }
        reportSavedName();
    }
}
