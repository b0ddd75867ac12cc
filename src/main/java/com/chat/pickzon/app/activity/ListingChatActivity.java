/*
 * Runs a one-to-one chat screen about a single listing. It fetches the listing from the API and
 * shows its price, title, owner name, address and image in the header. The owner's id becomes the
 * receiver of outgoing messages. While the screen is between onStart and onStop it is registered
 * on EventBus, and onMessageEvent sends socket events to loaders. Those loaders append messages to
 * mChatData (redrawn by ChatAdapter) or rewrite the typing, online and last-seen line. Typed text
 * sends throttled typing events, and the send button posts a text message tagged with the listing
 * id. A not-exported broadcast receiver adds group rename notices to the same list. mReceiverId
 * stays null until the listing response has been parsed, so sending and typing events depend on
 * that response having arrived.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.adapter.AtMemberAdapter;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProRegEditText;
import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.message.AckMessageHandler;
import com.chat.pickzon.core.message.GroupMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.ChatUser;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.PhoneNumberInfo;
import com.chat.pickzon.core.scimbohelperclass.TimeFormatUtils;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both click callbacks required by the implemented interfaces are left empty. Clicks on the send
 * and back views are handled by anonymous listeners set in initializeactivity.
 */
public class ListingChatActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {
    /**
     * Tag used for every log line written by this screen.
     */
    private final static String TAG = "ChatPageActivity>>>@@@@@@";
    public static final String HTML_FRONT_TAG = "<font color=\"#01a9e5\">";
    private static final int CAMERA_REQUEST = 1888;
    public static final String HTML_END_TAG = "</font>  ";
    private static final int PICK_CONTACT_REQUEST = 10;
    /**
     * Static member list, replaced with a fresh empty list each time initializeactivity runs. When
     * isGroupChat is set, the text watcher scans it to match a typed mention.
     */
    public static List<ChatUser> allMembersList;
    public static String Chat_to;
    public static int progressglobal;
    /**
     * Set to true in onResume. Nothing in this class sets it back to false.
     */
    public static boolean isChatPage;
    /**
     * Holds the live instance from onCreate onward. onDestroy clears it only while it still points
     * at this instance, so a newer screen that has already replaced it is not wiped out by an
     * older one being destroyed.
     */
    public static Activity Chat_Activity;
    /**
     * Cleared after every send attempt, including attempts where the trimmed text was empty.
     */
    public static List<ChatUser> at_memberlist = new ArrayList<>();
    public static String Activity_GroupId = "";
    public static boolean isFirstItemSelected = false;
    public static ArrayList<ChatMessage> selectedChatItems = new ArrayList<ChatMessage>();
    public static String to;
    public static String receiverAvatar;
    /**
     * isGroupChat is reset to false in onCreate. It gates onMessageEvent, the mention scan, the
     * typing-event branches and the adapter's group mode.
     */
    public static boolean isKilled = false, isGroupChat = false;
    private final int EXIT_GROUP_REQUEST_CODE = 11;
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    private final int MUTE_ACTIVITY = 18;
    private final int ADD_CONTACT = 21;
    private final int REQUEST_CODE_FORWARD_MSG = 15;
    public static final String INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted";
    boolean isMassChat, is_telpon_chat;
    public Boolean isSelectedWithUnStarMsg;
    public boolean hasGroupInfo;
    ImageView image_to;
    TextView add_contact, block_contact, report_spam;
    String chatType;
    View rootView;
    private RecyclerView rvGroupMembers;
    private LinearLayoutManager mLayoutManager;
    private GroupInfoSession groupInfoSession;
    private List<ChatUser> savedMembersList, unsavedMembersList;
    private CircleImageView user_profile_image;
    private RelativeLayout layout_new;
    RelativeLayout RelativeLayout_group_delete;
    public static String LAST_SEEN_TEXT = "last online ";
    UserSession session;
    private LinearLayout llAddBlockContact;
    private FrameLayout frameL;
    public Boolean reply = false;
    private boolean enableGroupChat;
    private UserInfoSession userInfoSession;
    RelativeLayout rlSend, r1messagetoreplay;
    private EmojiconEditText sendMessage;
    private boolean gmailintent = false;
    boolean mListviewScrollBottom;
    private boolean mClearChat;
    String emailChatlock;
    String audioRecordPath;
    private MediaRecorder audioRecorder;
    private String imgpath;
    private Animation loaderAnimation;
    private String mCurrentUserId;
    private String mReceiverId;
    private String mSelectedPath = null;
    private String mSelectedType = null;
    private FileUploadDownloadManager uploadDownloadManager;
    private ImageView background, Documentimage, attachment_icon, capture_image, mBackImage;
    ImageView videoimage, cameraphoto, audioimage, cameraimage, back_image, sentimage, gmailsend, emai1send;

    private LinearLayout attachmentLayout, location_choose, audio_choose, document_choose, contact_choose,
            video_choose, image_choose;
    private LinearLayout mLnrcallStatus;
    ChatUser mCurrentUserData;
    int totalItemCount, visibleItemCount, pastVisiblesItems;
    String replytype;
    String receiverUid, value, Message_id = "", Group_Message_id = "", docId = "";
    ChatContactUtils getcontactname;
    int totla_progress = 3;
    private TextView status_textview;
    TextView propertyname;
    private ListView chat_list;
    List<Listing> userSites;
    private ChatAdapter madapter;
    private boolean isGroupMemebersNotLoaded = false;
    /**
     * mConvId is copied from each incoming message that belongs to this conversation. It is used
     * both to filter incoming single-chat typing events and as the convId of outgoing typing
     * events.
     */
    private String mGroupId, mReceiverName = "", mymsgid = "", Delete_Type = "", mConvId = "";
    String mRawContactId;
    String ReplySender = "", messageold = "";
    private String starred_msgid = "";
    private String msgid;
    private String locationName;
    private boolean deletestarred = false, audioRecordStarted = false, mCheckedDelete;
    private ArrayList<ChatMessage> mChatData;
    private SessionManager sessionManager;
    ContactDatabase contactDB_sqlite;
    private ChatDatabase db;
    /**
     * fromLastTypedAt throttles outgoing typing events to one per 2500 ms. toLastTypedAt is the
     * time after which the partner's typing indicator may be cleared.
     */
    long fromLastTypedAt = 0, toLastTypedAt = 0, lastViewStatusSentAt = 0;
    private long longPressMillis = 0;
    TextView username, location, amount;

