package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

/**
 * Saves a contact received in a chat: opens the phone's new-contact screen filled with the extras
 * "name" and "number", then closes.
 */
public class Savecontact extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, getIntent().getStringExtra("name"));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, getIntent().getStringExtra("number"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        finish();
    }
}
