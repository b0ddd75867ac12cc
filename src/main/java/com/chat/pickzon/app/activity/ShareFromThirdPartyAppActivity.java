/*
 * Receives content that another app shares to this one and hands it to the post upload screen.
 * onCreate builds the contact list views and, only when a login is stored, passes the launching
 * intent to getintentvalue; without a login it opens the login screen instead. getintentvalue
 * turns each shared content URI into a file path in one of two ways. It reads the MediaStore data
 * column, with a MediaFilePathUtils fallback, or it uses the raw URI path unless that path
 * resolves inside the app's data directory. The collected paths are stored through SessionManager
 * before UploadPostActivity starts and this activity finishes. Separate helpers build audio or
 * video chat messages for every contact in selectedContactsList and write them to ChatDatabase.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ContactListAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatListUtils;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.AudioMessage;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.VideoMessageBuilder;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.chat.pickzon.core.uploadtoserver.MediaFilePathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareFromThirdPartyAppActivity extends AppCompatActivity {

    /**
     * Set in onCreate only on the logged-in branch, just before getintentvalue reads it, so
     * getintentvalue must not run before that assignment.
     */
    private Intent receivedIntent;
    private SearchView searchView;
    private UserSession session;
    ContactsRefreshReceiver mContactReceiver;
    private FileUploadDownloadManager uploadDownloadManager;
    RecyclerView lvContacts, rvFreqContact;
    private ArrayList<Contact> scimboEntries;
    private TextView tvFrequentLbl;
    private static final String TAG = ShareFromThirdPartyAppActivity.class.getSimpleName();
    ContactListAdapter2 adapter;
    ContactListAdapter2 frequentAdapter;
    ArrayList<Contact> grouplist = new ArrayList<>();
    ArrayList<Contact> frequentList = new ArrayList<>();
    ArrayList<String> userIdList = new ArrayList<>();
    /**
     * Recipients for the audio and video message helpers; onCreate creates it empty and nothing
     * shown here adds to it.
     */
    private List<Contact> selectedContactsList;
    ImageView sendmessage;
    AvnNextLTProRegTextView resevernameforward;
    String textMsgFromVendor;
    /**
     * Resolved file paths of shared media, created in onCreate before getintentvalue adds to it;
     * its toString form, such as "[/sdcard/a.jpg, /sdcard/b.mp4]", is what gets stored in
     * SessionManager.
     */
    ArrayList<String> selectedImageList;
    private SessionManager sessionManager;
    RelativeLayout Sendlayout;
    private ArrayList<Contact> dataList;

    /**
     * Returns null when no path can be found, and getintentvalue then skips the file or closes the
     * activity.
     */
    private String getImageFilePath(Uri contentUri) {

        // Only logs whether all-files access is granted on API 30 and above; the result does not
        // depend on it.
        if(Build.VERSION.SDK_INT>=30){
            Log.i("isExternal",""+Environment.isExternalStorageManager());
        }
        String res = null;
        try {

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);

            if (cursor != null) {
                try {
                    // The return of moveToFirst is not checked, so an empty cursor or a missing
                    // column makes the read throw; the catch logs it, res stays null and the
                    // fallback below runs.
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    res = cursor.getString(column_index);
                } catch (Exception e) {
                    AppLogger.e(TAG, "getImageFilePath: ", e);
                } finally {
                    // The finally block closes the cursor whether or not the read succeeded.
                    cursor.close();
                }
                // A provider can return a row whose data column is null, so MediaFilePathUtils
                // gets a second try at the same URI.
                if (res == null) {
                    res = MediaFilePathUtils.getImageRealFilePath(this, contentUri);
                }
            } else {
                res = contentUri.getPath();
                // A raw path that resolves into this app's own data directory is turned into null,
                // so a share cannot make the app post one of its private files.
                if (isAppPrivatePath(res)) {
                    res = null;
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getImageFilePath: ", e);
        }
        return res;
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. With a data
     * directory of /d/app, /d/app/files/x and /d/app itself count as private. /d/app2/x does not,
     * because the prefix checked is "/d/app" plus the separator.
     */
    private boolean isAppPrivatePath(String path) {
        if (path == null) {
            // Null is reported as not private; the caller returns null in that case anyway.
            return false;
        }
        try {
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as private, so the caller drops it.
            return true;
        }
    }

    /**
     * Uses the same lookup order as getImageFilePath. Here the cursor position and column index
     * are checked instead of caught, and a failure of the query itself goes to the caller. The
     * Images DATA constant names the same MediaStore data column shared by all media types.
     */
    private String getVideoFilePath(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(proj[0]);
                    if (column_index != -1) {
                        res = cursor.getString(column_index);
                    }
                }
            } finally {
                cursor.close();
            }
            if (res == null) {
                res = MediaFilePathUtils.getVideoRealFilePath(this, contentUri);
            }
        } else {
            res = contentUri.getPath();
            if (isAppPrivatePath(res)) {
                res = null;
            }
        }
        return res;

    }

    /**
     * Uses the same lookup order as the image and video helpers. Nothing here is caught, and when
     * no cursor is returned the raw URI path is passed back unchanged.
     */
    private String getAudioFilePath(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            res = cursor.getString(column_index);
            cursor.close();
            if (res == null) {
                res = MediaFilePathUtils.getAudioRealFilePath(this, contentUri);
            }
        } else {
            res = contentUri.getPath();
        }
        return res;
    }

    /**
     * Dispatches on the intent's action and MIME type. ACTION_SEND with a stream is routed by type
     * prefix, and ACTION_SEND_MULTIPLE resolves up to five files. Without a MIME type nothing is
     * launched and the activity is not finished here.
     */
    private void getintentvalue() {
        Intent intent = receivedIntent;
        String action = intent.getAction();
        String type = intent.getType();
        if (type != null) {
            if (Intent.ACTION_SEND.equals(action)) {
                Uri contentUri = null;
                try {
                    // getExtras can be null, so this read sits in the try; the failure is only
                    // logged and contentUri stays null.
                    contentUri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                    textMsgFromVendor = intent.getExtras().getString(Intent.EXTRA_TEXT, "");
                } catch (Exception e) {
                    AppLogger.e(TAG, "sendMessage: ", e);
                }
                // With no attached stream only the text is kept; no upload screen starts and the
                // finish at the end of the method closes the activity.
                if (contentUri == null) {
                    textMsgFromVendor = intent.getExtras().getString(Intent.EXTRA_TEXT, "");
                } else {
                    if (textMsgFromVendor == null) {
                        textMsgFromVendor = "";
                    }

                    // GIF must be tested before the generic image branch because "image/gif" also
                    // starts with "image/".
                    if (type.startsWith("image/gif")) {
                        Toast.makeText(this, "GIF not supported", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    } else if (type.startsWith("image/")) {
                        String filePath = getImageFilePath(contentUri);
                        // An unresolvable image closes the activity without starting the upload
                        // screen.
                        if (filePath == null) {
                            finish();
                            return;
                        }
                        selectedImageList.add(filePath);

                        Log.i("imgPath", filePath);

                        // Each branch that resolves a file path saves the list here before
                        // starting UploadPostActivity.
                        SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());

                        Intent intent1 = new Intent(getApplicationContext(), UploadPostActivity.class);
                        intent1.putExtra("type", "image");
                        intent1.putExtra("typeid", "");
                        intent1.putExtra("fromwhere", "");
                        intent1.putExtra("type", "image");
                        startActivityForResult(intent1, 1012);

                        // This activity is closed right after the upload screen is launched.
                        finish();
                    } else if (type.startsWith("audio/")) {
                        // audio shares are not handled here
                    } else if (type.startsWith("video/")) {
                        // Follows the same flow as the image branch, but the path comes from the
                        // video lookup, and the same extras are sent.
                        String filePath = getVideoFilePath(contentUri);
                        if (filePath == null) {
                            finish();
                            return;
                        }
                        selectedImageList.add(filePath);

                        Log.i("imgPath", filePath);

                        SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());

                        Intent intent1 = new Intent(getApplicationContext(), UploadPostActivity.class);
                        intent1.putExtra("type", "image");
                        intent1.putExtra("typeid", "");
                        intent1.putExtra("fromwhere", "");
                        intent1.putExtra("type", "image");
                        startActivityForResult(intent1, 1012);

                        finish();
                    } else if (type.startsWith("application/") || type.startsWith("text/plain")) {
                        Intent intent1 = new Intent(getApplicationContext(), UploadPostActivity.class);
                        intent1.putExtra("type", "image");
                        intent1.putExtra("typeid", "");
                        intent1.putExtra("fromwhere", "");
                        intent1.putExtra("type", "image");
                        startActivityForResult(intent1, 1012);

                        finish();
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                // Reads from getIntent(), which is the same intent onCreate stored in
                // receivedIntent.
                ArrayList<Uri> fileUris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                int count = 0;
                // More than five files only produces a warning; the loop below then takes the
                // first five.
                if (fileUris.size() > 5) {
                    Toast.makeText(this, "Can't upload more than 5", Toast.LENGTH_SHORT).show();
                }
                // only the first five shared files are taken
                for (Uri contentUri : fileUris) {
                    // With seven URIs, count reaches 6 on the sixth one and the loop breaks, so
                    // five are handled.
                    count++;
                    if (count > 5)
                        break;
                    String path = contentUri.getPath();
                    // The type is replaced per file from its extension, ignoring the intent's
                    // type. "clip.mp4" becomes "video/3gpp" and goes to the video branch, while
                    // "a.png" or a path with no dot (extension "") becomes "image/".
                    // getFileExtnFromPath never returns null, so the replacement happens for every
                    // file.
                    String extension = getFileExtnFromPath(path);
                    if (extension != null) {
                        if (extension.startsWith("mp4")) {
                            type = "video/3gpp";
                        } else {
                            type = "image/";
                        }
                    }
                    if (type.startsWith("image/")) {
                        String filePath = getImageFilePath(contentUri);
                        // Files whose path cannot be resolved are skipped and the rest are still
                        // collected.
                        if (filePath == null) continue;
                        selectedImageList.add(filePath);

                        Log.i("imgPath", filePath);
                    } else if (type.startsWith("audio/")) {
                        // audio shares are not handled here
                    } else if (type.startsWith("video/")) {
                        String filePath = getVideoFilePath(contentUri);
                        if (filePath == null) continue;
                        selectedImageList.add(filePath);

                        Log.i("imgPath", filePath);
                    } else if (type.startsWith("application/")) {

                    } else if (type.startsWith("text/plain")) {

                    }
                }

                // Stored after the loop even when nothing resolved, in which case the stored text
                // is "[]".
                SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());

                Log.e("tag", "videopathhhList3==" + selectedImageList.toString());

                Intent intent1 = new Intent(getApplicationContext(), UploadPostActivity.class);

                intent1.putExtra("type", "image");
                intent1.putExtra("typeid", "");
                intent1.putExtra("fromwhere", "");
                intent1.putExtra("type", "image");
                startActivityForResult(intent1, 1012);
                finish();
            }
            // Reached for every intent with a non-null type, including the text-only ACTION_SEND
            // case and unmatched actions.
            finish();
        }
    }

    /**
     * Formats a duration as mm:ss. Hours are computed but not appended, and minutes are taken
     * modulo an hour. For example, 3725000 ms gives hours 1, minutes 2, seconds 5 and returns
     * "02:05".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * Reads the clip duration through MediaMetadataRetriever and formats it with getTimeString. It
     * then writes one audio chat message per selected contact to ChatDatabase as a single chat.
     */
    private void sendAudioMessage(Uri mPickPathList) {
        String mChatAudioFileName = "";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(this, mPickPathList);
        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String toastStr = getTimeString(Long.parseLong(durationStr));


        ChatDatabase store = CoreController.getDBInstance(this);
        String filePath = getAudioFilePath(mPickPathList);
        // A null or empty path means no message is stored for any contact.
        if (filePath != null && !filePath.equals("")) {
            for (int i = 0; i < selectedContactsList.size(); i++) {
                String userid = selectedContactsList.get(i).get_id();
                String activeMobileNo = selectedContactsList.get(i).getNumberInDevice();

                // getMessageObject is called on the builder before createMessageItem for each
                // recipient.
                AudioMessage messageBuilder = (AudioMessage) MessageFactory.getMessage(3, ShareFromThirdPartyAppActivity.this);
                messageBuilder.getMessageObject(userid, filePath, false);

                ChatMessage message = messageBuilder.createMessageItem(true, filePath, toastStr, "0", userid, "", 2);
                message.setSenderMsisdn(activeMobileNo);
                message.setaudiotype(2);
                store.updateChatMessage(message, "single");

                mChatAudioFileName = FileUploadDownloadManager.getFileExtnFromPath(filePath);
                mChatAudioFileName = message.getMessageId();
            }
        }
    }

    /**
     * Builds one thumbnail per file and reuses it for every recipient. Each contact gets a video
     * chat message stored as a group or a single chat.
     */
    private void sendVideoChatMessage(Uri mPickPathList, String type) {
        String mChatVideoFileName = "";
        ChatDatabase store = CoreController.getDBInstance(this);
        String filePath = getVideoFilePath(mPickPathList);
        if (filePath != null && !filePath.equals("")) {

            // The micro-size frame is compressed to PNG at quality 100 and Base64-encoded, so the
            // thumbnail can be kept as text on the message.
            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] byteArray = out.toByteArray();
            String option = Base64.encodeToString(byteArray, Base64.DEFAULT);
            try {
                out.close();
            } catch (IOException e) {
                AppLogger.e(TAG, "", e);
            }
            for (int i = 0; i < selectedContactsList.size(); i++) {
                String userid = selectedContactsList.get(i).get_id();
                String activeMobileNo = selectedContactsList.get(i).getNumberInDevice();

                Contact contact = selectedContactsList.get(i);
                VideoMessageBuilder messageBuilder = (VideoMessageBuilder) MessageFactory.getMessage(2, this);
                // Group contacts use the group builder call with the group's first name, and other
                // contacts use the one-to-one call.
                if (contact.isGroup()) {
                    messageBuilder.getGroupMessageObject(contact.get_id(), filePath, contact.getFirstName());
                } else {
                    messageBuilder.getMessageObject(contact.get_id(), filePath, false);
                }
                ChatMessage message = messageBuilder.createMessageItem(true, filePath, "0", userid, "", type);
                if (option != null) {
                    message.setThumbnailData(option);
                }
                mChatVideoFileName = FileUploadDownloadManager.getFileExtnFromPath(filePath);
                mChatVideoFileName = message.getMessageId();

                // For groups the sender number and name fields take the group contact's values and
                // the message goes to the "group" store; others go to "single".
                if (contact.isGroup()) {
                    message.setSenderMsisdn(contact.getNumberInDevice());
                    message.setSenderName(contact.getFirstName());
                    store.updateChatMessage(message, "group");
                } else {
                    message.setSenderMsisdn(activeMobileNo);
                    store.updateChatMessage(message, "single");
                }
            }
        }
    }

    /**
     * Returns the text after the last dot, for example "mp4" for "/sdcard/v.mp4". A path with no
     * dot, or whose only dot is its first character such as ".nomedia", gives "".
     */
    public String getFileExtnFromPath(String path) {
        if ((path.lastIndexOf(".") != -1) && (path.lastIndexOf(".") != 0))
            return (String) path.substring(path.lastIndexOf(".") + 1);
        else
            return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_with_freq_contact);
        // Must be created before getintentvalue runs, because the share branches add to it.
        selectedImageList = new ArrayList<>();
        AppLogger.d(TAG, "onCreate: filetest");

        sendmessage = findViewById(R.id.overlapImage);
        resevernameforward = findViewById(R.id.chat_text_view);
        uploadDownloadManager = new FileUploadDownloadManager(this);
        session = new UserSession(this);
        setTitle("Send to..");
        tvFrequentLbl = (TextView) findViewById(R.id.tvFrequentLbl);
        lvContacts = (RecyclerView) findViewById(R.id.listContacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lvContacts.setLayoutManager(layoutManager);
        lvContacts.setNestedScrollingEnabled(false);
        rvFreqContact = (RecyclerView) findViewById(R.id.rvFreqContact);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvFreqContact.setLayoutManager(layoutManager1);
        rvFreqContact.setNestedScrollingEnabled(false);
        grouplist = ChatListUtils.getGroupList(ShareFromThirdPartyAppActivity.this);
        selectedContactsList = new ArrayList<>();

        // Shared content is only processed when SessionManager reports a login.
        if (SessionManager.getInstance(ShareFromThirdPartyAppActivity.this).getlogin()) {
            // Assigned before getintentvalue, which reads this field.
            receivedIntent = getIntent();
            Sendlayout = (RelativeLayout) findViewById(R.id.sendlayout);
            getintentvalue();
        } else {
            Toast.makeText(ShareFromThirdPartyAppActivity.this, "Please login or signup first", Toast.LENGTH_SHORT).show();
            // Without a login the user is sent to the login screen and this activity closes; the
            // shared content is not kept.
            Intent loginIntent = new Intent(ShareFromThirdPartyAppActivity.this, LoginAuthenticationActivity.class);
            startActivity(loginIntent);
            finish();

        }
    }
}
