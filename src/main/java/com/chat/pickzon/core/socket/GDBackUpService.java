/*
 * Zips the local chat database folder, uploads the archive to the Drive account stored in the
 * session, and reports the upload over EventBus. onCreate loads the backup settings and connects a
 * GoogleApiClient only when an account name is stored. onConnected runs performBackup, which calls
 * zip, which calls uploadToServer, which calls saveToDrive. saveToDrive chains three asynchronous
 * callbacks (new contents, file creation, metadata) and finishes with updateDataToServer posting a
 * "sc_drive_settings" event. The service stops itself in four cases: a "sc_drive_settings"
 * EventData arrives from the current user, the connection fails, zipping throws, or the duration
 * setting asks for no automatic backup.
 */
package com.chat.pickzon.core.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.BackUpMessageBuilder;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.MetadataChangeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GDBackUpService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "GDBackUpService";
    /**
     * True between onCreate and onDestroy. Being static, it can be read without a reference to the
     * service.
     */
    public static boolean isServiceStarted;

    private GoogleApiClient mGoogleApiClient;
    private String mBackupGmailId;
    private SessionManager sessionManager;
    private String mBackUpOver;
    private String mBackUpDuration;
    private String mCurrentUserId;
    private String mChatDbName;
    /**
     * Size in bytes of the zip, set in uploadToServer and sent in the backup report.
     */
    private long mDriveBackUpFileSize;
    /**
     * Set twice. It is first "<userId>/<app_name>_db.zip", used as the upload title, and then
     * replaced by the title Drive reports for the created file.
     */
    private String mDriveFileName;
    /**
     * Taken from the created file's metadata just before the report is posted.
     */
    private DriveId mDriveId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isServiceStarted = true;
        mChatDbName = "Chat";

        // Registered here and unregistered in onDestroy, so onMessageEvent receives confirmations
        // for the whole life of the service.
        EventBus.getDefault().register(this);

        sessionManager = SessionManager.getInstance(this);
        mCurrentUserId = sessionManager.getCurrentUserID();
        mBackUpOver = sessionManager.getBackUpOver();
        mBackUpDuration = sessionManager.getBackUpDuration();
        mBackupGmailId = sessionManager.getBackMailAccount();
        sessionManager.setBackUpServiceStartedAt();

        // With an empty account name no client is built, so onConnected never runs and no backup
        // starts.
        if (!mBackupGmailId.equals("")) {
            connectGoogleApiClient();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        isServiceStarted = false;
        EventBus.getDefault().unregister(this);
    }


    private void connectGoogleApiClient() {
        // Requests the file and app-folder scopes for the stored account. connect is asynchronous
        // and answers through onConnected or onConnectionFailed on this service.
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


    private void performBackup() {
        // The match ignores case. When no backup is needed the service stops here.
        boolean requireBackUp = !mBackUpDuration.equalsIgnoreCase("Never") && !mBackUpDuration.equalsIgnoreCase("Only when I tap backup");
        if (requireBackUp) {
            // The source is the "Chat.cblite2" directory under the app files directory, and list
            // gives only its direct child names. If that path is not a directory, list returns
            // null and zip throws, then logs and stops the service.
            File inputFile = new File(getFilesDir() + "/" + mChatDbName + ".cblite2");
            String[] files = inputFile.list();
            File database = new File(MessageFactory.DATABASE_PATH);

            if (!database.exists()) {
                database.mkdirs();
            }

            // The archive path is "<DATABASE_PATH>/<app_name>_db.zip". uploadToServer rebuilds the
            // same path, so the two must stay in step.
            String zipFileName = database + "/" + getResources().getString(R.string.app_name) + "_db.zip";

            zip(inputFile, files, zipFileName);

        } else {
            stopSelf();
        }
    }


    private void saveToDrive(final DriveFolder folder, final String title, final String mimetype, final File content) {
        // Any null argument returns silently, without stopping the service.
        if (mGoogleApiClient == null || folder == null || title == null || mimetype == null || content == null) {
            return;
        }

        try {
            Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    // A null or failed result ends the chain here with nothing logged.
                    final DriveContents driveContents = (result != null && result.getStatus().isSuccess()) ? result.getDriveContents() : null;
                    if (driveContents != null) {
                        try {
                            OutputStream outputStream = driveContents.getOutputStream();
                            if (outputStream != null) {
                                try {
                                    InputStream inputStream = new FileInputStream(content);
                                    try {
                                    // Copies in 4096-byte chunks. The loop ends once read returns
                                    // 0 or -1.
                                    byte[] buf = new byte[4096];
                                    int c;
                                    while ((c = inputStream.read(buf, 0, buf.length)) > 0) {
                                        outputStream.write(buf, 0, c);
                                        outputStream.flush();
                                    }
                                    } finally {
                                        inputStream.close();
                                    }
                                } finally {
                                    outputStream.close();
                                }
                            }

                            MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder().setTitle(title).setMimeType(mimetype).build();

                            folder.createFile(mGoogleApiClient, metadataChangeSet, driveContents).setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                                @Override
                                public void onResult(DriveFolder.DriveFileResult result) {
                                    if (result != null && result.getStatus().isSuccess()) {
                                        DriveResource driveFile = (result.getStatus().isSuccess() ? result.getDriveFile() : null);

                                        if (driveFile != null) {
                                            // Metadata is fetched to learn the title and DriveId
                                            // that Drive assigned. Only then is the report posted,
                                            // stamped with the current time.
                                            driveFile.getMetadata(mGoogleApiClient).setResultCallback(new ResultCallback<DriveResource.MetadataResult>() {
                                                @Override
                                                public void onResult(DriveResource.MetadataResult result) {
                                                    if (result != null && result.getStatus().isSuccess()) {
                                                        mDriveFileName = result.getMetadata().getTitle();
                                                        mDriveId = result.getMetadata().getDriveId();
                                                        updateDataToServer(Calendar.getInstance().getTimeInMillis());
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            AppLogger.e(TAG,"",e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.e(TAG,"",e);
        }
    }

    /**
     * Bundles user id, size, file name, DriveId, timestamp, duration, account and the backup-over
     * setting. They are posted as an EventMessage named "sc_drive_settings", the same name
     * onMessageEvent waits for on incoming EventData.
     */
    private void updateDataToServer(final long lastModifiedDate) {
        BackUpMessageBuilder backUpMessageBuilder = new BackUpMessageBuilder();

        JSONObject jsonObject = backUpMessageBuilder.getBackUpMessageObject(mCurrentUserId, mDriveBackUpFileSize,
                mDriveFileName, mDriveId, lastModifiedDate, mBackUpDuration, mBackupGmailId, mBackUpOver);

        final EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName("sc_drive_settings");
        eventMessage.setMessageObject(jsonObject);

        EventBus.getDefault().post(eventMessage);

    }


    private void uploadToServer(){
        File database = new File(MessageFactory.DATABASE_PATH);
        String zipFileName = getResources().getString(R.string.app_name) + "_db.zip";
        String zipFile = database + "/" + zipFileName;

        File zip = new File(zipFile);
        // With no zip file, or with no connected client, nothing is uploaded and the service keeps
        // running.
        if (zip.exists()) {
            mDriveBackUpFileSize = zip.length();

            mDriveFileName = mCurrentUserId + "/" + zipFileName;
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                final DriveFolder folder = Drive.DriveApi.getRootFolder(mGoogleApiClient);
                saveToDrive(folder, mDriveFileName, "*/*", zip);
            }
        }
    }

    /**
     * Runs on the main thread. It reads the first object of a "sc_drive_settings" event and stops
     * the service only when its "from" equals the current user id, ignoring case. Parse errors are
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventData eventData) {

        if (eventData.getEventName().equalsIgnoreCase("sc_drive_settings")) {

            String data = eventData.getObjectsArray()[0].toString();

            try {
                JSONObject jsonObject = new JSONObject(data);


                if (jsonObject.getString("from").equalsIgnoreCase(mCurrentUserId)) {
                    stopSelf();
                }
            } catch (JSONException e) {
                AppLogger.e(TAG,"",e);
            }
        }
    }

    /**
     * Any existing zip is replaced, and entries are stored under bare file names. The upload
     * starts only after every step succeeds; any exception is logged, the upload is skipped and
     * the service stops.
     */
    public void zip(File inputFile, String[] files, String zipFile) {

        try {
            BufferedInputStream origin = null;

            File zip = new File(zipFile);
            if (zip.exists()) {

                zip.delete();
                zip.createNewFile();
            }


            FileOutputStream dest = new FileOutputStream(zipFile);
            BufferedOutputStream buffDest = new BufferedOutputStream(dest);
            ZipOutputStream out = new ZipOutputStream(buffDest);
            try {
            byte data[] = new byte[1024];

            for (int i = 0; i < files.length; i++) {

                Log.v("Compress", "Adding: " + files[i]);

                File file = new File(inputFile + "/" + files[i]);
                // Subdirectories are skipped rather than walked, so the archive holds only
                // top-level files.
                if (!file.isDirectory()) {

                    FileInputStream fi = new FileInputStream(inputFile + "/"
                            + files[i]);
                    try {
                    origin = new BufferedInputStream(fi, 1024);

                    ZipEntry entry = new ZipEntry(files[i]);
                    out.putNextEntry(entry);
                    int count;

                    // Copies each file in 1024-byte blocks under an entry named after the bare
                    // file name.
                    while ((count = origin.read(data, 0, 1024)) != -1) {
                        out.write(data, 0, count);
                    }

                    origin.close();
                    } finally {
                        fi.close();
                    }

                }
            }

            } finally {
                // Closing the zip stream writes the archive's closing records and also closes the
                // streams it wraps.
                out.close();
            }
            buffDest.close();
            dest.close();


            // Reached only when every file was written and the streams closed without an
            // exception.
            uploadToServer();

        } catch (Exception e) {
            AppLogger.e(TAG,"",e);
            stopSelf();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        performBackup();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection ends the service without a backup or a report.
        stopSelf();
    }
}
