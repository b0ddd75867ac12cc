/*
 * Builds and submits a feed post from picked images or a video, with caption, hashtag suggestions,
 * feeling, location, tagged friends and privacy, and keeps one draft per post kind in TinyDB.
 * Caption, feeling, location, tags and media paths pass between this screen and the picker screens
 * through process-wide PickzonAppUtils and SessionManager fields, which are cleared on upload, on
 * discard and on an empty exit. Choosing a sound for a clip runs PreparedAudio, then append
 * rewrites the clip, and Merge_withAudio passes it to AudioMerger through ApiUrls paths. Upload
 * packs every field into a PostCreateData and sends it to AppHomeScreenActivty after UploadService
 * is started.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.AddSongList
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.UploadFeedsSettingsDialog
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter.PostMediaListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import video.PostAdapter
import video.VideoDetailsModel
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.model.MainSettings
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.views.adapter.PostImagesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.google.android.exoplayer2.SimpleExoPlayer
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import app.mp4.TrackLoader
import callbacks.FeedsUploadCallback
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Size
import android.view.WindowManager
import android.widget.Toast
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity
import com.chat.pickzon.app.new_ui.model_class.HashTagModel
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.SessionManager
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity
import app.video.VideoEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat
import com.chat.pickzon.core.CoreController
import android.os.Handler
import android.os.Looper
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.app.Video_Recording.AudioMerger
import java.io.IOException
import java.util.ArrayList
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import unnamed.UiHelpers
import com.google.android.libraries.places.widget.AutocompleteActivity
import android.view.LayoutInflater
import app.cache.CacheApplication
import java.util.HashSet

/**
 * 🧩 Upload Post Screen
 *
 * Handles:
 * ✅ Video or image post creation
 * ✅ Tagging, location, feelings, and privacy options
 */

class UploadPostActivity : AppCompatActivity(),
    PostMediaListener

