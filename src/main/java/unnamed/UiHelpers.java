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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.t_2;
import androidx.recyclerview.widget.RecyclerView;

import app.network.task.ResponseCallback;

import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.app.activity.PageScrollCounter;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.UserProfile4;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.adapter.PostAdapter;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import mg.Intrinsics;

/**
 * Mixed bag of static view, intent, logging and string helpers; the instance only serves as a
 * response callback.
 */
public final class UiHelpers implements ResponseCallback {
    /**
     * The third argument is used as the log tag, and the first is prefixed to the exception's
     * string form.
     */
    public static void logDebugException(String tag, Exception ex, String msg) {
        Log.d(msg, tag + ex);
    }

    /**
     * Logs under the third argument as tag; message and func are joined with no separator.
     */
    public static void logErrorMessage(String msg, String func, String tag) {
        Log.e(tag, msg + func);
    }

    /**
     * Uses the title object's own equals, so a title that is not a String may fail to match even
     * when its text is the same.
     */
    public static boolean menuItemTitleEquals(MenuItem item, String str) {
        CharSequence title = item.getTitle();
        mg.Intrinsics.c(title);
        return title.equals(str);
    }

    public static Intent createActionIntent(String str, String type) {
        Intent action = new Intent();
        action.setAction(str);
        action.setType(type);
        return action;
    }

