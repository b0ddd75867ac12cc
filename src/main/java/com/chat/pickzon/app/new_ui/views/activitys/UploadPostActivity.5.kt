package com.chat.pickzon.app.new_ui.views.activitys

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.chat.pickzon.R
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio
import com.chat.pickzon.app.new_ui.model_class.PostCreateData
import com.chat.pickzon.app.new_ui.utils.DynamicImageView
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.utils.TinyDB
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService
import com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter
import com.chat.pickzon.app.utils.AppUtils
import com.chat.pickzon.core.SessionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.UiHelpers
import video.PostAdapter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class UploadPostActivity : AppCompatActivity(), PostMediaSliderAdapter.PostMediaListener {

    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private val uris: MutableList<Uri> = java.util.ArrayList<Uri>()
    private val AUTOCOMPLETE_REQUEST_CODE = 1
    var lablayout: TabLayout? = null
    private var userProfileImage: CircleImageView? = null
    private var tvUserName: TextView? = null
    var imagePostSlider: ViewPager? = null
    lateinit var adapter: PostAdapter
    var feedPostSliderAdapter: PostMediaSliderAdapter? = null
    private var postPermission = ""
    private var imgPrivacy: ImageView? = null
    var postPathList: List<String>? = null
    private var pathStringData: String? = ""
    private var videoPath: String? = null
    var postUserImage: String? = ""
    var postUserName: String? = ""
    private var isVisibleTo = ""
    private var uritimestamp: String? = ""
    private var tinyDB: TinyDB? = null
    private var isImage = false
    private var isPage = false
    fun closeBottomSheet() {
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Maps the checked radio button to the permission code sent with the post: "1" public, "2"
        // friends, "3" only me.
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
            // For a page with neither radio checked, the previous privacy label, code and icon are
            // left unchanged.
            if (!isPage) {
                isVisibleTo = "Only me"
                postPermission = "3"
                imgPrivacy!!.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_feed_prvcy))
            }
        }
        tvOpenBottom.text = isVisibleTo
        // The label is saved under "privacy" so a later screen can start from the last choice.
        tinyDB!!.putString("privacy", isVisibleTo)
    }

    fun foundDraftDialog(uploadDataModel: PostCreateData) {
        var message = ""

        // Both dialog buttons share this listener; only the positive button restores the draft,
        // and the negative one just closes the dialog.
        val positiveCallbackDisplayed: DialogInterface.OnClickListener =
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            setPreviewSavedData(uploadDataModel)
                        }
                    }
                }
            }

        // AlertDialog
        try {
            // If none of the three flags is set, the message stays empty.
            if (uploadDataModel.normalPost) {
                message = "You have saved a Post draft. Do you want to continue with draft?"
            } else if (uploadDataModel.page) {
                message = "You have saved a Page draft. Do you want to continue with draft?"
            } else if (uploadDataModel.group) {
                message = "You have saved a Group draft. Do you want to continue with draft?"
            }

            val uploadPostBuilder = AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme)
            // The dialog cannot be dismissed without choosing one of its buttons.
            uploadPostBuilder.setCancelable(false)
            uploadPostBuilder.setMessage(message)
                .setPositiveButton(resources.getString(R.string.Continue), positiveCallbackDisplayed)
                .setNegativeButton("Discards", positiveCallbackDisplayed)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAlbumStorageDirForQ(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path, "ClipStudio/Clips")
        if (!file.exists()) {
            file.mkdirs()
        }
        // The name has one-second resolution, so two calls within the same second return the same
        // path.
        val timeStamp: String =
            UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))
        return file.absolutePath + "/" + timeStamp + ".mp4"
    }

    fun getAlbumStorageDirForQ2(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path, "ClipStudio/Clips")
        if (!file.exists()) {
            file.mkdirs()
        }
        val timeStamp: String =
            UiHelpers.formatCurrentDate(SimpleDateFormat("yyyyMMdd_HHmmss"))
        // The "2" suffix keeps this path apart from getAlbumStorageDirForQ when both are built in
        // the same second.
        return file.absolutePath + "/" + timeStamp + "2.mp4"
    }

    fun getAlbumStorageDirForQMp3(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path, "ClipStudio/Clips")
        if (!file.exists()) {
            file.mkdirs()
        }
        val format = SimpleDateFormat("yyyyMMdd_HHmmss")
        val dt = Date()
        val dateString = format.format(dt)
        // The session value is read once and cached in uritimestamp for later calls.
        if ((uritimestamp == null) || uritimestamp!!.isEmpty()) {
            uritimestamp = SessionManager.getInstance(this).uritimestamp
        }
        // Returns a directory path with a trailing slash, not a file.
        return file.absolutePath + "/" + uritimestamp + "/"
    }

    /**
     * Returns a file extension such as "mp4" rather than a MIME type, or null when it cannot be
     * resolved.
     */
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
     * Returns the duration in milliseconds, or 0 when opening the source throws IOException.
     */
    fun getmediaTime(context: Context, uri: Uri): Long {
        try {
            var time: Long = 0

            val retriever = MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            val duration: String? =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            time = duration!!.toLong()
            Log.d("timeInMillisec", time.toString())
            retriever.release()

            return time

        } catch (e: IOException) {
            e.printStackTrace()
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
        // The selected place is delivered to onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    /**
     * Returns true only when no upload was in progress and this call started UploadService.
     */
    fun isUploadRunning(): Boolean {
        if (!AppUtils.isServiceRunning(this, UploadService::class.java) && !PickzonAppUtils.isUploadDataToServer()) {

            AppUtils.startService(this, UploadService::class.java)
            return true

        }
        return false
    }

    fun  manageAdapter(isSaved: Boolean, uploadDataModel: PostCreateData?){
        if(isSaved){
            postUserImage=uploadDataModel!!.postUserImage
            postUserName =uploadDataModel.postUserName
            setPreviewSavedData(uploadDataModel)
        }
        else {
            if (videoPath?.equals("") ==true ||  videoPath ==null) {
                var photoPath = SessionManager.getInstance(applicationContext).feedImagelist
                // The session keeps the image list in a List.toString() form like "[a.jpg,
                // b.jpg]"; the brackets are stripped and the rest split on commas, so every entry
                // after the first keeps a leading space that is trimmed later.
                photoPath = photoPath
                    .replace("[", "")
                    .replace("]", "")
                pathStringData = photoPath
                val pathList =
                    photoPath.split(",").toTypedArray()
                // When isImage is set, the existing postPathList is kept instead of being rebuilt
                // from the session, and the flag is cleared so this happens only once.
                if(!isImage){
                    postPathList = listOf(*pathList)
                }
                if (isImage) {
                    isImage = false
                }
                // An empty session list still splits into one empty entry, so visibility is
                // decided from the joined string rather than from the list size.
                if (!pathStringData.equals("")) {
                    imagePostSlider?.visibility = View.VISIBLE
                } else {
                    imagePostSlider?.visibility = View.GONE
                }


            } else {
                pathStringData = videoPath.toString()
                postPathList = mutableListOf(videoPath.toString())
            }
            // Relative profile picture paths are made absolute against the same base URL.
            postUserImage=SessionManager.getInstance(this).userProfilePic
                .replace("./", "https://apps.clipstudio.example/")
        }
        // A target from PickzonAppUtils.uploadPostIn overrides the session user's name and
        // picture, but never when a saved draft is being restored.
        if (PickzonAppUtils.uploadPostIn != null && !PickzonAppUtils.uploadPostIn.isEmpty() && !isSaved) {
            Log.i("UploadFrom", "Global")
            tvUserName?.setText( PickzonAppUtils.uploadPostIn.get(0).name );
            postUserName = PickzonAppUtils.uploadPostIn.get(0).name;
            postUserImage = PickzonAppUtils.uploadPostIn.get(0).imagepath;
            Glide.with(this).load(PickzonAppUtils.uploadPostIn.get(0).imagepath)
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
        // Relative server paths starting with "./" are rewritten to the absolute base URL before
        // being wrapped as file URIs; uris is only appended to here, so each call adds to what
        // earlier calls left.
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

        feedPostSliderAdapter = PostMediaSliderAdapter(this,postPathList!!, "","","yes",object :PostMediaSliderAdapter.PostMediaListener{
            override fun onClick(isPlaying: Boolean, simpleExoPlayer1: SimpleExoPlayer) {
                simpleExoPlayer = simpleExoPlayer1
            }

            override fun onDeleteClick(position: Int) {
                // The last remaining item cannot be deleted, so the slider always keeps at least
                // one entry.
                if (postPathList!!.size > 1) {
                    // the dropped list is not used; the removal below works on a fresh copy
                    postPathList!!.drop(position)
                    // postPathList is a read-only List, so removal happens on a mutable copy that
                    // then replaces it and is pushed to the adapter.
                    val postPathListTest = ArrayList(postPathList)
                    postPathListTest.removeAt(position)
                    postPathList = postPathListTest
                    feedPostSliderAdapter!!.setData(postPathList!!)
                    imagePostSlider!!.invalidate()
                    feedPostSliderAdapter!!.notifyDataSetChanged()
                    // The page indicator is only useful with more than one item, so it is hidden
                    // once a single item is left.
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

            override fun onmusicClick(position: Int, v: DynamicImageView) {
                // The view and position are kept so that the sound picked in
                // AddSpotifySoundActivity can be applied to this item when the result arrives
                // under sounds_list_Request_code.
                imageViewBackgroundTemp = v
                selectedPosition = position
                if (MediaHelpers.getMimeType(postPathList!![position].trim()) == "video") {
                    audioAdd = false
                    val intent = Intent(this@UploadPostActivity, AddSpotifySoundActivity::class.java)
                    intent.putExtra("fromType", "1")
                    startActivityForResult(intent, GallerySelectedVideoWithAudio.sounds_list_Request_code)
                    overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top)

                } else {
                    audioAdd = false
                    val intent = Intent(this@UploadPostActivity, AddSpotifySoundActivity::class.java)
                    intent.putExtra("fromType", "1")
                    startActivityForResult(intent, GallerySelectedVideoWithAudio.sounds_list_Request_code)
                    overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top)
                }
            }

            override fun onTextChanged(position: Int, string: String?) {
            }

        })
        imagePostSlider?.adapter =feedPostSliderAdapter

        // Indicator tabs are linked to the pager only for multi-item posts.
        if (postPathList!!.size > 1) {
            lablayout!!.setupWithViewPager(imagePostSlider, true)
            lablayout!!.visibility = View.VISIBLE
        } else {
            lablayout!!.visibility = View.GONE
        }


    }



}
