/*
 * Packs a deferred action as a Runnable. Each of the two constructors fixes the code and decides
 * which objects fill target, position and extra. run() relies on that pairing to cast them back.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PostSliderAdapter;

public final class DeferredActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int position;
    public final Object extra;

    /**
     * Code 0 stores the activity, an index and a Kotlin Ref holding a String, all handed to
     * followUnfollowUser when the runnable runs.
     */
    public DeferredActionRunnable(ProfileActivity profileActivity, int i, kotlin.jvm.internal.Ref.ObjectRef<String> objectRef) {
        this.type = 0;
        this.target = profileActivity;
        this.position = i;
        this.extra = objectRef;
    }

    /**
     * Code 1 puts the view holder in target and the adapter in extra, which is not the parameter
     * order; run() reads them back in the same arrangement.
     */
    public DeferredActionRunnable(PostSliderAdapter.SliderViewHolder sliderViewHolder, PostSliderAdapter postSliderAdapter, int i) {
        this.type = 1;
        this.target = sliderViewHolder;
        this.extra = postSliderAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the two constructors set the code, so it is always 0 or 1, and any value other than
        // 0 goes to releasePlayerAndShow.
        switch (this.type) {
            case 0:
                ProfileActivity.followUnfollowUser((ProfileActivity) this.target, this.position, (kotlin.jvm.internal.Ref.ObjectRef<String>) this.extra);
                break;
            default:
                PostSliderAdapter.releasePlayerAndShow((PostSliderAdapter.SliderViewHolder) this.target, (PostSliderAdapter) this.extra, this.position);
                break;
        }
    }
}