    // State: 1 removes the view from its parent, 2 makes it visible, 3 gone, 4 invisible.
    public static final void applyVisibilityChange(int i, View view) {
        // State 0 has no meaning here; throw null raises a NullPointerException.
        if (i == 0) {
            throw null;
        }
        // Shifts to zero-based so 1..4 map to 0..3; any state above 4 falls through and changes
        // nothing.
        int i2 = i - 1;
        if (i2 == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            // A view with no parent is left as it is.
            if (viewGroup != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        } else if (i2 == 1) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        } else if (i2 == 2) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(8);
            return;
        } else if (i2 != 3) {
            return;
        } else {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
            }
            view.setVisibility(4);
            return;
        }
    }

    /**
     * Maps View visibility to the states used by applyVisibilityChange: VISIBLE 0 to 2, INVISIBLE
     * 4 to 4, GONE 8 to 3. Any other value throws.
     */
    public static int mapVisibilityToState (int i) {
        if (i == 0) {
            return 2;
        } else if (i == 4) {
            return 4;
        } else if (i == 8) {
            return 3;
        } else {
            throw new IllegalArgumentException(androidx.appcompat.widget.n_2.n("Unknown visibility ", i));
        }
    }

    /**
     * A fully transparent view counts as invisible when it is VISIBLE. For example, alpha 0 with
     * VISIBLE gives 4, and alpha 0 with GONE still gives 3.
     */
    public static int getViewEffectState (View view) {
        boolean alphaIsZero = view.getAlpha() == 0.0f;
        int visibility = view.getVisibility();
        if (!alphaIsZero) return mapVisibilityToState(visibility);
        if (visibility == 0) return 4;
        return mapVisibilityToState(visibility);
    }

    public static Intent createTypedIntent (String action, String type) {
        Intent intent = new Intent(action);
        intent.setType(type);
        return intent;
    }

    /**
     * When z is true and viewGroup is non-null, LayoutInflater returns viewGroup itself rather
     * than the inflated view.
     */
    public static View inflateLayoutChecked (Context context, int i, ViewGroup viewGroup, boolean z, String str) {
        View inflate = LayoutInflater.from(context).inflate(i,viewGroup,z);
        Intrinsics.e(inflate,str);
        return inflate;
    }

    /**
     * The context comes from viewGroup, but the layout is inflated against viewGroup2.
     */
    public static View inflateLayoutFromParent (ViewGroup viewGroup, String str, int i, ViewGroup viewGroup2, boolean z) {
        Intrinsics.f(viewGroup,str);
        return LayoutInflater.from(viewGroup.getContext()).inflate(i,viewGroup2,z);
    }

    public static t_2 createMutableLiveData (String str, String str2) {
        Intrinsics.f(str,str2);
        return new t_2();
    }

    public static RequestBuilder buildGlideRequest (Context context, Context fView) {
        return com.bumptech.glide.b_2.c(context).f(fView).a();
    }

    public static UserProfile4 getSharedWallUserInfo(FeedPost2 feedPost2) {
        FeedPost sharedWallData = feedPost2.getSharedWallData();
        mg.Intrinsics.c(sharedWallData);
        return sharedWallData.getUserInfo();
    }

    public static Integer getSharedWallIsGroup(FeedPost2 feedPost2) {
        FeedPost sharedWallData = feedPost2.getSharedWallData();
        mg.Intrinsics.c(sharedWallData);
        return sharedWallData.getIsGroup();
    }

    public static Object createApiService(Class cls, String str) {
        Object service =ApiClient.getClient().a(cls);
        mg.Intrinsics.e(service, str);
        return service;
    }

    /**
     * The label is appended to sb in place, so the caller's builder keeps it.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    /**
     * Every literal occurrence of str in the formatted time is replaced, not just the first.
     */
    public static String formatTimestamp12Hr(ChatMessage chatMessage, Context context, String str, String str2) {
        return DateUtils.get12HrTimeFormat(context, chatMessage.getTS()).replace(str, str2);
    }

    /**
     * Drops i2 characters from the front and i from the end, so ("abcdef", 1, 2) gives "cde".
     * Throws when i + i2 exceeds the length.
     */
    public static String trimString(String str, int i, int i2) {
        return str.substring(i2, str.length() - i);
    }

    public static String appendUri(String str, Uri uri2) {
        return new StringBuilder(str).append(uri2).toString();
    }

    public static String appendFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    /**
     * Appends to sb in place and returns all of its contents, including anything already in it.
     */
    public static String appendLongAndSuffix(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String formatCurrentDate(SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date());
    }

    public static StringBuilder buildLongMessage(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * A builder with no detections set replaces any earlier VM policy, which turns off all VM
     * checks.
     */
    public static void enableVmStrictPolicy() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static void setMenuItemsVisible(androidx.appcompat.view.menu.h_2 menu, int i, boolean z, int i2, boolean z2) {
        menu.findItem(i).setVisible(z);
        menu.findItem(i2).setVisible(z2);
    }

    /**
     * The menu inflater comes from the first counter's activity, while the callback goes to the
     * second counter.
     */
    public static void invokeOptionsMenu(PageScrollCounter pageScrollCounter, PageScrollCounter pageScrollCounter2, Menu menu) {
        pageScrollCounter2.onCreateOptionsMenu(menu, pageScrollCounter.getActivity().getMenuInflater());
    }

    /**
     * The text shown is whatever sb already held, followed by the count and the suffix.
     */
    public static void setLikeCountText(FeedPost2 feedPost2, StringBuilder sb, String str, TextView textView) {
        sb.append(feedPost2.getLikeCount());
        sb.append(str);
        textView.setText(sb.toString());
    }

    /**
     * Rebinds every row, not just the ones that changed.
     */
    public static void notifyFeedsAdapterChanged(FeedsUserChatListDetail feedsUserChatListDetail) {
        RecyclerView.Adapter feedsUserChatNewAdapter = feedsUserChatListDetail.getFeedsUserChatNewAdapter();
        mg.Intrinsics.c(feedsUserChatNewAdapter);
        feedsUserChatNewAdapter.notifyDataSetChanged();
    }

    public static void logWarningInt(String str, int i, String str2) {
        com.google.android.exoplayer2.util.Log.w(str2, str + i);
    }

    /**
     * Names the states of applyVisibilityChange; any other value yields the string "null".
     */
    public static String getStateName(int i) {
        if (i == 1) {
            return "REMOVED";
        }
        return i == 2 ? "VISIBLE" : i == 3 ? "GONE" : i == 4 ? "INVISIBLE" : "null";
    }

    public static String getOutOfQuotaPolicyName(int i) {
        if (i == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        return i == 2 ? "DROP_WORK_REQUEST" : "null";
    }

    /**
     * States 1 and 2 give 2000 and states 3 and 4 give 200; any other state raises a
     * NullPointerException.
     */
    public static int getFetchDelay(int i) {
        if (i == 1) {
            return 2000;
        }
        if (i == 2) {
            return 2000;
        }
        if (i == 3) {
            return 200;
        }
        if (i == 4) {
            return 200;
        }
        throw null;
    }

    @Override
    public void processResponse(Object response) {
        PostAdapter.logSoundImage(response);
    }
}
