/*
 * Hands a file URL to the system DownloadManager from an IntentService worker thread, adding the
 * session token and user id as request headers. getDownloadService sets only the URL, so unless a
 * caller adds the destination extra, files land in the public Downloads directory.
 */
package com.chat.pickzon.core.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;

import java.util.Objects;

public class DownloadService extends IntentService {
    /**
     * Read by onHandleIntent but never set by getDownloadService.
     */
    private static final String DESTINATION_PATH = "destination_path";
    private static final String DOWNLOAD_PATH = "download_path";

    public DownloadService() {
        super("DownloadService");
    }

    public static Intent getDownloadService(Context context, String url) {
        return new Intent(context, DownloadService.class).putExtra(DOWNLOAD_PATH, url);
    }

    /**
     * The file keeps the URL's last path segment, so ".../files/report.pdf" is saved as
     * Download/report.pdf. enqueue returns at once, and the system carries out the transfer.
     */
    private void startDownload(String downloadUrl, String destinationPath) {
        Uri downloadUri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // No notification is shown, but the file still appears in the Downloads app.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setTitle(getString(R.string.app_name) + " file download");
        request.setVisibleInDownloadsUi(true);
        request.addRequestHeader("authorization", SessionManager.getInstance(this).getSecurityToken());
        request.addRequestHeader("requesttype", "site");
        request.addRequestHeader("userid", SessionManager.getInstance(this).getCurrentUserID());
        request.addRequestHeader("referer", downloadUrl);
        request.setDestinationInExternalPublicDir(destinationPath, downloadUri.getLastPathSegment());
        // requireNonNull throws if the system download service is unavailable, instead of failing
        // later on a null.
        Objects.requireNonNull((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public void onHandleIntent(Intent data) {
        String downloadPath = null;
        String destinationPath = null;
        if (data != null) {
            downloadPath = data.getStringExtra(DOWNLOAD_PATH);
            destinationPath = data.getStringExtra(DESTINATION_PATH);
        }
        // A missing intent or missing extra falls back to the standard Downloads directory name.
        if (destinationPath == null) {
            destinationPath = Environment.DIRECTORY_DOWNLOADS;
        }
        startDownload(downloadPath, destinationPath);
    }
}
