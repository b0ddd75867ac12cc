/*
 * Watches the system contacts provider and reports the most recently updated contact to the
 * server. After init supplies a Context, each onChange with READ_CONTACTS granted starts a
 * background thread. That thread reads the newest contact and classifies each of its phone numbers
 * against the local ContactDatabase. New or edited numbers are posted as an
 * "sc_update_phone_contact" EventMessage on the default EventBus, but only while SocketManager
 * reports a connection. The Handler given to the constructor is the one ContentObserver uses to
 * deliver onChange.
 */
package com.chat.pickzon.core.service;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.socket.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactChangeObserver extends ContentObserver {

    private static final String TAG = "ContactChangeObserver";

    /**
     * Set only by init and read on the worker thread; methods that use it return early while it is
     * null.
     */
    private Context mContext;

    public ContactChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Must run before changes arrive. The Context stays referenced for as long as the observer
     * lives.
     */
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Provider queries need READ_CONTACTS; without it the change is ignored rather than
        // letting the queries fail.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Reload updated contact or a change on any updated contact occurred
            loadUpdatedContacts();
        }
    }

    /**
     * Reports whether any contact was deleted in the last 10 seconds. With the clock at 1,000,000
     * ms the query argument is "990000". It returns false when the Context is null or any
     * exception is caught, and its result is used only in log lines.
     */
    public boolean isDeletedContact() {
        boolean isRecentDeletedPresent = false;
        try {

            if (mContext == null) {
                return false;
            }
            String recentDeletedTime = String.valueOf(System.currentTimeMillis() - 10000);

            String selection = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?";

            String[] selectionArgs = {recentDeletedTime};

            Cursor deletedCursor = mContext.getContentResolver().query(ContactsContract.DeletedContacts.CONTENT_URI, null, selection, selectionArgs, null);

            if (deletedCursor != null && deletedCursor.getCount() > 0) {
                isRecentDeletedPresent = true;
            }
            deletedCursor.close();
        } catch (Exception e) {
            AppLogger.e(TAG, "isDeletedContact: ", e);
        }
        return isRecentDeletedPresent;
    }

    /**
     * Method to load updated contact and proceed with current contact change like as Insert, Update
     */
    public void loadUpdatedContacts() {
        // Runs the provider queries off the thread that delivered onChange. Each change starts its
        // own thread, so a burst of changes can run several reads at once.
        new Thread(new Runnable() {
            public void run() {
                readUpdatedContacts();
            }
        }).start();
    }

    /**
     * Reads the most recently updated system contact and sends its new or edited numbers to the server.
     */
    public void readUpdatedContacts() {
        Cursor cur = null;
        Cursor pCur = null;
        try {
            if (mContext == null) {
                return;
            }
            // A new ContactDatabase is created for each read.
            ContactDatabase contactDatabase = new ContactDatabase(mContext);
            ContentResolver cr = mContext.getContentResolver();
            // Sorted newest first on the last-updated timestamp, so the single row read below is
            // the contact touched most recently.
            cur = mContext.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " Desc");

            if (cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME));

                long lastUpdatedTime = cur.getLong(cur.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));
                // Time since the contact was last updated
                long timeDiff = System.currentTimeMillis() - lastUpdatedTime;
                AppLogger.d(TAG, "readUpdatedContacts: " + timeDiff);
                Log.w("Contact ID", id);
                Log.w("Person Name", name);

                // The column arrives as a string such as "1", is parsed, and must be positive
                // before phone rows are queried.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    // Fetches every phone row belonging to this contact id; a contact can have
                    // several numbers.
                    pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                    if (pCur != null) {
                        while (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String type = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            // The saved revision is read again for each number from
                            // SessionManager.
                            long savedRevision = SessionManager.getInstance(mContext).getContactSavedRevision();
                            // Removes spaces only: "012 345" becomes "012345", while dashes and
                            // parentheses stay.
                            phoneNo = phoneNo.replace(" ", "");

                            // This call only feeds the log.
                            AppLogger.d(TAG, "readUpdatedContacts: " + isDeletedContact());
                            String updatedStatus = contactDatabase.statusOfNumber(phoneNo, name, savedRevision, timeDiff > 20000L);
                            // Only "new" (sent as status "1") and "edited" (status "2") produce a
                            // send. A null status throws here, and the outer catch then ends the
                            // loop.
                            switch (updatedStatus) {
                                case "new":
                                    sendUpdatedContactToServer(phoneNo, name, "Mobile", "1");
                                    break;
                                case "edited":
                                    sendUpdatedContactToServer(phoneNo, name, "Mobile", "2");
                                    break;
                                case "deleted":
                                    break;
                            }
                            AppLogger.d(TAG, "readUpdatedContacts: " + updatedStatus);
                        }
                    }
                }
            } else {
                AppLogger.d(TAG, "readUpdatedContacts: " + isDeletedContact());
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "readContacts: ", e);
        } finally {
            if (pCur != null) {
                pCur.close();
            }
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Send update contact to connected socket
     *
     * @param type "1" for insert, "2" for update
     */
    private void sendUpdatedContactToServer(String recentContact, String contactName, String numberLabel, String type) {
        try {
            AppLogger.d(TAG, "sendUpdatedContactToServer: ");
            if (mContext == null) {
                return;
            }
            // When the socket is not connected, the change is only logged and is not kept or
            // retried here.
            if (SocketManager.getInstance().isConnected()) {
                AppLogger.d(TAG, "sendUpdatedContactToServer: socket connected");
                // The number is wrapped as a one-element array, then stored under "Contacts" as a
                // string, e.g. "[{\"Phno\":\"012345\",\"Name\":\"A\",\"Type\":\"Mobile\"}]".
                JSONArray jsonNumbersArray = new JSONArray();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Phno", recentContact);
                jsonObject.put("Name", contactName);
                jsonObject.put("Type", numberLabel);
                jsonNumbersArray.put(jsonObject);

                EventMessage eventMessage1 = new EventMessage();
                eventMessage1.setEventName("sc_update_phone_contact");
                JSONObject resObj = new JSONObject();
                // Its own catch lets the event still be posted if a put fails, carrying whatever
                // fields were set before the failure.
                try {
                    resObj.put("indexAt", "0");
                    resObj.put("msisdn", SessionManager.getInstance(mContext).getPhoneNumberOfCurrentUser());
                    resObj.put("Contacts", jsonNumbersArray.toString());
                    resObj.put("status", type);

                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
                eventMessage1.setMessageObject(resObj);
                // Handed to subscribers of EventMessage on the default EventBus; this method does
                // not send anything on the socket itself.
                EventBus.getDefault().post(eventMessage1);
                AppLogger.d(TAG, "sendUpdatedContactToServer: posted");
            } else {
                AppLogger.d(TAG, "sendUpdatedContactToServer: not posted socket not connected");
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "sendUpdatedContactToServer: ", e);
        }
    }
}
