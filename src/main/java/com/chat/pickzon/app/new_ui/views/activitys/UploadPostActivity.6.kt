package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.chip.Chip
import video.PostAdapter
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Screen for composing a post from selected media, with an optional feeling, location and sound,
 * and for listening to play and pause events from the media slider.
 */
class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {

    lateinit var adapter: PostAdapter

    // post feeling / location properties
    lateinit var feelingfeeling_chip: Chip
    lateinit var location_chip: Chip
    /**
     * Must differ from 1012 and the sound-list request code, because onActivityResult routes
     * results by request code alone.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 1

    private var feelingId: String? = null
    private var postFellingText: String? = null
    private var postFellingIcon: String? = null

    // videos
    private var simpleExoPlayer: SimpleExoPlayer? = null

    // All files to upload
    private var postPathList: MutableList<String>? = null

    private var payloadEditText: EditText? = null
    private var progress_bar: ProgressBar? = null
    private var path: String? = null

    private var uritimestamp: String? = ""
    private var pathStringData = ""
    /**
     * Set only from a non-empty "checkType" extra: "true" gives true, any other value gives false,
     * and null or empty keeps the previous value.
     */
    private var isFillingValid = false


    //All Sound variables
    var sound_url: String? = ""
    var sound_imagethumb: String? = ""
    var sound_name: String? = ""
    var sound_id: String? = null
    private var isImage = false
    private var isOnlyVideo = false
    var isAudioAdd = false


    /**
     * Index into postPathList that picks which media item a returned sound applies to.
     */
    private var selectedPosition = 0

