/*
 * A second router of the same shape: each instance holds a target and a kind, and every listener
 * callback casts the target to the type it expects and forwards to it. Switches choose the target
 * type by kind and send unlisted kinds to their default branch. Kind values are local to each
 * dispatcher: 21 here means GoLiveLeaderboardActivity on refresh, while CallbackDispatcher uses 21
 * for PageListDashBoardFragment. Besides UI forwarding, attachCompleter and apply do the only
 * direct work: storing or scheduling completers, and running a SQL string against a database.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.adapter.SameTagsVideosAdapter.OnItemClickListener;
import com.chat.pickzon.app.dialog.ImagePickerDialog.DialogItemClickListener;
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity;
import com.chat.pickzon.app.new_ui.utils.KeyboardHeightPopup.KeyboardHeightListener;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.FeedsUnknowChatFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.LoginProfileCompleteNew;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.activitys.VerifyPhoneActivity;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.LeaderBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.CreateGroup;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPageFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageAllVideosFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageList;
import com.chat.pickzon.app.activity.SameTagVideosActivity;
import app.model3.FeedItem;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.iid.InstanceIdResult;

import app.database.SqlDatabase;
import app.functions.Transform;
import app.futures.FutureAdapter;
import app.recycler.ItemLongClickListener;
import app.support.CompleterTask;
import unnamed.AppSetup;

/**
 * Forwards each listener callback to the target object selected by {@code kind}.
 */
