/*
 * Lets the user search a music catalogue through SpotifyViewModel, list the matching tracks that
 * have a preview URL, play those previews with ExoPlayer, and download a chosen preview to a
 * timestamped folder. The chosen sound is handed back to the calling screen with setResult, either
 * directly or after a trip through RingdroidEditActivity for trimming. A search needs a token in
 * PickzonAppUtils.globalspotifyToken. When that token is empty, fetchSpotifyToken runs first and
 * starts the search itself once a token arrives. Playback state is shared through the companion's
 * running_sound_id and the previous_url field. The download folder and file name are written into
 * ApiUrls.app_folder and NewSelectedAudio_AAC, and the trim path later reads both.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cache.CacheApplication
import com.chat.pickzon.R
import com.chat.pickzon.app.activity.Video_Recoder_A
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.ringtonemaker.Activities.RingdroidEditActivity
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SearchSongAdapter
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel
import com.chat.pickzon.core.SessionManager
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
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import com.downloader.PRDownloader
import com.downloader.request.DownloadRequest

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import app.model.SongInfo
import app.model.SpotifySearchModel
import app.model.SpotifyTokenModel

import app.network.task.HttpPostTask
import app.network.task.MultipartSongUploadTask
import app.network.task.ResponseCallback

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

import unnamed.AppSetup
import unnamed.SpotifyFragment
import unnamed.UiHelpers

/**
 * The adapter calls back into this activity once getSearch registers it through
 * OnSeachSongItemCallBack(this). Each new player registers the activity as its
 * Player.EventListener in playaudio.
 */
