/*
 * Lets the user preview a gallery video or picture, optionally add a chosen sound, and pass the
 * result on to the posting screen. A video loops in an ExoPlayer. A picture is shown with Glide
 * and, when the user asks for a sound, is first encoded into a 15-second mp4 whose path replaces
 * path. A picked sound comes back through onActivityResult to PreparedAudio, which calls append a
 * second later; append rewrites the clip with mp4parser on a worker thread, then Merge_withAudio
 * hands the audio and clip paths to AudioMerger. Folders and output paths are shared through
 * static fields on ApiUrls and the SessionManager singleton, so the order of these steps decides
 * which files are read and written.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Video_Recording.AudioMerger
import com.chat.pickzon.app.Video_Recording.Post_Video_A
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import app.video.EncoderCallback
import app.video.VideoEncoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Screen state lives in mutable fields set from the launching intent and from the sound picker
 * result. The class is the click handler for the back, add-sound and next views. It is also the
 * ExoPlayer event listener, though every player callback it overrides is empty.
 */
class GallerySelectedVideoWithAudio : AppCompatActivity(), Player.EventListener, View.OnClickListener {
    /**
     * File path of the media on screen, taken from the video_path extra. processImagetoVideo
     * replaces it with the encoded mp4, and the preview, append and metadata steps all read it. It
     * is required, because onCreate dereferences it with !!.
     */
    var path: String? = null
    var type: String? = "0"
    /**
     * Decides what the next button does: true sends the clip through append and the audio merge,
     * false goes straight to the preview screen. A sound selection sets it, and opening the picker
     * clears it.
     */
    var isAudioAdd = false
    /**
     * Set once Merge_withAudio has run, so that onRestart closes this screen when the user comes
     * back to it.
     */
    var isVideMade = false
    var fromGallery = true
    /**
     * Passed unchanged to AudioMerger and Post_Video_A; the id of a newly picked sound goes to
     * ApiUrls.Selected_sound_id instead.
     */
    var sound_id: String? = null
    var fromssGallery: String? = "1"
    /**
     * Passed through unchanged to Post_Video_A.
     */
    var draft_file: String? = null

    /**
     * Timestamp returned by the sound picker. albumStorageDirForQMp3 uses it as the subfolder name
     * and fills it from SessionManager when it is empty.
     */
    var uritimestamp: String? = ""
    var add_sound_txt: TextView? = null
    var img_dynamic: DynamicImageView? = null
    /**
     * Created in append before the worker starts; the show and dismiss helpers dereference it with
     * !!, so they may only run after that.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Player for the selected sound file, prepared in PreparedAudio. Below Q, the fact that it is
     * non-null also makes runAppendInBackground write to ApiUrls.outputfile rather than to
     * outputfile2.
     */
    var audio: MediaPlayer? = null
    /**
     * Same instance as video_player; kept so that onPause and onDestroy can pause and release it.
     */
    var privious_player: SimpleExoPlayer? = null
    var playerview: PlayerView? = null
    var ffmpeg: FFmpeg? = null
    var video_player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because requestWindowFeature inside it is only accepted
        // before content is added.
        Hide_navigation()
        setContentView(R.layout.gallery_video_with_audio)
        val ll_merge_audio = findViewById<LinearLayout>(R.id.linearMergeAudio)
        val intent = intent
        if (intent != null) {
            path = intent.getStringExtra("video_path")
            draft_file = intent.getStringExtra("draft_file")
            type = intent.getStringExtra("type")
            sound_id = intent.getStringExtra("sound_id")
            // The exact value "1" shows the merge row, any other non-null value hides it, and a
            // missing extra shows it.
            if (intent.getStringExtra("typeBols") != null) {
                fromssGallery = intent.getStringExtra("typeBols")
                if ("1" == fromssGallery) {
                    ll_merge_audio.visibility = View.VISIBLE
                } else {
                    ll_merge_audio.visibility = View.GONE
                }
            } else {
                ll_merge_audio.visibility = View.VISIBLE
            }
        }
        // Resets the shared sound id to the string "null" so that a selection left over from an
        // earlier screen is not reused; a preselected song below sets it again.
        ApiUrls.Selected_sound_id = "null"
        findViewById<View>(R.id.Goback).setOnClickListener(this)
        img_dynamic = findViewById(R.id.img_dynamic)
        add_sound_txt = findViewById<TextView>(R.id.add_sound_txt)
        add_sound_txt!!.setOnClickListener(this)
        findViewById<View>(R.id.next_btn).setOnClickListener(this)

