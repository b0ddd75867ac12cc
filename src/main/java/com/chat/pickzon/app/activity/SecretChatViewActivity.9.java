package com.chat.pickzon.app.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.UserBlockUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.socket.NotificationUtil;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Secret chat screen. It reacts to socket and upload events through EventBus only between onStart
 * and onStop, and it sends and displays messages that carry a self-destruct timer chosen in
 * show().
 */
public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, NumberPicker.OnValueChangeListener, ScreenShotDetector.ScreenShotListener, ItemClickListener, FileDownloadListener {

    String name, secretMsgTimer, secretMsgTimerMode, mRawContactId, mDataId;
    AvnNextLTProDemiTextView slidetocencel;
    final Context context = this;
    private SessionManager mSessionManager;
    private String mReceiverId, mReceiverName, mCurrentUserId;
    private ArrayList<ChatMessage> mChatData;
    private String mLocDbDocId;
    private ChatAdapter mAdapter;
    private AvnNextLTProDemiTextView receiverNameText;
    private ImageView captureImage;
    private EmojiconEditText sendMessage;
    private Handler msgDeleteHandler, toTypingHandler;
    private Runnable msgDeleteRunnable;
    Runnable toTypingRunnable;
    private FileUploadDownloadManager uploadDownloadManager;
    public static boolean isSecretChatPage = false;
    public static String receiverMsisdn;
    public String to;
    private ImageView selEmoji;
    boolean isLastSeenCalled;
    com.chat.pickzon.core.UserSession session;
    ImageView record, image_to;
    Chronometer myChronometer;
    int timervalue;
    Drawable d;


    @Override
    public boolean onLongClick(View v) {
        // On long-press of the record button, a blocked chat shows an alert instead. With
        // permission granted, the input row switches to the recording layout and recording starts.
        // Otherwise permission is requested.
        if (v.getId() == R.ViewIds.record) {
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

        // Returning true consumes the long press, so no click event follows it.
        return true;
    }

    /**
     * This runs on the main thread, so each handler may touch views directly. Event names must
     * match exactly, and unknown names are ignored.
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
                // On socket connect, the receiver's last-seen status is fetched only while
                // isLastSeenCalled is false.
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
                // Offline messages go through the same path as live "sc_message" events.
                loadMessage(eventData);
                break;

            case "app/received":
                try {
                    // The payload is the first element, parsed as JSON. A missing element or bad
                    // JSON is caught and logged, and the event is dropped.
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
                    // The download payload is read from index 1, not 0. A missing element or a
                    // non-JSON value throws and is caught and logged here.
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
            case R.ViewIds.menuBlock:
                performMenuBlock();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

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

    @Override
    public void onResume() {
        super.onResume();

        isSecretChatPage = true;
        // The to-id is the peer id and the current user id joined by a dash. For example, to "u1"
        // and current user "u2" give "u1-u2".
        session.puttoid(to + "-" + mSessionManager.getCurrentUserID());
        // The delete runnable first runs one second after each resume. onPause removes it, so no
        // callback fires while the screen is hidden.
        msgDeleteHandler.postDelayed(msgDeleteRunnable, 1000);
        initDataBase();
        NotificationUtil.clearNotificationData();
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This cancels every notification the app has posted, not only those for this chat.
        notificationManager.cancelAll();
        profilepicupdation();


    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart and unregistration in onStop. Keep them symmetric,
        // because EventBus throws when the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != toTypingRunnable) {
            toTypingHandler.removeCallbacks(toTypingRunnable);
        }
        // The screenshot listener is cleared on stop, so screenshots taken elsewhere send nothing
        // for this chat.
        ScreenShotDetector.setListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        Log.i("value is", "" + newVal);
        // This stores the picker index (0 to 6). The set-timer button reads it later to pick the
        // duration.
        timervalue = newVal;

    }

    public void openDialog(View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.custom_dialog_options_menu, null,false);


        LinearLayout ll1Row = popupView.findViewById(R.ViewIds.ll1Row);
        LinearLayout ll2Row = popupView.findViewById(R.ViewIds.ll2Row);


        ll1Row.setBackgroundColor(ContextCompat.getColor(this, R.color.secret_title));
        ll2Row.setBackgroundColor(ContextCompat.getColor(this, R.color.secret_title));

        TextView tvGallery = popupView.findViewById(R.ViewIds.tvGallery);

        TextView tvDocument = popupView.findViewById(R.ViewIds.tvDocument);
        TextView tvVideo = popupView.findViewById(R.ViewIds.tvVideo);

        TextView tvAudio = popupView.findViewById(R.ViewIds.tvAudio);

        TextView tvContact = popupView.findViewById(R.ViewIds.tvContact);

        TextView tvLocation = popupView.findViewById(R.ViewIds.tvLocation);

        tvGallery.setTextColor(Color.WHITE);
        tvDocument.setTextColor(Color.WHITE);

        tvVideo.setTextColor(Color.WHITE);

        tvAudio.setTextColor(Color.WHITE);

        tvContact.setTextColor(Color.WHITE);
        tvLocation.setTextColor(Color.WHITE);


        LinearLayout layoutContact = popupView.findViewById(R.ViewIds.layoutContact);
        LinearLayout layoutCamera = popupView.findViewById(R.ViewIds.layoutGallery);
        LinearLayout layoutGallery = popupView.findViewById(R.ViewIds.layoutVideo);
        LinearLayout layoutAudio = popupView.findViewById(R.ViewIds.layoutAudio);
        LinearLayout layoutLocation = popupView.findViewById(R.ViewIds.layoutLocation);
        LinearLayout layoutDocument = popupView.findViewById(R.ViewIds.layoutDocument);



        // layoutCamera holds the layoutGallery view. It opens the caption screen in gallery mode
        // with request code 1. Request codes 1, 2, 4 and 7 must match the result handling.
        layoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent intent = new Intent(SecretChatViewActivity.this, ImagecaptionActivity.class);
                intent.putExtra("phoneno", mReceiverName);
                intent.putExtra("from", "Gallary");

                startActivityForResult(intent, 1);


            }
        });

        layoutDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                pd.b_2 imagePickerBuilder = new pd.b_2();
                pd.e_2.e.clear();
                pd.e_2.d.clear();
                pd.e_2.f.clear();
                pd.e_2.a = -1;
                pd.e_2.a = 1;
                ArrayList<String> selectedImage = new ArrayList<>();

                imagePickerBuilder.a.putStringArrayList("SELECTED_PHOTOS", selectedImage);
                pd.e_2.c = vd.b_2.name;
                imagePickerBuilder.a(SecretChatViewActivity.this);


            }
        });
        // layoutGallery holds the layoutVideo view. It opens the caption screen in video mode with
        // request code 2.
        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent intent = new Intent(SecretChatViewActivity.this, ImagecaptionActivity.class);
                intent.putExtra("phoneno", mReceiverName);
                intent.putExtra("from", "Video");

                startActivityForResult(intent, 2);


            }
        });
        layoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent intent = new Intent(SecretChatViewActivity.this, SendContact.class);
                startActivityForResult(intent, 4);
            }
        });


        layoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissWindow();

                Intent attachmentIntent = new Intent(SecretChatViewActivity.this, AudioFilesListActivity.class);
                startActivityForResult(attachmentIntent, 7);
            }
        });

        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Location only closes the popup.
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

    @Override
    public void progress(int progress, String msgIdDb) {

        // This is a linear search by message id, ignoring case. Only the first match gets the
        // progress, and an unknown id is ignored.
        for (int i = 0; i < mChatData.size(); i++) {
            if (msgIdDb.equalsIgnoreCase(mChatData.get(i).getMessageId())) {
                mChatData.get(i).setUploadDownloadProgress(progress);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public void screenShotTaken() {
        // No screenshot message is sent when the app name string contains "Neo".
        if (!getResources().getString(R.string.app_name).contains("Neo")) {
            sendScreenShotMsg();
        }
    }

    public void sendImageChatMessage(String mFilePath, String withText) {
        String mChatFileName, imageFilePath = mFilePath;
        // A null path sends nothing.
        if (imageFilePath != null) {
            PictureMessage newChatMessage = (PictureMessage) MessageFactory.getMessage(1, this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only the image size is read and no bitmap is allocated.
            // If decoding fails, outWidth and outHeight are -1.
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
            // The timer value and its creator are attached before the message is stored, so the
            // saved copy carries them.
            message.setSecretTimeCreatedBy(mCurrentUserId);

            // The message is saved and listed before the upload starts, so progress callbacks can
            // find it by message id.
            CoreController.getDBInstance(this).updateChatMessage(message, "secret");
            // This keeps a message that is already shown from appearing twice.
            if (!isAlreadyExist(message))
                mChatData.add(message);
            notifyDatasetChange();

            String fileType = FileUploadDownloadManager.getFileExtnFromPath(mFilePath);
            // The uploaded file name is the message id followed by whatever getFileExtnFromPath
            // returns for the path.
            mChatFileName = message.getMessageId() + fileType;
            final JSONObject object = (JSONObject) newChatMessage.createImageUploadObject(message.getMessageId(),
                    mLocDbDocId, mChatFileName, mFilePath, receiverNameText.getText().toString(), withText, "single",true);
            uploadDownloadManager.uploadFile(EventBus.getDefault(), object);
        }
    }

    @Override
    public void DownloadError(int postion, String jobId) {

    }

    public void show() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_secretchat);

        AvnNextLTProDemiButton cancel = dialog.findViewById(R.ViewIds.button1);
        // if button is clicked, close the custom dialog
        AvnNextLTProDemiButton setSecret = dialog.findViewById(R.ViewIds.button2);

        final NumberPicker numberofSeats = dialog.findViewById(R.ViewIds.numberPicker1);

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


        // The range 0 to 6 gives seven values, one per label in abc. NumberPicker rejects
        // displayed values shorter than the range, so the labels and the range must change
        // together.
        numberofSeats.setMinValue(0);


        numberofSeats.setMaxValue(6);

        numberofSeats.setDisplayedValues(abc);
        // There is no wrap-around, so the list stops at 5 seconds and at 1 week.
        numberofSeats.setWrapSelectorWheel(false);
        numberofSeats.setOnValueChangedListener(this);
        // Blocking descendant focus keeps the keyboard from opening to edit the picker text.
        numberofSeats.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);


        // The picker reopens at the last chosen index.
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
                // This defaults to 5 seconds, so an index outside 0 to 6 still gives a valid
                // timer.
                secretMsgTimerMode = getResources().getString(R.string.time_5sec);
                secretMsgTimer = String.valueOf(5000);
                // Durations are in milliseconds. For example, 3600000 is 1 hour, 86400000 is 24
                // hours, and 604800000 is 7 days, which still fits in an int.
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

                // Offline, the dialog stays open and nothing is sent, but secretMsgTimer and
                // secretMsgTimerMode have already been overwritten.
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

    public void updateContact() {
        try {
            // Update Contact
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // This updates the phone data row to the receiver's number and marks its type as
            // other.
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

    private boolean isBlockedUser(String chatId) {
        // A chat counts as blocked if either side has blocked the other, which the database marks
        // as "1".
        boolean blockedBySender, blockedByReciever;

        try {
            ContactDatabase contactDB_sqlite = new ContactDatabase(this);
            blockedBySender = contactDB_sqlite.getBlockedStatus(chatId, true).equals("1");
            blockedByReciever = contactDB_sqlite.getBlockedStatus(chatId, false).equals("1");


        } catch (Exception e) {
            // A database error is treated as not blocked.
            return false;

        }

        return (blockedByReciever || blockedBySender);

    }

    private void changeEmojiKeyboardIcon(ImageView iconToBeChanged, int drawableResourceId) {
        iconToBeChanged.setImageResource(drawableResourceId);
    }

    private void putBlockUser() {
        UserBlockUtils.changeUserBlockedStatus(this, EventBus.getDefault(), mCurrentUserId, mReceiverId, false);
    }
}
