/*
 * A RecyclerView that plays feed videos inline with one shared ExoPlayer, moving a single
 * PlayerView into whichever list item is most visible. Scroll callbacks call playVideo, which
 * picks the target row, reads its URL from the media list given to setMediaObjects, takes the
 * row's views from its FeedPostViewHolder2, and prepares a cache-backed source. A player listener
 * adds the surface into the row once playback is ready, and removeVideoView or resetVideoView take
 * it out again when the row changes or detaches. The player, the cover image and the playing flag
 * are static, so every instance of this view shares them.
 */
package com.chat.pickzon.app.new_ui.utils.exoplayerrecycle;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.DefaultLoadControl;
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
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

public class FeedExoPlayerRecyclerView extends RecyclerView {

    private static final String TAG = "ExoPlayerRecyclerView";
    
    /**
     * Feed posts indexed by adapter position; playVideo reads the target row's URLs, view type and
     * like state from here, so it must match the adapter's order.
     */
    private ArrayList<FeedPost2> mediaObjects = new ArrayList<>();
    /**
     * Set from the display width in init and used as the assumed height of a row's video area when
     * its top has scrolled above the window.
     */
    private int videoSurfaceDefaultHeight = 0;
    private int screenDefaultHeight = 0;
    private Context context;
    /**
     * Adapter position of the row that currently holds the player, or -1 when none does; playVideo
     * skips work when the target equals this.
     */
    public int playPosition = -1;
    /**
     * True while videoSurfaceView is attached to a row's mediaContainer; the READY state handler
     * checks it so the surface is added only once per row.
     */
    public boolean isVideoViewAdded;
    /**
     * Static flag, so it is shared by every instance; playVideo sets it true once it has a new
     * target, and the delayed buffering check reads it to decide whether to show the spinner.
     */
    public static boolean isPlayingVideo=false;

    // controlling playback state
    private FeedExoPlayerRecyclerView.VolumeState volumeState;

    // UI
    public PlayerView videoSurfaceView;
    /**
     * Static and shared: each instance's init replaces it, so the newest instance's player is the
     * one every instance drives.
     */
    public static SimpleExoPlayer videoPlayer;
    /**
     * Cover image of the row now holding the player; scroll callbacks show it again so the still
     * image covers the row while the list moves.
     */
    public static ImageView mediaCoverImage;
    public FrameLayout mediaContainer;
    private ProgressBar progressBar;
    /**
     * Item view of the row holding the player, compared against detached children so the surface
     * is reset when that row scrolls away.
     */
    private View viewHolderParent;
    private ImageView volumeControl;
    private ImageView play_btn;
    private FeedsFragment feedsFragment3;
    private ImageView expand;
    /**
     * Kept so the previous listener can be removed before a new one is added, leaving one listener
     * from this view on the player.
     */
    private Player.EventListener playerEventListener;

