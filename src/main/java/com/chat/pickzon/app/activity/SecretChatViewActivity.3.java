package com.chat.pickzon.app.activity;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.uploadtoserver.FetchDownloadManager;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, NumberPicker.OnValueChangeListener, ScreenShotDetector.ScreenshotListener, ItemClickListener, FileDownloadListener {

    private ImageView Documentimage;
    private TextView Ifname;
    RelativeLayout RelativeLayout_group_delete;
    RelativeLayout Relative_body;
    private ImageView attachment;
    ImageView audioimage;
    private RelativeLayout backButton;
    private ImageView backnavigate;
    ImageView cameraimage;
    RelativeLayout cameralayout;
    ImageView cameraphoto;
    boolean canShowLastSeen;
    private ImageView captureImage;
    private ImageView close;
    ContactDatabase contactDB_sqlite;
    private ImageView copy;
    private TextView dateView;
    private ImageView delete;
    ImageView emai1send;
    RelativeLayout emailgmail;
    emoji.EmojiIcon emojIcon;
    private ImageView forward;
    private String from;
    ImageView gmailsend;
    private TextView groupleftmess;
    private RelativeLayout hearderdate;
    private ImageView iBtnBack;
    private ImageButton iBtnScroll;
    RelativeLayout imageLayout;
    ImageView image_to;
    private Toolbar include;
    private ImageView info;
    boolean isLastSeenCalled;
    private CircleImageView ivProfilePic;
    private ImageView ivWebLink;
    private ImageView ivWebLinkClose;
    private ImageView longpressback;
    private ChatAdapter mAdapter;
    private ArrayList<ChatMessage> mChatData;
    private SessionManager mSessionManager;
    private TextView message_old;
    private TextView messagesetmedio;
    ImageView msgTimer;
    Chronometer myChronometer;
    private RelativeLayout nameMAincontainer;
    private ImageView overflow;
    RelativeLayout overflowlayout;
    ImageView personimage;
    RelativeLayout r1messagetoreplay;
    private AvnNextLTProDemiTextView receiverNameText;
    ImageView record;
    private ListView recyclerView_chat;
    private ImageView replymess;
    private RelativeLayout rlChatActions;
    RelativeLayout rlSend;
    private RelativeLayout rlWebLink;
    View rootView;
    private ImageView selEmoji;
    private ImageView sendButton;
    private EmojiconEditText sendMessage;
    ImageView sentimage;
    AvnNextLTProDemiTextView slidetocencel;
    private ImageView starred;
    private AvnNextLTProRegTextView startwith_name;
    private AvnNextLTProRegTextView statusTextView;
    RelativeLayout text_lay_out;
    public String to;
    private AvnNextLTProDemiTextView tvSecretTimer;
    private AvnNextLTProRegTextView tvTyping;
    private TextView tvWebLink;
    private TextView tvWebLinkDesc;
    private TextView tvWebTitle;
    AvnNextLTProRegTextView unreadcount;
    ImageView videoimage;
    private List<String> messageIds;
    ArrayList<ChatMessage> removeChatItems;
    TextWatcher watch;
    private View.OnKeyListener enterKeyListener;
    private View.OnTouchListener audioRecordTouchListener;

    /**
     * Views under the toolbar and under rlChatActions are looked up inside those containers.
     * initData runs last, so every view is bound before data loads.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

        // Registers this screen to receive download callbacks.
        FetchDownloadManager.getInstance().secretChatListener(this);
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(SecretChatViewActivity.this);
        groupleftmess = findViewById(R.id.groupleftmess);
        sendButton = findViewById(R.id.enter_chat1);
        record = findViewById(R.id.record);
        myChronometer = findViewById(R.id.chronometer);
        include = findViewById(R.id.chatheaderinclude);
        // setSupportActionBar needs the toolbar found on the line above.
        setSupportActionBar(include);
        rlChatActions = findViewById(R.id.rlChatActions);
        // The selection action bar starts hidden.
        rlChatActions.setVisibility(View.GONE);
        msgTimer = findViewById(R.id.timer);
        unreadcount = findViewById(R.id.unreadcount);
        personimage = findViewById(R.id.personimage);
        Documentimage = findViewById(R.id.Documentimage);
        ivProfilePic = include.findViewById(R.id.profileImageChatScreen);
        nameMAincontainer = include.findViewById(R.id.nameMAincontainer);
        statusTextView = include.findViewById(R.id.statuschatsceen);
        tvTyping = include.findViewById(R.id.tvTyping);
        tvSecretTimer = include.findViewById(R.id.tvSecretTimer);
        startwith_name = findViewById(R.id.startwith_name);
        messagesetmedio = findViewById(R.id.messagesetmedio);
        rlWebLink = findViewById(R.id.rlWebLink);
        tvWebTitle = findViewById(R.id.tvWebTitle);
        tvWebLink = findViewById(R.id.tvWebLink);
        tvWebLinkDesc = findViewById(R.id.tvWebLinkDesc);
        ivWebLink = findViewById(R.id.ivWebLink);
        ivWebLinkClose = findViewById(R.id.ivWebLinkClose);
        ivWebLinkClose.setOnClickListener(this);
        image_to = findViewById(R.id.image_to);
        slidetocencel = findViewById(R.id.slidetocencel);
        nameMAincontainer.setOnClickListener(this);

        replymess = rlChatActions.findViewById(R.id.replymess);
        close = findViewById(R.id.close);
        r1messagetoreplay = findViewById(R.id.r1messagetoreplay);
        text_lay_out = findViewById(R.id.text_lay_out);
        rlSend = findViewById(R.id.rlSend);
        Ifname = findViewById(R.id.Ifname);
        message_old = findViewById(R.id.message);
        dateView = findViewById(R.id.dateView);
        dateView.setText("Today");
        receiverNameText = include.findViewById(R.id.usernamechatsceen);
        backButton = include.findViewById(R.id.backButton);
        RelativeLayout_group_delete = include.findViewById(R.id.RelativeLayout_group_delete);
        delete = rlChatActions.findViewById(R.id.delete);
        attachment = include.findViewById(R.id.attachment);
        hearderdate = findViewById(R.id.hearderdate);
        sendMessage = findViewById(R.id.chat_edit_text1);
        recyclerView_chat = findViewById(R.id.list_view_messages);
        iBtnBack = findViewById(R.id.iBtnBack);
        iBtnScroll = findViewById(R.id.iBtnScroll);
        backnavigate = rlChatActions.findViewById(R.id.iBtnBack2);
        imageLayout = findViewById(R.id.Relative_recycler);
        overflow = include.findViewById(R.id.overflow);
        overflowlayout = include.findViewById(R.id.overflowLayout);
        overflowlayout.setOnClickListener(this);
        iBtnBack.setOnClickListener(SecretChatViewActivity.this);
        ivProfilePic.setOnClickListener(SecretChatViewActivity.this);
        iBtnScroll.setOnClickListener(SecretChatViewActivity.this);
        videoimage = findViewById(R.id.videoimage);
        cameraphoto = findViewById(R.id.cameraphoto);
        audioimage = findViewById(R.id.audioimage);
        sentimage = findViewById(R.id.sentimage);
        cameraimage = findViewById(R.id.imagecamera);
        cameralayout = findViewById(R.id.cameralayout);
        Relative_body = findViewById(R.id.Relative_body);
        emailgmail = findViewById(R.id.email_gmail);
        emai1send = findViewById(R.id.emai1send);
        gmailsend = findViewById(R.id.gmailsend);
        copy = rlChatActions.findViewById(R.id.copychat);
        forward = rlChatActions.findViewById(R.id.forward);
        info = rlChatActions.findViewById(R.id.info);
        starred = rlChatActions.findViewById(R.id.starred);
        longpressback = rlChatActions.findViewById(R.id.iBtnBack3);
        captureImage = findViewById(R.id.capture_image);
        selEmoji = findViewById(R.id.emojiButton);
        rootView = findViewById(R.id.mainRelativeLayout);

        // emojIcon.setUp runs only after its icons and keyboard listener are assigned.
        emojIcon = new emoji.EmojiIcon(this, rootView, sendMessage, selEmoji);
        emojIcon.keyboardIconRes = (R.drawable.ic_action_keyboard);
        emojIcon.smileyIconRes = (R.drawable.smile);

        emojIcon.keyboardListener = new emoji.EmojiIcon.EmojiconKeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                AppLogger.e("", "Keyboard opened!");
            }

            @Override
            public void onKeyboardClose() {
                AppLogger.e("", "Keyboard Closed!");
            }
        };
        emojIcon.setUp();
        sendMessage.setOnKeyListener(enterKeyListener);
        Typeface faceVoc = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        sendMessage.setTypeface(faceVoc);

        // On Samsung devices, the visible-password variation turns off keyboard suggestions, and
        // the multi-line flag keeps line breaks.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            sendMessage.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        msgTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        record.setOnLongClickListener(SecretChatViewActivity.this);
        record.setOnTouchListener(audioRecordTouchListener);
        // Any touch on the message list hides the email panel. Returning false lets the list still
        // scroll and handle the touch.
        recyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                emailgmail.setVisibility(View.GONE);
                return false;
            }
        });

        sendMessage.addTextChangedListener(watch);
        initData();
    }

    /**
     * Has a side effect: the first call for an id records it and returns false. Any later call
     * with the same id returns true.
     */
    private boolean isAlreadyExist(ChatMessage item) {
        String messageId = item.getMessageId();
        if (messageIds.contains(messageId)) {
            return true;
        } else {
            messageIds.add(messageId);
            return false;
        }
    }

    /**
     * A block in either direction counts. Any exception while reading the status is treated as not
     * blocked.
     */
    private boolean isBlockedUser() {
        try {
            // The second argument chooses the direction checked; a block in either direction
            // counts.
            boolean isBlockFriendID = contactDB_sqlite.getBlockedStatus(to, true).equals("1");
            boolean isBlockMyID = contactDB_sqlite.getBlockedStatus(to, false).equals("1");
            return isBlockMyID || isBlockFriendID;

        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * The contact lookup runs off the main thread. onPostExecute runs on the main thread and
     * updates the contact if it already has a home email, otherwise inserts one.
     */
    private void loadContactInfo(Uri conUri) {

        new AsyncTask<Uri, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Uri... conUri2) {
                Log.v("Retreived ContactURI", conUri2[0].toString());
                return doesContactContainHomeEmail(conUri2[0]);
            }

            protected void onPostExecute(Boolean result) {
                if (result) {
                    Log.v("", "Updating...");
                    updateContact();
                } else {
                    Log.v("", "Inserting...");
                    insertEmailContact();
                }
            }
        }.execute(conUri);
    }

    /**
     * Applies a presence event, but only when it concerns the current chat partner "to". Other ids
     * are ignored.
     */
    private void loadCurrentTimeMessage(EventData mEventData) {
        Object[] EventObj = mEventData.getObjectsArray();
        try {
            JSONObject mDataobject = new JSONObject(EventObj[0].toString());
            String mID = (String) mDataobject.get("_id");
            // String.valueOf lets both numeric and string "Status" values compare against "1".
            String isOnline = String.valueOf(mDataobject.get("Status"));
            if (mID.equalsIgnoreCase(to)) {

                isLastSeenCalled = true;
                canShowLastSeen = true;
                ContactDatabase chatdb = CoreController.getContactSqliteDBintstance(SecretChatViewActivity.this);
                // getJSONObject throws if "Privacy" is absent. The catch then skips the rest,
                // including the online text.
                JSONObject privacy = mDataobject.getJSONObject("Privacy");

                // Stored visibility codes: "nobody" maps to "2", "mycontacts" to "1", and anything
                // else to "0". With no "last_seen" key nothing is stored and last seen stays
                // allowed.
                if (privacy.has("last_seen")) {
                    String lastSeenVisibility = privacy.getString("last_seen");
                    if (lastSeenVisibility.equalsIgnoreCase("nobody")) {
                        canShowLastSeen = false;
                        chatdb.updateLastSeenVisibility(to, "2");
                    } else if (lastSeenVisibility.equalsIgnoreCase("mycontacts")) {
                        String myStatusvar = mDataobject.getString("is_contact_user");
                        chatdb.updateLastSeenVisibility(to, "1");
                        chatdb.updateMyContactStatus(to, myStatusvar);
                        // For "mycontacts", last seen is shown only when the partner has this user
                        // as a contact ("is_contact_user" not "0").
                        if (myStatusvar.equals("0")) {
                            canShowLastSeen = false;
                        }
                    } else {
                        chatdb.updateLastSeenVisibility(to, "0");
                    }
                }

                // check if user blocked me
                if (chatdb.getBlockedMineStatus(to, false).equals("1")) {
                    canShowLastSeen = false;
                    statusTextView.setVisibility(View.GONE);
                }

                if ("1".equalsIgnoreCase(isOnline)) {
                    statusTextView.setText("Online");
                } else {
                    // Last seen needs both the partner's permission and this user's own setting to
                    // be something other than "nobody".
                    if (canShowLastSeen && !mSessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody")) {
                        String mTimeStamp = mDataobject.getString("DateTime");
                        setOnlineStatusText(mTimeStamp);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    private void loadDeleteMessage(EventData mEventData) {
        Object[] EventObj = mEventData.getObjectsArray();
        try {
            JSONObject mDataobject = new JSONObject(EventObj[0].toString());
            // Only events with err 0 and a sender equal to this chat's "from" are applied.
            int errCode = mDataobject.getInt("err");
            if (errCode == 0) {
                String mFrom = mDataobject.getString("from");
                if (mFrom.equalsIgnoreCase(from)) {
                    String mStatus = mDataobject.getString("status");
                    String mDocId = (String) mDataobject.get("doc_id");
                    // The server doc id is split on "-" and rebuilt into the local message id so
                    // it can be matched against mChatData. Ids with too few parts are dropped
                    // silently.
                    String[] mDocIdArrays = mDocId.split("-");
                    // Rebuild the local message id from the server's doc id
                    String mGroupMessageID = null;
                    // Group form: from "u1" and doc "x-7-g-42" give "u1-7-g-42". The first part of
                    // the doc id is replaced by the sender.
                    if (mDocId.contains("-g-")) {
                        if (mDocIdArrays.length < 4) {
                            return;
                        }
                        mGroupMessageID = mFrom + "-" + mDocIdArrays[1] + "-g";
                        mGroupMessageID += "-" + mDocIdArrays[3];
                    } else {
                        if (mDocIdArrays.length < 3) {
                            return;
                        }
                        // One-to-one form: the sender's part always comes first. From "u1" with
                        // doc "u2-u1-55" gives "u1-u2-55", and doc "u1-u2-55" stays "u1-u2-55".
                        mGroupMessageID = mFrom.equalsIgnoreCase(mDocIdArrays[0]) ? (mDocIdArrays[0] + "-" + mDocIdArrays[1]) : (mDocIdArrays[1] + "-" + mDocIdArrays[0]);
                        mGroupMessageID += "-" + mDocIdArrays[2];
                    }
                    // Only status "1" removes the message. Any other status leaves the list
                    // unchanged.
                    if (mStatus.equalsIgnoreCase("1")) {
                        for (ChatMessage chat : mChatData) {
                            // Matching is case-insensitive, and null entries in the list are
                            // skipped.
                            if (chat != null && chat.getMessageId().equalsIgnoreCase(mGroupMessageID)) {
                                int chatItem = mChatData.indexOf(chat);
                                if (chatItem > -1) {
                                    // Audio that is playing is stopped while the index still
                                    // points at this item, before it is removed.
                                    if (mChatData.get(chatItem).isMediaPlaying()) {
                                        mAdapter.stopAudioOnMessageDelete(chatItem);
                                    }
                                }
                                // The removed message is kept in removeChatItems before it leaves
                                // the adapter's list.
                                removeChatItems.add(mChatData.get(chatItem));
                                mChatData.remove(chatItem);
                                mAdapter.notifyDataSetChanged();
                                // The list was changed inside the for-each loop, so this break is
                                // required. Continuing the loop would throw
                                // ConcurrentModificationException. Only the first match is
                                // removed.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadFileUploaded(JSONObject event) {
        try {
            int uploadSize = event.getInt("UploadedSize");
            int totalSize = event.getInt("size");
            String messageId = event.getString("id");
            // Integer percentage, truncated. For example, 512 of 2048 bytes gives 25.
            int progress = (uploadSize * 100) / totalSize;
            for (ChatMessage chat : mChatData) {
                if (chat.getMessageId().equalsIgnoreCase(messageId)) {
                    int chatItem = mChatData.indexOf(chat);
                    // Progress only moves forward. Lower or out-of-order updates are ignored, and
                    // an equal value still refreshes the view.
                    if (progress >= mChatData.get(chatItem).getUploadDownloadProgress()) {
                        AppLogger.d("Progressupdate", "" + progress);
                        mChatData.get(chatItem).setUploadDownloadProgress(progress);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Stops at the first message with this id and leaves later duplicates
                    // untouched.
                    break;
                }
            }
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }
}
