/*
 * Collects static helpers for screens: logging wrappers, Intent building, layout inflation with
 * Kotlin null checks, creating services from the ApiClient client, reading shared-wall data from a
 * FeedPost2, string and date formatting, menu and TextView updates, a coloured span, and app-wide
 * toasts through CoreController.mcontext. A block of alias methods forwards to these helpers under
 * other names. As a ResponseCallback, the class logs any non-null response under the tag "Sound".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.network.task.ResponseCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.UserProfile4;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UiHelpers implements ResponseCallback {
    /**
     * The arguments are rearranged: msg becomes the log tag, and tag followed by the exception's
     * toString becomes the text, so ("load", ex, "Feed") logs "load" + ex under "Feed".
     */
    public static void logDebugException(String tag, Exception ex, String msg) {
        Log.d(msg, tag + ex);
    }

    /**
     * The tag is the last parameter, and msg and func are joined with no separator.
     */
    public static void logErrorMessage(String msg, String func, String tag) {
        Log.e(tag, msg + func);
    }

    /**
     * A null title throws NullPointerException, and the title's own equals decides, so a styled
     * title such as a SpannableString does not equal a String even with the same characters.
     */
    public static boolean menuItemTitleEquals(MenuItem item, String text) {
        CharSequence title = item.getTitle();
        Intrinsics.checkNotNull(title);
        return title.equals(text);
    }

    public static Intent createActionIntent(String action, String type) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setType(type);
        return intent;
    }

    /**
     * Gives the same Intent as createActionIntent, with the action passed to the constructor
     * instead of setAction.
     */
    public static Intent createTypedIntent (String action, String type) {
        Intent intent = new Intent(action);
        intent.setType(type);
        return intent;
    }

    /**
     * When attachToRoot is true and root is non-null, LayoutInflater returns root itself rather
     * than the inflated view.
     */
    public static View inflateLayoutChecked (Context context, int layoutId, ViewGroup root, boolean attachToRoot, String expression) {
        View inflate = LayoutInflater.from(context).inflate(layoutId,root,attachToRoot);
        // expression is used only as the text of the exception thrown if inflate returns null.
        Intrinsics.checkNotNullExpressionValue(inflate,expression);
        return inflate;
    }

    /**
     * The context comes from parent, but the layout is inflated against root.
     */
    public static View inflateLayoutFromParent (ViewGroup parent, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent,paramName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId,root,attachToRoot);
    }

    /**
     * value is only checked for null and is not stored; the new MutableLiveData holds no value
     * until one is set.
     */
    public static <T> MutableLiveData<T> createMutableLiveData (String value, String paramName) {
        Intrinsics.checkNotNullParameter(value,paramName);
        return new MutableLiveData<>();
    }

    public static RequestBuilder buildGlideRequest (Context context, Context fView) {
        // The request follows fView's lifecycle through Glide.with and decodes to a Bitmap.
        return Glide.with(fView).asBitmap();
    }

    public static UserProfile4 getSharedWallUserInfo(FeedPost2 feedPost2) {
        // A post with no shared-wall data throws NullPointerException here and in
        // getSharedWallIsGroup.
        FeedPost2 sharedWallData = feedPost2.getSharedWallData();
        Intrinsics.checkNotNull(sharedWallData);
        return sharedWallData.getUserInfo();
    }

    public static Integer getSharedWallIsGroup(FeedPost2 feedPost2) {
        FeedPost2 sharedWallData = feedPost2.getSharedWallData();
        Intrinsics.checkNotNull(sharedWallData);
        return sharedWallData.getIsGroup();
    }

    public static Object createApiService(Class serviceClass, String expression) {
        Object service =ApiClient.getClient().create(serviceClass);
        // If create returns null, the thrown exception quotes expression.
        Intrinsics.checkNotNullExpressionValue(service, expression);
        return service;
    }

    /**
     * Every literal occurrence of target in the formatted time is replaced, not just the first.
     */
    public static String formatTimestamp12Hr(ChatMessage chatMessage, Context context, String target, String replacement) {
        return DateUtils.get12HrTimeFormat(context, chatMessage.getTS()).replace(target, replacement);
    }

    /**
     * Drops fromStart characters from the front and fromEnd from the end, so ("abcdef", 1, 2)
     * gives "cde". Throws when fromEnd + fromStart exceeds the length.
     */
    public static String trimString(String str, int fromEnd, int fromStart) {
        return str.substring(fromStart, str.length() - fromEnd);
    }

    public static String appendUri(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * This appends to the caller's builder and returns its whole contents, not only the added
     * part.
     */
    public static String appendLongAndSuffix(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String formatCurrentDate(SimpleDateFormat simpleDateFormat) {
        // Uses the formatter's own pattern and time zone.
        return simpleDateFormat.format(new Date());
    }

    public static StringBuilder buildLongMessage(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void enableVmStrictPolicy() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static void setMenuItemsVisible(Menu menu, int firstId, boolean firstVisible, int secondId, boolean secondVisible) {
        // findItem gives null for an id not in the menu, which throws here before the second item
        // is changed.
        menu.findItem(firstId).setVisible(firstVisible);
        menu.findItem(secondId).setVisible(secondVisible);
    }

    /**
     * The TextView shows the whole builder: sb "Likes: " with count 12 and suffix "" gives "Likes:
     * 12".
     */
    public static void setLikeCountText(FeedPost2 feedPost2, StringBuilder sb, String suffix, TextView textView) {
        sb.append(feedPost2.getLikeCount());
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    // Other names the callers use for the helpers above.

    public static boolean titleEquals(MenuItem item, String text) {
        return menuItemTitleEquals(item, text);
    }

    public static void setMenuItemTitle(MenuItem item, CharSequence title) {
        item.setTitle(title);
    }

    /** text in the given colour. */
    public static SpannableString applyColorSpan(String text, int color) {
        SpannableString span = new SpannableString(text);
        // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either edge uncoloured.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static Object createService(Class serviceClass, String expression) {
        return createApiService(serviceClass, expression);
    }

    public static Object createClientApi(Class serviceClass, String expression) {
        return createApiService(serviceClass, expression);
    }

    public static Integer groupFlagOf(FeedPost2 feedPost2) {
        return getSharedWallIsGroup(feedPost2);
    }

    public static UserProfile4 userInfoOf(FeedPost2 feedPost2) {
        return getSharedWallUserInfo(feedPost2);
    }

    public static void logException(String tag, Exception ex, String msg) {
        logDebugException(tag, ex, msg);
    }

    public static void logError(String tag, Exception ex, String msg) {
        // Same argument order as logDebugException, written at error level.
        Log.e(msg, tag + ex);
    }

    public static void debugException(String tag, Exception ex, String msg) {
        logDebugException(tag, ex, msg);
    }

    public static void setAppToast(String message) {
        // CoreController.mcontext must already be set, or Toast.makeText fails.
        Toast.makeText(CoreController.mcontext, message, Toast.LENGTH_SHORT).show();
    }

    public static void someErrorOccurred() {
        setAppToast("Some error occurred");
    }

    @Override
    public void processResponse(Object response) {
        // Null responses are ignored.
        if (response != null) {
            Log.d("Sound", "Image" + response);
        }
    }
}