class SearchSpotifySongsActvity : AppCompatActivity(), SearchSongAdapter.OnSearchSongItemClickListener,
    Player.EventListener {
    /**
     * Holds the most recent request built by Down_load_mp3. It is replaced on every download.
     */
    var prDownloader: DownloadRequest? = null
    val TAG: String = SearchSpotifySongsActvity::class.java.getName()
    private lateinit var spotifyViewModel: SpotifyViewModel
    private lateinit var noDataLayout: LinearLayout
    lateinit var spotifToplistRecycler: RecyclerView
    private var topLayoutManager: LinearLayoutManager? = null
    /**
     * Starts with seven empty strings. onActivityResult reads its soundname, thum and id when it
     * builds the result for a trimmed file.
     */
    var songInfoPassed: SongInfo? = null
    /**
     * Holds the file name of the downloaded preview inside ApiUrls.app_folder. useTrilDialog joins
     * the two to give the trim editor its FILE_PATH.
     */
    var NewSelectedAudio_AAC = ""
    var fromType = ""
    private lateinit var adapter: SearchSongAdapter
    lateinit var search_edit: EditText
    lateinit var search_btn: TextView
    private lateinit var goback: ImageView
    var limit: Int = 50
    var spotifyToken: String = ""

    /**
     * Holds the current search results in display order. Adapter positions index straight into
     * this list, so it must not change between a tap and the lookup that follows it.
     */
    val arrayList = ArrayList<SpotifyTrack>()
    /**
     * Request code for the trim editor. Only results that carry this code, together with
     * RESULT_OK, are handled in onActivityResult.
     */
    private val REQ_CODE_PICK_SOUNDFILE: Int = 199
    var player: SimpleExoPlayer? = null

    /**
     * Playback starts only while this is null or the thread is no longer alive (see
     * onPlaySearchSOng).
     */
    var thread: Thread? = null
    /**
     * Holds the URL that was last started, or "none". playaudio compares against it to make a
     * second tap on the same track a stop instead of a restart.
     */
    var previous_url: String = "none"
    var previous_view: View? = null
    var clickedpos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_spotify_songs_actvity)

        supportActionBar?.hide()
        // This instance is replaced by the provider-scoped one in fetchSpotifyToken and getSearch
        // before either of them observes anything.
        spotifyViewModel = SpotifyViewModel()
        songInfoPassed = SongInfo("", "", "", "", "", "", "")

        // running_sound_id lives in the companion and outlives the activity, so it is reset here
        // and again below so that no row starts out marked as playing.
        running_sound_id = "none"
        AppSetup.init()

        spotifToplistRecycler = findViewById(R.id.spotifToplistRecycler)
        search_edit = findViewById(R.id.search_edit)
        search_btn = findViewById(R.id.search_btn)
        goback = findViewById(R.id.goback)
        noDataLayout = findViewById(R.id.noDataLayout)

        search_edit.requestFocus()
        // Any edit made while the field has focus stops the current preview, so a preview does not
        // keep playing under a list that is about to change.
        search_edit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (search_edit.hasFocus()) {
                    StopPlaying()
                }
            }
        })

        // Copied from AddSpotifySoundActivity's static field. Down_load_mp3 checks it for the
        // values "0" and "1".
        fromType = AddSpotifySoundActivity.fromType
        running_sound_id = "none"

        topLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        spotifToplistRecycler.layoutManager = topLayoutManager

        goback.setOnClickListener {
            finish()
            closeKeyboard()
        }

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the keyboard right away, together with requestFocus above, so the user can type at
        // once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        // Shows the search button only while the field has text. Clearing the field empties
        // arrayList and swaps the list for the no-data layout.
        search_edit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (search_edit.text.toString().length > 0) {
                    search_btn.visibility = View.VISIBLE
                } else {
                    arrayList.clear()
                    search_btn.visibility = View.GONE
                    noDataLayout.visibility = View.VISIBLE
                    spotifToplistRecycler.visibility = View.GONE
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Only the keyboard's search action is handled. True is returned once that action runs
        // without an exception. If an exception occurs, for example when currentFocus is null, it
        // is logged and the code falls through to return false.
        search_edit.setOnEditorActionListener { arg0, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    val imm2 = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm2.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)

                    if (search_edit.text.toString() == "" || search_btn.equals(null)) {
                        Toast.makeText(this@SearchSpotifySongsActvity, "Enter song", Toast.LENGTH_LONG).show()
                    } else {
                        // With no cached token, the search is deferred: fetchSpotifyToken runs it
                        // after the token arrives.
                        if (PickzonAppUtils.globalspotifyToken.isNullOrEmpty()) {
                            fetchSpotifyToken()
                        } else {
                            getSearch(search_edit.text.toString(), SessionManager.getInstance(this@SearchSpotifySongsActvity).getUserCountryCodeForSong(), true)

                        }
                    }
                    return@setOnEditorActionListener true

                } catch (e: Exception) {
                    UiHelpers.logDebugException("Value", e, "String")
                }
            }
            return@setOnEditorActionListener false
        }

        // Same flow as the keyboard search action, except that the results list is cleared first
        // and the keyboard is closed through closeKeyboard.
        search_btn.setOnClickListener {
            arrayList.clear()
            closeKeyboard()
            if (search_edit.text.toString() == "" || search_btn.equals(null)) {
                Toast.makeText(this@SearchSpotifySongsActvity, "Enter song", Toast.LENGTH_LONG).show()
            } else {
                if (PickzonAppUtils.globalspotifyToken.isNullOrEmpty()) {
                    fetchSpotifyToken()

                } else {

                    getSearch(search_edit.text.toString(), SessionManager.getInstance(this@SearchSpotifySongsActvity).getUserCountryCodeForSong(), true)

                }
            }
        }
    }

    /**
     * Observes the token LiveData with this activity as lifecycle owner. A successful payload is
     * cached in the field and in the shared PickzonAppUtils.globalspotifyToken, so later searches
     * skip this step. The pending search then runs with the current field text.
     */
    private fun fetchSpotifyToken() {
        spotifyViewModel = ViewModelProvider(this)[SpotifyViewModel::class.java]
        spotifyViewModel.getToeknz().observe(this, object : Observer<SpotifyTokenModel> {
            override fun onChanged(tokenModel: SpotifyTokenModel) {
                // When status is not 1 or the payload is null, nothing happens: no search runs and
                // the loader is not shown.
                if (tokenModel.status == 1 && tokenModel.payload != null) {
                    spotifyToken = tokenModel.payload.token
                    PickzonAppUtils.globalspotifyToken = tokenModel.payload.token
                    // the Editable never equals a String, so this branch always searches
                    if (search_edit.text.equals("")) {
                        Toast.makeText(this@SearchSpotifySongsActvity, "Enter song", Toast.LENGTH_SHORT).show()
                    } else {
                        getSearch(search_edit.text.toString(), SessionManager.getInstance(this@SearchSpotifySongsActvity).getUserCountryCodeForSong(), true)

                    }
                }
            }
        })
    }

    /**
     * active is a companion flag that is true between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        active = true

    }

    fun closeKeyboard() {
        if (this.currentFocus != null) {
            val inputMethodManager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Stopping the activity releases the player, so a preview never plays while the screen is in
     * the background.
     */
    override fun onStop() {
        super.onStop()
        active = false
        running_sound_id = "null"
        if (player != null) {
            player!!.setPlayWhenReady(false)
            player!!.removeListener(this)
            player!!.release()
        }
    }

    /**
     * super finishes the activity first. The keyboard is then hidden and playback is stopped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeKeyboard()
        StopPlaying()
    }

    /**
     * Reads the whole file at selectedAudio into memory and uploads it through
     * MultipartSongUploadTask, with UploadSongCallback handling the reply. A file that cannot be
     * opened raises an IOException that the outer catch logs, and in that case no upload starts.
     */
    fun Start_Service(selectedAudio: String?, audioName: String?) {
        try {
            // The upload name is the current epoch milliseconds followed by ".mp3".
            val timeStamp: String = Calendar.getInstance().timeInMillis.toString() + ".mp3"

            val file = File(selectedAudio)
            var fin: FileInputStream? = null
            fin = FileInputStream(file)
            //create ByteArrayOutputStream
            val baos = ByteArrayOutputStream()
            //create byte buffer
            val buffer = ByteArray(1024)
            //create integer variable
            var n = 0
            //read till end of file and write to ByteArrayOutputStream
            try {
                // n is updated only for real reads, so the -1 end marker is never passed to write.
                // For example, a 2500-byte file is read as 1024, 1024 and 452 bytes. An
                // IOException in the middle of the file is printed, and the bytes read up to that
                // point are still uploaded.
                while (fin.read(buffer).also { if (it != -1) n = it } != -1) {
                    baos.write(buffer, 0, n)
                    println("read $n bytes,")
                }
            } catch (e: IOException) {
                println("read ${e.toString()} error..,")

            }
            fin.close()
            //convert ByteArrayOutputStream to byte array
            val byte_sound = baos.toByteArray()

            val action = MultipartSongUploadTask(
                this,
                0,
                "Please Wait...",
                UploadSongCallback(selectedAudio, this, audioName)
            )
            action.setConfig(
                "https://apps.soundshare.example/",
                "api/UploadSong",
                SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                "0",
                "",
                timeStamp,
                byte_sound
            )
            action.execute()

        } catch (e: IOException) {
            Log.d(TAG, " exception >>>> " + e.message)
            e.printStackTrace()

        }
    }


    /**
     * Every play request first stops the current preview, then looks up the track at pos in
     * arrayList and hands it to playaudio. Nothing happens while thread is still alive.
     */
    override fun onPlaySearchSOng(dataView: View, pos: Int) {
        val currentTimeStamp = SpotifyFragment.currentTimeStamp
        val thread = thread
        if (thread != null && !thread.isAlive) {
            StopPlaying()
            val soundBeen = arrayList[pos]
            playaudio(dataView, soundBeen)
        } else if (this.thread == null) {
            StopPlaying()
            val soundBeen = arrayList[pos]
            playaudio(dataView, soundBeen)
        }
    }

    /**
     * Clearing previous_url here means the next play tap on any row, including this one, starts
     * fresh playback instead of being treated as a toggle.
     */
    override fun onPauseSearcgSOng(dataView: View, pos: Int) {
        previous_url = "none"
        running_sound_id = "none"
        val currentTimeStamp = SpotifyFragment.currentTimeStamp
        StopPlaying()


    }

    /**
     * Only the end of playback is acted on: running_sound_id goes back to "none" so no row stays
     * marked as playing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            running_sound_id = "none"
        }
    }

    /**
     * Pauses, detaches and releases the current player, then marks nothing as playing. Exceptions
     * are printed rather than thrown, so callers can use this freely before starting a new
     * preview.
     */
    fun StopPlaying() {
        try {
            if (player != null) {
                player
                    ?.setPlayWhenReady(false)
                player
                    ?.removeListener(this)
                player
                    ?.release()
            }
            running_sound_id = "none"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the loader when ispro is true, then observes the search LiveData. The request carries
     * the cached token, limit (50), 0, the type "track", the current text of search_edit, and
     * counteycode. A non-null reply always cancels the loader.
     */
    fun getSearch(search_for: String, counteycode: String, ispro: Boolean) {
        if (ispro) {
            LoaderUtils.Show_loader(this, false, false)
        }

        // The provider returns the same activity-scoped view model each time, so repeated searches
        // share one instance.
        spotifyViewModel = ViewModelProvider(this)[SpotifyViewModel::class.java]
        spotifyViewModel.searchSpotifySong(
            PickzonAppUtils.globalspotifyToken,
            limit,
            0,
            "track",
            search_edit.text.toString(),
            counteycode
        ).observe(this, Observer { searchModel: SpotifySearchModel? ->
            if (searchModel != null) {
                // The old results are dropped before the reply is inspected, so a failed search
                // also leaves the list empty.
                arrayList.clear()
                LoaderUtils.cancel_loader()
                if (searchModel.status == 1) {
                    if (searchModel.payload != null) {
                        LoaderUtils.cancel_loader()
                        spotifToplistRecycler.visibility = View.VISIBLE
                        noDataLayout.visibility = View.GONE
                        val items = searchModel.payload.tracks.items
                        // Tracks without a preview_url, or with an empty artists list, are
                        // skipped. This means arrayList can be shorter than items: 10 items of
                        // which 3 lack a preview give 7 rows.
                        for (i in 0 until items.size) {
                            val preview_url = items[i].preview_url
                            if (preview_url != null) {
                                val name = items[i].name
                                val id = items[i].id
                                if (items[i].artists.size > 0) {
                                    val artistName = items[i].artists[0].name
                                    val currentTimeStamp = SpotifyFragment.currentTimeStamp
                                    // Image values pass through SpotifyFragment's static fields,
                                    // so after the loop those fields hold the last kept track's
                                    // image. An album with fewer than two images gives its first.
                                    val image = items[i].album.images.getOrNull(1) ?: items[i].album.images.firstOrNull()
                                    SpotifyFragment.imageUrl = image?.url ?: ""
                                    SpotifyFragment.imageHeight = image?.height ?: 64
                                    SpotifyFragment.imageWidth = image?.width ?: 64
                                    val track = SpotifyTrack()
                                    if (name != null) {
                                        track.soundName = name
                                    }
                                    if (artistName != null) {
                                        track.artisits = artistName
                                    }
                                    track.mp3Url = preview_url
                                    track.id = id
                                    track.image = SpotifyFragment.imageUrl
                                    track.imageH = SpotifyFragment.imageHeight as Int
                                    track.imageW = SpotifyFragment.imageWidth as Int
                                    arrayList.add(track)
                                }
                            }
                        }
                        // A new adapter is built and attached on every search, and this activity
                        // is registered as its callback again.
                        adapter = SearchSongAdapter()
                        adapter.setData(arrayList)
                        spotifToplistRecycler.adapter = adapter
                        adapter.notifyDataSetChanged()
                        adapter.OnSeachSongItemCallBack(this)
                    }
                } else {
                    // A status other than 1 hides the list and shows the no-data layout.
                    noDataLayout.visibility = View.VISIBLE
                    spotifToplistRecycler.visibility = View.GONE
                }
            } else {
                // A null reply clears the cached token, so the next search fetches a new one
                // through fetchSpotifyToken. A snackbar then reports the failure.
                PickzonAppUtils.globalspotifyToken = ""
                SnackbarHelper.setMessageLongFinish(
                    SnackbarHelper.setView(this),
                    "Something went wrong, Please try later!",
                    true
                )
                LoaderUtils.cancel_loader()
            }
        })
    }


    /**
     * Handles the reply from the trim editor started in useTrilDialog. The cropped file path
     * arrives in "cropedfiles" and is returned to the caller as sound_url, together with the
     * timestamp extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_PICK_SOUNDFILE && resultCode == RESULT_OK) {
            if (data != null) {

                val requiredValue = data.getStringExtra("cropedfiles")

                val duration = data.getStringExtra("title")
                val uritimestamp = data.getStringExtra("uritimestamp")
                try {
                    // A missing "cropedfiles" extra throws at the !!, which lands in the catch.
                    // The result is the "File not supported A" toast, and the activity does not
                    // finish.
                    Log.i("requiredValue", requiredValue!!)

                    val returnIntent = Intent()
                    returnIntent.putExtra("isSelected", "yes")
                    // Name, thumbnail and id come from songInfoPassed, not from the track that was
                    // tapped. This differs from the untrimmed path in useTrilDialog.
                    returnIntent.putExtra("sound_name", songInfoPassed!!.soundname)
                    returnIntent.putExtra("sound_url", requiredValue)
                    returnIntent.putExtra("imagethumb", songInfoPassed!!.thum)
                    returnIntent.putExtra("sound_id", songInfoPassed!!.id)
                    returnIntent.putExtra("timestamp", uritimestamp)
                    setResult(RESULT_OK, returnIntent)

                    finish()
                    overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)

                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        "File not supported A", Toast.LENGTH_SHORT).show()

                }
            } else {

                Toast.makeText(this, "error ", Toast.LENGTH_LONG).show()
            }

        }
    }


    /**
     * These values are shared by every instance of the activity. running_sound_id holds the id of
     * the track now playing, or "none". uritimestamp holds the folder timestamp last made by
     * getAlbumStorageDirForQMp3.
     */
    companion object {
        private const val ADD_AUDIO = 1001
        private const val REQUEST_ID_PERMISSIONS = 1
        var active = false
        var running_sound_id: String? = null
        var uritimestamp = ""
    }

    /**
     * Only onPlayerStateChanged reacts to player events. This callback and the ones after it
     * satisfy Player.EventListener and do nothing.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }
    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    override fun onSeekProcessed() {

    }

    /**
     * Looks up a drawable by its resource name in this package. Android returns 0 when no drawable
     * has that name.
     */
    fun getImage(Image: String?): Int {
        return resources.getIdentifier(Image, "drawable", packageName)
    }


    /**
     * Registers an uploaded sound with the server. The msisdn, url and soundname values go to
     * api/UploadSongEntry. When the reply parses, Video_Recoder_A opens with the server's id and
     * name and with video_path.
     */
    fun appEntrySong(video_path: String, videourl: String, sound_name: String) {

        val action = HttpPostTask(
            this,
            0,
            getString(R.string.please_wait_msg),
            object : ResponseCallback {
                override fun processResponse(response: Any) {
                    try {
                        val json = JSONObject(response.toString())
                        val result = json.optJSONObject("result")
                        // The sound_id and sound_name sent to the recorder are read from the
                        // reply's "result" object. The local sound_name hides the parameter, so
                        // the recorder gets the server's name. Any parse error is swallowed, and
                        // then nothing opens.
                        val sound_id = result.optString("_id")
                        val sound_name = result.optString("soundname")

                        val i = Intent(
                            this@SearchSpotifySongsActvity,
                            Video_Recoder_A::class.java

                        )
                        i.putExtra("isSelected", "yes")
                        i.putExtra("sound_name", sound_name)
                        i.putExtra("sound_id", sound_id)
                        i.putExtra("finalTargetpath", video_path)
                        // The session keeps video_path as OfflineCropedMp3 alongside the intent
                        // extra.
                        SessionManager.getInstance(this@SearchSpotifySongsActvity).OfflineCropedMp3 =
                            video_path
                        startActivity(i)
                    } catch (e: Exception) {
                    }
                }
            })

        // msisdn is read from the session through the application context, not through this
        // activity.
        val paramsList: MutableList<NameValuePair> = ArrayList()
        paramsList.add(
            BasicNameValuePair(
                "msisdn",
                SessionManager.getInstance(CacheApplication.context).getPhoneNumberOfCurrentUser()
            )
        )
        paramsList.add(BasicNameValuePair("url", videourl))
        paramsList.add(BasicNameValuePair("soundname", sound_name))
        action.setConfig("https://apps.soundshare.example/", "api/UploadSongEntry", paramsList)
        action.execute()
    }


    /**
     * Offers the downloaded preview either trimmed or untrimmed. Trimming opens
     * RingdroidEditActivity, and the result comes back through onActivityResult. The untrimmed
     * choice returns SoundUri straight to the caller and finishes.
     */
    fun useTrilDialog(SoundName: String?, _id: String?, SoundUri: String?, imgUrl: String) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle("Do you want to trim Audio?")
            .setCancelable(true)
            .setPositiveButton("Trim Audio") { dialog, which ->
                dialog.cancel()
                val intent = Intent(this, RingdroidEditActivity::class.java)
                intent.putExtra("sound_name", SoundName)
                // This is the location Down_load_mp3 downloads to, so Down_load_mp3 must have run
                // first in this activity for the editor to find the file.
                intent.putExtra("FILE_PATH", ApiUrls.app_folder + NewSelectedAudio_AAC)
                startActivityForResult(intent, REQ_CODE_PICK_SOUNDFILE)
            }
            .setNegativeButton("Use without trim") { dialog, id ->

                dialog.cancel()
                // Uses the same extra keys as the trimmed path in onActivityResult. Here sound_url
                // is the remote preview URL, and timestamp is the folder timestamp from the last
                // download.
                val returnIntent = Intent()
                returnIntent.putExtra("isSelected", "yes")
                returnIntent.putExtra("sound_name", SoundName)
                returnIntent.putExtra("sound_url", SoundUri)
                returnIntent.putExtra("imagethumb", imgUrl)
                returnIntent.putExtra("sound_id", _id)
                returnIntent.putExtra("timestamp", uritimestamp)
                setResult(RESULT_OK, returnIntent)
                finish()
                overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom)
            }
        val alert = builder.create()
        alert.show()
        // getButton only returns the buttons once the dialog has been shown, so the caps setting
        // comes after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false

    }


    /**
     * Makes a new timestamped folder, shows a progress dialog, and starts a PRDownloader request
     * for SoundUri into that folder. DownloadCompleteCallback receives the dialog and the track
     * details.
     */
    fun Down_load_mp3(
        _id: String,
        SoundName: String?,
        SoundUri: String?,
        imgUrl: String
    ) {
        // Each download gets its own folder because getAlbumStorageDirForQMp3 includes the current
        // time in the path it returns. That call also updates uritimestamp.
        ApiUrls.app_folder = getAlbumStorageDirForQMp3()
        val pd = ProgressDialog(this, R.style.MyTimePickerDialogTheme)
        pd.setMessage("Please Wait...")
        pd.show()
        // The file name becomes "SelectedAudio.mp3" when it was already set, or when fromType is
        // "0" or "1". Otherwise it keeps its current value.
        if (NewSelectedAudio_AAC.length != 0) {
            NewSelectedAudio_AAC = "SelectedAudio.mp3"
        }
        if (fromType == "1") {
            NewSelectedAudio_AAC = "SelectedAudio.mp3"
        } else if (fromType == "0") {
            NewSelectedAudio_AAC = "SelectedAudio.mp3"
        }
        // The start and pause listeners are attached before start(). The cancel event goes to
        // DownloadErrorCallback.
        val downloader = PRDownloader.download(SoundUri, ApiUrls.app_folder, NewSelectedAudio_AAC).build()
            .apply {
                setOnStartOrResumeListener(DownloadStartCallback())
                setOnPauseListener(DownloadPauseCallback())
                setOnCancelListener(DownloadErrorCallback())
            }
        prDownloader = downloader
        downloader.start(DownloadCompleteCallback(pd, this, SoundName, _id, SoundUri, imgUrl))
    }

    /**
     * Creates the clip folder Music/SoundShare/Clips under the app's external files directory. It
     * returns that folder plus a yyyyMMdd_HHmmss timestamp and a trailing slash. Only the clip
     * folder is created here, not the timestamp subfolder.
     */
    fun getAlbumStorageDirForQMp3(): String {
        val file = File(
            this.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path,
            "SoundShare/Clips"
        )
        if (!file.exists()) {
            file.mkdirs()
        }

        val timeStamp = UiHelpers.formatCurrentDate(
            SimpleDateFormat(
                "yyyyMMdd_HHmmss"
            )
        )

        // The timestamp is stored in the companion so that the result intents can report which
        // folder the clip landed in.
        uritimestamp = timeStamp
        Log.e("TAG", "sound_id_soundlistmain==" + uritimestamp)
        Log.e("TAG", "sound_id+++" + file.absolutePath + "/" + uritimestamp + "/")
        return file.absolutePath + "/" + timeStamp + "/"
    }

    /**
     * Returns the public Downloads/SoundShare/Clips folder joined with the given name, creating
     * the folder if needed.
     */
    fun getAlbumStorageDirForQMp3Audio(string: String): String {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/SoundShare/Clips"
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return file.absolutePath + "/" + string
    }

    private var sessionManager: SessionManager? = null

    private val textWatcher = SearchTextWatcher()

    /**
     * Works as a toggle keyed on the preview URL. The caller has already stopped the old player,
     * so a repeated URL only clears the state, and any other URL builds and starts a new player.
     * For example, tapping A plays A; tapping A again stops it; a third tap plays it again.
     */
    fun playaudio(arg0: View, soundBeen: SpotifyTrack) {
        try {

            var view = arg0
            var url = ""
            previous_view = view

            // The same URL as last time means this tap is a stop. previous_url goes back to "none"
            // so the next tap plays again.
            if (previous_url == soundBeen.mp3Url) {
                previous_url = "none"
                running_sound_id = "none"


            } else {
                previous_url = soundBeen.mp3Url
                url = soundBeen.mp3Url
                running_sound_id = soundBeen.id
                view.findViewById<View>(R.id.animationView).visibility = View.VISIBLE
                // A new player is made for every preview and released by StopPlaying. The row's
                // animationView is shown just before this so the tapped row looks active while the
                // preview loads.
                player = ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector())
                val dataSourceFactory = DefaultDataSourceFactory(
                    this,
                    Util.getUserAgent(this, "TikTok")
                )
                val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
                 .createMediaSource(Uri.parse(url))
                player
                    ?.prepare(videoSource)
                player
                    ?.addListener(this)
                player
                    ?.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the preview and starts the download. The id, name, URL and image are read from
     * arrayList at pos rather than from the callback arguments.
     */
    override fun useSearchSongItemClick(
        dataView: View,
        pos: Int,
        SoundId: String,
        SoundName: String,
        SoundUri: String
    ) {
        val currentTimeStamp = SpotifyFragment.currentTimeStamp
        StopPlaying()
        Down_load_mp3(
            arrayList[pos].id,
            arrayList[pos].soundName,
            arrayList[pos].mp3Url,
            arrayList[pos].image
        )
    }
}
