/*
 * Turns a validity result for a video into the invalid-content notice on the adapter's context,
 * which must be an Activity. The flag lives on the adapter, so every page and player of one
 * adapter shares it, and it is set before the notice is shown.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.app.Activity;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;

public final class VideoValidationCallback implements PickzonAppUtils.ButtonClickListener {
    public VideoValidationCallback(PostMediaSliderAdapter adapter) {
        this.adapter = adapter;
    }

    final PostMediaSliderAdapter adapter;

    @Override
    public void eventCallback(boolean mOption) {
        // Shows the invalid content notice only once per adapter.
        if (mOption && !adapter.isOpened()) {
            adapter.setOpened(true);

            PickzonAppUtils.INSTANCE.showInvalidPostContent((Activity) adapter.getContext());
        }
    }
}
