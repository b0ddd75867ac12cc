package com.chat.pickzon.app.new_ui.views.activitys

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.Simpleclasses.ApiUrls
import com.chat.pickzon.app.utils.AppLogger
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.app.utils.NetworkUtils
import com.chat.pickzon.app.Video_Recording.AudioMerger
import com.chat.pickzon.core.SessionManager
import com.google.android.material.chip.ChipGroup
import video.PostAdapter

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.regex.Pattern

class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {

    var isNormalPost = false
    var isPage = false
    var lat: String? = null
    var longs: String? = null
    var postUserName: String? = null
    var postUserImage: String? = null
    var pathStringData: String? = null
    var feelingId: String? = null
    var tagFriendId: String? = null
    var postPermission: String? = null
    var hashString: String = ""
    var postPathList: List<String>? = null
    private var sound_id: String? = null
    private var audio: MediaPlayer? = null

    private var isEnableComment = 1
    private var isEnableStory = 1
    private var imagePostSlider: ViewPager? = null
    private var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    private var tagsChip: ChipGroup? = null
    private var tagList: ArrayList<String>? = null
    private var payloadEditText: EditText? = null
    private var isGroup = false
    private var typeid: String? = null
    private var isSingleImagesCompress = true
    private var isFillingValid = false
    private var postFellingText: String? = null
    private var postFellingIcon: String? = null
    private var s3urlList: ArrayList<String>? = null
    private var s3urlListThumbnail: ArrayList<String>? = null
    var tinyDB: TinyDB? = null
    lateinit var adapter: PostAdapter
    private var uploadDataModel: PostCreateData? = null

    fun updateUI() {
        runOnUiThread {
            manageAdapter(false, null)
            imagePostSlider!!.invalidate()
            feedPostSliderAdapter!!.notifyDataSetChanged()
        }
    }

    fun Merge_withAudio() {

        // Above Q the shared ApiUrls paths are reassigned here before use. Below Q, app_folder,
        // outputfile and outputfile2 must already be set, because this branch only reads them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ApiUrls.app_folder = getAlbumStorageDirForQMp3()
            ApiUrls.outputfile = getAlbumStorageDirForQ()
            ApiUrls.outputfile2 = getAlbumStorageDirForQ2()

            val path: String
            // When re-editing a reloaded view, the cropped offline MP3 from the session is merged.
            // Otherwise the default SelectedAudio.mp3 in app_folder is used.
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


        // This Handler binds to the calling thread's looper, so this method must run on a thread
        // that has one. The cleanup runs 50 ms after doInBackground returns on that thread.
        Handler().postDelayed({
            // Temporary outputs and the editing file are deleted only for a reloaded view. The
            // edit-video flag is cleared in every case.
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

    fun PreparedAudio() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val file: File
            // The folder chosen here becomes ApiUrls.app_folder, so audioPath below points at the
            // same file that the exists() check tested.
            if (SessionManager.getInstance(this).isReload_view) {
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
                audio = MediaPlayer()
                // A failed prepare is only logged. audio then stays assigned, but it is not
                // prepared.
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
                duration!!.toInt()
            }
        } else {
            // Below Q, app_folder is read as already set and is not recomputed here.
            val file = File(ApiUrls.app_folder + "SelectedAudio.mp3")
            Log.e("TAG", "sound_id===nic else" + ApiUrls.app_folder + "===SelectedAudio.mp3===" + file.exists() + "===" + file.path)
            if (file.exists()) {
                AppLogger.d("fileExists Yes")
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
                duration!!.toInt()
            }
        }
        // The merge runs one second later whether or not the audio file existed or prepared.
        Handler(Looper.getMainLooper()).postDelayed({
            Merge_withAudio()
        }, 1000)
    }

    /**
     * Drafts are checked in a fixed order: normal, then page, then group. Only the first one found
     * is offered. Any exception clears state through clearIfError.
     */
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
                // With no draft, the adapter is built empty on the UI thread.
                runOnUiThread {
                    manageAdapter(false, null)
                }
            }
        } catch (e: Exception) {
            clearIfError()
            e.printStackTrace()
        }
    }

    private fun uploadDataToServer() {
        // The label maps to a permission code: "Public" is 1 and "Friend" is 2. "Only me" becomes
        // 3 and drops friend tags, but only outside pages. Any other label keeps the previous
        // postPermission.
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
        // \w covers letters, digits and underscore, so "#a-b" yields only "#a".
        val p = Pattern.compile("(#\\w+)")
        val m = p.matcher(hastags)
        while (m.find()) {
            hastag.add(m.group(1))
        }

        // Tags are comma-joined onto hashString as it already stands. Starting empty, "#sun day
        // #sea" gives "#sun,#sea".
        for (i1 in hastag.indices) {
            if (hashString == "") hashString = hashString + hastag[i1] else hashString = hashString + "," + hastag[i1]
        }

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
        // When offline, the video is stopped but nothing is sent, and the screen stays open.
        if (internetConnected) {
            val intent = Intent(this, AppHomeScreenActivty::class.java)
            PickzonAppUtils.setUploadDataToServer(true)

            val tragLt = StringBuilder()
            uploadDataModel = PostCreateData()
            // postPathList must be non-null and non-empty, because its first entry becomes
            // videoPath below.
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
            // The flag is set only when true. Otherwise the PostCreateData default is left.
            if (isSingleImagesCompress) {
                uploadDataModel!!.isSingleImageCompress = 1
            }
            if (tagList != null) {
                // Every name is prefixed with a comma, so ["x","y"] gives ",x,y". A null or empty
                // list gives "".
                for (str in tagList!!) {
                    tragLt.append(",").append(str)
                }
            }
            uploadDataModel!!.tagFriendName = tragLt.toString()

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

            // The stored draft is cleared before handing off, so checkDraft will not offer this
            // post again.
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

            PickzonAppUtils.setGlobalFeedText("")
            PickzonAppUtils.setGlobalFeedFeeling("")
            PickzonAppUtils.setGlobalFeedLocation("")


            Toast.makeText(this, "Post is uploading in background, You can check on Notification!", Toast.LENGTH_LONG).show()
            // Only page posts ask the home screen to reload.
            if (isPage) {
                intent.putExtra("reload", "yes")
            } else {
                intent.putExtra("reload", "no")
            }
            intent.putExtra("uploadData", "uploadDataNew")
            startActivity(intent)
            // The upload itself is handed to the home screen through passData. This screen closes
            // right after starting it.
            finish()
        }
    }

    /**
     * Returns false and shows a snackbar when the trimmed caption matches
     * MediaHelpers.patternMultiBreak. Otherwise it returns true.
     */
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


}
