package com.chat.pickzon.app.activity;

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
import emoji.EmojiIcon;
import badge.BadgeCounter;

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

public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener,
        ScreenShotDetector.ScreenshotListener, ItemClickListener, View.OnLongClickListener, FileDownloadListener {

    final Context context = this;
    private static final String TAG = "SecretChatViewActivity";
    private static final int CAMERA_REQUEST = 1888;
    private static final int CHECKING_LOCATION = 6;
    private static final int PICK_CONTACT_REQUEST = 10;
    private static final int REQUEST_CODE_CONTACTS = 4;
    private static final int REQUEST_CODE_DOCUMENT = 9;
    private static final int RESULT_CAPTURE_VIDEO = 3;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_LOAD_VIDEO = 2;
    private static final int RESULT_SHARE_LOCATION = 5;
    public static boolean isSecretChatPage = false;
    public static String receiverMsisdn;
    private Toolbar include;
    private RelativeLayout backButton, rlWebLink, rlChatActions;
    private String mCurrentUserId,  receiverAvatar;
    private String mReceiverId;
    String receiverUid;
    private boolean hasLinkInfo;
    private AvnNextLTProDemiTextView receiverNameText;
    private AvnNextLTProDemiTextView tvSecretTimer;
    private AvnNextLTProRegTextView statusTextView,startwith_name,tvTyping;
    AvnNextLTProRegTextView unreadcount;
    ArrayList<PhoneNumberInfo> contacts;
    String name, number;
    private String contactname,from,imgpath;
    String ContactString;
    String value;
    UserSession session;
    String date;
    private ListView recyclerView_chat;
    private LinearLayoutManager mLayoutManager;
    private ChatAdapter mAdapter;
    String[] array;
    private ImageView sendButton, attachment, iBtnBack, captureImage, selEmoji,close;
    private ArrayList<ChatMessage> mChatData;
    private CircleImageView ivProfilePic;
    private EmojiconEditText sendMessage;
    public Boolean isSelectedWithUnStarMsg;

    public String to;
    int lastvisibleitempostion = 0;
    int unreadmsgcount = 0;

    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    private final int  MUTE_ACTIVITY = 18;
    private String msgid;
    String mesgid;

    private final int REQUEST_CODE_FORWARD_MSG = 15;
    EmojiIcon emojIcon;
    private List<String> messageIds = new ArrayList<>();
    boolean backfrom;
    int timervalue = 0;

    //User session manager
    private SessionManager mSessionManager;
    private UserInfoSession userInfoSession;
    ContactDatabase contactDB_sqlite;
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
    String audioRecordPath, mypath, replytype;
    Bitmap bitmap;
    Drawable d;
    /* When this time reaches current time stop displaying 'Typing' label in the receiver actionbar*/
    long fromLastTypedAt = 0;
    /**
     * Deadline in epoch milliseconds after which the receiver's "Typing" label is hidden.
     */
    long toLastTypedAt = 0;
    private Handler toTypingHandler = new Handler();
    String messageold = "";
    Runnable toTypingRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Does nothing until the current time passes toLastTypedAt. If typing was seen more
            // recently, the label stays and this runnable has to run again later to hide it.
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
    private long serverTimeDiff;

    boolean isFirstItemSelected = false;

    View rootView;
    String ReplySender = "";
    private String mReceiverName = "";
    private String imageAsBytes, webLink, webLinkTitle, webLinkDesc, webLinkImgUrl;
    private TextView tvWebLink, tvWebLinkDesc, tvWebTitle;
    public Boolean reply = false;
    AvnNextLTProDemiTextView slidetocencel;
    private ImageView ivWebLink, ivWebLinkClose;
    private String mymsgid = "";
    String secretMsgTimer,  secretMsgTimerId,  secretMsgTimerMode;
    private TextView dateView;
    private ImageView longpressback;

    ImageView msgTimer, record;
    boolean isLastSeenCalled;
    boolean canShowLastSeen;
    String mDataId;
    String mRawContactId;
    private String mLocDbDocId;

    private RelativeLayout hearderdate;
    private FileUploadDownloadManager uploadDownloadManager;
    public String mConvId = "";

    private View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN sends once per key press instead of on both down and up.
            // Returning true consumes the key, so no newline reaches the field.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                    && session.isEnterKeyPressToSend()) {
                // A blocked user is checked first. A pending reply takes priority over a detected
                // link, and the link message is sent only when there is no reply.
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
                return true;
            }
            return false;
        }
    };

    private View.OnTouchListener audioRecordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The event is passed to the view first, so its own press handling still runs.
            // Returning false keeps this listener from consuming the gesture.
            v.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    if (audioRecordStarted) {
                        AppLogger.d("AudioRecordStop", "called");
                        // The path is copied and the field cleared before the recorder is
                        // released, so a failure below cannot leave a stale path for the next
                        // recording.
                        String recordedPath = audioRecordPath;
                        audioRecordPath = "";
                        record.setImageResource(R.drawable.record_secret_normal);
                        selEmoji.setImageResource(R.drawable.smile);
                        sendMessage.setVisibility(View.VISIBLE);
                        myChronometer.setVisibility(View.GONE);
                        image_to.setVisibility(View.GONE);
                        captureImage.setVisibility(View.VISIBLE);
                        slidetocencel.setVisibility(View.GONE);
                        audioRecorder.release();
                        myChronometer.stop();
                        if (new File(recordedPath).exists()) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(SecretChatViewActivity.this, Uri.parse(recordedPath));
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // Recordings shorter than 1000 ms of reported duration are dropped
                            // with a toast instead of being offered for sending.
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
                // These two lines sit outside the try, so the recording flag and the emoji button
                // are reset even when stopping the recorder throws.
                audioRecordStarted = false;
                selEmoji.setEnabled(true);
            }
            return false;
        }
    };

    private void DisplayAlert(final String to) {
        final ConfirmDialog2 dialog = new ConfirmDialog2();
        dialog.setMessage("Unblock " + mReceiverName + " to send message?");
        dialog.setNegativeButtonText("Cancel");
        dialog.setPositiveButtonText("Unblock");
        // The dialog cannot be dismissed by tapping outside it, so the user must choose Cancel or
        // Unblock.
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


    private void Starredmsg() {
        if (msgid != null && !msgid.equals("")) {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            for (int i = 0; i < mChatData.size(); i++) {
                try {
                    String[] messageNewId = mChatData.get(i).getMessageId().split("-");
                    // Message ids are split on "-". Ids containing "-g" keep the short id in the
                    // fourth segment, others in the third: "a-b-123" gives "123", "a-b-g-123"
                    // gives "123". Ids with too few segments throw, are caught below and are
                    // skipped.
                    String dumyMsgId = mChatData.get(i).getMessageId().contains("-g") ? messageNewId[3] : messageNewId[2];
                    if (msgid.equalsIgnoreCase(dumyMsgId)) {
                        // Every match scrolls the list, so when several messages match, the last
                        // one decides the final position.
                        recyclerView_chat.smoothScrollToPosition(i);
                        mChatData.get(i).setSelected(true);
                    }
                } catch (Exception e) {

                }
            }
            // After 1.5 s the highlight is cleared from every message, not only the matched ones,
            // and the list is redrawn once.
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


    private void blockunblockcontact(EventData data) {
        try {
            Object[] objArray = data.getObjectsArray();
            // Only the first object of the event is read, as JSON with "status", "to" and "from".
            // Any parse failure is logged and the menu is not refreshed.
            JSONObject jsonObject = new JSONObject(objArray[0].toString());
            String status = jsonObject.getString("status");
            String to = jsonObject.getString("to");
            String from = jsonObject.getString("from");
            // The current user blocked or unblocked this receiver. A toast reports it, using the
            // receiver's number when no name is known.
            if (mCurrentUserId.equalsIgnoreCase(from) && to.equalsIgnoreCase(mReceiverId)) {
                String name = mReceiverName;
                if (name == null || name.isEmpty()) {
                    name = receiverMsisdn;
                }

                // Status "1" is reported as blocked, and any other value as unblocked.
                if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(this, name + " is blocked", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, name + " is Unblocked", Toast.LENGTH_SHORT).show();

                }

            } else {
                // This receiver blocked or unblocked the current user. The picture is reloaded,
                // and the status line is hidden while status is "1".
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
            // The menu is rebuilt for every block event, including events about other users.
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

    private void changeBadgeCount() {
        // Nothing is cleared when no conversation id is set.
        if (mConvId != null && !mConvId.equals("")) {
            AppPreferences appPreferences = new AppPreferences(this);
            appPreferences.removeMessageCount(mConvId, msgid);
            // The badge is updated only while the total is positive, so a total of zero leaves the
            // launcher badge as it was.
            int count = appPreferences.getTotalCount();
            if (count > 0) {
                try {
                    BadgeCounter.applyCount(context, count);
                } catch (Exception e) {
                    AppLogger.e(TAG,"",e);
                }
            }
        }
    }

    private void checkLinkDetails(String messageContent) {
        messageContent = " " + messageContent;
        String[] words = messageContent.split(" ");
        for (final String def : words) {
            Matcher matcher = Patterns.WEB_URL.matcher(def);
            if (matcher.matches()) {
                // Jsoup fetches over the network, so the page is loaded off the main thread and
                // the views are updated through runOnUiThread.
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
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            webLinkTitle = document.title();
                                            webLink = document.baseUri();
                                            webLinkImgUrl = webLink+"/favicon.ico";
                                            tvWebTitle.setText(webLinkTitle);
                                            tvWebLink.setText(webLink);
                                            Picasso.with(context).load(webLinkImgUrl).into(ivWebLink,null);
                                            if (rlWebLink.getVisibility()==View.GONE) {
                                                rlWebLink.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                            // This is set on the worker thread and may become true before the
                            // posted UI update has run.
                            hasLinkInfo = true;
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
                // Only the first word that matches a web URL is fetched. Words before it reset
                // hasLinkInfo to false.
                break;
            } else {
                hasLinkInfo = false;
            }
        }
    }

    TextWatcher watch = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handleTypingEvent(s.length());
            // Any text, including only spaces, swaps the record and camera buttons for the send
            // button.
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
            // Runs on every edit, so each change that still contains a URL starts another fetch
            // thread.
            checkLinkDetails(sendMessage.getText().toString().trim());
        }
    };

    private Runnable msgDeleteRunnable;
    private Handler msgDeleteHandler;
    /**
     * The first delete check runs after 2 s, then every 1 s, because the runnable reposts itself.
     * The loop stops only when its callbacks are removed from msgDeleteHandler.
     */
    private void deleteMsgHandler() {

        msgDeleteHandler = new Handler();
        msgDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                handleMessageDelete();
                msgDeleteHandler.postDelayed(msgDeleteRunnable, 1000);
            }
        };
        msgDeleteHandler.postDelayed(msgDeleteRunnable, 2000);
    }
}