    private boolean isHidden = true;
    boolean isLastSeenCalled, canShowLastSeen;
    /**
     * Runs toTypingRunnable on the main thread, so the runnable may touch status_textview
     * directly.
     */
    Handler toTypingHandler = new Handler(Looper.getMainLooper());
    SoftKeyboardHandler softKeyboard;
    private AtMemberAdapter atAdapter;
    private TextView message_old;
    private TextView messagesetmedio;   // for set message in reply
    int lastvisibleitempostion = 0;
    int unreadmsgcount = 0;
    private TextView dateView;
    boolean backfrom;
    private boolean isMenuBtnClick;
    AppPreferences sharedprf_video_uploadprogress;
    RelativeLayout text_lay_out;
    boolean mContactSaved;
    final Handler handler = new Handler(Looper.getMainLooper());
    private String receiverName, receiverMsisdn, Badge_count_id = "", contactname;
    String number, name, mDataId, ContactString, mypath, convId, mFirstVisibleMsgId, recPhoneChatlock, recemailChatlock, date, imgDecodableString;
    TextView unreadcount;
    private static final int RESULT_CAPTURE_VIDEO = 3;
    private TextView Ifname;
    private static final int RESULT_SHARE_LOCATION = 5;
    private static final int CHECKING_LOCATION = 6;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_LOAD_VIDEO = 2;
    private static final int REQUEST_CODE_CONTACTS = 4;
    private static final int REQUEST_CODE_DOCUMENT = 9;
    private static final int REQUEST_SELECT_AUDIO = 7;
    private static final int RESULT_WALLPAPER = 8;
    private ImageButton iBtnScroll, sendButton, record;
    private boolean isMessageLoadedOnScroll = true;
    /**
     * In group chats, this text is restored into the status line once the typing indicator
     * expires, if it is not null.
     */
    StringBuilder sb = null;
    private Menu chatMenu;
    private String imageAsBytes;
    private boolean loadingMore = false, noNeedRefresh = false, isAckNotSend;
    /**
     * Null while the receiver is unregistered. onStart registers only when this is null, and
     * onStop unregisters it and sets it back to null, so the receiver is never registered twice.
     */
    GroupEventReceiver receiver;
    private boolean hasLinkInfo;
    private String webLink, webLinkTitle, webLinkDesc, webLinkImgUrl;
    private RelativeLayout rlWebLink;
    private ImageView ivWebLink, ivVoiceCall, ivVideoCall;
    private TextView tvWebLink, tvWebTitle, tvWebLinkDesc;
    private List<String> messageIds = new ArrayList<>();
    private ArrayList<String> newMsgIds = new ArrayList<>();
    boolean isAlrdychatlocked = false;
    Bitmap myTemp = null;
    int avoid_twotimescall = 0, setscrolllastpoition = 0;

    private TextView tvBlock, tvAddToContact;
    private TextView groupUsername;
    private RelativeLayout group_left_layout, edit_text_layout, emailgmail;
    private Toolbar include;
    Chronometer myChronometer;
    AvnNextLTProRegEditText Search1;
    ArrayList<PhoneNumberInfo> contacts;
    private LinearLayout relativeLayout;
    private ImageView close;
    private ImageView selEmoji;
    private ImageView selKeybord;
    private int membersCount;
    final Context context = this;
    /**
     * Orders messages by their TS string parsed as a long, in ascending order. For example, TS
     * "100" sorts before "250". Messages built by the loaders below all carry TS "0", so they
     * compare as equal.
     */
    private Comparator<ChatMessage> msgComparator = new Comparator<ChatMessage>() {
        @Override
        public int compare(ChatMessage msg1, ChatMessage msg2) {
            // The first value is boxed to Long so that Long.compareTo can be used, which avoids
            // the overflow risk of subtracting two longs.
            return ((Long) AppUtils.parseLong(msg1.getTS())).compareTo(AppUtils.parseLong(msg2.getTS()));
        }
    };

    /**
     * Runs on every edit of the input box. It reports the new length for typing throttling, then
     * in group chats looks at the last space-separated word for a mention.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppLogger.d(TAG, "onTextChanged: ");
            // Only the length is passed on, so clearing the box to empty never produces a typing
            // event.
            handleTypingEvent(s.length());
            if (s.length() > 0 && isGroupChat) {
                // A single character is not scanned for a mention; only text of two or more
                // characters reaches the split below.
                if (s.length() == 1) {
                    s.toString();
                } else {
                    String lastWord = s.toString();
                    // Splitting on single spaces keeps the final token. For example, "hi @an"
                    // gives ["hi", "@an"], so lastWord becomes "@an".
                    String[] words = lastWord.split(" ");
                    if (words.length > 0) {
                        lastWord = words[words.length - 1];
                    }
                    AppLogger.d(TAG, "onTextChanged: " + lastWord);
                    // Scan group members for a match with the typed mention
                    if (lastWord.contains(" @")) {
                        // Each member's name and msisdn are compared against the whole typed text
                        // s, not against lastWord. The loop stops at the first member whose name
                        // or number contains it.
                        for (ChatUser member : allMembersList) {
                            String memberName = member.getName();
                            String memberMsisdn = member.getMsisdn();
                            if ((memberName != null && memberName.contains(s))
                                    || (memberMsisdn != null && memberMsisdn.contains(s))) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Builds the listing URL from the stored listing id and the current user's phone number as
     * query parameters, sends an empty JSON body, and hands the raw response string to Parse_data.
     * The header fields and mReceiverId are filled only after this asynchronous reply arrives.
     */
    private void Call_Api_For_get_Listing()
    {
        JSONObject param = new JSONObject();

        String url = ApiUrls.getlistingbyid + "?listingid="+SessionManager.getInstance(ListingChatActivity.this).getlistingid()+"&msisdn="+
                SessionManager.getInstance(ListingChatActivity.this).getPhoneNumberOfCurrentUser();

        ApiClient.Call_Api(context, url,
                param, new ResponseCallback() {
                    @Override
                    public void Responce(String resp) {

                        Parse_data(resp);
                    }
                });
    }

