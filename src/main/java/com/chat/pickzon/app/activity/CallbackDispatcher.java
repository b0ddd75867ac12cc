/*
 * Routes callbacks from many app and library listener interfaces to a handler on the single object
 * held in activity. Methods with a switch on callbackType (processResponse, onRefresh,
 * onScrollChange, attachCompleter, onActivityResult) pick one of several targets, and any
 * unmatched value falls to the default branch. The other methods ignore callbackType and cast
 * activity to one fixed type. The creator must pair each type code with an object of the matching
 * class, because a mismatch shows up only as a ClassCastException when that callback fires.
 */
package com.chat.pickzon.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.app.Simpleclasses.StringResponseCallback;
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.activity.SellerFollowerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerAvailableItemFragment;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerOfferFragment;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.MainResponseHandler;
import com.chat.pickzon.app.new_ui.views.adapter.TagVideosAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileTaggedUserFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.util.FlacStreamMetadata;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import java.util.List;
import java.util.Map;

import app.network.task.ResponseCallback;
import b0.CallbackToFutureAdapter;
import app.core.Camera2CameraImpl;
import app.core.CameraTaskRunnable;
import app.core.CaptureSession;
import app.core.FocusMeteringControl;
import app.model3.FeedItem;
import unnamed.BillingUtils;

