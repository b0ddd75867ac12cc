/*
 * Routes callbacks from many unrelated listener interfaces through one class. Each instance pairs
 * a target object with a kind number. Every callback casts the target to the type that callback
 * expects and passes its arguments on, mostly to a static handler on the target's class. Methods
 * with a switch choose the target type by kind and send every unlisted kind to their default
 * branch, while methods without a switch ignore kind entirely. The one path with real logic is the
 * default branch of attachCompleter: it shuts down a camera store under that store's lock, then
 * arranges for the supplied completer to be handled once the store's future finishes.
 */
package app.core;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.app.Following.FollowingUser;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.dialog.ImagePickerDialog.DialogItemClickListener;
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.FriendRequestActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CheerCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupVideosFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageAllVideosFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageFeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.FriendRequestFragment;
import com.chat.pickzon.app.new_ui.views.adapter.FollowingAdapter.FollowingClickListener;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileUserVideosFragment;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;

import java.util.List;

import app.actions.ClickCallback;
import app.camera.CameraHandle;
import app.camera.CameraStore;
import app.concurrent.FutureUtils;
import app.database.SqlDatabase;
import app.functions.Transform;
import app.futures.FutureAdapter;
import app.items.ItemClickListener;
import app.purchases.PurchasesListener;
import app.support.CompleterTask;
import app.support.Viewer;
import unnamed.AppSetup;

/**
 * Forwards each listener callback to the target object selected by {@code kind}.
 */
