/*
 * Shows and runs one secret conversation between the signed-in user and one receiver, whose
 * messages disappear after a per-chat timer. On resume it loads the conversation from ChatDatabase
 * into mChatData, the list that ChatAdapter draws. It then marks incoming messages as read and
 * acknowledges them. Outgoing text, media, contact, link, reply, timer-change and screenshot
 * messages are saved locally, appended to mChatData and posted to EventBus, and replies from the
 * server (new messages, send responses, status, typing, privacy, block, delete, clear and
 * progress) arrive in onMessageEvent between onStart and onStop. A one-second handler tick, active
 * between onResume and onPause, drops messages whose timer has run out and from time to time
 * deletes them from the database and the server, with secretMsgTimer, a duration in milliseconds,
 * stamped on every outgoing message.
 */
package com.chat.pickzon.app.activity;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;
import androidx.core.app.ActivityCompat;
import com.android.volley.NetworkResponse;
import me.leolin.shortcutbadger.ShortcutBadger;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.PhoneNumberInfo;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.squareup.picasso.Picasso;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.model.EventMessage;
import org.json.JSONArray;
import org.json.JSONException;
import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputType;
import com.chat.pickzon.core.uploadtoserver.FetchDownloadManager;
import android.media.MediaPlayer;
import android.os.Environment;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.core.message.IncomingMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.AckMessageHandler;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Base64;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.chat.pickzon.core.message.AudioMessage;
import com.chat.pickzon.core.message.ContactMessage;
import com.chat.pickzon.core.message.DocumentMessageBuilder;
import com.chat.pickzon.core.message.LocationMessage;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.message.TimerChangeMessage;
import com.chat.pickzon.core.message.VideoMessageBuilder;
import com.chat.pickzon.core.message.WebLinkMessage;
import com.google.android.gms.maps.model.LatLng;
import java.io.ByteArrayOutputStream;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import com.chat.pickzon.core.scimbohelperclass.TimeFormatUtils;
import java.lang.reflect.Field;
import java.util.Date;
import unnamed.UiHelpers;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.view.Menu;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.MediaItem2;
import android.app.Dialog;
import android.app.NotificationManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.DatePicker;
import androidx.core.content.ContextCompat;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.UserBlockUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.socket.NotificationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for view clicks and long clicks, for value changes of the timer
 * NumberPicker, for ScreenShotDetector callbacks, item clicks and FileDownloadListener progress.
 * Every one of those paths therefore reads and writes the same instance fields, mainly mChatData,
 * to, mConvId and secretMsgTimer, and all of them run on the main thread, where these fields are
 * used without locking.
 */
