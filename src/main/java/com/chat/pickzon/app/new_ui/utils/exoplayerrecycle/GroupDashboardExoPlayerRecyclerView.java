package com.chat.pickzon.app.new_ui.utils.exoplayerrecycle;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Pair;

/**
 * Auto-playing post list of the "your groups" feed (GroupDashboard): the home feed's player
 * handling, plus playFirstVideo, which the dashboard calls when it comes back to the front.
 */
public class GroupDashboardExoPlayerRecyclerView extends FeedExoPlayerRecyclerView {

    public GroupDashboardExoPlayerRecyclerView(Context context) {
        super(context);
    }

    public GroupDashboardExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the most visible video row; returns its position and the player, or null when no row
     * holds a video.
     */
    public Pair<Integer, SimpleExoPlayer> playFirstVideo() {
        playVideo(false);
        if (playPosition == -1 || videoPlayer == null) {
            return null;
        }
        return new Pair<>(playPosition, videoPlayer);
    }
}