public final class CallbackDispatcher implements
        FutureAdapter.Resolver,
        Viewer.Gestures.ExitListener,
        Transform,
        ClickCallback,
        OnCompleteListener,
        FollowingClickListener,
        ResponseCallback,
        androidx.activity.result.b_2,
        SwipeRefreshLayout.OnRefreshListener,
        DialogItemClickListener,
        NestedScrollView.OnScrollChangeListener,
        RequirementsWatcher.Listener,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        ItemClickListener,
        PurchasesListener {

    /**
     * Only the switching methods read this, and each method maps numbers independently. For
     * example, 21 sends onRefresh to PageListDashBoardFragment, but in a(Object) the same 21 falls
     * to the ProfileUserVideosFragment default.
     */
    public final int kind;
    /**
     * Cast on every callback to the type that method expects, so an instance must only be
     * registered as a listener whose branch matches its target. A mismatch shows up as a
     * ClassCastException when the callback fires, not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; neither is checked here.
     */
    public CallbackDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final String attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                ListenerRegistry registry = (ListenerRegistry) target;
                // Kind 0 does no work on the calling thread: a DispatchTask with mode 1, carrying
                // the registry and the completer, is queued on the registry's own executor.
                registry.executor.execute(new DispatchTask(1, registry, completer));
                return "triggerAePrecapture";
            case 1:
                FutureAdapter.Completer streamingCompleter = completer;
                MutualFriend mutualFriend = (MutualFriend) target;
                // Kind 1 only stores the completer on the MutualFriend and returns; nothing in
                // this method completes it.
                mutualFriend.startStreamingCompleter = streamingCompleter;
                return "StartStreamingFuture[session=" + mutualFriend + "]";

            default:
                androidx.camera.core.a_2 cameraX = (androidx.camera.core.a_2) target;
                CameraStore repository = cameraX.a;
                ListenableFuture listenableFuture;
                // The whole decision below is made under repository.lock, so concurrent shutdowns
                // see one consistent view of the cameras map and deinitFuture.
                synchronized (repository.lock) {
                    // With no cameras left, an existing deinitFuture is reused, so a call that
                    // overlaps an earlier shutdown waits on it. If none exists, an
                    // already-completed null future lets the completer proceed without waiting.
                    if (repository.cameras.isEmpty()) {
                        listenableFuture = repository.deinitFuture;
                        if (listenableFuture == null) {
                            listenableFuture = FutureUtils.immediate(null);
                        }
                    } else {
                        listenableFuture = repository.deinitFuture;
                        // The deinit future is built at most once while the field holds it, so
                        // repeated shutdown calls share one CommentItem-backed future instead of
                        // creating another.
                        if (listenableFuture == null) {
                            listenableFuture = FutureAdapter.getFuture(new CommentItem(repository, 3));
                            repository.deinitFuture = listenableFuture;
                        }
                        // Every camera is added to releasing before its release starts. Each
                        // release future gets a CoinsDataItem listener, carrying the store and
                        // that camera, run on AppSetup.executor().
                        repository.releasing.addAll(repository.cameras.values());
                        for (final CameraHandle camera : repository.cameras.values()) {
                            camera.release().addListener(new CoinsDataItem(2, repository, camera), AppSetup.executor());
                        }
                        // Clearing the map inside the lock means a second call finds it empty,
                        // takes the first branch and returns the same deinitFuture, so this method
                        // releases no camera twice.
                        repository.cameras.clear();
                    }
                }
                // Registered after the lock is released, so the CompleterTask with mode 1 never
                // runs while repository.lock is held, even when the future has already finished.
                listenableFuture.addListener(new CompleterTask(cameraX, completer, 1), cameraX.d);
                return "CameraX shutdownInternal";
        }
    }

    @Override
    public final void onClick() {
        // Every kind takes this path, so an instance used as a ClickCallback must wrap a
        // PictureCustomCameraActivity.
        PictureCustomCameraActivity activity = (PictureCustomCameraActivity) target;
        int i = PictureCustomCameraActivity.I;
        activity.onBackPressed();

    }

    @Override
    public final Object apply(Object obj) {
        // Whatever database is passed, the call goes only to the target room object, and null is
        // always returned.
        androidx.room.o_2 room = (androidx.room.o_2) target;
        SqlDatabase db = (SqlDatabase) obj;
        room.j();
        return null;

    }

    @Override
    public final void onExit() {
        // The target's enclosing PictureExternalPreviewActivity is finished first, and only then
        // is B called on it.
        PictureExternalPreviewActivity outer = ((PictureExternalPreviewActivity.b_2) target).this$0;
        outer.finish();
        int i = PictureExternalPreviewActivity.P;
        outer.B();

    }

    @Override
    public final void a(Object result) {
        // Kinds 11, 15 and 24 pick their fragments, and any other kind goes to
        // ProfileUserVideosFragment; for example, a result arriving on kind 3 is handled there.
        switch (kind) {
            case 11:
                FeedsChatListFragment.handleActivityResult((FeedsChatListFragment) target,
                        (androidx.activity.result.a_2) result);
                break;
            case 15:
                GroupVideosFragment.handleActivityResult((GroupVideosFragment) target,
                        (androidx.activity.result.a_2) result);
                break;
            case 24:
                ProfileClipsFragment.handleActivityResult((ProfileClipsFragment) target,
                        (androidx.activity.result.a_2) result);
                break;
            default:
                ProfileUserVideosFragment.handleActivityResult((ProfileUserVideosFragment) target,
                        (androidx.activity.result.a_2) result);
                break;
        }

    }

    @Override
    public final void Responce(String successful) {
        // Kinds 8 and 9 go to their activities; any other kind, such as 10, sends the same
        // response string to FeedsUserChatListDetail.
        switch (kind) {
            case 8:
                TagFriendPostActivity.handleResponse((TagFriendPostActivity) target, successful);
                break;
            case 9:
                MallAllUsersChatDetail.handleResponse((MallAllUsersChatDetail) target, successful);
                break;
            default:
                FeedsUserChatListDetail.handleResponse((FeedsUserChatListDetail) target, successful);
                break;
        }
    }

    public final void handlePurchases(com.android.billingclient.api.c_2 billingResult, List purchases) {
        // No switch: every instance used as a PurchasesListener forwards the billing result and
        // the purchase list unchanged to CheerCoinFragment.
        CheerCoinFragment.BillingSetupListener.restorePurchases((CheerCoinFragment) target, billingResult, purchases);

    }

    @Override
    public final TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition definition) {
        // Ignores kind; the definition goes to the static a on the factory type, with the target
        // factory, and its selection is returned as is.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);

    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        // Ignores kind; the watcher and its new requirement state reach the target DownloadManager
        // unchanged.
        DownloadManager.a((DownloadManager) target, requirementsWatcher, i);

    }

    @Override
    public final void onRefresh() {
        // Kinds 13, 14, 21 and 22 are matched; anything else treats the target as a
        // FriendRequestFragment.
        switch (kind) {
            case 13:
                LiveLastMonthFragment.onRefreshLeaders((LiveLastMonthFragment) target);
                break;
            case 14:
                GroupSuggestions.handleRefresh((GroupSuggestions) target);
                break;
            case 21:
                PageListDashBoardFragment.handleRefresh((PageListDashBoardFragment) target);
                break;
            case 22:
                SuggestionPage.handleRefresh((SuggestionPage) target);
                break;
            default:
                FriendRequestFragment.handleRefresh((FriendRequestFragment) target);
                break;
        }

    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Kind 17 sends all four offsets to PageFeedFragment; every other kind sends them to
        // PageAllVideosFragment.
        switch (kind) {
            case 17:
                PageFeedFragment.handleScrollChange((PageFeedFragment) target, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
            default:
                PageAllVideosFragment.handleScrollChange((PageAllVideosFragment) target, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
        }

    }

    @Override
    public final void onComplete(Task task) {
        // Ignores kind; the finished Play Core task goes to the home screen activity.
        AppHomeScreenActivty.handleTaskComplete((AppHomeScreenActivty) target, task);
    }

    @Override
    public final void onDialogItemClick(int value) {
        // Kinds 16 and 18 select CreatePage and PageDetail; all others fall to PageDetailFragment,
        // with the picked item value passed untouched.
        switch (kind) {
            case 16:
                CreatePage.handleDialogItem((CreatePage) target, value);
                break;
            case 18:
                PageDetail.handleDialogItem((PageDetail) target, value);
                break;
            default:
                PageDetailFragment.handleDialogItem((PageDetailFragment) target, value);
                break;
        }

    }

    @Override
    public final void onItemClick(View view, int position) {
        // The two onItemClick overloads are told apart by their parameter lists, not by kind: this
        // one goes to MainActivity, and the one with a FollowingUser goes to
        // FriendRequestActivity.
        MainActivity.handleItemClick((MainActivity) target, view, position);

    }

    @Override
    public final void onItemClick(View viw, int position, FollowingUser followingUser) {
        FriendRequestActivity.handleItemClick((FriendRequestActivity) target, viw, position, followingUser);

    }
}
