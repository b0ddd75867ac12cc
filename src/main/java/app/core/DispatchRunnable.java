/*
 * Carries one deferred action as a Runnable. run() switches on the integer type and casts the
 * three object slots to whatever that case expects, so a caller passing mismatched objects gets a
 * ClassCastException at run time. Its cases register a listener with its executor, release a
 * camera listener, set up an emoji font provider, run a database task, forward a URI and bitmap to
 * an activity, record a processed media item, and report a parsed video.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.emoji2.text.EmojiCompatInitializer;

import capture.ResultListener;
import com.chat.pickzon.app.new_ui.views.activitys.VerificationUserActivity;
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity;
import media.SelectionTracker;
import model.MediaItem;
import runtime.NullChecks;
import sqlite.DatabaseTask;
import unnamed.AppSetup;
import util.FeatureFlags;
import video.VideoItem;
import video.VideoParser;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one of several deferred actions; {@code type} selects the action and the
 * three object slots carry its arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 5 each have their own branch in run(); every other value falls to the
     * video-parse branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The constructor takes target before type, unlike the field order, so callers pass (target,
     * type, argument, extra).
     */
    public DispatchRunnable(Object target, int type, Object argument, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ListenerRegistry registry = (ListenerRegistry) target;
                Executor executor = (Executor) argument;
                ResultListener listener = (ResultListener) extra;
                ListenerRegistry.ListenerSet listenerSet = registry.callbackSet;
                // The listener and its executor go into the same set, so a lookup by listener
                // finds the executor given here.
                listenerSet.listeners.add(listener);
                listenerSet.executors.put(listener, executor);
                return;
            case 1:
                FeedCommentsResponse response = (FeedCommentsResponse) target;
                CameraClickListener listener2 = (CameraClickListener) argument;
                Runnable runnable = (Runnable) extra;
                // Drops the listener from the pending collection before releasing it; the runnable
                // then runs on AppSetup's executor once the returned future completes, whether it
                // succeeded or failed.
                response.pendingListeners.remove(listener2);
                response.release(listener2, false).addListener(runnable, AppSetup.executor());
                return;
            case 2:
                EmojiCompatInitializer.b_2 initializer = (EmojiCompatInitializer.b_2) target;
                androidx.emoji2.text.c_2.h_2 callback = (androidx.emoji2.text.c_2.h_2) argument;
                Handler handler = (Handler) extra;
                initializer.getClass();
                try {
                    androidx.emoji2.text.c_2.c_3 provider = androidx.emoji2.text.a_2.a(initializer.a);
                    // A null provider is turned into an exception so that it takes the same
                    // failure path below as any other error.
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.f_2.b_2 worker = (androidx.emoji2.text.f_2.b_2) provider.a;
                    // The handler is set while holding the worker's lock object, before the
                    // callback is installed on the next line.
                    synchronized (worker.d) {
                        worker.e = handler;
                    }
                    provider.a.a(new androidx.emoji2.text.d_2(initializer, callback));
                    return;
                } catch (Throwable throwable) {
                    callback.a(throwable);
                    HandlerThread thread = initializer.b;
                    if (thread != null) {
                        thread.quitSafely();
                        return;
                    }
                    return;
                }
            case 3:
                androidx.room.l_2 owner = (androidx.room.l_2) target;
                DatabaseTask task = (DatabaseTask) argument;
                androidx.room.m_2 statement = (androidx.room.m_2) extra;
                owner.getClass();
                task.execute();
                statement.getClass();
                throw null;
            case 4:
                VerificationUserActivity.UriBitmapCallback.invokeEventCallback(
                        (VerificationUserActivity) target, (Uri) argument, (Bitmap) extra);
                return;
            case 5:
                SelectionTracker tracker = (SelectionTracker) target;
                MediaItem item = (MediaItem) argument;
                String path = (String) extra;
                int mode = SelectionTracker.mode;
                tracker.getClass();
                // Records the result on the item; File.length() gives 0 for a missing path, so
                // size becomes 0 in that case.
                item.processed = true;
                item.processedPath = path;
                item.size = new File(path).length();
                // The sandbox path is overwritten only when the feature flag is on.
                item.sandboxPath = !FeatureFlags.isEnabled() ? item.sandboxPath : path;
                tracker.processedCount++;
                // Completions are counted per item: with three items, the third call makes
                // processedCount 3, equal to items.size(), and only then is the selection
                // returned.
                if (tracker.processedCount == tracker.items.size()) {
                    // If the reference yields null, the count still reaches the total but no
                    // result is delivered.
                    Activity activity = (InstagramMediaProcessActivity) tracker.activityRef.get();
                    if (activity != null) {
                        // Result code -1 is Activity.RESULT_OK; the selection list goes back under
                        // the key selectList before the activity finishes.
                        activity.setResult(-1, new Intent().putParcelableArrayListExtra(
                                "selectList", (ArrayList) tracker.selectList));
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            // Any type other than 0 to 5 lands here; videoItem must be non-null, while a null
            // listener simply skips the completion call.
            default:
                String source = (String) target;
                VideoParser.OnParseListener listener3 = (VideoParser.OnParseListener) argument;
                VideoItem videoItem = (VideoItem) extra;
                AtomicInteger counter = VideoParser.threadCounter;
                NullChecks.checkParameter(videoItem, "$videoItem");
                NullChecks.checkParameter("================ " + source + " parser complete ================", "msg");
                if (listener3 != null) {
                    listener3.onComplete(videoItem);
                    return;
                }
                return;
        }
    }
}
