/*
 * Keeps one PlayerView and one SimpleExoPlayer, both built in init, and moves that view from row
 * to row. Each time scrolling comes to rest, playVideo takes the first completely visible
 * position. If that position's url is a video, it puts the view in the row's mediaContainer and
 * plays the url; otherwise it pauses and detaches the view. playPosition records which row holds
 * the view, so a row that is already playing is not restarted. Until setMediaObjects is called,
 * urls is empty and nothing plays.
 */
package com.chat.pickzon.app.new_ui.utils.exoplayerrecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

/**
 * The media list of a multi-media post: when the list comes to rest, the video of the first fully
 * shown item plays in that item's mediaContainer (one shared player).
 */
public class MultiPostExoPlayerRecyclerView extends RecyclerView {

    /**
     * Null after releasePlayer; onPausePlayer and releasePlayer check for that.
     */
    public SimpleExoPlayer videoPlayer;
    private PlayerView videoSurfaceView;
    private ArrayList<String> urls = new ArrayList<>();
    private ArrayList<String> thumbUrls = new ArrayList<>();
    /**
     * -1 means no row holds the video view.
     */
    private int playPosition = -1;

    public MultiPostExoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MultiPostExoPlayerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoSurfaceView = new PlayerView(context.getApplicationContext());
        videoSurfaceView.setUseController(false);
        videoPlayer = new SimpleExoPlayer.Builder(context.getApplicationContext()).build();
        // Volume is set once, from the feed sound setting: 1 when sound is on, 0 when off.
        videoPlayer.setVolume(SessionManager.getInstance(context).getIsFeedsVideoSound() ? 1f : 0f);
        videoSurfaceView.setPlayer(videoPlayer);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reacts only when scrolling stops, so rows that merely pass by during a fling
                // never start playback.
                if (newState == SCROLL_STATE_IDLE) {
                    playVideo();
                }
            }
        });
    }

    /** The post's media urls (the first entry is the post header) and their thumbnails. */
    public void setMediaObjects(ArrayList<String> urls, ArrayList<String> thumbUrls) {
        this.urls = urls;
        this.thumbUrls = thumbUrls;
    }

    public void playVideo() {
        // Visibility lookups need a LinearLayoutManager; with any other manager nothing happens.
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int target = layoutManager.findFirstCompletelyVisibleItemPosition();
        // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown. Positions
        // past the url list are skipped, and so is the row already playing, which keeps its
        // playback running.
        if (target < 0 || target >= urls.size() || target == playPosition) {
            return;
        }
        String url = urls.get(target);
        // A non-video row pauses the player and detaches the view; removeVideoView resets
        // playPosition to -1, so scrolling back to a video row starts it again.
        if (url == null || !"video".equals(MediaHelpers.getFileTypeFromURL(url))) {
            onPausePlayer();
            removeVideoView();
            return;
        }
        View child = layoutManager.findViewByPosition(target);
        FrameLayout mediaContainer = child == null ? null : child.findViewById(R.id.mediaContainer);
        // If the row has no view yet or lacks a mediaContainer, nothing changes, and the next idle
        // scroll tries again.
        if (mediaContainer == null) {
            return;
        }
        // A view can have only one parent, so it must be detached from the old row before addView;
        // this also clears playPosition, which is set just below.
        removeVideoView();
        playPosition = target;
        mediaContainer.addView(videoSurfaceView);
        // Replaces whatever media the shared player held before, then prepares it and starts as
        // soon as it is ready.
        videoPlayer.setMediaItem(MediaItem.fromUri(url));
        videoPlayer.prepare();
        videoPlayer.setPlayWhenReady(true);
    }

    private void removeVideoView() {
        ViewGroup parent = (ViewGroup) videoSurfaceView.getParent();
        if (parent != null) {
            parent.removeView(videoSurfaceView);
        }
        playPosition = -1;
    }

    public void onPausePlayer() {
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * After this, videoPlayer is null and the view is detached.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        removeVideoView();
    }
}
