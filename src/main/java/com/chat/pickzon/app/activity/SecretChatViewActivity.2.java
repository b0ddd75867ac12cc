package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import di.c_2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener, NumberPicker.OnValueChangeListener, ScreenShotDetector.ScreenshotListener, ItemClickListener, FileDownloadListener {


    String mRawContactId;
    /**
     * Static, so every instance shares it and the most recently initialised chat sets its value.
     */
    public static String receiverMsisdn;
    String mDataId;
    ArrayList<ChatMessage> selectedChatItems;
    ArrayList<ChatMessage> removeChatItems;
    private LinearLayoutManager mLayoutManager;
    private ListView recyclerView_chat;
    private ChatAdapter mAdapter;
    private ImageView sendButton, attachment;
    private String mCurrentUserId;
    private SessionManager mSessionManager;
    UserSession session;
    public String to;
    private String from;
    ChatContactUtils getcontactname;
    private ArrayList<ChatMessage> mChatData;
    private AvnNextLTProDemiTextView receiverNameText;
    private AvnNextLTProRegTextView startwith_name;
    private ImageView selEmoji, captureImage;
    private FileUploadDownloadManager uploadDownloadManager;
    String secretMsgTimerId;
    long fromLastTypedAt;
    long toLastTypedAt;
    private Handler toTypingHandler;
    private long serverTimeDiff;
    boolean backfrom;
    private String mReceiverId;
    private String mReceiverName;
    private String receiverAvatar;
    String receiverUid;
    private String msgid;
    private int removeCount;

    private void initData() {
        mChatData = new ArrayList<ChatMessage>();
        uploadDownloadManager = new FileUploadDownloadManager(this);
        mLayoutManager = new LinearLayoutManager(SecretChatViewActivity.this,
                LinearLayoutManager.VERTICAL, false);

        mAdapter = new ChatAdapter(true, this, mChatData, this.getSupportFragmentManager(), this);

        recyclerView_chat.setAdapter(mAdapter);

        mSessionManager = SessionManager.getInstance(this);
        String PhoneOfCurrentUser = mSessionManager.getPhoneNumberOfCurrentUser();
        String NameOfCurrentUser = mSessionManager.getnameOfCurrentUser();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            backfrom = bundle.getBoolean("backfrom");
            receiverUid = bundle.getString("receiverUid");
            // Defaults to "" so initDataBase can skip Starredmsg when no message id was passed.
            msgid = bundle.getString("msgid", "");
            String name = bundle.getString("receiverName");
            mReceiverId = bundle.getString("documentId");
            to = mReceiverId;
            // session must already be set before initData runs, as must getcontactname and the
            // view fields.
            if (session.getmark(to)) {
                session.Removemark(mReceiverId);
            }

            mReceiverName = bundle.getString("Username");
            receiverAvatar = bundle.getString("Image");
            receiverMsisdn = bundle.getString("msisdn");

            // The name from "Username" is always replaced by the contact lookup whenever extras
            // are present.
            mReceiverName = getcontactname.getSendername(mReceiverId, receiverMsisdn);
            startwith_name.setText(getString(R.string.you_started_a_secret_chat_with) + " " + mReceiverName);


            profilepicupdation();
        }
        // With no usable name, the header shows the msisdn instead.
        if (mReceiverName != null && !mReceiverName.isEmpty()) {
            receiverNameText.setText(mReceiverName);
        } else {
            receiverNameText.setText(receiverMsisdn);
        }

        from = mSessionManager.getCurrentUserID();
        mCurrentUserId = mSessionManager.getCurrentUserID();
        sendButton.setOnClickListener(this);
        attachment.setOnClickListener(this);
        captureImage.setOnClickListener(this);
        selEmoji.setOnClickListener(this);
    }

    private void initDataBase() {
        loadFromDB();
        if (msgid != null && !msgid.equals("")) {
            Starredmsg();
        }
    }


    /**
     * Returns true when any raw contact of the given contact has a phone data row of type
     * TYPE_OTHER. mDataId is set only on a match. mRawContactId holds the matching raw contact, or
     * the last one checked when nothing matched.
     */
    private Boolean doesContactContainHomeEmail(Uri contactData) {
        boolean hasHomeEmail = false;


        // Create a cursor with data for the contact, which we will use to
        // find the contact's ID
        Cursor contactCur = getContentResolver().query(contactData, null, null, null, null);
        Log.v("Contact", "Got Contact Cursor");

        try {
            // If the cursor has a row, look up the contact's raw contacts
            if (contactCur.moveToFirst()) {
                // Retrieve the contact's ID
                String contactID = getCursorString(contactCur,
                        ContactsContract.Contacts._ID);

                // Query and cursor for raw contacts with that contact ID
                Cursor rawContactsCursor = getContentResolver().query(
                        ContactsContract.RawContacts.CONTENT_URI, null,
                        ContactsContract.RawContacts.CONTACT_ID + " = ?",
                        new String[]{contactID}, null);
                Log.v("RawContact", "Got RawContact Cursor");

                try {

                    List<String> rawContactIDs = new ArrayList<>();

                    // Find all the raw contact IDs and add them to the list
                    while (rawContactsCursor.moveToNext()) {
                        String rawContactID = getCursorString(rawContactsCursor,
                                ContactsContract.RawContacts._ID);
                        Log.v("RawContact", "ID: " + rawContactID);
                        rawContactIDs.add(rawContactID);
                    }

                    // Find the data entry that holds a phone number of type "other"
                    // for each raw contact. If found, save the data id.
                    String selection = ContactsContract.CommonDataKinds.Phone.MIMETYPE
                            + " = ? AND "
                            + ContactsContract.CommonDataKinds.Phone.TYPE
                            + " = ?";

                    for (String rawContactId : rawContactIDs) {
                        mRawContactId = rawContactId;

                        Cursor dataCur = getContentResolver().query(
                                ContactsContract.Data.CONTENT_URI,
                                null,
                                ContactsContract.Data.RAW_CONTACT_ID
                                        + " = ? AND " + selection,
                                new String[]{
                                        rawContactId,
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                                        String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                                },
                                null);

                        int count = dataCur.getCount();

                        if (count > 0) {
                            dataCur.moveToFirst();
                            mDataId = getCursorString(dataCur,
                                    ContactsContract.Data._ID);
                            Log.v("Data",
                                    "Found data item with MIMETYPE and EMAIL.TYPE");
                            hasHomeEmail = true;
                            dataCur.close();
                            break;
                        } else {
                            Log.v("Data",
                                    "Data doesn't contain MIMETYPE and EMAIL.TYPE");
                            hasHomeEmail = false;
                            dataCur.close();
                        }
                    }
                } finally {
                    rawContactsCursor.close();
                }
            } else {
                hasHomeEmail = false;
            }

        } catch (Exception e) {
            Log.w("UpdateContact", e.getMessage());
            for (StackTraceElement e1 : e.getStackTrace()) {
                Log.w("UpdateContact", "\t" + e1.toString());
            }
            throw new RuntimeException();
        } finally {
            contactCur.close();
        }

        return hasHomeEmail;
    }

    /*
     * Get cursor string
     */
    private static String getCursorString(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);

        if (columnIndex != -1) {
            return cursor.getString(columnIndex);
        } else {
            return null;
        }
    }




    private void getMessageInfo(JSONArray recordArray) {
        try {
            JSONObject getInfoObj = new JSONObject();
            getInfoObj.put("recordId", recordArray);
            getInfoObj.put("from", mCurrentUserId);
            getInfoObj.put("type", "single");
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("app/getMessageInfo");
            eventMessage.setMessageObject(getInfoObj);

        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    private void getReceiverOnlineTimeStatus() {
        try {
            JSONObject userObj = new JSONObject();
            userObj.put("from", mCurrentUserId);
            userObj.put("to", to);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("getCurrentTimeStatus");
            eventMessage.setMessageObject(userObj);
            c_2.b().f(eventMessage);

        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    private void getUserDetails(String receiverUid) {

        JSONObject object = new JSONObject();
        try {
            object.put("userId", receiverUid);

            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("sc_get_user_Details");
            eventMessage.setMessageObject(object);
            c_2.b().f(eventMessage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the current selection before leaving. UserInfo reports back with request code 18.
     */
    private void goInfoPage() {
        showUnSelectedActions();
        selectedChatItems.clear();
        Intent intent = new Intent(this, UserInfo.class);
        intent.putExtra("UserId", to);
        intent.putExtra("UserName", receiverNameText.getText().toString());
        intent.putExtra("UserAvatar", receiverAvatar);
        intent.putExtra("UserNumber", receiverMsisdn);
        intent.putExtra("FromSecretChat", true);

        startActivityForResult(intent, 18);
    }

    /**
     * When opened with "backfrom", SecretChatList is started as the root of a fresh task, so Back
     * does not return to this screen. Otherwise finishing returns to the caller.
     */
    private void goSecrectChatListPage() {
        if (backfrom) {
            Intent intent = new Intent(this, SecretChatList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Removes expired secret messages. Elapsed time is measured on the server clock: local now
     * minus serverTimeDiff.
     */
    private void handleMessageDelete() {
        long currentSecretTimerValue = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;

        ArrayList<ChatMessage> removeChats = new ArrayList<>();
        // Conversation key for the database, "<currentUserId>-<receiverId>-secret"; user "a"
        // chatting with "b" gives "a-b-secret".
        String receiverId = mCurrentUserId + "-" + mReceiverId + "-secret";
        // Database deletes and server notices are batched. Items are dropped from the list at
        // once, but the stored rows are deleted only when removeCount has passed 10, so at the
        // earliest on the 12th call. While removeChatItems is empty the counter keeps climbing,
        // and the next non-empty batch goes out on the following call.
        if (removeCount > 10 && removeChatItems.size() > 0) {
            ChatDatabase chatDB = CoreController.getDBInstance(SecretChatViewActivity.this);
            for (ChatMessage removeChat : removeChatItems) {
                // Date headers have no server record, so they are deleted only locally.
                if (!removeChat.isDate()) {
                    notifyMessageDeleteToServer(removeChat.getConvId(), removeChat.getRecordId());
                }
                chatDB.deleteChatMessage(receiverId, removeChat.getMessageId(), "secret");
            }
            removeCount = 0;
            removeChatItems.clear();
        } else {
            removeCount++;
        }
        try {
            // Matches are only collected here and removed after the loop, because removing from
            // mChatData while indexing it would skip the next item.
            for (int pos = 0; pos < mChatData.size(); pos++) {
                ChatMessage chatMessage = mChatData.get(pos);

                int nextPos = pos + 1;
                // A date header is dropped when the next item is also a header, meaning its day
                // has no messages left. The last item is never dropped this way, and neither is
                // the header whose id equals secretMsgTimerId.
                if (chatMessage.isDate()) {
                    if (!chatMessage.getMessageId().equalsIgnoreCase(secretMsgTimerId)) {
                        if (nextPos < mChatData.size()) {
                            ChatMessage nextChatMessage = mChatData.get(nextPos);
                            if (chatMessage.isDate() == nextChatMessage.isDate()) {
                                removeChatItems.add(chatMessage);
                                removeChats.add(chatMessage);
                            }
                        }
                    }
                } else {
                    // Received messages expire only at delivery status "3", counted from the time
                    // they were read. For example, timer 10000, readAt 5000 and server now 15000
                    // gives 10000 >= 10000, so the message is removed.
                    if (!chatMessage.isDate() && !chatMessage.isSelf() && chatMessage.getDeliveryStatus().equalsIgnoreCase("3")) {
                        String secretTimerReadAt = chatMessage.getSecretMsgReadAt();
                        String secretTimerRemovedAt = chatMessage.getSecretTimer();

                        long readAt = AppUtils.parseLong(secretTimerReadAt);
                        long timerRemove = AppUtils.parseLong(secretTimerRemovedAt);
                        if (currentSecretTimerValue - readAt >= timerRemove) {
                            // The message whose id equals secretMsgTimerId is never removed.
                            if (secretMsgTimerId == null || !secretMsgTimerId.equalsIgnoreCase(chatMessage.getMessageId())) {
                                // Audio must be stopped before its row disappears from the
                                // adapter.
                                if (chatMessage.isMediaPlaying()) {
                                    mAdapter.stopAudioOnClearChat();
                                }
                                removeChats.add(chatMessage);
                                removeChatItems.add(chatMessage);
                            }
                        }
                    } else if (!chatMessage.isDate() && chatMessage.isSelf() && !chatMessage.getDeliveryStatus().equalsIgnoreCase("0")) {
                        String msgSentAt = chatMessage.getMsgSentAt();
                        String secretTimerRemovedAt = chatMessage.getSecretTimer();

                        long sentAt = AppUtils.parseLong(msgSentAt);
                        long timerRemove = AppUtils.parseLong(secretTimerRemovedAt);
                        if (currentSecretTimerValue - sentAt >= timerRemove) {
                            if (secretMsgTimerId == null || !secretMsgTimerId.equalsIgnoreCase(chatMessage.getMessageId())) {
                                if (chatMessage.isMediaPlaying()) {
                                    mAdapter.stopAudioOnClearChat();
                                }
                                removeChats.add(chatMessage);
                                removeChatItems.add(chatMessage);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
        for (ChatMessage removeChat : removeChats) {
            mChatData.remove(removeChat);
        }

        // The adapter is refreshed only when something was removed, so quiet passes cost no
        // redraw.
        if (removeChats.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void handleReceiverTypingEvent() {
        // The typing indicator stays valid until 2500 ms from now. The runnable is checked 3000 ms
        // later, after that mark has passed.
        toLastTypedAt = Calendar.getInstance().getTimeInMillis() + 2500;
        toTypingHandler.postDelayed(toTypingRunnable, 3000);
    }

    Runnable toTypingRunnable;

    /**
     * Throttles outgoing typing events to at most one per 2500 ms while s is positive. Typing at
     * 0, 2000 and 2600 ms sends at 0 and 2600 only.
     */
    private void handleTypingEvent(int s) {
        if (s > 0) {
            long lastAt = Calendar.getInstance().getTimeInMillis();
            if (lastAt - fromLastTypedAt > 2500) {
                fromLastTypedAt = lastAt;
                sentTypeEvent();
            }
        }
    }

}
