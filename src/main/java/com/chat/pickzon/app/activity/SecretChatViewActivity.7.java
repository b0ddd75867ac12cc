package com.chat.pickzon.app.activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.scimbohelperclass.TimeFormatUtils;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;

import di.MessageBus;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.UiHelpers;

/**
 * Shows a secret chat whose messages carry a self-destruct timer. It also handles replies, typing
 * events, audio recording and attachment downloads.
 */
public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, NumberPicker.OnValueChangeListener, ScreenShotDetector.ScreenshotListener, ItemClickListener,
        FileDownloadListener {
    /**
     * Static, so every instance shares it and the last assignment wins.
     */
    public static String receiverMsisdn;
    public Boolean reply;
    public String mConvId;
    public String to;
    private RelativeLayout rlChatActions;
    String messageold;
    String ReplySender;
    private AvnNextLTProDemiTextView receiverNameText;
    private AvnNextLTProRegTextView statusTextView;
    private EmojiconEditText sendMessage;
    private String mCurrentUserId;
    private String mReceiverId;
    private ArrayList<ChatMessage> mChatData;
    private SessionManager mSessionManager;

    private ImageView copy, delete, starred, forward, info, replymess, longpressback, backnavigate;
    private String mReceiverName;
    private String mymsgid;
    AvnNextLTProRegTextView unreadcount;
    int timervalue;
    String replytype;
    private String contactname;
    private FileUploadDownloadManager uploadDownloadManager;
    private String imageAsBytes;
    private String imgpath;
    String secretMsgTimer;
    private AvnNextLTProDemiTextView tvSecretTimer;
    UserSession session;
    private String from;
    String date;
    Chronometer myChronometer;
    private boolean audioRecordStarted;
    String audioRecordPath;
    private MediaRecorder audioRecorder;

    private ChatAdapter mAdapter;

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
            // Reply types 0 to 6 choose what preview the reply carries: text, image path, "Audio",
            // "Video" with a base64 thumbnail, or a contact name. A non-numeric replytype throws
            // NumberFormatException. Unlisted codes carry no preview.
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
            reply = false;
            ChatDatabase chatDatabase = CoreController.getDBInstance(this);
            chatMessage.setSecretTimer(secretMsgTimer);
            chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
            chatMessage.setSenderMsisdn((SecretChatViewActivity.receiverMsisdn));
            // This sender name replaces the one set from mReceiverName above.
            chatMessage.setSenderName(receiverNameText.getText().toString());

            // The message is saved under "secret" before it is shown and sent. The isAlreadyExist
            // check keeps the list from getting a duplicate row.
            chatDatabase.updateChatMessage(chatMessage, "secret");
            if (!isAlreadyExist(chatMessage))
                mChatData.add(chatMessage);
            MessageBus.getDefault().post(eventMessage);
            notifyDatasetChange();

            sendMessage.getText().clear();
        }


    }

    private void sentTypeEvent() {
        if (!isBlockedUser()) {

            JSONObject typingObject = new JSONObject();
            // Typing events are sent only when the contact is not blocked.
            EventMessage typingMessage = androidx.activity.result.d_2.g("sc_typing");
            try {
                typingObject.put("from", from);
                typingObject.put("to", to);
                typingObject.put("convId", mConvId);
                typingObject.put("type", "single");


            } catch (JSONException e) {
                AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
            }
            androidx.appcompat.widget.n_2.u(typingMessage, typingObject, typingMessage);
        }

    }

    // Sets the picker's private divider drawable through reflection
    private void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        // Stops after the first field named mSelectionDivider. If no field has that name, the
        // picker is left unchanged.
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
        // Returns true after colouring the first EditText child. It returns false if there is no
        // EditText child or the private paint field cannot be reached.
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

    private void setOnlineStatusText(String lastSeenTime) {
        try {
            Long activetime = AppUtils.parseLong(lastSeenTime);

            // Adds the stored server-to-device clock offset so the server timestamp is shown in
            // device time.
            Long timeDiff = mSessionManager.getServerTimeDifference();
            Long originaldate = activetime + timeDiff;

            Date datetime = new Date(originaldate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            Date currenttime = new Date();
            // With the pattern "yyyy-MM-dd HH:mm:ss z", characters 0 to 10 hold the date and 11 to
            // 19 hold the time. Comparing the date parts tells whether the last-seen moment fell
            // on today.
            String userregdate = sdf.format(currenttime).substring(0, 10);
            String userregonlydate = sdf.format(datetime);
            String lastseendate = "";

            if (lastSeenTime != null) {
                if (userregdate.equals(userregonlydate.substring(0, 10))) {

                    String time = TimeFormatUtils.convert24to12hourformat(userregonlydate.substring(11, 19));
                    lastseendate = "Last seen at " + time;
                    statusTextView.setText(lastseendate);

                } else {
                    String dd_mm_yy_date = "";

                    String time = TimeFormatUtils.convert24to12hourformat(userregonlydate.substring(11, 19));
                    String newdate_ddmmyyyy = userregonlydate.substring(0, 10);
                    String[] number = newdate_ddmmyyyy.split("-");
                    // Reverses the yyyy-MM-dd parts into dd-MM-yyyy order.
                    dd_mm_yy_date = number[2] + "-" + number[1] + "-" + number[0];

                    lastseendate = "Last seen " + dd_mm_yy_date + " " + time;
                    statusTextView.setText(lastseendate);

                }
            }

        } catch (Exception e) {
            statusTextView.setText("");

        }

    }

    private void setSecretTimerText() {
        String timerText = "";
        // Maps the timer in milliseconds to its label and to the picker index 0 to 6, so 3600000
        // gives "1 hr" and index 4. Any other value leaves the label empty and keeps the previous
        // timervalue. A non-numeric timer throws NumberFormatException.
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
     * Copy, info and reply keep whatever visibility they already had.
     */
    private void showBaseActions() {
        rlChatActions.setVisibility(View.VISIBLE);
        starred.setVisibility(View.VISIBLE);

        delete.setVisibility(View.VISIBLE);
        forward.setVisibility(View.VISIBLE);

        longpressback.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every action except back navigation.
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

    int lastvisibleitempostion = 0, unreadmsgcount = 0;


    private void startAudioRecord() {

        try {
            // The flag is set before any setup, so repeated calls cannot start a second recorder.
            if (audioRecordStarted)
                return;
            audioRecordStarted = true;
            File outFile;
            String storePath = MessageFactory.AUDIO_STORAGE_PATH;

            File audioDir = new File(storePath);
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }
            // The current time in milliseconds plus "rc" makes each recording's file name unique.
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

            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare() and start(). Calling them out of order throws IllegalStateException.
            audioRecorder = new MediaRecorder();
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            audioRecorder.setOutputFile(audioRecordPath);
            audioRecorder.prepare();

            audioRecorder.start();
            myChronometer.start();
            // Resetting the base to now makes the on-screen elapsed time start from zero.
            myChronometer.setBase(SystemClock.elapsedRealtime());

        } catch (IOException e) {
            AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "", e);
        }
    }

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

    private void unreadmessage() {

        // When the last item is visible, the counter resets and its badge hides. Otherwise only
        // the text updates, and visibility is left as it was.
        if (lastvisibleitempostion == mChatData.size() - 1) {
            unreadmsgcount = 0;
            unreadcount.setVisibility(View.GONE);

        } else {

            unreadcount.setText(String.valueOf(unreadmsgcount));
        }
    }

    private void updateProfileImage(EventData eventData) {
        Object[] objArray = eventData.getObjectsArray();
        try {
            JSONObject dataObj = new JSONObject(objArray[0].toString());
            String fromId = dataObj.getString("from");
            String type = dataObj.getString("type");
            // Reacts only to single-chat updates from the current chat partner. The time query
            // parameter makes the URL unique on each update, so a cached copy is not reused.
            if (type.equalsIgnoreCase("single") && to.equalsIgnoreCase(fromId)) {
                String profileImage = dataObj.getString("file") + "?id=" + Calendar.getInstance().getTimeInMillis();
                AppLogger.debug("SecretChatViewActivity", "updateProfileImage: " + profileImage);
                profilepicupdation();

            }
        } catch (Exception e) {
            AppLogger.error(SecretChatViewActivity.class.getSimpleName(), "updateProfileImage: ", e);
        }
    }

    private void writeBufferToFile(JSONObject jsonObject) {
        try {
            String filename = jsonObject.getString("ImageName");
            String localpath = jsonObject.getString("LocalPath");
            String end = jsonObject.getString("end");
            int bytesread = jsonObject.getInt("bytesRead");
            int length = jsonObject.getInt("filesize");
            String MsgId = jsonObject.getString("MsgId");
            for (int i = 0; i < mChatData.size(); i++) {

                // Stops at the first matching message id. The adapter is refreshed even when no
                // message matches.
                if (MsgId.equalsIgnoreCase(mChatData.get(i).getMessageId())) {
                    // Widening to long before multiplying keeps large files from overflowing int.
                    // For example, 30,000,000 bytes times 100 is 3,000,000,000, which is past
                    // Integer.MAX_VALUE (2,147,483,647).
                    int percentage = (int) ((long) bytesread * 100 / length);
                    mChatData.get(i).setUploadDownloadProgress(percentage);
                    // An "end" value of "1" marks the download finished, as status 2.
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

    public void AudioDownload(int position) {
        ChatMessage message = mChatData.get(position);
        // An incoming message starts only when progress and status are both 0. An outgoing message
        // needs status 0 alone. Setting status 1 before starting marks the download in progress,
        // so a second tap does not restart it.
        if (message.getUploadDownloadProgress() == 0 && !message.isSelf() && message.getDownloadStatus() == 0) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(MessageBus.getDefault(), message, false);

        } else if (message.getDownloadStatus() == 0 && message.isSelf()) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(MessageBus.getDefault(), message, false);
        }

    }

    public android.graphics.Bitmap ConvertToImage(String image) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not an image.
        byte[] imageAsBytes = Base64.decode(image.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    public void DocumentDownload(int position) {
        ChatMessage message = mChatData.get(position);
        // Status 0 starts the download. Any other status treats the file as present and tries to
        // open it.
        if (message.getDownloadStatus() == 0 && !message.isSelf()) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(MessageBus.getDefault(), message, false);
        } else if (message.getDownloadStatus() == 0 && message.isSelf()) {
            message.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(MessageBus.getDefault(), message, false);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(message.getChatFileLocalPath());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            PackageManager packageManager = getPackageManager();
            Intent inti = UiHelpers.createTypedIntent(Intent.ACTION_VIEW, mimeType);
            try {
                // Checking for a handler first shows the toast instead of crashing. The catch
                // covers a handler that disappears between the query and the launch.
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
}
