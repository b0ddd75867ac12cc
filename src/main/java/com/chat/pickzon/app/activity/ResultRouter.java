/*
 * Adapts one constructor pair, a target object and an integer selector, to five unrelated callback
 * interfaces, so a single class can stand in for several kinds of listener. Each interface method
 * reads the selector for itself, casts the target to the class it expects for that value and calls
 * into it. The same number therefore means different things in different methods: 0 goes to
 * PageListDashBoardFragment for an activity result but to CheckUserPlaneDetailsActivity for a
 * network response. execute ignores the selector entirely. An instance must be registered only
 * through the interface whose switch matches its pair.
 */
package com.chat.pickzon.app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.ResponseListener;

import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.PictureListCallback;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileSharePostFragment;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ResultRouter implements ResponseListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection, ca.e_2 {
    /**
     * Read separately by each switch; a value a switch does not list falls to that switch's
     * default branch rather than being ignored.
     */
    public final int selector;
    /**
     * Cast on every callback to the class chosen by the selector and the method; a mismatch throws
     * ClassCastException only when the callback fires.
     */
    public final Object target;

    public ResultRouter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // ca.e_2
    public void c(List list, boolean hasMore) {
        switch (this.selector) {
            case 8:
                PicturePreviewActivity picturePreviewActivity = (PicturePreviewActivity) this.target;
                int previewFlag = PicturePreviewActivity.d0;
                // Nothing happens once the activity is finishing, so late results after it closes
                // do not touch it.
                if (!picturePreviewActivity.isFinishing()) {
                    picturePreviewActivity.s = hasMore;
                    // When hasMore is false, only s is updated. When it is true and the list has
                    // items, they are appended to O's list and O is notified, returning early. An
                    // empty list or a null O leads to D() instead.
                    if (hasMore) {
                        if (list.size() > 0) {
                            i9.c_2 previewHolder = picturePreviewActivity.O;
                            if (previewHolder != null) {
                                List<u9.a_2> currentItems = previewHolder.a;
                                if (currentItems == null) {
                                    currentItems = new ArrayList();
                                }
                                currentItems.addAll(list);
                                picturePreviewActivity.O.notifyDataSetChanged();
                                return;
                            }
                        }
                        picturePreviewActivity.D();
                    }
                }
                return;
            default:
                PictureSelectorActivity pictureSelectorActivity = (PictureSelectorActivity) this.target;
                int selectorFlag = PictureSelectorActivity.l0;
                if (!pictureSelectorActivity.isFinishing()) {
                    pictureSelectorActivity.s = true;
                    long firstItemId = -1;
                    // A null list takes the error branch: the data-exception message and icon are
                    // shown, i() is called and no further page is requested.
                    if (list != null) {
                        pictureSelectorActivity.X.a(list);
                        pictureSelectorActivity.t = 1;
                        u9.b_2 firstItem = pictureSelectorActivity.X.b(0);
                        // The tag holds firstItem.d when there is a first item and 0 otherwise;
                        // for example, a first item with d of 12 and a of 42 gives a count tag of
                        // 12 and a firstItemId of 42, while no first item leaves the id at -1.
                        pictureSelectorActivity.I.setTag(R.id.view_count_tag, Integer.valueOf(firstItem != null ? firstItem.d : 0));
                        pictureSelectorActivity.I.setTag(R.id.view_index_tag, 0);
                        if (firstItem != null) {
                            firstItemId = firstItem.a;
                        }
                        pictureSelectorActivity.U.setEnabledLoadMore(true);
                        da.d_2 loader = da.d_2.b(pictureSelectorActivity, pictureSelectorActivity.a);
                        // t was just set to 1, so the follow-up query asks for page 1, with the
                        // limit from loader.b.a1 passed in two argument slots.
                        int page = pictureSelectorActivity.t;
                        // Results of that query come back through a PictureListCallback built from
                        // this activity with selector 5.
                        PictureListCallback pictureListCallback = new PictureListCallback(pictureSelectorActivity, 5);
                        int queryLimit = loader.b.a1;
                        ha.b_2.c(new da.b_2(loader, page, queryLimit, queryLimit, firstItemId, pictureListCallback));
                    } else {
                        String string = pictureSelectorActivity.getString(R.string.picture_data_exception);
                        pictureSelectorActivity.I(R.drawable.picture_icon_data_error, string);
                        pictureSelectorActivity.i();
                    }
                    // Runs whether or not the list was null, as long as the activity was not
                    // finishing.
                    if (pictureSelectorActivity.a.a == 0) {
                        ha.b_2.c(new h9.n_2(pictureSelectorActivity));
                    }
                }
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Selectors 0, 3 and 5 expect a Map; 4 and every other value expect an ActivityResult.
        // Case 4 passes the result before the target, unlike the other branches.
        switch (this.selector) {
            case 0:
                PageListDashBoardFragment.permReqResult((PageListDashBoardFragment) this.target, (Map) obj);
                return;
            case 3:
                FeedsFragment.permissionResult((FeedsFragment) this.target, (Map) obj);
                return;
            case 4:
                ProfileFeedsFragment.onActivityResult((ActivityResult) obj, (ProfileFeedsFragment) this.target);
                return;
            case 5:
                ProfileFeedsFragmentNew.permissionResultCallback((ProfileFeedsFragmentNew) this.target, (Map) obj);
                return;
            default:
                ProfileSharePostFragment.handleActivityResult((ProfileSharePostFragment) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Casts the target to EventStore whatever the selector is, and returns cleanUp's result to
        // the guard that runs this section.
        return ((EventStore) this.target).cleanUp();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Selector 1 refreshes ClipsNewFragment; any other value goes to
        // CommentBottomSheetFragment.
        switch (this.selector) {
            case 1:
                ClipsNewFragment.onRefreshRequested((ClipsNewFragment) this.target);
                return;
            default:
                CommentBottomSheetFragment.onRefreshCommentsClick((CommentBottomSheetFragment) this.target);
                return;
        }
    }

    @Override // network.ResponseListener
    public void processResponse(Object obj) {
        // The response object is passed on uncast, so its type is left to the handler that
        // receives it.
        switch (this.selector) {
            case 0:
                CheckUserPlaneDetailsActivity.onPlanLoaded((CheckUserPlaneDetailsActivity) this.target, obj);
                return;
            case 1:
                PlayLiveBroadcastActivity.handleFollowResponse((PlayLiveBroadcastActivity) this.target, obj);
                return;
            default:
                PageDetailFragment.onMediaUploaded((PageDetailFragment) this.target, obj);
                return;
        }
    }
}
