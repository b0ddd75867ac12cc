/*
 * Drives chat-media downloads through one shared Fetch client and mirrors their state into the
 * chat database. startDownloadFile tags each request with the message id, so every FetchListener
 * callback can find the message again. onProgress and onCompleted write progress and status to the
 * database and forward them to the normal-chat and secret-chat listeners. onError either restarts
 * the download, logs the user out, or marks the message failed. The Fetch download id saved
 * through initDownload is what the cancel, pause, resume and clear methods act on, and init must
 * run first because db and fetch are assigned only there.
 */
package com.chat.pickzon.core.uploadtoserver;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.service.AppConstants;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Eagerly created singleton; init registers it as the listener of the Fetch instance, so Fetch
 * events for that instance arrive here.
 */
public final class FetchDownloadManager implements FetchListener {
    private static final FetchDownloadManager ourInstance = new FetchDownloadManager();
    private static final String TAG = "FetchDownloadManager";
    private Fetch fetch;
    private Context mContext;
    /**
     * Replaced on each startDownloadFile call and used by onError to restart a download after a
     * connection failure.
     */
    private FileUploadDownloadManager fileUploadDownloadManager;
    private ChatDatabase db;
    /**
     * One slot per chat type; registering again replaces the earlier listener, and both slots are
     * told of progress and completion.
     */
    private FileDownloadListener normalChatFileCompleteListener, secretChatFileCompleteListener;

    private FetchDownloadManager() {
    }

    public static FetchDownloadManager getInstance() {
        return ourInstance;
    }

    public void normalChatListener(FileDownloadListener fileDownloadListener) {
        this.normalChatFileCompleteListener = fileDownloadListener;
    }

    public void secretChatListener(FileDownloadListener fileDownloadListener) {
        this.secretChatFileCompleteListener = fileDownloadListener;
    }

    @Override
    public void onAdded(Download download) {
        AppLogger.d(TAG, "onAdded: ");
    }

    @Override
    public void onCancelled(Download download) {
        AppLogger.d(TAG, "onCancelled: ");
    }

    @Override
    public void onCompleted(Download download) {
        AppLogger.d(TAG, "onCompleted: ");
        // The tag holds the message id set in startDownloadFile.
        String msgId = download.getTag();
        // Writes progress 100 and download status 2 first; a failure there is only logged, so the
        // listeners are still called.
        setCompletedProgress(msgId);

        // The file path is read from the stored message, not from the Download.
        ChatMessage dbChatMessage = db.getParticularMessage(msgId);
        String filePath = dbChatMessage.getDownloadingPath();

        if (normalChatFileCompleteListener != null) {
            normalChatFileCompleteListener.downloadCompleted(msgId, filePath);
        }
        if (secretChatFileCompleteListener != null) {
            secretChatFileCompleteListener.downloadCompleted(msgId, filePath);
        }
    }

