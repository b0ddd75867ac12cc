/*
 * Runs a one-to-one chat about a listing. It fetches the conversation history and the listing
 * header from the server, shows the messages in a ListView through ChatAdapter, and sends typed or
 * suggested text as "sc_listing_message" events. Socket events reach onMessageEvent through the
 * EventBus only between onStart and onStop, and are routed to loaders that append to or update
 * mChatData, the list that backs the adapter. The messageIds and newMsgIds lists keep repeated
 * messages and responses out. Block, unblock, delete and read-all menu actions post to the server,
 * then update the UI or reload the history. Typing notices are throttled in both directions by
 * timestamps and a main-looper Handler.
 */
package com.chat.pickzon.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.BundleResponseCallback;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.adapter.AtMemberAdapter;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProRegEditText;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UploadProgressPreferences;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.message.AckMessageHandler;
import com.chat.pickzon.core.message.ChangeStatusManager;
import com.chat.pickzon.core.message.IncomingMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.ChatUser;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.PhoneNumberInfo;
import com.chat.pickzon.core.scimbohelperclass.TimeFormatUtils;
import com.chat.pickzon.core.uploadtoserver.UploadDownloadManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.hdodenhof.circleimageview.CircleImageView;

import emoji.EmojiPopupActions;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared by network callbacks, socket handlers and UI listeners. Every
 * handler assumes onCreate has already run initializeactivity, so the views are bound and
 * mChatData exists before any callback touches them.
 */
