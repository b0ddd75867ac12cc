package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.R
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.model.MainSettings
import com.chat.pickzon.app.new_ui.model_class.AddSongList
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.model_class.TagDataClass
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository
import com.chat.pickzon.app.new_ui.views.adapter.PostImagesAdapter
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.new_ui.views.adapter.TagListAdapter
import com.chat.pickzon.app.utils.AppLogger
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import app.mp4.TrackLoader
import callbacks.FeedsUploadCallback
import mp4core.Track
import mp4core.TrackContainer
import video.PostAdapter
import video.VideoDetailsModel
import mp4tracks.AppendTrack

// Screen for composing and uploading a feed post: keeps the post's state, merges audio into
// the chosen video, handles saved drafts, checks video lengths and loads hashtags.
class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {

    private var postPathList: MutableList<String>? =null
    private var pathStringData : String =""
    private var recyclerview : RecyclerView? = null
    private var audio: MediaPlayer? = null
    private var back_btn: ImageView? = null
    private var postTextView: TextView? = null
    private var privacy_layout: RelativeLayout? = null
    private var tag_layout: LinearLayout? = null
    private var feeling_activity_layout: LinearLayout? = null
    private var add_photo_layout: LinearLayout? = null
    private var sound_id: String? = null
    private var img_dynamic: DynamicImageView? = null
    lateinit var location_chip: Chip
    lateinit var feelingfeeling_chip: Chip
    private var postFellingIcon: String? = null
    private var postFellingText: String? = null
    private var feelingId: String? = null
    private var typeid: String? = null
    private var payloadEditText: EditText? = null
    private var postFeedAdapter: PostImagesAdapter? = null

    lateinit var adapter:PostAdapter
    private var post_recyclerView: RecyclerView? = null
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    private val REQUEST_SELECT_VIDEO = 1000
    private val permissionType = arrayOf(
        "Public",
        "Only me",
        "Friend"
    )
    /**
     * "1" is the starting privacy value.
     */
    private var postPermission  = "1"
    private var sound_url: String? = ""
    private var sound_imagethumb: String? = ""
    private var sound_name: String? = ""
    private var isAudioAdd: Boolean = false
    private var mProgressDialog: ProgressDialog?=null
    private var nextedScrollView: NestedScrollView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var isvalidNext: Boolean = false
    private var imagePostSlider: ViewPager? = null
    private var imageViewBackgroundTemp: DynamicImageView? = null
    private var postUserName: String? = ""
    private var uritimestamp: String? = ""
    private var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    private var count : Int? = 0
    private var placesClient: PlacesClient? = null
    private var lat: String? = null
    private var longs: String? = null
    private var permissionName: String? = null
    private var addMusicImage: ImageView? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var imgPrivacy: ImageView? = null
    private var imgSettings: ImageView? = null
    private var closeSheet: ImageView? = null
    lateinit var radioGroup: RadioGroup
    lateinit var radioEveryone: RadioButton
    lateinit var radioFriend: RadioButton
    lateinit var radioPrivate: RadioButton
    private var tinyDB: TinyDB? = null
    lateinit var tvOpenBottom: TextView
    private var bytes: ByteArray? = null
    private var path: String? = null
    private val uris: MutableList<Uri> = ArrayList()
    private var uploadDataModel: PostCreateData? = null
    private var isSavedDraft: Boolean = false
    private val data: MutableList<VideoDetailsModel> = ArrayList()
    private var tvUserName: TextView? = null
    private var userProfileImage: CircleImageView? = null
    private var groupid: String? = null
    private var isGroup: Boolean = false
    private var isPage: Boolean = false
    private var isNormalPost: Boolean = false
    private var videoStatusListener :PostMediaSliderAdapter.PostMediaListener?=null
    private var isEnableComment: Int = 0
    private var isEnableStory: Int = 0
    private var lablayout: TabLayout? = null



    /**
     * Any playing preview audio is paused before the merge starts.
     */
    private fun preparedAudioTask(activity: UploadPostActivity) {
        if (activity.audio != null) {
            activity.audio!!.pause()
        }
        activity.append()
    }

