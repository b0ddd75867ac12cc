/*
 * When a status video bound by PostMediaSliderAdapter reaches STATE_READY, this reads its duration
 * and asks PickzonAppUtils.checkValidPostVideo to validate the page's trimmed path and length. The
 * result goes to a new VideoValidationCallback. STATE_READY can be reported again after buffering
 * or seeking, so the check can run several times per video, and the callback's adapter-wide flag
 * limits the notice.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import kotlin.text.StringsKt;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlaybackListener implements Player.EventListener {

    final PostMediaSliderAdapter.PostMediaViewHolder viewHolder;
    final PostMediaSliderAdapter adapter;
    final int position;

    public VideoPlaybackListener(PostMediaSliderAdapter.PostMediaViewHolder viewHolder, PostMediaSliderAdapter adapter, int position) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {

            PlayerView playerView = viewHolder.getExoplayerView();

            Player player = playerView.getPlayer();

            // Duration in seconds.
            long videoLength = player.getDuration() / 1000;
            // getDuration is in milliseconds and the division truncates, so 12,900 ms is passed as
            // 12. The path is read from the adapter's current list at this listener's position.
            PickzonAppUtils.checkValidPostVideo(
                adapter.getContext(),
                StringsKt.trim((CharSequence) adapter.getPostPathList().get(position).toString()).toString(),
                videoLength,
                new VideoValidationCallback(adapter));
        }
    }
}