    /**
     * Returns true only when Play services report SUCCESS. For an error the user can resolve, it
     * shows the platform's error dialog with request code 9000. For any other error it shows a
     * toast and finishes the screen. Both failure paths cast mContext to Activity, so callers must
     * pass an Activity.
     */
    public static boolean checkPlayServices(Context mContext) {
        int CHECK_GOOGLE_PLAY_REQUEST_CODE = 9000;

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(mContext);
        if (result != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(result)) {
                apiAvailability.getErrorDialog((Activity) mContext, result, CHECK_GOOGLE_PLAY_REQUEST_CODE).show();

            } else {
                Toast.makeText(mContext, mContext.getString(R.string.devicenotsupport), Toast.LENGTH_SHORT).show();
                ((Activity) mContext).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Pushes the clear deadline 2500 ms ahead and checks it after 3000 ms. With events at t=0 and
     * t=1000, the first check at 3000 sees a deadline of 3500 and does nothing; the second check
     * at 4000 clears the indicator. Repeated events therefore keep it visible.
     */
    private void handleReceiverTypingEvent() {
        // Typing event obtained from typing status receiver.
        long now = Calendar.getInstance().getTimeInMillis();
        toLastTypedAt = now + 2500;

        // Add typing indicator delay handler
        toTypingHandler.postDelayed(toTypingRunnable, 3000);
    }

    /**
     * Sends at most one typing event per 2500 ms. fromLastTypedAt starts at 0, so the first
     * keystroke always sends. Keystrokes at 1000 and 2600 ms after it then give one skip and one
     * send. In group chats the event also requires enableGroupChat.
     */
    private void handleTypingEvent(int textLength) {
        if (textLength > 0) {
            long now = Calendar.getInstance().getTimeInMillis();

            if (now - fromLastTypedAt > 2500) {
                // Update current timestamp
                fromLastTypedAt = now;

                if (isGroupChat) {
                    if (enableGroupChat) {
                        sendTypeEvent();
                    }
                } else {
                    sendTypeEvent();
                }
            }
        }
    }

    /**
     * Needs chat_list and mChatData from initializeactivity, so it must run after it. The adapter
     * keeps the mChatData reference, so later adds followed by notifyDataSetChanged show up
     * without building a new adapter.
     */
    private void initAdapter() {

        madapter = new ChatAdapter(false,ListingChatActivity.this, mChatData, getSupportFragmentManager(), this);
        madapter.setIsGroupChat(isGroupChat);
        chat_list.setAdapter(madapter);
        Log.e(TAG, "initAdapterchat_list.setSelection");
        chat_list.setSelection(mChatData.size() - 1);
    }

    /**
     * Creates the sessions and database handles, resets the member lists, looks up the views and
     * wires the send and back buttons. It registers the group receiver here, which leaves receiver
     * non-null so the first onStart does not register it a second time.
     */
    private void initializeactivity() {
        sessionManager = SessionManager.getInstance(ListingChatActivity.this);
        mCurrentUserId = sessionManager.getCurrentUserID();
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(ListingChatActivity.this);
        mChatData = new ArrayList<ChatMessage>();
            userInfoSession = new UserInfoSession(this);
        getcontactname = new ChatContactUtils(ListingChatActivity.this);
        db = CoreController.getDBInstance(ListingChatActivity.this);
        session = new UserSession(ListingChatActivity.this);
        groupInfoSession = new GroupInfoSession(ListingChatActivity.this);
        savedMembersList = new ArrayList<>();
        unsavedMembersList = new ArrayList<>();
        allMembersList = new ArrayList<>();
        chat_list = (ListView) findViewById(R.id.chat_list);
        status_textview = (TextView) findViewById(R.id.status_textview);
        propertyname = (TextView) findViewById(R.id.propertyname);
        user_profile_image = findViewById(R.id.user_profile_image);
        amount = findViewById(R.id.amount);
        username = findViewById(R.id.username);
        sendMessage = findViewById(R.id.chat_edit_text1);
        user_profile_image = findViewById(R.id.user_profile_image);
        propertyname = findViewById(R.id.propertyname);
        sendButton = findViewById(R.id.enter_chat1);
        location = findViewById(R.id.location);
        back_image = findViewById(R.id.back_image);
        // The watcher is attached only after sendMessage has been looked up, and it relies on
        // allMembersList already being initialised just above.
        sendMessage.addTextChangedListener(watch);
        registerGroupReceiver();
        AppLogger.d(TAG , "initializeactivity: chatmove");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMessage();
            }
        });
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        AppLogger.d(TAG , "initializeactivity: chatmove");

