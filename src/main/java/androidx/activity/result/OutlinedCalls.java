/*
 * Static one-line helpers that other code calls instead of repeating the same few statements:
 * Kotlin-style argument null checks, Retrofit reply checks and service creation, event-object
 * builders, view inflation, JSON parsing and logging. No method keeps state, and each works only
 * on its arguments, so the calls can come in any order. A null check throws at once, before any
 * later check or work in the same method runs.
 */
package androidx.activity.result;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

/** Shared static helpers that the shrinker outlined from many call sites. */
public final class OutlinedCalls {
    private OutlinedCalls() {
    }

    /** Null-checks the three named constructor arguments. */
    public static void checkNotNullParameters(Object a, String an, Object b, String bn, Object c, String cn) {
        // The checks run left to right, so the first null argument is the one reported, under the
        // name that follows it.
        Intrinsics.checkNotNullParameter(a, an);
        Intrinsics.checkNotNullParameter(b, bn);
        Intrinsics.checkNotNullParameter(c, cn);
    }

    public static boolean fileExists(String path) {
        // This reports only whether something exists at the path, and a directory also counts; a
        // relative path resolves against the process's working directory.
        return new File(path).exists();
    }

    /** True while the view's player is set to play. */
    public static boolean isPlayWhenReady(PlayerView view) {
        Player player = view.getPlayer();
        // A view with no player attached yields false instead of failing.
        return player != null && player.getPlayWhenReady();
    }

    public static Object fromJson(String json, Class<?> cls) {
        // A new Gson is built on every call, and a null json string yields null.
        return new Gson().fromJson(json, cls);
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    /** Retrofit onResponse: checks the arguments, then tells whether the call succeeded. */
    public static boolean isSuccessful(Call<?> call, String callName, Response<?> response, String responseName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(response, responseName);
        // Success means an HTTP status from 200 to 299; the call argument is only checked, never
        // used.
        return response.isSuccessful();
    }

    /** A service of the new-version Retrofit client. */
    public static Object createNewVersionService(Class<?> service, String expression) {
        Object api = ApiClient.getClientNewVersion().create(service);
        // This throws if create returned null, naming the given expression in the message.
        Intrinsics.checkNotNullExpressionValue(api, expression);
        return api;
    }

    public static EventMessage eventMessage(String eventName) {
        EventMessage message = new EventMessage();
        message.setEventName(eventName);
        return message;
    }

    public static EventData eventData(String eventName, Object[] args) {
        EventData data = new EventData();
        data.setEventName(eventName);
        data.setObjectsArray(args);
        return data;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the parent's context, while root and attachToRoot decide the
        // attachment; with attachToRoot true the returned view is root itself, not the inflated
        // layout.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** The shared post's page flag (1 = posted by a page). */
    public static Integer sharedPostIsPage(FeedPost2 post) {
        FeedPost2 sharedWallData = post.getSharedWallData();
        // This throws when the post has no shared post, so call it only for shares.
        Intrinsics.checkNotNull(sharedWallData);
        return sharedWallData.getIsPage();
    }

    public static void logError(String msg, Throwable e, String tag) {
        // The throwable is joined to the message through its toString, so only its class and
        // message are logged, with no stack trace.
        Log.e(tag, msg + e);
    }

    public static void logDebug(String msg, Throwable e, String tag) {
        Log.d(tag, msg + e);
    }

    public static void logDebugValue(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }
}
