/*
 * Reads the device address book on a background thread, normalises each phone number, and
 * publishes the result through ContactStore's static fields: a JSON array string, a name-sorted
 * Contact list and a load timestamp. readContacts must fill ContactStore.contact before
 * updateDataToTheServer runs, because the upload sends that string as "sio-get-phone-contact"
 * together with the session auth token. The upload happens only while the socket reports
 * connected. Socket results go through callBack, which decrypts them when encryption is on and
 * hands "sc_update_phone_contact" to ContactSyncManager. The EventBus handler for EventData shows
 * the server's reply to the upload as a toast.
 */
package com.chat.pickzon.core.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.OfflineMessageHandler;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.PhoneContactInfo;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.app.activity.ContactStore;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsSync extends Service {
    private static final String TAG = "ContactsSync";
    /**
     * Static so other code can ask whether the service is alive; it is set in onCreate and cleared
     * in onDestroy.
     */
    public static boolean isStarted;
    /**
     * Preferences used only to record that the first full contact read has finished.
     */
    AppPreferences contactDBtime;
    private OfflineMessageHandler offlineMsgHandler;
    /**
     * Set at the start of readContacts and cleared at its end; the reset is inside the try, so it
     * stays true when reading throws.
     */
    private boolean isContactLoading;
    private SocketManager manager;
    private SessionManager sessionManager;

    /**
     * Uploads the JSON string that readContacts built, not a JSONArray. When the socket is down
     * nothing is sent and the contact-sync flag is left unchanged.
     */
    private void updateDataToTheServer() {
        AppLogger.d(TAG, "updateDataToTheServer: Contact");
        if(SocketManager.isConnected) {
            EventMessage event= new EventMessage();
            event.setEventName("sio-get-phone-contact");
            JSONObject object = new JSONObject();
            try {
                object.put("authToken", SessionManager.getInstance(ContactsSync.this).getSecurityToken());
                object.put("Contacts", ContactStore.contact);
            } catch (JSONException e) {
                AppLogger.e(TAG, "",e);
            }
            ApiRequestUtils.INSTANCE.setContactSync(false);
            event.setMessageObject(object);
            SocketManager.getInstance().send(event.getMessageObject(), event.getEventName());
        }
    }

    /**
     * Socket listener: the first payload is decrypted in place unless its event is in
     * SocketManager.excludedList. A decryption failure returns before anything is dispatched.
     */
    SocketManager.SocketCallBack callBack = new SocketManager.SocketCallBack() {
        @Override
        public void onSuccessListener(String eventName, Object... object) {
            EventData eventData = new EventData();
            eventData.setEventName(eventName);
            // With a null payload the decryption step is skipped and the EventData carries a null
            // array.
            if (AppUtils.isEncryptionEnabled(ContactsSync.this) && object != null) {
                try {
                    if (!SocketManager.excludedList.contains(eventName)) {
                        AppLogger.d(TAG, "invokeCallBack: event name" + eventName);
                        object[0] = SocketManager.getDecryptedMessage(ContactsSync.this, object[0].toString(), eventName);
                        String message = object[0].toString();
                        AppLogger.d(TAG, "onSuccessListener: " + message);
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "onSuccessListener: ", e);
                    return;
                }
            }
            eventData.setObjectsArray(object);
            // Only the contact-update result is routed onward; other events are built into
            // EventData and dropped.
            if(eventName!=null&&eventName.equals("sc_update_phone_contact")){
                ContactSyncManager.getInstance().updateContact(eventData, ContactsSync.this);
            }

        }
    };


    public String getDeletedContact () {
        final Uri ContactRAW_URI = ContactsContract.RawContacts.CONTENT_URI;
        final Uri ContactDATA_URI = Uri.parse("content://com.android.contacts/data");
        final String[] ContactRAW_PROJ = new String[]{ContactsContract.RawContacts._ID};
        final String ContactRAW_SELECTION = ContactsContract.RawContacts.DELETED + " = ?";
        final String[] ContactRAW_SELECTION_ARGS = new String[]{"1"};// SET TO 1 TO FIND DELETED CONTACTS
        Cursor ContactRAW_CURSOR = getContentResolver().query(ContactRAW_URI, ContactRAW_PROJ, ContactRAW_SELECTION, ContactRAW_SELECTION_ARGS, null);
        ContentResolver CR = getContentResolver();
        if (ContactRAW_CURSOR != null) {

            while (ContactRAW_CURSOR.moveToNext()) {

                // Set up a separate cursor to hold the details cursor
                Cursor details;

                int ContactRAW_ID = ContactRAW_CURSOR.getInt(0);
                new StringBuilder().append("rawId=").append(ContactRAW_ID).toString();
                final String ContactDATA_PROJ[] = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
                final String ContactDATA_SELECTION = androidx.appcompat.widget.OutlinedExpressions.concatValue("raw_contact_id=", ContactRAW_ID);
                details = CR.query(ContactDATA_URI, ContactDATA_PROJ, ContactDATA_SELECTION, null, null);
                while (details.moveToNext()) {
                    String contactID = details.getString(0);
                }
                details.close();
            }
        }
        ContactRAW_CURSOR.close();
        return "";
    }

    /**
     * Turns a phone TYPE column into an int, for example "2" becomes 2. Null or non-numeric text
     * gives 0, which readContacts labels "Custom" through its default branch.
     */
    public int getNumber(String str) {
        int number = 0;
        if (str == null) {
            return number;
        }
        try {
            number = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            AppLogger.e(TAG, "", e);

        }
        return number;
    }

    /**
     * Returns the first raw contact id under an aggregate contact id, or "" when there is none or
     * the query returns null; the cursor is closed on both paths.
     */
    public String getRawContactId(String contactId) {
        ContentResolver contentResolver = getContentResolver();
        Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.RawContacts._ID};
        String selection = ContactsContract.RawContacts.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{contactId};
        Cursor rawContactCursor = contentResolver.query(rawContactUri, projection, selection, selectionArgs, null);
        if (rawContactCursor != null && rawContactCursor.moveToFirst()) {
            String rawContactId = rawContactCursor.getString(rawContactCursor.getColumnIndex(ContactsContract.RawContacts._ID));
            rawContactCursor.close();
            return rawContactId;
        }
        if (rawContactCursor != null) {
            rawContactCursor.close();
        }
        return "";
    }

    /**
     * Runs the provider queries off the main thread. The session's sync flag is read fresh on each
     * call, and reading is skipped when the flag is off.
     */
    public void loadContacts() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SessionManager sessionManager = SessionManager.getInstance(ContactsSync.this);
                if(sessionManager.getIsContactSync()) {
                    readContacts();
                }
            }
        });
        thread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        this.isStarted = true;
        AppLogger.e(TAG, "ContactsSync onCreate: ");
        contactDBtime = new AppPreferences(this);
        sessionManager = SessionManager.getInstance(this);
        // Contacts are read once per creation, because onStartCommand does no work, so repeated
        // startService calls do not reread them.
        loadContacts();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {



        // Asks the system to recreate the service after it is killed; recreation runs onCreate
        // again, which reloads contacts.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        String eventName = eventMessage.getEventName();
        eventMessage.getMessageObject();
        AppLogger.d(TAG, "slowTest onMessageEvent: " + eventName);
        if (manager.isConnected()) {
            manager.send(eventMessage.getMessageObject(), eventMessage.getEventName());
        }

    }

    /**
     * Builds two views of the address book in one pass: a JSON entry for every phone row, and a
     * map keyed by normalised number that becomes ContactStore.contactEntries.
     */
    public void readContacts() {
        try {
            isContactLoading = true;
            ContentResolver contentResolver = getContentResolver();
            JSONArray phnJSONArray = new JSONArray();
            Map<String, PhoneContactInfo> phonesMap = new HashMap<>();
            // A null projection returns every column; only _ID, DISPLAY_NAME and HAS_PHONE_NUMBER
            // are read.
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // Contact's display name
                        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // HAS_PHONE_NUMBER is stored as text ("0" or "1"), so it is parsed before
                        // comparing.
                        int hasPhone = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                        if (hasPhone > 0) {
                            // Runs one phone query per contact, filtered by that contact's _ID.
                            Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            if (pCur != null) {
                                try {
                                while (pCur.moveToNext()) {
                                    String rawNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    String phoneNumber = "";
                                    String phoneType = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                                    String label = "";
                                    // Maps the numeric type to a fixed English label. For example,
                                    // TYPE_MOBILE (2) gives "Mobile", and any unlisted type,
                                    // including 0, gives "Custom".
                                    switch (getNumber(phoneType)) {
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                            label = "Home";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                            label = "Mobile";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                            label = "Work";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                                            label = "Work Fax";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                                            label = "Home Fax";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                                            label = "Pager";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                            label = "Other";
                                            break;
                                        case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                                            label = "Callback";
                                            break;
                                        default:
                                            label = "Custom";
                                            break;
                                    }
                                    try {
                                        // Strips only spaces, parentheses and dashes, so "+1 (555)
                                        // 123-4567" becomes "+15551234567" and dots are kept. A
                                        // null or empty number leaves "", and that row is still
                                        // added.
                                        if(rawNumber != null && !rawNumber.equals("") && !rawNumber.isEmpty()){
                                            phoneNumber = rawNumber.replace(" ", "");
                                            phoneNumber = phoneNumber.replace("(", "");
                                            phoneNumber = phoneNumber.replace(")", "");
                                            phoneNumber = phoneNumber.replace("-", "");
                                        }
                                        PhoneContactInfo phoneContactInfo = new PhoneContactInfo();
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("Phno", phoneNumber);
                                        jsonObject.put("Name", displayName);
                                        jsonObject.put("Type", label);
                                        try {
                                            phnJSONArray.put(jsonObject);
                                            phoneContactInfo.setNumber(phoneNumber);
                                            phoneContactInfo.setName(displayName);
                                            phoneContactInfo.setType(label);
                                            // Keying by normalised number makes a later contact
                                            // with the same number overwrite the earlier one. The
                                            // JSON array keeps both rows, so the uploaded list can
                                            // be longer than contactEntries.
                                            phonesMap.put(phoneNumber, phoneContactInfo);
                                        } catch (IllegalArgumentException e) {
                                            AppLogger.e(TAG, "", e);
                                        }
                                    } catch (JSONException e) {
                                        AppLogger.e(TAG, "", e);
                                    }
                                }
                                } finally {
                                // Closing in finally releases the phone cursor even when a row
                                // throws.
                                pCur.close();
                                }
                            }
                        }

                    }
                }
                } finally {
                    // Closes the contacts cursor even if the loop above fails.
                    cursor.close();
                }
            }
            // The shared list is cleared and refilled rather than replaced, so holders of the same
            // list object see the new contents.
            if (ContactStore.contactEntries != null) {
                ContactStore.contactEntries.clear();
            }
            // HashMap iteration order is arbitrary, which is why the list is sorted afterwards.
            for (Map.Entry<String, PhoneContactInfo> entry : phonesMap.entrySet()) {
                com.chat.pickzon.core.model.Contact contact = new Contact();
                contact.setFirstName(entry.getValue().getName());
                Log.e("ContactSync", "setNumberInDevice"+entry.getValue().getNumber());
                contact.setNumberInDevice(entry.getValue().getNumber());
                contact.setType(entry.getValue().getType());
                ContactStore.contactEntries.add(contact);
            }
            // This string is what updateDataToTheServer sends, so it must be set before the upload
            // below.
            ContactStore.contact = phnJSONArray.toString();
            ContactStore.contactLoadedAt = Calendar.getInstance().getTimeInMillis();
            // If sorting fails, the failure is only logged and the list stays in map order.
            try {
                Collections.sort(ContactStore.contactEntries, ChatContactUtils.nameAscComparator);
            } catch (Exception e) {
                AppLogger.e(TAG, "readContacts: ", e);
            }

            // Marked complete even when the socket is down and no upload happens.
            contactDBtime.setfirsttimecontactSyncCompleted(true);
            // Uploading and starting the contact service happen only while connected; otherwise
            // the data stays only in ContactStore.
            if (SocketManager.isConnected) {

                Log.e(TAG,"SocketManager.isConnected: "+SocketManager.isConnected
                +"backuprestore"+ SessionManager.getInstance(this).getBackupRestored());
                updateDataToTheServer();
                ContactStore.startContactService(this, true);
            }
            isContactLoading = false;
        } catch (Exception e) {
            AppLogger.e(TAG, "readContacts: ", e);
        }

    }

    /**
     * Runs on the main thread, so the toast can be shown directly. A missing "message" key or an
     * empty payload is caught and printed instead of shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
        Log.i("ContactResponse", eventData.toString());
        if (eventData.getEventName().equalsIgnoreCase("sio-get-phone-contact")) {

            Object[] out = eventData.getObjectsArray();
            try {
                JSONObject jsonObject  = new JSONObject(out[0].toString());
                Log.i("ContactResponse", jsonObject.toString());

                Toast.makeText(this, ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