        // Anything MediaHelpers does not classify as "video" is treated as a picture and shown
        // with Glide instead of the player.
        if ("video" == MediaHelpers.getMimeType(path!!.trim())) {
            img_dynamic!!.visibility = View.GONE
            // A song chosen before this screen opened skips the player and goes straight to
            // PreparedAudio, which starts the merge a second later.
            if ("yes".equals(intent.getStringExtra("isSongAdded"), ignoreCase = true)) {
                isAudioAdd = true
                add_sound_txt!!.text = intent.getStringExtra("sound_name")
                ApiUrls.Selected_sound_id = intent.getStringExtra("sound_id")
                PreparedAudio()
            } else {
                Set_Player()
            }

        } else {
            playerview = findViewById(R.id.playerview1)
            playerview!!.visibility = View.GONE
            img_dynamic!!.visibility = View.VISIBLE
            val builder = Glide.with(this).asBitmap()
                // load the picture file as the request model
                .load(File(path!!.trim()))
            // Caches both the source and the result on disk, and shows a thumbnail at 5 percent
            // size while the full bitmap decodes.
            builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.05f).placeholder(resources.getDrawable(R.drawable.place_holder_image))
                .into(object : BitmapImageViewTarget(img_dynamic!!) {
                    override fun setResource(resource: Bitmap?) {
                        super.setResource(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }
                })
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.Goback -> {
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
            // For a picture, the sound picker opens only after processImagetoVideo has turned the
            // picture into a video.
            R.id.add_sound_txt -> if ("video" == MediaHelpers.getMimeType(path!!.trim())) {
                isAudioAdd = false
                val i = Intent(this@GallerySelectedVideoWithAudio, AddSpotifySoundActivity::class.java)
                i.putExtra("fromType", "1")
                startActivityForResult(i, Sounds_list_Request_code)
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
            } else {
                processImagetoVideo(path!!.trim())
            }
            // Pauses both the video player and the sound player before leaving, so neither keeps
            // playing behind the next step.
            R.id.next_btn -> {
                if (video_player != null) {
                    video_player!!.playWhenReady = false
                }
                if (audio != null) {
                    audio!!.pause()
                }
                if (isAudioAdd) {
                    append()
                } else if (!isAudioAdd) {
                    Go_To_preview_Activity()
                }
            }
        }
    }

