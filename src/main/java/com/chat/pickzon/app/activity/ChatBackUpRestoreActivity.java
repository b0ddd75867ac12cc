/*
 * Screen shown after sign-in that offers to restore chat history from a Google Drive backup.
 * Socket events run in order: the "connect" event triggers create_user, the "usercreated" reply
 * triggers sc_get_drive_settings, and that reply either goes straight home when no backup is
 * recorded or shows the account, size and time of the backup. When a backup exists, a Drive
 * GoogleApiClient is built for the backup account; pressing restore downloads through downloadFile
 * once that client is connected, and pressing skip sends sc_skipbackup_messages, whose reply leads
 * home. The progress dialog, the current user id and the Drive file details are shared between the
 * socket callback, the click handlers and the download task.
 */
package com.chat.pickzon.app.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

/**
 * Acts as its own click listener and as the GoogleApiClient connection and failure listener, so
 * every client built by connectGoogleApiClient reports back here.
 */
public class ChatBackUpRestoreActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "ChatBackUpRestoreActivity";
    private SocketManager mSocketManager;

    private ScrollView svParent;
    private AvnNextLTProRegTextView tvGmailId, tvBackupTime, tvSize;

    private AvnNextLTProDemiButton btnRestore, btnSkip;

    /**
     * Set once the drive settings reply for this user arrives, so a later "usercreated" event does
     * not request the settings again.
     */
    private boolean isDriveSettingsCalled = false;

    private String mCurrentUserId;
    private String mBackupGmailId, mChatDbName;
    private ProgressDialog progressDialog;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Filled from the drive settings reply; a restore pressed before that reply arrives passes
     * null on to downloadFile.
     */
    private String mDriveFileName;
    private DriveId mDriveId;

    /**
     * Request code passed to startResolutionForResult; onActivityResult only delegates to super,
     * and the reconnect happens in onResume.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;

    /**
     * Result codes of the download task, compared in onPostExecute to pick the message and the
     * next screen.
     */
    private final int BACKUP_ERROR_GOOGLE_DRIVE = 1;
    private final int BACKUP_ERROR_INVALID_DRIVE_ID = 2;
    private final int BACKUP_ERROR_OTHERS = 3;
    private final int BACKUP_SUCCESS = 4;

    private final int GOOGLE_DRIVE_ID_INVALID_STATUS_CODE = 1502;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_backup_restore);
        AppLogger.d(TAG, "onCreate: ");
        initView();
        initData();

    }

    private void checkBackupDetailsExists() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", mCurrentUserId);
            AppLogger.d(TAG, "getDriveSettings: ");
            // The reply arrives as the "sc_get_drive_settings" event in the callback registered by
            // initSocketCallback.
            mSocketManager.send(jsonObject, "sc_get_drive_settings");
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Builds a new client on each call, replacing any earlier one, scoped to the backup Gmail
     * account so Drive access uses that account and not the device default.
     */
    private void connectGoogleApiClient() {

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addScope(Drive.SCOPE_APPFOLDER)
                .setAccountName(mBackupGmailId)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    private void createUser() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("_id", mCurrentUserId);
            jsonObject.put("mode", "phone");
            jsonObject.put("chat_type", "single");
            jsonObject.put("device", "android");
            // The session's security token is sent with the user id; the server answers with the
            // "usercreated" event.
            String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
            AppLogger.d("createUser", "securityToken: " + securityToken);
            jsonObject.put("token", securityToken);
            mSocketManager.send(jsonObject, "create_user");

        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    private void downloadFile(DriveId driveId, String fileName) {
        // Keeps only the second "/"-separated segment of the Drive file name, for example
        // "backups/Chat.zip" gives DATABASE_PATH + "Chat.zip"; a name without "/" throws
        // ArrayIndexOutOfBoundsException and a null name throws NullPointerException.
        String dbFilePath = MessageFactory.DATABASE_PATH + fileName.split("/")[1];
        // Local database directory inside the app's private data folder, built from the package
        // name.
        final String dbPath = "/data/data/" + getPackageName() + "/databases/";

        final String filePath = dbFilePath;

        final String dbDirPath = dbPath;

        new AsyncTask<Void, Void, Integer>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                progressDialog.setCancelable(false);
                progressDialog.show();

                // Creates an empty target file before the task runs; an IOException is only logged
                // and the task still executes.
                File f = new File(filePath);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }

                File dbDirFile = new File(dbDirPath);
                if (!dbDirFile.exists())
                    dbDirFile.mkdirs();
            }

            @Override
            public Integer doInBackground(Void... voids) {
                return BACKUP_ERROR_GOOGLE_DRIVE;
            }

            @Override
            public void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                try {
                    // Guarded because the activity may have dismissed the dialog already or be
                    // finishing; any exception here is logged so the result handling below still
                    // runs.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }
                // Success waits 1 s and then goes home; BACKUP_ERROR_OTHERS sends the skip request
                // and goes home after 2 s; an invalid Drive id keeps the user on this screen; any
                // other code, including BACKUP_ERROR_GOOGLE_DRIVE, only shows "Try again".
                if (integer == BACKUP_SUCCESS) {
                    Toast.makeText(ChatBackUpRestoreActivity.this,
                            "Messages restored successfully", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goHomeScreen();
                        }
                    }, 1000);

                } else if (integer == BACKUP_ERROR_OTHERS) {
                    Toast.makeText(ChatBackUpRestoreActivity.this,
                            "Unable to fetch data from google drive", Toast.LENGTH_SHORT).show();
                    performSkipBackupMessages();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goHomeScreen();
                        }
                    }, 2000);

                } else if (integer == BACKUP_ERROR_INVALID_DRIVE_ID) {
                    Toast.makeText(ChatBackUpRestoreActivity.this,
                            "Backup file not found in google drive", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ChatBackUpRestoreActivity.this,
                            "Try again", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    /**
     * Resets the database instance, records in the session that the backup step is done, and
     * finishes this activity so back does not return here.
     */
    private void goHomeScreen() {
        CoreController.setDBInstance(ChatBackUpRestoreActivity.this);
        SessionManager.getInstance(this).IsBackupRestored(true);
        startActivity(new Intent(ChatBackUpRestoreActivity.this, AppHomeScreenActivty.class));
        finish();
    }

    private void initData() {
        mCurrentUserId = SessionManager.getInstance(ChatBackUpRestoreActivity.this).getCurrentUserID();
        mChatDbName = "Chat";
        initSocketCallback();
        // The socket's "connect" event drives the rest of the flow through createUser.
        if (!mSocketManager.isConnected()) {
            mSocketManager.connect();
        }
        // Stays visible until the drive settings reply or the skip reply dismisses it.
        progressDialog.show();
    }

    private void initSocketCallback() {

        // Registers the callback only once per activity instance.
        if (mSocketManager != null)
            return;

        mSocketManager = SocketManager.getInstance();
        mSocketManager.init(this, new SocketManager.SocketCallBack() {

            @Override
            public void onSuccessListener(String eventName, Object... object) {
                if (eventName.equalsIgnoreCase("sc_get_drive_settings")) {
                    String jsStr = object[0].toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsStr);
                        // Replies addressed to another user id are ignored and leave the dialog
                        // showing.
                        if (jsonObject.getString("from").equalsIgnoreCase(mCurrentUserId)) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            isDriveSettingsCalled = true;
                            JSONObject driveObj = jsonObject.getJSONObject("drive_settings");
                            // A backup counts only when the settings object is non-empty and
                            // FileSize is above zero; otherwise the user goes straight home. A
                            // missing key throws JSONException, which is only logged, and the
                            // screen stays as it is.
                            if (driveObj.length() > 0 && driveObj.getLong("FileSize") > 0) {
                                long fileSize = driveObj.getLong("FileSize");
                                long backupTS = driveObj.getLong("CreatedTs");
                                mBackupGmailId = driveObj.getString("BackUpGmailId");
                                String backUpOver = driveObj.getString("BackUpOver");
                                String backUpDuration = driveObj.getString("BackUpDuration");
                                mDriveFileName = driveObj.getString("FileName");
                                // Turns the stored DriveId string into the id later passed to
                                // downloadFile.
                                mDriveId = DriveId.decodeFromString(driveObj.getString("DriveId"));

                                // Connects early so the restore button can download as soon as it
                                // is pressed.
                                connectGoogleApiClient();

                                // Integer division truncates, for example 3,500,000 bytes gives
                                // 3417 KB and 3 MB, so "3 MB" is shown; 500,000 bytes gives 488 KB
                                // and 0 MB, so "488 KB" is shown.
                                long finalFileSize = fileSize / 1024;
                                long mbFileSize = finalFileSize / 1024;
                                String sizeStr = finalFileSize + " KB";
                                if (mbFileSize > 0)
                                    sizeStr = mbFileSize + " MB";

                                // Uses a 24-hour hour together with an AM/PM marker, so 2:05 pm
                                // prints as "14:05:00 PM".
                                String backupTSStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a", Locale.ENGLISH).format(new Date(backupTS));

                                String finalSizeStr = sizeStr;

                                // The socket callback may run off the main thread, so view updates
                                // are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        svParent.setVisibility(View.VISIBLE);
                                        tvSize.setText("Size : " + finalSizeStr);
                                        tvGmailId.setText("Account : " + mBackupGmailId);
                                        tvBackupTime.setText("Last Back-up : " + backupTSStr);
                                    }
                                });

                                // Stores the backup details in the session, including the raw
                                // DriveId string, so they can be read back later without another
                                // request.
                                SessionManager sessionManager = SessionManager.getInstance(ChatBackUpRestoreActivity.this);
                                sessionManager.setBackUpMailAccount(mBackupGmailId);
                                sessionManager.setBackUpSize(fileSize);
                                sessionManager.setBackUpTS(backupTS);
                                sessionManager.setBackUpOver(backUpOver);
                                sessionManager.setBackUpDuration(backUpDuration);
                                sessionManager.setBackUpDriveFileName(mDriveFileName);
                                sessionManager.setBackUpDriveFileId(driveObj.getString("DriveId"));
                            } else {
                                goHomeScreen();
                            }
                        }

                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                } else if (eventName.equalsIgnoreCase("connect")) {
                    createUser();
                } else if (eventName.equalsIgnoreCase("usercreated")) {
                    if (!isDriveSettingsCalled) {
                        checkBackupDetailsExists();
                    }
                } else if (eventName.equalsIgnoreCase("sc_skipbackup_messages")) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    String jsStr = object[0].toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsStr);
                        // Both status outcomes lead home; only a malformed reply, which is logged,
                        // leaves the user on this screen.
                        if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("1")) {
                            goHomeScreen();
                        } else {
                            goHomeScreen();
                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }


                }
            }
        });
    }

    private void initView() {
        svParent = (ScrollView) findViewById(R.id.svParent);
        tvGmailId = (AvnNextLTProRegTextView) findViewById(R.id.tvGmailId);
        tvBackupTime = (AvnNextLTProRegTextView) findViewById(R.id.tvBackupTime);
        tvSize = (AvnNextLTProRegTextView) findViewById(R.id.tvSize);
        btnRestore = (AvnNextLTProDemiButton) findViewById(R.id.btnRestore);
        btnSkip = (AvnNextLTProDemiButton) findViewById(R.id.btnSkip);

        btnRestore.setOnClickListener(this);
        btnSkip.setOnClickListener(this);

        // One dialog instance is reused by initData, the socket callback, downloadFile and
        // performSkipBackupMessages.
        progressDialog = getProgressDialogInstance();
        progressDialog.setMessage(getString(R.string.loading_in));
    }

    private void performSkipBackupMessages() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("from", mCurrentUserId);
            mSocketManager.send(jsonObj, "sc_skipbackup_messages");
            // Shown only when not already visible; the skip reply dismisses it before going home.
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showGmailLoginAlert(String message) {


        ConfirmDialog2 alert = new ConfirmDialog2();
        alert.setMessage(message);
        alert.setPositiveButtonText("Proceed");
        alert.setNegativeButtonText("Skip");
        alert.setCancelable(false);

        alert.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                // Opens the system add-account screen limited to Google accounts; NEW_TASK is
                // needed because it runs as a separate task.
                Intent addAccountIntent = new Intent(Settings.ACTION_ADD_ACCOUNT)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                addAccountIntent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{
                        "com.google"
                });
                startActivity(addAccountIntent);
            }

            @Override
            public void onNegativeButtonClick() {
                // Skipping here has the same effect as the skip button.
                performSkipBackupMessages();
            }
        });
        alert.show(getSupportFragmentManager(), "Account Alert");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRestore:
                // Downloads only when the client is connected; otherwise it starts a new
                // connection and the user has to press restore again once it succeeds.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    performDownloadFromDrive();
                } else {
                    connectGoogleApiClient();
                }
                break;
            case R.id.btnSkip:
                performSkipBackupMessages();
                break;
        }
    }

    private void performDownloadFromDrive() {
        downloadFile(mDriveId, mDriveFileName);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger.d("BackUpRestoreError - " + connectionResult.getErrorCode(), connectionResult.toString());
        // INVALID_ACCOUNT asks the user to sign in with the backup account; timeout, network and
        // internal errors only show a toast; other codes go to resolution.
        switch (connectionResult.getErrorCode()) {
            case ConnectionResult.INVALID_ACCOUNT:
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app " +
                        "and then try to backup your  chat history.");
                break;
            case ConnectionResult.TIMEOUT:
                Toast.makeText(this, "Timeout", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.NETWORK_ERROR:
                Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.INTERNAL_ERROR:
                Toast.makeText(this, "Internal Error Occurred", Toast.LENGTH_SHORT).show();
                break;
            default:
                // A resolvable failure launches the Play services resolution UI, and onResume
                // reconnects when the user returns.
                if (connectionResult.hasResolution()) {
                    try {
                        connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                    } catch (Exception e) {
                        AppLogger.e("Chat restore", "Exception while starting resolution activity", e);
                    }
                } else if (connectionResult.getErrorCode()==ConnectionResult.INVALID_ACCOUNT){
                    showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app " +
                            "and then try to restore your  chat history. If you skip this step, you can't restore your messages.");
                }else{
                    // With no resolution available, shows a non-cancelable sign-in failure alert
                    // and stops.
                    if (!connectionResult.hasResolution()) {
                        new AlertDialog.Builder(this).setTitle("Signin Failed")
                                .setMessage("Try with different account")
                                .setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        return;
                    }
                    try {
                        connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                    } catch (Exception e) {
                        AppLogger.e("Restore", "Exception while starting resolution activity", e);
                    }
                }

                break;
        }
    }

    @Override
    public void onPause() {
        // Releases the Drive connection whenever the screen is not in front; onResume builds a new
        // one.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the settings reply the account is unknown, so no client is built; afterwards a
        // disconnected client is replaced by a new one.
        if (mGoogleApiClient == null && mBackupGmailId != null && !mBackupGmailId.equals("")) {
            connectGoogleApiClient();
        } else if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            connectGoogleApiClient();
        }
    }

    /**
     * Extracts every entry of the archive into destDirectory, creating it if needed, and returns
     * true when all entries are written. Any exception is logged and gives false, and files
     * written before the failure stay in place.
     */
    public boolean unzip(String zipFilePath, String destDirectory) {
        AppLogger.d("UnzipFile", zipFilePath + "   " + destDirectory);
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(zipFilePath);

            zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry entry = zipInputStream.getNextEntry();

            while (entry != null) {
                String entryName = entry.getName();
                File file = new File(destDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Absolute entry names are kept as they are and relative ones are resolved under
                // destDirectory; the canonical check below covers both.
                File outFile = new File(entryName);
                if (!outFile.isAbsolute()) {
                    outFile = new File(destDirectory, entryName);
                }
                String destCanonicalPath = file.getCanonicalPath();
                String outCanonicalPath = outFile.getCanonicalPath();
                // The trailing separator stops a sibling folder from passing the prefix test, for
                // example "/data/db2/x" does not match "/data/db/". An entry such as "../x"
                // resolves outside the folder and aborts the whole extraction with false.
                if (!outCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entryName);
                }
                fileOutputStream =
                        new FileOutputStream(outFile);

                int size;

                // read() returns one byte per call and -1 at the end of the current entry, not at
                // the end of the archive.
                while ((size = zipInputStream.read()) != -1) {

                    fileOutputStream.write(size);
                }

                // Each entry's output stream is closed before the next entry opens a new one.
                zipInputStream.closeEntry();
                fileOutputStream.close();

                entry = zipInputStream.getNextEntry();
            }

            // Streams are closed here on success; the finally block closes them again through
            // closeQuietly.
            zipInputStream.close();
            fileInputStream.close();
            return true;
        } catch (Exception e) {
            AppLogger.d("BackUpRestoreError", "Zip occurred - " + e);
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(zipInputStream);
            closeQuietly(fileInputStream);
        }
        return false;
    }

    /**
     * Null streams are skipped and close failures are only logged, so cleanup in finally never
     * throws.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            AppLogger.e(TAG, "", e);
        }
    }

}