{

    var tagFriendList: ArrayList<String>? = null
    var locationLayout: LinearLayout? = null
    var add_photo_layout: LinearLayout? = null
    var tag_layout: LinearLayout? = null
    var privacy_layout: RelativeLayout? = null
    var feeling_activity_layout: LinearLayout? = null
    // Target id from the "typeid" extra or from a restored draft, and empty for an ordinary post.
    // A non-empty value hides the privacy row and is sent as pageid.
    var typeid: String? = null
    var postTextView: TextView? = null
    var back_btn: ImageView? = null
    var imgSettings: ImageView? = null
    private var imgPrivacy: ImageView? = null
    var tvUserName: TextView? = null
    var addMusicImage: ImageView? = null
    var nextedScrollView: NestedScrollView? = null
    var lablayout: TabLayout? = null
    var imagePostSlider: ViewPager? = null
    var placesClient: PlacesClient? = null
    // Set through onyvideo. When true, a sound chosen for a single non-video item still goes down
    // the clip path (PreparedAudio) in onActivityResult.
    var isOnlyVideo: Boolean = false
    var payloadEditText: EditText? = null
    // Post kind. isGroup, isPage and isNormalPost are set from the "fromwhere" extra or from a
    // draft. Together they pick which TinyDB draft key (savedraftgroup, savedraftpage or
    // savedraftnormal) is written or removed. isPage also hides privacy in the settings dialog and
    // blocks "Only me".
    var isGroup: Boolean = false
    var isPage: Boolean = false
    // Comment and story switches kept as plain ints. setCommentData and setStoryData write them;
    // they are handed to UploadFeedsSettingsDialog as its starting state and sent as commentType
    // and isStory.
    var isEnableComment: Int = 0
    var isEnableStory: Int = 0
    // Created empty in onCreate and copied into PostCreateData on upload and when a draft is
    // saved.
    var s3urlList: ArrayList<String>? = null
    var s3urlListThumbnail: ArrayList<String>? = null
    // Media paths, one per slider page. The item at selectedPosition is the one a chosen sound is
    // applied to, and item 0 becomes videoPath in PostCreateData. Paths may start with "./" or a
    // space and are trimmed before use.
    var postPathList: MutableList<String>? = null
    var isNormalPost: Boolean = false
    lateinit var img_dynamic: DynamicImageView
    var userProfileImage: CircleImageView? = null
    lateinit var adapter: PostAdapter
    var recyclerview: RecyclerView? = null
    // Backing list for the PostAdapter in compressionRecycle. Because it is a val, it is always
    // the same list the adapter was given.
    val data: MutableList<VideoDetailsModel> = ArrayList()
    lateinit var videoStatusListener: PostMediaListener
    lateinit var progress_bar: ProgressBar
    var hashtagRecycle: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var taglistdata: ArrayList<TagDataClass>? = null
    // Path from the "path" extra. When it is null or empty, manageAdapter reads image paths from
    // SessionManager.feedImagelist instead; otherwise the post holds this single item.
    var videoPath: String? = null
    var tagsChip: ChipGroup? = null
    var btnOk: TextView? = null
    var closeSheet: ImageView? = null
    // Controls the inline privacy sheet (upload_bottom_sheett). setBottomSheet toggles it and
    // closeBottomSheet collapses it.
    var sheetBehavior: BottomSheetBehavior<*>? = null
    lateinit var radioGroup: RadioGroup
    lateinit var radioEveryone: RadioButton
    lateinit var radioFriend: RadioButton
    lateinit var radioPrivate: RadioButton
    lateinit var tvOpenBottom: TextView
    lateinit var feelingfeeling_chip: Chip
    lateinit var location_chip: Chip
    var addSongList: List<AddSongList>? = null
    val permissionType = arrayOf<String>()
    var tinyDB: TinyDB? = null
    // Privacy label last chosen ("Public", "Friend" or "Only me"). It is stored in TinyDB under
    // "privacy" and compared as text by setBottomSheet, setUserPrivacy and uploadDataToServer.
    var isVisibleTo: String = ""

    var feedsViewModel  : SocialFeedRepository? = null
    var uploadFeedsCallBack: FeedsUploadCallback ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_post)
        MediaHelpers.setStatusBarTranslucent(false, this)
        // A non-empty key in PickzonAppUtils.passGKey wins over the google_maps_key resource.
        // Places must be initialized before createClient below and before initAutoLocation opens
        // the autocomplete screen.
        val apiKey = PickzonAppUtils.passGKey
        if (apiKey.isNullOrEmpty()) {
            Places.initialize(applicationContext, resources.getString(R.string.google_maps_key))
        } else {
            Places.initialize(applicationContext, apiKey)
        }
        nextedScrollView = findViewById(R.id.nextedScrollView)
        addMusicImage = findViewById(R.id.addMusicImage)
        addSongList = ArrayList()
        uploadFeedsCallBack = this as? FeedsUploadCallback

        placesClient = Places.createClient(this)
        tinyDB = TinyDB(this)
        val actionBar = supportActionBar
        actionBar?.hide()
        feedsViewModel = SocialFeedRepository()
        videoStatusListener = this
        imagePostSlider = findViewById(R.id.imagePostSlider)
        // ViewPager raises an offscreen limit below 1 to 1, so the pages beside the current one
        // are still kept alive.
        imagePostSlider!!.setOffscreenPageLimit(0)
        hashtagRecycle = findViewById(R.id.hashtagRecycle)
        location_chip = findViewById(R.id.location_chip)
        postTextView = findViewById(R.id.postTextView)
        back_btn = findViewById(R.id.back_btn)
        imgSettings = findViewById(R.id.imgSettings)
        tvUserName = findViewById(R.id.tvUserName)
        privacy_layout = findViewById(R.id.privacy_layout)
        feeling_activity_layout = findViewById(R.id.feeling_activity_layout)
        locationLayout = findViewById(R.id.locationLayout)
        add_photo_layout = findViewById(R.id.add_photo_layout)
        tag_layout = findViewById(R.id.tag_layout)
        imgPrivacy = findViewById(R.id.imgPrivacy)
        // Bottom Sheet Dialog
        sheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.upload_bottom_sheett))
        tvOpenBottom = findViewById(R.id.tvOpenBottom)

        radioGroup = findViewById(R.id.radioGroup)
        // These controls live inside the bottom sheet, so they are looked up from its root rather
        // than from the whole layout.
        btnOk = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.btnOk)
        closeSheet = findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.closeSheet)
        radioEveryone =
            findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.radioEveryone)
        radioFriend =
            findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.radioFriend)
        radioPrivate =
            findViewById<LinearLayout>(R.id.upload_bottom_sheett)!!.findViewById(R.id.radioPrivate)
        // Bottom Sheet Dialog End

        img_dynamic = findViewById(R.id.img_dynamic)
        feelingfeeling_chip = findViewById(R.id.feelingfeeling_chip)
        lablayout = findViewById(R.id.tabDots)
        payloadEditText = findViewById(R.id.payloadEditText)
        progress_bar = findViewById(R.id.progress_bar)
        userProfileImage = findViewById(R.id.userProfileImage)
        tagsChip = findViewById(R.id.tagsChip)
        postPathList = ArrayList()
        s3urlList = ArrayList()
        s3urlListThumbnail = ArrayList()
        tagFriendList = ArrayList()
        videoPath = intent.getStringExtra("path")
        layoutManager = LinearLayoutManager(this)
        hashtagRecycle?.setLayoutManager(layoutManager)
        taglistdata = ArrayList()
        addMusicImage!!.setOnClickListener { onSoundButtonClick() }
        // Drives hashtag suggestions. It also mirrors the caption into
        // PickzonAppUtils.globalFeedText, which the next visit restores for ordinary posts.
        payloadEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val dataValue: String = s.toString()
                // A query is sent only when the first "#" comes after the first space. "hi #fo"
                // gives 3 > 2, so "#fo" is looked up. "#fo" alone gives 0 > -1, also looked up.
                // "#fo bar" gives 0 < 3, so the list is hidden; with no "#", -1 is never greater.
                // The substring runs to the end, so "hi #fo bar" sends "#fo bar".
                if (dataValue.indexOf("#") > dataValue.indexOf(" ")) {
                    val substring: String =
                        dataValue.substring(dataValue.indexOf("#"), dataValue.length)
                    getHashTag(substring)
                } else {
                    hashtagRecycle!!.visibility = View.GONE
                }
                // Only non-empty text is stored, so emptying the field leaves the previous text in
                // globalFeedText.
                if (s.toString().length > 0) {
                    PickzonAppUtils.globalFeedText = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        recyclerview = findViewById(R.id.compressionRecycle)
        recyclerview!!.setLayoutManager(LinearLayoutManager(this))
        adapter = PostAdapter(applicationContext, data)
        recyclerview!!.setAdapter(adapter)

        imgSettings!!.setOnClickListener { onBottomDialogClick() }
        // Any non-empty typeid hides the privacy row; a missing extra becomes the empty string.
        if (intent.getStringExtra("typeid") != null) {
            typeid = intent.getStringExtra("typeid")
            if (typeid != null && typeid!!.isNotEmpty()) {
                privacy_layout!!.setVisibility(View.GONE)
            }
            Log.d("typeid", typeid.toString())
        } else {
            typeid = ""
        }
        // Matching is case-sensitive: only "group" and "page" select those kinds. Any other value,
        // or no extra, makes an ordinary post, and only ordinary posts restore the feeling,
        // location and caption kept in PickzonAppUtils.
        if (intent.getStringExtra("fromwhere") != null) {
            val fromwhere: String? = intent.getStringExtra("fromwhere")
            if (fromwhere.equals("group", false)) {
                isGroup = true
            } else if (fromwhere.equals("page", false)) {
                isPage = true
            } else {
                isNormalPost = true
                if (PickzonAppUtils.globalFeedFeeling != "") {
                    feelingfeeling_chip?.setText(PickzonAppUtils.globalFeedFeeling)
                    feelingfeeling_chip.setVisibility(View.VISIBLE)
                }
                if (PickzonAppUtils.globalFeedLocation != "") {
                    location_chip?.setText(PickzonAppUtils.globalFeedLocation)
                    location_chip.setVisibility(View.VISIBLE)
                }
                if (PickzonAppUtils.globalFeedText != "") {
                    payloadEditText!!.setText(PickzonAppUtils.globalFeedText)
                }
            }
        } else {
            isNormalPost = true
            if (PickzonAppUtils.globalFeedFeeling != "") {
                feelingfeeling_chip?.setText(PickzonAppUtils.globalFeedFeeling)
                feelingfeeling_chip.setVisibility(View.VISIBLE)
            }
            if (PickzonAppUtils.globalFeedLocation != "") {
                location_chip?.setText(PickzonAppUtils.globalFeedLocation)
                location_chip.setVisibility(View.VISIBLE)
            }
            if (PickzonAppUtils.globalFeedText != "") {
                payloadEditText!!.setText(PickzonAppUtils.globalFeedText)
            }
        }
        // "yes" skips the draft lookup and builds the slider straight from the intent or session
        // paths. Any other value, or no extra, goes through checkDraft, which may show the draft
        // dialog first.
        if (intent.getStringExtra("islibrary") != null) {
            val islibrary: String? = intent.getStringExtra("islibrary")
            if (islibrary.equals("yes", false)) {
                runOnUiThread { onAdapterRefresh() }
            } else {
                checkDraft()
            }
        } else {
            checkDraft()
        }
        // Runs after the chips and privacy views are bound and after checkDraft, so a restored
        // draft's kind (isPage) is already set when "Only me" is checked.
        setUserPrivacy()
        tvOpenBottom.setOnClickListener { onBottomSheetClick() }
        btnOk?.setOnClickListener { onCloseSheetClick() }
        closeSheet?.setOnClickListener { onCloseSheetClickAgain() }
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The radio's visible text is what gets stored. The layout strings must therefore
                // read exactly "Public", "Friend" and "Only me" for the comparisons elsewhere to
                // match.
                val radioButton: RadioButton = radioGroup.findViewById(checkedId)
                val selectedtext = radioButton.text.toString()
                isVisibleTo = selectedtext
                tinyDB!!.putString("privacy", isVisibleTo)
            }
        })
        imagePostSlider!!.addOnPageChangeListener(UploadPostPageChangeListener())
        feeling_activity_layout?.setOnClickListener { onFeelingClick() }
        ArrayAdapter(this, R.layout.dropdown_item, R.id.text1, permissionType)
        locationLayout?.setOnClickListener { onLocationClick() }
        add_photo_layout?.setOnClickListener { onStatusClick() }
        tag_layout?.setOnClickListener { onTagFriendClick() }
        postTextView?.setOnClickListener { onUploadClick() }
        back_btn?.setOnClickListener { onUnlinkClick() }
        feelingfeeling_chip.setChipBackgroundColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
        )
        location_chip.setChipBackgroundColor(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
        )
        // Sets the chip text even when the feeling is empty; visibility stays as decided above.
        feelingfeeling_chip.setText(PickzonAppUtils.globalFeedFeeling)
        // Removing a chip also clears its PickzonAppUtils value, so it is not restored on the next
        // visit.
        feelingfeeling_chip.setOnCloseIconClickListener { onFeelingRemoveClick() }
        location_chip.setOnCloseIconClickListener { onLocationRemoveClick() }
    }

    // Pauses the slider's player, held in simpleExoPlayer, when the screen leaves the foreground.
    override fun onPause() {
        super.onPause()
        stopVideo()
    }

    // Releases the MediaPlayer prepared by PreparedAudio and sets it to null, so a later release
    // is skipped.
    override fun onDestroy() {
        audio?.release()
        audio = null
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Re-reads tagged friends and the location coordinates from SessionManager, so choices
        // made on the tag screen appear on return.
        reloadResume()
    }

    // Plain setter: isOnlyVideo takes the value of onlyVideo.
    fun onyvideo(onlyVideo: Boolean) {
        if (onlyVideo) {
            isOnlyVideo = true
        } else if (!onlyVideo) {
            isOnlyVideo = false
        }
    }

    // Shows the post settings dialog; privacy options are hidden for page posts
    fun openBottomDialog() {
        val showPrivacy = !isPage
        val settingsDialog = UploadFeedsSettingsDialog(
            "", false, this, isEnableComment, isEnableStory, showPrivacy
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.in_from_bottom,
            R.anim.out_to_top,
            R.anim.in_from_top,
            R.anim.out_from_bottom
        )
        // The fragment is placed over android.R.id.content, covering the whole screen, and
        // recorded on the back stack with the tag "UploadPostActivity".
        transaction.addToBackStack(null)
        transaction.add(android.R.id.content, settingsDialog, "UploadPostActivity")
        transaction.commit()
    }
    // Comma-separated media paths without brackets; an empty string means the post has no media.
    // onUploadClick, onBackPressed and the draft dialog use it to decide whether there is content.
    var pathStringData : String? =""
    // Player for the chosen sound, prepared in PreparedAudio. Below API 30, whether it exists also
    // decides if append writes to ApiUrls.outputfile or to outputfile2.
    var audio: MediaPlayer? = null
    var sound_id: String? = null
    var postFellingIcon: String? = null
    var postFellingText: String? = null
    var feelingId: String? = null
    var postFeedAdapter: PostImagesAdapter? = null

    var post_recyclerView: RecyclerView? = null
    // Request codes: 1 for the place picker, 1012 for the feeling screen (onFeelingClick) and
    // GallerySelectedVideoWithAudio.Sounds_list_Request_code for sounds. onActivityResult tells
    // the results apart by these values.
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    private val REQUEST_SELECT_VIDEO = 1000
    // "1" means public, "2" friends and "3" only me. setBottomSheet, setUserPrivacy,
    // closeBottomSheet and uploadDataToServer set it from the privacy label.
    var postPermission  = "1"
    var sound_url: String? = ""
    var sound_imagethumb: String? = ""
    var sound_name: String? = ""
    // True once the sound picker returns a selection; each new picker launch resets it.
    var isAudioAdd: Boolean = false
    private var mProgressDialog: ProgressDialog?=null
    var isvalidNext: Boolean = false
    var imageViewBackgroundTemp: DynamicImageView? = null
    var postUserName: String? = ""
    var uritimestamp: String? = ""
    var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    var count : Int? = 0
    var lat: String? = null
    // Coordinates read from SessionManager in reloadResume or restored from a draft, and sent
    // unchanged with the post.
    var longs: String? = null
    var permissionName: String? = null
    private var bytes: ByteArray? = null
    // File of the selected slider item that append rewrites. It is set in onActivityResult before
    // PreparedAudio, and append requires it to be non-null.
    var path: String? = null
    val uris: MutableList<Uri> = ArrayList()
    // Most recent PostCreateData: loaded from a draft, or built fresh by uploadDataToServer or by
    // the save-draft choice.
    var uploadDataModel: PostCreateData? = null
    var isSavedDraft: Boolean = false
    var groupid: String? = null
    // Runs on the main looper one second after PreparedAudio. The player is paused first, and
    // append then runs on this same thread.
    private fun preparedAudioTask(activity: UploadPostActivity) {
        if (activity.audio != null) {
            activity.audio!!.pause()
        }
        activity.append()
    }

    // Points the selected slider item at ApiUrls.outputfile2, so later reads of postPathList see
    // the merged clip instead of the source.
    private fun mergeWithAudioTask(activity: UploadPostActivity) {
        AppLogger.d("PrintBeforeData", activity.postPathList!![activity.selectedPosition].toString())
        activity.postPathList!![activity.selectedPosition] = ApiUrls.outputfile2
        AppLogger.d("PrintAfterData", activity.postPathList!![activity.selectedPosition].toString())

    }

    // Rewrites the selected clip into a new MP4 by collecting its sound and video tracks and
    // joining each kind with AppendTrack. With the single input used here, each AppendTrack wraps
    // one track, so the output is a remux of that clip. A blocking progress dialog stays up until
    // appendTask dismisses it, or until the catch below does on failure.
    private fun append(): Boolean {
        mProgressDialog = ProgressDialog(this,R.style.MyTimePickerDialogTheme)
        mProgressDialog!!.setMessage("Please wait...")
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.show()

        val inMovies = ArrayList<String>()
        // path must already hold the selected item's file, set in onActivityResult; a null path
        // throws here.
        inMovies.add(path!!)

        // Only files that contain a video track and are not near-empty are merged
        val zillionInMovies = ArrayList<String>()
        for (i in inMovies.indices) {
            val file = File(inMovies[i])
            if (file.exists()) {
                try {
                    val metaRetriever = MediaMetadataRetriever()
                    metaRetriever.setDataSource(this, Uri.fromFile(file))
                    // Example: a 2500-byte file is dropped even if it has a video track, while a
                    // 50000-byte file whose metadata reports "yes" for HAS_VIDEO is kept. Files
                    // that throw while being read are skipped.
                    if ("yes" == metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) && file.length() > 3000) {
                        Log.d("resp", inMovies[i])
                        zillionInMovies.add(inMovies[i])
                    }
                } catch (e: Exception) {
                    Log.d(ApiUrls.tag, e.toString())
                }
            }
        }
        try {
            // Sized to the filtered list. If every input was dropped, no tracks are collected and
            // an empty Movie is built.
            val inMovs = arrayOfNulls<Movie>(zillionInMovies.size)
            for (i in zillionInMovies.indices) {
                AppLogger.d("fileExists new file $i")
                inMovs[i] = TrackLoader.parseTracksFromFile(zillionInMovies[i])
            }
            val videoTracks = LinkedList<Track>()
            val audioTracks = LinkedList<Track>()

            for (m in inMovs) {
                for (t in m!!.tracks) {
                    // "soun" and "vide" are the handler types MP4 uses for audio and video tracks;
                    // tracks of any other type are left out.
                    if (t.handler == "soun") {
                        AppLogger.d("fileExists  soun ")
                        audioTracks.add(t)
                    }
                    if (t.handler == "vide") {
                        AppLogger.d("fileExists  vide ")
                        videoTracks.add(t)
                    }
                }
            }

            val result = Movie()
            if (audioTracks.size > 0) {
                AppLogger.d("fileExists  audioTracks ")
                result.addTrack(AppendTrack(*audioTracks.toTypedArray()))
            }
            if (videoTracks.size > 0) {
                AppLogger.d("fileExists  videoTracks ")
                result.addTrack(AppendTrack(*videoTracks.toTypedArray()))
            }

            val out = DefaultMp4Builder().build(result)
            var filePath: String? = ""
            // Output path: above API 29, always a new timestamped file from
            // getAlbumStorageDirForQ. Otherwise ApiUrls.outputfile when a sound player exists,
            // else ApiUrls.outputfile2.
            if (audio != null) {
                filePath = if (Build.VERSION.SDK_INT > 29) {
                    getAlbumStorageDirForQ()
                } else {
                    ApiUrls.outputfile
                }
            } else {
                filePath = if (Build.VERSION.SDK_INT > 29) {
                    getAlbumStorageDirForQ()
                } else {
                    ApiUrls.outputfile2
                }
            }
            AppLogger.d("fileExists  outputFilePath $filePath")
            if (Build.VERSION.SDK_INT > 29)
            {
                // On API levels above 29 Merge_withAudio reads the clip from the file just chosen.
                ApiUrls.outputfile = filePath
            }
            // The container is written through the stream's channel, and the stream is closed
            // before the merge starts.
            val fc = FileOutputStream(File(filePath).also { it })
            out.writeContainer(fc.channel)

            fc.close()
            // appendTask dismisses the dialog and starts Merge_withAudio on the main thread.
            runOnUiThread { appendTask(this) }

        } catch (bse: Exception) {
            Log.d(ApiUrls.tag, bse.toString())
            mProgressDialog?.dismiss()
        }
        // Returns true whether or not writing succeeded.
        return true
    }

    private fun appendTask(activity: UploadPostActivity) {
        activity.mProgressDialog!!.dismiss()
        activity.Merge_withAudio()
    }

    // Builds the slider from intent or session paths, as for a screen without a draft.
    private fun checkDraftTask(activity: UploadPostActivity) {
            activity.manageAdapter(false,null)

    }

    // Order decides: normalPost wins over page, and page over group. A draft with none of the
    // three set leaves the current flags unchanged.
    private fun checkDraftType(uploadDataModel: PostCreateData) {
        if (uploadDataModel.normalPost) {
            isNormalPost = true
            isPage = false
            isGroup = false
        } else if (uploadDataModel.page) {
            isPage = true
            isNormalPost = false
            isGroup = false
        } else if (uploadDataModel.group) {
            isGroup = true
            isNormalPost = false
            isPage = false
        }
    }

    // Checks each path in order and returns false at the first video whose length reaches the
    // limit; non-video items pass. An empty list, or a list holding only images, returns true.
    private fun checkvalidVideo(
        data: List<String>,
        activity: Activity,
        mainsetting: MainSettings
    ): Boolean {
        Log.d("Robin ", "1")
        var isvalid: Boolean = true
        for (k in data.indices) {
            var duration: Long
            AppLogger.d("PrindataUrilNew ",data[k].trim().toString())
            // A leading "./" is turned into an absolute URL before the type lookup, so relative
            // paths are looked up as full URLs.
            val extension = MediaHelpers.getMimeType(
                data[k].trim().toString().replace("./", "https://media.example/")
            )
            Log.d("extensionextension ", extension)
            // A video is valid only while it is shorter than the configured feed video duration
            if (extension == "video") {
                    if(Build.VERSION.SDK_INT>29){
                        AppLogger.d("timesec ",TimeUnit.MILLISECONDS.toSeconds(
                            getmediaTime(data[k].trim().toString())
                        ).toString())
                        AppLogger.d("timesec backUploadTime ",mainsetting.feedVideoDuration.toString())

                        // Above API 29 the length comes from getmediaTime in ms and is cut to
                        // whole seconds. Example with feedVideoDuration 60: a 59.9 s clip gives 59
                        // and passes, while a 60.2 s clip gives 60 and fails.
                        isvalid = TimeUnit.MILLISECONDS.toSeconds(
                            getmediaTime(data[k].trim().toString())
                        ) <mainsetting.feedVideoDuration
                    }else{
                        // Below API 30 the value from MediaHelpers.getMedifileDuration is compared
                        // with the limit as it is.
                        duration = MediaHelpers.getMedifileDuration(data[k].trim().toString()).toLong()
                        isvalid = duration <mainsetting.feedVideoDuration

                    }
            }
            if (!isvalid) {
                return isvalid
            } else if (k == data.size - 1) {
                if (isvalid) {
                    Log.d("Robin ", "yes")
                } else {
                    Log.d("Robin ", "NO")
                }
                Log.d("Robin ", "5")
                return isvalid
            }
        }
        return true
    }

    // Used when reading or restoring a draft throws. All three draft kinds are dropped, not only
    // the current one.
    private fun clearIfError() {
        tinyDB!!.remove("savedraftnormal")
        tinyDB!!.remove("savedraftpage")
        tinyDB!!.remove("savedraftgroup")
    }

    // Removes only the key of the current post kind; drafts of the other kinds stay.
    private fun clearPreviousDraftTask(activity: UploadPostActivity) {
        if (activity.isNormalPost) {
            activity.tinyDB!!.remove("savedraftnormal")
        } else if (activity.isPage) {
            activity.tinyDB!!.remove("savedraftpage")
        } else if (activity.isGroup) {
            activity.tinyDB!!.remove("savedraftgroup")
        }

    }

    // Handles both buttons of the draft dialog by which. Discards removes the current kind's draft
    // key and builds the slider fresh; the draft passed on is not read because isSaved is false.
    // Continue takes the paths from the draft, and manageAdapter restores its other fields.
    private fun foundDraftDialogTask(
        activity: UploadPostActivity,
        uploadDataModel: PostCreateData,
        dialog: DialogInterface,
        which: Int
    ) {

        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                try {
                    dialog.dismiss()
                    activity.clearPreviousDraft()
                    activity.manageAdapter(false,uploadDataModel)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            DialogInterface.BUTTON_POSITIVE -> {
                try {
                    dialog.dismiss()
                    // The restored list replaces the current one, and pathStringData decides
                    // whether the slider is shown.
                    activity.postPathList = ArrayList()
                    activity.postPathList =  uploadDataModel.getPostPathList()
                    activity.pathStringData =  uploadDataModel.getPathStringData()
                    for (str in activity.postPathList!!){

                        print(str)
                    }

                    if (!activity.pathStringData.equals("", false)) {
                        activity.imagePostSlider?.setVisibility(View.VISIBLE)
                    }else{
                        activity.imagePostSlider?.setVisibility(View.GONE)
                    }

                    // Kind flags are re-applied from the draft before manageAdapter, since they
                    // decide where a later save or discard goes.
                    activity.isSavedDraft = true
                    activity.checkDraftType(uploadDataModel)
                    activity.manageAdapter(true,uploadDataModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    var hashtagAdapter: TagListAdapter? = null

    // Fetches suggestions for the fragment starting at "#". The list is cleared before each
    // request and refilled in onHashTagLoaded. That method also receives text, so a picked tag can
    // replace it in the caption.
    private fun getHashTag(text: String) {
        taglistdata!!.clear()
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val mediaData = feedsViewModel
            ?.gettaglist(text)
        mediaData?.observe(this) { response -> onHashTagLoaded(text, response) }
    }

    var isImage: Boolean = false
    private var currentWindow: Int = 0
    private var playbackPosition : Long = 0
    var isFillingValid : Boolean = false
    var isSingleImagesCompress: Boolean = false
    var simpleExoPlayer: SimpleExoPlayer? = null
    var hashString: String? = ""
    var postUserImage: String? = ""
    var tagList: ArrayList<String>? = null
    var time_zone: String? = ""
    var tagFriendId: String? = null
    var tagFriendName : String? = null
    var locationLinear: LinearLayout? = null
    var lastPosition = 0
    var selectedPosition: Int = 0
    // Output path for an image turned into a video. Above API 29 it is a fixed name in the app's
    // audio album folder, so each conversion overwrites the last. Below that, it is the public
    // Movies folder, with a time stamp before the name keeping files apart.
    private val videoFilePath: String
        get() {
            var path: String
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                path =
                    AppUtils.getAlbumStorageDirForQMp3Audio(this@UploadPostActivity) + "image_video.mp4"
            } else {
                val movies: File = androidMoviesFolder
                path = movies.absolutePath + "/" + SimpleDateFormat(
                    "yyyyMM_dd-HHmmss"
                ).format(Date()) + "image_video.mp4"
            }
            return path
        }

    // Counts #-words in the caption. \w stops at any other character, so "#a #b#c" counts 3 (#a,
    // #b and #c) and "# a" counts 0.
    private fun gethashcount(): Int {
        val payloadText: String = payloadEditText?.text.toString()
        var hashCount = 0
        val pattern: Pattern =
            Pattern.compile("(#\\w+)")
        val matcher: Matcher = pattern.matcher(payloadText)
        while (matcher.find()) {
            hashCount++
        }
        return hashCount
    }

    // Opens the image picker for more media, passing the post kind as typefrom and the target id
    // as feedsfrom. onStatusClick finishes this screen right after.
    private fun openStatusAddon() {
        val mActivity: AppCompatActivity = this
        val intent = Intent(mActivity, MainActivity::class.java)
        intent.putExtra("addon_type", "add")
        intent.putExtra("feed_type", "image")

        if (isGroup) {
            intent.putExtra("typefrom", "group")
        } else if (isPage) {
            intent.putExtra("typefrom", "page")
        }
        intent.putExtra("feedsfrom", typeid)
        this.startActivity(intent)
    }

    // Makes a video of one image for the chosen length through VideoEncoder, with a loading dialog
    // shown. The frame size is the on-screen size of img_dynamic when that view is visible;
    // otherwise it is the slider view recorded by onmusicClick, which must then be set.
    // isSingleImagesCompress records which view was used and is sent as isSingleImageCompress.
    private fun processImagetoVideo(currentImageOverlaypath: String, seconds: Long, imageHeight: Int, imageWidth: Int) {
        var w: Int
        var h: Int

        if (img_dynamic!!.visibility == View.VISIBLE) {

            isSingleImagesCompress = true
            AppLogger.d("HeightWidth Newok ${img_dynamic!!.height} ${img_dynamic!!.width}")
            h = img_dynamic!!.height
            w = img_dynamic!!.width

            // The encoder needs even dimensions
            h = if (h % 2 != 0) {
                img_dynamic!!.height - 1
            } else {
                img_dynamic!!.height
            }

            // Example: a 1081 x 721 view becomes 1080 x 720; even sizes pass unchanged.
            w = if (w % 2 != 0) {
                img_dynamic!!.width - 1
            } else {
                img_dynamic!!.width
            }

        } else {

            isSingleImagesCompress = false
            h = imageViewBackgroundTemp!!.height
            w = imageViewBackgroundTemp!!.width

            h = if (h % 2 != 0) {
                imageViewBackgroundTemp!!.height - 1
            } else {
                imageViewBackgroundTemp!!.height
            }

            w = if (w % 2 != 0) {
                imageViewBackgroundTemp!!.width - 1
            } else {
                imageViewBackgroundTemp!!.width
            }

        }

        AppLogger.d("HeightWidth NewokNew $h $w")

        LoaderUtils.loadDialog(this, false, resources.getString(R.string.progress_dialog_mergeaudio))
        var outputVideoPath: String? = null
        outputVideoPath = videoFilePath

        val mWidth: Int
        val mHeight: Int
        mWidth = w
        mHeight = h
        if (outputVideoPath != null) {
            val imagePath = currentImageOverlaypath
            val size = Size(mWidth, mHeight)
            // Seconds to microseconds: 15 s becomes 15,000,000 µs for the encoder.
            val videoDuration = TimeUnit.SECONDS.toMicros(seconds)
            val callback = UploadPostProcessCallback(this, outputVideoPath)
            val encoder = VideoEncoder(
                outputVideoPath, imagePath, callback,
                size, videoDuration
            )
            encoder.started = true
            encoder.startIfReady()
        }
    }

    // Shows suggestions only when the response is present, has status 1 and a non-empty payload;
    // every other case hides the list. Exceptions while building the list are printed, and the
    // list is left as it was.
    private fun onHashTagLoaded(keyword: String, response: HashTagModel?) {

        if (response != null) {
            try {
                if (response.payload.size > 0) {
                    if (response.status == 1) {
                        taglistdata?.addAll(response.payload)
                        if (taglistdata!!.size == 0) {
                            hashtagRecycle!!.visibility = View.GONE
                        } else {

                            hashtagAdapter = TagListAdapter(this, taglistdata!!, object : TagListAdapter.OnTagClickListener {
                                override fun onBtnClick(position: Int, model: TagDataClass, view: View, type: String) {
                                    hashtagRecycle!!.visibility = View.GONE
                                    val hashtagname = model.sectionname
                                    // Tapping a suggestion hides the list and replaces every
                                    // occurrence of the typed fragment with the tag name plus a
                                    // space. Example: caption "hi #fo" with keyword "#fo" and tag
                                    // "X" gives "hi X ". If the fragment is no longer present, the
                                    // tag is appended after a space. The cursor then moves to the
                                    // end.
                                    val LastWord = keyword
                                    val payloadText = payloadEditText!!.text.toString()
                                    val new: String = if (LastWord != null && payloadText.contains(LastWord)) {
                                        payloadText.replace(LastWord!!, "$hashtagname ")
                                    } else {
                                        payloadText + " " + hashtagname
                                    }
                                    payloadEditText!!.setText(new)
                                    payloadEditText!!.setSelection(payloadEditText!!.getText().toString().length)
                                }
                            })
                            val mLayoutManager = LinearLayoutManager(this)
                            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                            hashtagRecycle!!.visibility = View.VISIBLE
                            hashtagRecycle!!.layoutManager = mLayoutManager
                            hashtagRecycle!!.adapter = hashtagAdapter
                            hashtagRecycle!!.setHasFixedSize(true)
                            hashtagAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        hashtagRecycle!!.visibility = View.GONE
                    }
                } else {
                    hashtagRecycle!!.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            hashtagRecycle!!.visibility = View.GONE
        }

    }

    // Reads the media duration in milliseconds into millSecond, "0" if the file can't be read
    private fun readMediaDuration(path: String, millSecond: Ref.LongRef) {
        var mediaDuration: String? = "0"
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever().apply {
                setDataSource(path)
            }
            mediaDuration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
        }
        millSecond.element =
            (mediaDuration ?: "0").toLong()
    }

    // inJustDecodeBounds reads only the image's height and width without decoding pixels. The
    // frame size used later still comes from the views in processImagetoVideo.
    private fun processSelectedImage(activity: UploadPostActivity, seconds: Ref.LongRef) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(
            File(activity.postPathList!![activity.selectedPosition].trim().toString()).absolutePath,
            options
        )
        val h = options.outHeight
        val w = options.outWidth
        val density = activity.resources.displayMetrics.density
        AppLogger.d("HeightWidth Newj  $h $w")
        activity.processImagetoVideo(activity.postPathList!![activity.selectedPosition].trim().toString(), seconds.element, h, w)
    }

    // Opens the sound picker; the result comes back in onActivityResult under
    // Sounds_list_Request_code.
    private fun onSoundButtonClick() {
        isAudioAdd = false

        val intent = Intent(this, AddSpotifySoundActivity::class.java)
        intent.putExtra("fromType", "1")
        startActivityForResult(intent, GallerySelectedVideoWithAudio.Sounds_list_Request_code)
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
    }

    private fun onBottomDialogClick() {
        openBottomDialog()
    }

    // Runs the pre-upload checks in order: the upload-in-progress test, a 300 s cap on a single
    // video, the configured feed video limit, the 20-hashtag limit, the multi-line-break check,
    // and finally that there is media or caption text. uploadDataToServer is called only when all
    // of them pass.
    private fun onUploadClick() {
        // When isUploadRunning returns true, it has already started UploadService, before any of
        // the checks below.
        if (isUploadRunning()) {
            var isTooLong = false
            // The 300 s cap applies only when the post has exactly one item whose path contains a
            // "."; multi-item posts rely on checkvalidVideo.
            if (postPathList!!.size == 1) {
                if (postPathList!![0].trim().toString()
                        .replace("./", "https://files.sharehub.example/")
                        .contains(".")
                ) {
                    if (MediaHelpers.getFileTypeFromURL(postPathList!![0].toString()).equals("video")) {
                        val getmediaTime = getmediaTime(
                            this,
                            Uri.parse(
                                postPathList!![0].trim().toString()
                                    .replace("./", "https://files.sharehub.example/")
                            )
                        )
                        val toSeconds = TimeUnit.MILLISECONDS.toSeconds(getmediaTime)
                        // Example: 300 s passes and 301 s is too long. A clip whose length can't
                        // be read gives 0 and passes.
                        isTooLong = toSeconds > 300L

                        AppLogger.d(
                            "medialsize",
                            "" + toSeconds
                        )

                    }
                }

            }

            if (isTooLong) {
                Toast.makeText(
                    this,
                    "Video length should be less than 5 minutes", Toast.LENGTH_SHORT
                ).show()
            } else {
                // Without main settings, the configured-duration check is skipped.
                val mainSettings = if (PickzonAppUtils.mainSettings != null) {
                    PickzonAppUtils.mainSettings
                } else {
                    null
                }
                if (mainSettings != null) {
                    if (!checkvalidVideo(
                            postPathList!!,
                            this,
                            mainSettings
                        )
                    ) {
                        // For an over-long video, calls InstagramMediaProcessActivity.B with the
                        // configured limit and stops without uploading.
                        InstagramMediaProcessActivity.B(this, mainSettings.feedVideoDuration)

                        return
                    }
                }

                // Hides the keyboard before the remaining checks and the upload.
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )

                // The tags in the text are counted (uploadDataToServer joins them into hashString).
                // Exactly 20 tags is allowed and 21 blocks the upload with an error on the field.
                if (gethashcount() > 20) {
                    payloadEditText!!.error = "Only 20 hashtag allowed!!"
                    Toast.makeText(
                        this,
                        "Only 20 hashtag allowed!!", Toast.LENGTH_LONG
                    ).show()
                    return
                } else {
                    if (checkMulltiLinebreak()) {

                        val text: Editable = payloadEditText!!.text
                        val payload: String = text.trim().toString()
                        // An empty pathStringData together with a blank caption stops the upload
                        // with a message; either media or text alone is enough to continue.
                        if (!pathStringData.equals("", false) || !TextUtils.isEmpty(payload)) {
                            uploadDataToServer()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.post_select_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

            }

        } else {
            Toast.makeText(
                this, "Uploading files already in process",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // Back arrow: blocked with a snackbar while progress_bar is visible. Otherwise the session and
    // PickzonAppUtils post fields are cleared. onBackPressed then still decides from
    // pathStringData and the caption whether to offer a draft.
    private fun onUnlinkClick() {
        if (progress_bar == null || progress_bar!!.visibility != View.GONE) {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(
                    this@UploadPostActivity
                ), getString(R.string.unable_to_back)
            )
        } else {

            SessionManager.getInstance(applicationContext).postFillingId = ""
            SessionManager.getInstance(applicationContext).postFillingText = ""
            SessionManager.getInstance(applicationContext).postFillingIcon = ""

            SessionManager.getInstance(applicationContext).tagFriendId = ""
            SessionManager.getInstance(applicationContext).tagFriendName = ""

            SessionManager.getInstance(applicationContext).feedImagelist = ""

            PickzonAppUtils.globalFeedLocation = ""
            PickzonAppUtils.globalFeedFeeling = ""
            PickzonAppUtils.globalFeedText = ""

            onBackPressed()
        }
    }

    private fun onFeelingRemoveClick() {
        PickzonAppUtils.globalFeedFeeling = ""
        feelingfeeling_chip.text = ""
        feelingfeeling_chip.visibility = View.GONE
    }

    private fun onLocationRemoveClick() {
        PickzonAppUtils.globalFeedLocation = ""
        location_chip.text = ""
        location_chip.visibility = View.GONE
    }

    private fun onAdapterRefresh() {
        manageAdapter(false, null)
    }

    private fun onBottomSheetClick() {
        setBottomSheet()
    }

    // Applying privacy: for userType 1 with Everyone checked or the label reading Public, the
    // account-private dialog appears and the sheet stays as it is. Any other case closes the sheet
    // and applies the choice.
    private fun onCloseSheetClick() {
        if (PickzonAppUtils.userType == 1) {
            if (radioEveryone.isChecked
                || tvOpenBottom.text.equals("Public")
            ) {
                showdialog()
            } else {
                closeBottomSheet()
            }
        } else {
            closeBottomSheet()
        }
    }

    // Same rule as onCloseSheetClick, applied to the close icon.
    private fun onCloseSheetClickAgain() {
        if (PickzonAppUtils.userType == 1) {
            if (radioEveryone.isChecked
                || tvOpenBottom.text.equals("Public")
            ) {
                showdialog()
            } else {
                closeBottomSheet()
            }
        } else {
            closeBottomSheet()
        }
    }

    // Opens the feeling screen; its result is read in onActivityResult under 1012.
    private fun onFeelingClick() {
        this.startActivityForResult(
            Intent(
                this,
                PostActivitesFeelingActivity::class.java
            ), 1012
        )
    }

    fun onLocationClick() {
        initAutoLocation()
    }

    // The picker is started before finish, so it takes this screen's place.
    private fun onStatusClick() {
        this.openStatusAddon()
        this.finish()
    }

    // With "Only me" checked or shown, tagging is refused except for pages; otherwise the tag
    // screen opens. Its picks come back through SessionManager and reloadResume.
    fun onTagFriendClick() {
        if (radioPrivate.isChecked || tvOpenBottom.text.equals("Only me")) {
            if (isPage) {
                val intent = Intent(this, TagFriendPostActivity::class.java)
                intent.putExtra("from", "uploadpost")
                startActivity(intent)

            } else {
                Toast.makeText(
                    this,
                    "You can't tag your friends in private post.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            val intent = Intent(this, TagFriendPostActivity::class.java)
            intent.putExtra("from", "uploadpost")
            startActivity(intent)
        }
    }

    // Removes the chip and its name from tagList, which uploadDataToServer and the draft join into
    // tagFriendName.
    private fun removeTagChipOnReload(activity: UploadPostActivity, chip: Chip, item:String,view:View) {
        try {
            activity.tagsChip!!.removeView(chip)
            activity.tagList!!.remove(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Answers the "save as Draft?" dialog. Discards removes the current kind's draft, clears the
    // session feeling and tag fields and the PickzonAppUtils post fields, then finishes. Save
    // builds a PostCreateData from the screen, stores it under the current kind's key and clears
    // the same state before finishing.
    private fun handleAlertDialogChoice(
        activity: UploadPostActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> try {
                dialog.dismiss()
                activity.clearPreviousDraft()
                SessionManager.getInstance(activity.applicationContext).postFillingId = ""
                SessionManager.getInstance(activity.applicationContext).postFillingText = ""
                SessionManager.getInstance(activity.applicationContext).postFillingIcon = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendId = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendName = ""

                PickzonAppUtils.globalFeedLocation = ""
                PickzonAppUtils.globalFeedFeeling = ""
                PickzonAppUtils.globalFeedText = ""
                activity.finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            DialogInterface.BUTTON_POSITIVE -> try {
                dialog.dismiss()
                activity.clearPreviousDraft()
                activity.uploadDataModel = PostCreateData()
                val dataList = activity.postPathList
                var fellingId: String? = ""
                // A featured feeling (isFillingValid) keeps feelingId and sends an empty activity
                // id. Any other feeling moves its id to activityId and blanks feelingId. Example:
                // non-featured id "12" is saved as activityId "12" and feelingId "", which
                // setPreviewSavedData reads back.
                if (activity.isFillingValid) {
                    fellingId = ""
                } else {
                    fellingId = activity.feelingId
                    activity.feelingId = ""
                }
                activity.uploadDataModel?.postPathList = dataList!!
                activity.uploadDataModel?.postUserImage = activity.postUserImage
                activity.uploadDataModel?.postUserName = activity.postUserName
                activity.uploadDataModel?.pathStringData = activity.pathStringData
                activity.uploadDataModel?.feelingId = activity.feelingId
                activity.uploadDataModel?.tagFriendId = activity.tagFriendId
                activity.uploadDataModel?.currentUname = SessionManager.getInstance(activity.applicationContext).getPhoneNumberOfCurrentUser()
                activity.uploadDataModel?.s3urlList = activity.s3urlList
                activity.uploadDataModel?.s3urlListThumbnail = activity.s3urlListThumbnail
                activity.uploadDataModel?.payloadText = activity.payloadEditText?.text.toString()
                activity.uploadDataModel?.payLoadLocation = activity.location_chip.text.toString()
                activity.uploadDataModel?.postPermission = activity.postPermission
                activity.uploadDataModel?.lat = activity.lat
                activity.uploadDataModel?.longs = activity.longs
                activity.uploadDataModel?.pageid = activity.typeid
                activity.uploadDataModel?.page = activity.isPage
                activity.uploadDataModel?.group = activity.isGroup
                activity.uploadDataModel?.normalPost = activity.isNormalPost
                activity.uploadDataModel?.activityId = fellingId
                activity.uploadDataModel?.hashTag = activity.hashString
                // Names are joined with a leading comma, so ["a","b"] gives ",a,b". Readers drop
                // the first character with substring(1).
                var tag_names =""
                activity.tagList?.forEach {
                    tag_names += ","+it
                }
                activity.uploadDataModel?.tagFriendName = tag_names

                /*Add Video Intent Category*/
                activity.uploadDataModel?.videoPath = activity.postPathList!!.get(0).toString().trim()
                // A missing feed_type extra falls into the image case.
                if (activity.intent.getStringExtra("feed_type").equals("video")) {
                    activity.uploadDataModel?.intentType = "video"
                } else if (activity.intent.getStringExtra("feed_type").equals("CaptureVideo")) {
                    activity.uploadDataModel?.intentType = ""
                } else {
                    activity.uploadDataModel?.intentType = "image"
                }

                activity.uploadDataModel?.postFellingText = activity.postFellingText
                activity.uploadDataModel?.postFellingIcon = activity.postFellingIcon
                activity.uploadDataModel?.isFillingValid = activity.isFillingValid
                // One draft per kind: saving overwrites any earlier draft under the same key.
                if (activity.isNormalPost) {
                    activity.tinyDB!!.putObject("savedraftnormal", activity.uploadDataModel)
                } else if (activity.isPage) {
                    activity.tinyDB!!.putObject("savedraftpage", activity.uploadDataModel)
                } else if (activity.isGroup) {
                    activity.tinyDB!!.putObject("savedraftgroup", activity.uploadDataModel)
                }

                SessionManager.getInstance(activity.applicationContext).postFillingId = ""
                SessionManager.getInstance(activity.applicationContext).postFillingText = ""
                SessionManager.getInstance(activity.applicationContext).postFillingIcon = ""
                SessionManager.getInstance(activity.applicationContext).postFillingIsTrue = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendId = ""
                SessionManager.getInstance(activity.applicationContext).tagFriendName = ""
                SessionManager.getInstance(activity.applicationContext).setimagelist("")
                SessionManager.getInstance(activity.applicationContext).setareaFeed("")
                SessionManager.getInstance(activity.applicationContext).setcityFeed("")
                // refreshFeedApi "true" and the cleared image list are reset the same way after a
                // real upload in uploadDataToServer.
                SessionManager.getInstance(activity.applicationContext).refreshFeedApi = "true"
                SessionManager.getInstance(activity.applicationContext).feedImagelist = ""

                PickzonAppUtils.globalFeedText = ""
                PickzonAppUtils.globalFeedFeeling = ""
                PickzonAppUtils.globalFeedLocation = ""
                activity.finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // Sets the radios and privacy icon from the "privacy" value in TinyDB. It then opens the sheet
    // if collapsed, or collapses it otherwise. For pages, a stored "Only me" matches no branch, so
    // the radios stay as they were.
    private fun setBottomSheet() {
        val strValuePrivacy = tinyDB?.getString("privacy")
        if (strValuePrivacy.equals("Public")) {
            postPermission = "1"
            radioEveryone.isChecked = true
            radioFriend.isChecked = false
            radioPrivate.isChecked = false
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_baseline_public_24
                )
            )

        } else if (strValuePrivacy.equals("Friend")) {
            postPermission = "2"
            radioEveryone.isChecked = false
            radioFriend.isChecked = true
            radioPrivate.isChecked = false
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_feed_frnd
                )
            )

        } else if (strValuePrivacy.equals("Only me") && !isPage) {
            // Private posts can't carry tags: choosing "Only me" clears the tagged names in
            // SessionManager and hides the chips.
            postPermission = "3"
            radioEveryone.isChecked = false
            radioFriend.isChecked = false
            radioPrivate.isChecked = true
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_feed_prvcy
                )
            )

            if (!tagFriendName.equals("")) {
                SessionManager.getInstance(applicationContext).tagFriendName = ""
                tagsChip?.visibility = View.GONE
            }
        }
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun removeTagChipOnPreview(activity: UploadPostActivity, chip: Chip, item:String,view:View) {
        try {
            activity.tagsChip!!.removeView(chip)
            activity.tagList!!.remove(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sets the starting privacy from TinyDB. An empty or "Public" value becomes Friend ("2") for
    // userType 1 and Public ("1") otherwise, with the label set to match. Any other stored value
    // is shown as the label unchanged. Friend, and Only me except for pages, also set the code and
    // icon; other values keep postPermission as it was.
    private fun setUserPrivacy() {
        val checkPrivacy = tinyDB?.getString("privacy")
        if (checkPrivacy.equals("") || checkPrivacy.equals(
                "Public"
            )
        ) {
            if (PickzonAppUtils.userType == 1) {
                postPermission = "2"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_feed_frnd
                    )
                )
                tvOpenBottom.text = "Friend"
            } else {
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_baseline_public_24
                    )
                )
                tvOpenBottom.text = "Public"
                postPermission = "1"
            }
        } else {
            if (checkPrivacy.equals("Friend")) {
                postPermission = "2"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_feed_frnd
                    )
                )
            } else if (checkPrivacy.equals("Only me") && !isPage) {
                postPermission = "3"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_feed_prvcy
                    )
                )
            }
            tvOpenBottom.text = tinyDB?.getString("privacy")
        }
    }

    // Opens ProfileCompleteAndUpdate with the post user's name and picture; postUserName is passed
    // both as name and as userNumber.
    private fun showProfileCompleteScreen(
        activity: UploadPostActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        val intent = Intent(
            activity, ProfileCompleteAndUpdate::class.java
        )
        intent.putExtra("name", activity.postUserName)
        intent.putExtra("type", "normal")
        intent.putExtra("userType", "" + PickzonAppUtils.userType)
        intent.putExtra("urlCoverImage", "")
        intent.putExtra("urlImage", activity.postUserImage)
        intent.putExtra(
            "userTickTokName",
            SessionManager.getInstance(CoreController.mcontext).currentUserID
        )
        intent.putExtra("userNumber", activity.postUserName)
        intent.putExtra("from", "end")
        activity.startActivity(intent)
    }

    private fun notifySliderDataChanged(activity: UploadPostActivity) {
        activity.feedPostSliderAdapter!!.notifyDataSetChanged()
    }

    // Acts only while isImage is set. With more than one item it posts UploadPostTask with 3 to
    // the main thread; with exactly one it posts UploadPreviewTask with 1.
    fun updateUI(){
        if ((isImage)) {
            AppLogger.d("YesCalll ", "updateUI")
            if ((postPathList!!.size > 1)) {
                runOnUiThread(UploadPostTask(this, 3))
            } else if ((postPathList!!.size == 1)) {
                runOnUiThread(UploadPreviewTask(this, 1))
            }
        }
    }

    fun Merge_withAudio() {

        // Above Q app_folder and outputfile2 are reassigned here before use (outputfile is the clip
        // append wrote). Below Q, app_folder, outputfile and outputfile2 must already be set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ApiUrls.app_folder = getAlbumStorageDirForQMp3()
            ApiUrls.outputfile2 = getAlbumStorageDirForQ2()

            // The sound file is the offline-cropped one while a view is being reloaded, otherwise
            // SelectedAudio.mp3 in app_folder. Both branches pass it to AudioMerger together with
            // ApiUrls.outputfile and outputfile2.
            val path: String
            if (SessionManager.getInstance(this).isReload_view) {
                path = SessionManager.getInstance(this).OfflineCropedMp3
            } else {
                path = ApiUrls.app_folder + "SelectedAudio.mp3"
            }

            AudioMerger(this, sound_id).doInBackground(path, ApiUrls.outputfile, ApiUrls.outputfile2)
        } else {
            val path: String
            if (SessionManager.getInstance(this).isReload_view) {
                path = SessionManager.getInstance(this).OfflineCropedMp3
            } else {
                path = ApiUrls.app_folder + "SelectedAudio.mp3"
            }

            AudioMerger(this, sound_id).doInBackground(path, ApiUrls.outputfile, ApiUrls.outputfile2)
        }

        // 50 ms later, when a view is being reloaded, the intermediate files are removed along
        // with ApiUrls.editingPath: single files above Q, the whole app_folder below. The
        // edit-video flag is reset in every case. Handler() binds to the current thread's looper.
        Handler().postDelayed({
            if (SessionManager.getInstance(this@UploadPostActivity).isReload_view) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    if (ApiUrls.outputfile != null) {
                        AppUtils.deleteUserDownloadedFolder(this@UploadPostActivity, ApiUrls.outputfile!!)
                    }

                    if (ApiUrls.outputfile2 != null) {
                        AppUtils.deleteUserDownloadedFolder(this@UploadPostActivity, ApiUrls.outputfile2!!)
                    }
                } else {

                    if (ApiUrls.app_folder != null) {
                        AppUtils.deleteFolder(ApiUrls.app_folder)
                    }
                }
                if (ApiUrls.editingPath.isNotEmpty()) {
                    AppUtils.deleteFileFromPath(ApiUrls.editingPath)
                }
            }

            SessionManager.getInstance(this@UploadPostActivity).setIsEditvideo(false)
        }, 50)

    }

    // Points ApiUrls.app_folder at the folder holding SelectedAudio.mp3 and prepares a MediaPlayer
    // on that file if it exists. Any earlier player is released first, so only one is held. A
    // prepare failure is printed, and the player is kept unprepared.
    fun PreparedAudio() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val file: File
            if (SessionManager.getInstance(this).isReload_view) {
                // While a view is being reloaded, the folder comes from
                // AppUtils.getAlbumStorageDirForQMp3Audio; otherwise it comes from
                // getAlbumStorageDirForQMp3, which depends on uritimestamp.
                ApiUrls.app_folder = AppUtils.getAlbumStorageDirForQMp3Audio(this)
                file = File(AppUtils.getAlbumStorageDirForQMp3Audio(this) + "SelectedAudio.mp3")
            } else {
                ApiUrls.app_folder = getAlbumStorageDirForQMp3()
                file = File(getAlbumStorageDirForQMp3() + "SelectedAudio.mp3")
                AppLogger.d("fileExists 2" + file.path)
            }
            Log.e("TAG", "sound_id===nic" + ApiUrls.app_folder + "===SelectedAudio.mp3===" + file.exists() + "===" + file.path)
            if (file.exists()) {
                AppLogger.d("fileExists 3" + file.path)
                audio?.release()
                audio = MediaPlayer()
                try {
                    val audioPath = ApiUrls.app_folder + "SelectedAudio.mp3"
                    audio!!.setDataSource(audioPath)
                    audio!!.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(this, Uri.fromFile(file))
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retriever.release()
                duration!!.toInt()
            }
        } else {
            // Below API 30, app_folder must already be set before this call; it is not reassigned
            // here.
            val file = File(ApiUrls.app_folder + "SelectedAudio.mp3")
            Log.e("TAG", "sound_id===nic else" + ApiUrls.app_folder + "===SelectedAudio.mp3===" + file.exists() + "===" + file.path)
            if (file.exists()) {
                AppLogger.d("fileExists Yes")
                audio?.release()
                val player = MediaPlayer()
                audio = player
                try {
                    player.setDataSource(ApiUrls.app_folder + "SelectedAudio.mp3")
                    audio!!.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(this, Uri.fromFile(file))
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retriever.release()
                duration!!.toInt()
            }
        }
        // The clip is written out and merged one second later whether or not the audio file existed or prepared.
        Handler(Looper.getMainLooper()).postDelayed({
            preparedAudioTask(this)
        }, 1000)
    }

    // Offers at most one draft, looking in the order normal, page, group. The post-kind flags are
    // set from where the draft was found before the dialog appears. With no draft, the slider is
    // built from the intent or session paths. A failure while reading or showing a draft drops all
    // drafts.
    fun checkDraft() {
        try {
            if (tinyDB!!.getObject("savedraftnormal", PostCreateData::class.java) != null) {
                uploadDataModel = PostCreateData()
                val draft = tinyDB!!.getObject("savedraftnormal", PostCreateData::class.java)
                uploadDataModel = draft
                isNormalPost = true
                isPage = false
                isGroup = false
                foundDraftDialog(draft!!)
            } else if (tinyDB!!.getObject("savedraftpage", PostCreateData::class.java) != null) {
                uploadDataModel = PostCreateData()
                val draft = tinyDB!!.getObject("savedraftpage", PostCreateData::class.java)
                uploadDataModel = draft
                isPage = true
                isNormalPost = false
                isGroup = false
                foundDraftDialog(draft!!)
            } else if (tinyDB!!.getObject("savedraftgroup", PostCreateData::class.java) != null) {
                uploadDataModel = PostCreateData()
                val draft = tinyDB!!.getObject("savedraftgroup", PostCreateData::class.java)
                uploadDataModel = draft
                isGroup = true
                isNormalPost = false
                isPage = false
                foundDraftDialog(draft!!)
            } else {
                runOnUiThread {
                    manageAdapter(false, null)
                }
            }
        } catch (e: Exception) {
            clearIfError()
            e.printStackTrace()
        }
    }

    // Reads privacy from the label, collects #-words and splits the feeling into feelingId and
    // activityId. If online, it then packs every field into a new PostCreateData, clears the draft
    // and shared post state, and starts the home screen with it.
    private fun uploadDataToServer() {
        // For pages, "Only me" is not applied, so postPermission keeps its earlier value.
        if (tvOpenBottom.text == "Public") {
            postPermission = "1"
        } else if (tvOpenBottom.text == "Friend") {
            postPermission = "2"
        } else if (tvOpenBottom.text == "Only me" && !isPage) {
            postPermission = "3"
            SessionManager.getInstance(applicationContext).tagFriendName = ""
            tagsChip?.visibility = View.GONE
        }

        val hastag: MutableList<String> = ArrayList()
        val hastags = payloadEditText!!.text.toString().trim()
        val p = Pattern.compile("(#\\w+)")
        val m = p.matcher(hastags)
        // Each match is appended to hashString with commas: "#a x #b" adds "#a,#b" when hashString
        // starts empty.
        while (m.find()) {
            hastag.add(m.group(1))
        }

        for (index in hastag.indices) {
            if (hashString == "") hashString = hashString + hastag[index] else hashString = hashString + "," + hastag[index]
        }

        // Empty chip: both ids are blank. Non-featured feeling: its id goes to activityId and
        // feelingId is blanked. Featured feeling: feelingId is kept and activityId is blank.
        // Example: featured id "7" sends feelingId "7" and activityId "".
        val activityId: String?
        if (feelingfeeling_chip.text == "") {
            feelingId = ""
            activityId = ""
        } else if (!isFillingValid) {
            activityId = feelingId
            feelingId = ""
        } else {
            activityId = ""
        }

        stopVideo()
        val internetConnected = NetworkUtils.isInternetConnected(this)
        // Without a connection, nothing is built or started and the screen stays open.
        if (internetConnected) {
            val intent = Intent(this, AppHomeScreenActivty::class.java)
            // Set before the hand-off. isUploadRunning returns false while this stays true, which
            // blocks a second upload from this screen.
            PickzonAppUtils.isUploadDataToServer = true

            val tragLt = StringBuilder()
            uploadDataModel = PostCreateData()
            uploadDataModel!!.postPathList = postPathList!!
            uploadDataModel!!.postUserImage = postUserImage
            uploadDataModel!!.postUserName = postUserName
            uploadDataModel!!.pathStringData = pathStringData
            uploadDataModel!!.feelingId = feelingId
            uploadDataModel!!.tagFriendId = tagFriendId
            uploadDataModel!!.currentUname = SessionManager.getInstance(applicationContext).phoneNumberOfCurrentUser
            uploadDataModel!!.s3urlList = s3urlList
            uploadDataModel!!.s3urlListThumbnail = s3urlListThumbnail
            uploadDataModel!!.payloadText = payloadEditText?.text.toString()
            uploadDataModel!!.payLoadLocation = location_chip.text.toString()
            uploadDataModel!!.postPermission = postPermission
            uploadDataModel!!.lat = lat
            uploadDataModel!!.longs = longs
            uploadDataModel!!.pageid = typeid
            uploadDataModel!!.page = isPage
            uploadDataModel!!.group = isGroup
            uploadDataModel!!.normalPost = isNormalPost
            uploadDataModel!!.activityId = activityId
            uploadDataModel!!.hashTag = hashString
            // Set only when processImagetoVideo used img_dynamic; otherwise the model's default
            // stays.
            if (isSingleImagesCompress) {
                uploadDataModel!!.isSingleImageCompress = 1
            }
            if (tagList != null) {
                for (str in tagList!!) {
                    tragLt.append(",").append(str)
                }
            }
            uploadDataModel!!.tagFriendName = tragLt.toString()

            // The first item is sent as videoPath whatever its type.
            uploadDataModel!!.videoPath = postPathList!![0].toString().trim()
            // The feed type comes from the intent that started this screen
            if (this@UploadPostActivity.intent?.getStringExtra("feed_type") == "video") {
                uploadDataModel!!.intentType = "video"
            } else if (this@UploadPostActivity.intent?.getStringExtra("feed_type") == "CaptureVideo") {
                uploadDataModel!!.intentType = ""
            } else {
                uploadDataModel!!.intentType = "image"
            }

            uploadDataModel!!.postFellingText = postFellingText
            uploadDataModel!!.postFellingIcon = postFellingIcon
            uploadDataModel!!.commentType = isEnableComment
            uploadDataModel!!.isStory = isEnableStory

            // The current kind's draft is removed because the post is now being sent.
            clearPreviousDraft()
            intent.putExtra("fromwhere", "Feeds")

            intent.putExtra("passData", uploadDataModel)
            clearUploadImageAndroidName()
            SessionManager.getInstance(getApplicationContext()).setPostFillingId("")
            SessionManager.getInstance(getApplicationContext()).setPostFillingText("")
            SessionManager.getInstance(getApplicationContext()).setPostFillingIcon("")
            SessionManager.getInstance(getApplicationContext()).setPostFillingIsTrue("")
            SessionManager.getInstance(getApplicationContext()).setTagFriendId("")
            SessionManager.getInstance(getApplicationContext()).setTagFriendName("")
            SessionManager.getInstance(getApplicationContext()).setimagelist("")
            SessionManager.getInstance(getApplicationContext()).setareaFeed("")
            SessionManager.getInstance(getApplicationContext()).setcityFeed("")

            SessionManager.getInstance(applicationContext).setRefreshFeedApi("true")
            SessionManager.getInstance(applicationContext).setFeedImagelist("")

            PickzonAppUtils.globalFeedText = ""
            PickzonAppUtils.globalFeedFeeling = ""
            PickzonAppUtils.globalFeedLocation = ""

            Toast.makeText(this, "Post is uploading in background, You can check on Notification!", Toast.LENGTH_LONG).show()
            // Page posts ask the home screen to reload ("reload" set to "yes"); other posts pass
            // "no".
            if (isPage) {
                intent.putExtra("reload", "yes")
            } else {
                intent.putExtra("reload", "no")
            }
            intent.putExtra("uploadData", "uploadDataNew")
            startActivity(intent)
            finish()
        }
    }

    // Returns false, with a snackbar, when MediaHelpers.patternMultiBreak matches the trimmed
    // caption; returns true otherwise.
    fun checkMulltiLinebreak(): Boolean {
        val textcaptions = payloadEditText!!.text.trim().toString()
        val matcher = MediaHelpers.patternMultiBreak.matcher(textcaptions)
        return if (matcher.find()) {
            // Found a match
            val messageSnack = SnackbarHelper.setView(this)
            SnackbarHelper.setMessage(messageSnack, "Invalid Post! Remove multi line break from the Post.")
            false
        } else {
            true
        }
    }

    // Collapses the sheet if open and applies the checked radio. Nothing checked falls to the last
    // branch, which for pages changes nothing, so the label and TinyDB receive the previous
    // isVisibleTo.
    fun closeBottomSheet() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (radioEveryone.isChecked) {
            isVisibleTo = "Public"
            postPermission = "1"
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_baseline_public_24))
        } else if (radioFriend.isChecked) {
            isVisibleTo = "Friend"
            postPermission = "2"
            imgPrivacy!!.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_feed_frnd))
        } else {
            if (!isPage) {
                isVisibleTo = "Only me"
                postPermission = "3"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_feed_prvcy))
            }
        }
        tvOpenBottom.text = isVisibleTo
        tinyDB!!.putString("privacy", isVisibleTo)
    }

    fun foundDraftDialog(uploadDataModel: PostCreateData) {
        var message = ""

        // Both dialog buttons share this listener: Continue restores the draft with its media,
        // Discards deletes it and builds the screen empty.
        val positiveCallbackDisplayed: DialogInterface.OnClickListener =
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    foundDraftDialogTask(this@UploadPostActivity, uploadDataModel, dialog, which)
                }
            }

        // AlertDialog
        try {
            // The message depends on the draft's kind; a draft with no kind set shows an empty
            // message. The dialog can't be cancelled, so one of the two buttons must be chosen.
            if (uploadDataModel.normalPost) {
                message = "You have saved a Post draft. Do you want to continue with draft?"
            } else if (uploadDataModel.page) {
                message = "You have saved a Page draft. Do you want to continue with draft?"
            } else if (uploadDataModel.group) {
                message = "You have saved a Group draft. Do you want to continue with draft?"
            }

            val uploadPostBuilder = AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            uploadPostBuilder.setCancelable(false)
            uploadPostBuilder.setMessage(message)
                .setPositiveButton(resources.getString(R.string.Continue), positiveCallbackDisplayed)
                .setNegativeButton("Discards", positiveCallbackDisplayed)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns a new .mp4 path in a Clips folder under the app's external music directory, named by
    // the time to the second; the folder is created if missing. Two calls in the same second
    // return the same path.
    fun getAlbumStorageDirForQ(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path, "ClipStudio/Clips")
        if (!file.exists()) {
            file.mkdirs()
        }
        val timeStamp: String =
            UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))
        return file.absolutePath + "/" + timeStamp + ".mp4"
    }

    // Same folder and stamp with "2" before .mp4, so it differs from the getAlbumStorageDirForQ
    // path made in the same second.
    fun getAlbumStorageDirForQ2(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path, "ClipStudio/Clips")
        if (!file.exists()) {
            file.mkdirs()
        }
        val timeStamp: String =
            UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))
        return file.absolutePath + "/" + timeStamp + "2.mp4"
    }

    // Returns a folder path ending in "/", to which callers append "SelectedAudio.mp3". The folder
    // is named by uritimestamp, which falls back to the session value when empty. Only the parent
    // folder is created, not the returned one.
    fun getAlbumStorageDirForQMp3(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path, "Audiora/Clips")
        if (!file.exists()) {
            file.mkdirs()
        }
        val format = SimpleDateFormat("yyyyMMdd_HHmmss")
        val dt = Date()
        val dateString = format.format(dt)
        if ((uritimestamp == null) || uritimestamp!!.isEmpty()) {
            uritimestamp = SessionManager.getInstance(this).uritimestamp
        }
        return file.absolutePath + "/" + uritimestamp + "/"
    }

    // Returns a file extension rather than a MIME type: a content URI typed video/mp4 gives "mp4".
    // For other schemes the extension is cut from the path read as a URL, and the result is null
    // when none is found.
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String?
        extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //If scheme is a content
            val mime: MimeTypeMap = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            //If scheme is a File
            MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(
                    File(
                        uri.path
                    )
                )
                    .toString()
            )
        }
        return extension
    }

    /**
     * Returns the duration in milliseconds, or 0 when opening or reading the source fails.
     */
    fun getmediaTime(context: Context, uri: Uri): Long {
        val retriever = MediaMetadataRetriever();
        try {
            var time: Long = 0

            retriever.setDataSource(context, uri);
            val duration: String? =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            time = duration!!.toLong()
            Log.d("timeInMillisec", time.toString())

            return time

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released in finally, on both the success and the failure path.
            retriever.release()
        }

        return 0
    }

    fun initAutoLocation() {
        // Set the fields to specify which types of place data to
// return after the user has made a selection.
        val fields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG
        )

