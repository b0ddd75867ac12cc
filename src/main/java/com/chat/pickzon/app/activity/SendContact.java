/*
 * Launches the system contact picker and turns the picked contact into a result. When the pick
 * returns, it reads the contact's id and display name. It then gathers that contact's phone
 * numbers and e-mail addresses into PhoneNumberInfo entries. A cancelled or empty pick ends with
 * RESULT_CANCELED. A pick whose row can't be read still returns RESULT_OK, with an empty name and
 * an empty list.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.chat.pickzon.core.model.PhoneNumberInfo;

import java.util.ArrayList;

/**
 * Picks a phone contact to send in a chat. The result holds "name" and "ContactToSend": the
 * contact's phone numbers and e-mail addresses as PhoneNumberInfo (type "Phone"/"Email").
 */
public class SendContact extends Activity {
    /**
     * Request code handed to startActivityForResult; onActivityResult handles any result as the
     * pick without comparing it.
     */
    private static final int REQUEST_PICK_CONTACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker starts only on a fresh create, so recreating the screen with saved state, for
        // example on rotation, doesn't open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String contactId = null;
        String name = "";
        Cursor cursor = getContentResolver().query(data.getData(),
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                name = cursor.getString(1);
            }
            cursor.close();
        }
        ArrayList<PhoneNumberInfo> contacts = new ArrayList<>();
        if (contactId != null) {
            // Phones are added before e-mails, so the list holds every number first and then every
            // address, each group in query order.
            addDetails(contacts, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, contactId, "Phone");
            addDetails(contacts, ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Email.ADDRESS, contactId, "Email");
        }
        Intent result = new Intent();
        result.putExtra("name", name);
        // The same name goes out under both "name" and "title".
        result.putExtra("title", name);
        result.putExtra("ContactToSend", contacts);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Adds one entry for each row of the given data table whose contact-id column equals
     * contactId. The value column goes into number for both types, and the subtype is always
     * "Mobile", so an e-mail entry carries its address as its number.
     */
    private void addDetails(ArrayList<PhoneNumberInfo> contacts, Uri uri, String idColumn, String valueColumn, String contactId, String type) {
        Cursor cursor = getContentResolver().query(uri, new String[]{valueColumn}, idColumn + "=?", new String[]{contactId}, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            PhoneNumberInfo info = new PhoneNumberInfo();
            info.setType(type);
            info.setSubType("Mobile");
            info.setNumber(cursor.getString(0));
            contacts.add(info);
        }
        cursor.close();
    }
}
