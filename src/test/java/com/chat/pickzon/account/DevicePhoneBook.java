/*
 * Serves as the device phone book for tests: save appends a person, and query answers the Contacts
 * table or the Phone table from that same list. A Phone query can be narrowed to one contact by
 * its first selection argument. Inserts, updates and deletes change nothing, so save is the only
 * way to add people.
 */
package com.chat.pickzon.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the device's contacts provider ("com.android.contacts"), which Robolectric lacks:
 * the people saved on the phone, answered as ContactsContract's Contacts and Phone tables.
 */
public class DevicePhoneBook extends ContentProvider {
    /**
     * Ids are 1-based positions kept as strings, and nothing is ever removed, so each id stays
     * unique.
     */
    private final List<String[]> people = new ArrayList<>();   // {id, name, number}

    /**
     * The first person saved gets id "1", the second "2".
     */
    void save(String name, String number) {
        people.add(new String[]{String.valueOf(people.size() + 1), name, number});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only URIs starting with the Phone content URI get phone columns; any other URI,
        // including the Contacts one, is answered as the Contacts table.
        boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
        MatrixCursor cursor = phones
                ? new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE})
                : new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER});
        for (String[] p : people) {
            if (!phones) {
                // Each person is reported as having a phone number, even when the saved number is
                // empty.
                cursor.addRow(new Object[]{p[0], p[1], "1"});
            } else if (args == null || args.length == 0 || args[0].equals(p[0])) {
                cursor.addRow(new Object[]{p[0], p[2], String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Nothing is stored and null is returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
