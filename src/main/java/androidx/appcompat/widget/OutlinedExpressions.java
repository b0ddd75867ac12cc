/*
 * Static helpers that bundle repeated statements: argument null checks before a failure log or a
 * new LiveData, string joining and logging, one arithmetic step for a moving title, intent
 * building, fragment transactions and an EventBus post. None keeps state between calls. Several
 * take two objects where one might be expected, such as a throwable to check and another to log;
 * each object is used only as its own code shows.
 */
package androidx.appcompat.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/** Shared static helpers that the shrinker outlined from many call sites. */
public final class OutlinedExpressions {
    private OutlinedExpressions() {
    }

    /** Retrofit onFailure: checks the arguments and logs the failure. */
    public static void logCallFailure(Object call, String callName, Throwable t, String tName, String prefix, Throwable t2, String tag) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(t, tName);
        // This logs t2, not the checked t; a caller that passes the same throwable twice gets the
        // checked failure in the log.
        Log.e(tag, prefix + t2);
    }

    /** value * factor + offset (title translation while the app bar collapses). */
    public static float scaleAndOffset(int value, float factor, float offset) {
        // The int is widened to float before multiplying. Example: value -100, factor 0.5 and
        // offset 20 give -30.0.
        return value * factor + offset;
    }

    public static <T> MutableLiveData<T> newLiveData(Object a, String an, Object b, String bn) {
        Intrinsics.checkNotNullParameter(a, an);
        Intrinsics.checkNotNullParameter(b, bn);
        // The checks throw before any LiveData is made, and the new holder starts with no value.
        return new MutableLiveData<>();
    }

    public static <T> MutableLiveData<T> newLiveData(Object a, String an, Object b, String bn, Object c, String cn) {
        Intrinsics.checkNotNullParameter(a, an);
        Intrinsics.checkNotNullParameter(b, bn);
        Intrinsics.checkNotNullParameter(c, cn);
        return new MutableLiveData<>();
    }

    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager unused) {
        // Only the first manager is used; the second argument is ignored.
        return manager.beginTransaction();
    }

    public static void postWithObject(EventMessage event, JSONObject object, EventMessage post) {
        event.setMessageObject(object);
        // This sets the object on event but posts post, so they are one message only when the
        // caller passes the same object twice.
        EventBus.getDefault().post(post);
    }

    public static Intent intentWithExtras(Uri source, String outputKey, Uri output, String key, int value) {
        // Each put returns the same intent, so the chain yields one intent carrying the data Uri
        // and both extras.
        return new Intent().setData(source).putExtra(outputKey, output).putExtra(key, value);
    }

    /** intent aimed at one component (used for the vendors' auto-start screens). */
    public static Intent withComponent(String packageName, String className, Intent intent) {
        // This returns the same intent that was passed in, now aimed at the named component.
        return intent.setComponent(new ComponentName(packageName, className));
    }

    public static Object urlAt(FeedPost2 post, int index) {
        // This throws if the url list is null, and an index past its end throws from get.
        Intrinsics.checkNotNull(post.getUrl());
        return post.getUrl().get(index);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatValue(String s, Object value) {
        return s + value;
    }

    public static void logDebugValue(String tag, int value, String msg) {
        // The argument order differs from the other logDebugValue: tag comes first here, then the
        // value, then the message printed before it.
        Log.d(tag, msg + value);
    }

    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendAndShow(StringBuilder sb, String s, TextView textView) {
        sb.append(s);
        // The view shows the whole builder, not just s, so text accumulates across calls that
        // share a builder.
        textView.setText(sb.toString());
    }

    public static int totalLikes(FeedPost2 post) {
        Integer totalLike = post.getTotalLike();
        Intrinsics.checkNotNull(totalLike);
        // A null count throws here, before the unboxing to int.
        return totalLike;
    }
}