public class ListingUserChatActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, BundleResponseCallback {
    SoftKeyboardHandler softKeyboard;
    private String from;
    /**
     * Static, so other code can read the current chat partner's id. onCreate sets it from the "to"
     * extra, so a newer instance of this screen overwrites the value an older one set.
     */
    public static String to;
    /**
     * userType becomes the key of the suggestion request. noti_type decides whether leaving the
     * screen relaunches the home screen ("bg") or just finishes.
     */
    String userType, product_image, noti_type;
    private String imgpath;
    private CircleImageView user_profile_image;
    TextView username, propertyname, amount, location;
    private RelativeLayout menu_layout;
    private LinearLayout bottomlayout;
    private TextView blockstatus;
    private ListView chat_list;
    private RecyclerView rvGroupMembers;
    private ChatAdapter madapter;
    /**
     * Backs madapter. History rows, sent rows and incoming rows are all appended here. DeleteChat
     * swaps in a fresh list before the history is reloaded.
     */
    private ArrayList<ChatMessage> mChatData;
    private String mSelectedPath = null, mSelectedType = null;
    private EmojiconEditText sendMessage;
    private ImageView attachment_icon;
    private ImageButton sendButton, iBtnScroll;
    private ImageView overflow;
    TextView add_contact;
    ImageView cameraphoto;
    private final static int CAMERA_REQUEST = 1888, PICK_CONTACT_REQUEST = 10;
    private static final int RESULT_LOAD_VIDEO = 2;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_CAPTURE_VIDEO = 3;
    private static final int RESULT_SHARE_LOCATION = 5;
    private static final int CHECKING_LOCATION = 6;
    private static final int REQUEST_SELECT_AUDIO = 7;
    private static final int RESULT_WALLPAPER = 8;
    private static final int REQUEST_CODE_DOCUMENT = 9;
    private static final int REQUEST_CODE_CONTACTS = 4;
    public static final String HTML_END_TAG = "</font>  ";
    public static final String HTML_FRONT_TAG = "<font color=\"#01a9e5\">";
    String mypath;
    private LinearLayout attachmentLayout, audio_choose, contact_choose, location_choose, image_choose, video_choose, document_choose;
    /**
     * Attached to sendMessage in initializeactivity. Each edit passes the current text length to
     * handleTypingEvent, which decides whether a typing event goes out.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppLogger.debug(TAG, "onTextChanged: ");
            handleTypingEvent(s.length());
            // The mention scan runs only when isGroupChat is true and the text has at least two
            // characters. onCreate resets isGroupChat to false, so in this screen the scan depends
            // on that static being set elsewhere.
            if (s.length() > 0 && isGroupChat && s.length() != 1) {
                String lastWord = s.toString();
                // String.split drops trailing empty strings, so a text ending in a space still
                // yields the word before it. For example, "hi bob " splits into ["hi","bob"], and
                // lastWord becomes "bob".
                String[] words = lastWord.split(" ");
                if (words.length > 0) {
                    lastWord = words[words.length - 1];
                }
                AppLogger.debug(TAG, "onTextChanged: " + lastWord);
                if (lastWord.contains(" @")) {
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

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loadingMore = false;
    private Animation loaderAnimation;

    private String mCurrentUserId, mReceiverId, mGroupId, receiverName;
    private UserInfoSession userInfoSession;
    private FrameLayout frameL;
    private boolean isMessageLoadedOnScroll = true;
    String convId;
    private String Delete_Type = "";

    /**
     * Both handlers are bound to the main looper, so runnables posted to them can safely update
     * status_textview.
     */
    Handler toTypingHandler = new Handler(Looper.getMainLooper());
    final Handler handler = new Handler(Looper.getMainLooper());
    // Restores the normal status line once the other side stopped typing
    Runnable toTypingRunnable = new Runnable() {
        @Override
        public void run() {
            // handleReceiverTypingEvent sets toLastTypedAt to now plus 2500 ms and posts this
            // runnable 3000 ms later. Suppose events arrive at t=0 and t=1000. The run at 3000
            // sees 3000 < 3500 and keeps "typing...". The run at 4000 sees 4000 > 3500 and resets
            // the line.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime > toLastTypedAt) {
                // In a single chat the line returns to "Online". Nothing here re-checks whether
                // the partner is still online.
                if (!isGroupChat) {
                    status_textview.setText("");
                    status_textview.setText("Online");
                    status_textview.setVisibility(View.VISIBLE);
                } else {
                    status_textview.setText("");
                    // In group mode the line is restored from sb only when sb has been built;
                    // otherwise it stays empty.
                    if (sb != null) {
                        status_textview.setText(sb);
                    }
                }
            }
        }
    };

    /**
     * fromLastTypedAt throttles outgoing typing events. toLastTypedAt is the deadline for clearing
     * the incoming "typing..." text. Both are milliseconds from Calendar.
     */
    long fromLastTypedAt = 0, toLastTypedAt = 0, lastViewStatusSentAt = 0;
    ContactDatabase contactDB_sqlite;
    PopupMenu popup;
    TextView report_spam;
    private ChatDatabase db;
    public static final String INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted";
    private ImageView ivVoiceCall, ivVideoCall, Documentimage;
    private String webLink, webLinkTitle, webLinkImgUrl, webLinkDesc;
    private boolean hasLinkInfo, isAckNotSend;
    private LinearLayout mLnrcallStatus;
    private RelativeLayout group_left_layout, layout_new;
    private ImageView mBackImage;
    private int membersCount;
    private List<ChatUser> unsavedMembersList;
    private List<ChatUser> savedMembersList;
    private boolean isHidden = true;
    private CoordinatorLayout mainRelativeLayout;
    private LinearLayout relativeLayout;
    boolean mContactSaved;
    private boolean mCheckedDelete, mClearChat;
    TextView unreadcount;
    private TextView messagesetmedio;
    RelativeLayout text_lay_out, r1messagetoreplay;
    ImageView back_image, emai1send, audioimage, cameraimage;
    private TextView tvWebLink, tvWebLinkDesc, tvWebTitle;
    private boolean gmailintent = false;
    ChatUser mCurrentUserData;
    public static String Chat_to;
    private MediaRecorder audioRecorder;
    public boolean hasGroupInfo;
    RelativeLayout RelativeLayout_group_delete;
    private final int REQUEST_CODE_FORWARD_MSG = 15;
    /**
     * Static and recreated empty in each initializeactivity. The TextWatcher scans it for mention
     * candidates.
     */
    public static List<ChatUser> allMembersList;
    List<Listing> userSites;
    AvnNextLTProRegEditText Search1;
    private ImageView close;
    ImageView videoimage;

    private TextView dateView, message_old;

    private boolean isMenuBtnClick;
    private final int EXIT_GROUP_REQUEST_CODE = 11;
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    private ImageView capture_image;
    private ImageView ivWebLink, selKeybord, selEmoji;
    private ImageView background;
    public Boolean reply = false, isSelectedWithUnStarMsg;
    private LinearLayoutManager mLayoutManager;
    /**
     * loadMessage updates both whenever a message arrives while the user is not looking at the
     * last row.
     */
    int lastvisibleitempostion = 0, unreadmsgcount = 0;
    /**
     * Holds the msgId of the last incoming message loadMessage accepted. The same msgId arriving
     * again right after is ignored before isAlreadyExist is even consulted.
     */
    String Message_id = "", Group_Message_id = "";
    String docId = "";
    private String Badge_count_id = "";
    ChatContactUtils getcontactname;
    private TextView status_textview;
    String chatType;
    /**
     * Static and set false in onCreate. onMessageEvent dispatches socket events only while it
     * stays false.
     */
    public static boolean isGroupChat;
    /**
     * Static handle to the live chat screen. onDestroy clears it only if it still points at this
     * instance.
     */
    public static Activity Chat_Activity;
    boolean isLastSeenCalled, canShowLastSeen;
    private String imageAsBytes;
    UserSession session;
    ArrayList<String> hint_list;
    private final int MUTE_ACTIVITY = 18;
    private SessionManager sessionManager;
    private static final String TAG = "ChatPageActivity>>>@@@@@@";
    RecyclerView hintview;
    ArrayList<PhoneNumberInfo> contacts;
    public static String LAST_SEEN_TEXT = "last online";
    public static boolean isKilled;
    private HintAdapter hintadapter;
    boolean is_telpon_chat;

    private final int ADD_CONTACT = 21;
    String ReplySender = "";
    /**
     * Static list of members tagged with "@". Both send methods read it to mark tagged messages
     * and empty it after every attempt, whether or not anything was sent.
     */
    public static List<ChatUser> at_memberlist = new ArrayList<>();
    String messageold = "";
    boolean isAlrdychatlocked = false, backfrom;
    UploadProgressPreferences sharedprf_video_uploadprogress;
    Bitmap myTemp = null;
    private TextView Ifname;
    int avoid_twotimescall = 0;
    int setscrolllastpoition = 0;
    private String mymsgid = "";
    String mFirstVisibleMsgId;
    public static int progressglobal;
    public static String receiverAvatar;
    String mRawContactId;
    String mDataId;

    private boolean noNeedRefresh = false;
    private String locationName, receiverMsisdn;
    boolean isMassChat;
    /**
     * Set true in onResume. Nothing in this class resets it.
     */
    public static boolean isChatPage;
    private boolean isGroupMemebersNotLoaded = false;
    private String contactname;
    final Context context = this;

    String ContactString;
    private AtMemberAdapter atAdapter;
    String audioRecordPath;
    TextView block_contact;
    private Menu chatMenu;
    String date;
    private RelativeLayout edit_text_layout;
    String emailChatlock;
    private RelativeLayout emailgmail;
    EmojiPopupActions emojIcon;
    private boolean enableGroupChat;
    ImageView gmailsend;
    private GroupInfoSession groupInfoSession;
    private TextView groupUsername;
    ImageView image_to;
    String imgDecodableString;
    private Toolbar include;
    private LinearLayout llAddBlockContact;
    private String msgid;
    Chronometer myChronometer;
    String name;
    String number;
    String recPhoneChatlock;
    String receiverUid;
    String recemailChatlock;
    private ImageButton record;
    String replytype;
    RelativeLayout rlSend;
    View rootView;
    StringBuilder sb;
    ImageView sentimage;
    private TextView tvAddToContact;
    private TextView tvBlock;
    private UploadDownloadManager uploadDownloadManager;
    String value;
    int totla_progress = 3;
    private String mReceiverName = "";
    /**
     * Conversation id of the open chat. Each history or live message that carries a convId
     * overwrites it. sendTypeEvent, DeleteChat and the typing match in loadTypingStatus all read
     * it, so it is empty until the first message has loaded.
     */
    private String mConvId = "";
    private long longPressMillis = 0;
    private boolean deletestarred = false;
    private String starred_msgid = "";
    /**
     * msgIds already handled by loadMessageRes. An id is recorded before the receiver and secret
     * checks, so a response for another chat is remembered too.
     */
    private ArrayList<String> newMsgIds = new ArrayList<>();

    /**
     * Sends from, to and the session's listing id to the block endpoint. If errNum is "99" the
     * composer hides, blockstatus shows, the menu entry is retitled, and the socket is told
     * through callBlockUserSocket. Any other errNum shows the server's "message" text in a toast.
     */
    private void BlockUser() {

        app.network.task.ProgressHttpPostTask serverTask = new app.network.task.ProgressHttpPostTask(ListingUserChatActivity.this, 0, "Please Wait...", new apitask.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String errnum = jsonObject.optString("errNum");
                        if (errnum.equals("99")) {
                            bottomlayout.setVisibility(View.GONE);
                            blockstatus.setVisibility(View.VISIBLE);
                            // Index 3 must be the block entry of R.menu.singlechatfilter. The menu
                            // click handler compares this exact title to choose between blocking
                            // and unblocking, so reordering the menu or changing the text breaks
                            // that toggle.
                            popup.getMenu().getItem(3).setTitle("Unblock user");
                            // The socket request goes out only after the server confirms the
                            // block. Its "_response" event is routed to loadCheckBlock, which
                            // leaves the screen.
                            callBlockUserSocket();

                        } else {

                            Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("to", to));
        params.add(new BasicNameValuePair("listingid", SessionManager.getInstance(ListingUserChatActivity.this).getlistingid()));
        serverTask.setConfig("https://api.listings.example/", "api/blocklistinguser", params);
        serverTask.execute();
    }


    /**
     * Builds the "sc_listing_check_block" event with the same three ids BlockUser sent. A failed
     * put is swallowed, so the event may go out with fewer fields.
     */
    private void callBlockUserSocket() {
        EventMessage blockreq = androidx.activity.result.OutlinedCalls.eventMessage("sc_listing_check_block");
        JSONObject blockReqobject = new JSONObject();
        try {
            blockReqobject.put("from", from);
            blockReqobject.put("to", to);
            blockReqobject.put("listingid", SessionManager.getInstance(ListingUserChatActivity.this).getlistingid());
        } catch (JSONException e) {
        }
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(blockreq, blockReqobject, blockreq);

    }

    /**
     * Asks the server to delete the conversation identified by mConvId. Any non-null response then
     * reloads the history from scratch. If no message has set mConvId yet, an empty convId is
     * sent.
     */
    private void DeleteChat() {

        app.network.task.ProgressHttpPostTask serverTask = new app.network.task.ProgressHttpPostTask(ListingUserChatActivity.this, 0, "Please Wait...", new apitask.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    // A fresh list is needed because Parselist_data appends rather than replaces.
                    // Without it the reloaded history would be added after the old rows.
                    // Parselist_data also builds a new adapter around this list.
                    mChatData = new ArrayList<>();
                    Call_Chat_Data_Listing();

                }

            }

        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("convId", mConvId));
        // The key here is "listingId", whereas the block, unblock and history requests send
        // "listingid". The two spellings are different request parameters.
        params.add(new BasicNameValuePair("listingId", SessionManager.getInstance(ListingUserChatActivity.this).getlistingid()));
        serverTask.setConfig("https://api.listings.example/", "api/DeleteChat", params);
        serverTask.execute();


    }


    /**
     * Mirrors BlockUser. On "99" it shows the composer again, hides blockstatus and restores the
     * "Block user" title, but it sends no socket event.
     */
    private void UnBlockUser() {

        app.network.task.ProgressHttpPostTask serverTask = new app.network.task.ProgressHttpPostTask(ListingUserChatActivity.this, 0, "Please Wait...", new apitask.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String errnum = jsonObject.optString("errNum");
                        if (errnum.equals("99")) {
                            bottomlayout.setVisibility(View.VISIBLE);
                            blockstatus.setVisibility(View.GONE);
                            popup.getMenu().getItem(3).setTitle("Block user");

                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("to", to));
        params.add(new BasicNameValuePair("listingid", SessionManager.getInstance(ListingUserChatActivity.this).getlistingid()));

        serverTask.setConfig("https://api.listings.example/", "api/unblocklistinguser", params);
        serverTask.execute();
    }

    private boolean audioRecordStarted = false;
    /**
     * Posts only the current user's id. The history load in Call_Chat_Data_Listing is started from
     * this callback, so a null response leaves the screen without any messages.
     */
    private void ReadAllChat() {

        app.network.task.ProgressHttpPostTask serverTask = new app.network.task.ProgressHttpPostTask(ListingUserChatActivity.this, 0, "Please Wait...", new apitask.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    Call_Chat_Data_Listing();
                    Log.d("String", "readAll" + response.toString());

                }

            }

        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("from", SessionManager.getInstance(context).getCurrentUserID()));
        serverTask.setConfig("https://api.listings.example/", "api/RealAllChat", params);
        serverTask.execute();


    }


    /**
     * userType is appended to the query string as is. A null userType is concatenated as the text
     * "null", per Java string rules.
     */
    private void call_api_forhint() {
        JSONObject parameters = new JSONObject();
        ApiClient.Call_Api(ListingUserChatActivity.this, ApiUrls.getsuggestion + "?key=" + userType, null, new ResponseCallback() {
            @Override
            public void Responce(String Response) {
                Parse_datacategory(Response);

            }
        });
    }

    /**
     * Returns true only when Play Services reports SUCCESS. A resolvable error shows the platform
     * dialog with request code 9000. Otherwise it toasts and finishes. The context is cast to
     * Activity in both failure paths, so a non-Activity context throws ClassCastException there.
     */
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog((Activity) context, resultCode, 9000).show();
            } else {
                Toast.makeText(context, context.getString(R.string.devicenotsupport), Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * hint_list is replaced at the start of each call. Only errNum "99" fills the row. A parse
     * error halfway through leaves a partial hint_list and no new adapter, so the hint row keeps
     * its previous contents.
     */
    public void Parse_datacategory(String Response) {


        hint_list = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(Response);
            String errNum = object.optString("errNum");
            if (errNum.equals("99")) {

                JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object1 = jsonArray.getJSONObject(i);
                    String name = object1.getString("name");
                    hint_list.add(name);
                }
                // Each successful parse creates a new HintAdapter, so a bound holder's list never
                // changes underneath it.
                hintadapter = new HintAdapter(hint_list);
                hintview.setAdapter(hintadapter);

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Expects result.listing and result.chatDetails. Each chat row goes through loaddata, then
     * gets its delivery status, timestamp and id from the row, and is appended to mChatData. After
     * the rows, the adapter is rebuilt and scrolled to the end, then the block flags and the
     * listing header are applied in that order.
     */
    public void Parselist_data(String Response) {
        try {
            Log.d("String", "readAll");
            JSONObject result = new JSONObject(Response).getJSONObject("result");
            JSONObject listing = result.getJSONObject("listing");
            JSONArray chatDetails = result.getJSONArray("chatDetails");
            Log.d("String", "readAll" + result.toString());
            if (chatDetails.length() > 0) {
                for (int i = 0; i < chatDetails.length(); i++) {
                    JSONObject chatObj = chatDetails.getJSONObject(i);
                    ChatMessage message = loaddata(chatObj);
                    Log.e("array", chatObj.toString());
                    // The same sender id is passed once per row, not once per load.
                    session.Removemark(from);
                    message.getMsgId();
                    String convId = chatObj.getString("convId");
                    // The values are discarded, but getString still throws when a row has neither
                    // docId nor doc_id. The catch then abandons the remaining rows, the adapter
                    // rebuild, the block flags and the header.
                    if (chatObj.has("docId")) {
                        chatObj.getString("docId");
                    } else {
                        chatObj.getString("doc_id");
                    }
                    // Starts from "0" and copies only "1", "2" or "3". For example, message_status
                    // "2" gives "2", while "5" stays "0".
                    message.setDeliveryStatus("0");
                    if (chatObj.getString("message_status").equalsIgnoreCase("1")) {
                        message.setDeliveryStatus("1");
                    } else if (chatObj.getString("message_status").equalsIgnoreCase("2")) {
                        message.setDeliveryStatus("2");
                    } else if (chatObj.getString("message_status").equalsIgnoreCase("3")) {
                        message.setDeliveryStatus("3");
                    }
                    // The server timestamp replaces the "0" that loaddata put in TS.
                    message.setTS(chatObj.getString("timestamp"));
                    // This replaces the "<currentUser>-<from>-<_id>" id from loaddata with the
                    // bare _id. History rows therefore carry a different id shape from rows built
                    // by loadMessage and sendTextMessage, which loadMessageRes and the delete
                    // matching compare against.
                    message.setMessageId(chatObj.getString("_id"));
                    mConvId = convId;
                    mChatData.add(message);
                }
            }
            // The adapter is recreated on each load and bound to whatever list mChatData is at
            // that moment. Until the first load finishes, madapter is null and notifyDatasetChange
            // does nothing.
            madapter = new ChatAdapter(false, this, mChatData, getSupportFragmentManager(), this);
            madapter.setIsGroupChat(isGroupChat);
            chat_list.setAdapter(madapter);
            Log.e(TAG, "initAdapterchat_list.setSelection");
            chat_list.setSelection(mChatData.size() - 1);
            // Both flags are read with getString, so a missing flag throws and the header below is
            // left unfilled.
            String isblock = result.getString("isblock");
            String isUserblock = result.getString("isUserblock");
            // isblock only sets the menu title and the first composer state. isUserblock can hide
            // the composer again, and every path sets the banner text to user_blocked_you. For
            // example, isblock "1" with isUserblock "0" gives "Unblock user", a hidden composer
            // and that banner.
            if (isblock.equals("0")) {
                popup.getMenu().getItem(3).setTitle("Block user");
                bottomlayout.setVisibility(View.VISIBLE);
                blockstatus.setVisibility(View.GONE);
            } else {
                popup.getMenu().getItem(3).setTitle("Unblock user");
                bottomlayout.setVisibility(View.GONE);
                blockstatus.setVisibility(View.VISIBLE);
            }
            // The composer is visible only when both flags are "0". Any other combination hides it
            // and shows blockstatus.
            if (isUserblock.equals("0")) {
                bottomlayout.setVisibility(View.VISIBLE);
                blockstatus.setVisibility(View.GONE);
                blockstatus.setText(getString(R.string.user_blocked_you));
                if (!isblock.equals("0")) {
                    bottomlayout.setVisibility(View.GONE);
                    blockstatus.setVisibility(View.VISIBLE);
                    blockstatus.setText(getString(R.string.user_blocked_you));
                }
            } else {
                bottomlayout.setVisibility(View.GONE);
                blockstatus.setVisibility(View.VISIBLE);
                blockstatus.setText(getString(R.string.user_blocked_you));
            }
            if (listing != null) {
                // Fields are joined as "Currency price" and "city,country". For example, EUR and
                // 120 show "EUR 120", and Lyon and France show "Lyon,France" with no space after
                // the comma.
                amount.setText(listing.getString("Currency") + " " + listing.getString("price"));
                propertyname.setText(listing.getString("title"));
                JSONObject user = listing.getJSONObject("user");
                username.setText(user.getString("first_name"));
                location.setText(listing.getString("city") + "," + listing.getString("country"));
                // The partner's display name comes from the listing owner's first_name, not from
                // the contact database.
                mReceiverName = user.getString("first_name");
                ((RequestBuilder) com.bumptech.glide.b_2.c(this).h(this)
                        .g(listing.getString("imageurl").toString().trim()).k()).I(user_profile_image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an outgoing-side ChatMessage from a socket payload with the keys type, payload, msgId
     * and from. It matches loadSingleMessage except that isSelf is true. A JSONException on a
     * required key is logged, and the partly filled item is still returned rather than null.
     */
    public ChatMessage loadSelfMessage(JSONObject objects) {
        ChatMessage item = new ChatMessage();
        AppLogger.debug(TAG, "loadSingleMessage" + objects.toString());
        try {
            String type = objects.getString("type");
            String payload;
            if (objects.has("payload")) {
                payload = objects.getString("payload");
            } else {
                payload = "";
            }
            String id = objects.getString("msgId");
            String fromId = objects.getString("from");
            if (objects.has("reply_type") && objects.getString("reply_type").equals("status")) {
                item.setStatusReply(true);
            }
            // Text messages (type "0") add the payload length to the session's received-text total
            // and bump the count. Sending payload "hello" adds 5 and 1. Types "1", "2", "3" and
            // "6" add the parsed filesize to the media total instead.
            if (type.equalsIgnoreCase("0")) {
                long receivedLength = session.getreceviedmessagelength();
                int length = payload.length();
                session.putreceivemessagelength(receivedLength + length);
                int receivedCount = session.getreceviedmessagecount() + 1;
                session.putreceivemessagecount(receivedCount);
            } else if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("3") || type.equalsIgnoreCase("2")
                    || type.equalsIgnoreCase("6")) {
                // For those types filesize is required. Its absence throws here and ends the
                // parsing, leaving most of the item's fields unset.
                long fileSize = AppUtils.parseLongForFile(objects.getString("filesize"));
                long mediaLength = session.getreceviedmedialength() + fileSize;
                session.putreceivemedialength(mediaLength);
            }
            if (objects.has("thumbnail")) {
                objects.getString("thumbnail");
            }
            objects.optString("Name");
            if (objects.has("filesize")) {
                objects.getString("filesize");
            }
            // Each message with a convId also becomes the screen's current mConvId.
            if (objects.has("convId")) {
                String convId = objects.getString("convId");
                mConvId = objects.getString("convId");
                item.setConvId(convId);
            } else {
                item.setConvId("");
            }
            // The record id falls back to timestamp, then to recordId, then to "0". For example, a
            // payload with only recordId "42" gives "42".
            String recordId = objects.has("recordId") ? objects.getString("recordId") : "0";
            String ts = objects.has("timestamp") ? objects.getString("timestamp") : recordId;
            if (objects.has("link_details")) {
                JSONObject linkObj;
                // A link_details value that is not a JSON object is treated as an empty one, so
                // every web-link field becomes "".
                try {
                    linkObj = objects.getJSONObject("link_details");
                } catch (JSONException e) {
                    linkObj = new JSONObject();
                }
                String url = linkObj.has("url") ? linkObj.getString("url") : "";
                String title = linkObj.has("title") ? linkObj.getString("title") : "";
                String description = linkObj.has("description") ? linkObj.getString("description") : "";
                String image = linkObj.has("image") ? linkObj.getString("image") : "";
                String thumb = linkObj.has("thumbnail_data") ? linkObj.getString("thumbnail_data") : "";
                item.setWebLink(url);
                item.setWebLinkTitle(title);
                item.setWebLinkDesc(description);
                item.setWebLinkImgUrl(image);
                item.setWebLinkImgThumb(thumb);
            }
            // Kept in its own try so a failing contact-name lookup loses only the sender fields,
            // not the whole message.
            try {
                if (objects.has("ContactMsisdn")) {
                    String contactMsisdn = objects.getString("ContactMsisdn");
                    item.setSenderName(getcontactname.getSendername(fromId, contactMsisdn));
                    item.setSenderMsisdn(contactMsisdn);
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "", e);
            }
            item.setIsSelf(true);
            // TS is reset to "0" while the derived time goes into recordId. Sorting by TS would
            // put these rows first.
            item.setTS("0");
            item.setRecordId(ts);
            item.setStarredStatus("0");
            item.setMessageType(type);
            item.sethasNewMessage(true);
            if (payload != null && payload.length() > 0) {
                item.setTextMessage(payload);
            }
            item.setCount(1);
            // Called regardless of the guard above, so an absent payload is stored as "".
            item.setTextMessage(payload);
            // The message id takes the form "<mCurrentUserId>-<from>-<msgId>". For example, user
            // "A", sender "B" and msgId "m1" give "A-B-m1".
            String documentId = mCurrentUserId + "-" + fromId;
            item.setMessageId(documentId + "-" + id);
            // replyId is kept only when no replyDetails object accompanies it.
            if (objects.has("replyId") && !objects.has("replyDetails")) {
                item.setReplyId(objects.getString("replyId"));
            }
            item.setMsgId(id);
            item.setReceiverID(fromId);
            item.setFileBufferAt(0);
            item.setUploadDownloadProgress(0);
            item.setDownloadStatus(0);
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return item;
    }

    /**
     * Same parsing and session counting as loadSelfMessage, but the item is marked as received
     * (isSelf false).
     */
    public ChatMessage loadSingleMessage(JSONObject objects) {
        ChatMessage item = new ChatMessage();
        AppLogger.debug(TAG, "loadSingleMessage" + objects.toString());
        try {
            String type = objects.getString("type");
            String payload;
            if (objects.has("payload")) {
                payload = objects.getString("payload");
            } else {
                payload = "";
            }
            String id = objects.getString("msgId");
            String fromId = objects.getString("from");
            if (objects.has("reply_type") && objects.getString("reply_type").equals("status")) {
                item.setStatusReply(true);
            }
            // The received-text and received-media totals in UserSession grow once per message
            // parsed here.
            if (type.equalsIgnoreCase("0")) {
                long receivedLength = session.getreceviedmessagelength();
                int length = payload.length();
                session.putreceivemessagelength(receivedLength + length);
                int receivedCount = session.getreceviedmessagecount() + 1;
                session.putreceivemessagecount(receivedCount);
            } else if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("3") || type.equalsIgnoreCase("2")
                    || type.equalsIgnoreCase("6")) {
                long fileSize = AppUtils.parseLongForFile(objects.getString("filesize"));
                long mediaLength = session.getreceviedmedialength() + fileSize;
                session.putreceivemedialength(mediaLength);
            }
            if (objects.has("thumbnail")) {
                objects.getString("thumbnail");
            }
            objects.optString("Name");
            if (objects.has("filesize")) {
                objects.getString("filesize");
            }
            if (objects.has("convId")) {
                String convId = objects.getString("convId");
                mConvId = objects.getString("convId");
                item.setConvId(convId);
            } else {
                item.setConvId("");
            }
            // The same recordId, then timestamp, then "0" fallback as loadSelfMessage.
            String recordId = objects.has("recordId") ? objects.getString("recordId") : "0";
            String ts = objects.has("timestamp") ? objects.getString("timestamp") : recordId;
            if (objects.has("link_details")) {
                JSONObject linkObj;
                try {
                    linkObj = objects.getJSONObject("link_details");
                } catch (JSONException e) {
                    linkObj = new JSONObject();
                }
                String url = linkObj.has("url") ? linkObj.getString("url") : "";
                String title = linkObj.has("title") ? linkObj.getString("title") : "";
                String description = linkObj.has("description") ? linkObj.getString("description") : "";
                String image = linkObj.has("image") ? linkObj.getString("image") : "";
                String thumb = linkObj.has("thumbnail_data") ? linkObj.getString("thumbnail_data") : "";
                item.setWebLink(url);
                item.setWebLinkTitle(title);
                item.setWebLinkDesc(description);
                item.setWebLinkImgUrl(image);
                item.setWebLinkImgThumb(thumb);
            }
            try {
                if (objects.has("ContactMsisdn")) {
                    String contactMsisdn = objects.getString("ContactMsisdn");
                    item.setSenderName(getcontactname.getSendername(fromId, contactMsisdn));
                    item.setSenderMsisdn(contactMsisdn);
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "", e);
            }
            item.setIsSelf(false);
            item.setTS("0");
            item.setRecordId(ts);
            item.setStarredStatus("0");
            item.setMessageType(type);
            item.sethasNewMessage(true);
            if (payload != null && payload.length() > 0) {
                item.setTextMessage(payload);
            }
            item.setCount(1);
            item.setTextMessage(payload);
            // The id has the same "<current user>-<sender>-<msgId>" shape, so the two builders can
            // be swapped without changing id matching.
            String documentId = mCurrentUserId + "-" + fromId;
            item.setMessageId(documentId + "-" + id);
            if (objects.has("replyId") && !objects.has("replyDetails")) {
                item.setReplyId(objects.getString("replyId"));
            }
            item.setMsgId(id);
            item.setReceiverID(fromId);
            item.setFileBufferAt(0);
            item.setUploadDownloadProgress(0);
            item.setDownloadStatus(0);
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return item;
    }

    /**
     * Parses a history row, which uses "message" and "_id" where live payloads use "payload" and
     * "msgId". Each row also adds to the session's received totals, just as a live message would.
     */
    public ChatMessage loaddata(JSONObject objects) {
        ChatMessage item = new ChatMessage();
        try {
            String type = objects.getString("type");
            String message;
            if (objects.has("message")) {
                message = objects.getString("message");
            } else {
                message = "";
            }
            String id = objects.getString("_id");
            String fromId = objects.getString("from");
            if (type.equalsIgnoreCase("0")) {
                long receivedLength = session.getreceviedmessagelength();
                int length = message.length();
                session.putreceivemessagelength(receivedLength + length);
                int receivedCount = session.getreceviedmessagecount() + 1;
                session.putreceivemessagecount(receivedCount);
            } else if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("3") || type.equalsIgnoreCase("2")
                    || type.equalsIgnoreCase("6")) {
                long fileSize = AppUtils.parseLongForFile(objects.getString("filesize"));
                long mediaLength = session.getreceviedmedialength() + fileSize;
                session.putreceivemedialength(mediaLength);
            }
            if (objects.has("convId")) {
                String convId = objects.getString("convId");
                mConvId = objects.getString("convId");
                item.setConvId(convId);
            } else {
                item.setConvId("");
            }
            String ts = objects.has("timestamp") ? objects.getString("timestamp") : "0";
            // A row is self when its sender equals the session's current user id. That id comes
            // from SessionManager, not from the from extra.
            if (fromId.equals(SessionManager.getInstance(this).getCurrentUserID())) {
                item.setIsSelf(true);
            } else {
                item.setIsSelf(false);
            }
            item.setTS("0");
            item.setRecordId(ts);
            item.setStarredStatus("0");
            item.setMessageType(type);
            item.sethasNewMessage(true);
            if (message != null && message.length() > 0) {
                item.setTextMessage(message);
            }
            item.setCount(1);
            item.setTextMessage(message);
            // Builds the same three-part id as the live builders. Parselist_data then overwrites
            // it with the bare _id.
            String documentId = mCurrentUserId + "-" + fromId;
            item.setMessageId(documentId + "-" + id);
            item.setMsgId(id);
            item.setReceiverID(fromId);
            item.setFileBufferAt(0);
            item.setUploadDownloadProgress(0);
            item.setDownloadStatus(0);
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return item;
    }



    /**
     * Posts from, to and the listing id, and passes the response to Parselist_data. ReadAllChat
     * and DeleteChat call it from their own callbacks, so the history arrives only after those
     * requests succeed.
     */
    private void Call_Chat_Data_Listing() {

        app.network.task.ProgressHttpPostTask serverTask = new app.network.task.ProgressHttpPostTask(ListingUserChatActivity.this, 0, "Please Wait...", new apitask.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    Log.d("String", "readAll");
                    Log.d("String", "readAll" + response.toString());
                    Parselist_data(response.toString());
                }

            }

        });
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("to", to));
        params.add(new BasicNameValuePair("listingid", SessionManager.getInstance(ListingUserChatActivity.this).getlistingid()));
        Log.d("String", "readAll" + SessionManager.getInstance(ListingUserChatActivity.this).getlistingid());

        serverTask.setConfig("https://api.listings.example/", "api/getlistingChatDetails", params);
        serverTask.execute();

    }
    public static String Activity_GroupId = "";
    public static ArrayList<ChatMessage> selectedChatItems = new ArrayList<ChatMessage>();
    /**
     * Has a side effect. The first call for an id records it and returns false, so the caller adds
     * the row; later calls return true. History rows never pass through here, so their ids are not
     * in messageIds.
     */
    private boolean isAlreadyExist(ChatMessage message) {
        String newMsgId = message.getMessageId();
        if (messageIds.contains(newMsgId)) {
            return true;
        } else {
            messageIds.add(newMsgId);
            return false;
        }
    }

    public static boolean isFirstItemSelected = false;
    /**
     * Grows with every message checked and is never pruned while the screen lives.
     */
    private List<String> messageIds = new ArrayList<String>();
    /**
     * Compares TS values as numbers through AppUtils.parseLong, so "900" sorts before "1000",
     * which a string comparison would reverse.
     */
    private Comparator<ChatMessage> msgComparator = new Comparator<ChatMessage>() {
        @Override
        public int compare(ChatMessage messageItem1, ChatMessage messageItem2) {
            return AppUtils.parseLong(messageItem1.getTS())
                    .compareTo(AppUtils.parseLong(messageItem2.getTS()));
        }
    };


    /**
     * Handles "sc_chat_message" and "sc_get_offline_messages". It filters by type and secret_type,
     * builds the row through IncomingMessageHandler, derives the row's id and status from the
     * direction, keeps only messages from the current partner, and finally applies
     * delete-for-everyone to an earlier row.
     */
    private void loadMessage(EventData response){

        Object data[] = response.getObjectsArray();

        try
        {

            JSONObject jsonObj = new JSONObject(data[0].toString());
            int isDeletedForEveryone = 0;
            if(jsonObj.has("is_deleted_everyone")) {
                isDeletedForEveryone = jsonObj.getInt("is_deleted_everyone");
            }

            String type = null;
            if (jsonObj.has("type")) {
                type = jsonObj.getString("type");
                // A non-numeric type throws NumberFormatException, which the outer catch swallows,
                // dropping the event.
                int msgType = Integer.parseInt(jsonObj.optString("type"));
                if (msgType == 23) {
                    return;
                }
            }

            // Only events with secret_type "no" continue. A missing key throws and drops the
            // event.
            String secretType = jsonObj.getString("secret_type");
            if (!secretType.equalsIgnoreCase("no")) {
                return;
            }

            ChatMessage message = new IncomingMessageHandler(this).loadSingleMessage(jsonObj);
            String from = jsonObj.getString("from");
            String to = jsonObj.getString("to");
            session.Removemark(from);
            String msgId = jsonObj.getString("msgId");
            String convId = jsonObj.getString("convId");
            String recordId = jsonObj.getString("recordId");
            String docId;

            if (jsonObj.has("docId")) {
                docId = jsonObj.getString("docId");
            } else {
                docId = jsonObj.getString("doc_id");
            }
            String documentId = "";

            // The direction decides the id prefix and status. Own messages get "from-to" and
            // status "1". Incoming ones get "to-from" and status "3". For example, me "A"
            // receiving "m1" from "B" gives "A-B-m1", the same shape loadSingleMessage builds.
            if (from.equalsIgnoreCase(mCurrentUserId)) {
                documentId = from + "-" + to;
                message.setDeliveryStatus("1");

            } else if (to.equalsIgnoreCase(mCurrentUserId)) {
                documentId = to + "-" + from;
                // Read acks go back only when the user allows read receipts and the sender is the
                // open chat's partner. The docId is passed where sendAckToServer names its second
                // parameter to.
                if (sessionManager.canSendReadReceipt() && from.equalsIgnoreCase(mReceiverId)) {
                    sendAckToServer(from, docId, recordId, convId, msgId);
                }

                message.setDeliveryStatus("3");
            }

            message.setMessageId(documentId + "-" + msgId);


            if (secretType.equalsIgnoreCase("yes")) {
                message.setSecretTimer(jsonObj.getString("incognito_timer"));
                message.setSecretTimeCreatedBy(from);
            }

            // Only the partner's messages reach the list. An echo of the user's own message has
            // from equal to mCurrentUserId and stops here as well.
            if (!from.equalsIgnoreCase(mReceiverId)) {
                return;
            }

            mConvId = convId;
            // A last visible position below the final index means the user has scrolled up. The
            // new row is then counted as unread and the list is refreshed without jumping to the
            // bottom.
            lastvisibleitempostion = chat_list.getLastVisiblePosition();
            if (lastvisibleitempostion < mChatData.size() - 1) {
                unreadmsgcount++;

                if (!msgId.equalsIgnoreCase(Message_id)) {
                    if (!isAlreadyExist(message)) {
                        mChatData.add(message);
                    }
                    Message_id = msgId;
                    Log.e(TAG, "loadMessage: notifyDataSetChanged");
                    madapter.notifyDataSetChanged();
                    int index = chat_list.getLastVisiblePosition();
                    if (!mListviewScrollBottom) {
                        mListviewScrollBottom = true;
                    }
                }


            } else {
                // At the bottom, notifyDatasetChange refreshes and scrolls to the new last row.
                if (!msgId.equalsIgnoreCase(Message_id)) {

                    if (!isAlreadyExist(message)) {
                        mChatData.add(message);
                    }
                    Message_id = msgId;
                    Log.e(TAG, "loadMessage: notifyDataSetChanged");
                    notifyDatasetChange();

                }

            }


            try {
                // Runs after the new row was handled, and only for messages deleted by the
                // partner. It uses the "docId" key, so an event that carries only "doc_id" throws
                // here, and the inner catch skips the delete.
                if (isDeletedForEveryone == 1){
                    String senderId = jsonObj.getString("from");
                    if (senderId.equalsIgnoreCase(mCurrentUserId)) {
                        return;
                    }
                    String doc_id = (String) jsonObj.get("docId");
                    String[] splitdocId = doc_id.split("-");
                    String chat_type = jsonObj.getString("chat_type");
                    if (chat_type.equalsIgnoreCase("single")) {
                        // The single-chat docId is reordered into this user's id form. For
                        // example, "B-A-m1" becomes "A-B-m1", which then must equal a row's id
                        // exactly.
                        String groupConvId = splitdocId[1] + "-" + splitdocId[0];
                        String deletedDocumentId = groupConvId + "-" + splitdocId[2];
                        for(int i=0;i<mChatData.size();i++) {
                            ChatMessage chatmsg = mChatData.get(i);
                            if (chatmsg.getMessageId().equalsIgnoreCase(deletedDocumentId)) {
                                chatmsg.setMessageType("26");
                                chatmsg.setIsSelf(false);
                                Log.e(TAG, "loadMessage: notifyDataSetChanged");
                                madapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    } else {
                        // Group ids are matched by substring. Parts 1 and 3 of "w-x-y-z" give
                        // "x-g-z", and the first row containing it is retyped.
                        String groupConvId = splitdocId[1] + "-g-" + splitdocId[3];

                        if (mChatData.size() > 0) {
                            for (int i = 0; i < mChatData.size(); i++) {
                                ChatMessage chatmsg = mChatData.get(i);
                                if (chatmsg.getMessageId().contains(groupConvId)) {
                                    // A row whose audio is playing is stopped before it is
                                    // retyped, so playback does not continue on a deleted message.
                                    if (i > -1 && chatmsg.isMediaPlaying())
                                        madapter.stopAudioOnMessageDelete(i);
                                    chatmsg.setMessageType("26");
                                    chatmsg.setIsSelf(false);
                                    Log.e(TAG, "loadMessage: notifyDataSetChanged");
                                    madapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                    }
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Handles the server's answer to a sent message. With err 0, the row whose id equals doc_id
     * gets upload status 1, the delivery value and the server's recordId and convId. If no row
     * matches, the message is rebuilt from the response and appended. With err 1, the matching
     * row's upload state and progress go back to 0.
     */
    private void loadMessageRes(EventData response) {
        Object data[] = response.getObjectsArray();

        try {
            JSONObject jsonObj = new JSONObject(data[0].toString());
            AppLogger.error("loadMessageRes","loadMessageRes"+jsonObj);
            int err = jsonObj.getInt("err");
            if (err == 0) {
                String docId = (String) jsonObj.get("doc_id");
                // doc_id is split on dashes, and part 1 is the receiver. For example, "A-B-m1"
                // gives receiver "B", which must equal mReceiverId for the update to apply.
                String[] docIdArray = docId.split("-");
                String from = docIdArray[0];
                String to = docIdArray[1];
                // The cast needs deliver to be a JSON integer. Any other type throws
                // ClassCastException, which the outer catch logs, skipping the response.
                int deliver = (Integer) jsonObj.get("deliver");
                String receiverId = docIdArray[1];

                JSONObject dataObj = jsonObj.getJSONObject("data");
                String recordId = dataObj.getString("recordId");
                String convId =dataObj.getString("convId");
                // A response without msgId is ignored entirely.
                if (!dataObj.has("msgId") ) {
                    return;
                }
                String msgId = dataObj.getString("msgId");
                if (newMsgIds.contains(msgId)) {
                    return;
                } else {
                    newMsgIds.add(msgId);
                }

                String secretType = dataObj.getString("secret_type");

                if (receiverId.equalsIgnoreCase(mReceiverId) ) {
                    if (secretType.equalsIgnoreCase("no")) {
                        mConvId = convId;
                        ChatMessage message = null;
                        for (ChatMessage msg : mChatData) {
                            if (msg.getMessageId().equalsIgnoreCase(docId)) {
                                message = msg;
                                break;
                            }
                        }

                        if (message != null) {
                            int at = mChatData.indexOf(message);
                            mChatData.get(at).setUploadStatus(1);
                            mChatData.get(at).setDeliveryStatus(deliver + "");
                            mChatData.get(at).setRecordId(recordId);
                            mChatData.get(at).setConvId(convId);
                            Log.e(TAG, "loadMessageRes: notifyDataSetChanged");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    madapter.notifyDataSetChanged();
                                }
                            });

                        } else {
                            // Appending a rebuilt row is limited to responses addressed to the
                            // current partner. isAlreadyExist keeps a second copy out.
                            if (dataObj.getString("to").equalsIgnoreCase(mReceiverId)) {
                                IncomingMessageHandler lastMsg = new IncomingMessageHandler(this);
                                ChatMessage lastMessage = lastMsg.loadSingleMessageFromWeb(jsonObj);

                                if (lastMessage != null) {
                                    if (!isAlreadyExist(lastMessage))
                                        mChatData.add(lastMessage);

                                    Log.e(TAG, "loadMessageRes: notifyDataSetChanged");
                                    madapter.updateInfo(mChatData);
                                    notifyDatasetChange();
                                }
                            }
                            // Written on every no-match path, whether or not a row was appended
                            // just before it.
                            AppLogger.error("CheckEventConnection", "ChatIDNotMatch Error");

                        }
                    }
                }

            } else if (err == 1) {
                // A failed send resets the row's upload state so the adapter can show it as not
                // uploaded.
                String docId = (String) jsonObj.get("doc_id");
                ChatMessage message = null;
                for (ChatMessage msg : mChatData) {
                    if (msg.getMessageId().equalsIgnoreCase(docId)) {
                        message = msg;
                        break;
                    }
                }

                if (message != null) {
                    int at = mChatData.indexOf(message);
                    mChatData.get(at).setUploadStatus(0);
                    mChatData.get(at).setUploadDownloadProgress(0);
                    Log.e(TAG, "loadMessageRes: notifyDataSetChanged");
                    madapter.updateInfo(mChatData);
                    madapter.notifyDataSetChanged();

                }

            }


        } catch (Exception e) {
            AppLogger.error(TAG, "loadMessageRes: ", e);
        }
    }


    /**
     * Applies the partner's delivery or read status to own rows. When read receipts are off,
     * status "3" updates are skipped entirely. The adapter is still refreshed either way.
     */
    private void loadMessageStatusupdate(EventData response) {
        Object data[] = response.getObjectsArray();

        try {

            JSONObject jsonObj = new JSONObject(data[0].toString());
            String fromId = jsonObj.getString("from");
            String to = jsonObj.getString("to");
            String msgIds = jsonObj.getString("msgIds");
            String docId = jsonObj.getString("doc_id");
            String status = jsonObj.getString("status");
            String secretType = jsonObj.getString("secret_type");

            if (fromId.equalsIgnoreCase(mReceiverId)) {
                if (secretType.equalsIgnoreCase("no")) {
                    if (sessionManager.canSendReadReceipt() || !status.equalsIgnoreCase("3")) {
                        // Rows before the exact doc_id match are upgraded too. Status "2" lifts
                        // self rows from "1". Status "3" lifts self rows from "1" or "2". For
                        // example, self rows "1" and "2" followed by the target all end as "3".
                        // Rows after the match are untouched because of the break.
                        for (int i = 0; i < mChatData.size(); i++) {
                            ChatMessage message = mChatData.get(i);
                            // Rows flagged as blocked keep their status.
                            if (!message.isBlockedMsg()) {
                                if (message.getMessageId().equalsIgnoreCase(docId)) {
                                    message.setDeliveryStatus(status + "");
                                    mChatData.get(i).setDeliveryStatus(status);
                                    break;
                                } else if (status.equalsIgnoreCase("2") && mChatData.get(i).isSelf()) {
                                    if (mChatData.get(i).getDeliveryStatus().equals("1")) {
                                        mChatData.get(i).setDeliveryStatus(status);
                                    }

                                } else if ((mChatData.get(i).isSelf()) && status.equalsIgnoreCase("3")) {
                                    if (mChatData.get(i).getDeliveryStatus().equals("1") ||
                                            mChatData.get(i).getDeliveryStatus().equals("2")) {
                                        mChatData.get(i).setDeliveryStatus(status);
                                    }

                                }

                            }

                        }
                    }
                    madapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Leaves the screen as soon as data[0] parses as a JSON object. The contents are not
     * inspected, and a parse failure keeps the screen open.
     */
    private void loadCheckBlock(EventData response) {
        Object data[] = response.getObjectsArray();


        try
        {
            JSONObject jsonobject = new JSONObject(data[0].toString());
            onBackPressed();



        }catch(Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Applies the partner's presence and privacy. It records last-seen visibility in the contact
     * database ("2" for nobody, "1" for my contacts, otherwise "0"), computes canShowLastSeen,
     * then shows "Online" or a last-seen time.
     */
    private void loadCurrentTimeMessage(EventData response) {
        Object data[] = response.getObjectsArray();


        try {
            JSONObject jsonobject = new JSONObject(data[0].toString());
            String id = (String) jsonobject.get("_id");
            // String.valueOf accepts Status whether it arrives as a number or a string, so "1" and
            // 1 compare the same below.
            String status = String.valueOf(jsonobject.get("Status"));
            if (id.equalsIgnoreCase(to)) {
                isLastSeenCalled=true;

                    canShowLastSeen = true;
                    // getJSONObject throws when Privacy is absent. The outer catch then skips the
                    // whole update, including the online text.
                    JSONObject lastSeenPrivacyVisible = jsonobject.getJSONObject("Privacy");
                    if (lastSeenPrivacyVisible.has("last_seen")) {
                        String globalLastSeenVisibleTo = lastSeenPrivacyVisible.getString("last_seen");
                        if (globalLastSeenVisibleTo.equalsIgnoreCase("nobody")) {
                            canShowLastSeen = false;
                            contactDB_sqlite.updateLastSeenVisibility(to, "2");
                        } else if (globalLastSeenVisibleTo.equalsIgnoreCase("mycontacts")) {
                            // For "mycontacts", last seen is shown only when the server reports
                            // this user as one of the partner's contacts (is_contact_user not
                            // "0").
                            String isMyContact = jsonobject.getString("is_contact_user");
                            contactDB_sqlite.updateLastSeenVisibility(to, "1");
                            contactDB_sqlite.updateMyContactStatus(to, isMyContact);
                            if (isMyContact.equals("0")) {
                                canShowLastSeen = false;
                            }


                        } else {
                            contactDB_sqlite.updateLastSeenVisibility(to, "0");

                        }
                    }

                // If the partner has blocked this user, the status line is hidden whatever the
                // presence says.
                if (contactDB_sqlite.getBlockedMineStatus(to, false).equals("1")) {
                    canShowLastSeen = false;
                    status_textview.setVisibility(View.GONE);

                }


                if ("1".equalsIgnoreCase(status)) {

                    status_textview.setText("Online");

                } else {

                        // Last seen also requires this user's own setting not to be "nobody". A
                        // DateTime of "0" or the text "null" leaves the current text unchanged.
                        if (canShowLastSeen  && !sessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody")) {

                            String timeStamp = jsonobject.getString("DateTime");
                            if (timeStamp.equals("0") || timeStamp
                                    .equalsIgnoreCase("null"))
                                return;

                            setOnlineStatusText(timeStamp);

                        }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Copies the event's message_status and Status onto every row in the list, received rows
     * included. For example, message_status "3" sets all rows to "3".
     */
    private void loadMallChatStatus(EventData response) {
        Object data[] = response.getObjectsArray();


        try {
            JSONObject jsonobject = new JSONObject(data[0].toString());
            // The cast needs message_status as a JSON string. A numeric value throws, and the
            // catch leaves all rows unchanged.
            String message_status = (String) jsonobject.get("message_status");
            String status = String.valueOf(jsonobject.get("Status"));
            for(int i=0;i<mChatData.size();i++)
            {
                mChatData.get(i).setDeliveryStatus(message_status);
                mChatData.get(i).setStatus(status);
            }
           madapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Updates the status line for the partner only. "1" shows "Online". Otherwise last seen
     * appears when canShowLastSeen and this user's own setting allow it, and the line is cleared
     * in every other case.
     */
    private void loadOnlineStatus(EventData response) {
        Object data[] = response.getObjectsArray();


        try {
            JSONObject jsonobject = new JSONObject(data[0].toString());
            String id = (String) jsonobject.get("_id");
            String status = String.valueOf(jsonobject.get("Status"));
            if (id.equalsIgnoreCase(to)) {
                if (status.equalsIgnoreCase("1")) {

                    status_textview.setText("Online");

                } else {

                    ContactDatabase contactDatabase = CoreController.getContactSqliteDBintstance(ListingUserChatActivity.this);

                    // canShowLastSeen is set only by loadCurrentTimeMessage. Before that event
                    // arrives it is false, so an offline event just clears the line.
                    if (canShowLastSeen  && !sessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody")) {

                        String timeStamp = jsonobject.getString("DateTime");

                        setOnlineStatusText(timeStamp);

                    } else if (!canShowLastSeen) {
                        Log.e(TAG, "nobody" + contactDatabase.getLastSeenVisibility(id).equalsIgnoreCase("nobody"));
                        status_textview.setText("");

                    } else {
                        String timeStamp = jsonobject.getString("DateTime");

                        status_textview.setText("");

                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * The status line changes only on a typing event that matches.
     */
    private void loadTypingStatus(EventData response) {
        Object data[] = response.getObjectsArray();


        try {
            JSONObject jsonobject = new JSONObject(data[0].toString());
            String fromid = (String) jsonobject.get("from");
            String toId = (String) jsonobject.get("to");
            String convId = (String) jsonobject.get("convId");
            String type = (String) jsonobject.get("type");
            String nameStatus = "";
            // A single-chat typing event counts only if it comes from the partner, is marked
            // single, carries the current mConvId and the partner is not blocked. Before mConvId
            // is set, only an event with an empty convId would match.
            if (!isGroupChat) {
                boolean isBlocked = contactDB_sqlite.getBlockedStatus(fromid,false).equals("1");
                if (fromid.equalsIgnoreCase(to) && type.equalsIgnoreCase("single")
                    && convId.equals(mConvId) && !isBlocked) {
                    status_textview.setText("typing...");
                    handleReceiverTypingEvent();
                }
            } else {
                // Group events from this user, or aimed at another chat, are ignored.
                if (fromid.equalsIgnoreCase(from) || !toId.equalsIgnoreCase(to)) {
                    return;
                }
                if (fromid.equalsIgnoreCase(from)) {
                    return;
                }
                // The display name comes from the contact database. With no stored Msisdn,
                // nameStatus stays empty and the line reads " is typing....".
                String fromid_phone_no = contactDB_sqlite.getSingleData(fromid, "Msisdn");

                if (fromid_phone_no != null) {

                    String name = getcontactname.getSendername(fromid, fromid_phone_no);

                nameStatus = name;
                }
                for (int k = 0; k < mChatData.size(); k++) {
                    // The convId is compared with the second dash-separated part of each row id.
                    // For example, row id "A-B-m1" yields "B". An id without a dash throws, and
                    // the catch drops the event.
                    if (convId.equalsIgnoreCase(mChatData.get(k).getMessageId().split("-")[1])) {

                        status_textview.setText(nameStatus + " is typing....");
                        handleReceiverTypingEvent();
                        break;
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * Empty text never sends. Otherwise an event goes out only if more than 2500 ms have passed
     * since the last one. Keystrokes at 0, 1000 and 2600 ms send at 0 and 2600. Group chats also
     * require enableGroupChat.
     */
    private void handleTypingEvent(int length) {
        if (length > 0) {
            long presentTime = Calendar.getInstance().getTimeInMillis();
            if (presentTime - fromLastTypedAt > 2500) {
                fromLastTypedAt = presentTime;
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

    private void sendTypeEvent() {

        // No typing event is sent while the partner's blocked status is "1".
        if (!contactDB_sqlite.getBlockedStatus(mReceiverId,false).equals("1")) {
            JSONObject jsonObject = new JSONObject();
            EventMessage event = androidx.activity.result.OutlinedCalls.eventMessage("sc_typing");

            try {

                jsonObject.put("from", from);
                jsonObject.put("to", mReceiverId);
                // Single chats use the conversation id, group chats the group id, so the
                // receiver's convId matching sees the id it expects.
                if (!isGroupChat) {
                    jsonObject.put("convId", mConvId);
                    jsonObject.put("type", "single");
                } else {
                    jsonObject.put("convId", mGroupId);
                    jsonObject.put("type", "group");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            androidx.appcompat.widget.OutlinedExpressions.postWithObject(event, jsonObject, event);

        }

    }


    /**
     * Every incoming typing event posts another runnable and none are removed, so several may be
     * pending. Only one run after the final deadline clears the text.
     */
    private void handleReceiverTypingEvent() {
        toLastTypedAt = Calendar.getInstance().getTimeInMillis() + (2500);
        toTypingHandler.postDelayed(toTypingRunnable, 3000);
    }

    /**
     * Adds the server time offset to the millisecond timestamp and formats it as "yyyy-MM-dd
     * HH:mm:ss z". The event's date (held in yesterday) is compared with today's first ten
     * characters. A non-numeric timestamp throws, and the catch clears the line.
     */
    private void setOnlineStatusText(String timeStamp) {
        Long timeStampValue = null;
        try {
            timeStampValue = Long.parseLong(timeStamp);
            Long timeDiff = sessionManager.getServerTimeDifference();
            timeStampValue = timeStampValue + timeDiff;
            Date date = new Date(timeStampValue);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            String today = df.format(new Date());
            today = today.substring(0, 10);
            String dateText = df.format(date);
            String yesterday = dateText.substring(0, 10);
            if (timeStamp != null) {
                // The same day shows only the 12-hour time with dots removed, after LAST_SEEN_TEXT
                // and a space.
                if (today.equals(yesterday)) {
                    String time = TimeFormatUtils.convert24to12hourformat(dateText.substring(11, 19));
                    time = time.replace(".", "");
                    status_textview.setText(LAST_SEEN_TEXT + " " + time);
                } else {
                    String currentdatetime = TimeFormatUtils.convert24to12hourformat(dateText.substring(11, 19));
                    String todayDateText = dateText.substring(0, 10);
                    String[] splitarray = todayDateText.split("-");
                    currentdatetime = currentdatetime.replace(".", "");
                    // An earlier day is rebuilt as day-month-year from the yyyy-MM-dd parts,
                    // followed by the time. It is appended to LAST_SEEN_TEXT without a separating
                    // space.
                    currentdatetime = splitarray[2] + "-" + splitarray[1] + "-" + splitarray[0] + " " + currentdatetime;
                    status_textview.setText(LAST_SEEN_TEXT + currentdatetime);
                }

            }

        } catch (Exception e) {
            status_textview.setText("");
        }


    }


    @Override
    public void itemClick(int position) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When opened with noti_type "bg", going back starts the home screen in a new, cleared
        // task so the user does not land outside the app. Otherwise the screen just finishes.
        if(noti_type.equals("bg")) {

            Intent i = new Intent(ListingUserChatActivity.this, AppHomeScreenActivty.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
        else{

            finish();
        }
    }


    @Override
    public void Responce(Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_user_chat);


        Intent intent = getIntent();

        // The intent must carry to and from. They become the partner and the current user for
        // every request and event filter below.
        to = intent.getStringExtra("to");
        from = intent.getStringExtra("from");
        userType =intent.getStringExtra("userType");
        product_image=intent.getStringExtra("product_image");
        noti_type=getIntent().getStringExtra("noti_type");

        Log.e("data","user_type........."+userType);

        // The event handlers compare against mReceiverId and mCurrentUserId, so these copies must
        // match to and from.
        mReceiverId=to;
        mCurrentUserId=from;
        Chat_Activity = this;
        // Resets the shared statics in case an earlier screen left them set. onMessageEvent relies
        // on isGroupChat being false.
        isGroupChat = false;
        isFirstItemSelected=false;

        isMassChat = getResources().getBoolean(R.bool.is_mass_chat);
        is_telpon_chat = getResources().getBoolean(R.bool.is_telpon_chat);

        // Views, sessions and mChatData must exist before ReadAllChat, because its callback chain
        // ends in Parselist_data, which uses all of them.
        initializeactivity();
        Transition transition = new Fade();
        // The chat header is excluded from the fade, so it stays put while the rest of the window
        // fades in and out.
        transition.excludeTarget(getWindow().getDecorView()
                .findViewById(R.id.chatheaderinclude), true);
        getWindow().setEnterTransition(transition);
        getWindow().setExitTransition(transition);

        // Marks the chats as read first. Its success callback then starts the history load.
        ReadAllChat();

        initAdapter();
    }


    private void initializeactivity() {
        sessionManager = SessionManager.getInstance(this);
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(this);
        // Created here so socket events and sends that arrive before the history can append to it.
        mChatData = new ArrayList<>();

        userInfoSession = new UserInfoSession(this);

        getcontactname = new ChatContactUtils(this);
        db = CoreController.getDBInstance(this);

        session = new UserSession(this);
        groupInfoSession = new GroupInfoSession(this);
        savedMembersList = new ArrayList<>();
        unsavedMembersList = new ArrayList<>();
        allMembersList = new ArrayList<>();

        mainRelativeLayout = (CoordinatorLayout) findViewById(R.id.mainRelativeLayout);
        chat_list = (ListView) findViewById(R.id.chat_list);
        hintview = (RecyclerView) findViewById(R.id.hintview);
        menu_layout = (RelativeLayout) findViewById(R.id.menu_layout);

        status_textview = (TextView) findViewById(R.id.status_textview);
        blockstatus = (TextView) findViewById(R.id.blockstatus);

        propertyname = (TextView) findViewById(R.id.propertyname);

        user_profile_image = (CircleImageView) findViewById(R.id.user_profile_image);

        amount = (TextView) findViewById(R.id.amount);
        username = (TextView) findViewById(R.id.username);
        bottomlayout=(LinearLayout) findViewById(R.id.bottomlayout);

        sendMessage = (EmojiconEditText) findViewById(R.id.chat_edit_text1);

        propertyname=(TextView) findViewById(R.id.propertyname);

        sendButton = (ImageButton) findViewById(R.id.enter_chat1);
        location = (TextView)findViewById(R.id.location);
        back_image =(ImageView)findViewById(R.id.back_image);
        // The listener is attached only after sendMessage is bound, since the watcher reads other
        // fields through handleTypingEvent.
        sendMessage.addTextChangedListener(watch);
        overflow = (ImageView) findViewById(R.id.overflow);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.groupname.change");
        filter.addAction("com.groupprofile.update");
        filter.addAction("com.group.delete.members");
        filter.addAction("com.group.makeadmin");

        // The safety-tips dialog opens on entry when the stored preference equals "false".
        if (!SessionManager.getInstance(context).getMallchatremember().isEmpty() ||
                SessionManager.getInstance(context).getMallchatremember() != null) {
            if (SessionManager.getInstance(context).getMallchatremember().equals("false")) {
                SafetyTipsDialogFragment dialogFragment = new SafetyTipsDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        }

        AppLogger.debug(TAG,"initializeactivity: chatmove");

        // One popup is inflated per screen, so titles changed by the block handlers persist
        // between openings.
        popup= new PopupMenu(ListingUserChatActivity.this,overflow);

        popup.getMenuInflater().inflate(R.menu.singlechatfilter, popup.getMenu());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMessage();
            }
        });


        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(noti_type.equals("bg")) {

                    Intent i = new Intent(ListingUserChatActivity.this, AppHomeScreenActivty.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
                else{

                    finish();
                }
            }
        });

        menu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is set again on every tap. The block entry chooses its request by
                // its current title, which the block handlers and Parselist_data keep in sync.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        if (id == R.id.safety) {
                            SafetyTipsDialogFragment dialogFragment = new SafetyTipsDialogFragment();
                            dialogFragment.show(getSupportFragmentManager(), "");
                            return true;
                        } else if (id == R.id.delete) {
                            DeleteChat();
                            return true;
                        } else if (id == R.id.report) {
                            // The report entry only consumes the click.
                            return true;
                        } else if (id == R.id.block) {
                            if (menuItem.getTitle().equals("Block user")) {
                                BlockUser();
                            } else {
                                UnBlockUser();
                            }
                            return true;
                        }
                        return false;
                    }
                });
                popup.show();

            }
        });

        // The suggestion chips scroll horizontally above the composer. call_api_forhint fills them
        // once the server answers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hintview.setLayoutManager(linearLayoutManager);
        hintview.setItemAnimator(new DefaultItemAnimator());


        call_api_forhint();


        AppLogger.debug(TAG,"initializeactivity: chatmove");
        AppLogger.debug(TAG,"initializeactivity end: chatmove ");

    }

    private void SendMessage() {

            sendTextMessage();

    }



    //send message with text
    private void sendTextMessage() {
        // Sends the trimmed composer text. It first marks the message as tagged if any "@" +
        // contact name from at_memberlist appears in it. Then it unarchives the chat, posts an
        // "sc_listing_message" event with the listing id, appends a local row and clears the
        // composer. Empty text sends nothing.
        String messageText = sendMessage.getText().toString().trim();

        ArrayList<String> setArrayTagnames = new ArrayList<String>();
        ArrayList<String> userId_tag = new ArrayList<String>();

        boolean istagged = false;
        if (at_memberlist != null && at_memberlist.size() >= 0) {
            String taggedText = messageText;
            for (ChatUser text : at_memberlist) {
                String name_tag = "@" + text.getContactName();
                setArrayTagnames.add(name_tag);
                userId_tag.add(text.getUserId());
                // For example, "hi @Sam" with member Sam in at_memberlist sets istagged, so the
                // row keeps the tag names and user ids.
                if (taggedText.contains(name_tag)) {
                    taggedText = taggedText.replace(name_tag, "@@***" + text.getUserId() + "@@***");
                    if (!istagged) {
                        istagged = true;
                    }
                }

            }

        }

        if (!messageText.equalsIgnoreCase("")) {

            // Sending to an archived chat removes it from the archive. Single chats use "from-to"
            // and groups "from-to-g".
            if (session.getarchivecount() != 0) {
                if (session.getarchive(from + "" + "-" + to))
                    session.removearchive(from + "" + "-" + to);
            }
            if (session.getarchivecountgroup() != 0) {
                if (session.getarchivegroup(from + "" + "-" + to + "-g"))
                    session.removearchivegroup(from + "" + "-" + to + "-g");
            }

            EventMessage textMsgEvent = new EventMessage();

            TextMessage txtMsg = (TextMessage) MessageFactory.getMessage(0, this);
            JSONObject messageObject = (JSONObject) txtMsg.getMessageObject(to, messageText, false);
            try {
                // The listing id rides on the message object so the event names the listing the
                // chat belongs to.
                messageObject.put("listingid",SessionManager.getInstance(context).getlistingid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            textMsgEvent.setEventName("sc_listing_message");

            ChatMessage messageItem = txtMsg.createMessageItem(true, messageText, "0", mReceiverId,
                    SessionManager.getInstance(this).getnameOfCurrentUser());

            textMsgEvent.setMessageObject(messageObject);

            if (istagged == true) {
                messageItem.setTagapplied(true);
                messageItem.setSetArrayTagnames(setArrayTagnames);
                messageItem.setEditTextmsg(messageText);
                messageItem.setUserId_tag(userId_tag);
            }

            messageItem.setSenderMsisdn(receiverMsisdn);
            messageItem.setSenderName(SessionManager.getInstance(this).getnameOfCurrentUser());
            // The local row appears right away and is later matched by loadMessageRes through its
            // message id.
            if (!isAlreadyExist(messageItem)) {
                mChatData.add(messageItem);
            }

            // Unlike typing and block events, the message event goes on the EventBus directly
            // rather than through postWithObject.
            di.EventBus.getDefault().post(textMsgEvent);


            Log.e(TAG,"item"+messageItem.toString());
            notifyDatasetChange();
            sendMessage.getText().clear();
            sendMessage.setText("");

        }

        // Tags are cleared even when nothing was sent, so they never carry over to the next
        // message.
        if (at_memberlist != null) {
            at_memberlist.clear();
        }


    }

    /**
     * Sends a tapped suggestion with the same steps as sendTextMessage. The composer is left
     * untouched, and an empty hint sends nothing.
     */
    private void sendTextMessagehint(String hint) {
        String messageText = hint;

        ArrayList<String> setArrayTagnames = new ArrayList<String>();
        ArrayList<String> userId_tag = new ArrayList<String>();

        boolean istagged = false;
        if (at_memberlist != null && at_memberlist.size() >= 0) {
            String taggedText = messageText;
            for (ChatUser text : at_memberlist) {
                String name_tag = "@" + text.getContactName();
                setArrayTagnames.add(name_tag);
                userId_tag.add(text.getUserId());
                if (taggedText.contains(name_tag)) {
                    taggedText = taggedText.replace(name_tag, "@@***" + text.getUserId() + "@@***");
                    if (!istagged) {
                        istagged = true;
                    }
                }

            }

        }

        if (!messageText.equalsIgnoreCase("")) {

            if (session.getarchivecount() != 0) {
                if (session.getarchive(from + "" + "-" + to))
                    session.removearchive(from + "" + "-" + to);
            }
            if (session.getarchivecountgroup() != 0) {
                if (session.getarchivegroup(from + "" + "-" + to + "-g"))
                    session.removearchivegroup(from + "" + "-" + to + "-g");
            }

            EventMessage textMsgEvent = new EventMessage();

            TextMessage txtMsg = (TextMessage) MessageFactory.getMessage(0, this);
            JSONObject messageObject = (JSONObject) txtMsg.getMessageObject(to, messageText, false);
            try {
                messageObject.put("listingid",SessionManager.getInstance(context).getlistingid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            textMsgEvent.setEventName("sc_listing_message");

            ChatMessage messageItem = txtMsg.createMessageItem(true, messageText, "0", mReceiverId,
                    SessionManager.getInstance(this).getnameOfCurrentUser());

            textMsgEvent.setMessageObject(messageObject);

            if (istagged == true) {
                messageItem.setTagapplied(true);
                messageItem.setSetArrayTagnames(setArrayTagnames);
                messageItem.setEditTextmsg(messageText);
                messageItem.setUserId_tag(userId_tag);
            }

            messageItem.setSenderMsisdn(receiverMsisdn);
            messageItem.setSenderName(SessionManager.getInstance(this).getnameOfCurrentUser());
            if (!isAlreadyExist(messageItem)) {
                mChatData.add(messageItem);
            }

            di.EventBus.getDefault().post(textMsgEvent);


            Log.e(TAG,"item"+messageItem.toString());
            notifyDatasetChange();


        }

        if (at_memberlist != null) {
            at_memberlist.clear();
        }


    }

    private void initAdapter() {

    }

    /**
     * Sends a read ack (status "3") under "sc_listing_message_update". The parameter named to
     * receives the docId from loadMessage, so the ack object is built from sender, docId,
     * recordId, convId and msgId.
     */
    private void sendAckToServer(String from, String to, String recordId, String convId, String msgId) {
        AppLogger.debug(TAG, "$$$$$$ sendAckToServer(): ");
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName("sc_listing_message_update");
        AckMessageHandler ackMessageHandler = (AckMessageHandler) MessageFactory.getMessage(11, this);
        Object message = ackMessageHandler.getMessageMallChatObject(from, to, "3", recordId, false, convId, msgId);
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(eventMessage, (JSONObject) message, eventMessage);

    }

    /**
     * Posted to chat_list so the refresh and scroll run on the UI thread after pending layout.
     * Before the first history load madapter is null and nothing happens. Rows added meanwhile
     * appear when Parselist_data creates the adapter.
     */
    private void notifyDatasetChange() {

        chat_list.post(new Runnable() {
            @Override
            public void run() {
                if (madapter != null) {
                    madapter.notifyDataSetChanged();
                    if (mChatData != null && mChatData.size() > 0) {
                        // Jumping to the last index keeps the newest message in view after a send
                        // or an incoming message.
                        chat_list.setSelection(mChatData.size() - 1);
                    }
                }
            }
        });
    }



    @Override
    public void onClick(View v) {

    }


    boolean mListviewScrollBottom;


    /**
     * Runs on the main thread. Socket events are dispatched by name only while isGroupChat is
     * false, and offline messages go through the same path as live ones.
     */
    @di.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData response) {

        if(!isGroupChat) {

            if (response.getEventName().equalsIgnoreCase("sc_chat_message")) {
                loadMessage(response);
            }
            else if(response.getEventName().equalsIgnoreCase("sc_chat_response")) {
                loadMessageRes(response);
            }
             else if(response.getEventName().equalsIgnoreCase("sc_message_status_update")) {
               loadMessageStatusupdate(response);
            }
             else if(response.getEventName().equalsIgnoreCase("sc_typing")) {
                loadTypingStatus(response);
            }
            else if (response.getEventName().equalsIgnoreCase("sc_change_online_status")) {
                 loadOnlineStatus(response);
             }
            else if(response.getEventName().equalsIgnoreCase("getCurrentTimeStatus")) {
                loadCurrentTimeMessage(response);
            }

             else if (response.getEventName().equalsIgnoreCase("sc_get_offline_messages")) {

                loadMessage(response);
            }

             else if (response.getEventName().equalsIgnoreCase("sc_report_spam_user")) {
                try {
                    Object data[] = response.getObjectsArray();
                    JSONObject jsonobj = new JSONObject(data[0].toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


             else if (response.getEventName().equalsIgnoreCase("sc_listing_check_block_response")) {

                // The block check's response closes the screen via loadCheckBlock.
                loadCheckBlock(response);
            }

             else if (response.getEventName().equalsIgnoreCase("sc_listing_message_update")) {

                // Status updates for listing messages overwrite every row through
                // loadMallChatStatus.
                loadMallChatStatus(response);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isChatPage = true;
        isKilled = false;
        // Marks this user's status as "1" through ChangeStatusManager each time the screen returns
        // to the front.
        ChangeStatusManager.setChangeStatus("1");

    }

    @Override
    public void onStart() {
        super.onStart();
        // Socket events reach this screen only between onStart and onStop. Anything sent while it
        // is stopped is not delivered to these handlers.
        di.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        di.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // A newer chat screen may already have replaced the static reference. Clearing it only
        // when it is still this instance keeps the newer one.
        if (Chat_Activity == this) {
            Chat_Activity = null;
        }
        super.onDestroy();
    }


    /**
     * Shows server-supplied quick replies. Tapping one sends it at once through
     * sendTextMessagehint instead of filling the composer.
     */
    public final class HintAdapter extends RecyclerView.Adapter<HintAdapter.HintViewHolder> {

        private List<String> moviesList;


        public final class HintViewHolder extends RecyclerView.ViewHolder {
            TextView  hint;

            public HintViewHolder(View itemView) {
                super(itemView);
                hint = (TextView) itemView.findViewById(R.id.hint);
            }
        }

        public HintAdapter(List<String> moviesList) {
            this.moviesList = moviesList;

        }

        @Override
        public HintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.hint_layout, parent, false);

            return new HintViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HintViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.hint.setText(moviesList.get(position).toString());
            holder.hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendTextMessagehint(moviesList.get(position).toString());
                }
            });

        }

        @Override
        public int getItemCount() {
            return moviesList.size();
        }
    }



}