    /**
     * resultCode is not checked, so any returned intent whose isSelected extra is "yes" counts as
     * a selection. The timestamp is stored before PreparedAudio runs because the folder lookup
     * above Q builds its path from it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Sounds_list_Request_code) {
            if (data != null) {
                Log.d("PrintonActivityResult", "Yessss")
                if ("yes" == data.getStringExtra("isSelected")) {
                    isAudioAdd = true
                    add_sound_txt!!.text = data.getStringExtra("sound_name")
                    ApiUrls.Selected_sound_id = data.getStringExtra("sound_id")
                    uritimestamp = data.getStringExtra("timestamp")
                    PreparedAudio()
                }
            }
        }
    }

    /**
     * Builds a looping ExoPlayer for path and attaches it to playerview. The same instance goes
     * into both player fields, and the touch listener below drives play and pause.
     */
    fun Set_Player() {
        playerview = findViewById(R.id.playerview1)
        playerview!!.visibility = View.VISIBLE

        // The arguments are minimum buffer, maximum buffer, buffer before first play and buffer
        // after a rebuffer, all in milliseconds: about one second is held and half a second is
        // needed to start.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                1024,
                1024,
                500,
                1024
            )
            .createDefaultLoadControl()
        val player = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultTrackSelector(), loadControl
        )
        val dataSourceFactory = DefaultDataSourceFactory(
            this, Util.getUserAgent(
                this, resources.getString(R.string.app_name)
            )
        )
        // Uri.parse on a plain file path gives a Uri with no scheme, which the default data source
        // reads as a local file.
        val mediaSource =
            ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path))
        player.prepare(mediaSource)
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(this)
        playerview!!.player = player
        player.playWhenReady = true
        privious_player = player
        video_player = player

        playerview!!.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector: GestureDetector =
                GestureDetector(
                    this@GallerySelectedVideoWithAudio,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onFling(
                            e1: MotionEvent,
                            e2: MotionEvent,
                            velocityX: Float,
                            velocityY: Float
                        ): Boolean {
                            super.onFling(e1, e2, velocityX, velocityY)
                            abs(e1.x - e2.x) //distance the finger has traveled in X while in contact with the screen
                            return true
                        }

                        override fun onLongPress(e: MotionEvent) {
                            super.onLongPress(e)
                        }

                        // A tap flips playWhenReady. It reads the state from player and writes
                        // through privious_player, and both point to the same instance.
                        override fun onSingleTapUp(e: MotionEvent): Boolean {
                            super.onSingleTapUp(e)
                            if (!player.playWhenReady) {
                                privious_player!!.playWhenReady = true
                            } else {
                                privious_player!!.playWhenReady = false
                            }
                            return true
                        }

                        // A double tap only resumes playback; it never pauses.
                        override fun onDoubleTap(event: MotionEvent): Boolean {
                            if (!player.playWhenReady) {
                                privious_player!!.playWhenReady = true
                            }
                            return super.onDoubleTap(event)
                        }
                    }
                )

            // Returns true for every event, so the player view's own controls never get touches
            // and the gesture detector alone handles them.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }
        })

    }

    /**
     * Encodes the picture into a 720 by 1280 mp4 lasting 15 seconds, which is 15 × 1,000,000 =
     * 15,000,000 microseconds, under the public Movies folder. On success the file is registered
     * with the gallery and path is switched to it. The sound picker then opens half a second
     * later, so a later selection attaches the sound to this video.
     */
    private fun processImagetoVideo(filePath: String) {

        val outputFile = videoFilePath
        if (outputFile != null) {
            val size = Size(720, 1280)
            val duration = TimeUnit.SECONDS.toMicros(15L)
            val encoder = VideoEncoder(
                outputFile,
                filePath,
                object : EncoderCallback {
                    override fun onProgress(progress: Float) {
                        Log.d("progress", "progress = $progress")
                        runOnUiThread { }
                    }

                    override fun onCompleted() {
                        runOnUiThread { }
                        exportMp4ToGallery(applicationContext, outputFile)
                        val videoPath = outputFile
                        // From here on, every step that reads path works on the encoded video
                        // rather than the picture, including the duration check and append.
                        path = videoPath
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            // the picture is now a video: let the user pick a sound for it
                            isAudioAdd = false
                            val intent = Intent(
                                this@GallerySelectedVideoWithAudio,
                                AddSpotifySoundActivity::class.java
                            )
                            intent.putExtra("fromType", "1")
                            startActivityForResult(intent, Sounds_list_Request_code)
                            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
                        }, 500)

                    }

                    // Only the shared loader is cancelled here. path still points at the picture,
                    // so a later tap on the sound label runs the encoding again.
                    override fun onFailed(ex: Exception) {
                        LoaderUtils.cancel_dialog()
                    }
                },
                size,
                duration
            )
            encoder.started = true
            encoder.startIfReady()
        }
    }

    /**
     * The name is the Movies folder path, a slash, a timestamp in the yyyyMM_dd-HHmmss pattern,
     * then "image_video.mp4" with no separator. Two encodings started in the same second get the
     * same name.
     */
    private val videoFilePath: String?
        get() {
            val folder = androidMoviesFolder
            return (folder.absolutePath + "/"
                    + SimpleDateFormat("yyyyMM_dd-HHmmss").format(Date())
                    + "image_video.mp4")
        }

    private val androidMoviesFolder: File
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

    /**
     * Shows no dialog itself; runAppendInBackground shows it from the worker through
     * runOnUiThread. Always returns true.
     */
    private fun append(): Boolean {
        mProgressDialog = ProgressDialog(this, R.style.MyTimePickerDialogTheme)
        Thread { runAppendInBackground(this) }.start()
        return true
    }

    /**
     * Picks the sound file and calls AudioMerger with it, with ApiUrls.outputfile (the clip just
     * written by runAppendInBackground) and with ApiUrls.outputfile2. It runs on the main thread,
     * because runAppendInBackground posts it with runOnUiThread.
     */
    fun Merge_withAudio() {

        // Above Q (API 30 and up), the folder and the second output path are rebuilt in
        // app-specific storage. outputfile2 ends in "2.mp4", so it differs from the clip name made
        // by albumStorageDirForQ even within the same second. Below Q, the folder and both output
        // paths are read from ApiUrls as they stand.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ApiUrls.app_folder = albumStorageDirForQMp3
            ApiUrls.outputfile2 = albumStorageDirForQ2
            val AudioPath: String
            // When the session is in reload view, its cropped mp3 path is used instead of
            // SelectedAudio.mp3 in the folder.
            if (SessionManager.getInstance(this).isReload_view) {
                AudioPath = SessionManager.getInstance(this).OfflineCropedMp3
            } else {
                AudioPath = "" + ApiUrls.app_folder + "SelectedAudio.mp3"
            }
            AudioMerger(this, sound_id).doInBackground(AudioPath, ApiUrls.outputfile, ApiUrls.outputfile2)
        } else {
            val AudioPath: String
            if (SessionManager.getInstance(this).isReload_view) {
                AudioPath = SessionManager.getInstance(this).OfflineCropedMp3
            } else {
                AudioPath = "" + ApiUrls.app_folder + "SelectedAudio.mp3"
            }
            AudioMerger(this, sound_id).doInBackground(AudioPath, ApiUrls.outputfile, ApiUrls.outputfile2)
        }

        Log.d("TAG", " path SelectedAudio.mp3")
        // Marks the merge as handed off, so onRestart finishes this screen.
        isVideMade = true

    }

    /**
     * Returns the duration in milliseconds as text. It returns "0" when the source can't be read
     * or reports no duration, because the !! failure is caught along with everything else.
     */
    fun getDuration(uri: String?): String {
        var duration: String
        try {
            val mp = MediaMetadataRetriever()
            try {
                mp.setDataSource(uri)
                duration = mp.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            } finally {
                mp.release()
            }
        } catch (e: Exception) {
            duration = "0"
        }

        return duration
    }

    /**
     * Opens Post_Video_A with the draft, path, type and sound id, and finishes this screen, only
     * for clips up to 60,000 ms. A 45,000 ms clip goes on; a 75,000 ms clip only shows the toast
     * and stays. An unreadable file reports "0" and so passes the check.
     */
    fun Go_To_preview_Activity() {
        try {
            val duration_file = java.lang.Long.parseLong(getDuration(path))
            if (duration_file <= 60000L) {
                val i = Intent(this, Post_Video_A::class.java)
                i.putExtra("draft_file", draft_file)
                i.putExtra("video_path", path)
                i.putExtra("type", type)
                i.putExtra("sound_id", sound_id)
                startActivity(i)
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
                finish()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.duration_clip_max_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the status and navigation bars in sticky immersive mode. The listener reapplies the
     * flags whenever the system clears the fullscreen bit, for example after the user swipes the
     * bars in.
     */
    fun Hide_navigation() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.systemUiVisibility = uiOptions
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.systemUiVisibility = uiOptions
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar

                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }


    /**
     * Releases the video player and the sound player. Privious_Player does not clear its field.
     */
    override fun onDestroy() {
        Privious_Player()
        audio?.release()
        audio = null
        super.onDestroy()
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekProcessed() {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlayerError(error: ExoPlaybackException) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onResume() {
        super.onResume()
    }

    /**
     * Once Merge_withAudio has run, coming back to this screen closes it instead of showing the
     * old preview.
     */
    override fun onRestart() {
        super.onRestart()
        if (isVideMade) {
            finish()
        }
    }

    /**
     * Prepares a MediaPlayer for SelectedAudio.mp3 in the sound folder and reads its duration. A
     * second later it pauses playback and calls append, whether or not the file was found. Above Q
     * the folder comes from AppUtils in reload view, or from albumStorageDirForQMp3 otherwise, and
     * is stored in ApiUrls.app_folder before the player reads it; below Q the folder already in
     * ApiUrls is used.
     */
    fun PreparedAudio() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val audiofile: File
            if (SessionManager.getInstance(this).isReload_view) {
                ApiUrls.app_folder = AppUtils.getAlbumStorageDirForQMp3Audio(this)
                audiofile = File("" + AppUtils.getAlbumStorageDirForQMp3Audio(this) + "SelectedAudio.mp3")
            } else {
                ApiUrls.app_folder = albumStorageDirForQMp3
                audiofile = File(albumStorageDirForQMp3 + "SelectedAudio.mp3")
            }
            Log.e(
                "TAG",
                "sound_id===nic" + ApiUrls.app_folder + "===SelectedAudio.mp3===" + audiofile.exists() + "===" + audiofile.path
            )
            if (audiofile.exists()) {
                // Releases any player left from an earlier selection before creating a new one, so
                // only one sound player exists at a time.
                audio?.release()
                audio = MediaPlayer()
                try {
                    audio!!.setDataSource(ApiUrls.app_folder + "SelectedAudio.mp3")

                    // prepare runs synchronously. An IOException is only logged, and audio is left
                    // unprepared but non-null, which still counts as a sound when
                    // runAppendInBackground picks its output path.
                    audio!!.prepare()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

                val retreiver =
                    MediaMetadataRetriever()
                //use one of overloaded setDataSource() functions to set your data source
                retreiver.setDataSource(this, Uri.fromFile(audiofile))
                val time =
                    retreiver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retreiver.release()
                val timeInmillisec = Integer.parseInt(time!!)


            }

        } else {
            val audiofile = File("" + ApiUrls.app_folder + "SelectedAudio.mp3")
            Log.e(
                "TAG",
                "sound_id===nic" + ApiUrls.app_folder + "===SelectedAudio.mp3===" + audiofile.exists() + "===" + audiofile.path
            )
            if (audiofile.exists()) {
                audio?.release()
                audio = MediaPlayer()
                try {
                    audio!!.setDataSource(ApiUrls.app_folder + "SelectedAudio.mp3")

                    audio!!.prepare()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

                val retreiver =
                    MediaMetadataRetriever()
                //use one of overloaded setDataSource() functions to set your data source
                retreiver.setDataSource(this, Uri.fromFile(audiofile))
                val time =
                    retreiver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retreiver.release()
                val timeInmillisec = Integer.parseInt(time!!)


            }
        }
        // The delayed block runs on the main looper: both players are paused, then the append
        // starts.
        Handler(Looper.getMainLooper()).postDelayed({
            if (video_player != null) {
                video_player!!.playWhenReady = false
            }
            if (audio != null) {
                audio!!.pause()
            }
            append()
        }, 1000)
    }

    /**
     * Detaches this activity as a listener before releasing the shared player.
     */
    fun Privious_Player() {
        if (privious_player != null) {
            privious_player!!.removeListener(this)
            privious_player!!.release()
        }
    }

    /**
     * Must only run after append has created mProgressDialog.
     */
    private fun dismissProgressDialog() {
        mProgressDialog!!.dismiss()
    }

    private fun showProgressDialog() {
        mProgressDialog!!.setMessage("Please wait...")
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.show()
    }

    override fun onPause() {
        super.onPause()

        if (privious_player != null) {
            privious_player!!.playWhenReady = false
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Request code shared by both sound picker launches and matched in onActivityResult.
     */
    companion object {
        var Sounds_list_Request_code = 22
    }

    /**
     * Adds a MediaStore row with the mp4 MIME type and the file path in the DATA column. It then
     * broadcasts a media scan for the same file so the gallery picks it up.
     */
    fun exportMp4ToGallery(context: Context, filePath: String?) {
        val values = ContentValues(2)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATA, filePath)
        context
            .contentResolver
            .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://$filePath")
            )
        )
    }

    /**
     * Builds the sound folder path under a fixed Clips subfolder of the app's external Music
     * directory, creating it if needed. The path ends with the picker timestamp and a slash, so
     * callers append "SelectedAudio.mp3" directly. When uritimestamp is null or empty, it is
     * filled from SessionManager and kept in the field.
     */
    val albumStorageDirForQMp3: String?
        get() {
            val musicDir =
                getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            val file = File(musicDir!!.path, "Audiora/Clips")
            if (!file.exists()) {
                file.mkdirs()
            }
            val sdf =
                SimpleDateFormat("yyyyMMdd_HHmmss")
            sdf.format(Date())
            if (uritimestamp.isNullOrEmpty()) {
                uritimestamp = SessionManager.getInstance(this)
                    .uritimestamp
            }
            return file.absolutePath + "/" + uritimestamp + "/"
        }

    /**
     * Returns a new clip path in the app's Music Clips folder, named by the current time in the
     * yyyyMMdd_HHmmss pattern plus ".mp4". Each call makes a fresh name, so calls in different
     * seconds give different files.
     */
    val albumStorageDirForQ: String?
        get() {
            val musicDir =
                getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            val file = File(musicDir!!.path, "Snaplio/Clips")
            if (!file.exists()) {
                file.mkdirs()
            }
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(
                    Date()
                )

            return file.absolutePath + "/" + timeStamp + ".mp4"
        }

    /**
     * Uses the same folder and timestamp pattern as albumStorageDirForQ with "2.mp4" appended, so
     * it never equals that name.
     */
    val albumStorageDirForQ2: String?
        get() {
            val musicDir =
                getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            val file = File(musicDir!!.path, "Snaplio/Clips")
            if (!file.exists()) {
                file.mkdirs()
            }
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(
                    Date()
                )

            return file.absolutePath + "/" + timeStamp + "2.mp4"
        }

    /**
     * Runs on the worker thread started by append. It copies the audio and video tracks of path
     * into a new mp4 with mp4parser and writes it to the chosen output path. Then, on the main
     * thread, it closes the dialog and calls Merge_withAudio. An exception inside the try block
     * only closes the dialog, so no merge happens.
     */
    private fun runAppendInBackground(activity: GallerySelectedVideoWithAudio) {
        activity.runOnUiThread { showProgressDialog() }
        val files: MutableList<String?> = ArrayList()
        val fileVedio = File(path)
        val retriever = MediaMetadataRetriever()

        retriever.setDataSource(activity, Uri.fromFile(fileVedio))
        val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
        retriever.release()
        // hasVideo is the string "yes" only when the retriever found a video track.
        val isVideo = "yes" == hasVideo

        // movie_duration holds the file length in bytes. A 2,000-byte file is therefore skipped
        // even if it has video, which leaves files empty.
        val movie_duration = fileVedio.length()
        if (isVideo && movie_duration > 3000) {
            files.add(path)
        }
        try {
            // When files is empty, no movie is built, both track lists stay empty, and the result
            // movie has no tracks.
            val inMovies = arrayOfNulls<Movie>(files.size)
            for (i in files.indices) {
                inMovies[i] = MovieCreator.build(files[i])
            }
            val videoTracks: MutableList<Track> = LinkedList()
            val audioTracks: MutableList<Track> = LinkedList()
            for (mp4 in inMovies) {
                for (track in mp4!!.tracks) {
                    // Tracks are sorted by their mp4 handler type, "soun" for audio and "vide" for
                    // video; tracks with any other handler are dropped.
                    if ("soun" == track.getHandler()) {
                        audioTracks.add(track)
                    }
                    if ("vide" == track.getHandler()) {
                        videoTracks.add(track)
                    }
                }
            }
            // AppendTrack joins the listed tracks end to end. With the single source file here,
            // each joins only that file's tracks of one type.
            val result = Movie()
            if (audioTracks.size > 0) {
                result.addTrack(
                    AppendTrack(
                        *audioTracks.toTypedArray()
                    )
                )
            }
            if (videoTracks.size > 0) {
                result.addTrack(
                    AppendTrack(
                        *videoTracks.toTypedArray()
                    )
                )
            }
            val out = DefaultMp4Builder().build(result)
            // Above Q the clip always goes to a fresh albumStorageDirForQ path. Below Q it goes to
            // ApiUrls.outputfile when a sound player exists, and to outputfile2 otherwise.
            val finalVideoPath = if (audio != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) albumStorageDirForQ else ApiUrls.outputfile
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) albumStorageDirForQ else ApiUrls.outputfile2
            }

            // Merge_withAudio reads the clip from the file written here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) ApiUrls.outputfile = finalVideoPath


            // The container is streamed through the file channel, and the stream is closed before
            // Merge_withAudio is posted to read the file.
            val fos = FileOutputStream(finalVideoPath)
            out.writeContainer(fos.channel)
            fos.close()
            activity.runOnUiThread {
                dismissProgressDialog()
                Merge_withAudio()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread { dismissProgressDialog() }
        }
    }
}