    override fun onBackPressed() {
        // Drafts are discarded only when no media path and no text were entered; otherwise the
        // alert dialog decides.
        if (pathStringData.equals("", false) && payloadEditText!!.text.toString().length <= 0) {
            // A visible progress bar means an upload is running, so leaving is blocked.
            if (progress_bar?.visibility == View.GONE) {
                // Clears the shared draft state so the next composer starts empty.
                SessionManager.getInstance(applicationContext).postFillingId = ""
                SessionManager.getInstance(applicationContext).postFillingText = ""
                SessionManager.getInstance(applicationContext).postFillingIcon = ""
                SessionManager.getInstance(applicationContext).tagFriendId = ""
                SessionManager.getInstance(applicationContext).tagFriendName = ""
                SessionManager.getInstance(applicationContext).feedImagelist = ""
                clearUploadImageAndroidName()
                PickzonAppUtils.setGlobalFeedLocation("")
                PickzonAppUtils.setGlobalFeedFeeling("")
                PickzonAppUtils.setGlobalFeedText("")
                super.onBackPressed()
            } else {
                // upload still in progress
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.unable_to_back))
            }
        } else {
            setAlertDialog()
            clearUploadImageAndroidName()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // for places
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Get the user's selected place from the Intent.
                    val place = Autocomplete.getPlaceFromIntent(data)
                    val latLng = place.latLng
                    val address = place.address
                    var name: String? = place.name


                    if (name != null) {
                        // enabling chip layout to load data
                        location_chip.visibility = View.VISIBLE
                        // Assumes the returned place carries coordinates; the geocoded address is
                        // preferred, and the place name is the fallback when it is empty.
                        val address2 = PickzonAppUtils.getAddress(this, latLng!!.latitude, latLng.longitude, name)
                        Log.d("tag", "address $address2")

                        if (!address2.equals("") && !address2.equals(null)) {
                            location_chip?.text = address2
                            PickzonAppUtils.setGlobalFeedLocation(address2)
                        } else {
                            location_chip?.text = name
                            PickzonAppUtils.setGlobalFeedLocation(name)
                        }
                    } else {

                        try {
                            location_chip?.visibility = View.VISIBLE
                            location_chip?.text = address
                            // Prefixing with an empty string turns a null address into the text
                            // "null" instead of passing null.
                            PickzonAppUtils.setGlobalFeedLocation("" + address)

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                data?.let {
                    val status = Autocomplete.getStatusFromIntent(data)
                    Toast.makeText(applicationContext, status.statusMessage, Toast.LENGTH_SHORT).show()
                }
            }
            // Returns early, so super.onActivityResult is not called for place results.
            return
        }

        // Feeling picker result; the chip reads icon then name, e.g. icon "X" and name "Happy"
        // give "X Happy".
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            if (data!!.getStringExtra("checkType") != null) {
                val fellingID = data.getStringExtra("id")
                val fellingName = data.getStringExtra("name")
                val fellingImage = data.getStringExtra("image")
                val idIsFeature = data.getStringExtra("checkType")

                if (!idIsFeature.isNullOrEmpty()) {
                    isFillingValid = if (idIsFeature == "true") {
                        true
                    } else {
                        false
                    }
                }

                feelingId = fellingID
                postFellingText = fellingName
                postFellingIcon = fellingImage

                feelingfeeling_chip?.visibility = View.VISIBLE
                PickzonAppUtils.setGlobalFeedFeeling("" + postFellingIcon + " " + postFellingText)
                feelingfeeling_chip?.text = postFellingIcon + " " + postFellingText

                if (!postFellingText.equals("null", false) && postFellingText != null && !postFellingText.equals("", false)) {
                    feelingfeeling_chip?.visibility = View.VISIBLE
                    PickzonAppUtils.setGlobalFeedFeeling("" + postFellingIcon + " " + postFellingText)
                    feelingfeeling_chip?.text = postFellingIcon + " " + postFellingText
                }
            }
        }



        if (requestCode == GallerySelectedVideoWithAudio.sounds_list_Request_code) {
            if (data != null) {
                Log.d("PrintonActivityResult", "Yessss")
                if (data.getStringExtra("isSelected") == "yes") {
                    isAudioAdd = true
                    ApiUrls.Selected_sound_id = data.getStringExtra("sound_id")
                    sound_url = data.getStringExtra("sound_url")
                    sound_imagethumb = data.getStringExtra("imagethumb")
                    sound_name = data.getStringExtra("sound_name")
                    Log.i("sound_url", "" + sound_url)
                    Log.i("sound_imagethumb", "" + sound_imagethumb)
                    Log.i("sound_name", "" + sound_name)
                    sound_id = ApiUrls.Selected_sound_id
                    uritimestamp = data.getStringExtra("timestamp")
                    var file: File

                    // Path is trimmed before use, so stray spaces around a stored path are
                    // ignored.
                    var namefull = postPathList!!.get(selectedPosition)
                    var filename = namefull.toString().trim().toString()
                    file = File(filename)
                    AppLogger.d("postPathList namefull ", file.toString())
                    val type = MediaHelpers.getMimeType(postPathList!!.get(selectedPosition).trim().toString())
                    path = file.toString()
                    // Videos get the sound merged directly; a lone item is also treated as video
                    // when isOnlyVideo is set.
                    if (type == "video") {
                        isImage = false
                        PreparedAudio()
                    } else {
                        if (postPathList!!.size == 1 && isOnlyVideo) {
                            isImage = false
                            PreparedAudio()
                        } else {
                            isImage = true
                            val uri = Uri.parse(sound_url!!.trim().replace("./", "https://uploads.example/"))
                            var id: Long = 29
                            var mediaTime: Long = 30000
                            // Above Android 10 the audio file is read from the scoped album
                            // folder, and ApiUrls.app_folder is repointed there for all later
                            // readers.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                ApiUrls.app_folder = getAlbumStorageDirForQMp3()
                                var mp3name = "SelectedAudio.mp3"
                                val AUsampleFile = File(getAlbumStorageDirForQMp3() + mp3name)
                                mediaTime = getmediaTime(AUsampleFile.toString())
                                // Milliseconds to whole seconds, e.g. 45500 becomes 45.
                                id = TimeUnit.MILLISECONDS.toSeconds(mediaTime)

                            }else{
                                var mp3name = "SelectedAudio.mp3"
                                val AUsampleFile = File(ApiUrls.app_folder + mp3name)
                                id = MediaHelpers.getMedifileDuration(AUsampleFile.toString()).toLong()
                            }
                            Log.i("sound_seconds", "---" + id + "---" + mediaTime)

                            runOnUiThread {
                                try {
                                    var sound_seconds = 30000
                                    // Clip length is capped at 30000 ms; shorter audio uses its
                                    // own length, e.g. 12 seconds gives 12000.
                                    if (id.toInt() < 30) {
                                        sound_seconds = (id.toInt() * 1000)
                                    }
                                    Log.i("sound_seconds", "---" + sound_seconds)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(playing: Boolean, simpleExoPlayerss: SimpleExoPlayer) {
        if (playing) {
            // Holds the player that is currently playing so it can be reached later; cleared on
            // pause.
            simpleExoPlayer = simpleExoPlayerss
            Toast.makeText(this, "Playing", Toast.LENGTH_SHORT).show()
        } else {
            simpleExoPlayer = null
            Toast.makeText(this, "Pause", Toast.LENGTH_SHORT).show()
        }
    }
}
