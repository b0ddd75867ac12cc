/*
 * Plays one feed video at a time by moving a single shared PlayerView into the media container of
 * the row that is most visible. Each scroll calls playVideo, which picks a target row, reads the
 * post's first media URL and, if it is a video, pauses and detaches the surface, takes that row's
 * FeedPostViewHolder2 views and prepares a cached progressive source. The player listener attaches
 * the surface to the row only once playback reaches READY, then fades out the row's cover image.
 * The player, its source, the cache, the cache data source factory and the current cover image are
 * static, so every instance shares them and each new instance replaces them. Volume follows a
 * sound preference persisted through SessionManager, which the row's volume button flips.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.util;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Objects;

public class PageExoPlayerRecyclerView extends RecyclerView {
    private static final String TAG = "ExoPlayerRecyclerView";
    private static final String AppName = "Android ExoPlayer";

    // VARIABLES
    private ArrayList<FeedPost2> mediaObjects = new ArrayList<>();

    /**
     * Holds the display width, not a measured height; getVisibleVideoSurfaceHeight uses it as the
     * assumed height of a row's video.
     */
    private int videoSurfaceDefaultHeight = 0;
    private int screenDefaultHeight = 0;
    private Context context;
    private FeedsFragment feedsFragment3;
    /**
     * Adapter position of the row now bound to the player, or -1 when none; playVideo compares
     * against it to avoid re-preparing the same row.
     */
    public int playPosition = -1;
    public PlayerView videoSurfaceView;
    /**
     * Static and public, so all instances and any outside caller share one player; init on a new
     * instance overwrites it.
     */
    public static SimpleExoPlayer videoPlayer;
    private static MediaSource videoSource;
    private ProgressBar progressBar;
    private ImageView volumeControl, play_btn, expand;
    /**
     * Cover image of the current row; the scroll listener shows it on every scroll and
     * addVideoView hides it once the video is visible.
     */
    public static ImageView mediaCoverImage;
    public FrameLayout mediaContainer;
    /**
     * Item view of the row holding the surface; the detach listener compares detached views
     * against it.
     */
    private View viewHolderParent;

    // controlling playback state
    private VolumeState volumeState;
    private static SimpleCache simpleCache;

    /**
     * Set false at the start of each playVideo attempt that finds a video URL and true only when a
     * new row is about to be prepared; the delayed buffering check reads it.
     */
    public static boolean isPlayingVideo = false;

    public enum VolumeState {
        ON, OFF
    }

    public PageExoPlayerRecyclerView(Context context) {
        super(context);

        // Cache reads through cacheDataSourceFactory fall back to the default HTTP-capable factory
        // on a miss and store what they fetch in simpleCache.
        simpleCache = VideoCacheManager.getInstance(context);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo"));
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, dataSourceFactory);

        init(context);
    }

    public PageExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        simpleCache = VideoCacheManager.getInstance(context);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo"));
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, dataSourceFactory);
        init(context);
    }

    private void init(Context context) {
        // The application context is kept in the field; the WindowManager lookup below still uses
        // the view's own context.
        this.context = context.getApplicationContext();
        Display display = Objects.requireNonNull(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        Point point = new Point();
        // Example: a 1080 x 2340 pixel display gives videoSurfaceDefaultHeight 1080 and
        // screenDefaultHeight 2340.
        display.getSize(point);
        videoSurfaceDefaultHeight = point.x;
        screenDefaultHeight = point.y;
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo"));

        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, dataSourceFactory);

        videoSurfaceView = new PlayerView(this.context);
        View renderView = LayoutInflater.from(this.context).inflate(R.layout.layout_only_exoplayer_view, null, false);
        // The inflated layout's root is cast to PlayerView, so that layout must have a PlayerView
        // as its root; it takes the place of the instance made on the line above.
        videoSurfaceView = (PlayerView) renderView.getRootView();
        // Fixed width keeps the surface as wide as its container and derives its height from the
        // video's aspect ratio.
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        videoSurfaceView.setUseController(true);

        // Create the player
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Adaptive track selection plus the load control from MediaHelpers; the player is created
        // with the original context, not the application context.
        videoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, MediaHelpers.getLoadControl());
        videoSurfaceView.setKeepScreenOn(true);
        videoSurfaceView.setPlayer(videoPlayer);

        // Applies the stored sound preference at startup; no row is bound yet, so volumeControl is
        // null and only the player volume changes.
        if (SessionManager.getInstance(context).getIsFeedsVideoSound()) {
            setVolumeControl(VolumeState.ON);
        } else {
            setVolumeControl(VolumeState.OFF);

        }

        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cover is shown on every scroll so the thumbnail hides the row while the
                // surface may be moved away.
                if (mediaCoverImage != null) {
                    mediaCoverImage.setVisibility(VISIBLE);
                }
                // canScrollVertically(1) is false only at the bottom, where the last item is
                // chosen even if another row shows more of itself.
                if (!recyclerView.canScrollVertically(1)) {
                    playVideo(true);
                } else {
                    playVideo(false);
                }
            }
        });


        addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When the row holding the surface is detached, typically on recycling, the
                // surface is removed and playPosition becomes -1 so that row can be played again
                // when it returns.
                if (viewHolderParent != null && viewHolderParent.equals(view)) {
                    resetVideoView();
                }

            }
        });

        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING: {
                        AppLogger.e(TAG, "onPlayerStateChanged: Buffering video.");
                        // The spinner appears only if, one second later, isPlayingVideo is still
                        // false and MediaHelpers reports the context usable for Glide.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isPlayingVideo) {
                                    if (progressBar != null) {
                                        boolean isContextVisible = MediaHelpers.isValidContextForGlide(context);
                                        if(isContextVisible) {
                                            progressBar.setVisibility(VISIBLE);
                                            play_btn.setVisibility(GONE);

                                        }
                                    }
                                }
                            }
                        }, 1000);
                        break;
                    }
                    case Player.STATE_ENDED: {
                        Log.d(TAG, "onPlayerStateChanged: Video ended.");
                        // Seeking to 0 while playWhenReady stays true makes the ended video start
                        // again, so feed videos loop.
                        videoPlayer.seekTo(0);
                        break;
                    }
                    case Player.STATE_IDLE: {

                        break;
                    }
                    case Player.STATE_READY: {
                        Log.e(TAG, "onPlayerStateChanged: Ready to play.");
                        if (progressBar != null) {
                            progressBar.setVisibility(GONE);
                        }
                        // Attaching the surface only at READY keeps the cover image in place until
                        // a frame can be shown.
                        if (!isVideoViewAdded && mediaContainer != null) {
                            addVideoView();
                        }
                        play_btn.setVisibility(GONE);
                        // Re-applies the stored preference on each READY so the icon on the newly
                        // bound row's volume button matches it.
                        if (!SessionManager.getInstance(context).getIsFeedsVideoSound()) {

                            setVolumeControl(VolumeState.OFF);
                        } else {
                            if (SessionManager.getInstance(context).getIsFeedsVideoSound()) {
                                setVolumeControl(VolumeState.ON);
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
    }


    /**
     * Chooses the row to play and starts it; every failure, including a wrong layout manager type
     * or an out-of-range index, is caught and printed by the catch at the end.
     */
    public void playVideo(boolean isEndOfList) {
        try {
            int targetPosition;

            if (!isEndOfList) {

                // The casts require a LinearLayoutManager; any other manager throws
                // ClassCastException into the catch.
                int startPosition = Objects.requireNonNull(((LinearLayoutManager) Objects.requireNonNull(getLayoutManager())).findFirstVisibleItemPosition());
                int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

                // if there are more than 2 list-items on the screen
                if (endPosition - startPosition > 1) {
                    endPosition = startPosition + 1;
                }

                // something is wrong. return.
                if (startPosition < 0 || endPosition < 0) {
                    return;
                }

                // if there is more than 1 list-item on the screen
                if (startPosition != endPosition) {
                    int startPositionVideoHeight = getVisibleVideoSurfaceHeight(startPosition);
                    int endPositionVideoHeight = getVisibleVideoSurfaceHeight(endPosition);

                    // Example: row 3 has 400 px visible and row 4 has 900 px, so row 4 wins; equal
                    // heights also pick endPosition.
                    targetPosition = startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
                } else {
                    targetPosition = startPosition;
                }
            } else {
                // An empty list gives -1 here, and the get below throws into the catch.
                targetPosition = mediaObjects.size() - 1;
            }


            String mediaUrl = "";
            String thumbUrl = "";
            // Shared posts (flag 1) use the shared wall data's first URL and thumbnail when that
            // data and its URL list exist, otherwise the post's own lists.
            if (mediaObjects.get(targetPosition).getIsShared() == 1) {
                if(mediaObjects.get(targetPosition).getSharedWallData()!=null) {
                    if (mediaObjects.get(targetPosition).getSharedWallData().getUrl() != null) {
                        mediaUrl = mediaObjects.get(targetPosition).getSharedWallData().getUrl().get(0);
                        thumbUrl = mediaObjects.get(targetPosition).getSharedWallData().getThumbUrl().get(0);
                    } else {
                        mediaUrl = mediaObjects.get(targetPosition).getUrl().get(0);
                        thumbUrl = mediaObjects.get(targetPosition).getThumbUrl().get(0);
                    }
                }else {
                    mediaUrl = mediaObjects.get(targetPosition).getUrl().get(0);
                    thumbUrl = mediaObjects.get(targetPosition).getThumbUrl().get(0);
                }
            } else {
                if(mediaObjects.get(targetPosition).getUrl()!=null && mediaObjects.get(targetPosition).getUrl().size()>0) {
                    mediaUrl = mediaObjects.get(targetPosition).getUrl().get(0);
                    thumbUrl = mediaObjects.get(targetPosition).getThumbUrl().get(0);
                }
            }
            // Returning here leaves the player and the current row untouched, so any video already
            // playing continues.
            if (mediaUrl == null || mediaUrl.isEmpty()) {
                return;
            }
            // Only URLs that MediaHelpers classifies as "video" are played; images and other types
            // end the attempt here.
            if (!MediaHelpers.getFileTypeFromURL(mediaUrl).equals("video")) {
                return;
            }

            isPlayingVideo = false;


            // The same row staying on top across scroll events returns here without re-preparing,
            // leaving isPlayingVideo false.
            if (targetPosition == playPosition) {
                isPlayingVideo = false;
                return;
            }


            // Recorded before the view lookups below, so an early return there still marks this
            // position current, and later scrolls to it stop at the check above until playPosition
            // is reset to -1.
            playPosition = targetPosition;
            isPlayingVideo = true;
            if (videoSurfaceView == null) {
                return;
            }
            videoSurfaceView.setVisibility(INVISIBLE);
            // removeVideoView pauses the player before detaching the surface from the previous
            // row's container.
            removeVideoView(videoSurfaceView);
            // Converts the adapter position to a child index. Example: playPosition 5 with first
            // visible 4 gives child 1.
            View currentPlayerView = getChildAt(playPosition - Objects.requireNonNull(((LinearLayoutManager) Objects.requireNonNull(getLayoutManager())).findFirstVisibleItemPosition()));

            if (currentPlayerView == null) {
                return;
            }

            // Rows must carry their FeedPostViewHolder2 as the view tag; anything else ends the
            // attempt.
            if (!(currentPlayerView.getTag() instanceof FeedPostViewHolder2)) {
                return;
            }

            FeedPostViewHolder2 holder;
            // View types 7 and 8 yield no holder, so those posts return just below without
            // playing.
            if (mediaObjects.get(targetPosition).getViewType() == 8 || mediaObjects.get(targetPosition).getViewType() == 7) {
                holder = null;
            } else {
                holder = (FeedPostViewHolder2) currentPlayerView.getTag();

                if (holder == null) {
                    playPosition = -1;
                    return;
                }
            }

            if (holder == null)
                return;
            // The row's views are copied into fields read later by the player listener,
            // addVideoView, resetVideoView and the volume methods.
            mediaCoverImage = holder.mediaCoverImage;
            progressBar = holder.progressBar;
            volumeControl = holder.volumeControl;
            play_btn = holder.play_btn;
            expand = holder.expand;
            viewHolderParent = holder.itemView;
            mediaContainer = holder.mediaContainer;
            // A timeout of 0 keeps the controller from hiding automatically, and touches do not
            // hide it either.
            videoSurfaceView.setControllerShowTimeoutMs(0);
            videoSurfaceView.setControllerHideOnTouch(false);
            videoSurfaceView.setPlayer(videoPlayer);
            final FeedPostViewHolder2 finalHolder = holder;
            viewHolderParent.setOnClickListener(videoViewClickListener);
            // The listener returns true for every event, so all touches on the surface go only to
            // the gesture detector: a double tap clicks the row's like button and a confirmed
            // single tap clicks its media container.
            videoSurfaceView.setOnTouchListener(new View.OnTouchListener() {
                private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        finalHolder.likeImageView.performClick();
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        super.onSingleTapConfirmed(e);
                        finalHolder.mediaContainer.performClick();
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        super.onFling(e1, e2, velocityX, velocityY);
                        Math.abs(e1.getX() - e2.getX());
                        return true;
                    }
                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);

                    }
                });

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    gestureDetector.onTouchEvent(motionEvent);
                    return true;
                }
            });

            play_btn.setVisibility(GONE);
            play_btn.bringToFront();


            // The volume button on each newly bound row toggles the shared, persisted sound
            // setting.
            volumeControl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleVolume();
                }
            });
            if (!SessionManager.getInstance(context).getIsFeedsVideoSound()) {
                setVolumeControl(VolumeState.OFF);
            } else {
                if (SessionManager.getInstance(context).getIsFeedsVideoSound()) {
                    setVolumeControl(VolumeState.ON);
                }
            }
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, AppName));
            // Building on cacheDataSourceFactory routes the download through simpleCache, so a
            // replayed video can be read from the cache.
            videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(mediaUrl));
            videoPlayer.prepare(videoSource);
            // The player then moves through BUFFERING to READY, where the listener attaches the
            // surface to mediaContainer.
            videoPlayer.setPlayWhenReady(true);
            play_btn.bringToFront();
            play_btn.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requires mediaContainer and mediaCoverImage from a bound row; the surface starts transparent
     * and, 250 ms later, becomes opaque while the cover is hidden.
     */
    public void addVideoView() {
        mediaContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(VISIBLE);
        videoSurfaceView.setAlpha(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoSurfaceView.setAlpha(1);
                mediaCoverImage.setVisibility(View.INVISIBLE);
                mediaCoverImage.setElevation(0);
                MediaHelpers.hideImageVideoView(context,mediaCoverImage);
            }
        }, 250);

    }

    /**
     * Pauses first, then detaches only if the surface has a parent; viewHolderParent must be set
     * whenever the surface is attached, since its click listener is cleared here.
     */
    private void removeVideoView(PlayerView videoView) {
        onPausePlayer();
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            return;
        }

        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            viewHolderParent.setOnClickListener(null);
        }

    }

    public boolean isVideoViewAdded;

    /**
     * Does nothing unless the surface is attached; otherwise it also sets playPosition to -1 so
     * the next playVideo prepares a row again.
     */
    public void resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            play_btn.setVisibility(GONE);
            playPosition = -1;
            videoSurfaceView.setVisibility(INVISIBLE);
            mediaCoverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only clears playWhenReady, so the prepared source stays loaded and setting it back to true
     * resumes from the same position.
     */
    public void onPausePlayer() {

        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the static player, so every instance sees null until another instance is
     * constructed.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        viewHolderParent = null;
    }

    /**
     * Estimates how much of a row is visible from its top edge in window coordinates. Example with
     * a 1080 x 2340 display: top at -300 gives -300 + 1080 = 780; top at 1500 gives 2340 - 1500 =
     * 840. A missing child counts as 0.
     */
    private int getVisibleVideoSurfaceHeight(int playPosition) {
        int at = playPosition - Objects.requireNonNull(((LinearLayoutManager) Objects.requireNonNull(getLayoutManager())).findFirstVisibleItemPosition());
        Log.d(TAG, "getVisibleVideoSurfaceHeight: at: " + at);

        View child = getChildAt(at);
        if (child == null) {
            return 0;
        }

        int[] location = new int[2];
        child.getLocationInWindow(location);

        if (location[1] < 0) {
            return location[1] + videoSurfaceDefaultHeight;
        } else {
            return screenDefaultHeight - location[1];
        }
    }

    /**
     * Static, so all instances share one factory and the cache behind it.
     */
    private static CacheDataSourceFactory cacheDataSourceFactory;

    /**
     * OFF sets player volume 0, ON sets 1; both then refresh the icon of the current row.
     */
    private void setVolumeControl(VolumeState state) {
        volumeState = state;
        if (state == VolumeState.OFF) {
            videoPlayer.setVolume(0f);
            animateVolumeControl();
        } else if (state == VolumeState.ON) {
            videoPlayer.setVolume(1f);
            animateVolumeControl();
        }
    }

    /**
     * Does nothing until a row is bound; bringing the volume and expand buttons to front keeps
     * them above the surface in the container.
     */
    private void animateVolumeControl() {
        if (volumeControl != null) {
            volumeControl.bringToFront();
            expand.bringToFront();
            if (volumeState == VolumeState.OFF) {
                volumeControl.setImageResource(R.drawable.discover_volume_off);
            } else if (volumeState == VolumeState.ON) {
                volumeControl.setImageResource(R.drawable.discover_volume_on);
            }
        }
    }


    /**
     * Flips the play button between visible and gone after cancelling any running animation on it.
     */
    private void animateplaybtn() {
        play_btn.bringToFront();
        play_btn.animate().cancel();
        if (play_btn.getVisibility() == VISIBLE) {
            play_btn.setVisibility(GONE);
        } else {
            play_btn.setVisibility(VISIBLE);
            Log.i("t111", "3");
        }

    }


    /**
     * Flips the persisted preference first and then applies it, so the choice also holds for rows
     * bound later; the disable branch reads SessionManager through CoreController.mcontext.
     */
    private void toggleVolume() {
        if (videoPlayer != null) {

            if (!SessionManager.getInstance(context).getIsFeedsVideoSound()) {
                Log.d(TAG, "togglePlaybackState: enabling volume.");
                SessionManager.getInstance(context).setIsFeedsVideoSound(true);
                setVolumeControl(VolumeState.ON);

            } else {
                if (SessionManager.getInstance(context).getIsFeedsVideoSound()) {
                    Log.d(TAG, "togglePlaybackState: disabling volume.");
                    SessionManager.getInstance(CoreController.mcontext).setIsFeedsVideoSound(false);
                    setVolumeControl(VolumeState.OFF);

                }
            }
        }
    }

    /**
     * Set on the bound row's item view in playVideo and cleared in removeVideoView; its body is
     * empty.
     */
    private View.OnClickListener videoViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    // Getters + Setters
    public void setMediaObjects(ArrayList<FeedPost2> mediaObjects) {
        // The list is stored by reference, so later changes to the caller's list are seen by
        // playVideo.
        this.mediaObjects = mediaObjects;

    }

    /**
     * Logs and returns the shared isPlayingVideo flag.
     */
    public static boolean getPlayingPostion() {

        if (isPlayingVideo) {
            Log.d("isPlayingVideo", "true");
        } else {
            Log.d("isPlayingVideo", "false");
        }
        return isPlayingVideo;
    }
}
