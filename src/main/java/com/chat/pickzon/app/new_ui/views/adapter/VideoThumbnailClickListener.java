/*
 * Handles taps on a video page's thumbnail: it reveals that page's video control and opens
 * ImageZoomNew in video mode for the captured position.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;

public final class VideoThumbnailClickListener implements View.OnClickListener {
    final ImageSliderAdapter.ImageSliderViewHolder viewHolder;
    final ImageSliderAdapter adapter;
    /**
     * Captured at bind time; each tap looks the path up in the adapter's current list, so that
     * list must still hold an entry at this index.
     */
    final int position;

    public VideoThumbnailClickListener(ImageSliderAdapter.ImageSliderViewHolder viewHolder, ImageSliderAdapter imageSliderAdapter, int position) {
        this.viewHolder = viewHolder;
        this.adapter = imageSliderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.viewHolder.getVideoControlImageView().setVisibility(View.VISIBLE);

        Intent intent = new Intent(this.adapter.getContext(), ImageZoomNew.class);
        intent.putExtra("from", "video");
        intent.putExtra("video", this.adapter.getPostPathList().get(this.position).toString());
        this.adapter.getContext().startActivity(intent);
    }
}