// Routes many callback kinds to their targets; callbackType selects the target
public final class CallbackDispatcher implements ResponseCallback, CallbackToFutureAdapter.Resolver, CacheUtil.ProgressListener, StringResponseCallback, NestedScrollView.OnScrollChangeListener, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, TagVideosAdapter.OnItemClickListener, ActivityResultCallback, SynchronizationGuard.CriticalSection, BinarySearchSeeker.SeekTimestampConverter, ca.MediaListListener, i9.MediaSelectionHelper.MediaSelectionListener, fa.ResultCallback, jp.co.cyberagent.android.gpuimage.ImageTask.Callback {
    /**
     * Type code that picks the branch. The codes used are 0 and 1 (responses and completers), 5
     * and 6 (scroll), 9 and 11 (refresh) and 12 (activity result), and the same number can mean
     * different targets in different methods.
     */
    public final int callbackType;
    /**
     * Target of every callback, which is not always an activity: depending on the method it is
     * cast to FlacStreamMetadata, WorkInitializer, a camera object, a fragment or a preview
     * holder.
     */
    public final Object activity;

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Maps a seek time in microseconds to a FLAC sample number through the stream metadata
        // held in activity.
        return ((FlacStreamMetadata) this.activity).getSampleNumber(timeUs);
    }

    @Override
    public final void processResponse(Object response) {
        // 0 goes to UpdatePostVideoActivity and 1 to SignUpUserProcess; any other code, for
        // example 7, reaches MainResponseHandler.
        switch (this.callbackType) {
            case 0:
                UpdatePostVideoActivity.handleResponse((UpdatePostVideoActivity) this.activity, response);
                break;
            case 1:
                SignUpUserProcess.handleResponse((SignUpUserProcess) this.activity, response);
                break;
            default:
                MainResponseHandler.handleResponse((MainResponseHandler) this.activity, response);
                break;
        }
    }

    @Override
    public final Object execute() {
        // The critical section's work is to schedule the WorkInitializer's contexts, and its
        // result is returned unchanged to the guard.
        return WorkInitializer.scheduleContexts((WorkInitializer) this.activity);
    }

    @Override
    public final void onRefresh() {
        // 9 refreshes the like-user list and 11 the chat list; every other code is treated as the
        // groups list.
        switch (this.callbackType) {
            case 9:
                ShowViewLikeUserListActivity.onSwipeRefresh((ShowViewLikeUserListActivity) this.activity);
                break;
            case 11:
                FeedsChatListFragment.onSwipeRefresh((FeedsChatListFragment) this.activity);
                break;
            default:
                GroupsList.onSwipeRefresh((GroupsList) this.activity);
                break;
        }
    }

    @Override
    public final void Responce(String response) {
        FeedChatDetailsActivity.handleChatResponse((FeedChatDetailsActivity) this.activity, response);
    }

    /**
     * No check is made here that obj fits type; the casts happen only inside the callbacks.
     */
    public CallbackDispatcher(Object obj, int type) {
        this.callbackType = type;
        this.activity = obj;
    }

    @Override
    public final void onViewTap() {
        // Here activity is a preview holder; with no callback attached the tap does nothing,
        // otherwise the callback is treated as the preview activity and closed through back
        // handling.
        i9.PreviewHolder.PreviewCallback callback = ((i9.PreviewHolder) this.activity).callback;
        if (callback != null) {
            ((PicturePreviewActivity) callback).onBackPressed();
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 5 routes to the follower screen and 6 to the available-items fragment; any other code
        // goes to the offer fragment, and all six scroll arguments pass through unchanged.
        switch (this.callbackType) {
            case 5:
                SellerFollowerActivity.onNestedScrollChanged((SellerFollowerActivity) this.activity, view, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
            case 6:
                SellerAvailableItemFragment.onNestedScrollChanged((SellerAvailableItemFragment) this.activity, view, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
            default:
                SellerOfferFragment.onNestedScrollChanged((SellerOfferFragment) this.activity, view, scrollX, scrollY, oldScrollX, oldScrollY);
                break;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        SellerProfileActivity.configureTab((SellerProfileActivity) this.activity, tab, position);
    }

    @Override
    public final void onListLoaded(List list, boolean hasMore) {
        PictureSelectorActivity pictureSelectorActivity = (PictureSelectorActivity) this.activity;
        // The list result is stored even when the activity is finishing, and only the UI update
        // that follows is skipped in that case.
        int sharedValue = PictureSelectorActivity.sharedValue;
        pictureSelectorActivity.hasMore = hasMore;
        if (!pictureSelectorActivity.isFinishing()) {
            // An empty list while items are shown clears the adapter first, so an empty result
            // leaves the grid empty instead of keeping old media.
            if (list.size() == 0 && (pictureSelectorActivity.imageAdapter.getItemCount() > 0)) {
                pictureSelectorActivity.imageAdapter.items.clear();
            }
            pictureSelectorActivity.imageAdapter.addItems(list);
            // A zero scroll event is sent before scrolling to the top, which gives the list's
            // scroll listeners a pass over the new content.
            pictureSelectorActivity.recyclerView.onScrolled(0, 0);
            pictureSelectorActivity.recyclerView.smoothScrollToPosition(0);
            pictureSelectorActivity.refreshEmptyState();
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string is the label CallbackToFutureAdapter attaches to the future for
        // debugging; how the future completes depends on each branch.
        switch (this.callbackType) {
            case 0: {
                FocusMeteringControl focusMeteringControl = (FocusMeteringControl) this.activity;
                // For focus control, the completer is handed to a task of kind 1, which runs on
                // the control's own executor, and the method returns at once.
                CameraTaskRunnable task = new CameraTaskRunnable(1, focusMeteringControl, completer);
                focusMeteringControl.executor.execute(task);
                return "triggerAf";
            }
            case 1: {
                Camera2CameraImpl camera = (Camera2CameraImpl) this.activity;
                // A camera accepts one release completer; checkState fails with the message below
                // when a completer is already stored.
                boolean noCompleter = camera.completer == null;
                BillingUtils.checkState(noCompleter, "Camera can only be released once, so release completer should be null on creation.");
                camera.completer = completer;
                return "Release[camera=" + camera + "]";
            }
        }
        // Any code other than 0 or 1 treats activity as a capture session.
        CaptureSession captureSession = (CaptureSession) this.activity;
        Object object = captureSession.lock;
        // The check and the store run under the session's lock, so other code synchronized on that
        // lock cannot see the completer half set.
        synchronized (object) {
            boolean noCompleter = captureSession.releaseCompleter == null;
            BillingUtils.checkState(noCompleter, "Release completer expected to be null");
            captureSession.releaseCompleter = completer;
            return "Release[session=" + captureSession + "]";
        }
    }

    @Override
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map<String, Boolean> permissions;
        // Code 12 expects a map of permission names to granted flags; any other code expects a
        // full ActivityResult for the tagged-user profile.
        switch (this.callbackType) {
            case 12: {
                permissions = (Map) obj;
                FeedFragment.onPermissionsResult((FeedFragment) this.activity, permissions);
                break;
            }
            default:
                ProfileTaggedUserFragment.onActivityResultReceived((ProfileTaggedUserFragment) this.activity, (ActivityResult) obj);
                break;
        }
    }

    @Override
    public final void onItemClick(int position, FeedItem clip, View view) {
        // Grid clicks go to TagVideosActivity with the position, clip and clicked view.
        TagVideosActivity.Callbacks.onVideoItemClick((TagVideosActivity) this.activity, position, clip, view);
    }
}