public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener,
        ScreenShotDetector.ScreenshotListener, ItemClickListener, View.OnLongClickListener, FileDownloadListener {

    final Context context = this;
    private static final String TAG = "SecretChatViewActivity";
    /**
     * These are request codes for startActivityForResult that onActivityResult matches again.
     * Although several are named RESULT_*, they are only ever compared with requestCode, never
     * with resultCode. They must stay distinct from each other and from the literal codes 14, 15,
     * 18 and 234 used elsewhere in this class, or two different pickers would be routed into the
     * same branch.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int CHECKING_LOCATION = 6;
    private static final int PICK_CONTACT_REQUEST = 10;
    private static final int REQUEST_CODE_CONTACTS = 4;
    private static final int REQUEST_CODE_DOCUMENT = 9;
    private static final int RESULT_CAPTURE_VIDEO = 3;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_LOAD_VIDEO = 2;
    private static final int RESULT_SHARE_LOCATION = 5;
    /**
     * This public static flag is set true in onResume and false in onPause, so its value tells
     * whether a secret chat screen is currently in the foreground. Because it is static, every
     * instance of this activity shares it.
     */
    public static boolean isSecretChatPage = false;
    /**
     * The receiver's phone number, taken from the msisdn extra. It is static, so all instances
     * share one value. It is the fallback display name when mReceiverName is empty, and it is set
     * as the sender msisdn on every outgoing message built here.
     */
    public static String receiverMsisdn;
    private Toolbar include;
    private RelativeLayout backButton, rlWebLink, rlChatActions;
    private String mCurrentUserId,  receiverAvatar;
    /**
     * The receiver's user id from the documentId extra. initData copies it into to, so both fields
     * hold the same id, and both are used to filter incoming events and to build ids such as the
     * local document id from-to-secret.
     */
    private String mReceiverId;
    String receiverUid;
    /**
     * Becomes true once a preview for a typed URL has been shown. While it is true, the send
     * button and the enter key route to sendWebLinkMessage instead of sendTextMessage. It goes
     * back to false when no typed word is a URL, when a fetch fails, and after a web-link message
     * is sent.
     */
    private boolean hasLinkInfo;
    private AvnNextLTProDemiTextView receiverNameText;
    private AvnNextLTProDemiTextView tvSecretTimer;
    private AvnNextLTProRegTextView statusTextView,startwith_name,tvTyping;
    AvnNextLTProRegTextView unreadcount;
    ArrayList<PhoneNumberInfo> contacts;
    /**
     * number is reused by onActivityResult as scratch space for the first picked contact value,
     * with spaces, brackets and dashes removed, before it is passed to sendContactMessage.
     */
    String name, number;
    private String contactname,from,imgpath;
    /**
     * Holds the JSON text built in onActivityResult from the picked contact's phone, email,
     * address, im, organisation and name arrays. It is passed unchanged to sendContactMessage as
     * the detailed contact payload.
     */
    String ContactString;
    String value;
    UserSession session;
    String date;
    private ListView recyclerView_chat;
    private LinearLayoutManager mLayoutManager;
    private ChatAdapter mAdapter;
    String[] array;
    private ImageView sendButton, attachment, iBtnBack, captureImage, selEmoji,close;
    /**
     * The list that ChatAdapter renders. It is created once in initData and handed to the adapter,
     * so it must be changed in place (clear, add, remove, set) and never reassigned. Each change
     * has to be followed by notifyDataSetChanged or notifyDatasetChange, or the ListView shows
     * stale rows.
     */
    private ArrayList<ChatMessage> mChatData;
    private CircleImageView ivProfilePic;
    private EmojiconEditText sendMessage;
    public Boolean isSelectedWithUnStarMsg;

    public String to;
    /**
     * Index of the last visible ListView row, recomputed in onScroll as the first visible index
     * plus the visible count minus one. A value below mChatData.size() - 1 means the user has
     * scrolled up, and then loadMessage counts new messages as unread instead of jumping to the
     * bottom.
     */
    int lastvisibleitempostion = 0;
    /**
     * Counts the messages that arrived while the last row was off screen. unreadmessage shows this
     * count in the unreadcount badge and resets it to zero once the last row is visible again.
     */
    int unreadmsgcount = 0;

    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    private final int  MUTE_ACTIVITY = 18;
    private String msgid;
    String mesgid;

    private final int REQUEST_CODE_FORWARD_MSG = 15;
    EmojIconActions emojIcon;
    /**
     * Message ids already seen by isAlreadyExist. Ids are only ever added, so an id that was seen
     * once is rejected on every later add. Rows loaded from the database by loadFromDB and
     * reloadAdapter do not pass through this list.
     */
    private List<String> messageIds = new ArrayList<>();
    /**
     * Read from the backfrom extra. When true, leaving this screen starts SecretChatList in a
     * fresh task instead of simply finishing.
     */
    boolean backfrom;
    /**
     * Index of the timer option, 0 to 6, matching the picker rows in show(): 0 is 5 sec and 6 is 1
     * week. setSecretTimerText keeps it in step with secretMsgTimer, onValueChange overwrites it
     * while the picker turns, and the Set button maps it back to milliseconds.
     */
    int timervalue = 0;

    //User session manager
    private SessionManager mSessionManager;
    /**
     * Maps the local document id to the server conversation id. loadFromDB uses it to fill
     * mConvId, and load_clear_chat uses it the other way, to turn a conversation id into a
     * receiver id.
     */
    private UserInfoSession userInfoSession;
    /**
     * Contact database used by the no-argument isBlockedUser. It is assigned in initView, and
     * until then a call fails inside the try block and reports the user as not blocked.
     */
    ContactDatabase contactDB_sqlite;
    /**
     * Helper that resolves the receiver's display name in initData and loads the profile picture
     * into ivProfilePic for profilepicupdation and blockunblockcontact.
     */
    ChatContactUtils getcontactname;
    RelativeLayout emailgmail, Relative_body, imageLayout, cameralayout,overflowlayout;
    RelativeLayout text_lay_out;
    ImageView  cameraphoto;
    private ImageView backnavigate, starred, info, replymess, forward;
    ImageView image_to, gmailsend, emai1send;
    private ImageView Documentimage, copy, delete;
    private ImageView overflow;

    ImageView sentimage, videoimage, audioimage, cameraimage, personimage;
    private ImageView history;
    private TextView message_old;
    private TextView Ifname;
    private TextView messagesetmedio;

    RelativeLayout r1messagetoreplay;

    private static final int REQUEST_SELECT_AUDIO = 7;
    private boolean audioRecordStarted = false;
    private MediaRecorder audioRecorder;
    Chronometer myChronometer;
    /**
     * audioRecordPath is the file the current voice note is written to. startAudioRecord sets it,
     * and the touch listener copies it and resets it to an empty string when recording stops.
     */
    String audioRecordPath, mypath, replytype;
    Bitmap bitmap;
    Drawable d;
    /* When this time reaches current time stop displaying 'Typing' label in the receiver actionbar*/
    long fromLastTypedAt = 0;
    /**
     * The time, in milliseconds since the epoch, after which the receiver's typing label may be
     * hidden. handleReceiverTypingEvent sets it to 2500 ms after each typing event, and
     * toTypingRunnable compares the clock against it.
     */
    long toLastTypedAt = 0;
    private Handler toTypingHandler = new Handler();
    String messageold = "";
    /**
     * This runnable is posted 3000 ms after each typing event. It hides the label only when the
     * current time is past toLastTypedAt. Example: an event at t=0 sets the deadline to 2500, and
     * the run at 3000 hides the label. If another event at t=1000 moved the deadline to 3500, the
     * run at 3000 does nothing and the one at 4000 hides it.
     */
    Runnable toTypingRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime > toLastTypedAt) {
                tvTyping.setVisibility(View.GONE);
                statusTextView.setVisibility(View.VISIBLE);
            }
        }
    };
    private LinearLayout atlas_actionbar_call;

    private RelativeLayout nameMAincontainer;
    RelativeLayout RelativeLayout_group_delete, rlSend;
    private TextView groupUsername, groupleftmess;
    private ImageButton iBtnScroll;
    /**
     * Milliseconds to subtract from the device clock to get server time, read from SessionManager.
     * Read times, send times and the expiry check all use now minus this value, so every timer
     * comparison uses the same clock; setOnlineStatusText adds it back to turn a server time into
     * device time.
     */
    private long serverTimeDiff;

    boolean isFirstItemSelected = false;

    View rootView;
    String ReplySender = "";
    private String mReceiverName = "";
    /**
     * Link preview state filled on the UI thread by checkLinkDetails: title, base URI and a
     * favicon URL. sendWebLinkMessage sends these values and then resets them to empty strings.
     */
    private String imageAsBytes, webLink, webLinkTitle, webLinkDesc, webLinkImgUrl;
    private TextView tvWebLink, tvWebLinkDesc, tvWebTitle;
    public Boolean reply = false;
    AvnNextLTProDemiTextView slidetocencel;
    private ImageView ivWebLink, ivWebLinkClose;
    /**
     * Record id of the message being replied to. sendparticularmsgreply sends it as recordId in
     * the ReplyMessage payload.
     */
    private String mymsgid = "";
    /**
     * secretMsgTimer is the current disappearing time in milliseconds, kept as a decimal string
     * because setSecretTimerText parses it with Integer.parseInt. loadFromDB defaults it to
     * 3600000 (one hour), and a stored timer or a timer-change message replaces it.
     * secretMsgTimerId is the id of the message that set the timer.
     */
    String secretMsgTimer,  secretMsgTimerId,  secretMsgTimerMode;
    private TextView dateView;
    private ImageView longpressback;

    ImageView msgTimer, record;
    /**
     * isLastSeenCalled becomes true once a getCurrentTimeStatus reply for this receiver arrives,
     * after which a socket connect event no longer asks again. canShowLastSeen combines the
     * receiver's privacy choice and block state to decide whether a last-seen time may be written.
     */
    boolean isLastSeenCalled;
    boolean canShowLastSeen;
    /**
     * mDataId and mRawContactId are filled by doesContactContainHomeEmail on a background thread.
     * updateContact or insertEmailContact then reads them on the main thread in onPostExecute, so
     * the query must finish before either of those runs.
     */
    String mDataId;
    String mRawContactId;
    /**
     * Local document id of this conversation, from-to-secret. It is set in loadFromDB and used as
     * the key for every database read and write and for each upload object.
     */
    private String mLocDbDocId;

    private RelativeLayout hearderdate;
    /**
     * Created in initData. Every outgoing media file is uploaded through it, and every download
     * started from a bubble goes through it as well, with EventBus as the channel for progress
     * events.
     */
    private FileUploadDownloadManager uploadDownloadManager;
    /**
     * Server conversation id. It stays empty until loadFromDB finds a stored mapping or a message
     * or response carries one. It is sent with typing events and is the filter for incoming typing
     * and reply-detail events, which are ignored while it does not match.
     */
    public String mConvId = "";

    /**
     * Only acts when the user's enter-to-send setting is on and only on ACTION_DOWN, so one key
     * press sends once. The order matches the send button: blocked users get the unblock prompt, a
     * pending reply wins over a link preview, and plain text is sent when neither applies.
     */
    private View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                    && session.isEnterKeyPressToSend()) {
                if (isBlockedUser()) {
                    DisplayAlert(to);
                } else if (!hasLinkInfo && !reply) {
                    sendTextMessage();
                } else if (reply) {
                    r1messagetoreplay.setVisibility(View.GONE);
                    sendparticularmsgreply();
                } else {
                    sendWebLinkMessage();
                }
                // Returning true consumes the enter key so no newline is typed. When the setting
                // is off, returning false lets the text field handle enter as usual.
                return true;
            }
            return false;
        }
    };

    /**
     * Ends a voice note when the finger lifts from the record button. The recording itself starts
     * in onLongClick. On ACTION_UP it restores the normal input row, stops and releases the
     * recorder, and reads the file's duration. It then either rejects a clip shorter than a second
     * or asks whether to send it.
     */
    private View.OnTouchListener audioRecordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Passes the event to the view's own handling first so long-press detection keeps
            // working; that long press is what reaches onLongClick and starts recording.
            v.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    if (audioRecordStarted) {
                        AppLogger.d("AudioRecordStop", "called");
                        // Copies the path and clears the field before stopping, so the path used
                        // below is the file this recording wrote, even though the field is already
                        // reset.
                        String recordedPath = audioRecordPath;
                        audioRecordPath = "";
                        record.setImageResource(R.drawable.record_secret_normal);
                        selEmoji.setImageResource(R.drawable.smile);
                        sendMessage.setVisibility(View.VISIBLE);
                        myChronometer.setVisibility(View.GONE);
                        image_to.setVisibility(View.GONE);
                        captureImage.setVisibility(View.VISIBLE);
                        slidetocencel.setVisibility(View.GONE);
                        // MediaRecorder.stop throws a RuntimeException when no audio was captured,
                        // for example after a very short press. The finally block still releases
                        // the recorder, and the outer catch logs the error and skips the send
                        // prompt.
                        try {
                            audioRecorder.stop();
                        } finally {
                            audioRecorder.release();
                        }
                        myChronometer.stop();
                        if (new File(recordedPath).exists()) {
                            // The length is read back from the file instead of from the
                            // chronometer. It is released in its own try block, so a failure in
                            // release cannot hide the duration already read.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            String duration;
                            try {
                                retriever.setDataSource(SecretChatViewActivity.this, Uri.parse(recordedPath));
                                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } finally {
                                try {
                                    retriever.release();
                                } catch (Exception e) {
                                    AppLogger.e(TAG, "", e);
                                }
                            }
                            // The duration is in milliseconds: a clip that reads 850 shows the
                            // toast and is not sent, while one that reads 1200 opens the
                            // confirmation dialog, which sends it as a recorded audio.
                            if (AppUtils.parseLong(duration) < 1000) {
                                Toast.makeText(SecretChatViewActivity.this, "Record atleast one second!",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                showAudioRecordSentAlert(recordedPath, duration);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    AppLogger.e(TAG, "", e);
                }
                // Runs after both success and failure, so the next long press can start a new
                // recording and the emoji button works again.
                audioRecordStarted = false;
                selEmoji.setEnabled(true);
            }
            return false;
        }
    };

    /**
     * Shows a non-cancelable prompt asking to unblock the receiver. Only the Unblock button calls
     * putBlockUser; Cancel just closes the dialog, so the message stays unsent.
     */
    private void DisplayAlert(final String to) {
        final ConfirmDialog2 dialog = new ConfirmDialog2();
        dialog.setMessage("Unblock " + mReceiverName + " to send message?");
        dialog.setNegativeButtonText("Cancel");
        dialog.setPositiveButtonText("Unblock");
        dialog.setCancelable(false);
        dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                putBlockUser();
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick() {
                dialog.dismiss();

            }
        });
        dialog.show(getSupportFragmentManager(), "Unblock a person");
    }


    /**
     * Jumps to the message named by the msgid extra and highlights it. Each row id is split on
     * dashes: ids containing "-g" use the fourth part and others the third, and that part is
     * compared with msgid ignoring case. Rows whose id has too few parts throw inside the try
     * block and are skipped.
     */
    private void Starredmsg() {
        if (msgid != null && !msgid.equals("")) {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            for (int i = 0; i < mChatData.size(); i++) {
                try {
                    String[] messageNewId = mChatData.get(i).getMessageId().split("-");
                    // Example: "me-them-42" splits into three parts and part [2] is "42", so a
                    // msgid of 42 matches. A group id of the form "me-grp-g-42" uses part [3],
                    // which is also "42".
                    String dumyMsgId = mChatData.get(i).getMessageId().contains("-g") ? messageNewId[3] : messageNewId[2];
                    if (msgid.equalsIgnoreCase(dumyMsgId)) {
                        recyclerView_chat.smoothScrollToPosition(i);
                        mChatData.get(i).setSelected(true);
                    }
                } catch (Exception e) {

                }
            }
            // Clears every highlight 1.5 seconds later, so the message flashes instead of staying
            // selected.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mChatData.size(); i++) {
                        mChatData.get(i)
                                .setSelected(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }, 1500);

        }
    }


    /**
     * Handles an sc_block_user event, where status "1" is reported as blocked. If the current user
     * blocked this receiver, it shows a toast naming them, using the msisdn when no name is known.
     * If this receiver blocked the current user, it reloads the profile picture and hides the
     * status line. Events for other pairs only refresh the menu.
     */
    private void blockunblockcontact(EventData data) {
        try {
            Object[] objArray = data.getObjectsArray();
            JSONObject jsonObject = new JSONObject(objArray[0].toString());
            String status = jsonObject.getString("status");
            String to = jsonObject.getString("to");
            String from = jsonObject.getString("from");
            if (mCurrentUserId.equalsIgnoreCase(from) && to.equalsIgnoreCase(mReceiverId)) {
                String name = mReceiverName;
                if (name == null || name.isEmpty()) {
                    name = receiverMsisdn;
                }

                if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(this, name + " is blocked", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, name + " is Unblocked", Toast.LENGTH_SHORT).show();

                }

            } else {
                if (mCurrentUserId.equalsIgnoreCase(to) && from.equalsIgnoreCase(mReceiverId)) {
                    getcontactname.configProfilepic(ivProfilePic, SecretChatViewActivity.this.to, true, true,
                            R.mipmap.chat_attachment_profile_default_image_frame);

                    if (status.equalsIgnoreCase("1")) {
                        statusTextView.setVisibility(View.GONE);
                    } else {
                        statusTextView.setVisibility(View.VISIBLE);
                    }

                }
            }
            // Makes onCreateOptionsMenu run again so the Block or Unblock title follows the new
            // state from isBlockedUser.
            invalidateOptionsMenu();
        } catch (Exception e) {
            AppLogger.e(TAG,"",e);
        }
    }

    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    private boolean loading = true;
    ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
    ArrayList<ChatMessage> removeChatItems = new ArrayList<>();
    private int removeCount = 0;
    private boolean deletestarred = false;

    /**
     * Removes this conversation's unread count through AppPreferences and shows the remaining
     * total on the launcher icon. Nothing happens while mConvId is empty, and a total of zero
     * skips the badge call, leaving whatever number the icon already shows.
     */
    private void changeBadgeCount() {
        if (mConvId != null && !mConvId.equals("")) {
            AppPreferences appPreferences = new AppPreferences(this);
            appPreferences.removeMessageCount(mConvId, msgid);
            int count = appPreferences.getTotalCount();
            if (count > 0) {
                try {
                    ShortcutBadger.applyCount(context, count);
                } catch (Exception e) {
                    AppLogger.e(TAG,"",e);
                }
            }
        }
    }

    /**
     * Finds the first word of the text that is a URL and fetches that page on a new thread with
     * Jsoup to build a preview card. Only the first match is fetched, because of the break. Since
     * afterTextChanged calls this on every edit, each edit that still contains a URL starts a new
     * fetch, and the UI check inside drops results for URLs that are no longer typed.
     */
    private void checkLinkDetails(String messageContent) {
        // The leading space makes the split start with an empty word. That word never matches the
        // pattern, so hasLinkInfo is cleared before any real word is checked, and text that holds
        // no URL always ends with hasLinkInfo false.
        messageContent = " " + messageContent;
        String[] words = messageContent.split(" ");
        for (final String def : words) {
            Matcher matcher = Patterns.WEB_URL.matcher(def);
            if (matcher.matches()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = def;
                            if (!url.startsWith("http")) {
                                url = "http://" + url;
                            }
                            //Connect to the website
                            final Document document = Jsoup.connect(url).get();

                            //Select the page's meta tags
                            Elements img = document.select("meta");
                                    // Views may only be changed on the main thread, so the parsed
                                    // title and URI are applied through runOnUiThread instead of
                                    // on the fetch thread.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // A preview that arrives after the URL left the input is dropped.
                                            if (!sendMessage.getText().toString().contains(def)) {
                                                return;
                                            }
                                            webLinkTitle = document.title();
                                            webLink = document.baseUri();
                                            // The preview image is the site's favicon at the
                                            // document's base URI, loaded into ivWebLink by
                                            // Picasso. sendWebLinkMessage later reads that
                                            // drawable back and encodes it.
                                            webLinkImgUrl = webLink+"/favicon.ico";
                                            tvWebTitle.setText(webLinkTitle);
                                            tvWebLink.setText(webLink);
                                            Picasso.get().load(webLinkImgUrl).into(ivWebLink,null);
                                            if (rlWebLink.getVisibility()==View.GONE) {
                                                rlWebLink.setVisibility(View.VISIBLE);
                                            }
                                            hasLinkInfo = true;
                                        }
                                    });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            hasLinkInfo = false;
                            e.printStackTrace();
                        } catch (Exception e){
                            hasLinkInfo = false;
                            AppLogger.e(TAG,"",e);
                        }
                    }
                }).start();
                break;
            } else {
                hasLinkInfo = false;
            }
        }
    }

    /**
     * Switches the input row between two layouts: any text shows the send button and hides the
     * record and camera buttons, while empty text brings them back. Each change also sends a
     * throttled typing event and re-runs link detection on the trimmed text.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handleTypingEvent(s.length());
            if (s.length() > 0) {
                record.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                captureImage.setVisibility(View.GONE);
            } else {
                record.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                captureImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkLinkDetails(sendMessage.getText().toString().trim());
        }
    };

    private Runnable msgDeleteRunnable;
    private Handler msgDeleteHandler;
    /**
     * Starts the expiry loop. The runnable calls handleMessageDelete and reposts itself every 1000
     * ms; its first run is 2000 ms after onCreate. onPause removes every pending post of it and
     * onResume posts it again after 1000 ms, so messages only disappear while the screen is in the
     * foreground.
     */
    private void deleteMsgHandler() {

        msgDeleteHandler = new Handler();
        msgDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                handleMessageDelete();
                // The repost comes after the work, so a slow tick delays the next one instead of
                // overlapping with it.
                msgDeleteHandler.postDelayed(msgDeleteRunnable, 1000);
            }
        };
        msgDeleteHandler.postDelayed(msgDeleteRunnable, 2000);
    }


    /**
     * Creates the adapter over mChatData and reads the receiver from the launching intent. It runs
     * at the end of initView because it needs the bound views, and after onCreate has created
     * session and getcontactname, which it also uses. The click listeners for send, attachment,
     * camera and emoji are attached here.
     */
    private void initData() {
        mChatData = new ArrayList<ChatMessage>();
        uploadDownloadManager = new FileUploadDownloadManager(this);
        mLayoutManager = new LinearLayoutManager(SecretChatViewActivity.this,
                LinearLayoutManager.VERTICAL, false);

        // The adapter gets the same list object that this class mutates, so every add or remove in
        // mChatData is what the ListView shows after a notify call.
        mAdapter = new ChatAdapter(true, this, mChatData, this.getSupportFragmentManager(), this);

        recyclerView_chat.setAdapter(mAdapter);

        mSessionManager = SessionManager.getInstance(this);
        String PhoneOfCurrentUser = mSessionManager.getPhoneNumberOfCurrentUser();
        String NameOfCurrentUser = mSessionManager.getnameOfCurrentUser();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            backfrom = bundle.getBoolean("backfrom");
            receiverUid = bundle.getString("receiverUid");
            // The default of an empty string means that without a msgid extra, initDataBase skips
            // the jump to a starred message.
            msgid = bundle.getString("msgid", "");
            String name = bundle.getString("receiverName");
            mReceiverId = bundle.getString("documentId");
            to = mReceiverId;
            if (session.getmark(to)) {
                session.Removemark(mReceiverId);
            }

            mReceiverName = bundle.getString("Username");
            receiverAvatar = bundle.getString("Image");
            receiverMsisdn = bundle.getString("msisdn");

            // The name resolved through the contact helper replaces the Username extra, so the
            // header shows the locally known name for this id and msisdn.
            mReceiverName = getcontactname.getSendername(mReceiverId, receiverMsisdn);
            startwith_name.setText(getString(R.string.you_started_a_secret_chat_with) + " " + mReceiverName);


            profilepicupdation();
        }
        // An empty or missing resolved name falls back to the phone number, so the header is never
        // left without a label while an msisdn is present.
        if (mReceiverName != null && !mReceiverName.isEmpty()) {
            receiverNameText.setText(mReceiverName);
        } else {
            receiverNameText.setText(receiverMsisdn);
        }

        // from and mCurrentUserId both hold the signed-in user's id. The first is used in payloads
        // and doc ids, the second in comparisons.
        from = mSessionManager.getCurrentUserID();
        mCurrentUserId = mSessionManager.getCurrentUserID();
        sendButton.setOnClickListener(this);
        attachment.setOnClickListener(this);
        captureImage.setOnClickListener(this);
        selEmoji.setOnClickListener(this);
    }


    /**
     * Reloads the conversation and, when the screen was opened for a specific message, scrolls to
     * it afterwards. Starredmsg searches mChatData, so it has to run after loadFromDB has filled
     * the list.
     */
    private void initDataBase() {
        loadFromDB();
        if (msgid != null && !msgid.equals("")) {
            Starredmsg();
        }
    }



    /**
     * Runs off the main thread from loadContactInfo. For the picked contact it lists every raw
     * contact, then looks for a phone data row whose type is TYPE_OTHER. It returns true and
     * stores that row's id in mDataId on the first hit. Any exception is logged with its stack and
     * rethrown as a RuntimeException, and the outer cursor is always closed.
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

                    // mRawContactId is overwritten on every pass, so after a miss it holds the
                    // last raw contact checked. That is the raw contact insertEmailContact later
                    // adds a phone row to.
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

                        // Only the first matching row is used, and the loop stops there; each data
                        // cursor is closed on both the hit and the miss path.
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





    /**
     * Builds an app/getMessageInfo request carrying up to 100 record ids, the current user id and
     * type single. sendAllAcksToServer calls it for the user's own messages still at status "1" or
     * "2".
     */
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


    /**
     * Asks for the receiver's current online status and privacy settings. The answer comes back as
     * a getCurrentTimeStatus event and is handled by loadCurrentTimeMessage.
     */
    private void getReceiverOnlineTimeStatus() {
        try {
            JSONObject userObj = new JSONObject();
            userObj.put("from", mCurrentUserId);
            userObj.put("to", to);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("getCurrentTimeStatus");
            eventMessage.setMessageObject(userObj);
            EventBus.getDefault().post(eventMessage);

        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Requests the receiver's profile with an sc_get_user_Details event. loadFromDB calls it only
     * when the contact database has no opponent details for this id.
     */
    private void getUserDetails(String receiverUid) {

        JSONObject object = new JSONObject();
        try {
            object.put("userId", receiverUid);

            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("sc_get_user_Details");
            eventMessage.setMessageObject(object);
            EventBus.getDefault().post(eventMessage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the receiver's profile screen in secret-chat mode after clearing the selection.
     * Request code 18 is matched in onActivityResult, which finishes this screen when the result
     * carries muteactivity set to true.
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
     * With backfrom set, this restarts SecretChatList with NEW_TASK and CLEAR_TASK, so the task's
     * back stack holds only that list; otherwise it just finishes.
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
     * Runs on each one-second tick and removes messages whose timer has run out. Rows to remove
     * are collected first and taken out of mChatData after the scan, because removing inside the
     * index loop would skip the next row. Removed rows also go to removeChatItems, and a later
     * tick deletes them from the database and tells the server.
     */
    private void handleMessageDelete() {
        // Server-aligned current time, on the same clock as the read and send times stored on each
        // message.
        long currentSecretTimerValue = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;

        ArrayList<ChatMessage> removeChats = new ArrayList<>();
        String receiverId = mCurrentUserId + "-" + mReceiverId + "-secret";
        // Database and server deletion is batched. removeCount grows by one on each tick that does
        // not flush, and a flush happens on the first tick where it exceeds 10 while items are
        // pending, then resets to 0. With one tick per second, removed rows reach the database
        // roughly every 12 seconds.
        if (removeCount > 10 && removeChatItems.size() > 0) {
            ChatDatabase chatDB = CoreController.getDBInstance(SecretChatViewActivity.this);
            for (ChatMessage removeChat : removeChatItems) {
                // Date and info bubbles exist only locally, so only real messages are reported to
                // the server; every pending row is deleted from the database.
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
            for (int pos = 0; pos < mChatData.size(); pos++) {
                ChatMessage chatMessage = mChatData.get(pos);

                int nextPos = pos + 1;
                // Consecutive date or timer bubbles collapse: a bubble is dropped when the next
                // row is also one, so only the last of a run stays. The bubble whose id equals
                // secretMsgTimerId is never dropped, and a bubble in the last row is kept because
                // it has no next row.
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
                    // A received message starts counting once its status is "3", from its
                    // secretMsgReadAt. Example: timer 5000, read at 1000, server time 6200 gives
                    // 5200 >= 5000, so it is removed. At 5900 it would stay.
                    if (!chatMessage.isDate() && !chatMessage.isSelf() && chatMessage.getDeliveryStatus().equalsIgnoreCase("3")) {
                        String secretTimerReadAt = chatMessage.getSecretMsgReadAt();
                        String secretTimerRemovedAt = chatMessage.getSecretTimer();

                        long readAt = AppUtils.parseLong(secretTimerReadAt);
                        long timerRemove = AppUtils.parseLong(secretTimerRemovedAt);
                        // Any audio still playing is stopped before its row disappears, so the
                        // player does not keep a reference to a bubble that is gone.
                        if (currentSecretTimerValue - readAt >= timerRemove) {
                            if (secretMsgTimerId == null || !secretMsgTimerId.equalsIgnoreCase(chatMessage.getMessageId())) {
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

        // The adapter is refreshed only when something was actually removed, so idle ticks do not
        // redraw the list.
        if (removeChats.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called for each incoming typing event. It pushes the hide deadline 2500 ms ahead and
     * schedules a check 3000 ms later. Each event posts its own check, and the deadline test
     * inside the runnable makes all but the last one do nothing.
     */
    private void handleReceiverTypingEvent() {
        toLastTypedAt = Calendar.getInstance().getTimeInMillis() + 2500;
        toTypingHandler.postDelayed(toTypingRunnable, 3000);
    }


    /**
     * Throttles the outgoing typing signal to at most one per 2500 ms while the text is not empty.
     * Example: keys at t, t+1000 and t+2600 send events at t and t+2600 only, and clearing the
     * field sends none.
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


    /**
     * Binds every view, wires listeners and registers this instance with FetchDownloadManager as
     * the secret-chat listener. It ends with initData, which needs all of these views. The order
     * is fixed: contactDB_sqlite and the views must exist before the text watcher and key listener
     * can fire.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

        FetchDownloadManager.getInstance().secretChatListener(this);
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(SecretChatViewActivity.this);
        groupleftmess = findViewById(R.id.groupleftmess);
        sendButton = findViewById(R.id.enter_chat1);
        record = findViewById(R.id.record);
        myChronometer = findViewById(R.id.chronometer);
        include = findViewById(R.id.chatheaderinclude);
        setSupportActionBar(include);
        rlChatActions = findViewById(R.id.rlChatActions);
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

        // Connects the emoji popup to the input field and its toggle button. The two icon ids are
        // what the button shows while the emoji panel or the keyboard is open.
        emojIcon = new EmojIconActions(this, rootView, sendMessage, selEmoji);
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smile);

        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                AppLogger.e("", "Keyboard opened!");
            }

            @Override
            public void onKeyboardClose() {
                AppLogger.e("", "Keyboard Closed!");
            }
        });
        sendMessage.setOnKeyListener(enterKeyListener);
        Typeface faceVoc = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        sendMessage.setTypeface(faceVoc);

        // Only on devices whose manufacturer reports samsung, the field is switched to the
        // visible-password variation with multi-line input; other devices keep the layout's input
        // type.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            sendMessage.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        msgTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        // The long click starts a recording and the touch listener ends it on release; both are
        // attached to the same record button.
        record.setOnLongClickListener(SecretChatViewActivity.this);
        record.setOnTouchListener(audioRecordTouchListener);
        recyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the email sharing row.
                emailgmail.setVisibility(View.GONE);
                return false;
            }
        });

        recyclerView_chat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with first visible row 10 and 8 rows on screen, the last visible index
                // is 17. If the list has 18 rows, that is the bottom and unreadmessage clears the
                // badge.
                lastvisibleitempostion = firstVisibleItem + visibleItemCount - 1;
                if (unreadmsgcount > 0) {
                    unreadmessage();
                }
            }
        });

        sendMessage.addTextChangedListener(watch);
        initData();
    }


    /**
     * Checks and records at once: a new id is added and false is returned, so a second call with
     * the same id returns true. Callers must call it exactly once per insert attempt and add the
     * row only on false.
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
     * Reports true when the contact database marks a block in either direction ("1" for the
     * receiver's flag or for the user's own). Any exception, such as a missing database or a null
     * status, counts as not blocked.
     */
    private boolean isBlockedUser() {
        try {
            boolean isBlockFriendID = contactDB_sqlite.getBlockedStatus(to, true).equals("1");
            boolean isBlockMyID = contactDB_sqlite.getBlockedStatus(to, false).equals("1");
            return isBlockMyID || isBlockFriendID;

        } catch (Exception exception) {
            return false;
        }
    }


    /**
     * Runs the raw-contact search in the background and then, on the main thread, either updates
     * the found phone row or inserts a new one with the receiver's number. Both paths rely on
     * mRawContactId and mDataId from doInBackground.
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
     * Applies a getCurrentTimeStatus reply for this receiver. It stores the receiver's last-seen
     * privacy in the contact database as "2" for nobody, "1" for mycontacts (with is_contact_user)
     * and "0" otherwise. It hides the status if the receiver blocked the user, and writes Online
     * or the last-seen time.
     */
    private void loadCurrentTimeMessage(EventData mEventData) {
        Object[] EventObj = mEventData.getObjectsArray();
        try {
            JSONObject mDataobject = new JSONObject(EventObj[0].toString());
            String mID = (String) mDataobject.get("_id");
            String isOnline = String.valueOf(mDataobject.get("Status"));
            if (mID.equalsIgnoreCase(to)) {

                isLastSeenCalled = true;
                canShowLastSeen = true;
                ContactDatabase chatdb = CoreController.getContactSqliteDBintstance(SecretChatViewActivity.this);
                JSONObject privacy = mDataobject.getJSONObject("Privacy");

                if (privacy.has("last_seen")) {
                    String lastSeenVisibility = privacy.getString("last_seen");
                    if (lastSeenVisibility.equalsIgnoreCase("nobody")) {
                        canShowLastSeen = false;
                        chatdb.updateLastSeenVisibility(to, "2");
                    } else if (lastSeenVisibility.equalsIgnoreCase("mycontacts")) {
                        String myStatusvar = mDataobject.getString("is_contact_user");
                        chatdb.updateLastSeenVisibility(to, "1");
                        chatdb.updateMyContactStatus(to, myStatusvar);
                        // Under mycontacts, the last-seen time is shown only when the server says
                        // the current user is in the receiver's contacts; "0" turns it off.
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
                    // A last-seen time needs permission from both sides: the receiver's privacy
                    // must allow it, and the user's own last-seen setting must not be nobody.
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


    /**
     * Applies a RemoveMessage confirmation sent by the current user. It rebuilds the local message
     * id from the server doc_id, and only a status of "1" removes the matching row. The row is
     * also queued in removeChatItems, so the next flush deletes it from the database and reports
     * it again.
     */
    private void loadDeleteMessage(EventData mEventData) {
        Object[] EventObj = mEventData.getObjectsArray();
        try {
            JSONObject mDataobject = new JSONObject(EventObj[0].toString());
            int errCode = mDataobject.getInt("err");
            if (errCode == 0) {
                String mFrom = mDataobject.getString("from");
                if (mFrom.equalsIgnoreCase(from)) {
                    String mStatus = mDataobject.getString("status");
                    String mDocId = (String) mDataobject.get("doc_id");
                    String[] mDocIdArrays = mDocId.split("-");
                    // Rebuild the local message id from the server's doc id
                    String mGroupMessageID = null;
                    // Group doc ids need at least four parts and single ones at least three;
                    // shorter ids return without changes so the indexing below cannot fail.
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
                        // For single chats the two user ids are ordered so that the sender comes
                        // first. Example: doc_id "b-a-77" from "a" becomes "a-b-77", matching the
                        // local id format.
                        mGroupMessageID = mFrom.equalsIgnoreCase(mDocIdArrays[0]) ? (mDocIdArrays[0] + "-" + mDocIdArrays[1]) : (mDocIdArrays[1] + "-" + mDocIdArrays[0]);
                        mGroupMessageID += "-" + mDocIdArrays[2];
                    }
                    if (mStatus.equalsIgnoreCase("1")) {
                        for (ChatMessage chat : mChatData) {
                            if (chat != null && chat.getMessageId().equalsIgnoreCase(mGroupMessageID)) {
                                int chatItem = mChatData.indexOf(chat);
                                if (chatItem > -1) {
                                    if (mChatData.get(chatItem).isMediaPlaying()) {
                                        mAdapter.stopAudioOnMessageDelete(chatItem);
                                    }
                                }
                                // The row is removed by index and the loop breaks at once, so the
                                // for-each loop never continues over the changed list.
                                removeChatItems.add(mChatData.get(chatItem));
                                mChatData.remove(chatItem);
                                mAdapter.notifyDataSetChanged();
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


    /**
     * Applies an upload progress event to the matching row as a whole percent using integer
     * division. Example: 512 of 2048 bytes gives 25. A size of 0 throws ArithmeticException, which
     * the caller in onMessageEvent logs.
     */
    private void loadFileUploaded(JSONObject event) {
        try {
            int uploadSize = event.getInt("UploadedSize");
            int totalSize = event.getInt("size");
            String messageId = event.getString("id");
            int progress = (uploadSize * 100) / totalSize;
            for (ChatMessage chat : mChatData) {
                if (chat.getMessageId().equalsIgnoreCase(messageId)) {
                    int chatItem = mChatData.indexOf(chat);
                    // Progress only moves forward; an event reporting less than the row already
                    // shows is ignored, so out-of-order events cannot make the bar go backwards.
                    if (progress >= mChatData.get(chatItem).getUploadDownloadProgress()) {
                        AppLogger.d("Progressupdate", "" + progress);
                        mChatData.get(chatItem).setUploadDownloadProgress(progress);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Rebuilds mChatData from the database for this conversation. It first sets the timer from the
     * stored JSON (TimerCreatedBy, Timer, TimerId), falling back to one hour, and updates the
     * header label. It then schedules an online-status request, resolves mConvId and loads the
     * messages. Finally it clears the badge and acknowledges incoming messages before refreshing
     * the list.
     */
    private void loadFromDB() {
        ContactDatabase contactSqliteDBintstance = CoreController.getContactSqliteDBintstance(this);
        String secretTimeCreatedBy = contactSqliteDBintstance.getSecretMessageTimer(mReceiverId);
        String timeCreatedByUserId = mCurrentUserId;
        // 60 * 60 * 1000 = 3600000 ms, the one-hour default, matching the "1 hr" case in
        // setSecretTimerText and the default label set on the next line.
        secretMsgTimer = String.valueOf(60 * 60 * 1000);
        secretMsgTimerMode = getResources().getString(R.string.time_1hr);

        if (secretTimeCreatedBy != null) {
            try {
                JSONObject jsonObject = new JSONObject(secretTimeCreatedBy);
                timeCreatedByUserId = jsonObject.getString("TimerCreatedBy");
                secretMsgTimer = jsonObject.getString("Timer");
                secretMsgTimerId = jsonObject.getString("TimerId");


            } catch (JSONException e) {
                com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);
            }
        }
        setSecretTimerText();
        // The online-status request is delayed by two seconds. A "connect" event can also trigger
        // it until a reply sets isLastSeenCalled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getReceiverOnlineTimeStatus();
            }
        }, 2000);
        // from and to are the user and receiver ids, so this is the same key that
        // handleMessageDelete and sendAllAcksToServer build from mCurrentUserId and mReceiverId.
        mLocDbDocId = from + "-" + to + "-secret";
        if (userInfoSession.hasChatConvId(mLocDbDocId))
            mConvId = userInfoSession.getChatConvId(mLocDbDocId);

        ChatDatabase dbInstance = CoreController.getDBInstance(this);

        serverTimeDiff = mSessionManager.getServerTimeDifference();

        ArrayList<com.chat.pickzon.core.model.ChatMessage> chatMessages = dbInstance.selectAllSecretChatMessage(mLocDbDocId, serverTimeDiff);
        // Create Secret timer change Message Bubble As Date
        if (chatMessages.size() == 0) {
            // An empty conversation gets one local timer bubble showing the current timer and who
            // set it. It is added only to the list, not to the database, and its id ends with the
            // current time in milliseconds, so each load creates a new one.
            String msgId = mCurrentUserId.concat("-").concat(mReceiverId).concat("" + Calendar.getInstance().getTimeInMillis());
            com.chat.pickzon.core.model.ChatMessage timerChangeMsg = new com.chat.pickzon.core.model.ChatMessage();
            timerChangeMsg.setIsDate(true);
            timerChangeMsg.setSecretTimer(secretMsgTimer);
            timerChangeMsg.setSecretTimeCreatedBy(timeCreatedByUserId);
            timerChangeMsg.setMessageType("13");
            timerChangeMsg.setIsInfoMsg(true);
            timerChangeMsg.setMessageId(msgId);
            String serverTimeStamp = DateUtils.getServerTimeStamp(this, Calendar.getInstance().getTimeInMillis());

            timerChangeMsg.setTS(serverTimeStamp);
            chatMessages.add(timerChangeMsg);
        }
        // Check If Receiver Id in DB  else find from server api
        if (contactSqliteDBintstance.getUserOpponenetDetails(to) == null) {
            // The receiver is not in the contact database, so their profile is fetched from the
            // server.
            getUserDetails(to);
        }
        changeBadgeCount();
        mChatData.clear();
        mChatData.addAll(chatMessages);
        // Acknowledgement runs after the list is filled because it walks mChatData, marking every
        // incoming message as read and starting its countdown.
        sendAllAcksToServer();
        notifyDatasetChange();
    }

    /**
     * Handles sc_message and sc_get_offline_messages. It ignores blocked senders and anything that
     * is not a secret message from this receiver, and sends type "13" to
     * loadSecretTimerChangeMessage. Any other type becomes a ChatMessage filled from the payload
     * by type and marked read at once, so its countdown starts on arrival. It is saved, added
     * unless already seen, and optionally announced with a tone.
     */
    private void loadMessage(EventData data) {
        Object[] messageArray = data.getObjectsArray();
        try {
            JSONObject res_data = new JSONObject(messageArray[0].toString());
            String type = String.valueOf(res_data.getString("type"));
            String secretType = res_data.getString("secret_type");
            String fromId = res_data.getString("from");

            /* skip messages from blocked users */

          if(isBlockedUser(fromId))
          {

              return;
          }
            // Secret messages from anyone other than this receiver are dropped here, even though
            // the same event bus also carries other chats.
            if (secretType.equalsIgnoreCase("yes") && fromId.equalsIgnoreCase(mReceiverId)) {

                if (type.equalsIgnoreCase("13")) { //secret chat timer message type

                    loadSecretTimerChangeMessage(res_data);
                } else {

                    String msgBody = res_data.getString("payload");
                    String msgId = (String) res_data.get("id");
                    String docId = (String) res_data.get("doc_id");
                    String filePath = res_data.getString("thumbnail");
                    String fileSize = res_data.getString("filesize");
                    String convId = res_data.getString("convId");
                    mConvId = convId;
                    String recordId = res_data.getString("recordId");
                    res_data.getString("Name");
                    String timeStamp = res_data.getString("timestamp");
                    String starredStatus = res_data.getString("isStar");

                    com.chat.pickzon.core.model.ChatMessage chatMessage = new com.chat.pickzon.core.model.ChatMessage();
                    chatMessage.setTS(timeStamp);
                    chatMessage.setConvId(convId);
                    chatMessage.setRecordId(recordId);
                    chatMessage.setStarredStatus(starredStatus);
                    chatMessage.setReceiverID(from);
                    chatMessage.setDownloadStatus(0);
                    if (res_data.has("ContactMsisdn")) {
                        String number = res_data.getString("ContactMsisdn");
                        chatMessage.setSenderMsisdn(number);
                        chatMessage.setSenderName(number);
                    }


                    if (res_data.has("replyDetails")) {
                        JSONObject replyDetails = res_data.getJSONObject("replyDetails");
                        chatMessage.setReplyMsisdn(replyDetails.getString("From_msisdn"));
                        chatMessage.setReplyFrom(replyDetails.getString("from"));
                        chatMessage.setReplyType(replyDetails.getString("type"));
                        if (replyDetails.has("message")) {
                            replyDetails.getString("message");
                            chatMessage.setReplyMessage(replyDetails.getString("message"));
                        }
                        chatMessage.setReplyId(replyDetails.getString("_id"));
                        chatMessage.setReplyServerLoad(replyDetails.getString("server_load"));
                        if (replyDetails.has("thumbnail_data"))
                            chatMessage.setreplyimagebase64(replyDetails.getString("thumbnail_data"));
                        if (chatMessage.getReplyFrom().equalsIgnoreCase(mCurrentUserId)) {
                            chatMessage.setReplySender("you");
                        } else if (!mReceiverName.equals("")) {


                            if (mReceiverName != null)
                                chatMessage.setReplySender(mReceiverName);
                            else {

                                chatMessage.setReplySender(chatMessage.getReplyMsisdn());
                            }


                        } else {
                            chatMessage.setReplySender(chatMessage.getReplyMsisdn());
                        }
                    }

                    // Both branches build the local id as current user, sender and server id
                    // joined by dashes, the same format handleMessageDelete and Starredmsg split
                    // on.
                    if (from.equalsIgnoreCase(fromId)) {
                        String selfMsgId = mCurrentUserId + "-" + fromId;
                        chatMessage.setIsSelf(true);
                        selfMsgId = selfMsgId.concat("-").concat(msgId);


                        chatMessage.setMessageId(selfMsgId);

                    } else if (to.equalsIgnoreCase(fromId)) {
                        if (convId != null && convId.equals("")) {
                            mConvId = convId;
                        }
                        if (mSessionManager.canSendReadReceipt()) {
                            // An acknowledgement goes back to the sender only when the user allows
                            // read receipts, but the message is still marked as read locally
                            // below.
                            sendAckToServer(fromId, docId, msgId + "");
                        }
                        String chatMsgId = from + "-" + fromId;
                        chatMsgId = chatMsgId.concat("-").concat(msgId);
                        chatMessage.setMessageId(chatMsgId);
                        changeBadgeCount();
                        chatMessage.setIsSelf(false);
                    }

                    JSONObject linkDetails = res_data.getJSONObject("link_details");
                    String url = "";
                    if (linkDetails.has("url"))
                        url = linkDetails.getString("url");
                    String linkTitle = "";
                    if (linkDetails.has("title"))
                        linkTitle = linkDetails.getString("title");
                    String linkDescription = "";
                    if (linkDetails.has("description"))
                        linkDescription = linkDetails.getString("description");
                    String imageUrl = "";
                    if (linkDetails.has("image"))
                        imageUrl = linkDetails.getString("image");
                    String imageThumb = "";
                    if (linkDetails.has("thumbnail_data"))
                        imageThumb = linkDetails.getString("thumbnail_data");
                    //set single chat message details
                    chatMessage.setMessageType(type);

                    //Text Message Type
                    if (type.equalsIgnoreCase("0")) {
                        chatMessage.setTextMessage(msgBody);
                    }
                    //Contact Message Type
                    else if (type.equalsIgnoreCase("5")) {
                        String contact_name = res_data.getString("contact_name");
                        String contact_number = res_data.getString("createdTomsisdn");
                        String contact_details = res_data.getString("contact_details");
                        if (res_data.has("createdTo"))
                            chatMessage.setContactScimboId(res_data.getString("createdTo"));
                        chatMessage.setContactName(contact_name);
                        chatMessage.setContactNumber(contact_number);
                        chatMessage.setDetailedContacts(contact_details);
                    }
                    //Image Message Type
                    else if (type.equalsIgnoreCase("1")) {
                        if (filePath != null && !filePath.equals("")) {
                            File sd_images = new File(MessageFactory.IMAGE_STORAGE_PATH);
                            if (!sd_images.exists())
                                sd_images.mkdir();
                            // The local file path is built from the media folder, the message id
                            // and the server file's extension. The folder is created if missing,
                            // so a later download has somewhere to write.
                            String fileUrl = MessageFactory.IMAGE_STORAGE_PATH + MessageFactory.getMessageFileName(1, msgId, FileUploadDownloadManager.getFileExtnFromPath(filePath));
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                        }
                        chatMessage.setChatFileServerPath(filePath); // server path
                        chatMessage.setFileBufferAt(0);    // how much file downloaded
                        chatMessage.setUploadDownloadProgress(0);  // 0% downloaded
                        chatMessage.setThumbnailData(res_data.getString("thumbnail_data"));
                        chatMessage.setFileSize(fileSize);
                    }
                    //Audio Message Type
                    else if (type.equalsIgnoreCase("3")) {
                        if (filePath != null && !filePath.equals("")) {
                            File sd_audios = new File(MessageFactory.AUDIO_STORAGE_PATH);
                            if (!sd_audios.exists())
                                sd_audios.mkdir();
                            String extn = FileUploadDownloadManager.getFileExtnFromPath(filePath);
                            String fileUrl = MessageFactory.AUDIO_STORAGE_PATH + MessageFactory.getMessageFileName(3, msgId, extn);
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                        }
                        String audText = "";
                        if (res_data.has("audio_type"))
                            audText = res_data.getString("audio_type");
                        // An empty or missing audio_type makes parseInt throw, and the outer catch
                        // then drops the whole incoming message.
                        chatMessage.setaudiotype(Integer.parseInt(audText));
                        chatMessage.setDuration(res_data.getString("duration"));
                        chatMessage.setaudiotype(Integer.parseInt(audText));
                        chatMessage.setChatFileServerPath(filePath);     // server path
                        chatMessage.setFileSize(fileSize);
                    }
                    //Video Message Type
                    else if (type.equalsIgnoreCase("2")) {

                        if (filePath != null && !filePath.equals("")) {
                            File sdVideos = new File(MessageFactory.VIDEO_STORAGE_PATH);
                            if (!sdVideos.exists())
                                sdVideos.mkdir();
                            String fileUrl = MessageFactory.VIDEO_STORAGE_PATH +
                                    MessageFactory.getMessageFileName(2, msgId,
                                            FileUploadDownloadManager.getFileExtnFromPath(filePath)); // file name from file path
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                        }
                        chatMessage.setChatFileServerPath(filePath); // server path
                        String thumbnail = res_data.getString("thumbnail_data");
                        res_data.getString("duration");
                        chatMessage.setThumbnailData(thumbnail);  // set thumbnail data
                        chatMessage.setFileSize(fileSize);
                    }
                    //Document Message Type
                    else if (type.equalsIgnoreCase("6")) {
                        if (filePath != null && !filePath.equals("")) {

                            File sdDocuments = new File(MessageFactory.DOCUMENT_STORAGE_PATH);
                            if (!sdDocuments.exists())
                                sdDocuments.mkdir();
                            String fileUrl = MessageFactory.DOCUMENT_STORAGE_PATH + MessageFactory.getMessageFileName(6, msgId, FileUploadDownloadManager.getFileExtnFromPath(filePath));
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                            chatMessage.setTextMessage(res_data.getString("original_filename"));
                        }
                        chatMessage.setChatFileServerPath(filePath); // server path
                        chatMessage.setFileBufferAt(0);    // how much file downloaded
                        chatMessage.setUploadDownloadProgress(0);
                        chatMessage.setFileSize(fileSize);

                    } else if (type.equalsIgnoreCase("13")) {
                        String incognitoTimerMode = res_data.getString("incognito_timer_mode");
                        String incognitoTimer = res_data.getString("incognito_timer");
                        chatMessage.setIsDate(true);
                        if (fromId.equalsIgnoreCase(mReceiverId)) {

                            secretMsgTimerId = chatMessage.getMessageId();
                            secretMsgTimerMode = incognitoTimerMode;
                            secretMsgTimer = incognitoTimer;
                        }
                    }

                    //set those bottom info - incognito chat info
                    String incognitoTimerMode = res_data.getString("incognito_timer_mode");
                    String incognitoTimer = res_data.getString("incognito_timer");
                    // The read time is on the server clock. It is stored both on the row and in
                    // the database, so the expiry check after a reload uses the same start time.
                    long msgReadMilliSec = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;
                    chatMessage.setSecretTimeCreatedBy(fromId);
                    chatMessage.setSecretTimer(incognitoTimer);
                    chatMessage.setSecretTimerMode(incognitoTimerMode);
                    chatMessage.setSecretMsgReadAt(msgReadMilliSec + "");
                    // Incoming messages are set to status "3" as soon as they are shown.
                    // handleMessageDelete counts only rows in that state, from secretMsgReadAt.
                    chatMessage.setDeliveryStatus("3");

                    // For media types the payload text is a caption, and it overwrites the file
                    // name the document branch set earlier.
                    if (!msgBody.isEmpty())
                        chatMessage.setTextMessage(msgBody); // set msg body as caption for media messages

                    chatMessage.setWebLink(url);
                    chatMessage.setWebLinkTitle(linkTitle);
                    chatMessage.setWebLinkDesc(linkDescription);
                    chatMessage.setWebLinkImgUrl(imageUrl);
                    chatMessage.setWebLinkImgThumb(imageThumb);

                    //update secret message read at
                    ChatDatabase dbInstance = CoreController.getDBInstance(this);
                    dbInstance.updateSecretMessageReadAt(mLocDbDocId, chatMessage.getMessageId(), msgReadMilliSec);

                    Log.d("SecretChatViewActivity", "updateChatMessageFrom9 ");
                    dbInstance.updateChatMessage(mLocDbDocId, chatMessage.getMessageId(), "3", msgReadMilliSec + "", false);
                    // The check uses the size before this add. If the user was not at the bottom,
                    // the unread badge grows and the list stays where it is; otherwise the list
                    // jumps to the new last row.
                    if (lastvisibleitempostion < mChatData.size() - 1) {
                        unreadmsgcount += 1;
                        unreadmessage();
                    if(!isAlreadyExist(chatMessage))
                         mChatData.add(chatMessage);

                        mAdapter.notifyDataSetChanged();

                    } else {
                        if(!isAlreadyExist(chatMessage))
                        mChatData.add(chatMessage);
                        notifyDatasetChange();
                    }

                    // A short tone plays when the user's in/out tone preference is on; the player
                    // releases itself when the sound finishes.
                    if (session.getPrefsNameintoneouttone()) {
                        final MediaPlayer intone_mp = MediaPlayer.create(this, R.raw.send_message);
                        intone_mp.setOnCompletionListener(mp -> mp.release());
                        intone_mp.start();
                    }

                }
            }

        } catch (JSONException e) {
            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);

        }
        catch (Exception e){
            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);

        }

    }

    /**
     * Handles the server's answer to a message this device or another sender path sent, where err
     * 0 means success. A matching local row gets upload status 1, the delivery status, record id,
     * conversation id and a send time. Setting that send time is what lets handleMessageDelete
     * start counting. A secret message with no local row but addressed to this receiver is built
     * from the response and appended.
     */
    private void loadMessageRes(EventData data) {
        Object[] messageArray = data.getObjectsArray();
        try {
            JSONObject res_data = new JSONObject(messageArray[0].toString());
            if (res_data.getInt("err") == 0) { //no error
                String msgId = (String) res_data.get("doc_id");
                String[] splitId = msgId.split("-");
                // Only the first two parts of doc_id are kept, and the second becomes the id
                // marked as already having a first message in SessionManager.
                String msg_doc_id = splitId[0] + "-" + splitId[1];
                int deliver = (Integer) res_data.get("deliver");
                String toDocId = msg_doc_id.split("-")[1];

                mSessionManager.setIsFirstMessage(toDocId, true);
                JSONObject data1 = res_data.getJSONObject("data");
                String recordId = data1.getString("recordId");
                String convId = data1.getString("convId");
                String secretType = data1.getString("secret_type");
                if (secretType.equalsIgnoreCase("yes")) {
                    com.chat.pickzon.core.model.ChatMessage savedMsg = null;
                    // The full doc_id is compared with local message ids, so a send is matched
                    // only when the server echoes the id this device created.
                    savedMsg = mChatData.stream().filter(chat -> chat.getMessageId().equalsIgnoreCase(msgId)).findFirst().orElse(null);
                    if (savedMsg != null) {
                        mConvId = convId;
                        // The send time is on the server clock, matching the clock
                        // handleMessageDelete compares against.
                        long msgSentMillSec = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;

                        int readIndex = mChatData.indexOf(savedMsg);
                        mChatData.get(readIndex).setUploadStatus(1);
                        mChatData.get(readIndex).setDeliveryStatus(deliver + "");
                        mChatData.get(readIndex).setRecordId(recordId);
                        mChatData.get(readIndex).setConvId(convId);
                        mChatData.get(readIndex).setMsgSentAt(msgSentMillSec + "");
                        mAdapter.notifyDataSetChanged();
                    } else {

                        String toUserId = data1.getString("to");
                        if (toUserId.equalsIgnoreCase(mReceiverId)) {
                            mConvId = convId;
                            IncomingMessageHandler messageHandler = new IncomingMessageHandler(this);
                            savedMsg = messageHandler.loadSingleMessageFromWeb(res_data);
                            if (savedMsg != null) {
                                long msgSentMillSec = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;
                                savedMsg.setMsgSentAt(msgSentMillSec + "");
                                if(!isAlreadyExist(savedMsg))
                                mChatData.add(savedMsg);
                                notifyDatasetChange();

                            }

                        }
                    }
                }
                if (session.getPrefsNameintoneouttone()) {
                    final MediaPlayer intone_mp = MediaPlayer.create(this, R.raw.send_message);
                    intone_mp.setOnCompletionListener(mp -> mp.release());
                    intone_mp.start();
                }

            }
        } catch (JSONException e) {
            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);

        }
    }

    /**
     * Applies delivery status updates from this receiver for secret chats. When read receipts are
     * turned off, status "3" updates are skipped but the list still refreshes. Other updates set
     * the exact message and also advance earlier rows the user sent along the way.
     */
    private void loadMessageStatusupdate(EventData data) {

        Object[] messageArray = data.getObjectsArray();
        try {
            JSONObject res_data = new JSONObject(messageArray[0].toString());
            String from_user = res_data.getString("from");
            res_data.getString("to");
            res_data.getString("msgIds");
            String docId = res_data.getString("doc_id");
            String deliveryStatus = res_data.getString("status");
            String secretTimerStatus = res_data.getString("secret_type");
            if (from_user.equalsIgnoreCase(mReceiverId) && secretTimerStatus.equalsIgnoreCase("yes")) {
                if (!mSessionManager.canSendReadReceipt() && deliveryStatus.equalsIgnoreCase("3")) {

                }else {
                    for (int adapterPosition = 0; adapterPosition < mChatData.size(); adapterPosition++) {
                        ChatMessage chatMessage = mChatData.get(adapterPosition);
                        if (!chatMessage.isBlockedMsg()) {
                            if (chatMessage.getMessageId().equalsIgnoreCase(docId)) {
                                chatMessage.setDeliveryStatus(deliveryStatus + "");
                                mChatData.get(adapterPosition).setDeliveryStatus(deliveryStatus);
                                break;
                            } else if (deliveryStatus.equalsIgnoreCase("2") && mChatData.get(adapterPosition).isSelf()) {
                                if (mChatData.get(adapterPosition).getDeliveryStatus().equals("1"))
                                    mChatData.get(adapterPosition).setDeliveryStatus(deliveryStatus);
                            } else if (deliveryStatus.equalsIgnoreCase("3") && mChatData.get(adapterPosition).isSelf()) {
                                if (!mChatData.get(adapterPosition).getDeliveryStatus().equals("3"))
                                    mChatData.get(adapterPosition).setDeliveryStatus(deliveryStatus);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

        } catch (JSONException e) {

            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Handles a timer change made by this receiver. It acknowledges the change, creates a
     * date-style bubble with the new timer and makes that timer current, so later outgoing
     * messages use it. setSecretTimerText refreshes the label and the picker index. The bubble is
     * added unless its id was already seen.
     */
    private void loadSecretTimerChangeMessage(JSONObject jsonObject) {
        // create new message object and refresh adapter
        try {
            String secretType = jsonObject.getString("secret_type");
            String from = jsonObject.getString("from");

            if (secretType.equalsIgnoreCase("yes") && from.equalsIgnoreCase(mReceiverId)) {
                String to = jsonObject.getString("to");
                String convId = jsonObject.getString("convId");
                String recordId = jsonObject.getString("recordId");

                String secret_timer = jsonObject.getString("incognito_timer");
                String secret_timer_mode = jsonObject.getString("incognito_timer_mode");

                String docId = jsonObject.has("doc_id") ? jsonObject.getString("doc_id") : jsonObject.getString("docId");

                String id = jsonObject.getString("id");
                String ts = jsonObject.getString("timestamp");
                String ContactMsisdn = jsonObject.getString("ContactMsisdn");

                //send ack to server
                sendAckToServer(from, docId, id);

                // The local id is built in the receiver-then-sender order of the payload's to and
                // from plus the server id, the same format loadMessage produces.
                String docIdBuffer = to + "-" + from;
                String messageId = docIdBuffer + "-" + id;

                ChatMessage message = new ChatMessage();
                message.setIsSelf(false);
                message.setIsDate(true);
                message.setConvId(convId);
                message.setRecordId(recordId);

                message.setSecretTimer(secret_timer);
                message.setSecretTimeCreatedBy(from);
                message.setSecretTimerMode(secret_timer_mode);
                message.setMessageId(messageId);
                message.setTS(ts);
                message.setSenderMsisdn(ContactMsisdn);
                message.setDeliveryStatus("3");
                message.setMessageType("13");

                SecretChatViewActivity.this.secretMsgTimer = secret_timer;
                SecretChatViewActivity.this.secretMsgTimerMode = secret_timer_mode;
                // secretMsgTimerId stores the plain server id here, while loadFromDB restores the
                // TimerId saved in the contact database.
                SecretChatViewActivity.this.secretMsgTimerId = id;

                //refresh imageView
                setSecretTimerText();

                //check if message already exist
                boolean isAlreadyExist = isAlreadyExist(message);
                //if message doesn't exist, add new message view to chat
                if (!isAlreadyExist) {
                    mChatData.add(message);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Applies a presence change for this receiver. Status "1" shows Online. Otherwise the
     * last-seen time is shown only when canShowLastSeen is true and the user's own setting is not
     * nobody; in all other cases the status text is cleared.
     */
    private void loadOnlineStatus(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            String id = (String) jsonobject.get("_id");
            String Status = String.valueOf(jsonobject.get("Status"));

            if (id.equalsIgnoreCase(to)) {
                if (Status.equalsIgnoreCase("1")) {
                    statusTextView.setText("Online");
                } else {
                    if (canShowLastSeen) {
                        if (mSessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody")) {
                            statusTextView.setText("");
                        } else {
                            String string = jsonobject.getString("DateTime");
                            setOnlineStatusText(string);
                        }
                    } else {
                        statusTextView.setText("");
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Applies the receiver's privacy change. A last_seen of nobody hides the last-seen time,
     * everyone shows it, and mycontacts shows it only when the contact list contains the current
     * user's id. When hiding, an Online label stays visible. The profile picture is reloaded each
     * time because the photo setting may have changed.
     */
    private void loadPrivacySetting(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            String from = jsonobject.getString("from");
            String status = (String) jsonobject.get("status");
            String last_seen = String.valueOf(jsonobject.get("last_seen"));
            String profile_photo = String.valueOf(jsonobject.get("profile_photo"));
            JSONArray contactUserList = jsonobject.getJSONArray("contactUserList");
            if (from.equalsIgnoreCase(mReceiverId)) {
                Boolean contains = false;
                if (contactUserList != null) {
                    // Membership is tested by searching the array's JSON text for the user id, not
                    // by comparing entries one by one.
                    contains = contactUserList.toString().contains(mCurrentUserId);
                }
                if (last_seen.equalsIgnoreCase("nobody")) {
                    canShowLastSeen = false;
                    if (!statusTextView.getText().toString().equalsIgnoreCase("online")) {
                        statusTextView.setVisibility(View.GONE);
                    }
                } else if (last_seen.equalsIgnoreCase("everyone")) {
                    statusTextView.setVisibility(View.VISIBLE);
                    canShowLastSeen = true;
                } else if (last_seen.equalsIgnoreCase("mycontacts") && contains) {
                    canShowLastSeen = true;
                    statusTextView.setVisibility(View.VISIBLE);
                } else {
                    canShowLastSeen = false;
                    if (!statusTextView.getText().toString().equalsIgnoreCase("online")) {
                        statusTextView.setVisibility(View.GONE);
                    }
                }

                profilepicupdation();
            }
        } catch (Exception e) {
            // malformed privacy payloads are ignored
        }
    }


    /**
     * Handles sc_get_message_details replies for this conversation. The row whose id equals
     * requestMsgId is swapped for the fresh database copy, which now holds the reply details, and
     * its selected state is carried over so a selection survives the swap.
     */
    private void loadReplyMessageDetails(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String err = jsonObject.getString("err");
            JSONObject data = jsonObject.getJSONObject("data");
            String from = data.getString("from");
            String convId = data.getString("convId");
            if (err.equals("0") && convId.equalsIgnoreCase(mConvId)) {

                String to = data.getString("to");
                String requestMsgId = data.getString("requestMsgId");
                String type = data.getString("type");
                String docId;
                if (type.equalsIgnoreCase("group")) {
                    docId = from + "-g-" + to;
                } else {
                    String secret_type = data.getString("secret_type");
                    if (secret_type.equalsIgnoreCase("yes")) {
                        docId = from + "-secret-" + to;
                    } else {
                        docId = from + "-" + to;
                    }
                }
                try {
                    for (int i = 0; i < mChatData.size(); i++) {
                        ChatMessage msgObj = mChatData.get(i);
                        if (msgObj.getMessageId().equalsIgnoreCase(requestMsgId)) {
                            ChatDatabase dbObj = CoreController.getDBInstance(SecretChatViewActivity.this);
                            ChatMessage dbmsgObj = dbObj.getParticularMessage(requestMsgId);
                            dbmsgObj.setSelected(msgObj.isSelected());
                            mChatData.set(i, dbmsgObj);

                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    AppLogger.e("SecretChatViewActivity", "", e);
                }
            }

        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }

    }


    /**
     * Shows typing only when the event comes from this receiver, is a single-chat event, belongs
     * to mConvId, and neither side is blocked. The label is hidden again by toTypingRunnable.
     */
    private void loadTypingStatus(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            String from = (String) jsonobject.get("from");
            String to1 = (String) jsonobject.get("to");
            String convId = (String) jsonobject.get("convId");
            String type = (String) jsonobject.get("type");
            boolean blockedUser = isBlockedUser();

            if (from.equalsIgnoreCase(to) && type.equalsIgnoreCase("single") && convId.equalsIgnoreCase(mConvId) && !blockedUser) {
                tvTyping.setText("typing...");
                tvTyping.setVisibility(View.VISIBLE);
                statusTextView.setVisibility(View.GONE);
                handleReceiverTypingEvent();
            }
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Reads a StarMessage response sent by the current user and puts the user's own id first in
     * doc_id, the same way loadDeleteMessage does, before reading the status.
     */
    private void loadStarredMessage(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            int errValue = jsonobject.getInt("err");
            if (errValue == 0) {
                String from = jsonobject.getString("from");
                if (from.equalsIgnoreCase(this.from)) {
                    String docId = jsonobject.getString("doc_id");
                    String[] split = docId.split("-");
                    if (from.equalsIgnoreCase(split[0])) {
                        docId = split[0] + "-" + split[1];
                    } else {
                        docId = split[1] + "-" + split[0];
                    }
                    boolean isGroupMsg = false;
                    if (docId.contains("-g-")) {
                        isGroupMsg = true;
                    }
                    String status = jsonobject.getString("status");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles a clear-chat command sent by the current user for this receiver, found through
     * userInfoSession. When star_status is non-zero only rows whose starred status is "0" are
     * removed, stopping any audio they play. Otherwise the whole list is cleared.
     */
    private void load_clear_chat(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String receiverId;
            String convId = "";
            try {
                String from = jsonObject.getString("from");
                convId = jsonObject.getString("convId");
                String type = jsonObject.getString("type");
                Boolean isStarred = false;
                if (jsonObject.has("star_status")) {
                    int status = jsonObject.getInt("star_status");
                    if (status == 0) {
                        isStarred = false;
                    } else {
                        isStarred = true;
                    }
                }

                if (from.equalsIgnoreCase(mCurrentUserId)) {

                    if (type.equalsIgnoreCase("group")) {
                        receiverId = convId;
                    } else {
                        receiverId = userInfoSession.getReceiverIdByConvId(convId);
                    }
                    // An empty receiver id means the conversation id is unknown locally, so the
                    // event is ignored.
                    if (!receiverId.equals("") && receiverId.equalsIgnoreCase(mReceiverId)) {
                        String docId = from.concat("-").concat(receiverId);

                        if (type.equalsIgnoreCase("group")) {
                            docId = docId.concat("-g");
                        }

                        if (type.equalsIgnoreCase("group")) {
                            if (isStarred) {
                                ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
                                for (int i = 0; i < mChatData.size(); i++) {
                                    if (mChatData.get(i).getStarredStatus().equalsIgnoreCase("0")) {
                                        selectedChatItems.add(mChatData.get(i));
                                    }
                                }
                                for (int i = 0; i < selectedChatItems.size(); i++) {
                                    if (selectedChatItems.get(i).isMediaPlaying()) {
                                        int mediaPlayingPos = mChatData.indexOf(selectedChatItems.get(i));
                                        if (mediaPlayingPos > -1) {
                                            if (mChatData.get(mediaPlayingPos).isMediaPlaying()) {
                                                mAdapter.stopAudioOnMessageDelete(mediaPlayingPos);
                                            }
                                        }
                                    }
                                    mChatData.remove(selectedChatItems.get(i));
                                }
                            } else {
                                mAdapter.stopAudioOnClearChat();
                                mChatData.clear();
                            }

                        } else {
                            if (isStarred) {
                                ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
                                for (int i = 0; i < mChatData.size(); i++) {
                                    if (mChatData.get(i).getStarredStatus().equalsIgnoreCase("0")) {
                                        selectedChatItems.add(mChatData.get(i));
                                    }
                                }

                                for (int i = 0; i < selectedChatItems.size(); i++) {
                                    if (selectedChatItems.get(i).isMediaPlaying()) {
                                        int mediaPlayingPos = mChatData.indexOf(selectedChatItems.get(i));
                                        if (mediaPlayingPos > -1) {
                                            if (mChatData.get(mediaPlayingPos).isMediaPlaying()) {
                                                mAdapter.stopAudioOnMessageDelete(mediaPlayingPos);
                                            }
                                        }
                                    }
                                    mChatData.remove(selectedChatItems.get(i));
                                }
                            } else {
                                mChatData.clear();
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                AppLogger.e("SecretChatViewActivity", "", e);
            }
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Refreshes the list and scrolls to the last row. Use it after adding a new message; use plain
     * notifyDataSetChanged when the scroll position should stay.
     */
    private void notifyDatasetChange() {
        mAdapter.notifyDataSetChanged();
        if (mChatData.size() > 0)
            recyclerView_chat.setSelection(mChatData.size() - 1);

    }


    /**
     * Builds an sc_message_ack event whose payload comes from the factory's type 11 handler with
     * status "3" for the given sender, doc id and message id, then passes both to
     * OutlinedExpressions.postWithObject.
     */
    private void sendAckToServer(String from, String doc_id, String msgId) {

        EventMessage ackMsg = androidx.activity.result.OutlinedCalls.eventMessage("sc_message_ack");

        JSONObject ackMsgObj = (JSONObject) ((AckMessageHandler) (MessageFactory.getMessage(11, this))).getMessageObject(from, doc_id, "3", msgId, true);
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(ackMsg, ackMsgObj, ackMsg);
    }


    /**
     * Toggles selection of the row at position, skipping info bubbles. It then updates the action
     * bar: copy only when every selected row has type "0"; reply only for a single selection; info
     * only for a single message the user sent. The star icon depends on whether any selected row
     * is still unstarred.
     */
    private void performSelection(int position) {
        ChatMessage selectedobject = mChatData.get(position);
        if (!selectedobject.isInfoMsg()) {
            mypath = selectedobject.getChatFileLocalPath();
            mChatData.get(position).setSelected(!selectedobject.isSelected());

            if (!selectedChatItems.contains(selectedobject)) {
                selectedChatItems.add(selectedobject);
            } else {
                selectedChatItems.remove(selectedobject);
            }
            boolean areAllMessagesTypeZero = true;
            for (ChatMessage message : selectedChatItems) {
                if (!message.getMessageType().equals("0")) {
                    areAllMessagesTypeZero = false;
                    break;
                }
            }
            if (areAllMessagesTypeZero) {
                copy.setVisibility(View.VISIBLE);
            } else {
                copy.setVisibility(View.GONE);
            }

            if (selectedChatItems.size() > 0) {
                if (selectedChatItems.size() == 1) {
                    replymess.setVisibility(View.VISIBLE);
                    if (selectedChatItems.get(0).isSelf()) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }
                } else {
                    replymess.setVisibility(View.GONE);
                    reply = false;
                    info.setVisibility(View.GONE);
                }
                isSelectedWithUnStarMsg = false;
                for (ChatMessage message : selectedChatItems) {
                    if (message.getStarredStatus().equals("0")) {
                        isSelectedWithUnStarMsg = true;
                        break;
                    }
                }

                if (isSelectedWithUnStarMsg) {
                    starred.setImageResource(R.drawable.ic_starred);
                } else {
                    starred.setImageResource(R.drawable.ic_unstarred);
                }
                showBaseActions();
            }

            mAdapter.notifyDataSetChanged();
        } else {
            return;
        }
    }


    /**
     * Confirms blocking or unblocking the receiver, choosing the wording from the current state,
     * and calls putBlockUser only on Ok.
     */
    private void performMenuBlock() {
        String message = isBlockedUser() ? "Do you want to Unblock " + mReceiverName + "?" : "Block " + mReceiverName + "? Blocked contacts will no longer be able to call you or send you messages.";
        ConfirmDialog2 Dialog = new ConfirmDialog2();
        Dialog.setMessage(message);
        Dialog.setPositiveButtonText("Ok");
        Dialog.setNegativeButtonText("Cancel");
        Dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                Dialog.dismiss();
                putBlockUser();
            }

            @Override
            public void onNegativeButtonClick() {
                Dialog.dismiss();
            }
        });
        Dialog.show(getSupportFragmentManager(), "Block alert");
    }


    /**
     * Posts a RemoveMessage event for one record of this conversation with status "1" and last_msg
     * "0". loadDeleteMessage later handles the server's echo.
     */
    private void notifyMessageDeleteToServer(String convId, String Recordid) {
        EventMessage messageEvent = androidx.activity.result.OutlinedCalls.eventMessage("RemoveMessage");
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put("from", from);
            messageObject.put("type", "single");
            messageObject.put("convId", convId);
            messageObject.put("status", "1");
            messageObject.put("recordId", Recordid);
            messageObject.put("last_msg", "0");
            messageEvent.setMessageObject(messageObject);
            EventBus.getDefault().post(messageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the header picture only when an avatar was supplied, after passing the stored value
     * through AppUtils.getValidProfilePath.
     */
    private void profilepicupdation() {
        String receiverAvatar = this.receiverAvatar;
        if (receiverAvatar != null) {
            this.receiverAvatar = AppUtils.getValidProfilePath(receiverAvatar);
            getcontactname.configProfilepic(ivProfilePic, to, true, true, R.mipmap.chat_attachment_profile_default_image_frame);
        }
    }


    /**
     * Reloads the conversation from the database with a fresh server time difference and
     * acknowledges unread rows again. It is used after a multi-forward, because this screen did
     * not add those rows itself.
     */
    private void reloadAdapter() {
        try {
            ChatDatabase msgDbObj = CoreController.getDBInstance(SecretChatViewActivity.this);
            serverTimeDiff = mSessionManager.getServerTimeDifference();
            ArrayList<ChatMessage> originalchatlist = msgDbObj.selectAllSecretChatMessage(mLocDbDocId, serverTimeDiff);
            mChatData.clear();
            mChatData.addAll(originalchatlist);
            sendAllAcksToServer();
            notifyDatasetChange();
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "reloadAdapter: ", e);
        }
    }


    /**
     * Asks for storage and microphone together with code 14, the value of
     * AUDIO_RECORD_PERMISSION_REQUEST_CODE; checkAudioRecordPermission needs both to be granted.
     */
    private void requestAudioRecordPermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 14);
    }


    /**
     * Walks mChatData once. Every incoming message not yet at "3" is marked "3" with the same read
     * time in memory and in the database. Up to 100 record ids of the user's own messages still at
     * "1" or "2" are collected, and reply details are fetched for incoming replies that lack their
     * type. Only the last newly read message is acknowledged to the server.
     */
    private void sendAllAcksToServer() {
        JSONArray unsentStatusRecordIds = new JSONArray();

        ChatDatabase msgDbObj = CoreController.getDBInstance(SecretChatViewActivity.this);
        String docId = mCurrentUserId + "-" + mReceiverId + "-secret";
        long secretMsgReadAt = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;

        ChatMessage lastMsg = null;

        for (int i = 0; i < mChatData.size(); i++) {
            ChatMessage chatMsgObj = mChatData.get(i);
            //prepare ack data
            String deliveryStatus = chatMsgObj.getDeliveryStatus();

            // mConvId ends up with the conversation id of the last row that has one, so a list
            // loaded from the database fills it even before any event arrives.
            if (chatMsgObj.getConvId() != null && !chatMsgObj.getConvId().equals(""))
                mConvId = chatMsgObj.getConvId();

            //update viewed status to db
            if (deliveryStatus != null) {
                if (!chatMsgObj.isSelf() && !deliveryStatus.equalsIgnoreCase("3")) {
                    mChatData.get(i).setDeliveryStatus("3");
                    mChatData.get(i).setSecretMsgReadAt(secretMsgReadAt + "");
                    msgDbObj.updateSecretMessageReadAt(docId, chatMsgObj.getMessageId(), secretMsgReadAt);
                    Log.d("SecretChatViewActivity", "updateChatMessageFrom8 ");
                    msgDbObj.updateChatMessage(docId, chatMsgObj.getMessageId(), "3", secretMsgReadAt + "", false);
                    lastMsg = chatMsgObj;
                } else if (chatMsgObj.isSelf() && (deliveryStatus.equals("1")
                        || deliveryStatus.equals("2")) && chatMsgObj.getRecordId() != null) {
                    // No more than 100 record ids go into the status request; later pending rows
                    // wait for the next call.
                    if (unsentStatusRecordIds.length() < 100)
                        unsentStatusRecordIds.put(chatMsgObj.getRecordId());
                }
            }
            if (!chatMsgObj.isSelf() && chatMsgObj.getReplyId() != null && !chatMsgObj.getReplyId().equals("") && (chatMsgObj.getReplyType() == null || chatMsgObj.getReplyType().equals("")))        //ReplyMessageDetails
                getReplyMessageDetails(mReceiverId, chatMsgObj.getReplyId(), "single", "yes", chatMsgObj.getMessageId());
        }
        if (lastMsg != null) {
            //update ack to server
            if (mSessionManager.canSendReadReceipt()) {
                // Part [2] of the local id is the server message id. Example: "me-them-42" gives
                // 42, and the acknowledgement doc id becomes "them-me-42", with the sender first.
                String[] arrayStrings = lastMsg.getMessageId().split("-");
                String msgId = arrayStrings[2];
                String docid = to.concat("-").concat(mCurrentUserId).concat("-").concat(msgId);
                sendAckToServer(to, docid, msgId);
                sendViewedStatusToWeb(lastMsg);
            }
            mAdapter.notifyDataSetChanged();
        }

        if (unsentStatusRecordIds.length() > 0)
            getMessageInfo(unsentStatusRecordIds);
    }


    /**
     * Sends a video. It builds the message, attaches a MICRO_KIND thumbnail encoded as Base64 PNG
     * and stamps the current timer. The message is saved and shown before the upload starts, so
     * the bubble appears at once. The upload file name is the message id plus the source
     * extension.
     */
    private void sendVideoChatMessage(String filePath, String thumbnailPath) {
        if (filePath != null) {
            VideoMessageBuilder videoMessageBuilder = (VideoMessageBuilder) MessageFactory.getMessage(2, this);
            videoMessageBuilder.getMessageObject(to, filePath, true);
            ChatMessage message = videoMessageBuilder.createMessageItem(true, filePath, "0",
                    mReceiverId, receiverNameText.getText().toString(), thumbnailPath);
            message.setSenderMsisdn(receiverMsisdn);

            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmThumbnail.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitMapData = bos.toByteArray();

            try {
                bos.close();
            } catch (IOException e) {
                AppLogger.e(getClass().getSimpleName(), "", e);
            }

            String thumbnailData = Base64.encodeToString(bitMapData, Base64.DEFAULT);
            if (thumbnailData != null) {
                message.setThumbnailData(thumbnailData);
            }
            message.setSecretTimer(secretMsgTimer);
            message.setSecretTimeCreatedBy(mCurrentUserId);
            CoreController.getDBInstance(this).updateChatMessage(message, "secret");

            if (!isAlreadyExist(message)) {
                mChatData.add(message);
            }
            notifyDatasetChange();
            String extension = FileUploadDownloadManager.getFileExtnFromPath(filePath);
            String fileName = message.getMessageId() + String.valueOf(extension);
            JSONObject msgJsonobj = (JSONObject) videoMessageBuilder.createVideoUploadObject(message.getMessageId(), mLocDbDocId,
                    fileName, filePath, receiverNameText.getText().toString(), thumbnailPath, "single", true);
            uploadDownloadManager.uploadFile(EventBus.getDefault(), msgJsonobj);
        }
    }


    /**
     * Sends a picked contact as an sc_message event. The local item carries the detailed JSON, the
     * receiver's avatar and the current timer, and it is saved and shown before the event is
     * posted.
     */
    private void sendContactMessage(String contactNameText, String mobileNumberText, String contactUid, String avatarImageUrl, String contacts) {
        EventMessage eventMessage = new EventMessage();
        ContactMessage contactMessage = (ContactMessage) MessageFactory.getMessage(5, this);
        eventMessage.setEventName("sc_message");
        JSONObject contactObject = (JSONObject) contactMessage.getMessageObject(to, contactNameText,
                mobileNumberText, contactUid, avatarImageUrl, contacts, true);
        eventMessage.setMessageObject(contactObject);
        ChatMessage message = contactMessage.createMessageItem(true, contactNameText, "0",
                mReceiverId, receiverNameText.getText().toString(), contactUid, avatarImageUrl,
                mobileNumberText, contacts);
        message.setSenderMsisdn(receiverMsisdn);
        message.setAvatarImageUrl(receiverAvatar);
        message.setDetailedContacts(contacts);
        message.setSecretTimer(secretMsgTimer);
        message.setSecretTimeCreatedBy(mCurrentUserId);
        CoreController.getDBInstance(this).updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        notifyDatasetChange();
        EventBus.getDefault().post(eventMessage);
    }


    /**
     * Sends a voice note or picked audio file. audioType 1 comes from the record flow and 2 from
     * the audio picker, and both callers pass the duration string as the second argument. The
     * message is saved and shown first, then uploaded with the message id plus extension as its
     * file name.
     */
    private void sendAudioMessage(String audioPath, String thumbnailPath, int audioType) {
        AudioMessage audioMessage = (AudioMessage) MessageFactory.getMessage(3, this);
        audioMessage.getMessageObject(to, audioPath, true);
        ChatMessage message = audioMessage.createMessageItem(true, audioPath, thumbnailPath, "0",
                mReceiverId, receiverNameText.getText().toString(), audioType);
        message.setSenderMsisdn(receiverMsisdn);
        message.setaudiotype(audioType);
        message.setSecretTimer(secretMsgTimer);
        message.setSecretTimeCreatedBy(mCurrentUserId);
        CoreController.getDBInstance(this).updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        notifyDatasetChange();
        String extension = FileUploadDownloadManager.getFileExtnFromPath(audioPath);
        String fileName = message.getMessageId() + extension;
        JSONObject object = (JSONObject) audioMessage.createAudioUploadObject(message.getMessageId(), mLocDbDocId, fileName, audioPath, thumbnailPath,
                receiverNameText.getText().toString(), audioType, "single", true);
        uploadDownloadManager.uploadFile(EventBus.getDefault(), object);
    }


    /**
     * Sends a local document as a single-chat upload, saving and showing the bubble before the
     * upload so its progress can be drawn against an existing row.
     */
    private void sendDocumentMessage(String filePath) {
        DocumentMessageBuilder docMessageBuilder = (DocumentMessageBuilder) MessageFactory.getMessage(6, this);
        docMessageBuilder.getMessageObject(to, filePath, true);
        ChatMessage message = docMessageBuilder.createMessageItem(true, filePath, "0",
                mReceiverId, receiverNameText.getText().toString());
        message.setSenderMsisdn(receiverMsisdn);
        message.setSecretTimer(secretMsgTimer);
        message.setSecretTimeCreatedBy(mCurrentUserId);
        CoreController.getDBInstance(this).updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        notifyDatasetChange();
        String extension = FileUploadDownloadManager.getFileExtnFromPath(filePath);
        String fileName = message.getMessageId() + extension;
        JSONObject object = (JSONObject) docMessageBuilder.createDocUploadObject(message.getMessageId(), mLocDbDocId, fileName, filePath,
                receiverNameText.getText().toString(), "single", true);
        uploadDownloadManager.uploadFile(EventBus.getDefault(), object);

    }


    /**
     * Sends the typed text with its link preview. Archive flags for this chat are cleared first so
     * the chat reappears in the list. The preview image is read back from ivWebLink as a bitmap
     * and Base64-encoded. Whether or not anything was sent, the field, the preview card and the
     * link fields are reset afterwards.
     */
    private void sendWebLinkMessage() {
        String message = sendMessage.getText().toString().trim();
        if (!message.equalsIgnoreCase("")) {

            if (session.getarchivecount() != 0 && session.getarchive(from + "-" + to)) {
                session.removearchive(from + "-" + to);
            }
            if (session.getarchivecountgroup() != 0 && session.getarchivegroup(from + "-" + to + "-g")) {
                session.removearchivegroup(from + "-" + to + "-g");
            }
            EventMessage eventMessage = new EventMessage();
            WebLinkMessage webLinkMessage = (WebLinkMessage) MessageFactory.getMessage(4, this);
            String encodedImage = null;
            if (ivWebLink.getDrawable() != null) {
                // The drawable is cast to BitmapDrawable, which holds when Picasso set it from a
                // downloaded image.
                Bitmap bitmap = ((BitmapDrawable) ivWebLink.getDrawable()).getBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();

                try {
                    baos.close();
                } catch (IOException e) {
                    AppLogger.e(getClass().getSimpleName(), "", e);
                }
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            }
            String nameStatus = receiverNameText.getText().toString();
            JSONObject messageObject = (JSONObject) webLinkMessage.getMessageObject(to, message, true);
            eventMessage.setEventName("sc_message");
            ChatMessage chatMessage = webLinkMessage.createMessageItem(true, message, "0", mReceiverId, nameStatus,
                    webLink, webLinkTitle, webLinkDesc, webLinkImgUrl, encodedImage);
            JSONObject contactObject = (JSONObject) webLinkMessage.getWebLinkObject(messageObject, webLink, webLinkTitle, webLinkDesc, webLinkImgUrl,
                    encodedImage);
            eventMessage.setMessageObject(contactObject);
            ChatDatabase chatDatabase = CoreController.getDBInstance(this);
            chatMessage.setSecretTimer(secretMsgTimer);
            chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
            chatMessage.setSenderMsisdn(receiverMsisdn);
            chatMessage.setSenderName(receiverNameText.getText().toString());
            chatDatabase.updateChatMessage(chatMessage, "secret");
            if (!isAlreadyExist(chatMessage)) {
                mChatData.add(chatMessage);
            }
            EventBus.getDefault().post(eventMessage);
            notifyDatasetChange();
        }
        sendMessage.getText().clear();
        hasLinkInfo = false;
        rlWebLink.setVisibility(View.GONE);
        webLink = "";
        webLinkTitle = "";
        webLinkImgUrl = "";
        webLinkDesc = "";
    }


    /**
     * Sends a location. It first fetches a 180x180 static map image through the shared Volley
     * ImageLoader, scales it to 100x100, encodes it as a Base64 JPEG data URI, and builds a maps
     * link from the coordinates and address. A progress dialog stays up until a bitmap or an error
     * arrives.
     */
    private void sendLocationMessage(LatLng latLng, String address, String city) {

        String staticMapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + latLng.latitude + ","
                + latLng.longitude + "&zoom=15&size=180x180&maptype=roadmap&markers=color:red%7Clabel:S%7C"
                + latLng.latitude + "," + latLng.longitude + "&key=key";

        initProgress(getString((R.string.loading_address)), true);
        // Get the location map as bitmap
        CoreController.getInstance().getImageLoader().get(staticMapUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer imageContainer, boolean b) {
                Bitmap bitmap = imageContainer.getBitmap();

                // Volley's ImageLoader can call onResponse right away with a null bitmap when the
                // image is not cached and then call again when it loads, so only a non-null bitmap
                // continues.
                if (bitmap != null) {
                    hideProgressDialog();
                    bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitMapData = bos.toByteArray();
                    try {
                        bos.close();
                    } catch (IOException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }

                    String thumbnailData = Base64.encodeToString(bitMapData, Base64.DEFAULT);
                    if (thumbnailData != null) {
                        // Base64.DEFAULT inserts line breaks, so they are stripped before the data
                        // URI prefix is added, and the prefix is added only once.
                        thumbnailData = thumbnailData.replace("\n", "");
                        if (!thumbnailData.startsWith("data:image/jpeg;base64,")) {
                            thumbnailData = "data:image/jpeg;base64," + thumbnailData;
                        }
                        // The link embeds the raw address text in parentheses with "&amp;"
                        // separators; the address is not URL-encoded.
                        String mapLocation = "https://maps.google.com/maps?q=" + latLng.latitude + "," + latLng.longitude + " (" + address + ")&amp;z=15&amp;hl=en";
                        EventMessage eventMessage = new EventMessage();
                        LocationMessage locationMessage = (LocationMessage) MessageFactory.
                                getMessage(14, SecretChatViewActivity.this);
                        String nameStatus = receiverNameText.getText().toString();
                        JSONObject obj = (JSONObject) locationMessage.getMessageObject(to, "", true);
                        eventMessage.setEventName("sc_message");
                        ChatMessage message = locationMessage.createMessageItem(true, address, "0", mReceiverId,
                                nameStatus, address, city, mapLocation, staticMapUrl, thumbnailData);
                        JSONObject messageObject = (JSONObject) locationMessage.
                                getLocationObject(obj, address, city, mapLocation, staticMapUrl, thumbnailData);
                        eventMessage.setMessageObject(messageObject);
                        ChatDatabase database = CoreController.getDBInstance(SecretChatViewActivity.this);
                        message.setSenderMsisdn(receiverMsisdn);
                        message.setSenderName(receiverNameText.getText().toString());
                        message.setSecretTimer(secretMsgTimer);
                        message.setSecretTimeCreatedBy(mCurrentUserId);
                        database.updateChatMessage(message, "secret");
                        if (!isAlreadyExist(message)) {
                            mChatData.add(message);
                        }
                        EventBus.getDefault().post(eventMessage);
                        notifyDatasetChange();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                NetworkResponse errorRes = error.networkResponse;
                String stringData = "";
                if (errorRes != null && errorRes.data != null) {
                    // A 403 shows the enablepayment message. Other HTTP errors with a body show
                    // nothing, and a missing response shows the network error toast.
                    switch (errorRes.statusCode) {
                        case 403:
                            stringData = new String(errorRes.data);
                            stringData = getResources().getString(R.string.enablepayment);
                            Toast.makeText(context, stringData, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    Toast.makeText(context, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Sends an sc_change_timer event carrying the label and the current secretMsgTimer. It also
     * stores the timer, its creator and the new message id in the contact database, which is where
     * loadFromDB restores them from. The timer bubble is saved and shown like any other message.
     */
    private void sendTimerChangeMessage(String timerText) {

        EventMessage eventMessage = new EventMessage();
        TimerChangeMessage timerChangeMessage = (TimerChangeMessage) MessageFactory.getMessage(13,
                this);
        JSONObject messageObj = (JSONObject) timerChangeMessage.
                getMessageObject(to, timerText, secretMsgTimer, true);
        eventMessage.setEventName("sc_change_timer");

        ChatMessage message = timerChangeMessage.createMessageItem(true, timerText, "0", mReceiverId, receiverNameText.getText().toString(),
                secretMsgTimer + "");
        eventMessage.setMessageObject(messageObj);
        ChatDatabase database = CoreController.getDBInstance(this);
        message.setSenderMsisdn(receiverMsisdn);
        message.setSenderName(receiverNameText.getText().toString());
        secretMsgTimerId = message.getMessageId();
        CoreController.getContactSqliteDBintstance(SecretChatViewActivity.this)
                .updateSecretMessageTimer(mReceiverId, secretMsgTimer, mCurrentUserId, message.getMessageId());

        database.updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        EventBus.getDefault().post(eventMessage);
        notifyDatasetChange();
    }


    /**
     * Tells the receiver a screenshot was taken. The server payload says " took a screenshot!"
     * with type 71, while the local bubble reads "You took a screenshot!" with type "71". The list
     * refresh runs 500 ms later on the ListView's queue.
     */
    private void sendScreenShotMsg() {

        EventMessage eventMessage = new EventMessage();
        TextMessage textMessage = (TextMessage) MessageFactory.getMessage(0, this);
        JSONObject messageObject = (JSONObject) textMessage.getMessageObject(to, " took a screenshot!", true);
        try {
            messageObject.put("type", 71);
        } catch (Exception e) {
            AppLogger.e(getClass().getSimpleName(), "sendScreenShotMsg: ", e);
        }
        eventMessage.setEventName("sc_message");
        ChatMessage chatMessage = textMessage.
                createMessageItem(true, "You took a screenshot!", "0", mReceiverId, receiverNameText.getText().toString());
        eventMessage.setMessageObject(messageObject);
        ChatDatabase chatDatabase = CoreController.getDBInstance(this);
        chatMessage.setSecretTimer(secretMsgTimer);
        chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
        chatMessage.setSenderMsisdn(receiverMsisdn);
        chatMessage.setSenderName(receiverNameText.getText().toString());
        chatMessage.setMessageType("71");
        chatDatabase.updateChatMessage(chatMessage, "secret");
        if (!isAlreadyExist(chatMessage)) {
            mChatData.add(chatMessage);
        }
        EventBus.getDefault().post(eventMessage);

        recyclerView_chat.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDatasetChange();
            }
        }, 500);

    }


    /**
     * Posts sc_view_chat for this conversation with chat_type secret and mode phone, marking the
     * chat as viewed. sendAllAcksToServer calls it after acknowledging the last read message.
     */
    private void sendViewedStatusToWeb(ChatMessage chatMessage) {
        try {
            JSONObject viewedObject = new JSONObject();
            viewedObject.put("from", mCurrentUserId);
            viewedObject.put("convId", chatMessage.getConvId());
            viewedObject.put("type", "single");
            viewedObject.put("mode", "phone");
            viewedObject.put("chat_type", "secret");
            EventMessage message = new EventMessage();
            message.setEventName("sc_view_chat");
            message.setMessageObject(viewedObject);
            EventBus.getDefault().post(message);
        } catch (JSONException e) {
            AppLogger.e(getClass().getSimpleName(), "", e);
        }
    }


    /**
     * Sends trimmed text and does nothing for empty text. If the receiver has blocked the user,
     * the local row is flagged as blocked but is still saved, shown and posted. The field is
     * cleared only after a send.
     */
    private void sendTextMessage() {
        String message = sendMessage.getText().toString().trim();
        if (!message.equalsIgnoreCase("")) {
            EventMessage eventMessage = new EventMessage();
            TextMessage textMessage = (TextMessage) MessageFactory.getMessage(0, this);
            JSONObject messageObject = (JSONObject) textMessage.getMessageObject(to, message, true);
            eventMessage.setEventName("sc_message");
            ChatMessage chatMessage = textMessage.
                    createMessageItem(true, message, "0", mReceiverId, receiverNameText.getText().toString());
            if (CoreController.getContactSqliteDBintstance(this).
                    getBlockedMineStatus(to, true).equals("1")) {
                chatMessage.setisBlocked(true);
            }
            eventMessage.setMessageObject(messageObject);
            ChatDatabase chatDatabase = CoreController.getDBInstance(this);
            chatMessage.setSecretTimer(secretMsgTimer);
            chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
            chatMessage.setSenderMsisdn(receiverMsisdn);
            chatMessage.setSenderName(receiverNameText.getText().toString());

            chatDatabase.updateChatMessage(chatMessage, "secret");
            if (!isAlreadyExist(chatMessage)) {
                mChatData.add(chatMessage);
            }
            EventBus.getDefault().post(eventMessage);
            notifyDatasetChange();
            sendMessage.getText().clear();
        }

    }


    /**
     * Sends the typed text as a reply, with the quoted message's record id as recordId. The quote
     * shown locally depends on replytype: 0, 4 and 6 use the old text, 1 an image path, 2 "Video"
     * plus a Base64 thumbnail, 3 "Audio", and 5 the contact name. replytype must be a decimal
     * string, because it is parsed for every comparison.
     */
    private void sendparticularmsgreply() {
        String messageText = sendMessage.getText().toString().trim();
        if (!messageText.equalsIgnoreCase("")) {
            // delteing is arrive if anyone sened msg after archiving individual chat
            if (session.getarchivecount() != 0)
                if (session.getarchive(from + "-" + to))
                    session.removearchive(from + "-" + to);

            if (session.getarchivecountgroup() != 0)
                if (session.getarchivegroup(from + "-" + to + "-g"))
                    session.removearchivegroup(from + "-" + to + "-g");

            EventMessage eventMessage = new EventMessage();
            TextMessage textMessage = (TextMessage) MessageFactory.getMessage(0, this);
            eventMessage.setEventName("ReplyMessage");
            JSONObject messageObject = (JSONObject) textMessage.getMessageObject(to, messageText, true);
            try {
                messageObject.put("recordId", (this).mymsgid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventMessage.setMessageObject(messageObject);
            ChatMessage chatMessage = textMessage.createMessageItem(true, messageText, "0", mReceiverId, receiverNameText.getText().toString());
            chatMessage.setReplyType((this).replytype);
            if (Integer.parseInt(replytype) == 0) {
                chatMessage.setReplyMessage((this).messageold);
            } else if (Integer.parseInt(replytype) == 1) {

                chatMessage.setreplyimagepath((this).imgpath);
            } else if (Integer.parseInt(replytype) == 3) {
                chatMessage.setReplyMessage("Audio");
            } else if (Integer.parseInt(replytype) == 2) {
                chatMessage.setReplyMessage("Video");
                chatMessage.setreplyimagebase64((this).imageAsBytes);
            } else if (Integer.parseInt(replytype) == 6) {
                chatMessage.setReplyMessage((this).messageold);
            } else if (Integer.parseInt(replytype) == 4) {
                chatMessage.setReplyMessage((this).messageold);
            } else if (Integer.parseInt(replytype) == 5) {
                chatMessage.setReplyMessage(contactname);
            }
            chatMessage.setSenderMsisdn((SecretChatViewActivity.receiverMsisdn));
            chatMessage.setSenderName(mReceiverName);
            chatMessage.setReplySender((this).ReplySender);
            // The reply mode ends here, so the next send goes through the normal text or link
            // path.
            reply = false;
            ChatDatabase chatDatabase = CoreController.getDBInstance(this);
            chatMessage.setSecretTimer(secretMsgTimer);
            chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
            chatMessage.setSenderMsisdn((SecretChatViewActivity.receiverMsisdn));
            chatMessage.setSenderName(receiverNameText.getText().toString());

            chatDatabase.updateChatMessage(chatMessage, "secret");
            if (!isAlreadyExist(chatMessage))
                mChatData.add(chatMessage);
            EventBus.getDefault().post(eventMessage);
            notifyDatasetChange();

            sendMessage.getText().clear();
        }


    }


    /**
     * Builds an sc_typing payload for this conversation and hands it to
     * OutlinedExpressions.postWithObject. Nothing is sent while either side is blocked.
     */
    private void sentTypeEvent() {
        if (!isBlockedUser()) {

            JSONObject typingObject = new JSONObject();
            EventMessage typingMessage = androidx.activity.result.OutlinedCalls.eventMessage("sc_typing");
            try {
                typingObject.put("from", from);
                typingObject.put("to", to);
                typingObject.put("convId", mConvId);
                typingObject.put("type", "single");


            } catch (JSONException e) {
                AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
            }
            androidx.appcompat.widget.OutlinedExpressions.postWithObject(typingMessage, typingObject, typingMessage);
        }

    }


    // Sets the picker's private divider drawable through reflection
    private void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
                } catch (Resources.NotFoundException e) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
                } catch (IllegalAccessException e) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
                }
                break;
            }
        }
    }


    // Colours the picker's wheel paint (private, via reflection) and its input text
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
                } catch (IllegalAccessException e) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
                } catch (IllegalArgumentException e) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
                }
            }
        }
        return false;
    }


    /**
     * Turns a server timestamp in milliseconds into a last-seen label. The time difference is
     * added back to get device time, and the first ten characters of the yyyy-MM-dd form are
     * compared with today. The same day gives "Last seen at" plus a 12-hour time, and another day
     * gives "Last seen dd-MM-yyyy time". Any parse failure blanks the label.
     */
    private void setOnlineStatusText(String lastSeenTime) {
        try {
            Long activetime = AppUtils.parseLong(lastSeenTime);

            Long timeDiff = mSessionManager.getServerTimeDifference();
            Long originaldate = activetime + timeDiff;

            Date datetime = new Date(originaldate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            Date currenttime = new Date();
            String userregdate = sdf.format(currenttime).substring(0, 10);
            String userregonlydate = sdf.format(datetime);
            String lastseendate = "";

            if (lastSeenTime != null) {
                if (userregdate.equals(userregonlydate.substring(0, 10))) {

                    // Characters 11 to 19 of the formatted string are HH:mm:ss, which is converted
                    // to the 12-hour form.
                    String time = TimeFormatUtils.convert24to12hourformat(userregonlydate.substring(11, 19));
                    lastseendate = "Last seen at " + time;
                    statusTextView.setText(lastseendate);

                } else {
                    String dd_mm_yy_date = "";

                    String time = TimeFormatUtils.convert24to12hourformat(userregonlydate.substring(11, 19));
                    String newdate_ddmmyyyy = userregonlydate.substring(0, 10);
                    String[] number = newdate_ddmmyyyy.split("-");
                    // The yyyy-MM-dd parts are reversed into dd-MM-yyyy for display.
                    dd_mm_yy_date = number[2] + "-" + number[1] + "-" + number[0];

                    lastseendate = "Last seen " + dd_mm_yy_date + " " + time;
                    statusTextView.setText(lastseendate);

                }
            }

        } catch (Exception e) {
            statusTextView.setText("");

        }

    }


    /**
     * Maps the timer in milliseconds to its header label and picker index. Example: 30000 gives
     * "30 sec" and index 2, and 3600000 gives "1 hr" and index 4. Any other value leaves the label
     * empty and timervalue unchanged. secretMsgTimer must hold an integer string, or parseInt
     * throws.
     */
    private void setSecretTimerText() {
        String timerText = "";
        switch (Integer.parseInt(secretMsgTimer)) {
            case 5000:
                timerText = "5 sec";
                timervalue = 0;
                break;

            case 10000:
                timerText = "10 sec";
                timervalue = 1;
                break;

            case 30000:
                timerText = "30 sec";
                timervalue = 2;
                break;

            case 60000:
                timerText = "1 min";
                timervalue = 3;
                break;

            case 3600000:
                timerText = "1 hr";
                timervalue = 4;
                break;

            case 86400000:
                timerText = "1 day";
                timervalue = 5;
                break;
            case 604800000:
                timerText = "1 week";
                timervalue = 6;
                break;

            default:
        }
        tvSecretTimer.setText(timerText);
    }


    /**
     * Shows the selection action bar with star, delete, forward and back. The copy, reply and info
     * buttons are set separately by performSelection.
     */
    private void showBaseActions() {
        rlChatActions.setVisibility(View.VISIBLE);
        starred.setVisibility(View.VISIBLE);

        delete.setVisibility(View.VISIBLE);
        forward.setVisibility(View.VISIBLE);

        longpressback.setVisibility(View.VISIBLE);
    }


    /**
     * Switches the action bar to search mode: every message action is hidden and only the back
     * arrow stays.
     */
    private void showSearchActions() {
        rlChatActions.setVisibility(View.VISIBLE);
        replymess.setVisibility(View.GONE);
        copy.setVisibility(View.GONE);
        starred.setVisibility(View.GONE);
        info.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        forward.setVisibility(View.GONE);
        longpressback.setVisibility(View.GONE);

        backnavigate.setVisibility(View.VISIBLE);
    }



    /**
     * Starts recording a voice note unless one is already running. It writes into the app audio
     * folder and falls back to the public music folder when the file cannot be created. The
     * MediaRecorder calls follow the order the recorder requires: source, format, encoder, output
     * file, prepare, start. Only IOException is caught here.
     */
    private void startAudioRecord() {

        try {
            if (audioRecordStarted)
                return;
            // The flag is set before any I/O, so a second long press during setup returns at the
            // guard instead of opening another recorder.
            audioRecordStarted = true;
            File outFile;
            String storePath = MessageFactory.AUDIO_STORAGE_PATH;

            File audioDir = new File(storePath);
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }
            audioRecordPath = storePath + MessageFactory.getMessageFileName(3, "" + (Calendar.getInstance().getTimeInMillis() + "rc"), ".mp3");
            outFile = new File(audioRecordPath);

            try {
                outFile.createNewFile();
            } catch (Exception e) {
                // Fall back to the public music directory
                audioRecordPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + MessageFactory.getMessageFileName(3, "" + (Calendar.getInstance().getTimeInMillis() + "rc"), ".mp3");

                outFile = new File(audioRecordPath);
                try {
                    outFile.createNewFile();
                } catch (Exception e1) {
                    AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "startAudioRecord: ", e1);

                }
            }

            audioRecorder = new MediaRecorder();
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            audioRecorder.setOutputFile(audioRecordPath);
            audioRecorder.prepare();

            audioRecorder.start();
            myChronometer.start();
            // The chronometer is set to the current elapsed time so it counts from zero for this
            // recording.
            myChronometer.setBase(SystemClock.elapsedRealtime());

        } catch (IOException e) {
            AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
        }
    }


    /**
     * Asks before sending a finished recording. Send passes the path and duration with audio type
     * 1, and Cancel does nothing, leaving the file on disk.
     */
    private void showAudioRecordSentAlert(final String audioRecordPath, final String audioTimer) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setMessage("You want send this recorded audio?");
        confirmDialog.setPositiveButtonText("Send");
        confirmDialog.setNegativeButtonText("Cancel");
        confirmDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                sendAudioMessage(audioRecordPath, audioTimer, 1);
            }

            @Override
            public void onNegativeButtonClick() {
            }
        });

        confirmDialog.show(getSupportFragmentManager(), "Record Alert");
    }


    /**
     * Called from onScroll while the count is positive and from loadMessage when a message arrives
     * off screen.
     */
    private void unreadmessage() {

        // When the last item is visible, the counter resets and its badge hides. Otherwise the
        // text updates and the badge is shown.
        if (lastvisibleitempostion == mChatData.size() - 1) {
            unreadmsgcount = 0;
            unreadcount.setVisibility(View.GONE);

        } else {

            unreadcount.setText(String.valueOf(unreadmsgcount));
            unreadcount.setVisibility(View.VISIBLE);
        }
    }


    /**
     * When the receiver uploads a new picture in a single chat, it builds a cache-busting URL for
     * the log and reloads the header picture through profilepicupdation.
     */
    private void updateProfileImage(EventData eventData) {
        Object[] objArray = eventData.getObjectsArray();
        try {
            JSONObject dataObj = new JSONObject(objArray[0].toString());
            String fromId = dataObj.getString("from");
            String type = dataObj.getString("type");
            if (type.equalsIgnoreCase("single") && to.equalsIgnoreCase(fromId)) {
                String profileImage = dataObj.getString("file") + "?id=" + Calendar.getInstance().getTimeInMillis();
                AppLogger.debug("SecretChatViewActivity", "updateProfileImage: " + profileImage);
                profilepicupdation();

            }
        } catch (Exception e) {
            AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "updateProfileImage: ", e);
        }
    }


    /**
     * Applies a download progress event to the matching row. When end is "1", the row's download
     * status becomes 2, which the bubble handlers treat as downloaded. The list is refreshed even
     * when no row matches.
     */
    private void writeBufferToFile(JSONObject jsonObject) {
        try {
            String filename = jsonObject.getString("ImageName");
            String localpath = jsonObject.getString("LocalPath");
            String end = jsonObject.getString("end");
            int bytesread = jsonObject.getInt("bytesRead");
            int length = jsonObject.getInt("filesize");
            String MsgId = jsonObject.getString("MsgId");
            for (int i = 0; i < mChatData.size(); i++) {

                if (MsgId.equalsIgnoreCase(mChatData.get(i).getMessageId())) {
                    // bytesread is widened to long before multiplying, so large files cannot
                    // overflow int. Example: 750 of 3000 bytes gives 25 percent.
                    int percentage = (int) ((long) bytesread * 100 / length);
                    mChatData.get(i).setUploadDownloadProgress(percentage);
                    if (end.equalsIgnoreCase("1")) {
                        mChatData.get(i).setDownloadStatus(2);
                    }
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
        }
    }


    /**
     * Starts an audio download for a row at download status 0, then sets it to 1 so a second tap
     * does not start another. Received audio must also show no progress yet; the user's own audio
     * needs only status 0.
     */
    public void AudioDownload(int position) {
        ChatMessage message = mChatData.get(position);
        if (message.getUploadDownloadProgress() == 0 && !message.isSelf() && message.getDownloadStatus() == 0) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), message, false);

        } else if (message.getDownloadStatus() == 0 && message.isSelf()) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), message, false);
        }

    }


    /**
     * Decodes a Base64 string into a Bitmap. BitmapFactory returns null when the bytes are not a
     * decodable image.
     */
    public android.graphics.Bitmap ConvertToImage(String image) {
        byte[] imageAsBytes = Base64.decode(image.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }


    /**
     * Download status 0 starts a download and sets it to 1. Any other status opens the local file
     * with an app chosen by the MIME type from its extension. If no app can handle that type, or
     * the start fails, a toast says so.
     */
    public void DocumentDownload(int position) {
        ChatMessage message = mChatData.get(position);
        if (message.getDownloadStatus() == 0 && !message.isSelf()) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), message, false);
        } else if (message.getDownloadStatus() == 0 && message.isSelf()) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), message, false);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(message.getChatFileLocalPath());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            PackageManager packageManager = getPackageManager();
            Intent inti = UiHelpers.createTypedIntent(Intent.ACTION_VIEW, mimeType);
            try {
                List list = packageManager.queryIntentActivities(inti, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    File document = new File(message.getChatFileLocalPath());
                    final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(android.net.Uri.fromFile(document), mimeType);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(this, "No app installed to view this document", Toast.LENGTH_LONG);
                    toast.show();
                }
            } catch (ActivityNotFoundException e) {
                Toast toast = Toast.makeText(this, "No app installed to view this document", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }


    /**
     * Recording needs both storage write and microphone permission; if either is missing,
     * onLongClick asks for both again.
     */
    @Override
    public boolean checkAudioRecordPermission() {

        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);

        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;

    }


    /**
     * Routes results from pickers and sub-screens by request code, checking the branches in order,
     * so only the first match runs. The contact branch builds the detailed JSON and finds the app
     * user id for the number. Media branches send each picked file, 18 may finish this screen, and
     * 15 restores or clears the selection. A cancelled result from any other request reloads the
     * list from the database.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_CODE_CONTACTS && resultCode == RESULT_OK && data != null) {

            Bundle extras = data.getExtras();
            contacts = (ArrayList<PhoneNumberInfo>) extras.getSerializable("ContactToSend");
            String name = extras.getString("name");
            extras.getString("title");

            JSONArray phone_number = new JSONArray();
            JSONArray email = new JSONArray();
            JSONArray address = new JSONArray();
            JSONArray im = new JSONArray();
            JSONArray organisation = new JSONArray();
            JSONArray name1 = new JSONArray();


            ArrayList<Contact> savedScimboContacts = CoreController.getContactSqliteDBintstance(
                    SecretChatViewActivity.this).getSavedScimboContacts();

            for (int i = 0; i < contacts.size(); i++) {

                // Picked fields are grouped by their type label. Labels other than these six are
                // dropped, and in each group the subtype is sent as type and getNumber as value.
                if (contacts.get(i).getType().equalsIgnoreCase("Phone")) {

                    try {
                        JSONObject PhoneOBJ = new JSONObject();
                        PhoneOBJ.put("type", contacts.get(i).getSubType());
                        PhoneOBJ.put("value", contacts.get(i).getNumber());
                        phone_number.put(PhoneOBJ);

                    } catch (JSONException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }

                } else if (contacts.get(i).getType().equalsIgnoreCase("Email")) {

                    try {
                        JSONObject EmailOBJ = new JSONObject();
                        EmailOBJ.put("type", contacts.get(i).getSubType());
                        EmailOBJ.put("value", contacts.get(i).getNumber());
                        email.put(EmailOBJ);

                    } catch (JSONException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }
                } else if (contacts.get(i).getType().equalsIgnoreCase("Address")) {

                    try {
                        JSONObject AddressOBJ = new JSONObject();
                        AddressOBJ.put("type", contacts.get(i).getSubType());
                        AddressOBJ.put("value", contacts.get(i).getNumber());
                        address.put(AddressOBJ);

                    } catch (JSONException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }

                } else if (contacts.get(i).getType().equalsIgnoreCase("Instant Messenger")) {

                    try {
                        JSONObject IMOBJ = new JSONObject();
                        IMOBJ.put("type", contacts.get(i).getSubType());
                        IMOBJ.put("value", contacts.get(i).getNumber());
                        im.put(IMOBJ);

                    } catch (JSONException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }

                } else if (contacts.get(i).getType().equalsIgnoreCase("Organisation")) {

                    try {
                        JSONObject OrganisationOBJ = new JSONObject();
                        OrganisationOBJ.put("type", contacts.get(i).getSubType());
                        OrganisationOBJ.put("value", contacts.get(i).getNumber());
                        organisation.put(OrganisationOBJ);

                    } catch (JSONException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }
                } else if (contacts.get(i).getType().equalsIgnoreCase("Name")) { // "Name"
                    // is
                    // the
                    // key
                    // used
                    // for
                    // Name
                    // Details/Prefix

                    try {
                        JSONObject OrganisationOBJ = new JSONObject();
                        OrganisationOBJ.put("type", contacts.get(i).getSubType());
                        OrganisationOBJ.put("value", contacts.get(i).getNumber());
                        name1.put(OrganisationOBJ);

                    } catch (JSONException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }
                }

            }

            ChatMessage chatMessage = new ChatMessage();
            JSONObject contactobj = new JSONObject();


            try {
                contactobj.put("phone_number", phone_number);
                contactobj.put("email", email);
                contactobj.put("address", address);
                contactobj.put("im", im);
                contactobj.put("organisation", organisation);
                contactobj.put("name", name1);
                ContactString = contactobj.toString();

                chatMessage.setDetailedContacts(ContactString);

            } catch (JSONException e) {
                AppLogger.e("SecretChatViewActivity", "", e);
            }

            String sendTo = "";
            // The first picked entry is treated as the contact's number, with spaces, brackets and
            // dashes removed; for example "(12) 34-56" becomes "123456".
            if (contacts.size() >= 1) {
                number = contacts.get(0).getNumber();
                number = number.replace(" ", "");
                number = number.replace("(", "");
                number = number.replace(")", "");
                number = number.replace("-", "");
            } else {
                number = "";
            }
            // Because && binds tighter than ||, a contact matches when its device number equals
            // the number or when its msisdn does; the first match supplies the app user id.
            for (Contact contact : savedScimboContacts) {
                if (contact.getNumberInDevice() != null
                        && contact.getNumberInDevice().equalsIgnoreCase(number)
                        || (contact.getMsisdn() != null)
                        && contact.getMsisdn().equalsIgnoreCase(number)) {
                    sendTo = contact.get_id();
                    break;
                }
            }


            // number is already stripped above, so these replacements leave it unchanged; msisdn
            // is the value compared with the user's own numbers.
            String msisdn = number;
            msisdn = msisdn.replace(" ", "");
            msisdn = msisdn.replace("(", "");
            msisdn = msisdn.replace(")", "");
            msisdn = msisdn.replace("-", "");

            // the contact id for current user should be the currentuser id
            if (msisdn.equalsIgnoreCase(mSessionManager.getPhoneNumberOfCurrentUser()) ||
                    msisdn.equalsIgnoreCase(mSessionManager.getUserMobileNoWithoutCountryCode())) {
                // When the shared number is the user's own, with or without country code, the
                // contact id is the current user id.
                sendTo = mCurrentUserId;
            }

            sendContactMessage(name, number, sendTo, "", ContactString);


        } else if (requestCode == 18) {

            // Request 18 is the profile screen opened by goInfoPage. Only an OK result with
            // muteactivity true closes this chat.
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("muteactivity", false)) {
                finish();
            }
        } else if (requestCode == RESULT_SHARE_LOCATION && resultCode == RESULT_OK && data != null) {

            // Nothing to do for this request.

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            try {

                // Every picked image is sent as its own message with its caption, in list order.
                ArrayList<MediaItem2> mPaths = new ArrayList<>();
                Bundle extras = data.getExtras();
                try {
                    ArrayList<MediaItem2> selectedImagesPath1 = ((ArrayList<MediaItem2>) extras.getSerializable("pathlist"));
                    for (int j = 0; j < selectedImagesPath1.size(); j++) {
                        sendImageChatMessage(selectedImagesPath1.get(j).getPath(), selectedImagesPath1.get(j).getCaption());
                    }
                } catch (NullPointerException e) {
                    AppLogger.e("SecretChatViewActivity", "", e);
                }

            } catch (Exception ex) {
                AppLogger.e("SecretChatViewActivity", "", ex);
            }


        } else if (requestCode == RESULT_LOAD_VIDEO && resultCode == RESULT_OK) {

            ArrayList<MediaItem2> mPaths = new ArrayList<>();
            Bundle extras = data.getExtras();
            try {
                ArrayList<MediaItem2> VideoPath = ((ArrayList<MediaItem2>) extras.getSerializable("pathlist"));

                // Only the first picked video is sent, and its caption is passed as the second
                // argument.
                sendVideoChatMessage(VideoPath.get(0).getPath(), VideoPath.get(0).getCaption());

            } catch (NullPointerException e) {
                AppLogger.e("SecretChatViewActivity", "", e);
            }
        } else if (requestCode == REQUEST_CODE_FORWARD_MSG) {

            // After a successful multi-forward, the list is reloaded from the database so
            // forwarded copies appear. If the forward was not completed, the earlier selection is
            // marked again so the user can retry.
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("MultiForward", false)) {
                    reloadAdapter();
                    showUnSelectedActions();
                }

            } else {
                if (selectedChatItems != null && selectedChatItems.size() > 0) {

                    for (ChatMessage chatMessage : selectedChatItems) {
                        int index = mChatData.indexOf(chatMessage);
                        if (index > -1) {
                            mChatData.get(index).setSelected(true);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else showUnSelectedActions();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Any other cancelled request reaches here and rebuilds the list from the database,
            // which also re-runs the starred-message jump and the acknowledgements.
            mChatData.clear();

            initDataBase();
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {

                ArrayList<MediaItem2> mPaths = new ArrayList<>();
                Bundle extras = data.getExtras();
                try {
                    ArrayList<MediaItem2> selectedImagesPath1 = ((ArrayList<MediaItem2>) extras.getSerializable("pathlist"));
                    sendImageChatMessage(selectedImagesPath1.get(0).getPath(), selectedImagesPath1.get(0).getCaption());
                } catch (NullPointerException e) {
                    AppLogger.e("SecretChatViewActivity", "", e);
                }

            } catch (Exception ex) {
                AppLogger.e("SecretChatViewActivity", "", ex);
            }

        } else if (requestCode == REQUEST_CODE_DOCUMENT && resultCode == RESULT_OK) {

            // Get the Uri of the selected file
            Uri uri = data.getData();
            // The Uri path is used directly as the file path for upload.
            Log.i("Filesss Path", uri.toString());
            sendDocumentMessage(uri.getPath());

        } else if (requestCode == REQUEST_SELECT_AUDIO && resultCode == RESULT_OK) {
            // The picked file is sent as audio type 2, with the Duration extra in the second
            // argument.
            String fileName = data.getStringExtra("FileName");
            String filePath = data.getStringExtra("FilePath");
            String audioduration = data.getStringExtra("Duration");
            sendAudioMessage(filePath, audioduration, 2);
        } else if (requestCode == 234 && resultCode == RESULT_OK) {
            ArrayList<String> selectedDocPath;
            if (data != null) {
                selectedDocPath = data.getStringArrayListExtra("SELECTED_DOCS");
                if (selectedDocPath.size() > 0) {
                    sendDocumentMessage(selectedDocPath.get(0));
                }
            }

        }

        // This check is separate from the chain above, so it runs whatever branch was taken.
        // PICK_CONTACT_REQUEST with RESULT_OK matches no earlier branch, so only this block handles it.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            loadContactInfo(contactData);

        }

    }


    /**
     * super.onBackPressed finishes the activity first; goSecrectChatListPage may then also start
     * the list screen in a fresh task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goSecrectChatListPage();
    }


    /**
     * Dispatches clicks by view id. The send button follows the same order as the enter key:
     * blocked, then reply or link preview, then plain text. Attachment and camera are refused with
     * the unblock prompt while blocked. The scroll button jumps to the last row, and the close
     * icon hides the link preview card.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.enter_chat1) {
            if (isBlockedUser()) {
                DisplayAlert("Unblock " + mReceiverName + " to send message?");
            } else if (hasLinkInfo || reply) {
                if (reply) {
                    r1messagetoreplay.setVisibility(View.GONE);
                    sendparticularmsgreply();
                } else {
                    sendWebLinkMessage();
                }
            } else {
                reply = false;
                sendTextMessage();
            }

        } else if (i == R.id.attachment) {
            if (isBlockedUser()) {
                DisplayAlert(to);
            } else {
                openDialog(include);
            }

        } else if (i == R.id.iBtnBack) {
            goSecrectChatListPage();
        } else if (i == R.id.nameMAincontainer) {
            goInfoPage();
        } else if (i == R.id.capture_image) {
            if (isBlockedUser()) {
                DisplayAlert(to);
            } else {
                Intent intent = new Intent(this, ImagecaptionActivity.class);
                intent.putExtra("phoneno", mReceiverName);
                intent.putExtra("from", "Camera");
                startActivityForResult(intent, CAMERA_REQUEST);
            }

        } else if (i == R.id.emojiButton) {
            emojIcon.ShowEmojIcon();
        } else if (i == R.id.iBtnScroll) {
            if (mChatData.size() > 0) {
                recyclerView_chat.setSelection(mChatData.size() - 1);
            }
        } else if (i == R.id.ivWebLinkClose) {
            if (rlWebLink.getVisibility() == View.VISIBLE) {
                rlWebLink.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Order matters: the screenshot service and listener are set up first, and the sessions and
     * contact helper are created before initView, because initData inside it reads them. The
     * expiry loop is scheduled last, once views and the adapter exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secret_chat_message_screen_new);
        AppUtils.startService(SecretChatViewActivity.this, ScreenShotDetector.class);
        ScreenShotDetector.setListener(this);
        session = new UserSession(this);
        userInfoSession = new UserInfoSession(this);
        getcontactname = new ChatContactUtils(this);
        initView();
        deleteMsgHandler();

    }


    /**
     * A received video with no progress and status 0 starts downloading. A received video at
     * status 2 opens in a video player. If the stored file is gone, the same file name under the
     * public Downloads folder is tried, and a missing player shows a toast. The user's own video
     * at status 0 is downloaded too.
     */
    public void VideoDownload(int position) {
        ChatMessage chhatmessage = mChatData.get(position);
        if (chhatmessage.getUploadDownloadProgress() == 0
                && !chhatmessage.isSelf() && chhatmessage.getDownloadStatus() == 0) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), chhatmessage, false);
        } else if (!chhatmessage.isSelf() && chhatmessage.getDownloadStatus() == 2) {
            try {
                String filepath = chhatmessage.getChatFileLocalPath();
                if (!new File(chhatmessage.getChatFileLocalPath()).exists()) {
                    try {

                        String chatfilename = chhatmessage.getChatFileLocalPath().split(File.separator)[chhatmessage.getChatFileLocalPath().split(File.separator).length - 1];
                        filepath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + chatfilename;

                    } catch (Exception e) {
                        AppLogger.e("SecretChatViewActivity", "configureViewHolderImageReceived: ", e);
                    }

                }
                Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse(filepath));
                install.setDataAndType(Uri.parse("file://" + filepath), "video/*");
                startActivity(install);

            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this, "No app installed to play this video", Toast.LENGTH_LONG).show();
            }
        } else if (chhatmessage.getDownloadStatus() == 0 && chhatmessage.isSelf()) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), chhatmessage, false);
        }

    }


    /**
     * Marks the matching row as downloaded, status 2, in memory and in the database together with
     * its file path, then stops at the first match.
     */
    public void VideoDownloadComplete(String mCurrentUserId, String messageid, String FilePath) {

        ChatDatabase chatDb = CoreController.getDBInstance(this);
        for (int i = 0; i < mChatData.size(); i++) {

            if (messageid.equalsIgnoreCase(mChatData.get(i).getMessageId())) {
                mChatData.get(i).setDownloadStatus(2);

                chatDb.updateMessageDownloadStatus(mCurrentUserId, messageid, 2, FilePath);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }


    }


    /**
     * The Block item's title follows isBlockedUser each time the menu is built, and
     * blockunblockcontact forces a rebuild through invalidateOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        getMenuInflater().inflate(R.menu.activity_secret_chat_view, menu);
        if (isBlockedUser()) {
            menu.findItem(R.id.menuBlock).setTitle("Unblock");
        } else {
            menu.findItem(R.id.menuBlock).setTitle("Block");
        }
        return super.onCreateOptionsMenu(menu);

    }


    /**
     * FileDownloadListener callback for a finished download. It reuses VideoDownloadComplete with
     * an empty user id, so it applies to any media type matched by message id.
     */
    @Override
    public void downloadCompleted(String messageId, String docPath) {
        VideoDownloadComplete("", messageId, docPath);
    }


    /**
     * Requests the quoted message behind a reply. The second argument is sent as recordId and the
     * last as requestMsgId, and loadReplyMessageDetails uses requestMsgId to find the row to
     * replace.
     */
    public void getReplyMessageDetails(String to, String from, String type, String secrettype, String relyTo) {
        try {
            JSONObject message_object = new JSONObject();
            message_object.put("from", mCurrentUserId);
            message_object.put("to", to);
            message_object.put("recordId", from);
            message_object.put("requestMsgId", relyTo);
            message_object.put("type", type);
            message_object.put("secret_type", secrettype);

            EventMessage messageEvent = new EventMessage();
            messageEvent.setEventName("sc_get_message_details");
            messageEvent.setMessageObject(message_object);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


    /**
     * Same rules as AudioDownload for images: a received image with no progress and status 0, or
     * the user's own image at status 0, starts downloading and moves to status 1.
     */
    public void imagedownloadmethod(int position) {

        ChatMessage chhatmessage = mChatData.get(position);
        if (chhatmessage.getUploadDownloadProgress() == 0
                && !chhatmessage.isSelf() && chhatmessage.getDownloadStatus() == 0) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), chhatmessage, false);
        } else if (chhatmessage.getDownloadStatus() == 0 && chhatmessage.isSelf()) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(EventBus.getDefault(), chhatmessage, false);

        }

    }


    /**
     * Adds the receiver's number as a phone row of type other under mRawContactId in a single
     * batch. Organization.TYPE and Phone.TYPE name the same data column, so the type lands where a
     * phone row expects it. Failures are logged and shown as an Update failed toast.
     */
    public void insertEmailContact() {
        try {

            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data.RAW_CONTACT_ID, mRawContactId)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, receiverMsisdn)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build());


            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

        } catch (Exception e) {
            Log.w("UpdateContact", e.getMessage());
            for (StackTraceElement ste : e.getStackTrace()) {
                Log.w("UpdateContact", "\t" + ste.toString());
            }
            Toast updateToast = Toast.makeText(getApplicationContext(), "Update failed", Toast.LENGTH_SHORT);
            AppLogger.e("SecretChatViewActivity", "", e);
            updateToast.show();
        }


    }



    /**
     * A long press on the record button first checks for a block, then for permissions. With both
     * permissions it switches the input row to recording mode, starts the recorder and disables
     * the emoji button until the finger lifts. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.record) {
            if (isBlockedUser()) {
                DisplayAlert(to);
            } else {
                if (checkAudioRecordPermission()) {
                    Typeface tf_medium = CoreController.getInstance().getAvnNextLTProRegularTypeface();
                    record.setImageResource(R.drawable.record_secret_hold);
                    sendMessage.setVisibility(View.GONE);
                    selEmoji.setImageResource(R.drawable.record_usericon);
                    myChronometer.setVisibility(View.VISIBLE);
                    image_to.setVisibility(View.VISIBLE);
                    slidetocencel.setVisibility(View.VISIBLE);


                    captureImage.setVisibility(View.GONE);
                    myChronometer.setTypeface(tf_medium);
                    startAudioRecord();
                    selEmoji.setEnabled(false);
                } else {
                    requestAudioRecordPermission();
                }

            }

        }

        return true;
    }


    /**
     * EventBus delivers these on the main thread, and only between register in onStart and
     * unregister in onStop; events sent while the screen is stopped are not seen here. Offline
     * messages use the same loader as live ones. The download event reads its JSON from the second
     * object of the array, not the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
        switch (eventData.getEventName()) {
            case "sc_message":
                loadMessage(eventData);
                break;
            case "sc_change_online_status":
                loadOnlineStatus(eventData);
                break;
            case "sc_typing":
                loadTypingStatus(eventData);
                break;
            case "uploadImage":
                updateProfileImage(eventData);
                break;
            case "sc_message_response":
                loadMessageRes(eventData);
                break;
            case "sc_message_status_update":
                loadMessageStatusupdate(eventData);
                break;
            case "StarMessage":
                loadStarredMessage(eventData);
                break;
            case "getCurrentTimeStatus":
                loadCurrentTimeMessage(eventData);
                break;

            case "connect":
                if (!isLastSeenCalled) {
                    getReceiverOnlineTimeStatus();
                }
                break;
            case "sc_block_user":
                blockunblockcontact(eventData);
                break;
            case "sc_privacy_settings":
                loadPrivacySetting(eventData);
                break;

            case "sc_get_offline_messages":
                loadMessage(eventData);
                break;

            case "app/received":
                try {
                    Object[] objectsArray = eventData.getObjectsArray();
                    JSONObject object = new JSONObject(objectsArray[0].toString());
                    loadFileUploaded(object);
                    AppLogger.d("Received Response", object.toString());
                } catch (Exception e) {
                    AppLogger.e(SecretChatViewActivity.class.getSimpleName(), "", e);
                }
                break;
            case "app/download":
                try {
                    writeBufferToFile((JSONObject) eventData.getObjectsArray()[1]);
                } catch (Exception e) {
                    AppLogger.e(SecretChatViewActivity.class.getSimpleName(), "", e);
                }
                break;
            case "sc_get_message_details":
                loadReplyMessageDetails(eventData.getObjectsArray()[0].toString());
                break;
            case "sc_report_spam_user":
                try {
                    Object[] objectsArray = eventData.getObjectsArray();
                    JSONObject response = new JSONObject(objectsArray[0].toString());
                    AppLogger.e("Report Response---", response.toString());
                    Toast.makeText(SecretChatViewActivity.this, "Contact is reported as spam ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    AppLogger.e(SecretChatViewActivity.class.getSimpleName(), "", e);
                }
                break;
            case "sc_clear_chat":
                load_clear_chat(eventData.getObjectsArray()[0].toString());
                break;
            case "RemoveMessage":
                loadDeleteMessage(eventData);
                break;
            default:
                break;
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menuBlock:
                performMenuBlock();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Clears the open-chat id kept in UserSession, lowers the foreground flag and stops the expiry
     * loop, so no message is removed while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();

        session.puttoid("");
        isSecretChatPage = false;

        msgDeleteHandler.removeCallbacks(msgDeleteRunnable);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 14:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int firstResult = grantResults[0];
                    int secondResult = grantResults[1];
                }
        }
    }


    /**
     * Each resume reloads the conversation from the database, posts the expiry loop again, and
     * clears both NotificationUtil's data and every notification of the app. The open-chat id is
     * recorded as receiver id plus user id.
     */
    @Override
    public void onResume() {
        super.onResume();

        isSecretChatPage = true;
        session.puttoid(to + "-" + mSessionManager.getCurrentUserID());
        msgDeleteHandler.postDelayed(msgDeleteRunnable, 1000);
        initDataBase();
        NotificationUtil.clearNotificationData();
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        profilepicupdation();


    }



    /**
     * Registration here pairs with unregister in onStop. The screenshot listener is set again
     * because onStop clears it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        ScreenShotDetector.setListener(this);
    }


    /**
     * Removes the pending typing check and detaches both the screenshot listener and EventBus, so
     * no callback reaches this screen while it is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != toTypingRunnable) {
            toTypingHandler.removeCallbacks(toTypingRunnable);
        }
        ScreenShotDetector.setListener(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only records the picker index; the timer changes when the Set button maps this index to
     * milliseconds.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        Log.i("value is", "" + newVal);
        timervalue = newVal;

    }


    /**
     * Inflates the attachment menu, colors its rows for secret chat and shows it as a popup
     * anchored to view. Each option first dismisses the popup and then opens its picker with the
     * request code that onActivityResult matches.
     */
    public void openDialog(View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.custom_dialog_options_menu, null,false);


        LinearLayout ll1Row = popupView.findViewById(R.id.ll1Row);
        LinearLayout ll2Row = popupView.findViewById(R.id.ll2Row);


        ll1Row.setBackgroundColor(ContextCompat.getColor(this, R.color.secret_title));
        ll2Row.setBackgroundColor(ContextCompat.getColor(this, R.color.secret_title));

        TextView tvGallery = popupView.findViewById(R.id.tvGallery);

        TextView tvDocument = popupView.findViewById(R.id.tvDocument);
        TextView tvVideo = popupView.findViewById(R.id.tvVideo);

        TextView tvAudio = popupView.findViewById(R.id.tvAudio);

        TextView tvContact = popupView.findViewById(R.id.tvContact);

        TextView tvLocation = popupView.findViewById(R.id.tvLocation);

        tvGallery.setTextColor(Color.WHITE);
        tvDocument.setTextColor(Color.WHITE);

        tvVideo.setTextColor(Color.WHITE);

        tvAudio.setTextColor(Color.WHITE);

        tvContact.setTextColor(Color.WHITE);
        tvLocation.setTextColor(Color.WHITE);


        LinearLayout layoutContact = popupView.findViewById(R.id.layoutContact);
        // layoutCamera holds the layoutGallery view; its option opens the caption screen in
        // gallery mode with RESULT_LOAD_IMAGE, and each chosen image is sent separately.
        LinearLayout layoutCamera = popupView.findViewById(R.id.layoutGallery);
        LinearLayout layoutGallery = popupView.findViewById(R.id.layoutVideo);
        LinearLayout layoutAudio = popupView.findViewById(R.id.layoutAudio);
        LinearLayout layoutLocation = popupView.findViewById(R.id.layoutLocation);
        LinearLayout layoutDocument = popupView.findViewById(R.id.layoutDocument);



        layoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent intent = new Intent(SecretChatViewActivity.this, ImagecaptionActivity.class);
                intent.putExtra("phoneno", mReceiverName);
                intent.putExtra("from", "Gallary");

                startActivityForResult(intent, RESULT_LOAD_IMAGE);


            }
        });

        layoutDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                ArrayList<String> selectedImage = new ArrayList<>();

                // The document picker is limited to one file and starts with nothing selected; its
                // result is read from SELECTED_DOCS in onActivityResult.
                FilePickerBuilder.getInstance().setMaxCount(1)
                        .setSelectedFiles(selectedImage)
                        .sortDocumentsBy(SortingTypes.name)
                        .pickFile(SecretChatViewActivity.this);


            }
        });
        // layoutGallery holds the layoutVideo view. It opens the caption screen in video mode with
        // request code RESULT_LOAD_VIDEO.
        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent intent = new Intent(SecretChatViewActivity.this, ImagecaptionActivity.class);
                intent.putExtra("phoneno", mReceiverName);
                intent.putExtra("from", "Video");

                startActivityForResult(intent, RESULT_LOAD_VIDEO);


            }
        });
        layoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent intent = new Intent(SecretChatViewActivity.this, SendContact.class);
                startActivityForResult(intent, REQUEST_CODE_CONTACTS);
            }
        });


        layoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent attachmentIntent = new Intent(SecretChatViewActivity.this, AudioFilesListActivity.class);
                startActivityForResult(attachmentIntent, REQUEST_SELECT_AUDIO);
            }
        });

        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                PopupHelper.dismissWindow();
            }
        });
        PopupHelper.onShowPopup(SecretChatViewActivity.this, popupView, view);

    }


    // Override methods
    @Override
    public void itemClick(int position) {

    }



    private void showUnSelectedActions() {

    }


    /**
     * FileDownloadListener progress for the row whose message id matches msgIdDb, ignoring case;
     * only the first matching row is updated.
     */
    @Override
    public void progress(int progress, String msgIdDb) {

        for (int i = 0; i < mChatData.size(); i++) {
            if (msgIdDb.equalsIgnoreCase(mChatData.get(i).getMessageId())) {
                mChatData.get(i).setUploadDownloadProgress(progress);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }



    /**
     * ScreenShotDetector callback. A screenshot message goes out unless the app name resource
     * contains a fixed word.
     */
    @Override
    public void screenShotTaken() {
        if (!getResources().getString(R.string.app_name).contains("Neo")) {
            sendScreenShotMsg();
        }
    }


    /**
     * Sends an image with an optional caption. inJustDecodeBounds makes BitmapFactory read only
     * the width and height without loading pixels, and these sizes go into the local message item.
     * Like the other media senders, it saves and shows the bubble before uploading with the
     * message id plus extension as file name.
     */
    public void sendImageChatMessage(String mFilePath, String withText) {
        String mChatFileName, imageFilePath = mFilePath;
        if (imageFilePath != null) {
            PictureMessage newChatMessage = (PictureMessage) MessageFactory.getMessage(1, this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mFilePath, options);
            int height = options.outHeight;
            int width = options.outWidth;
            newChatMessage.getMessageObject(to, mFilePath, true);
            // Create a temporary message item and add to list for display
            ChatMessage message = newChatMessage.createMessageItem(true, withText,
                    mFilePath, "0", mReceiverId, receiverNameText.getText().toString(), width, height);
            message.setSenderMsisdn(receiverMsisdn);
            //secret chat
            message.setSecretTimer(secretMsgTimer);
            message.setSecretTimeCreatedBy(mCurrentUserId);

            CoreController.getDBInstance(this).updateChatMessage(message, "secret");
            if (!isAlreadyExist(message))
                mChatData.add(message);
            notifyDatasetChange();

            String fileType = FileUploadDownloadManager.getFileExtnFromPath(mFilePath);
            mChatFileName = message.getMessageId() + fileType;
            final JSONObject object = (JSONObject) newChatMessage.createImageUploadObject(message.getMessageId(),
                    mLocDbDocId, mChatFileName, mFilePath, receiverNameText.getText().toString(), withText, "single",true);
            uploadDownloadManager.uploadFile(EventBus.getDefault(), object);
        }
    }


    @Override
    public void DownloadError(int postion, String jobId) {

    }


    /**
     * Shows the timer picker with seven options, index 0 to 6, preselected at timervalue. Set maps
     * the index to milliseconds; example: index 4 gives 3600000. It then sends the change and
     * updates the label, but only with an internet connection. Offline it shows a toast and keeps
     * the dialog open, while the new timer is already stored in secretMsgTimer.
     */
    public void show() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_secretchat);

        AvnNextLTProDemiButton cancel = dialog.findViewById(R.id.button1);
        // if button is clicked, close the custom dialog
        AvnNextLTProDemiButton setSecret = dialog.findViewById(R.id.button2);

        final NumberPicker numberofSeats = dialog.findViewById(R.id.numberPicker1);

        setDividerColor(numberofSeats, ContextCompat.getColor(this, R.color.numberpic_divdercolor));
        setNumberPickerTextColor(numberofSeats, ContextCompat.getColor(this, R.color.white));
        String abc[] = { getResources().getString(R.string.time_5sec),
                         getResources().getString(R.string.time_10sec),
                getResources().getString(R.string.time_30sec),
                getResources().getString(R.string.time_1min),
                getResources().getString(R.string.time_1hr),
                getResources().getString(R.string.time_1day),
                getResources().getString(R.string.time_1week)
        };


        numberofSeats.setMinValue(0);


        numberofSeats.setMaxValue(6);

        numberofSeats.setDisplayedValues(abc);
        numberofSeats.setWrapSelectorWheel(false);
        numberofSeats.setOnValueChangedListener(this);
        // Blocking focus on the picker's child text field means the value can only be changed by
        // scrolling, not typed.
        numberofSeats.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);


        numberofSeats.setValue(timervalue);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setSecret.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // These defaults, 5 seconds, apply only when timervalue falls outside 0 to 6.
                secretMsgTimerMode = getResources().getString(R.string.time_5sec);
                secretMsgTimer = String.valueOf(5000);
                switch (timervalue) {


                    case 0:
                        secretMsgTimerMode = getResources().getString(R.string.time_5sec);
                        secretMsgTimer = String.valueOf(5000);
                        break;
                    case 1:
                        secretMsgTimerMode = getResources().getString(R.string.time_10sec);
                        secretMsgTimer = String.valueOf(10000);
                        break;

                    case 2:
                        secretMsgTimerMode = getResources().getString(R.string.time_30sec);
                        secretMsgTimer = String.valueOf(30000);
                        break;
                    case 3:
                        secretMsgTimerMode = getResources().getString(R.string.time_1min);
                        secretMsgTimer = String.valueOf(60000);
                        break;
                    case 4:
                        secretMsgTimerMode = getResources().getString(R.string.time_1hr);
                        secretMsgTimer = String.valueOf(3600000);
                        break;
                    case 5:
                        secretMsgTimerMode = getResources().getString(R.string.time_1day);
                        secretMsgTimer = String.valueOf(86400000);
                        break;
                    case 6:
                        secretMsgTimerMode = getResources().getString(R.string.time_1week);
                        secretMsgTimer = String.valueOf(604800000);
                        break;
                    default:
                        break;
                }

                if (NetworkUtils.isInternetConnected(SecretChatViewActivity.this)) {
                    sendTimerChangeMessage(secretMsgTimerMode);
                    setSecretTimerText();
                    dialog.dismiss();
                } else {
                    Toast.makeText(SecretChatViewActivity.this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();

    }


    /**
     * Updates the phone row found by the background search so it holds the receiver's number with
     * type other, in one batch. Failures are logged and shown as an Update failed toast.
     */
    public void updateContact() {
        try {
            // Update Contact
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(ContactsContract.Data.RAW_CONTACT_ID + " = ?", new String[]{mRawContactId})
                    .withSelection(ContactsContract.Data._ID + " = ?", new String[]{mDataId})
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, receiverMsisdn)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build());

            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

        } catch (Exception e) {
            Log.w("UpdateContact", e.getMessage());
            for (StackTraceElement line : e.getStackTrace()) {
                Log.w("UpdateContact", "\t" + line.toString());
            }

            Toast.makeText(getApplicationContext(), "Update failed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same two-way check as isBlockedUser() but for any user id, with its own ContactDatabase.
     * loadMessage uses it on the sender id before any other processing, and any exception counts
     * as not blocked.
     */
    private boolean isBlockedUser(String chatId) {
        boolean blockedBySender, blockedByReciever;

        try {
            ContactDatabase contactDB_sqlite = new ContactDatabase(this);
            blockedBySender = contactDB_sqlite.getBlockedStatus(chatId, true).equals("1");
            blockedByReciever = contactDB_sqlite.getBlockedStatus(chatId, false).equals("1");


        } catch (Exception e) {
            return false;

        }

        return (blockedByReciever || blockedBySender);

    }


    private void changeEmojiKeyboardIcon(ImageView iconToBeChanged, int drawableResourceId) {
        iconToBeChanged.setImageResource(drawableResourceId);
    }


    /**
     * Toggles the block state between the current user and this receiver through UserBlockUtils
     * over EventBus. The resulting sc_block_user event is handled by blockunblockcontact.
     */
    private void putBlockUser() {
        UserBlockUtils.changeUserBlockedStatus(this, EventBus.getDefault(), mCurrentUserId, mReceiverId, false);
    }
}