public final class UiCallbackDispatcher implements
        FutureAdapter.Resolver,
        Transform,
        CacheUtil.ProgressListener,
        OnItemClickListener,
        ItemLongClickListener,
        OnSuccessListener,
        TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener,
        DialogItemClickListener,
        OnCompleteListener,
        KeyboardHeightListener,
        ResponseCallback,
        androidx.activity.result.b_2 {

    /**
     * Read only by methods that switch; a, onComplete, onKeyboardHeightChanged, onItemClick and
     * onItemLongClick ignore it.
     */
    public final int kind;
    /**
     * In the default branch of apply this is not a UI object but the SQL statement to run.
     */
    public final Object target;

    /**
     * No checks: a kind that no method lists simply reaches each method's default branch.
     */
    public UiCallbackDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final String attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                MutualFriend mutualFriend = (MutualFriend) target;
                // Kind 0 records the completer as the MutualFriend's closingCompleter and returns
                // at once; this method never completes it.
                mutualFriend.closingCompleter = completer;
                return "ClosingDeferrableSurfaceFuture[session=" + mutualFriend + "]";
            default:
                androidx.camera.core.a_2 cameraX = (androidx.camera.core.a_2) target;
                // Holds the static monitor l while attaching a CompleterTask with mode 0 to the
                // static o, run on AppSetup.executor(). Each call adds one more listener for its
                // own completer, and the return releases the monitor.
                synchronized (androidx.camera.core.a_2.l) {
                    androidx.camera.core.a_2.o.addListener(new CompleterTask(cameraX, completer, 0), AppSetup.executor());
                    return "CameraX shutdown";
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 2 calls a with the STREAMING value on the target. Any other kind, such as 5, treats
        // the target as a SQL string and executes it on the database passed in. Both paths return
        // null.
        switch (kind) {
            case 2:
                ((androidx.camera.view.f_2) target).a(androidx.camera.view.h_2.d_2.STREAMING);
                break;
            default:
                String str = (String) target;
                ((SqlDatabase) obj).execSQL(str);
                break;

        }
        return null;

    }

    @Override
    public final void onProgress(long position, long duration, long bufferedPosition) {

    }

    @Override
    public final void a(Object result) {
        // Every instance routes activity results to PageAllVideosFragment, whatever its kind.
        PageAllVideosFragment.handleActivityResult((PageAllVideosFragment) target, (androidx.activity.result.a_2) result);
    }

    @Override
    public final void onComplete(Task task) {
        // Ignores kind, so only a VerifyPhoneActivity target can receive Google Play services task
        // completions from this class.
        VerifyPhoneActivity.handleTaskComplete((VerifyPhoneActivity) target, task);
    }

    @Override
    public final void Responce(String successful) {
        // Kind 26 goes to GroupPageFragment; every other kind goes to PageDetailFragment.
        switch (kind) {
            case 26:
                GroupPageFragment.handleResponse((GroupPageFragment) target, successful);
                break;
            default:
                PageDetailFragment.handleResponse((PageDetailFragment) target, successful);
                break;
        }

    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Kinds 9 and 12 configure tabs for their screens, and any other kind configures tabs for
        // SellerProfileActivity; each receives the tab and its position from the mediator.
        switch (kind) {
            case 9:
                ChatFeedsMallNewDesign.configureTab((ChatFeedsMallNewDesign) target, tab, i);
                break;
            case 12:
                FeedsUnknowChatFriendsList.configureTab((FeedsUnknowChatFriendsList) target, tab, i);
                break;
            default:
                SellerProfileActivity.configureTab((SellerProfileActivity) target, tab, i);
                break;
        }

    }

    @Override
    public final void onRefresh() {
        // Ten refresh targets: kinds 10, 11, 16, 18, 19, 20, 21, 24 and 25 are matched, and any
        // other kind, for example 3, is treated as a PageList.
        switch (kind) {
            case 10:
                DiscoverClipActivity.handleRefresh((DiscoverClipActivity) target);
                break;
            case 11:
                FeedNotificationActivityNew.handleRefresh((FeedNotificationActivityNew) target);
                break;
            case 16:
                TagVideosActivity.handleRefresh((TagVideosActivity) target);
                break;
            case 18:
                LeaderBoardFragment.handleRefresh((LeaderBoardFragment) target);
                break;
            case 19:
                FeedFragment.handleRefresh((FeedFragment) target);
                break;
            case 20:
                AgencyPK.handleRefresh((AgencyPK) target);
                break;
            case 21:
                GoLiveLeaderboardActivity.handleRefresh((GoLiveLeaderboardActivity) target);
                break;
            case 24:
                GroupDashboard.handleRefresh((GroupDashboard) target);
                break;
            case 25:
                GroupDetails.handleRefresh((GroupDetails) target);
                break;
            default:
                PageList.handleRefresh((PageList) target);
                break;
        }

    }

    @Override
    public final void onDialogItemClick(int value) {
        // Kind 14 selects EditSellerProfileActvity; everything else goes to CreateGroup.
        switch (kind) {
            case 14:
                EditSellerProfileActvity.handleDialogItem((EditSellerProfileActvity) target, value);
                break;
            default:
                CreateGroup.handleDialogItem((CreateGroup) target, value);
                break;
        }

    }

    @Override
    public final void onKeyboardHeightChanged(int height, boolean isOpen, boolean appeared, PopupWindow popup, View all) {
        // All five keyboard values pass straight through without being read here.
        GoLivePreviewActivity.handleKeyboardHeightChanged((GoLivePreviewActivity) target, height, isOpen, appeared, popup, all);
    }

    @Override
    public final void onItemClick(int i, FeedItem user, View view) {
        // Clicks reach SameTagVideosActivity, and long clicks reach MainActivity, regardless of
        // kind.
        SameTagVideosActivity.handleItemClick((SameTagVideosActivity) target, i, user, view);

    }

    @Override
    public final void onItemLongClick(RecyclerView.d0_2 viewHolder, int position, View view) {
        MainActivity.handleItemLongClick((MainActivity) target, viewHolder, position, view);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 7 needs only an Activity target, because MediaHelpers accepts any Activity; other
        // kinds require a LoginProfileCompleteNew. Both branches cast the success value to
        // InstanceIdResult.
        switch (kind) {
            case 7:
                MediaHelpers.onInstanceIdResult((Activity) target, (InstanceIdResult) obj);
                break;
            default:
                LoginProfileCompleteNew.onInstanceIdResult((LoginProfileCompleteNew) target, (InstanceIdResult) obj);
                break;
        }
    }
}
