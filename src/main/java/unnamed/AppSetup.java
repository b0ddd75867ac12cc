package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.CoreController;
import com.downloader.PRDownloader;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import okhttp3.Credentials;

/** Small shared helpers that several parts call (merged by the shrinker into one holder). */
public final class AppSetup {
    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    private AppSetup() {
    }

    /** HTTP Basic "Authorization" value for the API key pair. */
    public static String basicCredentials(String username, String password) {
        return Credentials.basic(username, password);
    }

    public static String buildAuthorization(String fromKey, String toKey) {
        return basicCredentials(fromKey, toKey);
    }

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }

    /** Runs each task at once on the calling thread. */
    public static Executor executor() {
        return DIRECT_EXECUTOR;
    }

    /** Body of a suspend DAO method: runs callable on Room's transaction executor. */
    public static <R> Object execute(RoomDatabase db, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    /** Prepares PRDownloader before a download is queued. */
    public static void initDownloads() {
        PRDownloader.initialize(CoreController.mcontext);
    }

    public static void prepareStorageNew() {
        initDownloads();
    }

    public static void initialize() {
        initDownloads();
    }

    public static void init() {
        initDownloads();
    }

    public static boolean isOnline(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user that a picked local file cannot be used (message already built). */
    public static void openLocalFile(Context context, String message) {
        showToast(context, message);
    }

    /** Opens this app's page in the system settings (to grant a denied permission). */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** launch(scope, context, DEFAULT, block); a null context means none. */
    public static Job launchJob(CoroutineScope scope, CoroutineContext context,
                                Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                int defaultsMask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