    @Override
    public void onDeleted(Download download) {
        AppLogger.d(TAG, "onDeleted: ");
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {
        AppLogger.d(TAG, "onDownloadBlockUpdated: ");
    }

    @Override
    public void onError(Download download, Error fetchError, Throwable throwable) {
        AppLogger.d(TAG, "onError: ");
        // Only errors that carry a throwable are handled, and the branch is chosen by the text of
        // its message.
        if (throwable != null) {
            String error = throwable.getMessage();
            String msgId = download.getTag();
            AppLogger.d(TAG, "@@onError: " + error);
            // Failures to connect or time out restart the download through the manager kept from
            // the last startDownloadFile call, using the message's secret-chat flag.
            if (error != null && (error.contains("Failed to connect") || error.contains("timeout"))) {
                // connection problems: start the download again
                ChatMessage chatMessage = db.getParticularMessage(msgId);
                fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), chatMessage, chatMessage.isSecretChat());
            } else if (error != null && (error.contains("request_not_successful"))) {
                if (normalChatFileCompleteListener != null) {
                    normalChatFileCompleteListener.DownloadError(0, msgId);
                }
                CoreController.logout(CoreController.mcontext);
            } else if (msgId != null) {
                ChatMessage chatMessage = db.getParticularMessage(msgId);
                chatMessage.setUploadDownloadProgress(0);
                chatMessage.setUploadStatus(2);
                db.updateChatMessage(chatMessage, chatMessage.getType());
            }
        }
    }

    @Override
    public void onPaused(Download download) {
        AppLogger.d(TAG, "onPaused: ");
    }

    @Override
    public void onProgress(Download download, long l, long l1) {
        // Fetch's percentage, reported at the 2000 ms interval set in init.
        int progress = download.getProgress();
        String msgId = download.getTag();
        AppLogger.d(TAG, "onProgress: " + progress + " msgId: " + msgId);
        setProgress(progress, msgId);
    }

    @Override
    public void onQueued(Download download, boolean b) {
    }

    @Override
    public void onRemoved(Download download) {
        AppLogger.d(TAG, "onRemoved: ");
    }

    @Override
    public void onResumed(Download download) {
        AppLogger.d(TAG, "onResumed: ");
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {
        AppLogger.d(TAG, "onStarted: ");
    }

    @Override
    public void onWaitingNetwork(Download download) {
        AppLogger.d(TAG, "onWaitingNetwork: ");
    }

    /**
     * Builds the OkHttp client and the Fetch instance and registers this object as its listener;
     * call it before any download method, since db and fetch stay null until then.
     */
    public void init(Context mContext) {

        this.mContext = mContext;
        this.db = CoreController.getDBInstance(mContext);

        // Set accept cookie policy
        CookieManager cookieManager = new CookieManager();
        // Cookies the server sets are kept in memory for later requests from this client.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Allows 20 s to connect and 15 s between reads; with retryOnConnectionFailure off, such
        // failures reach onError, which starts the download again.
        builder.connectTimeout(20 * 1000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15 * 1000L, TimeUnit.MILLISECONDS);
        builder.cache(null);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.retryOnConnectionFailure(false);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));

        OkHttpClient httpClient = builder.build();

        Context applicationContext = mContext.getApplicationContext();
        // Fetch runs up to 30 downloads at once in its own namespace and reports progress every
        // 2000 ms.
        OkHttpDownloader downloader = new OkHttpDownloader(httpClient);
        // set up the download client and listen to its events
        Fetch fetchInstance = Fetch.Impl.getInstance(new FetchConfiguration.Builder(applicationContext)
                .setNamespace("LibGlobalFetchLib")
                .setDownloadConcurrentLimit(30)
                .setProgressReportingInterval(2000L)
                .setHttpDownloader(downloader)
                .build());
        this.fetch = fetchInstance;
        fetchInstance.addListener(this);
    }

    /**
     * Deletes the file at the path and creates an empty one in its place; an IOException from the
     * creation is only printed.
     */
    private void deleteExistingFile(String absolutePath) {
        File fileWithinMyDir = new File(absolutePath);
        fileWithinMyDir.delete();

        File newFile = new File(absolutePath);
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A stored id of 0 means no download was recorded, so nothing is cancelled.
     */
    public void cancelDownload(String msgId) {
        ChatMessage model = db.getParticularMessage(msgId);
        int downloadId = model.getDownloadId();

        if (downloadId != 0)
            fetch.cancel(downloadId);
    }

    /**
     * Empties the local file and cancels the recorded download; when no id is stored, or the
     * lookup throws, it only logs that the file is new.
     */
    public void cancelFile(String msgId, String localPath) {
        try {
            AppLogger.d(TAG, "cancelFile: ");
            ChatMessage model = db.getParticularMessage(msgId);
            int downloadId = model.getDownloadId();
            if (downloadId != 0) {
                deleteExistingFile(localPath);
                AppLogger.d(TAG, "cancelFile: downloadId" + downloadId);
                fetch.cancel(downloadId);
                return;
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "pauseFile: ", e);
        }
        AppLogger.d(TAG, "cancelFile: no its new file");
    }

    /**
     * Resumes the recorded download as a side effect and returns true; returns false when no id is
     * stored or the lookup or resume throws.
     */
    public boolean isResumableFile(String msgId) {
        try {
            ChatMessage model = db.getParticularMessage(msgId);
            int downloadId = model.getDownloadId();
            if (downloadId != 0) {
                fetch.resume(downloadId);
                return true;
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "pauseFile: ", e);
        }
        return false;
    }

    /**
     * Cancels, deletes and removes any earlier Fetch download recorded for the message before a
     * new request is queued; errors are only logged.
     */
    public void clearOldFile(String msgId) {
        try {
            ChatMessage model = db.getParticularMessage(msgId);
            int downloadId = model.getDownloadId();
            if (downloadId != 0) {
                fetch.cancel(downloadId);
                fetch.delete(downloadId);
                fetch.remove(downloadId);
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "pauseFile: ", e);
        }
    }

    /**
     * Pauses the recorded download and stores progress 0 with upload status 2, the same values
     * onError writes for failures.
     */
    public void pauseFile(String msgId) {
        try {
            AppLogger.d(TAG, "pauseFile: ");
            ChatMessage model = db.getParticularMessage(msgId);
            int downloadId = model.getDownloadId();
            if (downloadId != 0) {
                AppLogger.d(TAG, "pauseFile: downloadId" + downloadId);
                fetch.pause(downloadId);
                model.setUploadDownloadProgress(0);
                model.setUploadStatus(2);
                db.updateChatMessage(model, model.getType());
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "pauseFile: ", e);
        }
    }

    public void setCompletedProgress(String msgId) {
        try {
            AppLogger.d(TAG, "setCompletedProgress: ");
            ChatMessage model = db.getParticularMessage(msgId);
            model.setUploadDownloadProgress(100);
            model.setDownloadStatus(2);
            db.updateChatMessage(model, model.getType());
        } catch (Exception e) {
            AppLogger.e(TAG, "setCompletedProgress: ", e);
        }
    }

    /**
     * Saves the progress on the message and forwards it to both listeners; 0 is raised to 2, so an
     * early 0% report reaches them as 2. Unlike setCompletedProgress, exceptions here are not
     * caught.
     */
    public void setProgress(int progress, String msgId) {
        if (progress == 0)
            progress = 2;
        AppLogger.e("progress", "progress" + progress);
        ChatMessage model = db.getParticularMessage(msgId);
        model.setUploadDownloadProgress(progress);
        AppLogger.d(TAG, "onProgress messageId from DB: " + model.getMessageId());

        db.updateChatMessage(model, model.getType());
        if (normalChatFileCompleteListener != null) {
            normalChatFileCompleteListener.progress(progress, msgId);
        }
        if (secretChatFileCompleteListener != null) {
            secretChatFileCompleteListener.progress(progress, msgId);
        }
    }

    public void startDownloadFile(String msgId, String downloadUrl, String downloadPath, FileUploadDownloadManager fileUploadDownloadManager) {

        // Falls back to the controller's context when init has not set one.
        if (mContext == null) {
            mContext = CoreController.mcontext;
        }

        this.fileUploadDownloadManager = fileUploadDownloadManager;

        // A relative URL such as ./files/a.jpg has its leading ./ replaced by the SOCKET_IP
        // constant.
        if (downloadUrl.startsWith("./"))
            downloadUrl = downloadUrl.replaceFirst("./", AppConstants.SOCKET_IP);

        AppLogger.d(TAG, "startDownloadFile serverpath: " + downloadUrl);
        final Request request = new Request(downloadUrl, downloadPath);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        // tag the request with the message id
        request.setTag(msgId);

        if (AppUtils.isNetworkAvailable(mContext)) {
            //Clear existing file
            clearOldFile(msgId);
            // Clears any earlier Fetch record, then sends progress 1 so listeners get a non-zero
            // value before Fetch's first report.
            setProgress(1, msgId);
            fetch.enqueue(request, new Func<Request>() {

                @Override
                public void call(Request request) {
                    // Saves the id Fetch assigned, with the path, so the cancel, pause and resume
                    // methods can find this download later.
                    final int requestId = request.getId();
                    db.initDownload(msgId, 1, downloadPath, requestId);
                    Log.d(TAG, "call: " + requestId);
                }
            }, new Func<Error>() {
                @Override
                public void call(Error error) {
                    // On enqueue failure the message gets progress 0 and upload status 2, and both
                    // listeners receive code 0.
                    AppLogger.e(TAG, "call: error ", error.getThrowable());
                    ChatMessage chatMessage = db.getParticularMessage(msgId);
                    chatMessage.setUploadDownloadProgress(0);
                    chatMessage.setUploadStatus(2);
                    db.updateChatMessage(chatMessage, chatMessage.getType());
                    if (normalChatFileCompleteListener != null) {
                        normalChatFileCompleteListener.DownloadError(0, msgId);
                    }
                    if (secretChatFileCompleteListener != null) {
                        secretChatFileCompleteListener.DownloadError(0, msgId);
                    }
                }
            });
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }
}
