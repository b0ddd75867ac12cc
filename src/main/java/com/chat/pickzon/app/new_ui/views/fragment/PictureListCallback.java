/*
 * Adapts one stored target object to several callback interfaces: swipe refresh, critical section,
 * event dispatch, adaptive track selection and media list loading. Each method casts target to the
 * type it needs, so an instance works only through the interface matching the object it was built
 * with. The media list path merges a newly loaded list into a PictureSelectorActivity's adapter,
 * either replacing its items or appending to them.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.R;
import adapter.MediaAdapter;
import utils.FileUtils;
import entity.MediaItem;
import listener.MediaListListener;

import java.util.List;

public final class PictureListCallback implements SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection, EventDispatcher.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, MediaListListener {
    public final int kind;
    public final Object target;

    public PictureListCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition definition) {
        // Target must be a FixedTrackSelection.Factory; the definition is passed through
        // unchanged.
        return FixedTrackSelection.Factory.a((FixedTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        // kind is read only here: 1 loads client metrics from the store, and any other value
        // treats target as an Uploader.
        switch (kind) {
            case 1:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            default:
                return Uploader.i((Uploader) target);
        }
    }

    @Override
    public final void onMediaListLoaded(List list, boolean isComplete) {
        PictureSelectorActivity pictureSelectorActivity = (PictureSelectorActivity) this.target;
        int selectorFlag = PictureSelectorActivity.l0;
        // Results that arrive after the activity has started finishing are dropped without
        // touching the adapter.
        if (!pictureSelectorActivity.isFinishing()) {
            pictureSelectorActivity.i();
            MediaAdapter mediaAdapter = pictureSelectorActivity.W;
            if (mediaAdapter != null) {
                pictureSelectorActivity.s = true;
                // An empty list marked complete goes to the final else branch; any non-empty list,
                // or an empty one not yet complete, is merged.
                if (!isComplete || list.size() != 0) {
                    int adapterSize = pictureSelectorActivity.W.getSize();
                    int size = list.size();
                    // f0 grows by the adapter's current size on every load, and the sum is
                    // compared with the new list size; for example, f0 of 0 with 20 items gives
                    // offset 20.
                    pictureSelectorActivity.f0 += adapterSize;
                    int offset = pictureSelectorActivity.f0;
                    boolean sameFirstItem = false;
                    // A list shorter than the adapter's content leaves the adapter's items as they
                    // are.
                    if (size >= adapterSize) {
                        // Replace outright when the adapter is empty, the list equals the
                        // adapter's size, or offset equals the list size. Trace: adapterSize 20,
                        // size 40, offset 20 fails all three and goes to the first-item
                        // comparison, while offset 40 would replace.
                        if (adapterSize <= 0 || adapterSize >= size || offset == size) {
                            pictureSelectorActivity.W.setItems(list);
                        } else {
                            // list.get(0) is in range here because size is at least adapterSize,
                            // which is above zero in this branch.
                            MediaItem mediaItem = (MediaItem) list.get(0);
                            MediaItem mediaItem2 = null;
                            MediaAdapter mediaAdapter2 = pictureSelectorActivity.W;
                            if (mediaAdapter2.getSize() > 0) {
                                mediaItem2 = mediaAdapter2.items.get(0);
                            }
                            // Same path, or content URIs ending in the same last segment
                            if (mediaItem2 != null && mediaItem != null && !(!mediaItem2.path.equals(mediaItem.path) && (!(FileUtils.isContentUri(mediaItem.path) && FileUtils.isContentUri(mediaItem2.path)) || TextUtils.isEmpty(mediaItem.path) || TextUtils.isEmpty(mediaItem2.path) || !mediaItem.path.substring(mediaItem.path.lastIndexOf("/") + 1).equals(mediaItem2.path.substring(mediaItem2.path.lastIndexOf("/") + 1))))) {
                                sameFirstItem = true;
                            }
                            // Matching first items make the new list replace the adapter's items;
                            // otherwise the list is appended to the collection returned by
                            // getData().
                            if (sameFirstItem) {
                                pictureSelectorActivity.W.setItems(list);
                            } else {
                                pictureSelectorActivity.W.getData().addAll(list);
                            }
                        }
                    }
                    // Runs even when the size check skipped merging, so an adapter that is still
                    // empty shows the no-data icon with the picture_empty text.
                    if (pictureSelectorActivity.W.isEmpty()) {
                        pictureSelectorActivity.I(R.drawable.picture_icon_no_data, pictureSelectorActivity.getString(R.string.picture_empty));
                    } else if (pictureSelectorActivity.L.getVisibility() == 0) {
                        pictureSelectorActivity.L.setVisibility(8);
                    }
                } else {
                    // Reached only for an empty list flagged complete; the adapter is left
                    // untouched.
                    pictureSelectorActivity.E();
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Target must be a ProfileFeedsFragmentNew; a swipe refresh reruns its post-load setup.
        ProfileFeedsFragmentNew.onCreateViewAfterLoad((ProfileFeedsFragmentNew) this.target);
    }

    @Override
    public final void sendTo(Object listener) {
        // The dispatched listener is cast to DefaultDrmSessionEventListener, and target to the
        // missing-scheme-data exception it reports.
        DefaultDrmSessionManager.b((DefaultDrmSessionManager.MissingSchemeDataException) this.target, (DefaultDrmSessionEventListener) listener);
    }
}
