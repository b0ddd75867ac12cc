/*
 * Plays the recorded clip stored at ApiUrls.outputfile2 in a looping ExoPlayer and hands it on to
 * Post_Video_A when the next button is pressed. Set_Player builds the player in onResume. onPause
 * pauses it, and onStop releases it and clears the field, so each return to the foreground builds
 * a fresh one. A tap on the player view toggles playback through a gesture detector. Other members
 * do three jobs: prepare a separately looping MediaPlayer for SelectedAudio.mp3 after a sound is
 * picked, run FFmpeg commands, and rewrite the clip through mp4parser on a worker thread. File
 * paths and the selected sound id are shared through static ApiUrls fields.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Video_Recording.Post_Video_A;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.core.BaseActivity;
import com.coremedia.iso.boxes.Container;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.LinkedList;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.Movie;
import app.mp4.TrackLoader;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

public class PreviewActivity extends BaseActivity implements Player.EventListener, View.OnClickListener {
    PlayerView playerview;
    /**
     * Player shown in playerview. Set_Player creates it, Privious_Player and onStop release it,
     * and it stays null from onStop until the next onResume.
     */
    SimpleExoPlayer privious_player;
    /**
     * Second player that PreparedAudio mutes and restarts and the next button pauses when it is
     * non-null.
     */
    SimpleExoPlayer video_player;
    String path;
    /**
     * Looping player for SelectedAudio.mp3, set only by PreparedAudio; append checks whether it is
     * non-null to choose its output path.
     */
    MediaPlayer audio;
    String sound_id;
    String draft_file;
    TextView add_sound_txt;
    /**
     * Sent as the "type" extra by Go_To_preview_Activity and never changed within this class.
     */
    String type="0";
    FFmpeg ffmpeg;

    /**
     * Runs an FFmpeg argument array on the shared instance, so loadffpmeg must have set the ffmpeg
     * field first. Success and failure only close the indeterminate loader. The next screen is
     * opened from onFinish, which follows the outcome callbacks, and it receives
     * ApiUrls.output_filter_file as both the draft and the video path.
     */
    public void executecommand(String[] command) throws FFmpegCommandAlreadyRunningException {
        ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message) {

            }

            @Override
            public void onSuccess(String message) {

                LoaderUtils.cancel_indeterminent_loader();

            }

            @Override
            public void onFailure(String message) {
                LoaderUtils.cancel_indeterminent_loader();
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(PreviewActivity.this, Post_Video_A.class);
                intent.putExtra("draft_file", ApiUrls.output_filter_file);
                intent.putExtra("video_path", ApiUrls.output_filter_file);
                // Unlike the two paths, the sound id comes from the Intent that started this
                // activity, not from a static field.
                intent.putExtra("sound_id", getIntent().getStringExtra("sound_id"));
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        getIntent();
        // The clip path is taken from the shared ApiUrls.outputfile2 rather than from an Intent
        // extra.
        path = ApiUrls.outputfile2;
        // Resets the shared selection to the four-letter string "null", not a null reference;
        // onActivityResult overwrites it when a sound is chosen.
        ApiUrls.Selected_sound_id = "null";

        findViewById(R.id.Goback).setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);

        // The player is attached to this view later, in onResume through Set_Player, not here.
        playerview = (PlayerView) findViewById(R.id.playerview1);


    }

    /**
     * Opens Post_Video_A with the draft file, the current path, the type and the caller's sound
     * id, then finishes this activity so it leaves the back stack.
     */
    public void Go_To_preview_Activity() {


        Intent intent = new Intent(PreviewActivity.this, Post_Video_A.class);
        intent.putExtra("draft_file", draft_file);
        intent.putExtra("video_path", path);
        intent.putExtra("type", type);
        intent.putExtra("sound_id", getIntent().getStringExtra("sound_id"));
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();


    }

    /**
     * Requests a window feature and full screen, then applies the flag value 5894 to the decor
     * view. It also installs a listener that reapplies 5894 whenever a visibility change arrives
     * with bit 4 cleared. requestWindowFeature only succeeds before content is added, so this has
     * to run ahead of setContentView.
     */
    public void Hide_navigation() {
        PreviewActivity.this.requestWindowFeature(1);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = this.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                // Example: a change reporting 4 leaves the flags alone, while one reporting 0
                // reapplies 5894.
                if ((visibility & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });
    }

    /**
     * Builds an AudioMerger for the current sound id and calls its doInBackground directly. It
     * passes the selected audio file, both ApiUrls output paths and the draft file, so the work
     * runs on whichever thread calls this method.
     */
    public void Merge_withAudio() {



        String audiofile = ApiUrls.app_folder + "SelectedAudio.mp3";

        com.chat.pickzon.app.Video_Recording.AudioMerger my = new com.chat.pickzon.app.Video_Recording.AudioMerger(PreviewActivity.this, sound_id);
        my.doInBackground(audiofile, ApiUrls.outputfile, ApiUrls.outputfile2, draft_file);

    }

    /**
     * Plays SelectedAudio.mp3, if it exists, on a new looping MediaPlayer while the video restarts
     * from 0, so the picked sound replaces the clip's own audio. prepare() is synchronous, so the
     * file is read before start. An IOException is printed and leaves audio assigned but not
     * started.
     */
    public void PreparedAudio() {

        // Muting happens before the existence check, so the video stays silent even when no audio
        // file is found.
        video_player.setVolume(0);

        File file = new File(ApiUrls.app_folder + "SelectedAudio.mp3");
        if (file.exists()) {

            audio = new MediaPlayer();
            try {
                audio.setDataSource(ApiUrls.app_folder + "SelectedAudio.mp3");
                audio.prepare();

                audio.setLooping(true);
                video_player.seekTo(0);
                video_player.setPlayWhenReady(true);
                audio.start();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public void Set_Player() {
        // Buffer sizes are in milliseconds: at least and at most 1024 are buffered, playback
        // starts after 500, and after a rebuffer it resumes at 1024.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        1024,
                        1024,
                        500,
                        1024)
                .createDefaultLoadControl();

        // onResume can follow onPause without an onStop, leaving the old player alive, so it is
        // released before the field is replaced.
        Privious_Player();
        privious_player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), loadControl);

        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getResources().getString(R.string.app_name)));

        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(factory)
                .createMediaSource(Uri.parse(path));

        privious_player.prepare(mediaSource);

        // REPEAT_MODE_ALL loops the single clip endlessly.
        privious_player.setRepeatMode(Player.REPEAT_MODE_ALL);
        privious_player.addListener(this);
        playerview.setPlayer(privious_player);
        privious_player.setPlayWhenReady(true);
        // Every touch goes to the gesture detector; onTouch returns true, so the view's own touch
        // handling never receives it.
        playerview.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector;

            {
                gestureDetector = new GestureDetector(PreviewActivity.this, new GestureDetector.SimpleOnGestureListener() {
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

                    // Toggles playWhenReady. A double tap also fires this on its first tap: from
                    // playing, that first tap pauses and onDoubleTap then resumes.
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);
                        if (!privious_player.getPlayWhenReady()) {
                            privious_player.setPlayWhenReady(true);

                        } else {

                            privious_player.setPlayWhenReady(false);
                        }

                        return true;

                    }

                    // Only resumes playback, never pauses it.
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {

                        if (!privious_player.getPlayWhenReady()) {
                            privious_player.setPlayWhenReady(true);

                        }


                        return super.onDoubleTap(e);
                    }
                });
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only pauses here; the release happens in onStop, which nulls the field, so after a
        // normal stop this check finds nothing.
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);

        }

    }

    /**
     * The instance is created once per process and shared (FFmpeg.getInstance). The
     * load callbacks are empty, and nothing here waits for the load to finish.
     */
    public void loadffpmeg() {
        // The field check lets later calls on this activity reuse the instance without loading the
        // binary again.
        if (ffmpeg == null) {
            ffmpeg = FFmpeg.getInstance(this);
            try {
                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } catch (FFmpegNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Pauses but keeps the player, so the next onResume releases it in Privious_Player before
     * building a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);

        }

    }


    /**
     * Releases the player and clears the field, so the next onResume builds a fresh player from
     * scratch.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);

            privious_player.release();
            privious_player = null;

        }

    }

    /**
     * Detaches this listener and releases the current player but leaves the field set; Set_Player
     * overwrites the field straight afterwards.
     */
    public void Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);

            privious_player.release();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Set_Player();
    }

    /**
     * All the Player.EventListener callbacks in this class are empty, so registering the activity
     * as a listener in Set_Player changes nothing about playback.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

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

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on results for the sound-list request that carry data and an "isSelected"
        // extra equal to "yes". It stores the returned sound id in the shared ApiUrls field and
        // starts the picked audio through PreparedAudio; other results are ignored.
        if (requestCode == Video_Recoder_A.Sounds_list_Request_code && data != null) {
            if (data.getStringExtra("isSelected").equals("yes")) {

                ApiUrls.Selected_sound_id = data.getStringExtra("sound_id");

                PreparedAudio();


            }
        }

    }

    /**
     * Starts a worker thread and returns true at once, before any work is done. The thread shows a
     * progress dialog on the UI thread and rebuilds the clip as a new MP4 through mp4parser. On
     * success it dismisses the dialog and calls Go_To_preview_Activity.
     */
    private boolean append() {

        final ProgressDialog progressDialog = new ProgressDialog(this);

        Thread thread = new Thread(new Runnable() {
            public void run() {
                PreviewActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.setMessage("Please wait..");
                        progressDialog.show();
                    }
                });
                java.util.List<String> sources = new ArrayList<String>();

                File videolocal = new File(path);


                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(PreviewActivity.this, Uri.fromFile(videolocal));

                // The clip is used only if its metadata reports a video track and the file is
                // larger than 3000 bytes. For example, a 2500-byte file leaves sources empty, so
                // the movie built below has no tracks.
                if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                    if (videolocal.length() > 3000)
                        sources.add(path);
                }


                try {

                    Movie[] videos = new Movie[sources.size()];
                    for (int i = 0; i < sources.size(); i++) {
                        videos[i] = TrackLoader.parseTracksFromFile(sources.get(i));
                    }
                    java.util.List<Track> videoTracks = new LinkedList<Track>();
                    java.util.List<Track> audioTracks = new LinkedList<Track>();

                    // Tracks are sorted by their MP4 handler type, "soun" for audio and "vide" for
                    // video; any other handler type is dropped.
                    for (Movie m : videos) {
                        for (Track t : m.getTracks()) {
                            if (t.getHandler().equals("soun")) {
                                audioTracks.add(t);
                            }
                            if (t.getHandler().equals("vide")) {
                                videoTracks.add(t);
                            }
                        }
                    }


                    Movie result = new Movie();


                    // Empty lists are skipped so AppendTrack never gets an empty array.
                    if (audioTracks.size() > 0) {
                        result.addTrack(new AppendTrack(
                                audioTracks.toArray(new Track[audioTracks.size()])));
                    }
                    if (videoTracks.size() > 0) {
                        result.addTrack(new AppendTrack(
                                videoTracks.toArray(new Track[videoTracks.size()])));
                    }

                    Container out = new DefaultMp4Builder().build(result);


                    // Output goes to ApiUrls.outputfile when a picked-audio player exists, and
                    // otherwise to ApiUrls.outputfile2.
                    String outputURL = audio != null ? ApiUrls.outputfile : ApiUrls.outputfile2;

                    FileOutputStream fos = new FileOutputStream(new File(outputURL));
                    WritableByteChannel fc = fos.getChannel();
                    out.writeContainer(fc);

                    fos.close();

                    // Dismissing the dialog and starting the next activity both have to happen on
                    // the UI thread.
                    PreviewActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Go_To_preview_Activity();
                        }
                    });
                } catch (Exception e) {
                }

            }
        });

        thread.start();
        return true;
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Goback:
                finish();
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
                break;


            // Both players are paused before leaving, so picked audio does not keep playing behind
            // the next screen.
            case R.id.next_btn:

                if (video_player != null) {

                    video_player.setPlayWhenReady(false);

                }

                if (audio != null) {
                    audio.pause();

                }

                Go_To_preview_Activity();

                break;


        }


    }
}
