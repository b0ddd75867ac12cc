/*
 * Runs one recording session at a time. onCreate wires the views and reads any sound picked
 * beforehand. The record button starts a MediaRecorder once permissions pass. A countdown timer
 * fills the progress bar and stops the session when the duration runs out. stopRecording hands the
 * file on and finishes the screen. The button, the timer and onPause all stop through
 * stopRecording, and isRecording makes any second call return at once. The chosen sound id is also
 * written to the static ApiUrls.Selected_sound_id.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Video_Recording.AudioMerger;
import com.chat.pickzon.app.Video_Recording.Post_Video_A;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;

import java.io.File;

/**
 * The clip recorder: the camera preview and a record button. A clip lasts at most
 * ApiUrls.recording_duration ms and is written to ApiUrls.outputfile. The picked sound (extras
 * sound_id, sound_name; the file SelectedAudio.mp3 in ApiUrls.app_folder) plays while it records,
 * and "add sound" picks one in AddSpotifySoundActivity (request Sounds_list_Request_code). When
 * the recording stops, a clip with a sound goes through AudioMerger to Post_Video_A, a clip
 * without one straight to Post_Video_A.
 */
public class Video_Recoder_A extends BaseActivity {
    /**
     * Request code for the sound picker; onActivityResult compares against it.
     */
    public static int Sounds_list_Request_code = 22;

    private SurfaceView cameraPreview;
    private ImageButton recordImage;
    private TextView addSoundTxt;
    private ProgressBar videoProgress;
    private MediaRecorder recorder;
    private MediaPlayer audio;
    private CountDownTimer timer;
    private boolean isRecording;
    private boolean isSoundSelected;
    private String soundId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recoder);
        cameraPreview = findViewById(R.id.camera_preview);
        recordImage = findViewById(R.id.record_image);
        addSoundTxt = findViewById(R.id.add_sound_txt);
        videoProgress = findViewById(R.id.video_progress);
        // Progress is counted in milliseconds, the same unit as the timer's elapsed time. With a
        // duration of 15000, the bar is half full after 7500 ms.
        videoProgress.setMax(ApiUrls.recording_duration);

        Intent intent = getIntent();
        // A sound counts as selected only when "isSelected" is exactly "yes". A sound_id on its
        // own neither plays a sound nor triggers merging.
        isSoundSelected = "yes".equals(intent.getStringExtra("isSelected"));
        soundId = intent.getStringExtra("sound_id");
        if (intent.getStringExtra("sound_name") != null) {
            addSoundTxt.setText(intent.getStringExtra("sound_name"));
        }
        if (soundId != null) {
            ApiUrls.Selected_sound_id = soundId;
        }

        findViewById(R.id.Goback).setOnClickListener(v -> onBackPressed());
        addSoundTxt.setOnClickListener(v -> {
            // The sound picker is blocked while recording, so the sound can't change partway
            // through a clip.
            if (!isRecording) {
                Intent pick = new Intent(this, AddSpotifySoundActivity.class);
                pick.putExtra("fromType", "0");
                startActivityForResult(pick, Sounds_list_Request_code);
            }
        });
        recordImage.setOnClickListener(v -> {
            if (isRecording) {
                stopRecording();
            } else if (checkAndRequestPermisssions(true)) {
                startRecording();
            }
        });
    }

    private void startRecording() {
        // Makes sure ApiUrls.app_folder exists before recording; the selected sound file is also
        // read from this folder.
        File folder = new File(ApiUrls.app_folder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: sources, then output format, then encoders, limit
            // and file, then prepare and start. Calling them in another order throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder's own cap is the same length the countdown uses.
            recorder.setMaxDuration(ApiUrls.recording_duration);
            recorder.setOutputFile(ApiUrls.outputfile);
            recorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            AppLogger.e("Video_Recoder_A", "recording failed: " + e.getMessage());
            Toast.makeText(this, "Camera not available", Toast.LENGTH_SHORT).show();
            releaseRecorder();
            return;
        }
        // isRecording is set only once start has succeeded, and the sound starts right after, so
        // playback and recording begin together.
        isRecording = true;
        playSound();
        // Ticks every 100 ms. Progress is the elapsed time, that is the duration minus the time
        // left: 15000 − 12000 = 3000 after three seconds.
        timer = new CountDownTimer(ApiUrls.recording_duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                videoProgress.setProgress((int) (ApiUrls.recording_duration - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        }.start();
    }

    private void playSound() {
        File sound = new File(ApiUrls.app_folder + "SelectedAudio.mp3");
        // Plays nothing unless a sound is selected and SelectedAudio.mp3 exists. A playback error
        // is only logged, and recording carries on.
        if (!isSoundSelected || !sound.exists()) {
            return;
        }
        try {
            audio = new MediaPlayer();
            audio.setDataSource(sound.getAbsolutePath());
            audio.prepare();
            audio.start();
        } catch (Exception e) {
            AppLogger.e("Video_Recoder_A", "sound: " + e.getMessage());
        }
    }

    private void stopRecording() {
        if (!isRecording) {
            return;
        }
        // The flag is cleared first, so a later call from the timer, the button or onPause returns
        // at the guard.
        isRecording = false;
        if (timer != null) {
            timer.cancel();
        }
        // stop() throws a RuntimeException when no valid data was captured, for example when it is
        // called right after start. The error is logged and the hand-off still runs.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            AppLogger.e("Video_Recoder_A", "stop: " + e.getMessage());
        }
        releaseRecorder();
        releaseAudio();
        // With a sound, AudioMerger gets the sound path, ApiUrls.outputfile and
        // ApiUrls.outputfile2. Without one, the recorded file goes as both video_path and
        // draft_file.
        if (isSoundSelected) {
            new AudioMerger(this, soundId).doInBackground(ApiUrls.app_folder + "SelectedAudio.mp3", ApiUrls.outputfile, ApiUrls.outputfile2);
        } else {
            Intent intent = new Intent(this, Post_Video_A.class);
            intent.putExtra("video_path", ApiUrls.outputfile);
            intent.putExtra("draft_file", ApiUrls.outputfile);
            intent.putExtra("sound_id", soundId);
            startActivity(intent);
        }
        // The recorder screen closes in both branches.
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void releaseAudio() {
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose isSelected is "yes" replaces the sound. A result without it, or no
        // data at all, keeps the current sound.
        if (requestCode == Sounds_list_Request_code && data != null && "yes".equals(data.getStringExtra("isSelected"))) {
            isSoundSelected = true;
            soundId = data.getStringExtra("sound_id");
            ApiUrls.Selected_sound_id = soundId;
            addSoundTxt.setText(data.getStringExtra("sound_name"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen partway through a recording stops it and hands the clip on, just as
        // the button would.
        if (isRecording) {
            stopRecording();
        }
    }
}