// Start the autocomplete intent.
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.FULLSCREEN, fields
        )
            .build(this)
        // The chosen place comes back to onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
        // Requesting LAT_LNG in the fields is what lets that code read latLng.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    // Returns true, after starting UploadService, only when that service isn't running and
    // isUploadDataToServer is false. Otherwise it returns false, which onUploadClick reports as an
    // upload already in progress.
    fun isUploadRunning(): Boolean {
        if (!AppUtils.isServiceRunning(this, UploadService::class.java) && !PickzonAppUtils.isUploadDataToServer) {

            AppUtils.startService(this, UploadService::class.java)
            return true

        }
        return false
    }

    // Fills the post from a draft (isSaved) or from the intent or session, sets the displayed
    // user, then builds the media slider. uploadDataModel is read only when isSaved is true.
    fun  manageAdapter(isSaved: Boolean, uploadDataModel: PostCreateData?){
        if(isSaved){
            postUserImage=uploadDataModel!!.postUserImage
            postUserName =uploadDataModel.postUserName
            setPreviewSavedData(uploadDataModel)
        }
        else {
            if (videoPath?.equals("") ==true ||  videoPath ==null) {
                // feedImagelist is a bracketed list string. "[a.jpg, b.jpg]" becomes "a.jpg,
                // b.jpg" and splits into "a.jpg" and " b.jpg"; the leading space is trimmed later,
                // before use. An empty value gives one empty path and hides the slider.
                var photoPath = SessionManager.getInstance(applicationContext).feedImagelist
                photoPath = photoPath
                    .replace("[", "")
                    .replace("]", "")
                pathStringData = photoPath
                val pathList =
                    photoPath.split(",").toTypedArray()
                // While isImage is set, the current list is kept and the flag is reset.
                if(!isImage){
                    postPathList = mutableListOf(*pathList)
                }
                if (isImage) {
                    isImage = false
                }
                if (!pathStringData.equals("")) {
                    imagePostSlider?.visibility = View.VISIBLE
                } else {
                    imagePostSlider?.visibility = View.GONE
                }

            } else {
                pathStringData = videoPath.toString()
                postPathList = mutableListOf(videoPath.toString())
            }
            postUserImage=SessionManager.getInstance(this).userProfilePic
                .replace("./", "https://apps.clipstudio.example/")
        }
        // A target from PickzonAppUtils.getUploadPostIn() overrides the session user's name and
        // picture, but never when a saved draft is being restored.
        if (PickzonAppUtils.getUploadPostIn() != null && !PickzonAppUtils.getUploadPostIn().isEmpty() && !isSaved) {
            Log.i("UploadFrom", "Global")
            tvUserName?.setText( PickzonAppUtils.getUploadPostIn().get(0).name );
            postUserName = PickzonAppUtils.getUploadPostIn().get(0).name;
            postUserImage = PickzonAppUtils.getUploadPostIn().get(0).imagepath;
            Glide.with(this).load(PickzonAppUtils.getUploadPostIn().get(0).imagepath)
                .into(userProfileImage!!);

        }
        else{
            Log.i("UploadFrom", "SessionManager")
            if (postUserName == null || postUserName!!.isEmpty()) {
                postUserName = SessionManager.getInstance(this).getnameOfCurrentUser();
                postUserName = SessionManager.getInstance(this).getnameOfCurrentUser();
            }
            tvUserName?.setText(postUserName);

            Glide.with(this).load(postUserImage)
                .into(userProfileImage!!);
        }
        // Each path adds a file URI to uris; an empty pathStringData adds none.
        if (pathStringData != "") {
            for (i in postPathList!!.indices) {
                var Filepath =
                    postPathList!![i].trim().replace("./", "https://apps.clipstudio.example/")
                val file = File(Filepath)
                val uri = Uri.fromFile(file)
                uris.add(uri)
            }
        }
        val size = uris.size

        // The slider reports player, delete and sound taps to this listener instead of to this
        // activity's own listener methods.
        feedPostSliderAdapter = PostMediaSliderAdapter(this,postPathList!!, "","","yes",object :PostMediaSliderAdapter.PostMediaListener{
            override fun onClick(isPlaying: Boolean, simpleExoPlayer1: SimpleExoPlayer) {
                simpleExoPlayer = simpleExoPlayer1
            }

            // Deletion is ignored when only one item is left. Example: deleting index 1 from three
            // items leaves two, and the dots stay; going from two items to one hides the dots.
            override fun onDeleteClick(position: Int) {
                if (postPathList!!.size > 1) {
                    // the dropped list is not used; the removal below works on a fresh copy
                    postPathList!!.drop(position)
                    val postPathListTest = ArrayList(postPathList)
                    postPathListTest.removeAt(position)
                    postPathList = postPathListTest
                    feedPostSliderAdapter!!.setData(postPathList!!)
                    imagePostSlider!!.invalidate()
                    feedPostSliderAdapter!!.notifyDataSetChanged()
                    if (postPathList!!.size > 1) {
                        lablayout!!.visibility = View.VISIBLE
                        lablayout!!.refreshDrawableState()
                    } else {
                        lablayout!!.visibility = View.GONE
                    }
                }
            }

            override fun ontagClick(position: Int, v: View) {

            }

            // Stores the tapped view and index, which processImagetoVideo and the sound result
            // use. Both branches open the same sound picker.
            override fun onmusicClick(position: Int, v: DynamicImageView) {
                imageViewBackgroundTemp = v
                selectedPosition = position
                if (MediaHelpers.getMimeType(postPathList!![position].trim()) == "video") {
                    isAudioAdd = false
                    val intent = Intent(this@UploadPostActivity, AddSpotifySoundActivity::class.java)
                    intent.putExtra("fromType", "1")
                    startActivityForResult(intent, GallerySelectedVideoWithAudio.Sounds_list_Request_code)
                    overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top)

                } else {
                    isAudioAdd = false
                    val intent = Intent(this@UploadPostActivity, AddSpotifySoundActivity::class.java)
                    intent.putExtra("fromType", "1")
                    startActivityForResult(intent, GallerySelectedVideoWithAudio.Sounds_list_Request_code)
                    overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top)
                }
            }

            override fun onTextChanged(position: Int, string: String?) {
            }

        })
        imagePostSlider?.adapter =feedPostSliderAdapter

        // Page dots are shown only for more than one item.
        if (postPathList!!.size > 1) {
            lablayout!!.setupWithViewPager(imagePostSlider, true)
            lablayout!!.visibility = View.VISIBLE
        } else {
            lablayout!!.visibility = View.GONE
        }

    }

    // With no media and an empty caption, the screen clears the shared post state and leaves,
    // unless progress_bar is visible. Otherwise it asks whether to save a draft, and the
    // picked-image details are cleared at once, before the answer comes.
    override fun onBackPressed() {
        if (pathStringData.equals("", false) && payloadEditText!!.text.toString().length <= 0) {
            if (progress_bar?.visibility == View.GONE) {
                SessionManager.getInstance(applicationContext).postFillingId = ""
                SessionManager.getInstance(applicationContext).postFillingText = ""
                SessionManager.getInstance(applicationContext).postFillingIcon = ""
                SessionManager.getInstance(applicationContext).tagFriendId = ""
                SessionManager.getInstance(applicationContext).tagFriendName = ""
                SessionManager.getInstance(applicationContext).feedImagelist = ""
                clearUploadImageAndroidName()
                PickzonAppUtils.globalFeedLocation = ""
                PickzonAppUtils.globalFeedFeeling = ""
                PickzonAppUtils.globalFeedText = ""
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
                        // With a name, PickzonAppUtils.getAddress builds the label from the
                        // coordinates and the name, and an empty result falls back to the name.
                        // Without a name, the place's address is used. The label is also kept in
                        // globalFeedLocation.
                        val address2 = PickzonAppUtils.getAddress(this, latLng!!.latitude, latLng.longitude, name)
                        Log.d("tag", "address $address2")

                        if (!address2.equals("") && !address2.equals(null)) {
                            location_chip?.text = address2
                            PickzonAppUtils.globalFeedLocation = address2
                        } else {
                            location_chip?.text = name
                            PickzonAppUtils.globalFeedLocation = name
                        }
                    } else {

                        try {
                            location_chip?.visibility = View.VISIBLE
                            location_chip?.text = address
                            PickzonAppUtils.globalFeedLocation = "" + address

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
            // Returns here, so super.onActivityResult is not called for place results.
            return
        }

        // Feeling results need a "checkType" extra. "true" marks a featured feeling
        // (isFillingValid), any other non-empty value an ordinary one, and an empty value leaves
        // the flag as it was.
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
                // The chip and globalFeedFeeling read "icon text". The second block sets the same
                // values when the name is usable.
                PickzonAppUtils.globalFeedFeeling = "" + postFellingIcon + " " + postFellingText
                feelingfeeling_chip?.text = postFellingIcon + " " + postFellingText

                if (!postFellingText.equals("null", false) && postFellingText != null && !postFellingText.equals("", false)) {
                    feelingfeeling_chip?.visibility = View.VISIBLE
                    PickzonAppUtils.globalFeedFeeling = "" + postFellingIcon + " " + postFellingText
                    feelingfeeling_chip?.text = postFellingIcon + " " + postFellingText
                }
            }
        }

        // Only a result with isSelected "yes" is used, and the selected item's path goes to path.
        // A video, or a single item while isOnlyVideo is set, goes through PreparedAudio and the
        // clip merge; any other item is treated as an image.
        if (requestCode == GallerySelectedVideoWithAudio.Sounds_list_Request_code) {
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

                    var namefull = postPathList!!.get(selectedPosition)
                    var filename = namefull.toString().trim().toString()
                    file = File(filename)
                    AppLogger.d("postPathList namefull ", file.toString())
                    val type = MediaHelpers.getMimeType(postPathList!!.get(selectedPosition).trim().toString())
                    path = file.toString()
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
                            // Sound length in seconds. Above API 29 it comes from getmediaTime on
                            // SelectedAudio.mp3, converted from ms; below, from
                            // MediaHelpers.getMedifileDuration. id starts at 29 and mediaTime at
                            // 30000.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                ApiUrls.app_folder = getAlbumStorageDirForQMp3()
                                var mp3name = "SelectedAudio.mp3"
                                val AUsampleFile = File(getAlbumStorageDirForQMp3() + mp3name)
                                mediaTime = getmediaTime(AUsampleFile.toString())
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
                                    // Capped at 30 s in ms: id 12 gives 12000, while id 45 keeps
                                    // 30000.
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

    // Keeps the player while it plays, so stopVideo can pause it, and drops it on pause; a toast
    // shows the state.
    override fun onClick(playing: Boolean, simpleExoPlayerss: SimpleExoPlayer) {
        if (playing) {
            simpleExoPlayer = simpleExoPlayerss
            Toast.makeText(this, "Playing", Toast.LENGTH_SHORT).show()
        } else {
            simpleExoPlayer = null
            Toast.makeText(this, "Pause", Toast.LENGTH_SHORT).show()
        }
    }
    fun onCancelClicked(index:Int, isImage: Boolean) {}

    fun onSelectClicked(index:Int, isImage: Boolean) {}

    // Rebuilds tag chips from the session's comma-led name list. Example: ",a,b,a" becomes
    // "a,b,a", then a set drops the second "a" without keeping order, and chips a and b are shown.
    // While tags exist, the privacy label is disabled. With privacy "3", the session names are
    // cleared and the chips hidden.
    @SuppressLint("ResourceAsColor")
    fun reloadResume() {
        tagFriendId = SessionManager.getInstance(applicationContext).tagFriendId
        tagFriendName = SessionManager.getInstance(applicationContext).tagFriendName
        lat = SessionManager.getInstance(applicationContext).getlat()
        longs = SessionManager.getInstance(applicationContext).getlog()

        if (!tagFriendName.equals("null") && tagFriendName != null && !tagFriendName.equals("")
        ) {
            val tagNames: String = tagFriendName!!.substring(1)
            val names = tagNames.split(",").toTypedArray()
            val list = ArrayList<String>()
            list.addAll(names)
            tagList = list.toCollection(ArrayList())
            tagsChip?.removeAllViews()
            // drop duplicate tagged names
            val hashSet: MutableSet<String> = HashSet()
            hashSet.addAll(tagList!!)
            tagList!!.clear()
            tagList!!.addAll(hashSet)
            Log.i("tagFriendName", tagFriendName!!)
            for (name in tagList!!) {
                if (name != "") {
                    val view: LayoutInflater = LayoutInflater.from(this)
                    val chip_back = view.inflate(R.layout.chip_item, null).findViewById<View>(R.id.childobj)
                    val chip: Chip = chip_back as Chip
                    chip.chipBackgroundColor = ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDark))
                    chip.setEnsureMinTouchTargetSize(false)
                    chip.text = name
                    chip.setOnCloseIconClickListener { v -> removeTagChipOnReload(this, chip, name, v) }
                    tagsChip?.addView(chip)
                }
            }
            tagsChip?.setVisibility(View.VISIBLE)
            tvOpenBottom.setEnabled(false)
        } else {
            tagsChip?.setVisibility(View.GONE)
        }
        if (postPermission.equals("3") && !tagFriendName.equals("")
        ) {
            SessionManager.getInstance(applicationContext).tagFriendName = ""
            tagsChip?.setVisibility(View.GONE)
        }
    }

    // Both buttons go to handleAlertDialogChoice, and the dialog can't be cancelled.
    fun setAlertDialog(){
        try {
            val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which -> handleAlertDialogChoice(this, dialog, which) }
            val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            builder.setCancelable(false)
            builder.setMessage("Do you want to save as Draft?")
                .setPositiveButton(resources.getString(R.string.save), listener)
                .setNegativeButton("Discards", listener).show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setPreviewSavedData(uploadDataModel: PostCreateData){
        // Copies a draft into the screen: feeling, tags, location, caption and target id. Tag
        // chips are built as in reloadResume but without removing duplicates. Any failure drops
        // all drafts.
        try {
            // A feeling that is not featured was saved as the activity id.
            feelingId = if (uploadDataModel.isFillingValid) uploadDataModel.getFeelingId() else uploadDataModel.getActivityId()
            tagFriendId = uploadDataModel.getTagFriendId()
            tagFriendName = uploadDataModel.getTagFriendName()
            lat = uploadDataModel.getLat()
            longs = uploadDataModel.getLongs()
            // The saved feeling text and icon are copied into the fields used by the upload.
            postFellingText = uploadDataModel.getPostFellingText()
            postFellingIcon = uploadDataModel.getPostFellingIcon()
            isFillingValid = uploadDataModel.isFillingValid
            location_chip.setVisibility(View.GONE)
            // The payload text is restored whether or not a usable location was saved.
            if (uploadDataModel.getPayLoadLocation() != null && !uploadDataModel.getPayLoadLocation().equals("null") && !uploadDataModel.getPayLoadLocation().equals(
                    ""
                )
            ) {
                location_chip.setText(uploadDataModel.getPayLoadLocation())
                location_chip.setVisibility(View.VISIBLE)
                location_chip.setText(uploadDataModel.getPayLoadLocation())
                payloadEditText?.setText(uploadDataModel.getPayloadText())
            } else {
                location_chip.setVisibility(View.GONE)
                payloadEditText?.setText(uploadDataModel.getPayloadText())
            }
            if (!postFellingText.equals("null") && !postFellingText.equals("")
            ) {
                feelingfeeling_chip.setVisibility(View.VISIBLE)
                feelingfeeling_chip.setText("$postFellingIcon $postFellingText")
            } else {
                feelingfeeling_chip.setVisibility(View.GONE)
            }
            if (!tagFriendName.equals("null") && tagFriendName != null && !tagFriendName.equals("")
            ) {
                val tagNames: String = tagFriendName!!.substring(1)
                val names = tagNames.split(",").toTypedArray()
                val list = ArrayList<String>()
                list.addAll(names)
                tagList = list.toCollection(ArrayList())
                tagsChip?.removeAllViews()
                for (name in tagList!!) {
                    if (name != "") {
                        tagsChip?.setVisibility(View.VISIBLE)
                        val view: LayoutInflater = LayoutInflater.from(this)
                        val chip_back = view.inflate(R.layout.chip_item, null)
                            .findViewById<View>(R.id.childobj)
                        val chip: Chip = chip_back as Chip
                        chip.chipBackgroundColor = ColorStateList.valueOf(
                            resources
                                .getColor(R.color.colorPrimaryDark)
                        )
                        chip.setEnsureMinTouchTargetSize(false)
                        chip.text = name
                        chip.setOnCloseIconClickListener { v -> removeTagChipOnPreview(this, chip, name, v) }
                        tagsChip?.addView(chip)
                    }
                }
                tvOpenBottom.setEnabled(false)
            } else {
                tagsChip?.setVisibility(View.GONE)
            }
            // A draft with no pageid keeps typeid from the intent.
            if (uploadDataModel.getPageid() != null) {
                typeid = uploadDataModel.getPageid()
            }
            // A private draft with tagged names clears those names from the session and hides the
            // chips.
            if (uploadDataModel.getPostPermission().equals("3") && !uploadDataModel.getTagFriendName()
                    .equals("")
            ) {
                SessionManager.getInstance(applicationContext).tagFriendName = ""
                tagsChip?.setVisibility(View.GONE)
            }
        } catch (ce: Exception) {
            ce.printStackTrace()
            clearIfError()
        }

    }

    // A notice only: both buttons just dismiss, and the privacy choice is not applied.
    fun showdialog(){
        val builder = AlertDialog.Builder(this)
        //set message for alert dialog
        builder.setMessage("Your account is private. Please update your account privacy to public to post your feed as public")
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        //performing positive action
        builder.setPositiveButton("Ok") { di, _ -> di.dismiss() }
        //performing cancel action
        builder.setNeutralButton("Cancel") { di, _ -> di.dismiss() }
        // Create the alert dialog
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    // Pauses, without releasing, the player captured from the slider.
    fun stopVideo(){
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.setPlayWhenReady(false)
        }
    }

    // Length in ms via MediaPlayer.create, or 0 when create returns null or anything throws.
    // Called from the main thread, runOnUiThread runs the block at once, so the value is set
    // before the return.
    fun getmediaTime(folderPath: String?): Long{
        var millSecond = 0L
        runOnUiThread {
            try {
                val mp = MediaPlayer.create(CacheApplication.context, Uri.parse(folderPath))
                val duration = mp.getDuration()
                mp.stop()
                mp.reset()
                mp.release()
                millSecond = duration.toLong()
            } catch (ex: Exception) {
                millSecond = 0
            }
        }
        return millSecond
    }

    // On the main thread the block runs at once: the shared upload details are cleared and the
    // current kind's draft key is removed.
    private fun clearPreviousDraft(){
        runOnUiThread {
            PickzonAppUtils.clearPostUploadDetail()
            clearPreviousDraftTask(this)
        }
    }

    private val androidMoviesFolder: File
        get(){
            val picturesFolder =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            return picturesFolder
        }

    fun clearUploadImageAndroidName(){
        PickzonAppUtils.clearPostUploadDetail()
    }

    // PostMediaListener methods: slider events go to the listener passed in manageAdapter, so
    // these have nothing to do.
    override fun onmusicClick(postion: Int, dynamicImageView: DynamicImageView) {

    }

    override fun onDeleteClick(postion: Int) {

    }

    override fun onTextChanged(len: Int, postions: String?) {

    }

    override fun ontagClick(position: Int, v: View) {

    }

    fun setCommentData(isEnableComment: Int) {
        this.isEnableComment = isEnableComment
    }

    fun setStoryData(isEnableStory: Int) {
        this.isEnableStory = isEnableStory
    }

}
