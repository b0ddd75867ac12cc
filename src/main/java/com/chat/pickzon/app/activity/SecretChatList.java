/*
 * Shows the list of secret conversations, one row per other user, and keeps it current from
 * database reads and live EventBus events. uniqueStore holds one ChatMessage per conversation key
 * of the form currentUser-otherUser-secret. updateChatList copies those values into mChatData,
 * refreshes sender names, sorts them newest first and tells SecretChatListAdapter to redraw.
 * onResume rebuilds the store from ChatDatabase, while onMessageEvent, registered between onStart
 * and onStop, routes incoming events such as new messages, typing, delete and archive to handlers
 * that edit the store. Typing indicators are stamped on the matching row and cleared by
 * typingRunnable on typingHandler once they are more than three seconds old.
 */
package com.chat.pickzon.app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.SecretChatListAdapter;
import com.chat.pickzon.app.dialog.ProfileDialog;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SecretChatList extends BaseActivity {

    /**
     * Public static flag that is true between onResume and onPause of this screen.
     */
    public static boolean isChatListPage;
    private static final String TAG = "SecretChatList";
    Bitmap myTemp = null;
    /**
     * One latest ChatMessage per conversation, keyed currentUserId-otherUserId-secret; mChatData
     * is rebuilt from its values, so a conversation is listed only while it has an entry here.
     */
    HashMap<String, ChatMessage> uniqueStore = new HashMap<>();
    /**
     * Conversation key mapped to the time in milliseconds of the last typing event for it;
     * typingRunnable removes entries once they are older than 3000 ms.
     */
    HashMap<String,Long> typingEventMap= new HashMap<>();
    String value;
    private RecyclerView recyclerView_chat;
    /**
     * Handed to the adapter at creation and only cleared and refilled, never reassigned, so the
     * object the adapter got is the one that updateChatList changes.
     */
    private ArrayList<ChatMessage> mChatData = new ArrayList<>();
    private SearchView searchView;
    String username, profileimage;
    private Menu menuNormal, menuLongClick;
    private ImageView chatIcon, searchIcon, backButton;
    String phoneno;
    private EditText editTextSearch;
    private TextView selectchat;
    /**
     * Created in initData on the main thread, so typingRunnable runs on the same thread as the
     * view updates it makes.
     */
    private Handler typingHandler;

    /**
     * Request code that onActivityResult checks to recognise the result of a QR scan.
     */
    private final int QR_REQUEST_CODE = 25;
    private LinearLayoutManager mChatListManager;
    /**
     * Visible row range cached by notifyScrollChanged; loadUserDetails uses it to refresh only
     * rows on screen.
     */
    private int mFirstVisibleItemPosition, mLastVisibleItemPosition;
    private ChatDatabase db;
    ChatContactUtils getcontactname;
    String sessionarchived;
    int count = 0;
    String archivecount;
    UserSession session;
    private RelativeLayout archive_relativelayout;
    AvnNextLTProRegTextView archivetext;
    /**
     * Other user's ID worked out on each row click and sent to the conversation screen as
     * "documentId".
     */
    String receiverDocumentID = new String();

    private SecretChatListAdapter mAdapter;
    private UserInfoSession userInfoSession;
    private ImageView backarrow;
    private AvnNextLTProRegTextView userMessagechat;
    private ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
    private String uniqueCurrentID;
    /**
     * Delay before the next typingRunnable run; reset to 3000 ms whenever no typing events are
     * pending.
     */
    private long timeOutTyping=3000;
    Boolean muteflag = true;
    // Clears typing indicators older than 3 seconds and reschedules itself while any remain
    Runnable typingRunnable = new Runnable() {

        @Override
        public void run() {
            // Wall-clock time compared against each stored typing timestamp.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Expired keys are collected and removed after the loop because removing from a
            // HashMap while iterating its entrySet throws ConcurrentModificationException.
            ArrayList<String> expiredEvent = new ArrayList<>();
            for (Map.Entry<String, Long> entry : typingEventMap.entrySet()) {
                String key = entry.getKey();
                Long value = entry.getValue();
                // Example: a typing event stored at 10,000 ms and checked at 13,500 ms gives 3,500
                // > 3000, so its indicator is cleared; checked at 12,900 ms it is kept.
                if ((currentTime - value) > 3000) {
                    expiredEvent.add(key);
                    ChatMessage chatMessage = uniqueStore.get(key);
                    if (chatMessage != null) {
                        int pos = mChatData.indexOf(chatMessage);
                        // A typing time of 0 marks the row as no longer typing.
                        chatMessage.setTypingAt(0);
                        // The row may have left mChatData after a rebuild, in which case indexOf
                        // returns -1 and only uniqueStore is updated.
                        if (pos >= 0) {
                            mChatData.set(pos, chatMessage);
                        }
                        uniqueStore.put(key, chatMessage);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            for (String key : expiredEvent) {
                typingEventMap.remove(key);
            }

            if(typingEventMap.size()>0) {
                // While entries remain, the next delay is the time elapsed since the newest one;
                // for example currentTime 13,000 and newest 11,800 gives a 1,200 ms delay.
                long mostRecentTypingMessage = Collections.max(typingEventMap.values());
                timeOutTyping = currentTime - mostRecentTypingMessage;
                AppLogger.d("MaxTimeout", timeOutTyping+"");
                typingHandler.postDelayed(typingRunnable, timeOutTyping);
            }else
            {
                // No typing events remain, so any queued run is dropped.
                typingHandler.removeCallbacks(typingRunnable);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden; the layout's own header icons and search field take its place.
        getSupportActionBar().hide();
        setContentView(R.layout.secret_chatlist);
        getcontactname = new ChatContactUtils(this);
        // Must follow setContentView because initData looks up views from this layout.
        initData();
    }

    /**
     * To initialize all the values
     */
    private void initData() {


        // Current user's ID, used to build and split every conversation key on this screen.
        uniqueCurrentID = SessionManager.getInstance(SecretChatList.this).getCurrentUserID();//current user unique id
        userInfoSession = new UserInfoSession(this);  // current user information
        chatIcon = findViewById(R.id.chatIcon);
        searchIcon = findViewById(R.id.search);
        editTextSearch = findViewById(R.id.etSearch);
        selectchat = findViewById(R.id.selectchat);
        backarrow = findViewById(R.id.backarrow);
        backButton = findViewById(R.id.backarrow_secretchat);
        userMessagechat = findViewById(R.id.userMessagechat);
        archive_relativelayout = findViewById(R.id.archive_relativelayout);
        archivetext = findViewById(R.id.archive);
        archivetext.setVisibility(View.GONE);

        recyclerView_chat = findViewById(R.id.rv);
        // Row changes do not change the RecyclerView's own size, so it can skip relayout of itself
        // on adapter updates.
        recyclerView_chat.setHasFixedSize(true);

        mAdapter = new SecretChatListAdapter(SecretChatList.this, mChatData);

        mChatListManager = new LinearLayoutManager(SecretChatList.this, RecyclerView.VERTICAL, false);
        recyclerView_chat.setLayoutManager(mChatListManager);
        recyclerView_chat.setItemAnimator(new DefaultItemAnimator());
        recyclerView_chat.setAdapter(mAdapter);

        // The scroll listener keeps the cached visible range current; the direct call fills it
        // once before any scroll, when LinearLayoutManager reports RecyclerView.NO_POSITION (-1)
        // if nothing is laid out yet.
        recyclerView_chat.addOnScrollListener(chatListener);
        notifyScrollChanged();

        db = CoreController.getDBInstance(SecretChatList.this);
        session = new UserSession(this);
        archivecount = String.valueOf(session.getarchivecount());
        typingHandler = new Handler();
        // The archive row is shown only for a positive archive count, with the count in its label,
        // for example 2 gives "Archived chats(2)".
        if (session.getarchivecount() <= 0) {

            archive_relativelayout.setVisibility(View.GONE);
        } else {
            archive_relativelayout.setVisibility(View.VISIBLE);
            archivetext.setText("Archived chats(" + archivecount + ")");
        }
        archivetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the archived chats screen, telling it through the "from" extra that it
                // came from the chat list.
                Intent in = new Intent(SecretChatList.this, ArcheivedChatActivity.class);
                in.putExtra("from", "chatlist");
                startActivity(in);
            }
        });

        chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact picker used to start a new secret chat.
                Intent in = new Intent(getApplicationContext(), SelectSecretChatContact.class);
                startActivity(in);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHomeScreen();
            }
        });

        // Clicks on the avatar view open a profile dialog; clicks anywhere else on a row open that
        // conversation.
        mAdapter.setChatListItemClickListener(new SecretChatListAdapter.ChatListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.storeImage) {

                    // For message IDs built by loadMessage, which puts the current user first,
                    // part 1 is the other user.
                    String[] receiverdetail = mChatData.get(position).getMessageId().split("-");

                    String receiver = receiverdetail[1];

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MessageItem", (Serializable) mChatData.get(position));
                    bundle.putSerializable("ProfilePic", null);
                    bundle.putSerializable("GroupChat", false);
                    bundle.putString("userID", receiver);
                    bundle.putBoolean("FromSecretChat", true);

                    ProfileDialog profileDialog = new ProfileDialog();
                    profileDialog.setArguments(bundle);
                    profileDialog.show(getSupportFragmentManager(), "profile");
                } else {
                    // Guards against RecyclerView.NO_POSITION (-1) when the row was removed before
                    // the click was handled.
                    if (position >= 0) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Clears all of this app's notifications before opening the conversation.
                        notificationManager.cancelAll();
                        Intent intent = new Intent(SecretChatList.this, SecretChatViewActivity.class);
                        ChatMessage single_item = mAdapter.getItem(position);
                        if (single_item != null) {
                            // Rows with no status are not opened; a toast says the status is not
                            // available instead.
                            if (single_item.getStatus() != null) {

                                String[] receiverdetail = single_item.getMessageId().split("-");

                                username = single_item.getSenderName();
                                profileimage = single_item.getAvatarImageUrl();
                                intent.putExtra("receiverUid", single_item.getNumberInDevice());
                                intent.putExtra("receiverName", single_item.getSenderName());


                                // Picks whichever of the first two ID parts is not the current
                                // user: for "A-B-secret-9" opened by A, documentId is B.
                                if (receiverdetail[0].equalsIgnoreCase(uniqueCurrentID)) {


                                    receiverDocumentID = receiverdetail[1];


                                } else if (receiverdetail[1].equalsIgnoreCase(uniqueCurrentID)) {


                                    receiverDocumentID = receiverdetail[0];
                                }
                                intent.putExtra("documentId", receiverDocumentID);
                                intent.putExtra("Username", single_item.getSenderName());
                                intent.putExtra("Image", single_item.getAvatarImageUrl());
                                intent.putExtra("msisdn", single_item.getSenderMsisdn());
                                intent.putExtra("type", 0);
                                startActivity(intent);

                                // Slides the new screen in from the right as this one leaves to
                                // the left.
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {

                                Toast.makeText(SecretChatList.this, getResources().getString(R.string.status_not_available), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }

            // Long clicks are received but do nothing on this screen.
            @Override
            public void onItemLongClick(View view, int position) {


            }
        });
    }


    /**
     * Rebuilds uniqueStore from the database's secret chat list, leaving out archived
     * conversations and those whose message query returns nothing, then refreshes the list and the
     * archive row.
     */
    private void loadDbChatItem() {
        ArrayList<ChatMessage> archiveList = db.selectChatList("secret");  //the main chat list

        UserSession session = new UserSession(this);


        // Cleared first so conversations deleted or archived since the last load disappear.
        uniqueStore.clear();




        for (ChatMessage chatMessage : archiveList) {
            // Rows with no text message are skipped.
            if (chatMessage.getTextMessage() == null) continue;
            // The key puts the current user first, for example current "u1" and receiver "u7" give
            // "u1-u7-secret", the same form used by loadMessage and loadTypingStatus.
            String messageUniqueReceiverId = uniqueCurrentID + "-" + chatMessage.getReceiverID() + "-secret"; //making unique if from current user


            // Archived conversations are left out of the list.
            if (!session.getarchive(messageUniqueReceiverId)) {
                // Since the key starts with the current user ID, otherUserId normally ends up as
                // the receiver ID.
                String[] arr = messageUniqueReceiverId.split("-");
                String otherUserId = "";
                if (arr[0].equalsIgnoreCase(uniqueCurrentID))
                    otherUserId = arr[1];
                else
                    otherUserId = arr[0];

                // The display name is resolved from contacts only when the row has a phone number.
                if (chatMessage.getSenderMsisdn() != null){
                    String senderName =  getcontactname.getSendername(otherUserId, chatMessage.getSenderMsisdn());
                    chatMessage.setSenderName(senderName);
                }

                long time1 = SessionManager.getInstance(SecretChatList.this).getServerTimeDifference();
                // The server time difference is passed to the message query for this conversation.
                ArrayList<ChatMessage> single = db.selectAllSecretChatMessage(messageUniqueReceiverId, time1);

                // A conversation is listed only when its query returns at least one message.
                if (single != null && single.size() > 0) {

                    uniqueStore.put(messageUniqueReceiverId, chatMessage);
                }


            }


        }
        updateChatList();

        // archivecount still holds the value read earlier; onResume reads the count again and
        // resets the label right after this call.
        if (session.getarchivecount() == 0) {
            archive_relativelayout.setVisibility(View.GONE);
        } else {
            archive_relativelayout.setVisibility(View.VISIBLE);
            archivetext.setText("Archived chats(" + archivecount + ")");
        }
        // Refreshes the cached visible range after the list contents changed.
        notifyScrollChanged();
    }


    /**
     * Marks a listed secret conversation as typing when the event is addressed to the current
     * user, comes from an unblocked sender and carries the convId stored for that conversation.
     */
    private void loadTypingStatus(EventData eventData) {
        Object[] eventObject = eventData.getObjectsArray();
        String from = "", to = "";
        try {

            // The first event object is JSON with "from", "to", "convId" and "type"; a missing
            // field or a non-string value throws and is logged by the catch below.
            JSONObject jsonObjectTyping = new JSONObject(eventObject[0].toString());
            String fromTyping = (String) jsonObjectTyping.get("from");
            String toTyping = (String) jsonObjectTyping.get("to");
            from = fromTyping;
            to = toTyping;
            final String senderMsisdn = (String) jsonObjectTyping.get("convId");
            final String type = (String) jsonObjectTyping.get("type");
            String typingStatusString = CoreController.getContactSqliteDBintstance(this).getBlockedStatus(fromTyping, false);
            // Only the value "1" from the contacts database counts as blocked.
            boolean isBlocked = typingStatusString.equals("1") ? true : false;

            if (to.equalsIgnoreCase(uniqueCurrentID) && !(isBlocked)) {
                // Built as current-sender-secret, matching the keys in uniqueStore.
                String chatUniqueIdforTypingStatus = to + "-" + from + "-" + "secret";

                if (uniqueStore.containsKey(chatUniqueIdforTypingStatus) && userInfoSession.hasChatConvId(chatUniqueIdforTypingStatus)) {

                    // Events whose convId differs from the one stored for this conversation key
                    // are ignored.
                    if (userInfoSession.getChatConvId(chatUniqueIdforTypingStatus).equalsIgnoreCase(senderMsisdn)) {
                        ChatMessage chatMessage = uniqueStore.get(chatUniqueIdforTypingStatus);
                        int pos = mChatData.indexOf(chatMessage);
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // The row is stamped with the time now and the same time is handed to the
                        // expiry map.
                        chatMessage.setTypingAt(currentTime);

                        handleReceiverTypingEvent(chatUniqueIdforTypingStatus, currentTime);
                        mChatData.set(pos, chatMessage);
                        uniqueStore.put(chatUniqueIdforTypingStatus, chatMessage);
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Records the typing time for the conversation and posts typingRunnable after timeOutTyping
     * ms; every call adds one more pending post.
     */
    private void handleReceiverTypingEvent(String chatUniqueIdforTypingStatus, long currentTime) {

        // With no typing event pending, the delay goes back to the full 3000 ms window.
        if (typingEventMap.size()==0) {
            timeOutTyping= 3000;
        }

        typingEventMap.put(chatUniqueIdforTypingStatus,currentTime);
        typingHandler.postDelayed(typingRunnable, timeOutTyping);
    }

    /**
     * To load seen status for the message
     *
     * @param mMessageObj
     */
    private void changeMsgViewedStatus(final String mMessageObj) {

        // Reloads the whole list from the database only when the current user viewed a single chat
        // in "web" mode.
        try {
            JSONObject messageSeen = new JSONObject(mMessageObj);
            String from = messageSeen.getString("from");
            String mode = messageSeen.getString("mode");

            if (from.equalsIgnoreCase(uniqueCurrentID)) {
                if (mode.equalsIgnoreCase("web")) {
                    String to = messageSeen.getString("to");
                    String type = messageSeen.getString("type");
                    if (type.equalsIgnoreCase("single")) {


                        loadDbChatItem();
                    }
                }
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }

    }


    /**
     * Ignores the event data and just redraws every row.
     */
    private void loadPrivacySetting(EventData eventData) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the list only when the current user muted a single secret chat.
     */
    private void loadMuteMessage(String messageViewObj) {
        JSONObject messageViewObject;
        try {
            messageViewObject = new JSONObject(messageViewObj);
            String from = messageViewObject.getString("from");
            String type = messageViewObject.getString("type");
            String secret_type = "";
            // An event without "secret_type" is treated as "no" and causes no redraw.
            if (messageViewObject.has("secret_type"))
                secret_type = messageViewObject.getString("secret_type");
            else
                secret_type = "no";

            if (from.equalsIgnoreCase(uniqueCurrentID)) {
                if (type.equalsIgnoreCase("single")) {
                    if (secret_type.equalsIgnoreCase("yes")) {


                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }

    }

    /**
     * Removes the row of a conversation the current user deleted; keys that are not listed cause
     * no change.
     */
    private void loadDeleteChat(String messageViewObj) {
        JSONObject messageViewObject;
        try {
            messageViewObject = new JSONObject(messageViewObj);
            try {
                String from = messageViewObject.getString("from");
                String convId = messageViewObject.getString("convId");
                String type = messageViewObject.getString("type");
                if (from.equalsIgnoreCase(uniqueCurrentID)) {
                    // For non-group events the convId is swapped for the receiver ID stored in the
                    // user session, so the key matches uniqueStore's current-receiver-secret form.
                    if (!type.equalsIgnoreCase("group")) {
                        String receiverID = userInfoSession.getReceiverIdByConvId(convId);
                        convId = receiverID;
                    }
                    // An empty receiver ID means the conversation is not known here, so nothing is
                    // removed.
                    if (!convId.equals("")) {
                        // Group keys take a "-g" suffix. Non-group keys here are from-receiver-secret.
                        String key = from.concat("-").concat(convId);
                        if (type.equalsIgnoreCase("group"))
                            key = key.concat("-g");
                        else
                            key = key.concat("-secret");

                        if (uniqueStore.containsKey(key)) {
                            // The entry is removed from the store and the list rebuilt from it, so
                            // the row goes away without a database reload.
                            uniqueStore.remove(key);
                            updateChatList();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (JSONException e) {
                AppLogger.e(TAG, "",e);
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }

    }

    /**
     * Removes the row of a conversation the current user archived, matching keys the same way as
     * loadDeleteChat.
     */
    private void loadarchive(String messageViewObj) {
        JSONObject messageViewObject;
        try {
            messageViewObject = new JSONObject(messageViewObj);
            try {
                String from = messageViewObject.getString("from");
                String convId = messageViewObject.getString("convId");
                String type = messageViewObject.getString("type");
                String status = messageViewObject.getString("status");
                if (from.equalsIgnoreCase(uniqueCurrentID)) {
                    if (!type.equalsIgnoreCase("group")) {
                        // convId is swapped for the receiver ID before the key is built.
                        String receiverID = userInfoSession.getReceiverIdByConvId(convId);
                        convId = receiverID;
                    }
                    if (!convId.equals("")) {
                        // Same key rules as loadDeleteChat: from-receiver-secret, or from-receiver
                        // with "-g" appended for groups.
                        String key = from.concat("-").concat(convId);
                        if (type.equalsIgnoreCase("group"))
                            key = key.concat("-g");
                        else
                            key = key.concat("-secret");

                        // Only a listed conversation triggers the rebuild.
                        if (uniqueStore.containsKey(key)) {
                            uniqueStore.remove(key);
                            updateChatList();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (JSONException e) {
                AppLogger.e(TAG, "",e);
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }

    }


    /**
     * Builds a ChatMessage from an "sc_message" event and stores it as the latest entry for its
     * conversation, replacing whatever that conversation showed before.
     */
    private void loadMessage(EventData eventData) {
        Object[] eventObject = eventData.getObjectsArray();
        try {
            JSONObject object = new JSONObject(eventObject[0].toString());
            final String messageType = object.getString("type");
            // Every field read with getString or get must be present, or JSONException drops the
            // whole event in the catch at the end.
            String secretType = object.getString("secret_type");
            final String messageBody;
            final String messageIdFromEvent;
            String from = "";
            String to = "";
            String Name = "";


            // Messages whose secret_type is not "yes" belong to normal chats and are ignored here.
            if (!secretType.equalsIgnoreCase("yes"))
                return;
            messageBody = object.getString("payload");
            messageIdFromEvent = (String) object.get("id");
            from = object.getString("from");
            to = object.getString("to");
            final String doc_id = (String) object.get("doc_id");
            final String thumbNail = object.getString("thumbnail");
            Name = object.getString("Name");

            final String ContactMsisdn = object.getString("ContactMsisdn");
            String filesize = object.getString("filesize");
            final String convid = object.getString("convId");
            String recordid = object.getString("recordId");
            String timestamp = object.getString("timestamp");

            ChatMessage message = new ChatMessage();
            message.setConvId(convid);
            message.setRecordId(recordid);
            message.setTS(timestamp);
            message.setReceiverID(from);

            try {
                // A failed name lookup is logged and the message is still stored without a name.
                String messageSenderName = "";
                messageSenderName = getcontactname.getSendername(from, ContactMsisdn);
                message.setSenderName(messageSenderName);
                message.setSenderMsisdn(ContactMsisdn);
            } catch (Exception e) {
            	AppLogger.e(TAG, "",e);
            }
            message.setMessageType(messageType);
            // Marked as new with a count of 1.
            message.sethasNewMessage(true);
            message.setTextMessage(messageBody);
            message.setCount(1);
            String messageUniqueIdForCurrentUser = new String();
            String messageUniqueIdForReceiver = new String();
            // The prefix always starts with the current user: u1 sending to u7 gives "u1-u7", and
            // u7 sending to u1 also gives "u1-u7".
            if (from.equalsIgnoreCase(uniqueCurrentID)) {
                messageUniqueIdForCurrentUser = from + "-" + to;
                message.setIsSelf(true);
            } else if (to.equalsIgnoreCase(uniqueCurrentID)) {
                messageUniqueIdForCurrentUser = to + "-" + from;
                message.setIsSelf(false);
            }
            String key = messageUniqueIdForCurrentUser + "-secret";
            // For example key "u1-u7-secret" and event id "m42" give message ID
            // "u1-u7-secret-m42".
            String messageId = key + "-" + messageIdFromEvent;
            message.setMessageId(messageId);


            // "link_details" must be present, but each of its fields is optional and defaults to
            // "".
            JSONObject linkdetails = object.getJSONObject("link_details");
            String url = "";
            String title = "";
            String description = "";
            String image = "";
            String thumbnail_data = "";
            if (linkdetails.has("url")) {
                url = linkdetails.getString("url");
            }

            if (linkdetails.has("title")) {
                title = linkdetails.getString("title");
            }

            if (linkdetails.has("description")) {
                description = linkdetails.getString("description");
            }

            if (linkdetails.has("image")) {
                image = linkdetails.getString("image");
            }

            if (linkdetails.has("thumbnail_data")) {
                thumbnail_data = linkdetails.getString("thumbnail_data");
            }

            if (messageType.equalsIgnoreCase("0")) {

                message.setTextMessage(messageBody);
            }else if (messageType.equalsIgnoreCase("5")) {
                // Type "5" carries contact fields; "createdTo" is optional.
                String cName = object.getString("contact_name");
                String cNo = object.getString("createdTomsisdn");
                String details = object.getString("contact_details");
                if (object.has("createdTo")) {
                    String uid = object.getString("createdTo");
                    message.setContactScimboId(uid);
                }
                message.setContactName(cName);
                message.setContactNumber(cNo);
                message.setDetailedContacts(details);
            } else if (messageType.equalsIgnoreCase("1")) {
                // Type "1" gets a local path under the image storage directory when a thumbnail
                // path is given.
                if (thumbNail != null && !thumbNail.equals("")) {
                    File dir = new File(MessageFactory.IMAGE_STORAGE_PATH);
                    // mkdir creates only the last directory level; it fails when the parent is
                    // missing.
                    if (!dir.exists())
                        dir.mkdir();
                    // For example a thumbnail path ending "pic.jpg" gives the extension ".jpg".
                    String fileExtn = getFileExtension(thumbNail);
                    String imagePath = MessageFactory.IMAGE_STORAGE_PATH
                            + MessageFactory.getMessageFileName(
                            1, messageIdFromEvent,
                            fileExtn);
                    message.setChatFileLocalPath(imagePath);
                }
                message.setChatFileServerPath(thumbNail);
                message.setFileSize(filesize);
            } else if (messageType.equalsIgnoreCase("3")) {
                // Type "3" gets a local path under the audio storage directory.
                if (thumbNail != null && !thumbNail.equals("")) {
                    String audioPath = MessageFactory.AUDIO_STORAGE_PATH;
                    File audioDirectory = new File(audioPath);
                    if (!audioDirectory.exists())
                        audioDirectory.mkdir();
                    String fileExtn = FileUploadDownloadManager.getFileExtnFromPath(thumbNail);
                    audioPath = audioPath
                            + MessageFactory.getMessageFileName(3, messageIdFromEvent, fileExtn);
                    message.setChatFileLocalPath(audioPath);
                }
                message.setChatFileServerPath(thumbNail);
                // Here "thumbnail_data" is read from the top level of the event, not from
                // link_details.
                message.setThumbnailData(object.getString("thumbnail_data"));
                message.setFileSize(filesize);
            }
            // The body is set again for every type, so it is stored whichever branch ran.
            message.setTextMessage(messageBody);
            message.setWebLink(url);
            message.setWebLinkTitle(title);
            message.setWebLinkDesc(description);
            message.setWebLinkImgUrl(image);
            message.setWebLinkImgThumb(thumbnail_data);
            // A fresh message starts with no buffered bytes, no progress and a download status of
            // 0.
            message.setFileBufferAt(0);
            message.setUploadDownloadProgress(0);
            message.setDownloadStatus(0);

            //******************check archive for me chat
            if (session.getarchivecount() != 0) {
                String conv = key;
                // A new message in an archived conversation takes it out of the archive so it is
                // listed again.
                if (session.getarchive(conv)) {
                    session.removearchive(conv);
                }
            }

            //******************check archive for group chat
            if (session.getarchivecountgroup() != 0) {
                String conv = uniqueCurrentID + "-" + to + "-" + "g";
                if (session.getarchivegroup(conv)) {
                    session.removearchivegroup(conv);

                }
            }
            // Overwrites any earlier entry for the conversation, so the row always shows the
            // newest message.
            uniqueStore.put(messageUniqueIdForCurrentUser + "-secret", message);
            updateChatList();

        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }

    }

    /**
     * Returns the text after the last "." with a leading dot, or "" when there is no dot or the
     * only dot starts the string: "a.b.png" gives ".png" and ".env" gives "".
     */
    private String getFileExtension(String file) {

        if (file.lastIndexOf(".") == -1 || file.lastIndexOf(".") == 0) {
            return "";
        } else {
            return "." + file.substring(file.lastIndexOf(".") + 1);

        }
    }

    /**
     * Caches the first and last visible adapter positions from the layout manager; both are -1
     * when nothing is visible.
     */
    private void notifyScrollChanged() {
        mFirstVisibleItemPosition = mChatListManager.findFirstVisibleItemPosition();
        mLastVisibleItemPosition = mChatListManager.findLastVisibleItemPosition();
        int totalItems = mChatData.size();
    }

    /**
     * Refreshes the cached visible range on every scroll step.
     */
    private RecyclerView.OnScrollListener chatListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            notifyScrollChanged();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    // Orders chats by timestamp, newest first
    public final class TimestampDescComparator implements Comparator<ChatMessage> {
        @Override
        public int compare(ChatMessage t0, ChatMessage t1) {
            // Arguments are swapped to sort descending: timestamps "200" and "100" put "200"
            // first; a TS that is not a whole number throws NumberFormatException.
            return Long.compare(Long.parseLong(t1.getTS()), Long.parseLong(t0.getTS()));
        }
    }


    /**
     * Switches the header into search mode, hiding the title and action icons and showing the
     * search field.
     */
    private void performSearch() {

        backarrow.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        chatIcon.setVisibility(View.GONE);
        selectchat.setVisibility(View.GONE);

        editTextSearch.setVisibility(View.VISIBLE);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters the adapter's rows; clearing the field hands the full
                // list back to the adapter.
                if (s.length() > 0) {
                    mAdapter.getFilter().filter(s);
                } else {
                    mAdapter.updateInfo(mChatData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        backButton.setVisibility(View.GONE);
        // The small back arrow leaves search mode: it clears the text, restores the full list and
        // header, and hides the keyboard.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearch.getText().clear();
                mAdapter.updateInfo(mChatData);
                editTextSearch.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                chatIcon.setVisibility(View.VISIBLE);
                selectchat.setVisibility(View.VISIBLE);
                backarrow.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                // The keyboard can be hidden only through the window token of a focused view.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm =
                            (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }


            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the screen is started; onResume reloads from the database
        // to pick up anything missed while stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so the handlers can touch views and the shared maps without extra
     * locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
		// Events are routed by name, compared without regard to case.
		if (eventData.getEventName().equalsIgnoreCase("sc_typing")) {

            loadTypingStatus(eventData);
        } else if (eventData.getEventName().equalsIgnoreCase("sc_message")) {

            loadMessage(eventData);
        } else if (eventData.getEventName().equalsIgnoreCase("qrdata")) {
            try {
                Object[] eventObjArray = eventData.getObjectsArray();

                JSONObject webobject = new JSONObject(eventObjArray[0].toString());
                AppLogger.e("web",""+webobject);
                final String userId = webobject.getString("_id");
                AppLogger.e("userId",""+userId);
                // Shows a "web connected" toast only when the event's "_id" is the current user.
                if (userId.equalsIgnoreCase(uniqueCurrentID)){
                    Toast toast =  Toast.makeText(SecretChatList.this,
                            getResources().getString(R.string.app_name) + " web connected",
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            } catch (JSONException e) {
                AppLogger.e("SecretChatList","",e);
            }


        } else if (eventData.getEventName().equalsIgnoreCase("sc_view_chat"))
            changeMsgViewedStatus(eventData.getObjectsArray()[0].toString());
        else if (eventData.getEventName().equalsIgnoreCase("sc_delete_chat")) {
            loadDeleteChat(eventData.getObjectsArray()[0].toString());
        } else if (eventData.getEventName().equalsIgnoreCase("sc_archived_chat"))
            loadarchive(eventData.getObjectsArray()[0].toString());
        else if (eventData.getEventName().equalsIgnoreCase("sc_privacy_settings")) {
            loadPrivacySetting(eventData);
        } else if (eventData.getEventName().equalsIgnoreCase("sc_mute_chat")) {
            loadMuteMessage(eventData.getObjectsArray()[0].toString());
        } else if (eventData.getEventName().equalsIgnoreCase("sc_get_user_Details")) {
            loadUserDetails(eventData.getObjectsArray()[0].toString());
        }

    }

    /**
     * Redraws the on-screen rows of a user whose details arrived, if that user has a listed secret
     * conversation.
     */
    private void loadUserDetails(String messageObj) {

        try {
            String myId = "";
            JSONObject userObject = new JSONObject(messageObj);

            String nameFromServer = userObject.getString("id");

            myId = uniqueCurrentID + "-" + nameFromServer + "-secret";
            if (uniqueStore.containsKey(myId)) {
                try {
                    // Only rows inside the cached visible range are checked, each with
                    // notifyItemChanged rather than a full redraw.
                    for (int pos = mFirstVisibleItemPosition; pos <= mLastVisibleItemPosition; pos++) {
                        ChatMessage item = mChatData.get(pos);
                        if (item.getReceiverID().equalsIgnoreCase(nameFromServer)) {

                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    AppLogger.e(TAG, "", e);
                }
            }


        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pending typing-clear runs are dropped while paused; typingEventMap keeps its entries.
        if (typingRunnable != null) typingHandler.removeCallbacks(typingRunnable);
        isChatListPage = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list from the database every time the screen comes to the front.
        loadDbChatItem();
        isChatListPage = true;

        // Reads the archive count again, since archiving elsewhere can change it while this screen
        // is away.
        archivecount = String.valueOf(session.getarchivecount());
        if (session.getarchivecount() <= 0) {

            archive_relativelayout.setVisibility(View.GONE);
        } else {
            archive_relativelayout.setVisibility(View.VISIBLE);
            archivetext.setText("Archived chats(" + archivecount + ")");
        }

    }

    /**
     * Rebuilds mChatData from uniqueStore, resolves names, sorts and redraws; every path that
     * changes the store calls this to show the change.
     */
    private void updateChatList() {
        mChatData.clear();
        mChatData.addAll(uniqueStore.values());
        // Sender names are looked up again for every row on each rebuild, so contact name changes
        // show up.
        for(ChatMessage item:mChatData){
            String messageSenderName = ""; 
            messageSenderName = getcontactname.getSendername(item.getReceiverID(), item.getSenderMsisdn());
            item.setSenderName(messageSenderName);
        } 
        // The empty-state text is hidden while there are chats and shown when there are none.
        if (mChatData.size() > 0) {
            userMessagechat.setVisibility(View.GONE);
        } else {
            userMessagechat.setVisibility(View.VISIBLE);
        }
        if (mChatData!=null) {
            // Newest first, using the TimestampDescComparator.
            Collections.sort(mChatData, new TimestampDescComparator());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful QR scan, posts a "qrdata" EventMessage with the current user's ID, phone
        // number and the scanned text.
        if (requestCode == QR_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String qrData = data.getStringExtra("QRData");

                JSONObject requestObject = new JSONObject();
                try {
                    requestObject.put("_id", SessionManager.getInstance(SecretChatList.this).getCurrentUserID());
                    requestObject.put("msisdn", SessionManager.getInstance(SecretChatList.this).getPhoneNumberOfCurrentUser());
                    requestObject.put("random", qrData);
                    EventMessage message = new EventMessage();
                    message.setEventName("qrdata");
                    message.setMessageObject(requestObject);
                    EventBus.getDefault().post(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes this screen.
        goHomeScreen();
    }

    /**
     * Finishes this activity, returning to the screen beneath it.
     */
    private void goHomeScreen() {
        finish();

    }
}
