package com.chat.pickzon.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.MediaItem2;
import com.chat.pickzon.core.model.PhoneNumberInfo;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import java.io.File;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@SuppressLint("ClickableViewAccessibility")
public class SecretChatViewActivity extends BaseActivity implements
        View.OnClickListener, View.OnLongClickListener, NumberPicker.OnValueChangeListener, ScreenShotDetector.ScreenshotListener, ItemClickListener, FileDownloadListener {

    @Override
    public boolean checkAudioRecordPermission() {

        int result1 = g0.b_2.a(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = g0.b_2.a(getApplicationContext(), Manifest.permission.RECORD_AUDIO);

        // Both storage write and audio recording must be granted. Either one missing returns
        // false.
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;

    }

    ArrayList<PhoneNumberInfo> contacts;
    String ContactString;
    com.chat.pickzon.core.d_2 session;
    ArrayList<ChatMessage> selectedChatItems;
    public Boolean reply;
    String mRawContactId;
    xd.b_2 emojIcon;
    String number;

    public static String receiverMsisdn;
    RelativeLayout r1messagetoreplay;
    String[] array;
    private boolean hasLinkInfo;
    private ListView recyclerView_chat;
    private ChatAdapter mAdapter;
    private ArrayList<ChatMessage> mChatData;
    private SessionManager mSessionManager;
    private String mReceiverName;
    private String mCurrentUserId;
    ChatContactUtils getcontactname;
    public String to;
    private RelativeLayout rlWebLink;
    private Toolbar include;
    private FileUploadDownloadManager uploadDownloadManager;
    private UserInfoSession userInfoSession;

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {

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

            // Each entry goes into the array for its type, compared case-insensitively. Entries of
            // any other type are dropped. For every type, the value is read from getNumber().
            for (int i = 0; i < contacts.size(); i++) {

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
                // Produces {"phone_number":[{"type":...,"value":...}], "email":[...],
                // "address":[...], "im":[...], "organisation":[...], "name":[...]}. Empty
                // categories are kept as [].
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

            // Stays empty when no saved contact matches the number and it is not the current
            // user's own number.
            String sendTo = "";
            // Only the first entry's value is used as the contact number. An empty list leaves the
            // number as "", which is then matched against saved contacts.
            if (contacts.size() >= 1) {
                number = contacts.get(0).getNumber();
                // Spaces, brackets and hyphens are stripped so the number compares with stored
                // numbers. For example, "+1 (555) 010-2030" becomes "+15550102030". Other
                // characters, such as dots, are kept.
                number = number.replace(" ", "");
                number = number.replace("(", "");
                number = number.replace(")", "");
                number = number.replace("-", "");
            } else {
                number = "";
            }
            for (Contact contact : savedScimboContacts) {
                // && binds tighter than ||, so this reads as (device number matches) OR (msisdn
                // matches). Each side has its own null check, and the first matching saved contact
                // wins.
                if (contact.getNumberInDevice() != null
                        && contact.getNumberInDevice().equalsIgnoreCase(number)
                        || (contact.getMsisdn() != null)
                        && contact.getMsisdn().equalsIgnoreCase(number)) {
                    sendTo = contact.get_id();
                    break;
                }
            }


            String msisdn = number;
            msisdn = msisdn.replace(" ", "");
            msisdn = msisdn.replace("(", "");
            msisdn = msisdn.replace(")", "");
            msisdn = msisdn.replace("-", "");

            // the contact id for current user should be the currentuser id
            if (msisdn.equalsIgnoreCase(mSessionManager.getPhoneNumberOfCurrentUser()) ||
                    msisdn.equalsIgnoreCase(mSessionManager.getUserMobileNoWithoutCountryCode())) {
                // The current user's own number overrides any match found in the loop above.
                sendTo = mCurrentUserId;
            }

            sendContactMessage("", sendTo, name, number, ContactString);


        } else if (requestCode == 18) {

            // Only a result that carries "muteactivity" = true closes this screen. Any other
            // result keeps it open.
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("muteactivity", false)) {
                finish();
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK && data != null) {

            // Nothing to do for this request.

        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {

                ArrayList<MediaItem2> mPaths = new ArrayList<>();
                Bundle extras = data.getExtras();
                try {
                    ArrayList<MediaItem2> selectedImagesPath1 = ((ArrayList<MediaItem2>) extras.getSerializable("pathlist"));
                    // One image message is sent per selected item, in list order.
                    for (int j = 0; j < selectedImagesPath1.size(); j++) {
                        sendImageChatMessage(selectedImagesPath1.get(j).getPath(), selectedImagesPath1.get(j).getCaption());
                    }
                } catch (NullPointerException e) {
                    AppLogger.e("SecretChatViewActivity", "", e);
                }

            } catch (Exception ex) {
                AppLogger.e("SecretChatViewActivity", "", ex);
            }


        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            ArrayList<MediaItem2> mPaths = new ArrayList<>();
            Bundle extras = data.getExtras();
            try {
                ArrayList<MediaItem2> VideoPath = ((ArrayList<MediaItem2>) extras.getSerializable("pathlist"));

                // Only the first selected video is sent.
                sendVideoChatMessage(VideoPath.get(0).getPath(), VideoPath.get(0).getCaption());

            } catch (NullPointerException e) {
                AppLogger.e("SecretChatViewActivity", "", e);
            }
        } else if (requestCode == 15) {

            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("MultiForward", false)) {
                    reloadAdapter();
                    showUnSelectedActions();
                }

            } else {
                // When the forward screen returns without RESULT_OK, the selection flags are
                // restored on items still in the list. indexOf depends on ChatMessage equality,
                // and items no longer present are skipped. If nothing was selected, selection mode
                // is left instead.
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
        } else if (resultCode == 0) {
            mChatData.clear();

            initDataBase();
        } else if (requestCode == 1888 && resultCode == RESULT_OK) {
            try {

                ArrayList<MediaItem2> mPaths = new ArrayList<>();
                Bundle extras = data.getExtras();
                try {
                    ArrayList<MediaItem2> selectedImagesPath1 = ((ArrayList<MediaItem2>) extras.getSerializable("pathlist"));
                    // Only the first captured image is sent.
                    sendImageChatMessage(selectedImagesPath1.get(0).getPath(), selectedImagesPath1.get(0).getCaption());
                } catch (NullPointerException e) {
                    AppLogger.e("SecretChatViewActivity", "", e);
                }

            } catch (Exception ex) {
                AppLogger.e("SecretChatViewActivity", "", ex);
            }

        } else if (requestCode == 9 && resultCode == RESULT_OK) {

            // Get the Uri of the selected file
            Uri uri = data.getData();
            Log.i("Filesss Path", uri.toString());
            sendDocumentMessage(uri.getPath());

        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            String fileName = data.getStringExtra("FileName");
            String filePath = data.getStringExtra("FilePath");
            String audioduration = data.getStringExtra("Duration");
            sendAudioMessage(filePath, audioduration, 2);
        } else if (requestCode == 234 && resultCode == RESULT_OK) {
            ArrayList<String> selectedDocPath;
            if (data != null) {
                selectedDocPath = data.getStringArrayListExtra("SELECTED_DOCS");
                // Only the first chosen document is sent. An empty list sends nothing.
                if (selectedDocPath.size() > 0) {
                    sendDocumentMessage(selectedDocPath.get(0));
                }
            }

        }

        // This check is separate from the chain above, so it runs whatever branch was taken.
        // Request 10 with RESULT_OK matches no earlier branch, so only this block handles it.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            loadContactInfo(contactData);

        }

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the secret chat list is opened.
        super.onBackPressed();
        goSecrectChatListPage();
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.enter_chat1) {
            // The block check comes first, so a blocked user can send neither a reply, a link nor
            // text.
            if (isBlockedUser()) {
                DisplayAlert("Unblock " + mReceiverName + " to send message?");
            } else if (hasLinkInfo || reply) {
                // A pending reply takes precedence over a web link preview.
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
                startActivityForResult(intent, 1888);
            }

        } else if (i == R.id.emojiButton) {
            emojIcon.a();
        } else if (i == R.id.iBtnScroll) {
            // The guard keeps the index from becoming -1 on an empty list.
            if (mChatData.size() > 0) {
                recyclerView_chat.setSelection(mChatData.size() - 1);
            }
        } else if (i == R.id.ivWebLinkClose) {
            if (rlWebLink.getVisibility() == View.VISIBLE) {
                rlWebLink.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secret_chat_message_screen_new);
        // The detector is started and this activity registered as its listener, so screenshot
        // callbacks reach this screen.
        AppUtils.startService(SecretChatViewActivity.this, ScreenShotDetector.class);
        ScreenShotDetector.setListener(this);
        session = new UserSession(this);
        userInfoSession = new UserInfoSession(this);
        getcontactname = new ChatContactUtils(this);
        initView();
        deleteMsgHandler();

    }

    public void VideoDownload(int position) {
        ChatMessage chhatmessage = mChatData.get(position);
        // Download status goes 0 (not fetched), then 1 (in progress), then 2 (done, set in
        // VideoDownloadComplete). Setting 1 before starting makes later taps fail the == 0 test,
        // so the same file is not downloaded twice. Received messages also need progress 0, while
        // own messages only need status 0.
        if (chhatmessage.getUploadDownloadProgress() == 0
                && !chhatmessage.isSelf() && chhatmessage.getDownloadStatus() == 0) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(di.c_2.b(), chhatmessage, false);
        } else if (!chhatmessage.isSelf() && chhatmessage.getDownloadStatus() == 2) {
            try {
                String filepath = chhatmessage.getChatFileLocalPath();
                // If the stored path no longer exists, the same file name is looked up in the
                // public Downloads folder. For example, ".../Video/clip.mp4" becomes
                // "<Downloads>/clip.mp4".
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
            uploadDownloadManager.startFileDownload(di.c_2.b(), chhatmessage, false);
        }

    }

    public void VideoDownloadComplete(String mCurrentUserId, String messageid, String FilePath) {

        ChatDatabase chatDb = CoreController.getDBInstance(this);
        for (int i = 0; i < mChatData.size(); i++) {

            // Ids are compared case-insensitively, and only the first match is updated, in memory
            // and in the database, both with status 2.
            if (messageid.equalsIgnoreCase(mChatData.get(i).getMessageId())) {
                mChatData.get(i).setDownloadStatus(2);

                chatDb.updateMessageDownloadStatus(mCurrentUserId, messageid, 2, FilePath);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        getMenuInflater().inflate(R.menu.activity_secret_chat_view, menu);
        // The title is chosen each time the menu is built, so it follows the current block state.
        if (isBlockedUser()) {
            menu.findItem(R.id.menuBlock).setTitle("Unblock");
        } else {
            menu.findItem(R.id.menuBlock).setTitle("Block");
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void downloadCompleted(String messageId, String docPath) {
        // "" is passed as the user id for the database update.
        VideoDownloadComplete("", messageId, docPath);
    }

    /**
     * The from argument is sent as "recordId" and relyTo as "requestMsgId". The sender is always
     * the current user.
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
            di.c_2.b().f(messageEvent);
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    public void imagedownloadmethod(int position) {

        ChatMessage chhatmessage = mChatData.get(position);
        if (chhatmessage.getUploadDownloadProgress() == 0
                && !chhatmessage.isSelf() && chhatmessage.getDownloadStatus() == 0) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(di.c_2.b(), chhatmessage, false);
        } else if (chhatmessage.getDownloadStatus() == 0 && chhatmessage.isSelf()) {
            chhatmessage.setDownloadStatus(1);
            uploadDownloadManager.startFileDownload(di.c_2.b(), chhatmessage, false);

        }

    }

    public void insertEmailContact() {
        try {

            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // Adds one phone-number data row holding receiverMsisdn to the raw contact
            // mRawContactId, typed TYPE_OTHER.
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

}
