/*
 * Backs up the local chat database to the Google Drive app folder of a chosen Google account, and
 * lets the user pick that account, how often backups run and which network they may use. A tap on
 * the backup button zips the database file, then uploads it through the Drive client, waits for
 * the created file's change event, and posts the new backup details as an "sc_drive_settings"
 * EventBus message. Replies under the same event name, and under "sc_get_drive_settings" for the
 * request sent from onCreate, come back through onMessageEvent, which writes the values to the
 * session store and refreshes the labels. The fields mBackupGmailId, mPrevMailId, isGmailChanged
 * and isFromBackupClk are shared across these callbacks and decide whether a connection starts a
 * backup and how a reply is handled.
 */
package com.chat.pickzon.app.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.OnRVItemClickListener;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.BackUpMessageBuilder;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.MailItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.ChangeListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own row and button clicks, plus the connect, suspend and failure callbacks of the
 * Drive client it builds in connectGoogleApiClient.
 */
public class Chatbackup extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    // Request code to use when launching the resolution activity
    private static final int REQUEST_CODE_RESOLUTION = 1;
    AvnNextLTProDemiTextView backupover;
    AvnNextLTProRegTextView duration, accountspecification, wifi, incvideos, tvLocalTime, tvDriveTime, tvBackUpSize;
    /**
     * True from onStart until onStop, so other code can tell whether this screen is in the
     * foreground.
     */
    public static boolean isChatBackUpPage;
    RelativeLayout backupmain;
    RelativeLayout accountmain;
    RelativeLayout backupovertitle;
    RelativeLayout rlParent;
    ImageView back_navigate;
    AvnNextLTProDemiTextView text_title_chatbackup;
    AvnNextLTProRegTextView chatbackupinfo;
    com.chat.pickzon.app.adapter.MailAccountAdapter adaptor;
    private AvnNextLTProDemiTextView backupperiod, title_head2, accountname;
    /**
     * Replaced on every opening of the account dialog; the item click handler reads the mail id
     * from this list by position.
     */
    private ArrayList<MailItem> list = new ArrayList<>();
    /**
     * Time in milliseconds of the last resolution launch; onConnectionFailed compares against it
     * so the resolution screen opens at most once per 15 seconds.
     */
    private long lastNotifyAt = 0;
    /**
     * Stays null until connectGoogleApiClient builds it, and is set back to null when the user
     * picks a different account so the next connect uses the new account.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the file created by the latest upload so the change listener can read its metadata and
     * later remove itself from it.
     */
    private DriveFile mDriveFile;
    private String mChatDbName;
    private AvnNextLTProDemiButton btnBackup;
    private String mCurrentUserId;
    private SessionManager mSessionMgnr;
    private AvnNextLTProDemiTextView gdrive, local, drivesize;
    private AvnNextLTProDemiTextView title_head;
    /**
     * Set when the user switches account or a resolution returns OK; onConnected consumes it to
     * start a backup, and failure or suspension clears it so a later connect does not back up
     * unasked.
     */
    private boolean isGmailChanged;
    /**
     * Compared as text, for example "Never", which makes performBackup do nothing, and "Daily";
     * pickBackupDuration writes one of five such strings.
     */
    private String mBackUpDuration;
    private String mBackUpOver;
    /**
     * Milliseconds since the epoch of the last known backup; zero means none is known, and
     * setTextToTextView then leaves the time labels alone.
     */
    private long mDriveBackUpLastTS;
    /**
     * Size in bytes of the last uploaded archive; getSizeFormat turns it into a KB or MB label.
     */
    private long mDriveBackUpFileSize;
    private String mDriveFileName;
    private DriveId mDriveId;
    /**
     * Account name used for the Drive client; an empty string means no account is chosen, and
     * several methods call equals on it, so it must not be null when they run.
     */
    private String mBackupGmailId;
    /**
     * The account to fall back to when a sign-in attempt for a newly picked account fails or its
     * resolution is cancelled.
     */
    private String mPrevMailId;
    /**
     * True only between an upload's metadata arriving and the matching "sc_drive_settings" reply,
     * so that reply is treated as a finished backup rather than a settings change.
     */
    private boolean isFromBackupClk;
    private String TAG = "Test";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_backup);
        AppLogger.debug(TAG, "onCreate: ");
        back_navigate = (ImageView) findViewById(R.id.back_navigate);
        backupmain = (RelativeLayout) findViewById(R.id.backupmain);
        accountmain = (RelativeLayout) findViewById(R.id.accountmain);
        backupovertitle = (RelativeLayout) findViewById(R.id.backupovertitle);
        rlParent = findViewById(R.id.rlParent);
        duration = (AvnNextLTProRegTextView) findViewById(R.id.backupduration);
        accountspecification = (AvnNextLTProRegTextView) findViewById(R.id.accountspecification);
        getSupportActionBar().hide();
        text_title_chatbackup = (AvnNextLTProDemiTextView) findViewById(R.id.text_title_chatbackup);
        backupover = (AvnNextLTProDemiTextView) findViewById(R.id.backupover);
        wifi = (AvnNextLTProRegTextView) findViewById(R.id.wifi);
        incvideos = (AvnNextLTProRegTextView) findViewById(R.id.incvideos);
        local = (AvnNextLTProDemiTextView) findViewById(R.id.local);
        tvLocalTime = (AvnNextLTProRegTextView) findViewById(R.id.tvLocalTime);
        gdrive = (AvnNextLTProDemiTextView) findViewById(R.id.gdrive);
        tvDriveTime = (AvnNextLTProRegTextView) findViewById(R.id.tvDriveTime);
        drivesize = (AvnNextLTProDemiTextView) findViewById(R.id.drivesize);
        tvBackUpSize = (AvnNextLTProRegTextView) findViewById(R.id.tvBackUpSize);
        chatbackupinfo = (AvnNextLTProRegTextView) findViewById(R.id.chatbackupinfo);
        backupperiod = (AvnNextLTProDemiTextView) findViewById(R.id.backupperiod);
        accountname = (AvnNextLTProDemiTextView) findViewById(R.id.accountname);
        title_head2 = findViewById(R.id.title_head2);
        btnBackup = (AvnNextLTProDemiButton) findViewById(R.id.btnBackup);
        btnBackup.setOnClickListener(this);
        back_navigate.setOnClickListener(this);
        backupmain.setOnClickListener(this);
        accountmain.setOnClickListener(this);
        backupovertitle.setOnClickListener(this);
        // Sets up the progress dialog text that showProgressDialog shows during an upload.
        initProgress("Backup in progress...", true);
        mSessionMgnr = SessionManager.getInstance(this);
        mChatDbName = "Chat";
        mCurrentUserId = mSessionMgnr.getCurrentUserID();
        // Cached values from the session store fill the screen at once; the server reply requested
        // by getDriveSettings may overwrite them later.
        mBackupGmailId = mSessionMgnr.getBackMailAccount();
        mBackUpDuration = mSessionMgnr.getBackUpDuration();
        mBackUpOver = mSessionMgnr.getBackUpOver();
        mDriveBackUpFileSize = mSessionMgnr.getBackUpSize();
        mDriveBackUpLastTS = mSessionMgnr.getBackUpTS();
        // Starts the fallback equal to the stored account, so a failure before any account switch
        // reverts to the same value.
        mPrevMailId = mBackupGmailId;
        setTextToTextView();
        // Asks for the stored backup settings; the answer is handled in the
        // "sc_get_drive_settings" branch of onMessageEvent.
        getDriveSettings();
    }

    @Override
    public void onClick(View view) {

        // Each settings row and the backup button first check for a network connection and only
        // show a toast when there is none.
        int id = view.getId();

        //on back pressed
        if (id == R.id.back_navigate) {
            finish();
        }
        // This code for gmail account selection
        else if (id == R.id.accountmain) {
            if (NetworkUtils.isInternetConnected(this)) {
                pickGmailAccount();
            } else {
                Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        }
        // This code for backup frequency selection
        else if (id == R.id.backupmain) {
            if (NetworkUtils.isInternetConnected(this)) {
                pickBackupDuration();
            } else {
                Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        }

        // This code for backup network type selection
        else if (id == R.id.backupovertitle) {
            if (NetworkUtils.isInternetConnected(this)) {
                pickNetworkConnection();
            } else {
                Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btnBackup) {
            if (NetworkUtils.isInternetConnected(this)) {
                // A null or empty account stops the backup before any zipping, because the upload
                // needs a signed-in Drive client.
                if (mBackupGmailId != null && !mBackupGmailId.equals("")) {
                    performBackup();
                } else {
                    Toast.makeText(this, "Please choose gmail account and try again.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a fresh client for mBackupGmailId with file and app-folder scopes and connects it;
     * the outcome arrives in onConnected or onConnectionFailed.
     */
    private void connectGoogleApiClient() {
        // With an empty account the old client field is left untouched and no connection is
        // attempted.
        if (!mBackupGmailId.equals("")) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Drive.API).addScope(Drive.SCOPE_FILE).addScope(Drive.SCOPE_APPFOLDER).setAccountName(mBackupGmailId).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();
        }
    }

    // Retrive gmail account list from device
    private ArrayList<MailItem> getData() {
        // Lists every account of type com.google on the device and marks the one equal to
        // mBackupGmailId as selected; with no such accounts the list is empty.
        ArrayList<MailItem> mailItems = new ArrayList<>();
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType("com.google");

        for (Account account : accounts) {
            String mailId = account.name;
            MailItem mailItem = new MailItem();
            mailItem.setMailId(mailId);
            mailItem.setSelected(false);
            if (mBackupGmailId.equals(mailId)) {
                mailItem.setSelected(true);
            }
            mailItems.add(mailItem);
        }
        return mailItems;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Any pending account switch is dropped here so a later successful connect does not start
        // a backup by itself.
        if (isGmailChanged) {
            isGmailChanged = false;
        }

        // Codes 5, 7, 8 and 14 each show their own message and return, so for them no resolution
        // is tried and the account is not reverted; code 5 offers to add the account named in
        // mBackupGmailId.
        int errorCode = result.getErrorCode();
        switch (errorCode) {
            case 5:
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to backup your  chat history.");
                return;

            case 7:
                Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                Toast.makeText(this, "Internal Error Occurred", Toast.LENGTH_SHORT).show();
                return;
            case 14:
                Toast.makeText(this, "Timeout", Toast.LENGTH_SHORT).show();
                return;

            default:
                break;
        }

        // Without a resolution the new account is abandoned and mBackupGmailId returns to the
        // previous account before the user is told.
        if (!result.hasResolution()) {
            // No resolution available: fall back to the previous account and tell the user.
            mBackupGmailId = mPrevMailId;
            new AlertDialog.Builder(this).setTitle("Signin Failed").setMessage("Try with different account").setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
            return;
        }

        try {
            // Throttle example: a failure at 100000 ms launches the resolution and stores 100000;
            // one at 110000 is 10000 ms later and is ignored; one at 116000 is 16000 ms later and
            // launches again. Because lastNotifyAt starts at 0, the first failure always launches.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastNotifyAt > 15000) {
                lastNotifyAt = currentTime;
                result.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
            }
        } catch (IntentSender.SendIntentException e) {
            AppLogger.error(TAG, "Exception while starting resolution activity", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request code keeps the new account; any other result restores
        // mPrevMailId. onResume runs after this and reconnects the disconnected client, and
        // onConnected then sees the flag and backs up.
        if (requestCode == REQUEST_CODE_RESOLUTION && resultCode == RESULT_OK) {
            isGmailChanged = true;
        } else {
            mBackupGmailId = mPrevMailId;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "API client connected.");
        // The flag is cleared before performBackup so a reconnect from onResume does not start
        // another backup.
        if (isGmailChanged) {
            isGmailChanged = false;
            performBackup();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (isGmailChanged) {
            isGmailChanged = false;
        }
        Log.i(TAG, "GoogleApiClient connection suspended");
    }

    /**
     * Writes a single entry, named with the full source path, into a fresh archive at zipFilePath,
     * and then starts the upload.
     */
    public void zip(String sourcePath, String zipFilePath) {
        try {
            File f = new File(zipFilePath);

            // An existing archive is deleted first so content from an earlier backup never stays
            // in the new file.
            if (f.exists()) {
                f.delete();
                f.createNewFile();
            } else {
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(zipFilePath);
            BufferedOutputStream zip = new BufferedOutputStream(fos);
            ZipOutputStream out = new ZipOutputStream(zip);

            byte data[] = new byte[1024];

            FileInputStream fi = new FileInputStream(sourcePath);
            BufferedInputStream origin = new BufferedInputStream(fi, 1024);
            ZipEntry zipEntry = new ZipEntry(sourcePath);
            out.putNextEntry(zipEntry);
            int count;


            // read returns -1 at end of file; the last block can be shorter than 1024 bytes, so
            // only count bytes are written each time.
            while ((count = origin.read(data, 0, 1024)) != -1) {
                out.write(data, 0, count);
            }

            fi.close();
            origin.close();
            out.close();
            fos.close();
            zip.close();
            // Reached only when every zip step succeeded; any exception above is logged and the
            // upload is skipped, for example when the database file does not exist.
            uploadToServer();
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }
    }

    /**
     * Rebuilds the archive path from MessageFactory.DATABASE_PATH and the app name, so it must
     * match the path performBackup passes to zip.
     */
    private void uploadToServer() {
        // The progress dialog stays up until a Drive failure, a lost session or the
        // "sc_drive_settings" reply hides it.
        showProgressDialog();
        File sdCaredDir = new File(MessageFactory.DATABASE_PATH);
        String fileName = getResources().getString(R.string.app_name) + "_db_lite.zip";
        String filePath = sdCaredDir + "/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            // The byte size is stored now and sent later by updateDataToServer once the Drive file
            // exists.
            mDriveBackUpFileSize = file.length();
            // The Drive title is the user id, a slash and the archive name, for example "<user
            // id>/<app name>_db_lite.zip".
            String backUpName = mCurrentUserId + "/" + fileName;
            // If the client is missing or not connected, a new connection is started without
            // setting isGmailChanged, so the user has to tap backup again after it connects.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                DriveFolder appFolder = Drive.DriveApi.getAppFolder(mGoogleApiClient);
                saveToDrive(appFolder, backUpName, "*/*", file);
            } else {
                hideProgressDialog();
                connectGoogleApiClient();
                Toast.makeText(this, "Your gmail session expired. Please select your gmail and try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates a new file in the {@link DriveFolder}.
     */
    private void saveToDrive(final DriveFolder appFolder, final String backUpName, final String mimeType, final File file) {
        // Any null argument ends the call silently with nothing uploaded.
        if (mGoogleApiClient == null || appFolder == null || backUpName == null || mimeType == null || file == null)
            return;

        try {
            // Asynchronous chain: get empty Drive contents, copy the archive into them, create the
            // file in the app folder, then wait for the file's change event in
            // driveFileChangeListener.
            Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                        @Override
                        public void onResult(DriveApi.DriveContentsResult result) {
                            // If the operation was not successful, we cannot do anything
                            // and must fail.
                            DriveContents driveContents = (result != null && result.getStatus().isSuccess()) ? result.getDriveContents() : null;
                            if (driveContents != null) {
                                try {
                                    OutputStream outputStream = driveContents.getOutputStream();
                                    if (outputStream != null) {
                                        try {

                                            FileInputStream fileInputStream = new FileInputStream(file);
                                            byte[] buffer = new byte[4096];
                                            int bytesRead;
                                            // Copies in 4096-byte blocks until read returns 0 or
                                            // -1; the output stream is closed in the finally block
                                            // even if copying throws.
                                            while ((bytesRead = fileInputStream.read(buffer, 0, buffer.length)) > 0) {
                                                outputStream.write(buffer, 0, bytesRead);
                                                outputStream.flush();
                                            }
                                            fileInputStream.close();
                                        } finally {
                                            outputStream.close();
                                        }
                                    }
                                    // The title carries the user-id prefix built in
                                    // uploadToServer, and the MIME type comes from the caller.
                                    final MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder().setTitle(backUpName).setMimeType(mimeType).build();
                                    appFolder.createFile(mGoogleApiClient, metadataChangeSet, driveContents).setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                                        @Override
                                        public void onResult(DriveFolder.DriveFileResult result) {
                                            if (result != null && result.getStatus().isSuccess()) {
                                                mDriveFile = null;
                                                // A successful create stores the file and listens
                                                // for its changes; the backup counts as done only
                                                // when that listener runs.
                                                mDriveFile = result.getDriveFile();
                                                if (mDriveFile != null) {
                                                    mDriveFile.addChangeListener(mGoogleApiClient, driveFileChangeListener);
                                                }
                                            } else {
                                                // A failed create hides the progress dialog here,
                                                // since no change event will follow.
                                                hideProgressDialog();
                                                Toast.makeText(Chatbackup.this, "Try again", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    AppLogger.error(TAG, "", e);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }

    }

    /**
     * Runs once for the created file: fetches its metadata, stores the title and DriveId, marks
     * the reply as an upload and posts the settings with the current time.
     */
    private ChangeListener driveFileChangeListener = new ChangeListener() {
        @Override
        public void onChange(ChangeEvent changeEvent) {
            mDriveFile.getMetadata(mGoogleApiClient).setResultCallback(new ResultCallback<DriveResource.MetadataResult>() {
                @Override
                public void onResult(DriveResource.MetadataResult metadataResult) {
                    if (metadataResult != null && metadataResult.getStatus().isSuccess()) {
                        mDriveFileName = metadataResult.getMetadata().getTitle();
                        mDriveId = metadataResult.getMetadata().getDriveId();

                        AppLogger.debug("Drive_Comp_Finish", mDriveId + "");
                        isFromBackupClk = true;
                        // The current time becomes the new backup timestamp sent to the server.
                        updateDataToServer(Calendar.getInstance().getTimeInMillis());
                    }
                    // The listener removes itself after the first metadata result, successful or
                    // not, so one upload reports once.
                    mDriveFile.removeChangeListener(mGoogleApiClient, driveFileChangeListener);
                }
            });
        }
    };

    /**
     * Sends every current setting together with the given timestamp; settings changes pass the
     * stored mDriveBackUpLastTS so the backup time stays the same, while an upload passes the
     * current time.
     */
    private void updateDataToServer(long lastBackUpTS) {
        JSONObject driveSettingsPacket = new BackUpMessageBuilder().getBackUpMessageObject(mCurrentUserId, mDriveBackUpFileSize, mDriveFileName, mDriveId, lastBackUpTS, mBackUpDuration, mBackupGmailId, mBackUpOver);
        try {
            JSONObject object = new JSONObject();
            object.put("from", mCurrentUserId);
            // The packet from BackUpMessageBuilder is wrapped with the sender id, which
            // onMessageEvent compares against mCurrentUserId on the reply.
            object.put("drive_settings", driveSettingsPacket);
            EventMessage driveSettings = new EventMessage();
            driveSettings.setEventName("sc_drive_settings");
            driveSettings.setMessageObject(object);
            EventBus.getDefault().post(driveSettings);
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
    }

    /**
     * The dialog cannot be dismissed by touch; Proceed opens the system add-account screen limited
     * to Google accounts, and Cancel only closes it.
     */
    private void showGmailLoginAlert(String message) {
        final ConfirmDialog2 accountConfirmDialog = new ConfirmDialog2();
        accountConfirmDialog.setMessage(message);
        accountConfirmDialog.setPositiveButtonText("Proceed");
        accountConfirmDialog.setNegativeButtonText("Cancel");
        accountConfirmDialog.setCancelable(false);
        accountConfirmDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
                startActivity(intent);
            }

            @Override
            public void onNegativeButtonClick() {
                accountConfirmDialog.dismiss();
            }
        });
        accountConfirmDialog.show(getSupportFragmentManager(), "Account Alert");
    }


    private void pickBackupDuration() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_backup);
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radiogroup_chatbackup);
        final RadioButton r1 = (RadioButton) dialog.findViewById(R.id.r1_chatbackup);
        final RadioButton r2 = (RadioButton) dialog.findViewById(R.id.r2_chatbackup);
        final RadioButton r3 = (RadioButton) dialog.findViewById(R.id.r3_chatbackup);
        final RadioButton r4 = (RadioButton) dialog.findViewById(R.id.r4_chatbackup);
        final RadioButton r5 = (RadioButton) dialog.findViewById(R.id.r5_chatbackup);
        Typeface typeface = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        r1.setTypeface(typeface);
        r2.setTypeface(typeface);
        r3.setTypeface(typeface);
        r4.setTypeface(typeface);
        r5.setTypeface(typeface);
        AvnNextLTProDemiTextView cancelbutton = (AvnNextLTProDemiTextView) dialog.findViewById(R.id.cancel_chatbackup);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The preselection comes from the session store, not from mBackUpDuration, and matches
        // case-insensitively; an unknown value leaves every option unchecked.
        String bkpDuration = mSessionMgnr.getBackUpDuration();
        if (bkpDuration.equalsIgnoreCase("Never")) {
            r1.setChecked(true);
        } else if (bkpDuration.equalsIgnoreCase("Only when I tap backup")) {
            r2.setChecked(true);
        } else if (bkpDuration.equalsIgnoreCase("Daily")) {
            r3.setChecked(true);
        } else if (bkpDuration.equalsIgnoreCase("Weekly")) {
            r4.setChecked(true);
        } else if (bkpDuration.equalsIgnoreCase("Monthly")) {
            r5.setChecked(true);
        }

        // Attached after the preselection so that setting the checked state above does not itself
        // save a change.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (r1.isChecked()) {
                    mBackUpDuration = "Never";
                    dialog.dismiss();
                } else if (r2.isChecked()) {
                    mBackUpDuration = "Only when I tap backup";
                    dialog.dismiss();
                } else if (r3.isChecked()) {
                    mBackUpDuration = "Daily";
                    dialog.dismiss();
                } else if (r4.isChecked()) {
                    mBackUpDuration = "Weekly";
                    dialog.dismiss();
                } else if (r5.isChecked()) {
                    mBackUpDuration = "Monthly";
                    dialog.dismiss();
                }
                // Cleared so the reply to this post is treated as a settings change, not a
                // finished backup.
                isFromBackupClk = false;
                updateDataToServer(mDriveBackUpLastTS);
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    private void setTextToTextView() {
        // A zero timestamp means no backup is known, so both time labels keep their layout text.
        if (mDriveBackUpLastTS != 0) {
            tvLocalTime.setText(getTimeFormat(mDriveBackUpLastTS));
            tvDriveTime.setText(getTimeFormat(mDriveBackUpLastTS));
        }
        accountspecification.setText(mBackupGmailId);
        duration.setText(mBackUpDuration);
        wifi.setText(mBackUpOver);
    }

    private String getTimeFormat(long ts) {
        // Gives day-month-year and a 24-hour clock followed by an AM or PM marker; the English
        // locale keeps that marker text the same on every device.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a", Locale.ENGLISH);
        return dateFormat.format(new Date(ts));
    }

    private String getSizeFormat() {
        // Integer division: 5500000 bytes gives 5371 KB and 5 MB, shown as "5 MB"; 900000 bytes
        // gives 878 KB and 0 MB, shown as "878 KB"; anything under 1024 bytes shows "0 KB".
        long size = mDriveBackUpFileSize / 1024;
        long mb = size / 1024;
        String valueText = size + " KB";
        if (mb > 0)
            valueText = mb + " MB";

        return valueText;
    }

    private void pickGmailAccount() {
        final Dialog listDialog = new Dialog(this);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.account_listview, null, false);
        listDialog.setContentView(dialogView);
        listDialog.setCancelable(true);
        // The account list is read again on each opening, so accounts added through the login
        // alert show up here.
        list = getData();
        RecyclerView listView = listDialog.findViewById(R.id.listView1);
        listView.setLayoutManager(new LinearLayoutManager(Chatbackup.this));
        adaptor = new com.chat.pickzon.app.adapter.MailAccountAdapter(Chatbackup.this, list);
        listView.setAdapter(adaptor);
        adaptor.setItemClickListener(listView, new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(View view, int position) {
                String accName = list.get(position).getMailId();
                // Tapping the current account does nothing and leaves the dialog open.
                if (!accName.equals(mBackupGmailId)) {
                    // The old client is dropped, the current account kept for a possible revert,
                    // and the flag set so the new connection starts a backup in onConnected.
                    mGoogleApiClient = null;
                    listDialog.dismiss();
                    mPrevMailId = mBackupGmailId;
                    mBackupGmailId = list.get(position).getMailId();
                    isGmailChanged = true;
                    connectGoogleApiClient();
                }
            }
        });
        listDialog.show();
    }

    private void performBackup() {
        // "Never" disables backups even when the button is tapped; mBackUpDuration must not be
        // null here.
        if (!mBackUpDuration.equalsIgnoreCase("Never")) {
            // The database file named Chat in the app's private databases directory is the only
            // file archived.
            String path = "/data/data/" + getPackageName() + "/databases/Chat";
            File data = new File(path);
            File sdCaredDir = new File(MessageFactory.DATABASE_PATH);
            // Creates the archive directory on first use so the zip file can be created inside it.
            if (!sdCaredDir.exists()) {
                sdCaredDir.mkdirs();
            }
            String filePath = sdCaredDir + "/" + getResources().getString(R.string.app_name) + "_db_lite.zip";
            zip(data.getAbsolutePath(), filePath);
        }
    }

    private void pickNetworkConnection() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_pick_network_mode);
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radiogroup_chatbackup);
        final RadioButton r1 = (RadioButton) dialog.findViewById(R.id.r1_chatbackup);
        final RadioButton r2 = (RadioButton) dialog.findViewById(R.id.r2_chatbackup);

        Typeface typeface = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        r1.setTypeface(typeface);
        r2.setTypeface(typeface);
        AvnNextLTProDemiTextView cancelbutton = (AvnNextLTProDemiTextView) dialog.findViewById(R.id.cancel_chatbackup);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The first option stores the Wi-Fi string resource and any other choice stores
                // the Wi-Fi-or-cellular one; unlike the frequency dialog, nothing is preselected.
                if (r1.isChecked()) {
                    mBackUpOver = getResources().getString(R.string.wifi);
                } else {
                    mBackUpOver = getResources().getString(R.string.Wifi_or_Cellular);
                }
                dialog.dismiss();
                // Posts the new network choice with the unchanged backup timestamp.
                updateDataToServer(mDriveBackUpLastTS);
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        // The client is disconnected on every pause; onResume then reconnects.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a client when none exists and an account is chosen, or rebuilds one that exists
        // but is disconnected, as after onPause or a resolution screen.
        if (mGoogleApiClient == null && (mBackupGmailId != null && !mBackupGmailId.equals(""))) {
            connectGoogleApiClient();
        } else if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            connectGoogleApiClient();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isChatBackUpPage = true;
        // Registration follows the visible lifetime, so replies posted while the screen is stopped
        // do not reach this object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        isChatBackUpPage = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
        // Reply to updateDataToServer; it is handled only when its "from" value equals the current
        // user id, ignoring case.
        if (eventData.getEventName().equalsIgnoreCase("sc_drive_settings")) {
            String eventObject = eventData.getObjectsArray()[0].toString();
            try {
                JSONObject driveSettings = new JSONObject(eventObject);
                String from = driveSettings.getString("from");
                if (from.equalsIgnoreCase(mCurrentUserId)) {
                    hideProgressDialog();
                    // After an upload the new time and size are read from the session store, not
                    // from this packet, before the labels are refreshed.
                    if (isFromBackupClk) {
                        mDriveBackUpLastTS = mSessionMgnr.getBackUpTS();
                        mDriveBackUpFileSize = mSessionMgnr.getBackUpSize();
                        isFromBackupClk = false;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                tvBackUpSize.setText(getSizeFormat());
                                setTextToTextView();
                            }
                        });
                        Toast.makeText(this, "Backup completed", Toast.LENGTH_SHORT).show();
                    }
                    // The account is saved to the session only once the server confirms, so a
                    // switch whose reply never comes is not persisted.
                    mSessionMgnr.setBackUpMailAccount(mBackupGmailId);
                    accountspecification.setText(mBackupGmailId);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Frequency and network labels are reloaded from the session store
                            // rather than taken from the local fields.
                            mBackUpOver = mSessionMgnr.getBackUpOver();
                            mBackUpDuration = mSessionMgnr.getBackUpDuration();
                            setTextToTextView();
                        }
                    });
                }

            } catch (JSONException e) {
                AppLogger.error(TAG, "", e);
            }

        } else if (eventData.getEventName().equalsIgnoreCase("sc_get_drive_settings")) {
            // Reply to getDriveSettings, again limited to packets whose "from" equals the current
            // user id.
            String eventObject = eventData.getObjectsArray()[0].toString();
            try {
                JSONObject object = new JSONObject(eventObject);
                String from = object.getString("from");
                if (from.equalsIgnoreCase(mCurrentUserId)) {
                    hideProgressDialog();
                    JSONObject driveSettings = object.getJSONObject("drive_settings");
                    // An empty settings object means nothing is stored yet and the cached values
                    // stay; a missing key makes getLong or getString throw, which is logged,
                    // leaving fields assigned before that key with their new values.
                    if (driveSettings.length() > 0) {
                        mDriveBackUpFileSize = driveSettings.getLong("FileSize");
                        mDriveBackUpLastTS = driveSettings.getLong("CreatedTs");
                        mBackupGmailId = driveSettings.getString("BackUpGmailId");
                        mBackUpOver = driveSettings.getString("BackUpOver");
                        mBackUpDuration = driveSettings.getString("BackUpDuration");
                        mDriveFileName = driveSettings.getString("FileName");
                        // The DriveId is decoded from its stored string, and the same string is
                        // saved in the session store.
                        mDriveId = DriveId.decodeFromString(driveSettings.getString("DriveId"));
                        mSessionMgnr.setBackUpMailAccount(mBackupGmailId);
                        mSessionMgnr.setBackUpSize(mDriveBackUpFileSize);
                        mSessionMgnr.setBackUpTS(mDriveBackUpLastTS);
                        mSessionMgnr.setBackUpOver(mBackUpOver);
                        mSessionMgnr.setBackUpDuration(mBackUpDuration);
                        mSessionMgnr.setBackUpDriveFileName(mDriveFileName);
                        mSessionMgnr.setBackUpDriveFileId(driveSettings.getString("DriveId"));
                        final String backUpTime = getTimeFormat(mDriveBackUpLastTS);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                tvBackUpSize.setText(getSizeFormat());
                                tvLocalTime.setText(backUpTime);
                                tvDriveTime.setText(backUpTime);
                                setTextToTextView();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                AppLogger.error(TAG, "", e);
            }
        }
    }

    /**
     * Sends the current user id under "sc_get_drive_settings"; the answer is applied in
     * onMessageEvent.
     */
    private void getDriveSettings() {
        try {
            JSONObject folderObject = new JSONObject();
            folderObject.put("from", mCurrentUserId);
            AppLogger.debug(TAG, "getDriveSettings: ");
            EventMessage driveFolderMessage = new EventMessage();
            driveFolderMessage.setEventName("sc_get_drive_settings");
            driveFolderMessage.setMessageObject(folderObject);
            EventBus.getDefault().post(driveFolderMessage);

        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
    }

    // Returns the id of the first parent folder of the given drive resource, or null
    public DriveId getParentID(DriveId id) {
        // await blocks the calling thread until Drive answers, and the library does not allow it
        // on the main thread.
        DriveApi.MetadataBufferResult result = id.asDriveResource().listParents(mGoogleApiClient).await();
        DriveId dId = null;
        if (result.getStatus().isSuccess()) {
            MetadataBuffer buffer = null;
            try {
                buffer = result.getMetadataBuffer();
                // Takes the first parent only; a resource with no parents, or a failed call,
                // returns null.
                if (buffer.getCount() > 0) {
                    dId = buffer.get(0).getDriveId();
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "", e);
            } finally {
                // The metadata buffer is closed in finally so its resources are released even when
                // reading it throws.
                if (buffer != null) {
                    buffer.close();
                }
            }

        }
        return dId;

    }
}