    /**
     * Replaces the selected entry of postPathList with outputfile2. postPathList must be non-null
     * and selectedPosition must be a valid index into it.
     */
    private fun mergeWithAudioTask(activity: UploadPostActivity) {
        AppLogger.d("PrintBeforeData", activity.postPathList!![activity.selectedPosition].toString())
        activity.postPathList!![activity.selectedPosition] = ApiUrls.outputfile2
        AppLogger.d("PrintAfterData", activity.postPathList!![activity.selectedPosition].toString())

    }

    private fun append(): Boolean {
        mProgressDialog = ProgressDialog(this,R.style.MyTimePickerDialogTheme)
        mProgressDialog!!.setMessage("Please wait...")
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.show()

        val inMovies = ArrayList<String>()
        // Only the single file at path is a candidate; path must be set before this runs.
        inMovies.add(path!!)

        // Only files that contain a video track and are not near-empty are merged
        val zillionInMovies = ArrayList<String>()
        for (i in inMovies.indices) {
            val file = File(inMovies[i])
            if (file.exists()) {
                try {
                    val metaRetriever = MediaMetadataRetriever()
                    metaRetriever.setDataSource(this, Uri.fromFile(file))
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
            // Sized to the filtered list, so if every candidate was rejected no tracks are loaded
            // and the built container holds nothing.
            val inMovs = arrayOfNulls<TrackContainer>(zillionInMovies.size)
            for (i in zillionInMovies.indices) {
                AppLogger.d("fileExists new file $i")
                inMovs[i] = TrackLoader.parseTracksFromFile(zillionInMovies[i])
            }
            val videoTracks = LinkedList<Track>()
            val audioTracks = LinkedList<Track>()

            // Tracks are grouped by their MP4 handler type: "soun" for audio, "vide" for video.
            // Tracks of any other type are dropped.
            for (m in inMovs) {
                for (t in m!!.tracks) {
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

            val result = TrackContainer()
            // The audio tracks are joined end to end into one track, and so are the video tracks.
            // The audio track is added to the result before the video track.
            if (audioTracks.size > 0) {
                AppLogger.d("fileExists  audioTracks ")
                result.addTrack(AppendTrack(*audioTracks.toTypedArray()))
            }
            if (videoTracks.size > 0) {
                AppLogger.d("fileExists  videoTracks ")
                result.addTrack(AppendTrack(*videoTracks.toTypedArray()))
            }

            val out = DefaultMp4Builder().build(result)
            var filePath = ""
            // On API levels above 29 the output always goes to the album directory. Below that,
            // the file depends on whether a preview player exists: outputfile with one,
            // outputfile2 without.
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
                // On API levels above 29 outputfile2 is pointed at the file just chosen, so
                // mergeWithAudioTask picks up this output whether or not audio was present.
                ApiUrls.outputfile2 = getAlbumStorageDirForQ()
            }
            val fc = FileOutputStream(File(filePath).also { it })
            out.writeContainer(fc.channel)


            fc.close()
            // The UI-thread follow-up is posted only after the output stream is closed. It is
            // skipped if anything above throws.
            runOnUiThread(DraftCheckRunnable(this, 1))

        } catch (bse: Exception) {

        }
        // Returns true even when the merge threw, so the result says nothing about success.
        return true
    }

    private fun appendTask(activity: UploadPostActivity) {
        // Dismisses the dialog shown by append, so append must have run first.
        activity.mProgressDialog!!.dismiss()
        activity.Merge_withAudio()
    }

    private fun checkDraftTask(activity: UploadPostActivity) {
            activity.manageAdapter(false,null)

    }

    /**
     * The three flags are kept mutually exclusive, with normalPost checked before page and page
     * before group. If the model sets none of them, the current flags are left unchanged.
     */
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

    /**
     * Returns false as soon as one video reaches the limit, and true for an empty list or one with
     * no videos. Entries that are not videos never change the result.
     */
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
            // Paths beginning with "./" are rewritten to an absolute media URL so the MIME lookup
            // sees a full address.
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
                        AppLogger.d("timesec backUploadTime ",mainsetting.getFeedVideoDuration().toString())

                        // Milliseconds are truncated to whole seconds, and the comparison is
                        // strict. With a limit of 60, a 59999 ms clip gives 59 and passes, while
                        // 60000 ms and 60999 ms both give 60 and fail.
                        isvalid = TimeUnit.MILLISECONDS.toSeconds(
                            getmediaTime(data[k].trim().toString())
                        ) <mainsetting.getFeedVideoDuration()
                    }else{
                        // Below API 30 the helper's duration is compared with the setting
                        // directly, with no unit conversion.
                        duration = MediaHelpers.getMedifileDuration(data[k].trim().toString()).toLong()
                        isvalid = duration <mainsetting.getFeedVideoDuration()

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

    /**
     * Removes the saved drafts of all three post types, whatever type is current.
     */
    private fun clearIfError() {
        tinyDB!!.remove("savedraftnormal")
        tinyDB!!.remove("savedraftpage")
        tinyDB!!.remove("savedraftgroup")
    }

    /**
     * Only the draft key matching the current post type is removed. If no type flag is set,
     * nothing is removed.
     */
    private fun clearPreviousDraftTask(activity: UploadPostActivity) {
        if (activity.isNormalPost) {
            activity.tinyDB!!.remove("savedraftnormal")
        } else if (activity.isPage) {
            activity.tinyDB!!.remove("savedraftpage")
        } else if (activity.isGroup) {
            activity.tinyDB!!.remove("savedraftgroup")
        }

    }

    private fun foundDraftDialogTask(
        activity: UploadPostActivity,
        uploadDataModel: PostCreateData,
        dialog: DialogInterface,
        which: Int
    ) {

        when (which) {
            // Discarding deletes the stored draft for the current type and then rebuilds the
            // screen empty, with false for the restore flag.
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
                    // The restored draft fully replaces the current media paths and the path
                    // string.
                    activity.postPathList = ArrayList()
                    activity.postPathList =  uploadDataModel.getPostPathList()
                    activity.pathStringData =  uploadDataModel.getPathStringData()
                    for (str in activity.postPathList!!){

                        print(str)
                    }

                    // The slider is shown only when the draft carries a non-empty path string.
                    if (!activity.pathStringData.equals("", false)) {
                        activity.imagePostSlider?.setVisibility(View.VISIBLE)
                    }else{
                        activity.imagePostSlider?.setVisibility(View.GONE)
                    }

                    // The draft flag and post type are set before manageAdapter, so the rebuilt
                    // screen sees the restored type.
                    activity.isSavedDraft = true
                    activity.checkDraftType(uploadDataModel)
                    activity.manageAdapter(true,uploadDataModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    private var uploadFeedsCallBack: FeedsUploadCallback? = null
    private lateinit var hashtagRecycle: RecyclerView
    private var taglistdata: ArrayList<TagDataClass>? = null
    private var hashtagAdapter: TagListAdapter? = null

    private fun getHashTag(text: String) {
        // Old results are cleared first so the new query's tags do not mix with the previous ones.
        // taglistdata must already be non-null.
        taglistdata!!.clear()
        // ViewModelProvider keyed to this activity returns the same SocialFeedRepository each
        // call.
        feedsViewModel = ViewModelProvider(this).get(SocialFeedRepository::class.java)
        val mediaData = feedsViewModel
            ?.gettaglist(text)
        mediaData?.observe(
            this,
            ActivityResultObserver(
                1,
                this,
                text
            )
        )
    }

    private var isImage: Boolean = false
    private var btnOk: TextView? = null
    private var currentWindow: Int = 0
    private var playbackPosition : Long = 0
    private var isFillingValid : Boolean = false
    private var tagsChip: ChipGroup? = null
    private var isSingleImagesCompress: Boolean = false
    private var isOnlyVideo: Boolean = false
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var hashString: String? = ""
    private var postUserImage: String? = ""
    private var tagList: ArrayList<String>? = null
    private var time_zone: String? = ""
    private var feedsViewModel: SocialFeedRepository? = null
    private var s3urlList: ArrayList<String>? = null
    private var s3urlListThumbnail: ArrayList<String>? = null
    private var tagFriendId: String? = null
    private var tagFriendName : String? = null
    private var tagFriendList: ArrayList<String>? = null
    private var progress_bar: ProgressBar?=null
    private var addSongList: List<AddSongList>? = null
    private var locationLinear: LinearLayout? = null
    private var videoPath : String =""
    private var locationLayout : LinearLayout? = null
    private var isVisibleTo : String? = ""

    var lastPosition = 0
    /**
     * Index into postPathList of the media item that mergeWithAudioTask replaces.
     */
    private var selectedPosition: Int = 0
}