    private static final String AppName="examplecache22";
    private static MediaSource videoSource;
    private static SimpleCache simpleCache;
    /**
     * Wraps network reads with the disk cache from VideoCacheManager; playVideo builds its media
     * source from this factory.
     */
    private static CacheDataSourceFactory cacheDataSourceFactory=null;
    private View.OnClickListener videoViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Both constructors set the shared cache and cache factory before init runs, because init
     * builds the player and playback later reads the cache factory.
     */
    public FeedExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        simpleCache= VideoCacheManager.getInstance(context);
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache,
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo")));
        init(context);
    }

    public FeedExoPlayerRecyclerView(Context context) {
        super(context);
        simpleCache= VideoCacheManager.getInstance(context);
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache,
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo")));
        init(context);
    }
    public enum VolumeState {
        ON, OFF
    }

    /**
     * Estimates how many pixels of the row at playPosition are on screen. The row's child index is
     * its adapter position minus the first visible position. A row whose top is above the window
     * shows its top offset plus the display width: at width 1080 and y = -300 that is 780. Any
     * other row shows the screen height minus its top: at height 1920 and y = 1200 that is 720. A
     * row with no child at that index scores 0.
     */
    private int getVisibleVideoSurfaceHeight(int playPosition) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int at = playPosition - layoutManager.findFirstVisibleItemPosition();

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

    private void init(Context context) {
        // Keeps the application context so the views and listeners created here do not hold the
        // Activity.
        this.context = context.getApplicationContext();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point displayPoint = new Point();
        display.getSize(displayPoint);

        // Display width is stored as the video height; with RESIZE_MODE_FIXED_WIDTH the video
        // fills the width, so this value is only the estimate used by
        // getVisibleVideoSurfaceHeight.
        videoSurfaceDefaultHeight =  displayPoint.x;
        screenDefaultHeight = displayPoint.y;


        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache,
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo")));

        videoSurfaceView = new PlayerView(this.context);


        LayoutInflater li = LayoutInflater.from(this.context);
        // The inflated layout replaces the PlayerView created just above; getRootView on a view
        // with no parent returns the view itself, so the cast is to the inflated root.
        videoSurfaceView = (PlayerView) li.inflate(R.layout.layout_only_exoplayer_view, null,false).getRootView();
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

        videoSurfaceView.setUseController(true);
        // Create the player
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // The load control built here takes its buffer limits from the fields declared after init;
        // field initializers run right after super(), so those fields already hold their values.
        DefaultAllocator defaultDataAllocator = new DefaultAllocator(true,16);

        DefaultLoadControl defaultLoadControl = new DefaultLoadControl.Builder()
                .setAllocator(defaultDataAllocator)
                .setBufferDurationsMs(MIN_BUFFER_DURATION, MAX_BUFFER_DURATION, MIN_PLAYBACK_START_BUFFER, MIN_PLAYBACK_RESUME_BUFFER)
                .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES).setPrioritizeTimeOverSizeThresholds(true)
                .createDefaultLoadControl();

        // Bind the player to the view.
        videoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, MediaHelpers.getLoadControl());
        videoSurfaceView.setKeepScreenOn(true);
        // Binds the new shared player here so the surface is ready before any row is chosen;
        // playVideo binds it again each time it moves the surface.
        videoSurfaceView.setPlayer(videoPlayer);


        // Applies the saved feed sound preference at startup; this has to come after the player is
        // created, because setVolumeControl calls setVolume on it.
        boolean isSoundOn = SessionManager.getInstance(context).getIsFeedsVideoSound();
        if (isSoundOn){
            Log.d("VolumeState","On");
            setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.ON);
        }else {
            setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.OFF);
            Log.d("VolumeState","OFF");
        }

        // Each scroll event shows the cover image again and then chooses a row: when the list
        // cannot scroll further down, the last item plays, otherwise the most visible row plays.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(mediaCoverImage != null) {
                    mediaCoverImage.setVisibility(View.VISIBLE);
                    Log.i("ScrollCover", "1");
                }else {
                    Log.i("ScrollCover", "2");
                }

                // canScrollVertically(1) is false only at the bottom of the list, so passing true
                // makes playVideo target the last item instead of measuring visible rows.
                if ( !recyclerView.canScrollVertically(1)) {
                    playVideo(true);
                } else {
                    playVideo(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mediaCoverImage != null) {
                    mediaCoverImage.setVisibility(View.VISIBLE);

                }

                if (!recyclerView.canScrollVertically( 1 )) {
                    playVideo(true);
                } else {

                    int firstVisiblePosition = ( ( LinearLayoutManager ) getLayoutManager() ).findFirstVisibleItemPosition();
                    AppLogger.d( "onScrolled" , "playVideoElse " + String.valueOf( firstVisiblePosition ) );
                    // While the first row is at the top, the choice runs after a one-second delay;
                    // each scroll event in that state posts its own delayed call.
                    if(firstVisiblePosition==0) {
                        Handler handler=new Handler(  );
                        handler.postDelayed( new Runnable() {
                            @Override
                            public void run() {
                                playVideo( false );
                            }
                        },1000 );
                    }else {
                        playVideo( false );
                    }
                }
            }
        });

        // Only detaching matters: when the row holding the player leaves the window, the surface
        // is removed and the position is cleared, so scrolling back to it prepares it again.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }


            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (viewHolderParent != null && viewHolderParent.equals(view)) {
                    resetVideoView();
                }

            }
        });
    }

    /**
     * Buffer limits in milliseconds, passed to setBufferDurationsMs in init in the order minimum,
     * maximum, playback start, playback resume.
     */
    int MIN_BUFFER_DURATION = 3000;
    //Max Video you want to buffer during PlayBack
    int MAX_BUFFER_DURATION = 5000;
    //Min video You want to buffer when user resumes video
    int MIN_PLAYBACK_RESUME_BUFFER = 1500;
    //Min Video you want to buffer before start Playing it
    int MIN_PLAYBACK_START_BUFFER = 500;

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list are seen the next
     * time playVideo runs.
     */
    public void setMediaObjects(ArrayList<FeedPost2> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /**
     * Requires mediaContainer and mediaCoverImage from a prior playVideo call. The surface goes in
     * fully transparent; 250 ms later it becomes opaque and the cover is hidden, so the cover
     * stays in view while the surface is first drawn.
     */
    public void addVideoView() {
        mediaContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(VISIBLE);
        videoSurfaceView.setAlpha(0);

        new Handler( ).postDelayed(new Runnable() {
            @Override
            public void run() {
                videoSurfaceView.setAlpha(1);
                mediaCoverImage.setVisibility(INVISIBLE);
                mediaCoverImage.setElevation(0);
                MediaHelpers.hideImageVideoView(context, mediaCoverImage);
            }
        },250);
    }

    /**
     * Always pauses the player, even when the surface has no parent. When it is attached,
     * detaching it also clears the click listener on viewHolderParent, so that field must be set
     * whenever the surface sits in a row.
     */
    private void removeVideoView(PlayerView videoView) {
        onPausePlayer();

        ViewGroup parent = ( ViewGroup ) videoView.getParent();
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

    /**
     * Only clears playWhenReady; the prepared media and its position stay, so setting it back to
     * true resumes from the same point.
     */
    public void onPausePlayer(){
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the shared static player and nulls it, which affects every instance; playback needs
     * a new player from init before it can run again.
     */
    public void releasePlayer(){
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        viewHolderParent = null;
    }

    /**
     * Returns the shared playing flag and logs its value.
     */
    public static boolean getPlayingPostion() {
        if(isPlayingVideo){
            Log.d("isPlayingVideo","true");
        }else {
            Log.d("isPlayingVideo","false");
        }
        return isPlayingVideo;
    }
    /**
     * Chooses the row to play, moves the surface into it and starts its video. Every step runs
     * inside one try block, so any exception, such as an index past the end of mediaObjects, is
     * printed and the call simply ends.
     */
    public void playVideo(boolean isEndOfList) {

        int targetPosition;

        try {

            if (!isEndOfList) {

                int startPosition = (( LinearLayoutManager ) getLayoutManager()).findFirstVisibleItemPosition();
                int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

                // if there is more than 2 list-items on the screen, set the difference to be 1
                if (endPosition - startPosition > 1) {
                    // Limits the comparison to the first visible row and the one after it. For
                    // example, with first 3 and last 5, the end becomes 4, so only rows 3 and 4
                    // are measured.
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

                    // The row with more visible pixels wins, and a tie goes to the later row; if
                    // row 3 shows 400 px and row 4 shows 900 px, row 4 is chosen.
                    targetPosition = startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
                } else {
                    targetPosition = startPosition;
                }
            } else {
                // At the end of the list, the last item is played without measuring visibility.
                targetPosition = mediaObjects.size() - 1;
            }
            String mediaUrl="";
            String streamUrl="";
            if(mediaObjects!=null && mediaObjects.size()!=0) {
                // A shared post uses the shared item's first URL and thumbnail when the shared
                // data and its URL list exist, and otherwise uses the post's own first URL. A post
                // that is not shared is read only when its URL list is non-empty, and mediaUrl
                // stays empty otherwise.
                if (mediaObjects.get( targetPosition ).getIsShared() == 1) {
                    if (mediaObjects.get( targetPosition ).getSharedWallData() != null) {
                        if (mediaObjects.get( targetPosition ).getSharedWallData().getUrl() != null) {
                            mediaUrl = mediaObjects.get( targetPosition ).getSharedWallData().getUrl().get( 0 );
                            streamUrl = mediaObjects.get( targetPosition ).getSharedWallData().getThumbUrl().get( 0 );
                        } else {
                            mediaUrl = mediaObjects.get( targetPosition ).getUrl().get( 0 );
                            streamUrl = mediaObjects.get( targetPosition ).getThumbUrl().get( 0 );
                        }
                    } else {
                        mediaUrl = mediaObjects.get( targetPosition ).getUrl().get( 0 );
                        streamUrl = mediaObjects.get( targetPosition ).getThumbUrl().get( 0 );
                    }
                } else {
                    if (mediaObjects.get( targetPosition ).getUrl() != null && mediaObjects.get( targetPosition ).getUrl().size() > 0) {
                        mediaUrl = mediaObjects.get( targetPosition ).getUrl().get( 0 );
                        streamUrl = mediaObjects.get( targetPosition ).getThumbUrl().get( 0 );
                    }
                }
            }
            if (mediaUrl==null || mediaUrl.isEmpty()){
                return;
            }
            // Rows whose URL is not classed as video by MediaHelpers leave the current player and
            // position as they are.
            if (!MediaHelpers.getFileTypeFromURL(mediaUrl).equals("video")) {
                return;
            }

            isPlayingVideo=false;
            Log.d("PrintmediaUrl", mediaUrl);

            // video is already playing so return
            if (targetPosition == playPosition) {
                isPlayingVideo=false;
                return;
            }

            // set the position of the list-item that is to be played
            Log.d(TAG, "playVideo: playPosition : " + playPosition);
            // The target is recorded before the row's views are looked up, so the early returns
            // below keep this position, apart from the path where the tag is null, which resets it
            // to -1.
            playPosition = targetPosition;

            isPlayingVideo=true;
            if (videoSurfaceView == null) {
                return;
            }

            // remove any old surface views from previously playing videos
            videoSurfaceView.setVisibility(INVISIBLE);
            // The surface is removed from its previous row, and that player paused, before the new
            // row is prepared.
            removeVideoView( videoSurfaceView );

            int startPosition = (( LinearLayoutManager ) getLayoutManager()).findFirstVisibleItemPosition();
            // getChildAt uses the index among attached children, so the adapter position is
            // shifted by the first visible position; a target with no attached child ends the
            // call.
            int currentPosition = targetPosition - startPosition;

            View child = getChildAt(currentPosition);
            if (child == null) {
                return;
            }

            if (!(child.getTag() instanceof FeedPostViewHolder2)){
                return;
            }
            FeedPostViewHolder2 holder =  null;
            // Rows of view type 7 or 8 leave holder null, so the check below ends the call and
            // those rows never get the player.
            if (mediaObjects.get(targetPosition).getViewType() == 8 || mediaObjects.get(targetPosition).getViewType() == 7){

            }else {
                holder = (FeedPostViewHolder2) child.getTag();
                if (holder == null) {
                    playPosition = -1;
                    return;
                }
            }

            if (holder==null){
                return;
            }
            // The holder's views are copied into fields because the listeners, addVideoView, the
            // volume helpers and resetVideoView read them after this call returns.
            mediaCoverImage = holder.mediaCoverImage;
            progressBar = holder.progressBar;
            volumeControl = holder.volumeControl;
            play_btn=holder.play_btn;
            expand = holder.expand;
            viewHolderParent = holder.itemView;
            mediaContainer = holder.mediaContainer;

            // A timeout of 0 together with no hide-on-touch keeps the playback controls shown the
            // whole time the surface is in this row.
            videoSurfaceView.setControllerShowTimeoutMs(0);
            videoSurfaceView.setControllerHideOnTouch(false);
            videoSurfaceView.setPlayer(videoPlayer);

            viewHolderParent.setOnClickListener(videoViewClickListener);
            FeedPostViewHolder2 finalHolder = holder;
            // Every touch on the surface goes to the gesture detector and is consumed, since
            // onTouch returns true, so taps are turned into the row's own actions below.
            videoSurfaceView.setOnTouchListener(new View.OnTouchListener() {

                private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        super.onFling(e1, e2, velocityX, velocityY);
                        float distance = Math.abs(e1.getX() - e2.getX());
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        super.onSingleTapConfirmed(e);
                        // A confirmed single tap is forwarded as a click on the row's media
                        // container.
                        finalHolder.mediaContainer.performClick();
                        return true;
                    }

                    /**
                     * On a double tap, like the post if it is not liked yet.
                     *
                     * @param e The MotionEvent
                     */
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        AppLogger.e("checkClick", "EXoPlayer Double");
                        // Reads the post at playPosition when the tap happens, so it acts on
                        // whichever row holds the player at that time; a post already liked is
                        // left alone.
                        if (mediaObjects.get(playPosition).getIsLike() == 0) {
                            finalHolder.likeImageView.performClick();
                        }

                        return super.onDoubleTap(e);
                    }
                });

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });



            play_btn.setVisibility(GONE);
            play_btn.bringToFront();

            volumeControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVolume();
                }
            });

            // Re-applies the saved sound preference to the player and updates the new row's volume
            // icon.
            if (!SessionManager.getInstance(context).getIsFeedsVideoSound()){
                setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.OFF);
            }else if (SessionManager.getInstance(context).getIsFeedsVideoSound()){
                setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.ON);
            }

            final DataSource.Factory manifestDataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, AppName));
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(manifestDataSourceFactory).createMediaSource(Uri.parse(mediaUrl));
            // Only this cache-backed source is prepared, so bytes read once can be served from the
            // cache on later plays of the same URL.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(mediaUrl));

            videoPlayer.prepare(mediaSource);
            // Setting playWhenReady right after prepare starts playback as soon as enough data is
            // buffered; the surface is added later by the READY handler.
            videoPlayer.setPlayWhenReady( true );
            play_btn.bringToFront();
            play_btn.setVisibility(GONE);
            if (playerEventListener != null) {
                videoPlayer.removeListener(playerEventListener);
            }
            playerEventListener = new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    // Do nothing.
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            Log.e(TAG, "onPlayerStateChanged: Buffering video.");
                            // The spinner check runs one second later and shows it only if
                            // isPlayingVideo is false by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isPlayingVideo){
                                        // do nothing
                                    }else {
                                        if (progressBar != null && MediaHelpers.isValidContextForGlide(context)) {
                                            progressBar.setVisibility(VISIBLE);
                                            play_btn.setVisibility(GONE);
                                        }
                                    }
                                }
                            }, 1000);

                            break;
                        case Player.STATE_ENDED:
                            Log.d(TAG, "onPlayerStateChanged: Video ended.");
                            // Seeking to 0 at the end while playWhenReady stays true makes the
                            // video play again from the start, so it loops.
                            videoPlayer.seekTo(0);
                            break;
                        case Player.STATE_IDLE:

                            break;
                        case Player.STATE_READY:
                            Log.e(TAG, "onPlayerStateChanged: Ready to play.");
                            if (progressBar != null) {
                                progressBar.setVisibility(GONE);
                            }
                            // start loading video
                            if (!isVideoViewAdded) {
                                if (mediaContainer != null){
                                    addVideoView();
                                }
                                AppLogger.d("PrintLooko", "okokokokokokok");
                            }

                            if (!SessionManager.getInstance(context).getIsFeedsVideoSound()){
                                setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.OFF);
                            }else if (SessionManager.getInstance(context).getIsFeedsVideoSound()){
                                setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.ON);
                            }
                            break;
                        default:
                            break;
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
                    // Do nothing.
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    // Do nothing.
                }
            };
            videoPlayer.addListener(playerEventListener);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sets the player volume to 0 for OFF or 1 for ON and refreshes the icon; videoPlayer must be
     * non-null when this is called.
     */
    private void setVolumeControl(FeedExoPlayerRecyclerView.VolumeState state) {
        volumeState = state;
        if (state == FeedExoPlayerRecyclerView.VolumeState.OFF) {
            videoPlayer.setVolume(0f);
            animateVolumeControl();
        } else if (state == FeedExoPlayerRecyclerView.VolumeState.ON) {
            videoPlayer.setVolume(1f);
            animateVolumeControl();
        }
    }

    /**
     * Flips the saved feed sound preference and applies it, so the choice carries over to the next
     * rows and to later sessions; it does nothing while the player is null.
     */
    private void toggleVolume() {
        if (videoPlayer != null) {

            if (!SessionManager.getInstance(context).getIsFeedsVideoSound()){
                SessionManager.getInstance(context).setIsFeedsVideoSound(true);
                Log.d(TAG, "togglePlaybackState: enabling volume.");
                setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.ON);
            }else if (SessionManager.getInstance(context).getIsFeedsVideoSound()){
                SessionManager.getInstance(context).setIsFeedsVideoSound(false);
                Log.d(TAG, "togglePlaybackState: disabling volume.");
                setVolumeControl(FeedExoPlayerRecyclerView.VolumeState.OFF);
            }
        }
    }

    /**
     * Brings the volume and expand icons in front of the surface and shows the icon for
     * volumeState. It is skipped until playVideo sets volumeControl, and expand must be set
     * whenever volumeControl is.
     */
    private void animateVolumeControl() {
        if (volumeControl != null) {
            volumeControl.bringToFront();
            expand.bringToFront();
            if (volumeState == FeedExoPlayerRecyclerView.VolumeState.OFF) {
                volumeControl.setImageResource(R.drawable.discover_volume_off);
            } else if (volumeState == FeedExoPlayerRecyclerView.VolumeState.ON) {
                volumeControl.setImageResource(R.drawable.discover_volume_on);
            }
        }
    }

    /**
     * Cancels any running animation on the play button and flips it between visible and gone.
     */
    private void animateplaybtn() {
        play_btn.bringToFront();
        play_btn.animate().cancel();

        if (play_btn.getVisibility() == View.VISIBLE) {
            play_btn.setVisibility(View.GONE);
        } else {
            play_btn.setVisibility(View.VISIBLE);
            Log.i("t111", "3");
        }
    }

    /**
     * Does nothing unless the surface is attached. Otherwise it detaches and pauses the player,
     * clears playPosition to -1 so the same row can be chosen again, and shows the cover image
     * again.
     */
    public void resetVideoView(){
        if(isVideoViewAdded){
            removeVideoView(videoSurfaceView);
            play_btn.setVisibility(GONE);
            playPosition = -1;
            videoSurfaceView.setVisibility(View.INVISIBLE);
            mediaCoverImage.setVisibility(VISIBLE);
        }
    }
}
