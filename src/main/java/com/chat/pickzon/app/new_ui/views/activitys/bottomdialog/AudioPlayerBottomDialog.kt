/*
 * Plays the audio at uploadChatPayload.url in a panel with Play, Pause and Stop buttons, a seek
 * bar and elapsed and remaining second counters. onCreateView wires the views and starts loading
 * the track at once through prepareAsync. When the track is prepared, playback starts along with
 * initializeSeekBar's once-a-second refresh loop. The buttons, the seek bar and the shared pause
 * flag all act on the one mediaPlayer field, which is rebuilt for each fresh play and nulled by
 * Stop or hideView. Tapping comment_screen, the back arrow, the Back key and detaching all go
 * through hideView, which releases the player and hides the panel.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat

import ui.backpress.BackPressFragment
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.DataStatusListener
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter
import app.message.MediaInfo

/**
 * The context parameter is not stored, so members that read context get the fragment's own host
 * context.
 */
class AudioPlayerBottomDialog @SuppressLint("ValidFragment") constructor(
    var uploadChatPayload: MediaInfo,
    context: Context
) :
    BackPressFragment() {
    var clickedposition = 0
    var rootView: View? = null

    var fragment_data_send: DataStatusListener? = null


    var senter_audio_seekbar: SeekBar? = null
    var sent_audio_play_icon: ImageView? = null
    var seek_bar: SeekBar? = null
    var mp: MediaPlayer? = null
    /**
     * Bound to the looper of the thread that creates the fragment; it schedules the seek bar
     * refresh.
     */
    private var handler: android.os.Handler = android.os.Handler()
    /**
     * Starts as a no-op, so removeCallbacks in stopPlaying and Stop does nothing harmful before
     * initializeSeekBar has replaced it.
     */
    private var runnable: Runnable = Runnable {}

    var playBtn: Button? = null
    var pauseBtn: Button? = null
    var stopBtn: Button? = null
    var tv_pass: TextView? = null
    var tv_due: TextView? = null
    /**
     * The one player the buttons act on; null before onCreateView and after Stop or hideView.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * True only between Pause and the next Play or Stop. It makes Play resume the same player
     * instead of building a new one, and lets Stop and user seeks act on a paused player, whose
     * isPlaying is false.
     */
    private var pause: Boolean = false

    var userPagesRowListAdapter: UserPagesAdapter? = null

    var editProfile: TextView? = null
    var reportUser: TextView? = null
    var blocklist: TextView? = null
    var unblock: TextView? = null
    var txtMail: TextView? = null
    var txtCall: TextView? = null
    var txtShare: TextView? = null
    var otherShare: TextView? = null

    private var mHandler: android.os.Handler = android.os.Handler()
    /**
     * Integer division truncates, so 61,999 ms reads as 61 seconds.
     */
    fun getCurrentSeconds(player: MediaPlayer): Int {
        return (player.currentPosition / 1000)
    }
    var comment_screen: FrameLayout? = null
    var profileActivity: ProfileActivity? = null
    var userInfoProfile: UserInfoProfile? = null
    var pageId: String = ""
    var userNo: String? = null
    var isFromContact: Boolean = false
    var isPLAYING: Boolean = false
    var isManage: Boolean = false
    var friend_idarrayList: List<String>? = null


    /**
     * Duration in whole seconds, truncated the same way; it sets the seek bar's maximum, so the
     * bar's units are seconds.
     */
    fun getSeconds(player: MediaPlayer): Int {
        return (player.duration / 1000)
    }



    /**
     * Called only once the player is prepared or resumed, since duration and position are read
     * here.
     */
    private fun initializeSeekBar() {
        seek_bar!!.max = getSeconds(mediaPlayer!!)


        // Refreshes the progress and the elapsed/remaining seconds once per second
        runnable = Runnable {
            // Worked example: a duration of 125,400 ms gives a max of 125; at position 61,500 ms
            // the progress becomes 61, tv_pass shows "61 sec" and tv_due "64 sec".
            seek_bar!!.progress = getCurrentSeconds(mediaPlayer!!)
            tv_pass!!.text = "${getCurrentSeconds(mediaPlayer!!)} sec"
            val diff = getSeconds(mediaPlayer!!) - getCurrentSeconds(mediaPlayer!!)
            tv_due!!.text = "$diff sec"


            // Reposts itself, so the loop runs until removeCallbacks; while paused it keeps
            // running and shows the frozen position.
            handler.postDelayed(runnable, 1000)
        }
        handler.postDelayed(runnable, 1000)


    }

    /**
     * Callbacks are removed before the player is nulled because the runnable dereferences
     * mediaPlayer with !!. Before initializeSeekBar has run (the player still preparing), runnable
     * is a no-op that was never posted.
     */
    private fun stopPlaying() {
        handler.removeCallbacks(runnable)
        if (mediaPlayer != null) {
            // Only a playing or paused player can be stopped (one still preparing, or whose
            // preparation failed, throws); release ends any of them.
            if (mediaPlayer!!.isPlaying || pause) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }


    /**
     * Shared exit path: clears the host's profileBottomDialogFragment reference when the host is
     * FeedsUserChatListDetail, releases the player, then hides the panel without removing the
     * fragment.
     */
    fun hideView() {
        if (context is FeedsUserChatListDetail) {
            val feedsUserChatListDetail = context as FeedsUserChatListDetail
            feedsUserChatListDetail.profileBottomDialogFragment = null
        }
        stopPlaying()
        rootView!!.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.bottom_audio_layout, container, false)

        mHandler = android.os.Handler()
        comment_screen = rootView!!
            .findViewById(R.id.comment_screen)
        sent_audio_play_icon = rootView!!
            .findViewById(R.id.sent_audio_play_icon)
        sent_audio_play_icon!!.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        );
        seek_bar =  rootView!!
            .findViewById(R.id.seek_bar)
        playBtn = rootView!!
            .findViewById(R.id.playBtn)
        pauseBtn = rootView!!
            .findViewById(R.id.pauseBtn)
        stopBtn = rootView!!
            .findViewById(R.id.stopBtn)
        tv_pass = rootView!!
            .findViewById(R.id.tv_pass)
        tv_due = rootView!!
            .findViewById(R.id.tv_due)
        sent_audio_date_time_text = rootView!!
            .findViewById(R.id.sent_audio_date_time_text)
        // Shows the payload's duration text as given, independent of the duration the player
        // reports.
        sent_audio_date_time_text!!.setText(uploadChatPayload.duration)







        // A new instance starts with pause false, so the first opening takes the else branch; the
        // true branch resumes a player kept from an earlier view of this instance.
        if (pause) {
            mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition)
            mediaPlayer!!.start()
            pause = false
            sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_pause_icon);
            initializeSeekBar()
        } else {

            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(uploadChatPayload.url)
            // prepareAsync() loads the (remote) file off the main thread; playback and the bar
            // start once it is prepared. A failure goes to the completion listener set below.
            mediaPlayer!!.setOnPreparedListener { it.start(); initializeSeekBar() }
            mediaPlayer!!.prepareAsync()
            sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_pause_icon);
        }
        // Play stays disabled while the track loads or plays, and Pause and Stop are offered at
        // once.
        playBtn!!.isEnabled = false
        pauseBtn!!.isEnabled = true
        stopBtn!!.isEnabled = true


        mediaPlayer!!.setOnCompletionListener {
            playBtn!!.isEnabled = true
            pauseBtn!!.isEnabled = false
            stopBtn!!.isEnabled = false

            rootView!!.setVisibility(View.GONE)

        }




        // With pause set, Play resumes the paused player from its position; otherwise any old
        // player is released and a new one loads from the URL, as happens after Stop or
        // completion.
        playBtn!!.setOnClickListener {
            if (pause) {
                mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition)
                mediaPlayer!!.start()
                pause = false
                sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_pause_icon);
                initializeSeekBar()

            } else {

                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setDataSource(uploadChatPayload.url)
                // As on opening: prepared off the main thread, then started.
                mediaPlayer!!.setOnPreparedListener { it.start(); initializeSeekBar() }
                mediaPlayer!!.prepareAsync()
                sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_pause_icon);

            }
            playBtn!!.isEnabled = false
            pauseBtn!!.isEnabled = true
            stopBtn!!.isEnabled = true


            // Set on each newly built player; on completion it re-enables Play and disables Pause
            // and Stop.
            mediaPlayer!!.setOnCompletionListener {
                playBtn!!.isEnabled = true
                pauseBtn!!.isEnabled = false
                stopBtn!!.isEnabled = false

            }
        }
        pauseBtn!!.setOnClickListener {
            // A player that is still preparing reports isPlaying as false, so Pause does nothing
            // then.
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                pause = true
                playBtn!!.isEnabled = true
                pauseBtn!!.isEnabled = false
                stopBtn!!.isEnabled = true
                sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_play_white);
            }
        }
        stopBtn!!.setOnClickListener {
            // Acts only on a playing or paused player. It stops, resets and releases the player
            // and nulls the field so the next Play builds a new one. It also cancels the refresh
            // loop, which would otherwise dereference the null player.
            if (mediaPlayer!!.isPlaying || pause == true) {
                pause = false
                seek_bar!!.progress = 0
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
                handler.removeCallbacks(runnable)

                playBtn!!.isEnabled = true
                pauseBtn!!.isEnabled = false
                stopBtn!!.isEnabled = false
                tv_pass!!.text = ""
                tv_due!!.text = ""
                sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_play_white);

            }
        }



        playBtn!!.isEnabled = false
        pauseBtn!!.isEnabled = true
        stopBtn!!.isEnabled = true


        // A MediaPlayer holds a single completion listener, so this replaces the one set above for
        // the player created on opening. On completion it re-enables Play, disables Pause and
        // Stop, and restores the play icon and its tint.
        mediaPlayer!!.setOnCompletionListener {
            playBtn!!.isEnabled = true
            pauseBtn!!.isEnabled = false
            stopBtn!!.isEnabled = false
            sent_audio_play_icon!!.setBackgroundResource(R.drawable.ic_play_white);

            sent_audio_play_icon!!.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            );
        }


        seek_bar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek_bar: SeekBar, i: Int, b: Boolean) {
                // b is true only for user drags. This keeps the runnable's once-a-second progress
                // updates from triggering a seek. Only a playing or paused player seeks: one still
                // preparing throws, and after Stop there is none.
                if (b && (mediaPlayer?.isPlaying == true || pause)) {
                    // The bar's units are seconds, so dragging to 42 seeks to 42,000 ms.
                    mediaPlayer!!.seekTo(i * 1000)
                }
            }

            override fun onStartTrackingTouch(seek_bar: SeekBar) {}
            override fun onStopTrackingTouch(seek_bar: SeekBar) {}
        })
        comment_screen!!.setOnClickListener {
            hideView()
        }
        rootView!!
            .findViewById<View>(R.id.Goback).setOnClickListener {
                hideView()
                LoaderUtils.hideSoftKeyboard(activity)
            }
        // Consumes only the Back key's ACTION_UP, which closes the panel; other keys and actions
        // fall through unhandled.
        rootView!!.setOnKeyListener { _, keyCode, event ->
            if (event.action === KeyEvent.ACTION_UP && keyCode === KeyEvent.KEYCODE_BACK) {
                hideView()
                return@setOnKeyListener true
            }
            false
        }
        return rootView
    }

    /**
     * Releases the player when the fragment leaves its host; hideView dereferences rootView, so
     * this depends on onCreateView having run.
     */
    override fun onDetach() {
        hideView()
        super.onDetach()
    }


    /**
     * Public close for hosts, identical to hideView.
     */
    fun closeFragment() {
        hideView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


    }

    /**
     * Playback is not stopped here; the player is released through hideView, which onDetach calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    var linearCall: LinearLayout? = null
    var linearContact: LinearLayout? = null

    /**
     * Assigned in onCreateView, where it shows the payload's duration text.
     */
    var sent_audio_date_time_text: TextView? = null

    var friend_request: RelativeLayout? = null
    var friend_request_count: TextView? = null

    var linearOwn: LinearLayout? = null
    var linearOthers: LinearLayout? = null

    var noCommentLayout: LinearLayout? = null
    var relkabaDots: RelativeLayout? = null
    var progress_bar: ProgressBar? = null

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of the dialog.
         */
        var comment_count: Int = 0

    }

    var relManagePage: RelativeLayout? = null
}