        AppLogger.d(TAG , "initializeactivity end: chatmove ");

    }


    /**
     * Handles a status reply only when its _id matches the chat partner. It sets canShowLastSeen
     * from the partner's privacy setting and stores that setting locally as "2" (nobody), "1" (my
     * contacts) or "0" (everyone). With "my contacts", last seen is also hidden when
     * is_contact_user is "0". If this user is blocked, the status line is hidden. Online status
     * "1" shows "Online". Otherwise last seen is shown only when both sides allow it and DateTime
     * is neither "0" nor "null". Any parse error is only logged.
     */
    private void loadCurrentTimeMessage(EventData data) {
        Object[] objectsArray = data.getObjectsArray();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(objectsArray[0].toString());
            String userId = (String) jsonObject.get("_id");
            String onlineStatus = String.valueOf(jsonObject.get("Status"));
            if (userId.equalsIgnoreCase(to)) {
                String dateTime;
                isLastSeenCalled = true;
                canShowLastSeen = true;

                JSONObject obj = jsonObject.getJSONObject("Privacy");
                if (obj.has("last_seen")) {
                    String status = obj.getString("last_seen");

                    if (status.equalsIgnoreCase("nobody")) {
                        canShowLastSeen = false;
                        contactDB_sqlite.updateLastSeenVisibility(to, "2");
                    } else if (status.equalsIgnoreCase("mycontacts")) {
                        String Mycontact = jsonObject.getString("is_contact_user");
                        contactDB_sqlite.updateLastSeenVisibility(to, "1");
                        contactDB_sqlite.updateMyContactStatus(to, Mycontact);

                        if (Mycontact.equals("0")) {
                            canShowLastSeen = false;
                        }
                    } else {
                        contactDB_sqlite.updateLastSeenVisibility(to, "0");
                    }
                }

                // This check runs after the privacy branch, so a block always overrides a visible
                // last-seen setting.
                String isBlockedUser = contactDB_sqlite.getBlockedMineStatus(to, false);
                if (isBlockedUser.equals("1")) {
                    canShowLastSeen = false;
                    status_textview.setVisibility(View.GONE);
                }

                if ("1".equalsIgnoreCase(onlineStatus)) {
                    status_textview.setText("Online");
                } else {
                    boolean isLastSeenEnabled = !sessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody");
                    if (canShowLastSeen && isLastSeenEnabled) {
                        dateTime = jsonObject.getString("DateTime");

                        if (!dateTime.equals("0") && !dateTime.equalsIgnoreCase("null")) {
                            setOnlineStatusText(dateTime);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A payload with a "data" object is this user's own message echoed back; anything else is an
     * incoming message. The id prefix is current-user-first in both cases. Own messages get
     * delivery status "1". Received messages get "3", and an ack is sent only when read receipts
     * are enabled and the sender is the current partner. Messages where neither side is the
     * partner are dropped after the mark removal.
     */
    private void loadMessage(EventData data) {
        Object[] objectsArray = data.getObjectsArray();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(objectsArray[0].toString());
            ChatMessage chatMessage;
            Log.e("array", ""+jsonObject.toString());
            if (jsonObject.has("data")) {
                chatMessage = loadSelfMessage(jsonObject.getJSONObject("data"));
            } else {
                chatMessage = loadSingleMessage(jsonObject);
            }

            String senderId = jsonObject.getString("from");
            String receiverId = jsonObject.getString("to");
            String startId = "";
            // Runs before the conversation filter below, so the sender's mark is removed even for
            // messages that are then discarded.
            session.Removemark(senderId);

            String recordId = chatMessage.getMsgId();
            String convId = jsonObject.getString("convId");
            String docId = "";
            // Accepts either "docId" or "doc_id". If both are missing, getString throws, the
            // exception handler logs it, and the message is not added.
            if (jsonObject.has("docId")) {
                docId = jsonObject.getString("docId");
            } else {
                docId = jsonObject.getString("doc_id");
            }

            if (senderId.equalsIgnoreCase(mCurrentUserId)) {
                startId = "" + senderId + "-" + receiverId;
                chatMessage.setDeliveryStatus("1");
            } else if (receiverId.equalsIgnoreCase(mCurrentUserId)) {
                startId = "" + receiverId + "-" + senderId;

                if (sessionManager.canSendReadReceipt()) {
                    startId = "" + receiverId + "-" + senderId;

                    if (senderId.equalsIgnoreCase(mReceiverId)) {
                        sendAckToServer(senderId, docId, recordId + "", convId);
                    }
                }
                chatMessage.setDeliveryStatus("3");
            }
            // Keeps only messages exchanged with mReceiverId. If neither side is the current user,
            // startId stays empty and the id becomes "-" followed by the msgId.
            if (!senderId.equalsIgnoreCase(mReceiverId) && !receiverId.equalsIgnoreCase(mReceiverId)) {
                return;
            }
            // With current user "u1", partner "u2" and msgId "m9", the stored id is "u1-u2-m9".
            // This replaces the id the loader built from the from field.
            String Id = startId + "-" + recordId;
            chatMessage.setMessageId(Id);
            mConvId = convId;

            mChatData.add(chatMessage);
            madapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the status line only for the partner. Online status "1" shows "Online". Otherwise,
     * when canShowLastSeen is false the line is blanked. When it is true, last seen is formatted
     * from DateTime through either branch, so the user's own visibility setting does not change
     * the result here.
     */
    private void loadOnlineStatus(EventData data) {
        Object[] objectsArray = data.getObjectsArray();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(objectsArray[0].toString());
            String userId = (String) jsonObject.get("_id");
            String onlineStatus = String.valueOf(jsonObject.get("Status"));
            if (userId.equalsIgnoreCase(to)) {
                // If receiver is active.
                if (onlineStatus.equalsIgnoreCase("1")) {
                    status_textview.setText("Online");
                } else {
                    ContactDatabase contactSqliteDBintstance = CoreController.getContactSqliteDBintstance(ListingChatActivity.this);
                    if (canShowLastSeen && !sessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody")) {
                        setOnlineStatusText(jsonObject.getString("DateTime"));
                    } else {
                        if (!canShowLastSeen) {
                            Log.e(TAG, "nobody" + contactSqliteDBintstance.getLastSeenVisibility(userId).equalsIgnoreCase("nobody"));
                            status_textview.setText("");
                        } else {
                            setOnlineStatusText(jsonObject.getString("DateTime"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the status line first, then may show a typing indicator. In single chats it needs the
     * sender to be the partner, type "single", a convId equal to mConvId and no block. In group
     * chats it needs a sender other than this user, a target equal to the open chat, and a loaded
     * message whose id's second dash-separated part equals the event's convId.
     */
    private void loadTypingStatus(EventData data) {
        Object[] objectsArray = data.getObjectsArray();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(objectsArray[0].toString());

            String userId = (String) jsonObject.get("from");
            String chatType = (String) jsonObject.get("to");
            String convId = (String) jsonObject.get("convId");
            String type = (String) jsonObject.get("type");

            status_textview.setText("");
            if (!isGroupChat) {
                // from | single chat | typing event
                String isBlockedUser = contactDB_sqlite.getBlockedStatus(userId, false);
                boolean isBlocked = isBlockedUser.equals("1");
                if (userId.equalsIgnoreCase(to) && type.equalsIgnoreCase("single")) {
                    if (convId.equals(mConvId)) {
                        if (!isBlocked) {
                            status_textview.setText("typing...");
                            handleReceiverTypingEvent();
                        }
                    }
                }
            } else {
                // from | group chat | typing event
                if (!userId.equalsIgnoreCase(from)) {
                    // typing event from member.
                    if (chatType.equalsIgnoreCase(to)) {
                        if (!userId.equalsIgnoreCase(from)) {
                            // typing event from member.
                            String msisdn = contactDB_sqlite.getSingleData(userId, "Msisdn");
                            String userName = "";
                            if (null != msisdn) {
                                userName = getcontactname.getSendername(userId, msisdn);
                            }

                            // Verify whether typing event was triggered from this group.
                            for (int i = 0; i < mChatData.size(); i++) {
                                ChatMessage item = mChatData.get(i);
                                String messageId = item.getMessageId();
                                // Ids built by the group receiver look like "u1-g7-g-m3", so
                                // split[1] is the group id "g7". An id with no dash makes split[1]
                                // throw, and the outer catch leaves the status line blank.
                                String[] split = messageId.split("-");
                                String msgId = split[1];
                                if (convId.equalsIgnoreCase(msgId)) {
                                    status_textview.setText(userName + " is typing....");
                                    handleReceiverTypingEvent();
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only once toLastTypedAt has passed, so an older scheduled run does nothing while newer
     * typing events keep extending the deadline. Single chats go back to a visible "Online"; group
     * chats go back to sb when it is set.
     */
    Runnable toTypingRunnable = new Runnable() {
        @Override
        public void run() {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now > toLastTypedAt) {
                if (!isGroupChat) {
                    status_textview.setText("");
                    status_textview.setText("Online");
                    status_textview.setVisibility(View.VISIBLE);
                } else {
                    status_textview.setText("");
                    if (sb != null) {
                        status_textview.setText(sb);
                    }
                }
            }
        }
    };


    /**
     * Builds the acknowledgement for one received message through MessageFactory and posts it
     * under the "sc_message_ack" event name. The status value "3" matches the delivery status that
     * loadMessage sets on received messages.
     */
    private void sendAckToServer(String senderId, String docId, String recordId, String convId) {
        AppLogger.d(TAG, "$$$$$$ sendAckToServer(): ");
        EventMessage message = new EventMessage();
        message.setEventName("sc_message_ack");
        AckMessageHandler ackMessageHandler = (AckMessageHandler) MessageFactory.getMessage(11, ListingChatActivity.this);
        JSONObject jsonObject = (JSONObject) ackMessageHandler.getMessageObject(senderId, docId, "3", recordId, false, convId);
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(message, jsonObject, message);
    }

    /**
     * Turns an echoed own-message JSON into a ChatMessage marked as self. Text messages (type "0")
     * add their payload length and a count of one to the session totals. Types "1", "2", "3" and
     * "6" add their parsed filesize to the media total. A JSONException stops parsing and returns
     * the message partly filled.
     */
    public ChatMessage loadSelfMessage(JSONObject data) {
        String payload = "", msgType, msgId, fromId, recordId, thumbnail = "";
        ChatMessage message = new ChatMessage();
        AppLogger.d(TAG, "loadSingleMessage" + data.toString());
        try {
            msgType = data.getString("type");
            if (data.has("payload"))
                payload = data.getString("payload");
            msgId = data.getString("msgId");
            fromId = data.getString("from");

            if (data.has("reply_type")) {
                if (data.getString("reply_type").equals("status")) {
                    message.setStatusReply(true);
                }
            }

            if (msgType.equalsIgnoreCase("0")) {
                long chatmessagelength = session.getreceviedmessagelength();
                session.putreceivemessagelength(chatmessagelength + payload.length());

                int chatmessagecount = session.getreceviedmessagecount();
                session.putreceivemessagecount(chatmessagecount + 1);
            } else if (msgType.equalsIgnoreCase("1") || msgType.equalsIgnoreCase("3") || msgType.equalsIgnoreCase("2") || msgType.equalsIgnoreCase("6")) {
                // For these media types filesize is read without a has check. If it is missing,
                // the JSONException skips the rest of the fields.
                long media = AppUtils.parseLongForFile(data.getString("filesize"));
                long mediaLength = session.getreceviedmedialength();
                session.putreceivemedialength(mediaLength + media);
            }

            if (data.has("thumbnail")) {
                thumbnail = data.getString("thumbnail");
            }
            // recordId starts at "0", is replaced by "recordId" when present, and then by
            // "timestamp" when present. So recordId "42" together with timestamp "99" gives "99".
            recordId = "0";
            String Name = data.optString("Name");
            String filesize = "";
            if (data.has("filesize")) {
                filesize = data.getString("filesize");
            }
            String convId = "";
            if (data.has("convId")) {
                convId = data.getString("convId");
                message.setConvId(convId);
            } else {
                message.setConvId("");
            }
            if (data.has("recordId")) {
                recordId = data.getString("recordId");
            }
            if (data.has("timestamp")) {
                recordId = data.getString("timestamp");
            }

            if (data.has("link_details")) {
                JSONObject json = null;
                try {
                    json = data.getJSONObject("link_details");
                } catch (JSONException e) {
                    // A link_details value that is not a JSON object becomes an empty object, so
                    // every link field below ends up as an empty string.
                    json = new JSONObject();
                }

                String weblink = "", weblinkTitle = "", weblinkDesc = "", weblinkImgUrl = "", weblinkImgThumb = "";

                if (json.has("url")) {
                    weblink = json.getString("url");
                }
                if (json.has("title")) {
                    weblinkTitle = json.getString("title");
                }
                if (json.has("description")) {
                    weblinkDesc = json.getString("description");
                }
                if (json.has("image")) {
                    weblinkImgUrl = json.getString("image");
                }
                if (json.has("thumbnail_data")) {
                    weblinkImgThumb = json.getString("thumbnail_data");
                }

                message.setWebLink(weblink);
                message.setWebLinkTitle(weblinkTitle);
                message.setWebLinkDesc(weblinkDesc);
                message.setWebLinkImgUrl(weblinkImgUrl);
                message.setWebLinkImgThumb(weblinkImgThumb);
            }

            try {
                if (data.has("ContactMsisdn")) {
                    String ContactNumber = data.getString("ContactMsisdn");
                    message.setSenderName(getcontactname.getSendername(fromId, ContactNumber));
                    message.setSenderMsisdn(ContactNumber);
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
            message.setIsSelf(true);
            message.setTS("0");
            message.setRecordId(recordId);
            message.setStarredStatus("0");
            message.setMessageType(msgType);
            message.sethasNewMessage(true);
            // The unconditional call further down overwrites this one, so the final text is always
            // payload, which is "" when the key is absent.
            if (payload != null) {
                if (payload.length() > 0)
                    message.setTextMessage(payload);
            }
            message.setCount(1);
            message.setTextMessage(payload);
            // Builds current-user-id, from-id, msgId. loadMessage replaces this id once it knows
            // which side is the partner.
            String Id = mCurrentUserId + "-" + fromId;
            String messageId = Id + "-" + msgId;
            message.setMessageId(messageId);
            // A replyId is kept only when no replyDetails object comes with it.
            if (data.has("replyId"))
                if (!data.has("replyDetails"))//use to check reply from contact or self chat
                    message.setReplyId(data.getString("replyId"));

            message.setMsgId(msgId);
            message.setReceiverID(fromId);
            message.setFileBufferAt(0);
            message.setUploadDownloadProgress(0);
            message.setDownloadStatus(0);
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
        return message;
    }
    /**
     * Same parsing, session counting and id building as loadSelfMessage. The difference is that
     * the message is marked as not self, because it came from the other side.
     */
    public ChatMessage loadSingleMessage(JSONObject data) {
        String payload = "", msgType, msgId, fromId, recordId, thumbnail = "";
        ChatMessage message = new ChatMessage();
        AppLogger.d(TAG, "loadSingleMessage" + data.toString());
        try {
            msgType = data.getString("type");
            if (data.has("payload"))
                payload = data.getString("payload");
            msgId = data.getString("msgId");
            fromId = data.getString("from");

            if (data.has("reply_type")) {
                if (data.getString("reply_type").equals("status")) {
                    message.setStatusReply(true);
                }
            }

            if (msgType.equalsIgnoreCase("0")) {
                long chatmessagelength = session.getreceviedmessagelength();
                session.putreceivemessagelength(chatmessagelength + payload.length());

                int chatmessagecount = session.getreceviedmessagecount();
                session.putreceivemessagecount(chatmessagecount + 1);
            } else if (msgType.equalsIgnoreCase("1") || msgType.equalsIgnoreCase("3") || msgType.equalsIgnoreCase("2") || msgType.equalsIgnoreCase("6")) {
                // A missing filesize here also throws and ends parsing early, leaving a partly
                // filled message.
                long media = AppUtils.parseLongForFile(data.getString("filesize"));
                long mediaLength = session.getreceviedmedialength();
                session.putreceivemedialength(mediaLength + media);
            }

            if (data.has("thumbnail")) {
                thumbnail = data.getString("thumbnail");
            }
            recordId = "0";
            String Name = data.optString("Name");
            String filesize = "";
            if (data.has("filesize")) {
                filesize = data.getString("filesize");
            }
            String convId = "";
            if (data.has("convId")) {
                convId = data.getString("convId");
                message.setConvId(convId);
            } else {
                message.setConvId("");
            }
            if (data.has("recordId")) {
                recordId = data.getString("recordId");
            }
            // As in loadSelfMessage, "timestamp" takes precedence over "recordId" when both are
            // present.
            if (data.has("timestamp")) {
                recordId = data.getString("timestamp");
            }

            if (data.has("link_details")) {
                JSONObject json = null;
                try {
                    json = data.getJSONObject("link_details");
                } catch (JSONException e) {
                    json = new JSONObject();
                }

                String weblink = "", weblinkTitle = "", weblinkDesc = "", weblinkImgUrl = "", weblinkImgThumb = "";

                if (json.has("url")) {
                    weblink = json.getString("url");
                }
                if (json.has("title")) {
                    weblinkTitle = json.getString("title");
                }
                if (json.has("description")) {
                    weblinkDesc = json.getString("description");
                }
                if (json.has("image")) {
                    weblinkImgUrl = json.getString("image");
                }
                if (json.has("thumbnail_data")) {
                    weblinkImgThumb = json.getString("thumbnail_data");
                }

                message.setWebLink(weblink);
                message.setWebLinkTitle(weblinkTitle);
                message.setWebLinkDesc(weblinkDesc);
                message.setWebLinkImgUrl(weblinkImgUrl);
                message.setWebLinkImgThumb(weblinkImgThumb);
            }

            try {
                if (data.has("ContactMsisdn")) {
                    String ContactNumber = data.getString("ContactMsisdn");
                    message.setSenderName(getcontactname.getSendername(fromId, ContactNumber));
                    message.setSenderMsisdn(ContactNumber);
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
            message.setIsSelf(false);
            message.setTS("0");
            message.setRecordId(recordId);
            message.setStarredStatus("0");
            message.setMessageType(msgType);
            message.sethasNewMessage(true);
            if (payload != null) {
                if (payload.length() > 0)
                    message.setTextMessage(payload);
            }
            message.setCount(1);
            message.setTextMessage(payload);
            String Id = mCurrentUserId + "-" + fromId;
            String messageId = Id + "-" + msgId;
            message.setMessageId(messageId);
            if (data.has("replyId"))
                if (!data.has("replyDetails"))//use to check reply from contact or self chat
                    message.setReplyId(data.getString("replyId"));

            message.setMsgId(msgId);
            message.setReceiverID(fromId);
            message.setFileBufferAt(0);
            message.setUploadDownloadProgress(0);
            message.setDownloadStatus(0);
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
        return message;
    }

    /**
     * The order matters: the static flags are reset first, then initializeactivity sets up views,
     * sessions and the receiver, then the header is excluded from the fade, the listing request is
     * started, and the adapter is attached. The adapter starts empty and does not wait for the
     * listing reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_chat);
        AppLogger.d(TAG , "onCreate: chatmove");
        // Published before anything else is set up, so other code reading this static during
        // creation sees a partly built instance.
        Chat_Activity = ListingChatActivity.this;
        isGroupChat = false;
        isFirstItemSelected = false;

        isMassChat = getResources().getBoolean(R.bool.is_mass_chat);
        is_telpon_chat = getResources().getBoolean(R.bool.is_telpon_chat);
        initializeactivity();
        Transition fade = new Fade();
        View decor = getWindow().getDecorView();
        // Excluding the header view keeps the listing header still while the rest of the window
        // fades on enter and exit.
        fade.excludeTarget(decor.findViewById(R.id.chatheaderinclude), true);
        getWindow().setEnterTransition(fade);
        getWindow().setExitTransition(fade);
        Call_Api_For_get_Listing();
        initAdapter();
    }


    /**
     * Delivered on the main thread, so the loaders may update views directly. Events are ignored
     * entirely while isGroupChat is true. Three event names (sc_message, sc_message_response and
     * sc_get_offline_messages) go through loadMessage, and sc_message also shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData data) {
        if (!isGroupChat) {
            if (data.getEventName().equalsIgnoreCase("sc_message")) {
                Toast.makeText(this, "Event Occur", Toast.LENGTH_SHORT).show();
                loadMessage(data);
            } else if (data.getEventName().equalsIgnoreCase("sc_message_response")) {
                loadMessage(data);
            } else if (data.getEventName().equalsIgnoreCase("sc_typing")) {
                loadTypingStatus(data);
            } else if (data.getEventName().equalsIgnoreCase("sc_change_online_status")) {
                loadOnlineStatus(data);
            } else if (data.getEventName().equalsIgnoreCase("getCurrentTimeStatus")) {
                loadCurrentTimeMessage(data);
            } else if (data.getEventName().equalsIgnoreCase("sc_get_offline_messages")) {
                loadMessage(data);
            } else if (data.getEventName().equalsIgnoreCase("sc_report_spam_user")) {
                // The spam-report payload is parsed but not used; the user only gets a
                // confirmation toast.
                try {
                    Object[] objectsArray = data.getObjectsArray();
                    JSONObject jsonObject = new JSONObject(objectsArray[0].toString());
                    Toast.makeText(this, "Contact is reported as spam ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // isChatPage and isKilled are static, so other screens can read the foreground state of
        // this one.
        isChatPage = true;
        isKilled = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compares against this instance so that a destroyed older instance does not clear a newer
        // screen's reference.
        if (Chat_Activity == this) {
            Chat_Activity = null;
        }
    }


    /**
     * Listens for four group actions. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent
     * from inside this app. GroupEventReceiver acts only on the name-change action.
     */
    private void registerGroupReceiver() {
        receiver = new GroupEventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.groupname.change");
        intentFilter.addAction("com.groupprofile.update");
        intentFilter.addAction("com.group.delete.members");
        intentFilter.addAction("com.group.makeadmin");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers the receiver only after onStop has released it. Calling register on EventBus for a
     * subscriber that is already registered throws, so this must stay paired with the unregister
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (receiver == null) {
            registerGroupReceiver();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters both listeners, so messages and group broadcasts that arrive while the screen is
     * stopped are not applied to mChatData.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (receiver != null) {
            unregisterReceiver(receiver);
            // The receiver is registered again in onStart
            receiver = null;
        }
        EventBus.getDefault().unregister(this);
    }


    private void SendMessage() {
        sendTextMessage();
    }

    /**
     * Trims the input and does nothing for blank text. Otherwise it builds a text message
     * addressed to mReceiverId, adds the listing id, and posts it on EventBus as
     * "sc_listing_message", then clears the box. A failure to add the listing id is only logged,
     * and the message is still posted without it.
     */
    private void sendTextMessage() {
        String message = sendMessage.getText().toString().trim();
        if (!message.equalsIgnoreCase("")) {
            EventMessage eventMessageText = new EventMessage();
            final TextMessage textMessage = (TextMessage) MessageFactory
                    .getMessage(0, ListingChatActivity.this);
            final JSONObject textMessageObject = (JSONObject) textMessage
                    .getMessageObject(mReceiverId, message, false);
            try {
                textMessageObject.put("listingid", SessionManager.getInstance(context).
                        getlistingid());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String msgid = "5e68b1895814600425c5688a";
            eventMessageText.setEventName("sc_listing_message");
            Log.e(TAG, "mReceiverId" + mReceiverId);
            Log.e(TAG, "user_name.getText().toString()testuser");



            // The item is filled with the sender's phone and name and logged, but it is not added
            // to mChatData here. The refresh below only redraws the messages already in the list.
            final ChatMessage item = textMessage.createMessageItem(true, message, "0",
                    msgid, "testuser");

            eventMessageText.setMessageObject(textMessageObject);
            item.setSenderMsisdn(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
            item.setSenderName(SessionManager.getInstance(this).getnameOfCurrentUser());

            EventBus.getDefault().post(eventMessageText);

            Log.e(TAG, "item" + item.toString());
            notifyDatasetChange();
            sendMessage.getText().clear();
            sendMessage.setText("");
        }
        if (at_memberlist != null)
            at_memberlist.clear();
    }


    /**
     * Posting to chat_list runs the refresh on the UI thread after pending view work, so it can be
     * called from the broadcast receiver. It scrolls to the last row only when the list is not
     * empty.
     */
    private void notifyDatasetChange() {
        chat_list.post(new Runnable() {
            @Override
            public void run() {
                madapter.setIsGroupChat(isGroupChat);
                Log.e(TAG, "notifyDatasetChange: notifyDataSetChanged");
                madapter.notifyDataSetChanged();
                if (mChatData.size() > 0)
                    chat_list.setSelection(mChatData.size() - 1);
            }
        });
    }


    @Override
    public void itemClick(int position) {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends nothing when the partner's stored block status is "1". Single chats send mConvId with
     * type "single", which is what loadTypingStatus checks on the receiving side. Group chats send
     * mGroupId with type "group".
     */
    private void sendTypeEvent() {
        String statusOfBlock = contactDB_sqlite.getBlockedStatus(mReceiverId, false);
        if (!statusOfBlock.equals("1")) {
            JSONObject typeObject = new JSONObject();
            EventMessage typeEvent = androidx.activity.result.OutlinedCalls.eventMessage("sc_typing");
            try {
                typeObject.put("from", from);
                typeObject.put("to", mReceiverId);
                if (!isGroupChat) {
                    typeObject.put("convId", mConvId);
                    typeObject.put("type", "single");
                } else {
                    typeObject.put("convId", mGroupId);
                    typeObject.put("type", "group");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            androidx.appcompat.widget.OutlinedExpressions.postWithObject(typeEvent, typeObject, typeEvent);
        }
    }

    /**
     * Adds the stored server time difference to the server timestamp in milliseconds, then formats
     * both now and that time as "yyyy-MM-dd HH:mm:ss z". The first ten characters are compared as
     * dates. On the same day the line shows "last online " plus the 12-hour time with dots
     * removed. Otherwise the date is reordered from yyyy-MM-dd to dd-MM-yyyy and put before the
     * time. A non-numeric value, or any other failure, blanks the line.
     */
    private void setOnlineStatusText(String dateTime) {
        try {
            Long dateTime1 = Long.parseLong(dateTime);
            Long mLocalTimeDifference = sessionManager.getServerTimeDifference();
            Long localTime = dateTime1 + mLocalTimeDifference;
            Date dateTime2 = new Date(localTime);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            String currentDate = format.format(new Date());
            currentDate = currentDate.substring(0, 10);
            String lastGivenDate = format.format(dateTime2);
            String givenDate = lastGivenDate.substring(0, 10);

            if (dateTime != null) {
                if (currentDate.equals(givenDate)) {
                    String time = lastGivenDate.substring(11, 19);
                    time = TimeFormatUtils.convert24to12hourformat(time);
                    lastGivenDate = time.replace(".", "");
                    status_textview.setText(ListingChatActivity.LAST_SEEN_TEXT + lastGivenDate);
                } else {
                    String time = lastGivenDate.substring(11, 19);
                    time = TimeFormatUtils.convert24to12hourformat(time);
                    givenDate = lastGivenDate.substring(0, 10);
                    String[] separated = givenDate.split("-");
                    lastGivenDate = time.replace(".", "");
                    givenDate = separated[2] + "-" + separated[1] + "-" + separated[0];
                    lastGivenDate = givenDate + " " + lastGivenDate;
                    status_textview.setText(ListingChatActivity.LAST_SEEN_TEXT + lastGivenDate);
                }
            }
        } catch (Exception e) {
            status_textview.setText("");
        }
    }

    /**
     * Success is errNum "99". The result is read as a list of listings, and only the first fills
     * the price (prefixed with "$ "), title, owner name and address. This is also where
     * mReceiverId and mReceiverName are set, which outgoing messages and typing events rely on. An
     * empty list changes nothing, and any other errNum shows the server's msg as a toast.
     */
    public void Parse_data(String resp) {
        try {
            JSONObject rootobj = new JSONObject(resp);
            String status = rootobj.optString("errNum");
            if (status.equals("99")) {
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                List<Listing> User = new Gson().fromJson(rootobj.optString("result"), type);
                new ArrayList<>();
                if (User.size() > 0) {
                    Listing Lst = User.get(0);
                    amount.setText("$ "+Lst.getprice());
                    propertyname.setText(Lst.getTitle());
                    String Id = Lst.getuser().getid();
                    username.setText(Lst.getuser().getfirst_name());
                    location.setText(Lst.getaddress());

                    mReceiverId = Lst.getuser().getid();
                    mReceiverName = Lst.getuser().getfirst_name();
                    String imageurl = Lst.getimageurl();
                    // Every "./" in the image path is replaced with an absolute media base before
                    // the image is loaded into the profile view.
                    imageurl = imageurl.replace("./","https://media.listings.example/");
                    ((RequestBuilder) Glide.c(this).h(this).g(imageurl).k()).I(user_profile_image);

                }
            } else {
                Toast.makeText(this, "" + rootobj.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // This Part is all BroadCast Receiver related.
    public final class GroupEventReceiver extends BroadcastReceiver {

        /**
         * Handles only the "com.groupname.change" action; the other three registered actions
         * arrive here and are ignored. A JSON error is logged and no notice is added.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.groupname.change")) {
                String data = intent.getStringExtra("object");
                try {
                    JSONObject msgInfo = new JSONObject(data);
                    String groupId = msgInfo.getString("groupId");
                    String msgId = msgInfo.getString("id");
                    String prevName = msgInfo.getString("prev_name");
                    String groupname = msgInfo.getString("groupName");
                    String from = msgInfo.getString("from");
                    String timeStamp;
                    // Accepts either spelling of the timestamp key. If both are missing, getString
                    // throws and no notice is added.
                    if (msgInfo.has("timeStamp")) {
                        timeStamp = msgInfo.getString("timeStamp");
                    } else {
                        timeStamp = msgInfo.getString("timestamp");
                    }
                    String name;
                    // Uses changed_name when present, otherwise the groupName field.
                    if (msgInfo.has("changed_name")) {
                        name = msgInfo.getString("changed_name");
                    } else {
                        name = groupname;
                    }
                    // The prefix is current-user-id, group id, "g". With msgId "m3" this gives
                    // "u1-g7-g-m3", whose second part is the group id that loadTypingStatus
                    // matches against.
                    String msgIdPrefix = mCurrentUserId.concat("-").concat(groupId).concat("-g");
                    GroupMessageHandler admin = (GroupMessageHandler) MessageFactory.getMessage(52, context);
                    ChatMessage item = admin.createMessageItem(10, false, null, "3", groupId, name, from, null);
                    item.setPrevGroupName(prevName);
                    item.setMessageId(msgIdPrefix.concat("-").concat(msgId));
                    // This notice keeps the server's timestamp as TS, unlike the messages built by
                    // the loaders, which use "0".
                    item.setTS(timeStamp);
                    mChatData.add(item);
                    notifyDatasetChange();
                    // The new name is also stored in shared preferences under the "userName" key.
                    com.chat.pickzon.app.utils.SharedPreference.getInstance().save(context, "userName", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
